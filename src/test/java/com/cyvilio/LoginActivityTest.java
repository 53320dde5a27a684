/*
 * Robolectric tests of logging in and signing up against the in-memory backend. LoginFlow taps
 * through the intro and log-in screens and follows each started intent. setUp adds a messenger
 * user with a teacher account and a name. enterOtp types either the code the server stored in
 * backend.store.otps for the phone or one sure to differ, then taps verify. assertSignedIn checks
 * that the dashboard opens and that the session holds the user's tokens and name.
 */
package com.cyvilio;

import static com.cyvilio.LoginFlow.follow;
import static com.cyvilio.LoginFlow.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.Models.SessionValues;
import com.QuareNor.IntroMainActivity;
import com.TelsaNor.DashBoardMainActivity;
import com.TelsaNor.SettingsTeacherActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/**
 * Logging in from the intro with a phone number and the OTP the server texted, or with the
 * account's password; a wrong code or password is refused. A new number signs up the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private BackendServer backend;
    private Store.User user;

    @Before
    public void setUp() {
        backend = Screens.backend();
        user = backend.store.addUser("+91", "9000000001", "Asha Rao");
        user.isMessenger = "1";
        user.teacherId = backend.store.nextId();
    }

    /**
     * Types the code the server texted to the phone, or another one.
     */
    private OTPActivity enterOtp(Activity from, String phone, boolean sentOne) {
        OTPActivity screen = (OTPActivity) follow(from);
        String sent = backend.store.otps.get(phone);
        // A wrong code is "222222" when the sent one is "111111" and "111111" otherwise, so it
        // never matches.
        String otp = sentOne ? sent : "111111".equals(sent) ? "222222" : "111111";
        ((EditText) screen.findViewById(R.id.otp_et)).setText(otp);
        screen.findViewById(R.id.verify_btn).performClick();
        return screen;
    }

    private void assertSignedIn(Activity last) {
        assertEquals(DashBoardMainActivity.class, follow(last).getClass());
        SessionValues session = Screens.session();
        // The session stores the login token with a "Bearer " prefix, while the messenger token
        // must equal the teacher token as stored.
        assertEquals("Bearer " + user.loginToken, session.getLoginToken());
        assertEquals(user.teacherToken, session.getMessengerToken());
        assertEquals("Asha Rao", session.getUserName());
    }

    @Test
    public void otpSentByTheServerLogsIn() {
        LoginActivity login = LoginFlow.submit("+91", "9000000001");
        OTPActivity otp = enterOtp(login, "9000000001", true);
        assertSignedIn(otp);
        // A code that has been used is removed from the store.
        assertNull(backend.store.otps.get("9000000001"));
    }

    @Test
    public void wrongOtpIsRefused() {
        LoginActivity login = LoginFlow.submit("+91", "9000000001");
        OTPActivity otp = enterOtp(login, "9000000001", false);
        assertEquals("The OTP is not correct.", shadowOf(shownDialog()).getMessage().toString());
        // A refused code starts no screen, and neither the session nor the user record gets a
        // login token.
        assertNull(Screens.next(otp));
        assertEquals("", Screens.session().getLoginToken());
        assertEquals("", user.loginToken);
    }

    @Test
    public void passwordLogsInAndAWrongOneIsRefused() {
        user.password = "teach123";
        LoginActivity login = LoginFlow.submit("+91", "9000000001");
        // Item 1 of the dialog shown after submitting the number leads to the password screen.
        shadowOf(shownDialog()).clickOnItem(1);
        PasswordActivity password = (PasswordActivity) follow(login);
        EditText passwordEt = password.findViewById(R.id.password_et);
        passwordEt.setText("teach12");
        password.findViewById(R.id.submit_btn).performClick();
        assertEquals("The password is not correct.", shadowOf(shownDialog()).getMessage().toString());
        // The error dialog is dismissed before retrying on the same screen and field.
        shownDialog().dismiss();
        passwordEt.setText("teach123");
        password.findViewById(R.id.submit_btn).performClick();
        assertSignedIn(password);
    }

    @Test
    public void newNumberRegistersWithTheOtpAndCompletesItsProfile() {
        IntroMainActivity intro = Screens.start(IntroMainActivity.class, new Intent()).get();
        intro.findViewById(R.id.new_teacher_tv).performClick();
        RegisterActivity register = (RegisterActivity) follow(intro);
        ((EditText) register.findViewById(R.id.phone_et)).setText("9000000005");
        register.findViewById(R.id.register_btn).performClick();
        OTPActivity otp = enterOtp(register, "9000000005", true);
        Intent[] next = new Intent[1];
        Screens.waitFor(() -> (next[0] = Screens.next(otp)) != null);
        // A new number goes to the settings screen as a compulsory step rather than to the
        // dashboard, and the session already holds the created user's login token.
        assertEquals(SettingsTeacherActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra("isCompulsory", false));
        Store.User created = backend.store.byPhone("9000000005");
        assertEquals("Bearer " + created.loginToken, Screens.session().getLoginToken());
    }
}
