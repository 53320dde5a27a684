package com.learning.activites;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.BaseActivity;
import com.Models.ActivityStepsModel;
import com.ralberel.R;
import com.Utility.ViewPagerAdapter;

import java.util.ArrayList;

/**
 * Doing an activity: one page per step (ActivityStepsFragment), then the completion page
 * (ActivityCompletedFragment), which marks the activity completed when it is reached. Opens on
 * the step the user tapped. Answers RESULT_OK with "ActivityCompleted" once the server has marked
 * it.
 */
public class ActivitiesStartDetailActivity extends BaseActivity {

    private ArrayList<ActivityStepsModel> activitySteps;
    private String backgroundColor, subscriptionID, activityID, activityCompleted;
    private int position;
    private ViewPager viewpager;

    /**
     * position is the zero-based step to open on; startTime, when the detail screen was opened,
     * travels with the intent as "startTime".
     */
    public static Intent getIntent(Activity activity, ArrayList<ActivityStepsModel> activitySteps, String backgroundColor,
                                   String subscriptionID, String activityID, int position, String activityCompleted,
                                   long startTime) {
        Intent intent = new Intent(activity, ActivitiesStartDetailActivity.class);
        intent.putExtra("activitySteps", activitySteps);
        intent.putExtra("backgroundColor", backgroundColor);
        intent.putExtra("subscriptionID", subscriptionID);
        intent.putExtra("activityID", activityID);
        intent.putExtra("position", position);
        intent.putExtra("activityCompleted", activityCompleted);
        intent.putExtra("startTime", startTime);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activities_start_detail_activity);
        getIntentData();
        setAppBar("", true);
        initViews();
    }

    @SuppressWarnings("unchecked")
    private void getIntentData() {
        activitySteps = (ArrayList<ActivityStepsModel>) getIntent().getSerializableExtra("activitySteps");
        if (activitySteps == null) {
            activitySteps = new ArrayList<>();
        }
        backgroundColor = getIntent().getStringExtra("backgroundColor");
        subscriptionID = getIntent().getStringExtra("subscriptionID");
        activityID = getIntent().getStringExtra("activityID");
        position = getIntent().getIntExtra("position", 0);
        activityCompleted = getIntent().getStringExtra("activityCompleted");
    }

    private void initViews() {
        if (!TextUtils.isEmpty(backgroundColor)) {
            Toolbar toolbar = findViewById(R.id.toolbar_default);
            toolbar.setBackgroundColor(Color.parseColor(backgroundColor));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(statusBarDarkColor(backgroundColor)));
            }
        }

        viewpager = findViewById(R.id.viewpager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        for (ActivityStepsModel step : activitySteps) {
            adapter.addFrag(ActivityStepsFragment.newInstance(backgroundColor, step, subscriptionID), "");
        }
        adapter.addFrag(ActivityCompletedFragment.newInstance(backgroundColor, null, "activity", subscriptionID,
                activityID, activityCompleted), "");
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                showTitle(page);
            }
        });
        viewpager.setCurrentItem(position);
        showTitle(viewpager.getCurrentItem());
    }

    /**
     * "Step 2 of 5" on a step page; no title on the completion page.
     */
    private void showTitle(int page) {
        if (page < activitySteps.size()) {
            getSupportActionBar().setTitle(getString(R.string.step_of, page + 1, activitySteps.size()));
        } else {
            getSupportActionBar().setTitle("");
        }
    }

    /**
     * Called by ActivityCompletedFragment once the server has marked the activity completed.
     */
    public void changeActivityCompletedStatus() {
        activityCompleted = "1";
        Intent data = new Intent();
        data.putExtra("ActivityCompleted", activityCompleted);
        setResult(RESULT_OK, data);
    }

    @Override
    public void onBackPressed() {
        finish();
        // The reverse of the slide_in_up the detail screen opens this one with.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_up);
    }
}
