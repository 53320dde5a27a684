/*
 * Builds a fixed catalogue in the constructor through private builders and answers lookups by
 * linear search, giving null when no id matches. Each item copies its color and genre from its
 * category at creation, so a category must be added before its items. Each step's order is the
 * item's step count plus one, taken when the step is added. The content-block helpers wrap Gson
 * objects, and object() pairs its arguments as key and value, dropping a trailing unpaired key.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The learning server's catalogue, as data: categories, activities and library books with their
 * content, the worksheets whose QR codes lead to an item, and the dashboard's banner and
 * announcement. An item's restriction is "0" (free to study), "PAID" (pro subscriptions only),
 * "1" (locked) or "OPEN" (outside the child's package: a package must be bought).
 */
public class LearningCatalogue {

    /**
     * A category of activities and books.
     */
    public static class Category {
        public String id, name, color;
        public List<String> genre;
        public JsonArray intro;
    }

    /**
     * An activity (kind "activity") or a library book (kind "library"): its card, its intro
     * sections and its steps or pages.
     */
    public static class Item {
        public String kind, id, categoryId, name, color, tag, restriction, type = "", duration = "";
        public int level = 1;
        public boolean sharedWork;
        public List<String> genre = new ArrayList<>();
        public JsonArray intro = new JsonArray(), material = new JsonArray(), aim = new JsonArray(),
                notes = new JsonArray(), author = new JsonArray(), steps = new JsonArray();
        /** A book's activities, by id. */
        public List<String> activityIds = new ArrayList<>();
    }

    public final List<Category> categories = new ArrayList<>();
    public final List<Item> activities = new ArrayList<>();
    public final List<Item> libraries = new ArrayList<>();
    /** Worksheet id (the last part of its QR link) to {kind, item id}. */
    public final Map<String, String[]> worksheets = new LinkedHashMap<>();
    public final JsonObject banner = object("Image", "", "Type", "category", "Target", "1");
    public final JsonObject announcement = object("Type", "activity", "type_id", "12", "Title", "New this week",
            "Content", "Print leaves on paper with paint", "Image", "", "btn_text", "Try it");

    public LearningCatalogue() {
        category("1", "Art and Craft", "#FFE65100", "Making things with paper, clay and paint.", "Craft", "Creativity");
        category("2", "Numbers", "#FF2E7D32", "Counting, shapes and patterns around the house.", "Maths", "Logic");
        category("3", "Stories", "#FF6A1B9A", "Books to read together.", "Reading", "Language");

        Item boat = activity("11", "1", "Paper Boat", "0", "new", "Fold a boat from one sheet of paper and float it.");
        boat.sharedWork = true;
        boat.material.add(list("bullets", "A square sheet of paper", "A tub of water"));
        boat.aim.add(text("Fine motor skills and following steps in order."));
        boat.notes.add(quote("Help with the first fold."));
        boat.author.add(text("The learning team"));
        step(boat, h1("Fold the paper"), list("numbered_list", "Fold it in half", "Fold the corners down"));
        step(boat, text("Float the boat in the tub."), question("Did it float?", "Yes", "No"));
        Item leaf = activity("12", "1", "Leaf Printing", "0", "revised", "Print leaves on paper with paint.");
        step(leaf, text("Paint the back of a leaf."));
        step(leaf, text("Press it on paper and lift it."));
        step(activity("13", "1", "Clay Animals", "PAID", "", "Shape animals from clay."), text("Roll a ball of clay."));
        Item beads = activity("14", "2", "Counting Beads", "0", "", "Thread beads and count them.");
        step(beads, text("Thread five beads."));
        step(beads, text("Count them aloud."));
        step(activity("15", "2", "Shape Hunt", "1", "", "Find circles and squares at home."), text("Find three circles."));
        step(activity("16", "2", "Number Garden", "OPEN", "", "Plant seeds in rows of numbers."), text("Plant two seeds."));

        Item crow = library("21", "3", "The Thirsty Crow", "Story book", "0", "A crow finds a clever way to drink.");
        crow.activityIds.add("11");
        step(crow, text("A crow was thirsty on a hot day."));
        step(crow, text("It found a pot with little water."));
        step(crow, text("It dropped pebbles in, and the water rose."));
        Item rhymes = library("22", "3", "Twinkle Rhymes", "Rhymes", "0", "Rhymes about the night sky.");
        step(rhymes, text("Twinkle, twinkle, little star."));
        step(rhymes, text("How I wonder what you are."));
        step(library("23", "3", "Moon Tales", "Story book", "PAID", "Tales told under the moon."), text("Once upon a night."));

        worksheets.put("WS11", new String[]{"activity", "11"});
        worksheets.put("WS21", new String[]{"library", "21"});
    }

