/*
 * Maps each messenger path to a handler in the constructor; every handler finds the caller from
 * the token and throws a Failure with a status code when the caller lacks the needed role. The
 * roles are any user, teacher, class teacher, active co-teacher, or parent of a student in the
 * class. Handlers read and change the shared lists in Store directly, so removing a class also
 * drops its students, co-teachers and posts. Walls scan posts from last to first, keep those the
 * viewer may see and that belong on the chosen wall, page them, and record the served posts as
 * viewed.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The messenger server's API (ApiClient's default client, /messenger/): classes, students,
 * teachers, posts and the rest of the school messenger. The app sends the messenger token as it is
 * in the Authorization header and again as sessionKey in the body.
 *
 * A list answers a page of ten (the app's ConfigApp.PAGE_LIMIT_SERVER); an empty first page
 * answers 501 and a page past the end 504. Uploaded files are kept in the store and served back
 * under files/{name}.
 */
public class MessengerApi extends Api {
    static final int PAGE = 10;

    public MessengerApi(Store store) {
        super(store);
        on("GET", "files/", this::file);
        on("POST", "get_classlist", this::classList);
        on("POST", "get_class_grade", this::grades);
        on("POST", "create_class", this::createClass);
        on("POST", "class_detail", this::classDetail);
        on("POST", "manage_reply", this::manageReply);
        on("POST", "get_co_teacher_req", this::coTeacherSettings);
        on("POST", "remove_class", this::removeClass);
        on("POST", "saveTeacherRemoveRequest", this::teacherRemoveRequest);
        on("POST", "update_class_icon", this::updateClassIcon);
        on("POST", "get_student", this::studentList);
        on("POST", "student_list", this::studentList);
        on("POST", "add_student", this::addStudent);
        on("POST", "change_student_phone_number", this::changeStudentPhone);
        on("POST", "student_change_number", this::changeStudentPhone);
        on("POST", "remove_student", this::removeStudent);
        on("POST", "student_resend_message", this::resendStudent);
        on("POST", "get_co_teacher_list", this::coTeacherList);
        on("POST", "student_teacher_list", this::classTeachers);
        on("POST", "add_co_teacher", this::addCoTeacher);
        on("POST", "remove_coteacher", this::removeCoTeacher);
        on("POST", "co_teacher_resend", this::resendCoTeacher);
        on("POST", "post_image_upload", this::uploadPostFile);
        on("POST", "post_submit", this::submitPost);
        on("POST", "get_wall", this::wall);
    }

    static String token(Request request) {
        return request.auth.isEmpty() ? request.str("sessionKey") : request.auth;
    }

    /**
     * The user whose teacher or parent messenger token the call carries; 512 for any other.
     */
    Store.User user(Request request) {
        String token = token(request);
        Store.User user = store.byToken(token);
        if (user == null || !(token.equals(user.teacherToken) || token.equals(user.parentToken))) {
            throw new Failure(512, "Your session has ended. Please log in again.");
        }
        return user;
    }

    static boolean asTeacher(Request request, Store.User user) {
        return token(request).equals(user.teacherToken);
    }

    /**
     * The user of a teacher's messenger token; 403 for a parent's.
     */
    Store.User teacher(Request request) {
        Store.User user = user(request);
        if (!asTeacher(request, user)) {
            throw new Failure(403, "Only a teacher can do this.");
        }
        return user;
    }

    /**
     * The teacher's active co-teacher entry in the class, or null.
     */
    Store.CoTeacher coTeacherOf(Store.SchoolClass schoolClass, Store.User teacher) {
        for (Store.CoTeacher coTeacher : store.coTeachers) {
            if (coTeacher.classId == schoolClass.id && coTeacher.phone.equals(teacher.phone) && store.isActive(coTeacher)) {
                return coTeacher;
            }
        }
        return null;
    }

    /**
     * A class the teacher teaches, as its class teacher or an active co-teacher.
     */
    Store.SchoolClass taughtClass(String classId, Store.User teacher) {
        Store.SchoolClass schoolClass = store.classById(classId);
        if (schoolClass == null) {
            throw new Failure(404, "No such class.");
        }
        if (schoolClass.teacherId != teacher.teacherId && coTeacherOf(schoolClass, teacher) == null) {
            throw new Failure(403, "You do not teach this class.");
        }
        return schoolClass;
    }

    Store.SchoolClass taughtClass(Request request, Store.User teacher) {
        return taughtClass(request.has("ClassID") ? request.str("ClassID") : request.str("classId"), teacher);
    }

