package com.learning;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.BaseActivity;
import com.Models.ActivityStepsModel;
import com.learning.activites.ActivityCompletedFragment;
import com.ralberel.R;
import com.Utility.ViewPagerAdapter;

import java.util.ArrayList;

/**
 * Reading a library book: one page per book page (StepsCurlFragment), turned with a page curl,
 * then the completion page (ActivityCompletedFragment), which marks the book completed when it
 * is reached. Opens on the page the user tapped. Answers RESULT_OK with "LibraryCompleted" once
 * the server has marked it.
 */
public class StepsCurlActivity extends BaseActivity {

    private ArrayList<ActivityStepsModel> libraryPages;
    private String backgroundColor, subscriptionID, libraryID, libraryCompleted;
    private int position;
    private ViewPager viewpager;

    /**
     * position is the zero-based page to open on; startTime, when the detail screen was opened,
     * travels with the intent as "startTime".
     */
    public static Intent getIntent(Activity activity, ArrayList<ActivityStepsModel> libraryPages, String backgroundColor,
                                   String subscriptionID, String libraryID, int position, String libraryCompleted,
                                   long startTime) {
        Intent intent = new Intent(activity, StepsCurlActivity.class);
        intent.putExtra("libraryPages", libraryPages);
        intent.putExtra("backgroundColor", backgroundColor);
        intent.putExtra("subscriptionID", subscriptionID);
        intent.putExtra("libraryID", libraryID);
        intent.putExtra("position", position);
        intent.putExtra("libraryCompleted", libraryCompleted);
        intent.putExtra("startTime", startTime);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.steps_curl_activity);
        getIntentData();
        setAppBar("", true);
        initViews();
    }

    @SuppressWarnings("unchecked")
    private void getIntentData() {
        libraryPages = (ArrayList<ActivityStepsModel>) getIntent().getSerializableExtra("libraryPages");
        if (libraryPages == null) {
            libraryPages = new ArrayList<>();
        }
        backgroundColor = getIntent().getStringExtra("backgroundColor");
        subscriptionID = getIntent().getStringExtra("subscriptionID");
        libraryID = getIntent().getStringExtra("libraryID");
        position = getIntent().getIntExtra("position", 0);
        libraryCompleted = getIntent().getStringExtra("libraryCompleted");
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
        for (ActivityStepsModel page : libraryPages) {
            adapter.addFrag(StepsCurlFragment.getInstance(backgroundColor, page, subscriptionID), "");
        }
        adapter.addFrag(ActivityCompletedFragment.newInstance(backgroundColor, null, "library", subscriptionID,
                libraryID, libraryCompleted), "");
        viewpager.setAdapter(adapter);
        viewpager.setPageTransformer(false, new CurlTransformer());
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
     * "Page 2 of 5" on a book page; no title on the completion page.
     */
    private void showTitle(int page) {
        if (page < libraryPages.size()) {
            getSupportActionBar().setTitle(getString(R.string.page_of, page + 1, libraryPages.size()));
        } else {
            getSupportActionBar().setTitle("");
        }
    }

    /**
     * Called by ActivityCompletedFragment once the server has marked the book completed.
     */
    public void changeActivityCompletedStatus() {
        libraryCompleted = "1";
        Intent data = new Intent();
        data.putExtra("LibraryCompleted", libraryCompleted);
        setResult(RESULT_OK, data);
    }

    @Override
    public void onBackPressed() {
        finish();
        // The reverse of the slide_in_up the detail screen opens this one with.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_up);
    }

    /**
     * Turns pages like a book: a page that is a PageCurl stays in place instead of sliding, and
     * curls away by how far it has been swiped (-1 to 1).
     */
    static class CurlTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (!(page instanceof PageCurl)) {
                return;
            }
            if (position > -1 && position < 1) {
                page.setTranslationX(-position * page.getWidth());
                ((PageCurl) page).setCurlFactor(position);
            } else {
                page.setTranslationX(0);
                ((PageCurl) page).setCurlFactor(0);
            }
        }
    }
}
