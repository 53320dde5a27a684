package com.learning;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.BaseActivity;
import com.Models.SessionValues;
import com.google.android.material.tabs.TabLayout;
import com.learning.activites.AllActivitiesListActivity;
import com.ralberel.R;

/**
 * All the libraries of a subscription, the library twin of AllActivitiesListActivity: filter tabs
 * (all, study, bookmarked, completed) over LibraryListFragment and a grid/list toggle.
 */
public class AllLibraryListActivity extends BaseActivity {
    /**
     * Filters in tab order.
     */
    private static final String[] FILTERS = {AllActivitiesListActivity.Filter_All, AllActivitiesListActivity.Filter_Study,
            AllActivitiesListActivity.Filter_Bookmarked, AllActivitiesListActivity.Filter_Completed};
    private static final int TAB_STUDY = 1;

    private String subscriptionID;
    private LibraryListFragment libraryListFragment;
    private TabLayout tabs;
    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_library_list);
        subscriptionID = getIntent().getStringExtra("subscriptionID");
        setAppBarBlackWhie(getString(R.string.libraries).toUpperCase(), true, true);

        tabs = findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText(R.string.filter_all));
        tabs.addTab(tabs.newTab().setText(R.string.study));
        tabs.addTab(tabs.newTab().setText(R.string.bookmarked));
        tabs.addTab(tabs.newTab().setText(R.string.filter_completed));
        // Study is the first filter, as on the activities list; selecting it before the listener
        // is added sends no request, the fragment loads it itself.
        tabs.getTabAt(TAB_STUDY).select();
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                libraryListFragment.call_API_get_Libraries(FILTERS[tab.getPosition()], tab.getPosition(), "");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        libraryListFragment = LibraryListFragment.newInstance("#FFFFFFFF", subscriptionID, FILTERS[TAB_STUDY]);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_fl, libraryListFragment);
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_action_grid_list, menu);
        menu.findItem(R.id.action_scan).setVisible(false);
        showLayoutIcon(SessionValues.isGridViewEnable(this));
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The toggle's icon shows the layout the next tap switches to.
     */
    private void showLayoutIcon(boolean isGrid) {
        menu.findItem(R.id.action_done).setIcon(ContextCompat.getDrawable(this,
                isGrid ? R.drawable.ic_view_list : R.drawable.ic_view_grid));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            // Switches between a two-column grid and a list, and keeps the choice for every list.
            boolean isGrid = !libraryListFragment.libraryListAdapter.isGrid();
            libraryListFragment.libraryListAdapter.setIsGrid(isGrid);
            SessionValues.setGridViewEnable(this, isGrid);
            if (isGrid) {
                libraryListFragment.genricRv.setLayoutManager(new GridLayoutManager(this, 2));
            } else {
                libraryListFragment.genricRv.setLayoutManager(new LinearLayoutManager(this));
            }
            libraryListFragment.libraryListAdapter.notifyDataSetChanged();
            showLayoutIcon(isGrid);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 559 is the library detail started by the list; 858 means the library is locked, so the
        // list goes back to the study filter and reloads.
        if (requestCode == 559 && resultCode == 858) {
            if (tabs.getSelectedTabPosition() == TAB_STUDY) {
                libraryListFragment.call_API_get_Libraries(FILTERS[TAB_STUDY], TAB_STUDY, "");
            } else {
                tabs.getTabAt(TAB_STUDY).select();
            }
        }
    }
}
