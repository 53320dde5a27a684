package backend;

/**
 * The messenger server's API (ApiClient's default client, /messenger/): classes, students,
 * teachers, posts and the rest of the school messenger. The app sends the messenger token as it is
 * in the Authorization header and again as sessionKey in the body.
 */
public class MessengerApi extends Api {

    public MessengerApi(Store store) {
        super(store);
    }

    /**
     * The user whose teacher or parent messenger token the call carries; 512 for any other.
     */
    Store.User user(Request request) {
        String token = request.auth.isEmpty() ? request.str("sessionKey") : request.auth;
        Store.User user = store.byToken(token);
        if (user == null || !(token.equals(user.teacherToken) || token.equals(user.parentToken))) {
            throw new Failure(512, "Your session has ended. Please log in again.");
        }
        return user;
    }
}
