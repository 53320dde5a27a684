package com.calvelix;

import android.content.Intent;
import android.os.Bundle;

import com.community.CommManageChildActivity;

/**
 * The community account settings opened from a profile. The settings screen itself is
 * CommManageChildActivity; this one hands on to it and, once it closes, answers RESULT_OK so the
 * profile that asked reloads what may have changed there.
 */
public class CommUserProfileActivity extends BaseActivityCommunity {

    private static final int REQ_SETTINGS = 124;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a re-creation the settings screen is already open above this one.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, CommManageChildActivity.class), REQ_SETTINGS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_SETTINGS) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
