/*
 * Shows another community user's profile. It reads the user id, alias and push flag from the
 * launching intent, builds the views and a one-page "Posts" wall, then fetches the profile by
 * alias and fills in the name, picture, tagline, badge and follow button. The field
 * folloUnfollowStatus links the profile load to the follow button: the load sets it from the
 * server, and each successful follow or unfollow request flips it. The profile is fetched again
 * when request code 123 comes back with RESULT_OK.
 */
package com.calvelix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.TelsaNor.DashBoardMainActivity;
import com.Functions;
import com.Models.UserValuesNew;
import com.Utility.DialogUtil;
import com.Utility.FontLoader;
import com.Utility.ImageUtility;
import com.Utility.SoundService;
import com.ralberel.R;
import com.community.CommunityWallWithAddFragment;
import com.branora.ChildInfoModel;
import com.branora.CommunityWallFeedAdapter;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CommOtherUserProfileActivity extends BaseActivityCommunity {

    private BaseRequest baseRequest;
    private final int REQ_CREATE_CLASS = 1111;
    private Context mContext;

    String userID, user_alias;
    ProgressBar info_pb;
    ImageView user_iv_main, user_badge_iv;
    TextView user_name_tv, tagline_tv;
    Button follow_btn;

    TagFlowLayout mFlowLayout;
    TagAdapter tagAdapter;

    Intent soundService;
    ViewPager viewPager;
    private boolean isFromPush;
    ArrayList<ChildInfoModel> mChildList = new ArrayList<>();
    /**
     * Holds "0" for not following or "1" for following, and is empty until the profile load sets
     * it. A click sends it as oldStatus; with an empty value the request goes out as "follow" and
     * its success branch changes nothing on screen.
     */
    String folloUnfollowStatus = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.community_other_user_profile);
        // Any of these extras may be absent; the static getIntent factory never sets isFromPush,
        // so it defaults to false for callers that use it.
        userID = getIntent().getStringExtra("userID");
        isFromPush = getIntent().getBooleanExtra("isFromPush", false);
        user_alias = getIntent().getStringExtra("user_alias");
        initViews();
        // Must run after initViews, which assigns viewPager, and after user_alias is read, because
        // the wall fragment is built with that alias.
        setupViewPager(viewPager);

        // Runs after initViews so the response callback finds the text views, badge and button
        // already bound.
        getUserDetail();
        setAppBar("", true);
        setOnClickListenersOnToolbarItems();
    }

    private void setOnClickListenersOnToolbarItems() {

        follow_btn = findViewById(R.id.follow_btn);
        follow_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the last known status, so a double tap before the first response returns
                // sends the same operation twice.
                callAPI_FollowUnfollow(folloUnfollowStatus, CommOtherUserProfileActivity.this.userID + "");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When opened from a notification, the dashboard is started after finishing, so leaving
        // the profile lands on the dashboard instead of closing the task.
        if (isFromPush) {
            finish();
            Intent i = new Intent(this, DashBoardMainActivity.class);
            startActivity(i);
        } else {
            finish();
        }
    }

    private void setUserData(UserValuesNew user_value_new) {

        // Overwrites the intent's userID with the server's id, and the follow request then sends
        // that value.
        userID = user_value_new.getUser_id() + "";
        FontLoader.SetFont_Bold(user_name_tv);
        String imageUrl = user_value_new.getUser_pic();
        ImageUtility.displayRoundVerySmall(mContext, imageUrl, user_iv_main, true);
        user_name_tv.setText(user_value_new.getUser_name());

        // Tagline rules: bio "Chef" and city "Paris" give "Chef, Paris"; only one of them gives
        // that one alone; neither gives an empty tagline.
        String tagText = "";
        if (TextUtils.isEmpty(user_value_new.getUser_bio())
                && TextUtils.isEmpty(user_value_new.getUser_city())) {

        } else if (!TextUtils.isEmpty(user_value_new.getUser_bio())
                && !TextUtils.isEmpty(user_value_new.getUser_city())) {
            tagText = user_value_new.getUser_bio() + ", " + user_value_new.getUser_city();
        } else {
            if (!TextUtils.isEmpty(user_value_new.getUser_bio())) {

                tagText = user_value_new.getUser_bio();
            } else {
                tagText = user_value_new.getUser_city();
            }
        }
        tagline_tv.setText(tagText);
        // Assumes getUser_badge is non-null. A value of "1" shows ic_badge_1, "2" and "3" both
        // show ic_badge_2, and anything else hides the badge.
        if (user_value_new.getUser_badge().equalsIgnoreCase("1")) {
            user_badge_iv.setVisibility(View.VISIBLE);
            user_badge_iv.setImageResource(R.drawable.ic_badge_1);
        } else if (user_value_new.getUser_badge().equalsIgnoreCase("2")) {
            user_badge_iv.setVisibility(View.VISIBLE);
            user_badge_iv.setImageResource(R.drawable.ic_badge_2);
        } else if (user_value_new.getUser_badge().equalsIgnoreCase("3")) {
            user_badge_iv.setVisibility(View.VISIBLE);
            user_badge_iv.setImageResource(R.drawable.ic_badge_2);
        } else {
            user_badge_iv.setVisibility(View.GONE);
        }

        // An empty follow value hides the button. A value other than "0" or "1" leaves both the
        // button and folloUnfollowStatus as they were.
        if (TextUtils.isEmpty(user_value_new.getFollow())) {
            follow_btn.setVisibility(View.GONE);
        } else if (user_value_new.getFollow().equalsIgnoreCase("0")) {
            follow_btn.setText("Follow");
            follow_btn.setVisibility(View.VISIBLE);
            folloUnfollowStatus = user_value_new.getFollow();
        } else if (user_value_new.getFollow().equalsIgnoreCase("1")) {
            follow_btn.setText("Unfollow");
            follow_btn.setVisibility(View.VISIBLE);
            folloUnfollowStatus = user_value_new.getFollow();
        }
    }


    /**
     * Request code 123 is the one onActivityResult checks before reloading the profile.
     */
    public void startSettingActivity() {
        Intent settingIntent = new Intent(mContext, CommUserProfileActivity.class);
        startActivityForResult(settingIntent, 123);
    }

    // Loads the profile of the user given by user_alias
    public void getUserDetail() {
        // Each call builds a new BaseRequest and replaces the field; info_pb serves as the loading
        // indicator.
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Community, null);
        baseRequest.setLoaderView(info_pb);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int actionId, String actionType, Object o) {
                // Responses that are null or not a JSONObject are dropped without any message.
                if (o == null || !(o instanceof JSONObject)) {
                    return;
                }
                JSONObject mJsonObject = (JSONObject) o;
                // BaseRequest converts the JSON into the UserValuesNew model, which setUserData
                // then reads.
                UserValuesNew user_values_new = (UserValuesNew) baseRequest.getDataObject(mJsonObject, UserValuesNew.class);
                setUserData(user_values_new);
                // mChildList is the same list the tag adapter was built on, so clearing it empties
                // the tags' data.
                if (mChildList != null)
                    mChildList.clear();
            }

            @Override
            public void onFailure(int actionId, String actionType, String message) {
                DialogUtil.showDefault(CommOtherUserProfileActivity.this, message, 0);
            }

            @Override
            public void onNetworkFailure(int actionId, String actionType) {
                // On a network failure the dialog shows actionType, because no message is passed
                // to this callback.
                DialogUtil.showDefault(CommOtherUserProfileActivity.this, actionType, 0);
            }
        });
        // The alias is the only query parameter; the endpoint is the string resource with "?"
        // appended.
        HashMap loApiParams = Functions.getInstance().getHashmapObject("UserAlias", user_alias);
        baseRequest.callAPIGET(1, loApiParams, getString(R.string.api_get_user_detail) + "?");
    }

    public void initViews() {
        soundService = new Intent(mContext, SoundService.class);
        info_pb = findViewById(R.id.info_pb);
        viewPager = findViewById(R.id.viewpager);
        user_iv_main = findViewById(R.id.user_iv_main);
        user_name_tv = findViewById(R.id.user_name_tv);
        tagline_tv = findViewById(R.id.tagline_tv);
        follow_btn = findViewById(R.id.follow_btn);
        user_badge_iv = findViewById(R.id.user_badge_iv);
        TextView posts_tv = findViewById(R.id.posts_tv);
        soundService.putExtra("Sound", 2);


        mFlowLayout = findViewById(R.id.id_flowlayout);
        // Each tag inflates a small view and shows the child's age, or an empty string when the
        // age is empty.
        tagAdapter = new TagAdapter<ChildInfoModel>(mChildList) {
            @Override
            public View getView(FlowLayout parent, int position, ChildInfoModel model) {
                View view = getLayoutInflater().inflate(R.layout.item_child_only_view, null);
                TextView name_tv = view.findViewById(R.id.name_tv);
                name_tv.setText(TextUtils.isEmpty(model.getChild_age()) ? "" : model.getChild_age());
                return view;
            }
        };
        mFlowLayout.setAdapter(tagAdapter);
        FontLoader.SetFont_Bold(posts_tv);
    }

    public void callAPI_FollowUnfollow(final String oldStatus, String userId) {

        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Community, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int actionId, String actionType, Object o) {
                // The toggle relies on oldStatus captured at click time and ignores the response
                // body: "0" becomes "1" with "Unfollow", and "1" becomes "0".
                if (oldStatus.equalsIgnoreCase("0")) {
                    folloUnfollowStatus = "1";
                    follow_btn.setText("Unfollow");
                    follow_btn.setVisibility(View.VISIBLE);
                } else if (oldStatus.equalsIgnoreCase("1")) {
                    folloUnfollowStatus = "0";
                    follow_btn.setText("follow");
                    follow_btn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int actionId, String actionType, String message) {
                DialogUtil.showDefault(CommOtherUserProfileActivity.this, message, 0);
            }

            @Override
            public void onNetworkFailure(int actionId, String actionType) {
                DialogUtil.showDefault(CommOtherUserProfileActivity.this, actionType, 0);
            }
        });
        // OpType is "unfollow" only when oldStatus is "1"; every other value, empty included,
        // sends "follow". UserId comes from the userID field, and Functions encrypts the payload.
        JsonObject apiRequest = Functions.getEncryptedJson(
                Functions.getInstance().getJsonObject(
                        "OpType", oldStatus.equals("1") ? "unfollow" : "follow",
                        "UserId", userID
                )
        );

        // Uses the same request id 1 as the profile load; each request has its own listener, so
        // the shared id does not mix up the callbacks.
        baseRequest.callAPIPost(1, apiRequest, "follow_user");//here one is reqID
    }

    private void setupViewPager(ViewPager viewPager) {
        // One page: the community wall with no header and type_All, limited to this user's alias
        // and titled "Posts".
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(CommunityWallWithAddFragment.newInstance("",
                CommunityWallFeedAdapter.headerNone,
                CommunityWallWithAddFragment.type_All,
                "",
                user_alias), "Posts");
        viewPager.setAdapter(adapter);
    }

    /**
     * Builds the launch intent with the id and alias under the keys onCreate reads.
     */
    public static Intent getIntent(Context mContext, String user_id, String user_alias) {
        Intent in = new Intent(mContext, CommOtherUserProfileActivity.class);
        in.putExtra("userID", user_id);
        in.putExtra("user_alias", user_alias);
        return in;
    }

    /**
     * Keeps fragments and titles in parallel lists, kept index-aligned by addFrag, so getItem and
     * getPageTitle agree for each position.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from request 123 triggers the reload; other codes and cancels are
        // ignored.
        if (requestCode == 123) {
            if (resultCode == RESULT_OK) {
                getUserDetail();
            }
        }
    }
}
