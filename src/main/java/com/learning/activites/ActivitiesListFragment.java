/*
 * Shows a paged list of activities for a subscription, filter and category, and asks for the next
 * page when the user scrolls near the end. onViewCreated builds the adapter, layout and
 * BaseRequest in initViews, then loads page 1. call_API_get_ActivityList records the filter,
 * category and page in fields, sets the empty-state image and texts for the filter, and sends a
 * GET. The fields pageNumber and loading link the parts: onSuccess advances pageNumber and raises
 * loading when more pages remain. The scroll listener lowers loading and requests pageNumber, and
 * the failure callbacks raise it again so the same page is retried on the next scroll.
 */
package com.learning.activites;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Meldeto.ActivitiesListAdapter;
import com.Models.ActivityListModel;
import com.Models.SessionValues;
import com.Utility.BaseFragment;
import com.ralberel.R;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * The activities of a subscription for one filter (all, study, bookmarked, completed) and
 * category, a page at a time, as a grid or a list as the user last chose; the next page is asked
 * for when scrolling reaches the end. The activities twin of LibraryListFragment.
 */
public class ActivitiesListFragment extends BaseFragment {
    View mMainView;
    ImageView emptyIv;
    TextView emptyTitleTv;
    TextView emptyContentTv;
    LinearLayout emptyLl;
    RecyclerView genricRv;
    RelativeLayout main_rl;
    LinearLayout mail_ll;
    RelativeLayout bottom_loader;
    ActivitiesListAdapter libraryListAdapter;
    Context mContext;
    private BaseRequest baseRequest;
    /**
     * Page the next request asks for; 1 means a fresh list.
     */
    private int pageNumber = 1;
    private String filter_category_id = "";
    private String hexColor;
    private String subscriptionID;
    /**
     * onCreate overwrites this with the "filterType" argument, so the default does not reach a
     * request for a fragment made through newInstance.
     */
    private String filterType_ = AllActivitiesListActivity.Filter_Study;
    private int lastVisibleItem;
    /**
     * How close to the end the last visible row must be; with 20 rows, a request starts once
     * position 19 is visible, since 20 <= 19 + 1.
     */
    private int visibleThreshold = 1;
    /**
     * True only while the last response reported more pages and the next one has not been asked
     * for yet.
     */
    private boolean loading = false;

    /**
     * The values travel in the arguments Bundle and are read back in onCreate, which also runs
     * when the system recreates the fragment.
     */
    public static ActivitiesListFragment newInstance(String filterType, String hexColor, String subscriptionID) {
        ActivitiesListFragment fragment = new ActivitiesListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("filterType", filterType);
        bundle.putString("hexColor", hexColor);
        bundle.putString("subscriptionID", subscriptionID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken here, before any view exists; the view setup, adapter and BaseRequest all use it
        // later.
        mContext = getActivity();
        filterType_ = getArguments().getString("filterType");
        hexColor = getArguments().getString("hexColor");
        subscriptionID = getArguments().getString("subscriptionID");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.activites_list_fragment, container, false);
        emptyIv = mMainView.findViewById(R.id.empty_iv);
        emptyTitleTv = mMainView.findViewById(R.id.empty_title_tv);
        emptyContentTv = mMainView.findViewById(R.id.empty_content_tv);
        emptyLl = mMainView.findViewById(R.id.empty_ll);
        genricRv = mMainView.findViewById(R.id.genric_rv);
        main_rl = mMainView.findViewById(R.id.main_rl);
        mail_ll = mMainView.findViewById(R.id.mail_ll);
        bottom_loader = mMainView.findViewById(R.id.bottom_loader);
        return mMainView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // The first load uses the empty category the field starts with, so it covers every
        // category.
        call_API_get_ActivityList(filterType_, filter_category_id, 1);
    }

