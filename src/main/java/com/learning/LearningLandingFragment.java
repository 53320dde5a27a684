/*
 * Builds the learning home screen for one subscription. When the view is created it starts five
 * separate GET requests through BaseRequest: profile block, day plan, activity list, library list
 * and categories. Each success callback rebuilds its own section from inflated row layouts. The
 * subscription id comes from the fragment arguments in onCreate, and every request and every
 * detail screen opened from a row uses it. Scrolling slides the bottom bar down in step with the
 * app bar's collapse, and one ButterKnife click handler routes the header, navigation and QR-scan
 * views; a scan result is parsed in onActivityResult to open a worksheet dialog.
 */
package com.learning;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.TelsaNor.DayDetailActivity;
import com.Functions;
import com.Indicator.CirclePageIndicator;
import com.Models.ActivePackagesModel;
import com.Models.ActivityListModel;
import com.Models.AnnouncmentModel;
import com.Models.CardModel;
import com.Models.CategoryModel;
import com.Models.DirectionLink;
import com.Models.LibraryListModel;
import com.Utility.BaseFragment;
import com.Utility.DialogUtil;
import com.Utility.FontLoader;
import com.Utility.ImageUtility;
import com.Utility.InteractiveScrollView;
import com.blikoon.qrcodescanner.QrCodeActivity;
import com.ralberel.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.learning.activites.ActivitiesDetailActivity;
import com.learning.activites.AllActivitiesListActivity;
import com.learning.categories.CategoryDetailActivity;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class LearningLandingFragment extends BaseFragment {

    Unbinder unbinder;
    /**
     * Set to the host activity in onCreate and used as the Context for requests, dialogs, image
     * loading and intents; it is null before onCreate.
     */
    private Context mContext;
    /**
     * Each call_API_* method replaces this with a new request, and the success callbacks parse
     * through this field, so a callback uses whichever request was created last rather than the
     * one that produced its response.
     */
    private BaseRequest baseRequest;
    /**
     * Read from the arguments in onCreate, falling back to "0" when the key is absent.
     */
    private String subscriptionID;
    /**
     * Filled only by a successful profile-block response; the profile and settings clicks do
     * nothing while it is still null.
     */
    ActivePackagesModel activePackagesModel;
    /**
     * Extra key passed as false to the scanner screen opened from the 274 permission branch.
     */
    public static final String EXTRA_SHOW_OVERLAY = "show_overlay";
    String mSkilsProgress;

    Timer timer;
    /**
     * Root view inflated in onCreateView and returned to the framework as this fragment's view.
     */
    View mMainView;

    @BindView(R.id.account_tv)
    TextView account_tv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.day_tv)
    TextView dayTv;
    @BindView(R.id.week_tv)
    TextView weekTv;

    /**
     * Holds one card row per day-plan card; addViewsShuffle clears and refills it on every
     * day-plan response.
     */
    @BindView(R.id.todays_ll)
    LinearLayout todays_ll;

    /**
     * The whole day-plan block; addViewsShuffle gives it a click that opens the day detail screen
     * under request code 333.
     */
    @BindView(R.id.data_shuffle_ll)
    LinearLayout data_shuffle_ll;

    @BindView(R.id.today_title_tv)
    TextView todayTitleTv;
    @BindView(R.id.today_date_tv)
    TextView todayDateTv;
    @BindView(R.id.today_day_tv)
    TextView todayDayTv;
    /**
     * Section containers that the addViewsFor* methods empty and refill on each response.
     */
    @BindView(R.id.activity_ll)
    LinearLayout activityLl;
    @BindView(R.id.library_ll)
    LinearLayout libraryLl;
    @BindView(R.id.categories_ll)
    LinearLayout categoriesLl;

    @BindView(R.id.see_all_activity_tv)
    TextView seeAllActivityTv;
    @BindView(R.id.see_all_library_tv)
    TextView seeAllLibraryTv;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.profile_pager)
    FrameLayout profile_pager;

    @BindView(R.id.rl_scan_study)
    RelativeLayout rl_scan_study;

    @BindView(R.id.back_img)
    ImageView back_img;

    /**
     * Progress views handed to BaseRequest through setLoaderView, one per request type.
     */
    @BindView(R.id.profile_loader_pb)
    ProgressBar profile_loader_pb;
    @BindView(R.id.activity_loader_pb)
    ProgressBar activity_loader_pb;
    @BindView(R.id.category_loader_pb)
    ProgressBar category_loader_pb;
    @BindView(R.id.library_loader_pb)
    ProgressBar library_loader_pb;

    @BindView(R.id.activity_container_rl)
    RelativeLayout activity_container_rl;
    @BindView(R.id.library_container_rl)
    RelativeLayout library_container_rl;
    @BindView(R.id.category_container_rl)
    RelativeLayout category_container_rl;

    /**
     * These two shimmers are started in initVies and then passed as loader views to the activity
     * and library requests respectively.
     */
    @BindView(R.id.shimmer_view_container1)
    ShimmerFrameLayout shimmer_view_container1;
    @BindView(R.id.shimmer_view_container2)
    ShimmerFrameLayout shimmer_view_container2;
    @BindView(R.id.shimmer_view_todays)
    ShimmerFrameLayout shimmer_view_todays;

    @BindView(R.id.cross_ib)
    ImageButton crossIb;

    @BindView(R.id.act_label_tv)
    TextView actLabelTv;
    @BindView(R.id.library_label_tv)
    TextView libraryLabelTv;
    @BindView(R.id.categories_label_tv)
    TextView categoriesLabelTv;
    @BindView(R.id.search_et)
    EditText search_et;

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    /**
     * Custom scroll view whose bottom-reached callback, set in onCreateView, resets the bottom
     * bar.
     */
    @BindView(R.id.main_nested_sw)
    InteractiveScrollView mainNestedSw;

    /**
     * Bar that showHideView slides down by a fraction of its own height.
     */
    @BindView(R.id.bottom_ll)
    LinearLayout bottom_ll;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // getArguments() is dereferenced directly, so the fragment must be created with arguments,
        // as newInstance does.
        subscriptionID = getArguments().getString("subscriptionID", "0");

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mMainView = inflater.inflate(R.layout.activity_child_landing_all, container, false);
        // Binding has to happen here, before onViewCreated, because initVies and every request
        // setup use the bound views.
        unbinder = ButterKnife.bind(this, mMainView);

        // On reaching the bottom, showHideView(0) sets the bar's translation back to 0, fully
        // showing it, whatever the app bar offset is at that moment.
        mainNestedSw.setOnBottomReachedListener(new InteractiveScrollView.OnBottomReachedListener() {
            @Override
            public void onBottomReached() {
                showHideView(0);
            }
        });
        return mMainView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initVies starts the shimmers and attaches listeners before any request is made, so the
        // loaders are already animating when the requests take them over.
        initVies();
        Log.e("subscriptionID", subscriptionID);
        // The five requests are started in this order but complete independently; no callback
        // waits for or depends on another. Activities and libraries start with the "study" filter
        // and may retry with "all".
        call_API_get_profileBlock(subscriptionID);
        call_API_get_DayPlan(subscriptionID);
        call_API_get_ActivityList("study");
        call_API_get_LibraryList("study");
        call_API_get_categories(subscriptionID);
    }


    /**
     * Stores both values as arguments; of the two, only subscriptionID is read back, in onCreate.
     */
    public static LearningLandingFragment newInstance(String subscriptionID, String mSkilsProgress) {
        Bundle arguments = new Bundle();
        arguments.putString("subscriptionID", subscriptionID);
        arguments.putString("mSkilsProgress", mSkilsProgress);

        LearningLandingFragment fragment = new LearningLandingFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    /**
     * Fetches the profile block, parses it into activePackagesModel, optionally shows an
     * announcement dialog, and then hands the model and any banner link to setPager.
     */
    public void call_API_get_profileBlock(String subscriptionID) {
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setLoaderView(profile_loader_pb);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int apiNo, String status, Object response) {
                if (response != null) {
                    if (response instanceof JSONObject) {
                        JSONObject responseObj = (JSONObject) response;
                        // The whole response object is mapped onto ActivePackagesModel, not a
                        // nested key.
                        activePackagesModel = (ActivePackagesModel) baseRequest.getDataObject(responseObj, ActivePackagesModel.class);

                        DirectionLink directionLink = null;
                        // The banner is optional; without a "banner" key directionLink stays null
                        // and setPager receives null.
                        if (responseObj.has("banner")) {
                            directionLink = (DirectionLink) baseRequest.getDataObject(responseObj.optJSONObject("banner"), DirectionLink.class);
                        }
                        // Once a model has been parsed, the account label is replaced with
                        // "Settings".
                        if (activePackagesModel != null) {
                            account_tv.setText("Settings");
                        }
                        // An announcement dialog is shown in the child fragment manager each time
                        // this response contains "announcement", so repeated calls can show it
                        // again.
                        if (responseObj.has("announcement")) {
                            AnnouncmentDialogFragment
                                    .newInstance((AnnouncmentModel) baseRequest.getDataObject(responseObj
                                            .optJSONObject("announcement"), AnnouncmentModel.class), LearningLandingFragment.this.subscriptionID)
                                    .show(getChildFragmentManager(), "asdb");
                        }
                        // Runs even when the model failed to parse, in which case setPager gets a
                        // null model.
                        setPager(activePackagesModel, directionLink);
                    }
                }

            }


            // Failures are silent for this request; no message is shown, unlike the activity and
            // library lists.
            @Override
            public void onFailure(int apiNo, String status, String message) {

            }

            @Override
            public void onNetworkFailure(int apiNo, String message) {

            }
        });

        // SubscriptionId is the only parameter; the endpoint path comes from a string resource
        // with "?" appended.
        HashMap<String, String> params = Functions.getInstance().getHashmapObject("SubscriptionId", subscriptionID);
        baseRequest.callAPIGET(1, params, getString(R.string.api_profile_block) + "?");
    }

    /**
     * Fetches today's plan and renders its title, background and cards; onActivityResult calls it
     * again after the day detail screen returns OK.
     */
    public void call_API_get_DayPlan(String subscriptionID) {
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setLoaderView(shimmer_view_todays);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int apiNo, String status, Object response) {
                if (response != null) {
                    if (response instanceof JSONObject) {
                        JSONObject responseObj = (JSONObject) response;
                        // optString yields an empty string for a missing key, so title, colour and
                        // image are never null here.
                        String title = responseObj.optString("Title");
                        String BGColor = responseObj.optString("BGColor");
                        String BGImage = responseObj.optString("BGImage");
                        ArrayList<CardModel> cardList = baseRequest.getDataList(responseObj.optJSONArray("Cards"), CardModel.class);
                        addViewsShuffle(cardList, title, BGColor, BGImage);
                    }
                }

            }


            @Override
            public void onFailure(int apiNo, String status, String message) {

            }

            @Override
            public void onNetworkFailure(int apiNo, String message) {

            }
        });

        // The parameter map is empty; the subscription id travels in the path instead, as
        // getDayPlan/<id>.
        HashMap<String, String> params = Functions.getInstance().getHashmapObject();
        baseRequest.callAPIGET(1, params, "getDayPlan" + "/" + subscriptionID);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 333 is the code used when opening the day detail screen and -1 is Activity.RESULT_OK, so
        // a successful return reloads the day plan.
        if (requestCode == 333 && resultCode == -1) {
            call_API_get_DayPlan(subscriptionID);
        } else {
            // 101 is the scanner request code used by the scan click and by the 2789 permission
            // grant; data must be non-null to read the scanned text.
            if (requestCode == 101 && resultCode == -1 && data != null) {
                String result = data.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult");
                // The phone vibrates at once, and the result is handled 300 ms later on the main
                // thread.
                vibrateMobile();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // An empty or missing scan shows the "nice try" dialog and stops.
                        if (TextUtils.isEmpty(result)) {
                            DialogUtil.showDefault(mContext, getString(R.string.nice_try), 0);
                            return;
                        }
                        // Only text starting with the expected scan prefix is accepted; anything
                        // else gets the same "nice try" dialog.
                        if (result.startsWith("http://qr.example/qr/")) {
                            // The id is the last path segment, for example a result ending in
                            // "/qr/4821" splits on "/" with "4821" as its final element, which is
                            // passed with the subscription id to the worksheet dialog.
                            String qr_code_id[] = result.split("/");
                            WorkSheetDialogFragment.newInstance(qr_code_id[qr_code_id.length - 1], subscriptionID)
                                    .show(getActivity().getSupportFragmentManager(), "SSSS");
                        } else {
                            DialogUtil.showDefault(mContext, getString(R.string.nice_try), 0);
                            return;
                        }
                    }
                }, 300);
            }
        }
    }
    /**
     * Fetches categories and renders them two per row; unlike the other requests this one expects
     * a JSON array at the top level, and any other response type is ignored.
     */
    public void call_API_get_categories(String subscriptionID) {
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setLoaderView(category_loader_pb);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int apiNo, String status, Object response) {
                if (response != null) {
                    if (response instanceof JSONArray) {
                        JSONArray third_array = (JSONArray) response;
                        ArrayList<CategoryModel> categoryList = baseRequest.getDataList(third_array, CategoryModel.class);
                        addViewsForCategory(categoryList);
                    }
                }
            }


            @Override
            public void onFailure(int apiNo, String status, String message) {

            }

            @Override
            public void onNetworkFailure(int apiNo, String message) {

            }
        });

        HashMap<String, String> params = Functions.getInstance().getHashmapObject("SubscriptionId", subscriptionID);
        baseRequest.callAPIGET(1, params, getString(R.string.api_get_categories) + "?");
    }



    /**
     * Fetches the first page of activities with the given filter and renders up to ten of them.
     */
    public void call_API_get_ActivityList(String filter_type) {
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setLoaderView(shimmer_view_container1);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int apiNo, String status, Object response) {
                if (response != null) {
                    if (response instanceof JSONObject) {
                        JSONObject responseObj = (JSONObject) response;
                        ArrayList<ActivityListModel> activityList = baseRequest.getDataList(
                                responseObj.optJSONArray("data"), ActivityListModel.class);
                        // An empty "study" result triggers a single follow-up request with "all";
                        // the "all" request never retries, so there is at most one extra call.
                        if (activityList == null || activityList.size() == 0) {
                            if (filter_type.equals("study")) {
                                call_API_get_ActivityList("all");
                            }
                        }
                        // An empty list is still passed on, which clears the section until the
                        // "all" reply rebuilds it.
                        addViewsForActivity(activityList);
                    }
                }
            }


            @Override
            public void onFailure(int apiNo, String status, String message) {
                // Both kinds of failure show the message in the default dialog.
                DialogUtil.showDefault(mContext, message, 0);
            }

            @Override
            public void onNetworkFailure(int apiNo, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }
        });
        // Sends SubscriptionId, the filter and page "1", so only the first page is ever requested
        // here.
        HashMap<String, String> params = Functions.getInstance().getHashmapObject("SubscriptionId",
                subscriptionID, "filter", filter_type, "page", "1");
        baseRequest.callAPIGET(1, params, getString(R.string.api_get_activities) + "?");
    }

    /**
     * Same flow as call_API_get_ActivityList but for library items: first page, "study" then one
     * fallback to "all", up to ten rows shown.
     */
    public void call_API_get_LibraryList(String filter_type) {
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setLoaderView(shimmer_view_container2);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int apiNo, String status, Object response) {
                if (response != null) {
                    if (response instanceof JSONObject) {
                        JSONObject responseObj = (JSONObject) response;
                        ArrayList<LibraryListModel> libraryList = baseRequest.getDataList(
                                responseObj.optJSONArray("data"), LibraryListModel.class);
                        // An empty "study" result triggers exactly one follow-up with "all"; the
                        // empty list still clears the section first.
                        if (libraryList == null || libraryList.size() == 0) {
                            if (filter_type.equals("study")) {
                                call_API_get_LibraryList("all");
                            }
                        }
                        addViewsForLibrary(libraryList);
                    }
                }
            }


            @Override
            public void onFailure(int apiNo, String status, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }

            @Override
            public void onNetworkFailure(int apiNo, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }
        });

        HashMap<String, String> params = Functions.getInstance().getHashmapObject("SubscriptionId",
                subscriptionID, "filter", filter_type, "page", "1");
        baseRequest.callAPIGET(1, params, getString(R.string.api_get_libraries) + "?");
    }


    private void setPager(ActivePackagesModel activePackagesModel, DirectionLink directionLink) {
        // Adds an InfoUserLinkFragment carrying the profile model (no banner) into profile_pager
        // through the activity's fragment manager; each profile response adds another one.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.profile_pager, InfoUserLinkFragment.newInstance(null, activePackagesModel, subscriptionID), null)
                .commit();
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        adapter.addFragment(InfoUserLinkFragment.newInstance(directionLink, null, subscriptionID));


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    private void initVies() {
        shimmer_view_container1.startShimmerAnimation();
        shimmer_view_container2.startShimmerAnimation();
        // Applies the bold font to the header and section labels.
        FontLoader.SetFont_BoldMultiple(nameTv, dayTv, weekTv, actLabelTv, libraryLabelTv, categoriesLabelTv);
        // Any editor action opens library search with the current text; returning false leaves the
        // keyboard's default handling in place.
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                startActivity(SearchActivityLibraryActivity.getIntent(mContext, search_et.getText().toString(), subscriptionID));
                return false;
            }
        });

        // Links the bottom bar to the app bar collapse.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // diff runs from 0 when the app bar is expanded to 1 when it is fully collapsed;
                // for example an offset of -150 with a scroll range of 300 gives 0.5.
                float diff = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                showHideView(diff);
            }
        });

    }


    /**
     * Slides bottom_ll down by diff times its height, posting the animation to the UI thread; the
     * fragment must be attached because getActivity() is used.
     */
    public void showHideView(float diff) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // For a bar 120 px tall and diff 0.5 this gives 60, which is then cast to int
                // before animating translationY.
                float y = (float) (bottom_ll.getHeight() * diff);
                bottom_ll.animate().translationY((int) y).start();
            }
        });
    }



    /**
     * Clears the library section and inflates one row per item for at most ten items.
     */
    private void addViewsForLibrary(ArrayList<LibraryListModel> libraryList) {
        libraryLl.removeAllViews();
        for (int i = 0; i < libraryList.size(); i++) {
            // Stops once the index passes 9, so indices 0 to 9, ten rows at most, are shown.
            if (i > 9)
                return;
            View view = getLayoutInflater().inflate(R.layout.item_library_view, null);
            LibraryListModel libraryListModel = libraryList.get(i);
            ImageView img = view.findViewById(R.id.main_iv_1);
            TextView type_tv = view.findViewById(R.id.type_tv);
            TextView content_tv = view.findViewById(R.id.content_tv);
            ImageView label = view.findViewById(R.id.label);
            ImageUtility.displayRoundMedium(mContext, libraryList.get(i).getLibraryImage(), img, false, mContext.getResources().getDimensionPixelSize(R.dimen.shadow_5_dp));

            type_tv.setText(libraryList.get(i).getLibraryType());
            content_tv.setText(libraryList.get(i).getLibraryName());
            // Only one badge shows, chosen in priority order: completed ("1"), then bookmarked
            // ("1"), then restriction "PAID", otherwise the badge is hidden; the getters must
            // return non-null strings.
            if (libraryList.get(i).getLibraryCompleted().equalsIgnoreCase("1")) {
                label.setImageResource(R.drawable.ic_complete_n);
                label.setVisibility(View.VISIBLE);
            } else if (libraryList.get(i).getLibraryBookmarked().equalsIgnoreCase("1")) {
                label.setImageResource(R.drawable.ic_bookmark_n);
                label.setVisibility(View.VISIBLE);
            } else if (libraryList.get(i).getLibraryRestriction().equalsIgnoreCase("PAID")) {
                label.setImageResource(R.drawable.ic_paid_n);
                label.setVisibility(View.VISIBLE);
            } else {
                label.setVisibility(View.GONE);
            }

            // libraryListModel is a fresh local on each iteration, so each row opens its own
            // item's detail screen.
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    startActivity(LibrabryDetailActivity.getIntent(mContext, libraryListModel.getLibraryColor(),
                            subscriptionID, libraryListModel.getLibraryId(), libraryListModel.getActivitiesCount()));
                }
            });
            libraryLl.addView(view);
        }
    }


    /**
     * Clears the activity section and inflates up to ten rows, using the same ten-row cap and
     * badge priority as the library list.
     */
    private void addViewsForActivity(ArrayList<ActivityListModel> dataArr) {
        activityLl.removeAllViews();
        for (int i = 0; i < dataArr.size(); i++) {
            if (i > 9)
                return;
            ActivityListModel activityListModel = dataArr.get(i);
            View view = getLayoutInflater().inflate(R.layout.item_activities_view, null);
            ImageView img = view.findViewById(R.id.main_iv);
            TextView activity_tv = view.findViewById(R.id.activity_tv);
            TextView cat_name_tv = view.findViewById(R.id.cat_name_tv);
            ImageView label = view.findViewById(R.id.label);
            ImageUtility.displayRoundMedium(mContext, dataArr.get(i).getActivityImage(), img, false, mContext.getResources().getDimensionPixelSize(R.dimen.shadow_10_dp));
            activity_tv.setText(dataArr.get(i).getActivityName());
            cat_name_tv.setText(dataArr.get(i).getCategoryName());
            // Badge priority: completed, then bookmarked, then "PAID", otherwise hidden.
            if (dataArr.get(i).getActivityCompleted().equalsIgnoreCase("1")) {
                label.setImageResource(R.drawable.ic_complete_n);
                label.setVisibility(View.VISIBLE);
            } else if (dataArr.get(i).getActivityBookmarked().equalsIgnoreCase("1")) {
                label.setImageResource(R.drawable.ic_bookmark_n);
                label.setVisibility(View.VISIBLE);
            } else if (dataArr.get(i).getActivityRestriction().equalsIgnoreCase("PAID")) {
                label.setImageResource(R.drawable.ic_paid_n);
                label.setVisibility(View.VISIBLE);
            } else {
                label.setVisibility(View.GONE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Opens the activity detail screen for this row's item, passing an empty
                    // string as the last argument.
                    startActivity(ActivitiesDetailActivity.getIntent(mContext, activityListModel.getActivityColor(), subscriptionID, activityListModel.getActivityId(),
                            activityListModel.getSharedWork(), ""));
                }
            });
            activityLl.addView(view);
        }
    }


    /**
     * Rebuilds the day-plan block: title, today's date and day name, background image and one row
     * per card.
     */
    private void addViewsShuffle(ArrayList<CardModel> item, String title, String BGColor, String BGImage) {
        todayTitleTv.setText(title);
        todays_ll.removeAllViews();

        // Date and day name come from the device clock through Functions, not from the response.
        todayDateTv.setText(Functions.getInstance().getTodays_DateName());
        todayDayTv.setText(Functions.getInstance().getTodays_DayName());

        data_shuffle_ll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivityForResult(DayDetailActivity.getIntent(mContext, subscriptionID), 333);
            }
        });

        // Background image for the block comes from the response's BGImage.
        ImageUtility.displayRoundMediumAAAAA(mContext, BGImage, back_img, false, mContext.getResources().getDimensionPixelSize(R.dimen.shadow_10_dp));

        // Unlike the other lists there is no ten-row cap; every card is shown.
        for (int i = 0; i < item.size(); i++) {
            CardModel cardModel = item.get(i);
            View view = getLayoutInflater().inflate(R.layout.item_activities_view, null);
            ImageView img = view.findViewById(R.id.main_iv);
            TextView activity_tv = view.findViewById(R.id.activity_tv);
            TextView cat_name_tv = view.findViewById(R.id.cat_name_tv);
            ImageView label = view.findViewById(R.id.label);
            ImageUtility.displayRoundMedium(mContext, cardModel.getImage(), img, false, mContext.getResources().getDimensionPixelSize(R.dimen.shadow_10_dp));
            activity_tv.setText(item.get(i).getTitle());
            // Cards reuse the activity row layout with the category text blank and the badge
            // hidden.
            cat_name_tv.setText("");
            label.setVisibility(View.GONE);
            // Every card opens the same day detail screen as the block itself, with code 333,
            // rather than a card-specific screen.
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    startActivityForResult(DayDetailActivity.getIntent(mContext, subscriptionID), 333);
                }
            });
            todays_ll.addView(view);
        }
    }


    /**
     * Lays out categories two per row, adding a final half-filled row when the count is odd.
     */
    private void addViewsForCategory(ArrayList<CategoryModel> categoryList) {
        // A null or empty list hides the whole section; nothing here sets it back to visible.
        if (categoryList == null || categoryList.size() == 0) {
            category_container_rl.setVisibility(View.GONE);
        }
        categoriesLl.removeAllViews();
        if (categoryList == null) {
            return;
        }
        // Starts as true only for a single category, where the loop below does not run and that
        // one item goes into the extra row.
        boolean isExtraView = categoryList.size() == 1;
        // Number of full pairs; for 5 categories len is 2, giving rows (0,1) and (2,3).
        int len = categoryList.size() / 2;
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            int pos2 = i * 2 + 1;
            System.out.println(" VALUES : " + pos + "  " + pos2);
            LinearLayout linearLayout = new LinearLayout(mContext);
            // The row has a weight sum of 2, and each child added below has width 0 and weight 1,
            // so the two cells split the width evenly.
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
            View view = getInflatedView(categoryList.get(pos));
            View view2 = getInflatedView(categoryList.get(pos2));
            linearLayout.addView(view);
            linearLayout.addView(view2);
            // On the last pair the flag is recomputed: for 5 items pos2 is 3 and 4 < 5, so an
            // extra row is needed; for 4 items 4 < 4 is false and none is added.
            if (i == len - 1) {
                if ((pos2 + 1) < categoryList.size()) {
                    System.out.println(" VALUES LAST Y");
                    isExtraView = true;
                } else {
                    System.out.println(" VALUES LAST N");
                    isExtraView = false;
                }
            }
            categoriesLl.addView(linearLayout);
        }
        // The extra row holds the last category beside a blank spacer, so that card keeps half
        // width instead of stretching.
        if (isExtraView) {
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
            View view = getInflatedView(categoryList.get(categoryList.size() - 1));
            View emptyView = getInflatedEmptyView();
            linearLayout.addView(view);
            linearLayout.addView(emptyView);
            categoriesLl.addView(linearLayout);
        }

    }

    /**
     * Blank cell with the same zero-width, weight-1 params as a category cell, used only to fill
     * the second half of the odd final row.
     */
    private View getInflatedEmptyView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        View view = getLayoutInflater().inflate(R.layout.empty_view, null);
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Inflates one category cell with its count, name, image and progress icon, and a click that
     * opens that category's detail screen.
     */
    private View getInflatedView(CategoryModel plantModel) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        View view = getLayoutInflater().inflate(R.layout.item_categories_view, null);
        TextView count_tv = view.findViewById(R.id.count_tv);
        count_tv.setText("" + plantModel.getTotalActivities());

        TextView title_tv = view.findViewById(R.id.title_tv);
        ImageView main_iv = view.findViewById(R.id.circle_main_iv);
        ImageView pregress_iv = view.findViewById(R.id.pregress_iv);
        pregress_iv.setVisibility(View.GONE);
        title_tv.setText(plantModel.getCategoryName());

        // Share of activities completed as a percentage; for example 3 of 12 gives 25.0 and 7 of
        // 10 gives 70.0. With a total of 0 the double division gives NaN or Infinity, and both
        // fall through to the last branch.
        double CompletedPercentage = ((double) plantModel.getCompletedActivities() / (double) plantModel.getTotalActivities()) * 100;

        // Buckets pick the icon: 0 picks none, under 26 the 25% icon, under 51 the 50% icon, under
        // 76 the 75% icon, and anything higher the 100% icon. For example 70.0 picks the 75% icon.
        if (CompletedPercentage == 0) {
            pregress_iv.setVisibility(View.GONE);
        } else if (CompletedPercentage < 26) {
            pregress_iv.setVisibility(View.GONE);
            pregress_iv.setImageResource(R.drawable.ic_25_complete);
        } else if (CompletedPercentage < 51) {
            pregress_iv.setVisibility(View.GONE);
            pregress_iv.setImageResource(R.drawable.ic_50_complete);

        } else if (CompletedPercentage < 76) {
            pregress_iv.setVisibility(View.GONE);
            pregress_iv.setImageResource(R.drawable.ic_75_complete);
        } else {
            pregress_iv.setVisibility(View.GONE);
            pregress_iv.setImageResource(R.drawable.ic_100_complete);
        }
        ImageUtility.GlideImageShowCircle(mContext, main_iv, plantModel.getCategoryImage(), true);
        view.setLayoutParams(layoutParams);

        // The model captured here is the one passed in, so each cell opens its own category.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(CategoryDetailActivity.getIntent(mContext, plantModel, subscriptionID));
            }
        });
        return view;
    }


    /**
     * Pager adapter backed by a plain list; getItem indexes that list, and getCount is fixed at 1,
     * so only the first added fragment is ever paged.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public int getCount() {
            int size = 1;
            return size;
        }
    }


    /**
     * ButterKnife routes all these ids here; the 2789 permission branch also reattaches this
     * method as the scan view's listener.
     */
    @OnClick({R.id.account_new_ll, R.id.activity_new_ll, R.id.learning_new_ll, R.id.library_new_ll,
            R.id.see_all_activity_tv, R.id.see_all_library_tv, R.id.setting_ib, R.id.cross_ib, R.id.profile_ll, R.id.rl_scan_study})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cross_ib:
                ((LearnLandBaseActivity) getActivity()).onBackPressed();
                break;


            case R.id.setting_ib:
            case R.id.account_new_ll:
                // Settings and account open the profile screen only after the profile block has
                // loaded; the progress value is passed as a string.
                if (activePackagesModel == null) break;
                startActivity(LearningProfileActivity.getIntent(mContext, activePackagesModel, subscriptionID, String.valueOf(activePackagesModel.getProgress())));
                // Applies the slide-up entry animation to the profile screen.
                getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                break;
            case R.id.activity_new_ll:
            case R.id.see_all_activity_tv:
                // Both ids open the full activity list, passing the subscription id as an extra.
                Intent activityListIntent = new Intent(mContext, AllActivitiesListActivity.class);
                activityListIntent.putExtra("subscriptionID", subscriptionID);
                startActivity(activityListIntent);
                break;

            case R.id.library_new_ll:
            case R.id.see_all_library_tv:
                // Both ids open the full library list, passing the subscription id as an extra.
                Intent libraryListIntent = new Intent(mContext, AllLibraryListActivity.class);
                libraryListIntent.putExtra("subscriptionID", subscriptionID);
                startActivity(libraryListIntent);
                break;
            case R.id.learning_new_ll:
                // Scrolls the content to the top and expands the app bar, which brings the screen
                // back to its initial position.
                mainNestedSw.fullScroll(ScrollView.FOCUS_UP);
                mainNestedSw.scrollTo(0, 0);
                appbar.setExpanded(true);

                break;


            case R.id.rl_scan_study:
                // The scanner opens only when both camera and external-storage read are granted;
                // otherwise permssion() asks for both.
                if (isCameraOn() == PackageManager.PERMISSION_GRANTED && isReadWriteOn() == PackageManager.PERMISSION_GRANTED) {
                    Intent qrCode = new Intent(mContext, QrCodeActivity.class);
                    startActivityForResult(qrCode, 101);
                } else {
                    permssion();
                }
                break;

            case R.id.profile_ll:
                if (activePackagesModel == null) break;
                startActivity(LearningProfileActivity.getIntent(mContext, activePackagesModel, subscriptionID, String.valueOf(activePackagesModel.getProgress())));
                getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                break;
        }
    }

    /**
     * Returns PERMISSION_GRANTED or PERMISSION_DENIED for the camera.
     */
    public int isCameraOn() {
        return ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA);
    }

    /**
     * Returns PERMISSION_GRANTED or PERMISSION_DENIED for reading external storage.
     */
    public int isReadWriteOn() {
        return ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Asks for camera and storage together under code 2789 and disables the scan view until
     * onRequestPermissionsResult reattaches its listener.
     */
    private void permssion() {

        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 2789);
        rl_scan_study.setEnabled(false);
        rl_scan_study.setClickable(false);
        rl_scan_study.setOnClickListener(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 274:
                // A denial with no rationale to show produces a toast asking the user to enable
                // the camera in app settings.
                if (!shouldShowRequestPermissionRationale(permissions[0]) && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "Please go to app setting and set on Camera permission On", Toast.LENGTH_LONG).show();
                }

                // When the camera is granted, the scanner opens with the overlay turned off under
                // request code 553, and control then continues into the 2789 handling.
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    Intent intent = new Intent(mContext, QrCodeActivity.class);
                    intent.putExtra(EXTRA_SHOW_OVERLAY, false);
                    startActivityForResult(intent, 553);
                }
                // falls through to the camera and storage check


            case 2789:
                // Both entries must be present before the rationale checks are made; a cancelled
                // request can return empty arrays.
                boolean answered = permissions.length > 1 && grantResults.length > 1;
                boolean displayCamera = answered && shouldShowRequestPermissionRationale(permissions[0]);
                boolean displayRead_write = answered && shouldShowRequestPermissionRationale(permissions[1]);

                // The toast appears only when both permissions are denied and neither has a
                // rationale to show.
                if (answered && !displayCamera && grantResults[0] != PackageManager.PERMISSION_GRANTED && !displayRead_write && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(mContext, "Please go to app setting and set on Camera permission On", Toast.LENGTH_LONG).show();
                }
                // Whether granted or not, the scan view is re-enabled and its click handler
                // restored; only a double grant opens the scanner under code 101.
                if (grantResults.length > 0 && grantResults[0] == 0 && grantResults[1] == 0) {
                    rl_scan_study.setEnabled(true);
                    rl_scan_study.setClickable(true);
                    rl_scan_study.setOnClickListener(this::onViewClicked);
                    startActivityForResult(new Intent(mContext, QrCodeActivity.class), 101);
                } else {
                    rl_scan_study.setEnabled(true);
                    rl_scan_study.setClickable(true);
                    rl_scan_study.setOnClickListener(this::onViewClicked);
                    Log.e("test====>", "Deny");
                }

        }
    }

    /**
     * Performs the same camera check as isCameraOn.
     */
    public int isCaremaOn() {
        return ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA);


    }


    private void vibrateMobile() {
        Vibrator v = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // Pattern {0, 500} starts at once and vibrates for 500 ms; a repeat index of -1 plays it
        // once.
        v.vibrate(new long[]{0, 500}, -1);
    }


}