    /**
     * A class only its class teacher may change.
     */
    Store.SchoolClass ownClass(String classId, Store.User teacher) {
        Store.SchoolClass schoolClass = taughtClass(classId, teacher);
        if (schoolClass.teacherId != teacher.teacherId) {
            throw new Failure(403, "Only the class teacher can do this.");
        }
        return schoolClass;
    }

    /**
     * A class the user belongs to: as a teacher, or as the parent of one of its students.
     */
    Store.SchoolClass memberClass(Request request, Store.User user) {
        if (asTeacher(request, user)) {
            return taughtClass(request, user);
        }
        Store.SchoolClass schoolClass = store.classById(request.str("ClassID"));
        for (Store.Student student : store.students) {
            if (schoolClass != null && student.classId == schoolClass.id && student.parentPhone.equals(user.phone)) {
                return schoolClass;
            }
        }
        throw new Failure(403, "You are not in this class.");
    }

    Store.Student taughtStudent(Request request, Store.User teacher) {
        Store.Student student = store.studentById(request.has("StudentID") ? request.str("StudentID") : request.str("studentId"));
        if (student == null) {
            throw new Failure(404, "No such student.");
        }
        taughtClass(String.valueOf(student.classId), teacher);
        return student;
    }

    Store.CoTeacher ownCoTeacher(Request request, Store.User teacher) {
        Store.CoTeacher coTeacher = store.coTeacherById(request.str("TeacherID"));
        if (coTeacher == null) {
            throw new Failure(404, "No such teacher.");
        }
        ownClass(String.valueOf(coTeacher.classId), teacher);
        return coTeacher;
    }

    static String orKeep(Request request, String field, String current) {
        return request.has(field) ? request.str(field) : current;
    }

    static boolean matches(String name, String query) {
        return name.toLowerCase().contains(query.trim().toLowerCase());
    }

    /**
     * The requested page of the rows; 501 when there are none at all, 504 past the last.
     */
    static JsonArray page(Request request, List<JsonObject> rows, String emptyMessage) {
        int page = request.str("Page").matches("\\d+") ? Math.max(1, Integer.parseInt(request.str("Page"))) : 1;
        if (rows.isEmpty()) {
            throw new Failure(501, emptyMessage);
        }
        if ((page - 1) * PAGE >= rows.size()) {
            throw new Failure(504, "No more records.");
        }
        JsonArray array = new JsonArray();
        for (JsonObject row : rows.subList((page - 1) * PAGE, Math.min(rows.size(), page * PAGE))) {
            array.add(row);
        }
        return array;
    }

    // ---- Files ----

    /**
     * Keeps the file of the part, if one came with bytes, under a new name, and returns that name.
     */
    String saveFile(Request request, String part) {
        Request.Upload upload = request.files.get(part);
        if (upload == null || upload.bytes.length == 0) {
            return null;
        }
        Store.StoredFile file = new Store.StoredFile();
        file.originalName = upload.fileName;
        file.bytes = upload.bytes;
        String name = store.nextId() + "_" + upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        store.files.put(name, file);
        return name;
    }

    static String fileUrl(Request request, String name) {
        return request.base + "files/" + name;
    }

    /**
     * The URL of a picture: the file uploaded in the part, else the default or stored picture
     * that PhotoName names, else the current one.
     */
    String picture(Request request, String part, String current) {
        String name = saveFile(request, part);
        String avatar = AccountApi.avatarUrl(request, request.str("PhotoName"));
        if (name == null && avatar != null) {
            return avatar;
        }
        if (name == null && request.has("PhotoName")) {
            name = request.str("PhotoName");
        }
        return name == null ? current : fileUrl(request, name);
    }

    JsonObject file(Request request) {
        Store.StoredFile file = store.files.get(request.path.substring("files/".length()));
        if (file == null) {
            throw new Failure(404, "No such file.");
        }
        throw new Download(file.bytes);
    }

    // ---- Classes ----

    JsonObject classItem(Store.SchoolClass schoolClass, String type, String subject) {
        JsonObject item = new JsonObject();
        item.addProperty("ClassID", String.valueOf(schoolClass.id));
        item.addProperty("ClassName", schoolClass.name);
        item.addProperty("Subject", subject);
        item.addProperty("Type", type);
        item.addProperty("ClassIcon", schoolClass.icon);
        item.addProperty("NewActivityCount", "0");
        item.addProperty("SchoolName", "");
        return item;
    }

