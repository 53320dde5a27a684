package com.ralberel;

import static com.ralberel.Screens.next;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import com.Models.SessionValues;
import com.QuareNor.IntroMainActivity;
import com.cyvilio.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;
import backend.Store;

/**
 * The splash screen, the version check against the backend, and the module flags.
 */
@RunWith(RobolectricTestRunner.class)
public class SpashActivityTest {
    private BackendServer backend;
    private Store.User user;

    @Before
    public void setUp() {
        backend = Screens.backend();
        user = backend.store.addUser("+91", "9000000001", "Asha Rao");
        // Screens.signIn builds the device session from this user, so these tokens are what the
        // device starts with.
        user.loginToken = Store.newToken();
        user.teacherToken = Store.newToken();
        user.communityToken = Store.newToken();
        user.learningToken = Store.newToken();
        // "1" marks a module as on; the version-check test shows that "0" and "2" both count as
        // off.
        user.isMessenger = "1";
        user.isCommunity = "1";
        user.isLearning = "1";
    }

    private SpashActivity launch() {
        return Screens.start(SpashActivity.class, new Intent()).get();
    }

    @Test
    public void withoutLoginGoesToIntro() {
        SpashActivity splash = launch();
        // With no session, two seconds of app time are enough for the splash to start the next
        // screen.
        Screens.idle(2000);
        Intent intent = next(splash);
        assertEquals(IntroMainActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void versionCheckClearsTokensOfModulesTurnedOff() {
        user.isCommunity = "0";
        user.isLearning = "2";
        Screens.signIn(backend.store, user);
        SpashActivity splash = launch();
        // The answer comes over the network, so the test waits for the splash to finish rather
        // than idling a fixed time.
        waitFor(() -> splash.isFinishing());
        assertEquals(IntroMainActivity.class.getName(), next(splash).getComponent().getClassName());
        SessionValues session = Screens.session();
        assertEquals("", session.getCommunityToken());
        assertEquals("", session.getLearningToken());
        // The messenger module stays on, and its token on the device is the user's teacherToken.
        assertEquals(user.teacherToken, session.getMessengerToken());
    }

    @Test
    public void oldVersionShowsTheUpdateDialogAndStays() {
        // A minimum far above the app's version makes the check ask for an update.
        backend.store.minimumVersion = "99.0";
        Screens.signIn(backend.store, user);
        ActivityController<SpashActivity> controller = Screens.start(SpashActivity.class, new Intent());
        SpashActivity splash = controller.get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Six seconds of app time pass, and the dialog must still be showing: it does not close on
        // its own.
        Screens.idle(6000);
        assertTrue(dialog.isShowing());
        // Back from the store without updating, the splash still goes nowhere.
        controller.pause().resume();
        Screens.idle(6000);
        assertNull(next(splash));
    }

    @Test
    public void endedLoginGoesToLogin() {
        Screens.signIn(backend.store, user);
        // The device keeps the token copied at signIn, while the server now holds a new one, so
        // the check sees a login that has ended.
        user.loginToken = Store.newToken();
        SpashActivity splash = launch();
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the array keeps it for the
        // assertions after the wait.
        waitFor(() -> (started[0] = next(splash)) != null);
        assertEquals(LoginActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("", Screens.session().getLoginToken());
    }
}
