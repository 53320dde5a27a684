/*
 * Drives a signed-in class teacher from the dashboard to a class's members tab and checks both
 * member lists against what the test puts in the backend store first. It then selects two
 * students, writes them a message and checks the stored wall post. Each step waits for the screen
 * the previous one opened, so the order of the steps is fixed.
 */
package com.Member;

import static com.Mitarel.ClassFixture.addClass;
import static com.Mitarel.ClassFixture.addCoTeacher;
import static com.Mitarel.ClassFixture.addStudent;
import static com.Mitarel.ClassFixture.follow;
import static com.Mitarel.ClassFixture.list;
import static com.Mitarel.ClassFixture.page;
import static com.Mitarel.ClassFixture.row;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Mitarel.ClassFixture;
import com.Mitarel.ClassLandingMainScreen;
import com.Mitarel.CreateMessageActivity;
import com.Mitarel.StudentListFragment;
import com.Mitarel.TeacherListFragment;
import com.TelsaNor.DashBoardMainActivity;
import com.ralberel.R;
import com.ralberel.Screens;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.BackendServer;
import backend.Store;

/**
 * From the class's members tab: all students with their state, all teachers with
 * their role, and a message to the students chosen in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberMainFragmentTest {

    /**
     * Reads the text of the TextView with this id inside a list row or other view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheMembersAndWritesToTheChosenStudents() {
        BackendServer backend = Screens.backend();
        Store.User teacher = ClassFixture.signedInTeacher(backend.store);
        Store.SchoolClass schoolClass = addClass(backend.store, teacher, "5 A");
        // The expected subtitle "Class teacher, English" for the signed-in teacher comes from this
        // subject.
        schoolClass.subject = "English";
        // This user holds the same phone that Ravi is added under below and is the only one here
        // given a parentId. The test expects Ravi's row to read Joined and Mira's, which has no
        // such user, to read Pending.
        backend.store.addUser("+91", "9000000002", "Ravi's father").parentId = backend.store.nextId();
        Store.Student ravi = addStudent(backend.store, schoolClass, "Ravi", "9000000002");
        Store.Student mira = addStudent(backend.store, schoolClass, "Mira", "9000000003");
        // addCoTeacher gives every co-teacher the subject "Maths", which is the subtitle expected
        // on the second teacher row.
        addCoTeacher(backend.store, schoolClass, "Vikram Das", "9000000006");

        DashBoardMainActivity dashboard = ClassFixture.dashboard();
        // Opens the first class on the home tab, once the list holds exactly one row.
        row(list(dashboard.findViewById(R.id.container_fl), 1), 0).performClick();
        ClassLandingMainScreen landing = follow(dashboard);
        landing.findViewById(R.id.group_ll).performClick();
        // The members tab is added to the landing screen's container asynchronously, so the
        // fragment is polled for before it is used.
        waitFor(() -> landing.getSupportFragmentManager().findFragmentById(R.id.container_fl_new_2) != null);
        MemberMainFragment members = (MemberMainFragment) landing.getSupportFragmentManager().findFragmentById(R.id.container_fl_new_2);

        // Picks the pager fragment whose LISTOF argument is "All teacher", and only once its view
        // exists.
        TeacherListFragment teachers = page(members.getChildFragmentManager(), TeacherListFragment.class, "All teacher");
        // Two rows are expected: the signed-in teacher Asha Rao first, then the co-teacher.
        RecyclerView teacherList = list(teachers.getView(), 2);
        assertEquals("Asha Rao", text(row(teacherList, 0), R.id.title_tv));
        assertEquals("Class teacher, English", text(row(teacherList, 0), R.id.subtitle_tv));
        assertEquals("Maths", text(row(teacherList, 1), R.id.subtitle_tv));

        StudentListFragment students = page(members.getChildFragmentManager(), StudentListFragment.class, "All students");
        RecyclerView studentList = list(students.getView(), 2);
        assertEquals("Joined", text(row(studentList, 0), R.id.subtitle_tv));
        assertEquals("Pending", text(row(studentList, 1), R.id.subtitle_tv));
        // The long click on Ravi and the click on Mira select both students, and the post checked
        // at the end must list them in that order.
        row(studentList, 0).findViewById(R.id.main_rl1).performLongClick();
        row(studentList, 1).findViewById(R.id.main_rl1).performClick();
        assertEquals(View.VISIBLE, students.getView().findViewById(R.id.bottom_ll).getVisibility());
        students.getView().findViewById(R.id.post_message_btn).performClick();

        // The student list is a fragment hosted by the landing screen, so the message screen is
        // taken from the landing screen's started activities.
        CreateMessageActivity create = follow(landing);
        TagFlowLayout tags = create.findViewById(R.id.id_flowlayout);
        assertEquals("Mira", text(tags.getChildAt(1), R.id.class_name_tv));
        ((EditText) create.findViewById(R.id.message_et)).setText("Please bring your art folders");
        create.findViewById(R.id.post_btn).performClick();
        // The message screen finishes once posting is done, so waiting for that means the post is
        // in the store.
        waitFor(create::isFinishing);
        // The store held no posts before, so index 0 is this message. Its students are expected as
        // Ravi's id, then Mira's.
        assertEquals(Arrays.asList(ravi.id, mira.id), backend.store.wallPosts.get(0).students);
    }
}
