package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The learning server's API (/learning/): subscriptions, the catalogue of activities, libraries and
 * categories, progress, and buying a package. Calls carry "Bearer <LearningToken>".
 */
public class LearningApi extends Api {
    /** Items on one page of a list. */
    static final int PAGE_SIZE = 4;

    public LearningApi(Store store) {
        super(store);
        on("GET", "subscription", this::subscriptions);
        on("GET", "profile_block", this::profileBlock);
        on("GET", "getDayPlan/", this::dayPlan);
        on("GET", "getDayPlanDetail/", this::dayPlanDetail);
        on("GET", "shuffleDayPlan/", this::shuffleDayPlan);
        on("GET", "get_categories", this::categories);
        on("GET", "categoryFiltersForActivity/", this::categoryFilters);
        on("GET", "get_catogory/", this::category);
        on("GET", "category_activities/", request -> categoryItems(request, "category_activities/", "activity"));
        on("GET", "category_library/", request -> categoryItems(request, "category_library/", "library"));
        on("GET", "get_activities", request -> list(request, "activity"));
        on("GET", "get_libraries", request -> list(request, "library"));
        on("GET", "get_search_activities/", request -> search(request, "get_search_activities/", "activity"));
        on("GET", "get_search_libraries/", request -> search(request, "get_search_libraries/", "library"));
        on("GET", "get_activity/", request -> detail(request, "get_activity/", "activity"));
        on("GET", "get_library/", request -> detail(request, "get_library/", "library"));
        on("GET", "bookmark_activity/", request -> bookmark(request, "bookmark_activity/", "activity"));
        on("GET", "bookmark_library/", request -> bookmark(request, "bookmark_library/", "library"));
        on("GET", "activity_completed/", request -> complete(request, "activity_completed/", "activity"));
        on("GET", "library_completed/", request -> complete(request, "library_completed/", "library"));
        on("GET", "library_activities/", this::libraryActivities);
        on("POST", "save_feedback/", request -> rate(request, "save_feedback/", "feedback"));
        on("POST", "saveInterest/", request -> rate(request, "saveInterest/", "interest"));
        on("POST", "savePerformance/", request -> rate(request, "savePerformance/", "performance"));
        on("GET", "getActivityShareWork/", this::sharedWork);
        on("GET", "learningItem", this::learningItem);
        on("GET", "qrScan/", this::qrScan);
    }

    /**
     * The user whose learning token the call carries; 512 for any other.
     */
    Store.User user(Request request) {
        Store.User user = store.byToken(request.auth);
        if (user == null || !request.auth.equals(user.learningToken)) {
            throw new Failure(512, "Your session has ended. Please log in again.");
        }
        return user;
    }

    /**
     * The caller's subscription of that id; 400 when it is not one of theirs.
     */
    Store.Subscription subscription(Request request, String id) {
        Store.User user = user(request);
        for (Store.Subscription subscription : store.subscriptions) {
            if (subscription.user == user && subscription.id.equals(id)) {
                return subscription;
            }
        }
        throw new Failure(400, "This subscription was not found");
    }

    /**
     * The catalogue item of that kind and id; 404 when there is none.
     */
    LearningCatalogue.Item item(String kind, String id) {
        LearningCatalogue.Item item = store.catalogue.item(kind, id);
        if (item == null) {
            throw new Failure(404, "This study item is no longer available");
        }
        return item;
    }

    JsonObject subscriptions(Request request) {
        Store.User user = user(request);
        JsonArray list = new JsonArray();
        for (Store.Subscription subscription : store.subscriptions) {
            if (subscription.user == user) {
                list.add(packageCard(subscription));
            }
        }
        return ok(list);
    }

    /**
     * The subscription card of the dashboard, with its banner, and the announcement the first time.
     */
    JsonObject profileBlock(Request request) {
        Store.Subscription subscription = subscription(request, request.str("SubscriptionId"));
        JsonObject data = packageCard(subscription);
        data.add("banner", store.catalogue.banner);
        if (!subscription.announcementSeen) {
            subscription.announcementSeen = true;
            data.add("announcement", store.catalogue.announcement);
        }
        return ok(data);
    }

