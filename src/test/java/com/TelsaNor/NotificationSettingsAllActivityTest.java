/*
 * Opens the settings screen for each module's push notifications: account tab, then the
 * manage-notifications row, then the first dialog item. The settings activity is then started from
 * the intent the dashboard sent. With learning joined and community not, the messenger and
 * learning switches show and the community switch does not. Switching messenger off and on is
 * checked twice each time: first by waiting on the session's value, then on the store's user.
 */
package com.TelsaNor;

import static com.ralberel.Screens.next;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Switch;

import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;
import backend.Store;

/**
 * Push notifications of each module the user has, turned off and on again from the account
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsAllActivityTest {

    @Test
    public void modulePushIsTurnedOffAndOn() {
        BackendServer backend = Screens.backend();
        Store.User user = Dash.user(backend);
        user.isLearning = "1";
        user.learningToken = Store.newToken();
        DashBoardMainActivity dashboard = Dash.open(backend, user);
        Dash.click(Dash.tab(dashboard, R.id.account_ll), R.id.manage_notification_ll);
        // Item 0 of the list dialog leads to the screen for each module's settings. The teacher
        // and parent tests take item 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent intent = next(dashboard);
        // The intent is only recorded by the dashboard, so the test starts the activity it names
        // itself. The cast fails if that is some other screen.
        NotificationSettingsAllActivity settings = (NotificationSettingsAllActivity) Screens.start(Screens.activityClass(intent), intent).get();
        Switch messenger = settings.findViewById(R.id.messenger_switch);
        assertTrue(Dash.shown(messenger));
        assertTrue(Dash.shown(settings.findViewById(R.id.learning_switch)));
        assertFalse(Dash.shown(settings.findViewById(R.id.community_switch)));
        assertTrue(messenger.isChecked());

        messenger.performClick();
        waitFor(() -> "0".equals(Screens.session().getPushMessenger()));
        assertEquals("0", user.pushMessenger);
        assertFalse(messenger.isChecked());
        messenger.performClick();
        waitFor(() -> "1".equals(Screens.session().getPushMessenger()));
        assertEquals("1", user.pushMessenger);
        // Toggling messenger leaves the learning push value at "1".
        assertEquals("1", user.pushLearning);
    }
}
