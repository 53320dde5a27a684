package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The messenger server's calls about what goes on in a class (/messenger/, beside MessengerApi,
 * whose checks and post rows it uses): likes, views, replies, reports and the delivery of posts;
 * attendance; the class calendar; feedback types, awards, their history and the leaderboard; a
 * student's picture; and each account's notifications, which are made from what was posted,
 * liked, replied to, scheduled and awarded in its classes.
 */
public class MessengerClassApi extends Api {
    private final MessengerApi messenger;

    public MessengerClassApi(Store store) {
        super(store);
        messenger = new MessengerApi(store);
        on("POST", "post_like", this::like);
        on("POST", "post_who_liked", this::likers);
        on("POST", "post_view_list", this::viewers);
        on("POST", "post_to_detail", this::delivery);
        on("POST", "reply_list", this::replies);
        on("POST", "post_reply", this::reply);
        on("POST", "post_comment_abuse", this::deleteOrReportReply);
        on("POST", "post_delete", this::deletePost);
        on("POST", "post_abuse", this::reportPost);
        on("POST", "post_detail", this::postDetail);
        on("POST", "get_class_attendence", this::attendance);
        on("POST", "mark_attendance", this::markAttendance);
        on("POST", "get_children_event", this::events);
        on("POST", "get_event_detailt", this::eventDetail);
        on("POST", "add_class_event", this::saveEvent);
        on("POST", "delete_event", this::deleteEvent);
        on("POST", "get_feedback_list", this::feedbackTypes);
        on("POST", "add_new_feedback", this::addFeedbackType);
        on("POST", "delete_feedback", this::deleteFeedbackType);
        on("POST", "award_feedback", this::award);
        on("POST", "get_class_feedback", this::feedbackShares);
        on("POST", "get_class_feedback_history", this::feedbackHistory);
        on("POST", "award_leaderboard", this::leaderboard);
        on("POST", "student_profile", this::studentPicture);
        on("POST", "get_notification", this::notifications);
        on("POST", "reset_notification", this::readNotifications);
        on("POST", "get_class_notification", this::classNotifications);
        on("POST", "update_call_notificaiton", this::updateClassNotification);
    }

    // ---- Who is who ----

    /**
     * The parent's children in the class, or in every class when classId is 0.
     */
    List<Store.Student> children(Store.User parent, int classId) {
        List<Store.Student> children = new ArrayList<>();
        for (Store.Student student : store.students) {
            if (student.parentPhone.equals(parent.phone) && (classId == 0 || student.classId == classId)) {
                children.add(student);
            }
        }
        return children;
    }

    /**
     * Whether the account may see the post: a teacher of its class, or a parent of a student it
     * goes to.
     */
    boolean sees(Store.WallPost post, Store.User user, boolean asTeacher) {
        if (asTeacher) {
            Store.SchoolClass schoolClass = store.classById(String.valueOf(post.classId));
            return (schoolClass.teacherId == user.teacherId || messenger.coTeacherOf(schoolClass, user) != null)
                    && messenger.visible(post, user, true, "");
        }
        for (Store.Student child : children(user, post.classId)) {
            if (messenger.visible(post, user, false, String.valueOf(child.id))) {
                return true;
            }
        }
        return false;
    }

    static String author(Store.WallPost post) {
        return post.authorType + ":" + post.authorId;
    }

    /**
     * The post PostID names, if the caller may see it; 404 when it is gone.
     */
    Store.WallPost post(Request request, Store.User user) {
        Store.WallPost post = store.postById(request.str("PostID"));
        if (post == null) {
            throw new Failure(404, "This post is no longer available.");
        }
        if (!sees(post, user, MessengerApi.asTeacher(request, user))) {
            throw new Failure(403, "You cannot see this post.");
        }
        return post;
    }

    /**
     * A person by account, as the like, view and reply lists show them.
     */
    JsonObject person(String account, long time) {
        Store.User user = store.byAccount(account);
        JsonObject item = new JsonObject();
        item.addProperty("Name", user == null ? "" : user.name);
        item.addProperty("UserID", account.substring(2));
        item.addProperty("ProfilePic", user == null ? "" : user.pic);
        item.addProperty("TimeAgo", MessengerApi.timeAgo(time));
        item.addProperty("UserType", account.substring(0, 1));
        return item;
    }

    // ---- Likes, views, replies, reports, delivery ----

