/*
 * onCreate binds the views, reads the subscription id and fills the pager with two fragments,
 * activities first and libraries second, both on the bookmarked filter. The tabs are then linked
 * to that pager. Callers should start the screen through getIntent so the "subscriptionID" extra
 * name matches.
 */
package com.learning;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.BaseActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.learning.activites.ActivitiesListFragment;
import com.learning.activites.AllActivitiesListActivity;
import com.ralberel.R;
import com.Utility.ViewPagerAdapter;


/**
 * The bookmarks of a subscription in two tabs: bookmarked activities and bookmarked libraries.
 */
public class BookmarsTabActivity extends BaseActivity {
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private String subscriptionID;

    public static Intent getIntent(Activity activity, String subscriptionID) {
        Intent intent = new Intent(activity, BookmarsTabActivity.class);
        intent.putExtra("subscriptionID", subscriptionID);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookmars_tab_activity);
        // Must run after setContentView and before any bound field is used, or those fields stay
        // null.
        ButterKnife.bind(this);
        subscriptionID = getIntent().getStringExtra("subscriptionID");
        setAppBar(getString(R.string.bookmarks), true);
        collapsingToolbar.setTitle(getString(R.string.bookmarks));

        setupViewPager(viewpager);
        // Linked only after setupViewPager has given the pager its adapter, so the tabs follow its
        // two pages.
        tabs.setupWithViewPager(viewpager);
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The argument orders differ: ActivitiesListFragment takes filter, colour and id, while
        // LibraryListFragment takes colour, id and filter.
        adapter.addFrag(ActivitiesListFragment.newInstance(AllActivitiesListActivity.Filter_Bookmarked, "#FFFFFFFF",
                subscriptionID), getString(R.string.activities).toUpperCase());
        adapter.addFrag(LibraryListFragment.newInstance("#FFFFFFFF", subscriptionID,
                AllActivitiesListActivity.Filter_Bookmarked), getString(R.string.libraries).toUpperCase());
        viewPager.setAdapter(adapter);
    }
}
