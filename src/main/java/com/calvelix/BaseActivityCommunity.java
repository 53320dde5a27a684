/*
 * Base screen for the community area that applies the ColorThemeCommunity style after BaseActivity
 * has finished its own setup.
 */
package com.calvelix;

import android.os.Bundle;

import com.BaseActivity;
import com.ralberel.R;

public class BaseActivityCommunity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.ColorThemeCommunity);
    }
}
