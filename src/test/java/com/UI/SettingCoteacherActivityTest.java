/*
 * Builds a class owned by one teacher and adds the signed-in teacher as its co-teacher, matched by
 * phone. It then opens the class from the dashboard and its settings from the landing screen's
 * menu. The settings screen fills its fields asynchronously, so the test waits for the subject
 * before reading anything. Each change is confirmed first by the toast count rising and then by
 * the CoTeacher record in the store. The class record is checked last to show it was left
 * unchanged.
 */
package com.UI;

import static com.Mitarel.ClassFixture.addClass;
import static com.Mitarel.ClassFixture.addCoTeacher;
import static com.Mitarel.ClassFixture.follow;
import static com.Mitarel.ClassFixture.list;
import static com.Mitarel.ClassFixture.row;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.Switch;

import com.Mitarel.ClassFixture;
import com.Mitarel.ClassLandingMainScreen;
import com.TelsaNor.DashBoardMainActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Store;

/**
 * A co-teacher opens the settings of a class they co-teach and changes their own name,
 * subject and message settings there; the class's own settings stay as they were.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingCoteacherActivityTest {

    @Test
    public void aCoTeacherChangesTheirOwnSettingsInTheClass() {
        BackendServer backend = Screens.backend();
        Store.User owner = ClassFixture.teacher(backend.store, "9000000005", "Meena Iyer");
        Store.SchoolClass schoolClass = addClass(backend.store, owner, "6 B");
        Store.User teacher = ClassFixture.signedInTeacher(backend.store);
        // This record, not the class, is expected to receive every change made below.
        Store.CoTeacher coTeacher = addCoTeacher(backend.store, schoolClass, "Asha R", teacher.phone);

        DashBoardMainActivity dashboard = ClassFixture.dashboard();
        row(list(dashboard.findViewById(R.id.container_fl), 1), 0).performClick();
        ClassLandingMainScreen landing = follow(dashboard);
        shadowOf(landing).clickMenuItem(R.id.action_settings);
        SettingCoteacherActivity settings = follow(landing);
        EditText subject = settings.findViewById(R.id.subject_et);
        // The subject field fills only after the load completes, so an empty field means the data
        // has not arrived yet.
        waitFor(() -> subject.getText().length() > 0);
        assertEquals("Maths", subject.getText().toString());
        assertEquals("Asha R", ((EditText) settings.findViewById(R.id.name_et)).getText().toString());
        Switch notification = settings.findViewById(R.id.notification_switch);
        assertTrue(notification.isChecked());

        // Toggling the switch saves at once, without the save menu item: one toast appears and the
        // co-teacher's notification becomes "0".
        notification.performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("0", coTeacher.notification);
        ((EditText) settings.findViewById(R.id.name_et)).setText("Asha Rao");
        subject.setText("Physics");
        // Name and subject are saved only through the save menu item, and a second toast confirms
        // it.
        shadowOf(settings).clickMenuItem(R.id.action_save);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Physics", coTeacher.subject);
        assertEquals("Asha Rao", coTeacher.name);
        // The class keeps notification "1" and an empty subject, so the co-teacher's changes did
        // not spill onto the class.
        assertEquals("1", schoolClass.notification);
        assertEquals("", schoolClass.subject);
    }
}
