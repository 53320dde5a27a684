/*
 * Lets the user pick topics to follow from a CommunityExploreFragment created with
 * getInstance(true), shown as the only page of a ViewPager. The menu's done action sends one PUT
 * that marks every selected topic as followed, then opens the dashboard and finishes. With nothing
 * selected it goes to the dashboard without a request. Back is disabled, so the done action is the
 * only way forward from this screen.
 */
package com.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.TelsaNor.DashBoardMainActivity;
import com.Utility.DialogUtil;
import com.calvelix.BaseActivityCommunity;
import com.ralberel.R;
import com.zentetix.ExplorListModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.List;

public class FolloUnfollowActivity extends BaseActivityCommunity {

    private Context mContext;
    ViewPager viewPager;
    /**
     * Must point at the fragment actually on screen, because updateFollowInfo reads the selection
     * from it; instantiateItem keeps it current.
     */
    CommunityExploreFragment communityExploreFragment;
    private BaseRequest baseRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.explore_detail_screen);
        setAppBar("Follow Topics", false);
        initViews();
        // initViews must run first so viewPager is not null here.
        setupViewPager(viewPager);
    }

    public void initViews() {
        viewPager = findViewById(R.id.viewpager);

    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        communityExploreFragment = CommunityExploreFragment.getInstance(true);
        adapter.addFrag(communityExploreFragment, "Posts");
        viewPager.setAdapter(adapter);
    }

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
        public Object instantiateItem(ViewGroup container, int position) {
            // After the activity is recreated, the FragmentManager may return a restored fragment
            // instead of the one from getItem, so the field is switched to that instance.
            Object fragment = super.instantiateItem(container, position);
            if (fragment instanceof CommunityExploreFragment) {
                communityExploreFragment = (CommunityExploreFragment) fragment;
            }
            return fragment;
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the action_done item handled in onOptionsItemSelected.
        getMenuInflater().inflate(com.ralberel.R.menu.menu_action_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == com.ralberel.R.id.action_done) {
            updateFollowInfo();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Left empty, so pressing back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    public void updateFollowInfo() {
        baseRequest = new BaseRequest<>(this, null, BaseRequest.ServerUrlFor.Community, null);
        baseRequest.setRunInBackground(true);
        // Only a successful request opens the dashboard; failures keep the user here with an error
        // dialog so the done action can be retried.
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String apiName, Object dynamicResponse) {
                startActivity(new Intent(FolloUnfollowActivity.this, DashBoardMainActivity.class));
                finish();
            }

            @Override
            public void onFailure(int requestCode, String message, String error_description) {
                DialogUtil.showDefault(FolloUnfollowActivity.this, error_description, 0);
            }

            @Override
            public void onNetworkFailure(int requestCode, String error_description) {
                DialogUtil.showDefault(FolloUnfollowActivity.this, error_description, 0);
            }
        });
        // A null or empty selection skips the request entirely, and the listener set above is then
        // never used.
        ArrayList<ExplorListModel> arrayList = communityExploreFragment.getSelectedLIst();
        if (arrayList != null && arrayList.size() > 0) {
            JsonArray jsonArray = new JsonArray();
            // Every entry is a follow. For two selected topics the body is
            // {"PostTags":[{"tag_id":a,"request_type":"follow"},{"tag_id":b,"request_type":"follow"}]}.
            for (ExplorListModel explorListModel : arrayList) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("tag_id", explorListModel.getId());
                jsonObject.addProperty("request_type", "follow");
                jsonArray.add(jsonObject);
            }
            JsonObject jsonObject1 = new JsonObject();
            jsonObject1.add("PostTags", jsonArray);
            baseRequest.callAPIPut(1, jsonObject1, getString(R.string.api_user_tags));
        } else {
            startActivity(new Intent(FolloUnfollowActivity.this, DashBoardMainActivity.class));
            finish();
        }
    }
}
