/*
 * Checks where a teacher's notifications come from and how they are shown. Each is created by
 * calling the fake backend as another user's token, through device: a parent's like and a
 * co-teacher's post and event. The first test reads the class screen's tab and opens the event. It
 * then leaves the tab and returns, expecting the count to drop to "0" both on screen and on the
 * server. The second test reads the dashboard hub across two classes. messages and position read a
 * list's rows by their msg_tv text.
 */
package com.TelsaNor;

import static com.Mitarel.ClassActivityFixture.device;
import static com.Mitarel.ClassActivityFixture.text;
import static com.Mitarel.ClassFixture.addClass;
import static com.Mitarel.ClassFixture.addPost;
import static com.Mitarel.ClassFixture.addStudent;
import static com.Mitarel.ClassFixture.follow;
import static com.Mitarel.ClassFixture.list;
import static com.Mitarel.ClassFixture.row;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Mitarel.ClassActivityFixture;
import com.Mitarel.ClassFixture;
import com.Mitarel.ClassLandingMainScreen;
import com.obvara.AddEditEventActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import backend.Store;

/**
 * A teacher's notifications come from what others did in their classes: a like of their
 * post, a co-teacher's post and event. The class screen's tab lists the class's and marks them read
 * when it is opened again (an event opens read-only); the dashboard's hub lists every class's.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest {

    /**
     * Loops over the adapter's item count rather than the number of child views, asking row for
     * each position and collecting its msg_tv text in order.
     */
    private static List<String> messages(RecyclerView list) {
        List<String> messages = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            messages.add(text(row(list, i), R.id.msg_tv));
        }
        return messages;
    }

    /**
     * Gives the row index of the first row with that exact message, or -1 if none has it.
     */
    private static int position(RecyclerView list, String message) {
        return messages(list).indexOf(message);
    }

    /**
     * JUnit runs this after every test, including one whose assertion threw, so the fixture's
     * settle step is never skipped.
     */
    @After
    public void settle() {
        ClassActivityFixture.settle();
    }

    @Test
    public void theClassTabListsWhatOthersDidAndMarksItRead() {
        BackendServer backend = Screens.backend();
        Store.User teacher = ClassFixture.signedInTeacher(backend.store);
        Store.SchoolClass schoolClass = addClass(backend.store, teacher, "5 A");
        Store.User parent = ClassActivityFixture.parent(backend.store, "9000000002", "Ravi's father");
        addStudent(backend.store, schoolClass, "Ravi", "9000000002");
        Store.User vikram = ClassActivityFixture.coTeacher(backend.store, schoolClass, "9000000006", "Vikram Das");
        Store.WallPost post = addPost(backend.store, schoolClass, teacher, "Sports day on Friday");
        // device sends an action as the given token, followed by key/value pairs. Here the parent
        // likes the teacher's post by its id.
        device(parent.parentToken, "post_like", "PostID", "" + post.id);
        // The co-teacher posts in the class, which gives the teacher a second notification.
        device(vikram.teacherToken, "post_submit", "ClassID", "" + schoolClass.id, "Post", "Maths test on Monday");
        // The co-teacher adds an event to the class, the third notification.
        device(vikram.teacherToken, "add_class_event", "ClassId", "" + schoolClass.id, "EventTitle", "Science fair",
                "EventType", "Event", "EventStartDate", "2030/01/15");

        ClassLandingMainScreen landing = ClassActivityFixture.classScreen();
        landing.findViewById(R.id.notification_rl).performClick();
        waitFor(() -> landing.getSupportFragmentManager().findFragmentById(R.id.container_fl_new_3) != null);
        NotificationFragment notifications = (NotificationFragment) landing.getSupportFragmentManager().findFragmentById(R.id.container_fl_new_3);
        RecyclerView list = list(notifications.getView(), 3);
        // containsAll is used because this test does not pin the order of the three rows.
        assertTrue(messages(list).containsAll(Arrays.asList("Ravi's father liked your post", "Vikram Das posted: Maths test on Monday",
                "New event: Science fair")));
        assertEquals("5 A", text(row(list, 0), R.id.subtitle_tv));
        // notificationCount is a String field on the fragment. "3" matches the three actions sent
        // above.
        assertEquals("3", notifications.notificationCount);

        // The row is found by its text because its position is not fixed. Tapping rel_main opens
        // the event screen.
        row(list, position(list, "New event: Science fair")).findViewById(R.id.rel_main).performClick();
        AddEditEventActivity event = follow(landing);
        waitFor(() -> text(event.findViewById(android.R.id.content), R.id.title_et).equals("Science fair"));
        // Opened from a notification, the event screen is read-only: its done button is GONE and
        // its title field is disabled.
        assertEquals(View.GONE, event.findViewById(R.id.done_btn).getVisibility());
        assertEquals(false, event.findViewById(R.id.title_et).isEnabled());

        // Going to the home tab and back reopens the notifications. The count must reach "0", and
        // the server's get_notification for this class must also report 0. Reopening is what marks
        // the notifications read.
        landing.findViewById(R.id.home_ll).performClick();
        Screens.idle(0);
        landing.findViewById(R.id.notification_rl).performClick();
        waitFor(() -> notifications.notificationCount.equals("0"));
        assertEquals(0, device(teacher.teacherToken, "get_notification", "ClassID", "" + schoolClass.id).get("NotificationCount").getAsInt());
    }

    @Test
    public void theDashboardHubListsEveryClass() {
        BackendServer backend = Screens.backend();
        Store.User teacher = ClassFixture.signedInTeacher(backend.store);
        Store.SchoolClass fiveA = addClass(backend.store, teacher, "5 A");
        Store.SchoolClass sixB = addClass(backend.store, teacher, "6 B");
        Store.User vikram = ClassActivityFixture.coTeacher(backend.store, fiveA, "9000000006", "Vikram Das");
        ClassFixture.addCoTeacher(backend.store, sixB, "Vikram Das", "9000000006");
        device(vikram.teacherToken, "post_submit", "ClassID", "" + fiveA.id, "Post", "Maths test on Monday");
        device(vikram.teacherToken, "post_submit", "ClassID", "" + sixB.id, "Post", "Bring a ruler");

        DashBoardMainActivity dashboard = Screens.start(DashBoardMainActivity.class, new android.content.Intent()).get();
        Fragment hub = Dash.tab(dashboard, R.id.notification_rl);
        Fragment[] page = new Fragment[1];
        // The found fragment is written into a one-slot array because a lambda can only capture
        // effectively final locals. The filter skips child fragments that have no view yet.
        waitFor(() -> (page[0] = hub.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NotificationFragment && f.getView() != null).findFirst().orElse(null)) != null);
        RecyclerView list = list(page[0].getView(), 2);
        // The "6 B" post was sent after the "5 A" one, yet it is row 0, so the hub lists the later
        // post first.
        assertEquals("Vikram Das posted: Bring a ruler", text(row(list, 0), R.id.msg_tv));
        assertEquals("6 B", text(row(list, 0), R.id.subtitle_tv));
        assertEquals("5 A", text(row(list, 1), R.id.subtitle_tv));
    }
}
