/*
 * Answers the login server's account routes against the shared Store: the constructor binds each
 * method and path to a handler, and each handler finds the caller through LoginApi.user, changes
 * that Store.User or the Store's maps, and returns an ok or envelope body. A request it refuses
 * throws Failure, which carries status 400 in every case here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * The login server's account calls (/login/, beside LoginApi): the profile, switching between the
 * teacher and parent accounts, logging out, module sign-up and settings. Calls carry the login token.
 */
public class AccountApi extends Api {
    /**
     * The default pictures offered to pick from: type, gender ("" for any) and name.
     */
    static final String[][] AVATARS = {
            {"user", "M", "man_1"}, {"user", "M", "man_2"}, {"user", "F", "woman_1"}, {"user", "F", "woman_2"},
            {"student", "M", "boy_1"}, {"student", "M", "boy_2"}, {"student", "F", "girl_1"}, {"student", "F", "girl_2"},
            {"default", "0", "default_1"}, {"default", "0", "default_2"},
            {"class", "", "class_1"}, {"class", "", "class_2"}, {"feedback", "", "star"}, {"feedback", "", "trophy"}};

    private final Random random = new Random();

    public AccountApi(Store store) {
        super(store);
        on("POST", "get_photo", this::getPhoto);
        on("POST", "update_teacher_req", this::updateProfile);
        on("POST", "update_teacher_profile_pic", this::updateProfilePic);
        on("POST", "change_number", this::changeNumber);
        on("POST", "validateOTPForChangeNumber", this::validateChangeNumber);
        on("POST", "user_switch", this::userSwitch);
        on("GET", "logout", this::logout);
        on("POST", "messenger_regis", this::messengerRegistration);
        on("POST", "community_regis", this::communityRegistration);
        on("POST", "learning_regis", this::learningRegistration);
        on("POST", "fcm_token_update", this::pushTokenUpdate);
        on("POST", "update_pushNotification", this::pushSetting);
        on("POST", "send_feedback", this::feedback);
        on("GET", "shareAndEarn", this::shareAndEarn);
    }

    Store.User user(Request request) {
        return LoginApi.user(store, request);
    }

