package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

/**
 * The login server's calls for joining the community (/login/, after LoginApi and AccountApi):
 * registering a phone, checking the code sent to it, and opening the community for a signed-in
 * user. A phone registered here gets a community account when its code is checked.
 */
public class JoinApi extends Api {
    private static final SecureRandom RANDOM = new SecureRandom();

    public JoinApi(Store store) {
        super(store);
        on("POST", "register", this::register);
        on("POST", "verify_otp", this::verifyOtp);
        on("POST", "community_regis", this::communityRegis);
    }

    /**
     * Sends a new code to the phone; a phone not known yet becomes a new user.
     */
    JsonObject register(Request request) {
        String phone = request.str("Phone");
        if (phone.length() < 4) {
            throw new Failure(400, "Please enter a valid mobile number.");
        }
        if (store.byPhone(phone) == null) {
            store.addUser(request.str("CountryCode"), phone, "");
        }
        store.sentOtps.put(phone, String.valueOf(1000 + RANDOM.nextInt(9000)));
        return ok("A code was sent to " + phone + ".");
    }

    /**
     * The code must be the one last sent to the phone. Answers the session; the user is signed in
     * and has a community account from then on.
     */
    JsonObject verifyOtp(Request request) {
        Store.User user = store.byPhone(request.str("Phone"));
        String sent = store.sentOtps.get(request.str("Phone"));
        if (user == null || sent == null || !sent.equals(request.str("UserOtp"))) {
            throw new Failure(400, "The code is not right. Please check it and try again.");
        }
        if (user.loginToken.isEmpty()) {
            user.loginToken = Store.newToken();
        }
        if (user.communityToken.isEmpty()) {
            user.communityToken = Store.newToken();
        }
        store.member(user);
        return ok(store.session(user));
    }

    /**
     * Opens the community for the signed-in user on this phone.
     */
    JsonObject communityRegis(Request request) {
        Store.User user = LoginApi.user(store, request);
        if (!user.phone.equals(request.str("Phone"))) {
            throw new Failure(400, "This number is not yours.");
        }
        if (user.communityToken.isEmpty()) {
            user.communityToken = Store.newToken();
        }
        user.isCommunity = "1";
        store.member(user);
        JsonObject data = new JsonObject();
        data.addProperty("CommunityUserId", user.communityUserId);
        data.addProperty("CommunityToken", user.communityToken);
        return ok(data);
    }
}