    /**
     * Likes the post, or takes the like back: the answer's "like" is the account's new state.
     */
    JsonObject like(Request request) {
        Store.User user = messenger.user(request);
        Store.WallPost post = post(request, user);
        String account = Store.account(user, MessengerApi.asTeacher(request, user));
        boolean liked = post.likes.remove(account) == null;
        if (liked) {
            post.likes.put(account, Store.now());
        }
        JsonObject data = new JsonObject();
        data.addProperty("like", liked ? "1" : "0");
        data.addProperty("TotalLikes", post.likes.size());
        return ok(data);
    }

    JsonObject likers(Request request) {
        Store.WallPost post = post(request, messenger.user(request));
        List<JsonObject> rows = new ArrayList<>();
        post.likes.forEach((account, time) -> rows.add(0, person(account, time)));
        return ok(MessengerApi.page(request, rows, "No likes yet."));
    }

    JsonObject viewers(Request request) {
        Store.WallPost post = post(request, messenger.user(request));
        List<JsonObject> rows = new ArrayList<>();
        post.viewers.forEach((account, time) -> rows.add(0, person(account, time)));
        return ok(MessengerApi.page(request, rows, "No views yet."));
    }

    /**
     * Whom a post went to and how far it got: read (seen by the student's parent, or by the
     * teacher it was sent to), delivered (they have the app) or not delivered.
     */
    JsonObject delivery(Request request) {
        Store.User user = messenger.teacher(request);
        Store.WallPost post = post(request, user);
        Store.SchoolClass schoolClass = store.classById(String.valueOf(post.classId));
        JsonArray rows = new JsonArray();
        if (post.teacherId != 0) {
            String phone = messenger.teacherPhone(String.valueOf(post.teacherId));
            Store.User teacher = phone == null ? null : store.byPhone(phone);
            Store.CoTeacher coTeacher = store.coTeacherById(String.valueOf(post.teacherId));
            boolean joined = teacher != null && teacher.teacherId != 0;
            rows.add(recipient(coTeacher != null ? coTeacher.name : schoolClass.teacherName, "1",
                    joined ? String.valueOf(teacher.teacherId) : "", joined ? teacher.pic : "", joined, joined ? post.viewers.get("1:" + teacher.teacherId) : null,
                    joined ? "Joined" : "Pending", schoolClass));
        } else {
            for (Store.Student student : store.students) {
                if (student.classId == post.classId && (post.students.isEmpty() || post.students.contains(student.id))) {
                    Long read = null;
                    for (Store.User parent : store.users) {
                        if (parent.parentId != 0 && parent.phone.equals(student.parentPhone) && read == null) {
                            read = post.viewers.get("2:" + parent.parentId);
                        }
                    }
                    boolean joined = store.isJoined(student);
                    rows.add(recipient(student.name, "3", String.valueOf(student.id), student.photo, joined, read,
                            joined ? "Joined" : "Pending", schoolClass));
                }
            }
        }
        return ok(rows);
    }

    static JsonObject recipient(String name, String userType, String userId, String pic, boolean joined, Long read, String status,
                                Store.SchoolClass schoolClass) {
        JsonObject item = new JsonObject();
        item.addProperty("name", name);
        item.addProperty("DeliveredType", read != null ? "Read" : joined ? "Delivered" : "Not delivered");
        item.addProperty("DeliveredTime", read != null ? new SimpleDateFormat("dd MMM, hh:mm a", Locale.ENGLISH).format(new Date(read)) : "");
        item.addProperty("ProfilePic", pic);
        item.addProperty("UserType", userType);
        item.addProperty("UserID", userId);
        item.addProperty("ProfileAppStatus", status);
        item.addProperty("ClassName", schoolClass.name);
        return item;
    }