    /**
     * A subscription as ActivePackagesModel reads it.
     */
    JsonObject packageCard(Store.Subscription subscription) {
        JsonObject card = new JsonObject();
        card.addProperty("SubscriptionId", subscription.id);
        card.addProperty("ChildId", subscription.childId);
        card.addProperty("UserId", subscription.user.learningUserId);
        card.addProperty("ChildName", subscription.childName);
        card.addProperty("ChildPic", subscription.childPic);
        card.addProperty("PackageName", subscription.packageName);
        card.addProperty("PackageType", subscription.packageType);
        card.addProperty("Day", subscription.day);
        card.addProperty("Week", String.valueOf(subscription.week));
        // The flag that shows the skills progress: "1" once an item is completed, else "0".
        card.addProperty("Progress", subscription.completed.isEmpty() ? 0 : 1);
        card.addProperty("AwardPoints", String.valueOf(10 * subscription.completed.size()));
        card.add("Awards", new JsonArray());
        JsonObject next = LearningProfileApi.nextSession(subscription);
        card.addProperty("BatchName", subscription.batch == null ? "" : subscription.batch.name);
        card.addProperty("NextSession", next == null ? "" : next.get("SessionDateTime").getAsString());
        card.addProperty("HasBatch", subscription.batch != null);
        return card;
    }

    /**
     * Today's plan: the free items from the point that the shuffles have reached, two activities
     * and a book.
     */
    List<LearningCatalogue.Item> plan(Store.Subscription subscription) {
        List<LearningCatalogue.Item> plan = new ArrayList<>();
        plan.addAll(pick(subscription, store.catalogue.activities, 2));
        plan.addAll(pick(subscription, store.catalogue.libraries, 1));
        return plan;
    }

    private List<LearningCatalogue.Item> pick(Store.Subscription subscription, List<LearningCatalogue.Item> items, int count) {
        List<LearningCatalogue.Item> free = new ArrayList<>();
        for (LearningCatalogue.Item item : items) {
            if ("0".equals(restriction(subscription, item))) {
                free.add(item);
            }
        }
        List<LearningCatalogue.Item> picked = new ArrayList<>();
        for (int i = 0; i < Math.min(count, free.size()); i++) {
            picked.add(free.get((subscription.planShift + i) % free.size()));
        }
        return picked;
    }

    private String planTitle(Store.Subscription subscription) {
        return "Day " + subscription.day + " with " + subscription.childName;
    }

    JsonObject dayPlan(Request request) {
        Store.Subscription subscription = subscription(request, rest(request, "getDayPlan/")[0]);
        JsonArray cards = new JsonArray();
        for (LearningCatalogue.Item item : plan(subscription)) {
            cards.add(LearningCatalogue.object("Image", "", "Title", item.name));
        }
        JsonObject data = LearningCatalogue.object("Title", planTitle(subscription), "BGColor", "#FF1976D2", "BGImage", "");
        data.add("Cards", cards);
        return ok(data);
    }

    JsonObject dayPlanDetail(Request request) {
        Store.Subscription subscription = subscription(request, rest(request, "getDayPlanDetail/")[0]);
        JsonArray activities = new JsonArray();
        JsonArray libraries = new JsonArray();
        for (LearningCatalogue.Item item : plan(subscription)) {
            ("library".equals(item.kind) ? libraries : activities).add(card(subscription, item));
        }
        JsonArray description = new JsonArray();
        description.add(LearningCatalogue.text("Today's activities and a book to read together."));
        description.add(LearningCatalogue.activityLink("12", "Try Leaf Printing"));
        JsonObject data = LearningCatalogue.object("Title", planTitle(subscription));
        data.add("Description", description);
        data.add("Activities", activities);
        data.add("Libraries", libraries);
        return ok(data);
    }

    JsonObject shuffleDayPlan(Request request) {
        subscription(request, rest(request, "shuffleDayPlan/")[0]).planShift++;
        return ok("Today's plan is shuffled");
    }

    JsonObject categories(Request request) {
        Store.Subscription subscription = subscription(request, request.str("SubscriptionId"));
        JsonArray list = new JsonArray();
        for (LearningCatalogue.Category category : store.catalogue.categories) {
            int activities = 0;
            int completed = 0;
            int libraries = 0;
            for (LearningCatalogue.Item item : store.catalogue.activities) {
                if (item.categoryId.equals(category.id)) {
                    activities++;
                    completed += subscription.completed.contains(key(item)) ? 1 : 0;
                }
            }
            for (LearningCatalogue.Item item : store.catalogue.libraries) {
                libraries += item.categoryId.equals(category.id) ? 1 : 0;
            }
            JsonObject model = LearningCatalogue.object("CategoryId", category.id, "CategoryName", category.name,
                    "CategoryColor", category.color, "CategoryImage", "");
            model.addProperty("TotalActivities", activities);
            model.addProperty("CompletedActivities", completed);
            model.addProperty("TotalLibraries", libraries);
            list.add(model);
        }
        return ok(list);
    }

