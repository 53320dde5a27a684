/*
 * Shows a class feedback screen for one student: a chart summary, then a paged list of feedback
 * posts, filtered by a year, month or week time slot. After the view is created, the fragment
 * reads its arguments, builds its views and list machinery, then requests the chart data. Each
 * chart response, whether it succeeds or fails, resets the shared post list and page counter; only
 * a success then chains into the first history page, and later pages come from scroll load-more.
 * Item taps go through one click callback that opens other screens, likes posts optimistically,
 * deletes or reports posts, or changes the time slot and reloads.
 */
package com.Mitarel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Meldeto.FeedBackDetailAdapter;
import com.ConfigApp;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.InterFaces.OnLoadMoreListener;
import com.Models.FileDataModel;
import com.Models.PieChartModel;
import com.Models.SessionValues;
import com.Models.WallFeedModel;
import com.UI.LikeListActivity;
import com.UI.ReplyListActivity;
import com.UI.SingleImageViewActivity;
import com.Utility.BaseFragment;
import com.Utility.DialogUtil;
import com.Utility.LoadMore;
import com.Utility.SoundService;
import com.Utility.UsableFunction;
import com.ralberel.R;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;

import org.json.JSONArray;

/**
 * Expects to be built through getInstance so that its arguments hold classId, studentId and
 * className; every request body sends these values.
 */
public class FeedBackHistory extends BaseFragment {

    /**
     * View fields stay null until onCreateView and onViewCreated run, so no request method may be
     * called before then.
     */
    private View mMainView;
    private VHolder mVHolder;
    private Context mContext;
    private FeedBackDetailAdapter mFeedBackDetailAdapter;
    private LoadMore mLoadMore;
    private SessionValues sessionValues;
    /**
     * Request codes for the screens opened for a result; onActivityResult acts only on REPLYLIST.
     */
    final int REQ_CODE_LIKELIST=113;
    final int REQ_CODE_REPLYLIST=114;
    /**
     * Next history page to ask for, starting at 1; a successful history page raises it by one, and
     * any chart reload or reFreshList sets it back to 1.
     */
    int PageNumber=1;


    /**
     * Shared by every request method and replaced by each new call, so callbacks that read this
     * field see whichever request ran last.
     */
    private BaseRequest baseRequest;
    private ArrayList<WallFeedModel> mListWall;

    /**
     * These strings are the TimeSlot values sent to the server; the time_ll picker sets timeSlot
     * to one of them.
     */
    public static String Slot_year="this_year";
    public static String Slot_month="this_month";
    public static String Slot_week="this_week";

