package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The learning server's shop, as data: the packages with their plans (digital add-ons, each a
 * package of its own with a price and a length) and kits (physical add-ons), the coupons, the
 * carts the users filled, the payments captured, and the batch of live classes.
 */
public class LearningShop {

    /**
     * A package offered for a child: its plans and kits. A pro package studies the PAID items; a
     * live package ("4") puts the child in its batch of live classes.
     */
    public static class Package {
        public int id;
        public String name, description, ageRange, classRange, type = "1";
        public boolean hasTrial, pro;
        public final List<Plan> plans = new ArrayList<>();
        public final List<Kit> kits = new ArrayList<>();
        public Store.Batch batch;
    }

    /**
     * A digital add-on: the package bought for a number of days.
     */
    public static class Plan {
        public int id, price, days;
        public String title;
        public Package of;
    }

    /**
     * A physical add-on: a kit sent to the delivery address, with the package for a year.
     */
    public static class Kit {
        public int id, price;
        public String name, description;
        public Package of;
    }

    /**
     * A cart: one child, one package and the plan or kit chosen, priced when it is made; a coupon
     * takes its value off. It is closed by the free trial or the payment that it leads to.
     */
    public static class Cart {
        public int id;
        public Store.User user;
        public Store.LearningChild child;
        public Package pack;
        public Plan plan;
        public Kit kit;
        public int price;
        public String coupon = "";
        public String referral = "";
        public boolean closed;
    }

    public final List<Package> packages = new ArrayList<>();
    /** Coupon code to the amount it takes off. */
    public final Map<String, Integer> coupons = new LinkedHashMap<>();
    public final List<Cart> carts = new ArrayList<>();
    /**
     * Payments that the payment service captured: payment id to amount. There is no payment service
     * here, so nothing in the stand-in records one.
     */
    public final Map<String, Integer> captured = new HashMap<>();
    public final Store.Batch liveBatch = new Store.Batch();

    public LearningShop() {
        Package explorers = pack(1, "Little Explorers", "Activities and books for every day.", true, false, "1");
        plan(explorers, 31, "3 months", 999, 90);
        plan(explorers, 32, "12 months", 2999, 365);
        Kit kit = new Kit();
        kit.id = 41;
        kit.name = "Explorer kit";
        kit.description = "Paper, clay and paint for a year of activities.";
        kit.price = 3999;
        kit.of = explorers;
        explorers.kits.add(kit);
        plan(pack(2, "Little Explorers Pro", "Every activity and book, with the pro ones.", false, true, "1"), 33, "12 months", 4999, 365);
        Package live = pack(3, "Live Classes", "Classes with a teacher every week.", false, false, "4");
        plan(live, 34, "3 months", 5999, 90);
        live.batch = liveBatch;
        coupons.put("WELCOME500", 500);

        // The batch started three days ago and meets weekly at ten.
        liveBatch.name = "Morning Batch";
        liveBatch.duration = "12 weeks";
        LocalDate start = LocalDate.now().minusDays(3);
        session(1, "Shapes all around", start, "PUBLISHED", "recordings/session-1.wav");
        session(2, "Counting songs", start.plusDays(7), "PUBLISHED", "");
        session(3, "Story time", start.plusDays(14), "UNPUBLISHED", "");
    }

    public Plan plan(int id) {
        for (Package pack : packages) {
            for (Plan plan : pack.plans) {
                if (plan.id == id) {
                    return plan;
                }
            }
        }
        return null;
    }

    private Package pack(int id, String name, String description, boolean hasTrial, boolean pro, String type) {
        Package pack = new Package();
        pack.id = id;
        pack.name = name;
        pack.description = description;
        pack.ageRange = "For ages 3 to 6";
        pack.classRange = "Nursery to class 1";
        pack.hasTrial = hasTrial;
        pack.pro = pro;
        pack.type = type;
        packages.add(pack);
        return pack;
    }

    private static void plan(Package pack, int id, String title, int price, int days) {
        Plan plan = new Plan();
        plan.id = id;
        plan.title = title;
        plan.price = price;
        plan.days = days;
        plan.of = pack;
        pack.plans.add(plan);
    }

    private void session(int id, String name, LocalDate day, String status, String recording) {
        long time = LocalDateTime.of(day, LocalTime.of(10, 0)).atZone(ZoneId.systemDefault()).toEpochSecond();
        JsonObject session = LearningCatalogue.object("SessionName", name, "SessionColor", "#FF00897B",
                "SessionImage", "", "SessionDuration", "45 min", "SessionStatus", status,
                "SessionVideoLink", "live/morning-batch", "SessionRecordedVideo", recording);
        session.addProperty("SessionId", id);
        session.addProperty("SessionDateTime", time);
        session.addProperty("SessionStartDateTime", time);
        JsonArray intro = new JsonArray();
        intro.add(LearningCatalogue.text("We learn " + name.toLowerCase() + " together."));
        intro.add(LearningCatalogue.activityLink("12", "Try Leaf Printing"));
        session.add("SessionIntro", intro);
        JsonArray steps = new JsonArray();
        JsonObject step = new JsonObject();
        step.addProperty("order", "1");
        JsonArray content = new JsonArray();
        content.add(LearningCatalogue.text("Keep paper and crayons ready."));
        step.add("content", content);
        steps.add(step);
        session.add("SessionSteps", steps);
        liveBatch.sessions.add(session);
    }
}
