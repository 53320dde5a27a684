/*
 * Tests the parent's per-child notification screen. ChildFixture provides a teacher, a parent and
 * a child, Ravi, in a class. openSettings also enrols a second child, Meera, in a new class "6 B"
 * under the same parent phone, and adds a post to Ravi's class. It then opens the screen through
 * the account page and dialog item 1. Turning Ravi off must write "0" to the child's stored
 * details, after which the server answers get_notification for him with code 501. A refused change
 * must flip the switch back and leave the stored value at "1".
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
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.Mitarel.ClassActivityFixture;
import com.RennoRa.ChildFixture;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;
import backend.Store;

/**
 * From the account page's notification entry: each child's notifications turned off, after
 * which nothing from the child's class is told; a change the server refuses is undone.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsParentActivityTest {
    /**
     * Both fields are set inside openSettings, so each test has to call it before touching them.
     */
    private BackendServer backend;
    private ChildFixture school;

    @After
    public void settle() {
        ClassActivityFixture.settle();
    }

    private RecyclerView openSettings() {
        backend = Screens.backend();
        school = new ChildFixture(backend.store);
        // Meera shares the parent's phone, which gives the list its second row, with subtitle "6
        // B".
        addStudent(backend.store, addClass(backend.store, school.teacher, "6 B"), "Meera", school.parent.phone);
        // The post goes in Ravi's class, so something exists there that could be notified.
        addPost(backend.store, school.schoolClass, school.teacher, "Sports day on Friday");

        DashBoardMainActivity dashboard = Screens.start(DashBoardMainActivity.class, new Intent()).get();
        Dash.click(Dash.tab(dashboard, R.id.account_ll), R.id.manage_notification_ll);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        NotificationSettingsParentActivity settings = follow(dashboard);
        return list(settings.findViewById(android.R.id.content), 2);
    }

    @Test
    public void turnsAChildsNotificationsOff() {
        RecyclerView children = openSettings();
        assertEquals("Ravi", text(row(children, 0), R.id.title_tv));
        assertEquals("6 B", text(row(children, 1), R.id.subtitle_tv));
        Switch ravi = row(children, 0).findViewById(R.id.noti_switch);
        assertTrue(ravi.isChecked());

        ravi.performClick();
        waitFor(() -> "0".equals(backend.store.details(school.child).notification));
        // 501 is the response code once notifications for that student are off, unlike the normal
        // answer before the switch.
        assertEquals(501, device(school.parent.parentToken, "get_notification", "Page", "1",
                "StudentID", "" + school.child.id).get("ResponseCode").getAsInt());
    }

    @Test
    public void aRefusedChangeIsUndone() {
        RecyclerView children = openSettings();
        // Moving the child to another parent phone after the screen has loaded makes the server
        // refuse the toggle. The test then waits for the switch to turn checked again.
        school.child.parentPhone = "9000000009";
        row(children, 0).findViewById(R.id.noti_switch).performClick();
        waitFor(() -> ((Switch) row(children, 0).findViewById(R.id.noti_switch)).isChecked());
        assertEquals("1", backend.store.details(school.child).notification);
    }
}
