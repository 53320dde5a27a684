package com.community;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.calvelix.BaseActivityCommunity;
import com.ralberel.R;

/**
 * Explore screen of the community: hosts CommunityExploreFragment with its search box and the
 * featured topics, each opening its own feed.
 */
public class ExploreBaseActivity extends BaseActivityCommunity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.explore_base_activity);
        setAppBar(getString(R.string.explore_topics), true);

        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container_fl, CommunityExploreFragment.getInstance(false));
            transaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // The reverse of the slide_in_up this screen is opened with.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_up);
    }
}
