/*
 * Loads one day's plan for a subscription from the Learning server and renders it as activity
 * cards, library cards and a description built from typed content elements. The call order is
 * fixed: onCreate binds views, reads subscriptionID and isFromPush from the intent, builds the
 * shared margin params and sets mContext, and only then calls call_API_get_DayDetail, whose
 * success handler fills the three containers. The add button calls the shuffle endpoint, which on
 * success reloads the same detail and marks the result RESULT_OK. Each description element is
 * turned into a view by a getInflatedView_ method chosen by its type, and taps route to detail,
 * media, browser or download screens.
 */
package com.TelsaNor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.BaseActivity;
import com.Functions;
import com.Models.ActivityListModel;
import com.Models.FeedsDataModel;
import com.Models.FeedsDataModelElementDataOptions;
import com.Models.LibraryListModel;
import com.UI.InAppBrowserActivity;
import com.UI.SingleImageViewActivity;
import com.UI.VideoViewTest;
import com.UI.YoutubePlayerActivity;
import com.Utility.DialogUtil;
import com.Utility.ImageUtility;
import com.ralberel.R;
import com.learning.LibrabryDetailActivity;
import com.learning.activites.ActivitiesDetailActivity;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;

import me.panpf.sketch.SketchImageView;

import org.json.JSONObject;

/**
 * Screen that shows one day's plan; it expects a "subscriptionID" extra and, optionally, an
 * "isFromPush" flag.
 */
public class DayDetailActivity extends BaseActivity {