    /**
     * Starts on the year slot, so the first load covers this year until the user picks another
     * slot.
     */
    public String timeSlot=Slot_year;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.home_class_list_fragment, container, false);
        return mMainView;
    }

    /**
     * The order of calls matters: the arguments must be read before any request body is built, and
     * initViews must create mLoadMore, sessionValues and mVHolder before callAPI_FeedBackPoints
     * uses them.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        getIntentAndSetData();
        initViews();
        callAPI_FeedBackPoints();
    }

    /**
     * Clears the list and page counter, then reloads through the chart request, whose callbacks
     * clear and reset them again before history is fetched.
     */
    public void reFreshList() {
        if (mListWall != null) {
            mListWall.clear();
        }

        PageNumber = 1;
        callAPI_FeedBackPoints();
    }

    /**
     * Intent for SoundService, passed to the confetti call when the feedback row is tapped.
     */
    Intent svc;

    /**
     * Builds all per-view state; it must run once before any request, since every request method
     * reads sessionValues, mVHolder or mLoadMore.
     */
    public void initViews() {
        mVHolder = new VHolder(mMainView);
        svc = new Intent(mContext, SoundService.class);
        svc.putExtra("Sound",3);
        sessionValues = new SessionValues(mContext);
        // mListWall has not been assigned yet at this point; the history callback later hands the
        // adapter the current list through setList.
        mFeedBackDetailAdapter = new FeedBackDetailAdapter(mContext, itemClickAdapter, mListWall);

        // This list backs the screen: position 0 holds the blank model added on each chart
        // response, and history pages are appended after it.
        mListWall = new ArrayList<>();
        mVHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mVHolder.mRecyclerView.setAdapter(mFeedBackDetailAdapter);
        // The load-more listener always asks for PageNumber, so the page it requests is whatever
        // the last successful page left the counter at.
        mLoadMore = new LoadMore(mVHolder.mRecyclerView);
        mLoadMore.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                callAPI_history__(PageNumber);
            }
        });
    }

    /**
     * Fetches one page of history for the current time slot and appends it to mListWall;
     * pageNumber is captured so the callback can tell whether the counter has moved on since the
     * call.
     */
    public void callAPI_history__(final int pageNumber) {
        // Load-more is off while this page is in flight, and the success path turns it back on
        // only when a full page arrives.
        mLoadMore.setLoadingMore(false);
        // onFailure reads this local reference rather than the shared field, so it checks this
        // request's response even if another call has replaced baseRequest.
        final BaseRequest historyRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest = historyRequest;
        baseRequest.setLoaderView(mVHolder.mProgressBottomRL);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int responseCode, String serverMessage, Object responseObj) {
                // A page other than the one now expected belongs to an older request.
                if (pageNumber != PageNumber) {
                    return;
                }
                // A non-array response is ignored: nothing is appended, the counter stays put, and
                // load-more stays off.
                if (responseObj != null && responseObj instanceof JSONArray) {
                    JSONArray mJsonArray = (JSONArray) responseObj;
                    ArrayList<WallFeedModel> mList = baseRequest.getDataList(mJsonArray, WallFeedModel.class);
                    // A page shorter than the server page limit is taken as the last one. For
                    // example, if page 3 returns fewer items than the limit, load-more stays off,
                    // and since the page is not 1, a no-more-records toast is shown.
                    if (mList.size() < ConfigApp.PAGE_LIMIT_SERVER) {
                        mLoadMore.setLoadingMore(false);
                        if (pageNumber != 1) {
                            Toast.makeText(mContext, getString(R.string.no_more_record), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        mLoadMore.setLoadingMore(true);
                    }
                    // Pages are appended, never replaced, so the list only shrinks through a clear
                    // on reload or through the adapter's removeValues.
                    mListWall.addAll(mList);
                    mFeedBackDetailAdapter.setList(mListWall);
                    // Worked trace: page 1 succeeds and PageNumber becomes 2, so load-more then
                    // calls this with 2; if the user refreshes before that answer, PageNumber is
                    // back at 1 and the late page-2 answer is dropped by the check above.
                    PageNumber++;
                }

            }

            @Override
            public void onFailure(int failureCode, String failureMsg, String errorMsg) {
                // The server's ResponseCode 501 in the main response is treated as the end of the
                // history and gets the same toast as a short page.
                if (historyRequest.getMainResponseInJSON() != null) {
                    if (historyRequest.getMainResponseInJSON().optInt("ResponseCode") == 501) {
                        Toast.makeText(mContext, getString(R.string.no_more_record), Toast.LENGTH_LONG).show();
                    }
                }
                mLoadMore.setLoadingMore(false);
            }

            // With no network, only load-more is switched off; no message is shown and the counter
            // is left unchanged.
            @Override
            public void onNetworkFailure(int responseCode, String serverMessage) {
                mLoadMore.setLoadingMore(false);
            }
        });
        // Page is sent as a string, and TimeSlot uses whatever slot the picker last set.
        JsonObject jsonObject = Functions.getInstance().getJsonObject(
                "sessionKey", sessionValues.getMessengerToken(),
                "TimeSlot", timeSlot,
                "ClassID", classId,
                "StudentID", studentId,
                "Page", "" + pageNumber,
                "Lang", Functions.getInstance().appLanguage(mContext));
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_get_class_feedback_history));
    }

    // delete or report a post
    public void deleteAbusePost(WallFeedModel model, final String action) {
        // Sends either a delete or an abuse report for one post, depending on action; any action
        // other than delete or report builds the request but never sends it.
        final BaseRequest deleteRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest = deleteRequest;
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int responseCode, String serverMessage, Object responseObj) {
                // Only a confirmed delete removes the post from the adapter; a report just shows
                // the server's message and the post stays listed.
                if (action.equalsIgnoreCase("delete")) {
                    Toast.makeText(mContext, deleteRequest.serverMessage, Toast.LENGTH_LONG).show();
                    mFeedBackDetailAdapter.removeValues(model);
                } else {
                    Toast.makeText(mContext, deleteRequest.serverMessage, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int failureCode, String failureMsg, String errorMsg) {
                // Failures are shown in a dialog, unlike the history call, which fails silently or
                // with a toast.
                DialogUtil.showDefault(mContext, errorMsg, 0);
            }

            @Override
            public void onNetworkFailure(int responseCode, String serverMessage) {
                DialogUtil.showDefault(mContext, serverMessage, 0);
            }
        });
        JsonObject mObject = Functions.getInstance().getJsonObject(
                "sessionKey", sessionValues.getMessengerToken(),
                "PostID", model.PostID,
                "Lang", Functions.getInstance().appLanguage(mContext));
        if (action.equalsIgnoreCase("delete")) {
            baseRequest.callAPIPost(1, mObject, getString(R.string.api_post_delete));
        } else if (action.equalsIgnoreCase("report")) {
            baseRequest.callAPIPost(1, mObject, getString(R.string.api_post_abuse));
        }
    }

    // like unlike
    public void likeUnlike(final WallFeedModel model) {
        // The post model is handed to BaseRequest, and success expects a WallFeedModel back, which
        // replaces the adapter's copy through updateModel.
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Messenger, model);
        // Runs in the background; failures are ignored, so the optimistic count change made by the
        // click handler stays on screen even if the server rejects it.
        baseRequest.setRunInBackground(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int responseCode, String serverMessage, Object responseObj) {
                if (responseObj != null && responseObj instanceof WallFeedModel) {
                    WallFeedModel model = (WallFeedModel) responseObj;
                    mFeedBackDetailAdapter.updateModel(model);
                }
            }

            @Override
            public void onFailure(int failureCode, String failureMsg, String errorMsg) {
            }

            @Override
            public void onNetworkFailure(int responseCode, String serverMessage) {
            }
        });
        JsonObject mObject = Functions.getInstance().getJsonObject(
                "sessionKey", sessionValues.getMessengerToken(),
                "PostID", model.PostID,
                "StudentID", studentId);
        baseRequest.callAPIPost(1, mObject, getString(R.string.api_post_like));
    }

    /**
     * Only a reply list result with RESULT_OK and data is used: it carries the new ReplyCount and
     * postId, so the adapter can update that one post's reply count without a reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQ_CODE_REPLYLIST && resultCode == Activity.RESULT_OK && intent != null) {
            int replyCount = intent.getIntExtra("ReplyCount", 0);
            String postId = intent.getStringExtra("postId");
            mFeedBackDetailAdapter.updateReplyCount(replyCount, postId);
        }

    }

    /**
     * One callback serves every clickable view in the adapter's rows; id picks the action, and
     * object holds the row's post, except for media_iv, where it is a FileDataModel array.
     */
    OnItemClickAdapter itemClickAdapter = new OnItemClickAdapter() {
        @Override
        public void click(int id, Object object, final int position) {
            final WallFeedModel model;
            switch (id) {
                // The like list opens only when the post has at least one like; a count of zero
                // does nothing.
                case R.id.likes_count_tv: {
                    model = (WallFeedModel) object;
                    if (model.TotalLikes != 0) {
                        startActivityForResult(LikeListActivity.getIntent(mContext, model.PostID, "like"), REQ_CODE_LIKELIST);
                    }
                }
                break;
                case R.id.likes_ll: {
                    model = (WallFeedModel) object;
                    // The request is sent first, then the local row changes at once rather than
                    // waiting for the server.
                    likeUnlike(model);
                    // Flips the row by its isLiked string: "0" becomes "1" with TotalLikes up by
                    // one, and anything else becomes "0" with the count down by one. For example,
                    // 4 likes unliked becomes 5 likes, liked.
                    if (model.isLiked.equals("0")) {
                        mListWall.get(position).TotalLikes++;
                        mListWall.get(position).isLiked = "1";
                    } else {
                        mListWall.get(position).TotalLikes--;
                        mListWall.get(position).isLiked = "0";
                    }
                    // The redraw is delayed by 600 ms on a new Handler, so the adapter shows the
                    // toggled values a moment after the tap.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mFeedBackDetailAdapter.notifyDataSetChanged();
                        }
                    }, 600);
                }
                break;
                case R.id.replies_ll: {
                    model = (WallFeedModel) object;
                    startActivityForResult(ReplyListActivity.getIntent(mContext, model.PostID, studentId), REQ_CODE_REPLYLIST);
                }
                break;
                // Plays the confetti effect on the holder's view, with the SoundService intent
                // built in initViews.
                case R.id.feedback_ll: {
                   Functions.getInstance().showKonfetti(mVHolder.konfettiView,mContext,svc);
                }
                break;

                case R.id.menu_option_ib: {
                    model = (WallFeedModel) object;
                    // An empty post text gives a menu with one entry, while non-empty text adds a
                    // second entry that copies the text; PostAction then decides whether the first
                    // entry deletes (delete) or reports (abuse), and any other value opens no
                    // menu.
                    if (model.Post.equals("")) {
                        if (model.PostAction.equalsIgnoreCase("delete")) {
                            DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int id, Object object, int position) {
                                    // Only the first entry leads to a confirmation dialog; its
                                    // callback sends the request whatever id or position it is
                                    // called with.
                                    if (position == 0) {
                                        DialogUtil.showDefaultTwoButton(
                                                mContext,
                                                mContext.getResources().getString(R.string.are_you_sure_want_to_delete_post), 0,
                                                new OnItemClickAdapter() {
                                                    @Override
                                                    public void click(int id, Object object, int position) {
                                                        deleteAbusePost(model, "delete");
                                                    }
                                                }
                                        );
                                    }
                                }
                            },
                            mContext.getResources().getString(R.string.delete));
                        } else if (model.PostAction.equalsIgnoreCase("abuse")) {
                            DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int id, Object object, int position) {
                                    if (position == 0) {
                                        DialogUtil.showDefaultTwoButton(
                                                mContext,
                                                mContext.getResources().getString(R.string.are_you_sure_want_to_report_post), 0,
                                                new OnItemClickAdapter() {
                                                    @Override
                                                    public void click(int id, Object object, int position) {
                                                        // The menu's abuse action maps to the report
                                                        // request.
                                                        deleteAbusePost(model, "report");
                                                    }
                                                }
                                        );
                                    }
                                }
                            },
                            mContext.getResources().getString(R.string.report_abuse));
                        }
                    } else {
                        if (model.PostAction.equalsIgnoreCase("delete")) {
                            DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int id, Object object, int position) {
                                    if (position == 0) {
                                        DialogUtil.showDefaultTwoButton(
                                                mContext,
                                                mContext.getResources().getString(R.string.are_you_sure_want_to_delete_post), 0,
                                                new OnItemClickAdapter() {
                                                    @Override
                                                    public void click(int id, Object object, int position) {
                                                        deleteAbusePost(model, "delete");
                                                    }
                                                }
                                        );
                                    }
                                    // The second entry copies the post text to the clipboard,
                                    // which is why it is offered only when that text is non-empty.
                                    if (position == 1) {
                                        UsableFunction.setClipboard(mContext, model.Post);
                                    }
                                }
                            },
                            mContext.getResources().getString(R.string.delete),
                            mContext.getResources().getString(R.string.copy_to));
                        } else if (model.PostAction.equalsIgnoreCase("abuse")) {
                            DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int id, Object object, int position) {
                                    if (position == 0) {
                                        DialogUtil.showDefaultTwoButton(mContext,
                                                mContext.getResources().getString(R.string.are_you_sure_want_to_report_post), 0,
                                                new OnItemClickAdapter() {
                                                    @Override
                                                    public void click(int id, Object object, int position) {
                                                        deleteAbusePost(model, "report");
                                                    }
                                                }
                                        );
                                    }
                                    if (position == 1) {
                                        UsableFunction.setClipboard(mContext, model.Post);
                                    }
                                }
                            },
                            mContext.getResources().getString(R.string.report_abuse),
                            mContext.getResources().getString(R.string.copy_to));
                        }

                    }
                }
                break;
                // Turns the row's files into a list of URLs and opens the image viewer at the
                // tapped position; a null or empty array does nothing.
                case R.id.media_iv: {
                    FileDataModel[] fileDataModels = ((FileDataModel[]) object);
                    if (fileDataModels != null && fileDataModels.length > 0) {
                        ArrayList<String> mStringList = new ArrayList<>();
                        for (FileDataModel mFileDataModel : fileDataModels) {
                            mStringList.add(mFileDataModel.getFileUrl());
                        }
                        startActivity(SingleImageViewActivity.getIntent(mContext, mStringList, position));
                    }
                }
                break;
                // The picker lists year, month and week in that order, and its positions map onto
                // the three slot constants below.
                case R.id.time_ll: {
                    List<String> mList = new ArrayList<>();
                    mList.add(mContext.getResources().getString(R.string.this_year));
                    mList.add(mContext.getResources().getString(R.string.this_month));
                    mList.add(mContext.getResources().getString(R.string.this_week));

                    DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                        @Override
                        public void click(int id, Object object, int position) {
                            // A position outside 0 to 2 leaves timeSlot unchanged, though the
                            // label update and reload below still run.
                            switch (position){
                                case 0:
                                    timeSlot=Slot_year;
                                    break;
                                case 1:
                                    timeSlot=Slot_month;
                                    break;
                                case 2:
                                    timeSlot=Slot_week;
                                    break;
                            }
                            // The chosen label text is shown as is, and the chart and history are
                            // then fetched again for the new slot.
                            mFeedBackDetailAdapter.updateTimeTV(object.toString());
                            callAPI_FeedBackPoints();
                        }
                    }, mList);
                    break;
                }
                // Both the views count and the second user label open the same detail screen for
                // the post, with the class name and id.
                case R.id.views_count_tv: {
                    model = (WallFeedModel) object;
                    startActivity(PostToDetailActivity.getIntent(mContext, model.PostID, className, classId));
                }
                break;
                case R.id.second_user_tv: {
                    model = (WallFeedModel) object;
                    startActivity(PostToDetailActivity.getIntent(mContext, model.PostID, className, classId));
                }
                break;
                // Same as tapping replies_ll: the reply list opens for a result so its count can
                // be updated.
                case R.id.replies_count_tv: {
                    model = (WallFeedModel) object;
                    startActivityForResult(ReplyListActivity.getIntent(mContext, model.PostID, studentId), REQ_CODE_REPLYLIST);
                    break;
                }
            }
        }
    };


    /**
     * Loads the chart values for the current time slot, then on success starts history from page
     * 1; this is the entry point used on first view, on swipe refresh, on reFreshList and after a
     * slot change.
     */
    public void callAPI_FeedBackPoints() {
        // Load-more stays off until a full page of history arrives, so the list asks for no page
        // while it is empty.
        mLoadMore.setLoadingMore(false);
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int responseCode, String serverMessage, Object responseObj) {
                // The swipe spinner is stopped on every outcome, so a refresh never leaves it
                // running.
                if (mVHolder.mSwiperefresh.isRefreshing()) {
                    mVHolder.mSwiperefresh.setRefreshing(false);
                }
                if (responseObj != null && responseObj instanceof JSONArray) {
                    JSONArray mArray = (JSONArray) responseObj;
                    // The chart list goes to the adapter only when the response is a JSON array;
                    // otherwise the adapter keeps its previous chart values.
                    ArrayList<PieChartModel> mList = baseRequest.getDataList(mArray, PieChartModel.class);
                    mFeedBackDetailAdapter.setPieChartValue(mList);
                }
                // The counter reset and list clear happen here, in the callback, so old rows stay
                // on screen until the chart answer arrives; the blank model is then put at
                // position 0 before page 1 is requested.
                PageNumber = 1;
                if (mListWall != null) {
                    mListWall.clear();
                }
                mListWall.add(new WallFeedModel());
                callAPI_history__(PageNumber);
            }

            // On failure the list is still reset to just the blank model, but history is not
            // requested and load-more stays off, so no posts load until the next refresh.
            @Override
            public void onFailure(int failureCode, String failureMsg, String errorMsg) {
                if (mVHolder.mSwiperefresh.isRefreshing()) {
                    mVHolder.mSwiperefresh.setRefreshing(false);
                }
                PageNumber = 1;
                if (mListWall != null) {
                    mListWall.clear();
                }
                mListWall.add(new WallFeedModel());
            }

            @Override
            public void onNetworkFailure(int responseCode, String serverMessage) {
                if (mVHolder.mSwiperefresh.isRefreshing()) {
                    mVHolder.mSwiperefresh.setRefreshing(false);
                }
                PageNumber = 1;
                if (mListWall != null) {
                    mListWall.clear();
                }
                mListWall.add(new WallFeedModel());
            }
        });

        // The body is built now but sent inside the posted runnable, so it uses the time slot as
        // it stood when this method ran.
        final JsonObject jsonObject = Functions.getInstance().getJsonObject(
                "sessionKey", sessionValues.getMessengerToken(),
                "StudentID", studentId,
                "ClassID", classId,
                "Lang", Functions.getInstance().appLanguage(mContext),
                "TimeSlot", timeSlot);

        baseRequest.setLoaderView(mVHolder.mProgressRL);
        // View.post queues the call on the UI thread's message queue, so the request starts after
        // the current pass rather than inside this call.
        mVHolder.mProgressRL.post(new Runnable() {
            @Override
            public void run() {
                baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_get_class_feedback));
            }
        });

    }


    /* V Holder-RecyclerView List Screen */
    public class VHolder {

        /**
         * The RecyclerView and both loaders are package-visible so the fragment can use them;
         * mProgressRL shows while the chart loads, and mProgressBottomRL shows while a history
         * page loads.
         */
        RecyclerView mRecyclerView;
        RelativeLayout mProgressRL, mProgressBottomRL;
        private SwipeRefreshLayout mSwiperefresh;
        private TextView title_tv;
        private KonfettiView konfettiView;

        public VHolder(View view) {
            mProgressRL = view.findViewById(R.id.progresser_view_rl);
            title_tv = view.findViewById(R.id.title_tv);
            mRecyclerView = view.findViewById(R.id.genric_rv);
            mSwiperefresh = view.findViewById(R.id.list_swipe_layout);
            mProgressBottomRL = view.findViewById(R.id.bottom_loader);
            konfettiView = view.findViewById(R.id.konfettiView);
            // A pull-to-refresh plays the refresh sound and reruns the chart request, which resets
            // the list and page counter in its callbacks.
            mSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    UsableFunction.Sound_Refresh(mContext);
                    callAPI_FeedBackPoints();
                }
            });
            // The shared layout's title is hidden on this screen.
            title_tv.setVisibility(View.GONE);
        }
    }

    /**
     * The empty defaults remain only until getIntentAndSetData runs in onViewCreated.
     */
    private String classId = "", studentId = "", className = "";

    /**
     * getArguments() returns null if no Bundle was set, so the fragment must be created through
     * getInstance or given arguments another way; missing keys fall back to an empty string.
     */
    public void getIntentAndSetData() {
        classId = getArguments().getString("classId", "");
        studentId = getArguments().getString("studentId", "");
        className = getArguments().getString("className", "");
    }

    /**
     * Packs the three ids into the argument Bundle that getIntentAndSetData reads back under the
     * same keys.
     */
    public static FeedBackHistory getInstance(String classId, String studentId, String className) {
        FeedBackHistory mApplyLeaveFragment = new FeedBackHistory();
        Bundle mBundle = new Bundle();
        mBundle.putString("classId", classId);
        mBundle.putString("studentId", studentId);
        mBundle.putString("className", className);
        mApplyLeaveFragment.setArguments(mBundle);
        return mApplyLeaveFragment;
    }
}
