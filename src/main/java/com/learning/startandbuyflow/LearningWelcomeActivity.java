/*
 * Shows the learning welcome layout and binds its views with ButterKnife; it adds no other
 * behaviour.
 */
package com.learning.startandbuyflow;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.BaseActivity;
import com.ralberel.R;

public class LearningWelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_welcome);
        ButterKnife.bind(this);
    }
}
