/*
 * Checks the four class center pages a parent sees for a child. Attendance, events, feedback and
 * one photo post are first created through messenger calls signed with the teacher's token, or
 * written straight to the store. The child screen is then opened, and each page is found by tab
 * index and fragment type. A second test checks the empty attendance page.
 */
package com.Mitarel;

import static com.Mitarel.ClassActivityFixture.device;
import static com.Mitarel.ClassActivityFixture.text;
import static com.Mitarel.ClassFixture.addPost;
import static com.Mitarel.ClassFixture.addStudent;
import static com.Mitarel.ClassFixture.list;
import static com.Mitarel.ClassFixture.row;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldaRio.GalleryFeedFragmentN;
import com.RennoRa.ChildFixture;
import com.RennoRa.ChildLandingMainScreenActivity;
import com.google.android.material.tabs.TabLayout;
import com.obvara.EventListFragment;
import com.ralberel.R;
import com.ralberel.Screens;
import com.ralmetro.AttendanceListParentFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import backend.BackendServer;
import backend.Store;

/**
 * The parent's class center for a child: the attendance the teacher marked, the class
 * calendar without editing, the child's feedback history and the class gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassCenterParentFragmentTest {

    /**
     * Lets running calls and queued main-thread work finish so none of it leaks into the next
     * test.
     */
    @After
    public void settle() {
        ClassActivityFixture.settle();
    }

    /**
     * The class center's page at this tab (0 attendance, 1 events, 2 feedbacks, 3 gallery).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(ChildLandingMainScreenActivity screen, int tab, Class<T> type) {
        // ChildFixture.tab gives the class center fragment, and its TabLayout selects the page by
        // index.
        Fragment center = ChildFixture.tab(screen, R.id.class_center_ll, R.id.container_fl_new_1);
        ((TabLayout) center.getView().findViewById(R.id.tabs)).getTabAt(tab).select();
        // A one-element array lets the polling lambda keep what it found across repeated calls,
        // since a lambda cannot reassign a local variable.
        Fragment[] found = new Fragment[1];
        waitFor(() -> {
            for (Fragment fragment : center.getChildFragmentManager().getFragments()) {
                // Of the fragments that match the type and have a view, the last one wins; any
                // fragment that does not match leaves the earlier find in place.
                found[0] = type.isInstance(fragment) && fragment.getView() != null ? fragment : found[0];
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    @Test
    public void showsAttendanceEventsFeedbackAndGallery() {
        BackendServer backend = Screens.backend();
        ChildFixture school = new ChildFixture(backend.store);
        Store.Student arjun = addStudent(backend.store, school.schoolClass, "Arjun", "9000000009");
        // Calls sent with the teacher's token stand for the teacher's own device marking and
        // posting for the class.
        String token = school.teacher.teacherToken;
        String classId = "" + school.schoolClass.id;
        // The child is present on 10 Jun and absent on 12 Jun, and Arjun alone is present on 11
        // Jun. The page is expected to show three day rows, newest first (12 Jun, then 11 Jun),
        // while the counts for the child read 1 Present and 1 Absent.
        device(token, "mark_attendance", "ClassId", classId, "StudentId", "" + school.child.id, "Attendance", "1", "AttendanceDate", "2024-06-10 09:00:00");
        device(token, "mark_attendance", "ClassId", classId, "StudentId", "" + arjun.id, "Attendance", "1", "AttendanceDate", "2024-06-11 09:00:00");
        device(token, "mark_attendance", "ClassId", classId, "StudentId", "" + school.child.id, "Attendance", "0", "AttendanceDate", "2024-06-12 09:00:00");
        // The event is given today's date so that it falls within what the event page shows, where
        // "Science fair" is expected as the first row.
        String today = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(new Date());
        device(token, "add_class_event", "ClassId", classId, "EventTitle", "Science fair", "EventType", "Event", "EventStartDate", today);
        device(token, "add_new_feedback", "ClassID", classId, "FeedbackName", "Helping others", "FeedbackType", "positive", "FeedbackPoint", "5");
        // The feedback type just created is awarded to both students. The students are passed as a
        // JSON array of id strings inside one field.
        device(token, "award_feedback", "ClassID", classId, "FeedbackID", "" + backend.store.feedbackTypes.get(0).id,
                "Students", "[\"" + school.child.id + "\",\"" + arjun.id + "\"]");
        Store.StoredFile photo = new Store.StoredFile();
        photo.originalName = "sports.png";
        // The stored file's key is the value attached to the post below.
        backend.store.files.put("101_sports.png", photo);
        addPost(backend.store, school.schoolClass, school.teacher, "Sports day pictures").attachments.add("101_sports.png");

        ChildLandingMainScreenActivity screen = ChildFixture.childScreen();
        AttendanceListParentFragment attendance = page(screen, 0, AttendanceListParentFragment.class);
        RecyclerView days = list(attendance.getView(), 3);
        assertEquals("12 Jun 2024", text(row(days, 0), R.id.title_tv));
        assertEquals("11 Jun 2024", text(row(days, 1), R.id.title_tv));
        assertEquals("1 Present", text(attendance.getView(), R.id.present_tv));
        assertEquals("1 Absent", text(attendance.getView(), R.id.absent_tv));

        EventListFragment events = page(screen, 1, EventListFragment.class);
        assertEquals("Science fair", text(row(list(events.getView(), 1), 0), R.id.title_tv));
        // The parent's event page must hide the create button, which the teacher's calendar shows.
        assertEquals(View.GONE, events.getView().findViewById(R.id.create_new_btn).getVisibility());

        FeedBackHistoryStudent feedback = page(screen, 2, FeedBackHistoryStudent.class);
        assertEquals("Helping others", text(row(list(feedback.getView(), 1), 0), R.id.feedback_name_tv));

        GalleryFeedFragmentN gallery = page(screen, 3, GalleryFeedFragmentN.class);
        assertEquals("Sports day pictures", text(row(list(gallery.getView(), 1), 0), R.id.post_tv));
    }

    @Test
    public void nothingMarkedYetSaysSo() {
        BackendServer backend = Screens.backend();
        // Only the fixture's school is created, with no attendance marked.
        new ChildFixture(backend.store);

        AttendanceListParentFragment attendance = page(ChildFixture.childScreen(), 0, AttendanceListParentFragment.class);
        View view = attendance.getView();
        // The empty layout appears only after the empty answer is handled, so the test waits for
        // it before reading the message.
        waitFor(() -> view.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(view.getContext().getString(R.string.no_attendance), text(view, R.id.empty_msg_tv));
        assertEquals("0 Present", text(view, R.id.present_tv));
    }
}
