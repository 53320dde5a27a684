package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.ToIntFunction;

/**
 * The backend stand-in's memory: the users, each with the tokens the login server gave out for the
 * modules they use. The APIs keep their own module data beside it.
 */
public class Store {
    /**
     * Lowest app version that needs no update; an older app is asked to update.
     */
    public String minimumVersion = "0";
    public final List<User> users = new ArrayList<>();
    private int lastId = 100;

    /**
     * A person known by phone number: their profile, login token and module accounts.
     */
    public static class User {
        public int id;
        public String phone = "";
        public String countryCode = "+91";
        public String name = "";
        public String email = "";
        public String bio = "";
        public String pic = "";
        public String city = "";
        public String state = "";
        public String country = "";
        public String locality = "";
        public String latLong = "";
        public String password = "";
        public String loginToken = "";
        public String isMessenger = "0";
        public String isCommunity = "0";
        public String isLearning = "0";
        /** "1" teacher or "2" parent: the messenger account in use. */
        public String userType = "1";
        public int teacherId;
        public String teacherToken = "";
        public int parentId;
        public String parentToken = "";
        public int communityUserId;
        public String communityToken = "";
        public int learningUserId;
        public String learningToken = "";
        public String pushMessenger = "1";
        public String pushCommunity = "1";
        public String pushLearning = "1";
        /** The referral code and medium the app sent at login. */
        public String referrer = "";
        public String referralMedium = "";

        public String messengerToken() {
            return "2".equals(userType) ? parentToken : teacherToken;
        }

        public int messengerId() {
            return "2".equals(userType) ? parentId : teacherId;
        }
    }

    private static long lastTime;