    /**
     * The classes the teacher teaches: as class teacher, then as an active co-teacher.
     */
    JsonObject classList(Request request) {
        Store.User user = teacher(request);
        JsonArray own = new JsonArray();
        JsonArray coTaught = new JsonArray();
        for (Store.SchoolClass schoolClass : store.classes) {
            if (!matches(schoolClass.name, request.str("SearchQuery"))) {
                continue;
            }
            Store.CoTeacher coTeacher = coTeacherOf(schoolClass, user);
            if (schoolClass.teacherId == user.teacherId) {
                own.add(classItem(schoolClass, "Class Teacher", schoolClass.subject));
            } else if (coTeacher != null) {
                coTaught.add(classItem(schoolClass, "Co-Teacher", coTeacher.subject));
            }
        }
        JsonObject data = new JsonObject();
        data.add("teacher", own);
        data.add("co-teacher", coTaught);
        return ok(data);
    }

    JsonObject grades(Request request) {
        user(request);
        JsonArray data = new JsonArray();
        for (String[] grade : store.grades) {
            JsonObject item = new JsonObject();
            item.addProperty("id", grade[0]);
            item.addProperty("grade", grade[1]);
            data.add(item);
        }
        return ok(data);
    }

    String gradeName(String gradeId) {
        for (String[] grade : store.grades) {
            if (grade[0].equals(gradeId)) {
                return grade[1];
            }
        }
        return "";
    }

    /**
     * Creates a class, or changes the one ClassID names.
     */
    JsonObject createClass(Request request) {
        Store.User user = teacher(request);
        String name = request.str("ClassName").trim();
        if (name.isEmpty()) {
            throw new Failure(400, "Please enter the class name.");
        }
        Store.SchoolClass schoolClass;
        if (request.has("ClassID")) {
            schoolClass = ownClass(request.str("ClassID"), user);
        } else {
            schoolClass = new Store.SchoolClass();
            schoolClass.id = store.nextId();
            schoolClass.teacherId = user.teacherId;
            schoolClass.teacherName = user.name;
            store.classes.add(schoolClass);
        }
        schoolClass.name = name;
        schoolClass.gradeId = request.str("GradeID");
        schoolClass.section = request.str("Section");
        schoolClass.headerColor = orKeep(request, "HeaderColor", schoolClass.headerColor);
        schoolClass.backgroundColor = orKeep(request, "BackgroundColor", schoolClass.backgroundColor);
        JsonObject data = new JsonObject();
        data.addProperty("ClassID", String.valueOf(schoolClass.id));
        data.addProperty("ClassName", schoolClass.name);
        return ok(data);
    }

