/*
 * Shows one user's posts under an app bar titled from the launching Intent. The Intent carries a
 * title and a post user id. onCreate reads both before setAppBar and setupViewPager use them. It
 * then places a single CommunityWallWithAddFragment, set up with the add-post header and the
 * subscription type, in a ViewPager under the title "Posts".
 */
package com.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvelix.BaseActivityCommunity;
import com.ralberel.R;
import com.branora.CommunityWallFeedAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserWallCommunityActivity extends BaseActivityCommunity {

    private Context mContext;
    ViewPager viewPager;
    String title, PostUserId;

    /**
     * Each value is stored under an extra name that getIntentData reads back with the same key; a
     * missing extra comes back as null.
     */
    public static Intent getIntent(Context context, String title, String PostUserId) {
        Intent intent = new Intent(context, UserWallCommunityActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("PostUserId", PostUserId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        setContentView(R.layout.explore_detail_screen);
        // Extras must be read before setAppBar, which needs the title, and before the pager is
        // built with PostUserId.
        getIntentData();
        setAppBar(title, true);
        initViews();
        setupViewPager(viewPager);
    }

    private void getIntentData() {
        PostUserId = getIntent().getStringExtra("PostUserId");
        title = getIntent().getStringExtra("title");
    }

    public void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Unlike the search screen, the keyword is empty and PostUserId goes in as the fifth of
        // six arguments.
        adapter.addFrag(CommunityWallWithAddFragment
                .newInstance("", CommunityWallFeedAdapter.headerAddPost, CommunityWallWithAddFragment.type_subscription, "", PostUserId, "")
                , "Posts");
        viewPager.setAdapter(adapter);
    }

    /**
     * addFrag appends to both lists together, so each position indexes a fragment and its matching
     * title.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
