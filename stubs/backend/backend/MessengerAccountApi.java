package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The messenger server's account calls (/messenger/, beside MessengerApi): switching between the
 * teacher and parent accounts, moving accounts to a new number, and a teacher's school hours for
 * notifications. Calls carry the messenger token.
 */
public class MessengerAccountApi extends Api {
    /**
     * Each teacher account's school hours: on ("1") or off, from and to.
     */
    private final Map<Integer, String[]> schoolHours = new HashMap<>();

    public MessengerAccountApi(Store store) {
        super(store);
        on("POST", "user_switch", this::userSwitch);
        on("POST", "update_phone_by_id", this::updatePhoneById);
        on("POST", "get_teacher_notification", this::teacherNotification);
        on("POST", "update_teacher_notification", this::updateTeacherNotification);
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

    /**
     * Moves to the other account and answers the whole session for it.
     */
    JsonObject userSwitch(Request request) {
        Store.User user = user(request);
        AccountApi.switchAccount(user, "2".equals(user.userType) ? "1" : "2");
        return ok(store.session(user));
    }

    /**
     * After the new number's code was right (the login server's validateOTPForChangeNumber), moves
     * the chosen accounts ("teacherId,parentId", or one of them) to it; one account alone moves
     * to a user of its own. The user logs in again.
     */
    JsonObject updatePhoneById(Request request) {
        Store.User user = user(request);
        Store.NumberChange change = store.numberChanges.get(user.id);
        if (change == null || !change.verified || !change.phone.equals(request.str("phoneNo"))) {
            throw new Failure(400, "Please verify the new number first");
        }
        boolean teacher = false;
        boolean parent = false;
        for (String id : request.str("userId").split(",")) {
            teacher |= id.trim().equals(String.valueOf(user.teacherId));
            parent |= id.trim().equals(String.valueOf(user.parentId));
        }
        if (!teacher && !parent) {
            throw new Failure(400, "Please choose an account");
        }
        if (teacher && parent) {
            user.phone = change.phone;
        } else {
            Store.User moved = store.addUser(user.countryCode, change.phone, user.name);
            moved.isMessenger = user.isMessenger;
            if (teacher) {
                moved.teacherId = user.teacherId;
                moved.teacherToken = user.teacherToken;
                user.teacherId = 0;
                user.teacherToken = "";
                user.userType = "2";
            } else {
                moved.parentId = user.parentId;
                moved.parentToken = user.parentToken;
                moved.userType = "2";
                user.parentId = 0;
                user.parentToken = "";
                user.userType = "1";
            }
        }
        store.numberChanges.remove(user.id);
        user.loginToken = "";
        return ok("Number changed, please log in again");
    }

    private String[] hours(Store.User user) {
        return schoolHours.computeIfAbsent(user.teacherId, id -> new String[]{"0", "08:00 AM", "02:00 PM"});
    }

    JsonObject teacherNotification(Request request) {
        String[] hours = hours(user(request));
        JsonObject data = new JsonObject();
        data.addProperty("SchoolHours", hours[0]);
        data.addProperty("StartTime", hours[1]);
        data.addProperty("EndTime", hours[2]);
        return ok(data);
    }

    /**
     * With school hours on, notifications reach the teacher only between the two times.
     */
    JsonObject updateTeacherNotification(Request request) {
        String[] hours = hours(user(request));
        String on = request.str("SchoolHours");
        if (!on.equals("0") && !on.equals("1") || on.equals("1") && (!request.has("StartTime") || !request.has("EndTime"))) {
            throw new Failure(400, "Please choose the school hours");
        }
        hours[0] = on;
        if (request.has("StartTime")) {
            hours[1] = request.str("StartTime");
        }
        if (request.has("EndTime")) {
            hours[2] = request.str("EndTime");
        }
        return ok("Notification settings updated");
    }
}
