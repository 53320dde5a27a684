package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The learning server's calls about a child's progress (/learning/, beside LearningApi): the awards
 * and weekly streaks earned by completing study items, the skills map from the ratings given, the
 * print kit, the notifications, and the live classes of a batch, with a placeholder clip for their
 * recordings and live links.
 */
public class LearningProfileApi extends Api {
    /** The awards: items to complete, title, description and points. */
    static final Object[][] AWARDS = {
            {1, "First Step", "Completed a first study item", 10},
            {3, "Curious Mind", "Completed three study items", 30},
            {5, "Star Learner", "Completed five study items", 50}};
    /** What a rating of interest or performance counts for, by the code the app sends. */
    static final int[] RATING_SCORES = {0, 70, 100, 40};

    /** For the learning token and the subscriptions it holds. */
    private final LearningApi learning;

    public LearningProfileApi(Store store) {
        super(store);
        learning = new LearningApi(store);
        on("GET", "get_achievements/", this::achievements);
        on("GET", "week_streats/", this::streaks);
        on("GET", "skills_progress/", this::skills);
        on("GET", "print_kit/", this::printKit);
        on("GET", "get_notifications", this::notifications);
        on("GET", "subscription_batch_details/", this::batchDetails);
        on("GET", "subscription_session_details/", this::sessionDetails);
        Route clip = request -> {
            throw new Download(clip());
        };
        on("GET", "recordings/", clip);
        on("GET", "live/", clip);
    }

    /**
     * What the stand-in plays for a session's recording and its live class link, having no class to
     * record or stream: a placeholder clip, one second of a tone, as 16-bit mono PCM in a WAV file.
     */
    static byte[] clip() {
        int rate = 8000;
        ByteBuffer wav = ByteBuffer.allocate(44 + 2 * rate).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 2 * rate).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(2 * rate).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(2 * rate);
        for (int i = 0; i < rate; i++) {
            wav.putShort((short) (3000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        return wav.array();
    }

    Store.Subscription subscription(Request request, String prefix) {
        return learning.subscription(request, rest(request, prefix)[0]);
    }

    /**
     * A page of the awards the child earned, the latest first.
     */
    JsonObject achievements(Request request) {
        Store.Subscription subscription = subscription(request, "get_achievements/");
        List<JsonObject> earned = new ArrayList<>();
        for (Object[] award : AWARDS) {
            if (subscription.completed.size() >= (Integer) award[0]) {
                earned.add(0, LearningCatalogue.object("Title", (String) award[1], "Description", (String) award[2],
                        "Image", "", "Points", String.valueOf(award[3]),
                        "ShareText", subscription.childName + " earned the " + award[1] + " award"));
            }
        }
        return ok(LearningApi.page(earned, request));
    }

    /**
     * One row a week since the subscription started: the days on which an item was completed,
     * and "on" for a week studied every day.
     */
    JsonObject streaks(Request request) {
        Store.Subscription subscription = subscription(request, "week_streats/");
        JsonArray weeks = new JsonArray();
        for (LocalDate start = subscription.startedOn; !start.isAfter(LocalDate.now()); start = start.plusDays(7)) {
            JsonObject days = new JsonObject();
            int studied = 0;
            for (LocalDate day = start; day.isBefore(start.plusDays(7)); day = day.plusDays(1)) {
                boolean done = subscription.completedOn.containsValue(day);
                studied += done ? 1 : 0;
                days.addProperty(day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH).toLowerCase(Locale.ENGLISH), done ? "1" : "0");
            }
            JsonObject week = new JsonObject();
            week.addProperty("week", weeks.size() + 1);
            week.addProperty("on", studied == 7 ? "1" : "0");
            week.add("days", days);
            weeks.add(week);
        }
        return ok(weeks);
    }

    /**
     * A skill a category: the share of its items completed (count), and the interest and
     * performance ratings given on them, in percent.
     */
    JsonObject skills(Request request) {
        Store.Subscription subscription = subscription(request, "skills_progress/");
        JsonArray list = new JsonArray();
        for (LearningCatalogue.Category category : store.catalogue.categories) {
            List<LearningCatalogue.Item> items = new ArrayList<>();
            for (LearningCatalogue.Item item : store.catalogue.activities) {
                if (item.categoryId.equals(category.id)) {
                    items.add(item);
                }
            }
            for (LearningCatalogue.Item item : store.catalogue.libraries) {
                if (item.categoryId.equals(category.id)) {
                    items.add(item);
                }
            }
            int done = 0;
            for (LearningCatalogue.Item item : items) {
                done += subscription.completed.contains(LearningApi.key(item)) ? 1 : 0;
            }
            JsonObject skill = LearningCatalogue.object("name", category.name);
            skill.addProperty("count", items.isEmpty() ? 0 : done * 100 / items.size());
            skill.addProperty("interest", rating(subscription, items, "interest"));
            skill.addProperty("performance", rating(subscription, items, "performance"));
            list.add(skill);
        }
        return ok(list);
    }

    private static int rating(Store.Subscription subscription, List<LearningCatalogue.Item> items, String kind) {
        int sum = 0;
        int count = 0;
        for (JsonObject rating : subscription.ratings) {
            for (LearningCatalogue.Item item : items) {
                if (kind.equals(rating.get("Kind").getAsString()) && item.kind.equals(rating.get("Type").getAsString())
                        && item.id.equals(rating.get("TypeId").getAsString()) && rating.get("Feedback").getAsString().matches("[1-3]")) {
                    sum += RATING_SCORES[Integer.parseInt(rating.get("Feedback").getAsString())];
                    count++;
                }
            }
        }
        return count == 0 ? 0 : sum / count;
    }

    /**
     * The worksheets of the items the subscription studies, each by the link its QR code holds.
     */
    JsonObject printKit(Request request) {
        Store.Subscription subscription = subscription(request, "print_kit/");
        JsonArray sheets = new JsonArray();
        for (java.util.Map.Entry<String, String[]> sheet : store.catalogue.worksheets.entrySet()) {
            LearningCatalogue.Item item = store.catalogue.item(sheet.getValue()[0], sheet.getValue()[1]);
            if ("0".equals(LearningApi.restriction(subscription, item))) {
                sheets.add(LearningCatalogue.object("Title", item.name + " worksheet", "Url", "http://short.example/qr/" + sheet.getKey()));
            }
        }
        return ok(sheets);
    }

    /**
     * A page of the notifications about the user's subscriptions, the latest first.
     */
    JsonObject notifications(Request request) {
        Store.User user = learning.user(request);
        List<JsonObject> all = new ArrayList<>();
        for (Store.Subscription subscription : store.subscriptions) {
            if (subscription.user == user) {
                all.addAll(subscription.notifications);
            }
        }
        Collections.reverse(all);
        return ok(LearningApi.page(all, request));
    }

    /**
     * The batch's first session still to come, as a session list row; null when none is.
     */
    static JsonObject nextSession(Store.Subscription subscription) {
        if (subscription.batch != null) {
            for (JsonObject session : subscription.batch.sessions) {
                if (!past(session)) {
                    return row(session);
                }
            }
        }
        return null;
    }

    private static boolean past(JsonObject session) {
        return session.get("SessionDateTime").getAsLong() * 1000 < System.currentTimeMillis();
    }

    private static String flag(JsonObject session) {
        return past(session) ? "completed" : "upcoming";
    }

    /**
     * A session as the session list shows it (NextSessionModel).
     */
    private static JsonObject row(JsonObject session) {
        JsonObject row = LearningCatalogue.object("SessionImage", "", "SessionName", session.get("SessionName").getAsString(),
                "SessionDateTime", new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH)
                        .format(new Date(session.get("SessionDateTime").getAsLong() * 1000)),
                "SessionStatus", session.get("SessionStatus").getAsString(), "SessionFlag", flag(session));
        row.addProperty("SessionId", session.get("SessionId").getAsInt());
        return row;
    }

