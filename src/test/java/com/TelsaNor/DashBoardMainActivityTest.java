/*
 * Tests the dashboard's first screen and its header switch. Each test signs in Dash.user and opens
 * the dashboard. The first test checks the welcome page and the header label. The second confirms
 * the header's switch dialog and checks that the user becomes the parent account.
 */
package com.TelsaNor;

import static com.ralberel.Screens.next;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.QuareNor.IntroMainActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;
import backend.Store;

/**
 * The dashboard: it opens on the welcome page for the signed-in user, and its header offers the
 * switch to the other account of the number.
 */
@RunWith(RobolectricTestRunner.class)
public class DashBoardMainActivityTest {

    @Test
    public void opensOnTheWelcomePage() {
        BackendServer backend = Screens.backend();
        DashBoardMainActivity dashboard = Dash.open(backend, Dash.user(backend));
        // container_fl_6 holds the home page, which is the same container Dash.tab uses for
        // new_home_ll.
        Fragment welcome = dashboard.getSupportFragmentManager().findFragmentById(R.id.container_fl_6);
        assertEquals("Welcome, Asha Rao", ((TextView) welcome.getView().findViewById(R.id.name_tv)).getText().toString());
        assertEquals("Teacher", ((TextView) dashboard.findViewById(R.id.user_status_tv)).getText().toString());
        // The account page in container_fl_5 stays hidden until its tab is clicked.
        assertFalse(Dash.shown(dashboard.findViewById(R.id.container_fl_5)));
    }

    @Test
    public void headerSwitchMovesToTheOtherAccount() {
        BackendServer backend = Screens.backend();
        Store.User user = Dash.user(backend);
        DashBoardMainActivity dashboard = Dash.open(backend, user);
        TextView switchTv = dashboard.findViewById(R.id.switch_tv);
        assertEquals("Switch to parent", switchTv.getText().toString());
        dashboard.findViewById(R.id.switch_ll).performClick();
        // The main looper runs before the dialog is read, so the dialog the click opened is the
        // latest one.
        Screens.idle(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(dashboard::isFinishing);
        assertEquals("2", user.userType);
        // After the switch the session carries the parent's messenger token, and the next screen
        // is the intro.
        assertEquals(user.parentToken, Screens.session().getMessengerToken());
        assertEquals(IntroMainActivity.class, Screens.activityClass(next(dashboard)));
    }
}