    /**
     * One params object with a top margin of margin_small_10, made in initViews and handed to most
     * description addView calls, so it must exist before any response arrives.
     */
    LinearLayout.LayoutParams topMarginParams;
    @BindView(R.id.add_btn)
    Button addBtn;
    /**
     * Replaced on every detail or shuffle call; setData also uses it to parse the description
     * array.
     */
    private BaseRequest baseRequest;
    /**
     * Read from the intent; it is appended to both endpoint paths and passed to every detail
     * screen and to downloads.
     */
    String subscriptionID;
    /**
     * Set in initViews and used by all card and element builders for image loading and intents.
     */
    Context mContext;
    @BindView(R.id.profile_loader_pb)
    ProgressBar profile_loader_pb;
    @BindView(R.id.activity_ll)
    LinearLayout activity_ll;
    @BindView(R.id.library_ll)
    LinearLayout library_ll;
    @BindView(R.id.smart_ll)
    LinearLayout dataLl;
    @BindView(R.id.title_tv)
    TextView title_Tv;
    /**
     * Defaults to false when the extra is missing, which is the case for intents built by
     * getIntent below.
     */
    boolean isFromPush;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_detail);
        ButterKnife.bind(this);
        // The title is upper-cased at runtime, so "Today's Plan" shows as "TODAY'S PLAN".
        setAppBar("Today's Plan".toUpperCase(), true);
        getIntentData();
        // initViews must run before the request so that mContext and topMarginParams are set when
        // views are built.
        initViews();
        call_API_get_DayDetail();
    }

    private void getIntentData() {
        subscriptionID = getIntent().getStringExtra("subscriptionID");
        isFromPush = getIntent().getBooleanExtra("isFromPush", false);
    }

    /**
     * Builds a launch intent carrying only subscriptionID; isFromPush is not set, so back press
     * simply finishes.
     */
    public static Intent getIntent(Context mContext, String subscriptionID) {
        Intent intent = new Intent(mContext, DayDetailActivity.class);
        intent.putExtra("subscriptionID", subscriptionID);
        return intent;
    }

    private void initViews() {
        mContext = this;
        topMarginParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        topMarginParams.setMargins(0, this.getResources().getDimensionPixelOffset(R.dimen.margin_small_10), 0, 0);
    }

    @Override
    public void onBackPressed() {
        // Opened from a notification: go back to the dashboard instead of just closing
        if (isFromPush) {
            this.finish();
            startActivity(new Intent(this, DashBoardMainActivity.class));
        } else {
            // Without a push origin, back only closes this screen and returns to whatever opened
            // it.
            this.finish();
        }
    }

    @OnClick(R.id.add_btn)
    public void onViewClicked() {
        // The add button does not add anything here; it asks the server to shuffle the day's plan
        // for the current subscription.
        call_API_get_DayShufflePlan(subscriptionID);
    }


    /**
     * Clears all three containers, then requests getDayPlanDetail/<subscriptionID> and rebuilds
     * the screen from the JSON object in the response.
     */
    public void call_API_get_DayDetail() {
        // Clearing first means a reload after a shuffle replaces the old cards instead of
        // appending duplicates, and a failed load leaves the screen empty rather than stale.
        activity_ll.removeAllViews();
        library_ll.removeAllViews();
        dataLl.removeAllViews();
        baseRequest = new BaseRequest(DayDetailActivity.this, null, BaseRequest.ServerUrlFor.Learning, null);
        // The request drives profile_loader_pb as its loading indicator.
        baseRequest.setLoaderView(profile_loader_pb);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String message, Object data) {
                // The instanceof test alone already rejects null, so a non-object payload leaves
                // the cleared screen unchanged.
                if (data != null && data instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) data;
                    // optJSONArray yields null when "Activities" is missing or not an array; the
                    // null checks below treat that like an empty list and hide the section.
                    ArrayList<ActivityListModel> dataListActivities = baseRequest.getDataList(jsonObject.optJSONArray("Activities"), ActivityListModel.class);
                    ArrayList<LibraryListModel> dataListLibrary = baseRequest.getDataList(jsonObject.optJSONArray("Libraries"), LibraryListModel.class);
                    if (dataListActivities == null || dataListActivities.size() == 0) {
                        activity_ll.setVisibility(View.GONE);
                    } else {
                        activity_ll.setVisibility(View.VISIBLE);
                        setActivityInList(dataListActivities);
                    }
                    if (dataListLibrary == null || dataListLibrary.size() == 0) {
                        library_ll.setVisibility(View.GONE);
                    } else {
                        library_ll.setVisibility(View.VISIBLE);
                        setLibraryInList(dataListLibrary);
                    }
                    // The description is rendered even when both card lists are empty, so a day
                    // with only text still shows content.
                    setData(jsonObject);
                }
            }

            @Override
            public void onFailure(int requestCode, String message, String errorMessage) {
                // The error is shown in a dialog; the containers stay empty because they were
                // cleared before the request.
                DialogUtil.showDefault(DayDetailActivity.this, errorMessage, 0);
            }

            @Override
            public void onNetworkFailure(int requestCode, String errorMessage) {
                DialogUtil.showDefault(DayDetailActivity.this, errorMessage, 0);
            }
        });
        HashMap baseHashmap = Functions.getInstance().getHashmapObject();
        // Request code 1; since the id is concatenated, a null subscriptionID produces the path
        // "getDayPlanDetail/null".
        baseRequest.callAPIGET(1, baseHashmap, "getDayPlanDetail/" + subscriptionID);
    }

    /**
     * Calls shuffleDayPlan/<subscriptionID>; it clears nothing up front, so on failure the current
     * plan stays visible.
     */
    public void call_API_get_DayShufflePlan(final String subscriptionID) {
        baseRequest = new BaseRequest(DayDetailActivity.this, null, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setLoaderView(profile_loader_pb);

        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String message, Object data) {
                // The response body is not read; the screen is refreshed by fetching the detail
                // again.
                call_API_get_DayDetail();
                // RESULT_OK tells a caller that started this screen for a result that the plan
                // changed.
                DayDetailActivity.this.setResult(RESULT_OK);
            }

            @Override
            public void onFailure(int requestCode, String message, String errorMessage) {
                DialogUtil.showDefault(DayDetailActivity.this, errorMessage, 0);

            }

            @Override
            public void onNetworkFailure(int requestCode, String errorMessage) {
                DialogUtil.showDefault(DayDetailActivity.this, errorMessage, 0);

            }


        });
        HashMap baseHashmap = Functions.getInstance().getHashmapObject();
        // Same request code 1 as the detail call; each request has its own listener, so the code
        // does not tell them apart.
        baseRequest.callAPIGET(1, baseHashmap, "shuffleDayPlan/" + subscriptionID);
    }

    /**
     * Inflates one card per activity into activity_ll, wiring an image, a category title, a name,
     * a badge and a tap that opens the activity detail.
     */
    private void setActivityInList(ArrayList<ActivityListModel> dataList) {
        activity_ll.removeAllViews();
        for (ActivityListModel mActivityListModel : dataList) {
            // Inflated with a null parent, so the root's XML layout attributes are dropped and the
            // container's default params apply when the card is added.
            View mView = getLayoutInflater().inflate(R.layout.item_category_library_view_adapter, null);
            ImageView main_iv = mView.findViewById(R.id.main_iv);
            ImageView iv_label = mView.findViewById(R.id.label_iv);
            TextView content_tv = mView.findViewById(R.id.content_tv);
            TextView title_tv = mView.findViewById(R.id.title_tv);
            TextView label_tv = mView.findViewById(R.id.label_tv);
            RelativeLayout main_rl = mView.findViewById(R.id.main_rl);
            ProgressBar pb = mView.findViewById(R.id.img_pb);
            // Loads the activity image with corners rounded by shadow_15_dp, and pb shows while it
            // loads.
            ImageUtility.displayRoundMedium(mContext, mActivityListModel.getActivityImage(), main_iv, false, mContext.getResources().getDimensionPixelSize(R.dimen.shadow_15_dp), pb);
            if (mActivityListModel.getActivityTag().equalsIgnoreCase("new")) {
                label_tv.setVisibility(View.VISIBLE);
            } else {
                label_tv.setVisibility(View.GONE);
            }
            label_tv.setVisibility(View.GONE);
            title_tv.setText(mActivityListModel.getCategoryName());
            content_tv.setText(mActivityListModel.getActivityName());
            // Only one badge is shown, by priority: bookmarked, then completed, then paid. For
            // example, bookmarked "1" with completed "1" shows the bookmark icon.
            if (mActivityListModel.getActivityBookmarked().equalsIgnoreCase("1")) {
                iv_label.setImageResource(R.drawable.ic_bookmark_n);
                iv_label.setVisibility(View.VISIBLE);
            } else if (!mActivityListModel.getActivityCompleted().equalsIgnoreCase("0")) {
                iv_label.setImageResource(R.drawable.ic_complete_n);
                iv_label.setVisibility(View.VISIBLE);
            } else if (mActivityListModel.getActivityRestriction().equalsIgnoreCase("PAID")) {
                iv_label.setImageResource(R.drawable.ic_paid_n);
                iv_label.setVisibility(View.VISIBLE);
            } else {
                iv_label.setVisibility(View.GONE);
            }

            main_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the activity detail with request code 120, passing the activity color,
                    // this subscription, the activity id, its shared-work value and an empty last
                    // argument.
                    startActivityForResult(ActivitiesDetailActivity.getIntent(mContext, mActivityListModel.getActivityColor(), subscriptionID, mActivityListModel.getActivityId(), mActivityListModel.getSharedWork(), ""), 120);
                }
            });
            activity_ll.addView(mView);
        }
    }

    /**
     * Same card layout as setActivityInList, but for library items, with the library type as title
     * and a tap that opens the library detail.
     */
    private void setLibraryInList(ArrayList<LibraryListModel> dataList) {
        library_ll.removeAllViews();
        for (LibraryListModel mLibraryListModel : dataList) {
            View mView = getLayoutInflater().inflate(R.layout.item_category_library_view_adapter, null);
            ImageView main_iv = mView.findViewById(R.id.main_iv);
            ImageView iv_label = mView.findViewById(R.id.label_iv);
            TextView content_tv = mView.findViewById(R.id.content_tv);
            TextView title_tv = mView.findViewById(R.id.title_tv);
            TextView label_tv = mView.findViewById(R.id.label_tv);
            RelativeLayout main_rl = mView.findViewById(R.id.main_rl);
            ProgressBar pb = mView.findViewById(R.id.img_pb);
            ImageUtility.displayRoundMedium(mContext, mLibraryListModel.getLibraryImage(), main_iv, false, mContext.getResources().getDimensionPixelSize(R.dimen.shadow_15_dp), pb);
            // The "new" label is shown only for a tag equal to "new", ignoring case.
            if (mLibraryListModel.getLibraryTag().equalsIgnoreCase("new")) {
                label_tv.setVisibility(View.VISIBLE);
            } else {
                label_tv.setVisibility(View.GONE);
            }

            title_tv.setText(mLibraryListModel.getLibraryType());
            content_tv.setText(mLibraryListModel.getLibraryName());
            // Same badge priority as the activity cards: bookmarked, then completed (any value but
            // "0"), then paid.
            if (mLibraryListModel.getLibraryBookmarked().equalsIgnoreCase("1")) {
                iv_label.setImageResource(R.drawable.ic_bookmark_n);
                iv_label.setVisibility(View.VISIBLE);
            } else if (!mLibraryListModel.getLibraryCompleted().equalsIgnoreCase("0")) {
                iv_label.setImageResource(R.drawable.ic_complete_n);
                iv_label.setVisibility(View.VISIBLE);
            } else if (mLibraryListModel.getLibraryRestriction().equalsIgnoreCase("PAID")) {
                iv_label.setImageResource(R.drawable.ic_paid_n);
                iv_label.setVisibility(View.VISIBLE);
            } else {
                iv_label.setVisibility(View.GONE);
            }

            main_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the library detail with request code 121, passing color, subscription,
                    // library id and its activities count.
                    startActivityForResult(LibrabryDetailActivity.getIntent(mContext, mLibraryListModel.getLibraryColor(), subscriptionID, mLibraryListModel.getLibraryId(), mLibraryListModel.getActivitiesCount()), 121);
                }
            });
            library_ll.addView(mView);
        }
    }

    /**
     * Sets the day title and rebuilds the description container from the "Description" array.
     */
    private void setData(JSONObject jsonObject) {
        // optString returns an empty string when "Title" is missing, so the title view is cleared
        // rather than left with old text.
        String taitle = jsonObject.optString("Title");
        title_Tv.setText(taitle);
        ArrayList<FeedsDataModel> dataList = baseRequest.getDataList(jsonObject.optJSONArray("Description"), FeedsDataModel.class);
        // Cleared again here so that this method alone also yields a fresh description container.
        dataLl.removeAllViews();
        setDataInLayout(dataList);
    }

    /**
     * Walks the description elements in order and appends one view per recognised type; a null or
     * empty list adds nothing.
     */
    private void setDataInLayout(ArrayList<FeedsDataModel> dataList) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        // Every builder here gets isForSteps false and position 0, so taps take the normal open
        // path rather than the steps page.
        for (FeedsDataModel mFeedsDataModel : dataList) {
            // The type checks are separate ifs matched without case, so an unknown type adds no
            // view and is skipped silently.
            if (mFeedsDataModel.getType().equalsIgnoreCase("text")) {
                View mView = getInflatedView_text(mFeedsDataModel.getElementData().getValue(), false, 0);
                dataLl.addView(mView, topMarginParams);
            }
            if (mFeedsDataModel.getType().equalsIgnoreCase("h1")) {
                View mView = getInflatedView_h1(mFeedsDataModel.getElementData().getValue(), false, 0);
                dataLl.addView(mView, topMarginParams);
            }
            if (mFeedsDataModel.getType().equalsIgnoreCase("h2")) {
                View mView = getInflatedView_h2(mFeedsDataModel.getElementData().getValue(), false, 0);
                dataLl.addView(mView, topMarginParams);
            }
            if (mFeedsDataModel.getType().equalsIgnoreCase("bullets")) {
                // A bullet list is a vertical container with one bullet row per option, added as a
                // single view with the top margin.
                View mView = getLayoutInflater().inflate(R.layout.item_linear_layout_vertical, null);
                LinearLayout sub_data_ll = mView.findViewById(R.id.sub_data_ll);
                sub_data_ll.removeAllViews();
                FeedsDataModelElementDataOptions[] options = mFeedsDataModel.getElementData().getOptions();
                for (FeedsDataModelElementDataOptions options2 : options) {
                    View mSubView = getInflatedView_bullets(options2.getValue(), false, 0);
                    sub_data_ll.addView(mSubView);
                }
                dataLl.addView(mView, topMarginParams);
            }
            if (mFeedsDataModel.getType().equalsIgnoreCase("quote")) {
                View mView = getInflatedView_quote(mFeedsDataModel.getElementData().getValue(), false, 0);
                // Quotes are added without topMarginParams, so they get the container's default
                // params and no extra top margin.
                dataLl.addView(mView);
            }
            if (mFeedsDataModel.getType().equalsIgnoreCase("numbered_list")) {
                View mView = getLayoutInflater().inflate(R.layout.item_linear_layout_vertical, null);
                LinearLayout sub_data_ll = mView.findViewById(R.id.sub_data_ll);
                sub_data_ll.removeAllViews();
                // The index is passed so each row can number itself; three options show "1.", "2."
                // and "3.".
                for (int position = 0; position < mFeedsDataModel.getElementData().getOptions().length; position++) {
                    View mSubView = getInflatedView_number_bullets(position, mFeedsDataModel.getElementData().getOptions()[position].getValue(), false, 0);
                    sub_data_ll.addView(mSubView);
                }
                dataLl.addView(mView, topMarginParams);
            }
            if (mFeedsDataModel.getType().equalsIgnoreCase("divider")) {
                View mView = getInflatedView_divider();
                dataLl.addView(mView, topMarginParams);
            }

            if (mFeedsDataModel.getType().equalsIgnoreCase("image")) {
                View mView = getInflatedView_image(mFeedsDataModel.getElementData().getImage(), mFeedsDataModel.getElementData().getTitle(), false, 0);
                dataLl.addView(mView, topMarginParams);
            }


            // Video, YouTube and web links share one card builder; the type is passed on so the
            // card picks its label and tap target.
            if (mFeedsDataModel.getType().equalsIgnoreCase("video") || mFeedsDataModel.getType().equalsIgnoreCase("youtube") || mFeedsDataModel.getType().equalsIgnoreCase("link")) {
                View mView = getInflatedView_link(mFeedsDataModel.getType(), mFeedsDataModel.getElementData().getImage(), mFeedsDataModel.getElementData().getUrl(), mFeedsDataModel.getElementData().getTitle(), false, 0);
                dataLl.addView(mView, topMarginParams);
            }

            if (mFeedsDataModel.getType().equalsIgnoreCase("audio")) {
                View mView = getInflatedView_audio(mFeedsDataModel.getElementData().getImage(), mFeedsDataModel.getElementData().getUrl(), mFeedsDataModel.getElementData().getTitle(), false, 0);
                dataLl.addView(mView, topMarginParams);
            }
            if (mFeedsDataModel.getType().equalsIgnoreCase("download")) {
                View mView = getInflatedView_download(mFeedsDataModel.getElementData().getTitle(), mFeedsDataModel.getElementData().getUrl(), false, 0);
                dataLl.addView(mView, topMarginParams);
            }

            // The outer type is always "app_link" here; the element data's own type decides
            // whether an activity or a library detail opens.
            if (mFeedsDataModel.getType().equalsIgnoreCase("app_link")) {
                View mView = getInflatedView_InAppLink(mFeedsDataModel.getType(), mFeedsDataModel.getElementData().getImage(), mFeedsDataModel.getElementData().getUrl(), mFeedsDataModel.getElementData().getTitle(), false, 0, mFeedsDataModel.getElementData().getType());
                dataLl.addView(mView, topMarginParams);
            }
        }
    }


    /**
     * Here url is the image path, and mUrl is the id handed to the detail screen. An elementType
     * of "activity" opens the activity detail with SharedWork 1, that screen's own default, as a
     * link carries no share setting; any other value opens the library detail with a count of 1.
     * Both use request code 550.
     */
    private View getInflatedView_InAppLink(String viewtype, String url, String mUrl, String mTitle, boolean isForSteps, int position, String elementType) {
        View mView = getLayoutInflater().inflate(R.layout.item_m_link, null);
        ImageView main_iv = mView.findViewById(R.id.main_iv);
        TextView type_tv = mView.findViewById(R.id.type_tv);
        TextView text_tv = mView.findViewById(R.id.text_tv);
        ProgressBar loader_pb = mView.findViewById(R.id.loader_pb);
        // The label is the element type upper-cased, so "activity" shows as "ACTIVITY".
        String type = elementType.toUpperCase();
        type_tv.setText(type);
        type_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));


        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With isForSteps true the tap opens a step page instead; every call in this class
                // passes false.
                if (isForSteps) {
                    ((ActivitiesDetailActivity) mContext).openStepsPage(position);
                } else {
                    if (elementType.equalsIgnoreCase("activity")) {
                        startActivityForResult(ActivitiesDetailActivity.getIntent(mContext, "", subscriptionID, mUrl, 1, ""), 550);
                    } else {
                        startActivityForResult(LibrabryDetailActivity.getIntent(mContext, "", subscriptionID, mUrl, 1), 550);
                    }

                }
            }
        });
        // The caption line is hidden when there is no title, so the card shrinks to the image and
        // type label.
        if (!TextUtils.isEmpty(mTitle)) {
            text_tv.setText(mTitle);
            text_tv.setVisibility(View.VISIBLE);
        } else {
            text_tv.setVisibility(View.GONE);
        }
        // The thumbnail is rounded by shadow_10_dp, smaller than the shadow_15_dp used on the plan
        // cards.
        ImageUtility.displayRoundMedium(mContext, url, main_iv, false, getResources().getDimensionPixelSize(R.dimen.shadow_10_dp), loader_pb);
        return mView;
    }

    /**
     * Builds a level-one heading; an empty text leaves the layout's default text and color.
     */
    private View getInflatedView_h1(String text, boolean isForSteps, int position) {
        View mView = getLayoutInflater().inflate(R.layout.item_m_h1, null);
        TextView h1_tv = mView.findViewById(R.id.h1_tv);
        if (!TextUtils.isEmpty(text)) {
            h1_tv.setText(text);
            h1_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        }
        // With isForSteps false, as in every call here, a tap does nothing.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isForSteps) {
                    ((ActivitiesDetailActivity) mContext).openStepsPage(position);
                }
            }
        });
        return mView;
    }

    /**
     * Builds a plain paragraph; the color is applied only when there is text, same as the
     * headings.
     */
    private View getInflatedView_text(String text, boolean isForSteps, int position) {
        View mView = getLayoutInflater().inflate(R.layout.item_m_text, null);
        TextView text_tv = mView.findViewById(R.id.text_tv);
        if (!TextUtils.isEmpty(text)) {
            text_tv.setText(text);
            text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        }
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isForSteps) {
                    ((ActivitiesDetailActivity) mContext).openStepsPage(position);
                }
            }
        });
        return mView;
    }

    /**
     * Builds a level-two heading, set up the same way as the level-one heading.
     */
    private View getInflatedView_h2(String text, boolean isForSteps, int position) {
        View mView = getLayoutInflater().inflate(R.layout.item_m_h2, null);
        TextView h2_tv = mView.findViewById(R.id.h2_tv);
        if (!TextUtils.isEmpty(text)) {
            h2_tv.setText(text);
            h2_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        }
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isForSteps) {
                    ((ActivitiesDetailActivity) mContext).openStepsPage(position);
                }
            }
        });
        return mView;
    }

    /**
     * Builds a download button labelled with the element title; the layout's default label stays
     * when the title is empty.
     */
    private View getInflatedView_download(String name, String mUrl, boolean isForSteps, int position) {
        View mView = getLayoutInflater().inflate(R.layout.item_m_download, null);
        TextView down_btn = mView.findViewById(R.id.down_btn);
        if (!TextUtils.isEmpty(name)) {
            down_btn.setText(name);
        }
        // Outside steps mode the tap goes on the button itself; in steps mode the whole row opens
        // the step page.
        if (!isForSteps) {
            down_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty URL makes the tap do nothing; otherwise the parsed URI goes to the
                    // shared download helper with an empty second argument and this subscription.
                    if (!TextUtils.isEmpty(mUrl)) {
                        Functions.getInstance().downloadData(mContext, Uri.parse(mUrl), "", subscriptionID);
                    }


                }
            });
        } else {
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isForSteps) {
                        ((ActivitiesDetailActivity) mContext).openStepsPage(position);
                    }
                }
            });
        }

        return mView;
    }

    /**
     * Builds an audio row with a title and an optional cover; taps play the URL.
     */
    private View getInflatedView_audio(String image, String mUrl, String name, boolean isForSteps, int position) {
        View mView = getLayoutInflater().inflate(R.layout.item_m_music, null);
        TextView title_tv = mView.findViewById(R.id.title_tv);
        ImageView music_iv = mView.findViewById(R.id.music_iv);
        // Concatenating with "" turns a null name into the text "null".
        title_tv.setText("" + name);
        if (!TextUtils.isEmpty(image)) {
            // The placeholder icon and its padding are cleared before loading so the cover fills
            // the whole view.
            music_iv.setImageResource(0);
            music_iv.setPadding(0, 0, 0, 0);
            ImageUtility.displayRoundMedium(mContext, image, music_iv, false, getResources().getDimensionPixelSize(R.dimen.shadow_10_dp));
        }
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isForSteps) {
                    ((ActivitiesDetailActivity) mContext).openStepsPage(position);
                } else {
                    // Audio opens in the same VideoViewTest player as video, with the URL passed
                    // twice and the title added as an extra.
                    Intent intent = VideoViewTest.getIntent(mContext, mUrl, mUrl);
                    intent.putExtra("title", name);
                    startActivity(intent);
                }

            }
        });
        return mView;
    }

    /**
     * Builds a media or web-link card whose label and tap action depend on type: "video",
     * "youtube" or "link".
     */
    private View getInflatedView_link(String type, String imagePath, String mUrl, String title, boolean isForSteps, int position) {
        View mView = getLayoutInflater().inflate(R.layout.item_m_link, null);
        ImageView main_iv = mView.findViewById(R.id.main_iv);
        TextView type_tv = mView.findViewById(R.id.type_tv);
        TextView text_tv = mView.findViewById(R.id.text_tv);
        ProgressBar loader_pb = mView.findViewById(R.id.loader_pb);
        // A type outside the three known values leaves the layout's default label, and taps do
        // nothing.
        if (type.equalsIgnoreCase("video")) {
            type_tv.setText("Video");
        } else if (type.equalsIgnoreCase("youtube")) {
            type_tv.setText("Youtube");
        } else if (type.equalsIgnoreCase("link")) {
            type_tv.setText("WebLink");
        }
        type_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));


        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equalsIgnoreCase("video")) {
                    if (isForSteps) {
                        ((ActivitiesDetailActivity) mContext).openStepsPage(position);
                    } else {
                        // Video opens VideoViewTest with no custom transition, unlike the YouTube
                        // and web-link branches.
                        Intent intent = VideoViewTest.getIntent(mContext, mUrl, mUrl);
                        intent.putExtra("title", title);
                        startActivity(intent);
                    }

                } else if (type.equalsIgnoreCase("youtube")) {
                    if (isForSteps) {
                        ((ActivitiesDetailActivity) mContext).openStepsPage(position);
                    } else {
                        // YouTube opens its own player, sliding in from below while this screen
                        // keeps its place under the stay animation.
                        startActivity(YoutubePlayerActivity.getIntentValues(mContext, mUrl));
                        ((Activity) mContext).overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                    }

                } else if (type.equalsIgnoreCase("link")) {
                    if (isForSteps) {
                        ((ActivitiesDetailActivity) mContext).openStepsPage(position);
                    } else {
                        // Web links open in the in-app browser with the same slide-up transition.
                        startActivity(InAppBrowserActivity.getIntent(mContext, mUrl));
                        ((Activity) mContext).overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                    }

                }
            }
        });
        if (!TextUtils.isEmpty(title)) {
            text_tv.setText(title);
            text_tv.setVisibility(View.VISIBLE);
        } else {
            text_tv.setVisibility(View.GONE);
        }
        // The image loads even when the caption is hidden, with loader_pb showing progress.
        ImageUtility.displayRoundMedium(mContext, imagePath, main_iv, false, getResources().getDimensionPixelSize(R.dimen.shadow_10_dp), loader_pb);
        return mView;
    }

    /**
     * Builds an image block, picking among three cases: no image, an animated GIF, or a static
     * image.
     */
    private View getInflatedView_image(String urlImage, String title, boolean isForSteps, int position) {
        View mView = getLayoutInflater().inflate(R.layout.item_m_image, null);
        ImageView main_iv = mView.findViewById(R.id.main_iv);
        SketchImageView img_gif = mView.findViewById(R.id.img_gif);
        ProgressBar loader_pb = mView.findViewById(R.id.loader_pb);
        TextView text_tv = mView.findViewById(R.id.text_tv);
        text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));

        // With no URL all image views and the loader are hidden, so only the caption, if any,
        // remains.
        if (TextUtils.isEmpty(urlImage)) {
            main_iv.setVisibility(View.GONE);
            loader_pb.setVisibility(View.GONE);
            img_gif.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(urlImage) && urlImage.toLowerCase().endsWith(".gif")) {
            main_iv.setVisibility(View.GONE);
            loader_pb.setVisibility(View.GONE);
            img_gif.setVisibility(View.VISIBLE);
            // GIFs go to the SketchImageView so they animate; the loader stays hidden on this
            // path.
            ImageUtility.displayGifImage(img_gif, urlImage, null, mContext);
        } else {
            main_iv.setVisibility(View.VISIBLE);
            loader_pb.setVisibility(View.VISIBLE);
            // Static images load into main_iv with loader_pb shown until loading ends.
            ImageUtility.GlideImageShow(mContext, main_iv, urlImage, loader_pb, false);

        }

        if (TextUtils.isEmpty(title)) {
            text_tv.setVisibility(View.GONE);
        } else {
            text_tv.setVisibility(View.VISIBLE);
            text_tv.setText(title);
        }

        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isForSteps) {
                    ((ActivitiesDetailActivity) mContext).openStepsPage(position);
                } else {
                    // A tap opens the URL in the full-screen single-image viewer, even when the
                    // URL is empty.
                    startActivity(SingleImageViewActivity.getIntent(mContext, urlImage));
                }
            }
        });
        return mView;
    }

    /**
     * Builds one numbered row; position is this row's index in its list, and parentPosition is the
     * list's own step position.
     */
    private View getInflatedView_number_bullets(int position, String text, boolean isForSteps, int parentPosition) {
        View mView = getLayoutInflater().inflate(R.layout.item_m_numberd_bullets, null);
        TextView number_tv = mView.findViewById(R.id.number_tv);
        TextView text_tv = mView.findViewById(R.id.text_tv);
        // Numbering starts at one: index 0 shows "1.".
        number_tv.setText((position + 1) + ".");
        if (!TextUtils.isEmpty(text)) {
            text_tv.setText(text);
        }
        text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        number_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In steps mode a tap on any row opens the parent element's step, not a per-row
                // one.
                if (isForSteps) {
                    ((ActivitiesDetailActivity) mContext).openStepsPage(parentPosition);
                }
            }
        });

        return mView;
    }

    /**
     * Builds one bullet row; the text and the bullet dot are colored only when there is text.
     */
    private View getInflatedView_bullets(String text, boolean isForSteps, int position) {
        View mView = getLayoutInflater().inflate(R.layout.item_m_bullets, null);
        TextView text_tv = mView.findViewById(R.id.text_tv);
        View bullet_view = mView.findViewById(R.id.bullet_view);
        if (!TextUtils.isEmpty(text)) {
            text_tv.setText(text);
            text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
            // SRC_ATOP tints the bullet's background drawable so the dot takes the text color.
            bullet_view.getBackground().setColorFilter(getResources().getColor(R.color.learning_text_dark), PorterDuff.Mode.SRC_ATOP);

        }
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isForSteps) {
                    ((ActivitiesDetailActivity) mContext).openStepsPage(position);
                }
            }
        });
        return mView;
    }

    /**
     * Builds a horizontal rule colored like the text.
     */
    private View getInflatedView_divider() {
        View mView = getLayoutInflater().inflate(R.layout.item_m_divider, null);
        View view = mView.findViewById(R.id.view);
        view.setBackgroundColor(getResources().getColor(R.color.learning_text_dark));
        return mView;
    }

    /**
     * Builds a quote block; the number_tv view acts as the quote's side bar.
     */
    private View getInflatedView_quote(String text, boolean isForSteps, int position) {
        View mView = getLayoutInflater().inflate(R.layout.item_m_quotes, null);
        TextView text_tv = mView.findViewById(R.id.text_tv);
        View number_tv = mView.findViewById(R.id.number_tv);
        if (!TextUtils.isEmpty(text)) {
            text_tv.setText(text);
            text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        }
        // The bar is colored even when the text is empty.
        number_tv.setBackgroundColor(getResources().getColor(R.color.learning_text_dark));
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isForSteps) {
                    ((ActivitiesDetailActivity) mContext).openStepsPage(position);
                }

            }
        });

        return mView;
    }

    /**
     * Builds a duration line such as "<duratiion_ string> : 10 min", and hides the text when no
     * time is given.
     */
    private View getInflatedView_EstimatedTime(String time) {
        View mView = getLayoutInflater().inflate(R.layout.item_m_estimated_time, null);
        TextView text_tv = mView.findViewById(R.id.text_tv);
        if (!TextUtils.isEmpty(time)) {
            text_tv.setText(getString(R.string.duratiion_) + " : " + time);
        } else {
            text_tv.setVisibility(View.GONE);
        }
        text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));

        return mView;
    }
}