    JsonObject classDetail(Request request) {
        Store.SchoolClass schoolClass = taughtClass(request, teacher(request));
        int students = 0;
        int invites = 0;
        int teachers = 0;
        int messages = 0;
        int feedbacks = 0;
        for (Store.Student student : store.students) {
            if (student.classId == schoolClass.id) {
                students++;
                invites += student.invites;
            }
        }
        for (Store.CoTeacher coTeacher : store.coTeachers) {
            if (coTeacher.classId == schoolClass.id) {
                teachers++;
                invites += coTeacher.invites;
            }
        }
        for (Store.WallPost post : store.wallPosts) {
            if (post.classId == schoolClass.id) {
                if ("feedback".equals(post.type)) {
                    feedbacks++;
                } else {
                    messages++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("ClassName", schoolClass.name);
        data.addProperty("GradeID", schoolClass.gradeId);
        data.addProperty("GradeName", gradeName(schoolClass.gradeId));
        data.addProperty("Section", schoolClass.section);
        data.addProperty("TotalStudents", String.valueOf(students));
        data.addProperty("TotalTeachers", String.valueOf(teachers));
        data.addProperty("TotalMessages", String.valueOf(messages));
        data.addProperty("TotalSMS", String.valueOf(invites));
        data.addProperty("TotalFeedbacks", String.valueOf(feedbacks));
        data.addProperty("RepliesOnFeedback", schoolClass.repliesOnFeedback);
        data.addProperty("RepliesOnMessages", schoolClass.repliesOnMessages);
        data.addProperty("ParentMessage", schoolClass.parentMessage);
        data.addProperty("Notification", schoolClass.notification);
        data.addProperty("Subject", schoolClass.subject);
        data.addProperty("TeacherName", schoolClass.teacherName);
        return ok(data);
    }

    /**
     * The class teacher sets the class's settings; a co-teacher sets their own in the class.
     */
    JsonObject manageReply(Request request) {
        Store.User user = teacher(request);
        Store.SchoolClass schoolClass = taughtClass(request, user);
        if (schoolClass.teacherId == user.teacherId) {
            schoolClass.repliesOnFeedback = orKeep(request, "RepliesOnFeedback", schoolClass.repliesOnFeedback);
            schoolClass.repliesOnMessages = orKeep(request, "RepliesOnMessages", schoolClass.repliesOnMessages);
            schoolClass.notification = orKeep(request, "Notification", schoolClass.notification);
            schoolClass.parentMessage = orKeep(request, "ParentMessage", schoolClass.parentMessage);
            schoolClass.teacherName = orKeep(request, "TeacherName", schoolClass.teacherName);
            schoolClass.subject = orKeep(request, "Subject", schoolClass.subject);
        } else {
            Store.CoTeacher coTeacher = coTeacherOf(schoolClass, user);
            coTeacher.notification = orKeep(request, "Notification", coTeacher.notification);
            coTeacher.parentMessage = orKeep(request, "ParentMessage", coTeacher.parentMessage);
            coTeacher.name = orKeep(request, "TeacherName", coTeacher.name);
            coTeacher.subject = orKeep(request, "Subject", coTeacher.subject);
        }
        return ok("Settings saved");
    }

    /**
     * A co-teacher's own settings in the class.
     */
    JsonObject coTeacherSettings(Request request) {
        Store.User user = teacher(request);
        Store.CoTeacher coTeacher = coTeacherOf(taughtClass(request, user), user);
        if (coTeacher == null) {
            throw new Failure(403, "You are not a co-teacher of this class.");
        }
        JsonObject data = new JsonObject();
        data.addProperty("TeacherName", coTeacher.name);
        data.addProperty("Subject", coTeacher.subject);
        data.addProperty("Notification", coTeacher.notification);
        data.addProperty("ParentMessage", coTeacher.parentMessage);
        return ok(data);
    }

    /**
     * The class goes, with its students, co-teachers and posts.
     */
    JsonObject removeClass(Request request) {
        Store.SchoolClass schoolClass = ownClass(request.str("ClassID"), teacher(request));
        store.classes.remove(schoolClass);
        store.students.removeIf(student -> student.classId == schoolClass.id);
        store.coTeachers.removeIf(coTeacher -> coTeacher.classId == schoolClass.id);
        store.wallPosts.removeIf(post -> post.classId == schoolClass.id);
        return ok("Class removed");
    }

    JsonObject teacherRemoveRequest(Request request) {
        Store.User user = teacher(request);
        Store.RemoveRequest removeRequest = new Store.RemoveRequest();
        removeRequest.classId = taughtClass(request, user).id;
        removeRequest.teacherId = user.teacherId;
        removeRequest.reasonId = request.str("ReasonID");
        store.removeRequests.add(removeRequest);
        return ok("Your request to leave the class has been sent");
    }

    JsonObject updateClassIcon(Request request) {
        Store.SchoolClass schoolClass = ownClass(request.str("ClassID"), teacher(request));
        schoolClass.icon = picture(request, "class_icon", schoolClass.icon);
        JsonObject data = new JsonObject();
        data.addProperty("ClassIcon", schoolClass.icon);
        return ok(data);
    }

    // ---- Students ----

    JsonObject studentItem(Store.Student student) {
        JsonObject item = new JsonObject();
        item.addProperty("StudentID", String.valueOf(student.id));
        item.addProperty("Name", student.name);
        item.addProperty("PhoneNo", student.parentPhone);
        item.addProperty("FeedbackScore", String.valueOf(store.score(student)));
        item.addProperty("ProfilePic", student.photo);
        item.addProperty("Alias", "");
        item.addProperty("ProfileAppStatus", store.isJoined(student) ? "Joined" : "Pending");
        return item;
    }

    /**
     * The class's students: all, or those joined or pending (Type), whose name holds SearchQuery.
     */
    JsonObject studentList(Request request) {
        Store.SchoolClass schoolClass = taughtClass(request, teacher(request));
        String type = request.str("Type");
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Student student : store.students) {
            if (student.classId == schoolClass.id && matches(student.name, request.str("SearchQuery"))
                    && (type.isEmpty() || type.equals(store.isJoined(student) ? "joined" : "pending"))) {
                rows.add(studentItem(student));
            }
        }
        return ok(page(request, rows, "No student found."));
    }

    /**
     * Adds a student and invites the parent, or changes the student StudentID names.
     */
    JsonObject addStudent(Request request) {
        Store.User user = teacher(request);
        Store.SchoolClass schoolClass = taughtClass(request, user);
        String name = request.str("StudentName").trim();
        String phone = request.str("ParentPhoneNo").trim();
        if (name.isEmpty() || phone.isEmpty()) {
            throw new Failure(400, "Please enter the student's name and the parent's phone number.");
        }
        Store.Student student;
        if (request.has("StudentID")) {
            student = taughtStudent(request, user);
        } else {
            student = new Store.Student();
            student.id = store.nextId();
            student.classId = schoolClass.id;
            student.invites = 1;
            store.students.add(student);
        }
        student.name = name;
        student.parentPhone = phone;
        student.photo = picture(request, "student_pic", student.photo);
        return ok(request.has("StudentID") ? "Student updated" : "Student added");
    }

    /**
     * The student's parent phone number changes, and the new number is invited.
     */
    JsonObject changeStudentPhone(Request request) {
        Store.Student student = taughtStudent(request, teacher(request));
        String phone = (request.has("ParentPhoneNo") ? request.str("ParentPhoneNo") : request.str("phoneNo")).trim();
        if (phone.isEmpty()) {
            throw new Failure(400, "Please enter the phone number.");
        }
        student.parentPhone = phone;
        student.invites++;
        return ok("Phone number changed");
    }

    JsonObject removeStudent(Request request) {
        store.students.remove(taughtStudent(request, teacher(request)));
        return ok("Student removed");
    }

    JsonObject resendStudent(Request request) {
        taughtStudent(request, teacher(request)).invites++;
        return ok("Invitation sent again");
    }

    // ---- Teachers ----

    JsonObject classTeacherItem(Store.SchoolClass schoolClass) {
        Store.User owner = store.byTeacherId(schoolClass.teacherId);
        JsonObject item = new JsonObject();
        item.addProperty("TeacherID", String.valueOf(schoolClass.teacherId));
        item.addProperty("Name", schoolClass.teacherName);
        item.addProperty("PhoneNo", owner == null ? "" : owner.phone);
        item.addProperty("Subject", schoolClass.subject);
        item.addProperty("ProfilePic", owner == null ? "" : owner.pic);
        item.addProperty("ProfileType", "Class Teacher");
        item.addProperty("ParentMessage", schoolClass.parentMessage);
        return item;
    }

    JsonObject coTeacherItem(Store.CoTeacher coTeacher) {
        Store.User user = store.byPhone(coTeacher.phone);
        JsonObject item = new JsonObject();
        item.addProperty("TeacherID", String.valueOf(coTeacher.id));
        item.addProperty("Name", coTeacher.name);
        item.addProperty("PhoneNo", coTeacher.phone);
        item.addProperty("Subject", coTeacher.subject);
        item.addProperty("ProfilePic", user == null ? "" : user.pic);
        item.addProperty("ProfileType", "Co-Teacher");
        item.addProperty("ParentMessage", coTeacher.parentMessage);
        return item;
    }

    /**
     * The class's teachers: the class teacher and every co-teacher (Type ""), or only the active
     * or the inactive co-teachers.
     */
    JsonObject coTeacherList(Request request) {
        Store.SchoolClass schoolClass = taughtClass(request, teacher(request));
        String type = request.str("Type");
        List<JsonObject> rows = new ArrayList<>();
        if (type.isEmpty() && matches(schoolClass.teacherName, request.str("SearchQuery"))) {
            rows.add(classTeacherItem(schoolClass));
        }
        for (Store.CoTeacher coTeacher : store.coTeachers) {
            if (coTeacher.classId == schoolClass.id && matches(coTeacher.name, request.str("SearchQuery"))
                    && (type.isEmpty() || type.equals(store.isActive(coTeacher) ? "active" : "inactive"))) {
                rows.add(coTeacherItem(coTeacher));
            }
        }
        return ok(page(request, rows, "No co-teacher found."));
    }

    /**
     * The teachers a member of the class can write to: the class teacher and the active
     * co-teachers.
     */
    JsonObject classTeachers(Request request) {
        Store.SchoolClass schoolClass = memberClass(request, user(request));
        List<JsonObject> rows = new ArrayList<>();
        rows.add(classTeacherItem(schoolClass));
        for (Store.CoTeacher coTeacher : store.coTeachers) {
            if (coTeacher.classId == schoolClass.id && store.isActive(coTeacher)) {
                rows.add(coTeacherItem(coTeacher));
            }
        }
        JsonObject data = new JsonObject();
        data.add("records", page(request, rows, "No teacher found."));
        return ok(data);
    }

    /**
     * Adds a co-teacher to the class and invites them, or changes the one TeacherID names.
     */
    JsonObject addCoTeacher(Request request) {
        Store.User user = teacher(request);
        Store.SchoolClass schoolClass = ownClass(request.str("ClassID"), user);
        String name = request.str("TeacherName").trim();
        String phone = request.str("TeacherPhoneNo").trim();
        if (name.isEmpty() || phone.isEmpty()) {
            throw new Failure(400, "Please enter the teacher's name and phone number.");
        }
        Store.CoTeacher coTeacher;
        if (request.has("TeacherID")) {
            coTeacher = ownCoTeacher(request, user);
        } else {
            coTeacher = new Store.CoTeacher();
            coTeacher.id = store.nextId();
            coTeacher.classId = schoolClass.id;
            coTeacher.invites = 1;
            store.coTeachers.add(coTeacher);
        }
        coTeacher.name = name;
        coTeacher.phone = phone;
        coTeacher.subject = request.str("Subject").trim();
        return ok(request.has("TeacherID") ? "Co-teacher updated" : "Co-teacher added");
    }

    JsonObject removeCoTeacher(Request request) {
        store.coTeachers.remove(ownCoTeacher(request, teacher(request)));
        return ok("Co-teacher removed");
    }

    JsonObject resendCoTeacher(Request request) {
        ownCoTeacher(request, teacher(request)).invites++;
        return ok("Invitation sent again");
    }

    // ---- Posts ----

    /**
     * Keeps one attachment of a post to come; the post names it by the fileName answered.
     */
    JsonObject uploadPostFile(Request request) {
        user(request);
        String name = saveFile(request, "files");
        if (name == null) {
            throw new Failure(400, "No file came.");
        }
        JsonObject data = new JsonObject();
        data.addProperty("tempId", request.str("TempId"));
        data.addProperty("fileName", name);
        return ok(data);
    }

    /**
     * A post to the class, to the students listed in Students, or to the teacher TeacherID, with
     * the uploaded files AttachFile names.
     */
    JsonObject submitPost(Request request) {
        Store.User user = user(request);
        Store.SchoolClass schoolClass = memberClass(request, user);
        Store.WallPost post = new Store.WallPost();
        for (String name : request.str("AttachFile").split(",")) {
            if (!name.trim().isEmpty()) {
                if (!store.files.containsKey(name.trim())) {
                    throw new Failure(400, "An attachment was not uploaded.");
                }
                post.attachments.add(name.trim());
            }
        }
        post.text = request.str("Post").trim();
        if (post.text.isEmpty() && post.attachments.isEmpty()) {
            throw new Failure(400, "Please write a message or attach a file.");
        }
        JsonElement students = request.has("Students") ? JsonParser.parseString(request.str("Students")) : new JsonArray();
        for (JsonElement id : students.getAsJsonArray()) {
            if (id.getAsString().isEmpty()) {
                continue;
            }
            Store.Student student = store.studentById(id.getAsString());
            if (student == null || student.classId != schoolClass.id) {
                throw new Failure(400, "A student is not in this class.");
            }
            post.students.add(student.id);
        }
        post.teacherId = request.str("TeacherID").matches("\\d+") ? Integer.parseInt(request.str("TeacherID")) : 0;
        post.id = store.nextId();
        post.classId = schoolClass.id;
        post.authorType = asTeacher(request, user) ? "1" : "2";
        post.authorId = asTeacher(request, user) ? user.teacherId : user.parentId;
        post.allowReplies = "1".equals(request.str("AllowReplies")) ? "1" : "0";
        store.wallPosts.add(post);
        return ok("Message posted");
    }

    /**
     * Whether the teacher id (a class teacher's teacher id or a co-teacher's id) is this user's.
     */
    boolean isTeacher(int teacherId, Store.User user) {
        Store.CoTeacher coTeacher = store.coTeacherById(String.valueOf(teacherId));
        return teacherId == user.teacherId || coTeacher != null && coTeacher.phone.equals(user.phone);
    }

    /**
     * A post to a teacher is seen by its author and that teacher; one to chosen students by the
     * teachers and those students' parents; one to the class by all.
     */
    boolean visible(Store.WallPost post, Store.User user, boolean asTeacher, String studentId) {
        boolean author = post.authorType.equals(asTeacher ? "1" : "2") && post.authorId == (asTeacher ? user.teacherId : user.parentId);
        if (post.teacherId != 0) {
            return author || asTeacher && isTeacher(post.teacherId, user);
        }
        return post.students.isEmpty() || asTeacher || post.students.contains(studentId.matches("\\d+") ? Integer.parseInt(studentId) : 0);
    }

    static String timeAgo(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) {
            return "just now";
        } else if (minutes < 60) {
            return minutes + " min ago";
        } else if (minutes < 60 * 24) {
            return minutes / 60 + " hours ago";
        }
        return minutes / 60 / 24 + " days ago";
    }

    JsonObject postItem(Request request, Store.WallPost post, Store.User viewer, boolean asTeacher) {
        Store.SchoolClass schoolClass = store.classById(String.valueOf(post.classId));
        Store.User author = store.byAccount(MessengerClassApi.author(post));
        String profileType = "Parent";
        String subject = "";
        if ("1".equals(post.authorType)) {
            Store.CoTeacher coTeacher = author == null ? null : coTeacherOf(schoolClass, author);
            profileType = schoolClass.teacherId == post.authorId ? "Class Teacher" : "Co-Teacher";
            subject = coTeacher != null && schoolClass.teacherId != post.authorId ? coTeacher.subject : schoolClass.subject;
        }
        List<String> to = new ArrayList<>();
        for (Integer id : post.students) {
            Store.Student student = store.studentById(String.valueOf(id));
            to.add(student == null ? "" : student.name);
        }
        if (post.teacherId != 0) {
            Store.CoTeacher coTeacher = store.coTeacherById(String.valueOf(post.teacherId));
            to.add(coTeacher != null ? coTeacher.name : schoolClass.teacherName);
        }
        JsonArray images = new JsonArray();
        JsonArray videos = new JsonArray();
        JsonArray others = new JsonArray();
        for (String name : post.attachments) {
            String original = store.files.get(name).originalName;
            String extension = original.contains(".") ? original.substring(original.lastIndexOf('.') + 1).toLowerCase() : "";
            String type = extension.matches("jpe?g|png|gif|webp") ? "image" : "mp4".equals(extension) ? "video" : "file";
            JsonObject file = new JsonObject();
            file.addProperty("file_ext", extension);
            file.addProperty("title", original);
            file.addProperty("file_type", type);
            file.addProperty("video_thumbnail_url", "");
            file.addProperty("file_name", original);
            file.addProperty("file_url", fileUrl(request, name));
            ("image".equals(type) ? images : "video".equals(type) ? videos : others).add(file);
        }
        boolean own = post.authorType.equals(asTeacher ? "1" : "2") && post.authorId == (asTeacher ? viewer.teacherId : viewer.parentId);
        Store.Reply reply = post.replies.isEmpty() ? null : post.replies.get(post.replies.size() - 1);
        Store.User replier = reply == null ? null : store.byAccount(reply.account);
        JsonObject item = new JsonObject();
        item.addProperty("PostID", String.valueOf(post.id));
        item.addProperty("Post", post.text);
        item.addProperty("Type", post.type);
        item.addProperty("AllowReplies", post.allowReplies);
        item.addProperty("Name", author == null ? "" : author.name);
        item.addProperty("NameUserID", String.valueOf(post.authorId));
        item.addProperty("ProfilePic", author == null ? "" : author.pic);
        item.addProperty("UserType", post.authorType);
        item.addProperty("ProfileType", profileType);
        item.addProperty("ProfileSubject", subject);
        item.addProperty("TimeAgo", timeAgo(post.time));
        item.addProperty("PostHead", "");
        item.addProperty("To", String.join(", ", to));
        item.addProperty("teacher_id", post.teacherId == 0 ? "" : String.valueOf(post.teacherId));
        item.addProperty("student_id", post.students.size() == 1 ? String.valueOf(post.students.get(0)) : "");
        item.addProperty("TotalLikes", post.likes.size());
        item.addProperty("TotalReplies", post.replies.size());
        item.addProperty("TotalViews", post.viewers.size());
        item.addProperty("Liked", post.likes.containsKey(Store.account(viewer, asTeacher)) ? "1" : "0");
        item.addProperty("Reply", reply == null ? "" : reply.text);
        item.addProperty("ReplyName", replier == null ? "" : replier.name);
        item.addProperty("ReplyProfilePic", replier == null ? "" : replier.pic);
        item.addProperty("ReplyTimeAgo", reply == null ? "" : timeAgo(reply.time));
        item.addProperty("ReplyID", reply == null ? "" : String.valueOf(reply.id));
        item.addProperty("TeacherName", "");
        item.addProperty("FeedbackName", "");
        item.addProperty("FeedbackIcon", "");
        item.addProperty("FeedbackPoint", "0");
        item.addProperty("FeedbackText", "");
        item.addProperty("last_activity_by", "");
        item.addProperty("PostAction", own ? "delete" : "abuse");
        item.addProperty("ParentMessage", schoolClass.parentMessage);
        item.add("AttachedImages", images);
        item.add("AttachedVideos", videos);
        item.add("AttachedFiles", others);
        if ("feedback".equals(post.type)) {
            awardItem(item, post, author);
        }
        return item;
    }

    /**
     * A wall (WallType class, student or teacher, see onWall): the class's posts on it that the
     * user may see, newest first (a parent's own child's wall holds all they may see for the
     * child: the posts to the class, to the child, and their own to a teacher); only those with files when IsAttachedFile is 1. The posts served
     * count as seen by the user.
     */
    JsonObject wall(Request request) {
        Store.User user = user(request);
        String wallType = request.str("WallType");
        if (!wallType.matches("class|student|teacher")) {
            throw new Failure(400, "No such wall.");
        }
        Store.SchoolClass schoolClass = memberClass(request, user);
        boolean asTeacher = asTeacher(request, user);
        Store.Student student = store.studentById(request.str("StudentID"));
        boolean childWall = "student".equals(wallType) && !asTeacher && student != null && student.classId == schoolClass.id
                && student.parentPhone.equals(user.phone);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = store.wallPosts.size() - 1; i >= 0; i--) {
            Store.WallPost post = store.wallPosts.get(i);
            if (post.classId == schoolClass.id && visible(post, user, asTeacher, request.str("StudentID"))
                    && (childWall || onWall(post, wallType, request)) && (!"1".equals(request.str("IsAttachedFile")) || !post.attachments.isEmpty())) {
                rows.add(postItem(request, post, user, asTeacher));
            }
        }
        JsonArray data = page(request, rows, "No posts yet.");
        seen(data, Store.account(user, asTeacher));
        return ok(data);
    }

