/*
 * Shows the signed-in user's community profile: a header filled from stored session values, a flow
 * of children loaded from the server, and two tabs of wall feeds for the user's own posts and
 * saved posts. onViewCreated runs initViews, then setupViewPager, then getUserDetail, in that
 * order. initViews creates the tag adapter that getUserDetail's success handler notifies, and the
 * holder that the request uses for its loader. A RESULT_OK return for request 123 or 126 reloads
 * the children.
 */
package com.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Mitarel.AddChildActivity;
import com.Functions;
import com.Models.SessionValues;
import com.Utility.BaseFragment;
import com.Utility.FontLoader;
import com.Utility.ImageUtility;
import com.Utility.SoundService;
import com.ralberel.R;
import com.branora.ChildInfoModel;
import com.branora.CommunityWallFeedAdapter;
import com.google.android.material.tabs.TabLayout;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CommunityUserProfileFragment extends BaseFragment {
    Intent soundService;
    private final int REQ_CREATE_CLASS = 1111;
    private Context mContext;
    private View mMainView;
    private VHolder mVHolder;
    private BaseRequest baseRequest;
    /**
     * The backing list of tagAdapter. It is changed in place rather than replaced, so the adapter
     * keeps seeing the current contents.
     */
    ArrayList<ChildInfoModel> mChildList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.community_user_profile, container, false);
        return mMainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before initViews, because the holder, SessionValues and the tab fragments
        // all use it.
        mContext = getActivity();

        initViews();
        setupViewPager(mVHolder.viewPager);
        getUserDetail();
    }

    /**
     * Fills the header from locally stored session values only, with no network call.
     */
    private void setUserData(SessionValues sessionValues) {
        FontLoader.SetFont_Bold(mVHolder.user_name_tv);
        ImageUtility.displayRoundVerySmall(mContext, sessionValues.getUserPic(), mVHolder.user_iv_main,true);
        mVHolder.user_name_tv.setText(sessionValues.getUserName());
        // With an empty bio only the city is shown; with bio "A" and city "B" the text is "A, B".
        mVHolder.tagline_tv.setText(TextUtils.isEmpty(sessionValues.getUserBio()) ? sessionValues.getUserCity() : sessionValues.getUserBio() + ", " + sessionValues.getUserCity());
        // Badge "1" shows ic_badge_1, "2" and "3" both show ic_badge_2, and any other value hides
        // the badge view.
        if (sessionValues.getUserBadge().equalsIgnoreCase("1")) {
            mVHolder.user_badge_iv.setVisibility(View.VISIBLE);
            mVHolder.user_badge_iv.setImageResource(R.drawable.ic_badge_1);
        } else if (sessionValues.getUserBadge().equalsIgnoreCase("2")) {
            mVHolder.user_badge_iv.setVisibility(View.VISIBLE);
            mVHolder.user_badge_iv.setImageResource(R.drawable.ic_badge_2);
        } else if (sessionValues.getUserBadge().equalsIgnoreCase("3")) {
            mVHolder.user_badge_iv.setVisibility(View.VISIBLE);
            mVHolder.user_badge_iv.setImageResource(R.drawable.ic_badge_2);
        } else {
            mVHolder.user_badge_iv.setVisibility(View.GONE);
        }
    }

    /* call api to get user Detail*/
    public void getUserDetail() {
        // A new request object on each call; its progress shows in the info_pb spinner.
        baseRequest = new BaseRequest<>(mContext, this, BaseRequest.ServerUrlFor.Community, null);
        baseRequest.setCacheEnabled(true);
        baseRequest.setLoaderView(mVHolder.info_pb);
        baseRequest.setBaseRequestListner(new RequestReceiver() {

            @Override
            public void onSuccess(int tag, String message, Object data) {

                if (data != null && data instanceof JSONObject) {
                    JSONObject jsonArray = (JSONObject) data;
                    // The children are read from the "child_data" array of the returned object.
                    ArrayList<ChildInfoModel> childInfoModelArrayList = baseRequest.getDataList(jsonArray.optJSONArray("child_data"), ChildInfoModel.class);
                    // a reload replaces the children shown before
                    mChildList.clear();
                    mChildList.addAll(childInfoModelArrayList);
                    // Asks the flow layout to rebuild its views from mChildList.
                    tagAdapter.notifyDataChanged();
                }

            }

            // Failures leave the list and the view as they were, with no message.
            @Override
            public void onNetworkFailure(int responseCode, String message) {
            }

            @Override
            public void onFailure(int responseCode, String message, String errorBody) {

            }
        });

        HashMap hashmapObject = Functions.getInstance().getHashmapObject("", "");

        // Sent with tag 1 to the endpoint named by the api_get_user_detail string resource.
        baseRequest.callAPIGET(1, hashmapObject, getString(R.string.api_get_user_detail));
    }
    /**
     * Created in initViews and used later by the request's success handler.
     */
    TagAdapter tagAdapter;
    public void initViews() {

        soundService = new Intent(mContext, SoundService.class);
        mVHolder = new VHolder(mMainView);

        // The tab titles come from ViewPagerAdapter.getPageTitle once setupViewPager sets the
        // adapter.
        mVHolder.tabs.setupWithViewPager(mVHolder.viewPager);

        tagAdapter = new TagAdapter(mChildList) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                ChildInfoModel model = (ChildInfoModel) o;
                // Each child chip is inflated fresh and shows the child's age, or an empty string
                // when no age is given.
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_child_only_view,
                        null);
                TextView textView = (TextView) view
                        .findViewById(R.id.name_tv);
                textView.setText(TextUtils.isEmpty(model.getChild_age()) ? "": model.getChild_age());
                return view;
            }
        };
        mVHolder.mFlowLayout.setAdapter(tagAdapter);

        SessionValues sessionValues = new SessionValues(mContext);
        // bind user's data
        setUserData(sessionValues);
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        // The first tab lists posts filtered by the session's community user id; the second lists
        // saved posts and has no user id.
        adapter.addFrag(CommunityWallWithAddFragment.newInstance("", CommunityWallFeedAdapter.headerNone, CommunityWallWithAddFragment.type_All, "", "" + new SessionValues(mContext).CommunityUserId), "Posts");
        adapter.addFrag(CommunityWallWithAddFragment.newInstance("", CommunityWallFeedAdapter.headerNone, CommunityWallWithAddFragment.type_saved, "", ""), getResources().getString(R.string.saved));
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both feed fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(2);
    }


    /**
     * Holds fragments and titles in two parallel lists. addFrag appends to both, so the same index
     * gives a page and its title; pages must be added before the adapter is set on the pager.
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
     * An instance method that returns a new fragment with no arguments.
     */
    public CommunityUserProfileFragment getInstance() {
        return new CommunityUserProfileFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public class VHolder {
        ProgressBar info_pb;
        LinearLayout manage_children_ll;
        private CardView full_cv;
        private ImageButton cross_ib;
        private TabLayout tabs;
        ViewPager viewPager;
        ImageView user_iv_main, user_badge_iv;
        TextView user_name_tv, tagline_tv;
        TagFlowLayout mFlowLayout;

        public VHolder(View v) {
            manage_children_ll = v.findViewById(R.id.manage_children_ll);
            info_pb = v.findViewById(R.id.info_pb);
            viewPager = v.findViewById(R.id.viewpager);
            user_iv_main = v.findViewById(R.id.user_iv_main);
            user_badge_iv = v.findViewById(R.id.user_badge_iv);
            user_name_tv = v.findViewById(R.id.user_name_tv);
            tagline_tv = v.findViewById(R.id.tagline_tv);
            full_cv = v.findViewById(R.id.full_cv);
            cross_ib = v.findViewById(R.id.cross_ib);
            tabs = v.findViewById(R.id.tabs);
            // Depends on initViews creating soundService before this holder is built.
            soundService.putExtra("Sound", 2);
            mFlowLayout = v.findViewById(R.id.id_flowlayout);

            full_cv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = AddChildActivity.getIntent(mContext);
                    // The parent phone is the session country value, a hyphen, then the phone
                    // number, so "44" and "5550100" give "44-5550100".
                    intent.putExtra("ParentPhone", new SessionValues(mContext).getUserCountry() + "-" + new SessionValues(mContext).getUserPhone());
                    intent.putExtra("isForUIChanges", true);
                    startActivity(intent);
                }
            });
            // The card starts hidden once its click handler is set.
            full_cv.setVisibility(View.GONE);

            manage_children_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 126 is matched in onActivityResult to reload the children list.
                    startActivityForResult(new Intent(mContext, CommManageChildActivity.class), 126);
                }
            });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either request code 123 or 126 with RESULT_OK triggers a reload; the returned intent is
        // not read.
        if ((requestCode == 123 || requestCode == 126) && resultCode == Activity.RESULT_OK) {
            getUserDetail();
        }
    }
}
