/*
 * Shows a paged, pull-to-refresh list of learning notifications and opens the matching screen when
 * one is tapped. onViewCreated builds the views and adapter, then loads page 1. Scrolling to the
 * end (through LoadMore) loads the next page, and a swipe or an OK result for request 20 starts
 * again from page 1. All loads go through call_API_getNotifications, which shares pageNumber and
 * mListMain with the callbacks. pageNumber advances only after a successful response that is not
 * the last page.
 */
package com.learning;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Meldeto.LearningNotificationAdapter;
import com.TelsaNor.DayDetailActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.InterFaces.OnLoadMoreListener;
import com.Models.CategoryModel;
import com.Models.LearningNotificationModel;
import com.UI.InAppBrowserActivity;
import com.Utility.BaseFragment;
import com.Utility.DialogUtil;
import com.Utility.LoadMore;
import com.Utility.SoundService;
import com.ralberel.R;
import com.learning.activites.ActivitiesDetailActivity;
import com.learning.categories.CategoryDetailActivity;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class LearningNotificationFragment extends BaseFragment {
    private Context mContext;
    private VHolder mVHolder;
    private View mMainView;
    private LearningNotificationAdapter mNotificationAdapter;
    /**
     * The single list every page is appended to. The adapter is handed this same list after each
     * load.
     */
    private ArrayList<LearningNotificationModel> mListMain;
    BaseRequest baseRequest;
    private LoadMore loadMore;
    /**
     * Page to request next. It is reset to 1 for a fresh load and advanced only by a successful,
     * non-final response.
     */
    int pageNumber = 1;
    Intent soundService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the host activity as the context. Later casts to Activity and the service start
        // rely on it being set here.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.notification_fragment, container, false);
        return mMainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before the first load, because the request callbacks use mVHolder,
        // loadMore, mListMain and the adapter, which would otherwise be null.
        initViews();
        pageNumber = 1;
        call_API_getNotifications();

    }

    /**
     * One call does one page load. Page 1 empties the list first and uses the full-screen loader.
     * Any later page appends and uses the bottom loader.
     */
    public void call_API_getNotifications() {
        mVHolder.empty_ll.setVisibility(View.GONE);
        mVHolder.mSwipeRefresh.setRefreshing(false);

        // Clearing only when pageNumber is 1 means refresh replaces the list, while load-more
        // keeps the earlier pages.
        if (pageNumber == 1 && mListMain != null) {
            mListMain.clear();
        }
        // A new request object is built on every call, and the listener reads baseRequest, so it
        // parses with the newest request.
        baseRequest = new BaseRequest<>(mContext, this, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setCacheEnabled(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int code, String message, Object data) {
                if (data != null) {
                    if (data instanceof JSONObject) {
                        JSONObject json = (JSONObject) data;
                        // optInt gives 0 for a missing key. If both keys are absent, 0 equals 0
                        // and paging stops.
                        int currentPage = json.optInt("current_page");
                        int total_page = json.optInt("last_page");
                        // For example, current_page 2 and last_page 3 keep load-more on and set
                        // pageNumber to 3. current_page 3 and last_page 3 turn it off.
                        if (currentPage == total_page)
                            loadMore.setLoadingMore(false);
                        else {
                            loadMore.setLoadingMore(true);
                            pageNumber++;
                        }
                        // The page's data array is parsed into models and added after the earlier
                        // pages, and then the whole list is handed back to the adapter.
                        ArrayList<LearningNotificationModel> temp = baseRequest.getDataList(json.optJSONArray("data"), LearningNotificationModel.class);
                        mListMain.addAll(temp);
                        mNotificationAdapter.setList(mListMain);
                        // The empty view appears only when nothing at all has loaded. It was
                        // hidden at the start of the call.
                        if (mNotificationAdapter.getItemCount() == 0) {
                            mVHolder.empty_ll.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

            @Override
            public void onFailure(int code, String message, String errorBody) {
                // Turning load-more off after a failure means a later scroll does not retry by
                // itself. A swipe refresh starts again from page 1.
                loadMore.setLoadingMore(false);
                DialogUtil.showDefault(mContext, errorBody, 0);
            }

            @Override
            public void onNetworkFailure(int code, String message) {
                loadMore.setLoadingMore(false);
            }
        });


        // The page number goes to the request as a string entry under the key page.
        final Map map = Functions.getInstance().getHashmapObject("page", pageNumber + "");
        // Posting the GET to the chosen loader view delays it until that view's queue runs, after
        // the current call returns.
        if (pageNumber == 1) {
            baseRequest.setLoaderView(mVHolder.mProgressRL);
            mVHolder.mProgressRL.post(new Runnable() {
                @Override
                public void run() {
                    baseRequest.callAPIGET(1, map, getString(R.string.api_get_notifications) + "?");
                }
            });
        } else {
            baseRequest.setLoaderView(mVHolder.mProgressBottomRL);
            mVHolder.mProgressBottomRL.post(new Runnable() {
                @Override
                public void run() {
                    baseRequest.callAPIGET(1, map, getString(R.string.api_get_notifications) + "?");
                }
            });
        }
    }

    public void initViews() {
        // The intent must exist before VHolder is built, because the VHolder constructor adds the
        // Sound extra to it.
        soundService = new Intent(mContext, SoundService.class);

        mVHolder = new VHolder(mMainView);
        mListMain = new ArrayList<LearningNotificationModel>();
        mNotificationAdapter = new LearningNotificationAdapter(getActivity(), itemnotification);
        mVHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mVHolder.mRecyclerView.setAdapter(mNotificationAdapter);

        mVHolder.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is enabled only while the first visible row's top is at or below
                // the list top (0 or more). With no rows the top counts as 0, so refresh stays
                // enabled.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                mVHolder.mSwipeRefresh.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // LoadMore watches the list and asks for the next page through the same method, using the
        // pageNumber left by the last success.
        loadMore = new LoadMore(mVHolder.mRecyclerView);
        loadMore.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                call_API_getNotifications();
            }
        });

    }


    public class VHolder {
        private LinearLayout empty_ll;
        RecyclerView mRecyclerView;
        private RelativeLayout mProgressRL, mProgressBottomRL;
        private SwipeRefreshLayout mSwipeRefresh;
        private View mBlankView;


        public VHolder(View mainView) {
            mRecyclerView = mainView.findViewById(R.id.genric_rv);
            mProgressRL = mainView.findViewById(R.id.progresser_view_rl);
            mProgressBottomRL = mainView.findViewById(R.id.bottom_loader_rl);
            empty_ll = mainView.findViewById(R.id.empty_ll);
            mBlankView = mainView.findViewById(R.id.blank_View);
            // Every refresh starts the sound service with the Sound extra set to 2.
            soundService.putExtra("Sound", 2);
            mSwipeRefresh = mainView.findViewById(R.id.list_swipe_layout);
            mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A swipe resets to page 1, so the call clears the list and shows the
                    // full-screen loader.
                    pageNumber = 1;
                    call_API_getNotifications();
                    mContext.startService(soundService);
                }
            });
        }

    }

    /**
     * Only taps reported with the rel_main id are handled. The notification's type text picks the
     * screen to open, and its type id and subscription id are passed on.
     */
    OnItemClickAdapter itemnotification = new OnItemClickAdapter() {
        @Override
        public void click(int id, Object object, int position) {
            switch (id) {
                case R.id.rel_main:
                    LearningNotificationModel model = (LearningNotificationModel) object;
                    // The type is compared without regard to case, and a type that matches none of
                    // these branches does nothing. model.getType() must not be null here.
                    if (model.getType().equalsIgnoreCase("activity")) {
                        startActivity(ActivitiesDetailActivity.getIntent(mContext, "", model.getSubscriptionId(), model.getTypeId(), 1,""));
                    } else if (model.getType().equalsIgnoreCase("library")) {
                        startActivity(LibrabryDetailActivity.getIntent(mContext, "", model.getSubscriptionId(), model.getTypeId(), 1));
                    } else if (model.getType().equalsIgnoreCase("category")) {
                        // A category notification carries only an id, so a model is built with
                        // that id and with activity and library counts of 1.
                        CategoryModel model1 = new CategoryModel();
                        model1.setTotalActivities(1);
                        model1.setTotalLibraries(1);
                        model1.setCategoryId(model.getTypeId());
                        startActivity(CategoryDetailActivity.getIntent(mContext, model1, model.getSubscriptionId()));
                    } else if (model.getType().equalsIgnoreCase("subscription")) {
                        // This screen opens for a result and slides up over the list.
                        // onActivityResult below reloads only for request code 20.
                        Intent intent = LearnLandBaseActivity.getIntent(mContext, model.getSubscriptionId());
                        startActivityForResult(intent, 552);
                        ((Activity) mContext).overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                    }else if (model.getType().equalsIgnoreCase("web")) {
                        Intent intent = new Intent(mContext, InAppBrowserActivity.class);
                        // The type id is used as the URL with the subscription appended. For
                        // example, a type id of page and subscription id 7 give
                        // page?subscriptionid=7.
                        intent.putExtra("url", model.getTypeId()+"?subscriptionid="+model.getSubscriptionId());
                        startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                    }else if (model.getType().equalsIgnoreCase("day_plan")) {
                        startActivity(DayDetailActivity.getIntent(mContext,model.getSubscriptionId()));
                    }
                    break;


            }

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request 20 clears the list at once and reloads from page 1.
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            mListMain.clear();
            mNotificationAdapter.setList(mListMain);
            pageNumber = 1;
            call_API_getNotifications();
        }
    }
}