    /**
     * The default pictures of a type, for a gender when one is asked for.
     */
    JsonObject getPhoto(Request request) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < AVATARS.length; i++) {
            String[] avatar = AVATARS[i];
            if (avatar[0].equalsIgnoreCase(request.str("Type")) && (!request.has("Gender") || avatar[1].equalsIgnoreCase(request.str("Gender")))) {
                list.add(avatar(request, i));
            }
        }
        return ok(list);
    }

    private static JsonObject avatar(Request request, int index) {
        JsonObject avatar = new JsonObject();
        avatar.addProperty("id", index + 1);
        avatar.addProperty("type", AVATARS[index][0]);
        avatar.addProperty("gender", AVATARS[index][1]);
        avatar.addProperty("photo", avatarUrl(request, AVATARS[index][2]));
        avatar.addProperty("PhotoName", AVATARS[index][2]);
        return avatar;
    }

    /**
     * The address at which the stand-in serves the default picture of that name (BackendServer);
     * null for a name that is none of them.
     */
    static String avatarUrl(Request request, String name) {
        for (String[] avatar : AVATARS) {
            if (avatar[2].equals(name)) {
                return request.base.substring(0, request.base.indexOf('/', "http://".length()) + 1) + "avatars/" + name + ".png";
            }
        }
        return null;
    }

    /**
     * The default picture served as "NAME.png": a placeholder, a square of a colour of its own;
     * null for a name that is none of them.
     */
    static byte[] avatarPicture(String file) {
        for (int i = 0; i < AVATARS.length; i++) {
            if ((AVATARS[i][2] + ".png").equals(file)) {
                BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                int colour = Color.HSBtoRGB(i / (float) AVATARS.length, 0.6f, 0.85f);
                for (int x = 0; x < 64; x++) {
                    for (int y = 0; y < 64; y++) {
                        image.setRGB(x, y, colour);
                    }
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                try {
                    ImageIO.write(image, "png", png);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                return png.toByteArray();
            }
        }
        return null;
    }

    JsonObject updateProfile(Request request) {
        Store.User user = user(request);
        if (request.str("Name").trim().isEmpty()) {
            throw new Failure(400, "Please enter your name");
        }
        user.name = request.str("Name").trim();
        user.email = request.str("Email");
        user.bio = request.str("UserBio");
        if (request.has("UserCity")) {
            user.city = request.str("UserCity");
            user.state = request.str("UserState");
            user.country = request.str("UserCountry");
            user.locality = request.str("UserLocation");
            user.latLong = request.str("UserLatLong");
        }
        return ok("Profile updated");
    }

    /**
     * An uploaded photo, or else one of the default pictures by its name, becomes the user's
     * picture.
     */
    JsonObject updateProfilePic(Request request) {
        Store.User user = user(request);
        Request.Upload upload = request.files.get("profile_pic");
        if (upload != null && upload.bytes.length > 0) {
            String name = "photos/" + user.id + "-" + store.nextId() + ".jpg";
            store.photos.put(name, upload.bytes);
            user.pic = name;
        } else {
            String photo = avatarUrl(request, request.str("PhotoName"));
            if (photo == null) {
                throw new Failure(400, "Please choose a picture");
            }
            user.pic = photo;
        }
        JsonObject data = new JsonObject();
        data.addProperty("ProfilePic", user.pic);
        return ok(data);
    }

    /**
     * Sends a code to the new number; validateOTPForChangeNumber takes it back.
     */
    JsonObject changeNumber(Request request) {
        Store.User user = user(request);
        String phone = request.str("NewPhoneNumber").trim();
        if (!phone.matches("\\d{6,15}")) {
            throw new Failure(400, "Please enter a valid number");
        }
        if (store.byPhone(phone) != null) {
            throw new Failure(400, "This number is already registered");
        }
        Store.NumberChange change = new Store.NumberChange();
        change.phone = phone;
        change.otp = String.format("%04d", random.nextInt(10000));
        store.numberChanges.put(user.id, change);
        // The code is only printed to standard output here, not sent to the phone by SMS.
        System.out.println("SMS to " + user.countryCode + " " + phone + ": your OTP is " + change.otp);
        return ok("OTP sent to " + phone);
    }

    /**
     * The right code moves the number, and the user logs in again with it. A number with both a
     * teacher and a parent account answers 450 with the two accounts, for the app to say which
     * of them moves (the messenger's update_phone_by_id).
     */
    JsonObject validateChangeNumber(Request request) {
        Store.User user = user(request);
        Store.NumberChange change = store.numberChanges.get(user.id);
        if (change == null || !change.otp.equals(request.str("UserOtp"))) {
            throw new Failure(400, "Invalid OTP");
        }
        if (user.teacherId != 0 && user.parentId != 0) {
            change.verified = true;
            JsonArray accounts = new JsonArray();
            for (int id : new int[]{user.teacherId, user.parentId}) {
                JsonObject account = new JsonObject();
                account.addProperty("user_id", id);
                accounts.add(account);
            }
            return envelope(450, "Choose the account to move to the new number", accounts);
        }
        store.numberChanges.remove(user.id);
        user.phone = change.phone;
        user.loginToken = "";
        return ok("Number changed, please log in again");
    }

    /**
     * Moves to the user's other messenger account: "1" teacher, "2" parent.
     */
    JsonObject userSwitch(Request request) {
        Store.User user = user(request);
        switchAccount(user, request.str("UserType"));
        JsonObject data = new JsonObject();
        data.addProperty("MessengerToken", user.messengerToken());
        data.addProperty("MessengerId", user.messengerId());
        return ok(data);
    }

    static void switchAccount(Store.User user, String userType) {
        if ("1".equals(userType) && user.teacherId != 0) {
            user.teacherToken = user.teacherToken.isEmpty() ? Store.newToken() : user.teacherToken;
        } else if ("2".equals(userType) && user.parentId != 0) {
            user.parentToken = user.parentToken.isEmpty() ? Store.newToken() : user.parentToken;
        } else {
            throw new Failure(400, "This number has no other account");
        }
        user.userType = userType;
    }

    /**
     * Ends the login token, and pushes stop going to this device.
     */
    JsonObject logout(Request request) {
        Store.User user = user(request);
        user.loginToken = "";
        store.pushTokens.remove(user.id);
        return ok("Logged out");
    }

    /**
     * The user whose token the call carries, when the number sent is theirs.
     */
    private Store.User owner(Request request) {
        Store.User user = user(request);
        if (!user.phone.equals(request.str("Phone")) || !user.countryCode.equals(request.str("CountryCode"))) {
            throw new Failure(400, "This number is not yours");
        }
        return user;
    }

    /**
     * Opens the messenger account that a school made for this number.
     */
    JsonObject messengerRegistration(Request request) {
        Store.User user = owner(request);
        if (user.teacherId == 0 && user.parentId == 0) {
            throw new Failure(400, "No school has added this number yet");
        }
        switchAccount(user, "2".equals(user.userType) && user.parentId != 0 || user.teacherId == 0 ? "2" : "1");
        user.isMessenger = "1";
        JsonObject data = new JsonObject();
        data.addProperty("MessengerId", user.messengerId());
        data.addProperty("IsMessenger", user.isMessenger);
        data.addProperty("MessengerToken", user.messengerToken());
        data.addProperty("HaveMultipleAccount", user.teacherId != 0 && user.parentId != 0 ? 1 : 0);
        return ok(data);
    }

    JsonObject communityRegistration(Request request) {
        Store.User user = owner(request);
        joinCommunity(user);
        JsonObject data = new JsonObject();
        data.addProperty("CommunityUserId", user.communityUserId);
        data.addProperty("CommunityToken", user.communityToken);
        return ok(data);
    }

    private void joinCommunity(Store.User user) {
        if (user.communityUserId == 0) {
            user.communityUserId = store.nextId();
        }
        if (user.communityToken.isEmpty()) {
            user.communityToken = Store.newToken();
        }
        user.isCommunity = "1";
    }

    /**
     * Learning comes with the community.
     */
    JsonObject learningRegistration(Request request) {
        Store.User user = owner(request);
        joinCommunity(user);
        if (user.learningUserId == 0) {
            user.learningUserId = store.nextId();
        }
        if (user.learningToken.isEmpty()) {
            user.learningToken = Store.newToken();
        }
        user.isLearning = "1";
        JsonObject data = new JsonObject();
        data.addProperty("LearningUserId", user.learningUserId);
        data.addProperty("LearningToken", user.learningToken);
        data.addProperty("IsLearning", user.isLearning);
        data.addProperty("CommunityUserId", user.communityUserId);
        data.addProperty("CommunityToken", user.communityToken);
        return ok(data);
    }

    /**
     * The device's push token, where the user's notifications go.
     */
    JsonObject pushTokenUpdate(Request request) {
        Store.User user = user(request);
        if (!request.has("DeviceId")) {
            throw new Failure(400, "No device token");
        }
        store.pushTokens.put(user.id, request.str("DeviceId"));
        return ok("Token updated");
    }

    JsonObject pushSetting(Request request) {
        Store.User user = user(request);
        String value = request.str("Value");
        if (!value.equals("0") && !value.equals("1")) {
            throw new Failure(400, "Invalid value");
        }
        switch (request.str("Type")) {
            case "messenger":
                user.pushMessenger = value;
                break;
            case "community":
                user.pushCommunity = value;
                break;
            case "learning":
                user.pushLearning = value;
                break;
            default:
                throw new Failure(400, "Invalid type");
        }
        return ok("Notification settings updated");
    }

    JsonObject feedback(Request request) {
        Store.User user = user(request);
        float rating;
        try {
            rating = Float.parseFloat(request.str("Rating"));
        } catch (NumberFormatException e) {
            rating = 0;
        }
        if (rating < 1 || rating > 5) {
            throw new Failure(400, "Please rate from 1 to 5 stars");
        }
        Store.Feedback feedback = new Store.Feedback();
        feedback.userId = user.id;
        feedback.rating = rating;
        feedback.text = request.str("Feedback");
        store.feedbacks.add(feedback);
        return ok("Thank you for your feedback");
    }

    /**
     * The invitation the user shares: its link carries their referral code, with the medium after
     * a "-" as the splash screen reads it.
     */
    JsonObject shareAndEarn(Request request) {
        Store.User user = user(request);
        String url = "https://app.example/r/U" + user.id + "-SHARE";
        JsonObject data = new JsonObject();
        data.addProperty("Title", "Invite friends and earn rewards");
        data.addProperty("Message", user.name + " invites you to the School App: " + url);
        data.addProperty("URL", url);
        return ok(data);
    }
}
