/*
 * Shows the user's community notifications a page at a time in a RecyclerView. Every load goes
 * through call_API_getNotifications, started by view creation, pull-to-refresh and scrolling to
 * the end, and it reads and advances the shared pageNumber. Only the newest request may change the
 * list; a reply to a request that has since been replaced is dropped.
 */
package com.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.InterFaces.OnLoadMoreListener;
import com.UI.InAppBrowserActivity;
import com.Utility.BaseFragment;
import com.Utility.DialogUtil;
import com.Utility.LoadMore;
import com.Utility.SoundService;
import com.branora.CommNotificationAdapter;
import com.ralberel.R;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;
import com.zentetix.CommNotificationModel;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * Community tab of the notifications hub: a paged list of the user's community notifications
 * (likes, replies, new posts) from the Community server. A row opens its post, or its link when
 * it names no post. pageNumber is the next page to ask for; 1 means a fresh load.
 */
public class CommNotificationFragment extends BaseFragment {
    private Context mContext;
    private VHolder mVHolder;
    private View mMainView;
    private CommNotificationAdapter mNotificationAdapter;
    /**
     * The one list the adapter is given; pages are appended to it, and it is cleared when page 1
     * is requested.
     */
    private ArrayList<CommNotificationModel> mListMain;
    /**
     * The most recent request; every callback compares its own request against this and returns
     * early once a newer one has replaced it.
     */
    BaseRequest baseRequest;
    private LoadMore loadMore;
    /**
     * Next page to ask for; advanced only by a successful reply that is not the last page, and
     * reset to 1 by view creation and by pull-to-refresh.
     */
    int pageNumber = 1;
    Intent soundService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        initViews();
        // The fragment instance can outlive its view, so pageNumber may still hold a later page;
        // resetting it makes each new view start with a fresh load.
        pageNumber = 1;
        call_API_getNotifications();
    }

    /**
     * Loads page pageNumber. Page 1 clears the list and uses the full-screen loader; later pages
     * are appended under the bottom loader.
     */
    public void call_API_getNotifications() {
        // The empty state is hidden up front and shown again only when a successful reply leaves
        // the adapter with no rows.
        mVHolder.empty_ll.setVisibility(View.GONE);
        mVHolder.mSwipeRefresh.setRefreshing(false);

        if (pageNumber == 1) {
            mListMain.clear();
        }
        final BaseRequest request = new BaseRequest<>(mContext, this, BaseRequest.ServerUrlFor.Community, null);
        baseRequest = request;
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int code, String message, Object data) {
                // Example: a pull-to-refresh while page 3 is loading makes a new request current,
                // so page 3's late reply returns here and cannot append to the refreshed page 1.
                if (request != baseRequest) return;
                if (data instanceof JSONObject) {
                    JSONObject json = (JSONObject) data;
                    // Equal pages (or both missing) end the paging; otherwise the next scroll to
                    // the end asks for the following page.
                    if (json.optInt("current_page") == json.optInt("last_page")) {
                        loadMore.setLoadingMore(false);
                    } else {
                        loadMore.setLoadingMore(true);
                        // Example: current_page 2 with last_page 5 makes the next load ask for
                        // page 3.
                        pageNumber++;
                    }
                    ArrayList<CommNotificationModel> temp = baseRequest.getDataList(json.optJSONArray("data"), CommNotificationModel.class);
                    mListMain.addAll(temp);
                    // The same list object is handed over after each append, so the adapter shows
                    // every page loaded so far.
                    mNotificationAdapter.setList(mListMain);
                    if (mNotificationAdapter.getItemCount() == 0) {
                        mVHolder.empty_ll.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message, String errorBody) {
                if (request != baseRequest) return;
                // Paging stays stopped after a failure; a pull-to-refresh starts again from page
                // 1.
                loadMore.setLoadingMore(false);
                DialogUtil.showDefault(mContext, errorBody, 0);
            }

            @Override
            public void onNetworkFailure(int code, String message) {
                if (request != baseRequest) return;
                // A network failure only stops paging; no dialog is shown.
                loadMore.setLoadingMore(false);
            }
        });

        // The page number is copied into the map now, so later changes to pageNumber do not alter
        // this request.
        final Map map = Functions.getInstance().getHashmapObject("page", pageNumber + "");
        // Page 1 uses the full-screen loader and later pages the bottom one; the chosen view is
        // handed to the request as its loader.
        final RelativeLayout loader = pageNumber == 1 ? mVHolder.mProgressRL : mVHolder.mProgressBottomRL;
        baseRequest.setLoaderView(loader);
        // The call is posted to the loader's queue and made after the current pass; it uses the
        // local request, so it fires the request built by this call even if baseRequest has been
        // replaced meanwhile, whose replies are then ignored.
        loader.post(new Runnable() {
            @Override
            public void run() {
                request.callAPIGET(1, map, getString(R.string.api_get_comm_notifications));
            }
        });
    }

    public void initViews() {
        // Created before VHolder, whose constructor writes the "Sound" extra into it.
        soundService = new Intent(mContext, SoundService.class);

        mVHolder = new VHolder(mMainView);
        mListMain = new ArrayList<>();
        mNotificationAdapter = new CommNotificationAdapter(mContext, itemNotification);
        mVHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mVHolder.mRecyclerView.setAdapter(mNotificationAdapter);

        mVHolder.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh only while the list is scrolled to its top.
                int top = (recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                mVHolder.mSwipeRefresh.setEnabled(top >= 0);
            }
        });

        loadMore = new LoadMore(mVHolder.mRecyclerView);
        // Blocked until the first page reports that more pages follow.
        loadMore.setLoadingMore(false);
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

        public VHolder(View mainView) {
            mRecyclerView = mainView.findViewById(R.id.genric_rv);
            mProgressRL = mainView.findViewById(R.id.progresser_view_rl);
            mProgressBottomRL = mainView.findViewById(R.id.bottom_loader_rl);
            empty_ll = mainView.findViewById(R.id.empty_ll);
            // Set once here; every start of the sound service on refresh reuses this same intent.
            soundService.putExtra("Sound", 2);
            mSwipeRefresh = mainView.findViewById(R.id.list_swipe_layout);
            mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh always restarts from page 1, which clears the list and makes any
                    // request still in flight stale.
                    pageNumber = 1;
                    call_API_getNotifications();
                    mContext.startService(soundService);
                }
            });
        }
    }

    /**
     * Only taps on a row's rel_main view act; a post alias takes priority over a link, and a row
     * with neither does nothing.
     */
    OnItemClickAdapter itemNotification = new OnItemClickAdapter() {
        @Override
        public void click(int id, Object object, int position) {
            if (id == R.id.rel_main) {
                CommNotificationModel model = (CommNotificationModel) object;
                if (!TextUtils.isEmpty(model.getPostAlias())) {
                    startActivity(CommPostDetailScreenActivity.getIntent(mContext, model.getPostAlias()));
                } else if (!TextUtils.isEmpty(model.getNotification_link())) {
                    startActivity(InAppBrowserActivity.getIntent(mContext, model.getNotification_link()));
                }
            }
        }
    };
}
