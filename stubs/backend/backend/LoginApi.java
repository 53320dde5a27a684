package backend;

import com.google.gson.JsonObject;

/**
 * The login server's API (ApiClient's NewLogin): version check, and the account calls. Calls other
 * than logging in carry the login token ("Bearer <LoginToken>"); an unknown token answers 512, which
 * the app takes as an ended session.
 */
public class LoginApi extends Api {

    public LoginApi(Store store) {
        super(store);
        on("GET", "check_version", this::checkVersion);
    }

    Store.User user(Request request) {
        return user(store, request);
    }

    /**
     * The user whose login token the call carries; 512 for any other.
     */
    static Store.User user(Store store, Request request) {
        Store.User user = store.byToken(request.auth);
        if (user == null || !request.auth.equals(user.loginToken)) {
            throw new Failure(512, "Your session has ended. Please log in again.");
        }
        return user;
    }

    /**
     * Whether this app version must update, and which modules the user has.
     */
    JsonObject checkVersion(Request request) {
        Store.User user = user(request);
        JsonObject data = new JsonObject();
        data.addProperty("ShowUpdate", compareVersions(request.str("version"), store.minimumVersion) < 0 ? "1" : "0");
        data.addProperty("IsMessenger", user.isMessenger);
        data.addProperty("IsCommunity", user.isCommunity);
        data.addProperty("IsLearning", user.isLearning);
        return ok(data);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
