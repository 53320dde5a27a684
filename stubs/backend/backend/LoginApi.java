package backend;

import com.google.gson.JsonObject;

import java.util.Random;

/**
 * The login server's API (ApiClient's NewLogin): version check, logging in with a texted one-time
 * password or the password (each login issues a new login token), and the account calls. Calls other
 * than logging in carry the login token ("Bearer <LoginToken>"); an unknown token answers 512, which
 * the app takes as an ended session.
 */
public class LoginApi extends Api {

    public LoginApi(Store store) {
        super(store);
        on("GET", "check_version", this::checkVersion);
        on("POST", "login", this::login);
        on("POST", "sendOTP", this::sendOtp);
        on("POST", "register", this::register);
        on("POST", "verify_otp", this::verifyOtp);
        on("POST", "login_password", this::loginPassword);
        on("POST", "change_password", this::changePassword);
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

    /**
     * The first step of logging in: whether the number is known (400 if not) and has a password.
     * The referral the app saved comes along and is kept with the user.
     */
    JsonObject login(Request request) {
        Store.User user = known(request);
        if (request.has("Referrer")) {
            user.referrer = request.str("Referrer");
            user.referralMedium = request.str("Medium");
        }
        JsonObject data = new JsonObject();
        data.addProperty("HasPassword", user.password.isEmpty() ? 0 : 1);
        return ok(data);
    }

    Store.User known(Request request) {
        Store.User user = store.byPhone(request.str("Phone"));
        if (user == null) {
            throw new Failure(400, "This number is not registered.");
        }
        return user;
    }

    /**
     * Texts a known number a new one-time password: the store keeps it for that phone.
     */
    JsonObject sendOtp(Request request) {
        known(request);
        return register(request);
    }

    /**
     * Texts any number a new one-time password; checking it signs a new number up.
     */
    JsonObject register(Request request) {
        String otp = String.valueOf(100000 + new Random().nextInt(900000));
        store.otps.put(request.str("Phone"), otp);
        System.out.println("SMS to " + request.str("CountryCode") + " " + request.str("Phone") + ": your OTP is " + otp);
        return ok("An OTP has been sent to your number.");
    }

    /**
     * Checks the OTP sent to the number; a number without an account gets one, with the community
     * open to it.
     */
    JsonObject verifyOtp(Request request) {
        String phone = request.str("Phone");
        if (!request.str("UserOtp").equals(store.otps.get(phone))) {
            throw new Failure(400, "The OTP is not correct.");
        }
        store.verifiedOtps.put(phone, store.otps.remove(phone));
        Store.User user = store.byPhone(phone);
        if (user == null) {
            user = store.addUser(request.str("CountryCode"), phone, "");
            user.isMessenger = "1";
            user.isCommunity = "1";
            user.communityUserId = store.nextId();
            user.referrer = request.str("Referrer");
            user.referralMedium = request.str("Medium");
        }
        return signIn(user);
    }

    JsonObject loginPassword(Request request) {
        Store.User user = store.byPhone(request.str("Phone"));
        if (user == null || user.password.isEmpty() || !user.password.equals(request.str("Password"))) {
            throw new Failure(400, "The password is not correct.");
        }
        return signIn(user);
    }

    /**
     * A new login token, and a token for each module account the user has: the whole session.
     */
    JsonObject signIn(Store.User user) {
        user.loginToken = Store.newToken();
        if (user.teacherId != 0 && user.teacherToken.isEmpty()) {
            user.teacherToken = Store.newToken();
        }
        if (user.parentId != 0 && user.parentToken.isEmpty()) {
            user.parentToken = Store.newToken();
        }
        if (user.communityUserId != 0 && user.communityToken.isEmpty()) {
            user.communityToken = Store.newToken();
        }
        if (user.learningUserId != 0 && user.learningToken.isEmpty()) {
            user.learningToken = Store.newToken();
        }
        return ok(store.session(user));
    }

    JsonObject changePassword(Request request) {
        user(request).password = request.str("Password");
        return ok("Your password has been changed.");
    }
}