    public Category category(String id) {
        for (Category category : categories) {
            if (category.id.equals(id)) {
                return category;
            }
        }
        return null;
    }

    /**
     * The activity or book of that kind and id, or null.
     */
    public Item item(String kind, String id) {
        for (Item item : "library".equals(kind) ? libraries : activities) {
            if (item.id.equals(id)) {
                return item;
            }
        }
        return null;
    }

    private void category(String id, String name, String color, String intro, String... genre) {
        Category category = new Category();
        category.id = id;
        category.name = name;
        category.color = color;
        category.genre = Arrays.asList(genre);
        category.intro = new JsonArray();
        category.intro.add(text(intro));
        categories.add(category);
    }

    private Item activity(String id, String categoryId, String name, String restriction, String tag, String intro) {
        Item item = item("activity", id, categoryId, name, restriction, tag, intro);
        item.duration = "20 min";
        activities.add(item);
        return item;
    }

    private Item library(String id, String categoryId, String name, String type, String restriction, String intro) {
        Item item = item("library", id, categoryId, name, restriction, "", intro);
        item.type = type;
        libraries.add(item);
        return item;
    }

    private Item item(String kind, String id, String categoryId, String name, String restriction, String tag, String intro) {
        Item item = new Item();
        item.kind = kind;
        item.id = id;
        item.categoryId = categoryId;
        item.name = name;
        item.restriction = restriction;
        item.tag = tag;
        item.color = category(categoryId).color;
        item.genre.addAll(category(categoryId).genre);
        item.intro.add(text(intro));
        return item;
    }

    /**
     * Adds the next numbered step (or page) with these content blocks.
     */
    private static Item step(Item item, JsonObject... blocks) {
        JsonArray content = new JsonArray();
        for (JsonObject block : blocks) {
            content.add(block);
        }
        JsonObject step = new JsonObject();
        step.addProperty("order", String.valueOf(item.steps.size() + 1));
        step.add("content", content);
        item.steps.add(step);
        return item;
    }

    /**
     * A content block as the app reads it (FeedsDataModel): its type and elementData.
     */
    static JsonObject block(String type, JsonObject elementData) {
        JsonObject block = new JsonObject();
        block.addProperty("type", type);
        block.add("elementData", elementData);
        return block;
    }

    static JsonObject text(String value) {
        return block("text", object("value", value));
    }

    static JsonObject h1(String value) {
        return block("h1", object("value", value));
    }

    static JsonObject quote(String value) {
        return block("quote", object("value", value));
    }

    /**
     * An "app_link" block that opens the activity of that id.
     */
    static JsonObject activityLink(String id, String title) {
        return block("app_link", object("type", "activity", "url", id, "title", title, "image", ""));
    }

    /**
     * A "bullets" or "numbered_list" block.
     */
    static JsonObject list(String type, String... values) {
        JsonObject data = new JsonObject();
        data.add("options", options(values));
        return block(type, data);
    }

    static JsonObject question(String title, String... answers) {
        JsonObject data = object("title", title);
        data.add("options", options(answers));
        return block("question", data);
    }

    private static JsonArray options(String... values) {
        JsonArray options = new JsonArray();
        for (String value : values) {
            options.add(object("value", value));
        }
        return options;
    }

    static JsonObject object(String... keyValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            object.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return object;
    }
}
