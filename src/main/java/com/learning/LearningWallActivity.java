/*
 * Shows a list with a collapsing toolbar under the activities title, all painted in the single
 * colour held in color2. onCreate binds the views and sets the app bar, then applies that colour
 * to the list, toolbar, action bar and status bar. It then sets a font from assets on both title
 * states and attaches a LearningWallAdapter with a vertical LinearLayoutManager. Item clicks reach
 * an empty callback, so tapping a row does nothing here.
 */
package com.learning;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Meldeto.LearningWallAdapter;
import com.BaseActivity;
import com.InterFaces.OnItemClickAdapter;
import com.ralberel.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class LearningWallActivity extends BaseActivity {

    @BindView(R.id.genric_rv)
    RecyclerView genricRv;
    /**
     * ARGB hex string read by Color.parseColor; the status bar gets the darker shade that
     * statusBarDarkColor makes from it.
     */
    String color2 = "#FF179FD3";
    LearningWallAdapter learningWallAdapter;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsing_toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learning_wall_activity);
        ButterKnife.bind(this);
        setAppBar(getString(R.string.activities), true);

        // Must run after binding and setAppBar, because it reads genricRv, collapsing_toolbar and
        // the support action bar.
        changeColors(color2);

        // The same typeface is set for the collapsed and expanded titles, so the title keeps one
        // face while the toolbar collapses.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/ProximaNovaSoft_Semibold.otf");
        collapsing_toolbar.setCollapsedTitleTypeface(typeface);
        collapsing_toolbar.setExpandedTitleTypeface(typeface);

        initViews();
    }

    private void changeColors(String color) {

        genricRv.setBackgroundColor(Color.parseColor(color));
        collapsing_toolbar.setBackgroundColor(Color.parseColor(color));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(color)));
        // setStatusBarColor exists from API 21, and it only takes effect once
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set on the window.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(statusBarDarkColor(color)));
        }
    }


    private void initViews() {
        learningWallAdapter = new LearningWallAdapter(this, new OnItemClickAdapter() {
            @Override
            public void click(int pos, Object item, int action) {

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        genricRv.setLayoutManager(linearLayoutManager);
        genricRv.setAdapter(learningWallAdapter);



    }
}