    /**
     * The categories that hold activities, for the filter strip of the activity list.
     */
    JsonObject categoryFilters(Request request) {
        subscription(request, rest(request, "categoryFiltersForActivity/")[0]);
        JsonArray list = new JsonArray();
        for (LearningCatalogue.Category category : store.catalogue.categories) {
            for (LearningCatalogue.Item item : store.catalogue.activities) {
                if (item.categoryId.equals(category.id)) {
                    list.add(LearningCatalogue.object("id", category.id, "icon", "", "title", category.name));
                    break;
                }
            }
        }
        return ok(list);
    }

    JsonObject category(Request request) {
        String[] path = rest(request, "get_catogory/");
        subscription(request, path[0]);
        LearningCatalogue.Category category = category(path[1]);
        return ok(categoryDetail(category));
    }

    LearningCatalogue.Category category(String id) {
        LearningCatalogue.Category category = store.catalogue.category(id);
        if (category == null) {
            throw new Failure(404, "This category is no longer available");
        }
        return category;
    }

    JsonObject categoryDetail(LearningCatalogue.Category category) {
        JsonObject data = LearningCatalogue.object("CategoryId", category.id, "CategoryName", category.name,
                "CategoryImage", "", "CategoryImageGIF", "", "ShareText", "Learn " + category.name + " with us");
        data.add("CategoryGenre", tags(category.genre));
        data.add("CategoryIntro", category.intro);
        return data;
    }

