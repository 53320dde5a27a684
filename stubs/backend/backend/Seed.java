package backend;

/**
 * Users to try the app with when the backend stand-in runs alone: a teacher who is also a parent
 * (+91 9000000001, password "teach123") and a parent (+91 9000000002). Tests set up their own data.
 */
public class Seed {
    public static void load(Store store) {
        Store.User teacher = store.addUser("+91", "9000000001", "Asha Rao");
        teacher.password = "teach123";
        teacher.isMessenger = "1";
        teacher.isCommunity = "1";
        teacher.isLearning = "1";
        teacher.teacherId = store.nextId();
        teacher.parentId = store.nextId();
        Store.User parent = store.addUser("+91", "9000000002", "Ravi Kumar");
        parent.isMessenger = "1";
        parent.userType = "2";
        parent.parentId = store.nextId();
    }
}
