/*
 * Registers the parent-side messenger calls, most of which resolve the caller through parent() and
 * the named student through child() before reading or changing the shared Store. liveLocation and
 * route share each ride's reachedAt list: every liveLocation call appends a time until the list is
 * as long as the route's stops, and route lists the stops reached so far and reports RIDE_ENDED
 * only once that index reaches the last stop.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;


/**
 * The messenger server's calls for a parent (/messenger/, beside MessengerApi and
 * MessengerClassApi): the children (the students whose parent phone is the parent's), asking for
 * a child to be taken off a class, the child's attendance and feedback history, the child's
 * details and bus stop, per-child notifications, and the school bus.
 *
 * A bus ride moves on as the stand-in's route data says: each poll of the live location takes
 * the bus to the next stop of its route, and the ride ends at the last stop.
 */
public class MessengerParentApi extends Api {
    static final String[] BLOOD_GROUPS = {"O +", "O -", "A +", "A -", "B +", "B -", "AB +", "AB -"};
    private final MessengerApi messenger;
    private final MessengerClassApi classApi;

    public MessengerParentApi(Store store) {
        super(store);
        messenger = new MessengerApi(store);
        classApi = new MessengerClassApi(store);
        on("POST", "my_child", this::children);
        on("POST", "get_parent_notification", this::children);
        on("POST", "update_parent_notification", this::updateNotification);
        on("POST", "saveStudentRemoveRequest", this::removeRequest);
        on("POST", "get_student_attendance", this::attendance);
        on("POST", "class_feedback_history", classApi::feedbackHistory);
        on("POST", "get_children_data", this::childData);
        on("POST", "SetChildrenData", this::saveChildData);
        on("POST", "add_studend_bus", this::saveBusStop);
        on("POST", "get_route_location", this::route);
        on("POST", "get_live_bus_location", this::liveLocation);
    }

    /**
     * The user of a parent's messenger token; 403 for a teacher's.
     */
    Store.User parent(Request request) {
        Store.User user = messenger.user(request);
        if (MessengerApi.asTeacher(request, user)) {
            throw new Failure(403, "Only a parent can do this.");
        }
        return user;
    }

    /**
     * The student of this id whose parent phone is the parent's; 404 for any other.
     */
    static Store.Student child(Store store, String studentId, Store.User parent) {
        Store.Student student = store.studentById(studentId);
        if (student == null || !student.parentPhone.equals(parent.phone)) {
            throw new Failure(404, "No such child.");
        }
        return student;
    }

    Store.Student child(Request request, Store.User parent) {
        return child(store, request.has("StudentID") ? request.str("StudentID") : request.str("StudentId"), parent);
    }

    /**
     * Each child in each class, with the class, its teacher, the child's points and how many of
     * the child's notifications are unread.
     */
    JsonObject children(Request request) {
        Store.User parent = parent(request);
        JsonArray rows = new JsonArray();
        for (Store.Student student : classApi.children(parent, 0)) {
            Store.SchoolClass schoolClass = store.classById(String.valueOf(student.classId));
            Store.School school = store.schoolOf(schoolClass.id);
            int unread = 0;
            for (JsonObject notice : classApi.notices(parent, false, String.valueOf(schoolClass.id), String.valueOf(student.id))) {
                unread += "0".equals(notice.get("read").getAsString()) ? 1 : 0;
            }
            JsonObject item = new JsonObject();
            item.addProperty("StudentID", String.valueOf(student.id));
            item.addProperty("Name", student.name);
            item.addProperty("ProfilePic", student.photo);
            item.addProperty("ActivityCount", String.valueOf(unread));
            item.addProperty("ClassID", String.valueOf(schoolClass.id));
            item.addProperty("ClassName", schoolClass.name);
            item.addProperty("ClassIcon", schoolClass.icon);
            item.addProperty("TeacherID", String.valueOf(schoolClass.teacherId));
            item.addProperty("FeedbackScore", String.valueOf(store.score(student)));
            item.addProperty("ParentMessage", schoolClass.parentMessage);
            item.addProperty("Notification", store.details(student).notification);
            item.addProperty("SchoolName", school == null ? "" : school.name);
            rows.add(item);
        }
        return ok(rows);
    }

    JsonObject updateNotification(Request request) {
        Store.Student student = child(request, parent(request));
        if (!request.str("Notification").matches("[01]")) {
            throw new Failure(400, "Please turn the notifications on or off.");
        }
        store.details(student).notification = request.str("Notification");
        return ok("Notification setting saved");
    }

