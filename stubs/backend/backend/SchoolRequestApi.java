package backend;

import com.google.gson.JsonObject;

/**
 * The messenger server's api_add_child (/messenger/, beside MessengerApi): a parent asks the school
 * to add their child. A parent without a messenger account sends "DUMMY_SESSION" as sessionKey;
 * any other sessionKey must be a messenger token. The store keeps each request for the school.
 */
public class SchoolRequestApi extends Api {

    public SchoolRequestApi(Store store) {
        super(store);
        on("POST", "add_child", this::addChild);
    }

    JsonObject addChild(Request request) {
        String token = request.str("sessionKey");
        Store.User user = store.byToken(token);
        if (!"DUMMY_SESSION".equals(token) && (user == null || !(token.equals(user.teacherToken) || token.equals(user.parentToken)))) {
            throw new Failure(512, "Your session has ended. Please log in again.");
        }
        JsonObject childRequest = new JsonObject();
        for (String field : new String[]{"ChildName", "ChildClass", "SchoolName", "ParentPhone", "Lang"}) {
            childRequest.addProperty(field, request.str(field));
        }
        store.childRequests.add(childRequest);
        return ok("Your request has been sent to the school.");
    }
}
