/*
 * Loads the activities of one category within a subscription and shows them as swipeable cards, or
 * an empty-state panel when there are none. onViewCreated reads the ids stored by newInstance and
 * starts a GET request whose path ends with those ids. On success the JSON "data" array becomes
 * models, and setData either builds the pager or reveals the empty panel. On failure a dialog
 * shows the error text.
 */
package com.learning.categories;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Functions;
import com.Models.ActivityListModel;
import com.Utility.BaseFragment;
import com.Utility.DialogUtil;
import com.ralberel.R;
import com.learning.CardFragmentPagerAdapter;
import com.learning.ShadowTransformer;
import com.learning.activites.ActivitesPagerFragment;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class CategoryActivitiesFragment extends BaseFragment {


    Context mContext;

    View mMainView;
    ViewPager item_view_pager;
    ProgressBar center_pb;

    String hexColor;
    String subscriptionID;
    String categoryID;

    //internal data
    private CardFragmentPagerAdapter mFragmentCardAdapter;
    private ShadowTransformer mFragmentCardShadowTransformer;
    @BindView(R.id.empty_title_tv)
    TextView emptyTitleTv;
    @BindView(R.id.empty_content_tv)
    TextView emptyContentTv;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    Unbinder unbinder;
    BaseRequest baseRequest;


    /**
     * The values travel in a Bundle so they are available again when the system recreates the
     * fragment. They are read in onViewCreated.
     */
    public static Fragment newInstance(String hexColor, String subscriptionID, String categoryID) {
        Fragment fragment = new CategoryActivitiesFragment();
        Bundle args = new Bundle();
        args.putString("hexColor", hexColor);
        args.putString("subscriptionID", subscriptionID);
        args.putString("categoryID", categoryID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.category_activities_fragment, container, false);
        item_view_pager = mMainView.findViewById(R.id.item_view_pager);
        center_pb = (ProgressBar) mMainView.findViewById(R.id.center_pb);
        // Binding must run after inflation and before onViewCreated, which writes to
        // emptyContentTv and starts the request that toggles emptyLl.
        unbinder = ButterKnife.bind(this, mMainView);
        return mMainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments must be non-null here, which holds when the fragment is created through
        // newInstance.
        hexColor = getArguments().getString("hexColor");
        subscriptionID = getArguments().getString("subscriptionID");
        categoryID = getArguments().getString("categoryID");

        emptyContentTv.setText(getString(R.string.this_category_item));
        call_API_get_Activity();
    }


    private void setupViewPager(ViewPager viewPager, ArrayList<ActivityListModel> activityListModels) {
        mFragmentCardAdapter = new CardFragmentPagerAdapter(getChildFragmentManager(), 6.0F);

        int i = 1;
        for (ActivityListModel activityListModel : activityListModels) {

            // Cards are numbered from 1 because the postfix i++ yields the value before
            // incrementing. With three activities, the subtitles are 1, 2 and 3, each followed by
            // the of_ string and 3.
            String subTitle = i++ + " " + getString(R.string.of_) + " " + activityListModels.size();
            mFragmentCardAdapter.addCardFragment(ActivitesPagerFragment.newInstance(activityListModel, subscriptionID, subTitle));

        }
        viewPager.setAdapter(mFragmentCardAdapter);
        viewPager.setPageTransformer(false, mFragmentCardShadowTransformer);

        mFragmentCardShadowTransformer = new ShadowTransformer(viewPager, mFragmentCardAdapter);
        mFragmentCardShadowTransformer.enableScaling(true);

    }


    private void setData(ArrayList<ActivityListModel> activityListModels) {
        // A null or empty list only reveals the empty panel, and the pager keeps whatever adapter
        // it already had.
        if (activityListModels != null && activityListModels.size() > 0) {
            setupViewPager(item_view_pager, activityListModels);
        } else {
            emptyLl.setVisibility(View.VISIBLE);

        }

    }

    public void call_API_get_Activity() {

        // Each call builds a new request tied to this fragment and the Learning server, with
        // center_pb as its loader view.
        baseRequest = new BaseRequest<>(mContext, this, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setLoaderView(center_pb);

        // The empty panel is hidden before loading. It is shown again only by the success path
        // when no usable data arrives.
        emptyLl.setVisibility(View.GONE);

        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int statusCode, String message, Object data) {

                // Data that is not a JSONObject counts as no results. A missing "data" key makes
                // optJSONArray return null, and that null is passed on to getDataList.
                if (data != null && data instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) data;
                    ArrayList<ActivityListModel> activityListModels = baseRequest.getDataList(jsonObject.optJSONArray("data"), ActivityListModel.class);

                    setData(activityListModels);
                } else {
                    emptyLl.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onFailure(int statusCode, String message, String errorBody) {
                // Failures show a dialog but leave the empty panel hidden.
                DialogUtil.showDefault(mContext, errorBody, 0);

            }

            @Override
            public void onNetworkFailure(int statusCode, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }

        });

        HashMap params = Functions.getInstance().getHashmapObject();


        // The path is the category-activities resource string followed by both ids. For example,
        // subscription 12 and category 5 append "/12/5".
        baseRequest.callAPIGET(1, params, getString(R.string.api_category_activities)
                + "/" + subscriptionID + "/" + categoryID);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding sets the three ButterKnife-bound views to null, so they must not be used after
        // this point.
        unbinder.unbind();
    }
}
