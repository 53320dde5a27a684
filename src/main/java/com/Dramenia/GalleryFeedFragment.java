/*
 * Shows a class's wall items in a three-column grid, loaded page by page from a server request.
 * onViewCreated sets up the holder, adapter, grid layout and load-more helper, then reads the
 * ClassListModel argument and sets PageNumber to 1. A swipe refresh resets the page and calls
 * callAPI_FeedList. Its success callback either rebuilds the adapter for page 1 or appends,
 * switches load-more by whether a full page arrived, and advances PageNumber. Until a page-1
 * response swaps the adapter, the grid shows 50 blank FileDataModel items, two of them titled.
 */
package com.Dramenia;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Meldeto.GalleryAdapter;
import com.ConfigApp;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.InterFaces.OnLoadMoreListener;
import com.Models.ClassListModel;
import com.Models.FileDataModel;
import com.Models.SessionValues;
import com.Utility.BaseFragment;
import com.Utility.EmptyLayout;
import com.Utility.LoadMore;
import com.Utility.UsableFunction;
import com.google.gson.JsonObject;
import com.ralberel.R;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;

import org.json.JSONArray;

public class GalleryFeedFragment extends BaseFragment implements View.OnClickListener {

    private GalleryAdapter galleryAdapter;
    /**
     * Read from the "model" argument; its ClassID goes into every feed request.
     */
    private ClassListModel mClassListModel;
    private VHolder mVHolder;
    private View mMainView;
    private Context mContext;
    private BaseRequest baseRequest;
    private LoadMore mLoadMore;
    /**
     * Next page to request. A refresh resets it to 1, and each JSONArray response increments it.
     */
    private int PageNumber;
    private SessionValues sessionValues;
    /**
     * Collects every page's items since the last page-1 response, alongside the adapter's own
     * list.
     */
    ArrayList<FileDataModel> mainList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.galley_fragment, container, false);
        return mMainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext must be set before initViews, which builds the adapter, session values and
        // layout manager from it.
        mContext = getActivity();
        initViews();
        getIntentAndSetData();
        // PageNumber is set here, but this method starts no request.
        PageNumber = 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void callAPI_FeedList(final int pagenumber) {
        // Load-more stays off while the request is in flight; the success path turns it back on
        // only when a full page arrives.
        mLoadMore.setLoadingMore(false);
        // A new BaseRequest is made for each call, and the success callback calls getDataList on
        // this field.
        baseRequest = new BaseRequest(mContext, GalleryFeedFragment.this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int status, String message, Object mObject) {
                if (mVHolder.mSwipeRefresh.isRefreshing()) {
                    mVHolder.mSwipeRefresh.setRefreshing(false);
                }
                // A null or non-array response leaves the list, the load-more state and PageNumber
                // unchanged; only the refresh spinner stops.
                if (mObject != null && mObject instanceof JSONArray) {
                    JSONArray response = (JSONArray) mObject;
                    ArrayList<FileDataModel> tempFeedData = baseRequest.getDataList(response, FileDataModel.class);
                    // The adapter keeps its own copy and setList appends to it, so page 1 starts
                    // a fresh adapter in place of the old and placeholder items.
                    if (pagenumber == 1) {
                        mainList.clear();
                        galleryAdapter = new GalleryAdapter(mContext, new OnItemClickAdapter() {
                            @Override
                            public void click(int pos, Object data, int type) {
                            }
                        });
                        mVHolder.mRecyclerView.setAdapter(galleryAdapter);
                    }
                    mainList.addAll(tempFeedData);
                    galleryAdapter.setList(tempFeedData);
                    // Fewer items than ConfigApp.PAGE_LIMIT_SERVER marks the last page. Only pages
                    // after the first show the no-more toast, so a short first page stays silent.
                    if (tempFeedData.size() < ConfigApp.PAGE_LIMIT_SERVER) {
                        mLoadMore.setLoadingMore(false);

                        if (pagenumber != 1) {
                            Toast.makeText(mContext, getString(R.string.no_more_record), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        mLoadMore.setLoadingMore(true);
                    }

                    // PageNumber advances regardless of which page was passed in. For example, a
                    // refresh sets it to 1, the response makes it 2, and the next load-more call
                    // would ask for 2.
                    PageNumber++;
                }
            }

            @Override
            public void onFailure(int status, String message, String mObject) {
                if (mVHolder.mSwipeRefresh.isRefreshing()) {
                    mVHolder.mSwipeRefresh.setRefreshing(false);
                }
                // Load-more was already switched off at the start of the call; the network-failure
                // path below leaves it that way without repeating the call.
                mLoadMore.setLoadingMore(false);
            }

            @Override
            public void onNetworkFailure(int errorCode, String error) {
                if (mVHolder.mSwipeRefresh.isRefreshing()) {
                    mVHolder.mSwipeRefresh.setRefreshing(false);
                }
            }
        });
        // The request targets the class wall: StudentID and TeacherID are sent empty, and Page
        // carries the number as a string.
        JsonObject jsonObject = Functions.getInstance()
                .getJsonObject(
                        "sessionKey", sessionValues.getMessengerToken(),
                        "WallType", "class",
                        "ClassID", mClassListModel.ClassID,
                        "StudentID", "",
                        "TeacherID", "",
                        "Page", pagenumber + "",
                        "Lang", Functions.getInstance().appLanguage(mContext));
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_get_wall));
    }


    public void initViews() {
        mVHolder = new VHolder(mMainView, this);
        // The span lookup below reads this field rather than a captured adapter, so it follows the
        // new adapter that callAPI_FeedList installs on each page-1 response.
        galleryAdapter = new GalleryAdapter(mContext, new OnItemClickAdapter() {
            @Override
            public void click(int pos, Object data, int type) {
            }
        });
        mainList = new ArrayList<>();

        sessionValues = new SessionValues(mContext);
        final GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 3);
        // Header items (view type 0) span the full row
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // In a three-span grid, a type-0 item takes 3 spans and fills the row, while any
                // other item takes 1 span, a third of a row.
                return galleryAdapter.getItemViewType(position) == 0 ? 3 : 1;
            }
        });
        mVHolder.mRecyclerView.setLayoutManager(mLayoutManager);
        mVHolder.mRecyclerView.setAdapter(galleryAdapter);

        // LoadMore watches the same RecyclerView; its listener is registered after the placeholder
        // list is set.
        mLoadMore = new LoadMore(mVHolder.mRecyclerView);
        // Fills 50 blank models, with the title "DATE" set only on indices 2 and 15, before any
        // request has run.
        for (int i = 0; i < 50; i++) {
            FileDataModel mFeedModel = new FileDataModel();
            if (i == 2 || i == 15) {
                mFeedModel.setTitle("DATE");
            }
            mainList.add(mFeedModel);
        }
        galleryAdapter.setList(mainList);

        mLoadMore.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });


    }

    public void getIntentAndSetData() {

        // getArguments is non-null only if the fragment was given arguments, as getInstance does
        // with the "model" key.
        mClassListModel = getArguments().getParcelable("model");

    }

    /**
     * Factory that stores the model in the arguments bundle, so getIntentAndSetData can read it
     * back after the view is created.
     */
    public static GalleryFeedFragment getInstance(ClassListModel model) {
        GalleryFeedFragment mFeedFrag = new GalleryFeedFragment();
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("model", model);
        mFeedFrag.setArguments(mBundle);
        return mFeedFrag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    public class VHolder {

        private RecyclerView mRecyclerView;
        SwipeRefreshLayout mSwipeRefresh;
        private RelativeLayout progresser_view_rl;
        private EmptyLayout mEmpLayout;

        public VHolder(View v, View.OnClickListener onClickListener) {
            mRecyclerView = (RecyclerView) v.findViewById(R.id.genric_rv);
            progresser_view_rl = (RelativeLayout) v.findViewById(R.id.progresser_view_rl);
            mEmpLayout = new EmptyLayout(getActivity(), v.findViewById(R.id.empty_layout));
            mSwipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.list_swipe_layout);
            // A pull resets PageNumber to 1, so the response clears mainList and installs a fresh
            // adapter.
            mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    UsableFunction.Sound_Refresh(mContext);
                    PageNumber = 1;
                    callAPI_FeedList(PageNumber);
                }
            });
            // The spinner starts off; the request callbacks clear it again whenever a refresh set
            // it.
            mSwipeRefresh.setRefreshing(false);
        }
    }
}