    /**
     * Loads the given page of activities for the filter and category (an empty category means
     * every category) and keeps both for the following pages. Page 1 starts the list afresh.
     */
    public void call_API_get_ActivityList(String filterType, String categoryId, int page) {
        // Stored first because the scroll listener and later calls reuse these fields to fetch
        // further pages of the same query.
        this.filterType_ = filterType;
        this.filter_category_id = categoryId;
        this.pageNumber = page;

        // A filter matching none of the three constants keeps whatever empty-state texts the
        // layout or an earlier filter set.
        if (filterType_.equalsIgnoreCase(AllActivitiesListActivity.Filter_Bookmarked)) {
            emptyIv.setImageResource(R.drawable.img_no_bookmarked);
            emptyTitleTv.setText(mContext.getString(R.string.no_bookmarked_item));
            emptyContentTv.setText(mContext.getString(R.string.you_can_bookmarked_study_items));
        } else if (filterType_.equalsIgnoreCase(AllActivitiesListActivity.Filter_Completed)) {
            emptyIv.setImageResource(R.drawable.img_no_complete);
            emptyTitleTv.setText(mContext.getString(R.string.you_have_no_completed_item));
            emptyContentTv.setText(mContext.getString(R.string.all_your_completed_study_items_are_shown_up_here));
        } else if (filterType_.equalsIgnoreCase(AllActivitiesListActivity.Filter_Study)) {
            emptyIv.setImageResource(R.drawable.img_no_study);
            emptyTitleTv.setText(mContext.getString(R.string.all_study_items_completed));
            emptyContentTv.setText(mContext.getString(R.string.lets_revise_the_previoues));
        }
        // Hidden until a response arrives, since onSuccess decides from the adapter's count
        // whether to show it.
        emptyLl.setVisibility(View.GONE);

        // A fresh list also drops the flag, so scrolling cannot ask for a page of the old filter.
        if (pageNumber == 1) {
            loading = false;
            baseRequest.cancelReq();
            libraryListAdapter.clearList();
            libraryListAdapter.notifyDataSetChanged();
            // Page 1 shows the loader in mail_ll over the whole area; later pages use
            // bottom_loader below the rows.
            baseRequest.setLoaderView(mail_ll);
        } else {
            baseRequest.setLoaderView(bottom_loader);
        }

        // Every value is sent as text; the page number goes through concatenation, so page 3
        // becomes "3".
        HashMap hashmapObject = Functions.getInstance().getHashmapObject(
                "SubscriptionId", subscriptionID,
                "filter", filterType_,
                "page", pageNumber + "",
                "CategoryId", filter_category_id);
        baseRequest.callAPIGET(1, hashmapObject, getString(R.string.api_get_activities) + "?");
    }

    private void initViews() {
        // Each tap opens the detail screen with the tapped model's colour, id and shared-work
        // value.
        libraryListAdapter = new ActivitiesListAdapter(mContext, new OnItemClickAdapter() {
            @Override
            public void click(int position, Object object, int index) {
                ActivityListModel model = (ActivityListModel) object;
                // Started from the activity, so its 559 result (858: the activity is locked)
                // reaches the host screen.
                getActivity().startActivityForResult(ActivitiesDetailActivity.getIntent(mContext, model.getActivityColor(),
                        subscriptionID, model.getActivityId(), model.getSharedWork(), ""), 559);
            }
        });
        // Grid or list is read from the saved session choice once, at setup; the grid uses two
        // columns.
        if (SessionValues.isGridViewEnable(mContext)) {
            libraryListAdapter.setIsGrid(true);
            genricRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        } else {
            libraryListAdapter.setIsGrid(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            genricRv.setLayoutManager(layoutManager);
        }
        genricRv.setAdapter(libraryListAdapter);
        // An empty hexColor keeps the layout's background; otherwise the value goes to
        // Color.parseColor, which throws on a format it does not accept.
        if (!TextUtils.isEmpty(hexColor)) {
            main_rl.setBackgroundColor(Color.parseColor(hexColor));
        }

        genricRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // GridLayoutManager is a LinearLayoutManager, so this serves both layouts, which
                // the host can swap at any time.
                LinearLayoutManager layoutManager = (LinearLayoutManager) genricRv.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (loading && libraryListAdapter.getItemCount() <= lastVisibleItem + visibleThreshold) {
                    // Cleared before the call so further scroll events during the request send no
                    // second request for the same page.
                    loading = false;
                    // pageNumber already holds the next page from onSuccess; being above 1, this
                    // call keeps the current rows and uses the bottom loader.
                    call_API_get_ActivityList(filterType_, filter_category_id, pageNumber);
                }
            }
        });

        // Built here because call_API_get_ActivityList uses it, so initViews has to run before the
        // first load in onViewCreated.
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String tag, Object requestObject) {
                // A response that is not a JSONObject is ignored, leaving loading and pageNumber
                // as they were.
                if (requestObject instanceof JSONObject) {
                    JSONObject object = (JSONObject) requestObject;
                    // Equal pages (or both missing) mean no more pages; otherwise pageNumber
                    // moves on for the next scroll to the end.
                    if (object.optInt("current_page") == object.optInt("last_page")) {
                        loading = false;
                    } else {
                        loading = true;
                        // Example: current_page 1 with last_page 3 moves pageNumber from 1 to 2,
                        // so the next scroll to the end asks for page 2.
                        pageNumber++;
                    }
                    ArrayList<ActivityListModel> list = baseRequest.getDataList(object.optJSONArray("data"), ActivityListModel.class);
                    libraryListAdapter.setList(list);
                    // Based on the adapter's total count, not on the size of this page.
                    emptyLl.setVisibility(libraryListAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFailure(int requestCode, String tag, String failure) {
                // A failed later page sets loading again, so the next scroll retries the same
                // pageNumber; a failed first page leaves it false, so scrolling requests nothing.
                if (pageNumber > 1) {
                    loading = true;
                }
            }

            @Override
            public void onNetworkFailure(int requestCode, String error) {
                if (pageNumber > 1) {
                    loading = true;
                }
            }
        });
    }
}