    JsonObject removeRequest(Request request) {
        Store.User parent = parent(request);
        Store.Student student = child(request, parent);
        if (!String.valueOf(student.classId).equals(request.str("ClassID"))) {
            throw new Failure(404, "Your child is not in this class.");
        }
        if (!request.str("ReasonID").matches("[1-9]\\d*")) {
            throw new Failure(400, "Please choose a reason.");
        }
        Store.ChildRemoveRequest removeRequest = new Store.ChildRemoveRequest();
        removeRequest.studentId = student.id;
        removeRequest.classId = student.classId;
        removeRequest.parentId = parent.parentId;
        removeRequest.reasonId = request.str("ReasonID");
        store.childRemoveRequests.add(removeRequest);
        return ok("Your request to take your child off the class has been sent");
    }

    /**
     * Each day the class's attendance was marked, newest first, with the child's: 1 present, 0
     * absent, 100 not marked; 501 when no day was marked yet.
     */
    JsonObject attendance(Request request) {
        Store.Student student = child(request, parent(request));
        Map<String, Integer> days = new TreeMap<>(Comparator.reverseOrder());
        for (Map.Entry<String, Integer> mark : store.attendance.entrySet()) {
            String[] key = mark.getKey().split("/");
            if (key[0].equals(String.valueOf(student.classId))) {
                days.putIfAbsent(key[1], 100);
                if (key[2].equals(String.valueOf(student.id))) {
                    days.put(key[1], mark.getValue());
                }
            }
        }
        if (days.isEmpty()) {
            throw new Failure(501, "No attendance has been marked yet.");
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, Integer> day : days.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("attendance", day.getValue());
            item.addProperty("attendance_date", day.getKey());
            rows.add(item);
        }
        return ok(rows);
    }

    JsonObject childData(Request request) {
        Store.Student student = child(request, parent(request));
        Store.ChildDetails details = store.details(student);
        Store.SchoolClass schoolClass = store.classById(String.valueOf(student.classId));
        Store.School school = store.schoolOf(student.classId);
        JsonObject studentData = new JsonObject();
        studentData.addProperty("name", student.name);
        studentData.addProperty("profile_pic", student.photo);
        studentData.addProperty("dob", details.dob);
        studentData.addProperty("blood_group", details.bloodGroup);
        studentData.addProperty("route_lat_long", details.stopLatLong);
        studentData.addProperty("student_address", details.stopAddress);
        JsonObject classData = new JsonObject();
        classData.addProperty("name", schoolClass.name);
        JsonObject schoolData = new JsonObject();
        schoolData.addProperty("is_bus_tracking", store.routeOf(student) != null ? 1 : 0);
        schoolData.addProperty("school_name", school == null ? "" : school.name);
        schoolData.addProperty("branch_name", school == null ? "" : school.branch);
        schoolData.addProperty("support_contact_name", school == null ? "" : school.supportName);
        schoolData.addProperty("support_contact_number", school == null ? "" : school.supportNumber);
        JsonObject data = new JsonObject();
        data.add("studentData", studentData);
        data.add("classData", classData);
        data.add("schoolData", schoolData);
        return ok(data);
    }

    JsonObject saveChildData(Request request) {
        Store.Student student = child(request, parent(request));
        String name = request.str("StudentName").trim();
        String dob = request.str("StudentDob");
        String bloodGroup = request.str("StudentBloodGroup");
        if (name.isEmpty()) {
            throw new Failure(400, "Please enter your child's name.");
        }
        if (!dob.isEmpty() && !dob.matches("\\d{4}-\\d{2}-\\d{2}") || !bloodGroup.isEmpty() && !List.of(BLOOD_GROUPS).contains(bloodGroup)) {
            throw new Failure(400, "Please choose a birth date and a blood group from the lists.");
        }
        Store.ChildDetails details = store.details(student);
        student.name = name;
        details.dob = dob;
        details.bloodGroup = bloodGroup;
        return ok("Your child's details are saved");
    }

