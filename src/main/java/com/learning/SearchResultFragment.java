/*
 * Runs a paged search for either activities or libraries under one subscription and shows the
 * results in a RecyclerView. newInstance stores the query, the search target and the subscription
 * id as arguments. onViewCreated reads them back, sets up the matching adapter and layout, then
 * requests the first page. Each later page is requested through the LoadMore listener. The
 * response handler advances the shared pageNumber and fills the adapter, so each request always
 * uses the page the previous success left behind.
 */
package com.learning;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Meldeto.AchivementsStreakListAdapter;
import com.Meldeto.ActivitiesListAdapter;
import com.Meldeto.CategoryLibraryListAdapter;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.InterFaces.OnLoadMoreListener;
import com.Models.ActivityListModel;
import com.Models.LibraryListModel;
import com.Utility.BaseFragment;
import com.Utility.LoadMore;
import com.ralberel.R;
import com.learning.activites.ActivitiesDetailActivity;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchResultFragment extends BaseFragment {
    Unbinder unbinder;
    public ActivitiesListAdapter activitiesListAdapter;
    public CategoryLibraryListAdapter libraryListAdapter;
    AchivementsStreakListAdapter listAdapter;
    @BindView(R.id.genric_rv)
    RecyclerView genricRv;
    Context mContext;
    View mMainView;
    @BindView(R.id.main_rl)
    RelativeLayout mainRl;
    @BindView(R.id.loader_pb)
    ProgressBar loader_pb_;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.empty_title_tv)
    TextView emptyTitleTv;
    /**
     * The two accepted values of SEARCH_IN, compared case-insensitively in initViews and in
     * call_API_WeekStreak.
     */
    public static String SEARCH_IN_Activity = "activity";
    public static String SEARCH_IN_Library = "library";
    BaseRequest baseRequest;
    /**
     * These defaults are replaced in getIntentData by the argument values, which are null if a key
     * was never put into the bundle.
     */
    private String text = "",subscriptionID="";
    private LoadMore loadMore;
    /**
     * Next page to request: starts at 1, is reset to 1 whenever the view is created, and is
     * incremented only by a successful response that is not the last page.
     */
    int pageNumber = 1;
    /**
     * If this matches neither constant, initViews attaches no adapter or layout manager and
     * call_API_WeekStreak sends no request.
     */
    private String SEARCH_IN="";


    /**
     * The bundle keys used here must match the ones getIntentData reads back.
     */
    public static Fragment newInstance(String text, String SEARCH_IN,String subscriptionID) {
        SearchResultFragment view = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        bundle.putString("SEARCH_IN", SEARCH_IN);
        bundle.putString("subscriptionID", subscriptionID);
        view.setArguments(bundle);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept from onCreate and used by both adapters, the click handlers and BaseRequest.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mMainView = inflater.inflate(R.layout.search_result_fragment, container, false);
        // Fills the @BindView fields from the inflated layout; the returned Unbinder is kept so
        // onDestroyView can null those fields.
        unbinder = ButterKnife.bind(this, mMainView);
        return mMainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews branches on SEARCH_IN, so the arguments must be read first, and
        // the request needs loadMore and the adapters that initViews creates.
        getIntentData();
        initViews();
        // Fields survive when only the view is destroyed and recreated, so paging restarts from
        // the first page each time the view is built.
        pageNumber = 1;
        call_API_WeekStreak();
    }

    private void initViews() {

        // Acts only when the clicked item is an ActivityListModel; it opens the detail screen with
        // that item's colour, id and shared-work value plus this fragment's subscriptionID.
        activitiesListAdapter = new ActivitiesListAdapter(mContext, new OnItemClickAdapter() {
            @Override
            public void click(int position, Object object1, int index) {
                if (object1 instanceof ActivityListModel) {
                    ActivityListModel model = (ActivityListModel) object1;
                    startActivity(ActivitiesDetailActivity.getIntent(mContext, model.getActivityColor(), subscriptionID, model.getActivityId(),model.getSharedWork(),""
                   ));
                }
            }
        });
        // The clicked object is cast to LibraryListModel, and its colour and id are passed with
        // subscriptionID and the value 1 to the library detail screen.
        libraryListAdapter= new CategoryLibraryListAdapter(mContext, new OnItemClickAdapter() {
            @Override
            public void click(int position, Object object1, int index) {
                LibraryListModel model = (LibraryListModel) object1;
                startActivity(LibrabryDetailActivity.getIntent(mContext, model.getLibraryColor(),
                        subscriptionID, model.getLibraryId(),1));
            }
        });

        // Activities use a two-column grid, libraries a single-column list, and each gets its own
        // empty-state text.
        if(SEARCH_IN.equalsIgnoreCase(SEARCH_IN_Activity)) {
            emptyTitleTv.setText(getString(R.string.no_activity_found));
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
            genricRv.setLayoutManager(layoutManager);
            genricRv.setAdapter(activitiesListAdapter);
        } else if(SEARCH_IN.equalsIgnoreCase(SEARCH_IN_Library)) {
            emptyTitleTv.setText(getString(R.string.no_library_found));
            genricRv.setAdapter(libraryListAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            genricRv.setLayoutManager(layoutManager);
        }

        // The listener asks for whatever page pageNumber holds at the moment it fires.
        loadMore = new LoadMore(genricRv);
        loadMore.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                call_API_WeekStreak();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the binding throws IllegalStateException if unbind is
        // called a second time.
        unbinder.unbind();
    }

    private void getIntentData() {
        // Assumes arguments exist, which holds when the fragment is created through newInstance.
        text = getArguments().getString("text");
        SEARCH_IN = getArguments().getString("SEARCH_IN");
        subscriptionID = getArguments().getString("subscriptionID");

    }


    /**
     * Calls the search API for activities or libraries, one page at a time
     */
    public void call_API_WeekStreak() {
        // A new BaseRequest is built on every call and replaces the field, which onSuccess then
        // uses to parse the data list.
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setLoaderView(loader_pb_);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String message, Object responseObject) {
                if (responseObject != null && responseObject instanceof JSONObject) {
                    JSONObject mainJson = (JSONObject) responseObject;
                    // optInt gives 0 for a missing key. Example: current_page 2 and last_page 5
                    // keep loading enabled and set pageNumber to 3; current_page 5 and last_page 5
                    // stop it. If both keys are missing, 0 equals 0 and loading stops.
                    int currentPage = mainJson.optInt("current_page");
                    int LastPage = mainJson.optInt("last_page");
                    if (currentPage == LastPage)
                        loadMore.setLoadingMore(false);
                    else {
                        loadMore.setLoadingMore(true);
                        pageNumber++;
                    }

                    // In this branch the empty view is only ever made visible; the library branch
                    // below also hides it when items exist.
                    if (SEARCH_IN.equalsIgnoreCase(SEARCH_IN_Activity)) {
                        final JSONArray jsonArray = mainJson.optJSONArray("data");
                        ArrayList<ActivityListModel> myArray = baseRequest.getDataList(jsonArray, ActivityListModel.class);
                        activitiesListAdapter.setList(myArray);
                        // Empty view visible
                        if (activitiesListAdapter.getItemCount() == 0) {
                            emptyLl.setVisibility(View.VISIBLE);
                        }
                    }
                    if (SEARCH_IN.equalsIgnoreCase(SEARCH_IN_Library)) {
                        final JSONArray jsonArray = mainJson.optJSONArray("data");
                        ArrayList<LibraryListModel> myArray = baseRequest.getDataList(jsonArray, LibraryListModel.class);
                        libraryListAdapter.setList(myArray);
                        // Empty view visible
                        if (libraryListAdapter.getItemCount() == 0) {
                            emptyLl.setVisibility(View.VISIBLE);
                        } else {
                            emptyLl.setVisibility(View.GONE);
                        }

                    }
                }
            }

            // Both failure callbacks do nothing, so pageNumber is unchanged and the next call asks
            // for the same page again.
            @Override
            public void onFailure(int requestCode, String message, String jsonObject) {

            }

            @Override
            public void onNetworkFailure(int requestCode, String message) {
            }
        });

        // The query parameters are q, the search text, and page, the current pageNumber as a
        // string.
        HashMap<String, Object> hashMap = Functions.getInstance()
                .getHashmapObject("q",text,
                        "page", pageNumber + "");
        // The path is the endpoint string resource, then "/", the subscription id and a trailing
        // "?"; for example, subscription "42" gives "<endpoint>/42?". Request code 1 is used for
        // both targets.
        if (SEARCH_IN.equalsIgnoreCase(SEARCH_IN_Activity))
            baseRequest.callAPIGET(1, hashMap, getString(R.string.api_get_search_activities)+"/"+subscriptionID+"?");
        if (SEARCH_IN.equalsIgnoreCase(SEARCH_IN_Library))
            baseRequest.callAPIGET(1, hashMap, getString(R.string.api_get_search_libraries)+"/"+subscriptionID+"?");


    }


}
