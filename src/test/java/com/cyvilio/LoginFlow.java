package com.cyvilio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.QuareNor.IntroMainActivity;
import com.hbb20.CountryCodePicker;
import com.ralberel.R;
import com.ralberel.Screens;

import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The log-in screens as a new user goes through them: the intro's login button, then the number.
 */
public final class LoginFlow {

    private LoginFlow() {
    }

    /**
     * The alert dialog showing now, once one shows.
     */
    public static AlertDialog shownDialog() {
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The screen that the given one starts next, once it has started it.
     */
    public static Activity follow(Activity from) {
        Intent[] next = new Intent[1];
        Screens.waitFor(() -> (next[0] = Screens.next(from)) != null);
        return Screens.start(Screens.activityClass(next[0]), next[0]).get();
    }

    /**
     * As below, from the intro that the splash screen opens for a user who is not logged in.
     */
    public static LoginActivity submit(String countryCode, String phone) {
        return submit(Screens.start(IntroMainActivity.class, new Intent()).get(), countryCode, phone);
    }

    /**
     * From the intro's login button: picks the country, types the number and taps log in.
     */
    public static LoginActivity submit(Activity intro, String countryCode, String phone) {
        intro.findViewById(R.id.get_started_btn).performClick();
        LoginActivity login = (LoginActivity) follow(intro);
        ((CountryCodePicker) login.findViewById(R.id.ccp)).setCountryForPhoneCode(Integer.parseInt(countryCode.substring(1)));
        ((EditText) login.findViewById(R.id.phone_et)).setText(phone);
        login.findViewById(R.id.regiter_btn).performClick();
        return login;
    }
}