    // ---- What walls show of likes, views, replies and awards (see MessengerClassApi) ----

    /**
     * Marks the posts of these wall rows as seen by the account, unless it wrote them.
     */
    void seen(JsonArray rows, String account) {
        for (JsonElement row : rows) {
            Store.WallPost post = store.postById(row.getAsJsonObject().get("PostID").getAsString());
            if (post != null && !account.equals(post.authorType + ":" + post.authorId)) {
                post.viewers.putIfAbsent(account, Store.now());
            }
        }
    }

    /**
     * Whether a post belongs on a wall: the class's (all), a student's (posts and awards to them)
     * or a teacher's (posts by or to them; a teacher is named by their teacher id or co-teacher id).
     */
    boolean onWall(Store.WallPost post, String wallType, Request request) {
        if ("student".equals(wallType)) {
            return post.students.contains(request.str("StudentID").matches("\\d+") ? Integer.parseInt(request.str("StudentID")) : 0);
        } else if ("teacher".equals(wallType)) {
            String phone = teacherPhone(request.str("TeacherID"));
            Store.User author = "1".equals(post.authorType) ? store.byTeacherId(post.authorId) : null;
            return phone != null && (author != null && author.phone.equals(phone) || phone.equals(teacherPhone(String.valueOf(post.teacherId))));
        }
        return true;
    }

