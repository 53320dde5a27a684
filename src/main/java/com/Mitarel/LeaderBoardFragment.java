/*
 * Shows a paged leaderboard in a RecyclerView for one class, which arrives as the "model"
 * argument. onViewCreated reads that argument, builds the views, the adapter and the load-more
 * helper, and then requests page 1. Reaching the end of the list requests the page held in
 * PageNumber, and a swipe refresh resets it to 1. Each accepted page is appended to mListMain, the
 * whole list is handed to the adapter, and PageNumber goes up by one; a page 1 reply first clears
 * the list.
 */
package com.Mitarel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Meldeto.LeaderBoardAdapter;
import com.ConfigApp;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.InterFaces.OnLoadMoreListener;
import com.Models.ClassListModel;
import com.Models.LeaderBoardModel;
import com.Models.SessionValues;
import com.UI.StudentProfileViewActivity;
import com.Utility.BaseFragment;
import com.Utility.EmptyLayout;
import com.Utility.LoadMore;
import com.Utility.UsableFunction;
import com.ralberel.R;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;

import org.json.JSONArray;

public class LeaderBoardFragment extends BaseFragment {
    private Context mContext;
    private ClassListModel mClassListModel;
    private SessionValues sessionValues;
    ArrayList<LeaderBoardModel> mListMain;
    private LeaderBoardAdapter mLeaderBoardAdapter;
    BaseRequest baseRequest;
    private View mMainView;
    private LoadMore mLoadMore;
    /**
     * Number of the next page to request. It starts at 1, rises by one only after a page is
     * accepted, and a swipe refresh puts it back to 1.
     */
    int PageNumber;
    private VHolder mVHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.leader_board_fragment, container, false);
        return mMainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        // The argument must be read and the views built before the first request, since
        // callAPI_getLeaderBoards uses mClassListModel, sessionValues and mVHolder.
        getIntentAndSetData();
        initViews();
        PageNumber = 1;
        callAPI_getLeaderBoards(PageNumber);
    }

    public void callAPI_getLeaderBoards(final int pagenumber) {

        // The swipe spinner stops at once, and the main or bottom loader set further down shows
        // the request's progress instead.
        if (mVHolder.mSwipeRL.isRefreshing()) {
            mVHolder.mSwipeRL.setRefreshing(false);
        }

        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestNo, String message, Object response) {
                // A response for a page other than the one now expected belongs to an older
                // request and is dropped.
                if (pagenumber != PageNumber) {
                    return;
                }
                // Page 1 replaces the list instead of extending it, which is how both the first
                // load and a swipe refresh start over.
                if (pagenumber == 1) {
                    if (mListMain != null) {
                        mListMain.clear();
                    }
                }

                if (response != null && response instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) response;
                    ArrayList<LeaderBoardModel> additionList = baseRequest.getDataList(jsonArray, LeaderBoardModel.class);

                    // A page shorter than ConfigApp.PAGE_LIMIT_SERVER is taken as the last one, so
                    // load-more is switched off. The no-more-records toast appears only when that
                    // short page is a later page, not when the whole board fits on page 1.
                    if (additionList.size() < ConfigApp.PAGE_LIMIT_SERVER) {
                        mLoadMore.setLoadingMore(false);
                        if (pagenumber != 1) {
                            Toast.makeText(mContext, getString(R.string.no_more_record), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        mLoadMore.setLoadingMore(true);
                    }
                    mListMain.addAll(additionList);
                    mLeaderBoardAdapter.setList(mListMain);
                    mVHolder.mEmpLayout.showEmptyLayout(false);
                    // Because PageNumber advances only here, a failed request leaves it on the
                    // same page number.
                    PageNumber++;
                }
            }

            @Override
            public void onFailure(int requestNo, String message, String parseErrorString) {

                // Only a response carrying ResponseCode 501 switches to the empty-leaderboard
                // layout, and other failures keep whatever list is showing. Load-more is stopped
                // in every failure case.
                if (baseRequest.getMainResponseInJSON() != null
                        && baseRequest.getMainResponseInJSON().optInt("ResponseCode") == 501) {
                    mVHolder.mEmpLayout.setEmptyValues(getString(R.string.empty_leader_board),
                            "",
                            R.drawable.img_empty_leaderboard);
                    mVHolder.mEmpLayout.showEmptyLayout(true);
                }

                mLoadMore.setLoadingMore(false);
            }

            @Override
            public void onNetworkFailure(int requestNo, String message) {
                mLoadMore.setLoadingMore(false);
            }
        });
        // The body carries the messenger session token, the class ID from the argument and the
        // page number as a string.
        final JsonObject jsonObject = Functions.getInstance().getJsonObject("sessionKey", sessionValues.getMessengerToken(),
                "ClassID", mClassListModel.ClassID,
                "Page", pagenumber + "");
        // Page 1 shows the main loader and later pages show the bottom loader. The call itself is
        // posted to that view's message queue instead of being made inline.
        if (pagenumber == 1) {
            baseRequest.setLoaderView(mVHolder.mMainLoader);
            mVHolder.mMainLoader.post(new Runnable() {
                @Override
                public void run() {
                    baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_award_leaderboard));
                }
            });
        } else {
            baseRequest.setLoaderView(mVHolder.mBottomLoader);
            mVHolder.mBottomLoader.post(new Runnable() {
                @Override
                public void run() {
                    baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_award_leaderboard));
                }
            });
        }

    }

    public void initViews() {
        mVHolder = new VHolder(mMainView);
        sessionValues = new SessionValues(mContext);
        mListMain = new ArrayList<>();
        // requestNo is compared with view ids, and only R.id.container_rl opens the tapped
        // student's profile, using the class name and ID from the argument.
        mLeaderBoardAdapter = new LeaderBoardAdapter(mContext, new OnItemClickAdapter() {
            @Override
            public void click(int requestNo, Object object, int pos) {
                LeaderBoardModel model = (LeaderBoardModel) object;

                switch (requestNo) {
                    case R.id.container_rl:
                        startActivity(StudentProfileViewActivity.getIntent(mContext, model.StudentID, model.Name, model.ProfilePic,
                                mClassListModel.ClassName, mClassListModel.ClassID, "", model.ProfileAppStatus));
                        break;
                }
            }
        });
        mVHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mVHolder.mRecyclerView.setAdapter(mLeaderBoardAdapter);

        mLoadMore = new LoadMore(mVHolder.mRecyclerView);
        mLoadMore.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                callAPI_getLeaderBoards(PageNumber);
            }
        });

    }

    /**
     * Returns a fragment with no arguments; the static overload below is the one that sets the
     * "model" argument read in getIntentAndSetData.
     */
    public LeaderBoardFragment getInstance() {
        LeaderBoardFragment fragment = new LeaderBoardFragment();

        return fragment;
    }

    public void getIntentAndSetData() {
        mClassListModel = getArguments().getParcelable("model");
    }



    public static LeaderBoardFragment getInstance(ClassListModel model) {
        LeaderBoardFragment fragment = new LeaderBoardFragment();
        Bundle args = new Bundle();
        args.putParcelable("model", model);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Looks up the fragment's views once from the inflated layout and wires the swipe-to-refresh
     * gesture.
     */
    public class VHolder {
        private RecyclerView mRecyclerView;
        private RelativeLayout mBottomLoader;
        private RelativeLayout mMainLoader;
        private EmptyLayout mEmpLayout;
        private SwipeRefreshLayout mSwipeRL;


        public VHolder(View v) {
            mRecyclerView = (RecyclerView) v.findViewById(R.id.genric_rv);
            mBottomLoader = (RelativeLayout) v.findViewById(R.id.bottom_loader);
            mMainLoader = (RelativeLayout) v.findViewById(R.id.main_loader_rl);
            mEmpLayout = new EmptyLayout(getActivity(), v.findViewById(R.id.empty_layout));
            mSwipeRL = (SwipeRefreshLayout) v.findViewById(R.id.list_swipe_layout);

            mSwipeRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    UsableFunction.Sound_Refresh(mContext);
                    // Resetting to 1 also makes a late reply for an older page fail the check in
                    // onSuccess. For example, with PageNumber at 3 and page 3 in flight, a refresh
                    // sets it to 1, so the page-3 reply is dropped.
                    PageNumber = 1;
                    callAPI_getLeaderBoards(PageNumber);
                }
            });
        }
    }
}
