package backend;

/**
 * The learning server's API (/learning/): subscriptions, the catalogue of activities, libraries and
 * categories, progress, and buying a package. Calls carry "Bearer <LearningToken>".
 */
public class LearningApi extends Api {

    public LearningApi(Store store) {
        super(store);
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
}