    /**
     * The time now in milliseconds, later than any it gave before, so that things done one after
     * the other keep their order even within one millisecond.
     */
    public static synchronized long now() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return lastTime;
    }

    public int nextId() {
        return ++lastId;
    }

    public static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * A new user with the next id, added to the store.
     */
    public User addUser(String countryCode, String phone, String name) {
        User user = new User();
        user.id = nextId();
        user.countryCode = countryCode;
        user.phone = phone;
        user.name = name;
        users.add(user);
        return user;
    }

    public User byPhone(String phone) {
        for (User user : users) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /**
     * The user whose token this is, for the login, messenger, community or learning server.
     */
    public User byToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User user : users) {
            if (token.equals(user.loginToken) || token.equals(user.teacherToken) || token.equals(user.parentToken)
                    || token.equals(user.communityToken) || token.equals(user.learningToken)) {
                return user;
            }
        }
        return null;
    }

    /**
     * The session object the app keeps (SessionValues), for this user.
     */
    public JsonObject session(User user) {
        JsonObject session = new JsonObject();
        session.addProperty("UserId", user.id);
        session.addProperty("UserName", user.name);
        session.addProperty("UserPhone", user.phone);
        session.addProperty("UserCountryCode", user.countryCode);
        session.addProperty("UserEmail", user.email);
        session.addProperty("UserBio", user.bio);
        session.addProperty("UserPic", user.pic);
        session.addProperty("UserCity", user.city);
        session.addProperty("UserState", user.state);
        session.addProperty("UserCountry", user.country);
        session.addProperty("UserLocality", user.locality);
        session.addProperty("UserLatLong", user.latLong);
        session.addProperty("EmailVerified", 0);
        session.addProperty("LoginToken", user.loginToken);
        session.addProperty("IsMessenger", user.isMessenger);
        session.addProperty("IsCommunity", user.isCommunity);
        session.addProperty("IsLearning", user.isLearning);
        session.addProperty("UserType", user.userType);
        session.addProperty("MessengerId", user.messengerId());
        session.addProperty("MessengerToken", user.messengerToken());
        session.addProperty("HaveMultipleAccount", user.teacherId != 0 && user.parentId != 0 ? 1 : 0);
        session.addProperty("CommunityUserId", user.communityUserId);
        session.addProperty("CommunityToken", user.communityToken);
        session.addProperty("LearningUserId", user.learningUserId);
        session.addProperty("LearningToken", user.learningToken);
        session.addProperty("PushMessenger", user.pushMessenger);
        session.addProperty("PushCommunity", user.pushCommunity);
        session.addProperty("PushLearning", user.pushLearning);
        return session;
    }

    /**
     * The account area: each user's device push token, their pending number change, the photos
     * they uploaded (by the name their picture is known by) and the ratings sent.
     */
    public final Map<Integer, String> pushTokens = new HashMap<>();
    public final Map<Integer, NumberChange> numberChanges = new HashMap<>();
    public final Map<String, byte[]> photos = new HashMap<>();
    public final List<Feedback> feedbacks = new ArrayList<>();

    /**
     * A new number waiting for its code; verified once the code was right but the user has still
     * to say which account moves.
     */
    public static class NumberChange {
        public String phone;
        public String otp;
        public boolean verified;
    }

    public static class Feedback {
        public int userId;
        public float rating;
        public String text;
    }

    /**
     * The one-time password last texted to each phone number, until it is used.
     */
    public final Map<String, String> otps = new HashMap<>();

    /**
     * Parents' requests that the school add their child (api_add_child): ChildName, ChildClass,
     * SchoolName, ParentPhone, Lang.
     */
    public final List<JsonObject> childRequests = new ArrayList<>();

    /**
     * The learning server's catalogue of categories, activities and books (LearningApi).
     */
    public final LearningCatalogue catalogue = new LearningCatalogue();
    public final List<Subscription> subscriptions = new ArrayList<>();
    public final List<SharedWork> sharedWorks = new ArrayList<>();

    /**
     * A learning subscription: one child of a learning user on one package, with the child's
     * progress. Items are named "activity:11" or "library:21" in bookmarks and completed.
     */
    public static class Subscription {
        public String id;
        public User user;
        public int childId;
        public String childName = "";
        public String childPic = "";
        public String packageName = "";
        public String packageType = "1";
        /** A pro subscription studies the items restricted to "PAID". */
        public boolean pro;
        public int day = 1;
        public int week = 1;
        public final Set<String> bookmarks = new LinkedHashSet<>();
        public final Set<String> completed = new LinkedHashSet<>();
        /** Ratings given on completing an item: Kind (feedback, interest, performance), Feedback, FeedbackText, Type, TypeId. */
        public final List<JsonObject> ratings = new ArrayList<>();
        /** How many times the day plan has been shuffled. */
        public int planShift;
        public boolean announcementSeen;
        /** When it started, and the day each item was completed (streaks). */
        public java.time.LocalDate startedOn = java.time.LocalDate.now();
        public final Map<String, java.time.LocalDate> completedOn = new HashMap<>();
        /**
         * What was paid for it: "FREE" for a trial, "PAID" for a captured payment, else "UNPAID";
         * and the last day it runs.
         */
        public String paymentStatus = "UNPAID";
        public java.time.LocalDate validThru = java.time.LocalDate.now().plusYears(1);
        public String orderId = "";
        /** The live classes' batch the child is in, for a live package. */
        public Batch batch;
        /** Notifications the learning server sent about it (LearningNotificationModel). */
        public final List<JsonObject> notifications = new ArrayList<>();
    }

    /**
     * A photo of a child's work, shared on an activity or book of a subscription.
     */
    public static class SharedWork {
        public String subscriptionId;
        public String itemType;
        public String itemId;
        public String image;
    }

    /**
     * A new subscription of the user for a child, on a package, added to the store.
     */
    public Subscription addSubscription(User user, String childName, String packageName) {
        Subscription subscription = new Subscription();
        subscription.id = String.valueOf(nextId());
        subscription.user = user;
        subscription.childId = nextId();
        subscription.childName = childName;
        subscription.packageName = packageName;
        subscriptions.add(subscription);
        return subscription;
    }

    // ---- Community (CommunityApi): members, posts, comments, topics, children, uploads ----

    public final List<Member> members = new ArrayList<>();
    public final List<Post> posts = new ArrayList<>();
    public final List<Tag> tags = new ArrayList<>();
    public final List<Child> children = new ArrayList<>();
    /** Files uploaded to the community server, by the name it gave them (served under media/). */
    public final Map<String, byte[]> communityMedia = new HashMap<>();
    /** The one-time password each phone last logged in with, which completing a profile repeats. */
    public final Map<String, String> verifiedOtps = new HashMap<>();

    /**
     * A user's community profile: the alias others find them by, a badge, the members and topics
     * they follow, and what the community told them (type, message, picture, post id and alias,
     * and when, in milliseconds).
     */
    public static class Member {
        public User user;
        public String alias = "";
        public String badge = "";
        public final Set<Member> following = new LinkedHashSet<>();
        public final Set<Tag> topics = new LinkedHashSet<>();
        public final List<String[]> notices = new ArrayList<>();
    }

    /**
     * A community post. learningType/learningId name the learning item it shares, if any;
     * subscriptionId the subscription wall it was posted on.
     */
    public static class Post {
        public int id;
        public String alias = "";
        public Member author;
        public String content = "";
        public boolean anonymous;
        public String type = "";
        public String subscriptionId = "";
        public String learningType = "";
        public String learningId = "";
        public String date = "";
        public final List<String> media = new ArrayList<>();
        public final List<Tag> tags = new ArrayList<>();
        public final Set<Member> likes = new LinkedHashSet<>();
        public final Set<Member> savers = new LinkedHashSet<>();
        public final Set<Member> reporters = new LinkedHashSet<>();
        public final List<Comment> comments = new ArrayList<>();
    }

    public static class Comment {
        public int id;
        public Member author;
        public String content = "";
        public String date = "";
        public final Set<Member> likes = new LinkedHashSet<>();
        public final Set<Member> reporters = new LinkedHashSet<>();
    }

    /**
     * A topic posts are tagged with.
     */
    public static class Tag {
        public int id;
        public String title = "";
        public String date = "";
    }

    public static class Child {
        public int id;
        public Member parent;
        public String name = "";
        public String dob = "";
        public String gender = "";
        public String className = "";
    }

    /**
     * The user's community profile, made the first time the community server sees them.
     */
    public Member member(User user) {
        for (Member member : members) {
            if (member.user == user) {
                return member;
            }
        }
        Member member = new Member();
        member.user = user;
        if (user.communityUserId == 0) {
            user.communityUserId = nextId();
        }
        member.alias = "member-" + user.communityUserId;
        members.add(member);
        return member;
    }

    public Member memberByIdOrAlias(String key) {
        for (Member member : members) {
            if (key.equals(member.alias) || key.equals(String.valueOf(member.user.communityUserId))) {
                return member;
            }
        }
        return null;
    }

    public Tag tag(String title) {
        for (Tag tag : tags) {
            if (tag.title.equalsIgnoreCase(title)) {
                return tag;
            }
        }
        Tag tag = new Tag();
        tag.id = nextId();
        tag.title = title;
        tags.add(tag);
        return tag;
    }

    // ---- Messenger: classes, students, co-teachers and posts ----

    /**
     * The grades a class can be of: id and name.
     */
    public final List<String[]> grades = new ArrayList<>(Arrays.asList(new String[][]{{"1", "Nursery"},
            {"2", "LKG"}, {"3", "UKG"}, {"4", "Class 1"}, {"5", "Class 2"}, {"6", "Class 3"}, {"7", "Class 4"},
            {"8", "Class 5"}, {"9", "Class 6"}, {"10", "Class 7"}, {"11", "Class 8"}, {"12", "Class 9"},
            {"13", "Class 10"}, {"14", "Class 11"}, {"15", "Class 12"}}));
    public final List<SchoolClass> classes = new ArrayList<>();
    public final List<Student> students = new ArrayList<>();
    public final List<CoTeacher> coTeachers = new ArrayList<>();
    public final List<WallPost> wallPosts = new ArrayList<>();
    public final List<RemoveRequest> removeRequests = new ArrayList<>();
    /**
     * Uploaded files by the name the stand-in gave them; the messenger serves them back under
     * files/{name}.
     */
    public final Map<String, StoredFile> files = new LinkedHashMap<>();

    /**
     * A class, made by its class teacher (teacherId is that user's teacher id), with its settings.
     */
    public static class SchoolClass {
        public int id;
        public int teacherId;
        public String name = "";
        public String gradeId = "";
        public String section = "";
        /** URL of the class icon, or "". */
        public String icon = "";
        public String headerColor = "#000000";
        public String backgroundColor = "#FFFFFF";
        /** How the class teacher is shown in this class, and the subject they teach in it. */
        public String teacherName = "";
        public String subject = "";
        public String repliesOnFeedback = "1";
        public String repliesOnMessages = "1";
        public String notification = "1";
        public String parentMessage = "1";
    }

    /**
     * A student of a class. The parent is known by phone: the student has joined once a parent
     * account holds that number (see isJoined), and is pending until then.
     */
    public static class Student {
        public int id;
        public int classId;
        public String name = "";
        public String parentPhone = "";
        /** URL of the photo, or "". */
        public String photo = "";
        /** How many times the parent was invited (added, then re-invited). */
        public int invites;
    }

    /**
     * A co-teacher of a class, known by phone: active once a teacher account holds that number
     * (see isActive), inactive until then. Its id is the TeacherID the app sends for it.
     */
    public static class CoTeacher {
        public int id;
        public int classId;
        public String phone = "";
        public String name = "";
        public String subject = "";
        public String notification = "1";
        public String parentMessage = "1";
        public int invites;
    }

    /**
     * A message on a class wall. It goes to the whole class, or to the chosen students, or to one
     * teacher (teacherId: a class teacher's teacher id or a co-teacher's id). The author is a
     * teacher (authorType "1") or a parent ("2"), by their messenger id.
     */
    public static class WallPost {
        public int id;
        public int classId;
        public int authorId;
        public String authorType = "1";
        /** "post", or "feedback" for an award. */
        public String type = "post";
        public String text = "";
        public String allowReplies = "1";
        public final List<Integer> students = new ArrayList<>();
        public int teacherId;
        /** Names of the attached files in files. */
        public final List<String> attachments = new ArrayList<>();
        public long time = now();
        /** Who liked the post and who has seen it, by account (see account()), with the time. */
        public final Map<String, Long> likes = new LinkedHashMap<>();
        public final Map<String, Long> viewers = new LinkedHashMap<>();
        public final List<Reply> replies = new ArrayList<>();
        /** The accounts that reported the post. */
        public final Set<String> reporters = new LinkedHashSet<>();
        /** For an award ("feedback"): the id of the feedback type given. */
        public int feedbackId;
    }

    /**
     * A teacher's request to be taken off a class, with the reason (1-based, as the app lists them).
     */
    public static class RemoveRequest {
        public int classId;
        public int teacherId;
        public String reasonId = "";
    }

    /**
     * An uploaded file: the name it came with and its bytes.
     */
    public static class StoredFile {
        public String originalName = "";
        public byte[] bytes = new byte[0];
    }

    // ---- Messenger: replies, attendance, events, feedback types, notifications (MessengerClassApi) ----

    /**
     * Attendance marked, 0 absent or 1 present, by "classId/yyyy-MM-dd/studentId".
     */
    public final Map<String, Integer> attendance = new HashMap<>();
    public final List<ClassEvent> events = new ArrayList<>();
    public final List<FeedbackType> feedbackTypes = new ArrayList<>();
    /**
     * When each account last marked its notifications read, by "account|classId|studentId" (an
     * empty id stands for all).
     */
    public final Map<String, Long> noticesReadAt = new HashMap<>();

    /**
     * A reply to a post, by an account.
     */
    public static class Reply {
        public int id;
        public String account = "";
        public String text = "";
        public long time = now();
        public final Set<String> reporters = new LinkedHashSet<>();
    }

    /**
     * An event on a class's calendar, made by a teacher's account; for one student when studentId
     * is set. Dates are yyyy/MM/dd and times HH:mm:ss, as the app sends them.
     */
    public static class ClassEvent {
        public int id;
        public int classId;
        public String account = "";
        public String title = "";
        public String description = "";
        public String location = "";
        public String type = "";
        public String startDate = "";
        public String endDate = "";
        public String startTime = "";
        public String endTime = "";
        public String studentId = "";
        public long time = now();
    }

    /**
     * A kind of feedback a class's teachers award: "positive" (good work, points 0 or more) or
     * "negative" (needs attention, points 0 or less).
     */
    public static class FeedbackType {
        public int id;
        public int classId;
        public String name = "";
        public String type = "positive";
        public int point;
        public String icon = "";
        public boolean deleted;
    }

    /**
     * A messenger account: "1:" and the teacher id, or "2:" and the parent id.
     */
    public static String account(User user, boolean asTeacher) {
        return asTeacher ? "1:" + user.teacherId : "2:" + user.parentId;
    }

    public User byAccount(String account) {
        for (User user : users) {
            if (account.equals("1:" + user.teacherId) && user.teacherId != 0 || account.equals("2:" + user.parentId) && user.parentId != 0) {
                return user;
            }
        }
        return null;
    }

    /**
     * The item of the list whose id, as the app sends it (text), is the one given; null if none.
     */
    private static <T> T byId(List<T> items, String id, ToIntFunction<T> idOf) {
        for (T item : items) {
            if (String.valueOf(idOf.applyAsInt(item)).equals(id)) {
                return item;
            }
        }
        return null;
    }

    public WallPost postById(String id) {
        return byId(wallPosts, id, post -> post.id);
    }

    public FeedbackType feedbackType(int id) {
        return byId(feedbackTypes, String.valueOf(id), type -> type.id);
    }

    /**
     * The sum of the points a student was awarded.
     */
    public int score(Student student) {
        int score = 0;
        for (WallPost post : wallPosts) {
            FeedbackType type = feedbackType(post.feedbackId);
            if ("feedback".equals(post.type) && post.students.contains(student.id) && type != null) {
                score += type.point;
            }
        }
        return score;
    }

    public SchoolClass classById(String id) {
        return byId(classes, id, schoolClass -> schoolClass.id);
    }

    public Student studentById(String id) {
        return byId(students, id, student -> student.id);
    }

    public CoTeacher coTeacherById(String id) {
        return byId(coTeachers, id, coTeacher -> coTeacher.id);
    }

    public User byTeacherId(int teacherId) {
        for (User user : users) {
            if (teacherId != 0 && user.teacherId == teacherId) {
                return user;
            }
        }
        return null;
    }

    public boolean isJoined(Student student) {
        User parent = byPhone(student.parentPhone);
        return parent != null && parent.parentId != 0;
    }

    public boolean isActive(CoTeacher coTeacher) {
        User teacher = byPhone(coTeacher.phone);
        return teacher != null && teacher.teacherId != 0;
    }

    /**
     * The children a user signed up for learning, by the login server.
     */
    public final List<LearningChild> learningChildren = new ArrayList<>();

    public static class LearningChild {
        public int id;
        public User user;
        public String name = "";
        public String dob = "";
        public String gender = "BOY";
        public String childClass = "";
        public String pic = "";
    }

    public LearningChild addLearningChild(User user, String name) {
        LearningChild child = new LearningChild();
        child.id = nextId();
        child.user = user;
        child.name = name;
        learningChildren.add(child);
        return child;
    }

    /**
     * A batch of live classes: its sessions (by the session details' keys) in time order.
     */
    public static class Batch {
        public String name;
        public String duration;
        public final List<JsonObject> sessions = new ArrayList<>();
    }

    /**
     * The learning server's packages, coupons and carts, and its batch of live classes.
     */
    public final LearningShop shop = new LearningShop();

    // ---- Messenger, parent: children's details, schools, bus routes and rides (MessengerParentApi) ----

    /**
     * What the parent keeps about each child, by student id.
     */
    public final Map<Integer, ChildDetails> childDetails = new HashMap<>();
    public final List<ChildRemoveRequest> childRemoveRequests = new ArrayList<>();
    public final List<School> schools = new ArrayList<>();
    public final List<BusRoute> routes = new ArrayList<>();
    public final List<Ride> rides = new ArrayList<>();

    /**
     * A child's birth date (yyyy-MM-dd), blood group, bus stop ("lat,lng" and its address), and
     * whether the parent is notified about the child ("1") or not.
     */
    public static class ChildDetails {
        public String dob = "";
        public String bloodGroup = "";
        public String stopLatLong = "";
        public String stopAddress = "";
        public String notification = "1";
    }

    public ChildDetails details(Student student) {
        return childDetails.computeIfAbsent(student.id, id -> new ChildDetails());
    }

    /**
     * A parent's request that their child be taken off a class, with the reason (1-based).
     */
    public static class ChildRemoveRequest {
        public int studentId;
        public int classId;
        public int parentId;
        public String reasonId = "";
    }

    /**
     * A school: its classes, and whom parents call for help.
     */
    public static class School {
        public String name = "";
        public String branch = "";
        public String supportName = "";
        public String supportNumber = "";
        public final Set<Integer> classIds = new LinkedHashSet<>();
    }

    public School schoolOf(int classId) {
        for (School school : schools) {
            if (school.classIds.contains(classId)) {
                return school;
            }
        }
        return null;
    }

    /**
     * A school bus route: where the school is ("lat,lng"), its stops in the order the bus drives
     * them, and the students who ride it.
     */
    public static class BusRoute {
        public int id;
        public String schoolLatLong = "";
        public final List<String> stops = new ArrayList<>();
        public final Set<Integer> students = new LinkedHashSet<>();
    }

    /**
     * A ride of a route: when the bus reached each stop so far, from the first. It has ended once
     * it reached the last stop.
     */
    public static class Ride {
        public int id;
        public int routeId;
        public final List<Long> reachedAt = new ArrayList<>();
    }

    public BusRoute routeById(String id) {
        return byId(routes, id, route -> route.id);
    }

    public BusRoute routeOf(Student student) {
        for (BusRoute route : routes) {
            if (route.students.contains(student.id)) {
                return route;
            }
        }
        return null;
    }
}
