/*
 * Tests the dashboard's account page. setUp gives each test a fresh backend and Dash.user, a
 * teacher who also has a parent id. account() signs that user in, opens the dashboard and stores
 * it in the field for later checks, then clicks the account tab. confirm presses the positive
 * button of the latest dialog and runs the main looper, so the dialog's action takes place before
 * the next step.
 */
package com.TelsaNor;

import static com.ralberel.Screens.next;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.QuareNor.IntroMainActivity;
import com.cyvilio.LoginActivity;
import com.obvara.ShareActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;
import backend.Store;

/**
 * The account page of the dashboard: switching between the teacher and parent accounts,
 * logging out and the device's push token.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonUserProfileFragmentTest {
    private BackendServer backend;
    private Store.User user;
    private DashBoardMainActivity dashboard;

    @Before
    public void setUp() {
        backend = Screens.backend();
        user = Dash.user(backend);
    }

    /**
     * This must run before any test reads the dashboard field; it is null until then.
     */
    private Fragment account() {
        dashboard = Dash.open(backend, user);
        return Dash.tab(dashboard, R.id.account_ll);
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
    }

    @Test
    public void switchMovesToTheParentAccount() {
        Fragment account = account();
        assertTrue(Dash.shown(account.getView().findViewById(R.id.switch_ll)));
        Dash.click(account, R.id.switch_ll);
        confirm();
        waitFor(dashboard::isFinishing);
        assertEquals("2", user.userType);
        assertEquals("2", Screens.session().UserType);
        assertEquals(user.parentToken, Screens.session().getMessengerToken());
        assertEquals(user.parentId, Screens.session().getMessengerId());
        assertEquals(IntroMainActivity.class, Screens.activityClass(next(dashboard)));
    }

    @Test
    public void switchWithoutAnotherAccountIsRefused() {
        // A parentId of 0 means the number has no parent account, so the switch must show an error
        // and keep the teacher session.
        user.parentId = 0;
        Fragment account = account();
        Dash.click(account, R.id.switch_ll);
        confirm();
        // The error dialog comes from a later response, so the test waits for a dialog that is
        // showing with that exact message.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "This number has no other account".equals(String.valueOf(org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals("1", Screens.session().UserType);
        assertFalse(dashboard.isFinishing());
    }

    @Test
    public void logoutEndsTheLoginToken() {
        String token = user.loginToken;
        Fragment account = account();
        Dash.click(account, R.id.logout_ll);
        confirm();
        assertTrue(dashboard.isFinishing());
        // The session's token is cleared at once. The store's token is cleared by a later request,
        // hence the waitFor below.
        assertEquals("", Screens.session().getLoginToken());
        assertEquals(IntroMainActivity.class, Screens.activityClass(next(dashboard)));
        waitFor(() -> user.loginToken.isEmpty());

        // A screen that still calls with the ended token is sent to log in.
        user.loginToken = token;
        Screens.signIn(backend.store, user);
        user.loginToken = "";
        ShareActivity share = Screens.start(ShareActivity.class, new Intent()).get();
        waitFor(share::isFinishing);
        assertEquals(LoginActivity.class, Screens.activityClass(next(share)));
    }

    @Test
    public void openingTheAccountPageSendsTheDevicePushToken() {
        account();
        // The device token is read from the TOKENFCM preferences under "regId". The store must
        // record it for this user once the account page opens.
        String token = Screens.context().getSharedPreferences("TOKENFCM", Context.MODE_PRIVATE).getString("regId", null);
        waitFor(() -> token.equals(backend.store.pushTokens.get(user.id)));
    }
}