    /**
     * A post's replies, newest first, each with "delete" for the account's own and "abuse" for
     * the others.
     */
    List<JsonObject> replyRows(Store.WallPost post, String account) {
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Reply reply : post.replies) {
            JsonObject item = person(reply.account, reply.time);
            item.remove("UserID");
            item.addProperty("Reply", reply.text);
            item.addProperty("CommentAction", reply.account.equals(account) ? "delete" : "abuse");
            item.addProperty("ReplyId", String.valueOf(reply.id));
            rows.add(0, item);
        }
        return rows;
    }

    JsonObject replies(Request request) {
        Store.User user = messenger.user(request);
        Store.WallPost post = post(request, user);
        return ok(MessengerApi.page(request, replyRows(post, Store.account(user, MessengerApi.asTeacher(request, user))), "No replies yet."));
    }

    JsonObject reply(Request request) {
        Store.User user = messenger.user(request);
        Store.WallPost post = post(request, user);
        if (!"1".equals(post.allowReplies)) {
            throw new Failure(403, "Replies are turned off for this post.");
        }
        if (request.str("Reply").trim().isEmpty()) {
            throw new Failure(400, "Please write a reply.");
        }
        Store.Reply reply = new Store.Reply();
        reply.id = store.nextId();
        reply.account = Store.account(user, MessengerApi.asTeacher(request, user));
        reply.text = request.str("Reply").trim();
        post.replies.add(reply);
        return ok("Reply sent");
    }

    /**
     * The account's own reply is deleted, anyone else's reported; the answer lists the post's
     * replies as they now are.
     */
    JsonObject deleteOrReportReply(Request request) {
        Store.User user = messenger.user(request);
        String account = Store.account(user, MessengerApi.asTeacher(request, user));
        for (Store.WallPost post : store.wallPosts) {
            for (Store.Reply reply : post.replies) {
                if (String.valueOf(reply.id).equals(request.str("ReplyID")) && sees(post, user, MessengerApi.asTeacher(request, user))) {
                    String message;
                    if (reply.account.equals(account)) {
                        post.replies.remove(reply);
                        message = "Reply deleted";
                    } else {
                        reply.reporters.add(account);
                        message = "Reply reported";
                    }
                    JsonArray rows = new JsonArray();
                    replyRows(post, account).forEach(rows::add);
                    return envelope(200, message, rows);
                }
            }
        }
        throw new Failure(404, "This reply is no longer available.");
    }

    JsonObject deletePost(Request request) {
        Store.User user = messenger.user(request);
        Store.WallPost post = post(request, user);
        if (!author(post).equals(Store.account(user, MessengerApi.asTeacher(request, user)))) {
            throw new Failure(403, "Only its author can delete this post.");
        }
        store.wallPosts.remove(post);
        return ok("Post deleted");
    }

    JsonObject reportPost(Request request) {
        Store.User user = messenger.user(request);
        post(request, user).reporters.add(Store.account(user, MessengerApi.asTeacher(request, user)));
        return ok("Post reported");
    }

    /**
     * One post as the walls show it, with the reply ReplyID names (a notification's) as its reply;
     * 504 when the post is gone.
     */
    JsonObject postDetail(Request request) {
        Store.User user = messenger.user(request);
        if (store.postById(request.str("PostID")) == null) {
            throw new Failure(504, "This post is no longer available.");
        }
        boolean asTeacher = MessengerApi.asTeacher(request, user);
        Store.WallPost post = post(request, user);
        JsonObject item = messenger.postItem(request, post, user, asTeacher);
        for (Store.Reply reply : post.replies) {
            if (String.valueOf(reply.id).equals(request.str("ReplyID"))) {
                Store.User replier = store.byAccount(reply.account);
                item.addProperty("Reply", reply.text);
                item.addProperty("ReplyName", replier == null ? "" : replier.name);
                item.addProperty("ReplyProfilePic", replier == null ? "" : replier.pic);
                item.addProperty("ReplyTimeAgo", MessengerApi.timeAgo(reply.time));
                item.addProperty("ReplyID", String.valueOf(reply.id));
            }
        }
        JsonArray rows = new JsonArray();
        rows.add(item);
        messenger.seen(rows, Store.account(user, asTeacher));
        return ok(item);
    }

    // ---- Attendance ----

    static String day(String date) {
        return date.length() < 10 ? date : date.substring(0, 10).replace('/', '-');
    }

    /**
     * The class's students with their attendance on the day: 1 present, 0 absent, 100 not marked.
     */
    JsonObject attendance(Request request) {
        Store.SchoolClass schoolClass = messenger.taughtClass(request.str("ClassId"), messenger.teacher(request));
        if (!request.has("AttendanceDate")) {
            throw new Failure(400, "Please choose a date.");
        }
        JsonArray rows = new JsonArray();
        for (Store.Student student : store.students) {
            if (student.classId == schoolClass.id) {
                JsonObject item = messenger.studentItem(student);
                item.addProperty("StudentId", String.valueOf(student.id));
                item.addProperty("Attendance", store.attendance.getOrDefault(
                        schoolClass.id + "/" + day(request.str("AttendanceDate")) + "/" + student.id, 100));
                rows.add(item);
            }
        }
        if (rows.size() == 0) {
            throw new Failure(501, "No student found.");
        }
        return ok(rows);
    }

    JsonObject markAttendance(Request request) {
        Store.SchoolClass schoolClass = messenger.taughtClass(request.str("ClassId"), messenger.teacher(request));
        Store.Student student = store.studentById(request.str("StudentId"));
        if (student == null || student.classId != schoolClass.id) {
            throw new Failure(404, "No such student in this class.");
        }
        if (!request.str("Attendance").matches("[01]") || !request.has("AttendanceDate")) {
            throw new Failure(400, "Please mark the student present or absent for a date.");
        }
        int value = Integer.parseInt(request.str("Attendance"));
        store.attendance.put(schoolClass.id + "/" + day(request.str("AttendanceDate")) + "/" + student.id, value);
        JsonObject data = new JsonObject();
        data.addProperty("StudentId", String.valueOf(student.id));
        data.addProperty("attendance", value);
        return ok(data);
    }

    // ---- Events ----

    /**
     * The event of this id, if the account is in its class.
     */
    Store.ClassEvent event(String id, Request request, Store.User user) {
        for (Store.ClassEvent event : store.events) {
            if (String.valueOf(event.id).equals(id)) {
                if (MessengerApi.asTeacher(request, user)) {
                    messenger.taughtClass(String.valueOf(event.classId), user);
                } else if (children(user, event.classId).isEmpty()) {
                    throw new Failure(403, "You are not in this class.");
                }
                return event;
            }
        }
        throw new Failure(404, "This event is no longer on the calendar.");
    }

    /**
     * The event of this id, if the account made it.
     */
    Store.ClassEvent ownEvent(String id, Request request, Store.User user) {
        Store.ClassEvent event = event(id, request, user);
        if (!event.account.equals(Store.account(user, MessengerApi.asTeacher(request, user)))) {
            throw new Failure(403, "Only the teacher who made this event can change it.");
        }
        return event;
    }

    String teacherName(String account) {
        Store.User user = store.byAccount(account);
        return user == null ? "" : user.name;
    }

    /**
     * The class's events of EventDate's month, by date; a parent sees those for the whole class
     * and for their child. Only its author may edit an event.
     */
    JsonObject events(Request request) {
        Store.User user = messenger.user(request);
        Store.SchoolClass schoolClass = messenger.memberClass(request, user);
        boolean asTeacher = MessengerApi.asTeacher(request, user);
        String month = day(request.str("EventDate")).replace('-', '/');
        month = month.length() >= 7 ? month.substring(0, 7) : month;
        List<Store.ClassEvent> found = new ArrayList<>();
        for (Store.ClassEvent event : store.events) {
            boolean forUser = asTeacher || event.studentId.isEmpty();
            for (Store.Student child : asTeacher ? new ArrayList<Store.Student>() : children(user, schoolClass.id)) {
                forUser |= event.studentId.equals(String.valueOf(child.id));
            }
            if (event.classId == schoolClass.id && event.startDate.startsWith(month) && forUser) {
                found.add(event);
            }
        }
        found.sort(Comparator.comparing((Store.ClassEvent event) -> event.startDate).thenComparing(event -> event.startTime));
        JsonArray rows = new JsonArray();
        for (Store.ClassEvent event : found) {
            JsonObject item = new JsonObject();
            item.addProperty("eventId", String.valueOf(event.id));
            item.addProperty("is_editable", event.account.equals(Store.account(user, asTeacher)) ? "yes" : "no");
            item.addProperty("event_start_date", event.startDate);
            item.addProperty("event_title", event.title);
            item.addProperty("event_type", event.type);
            item.addProperty("teacher_name", teacherName(event.account));
            rows.add(item);
        }
        return ok(rows);
    }

    JsonObject eventDetail(Request request) {
        Store.ClassEvent event = event(request.str("EventID"), request, messenger.user(request));
        JsonObject item = new JsonObject();
        item.addProperty("id", String.valueOf(event.id));
        item.addProperty("class_id", String.valueOf(event.classId));
        item.addProperty("event_title", event.title);
        item.addProperty("event_type", event.type);
        item.addProperty("event_description", event.description);
        item.addProperty("event_location", event.location);
        item.addProperty("event_start_date", event.startDate);
        item.addProperty("event_end_date", event.endDate);
        item.addProperty("event_start_time", event.startTime);
        item.addProperty("event_end_time", event.endTime);
        item.addProperty("event_log_date", new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(new Date(event.time)));
        item.addProperty("student_id", event.studentId);
        item.addProperty("teacher_id", event.account.substring(2));
        item.addProperty("teacher_name", teacherName(event.account));
        JsonArray rows = new JsonArray();
        rows.add(item);
        return ok(rows);
    }

    /**
     * A new event on the class's calendar, or a change to the one EventId names (its author's).
     */
    JsonObject saveEvent(Request request) {
        Store.User user = messenger.teacher(request);
        Store.SchoolClass schoolClass = messenger.taughtClass(request.str("ClassId"), user);
        String startDate = request.str("EventStartDate").replace('-', '/');
        if (request.str("EventTitle").trim().isEmpty() || request.str("EventType").trim().isEmpty()
                || !startDate.matches("\\d{4}/\\d{2}/\\d{2}")) {
            throw new Failure(400, "Please give the event a title, a type and a start date.");
        }
        Store.ClassEvent event;
        if (request.has("EventId")) {
            event = ownEvent(request.str("EventId"), request, user);
        } else {
            event = new Store.ClassEvent();
            event.id = store.nextId();
            event.classId = schoolClass.id;
            event.account = Store.account(user, true);
            store.events.add(event);
        }
        event.title = request.str("EventTitle").trim();
        event.type = request.str("EventType").trim();
        event.description = request.str("EventDescription").trim();
        event.location = request.str("EventLocation").trim();
        event.startDate = startDate;
        event.endDate = request.str("EventEndDate").replace('-', '/');
        event.startTime = request.str("EventStartTime");
        event.endTime = request.str("EventEndTime");
        event.studentId = request.str("StudentId");
        return ok(request.has("EventId") ? "Event updated" : "Event created");
    }

    JsonObject deleteEvent(Request request) {
        store.events.remove(ownEvent(request.str("EventID"), request, messenger.teacher(request)));
        return ok("Event deleted");
    }

    // ---- Feedback ----

    JsonObject feedbackTypes(Request request) {
        Store.SchoolClass schoolClass = messenger.taughtClass(request, messenger.teacher(request));
        List<JsonObject> rows = new ArrayList<>();
        for (Store.FeedbackType type : store.feedbackTypes) {
            if (type.classId == schoolClass.id && !type.deleted && type.type.equals(request.str("FeedbackType"))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", String.valueOf(type.id));
                item.addProperty("name", type.name);
                item.addProperty("point", String.valueOf(type.point));
                item.addProperty("Icon", type.icon);
                rows.add(item);
            }
        }
        if (rows.isEmpty()) {
            throw new Failure(501, "No feedback of this kind yet.");
        }
        JsonArray data = new JsonArray();
        rows.forEach(data::add);
        return ok(data);
    }

    JsonObject addFeedbackType(Request request) {
        Store.SchoolClass schoolClass = messenger.taughtClass(request, messenger.teacher(request));
        String kind = request.str("FeedbackType");
        String point = request.str("FeedbackPoint").trim();
        int value = point.matches("-?\\d{1,3}") ? Integer.parseInt(point) : 0;
        if (request.str("FeedbackName").trim().isEmpty() || !point.matches("-?\\d{1,3}")
                || !("positive".equals(kind) && value >= 0 || "negative".equals(kind) && value <= 0)) {
            throw new Failure(400, "Please give the feedback a name and points that fit its kind.");
        }
        Store.FeedbackType type = new Store.FeedbackType();
        type.id = store.nextId();
        type.classId = schoolClass.id;
        type.name = request.str("FeedbackName").trim();
        type.type = kind;
        type.point = value;
        type.icon = messenger.picture(request, "icon", "");
        store.feedbackTypes.add(type);
        return ok("Feedback added");
    }

    /**
     * Takes the type off the class's list; awards already given with it keep it.
     */
    JsonObject deleteFeedbackType(Request request) {
        classFeedbackType(request, messenger.taughtClass(request, messenger.teacher(request))).deleted = true;
        return ok("Feedback deleted");
    }

    Store.FeedbackType classFeedbackType(Request request, Store.SchoolClass schoolClass) {
        Store.FeedbackType type = store.feedbackType(request.str("FeedbackID").matches("\\d+") ? Integer.parseInt(request.str("FeedbackID")) : 0);
        if (type == null || type.deleted || type.classId != schoolClass.id) {
            throw new Failure(404, "No such feedback in this class.");
        }
        return type;
    }

    /**
     * Gives the feedback type to each student listed in Students: one award on the class wall a
     * student.
     */
    JsonObject award(Request request) {
        Store.User user = messenger.teacher(request);
        Store.SchoolClass schoolClass = messenger.taughtClass(request, user);
        Store.FeedbackType type = classFeedbackType(request, schoolClass);
        JsonElement ids = request.has("Students") ? JsonParser.parseString(request.str("Students")) : new JsonArray();
        if (!ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw new Failure(400, "Please choose the students.");
        }
        List<Store.Student> students = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            Store.Student student = store.studentById(id.getAsString());
            if (student == null || student.classId != schoolClass.id) {
                throw new Failure(400, "A student is not in this class.");
            }
            students.add(student);
        }
        for (Store.Student student : students) {
            Store.WallPost post = new Store.WallPost();
            post.id = store.nextId();
            post.classId = schoolClass.id;
            post.authorId = user.teacherId;
            post.type = "feedback";
            post.feedbackId = type.id;
            post.students.add(student.id);
            post.allowReplies = schoolClass.repliesOnFeedback;
            store.wallPosts.add(post);
        }
        return ok("Feedback awarded");
    }

    /**
     * The awards the account may see in the class within TimeSlot (this_year, this_month or
     * this_week), for StudentID if given, newest first.
     */
    List<Store.WallPost> awards(Request request, Store.User user) {
        Store.SchoolClass schoolClass = messenger.memberClass(request, user);
        int field = "this_year".equals(request.str("TimeSlot")) ? Calendar.YEAR : "this_month".equals(request.str("TimeSlot"))
                ? Calendar.MONTH : "this_week".equals(request.str("TimeSlot")) ? Calendar.WEEK_OF_YEAR : -1;
        if (field < 0) {
            throw new Failure(400, "No such time slot.");
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        List<Store.WallPost> awards = new ArrayList<>();
        for (int i = store.wallPosts.size() - 1; i >= 0; i--) {
            Store.WallPost post = store.wallPosts.get(i);
            then.setTimeInMillis(post.time);
            if ("feedback".equals(post.type) && post.classId == schoolClass.id && sees(post, user, MessengerApi.asTeacher(request, user))
                    && (!request.has("StudentID") || String.valueOf(post.students.get(0)).equals(request.str("StudentID")))
                    && then.get(Calendar.YEAR) == now.get(Calendar.YEAR) && then.get(field) == now.get(field)) {
                awards.add(post);
            }
        }
        return awards;
    }

    /**
     * The shares of good work and need-attention awards, in percent.
     */
    JsonObject feedbackShares(Request request) {
        List<Store.WallPost> awards = awards(request, messenger.user(request));
        int positive = 0;
        for (Store.WallPost post : awards) {
            Store.FeedbackType type = store.feedbackType(post.feedbackId);
            positive += type != null && "positive".equals(type.type) ? 1 : 0;
        }
        int share = awards.isEmpty() ? 0 : Math.round(100f * positive / awards.size());
        JsonArray rows = new JsonArray();
        for (String kind : new String[]{"positive", "negative"}) {
            JsonObject item = new JsonObject();
            item.addProperty("type", kind);
            item.addProperty("percentage", awards.isEmpty() ? 0 : "positive".equals(kind) ? share : 100 - share);
            rows.add(item);
        }
        return ok(rows);
    }

    JsonObject feedbackHistory(Request request) {
        Store.User user = messenger.user(request);
        List<JsonObject> rows = new ArrayList<>();
        for (Store.WallPost post : awards(request, user)) {
            rows.add(messenger.postItem(request, post, user, MessengerApi.asTeacher(request, user)));
        }
        return ok(MessengerApi.page(request, rows, "No feedback yet."));
    }

    /**
     * The class's students by the points they were awarded, most first.
     */
    JsonObject leaderboard(Request request) {
        Store.SchoolClass schoolClass = messenger.taughtClass(request, messenger.teacher(request));
        List<Store.Student> students = new ArrayList<>();
        for (Store.Student student : store.students) {
            if (student.classId == schoolClass.id) {
                students.add(student);
            }
        }
        students.sort(Comparator.comparing((Store.Student student) -> -store.score(student)).thenComparing(student -> student.name));
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Student student : students) {
            rows.add(messenger.studentItem(student));
        }
        return ok(MessengerApi.page(request, rows, "No student in this class yet."));
    }

    /**
     * A teacher of the student's class, or the student's parent, changes the picture.
     */
    JsonObject studentPicture(Request request) {
        Store.User user = messenger.user(request);
        Store.Student student = MessengerApi.asTeacher(request, user) ? messenger.taughtStudent(request, user)
                : MessengerParentApi.child(store, request.str("StudentID"), user);
        student.photo = messenger.picture(request, "profile_pic", student.photo);
        JsonObject data = new JsonObject();
        data.addProperty("ProfilePic", student.photo);
        return ok(data);
    }

    // ---- Notifications ----

    /**
     * What the account was told about, newest first: for a teacher, in the classes they teach with
     * notifications on; for a parent, in their children's classes. ClassID and StudentID narrow it.
     */
    List<JsonObject> notices(Request request, Store.User user, boolean asTeacher) {
        if (asTeacher && request.has("ClassID")) {
            messenger.taughtClass(request, user);
        }
        return notices(user, asTeacher, request.str("ClassID"), request.str("StudentID"));
    }

    /**
     * As above, narrowed to the class and student of these ids ("" for all). A parent is not told
     * about a child whose notifications they turned off, and is told when a ride of the child's
     * bus route starts.
     */
    List<JsonObject> notices(Store.User user, boolean asTeacher, String classId, String studentIdOnly) {
        String account = Store.account(user, asTeacher);
        List<Store.Student> children = new ArrayList<>();
        List<Store.SchoolClass> classes = new ArrayList<>();
        for (Store.SchoolClass schoolClass : store.classes) {
            Store.CoTeacher coTeacher = messenger.coTeacherOf(schoolClass, user);
            boolean teaches = schoolClass.teacherId == user.teacherId && "1".equals(schoolClass.notification)
                    || coTeacher != null && "1".equals(coTeacher.notification);
            if ((classId.isEmpty() || classId.equals(String.valueOf(schoolClass.id))) && (asTeacher ? teaches
                    : !children(user, schoolClass.id).isEmpty())) {
                classes.add(schoolClass);
            }
        }
        for (Store.Student child : asTeacher ? new ArrayList<Store.Student>() : children(user, 0)) {
            if ((studentIdOnly.isEmpty() || studentIdOnly.equals(String.valueOf(child.id))) && "1".equals(store.details(child).notification)) {
                children.add(child);
            }
        }
        List<Object[]> found = new ArrayList<>();
        for (Store.SchoolClass schoolClass : classes) {
            String studentId = "";
            for (Store.Student child : children) {
                studentId = child.classId == schoolClass.id && studentId.isEmpty() ? String.valueOf(child.id) : studentId;
            }
            if (!asTeacher && studentId.isEmpty()) {
                continue;
            }
            for (Store.WallPost post : store.wallPosts) {
                if (post.classId != schoolClass.id) {
                    continue;
                }
                boolean own = author(post).equals(account);
                Store.User poster = "1".equals(post.authorType) ? store.byTeacherId(post.authorId) : store.byAccount(author(post));
                if (!own && messenger.visible(post, user, asTeacher, studentId)) {
                    if ("feedback".equals(post.type)) {
                        Store.Student student = store.studentById(String.valueOf(post.students.get(0)));
                        Store.FeedbackType type = store.feedbackType(post.feedbackId);
                        found.add(notice("feedback", post.id, "", (student == null ? "" : student.name) + " got "
                                + (type == null ? "feedback" : type.name), poster, post.time, schoolClass, studentId));
                    } else {
                        found.add(notice("message", post.id, "", (poster == null ? "" : poster.name) + " posted: "
                                + (post.text.isEmpty() ? "a file" : post.text), poster, post.time, schoolClass, studentId));
                    }
                }
                if (own) {
                    for (java.util.Map.Entry<String, Long> like : post.likes.entrySet()) {
                        if (!like.getKey().equals(account)) {
                            Store.User liker = store.byAccount(like.getKey());
                            found.add(notice("like", post.id, "", (liker == null ? "" : liker.name) + " liked your post", liker,
                                    like.getValue(), schoolClass, studentId));
                        }
                    }
                    for (Store.Reply reply : post.replies) {
                        if (!reply.account.equals(account)) {
                            Store.User replier = store.byAccount(reply.account);
                            found.add(notice("reply", post.id, String.valueOf(reply.id), (replier == null ? "" : replier.name)
                                    + " replied: " + reply.text, replier, reply.time, schoolClass, studentId));
                        }
                    }
                }
            }
            for (Store.ClassEvent event : store.events) {
                if (event.classId == schoolClass.id && !event.account.equals(account)
                        && (asTeacher || event.studentId.isEmpty() || event.studentId.equals(studentId))) {
                    found.add(notice("event", event.id, "", "New event: " + event.title, store.byAccount(event.account), event.time,
                            schoolClass, studentId));
                }
            }
            for (Store.Ride ride : store.rides) {
                Store.BusRoute route = store.routeById(String.valueOf(ride.routeId));
                if (!asTeacher && route != null && route.students.contains(Integer.parseInt(studentId))) {
                    Object[] notice = notice("bus_tracking", ride.id, "", "The school bus has started its ride", null,
                            ride.reachedAt.get(0), schoolClass, studentId);
                    ((JsonObject) notice[1]).addProperty("route_id", String.valueOf(route.id));
                    ((JsonObject) notice[1]).addProperty("ride_id", String.valueOf(ride.id));
                    found.add(notice);
                }
            }
        }
        found.sort(Comparator.comparing((Object[] notice) -> -(Long) notice[0]));
        List<JsonObject> rows = new ArrayList<>();
        for (Object[] notice : found) {
            JsonObject item = (JsonObject) notice[1];
            long readAt = 0;
            for (String key : new String[]{item.get("ClassID").getAsString() + "|" + item.get("StudentID").getAsString(),
                    item.get("ClassID").getAsString() + "|", "|" + item.get("StudentID").getAsString(), "|"}) {
                readAt = Math.max(readAt, store.noticesReadAt.getOrDefault(account + "|" + key, 0L));
            }
            item.addProperty("read", (Long) notice[0] <= readAt ? "1" : "0");
            rows.add(item);
        }
        return rows;
    }

    static Object[] notice(String type, int id, String replyId, String message, Store.User actor, long time,
                           Store.SchoolClass schoolClass, String studentId) {
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        item.addProperty("post_id", String.valueOf(id));
        item.addProperty("reply_id", replyId);
        item.addProperty("message", message);
        item.addProperty("ClassID", String.valueOf(schoolClass.id));
        item.addProperty("ClassName", schoolClass.name);
        item.addProperty("ProfilePic", actor == null ? "" : actor.pic);
        item.addProperty("timeAgo", MessengerApi.timeAgo(time));
        item.addProperty("StudentID", studentId);
        item.addProperty("route_id", "");
        item.addProperty("ride_id", "");
        return new Object[]{time, item};
    }

    /**
     * A page of the account's notifications, with the number not yet read as NotificationCount.
     */
    JsonObject notifications(Request request) {
        Store.User user = messenger.user(request);
        List<JsonObject> rows = notices(request, user, MessengerApi.asTeacher(request, user));
        int unread = 0;
        for (JsonObject row : rows) {
            unread += "0".equals(row.get("read").getAsString()) ? 1 : 0;
        }
        JsonObject answer = ok(MessengerApi.page(request, rows, "No notifications yet."));
        answer.addProperty("NotificationCount", unread);
        return answer;
    }

    JsonObject readNotifications(Request request) {
        Store.User user = messenger.user(request);
        if (MessengerApi.asTeacher(request, user) && request.has("ClassID")) {
            messenger.taughtClass(request, user);
        }
        store.noticesReadAt.put(Store.account(user, MessengerApi.asTeacher(request, user)) + "|" + request.str("ClassID") + "|"
                + request.str("StudentID"), Store.now());
        return ok("Notifications read");
    }

    /**
     * Each class the teacher teaches, with whether its notifications reach them.
     */
    JsonObject classNotifications(Request request) {
        Store.User user = messenger.teacher(request);
        JsonArray rows = new JsonArray();
        for (Store.SchoolClass schoolClass : store.classes) {
            Store.CoTeacher coTeacher = messenger.coTeacherOf(schoolClass, user);
            if (schoolClass.teacherId == user.teacherId || coTeacher != null) {
                JsonObject item = new JsonObject();
                item.addProperty("ClassID", String.valueOf(schoolClass.id));
                item.addProperty("Type", schoolClass.teacherId == user.teacherId ? "Class Teacher" : "Co-Teacher");
                item.addProperty("ClassName", schoolClass.name);
                item.addProperty("ClassIcon", schoolClass.icon);
                item.addProperty("notification", schoolClass.teacherId == user.teacherId ? schoolClass.notification : coTeacher.notification);
                rows.add(item);
            }
        }
        return ok(rows);
    }

    JsonObject updateClassNotification(Request request) {
        Store.User user = messenger.teacher(request);
        Store.SchoolClass schoolClass = messenger.taughtClass(request, user);
        if (!request.str("Notification").matches("[01]")) {
            throw new Failure(400, "Please turn the notifications on or off.");
        }
        if (schoolClass.teacherId == user.teacherId) {
            schoolClass.notification = request.str("Notification");
        } else {
            messenger.coTeacherOf(schoolClass, user).notification = request.str("Notification");
        }
        return ok("Notification setting saved");
    }
}