    /**
     * The phone of the teacher a teacher id (a class teacher's) or co-teacher id names, or null.
     */
    String teacherPhone(String teacherId) {
        Store.CoTeacher coTeacher = store.coTeacherById(teacherId);
        Store.User user = teacherId.matches("\\d+") ? store.byTeacherId(Integer.parseInt(teacherId)) : null;
        return coTeacher != null ? coTeacher.phone : user != null ? user.phone : null;
    }

    /**
     * An award's wall row reads as the student's, with the feedback the teacher gave.
     */
    void awardItem(JsonObject item, Store.WallPost post, Store.User teacher) {
        Store.Student student = store.studentById(String.valueOf(post.students.get(0)));
        Store.FeedbackType type = store.feedbackType(post.feedbackId);
        item.addProperty("Name", student == null ? "" : student.name);
        item.addProperty("NameUserID", String.valueOf(post.students.get(0)));
        item.addProperty("ProfilePic", student == null ? "" : student.photo);
        item.addProperty("UserType", "3");
        item.addProperty("ProfileType", student != null && store.isJoined(student) ? "Joined" : "Pending");
        item.addProperty("To", "");
        item.addProperty("teacher_id", String.valueOf(post.authorId));
        item.addProperty("TeacherName", teacher == null ? "" : teacher.name);
        item.addProperty("FeedbackName", type == null ? "" : type.name);
        item.addProperty("FeedbackIcon", type == null ? "" : type.icon);
        item.addProperty("FeedbackPoint", type == null ? "0" : String.valueOf(type.point));
    }
}
