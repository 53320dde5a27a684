/*
 * Tests the teacher's notification settings, reached from the account page with dialog item 1 or
 * from UserProfileFragment's notification row. The store holds "5 A", owned by the teacher with a
 * co-teacher, and "6 B", owned by that co-teacher with the teacher added as co-teacher, which
 * gives the second row's "Co-Teacher" subtitle. Turning "5 A" off writes "0" to the class, after
 * which get_notification returns 501. Turning school hours on reveals the time rows. Picking a
 * start time saves it, and the saved values are read back from the server with
 * get_teacher_notification.
 */
package com.TelsaNor;

import static com.Mitarel.ClassActivityFixture.device;
import static com.Mitarel.ClassActivityFixture.text;
import static com.Mitarel.ClassFixture.addClass;
import static com.Mitarel.ClassFixture.addCoTeacher;
import static com.Mitarel.ClassFixture.list;
import static com.Mitarel.ClassFixture.row;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Mitarel.ClassActivityFixture;
import com.Mitarel.ClassFixture;
import com.google.gson.JsonObject;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Store;

/**
 * A teacher's notification settings, chosen on the account page's notification row (or on
 * the older profile page): school hours, and a class whose notifications are turned off no longer
 * notifies.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTeacherActivityTest {

    @After
    public void settle() {
        ClassActivityFixture.settle();
    }

    @Test
    public void setsSchoolHoursAndTurnsAClassOff() {
        BackendServer backend = Screens.backend();
        Store.User teacher = ClassFixture.signedInTeacher(backend.store);
        Store.SchoolClass fiveA = addClass(backend.store, teacher, "5 A");
        Store.User vikram = ClassActivityFixture.coTeacher(backend.store, fiveA, "9000000006", "Vikram Das");
        // The co-teacher of "5 A" owns "6 B". The next line adds the signed-in teacher to it by
        // phone, so the teacher appears on "6 B" as co-teacher rather than owner.
        Store.SchoolClass sixB = addClass(backend.store, vikram, "6 B");
        addCoTeacher(backend.store, sixB, "Asha Rao", teacher.phone);
        // A post in "5 A" gives the teacher a pending notification from that class.
        device(vikram.teacherToken, "post_submit", "ClassID", "" + fiveA.id, "Post", "Maths test on Monday");

        DashBoardMainActivity dashboard = Screens.start(DashBoardMainActivity.class, new Intent()).get();
        Dash.click(Dash.tab(dashboard, R.id.account_ll), R.id.manage_notification_ll);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        NotificationSettingsTeacherActivity settings = ClassFixture.follow(dashboard);
        RecyclerView classes = list(settings.findViewById(android.R.id.content), 2);
        assertEquals("5 A", text(row(classes, 0), R.id.title_tv));
        assertEquals("Co-Teacher", text(row(classes, 1), R.id.subtitle_tv));
        Switch fiveASwitch = row(classes, 0).findViewById(R.id.noti_switch);
        assertTrue(fiveASwitch.isChecked());
        // time_ll stays hidden until the school-hours switch is on.
        assertEquals(View.GONE, settings.findViewById(R.id.time_ll).getVisibility());

        fiveASwitch.performClick();
        waitFor(() -> "0".equals(fiveA.notification));
        // With "5 A" off, a page-1 get_notification for the teacher returns code 501.
        assertEquals(501, device(teacher.teacherToken, "get_notification", "Page", "1").get("ResponseCode").getAsInt());

        settings.findViewById(R.id.on_off_switch).performClick();
        waitFor(() -> settings.findViewById(R.id.time_ll).getVisibility() == View.VISIBLE);
        settings.findViewById(R.id.from_ll).performClick();
        // Item 1 of the time dialog sets the start to "09:00 AM".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("09:00 AM", text(settings.findViewById(android.R.id.content), R.id.time_from_tv));
        // The test waits for a second toast before asking the server for the saved hours.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        JsonObject hours = device(teacher.teacherToken, "get_teacher_notification").getAsJsonObject("Data");
        assertEquals("1", hours.get("SchoolHours").getAsString());
        assertEquals("09:00 AM", hours.get("StartTime").getAsString());
        // Only the start time was picked, so "02:00 PM" is the end time already stored.
        assertEquals("02:00 PM", hours.get("EndTime").getAsString());
    }

    @Test
    public void theOlderProfilePageOpensThemForATeacher() {
        ClassFixture.signedInTeacher(Screens.backend().store);
        // A bare AppCompatActivity hosts the fragment, so no dashboard is involved.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserProfileFragment profile = new UserProfileFragment();
        // commitNow attaches the fragment at once, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, profile).commitNow();
        profile.getView().findViewById(R.id.notification_tv).performClick();
        assertEquals(NotificationSettingsTeacherActivity.class.getName(), Screens.next(host).getComponent().getClassName());
    }
}
