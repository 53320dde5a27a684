package com;

import android.content.Context;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralberel.R;

/**
 * Base of the app's screens: the toolbar with its title and back arrow, the status bar shade,
 * closing the whole task, the soft keyboard, and the device id sent at login.
 */
public class BaseActivity extends AppCompatActivity {

    public String GCM_Device_ID = "";

    /**
     * The screen's toolbar (id toolbar_default) becomes its action bar, with the title and, when
     * back is true, an up arrow that goes back.
     */
    public void setAppBar(String title, boolean back) {
        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(back);
        getSupportActionBar().setDisplayShowHomeEnabled(back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * As setAppBar(title, back); a white toolbar with black text when white is true.
     */
    public void setAppBar(String title, boolean back, boolean white) {
        setAppBar(title, back);
        if (white) {
            Toolbar toolbar = findViewById(R.id.toolbar_default);
            toolbar.setBackgroundColor(Color.WHITE);
            toolbar.setTitleTextColor(Color.BLACK);
        }
    }

    public void setAppBarBlackWhie(String title, boolean back, boolean white) {
        setAppBar(title, back, white);
    }

    /**
     * The status bar's shade of a "#RRGGBB" or "#AARRGGBB" colour: each channel divided by 1.2.
     */
    public String statusBarDarkColor(String hexColor) {
        int color = Color.parseColor(hexColor.startsWith("#") ? hexColor : "#" + hexColor);
        return String.format("#%02x%02x%02x", (int) (Color.red(color) / 1.2),
                (int) (Color.green(color) / 1.2), (int) (Color.blue(color) / 1.2));
    }

    /**
     * Closes this screen and every screen below it in the task.
     */
    public void finishAllActivities() {
        finishAffinity();
    }

    public void finishAllActivitiess() {
        finishAllActivities();
    }

    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * The id this device is known by at login: the device's own Android id.
     */
    public void getGCMId() {
        GCM_Device_ID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (GCM_Device_ID == null) {
            GCM_Device_ID = "";
        }
    }
}
