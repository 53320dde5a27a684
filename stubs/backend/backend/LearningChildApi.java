package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The login server's calls on the children a user signs up for learning (/login/, beside LoginApi):
 * list, add, edit and remove a child, and change a child's picture. Calls carry the login token.
 */
public class LearningChildApi extends Api {
    /** The classes a child can be in, by id (1 is Nursery), as the app's class list. */
    static final String[] CLASSES = {"Nursery", "LKG", "UKG", "Class 1", "Class 2", "Class 3", "Class 4",
            "Class 5", "Class 6", "Class 7", "Class 8"};

    public LearningChildApi(Store store) {
        super(store);
        on("GET", "get_children", this::children);
        on("POST", "add_child", this::addChild);
        on("POST", "child_update", this::updateChild);
        on("POST", "removeChild", this::removeChild);
        on("POST", "child_pic", this::childPic);
    }

    Store.User user(Request request) {
        return LoginApi.user(store, request);
    }

    /**
     * The caller's child of that id; 400 for any other.
     */
    Store.LearningChild child(Request request) {
        Store.User user = user(request);
        for (Store.LearningChild child : store.learningChildren) {
            if (child.user == user && String.valueOf(child.id).equals(request.str("ChildId"))) {
                return child;
            }
        }
        throw new Failure(400, "This child was not found");
    }

    JsonObject children(Request request) {
        Store.User user = user(request);
        JsonArray list = new JsonArray();
        for (Store.LearningChild child : store.learningChildren) {
            if (child.user == user) {
                list.add(model(child));
            }
        }
        return ok(list);
    }

    /**
     * A child as ChildModel reads it.
     */
    static JsonObject model(Store.LearningChild child) {
        JsonObject model = LearningCatalogue.object("name", child.name, "dob", child.dob, "gender", child.gender,
                "pic", child.pic, "child_class", className(child.childClass));
        model.addProperty("id", child.id);
        model.addProperty("learning_users_id", child.user.learningUserId);
        model.addProperty("child_class_id", child.childClass.isEmpty() ? 0 : Integer.parseInt(child.childClass));
        return model;
    }

    static String className(String id) {
        return id.matches("\\d+") && Integer.parseInt(id) >= 1 && Integer.parseInt(id) <= CLASSES.length
                ? CLASSES[Integer.parseInt(id) - 1] : "";
    }

    /**
     * A new child, with the picture sent or a default one; the user now uses learning.
     */
    JsonObject addChild(Request request) {
        Store.User user = user(request);
        Store.LearningChild child = store.addLearningChild(user, "");
        try {
            fill(child, request);
        } catch (Failure failure) {
            store.learningChildren.remove(child);
            throw failure;
        }
        picture(child, request);
        user.isLearning = "1";
        JsonObject data = LearningCatalogue.object("isLearning", user.isLearning, "isCommunity", user.isCommunity);
        data.addProperty("ChildId", child.id);
        return ok(data);
    }

    JsonObject updateChild(Request request) {
        Store.LearningChild child = child(request);
        fill(child, request);
        mirror(child);
        return ok("The child's details are saved");
    }

    private void fill(Store.LearningChild child, Request request) {
        if (request.str("ChildName").trim().isEmpty()) {
            throw new Failure(400, "Please enter the child's name");
        }
        child.name = request.str("ChildName").trim();
        child.dob = request.str("ChildDob");
        child.childClass = request.str("ChildClass");
        child.gender = request.str("ChildGender");
    }

    /**
     * A child who still studies on a subscription can't be removed.
     */
    JsonObject removeChild(Request request) {
        Store.LearningChild child = child(request);
        for (Store.Subscription subscription : store.subscriptions) {
            if (subscription.childId == child.id) {
                throw new Failure(400, child.name + " still has a subscription");
            }
        }
        store.learningChildren.remove(child);
        return ok("The child is removed");
    }

    JsonObject childPic(Request request) {
        Store.LearningChild child = child(request);
        picture(child, request);
        return ok(LearningCatalogue.object("pic", child.pic));
    }

    /**
     * The uploaded child_pic, or else the default picture named PhotoName, becomes the child's.
     */
    private void picture(Store.LearningChild child, Request request) {
        Request.Upload upload = request.files.get("child_pic");
        String avatar = AccountApi.avatarUrl(request, request.str("PhotoName"));
        if (upload != null && upload.bytes.length > 0) {
            child.pic = "photos/child-" + child.id + "-" + store.nextId() + ".jpg";
            store.photos.put(child.pic, upload.bytes);
        } else if (avatar != null) {
            child.pic = avatar;
        }
        mirror(child);
    }

    /**
     * The child's subscriptions show the child's name and picture.
     */
    private void mirror(Store.LearningChild child) {
        for (Store.Subscription subscription : store.subscriptions) {
            if (subscription.childId == child.id) {
                subscription.childName = child.name;
                subscription.childPic = child.pic;
            }
        }
    }
}
