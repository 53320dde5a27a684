/*
 * Shows the activities of one library as swipeable cards in a ViewPager, each card an
 * ActivitesPagerFragment labelled with its position. newInstance stores the colour, subscription
 * ID and library ID as arguments. onCreateView finds the pager, progress bar and root layout with
 * findViewById and binds only the empty view through ButterKnife. onViewCreated reads the
 * arguments, sends the GET request and paints the background. The success callback passes the
 * parsed list to setData, which either builds the pager or shows the empty layout.
 */
package com.learning.library;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class LibraryActivitiesFragment extends BaseFragment {
    String hexColor, subscriptionID, LibraryID;
    Context mContext;
    ViewPager item_view_pager;
    View mMainView;
    ProgressBar center_pb;

    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;

    private ShadowTransformer mFragmentCardShadowTransformer;
    private CardFragmentPagerAdapter mFragmentCardAdapter;
    RelativeLayout main_rl;

    Unbinder unbinder;

    BaseRequest baseRequest;

    public static Fragment newInstance(String hexColor, String subscriptionID, String LibraryID) {
        LibraryActivitiesFragment fragment = new LibraryActivitiesFragment();
        Bundle args = new Bundle();
        args.putString("hexColor", hexColor);
        args.putString("subscriptionID", subscriptionID);
        args.putString("LibraryID", LibraryID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mMainView = inflater.inflate(R.layout.category_activities_fragment, container, false);

        item_view_pager = mMainView.findViewById(R.id.item_view_pager);
        center_pb = mMainView.findViewById(R.id.center_pb);
        main_rl = mMainView.findViewById(R.id.main_rl);

        // ButterKnife sets only emptyLl here; the other three views come from the findViewById
        // calls above.
        unbinder = ButterKnife.bind(this, mMainView);
        return mMainView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hexColor = getArguments().getString("hexColor");
        subscriptionID = getArguments().getString("subscriptionID");
        LibraryID = getArguments().getString("LibraryID");
        // The request is sent before the colour is checked; both steps run on the main thread, so
        // the callback cannot interleave with them.
        call_API_get_Category_Activity();
        // A null or empty colour falls back to the fixed default "#FF1976D2"; any other string
        // that parseColor rejects still throws.
        if (TextUtils.isEmpty(hexColor)) {
            hexColor = "#FF1976D2";
        }
        main_rl.setBackgroundColor(Color.parseColor(hexColor));
    }

    private void setupViewPager(ViewPager item_view_pager, ArrayList<ActivityListModel> activityListModels) {
        // The adapter uses the child fragment manager, so the card fragments are nested inside
        // this fragment.
        mFragmentCardAdapter = new CardFragmentPagerAdapter(getChildFragmentManager(), 6);
        // The counter starts at 1, so three items are labelled "1 <of> 3", "2 <of> 3" and "3 <of>
        // 3", where <of> is the text of R.string.of.
        int i = 1;
        for (ActivityListModel activityListModel : activityListModels) {
            String count = i + " " + getString(R.string.of) + " " + activityListModels.size();
            mFragmentCardAdapter.addCardFragment(ActivitesPagerFragment.newInstance(activityListModel, subscriptionID, count));
            i++;
        }
        this.item_view_pager.setAdapter(mFragmentCardAdapter);
        this.item_view_pager.setPageTransformer(false, mFragmentCardShadowTransformer);
        // The shadow transformer is built from the pager and the adapter that was just set, and
        // then scaling is enabled.
        mFragmentCardShadowTransformer = new ShadowTransformer(this.item_view_pager, mFragmentCardAdapter);
        mFragmentCardShadowTransformer.enableScaling(true);
    }

    private void setData(ArrayList<ActivityListModel> activityListModelArrayList) {
        // A null or empty list shows the empty layout and leaves the pager without an adapter.
        if (activityListModelArrayList!=null&&activityListModelArrayList.size() > 0) {
            setupViewPager(item_view_pager, activityListModelArrayList);
        } else {
            emptyLl.setVisibility(View.VISIBLE);
        }
    }


    public void call_API_get_Category_Activity() {
        // Hides the empty layout before each request so a previous empty state is not shown during
        // loading.
        emptyLl.setVisibility(View.GONE);
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setLoaderView(center_pb);

        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int Request_code, String baseResponse, Object data) {
                // A payload that is not a JSONObject is treated as having no activities and shows
                // the empty layout.
                if (data != null && data instanceof JSONObject) {
                    JSONObject responseObj = (JSONObject) data;
                    ArrayList<ActivityListModel> activityListModelArrayList = baseRequest.getDataList(responseObj.optJSONArray("data"), ActivityListModel.class);
                    setData(activityListModelArrayList);
                } else {
                    emptyLl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int Request_code, String baseResponse, String errorMessage) {
                // Failures only show a dialog; the empty layout stays hidden.
                DialogUtil.showDefault(mContext, errorMessage, 0);
            }

            @Override
            public void onNetworkFailure(int Request_code, String errorMessage) {
                DialogUtil.showDefault(mContext, errorMessage, 0);
            }
        });

        HashMap<String, Object> params = Functions.getInstance().getHashmapObject();

        // The path is the api_library_activities string plus "/subscriptionID/LibraryID", for
        // example ".../12/30"; request code 1 is passed back to each callback.
        baseRequest.callAPIGET(1, params, getString(R.string.api_library_activities) + "/" + subscriptionID + "/" + LibraryID);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears only emptyLl; the fields set with findViewById keep their view references.
        unbinder.unbind();
    }
}