    JsonObject saveBusStop(Request request) {
        Store.Student student = child(request, parent(request));
        if (!request.str("LatLong").matches("-?\\d+(\\.\\d+)?,-?\\d+(\\.\\d+)?")) {
            throw new Failure(400, "Please pick the stop on the map.");
        }
        Store.ChildDetails details = store.details(student);
        details.stopLatLong = request.str("LatLong");
        details.stopAddress = request.str("StudentAddress").trim();
        return ok("Bus stop saved");
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(millis));
    }

    /**
     * The ride RideID names, of the route RouteID, which the parent's child StudentId rides.
     */
    Store.Ride ride(Request request, Store.User parent) {
        Store.BusRoute route = store.routeById(request.str("RouteID"));
        if (route == null || !route.students.contains(child(request, parent).id)) {
            throw new Failure(404, "Your child does not ride this bus.");
        }
        for (Store.Ride ride : store.rides) {
            if (String.valueOf(ride.id).equals(request.str("RideID")) && ride.routeId == route.id) {
                return ride;
            }
        }
        throw new Failure(404, "No such ride.");
    }

    JsonObject stop(Store.BusRoute route, Store.Ride ride, int index) {
        JsonObject item = new JsonObject();
        item.addProperty("webhook_created_at", time(ride.reachedAt.get(index)));
        item.addProperty("bus_location", route.stops.get(index));
        item.addProperty("type", index == route.stops.size() - 1 ? "school" : "stop");
        return item;
    }

    /**
     * Whether one of the first stops the ride reached, up to index reached, is within about 100 m
     * of the place ("lat,long").
     */
    static boolean passed(Store.BusRoute route, int reached, String place) {
        String[] at = place.split(",");
        for (String stop : route.stops.subList(0, reached + 1)) {
            String[] stopAt = stop.split(",");
            if (at.length == 2 && Math.abs(Double.parseDouble(at[0]) - Double.parseDouble(stopAt[0])) < 0.001
                    && Math.abs(Double.parseDouble(at[1]) - Double.parseDouble(stopAt[1])) < 0.001) {
                return true;
            }
        }
        return false;
    }

    /**
     * The ride as it stands: the school, the child's saved stop, the stops the bus reached and
     * where it is now; once it reached the last stop, the ride's summary.
     */
    JsonObject route(Request request) {
        Store.User parent = parent(request);
        Store.Ride ride = ride(request, parent);
        Store.Student student = child(request, parent);
        Store.BusRoute route = store.routeById(String.valueOf(ride.routeId));
        Store.ChildDetails details = store.details(student);
        int reached = ride.reachedAt.size() - 1;
        JsonArray stops = new JsonArray();
        for (int i = 0; i <= reached; i++) {
            stops.add(stop(route, ride, i));
        }
        Integer marked = store.attendance.get(student.classId + "/" + time(ride.reachedAt.get(0)).substring(0, 10) + "/" + student.id);
        JsonObject data = new JsonObject();
        data.addProperty("bus_live_latlong", route.stops.get(reached));
        data.addProperty("school_latlong", route.schoolLatLong);
        data.addProperty("student_stop_latlong", details.stopLatLong);
        data.add("stops", stops);
        data.addProperty("rideStartMessage", "The bus left at " + time(ride.reachedAt.get(0)).substring(11, 16));
        data.addProperty("rideNearByMessage", details.stopAddress.isEmpty() ? "No stop is saved for " + student.name
                : (passed(route, reached, details.stopLatLong) ? "The bus passed " : "The bus has not passed ") + details.stopAddress);
        data.addProperty("attendanceMessage", marked == null ? student.name + "'s attendance is not marked yet"
                : student.name + " was marked " + (marked == 1 ? "present" : "absent"));
        data.addProperty("ride_status", reached == route.stops.size() - 1 ? "RIDE_ENDED" : "RIDE_ACTIVE");
        return ok(data);
    }

    /**
     * Where the bus of the route's last ride is: each call takes it on to the next stop, until it
     * reached the last.
     */
    JsonObject liveLocation(Request request) {
        Store.BusRoute route = store.routeById(request.str("RouteID"));
        boolean rides = false;
        for (Store.Student child : classApi.children(parent(request), 0)) {
            rides |= route != null && route.students.contains(child.id);
        }
        if (!rides) {
            throw new Failure(404, "Your child does not ride this bus.");
        }
        Store.Ride ride = null;
        for (Store.Ride each : store.rides) {
            ride = each.routeId == route.id ? each : ride;
        }
        if (ride == null) {
            throw new Failure(404, "No bus runs on this route.");
        }
        if (ride.reachedAt.size() < route.stops.size()) {
            ride.reachedAt.add(Store.now());
        }
        return ok(stop(route, ride, ride.reachedAt.size() - 1));
    }
}
