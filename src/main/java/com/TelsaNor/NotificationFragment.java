/*
 * Loads a paged list of messenger notifications for a class and student, and opens the matching
 * screen when an item is tapped. onViewCreated builds the views, reads the ids that getInstance
 * stored in the arguments, and requests page 1. Later pages are requested by the LoadMore scroll
 * listener using the PageNumber field, while pull-to-refresh or a successful return from a post or
 * event screen resets that field to 1. Each successful response either replaces (page 1) or
 * extends the shared mListMain, which is then pushed to the adapter. The NotificationCount that
 * comes back gates whether call_API_ResetNotification posts anything.
 */
package com.TelsaNor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Meldeto.NotificationAdapter;
import com.ConfigApp;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.InterFaces.OnLoadMoreListener;
import com.Models.NotificationModel;
import com.Models.SessionValues;
import com.UI.BusTrackingAcitivty;
import com.UI.InAppBrowserActivity;
import com.UI.UniquePostActivity;
import com.Utility.BaseFragment;
import com.Utility.LoadMore;
import com.Utility.SoundService;
import com.ralberel.R;
import com.obvara.AddEditEventActivity;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationFragment extends BaseFragment {
    /**
     * Set from every notifications response and compared as text; a value of "0" or an empty
     * string stops the reset request.
     */
    public String notificationCount = "0";
    String mClassId = "";
    String mStudentId = "";
    BaseRequest baseRequest;
    private Context mContext;
    private View mMainView;
    private ArrayList<NotificationModel> mListMain;
    private NotificationAdapter mNotificationAdapter;
    private VHolder mVHolder;
    /**
     * Tap handler given to the adapter; it acts only on clicks reported with the rel_main id and
     * picks a screen by the notification type, compared ignoring case, with any unmatched type
     * going to the post screen.
     */
    OnItemClickAdapter itemnoti = new OnItemClickAdapter() {
        public void click(int i, Object obj, int i2) {
            if (i == R.id.rel_main) {
                NotificationModel notificationModel = (NotificationModel) obj;

                if (notificationModel.type.equalsIgnoreCase("event")) {
                    // Request code 20 is the code onActivityResult checks in order to reload the
                    // list after an OK result.
                    startActivityForResult(AddEditEventActivity.getIntent(mContext, notificationModel.post_id, "", false), 20);


                } else {

                    if (notificationModel.type.equalsIgnoreCase("bus_tracking")) {
                        Intent busTracking = new Intent(mContext, BusTrackingAcitivty.class);
                        busTracking.putExtra("route_id", notificationModel.route_id);
                        busTracking.putExtra("student_id", notificationModel.student_id);
                        busTracking.putExtra("ride_id", notificationModel.ride_id);
                        // Code 80 is not handled in onActivityResult, so coming back from bus
                        // tracking does not reload the list.
                        startActivityForResult(busTracking, 80);

                    } else if (notificationModel.type.equalsIgnoreCase("link")) {
                        // For link notifications the message text is passed as the address, and no
                        // result is expected back.
                        startActivity(InAppBrowserActivity.getIntent(mContext, notificationModel.message));
                    } else {
                        startActivityForResult(UniquePostActivity.getIntent(mContext, notificationModel.post_id, notificationModel.ClassName, notificationModel.reply_id, notificationModel.student_id), 20);
                    }
                }
            }
        }
    };
    private LoadMore loadMore;
    Intent soundService;
    private SessionValues sessionValues;
    /**
     * Next page to request; it advances only after a successful response for the current page and
     * returns to 1 on refresh or after a code-20 OK result.
     */
    private int PageNumber;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        this.mContext = getActivity();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        this.mMainView = inflater.inflate(R.layout.notification_fragment, viewGroup, false);
        return this.mMainView;
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // initViews must come before the first request, because call_API_getNotifications uses the
        // holder, session values, list, adapter and loadMore that it creates.
        this.initViews();
        getIntentData();
        PageNumber = 1;
        call_API_getNotifications(1);
    }

    public void getIntentData() {

        // Arguments must have been set by getInstance; without them getArguments returns null and
        // this call fails.
        mClassId = getArguments().getString("classId");
        mStudentId = getArguments().getString("studentId");
    }

    public void call_API_ResetNotification() {
        this.baseRequest = new BaseRequest(this.mContext, null, BaseRequest.ServerUrlFor.Messenger, null);
        this.baseRequest.setBaseRequestListner(new RequestReceiver() {
            public void onSuccess(int i, String str, Object obj) {
                notificationCount = "0";
            }

            public void onFailure(int i, String str, String str2) {
            }

            public void onNetworkFailure(int i, String str) {
            }
        });
        final JsonObject jsonObject = Functions.getInstance().getJsonObject("sessionKey", this.sessionValues.getMessengerToken(), "StudentID", mStudentId, "ClassID", mClassId, "Lang", Functions.getInstance().appLanguage(this.mContext));
        this.baseRequest.setRunInBackground(true);
        // The POST is skipped when there is nothing to reset; for example, after a response with
        // NotificationCount "3" it is sent, and its success sets the count back to "0", so an
        // immediate second call sends nothing.
        if (!notificationCount.equalsIgnoreCase("0") && !notificationCount.equalsIgnoreCase("")) {
            this.baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_reset_notification));
        }
    }


    public void call_API_getNotifications(final int pageNumber) {
        // The empty layout is hidden and the swipe spinner stopped before loading, so only the
        // request's own loader view shows progress.
        this.mVHolder.empty_ll.setVisibility(View.GONE);
        this.mVHolder.mSwipeRefresh.setRefreshing(false);
        this.baseRequest = new BaseRequest(this.mContext, this, BaseRequest.ServerUrlFor.Messenger, null);
        // The request is captured locally so onFailure reads the response of this call even if a
        // newer call has replaced this.baseRequest.
        final BaseRequest request = this.baseRequest;
        this.baseRequest.setCacheEnabled(true);
        this.baseRequest.setBaseRequestListner(new RequestReceiver() {
            public void onSuccess(int i, String str, Object obj) {
                // The count is read from the raw response text regardless of whether a list came
                // back, and a parse error falls back to "0".
                if (!TextUtils.isEmpty(str)) {
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        NotificationFragment.this.notificationCount = jsonObject.optString("NotificationCount", "0");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        NotificationFragment.this.notificationCount = "0";
                    }
                }
                // A page is applied only when it arrived as a JSONArray and its number still
                // matches PageNumber.
                if (obj != null && (obj instanceof JSONArray) && pageNumber == NotificationFragment.this.PageNumber) {
                    JSONArray jSONArray = (JSONArray) obj;
                    // Page 1 replaces the list instead of appending, so a refresh does not
                    // duplicate items.
                    if (pageNumber == 1 && NotificationFragment.this.mListMain != null) {
                        NotificationFragment.this.mListMain.clear();
                    }
                    ArrayList dataList = NotificationFragment.this.baseRequest.getDataList(jSONArray, NotificationModel.class);
                    // A page shorter than ConfigApp.PAGE_LIMIT_SERVER is taken as the last one;
                    // with a limit of 20, receiving 7 items on page 3 turns load-more off and
                    // shows the no-more toast, while a short first page turns it off silently.
                    if (dataList.size() < ConfigApp.PAGE_LIMIT_SERVER) {
                        NotificationFragment.this.loadMore.setLoadingMore(false);
                        if (pageNumber != 1) {
                            // A duration of 1 is Toast.LENGTH_LONG.
                            Toast.makeText(NotificationFragment.this.mContext, NotificationFragment.this.getString(R.string.no_more_record), 1).show();
                        }
                    } else {
                        NotificationFragment.this.loadMore.setLoadingMore(true);
                    }
                    NotificationFragment.this.mListMain.addAll(dataList);
                    NotificationFragment.this.mNotificationAdapter.setList(NotificationFragment.this.mListMain);
                    // The field is set from pageNumber, and a page that no longer matches the
                    // field (for example, after a refresh) is not applied above.
                    NotificationFragment.this.PageNumber = pageNumber + 1;
                }
            }

            public void onFailure(int i, String str, String str2) {
                int responseCode;
                NotificationFragment.this.loadMore.setLoadingMore(false);
                // The response code is read from the full JSON response and treated as 0 when none
                // was parsed.
                if (request.getMainResponseInJSON() != null) {
                    responseCode = request.getMainResponseInJSON().optInt("ResponseCode");
                } else {
                    responseCode = 0;
                }
                // Code 501 clears the list and shows the empty layout, and 504 only shows the
                // no-more toast. Any other code only stops load-more, which happens first in every
                // case.
                if (responseCode != 501) {
                    if (responseCode == 504) {
                        Toast.makeText(NotificationFragment.this.mContext, NotificationFragment.this.getString(R.string.no_more_record), 1).show();
                    }
                } else {
                    if (NotificationFragment.this.mListMain != null) {
                        NotificationFragment.this.mListMain.clear();
                    }
                    NotificationFragment.this.mNotificationAdapter.setList(NotificationFragment.this.mListMain);
                    NotificationFragment.this.mVHolder.empty_ll.setVisibility(View.VISIBLE);

                }
            }

            public void onNetworkFailure(int i, String str) {
            }
        });
        // The page number is sent as text, for example "2" for the second page.
        final JsonObject jsonObject = Functions.getInstance().getJsonObject("sessionKey", this.sessionValues.getMessengerToken(), "ClassID", mClassId, "StudentID", mStudentId, "Page", pageNumber + "", "Lang", Functions.getInstance().appLanguage(this.mContext));
        // The first page uses the full-screen loader and later pages use the bottom loader. The
        // call is posted to that view, so it runs on a later pass of the UI thread's message
        // queue.
        if (pageNumber == 1) {
            this.baseRequest.setLoaderView(this.mVHolder.mProgressRL);
            this.mVHolder.mProgressRL.post(new Runnable() {
                public void run() {
                    NotificationFragment.this.baseRequest.callAPIPost(1, jsonObject, NotificationFragment.this.getString(R.string.api_get_notification));
                }
            });
            return;
        }
        this.baseRequest.setLoaderView(this.mVHolder.mProgressBottomRL);
        this.mVHolder.mProgressBottomRL.post(new Runnable() {
            public void run() {
                NotificationFragment.this.baseRequest.callAPIPost(1, jsonObject, NotificationFragment.this.getString(R.string.api_get_notification));
            }
        });
    }

    public void initViews() {
        // The sound intent must exist before VHolder is built, because the holder's constructor
        // adds its extra.
        this.soundService = new Intent(this.mContext, SoundService.class);
        this.mVHolder = new VHolder(this.mMainView);
        this.sessionValues = new SessionValues(this.mContext);
        this.mListMain = new ArrayList();
        this.mNotificationAdapter = new NotificationAdapter(getActivity(), this.itemnoti);
        this.mVHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        this.mVHolder.mRecyclerView.setAdapter(this.mNotificationAdapter);
        this.mVHolder.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                int firstTop;
                // An empty list counts as scrolled to the top, so refresh stays enabled.
                if (recyclerView == null || recyclerView.getChildCount() == 0) {
                    firstTop = 0;
                } else {
                    firstTop = recyclerView.getChildAt(0).getTop();
                }
                // Allow pull-to-refresh only when the list is scrolled to the top
                NotificationFragment.this.mVHolder.mSwipeRefresh.setEnabled(firstTop >= 0);

            }

            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                super.onScrollStateChanged(recyclerView, i);
            }
        });
        // The load-more callback requests the current PageNumber, which the success handler has
        // already moved one past the last loaded page.
        this.loadMore = new LoadMore(this.mVHolder.mRecyclerView);
        this.loadMore.setOnLoadMoreListener(new OnLoadMoreListener() {
            public void onLoadMore() {
                NotificationFragment.this.call_API_getNotifications(PageNumber);
            }
        });
    }

    public class VHolder {
        RecyclerView mRecyclerView;
        private LinearLayout empty_ll;
        private View mBlankView;
        private RelativeLayout mProgressBottomRL;
        private RelativeLayout mProgressRL;
        private SwipeRefreshLayout mSwipeRefresh;

        public VHolder(View view) {
            VHolder.this.mRecyclerView = view.findViewById(R.id.genric_rv);
            VHolder.this.mProgressRL = view.findViewById(R.id.progresser_view_rl);
            VHolder.this.mProgressBottomRL = view.findViewById(R.id.bottom_loader_rl);
            VHolder.this.empty_ll = view.findViewById(R.id.empty_ll);
            VHolder.this.mBlankView = view.findViewById(R.id.blank_View);
            soundService.putExtra("Sound", 2);
            this.mSwipeRefresh = view.findViewById(R.id.list_swipe_layout);
            // A refresh resets the page number and requests page 1, and the old items stay on
            // screen until that response clears them; the sound service is started on every
            // refresh.
            this.mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                public void onRefresh() {

                    NotificationFragment.this.PageNumber = 1;
                    NotificationFragment.this.call_API_getNotifications(NotificationFragment.this.PageNumber);
                    NotificationFragment.this.mContext.startService(soundService);
                }
            });
        }
    }

    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is Activity.RESULT_OK; after an OK return from a post or event screen, the list is
        // cleared at once and reloaded from page 1.
        if (i == 20 && i2 == -1) {
            this.mListMain.clear();
            this.mNotificationAdapter.setList(this.mListMain);
            PageNumber = 1;
            call_API_getNotifications(1);
        }
    }

    /**
     * Stores the ids in the arguments bundle, which getIntentData reads back in onViewCreated; an
     * instance created any other way has no arguments.
     */
    public static NotificationFragment getInstance(String classId, String studentID) {

        NotificationFragment myFragment = new NotificationFragment();

        Bundle args = new Bundle();
        args.putString("classId", classId);
        args.putString("studentId", studentID);
        myFragment.setArguments(args);
        return myFragment;
    }
}