    JsonObject categoryItems(Request request, String prefix, String kind) {
        String[] path = rest(request, prefix);
        Store.Subscription subscription = subscription(request, path[0]);
        category(path[1]);
        JsonArray data = new JsonArray();
        for (LearningCatalogue.Item item : items(kind)) {
            if (item.categoryId.equals(path[1])) {
                data.add(card(subscription, item));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return ok(answer);
    }

    /**
     * A page of the subscription's activities or books for a filter: all, study (not completed
     * yet), bookmarked or completed; activities also by CategoryId, books by library_type.
     */
    JsonObject list(Request request, String kind) {
        Store.Subscription subscription = subscription(request, request.str("SubscriptionId"));
        String filter = request.str("filter");
        String category = request.str("CategoryId");
        String type = request.str("library_type");
        List<JsonObject> cards = new ArrayList<>();
        for (LearningCatalogue.Item item : items(kind)) {
            boolean completed = subscription.completed.contains(key(item));
            boolean shown = "study".equals(filter) ? !completed
                    : "completed".equals(filter) ? completed
                    : !"bookmarked".equals(filter) || subscription.bookmarks.contains(key(item));
            if (shown && (category.isEmpty() || item.categoryId.equals(category)) && (type.isEmpty() || item.type.equals(type))) {
                cards.add(card(subscription, item));
            }
        }
        return ok(page(cards, request));
    }

    /**
     * A page of the activities or books whose words hold every word of q.
     */
    JsonObject search(Request request, String prefix, String kind) {
        Store.Subscription subscription = subscription(request, rest(request, prefix)[0]);
        String[] words = request.str("q").toLowerCase(Locale.ENGLISH).trim().split("\\s+");
        List<JsonObject> cards = new ArrayList<>();
        for (LearningCatalogue.Item item : items(kind)) {
            String text = (item.name + " " + item.type + " " + store.catalogue.category(item.categoryId).name + " "
                    + String.join(" ", item.genre) + " " + item.intro).toLowerCase(Locale.ENGLISH);
            boolean found = true;
            for (String word : words) {
                found &= text.contains(word);
            }
            if (found) {
                cards.add(card(subscription, item));
            }
        }
        return ok(page(cards, request));
    }

    JsonObject detail(Request request, String prefix, String kind) {
        String[] path = rest(request, prefix);
        Store.Subscription subscription = subscription(request, path[0]);
        return ok(detail(subscription, item(kind, path[1])));
    }

    /**
     * Turns the bookmark of the item on or off.
     */
    JsonObject bookmark(Request request, String prefix, String kind) {
        String[] path = rest(request, prefix);
        Store.Subscription subscription = subscription(request, path[0]);
        String key = key(item(kind, path[1]));
        if (!subscription.bookmarks.remove(key)) {
            subscription.bookmarks.add(key);
        }
        JsonObject data = new JsonObject();
        data.addProperty("Bookmarked", subscription.bookmarks.contains(key) ? "1" : "0");
        return ok(data);
    }

    /**
     * Marks the item completed; an item the subscription may not study can't be.
     */
    JsonObject complete(Request request, String prefix, String kind) {
        String[] path = rest(request, prefix);
        Store.Subscription subscription = subscription(request, path[0]);
        LearningCatalogue.Item item = item(kind, path[1]);
        if (!"0".equals(restriction(subscription, item))) {
            throw new Failure(403, "This study item is locked");
        }
        subscription.completed.add(key(item));
        subscription.completedOn.putIfAbsent(key(item), java.time.LocalDate.now());
        return ok("Well done!");
    }

    JsonObject libraryActivities(Request request) {
        String[] path = rest(request, "library_activities/");
        Store.Subscription subscription = subscription(request, path[0]);
        JsonArray data = new JsonArray();
        for (String id : item("library", path[1]).activityIds) {
            data.add(card(subscription, item("activity", id)));
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return ok(answer);
    }

    /**
     * Keeps a rating given on completing an item; interest and performance answer the ratings of
     * that kind given so far on the item.
     */
    JsonObject rate(Request request, String prefix, String kind) {
        Store.Subscription subscription = subscription(request, rest(request, prefix)[0]);
        item(request.str("Type"), request.str("TypeId"));
        JsonObject rating = LearningCatalogue.object("Kind", kind, "Feedback", request.str("Feedback"),
                "FeedbackText", request.str("FeedbackText"), "Type", request.str("Type"), "TypeId", request.str("TypeId"));
        subscription.ratings.add(rating);
        if ("feedback".equals(kind)) {
            return ok("Thank you for your feedback");
        }
        JsonArray given = new JsonArray();
        for (JsonObject each : subscription.ratings) {
            if (each.get("Kind").getAsString().equals(kind) && each.get("TypeId").equals(rating.get("TypeId"))) {
                given.add(each);
            }
        }
        return ok(given);
    }

    /**
     * A page of the photos of work shared on an activity.
     */
    JsonObject sharedWork(Request request) {
        String[] path = rest(request, "getActivityShareWork/");
        subscription(request, path[0]);
        List<JsonObject> works = new ArrayList<>();
        for (Store.SharedWork work : store.sharedWorks) {
            if ("activity".equals(work.itemType) && work.itemId.equals(path[1])) {
                works.add(LearningCatalogue.object("WorkImage", work.image));
            }
        }
        return ok(page(works, request));
    }

    /**
     * An item opened from a link: the caller's subscriptions that can open it, and the item as
     * anyone may see it (its intro, restricted to OPEN, without its steps or pages). A call
     * without a learning token is answered without subscriptions.
     */
    JsonObject learningItem(Request request) {
        List<Store.Subscription> mine = new ArrayList<>();
        if (!request.auth.isEmpty()) {
            Store.User user = user(request);
            for (Store.Subscription subscription : store.subscriptions) {
                if (subscription.user == user) {
                    mine.add(subscription);
                }
            }
        }
        String type = request.str("Type");
        JsonObject item;
        if ("category".equals(type)) {
            item = categoryDetail(category(request.str("TypeId")));
        } else {
            LearningCatalogue.Item found = item(type, request.str("TypeId"));
            item = detail(null, found);
            item.addProperty("CategoryId", found.categoryId);
        }
        JsonArray subscriptions = new JsonArray();
        for (Store.Subscription subscription : mine) {
            subscriptions.add(LearningCatalogue.object("SubscriptionId", subscription.id,
                    "ChildName", subscription.childName, "ChildPic", subscription.childPic));
        }
        JsonObject data = new JsonObject();
        data.add("Subscriptions", subscriptions);
        data.add("LearningItem", item);
        return ok(data);
    }

    /**
     * The item that a worksheet's QR code leads to.
     */
    JsonObject qrScan(Request request) {
        String[] path = rest(request, "qrScan/");
        subscription(request, path[0]);
        String[] sheet = store.catalogue.worksheets.get(path.length > 1 ? path[1] : "");
        if (sheet == null) {
            throw new Failure(404, "This worksheet is not one of ours");
        }
        LearningCatalogue.Item item = item(sheet[0], sheet[1]);
        JsonObject scan = LearningCatalogue.object("Color", item.color, "Type", item.kind,
                "TypeTag", store.catalogue.category(item.categoryId).name, "Title", item.name,
                "Description", item.intro.get(0).getAsJsonObject().getAsJsonObject("elementData").get("value").getAsString(),
                "Image", "");
        scan.addProperty("TypeId", Integer.parseInt(item.id));
        return ok(scan);
    }

    private List<LearningCatalogue.Item> items(String kind) {
        return "library".equals(kind) ? store.catalogue.libraries : store.catalogue.activities;
    }

    static String key(LearningCatalogue.Item item) {
        return item.kind + ":" + item.id;
    }

    /**
     * The item's restriction for this subscription: a pro subscription studies PAID items, and an
     * item seen without a subscription is OPEN.
     */
    static String restriction(Store.Subscription subscription, LearningCatalogue.Item item) {
        if (subscription == null) {
            return "OPEN";
        }
        return subscription.pro && "PAID".equals(item.restriction) ? "0" : item.restriction;
    }

    /**
     * The item as a list card (ActivityListModel or LibraryListModel).
     */
    JsonObject card(Store.Subscription subscription, LearningCatalogue.Item item) {
        String prefix = "library".equals(item.kind) ? "Library" : "Activity";
        JsonObject card = LearningCatalogue.object(prefix + "Id", item.id, prefix + "Name", item.name,
                prefix + "Color", item.color, prefix + "Tag", item.tag, prefix + "Image", "",
                prefix + "Restriction", restriction(subscription, item),
                prefix + "Completed", subscription.completed.contains(key(item)) ? "1" : "0",
                prefix + "Bookmarked", subscription.bookmarks.contains(key(item)) ? "1" : "0");
        card.addProperty(prefix + "Level", item.level);
        if ("library".equals(item.kind)) {
            card.addProperty("LibraryType", item.type);
            card.addProperty("ActivitiesCount", item.activityIds.size());
        } else {
            card.addProperty("CategoryName", store.catalogue.category(item.categoryId).name);
            card.addProperty("ActivityRead", card.get("ActivityCompleted").getAsString());
            card.addProperty("SharedWork", item.sharedWork ? 1 : 0);
        }
        return card;
    }

    /**
     * The item's detail page for the subscription; an item that the subscription may not study,
     * or one seen without a subscription (a shared link), holds no steps or pages.
     */
    JsonObject detail(Store.Subscription subscription, LearningCatalogue.Item item) {
        String prefix = "library".equals(item.kind) ? "Library" : "Activity";
        JsonObject data = LearningCatalogue.object(prefix + "Id", item.id, prefix + "Name", item.name,
                prefix + "Image", "", prefix + "ImageGIF", "", prefix + "Duration", item.duration,
                prefix + "Restriction", restriction(subscription, item), prefix + "Tag", item.tag,
                "CategoryName", store.catalogue.category(item.categoryId).name, "ShareText", "Try " + item.name + " with your child",
                prefix + "Completed", subscription != null && subscription.completed.contains(key(item)) ? "1" : "0",
                prefix + "Bookmarked", subscription != null && subscription.bookmarks.contains(key(item)) ? "1" : "0");
        data.add(prefix + "Genre", tags(item.genre));
        data.add(prefix + "Intro", item.intro);
        data.add(prefix + "MaterialRequired", item.material);
        data.add(prefix + "Notes", item.notes);
        data.add(prefix + "Author", item.author);
        JsonElement steps = !"0".equals(restriction(subscription, item)) ? new JsonArray() : item.steps;
        if ("library".equals(item.kind)) {
            data.addProperty("LibraryType", item.type);
            data.add("LibraryPages", steps);
        } else {
            data.add("ActivityAIM", item.aim);
            data.add("ActivitySteps", steps);
        }
        return data;
    }

    private static JsonArray tags(List<String> genre) {
        JsonArray tags = new JsonArray();
        for (String tag : genre) {
            tags.add(LearningCatalogue.object("tag", tag));
        }
        return tags;
    }

    /**
     * The page of the list that the request's page field asks for (1 when absent), as the app's
     * paged lists read it: {current_page, last_page, data}.
     */
    static JsonObject page(List<JsonObject> items, Request request) {
        int page = request.has("page") ? Integer.parseInt(request.str("page")) : 1;
        int last = Math.max(1, (items.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            data.add(items.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("current_page", page);
        answer.addProperty("last_page", last);
        answer.add("data", data);
        return answer;
    }
}