    Store.Batch batch(Store.Subscription subscription) {
        if (subscription.batch == null) {
            throw new Failure(400, "This subscription has no live classes");
        }
        return subscription.batch;
    }

    JsonObject batchDetails(Request request) {
        Store.Subscription subscription = subscription(request, "subscription_batch_details/");
        Store.Batch batch = batch(subscription);
        JsonArray sessions = new JsonArray();
        for (JsonObject session : batch.sessions) {
            sessions.add(row(session));
        }
        JsonObject data = LearningCatalogue.object("BatchName", batch.name, "BatchDuration", batch.duration,
                "ChildName", subscription.childName, "ChildPic", subscription.childPic, "PackageName", subscription.packageName);
        data.add("NextSession", nextSession(subscription));
        data.add("SessionList", sessions);
        return ok(data);
    }

    /**
     * A published session of the batch, with the addresses of its live link and, only once it is
     * over, of its recording.
     */
    JsonObject sessionDetails(Request request) {
        String[] path = rest(request, "subscription_session_details/");
        Store.Subscription subscription = learning.subscription(request, path[0]);
        Store.Batch batch = batch(subscription);
        for (JsonObject session : batch.sessions) {
            if (path.length == 3 && "session".equals(path[1]) && session.get("SessionId").getAsString().equals(path[2])) {
                if (!"PUBLISHED".equals(session.get("SessionStatus").getAsString())) {
                    throw new Failure(400, "Session details will be published soon");
                }
                JsonObject data = session.deepCopy();
                data.addProperty("BatchName", batch.name);
                data.addProperty("SessionFlag", flag(session));
                data.addProperty("SessionVideoLink", request.base + session.get("SessionVideoLink").getAsString());
                String recording = session.get("SessionRecordedVideo").getAsString();
                data.addProperty("SessionRecordedVideo", past(session) && !recording.isEmpty() ? request.base + recording : "");
                return ok(data);
            }
        }
        throw new Failure(404, "This session was not found");
    }
}
