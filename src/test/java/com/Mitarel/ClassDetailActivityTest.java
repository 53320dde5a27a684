/*
 * Opens the class settings from the class screen's menu and checks the student and co-teacher
 * counts loaded from the store. It then changes the reply settings and checks the stored class
 * after each change. Finally it opens the class calendar, where the class teacher can create
 * events. Each screen is followed from the one that started it.
 */
package com.Mitarel;

import static com.Mitarel.ClassFixture.addClass;
import static com.Mitarel.ClassFixture.addCoTeacher;
import static com.Mitarel.ClassFixture.addStudent;
import static com.Mitarel.ClassFixture.follow;
import static com.Mitarel.ClassFixture.list;
import static com.Mitarel.ClassFixture.row;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.TelsaNor.DashBoardMainActivity;
import com.UI.ManageRepliesClassActivity;
import com.obvara.EventListActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/**
 * The class teacher's class settings, from the class wall's settings: the class's counts, the
 * reply and message settings, and the class calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassDetailActivityTest {

    @Test
    public void showsTheClassAndSavesItsReplySettings() {
        BackendServer backend = Screens.backend();
        Store.User teacher = ClassFixture.signedInTeacher(backend.store);
        Store.SchoolClass schoolClass = addClass(backend.store, teacher, "5 A");
        addStudent(backend.store, schoolClass, "Ravi", "9000000002");
        addStudent(backend.store, schoolClass, "Mira", "9000000003");
        addCoTeacher(backend.store, schoolClass, "Meena Iyer", "9000000005");

        DashBoardMainActivity dashboard = ClassFixture.dashboard();
        row(list(dashboard.findViewById(R.id.container_fl), 1), 0).performClick();
        ClassLandingMainScreen landing = follow(dashboard);
        // The settings menu item on the class screen starts the class detail screen.
        shadowOf(landing).clickMenuItem(R.id.action_settings);
        ClassDetailActivity detail = follow(landing);
        TextView students = detail.findViewById(R.id.studends_tv);
        // The counts arrive after a backend call, so the test waits until the students text is
        // filled.
        waitFor(() -> students.getText().length() > 0);
        assertEquals("2 Students", students.getText().toString());
        // One co-teacher gives "1 Teacher", and the signed-in class teacher is not counted.
        assertEquals("1 Teacher", ((TextView) detail.findViewById(R.id.co_teachers_tv)).getText().toString());

        detail.findViewById(R.id.manage_replies_tv).performClick();
        ManageRepliesClassActivity replies = follow(detail);
        // The name field is expected to start with the signed-in teacher's name.
        assertEquals("Asha Rao", ((EditText) replies.findViewById(R.id.name_et)).getText().toString());
        Switch parentMessage = replies.findViewById(R.id.parent_message_switch);
        parentMessage.performClick();
        // Clicking the switch alone writes parentMessage "0" to the store, while the replies
        // setting is expected to stay "1".
        waitFor(() -> "0".equals(schoolClass.parentMessage));
        assertEquals("1", schoolClass.repliesOnMessages);

        ((EditText) replies.findViewById(R.id.subject_et)).setText("Maths");
        shadowOf(replies).clickMenuItem(R.id.action_save);
        // The subject is written only through the save menu item. Afterwards the switch must still
        // be off.
        waitFor(() -> "Maths".equals(schoolClass.subject));
        assertFalse(parentMessage.isChecked());

        detail.findViewById(R.id.class_calendar_tv).performClick();
        EventListActivity calendar = follow(detail);
        // For the class teacher the calendar shows the create button, unlike the parent's event
        // page.
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.create_new_btn).getVisibility());
    }
}
