/*
 * Shows the posts of one explore topic, passed in as a serializable extra, in a single-page
 * ViewPager. The page holds a CommunityWallWithAddFragment filtered by that topic's id and title.
 * A star icon shows whether the user follows the topic, and tapping it sends a follow or unfollow
 * PUT. The local model changes only when that request succeeds. Back press returns the possibly
 * changed model as the activity result, so callers should start this screen for a result using
 * getIntent.
 */
package com.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Functions;
import com.Utility.DialogUtil;
import com.calvelix.BaseActivityCommunity;
import com.ralberel.R;
import com.zentetix.ExplorListModel;
import com.branora.CommunityWallFeedAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.List;

public class ExploreDetailActivity extends BaseActivityCommunity {

    private Context mContext;
    ViewPager viewPager;
    ExplorListModel explorListModel;
    private ImageView follow_iv;
    private BaseRequest baseRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.explore_detail_screen);
        getIntentData();
        // Without the extra there is nothing to show, so the screen closes; the return stops
        // initViews from reading a null model.
        if (explorListModel != null) {
            setAppBar(explorListModel.getTag_title(), true);
        } else {
            finish();
            return;
        }
        initViews();
        setupViewPager(viewPager);
    }

    private void getIntentData() {
        // Reads the same key that getIntent writes.
        explorListModel = (ExplorListModel) getIntent().getSerializableExtra("explorListModel");
    }

    public void initViews() {
        viewPager = findViewById(R.id.viewpager);
        follow_iv = findViewById(R.id.follow_iv);
        follow_iv.setVisibility(View.VISIBLE);
        // "1" means followed and shows the yellow star; any other value shows the inactive star.
        if (explorListModel.getIs_followed().equalsIgnoreCase("1")) {
            follow_iv.setImageResource(R.drawable.ic_star_yellow);
        } else {
            follow_iv.setImageResource(R.drawable.ic_star_white_inactive);
        }
        follow_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles based on the model's current flag, so repeated taps alternate between
                // follow and unfollow requests.
                updateFollowInfo(explorListModel);
            }
        });
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // type_All together with the topic's id and title restricts the feed to this topic; the
        // single page is titled Posts.
        adapter.addFrag(CommunityWallWithAddFragment.newInstance("", CommunityWallFeedAdapter.headerAddPost,
                CommunityWallWithAddFragment.type_All, explorListModel.getId(), "", explorListModel.getTag_title()), "Posts");

        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists; addFrag appends to both, so index i gives
     * a fragment and its title.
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

    /**
     * Pairs with getIntentData through the same key; the model travels as a serializable extra.
     */
    public static Intent getIntent(Context context, ExplorListModel explorListModel) {
        Intent intent = new Intent(context, ExploreDetailActivity.class);
        intent.putExtra("explorListModel", explorListModel);
        return intent;
    }

    public void updateFollowInfo(ExplorListModel explorListModel) {
        baseRequest = new BaseRequest<>(this, null, BaseRequest.ServerUrlFor.Community, null);
        baseRequest.setRunInBackground(true);
        // Captured before the request so the success handler applies the state that was asked for,
        // not whatever the flag holds when the response arrives.
        final boolean sentUnfollow = this.explorListModel.getIs_followed().equalsIgnoreCase("1");
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String apiName, Object dynamicResponse) {

                // The new state follows the request that was sent, not the current local flag.
                if (sentUnfollow) {
                    follow_iv.setImageResource(R.drawable.ic_star_white_inactive);
                    explorListModel.setIs_followed("0");
                    Functions.getInstance().showToast(ExploreDetailActivity.this, getString(R.string.topic_unfollowed));
                } else {
                    explorListModel.setIs_followed("1");
                    follow_iv.setImageResource(R.drawable.ic_star_yellow);
                    Functions.getInstance().showToast(ExploreDetailActivity.this, getString(R.string.topic_followed));
                }
            }

            @Override
            public void onFailure(int requestCode, String message, String error_description) {
                // On failure the flag and star stay unchanged, and the error is shown in a dialog.
                DialogUtil.showDefault(ExploreDetailActivity.this, error_description, 0);
            }

            @Override
            public void onNetworkFailure(int requestCode, String error_description) {
                DialogUtil.showDefault(ExploreDetailActivity.this, error_description, 0);
            }
        });

        // Builds {"PostTags":[{"tag_id":id,"request_type":...}]}. For example, a topic with flag
        // "1" sends "unfollow", and on success the flag becomes "0" and the star turns white.
        JsonArray jsonArray = new JsonArray();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("tag_id", this.explorListModel.getId());
        if (this.explorListModel.getIs_followed().equalsIgnoreCase("1")) {
            jsonObject.addProperty("request_type", "unfollow");
        } else {
            jsonObject.addProperty("request_type", "follow");
        }
        jsonArray.add(jsonObject);
        JsonObject jsonObject1 = new JsonObject();
        jsonObject1.add("PostTags", jsonArray);
        baseRequest.callAPIPut(1, jsonObject1, getString(R.string.api_user_tags));
    }

    @Override
    public void onBackPressed() {
        // Finishing with RESULT_OK hands back the model so the caller can show the updated follow
        // state; super is not called because finish is done here.
        Intent intent = new Intent();
        intent.putExtra("explorListModel", explorListModel);
        setResult(RESULT_OK,intent);
        finish();
    }
}
