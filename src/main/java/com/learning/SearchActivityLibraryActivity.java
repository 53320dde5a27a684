/*
 * Search results screen that shows two tabs, Activity and Library. Each tab holds a
 * SearchResultFragment built from the same search text and subscription id. The static getIntent
 * writes the two extras that getIntentData reads back in onCreate.
 */
package com.learning;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.BaseActivity;
import com.Utility.ViewPagerAdapter;
import com.ralberel.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public class SearchActivityLibraryActivity extends BaseActivity {
    /**
     * Both are filled from intent extras; if an extra is missing the value is null, and the title
     * then reads "Results for: null".
     */
    String text, subscriptionID;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_library);
        ButterKnife.bind(this);
        // Must run before setAppBar and setupViewPager, since both read text.
        getIntentData();
        setAppBar("Results for: " + text, true);

        setupViewPager(viewpager);
        // Called after the adapter is set, so the tabs take their titles from the adapter's pages.
        tabs.setupWithViewPager(viewpager);
    }


    private void getIntentData() {
        text = getIntent().getStringExtra("text");
        subscriptionID = getIntent().getStringExtra("subscriptionID");
    }

    /**
     * The extra keys here must match the keys read in getIntentData.
     */
    public static Intent getIntent(Context context, String text, String subscriptionID) {
        Intent intent = new Intent(context, SearchActivityLibraryActivity.class);
        intent.putExtra("text", text);
        intent.putExtra("subscriptionID", subscriptionID);
        return intent;

    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Tab order follows insertion order: Activity first, then Library, with titles upper-cased
        // from string resources.
        adapter.addFrag(SearchResultFragment.newInstance(text,SearchResultFragment.SEARCH_IN_Activity,subscriptionID),getString(R.string.activity).toUpperCase());
        adapter.addFrag(SearchResultFragment.newInstance(text,SearchResultFragment.SEARCH_IN_Library,subscriptionID),getString(R.string.library).toUpperCase());
        viewPager.setAdapter(adapter);
    }


}
