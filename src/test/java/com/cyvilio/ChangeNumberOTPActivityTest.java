/*
 * Robolectric tests for changing the signed-in user's phone number through the code screen. setUp
 * adds a user with a login token, the messenger flag and a teacher account, and signs that user
 * in. Each test opens the intro, which starts the settings screen, where the change-number dialog
 * takes the new number. The code the server generated is read from backend.store.numberChanges by
 * user id and typed into the code screen. Results are checked on the store's user records and on
 * the session.
 */
package com.cyvilio;

import static com.ralberel.Screens.next;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.QuareNor.IntroMainActivity;
import com.TelsaNor.SettingsTeacherActivity;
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
 * Changing one's own number, from the profile form of the first run, with the code sent to
 * the new number.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeNumberOTPActivityTest {
    private BackendServer backend;
    private Store.User user;

    @Before
    public void setUp() {
        backend = Screens.backend();
        user = backend.store.addUser("+91", "9000000001", "");
        user.loginToken = Store.newToken();
        user.isMessenger = "1";
        // Only a teacher account is set up here; the last test adds a parent account so the user
        // holds both.
        user.teacherId = backend.store.nextId();
        user.teacherToken = Store.newToken();
        Screens.signIn(backend.store, user);
    }

    /**
     * From the first-run profile form: the new number typed in, and the code screen it leads to.
     */
    private ChangeNumberOTPActivity askForNumber(String number) {
        IntroMainActivity intro = Screens.start(IntroMainActivity.class, new Intent()).get();
        Intent settingsIntent = next(intro);
        // The settings class is read from the intent the intro started rather than assumed.
        SettingsTeacherActivity settings = (SettingsTeacherActivity) Screens.start(Screens.activityClass(settingsIntent), settingsIntent).get();
        settings.findViewById(R.id.change_number_tv).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(number);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-element array lets the lambda keep the intent it found, since lambdas capture only
        // effectively final locals; waitFor polls until settings starts the next screen.
        Intent[] otpIntent = new Intent[1];
        waitFor(() -> (otpIntent[0] = next(settings)) != null);
        return (ChangeNumberOTPActivity) Screens.start(Screens.activityClass(otpIntent[0]), otpIntent[0]).get();
    }

    private void enter(ChangeNumberOTPActivity otp, String code) {
        ((EditText) otp.findViewById(R.id.otp_et)).setText(code);
        // Submits the typed code with the code screen's button.
        otp.findViewById(R.id.regiter_btn).performClick();
    }

    @Test
    public void numberChangesWithTheCodeSentToIt() {
        ChangeNumberOTPActivity otp = askForNumber("9111111111");
        // With a single account, the correct code changes the stored phone, empties the session's
        // login token and sends the user back to the intro.
        enter(otp, backend.store.numberChanges.get(user.id).otp);
        waitFor(otp::isFinishing);
        assertEquals("9111111111", user.phone);
        assertEquals("", Screens.session().getLoginToken());
        assertEquals(IntroMainActivity.class, Screens.activityClass(next(otp)));
    }

    @Test
    public void wrongCodeKeepsTheNumber() {
        ChangeNumberOTPActivity otp = askForNumber("9111111111");
        String code = backend.store.numberChanges.get(user.id).otp;
        // Picks a code sure to differ from the real one: "4321" when the real one is "1234",
        // otherwise "1234".
        enter(otp, code.equals("1234") ? "4321" : "1234");
        // Waits for the error dialog with its exact message before checking that the stored phone
        // is unchanged.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "Invalid OTP".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals("9000000001", user.phone);
    }

    @Test
    public void numberTakenByAnotherUserIsRefused() {
        // Another user already holds the target number, so the request must be refused before any
        // code screen.
        backend.store.addUser("+91", "9111111111", "Ravi Kumar");
        IntroMainActivity intro = Screens.start(IntroMainActivity.class, new Intent()).get();
        Intent settingsIntent = next(intro);
        SettingsTeacherActivity settings = (SettingsTeacherActivity) Screens.start(Screens.activityClass(settingsIntent), settingsIntent).get();
        settings.findViewById(R.id.change_number_tv).performClick();
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(input).getView()).setText("9111111111");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The refusal appears as a new dialog, so the test waits for one other than the
        // number-input dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != input);
        assertEquals("This number is already registered", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertNull(next(settings));
    }

    @Test
    public void withTeacherAndParentAccountsTheChosenOneMoves() {
        // With both a teacher and a parent account, the correct code shows a list dialog asking
        // which account moves.
        int parentId = user.parentId = backend.store.nextId();
        user.parentToken = Store.newToken();
        ChangeNumberOTPActivity otp = askForNumber("9111111111");
        enter(otp, backend.store.numberChanges.get(user.id).otp);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Choosing item 2 moves the parent account to a new user record with the new number and no
        // teacher id. The original user keeps its number and loses its parent id.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        waitFor(otp::isFinishing);
        Store.User moved = backend.store.byPhone("9111111111");
        assertNotNull(moved);
        assertEquals(parentId, moved.parentId);
        assertEquals(0, moved.teacherId);
        assertEquals(0, user.parentId);
        assertEquals("9000000001", user.phone);
        assertEquals(IntroMainActivity.class, Screens.activityClass(next(otp)));
    }
}
