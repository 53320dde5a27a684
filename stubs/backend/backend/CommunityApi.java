package backend;

/**
 * The community server's API (/community/): the feed, posts, comments, topics and profiles. Calls
 * carry "Bearer <CommunityToken>".
 */
public class CommunityApi extends Api {

    public CommunityApi(Store store) {
        super(store);
    }

    /**
     * The user whose community token the call carries; 512 for any other.
     */
    Store.User user(Request request) {
        Store.User user = store.byToken(request.auth);
        if (user == null || !request.auth.equals(user.communityToken)) {
            throw new Failure(512, "Your session has ended. Please log in again.");
        }
        return user;
    }
}
