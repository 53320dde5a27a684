/*
 * Shows one student's feedback history for one class as a paged list fetched from the messenger
 * server. `getInstance` packs the class and student ids into the arguments, and `onViewCreated`
 * reads them back. It then builds the view holder, adapter and load-more hook, and requests page
 * 1. Each accepted page is appended to `mListWall` and advances `PageNumber`; load-more scrolling
 * and swipe-to-refresh both request whatever `PageNumber` currently holds. Row clicks return
 * through `itemClickAdapter`, which opens delete, report or copy menus, opens the like, view and
 * reply lists, toggles likes locally, or plays a confetti effect. Reply counts changed in the
 * reply screen come back through `onActivityResult`.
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
import com.Models.SessionValues;
import com.Models.WallFeedModel;
import com.UI.LikeListActivity;
import com.UI.ReplyListActivity;
import com.Utility.BaseFragment;
import com.Utility.DialogUtil;
import com.Utility.EmptyLayout;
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
 * Fragment that owns the list state (`mListWall`, `PageNumber`, `timeSlot`) and every request made
 * from this screen.
 */
public class FeedBackHistoryStudent extends BaseFragment {
    private View mMainView;
    private VHolder mVHolder;
    private Context mContext;
    private BaseRequest baseRequest;
    private SessionValues sessionValues;
    private ArrayList<WallFeedModel> mListWall;
    private LoadMore mLoadMore;
    private FeedBackDetailAdapter mFeedBackDetailAdapter;
    /**
     * Sent as "TimeSlot" in every history request and replaced by the time picker. Static fields
     * are set when the class loads, before any instance exists, so this starts as "this_year".
     */
    public String timeSlot = Slot_year;
    public static String Slot_year = "this_year";
    public static String Slot_month = "this_month";
    public static String Slot_week = "this_week";
    /**
     * Request codes for the like/view list and the reply list; only `REQ_CODE_REPLYLIST` results
     * are acted on in `onActivityResult`.
     */
    final int REQ_CODE_LIKELIST = 113;
    final int REQ_CODE_REPLYLIST = 114;
    /**
     * The next page to ask for. It is reset to 1 by `onViewCreated` and `reFreshList`, raised by
     * one after each accepted page, and compared against each response to drop out-of-date pages.
     */
    int PageNumber = 1;
    /**
     * Sound service intent with a "Sound" extra of 3, built in `initViews` and handed to the
     * confetti call on feedback clicks.
     */
    Intent svc;
    /**
     * Filled from the fragment arguments; each falls back to an empty string when its key is
     * absent.
     */
    private String classId = "", studentId = "", className = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.home_class_list_fragment, container, false);
        return mMainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // `mContext` has to be set first, because `initViews`, `VHolder` and `SessionValues` all
        // use it.
        mContext = getActivity();
        // Arguments are read before the first request so that `classId` and `studentId` are
        // already in the request body.
        getIntentAndSetData();
        initViews();

        // Call API to get the list.
        PageNumber = 1;
        callAPI_history(PageNumber);
    }

    /**
     * Only clears the list and rewinds paging to page 1; the caller sends the new request itself,
     * as the swipe handler does right after.
     */
    public void reFreshList() {
        if (mListWall != null) {
            mListWall.clear();
        }
        PageNumber = 1;
    }

    public void initViews() {
        mVHolder = new VHolder(mMainView);
        sessionValues = new SessionValues(mContext);
        svc = new Intent(mContext, SoundService.class);
        svc.putExtra("Sound", 3);

        // set Adapter
        mFeedBackDetailAdapter = new FeedBackDetailAdapter(mContext, itemClickAdapter, mListWall);
        // This is the list that `onSuccess` appends to and then passes to the adapter through
        // `setList`.
        mListWall = new ArrayList<>();
        mVHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mVHolder.mRecyclerView.setAdapter(mFeedBackDetailAdapter);

        // The load-more listener asks for `PageNumber` at scroll time, which after a successful
        // page is the first page not yet fetched.
        mLoadMore = new LoadMore(mVHolder.mRecyclerView);
        mLoadMore.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                callAPI_history(PageNumber);
            }
        });
    }

    /**
     * Sends one history page request and wires its callbacks. `pagenumber` is captured as final so
     * each response can compare the page it asked for with the page now expected.
     */
    public void callAPI_history(final int pagenumber) {
        final BaseRequest historyRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Messenger, null);
        // `baseRequest` always points at the most recently created request of any kind in this
        // fragment.
        baseRequest = historyRequest;
        // Hides any earlier empty-state view so the list area is visible while loading.
        mVHolder.mEmpLayout.showEmptyLayout(false);
        historyRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String message, Object genericResponses) {
                // The swipe spinner is stopped in every outcome: success, server failure and
                // network failure.
                mVHolder.mSwiperefresh.setRefreshing(false);
                // A page other than the one now expected belongs to an older request.
                if (pagenumber != PageNumber) {
                    // For example, if a swipe refresh resets `PageNumber` to 1 while page 3 is
                    // still loading, the page-3 reply sees 3 != 1 and is ignored, so it is not
                    // appended after the fresh page 1.
                    return;
                }
                // A reply that is not a `JSONArray` changes nothing: no items are added and
                // `PageNumber` stays the same.
                if (genericResponses != null && genericResponses instanceof JSONArray) {
                    JSONArray mResponseJSONArr = (JSONArray) genericResponses;
                    ArrayList<WallFeedModel> mListOfWall = historyRequest.getDataList(mResponseJSONArr, WallFeedModel.class);

                    // Check that the Data is not available or more.
                    if (mListOfWall.size() < ConfigApp.PAGE_LIMIT_SERVER) {
                        // A page with fewer items than `ConfigApp.PAGE_LIMIT_SERVER` is the last
                        // one, so load-more is turned off. A full page keeps it on so the next
                        // scroll fetches more.
                        mLoadMore.setLoadingMore(false);
                        if (pagenumber != 1) {
                            // The "no more records" toast is skipped on page 1, so a short first
                            // page ends paging silently.
                            Toast.makeText(mContext, getString(R.string.no_more_record), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        mLoadMore.setLoadingMore(true);
                    }
                    mListWall.addAll(mListOfWall);
                    mFeedBackDetailAdapter.setList(mListWall);
                    // `PageNumber` advances only after a page is accepted; after page 1 is stored
                    // it becomes 2, and the next load-more asks for page 2.
                    PageNumber++;
                }
            }

            @Override
            public void onFailure(int requestCode, String message, String errorMsg) {
                mVHolder.mSwiperefresh.setRefreshing(false);
                // `mResponseCode` is compared as a string. "501" shows the empty-feedback state
                // with its image, "504" shows the no-more-records toast, and any other code only
                // stops the loaders.
                if (historyRequest.mResponseCode.equals("501")) {
                    mVHolder.mEmpLayout.setEmptyValues(getString(R.string.empty_wall_feedback_child), "", R.drawable.img_empty_feedback);
                    mVHolder.mEmpLayout.showEmptyLayout(true);
                } else if (historyRequest.mResponseCode.equals("504")) {
                    Toast.makeText(mContext, getString(R.string.no_more_record), Toast.LENGTH_LONG).show();
                }
                // Paging is switched off after any server failure.
                mLoadMore.setLoadingMore(false);
            }

            @Override
            public void onNetworkFailure(int requestCode, String message) {
                mVHolder.mSwiperefresh.setRefreshing(false);
                // `PageNumber` is unchanged here, so a later refresh or load-more asks for the
                // same page again.
                mLoadMore.setLoadingMore(false);
            }
        });

        // The request body is built from key/value pairs; the page goes out as a string, for
        // example "2".
        JsonObject jsonObject = Functions.getInstance().getJsonObject("sessionKey", sessionValues.getMessengerToken(), "TimeSlot", timeSlot, "ClassID", classId,
                "StudentID", studentId, "Page", "" + pagenumber,"Lang",Functions.getInstance().appLanguage(mContext));
        // Page 1 uses the full-screen loader and later pages use the bottom loader. In both
        // branches the call is posted to that loader view, so it runs on a later pass of the main
        // thread rather than inside the current one.
        if (pagenumber == 1) {
            historyRequest.setLoaderView(mVHolder.mProgressRL);
            mVHolder.mProgressRL.post(new Runnable() {
                @Override
                public void run() {
                    historyRequest.callAPIPost(1, jsonObject, getString(R.string.api_class_feedback_history));
                }
            });
        } else {
            historyRequest.setLoaderView(mVHolder.mProgressBottomRL);
            mVHolder.mProgressBottomRL.post(new Runnable() {
                @Override
                public void run() {
                    historyRequest.callAPIPost(1, jsonObject, getString(R.string.api_class_feedback_history));
                }
            });
        }
    }

    /**
     * Sends a delete or an abuse report for one post. A "delete" action goes to the delete
     * endpoint, and "report" goes to the abuse endpoint. Any other action value creates the
     * request but sends nothing.
     */
    public void deleteAbusePost(final WallFeedModel model, final String action) {
        final BaseRequest deleteRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest = deleteRequest;
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String message, Object genericResponses) {
                // Only a delete removes the row from the adapter; a report just shows the server's
                // message.
                if (action.equalsIgnoreCase("delete")) {
                    Toast.makeText(mContext, deleteRequest.serverMessage, Toast.LENGTH_LONG).show();
                    mFeedBackDetailAdapter.removeValues(model);
                } else {
                    Toast.makeText(mContext, deleteRequest.serverMessage, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int requestCode, String message, String errorMsg) {
                // Server errors and network errors are both shown in a default dialog with the
                // message they carry.
                DialogUtil.showDefault(mContext, errorMsg, 0);

            }

            @Override
            public void onNetworkFailure(int requestCode, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }
        });

        JsonObject jsonObject = Functions.getInstance().getJsonObject("sessionKey", sessionValues.getMessengerToken(), "PostID", model.PostID,"Lang",Functions.getInstance().appLanguage(mContext));
        if (action.equalsIgnoreCase("delete")) {
            baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_post_delete));
        } else if (action.equalsIgnoreCase("report")) {
            baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_post_abuse));
        }
    }

    /**
     * Sends the like toggle as a background request and passes the model into the request. All
     * three callbacks are empty, so the reply never touches the list; the click handler has
     * already updated it.
     */
    public void likeUnlike(final WallFeedModel model) {
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Messenger, model);
        baseRequest.setRunInBackground(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String message, Object genericResponses) {

            }

            @Override
            public void onFailure(int requestCode, String message, String errorMsg) {

            }

            @Override
            public void onNetworkFailure(int requestCode, String message) {

            }
        });

        JsonObject jsonObject = Functions.getInstance().getJsonObject("sessionKey", sessionValues.getMessengerToken(), "PostID", model.PostID,"StudentID",studentId);
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_post_like));
    }


    /**
     * Item Click Listener
     **/
    OnItemClickAdapter itemClickAdapter = new OnItemClickAdapter() {
        @Override
        public void click(int position, Object model, int adapterPosition) {
            // The first argument carries the id of the clicked view, and it picks the action. For
            // row views, `model` is that row's `WallFeedModel`.
            switch (position) {
                case R.id.time_ll:
                    // Labels are added in the order year, month, week, so the picked index maps
                    // directly to a slot constant.
                    List<String> time = new ArrayList();
                    time.add(mContext.getResources().getString(R.string.this_year));
                    time.add(mContext.getResources().getString(R.string.this_month));
                    time.add(mContext.getResources().getString(R.string.this_week));
                    DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                        @Override
                        public void click(int postion, Object model, int adapterposition) {
                            // For example, picking index 1 ("this month") sets `timeSlot` to
                            // "this_month", which is then used by the next history request.
                            switch (adapterposition) {
                                case 0:
                                    timeSlot = Slot_year;
                                    break;
                                case 1:
                                    timeSlot = Slot_month;
                                    break;
                                case 2:
                                    timeSlot = Slot_week;
                                    break;
                            }
                            // `model` here is the picked list item, which shadows the outer row
                            // model; its text replaces the time label shown by the adapter.
                            mFeedBackDetailAdapter.updateTimeTV(model.toString());

                        }
                    }, time);
                    break;
                case R.id.menu_option_ib:
                    WallFeedModel model1 = (WallFeedModel) model;
                    // The menu depends on whether the post text is empty. With no text there is
                    // one option (delete or report); with text, a second option at index 1 copies
                    // `Post` to the clipboard. A `PostAction` other than "delete" or "abuse" shows
                    // no menu.
                    if (model1.Post.equals("")) {
                        if (model1.PostAction.equalsIgnoreCase("delete")) {
                            DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int dialogID, Object model, int selectedPosition) {
                                    if (selectedPosition == 0) {
                                        // Deleting needs a second confirmation dialog before
                                        // `deleteAbusePost` is called with "delete".
                                        DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_delete_post), 0, new OnItemClickAdapter() {
                                            @Override
                                            public void click(int dialogType, Object nullObj, int dialogButtonPosition) {
                                                deleteAbusePost(model1, "delete");
                                            }
                                        });
                                    }

                                }
                            }, mContext.getResources().getString(R.string.delete));
                        } else if (model1.PostAction.equalsIgnoreCase("abuse")) {
                            DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int dialogID, Object modelDialog, int selectedPosition) {
                                    if (selectedPosition == 0) {
                                        // Reporting also goes through a confirmation dialog, and
                                        // then calls `deleteAbusePost` with "report".
                                        DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_report_post), 0, new OnItemClickAdapter() {
                                            @Override
                                            public void click(int dialogType, Object dialogModel, int dialogButtonPosition) {
                                                deleteAbusePost(model1, "report");
                                            }
                                        });
                                    }

                                }
                            }, mContext.getResources().getString(R.string.report_abuse));
                        }

                    } else
                    {
                        if (model1.PostAction.equalsIgnoreCase("delete")) {
                            DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int dialogID, Object modelDialog, int selectedPosition) {
                                    if (selectedPosition == 0) {
                                        DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_delete_post), 0, new OnItemClickAdapter() {
                                            @Override
                                            public void click(int dialogType, Object dialogModel, int dialogButtonPosition) {
                                                deleteAbusePost(model1, "delete");
                                            }
                                        });
                                    }
                                    if (selectedPosition == 1) {
                                        UsableFunction.setClipboard(mContext, model1.Post);

                                    }

                                }
                            }, mContext.getResources().getString(R.string.delete), mContext.getResources().getString(R.string.copy_to));
                        } else if (model1.PostAction.equalsIgnoreCase("abuse")) {
                            DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int dialogID, Object modelDialog, int selectedPosition) {
                                    if (selectedPosition == 0) {
                                        DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_report_post), 0, new OnItemClickAdapter() {
                                            @Override
                                            public void click(int dialogType, Object nullObj, int dialogButtonPosition) {
                                                deleteAbusePost(model1, "report");
                                            }
                                        });
                                    }
                                    if (selectedPosition == 1) {
                                        UsableFunction.setClipboard(mContext, model1.Post);
                                    }
                                }
                            }, mContext.getResources().getString(R.string.report_abuse), mContext.getResources().getString(R.string.copy_to));
                        }
                    }
                    break;
                case R.id.views_count_tv:
                    WallFeedModel model33 = (WallFeedModel) model;
                    // The viewers list opens only when there is at least one view; likes below
                    // follow the same rule.
                    if (model33.TotalViews != 0)
                        startActivityForResult(LikeListActivity.getIntent(mContext, model33.PostID, "views"), REQ_CODE_LIKELIST);
                    break;

                case R.id.likes_count_tv:
                    WallFeedModel model2 = (WallFeedModel) model;
                    if (model2.TotalLikes != 0)
                        startActivityForResult(LikeListActivity.getIntent(mContext, model2.PostID, "like"), REQ_CODE_LIKELIST);
                    break;

                case R.id.replies_count_tv:
                    WallFeedModel model3 = (WallFeedModel) model;
                    // The reply list is opened for a result so that a changed reply count comes
                    // back through `onActivityResult`.
                    startActivityForResult(ReplyListActivity.getIntent(mContext, model3.PostID, studentId), REQ_CODE_REPLYLIST);
                    break;

                case R.id.second_user_tv:
                    WallFeedModel model4 = (WallFeedModel) model;
                    // Opens the post detail with the class name and id; no result is expected.
                    startActivity(PostToDetailActivity.getIntent(mContext, model4.PostID, className, classId));
                    break;

                case R.id.replies_ll:
                    WallFeedModel model5 = (WallFeedModel) model;
                    // Tapping the replies area does the same as tapping the reply count.
                    startActivityForResult(ReplyListActivity.getIntent(mContext, model5.PostID, studentId), REQ_CODE_REPLYLIST);
                    break;

                case R.id.likes_ll:
                    WallFeedModel model6 = (WallFeedModel) model;
                    // The like is toggled locally right after the request is sent. If `isLiked` is
                    // "0", for example with 4 likes, the count becomes 5 and the flag "1";
                    // otherwise the count drops by one and the flag becomes "0".
                    likeUnlike(model6);
                    if (model6.isLiked.equals("0")) {
                        mListWall.get(adapterPosition).TotalLikes++;
                        mListWall.get(adapterPosition).isLiked = "1";
                    } else {
                        mListWall.get(adapterPosition).TotalLikes--;
                        mListWall.get(adapterPosition).isLiked = "0";
                    }
                    // The adapter is redrawn 600 ms later through a `Handler` on the thread
                    // handling the click.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mFeedBackDetailAdapter.notifyDataSetChanged();
                        }
                    },600);
                    break;
                case R.id.feedback_ll:
                    // A tap on the feedback area plays the confetti in this fragment's
                    // `KonfettiView` along with the sound intent.
                    Functions.getInstance().showKonfetti(mVHolder.konfettiView,mContext,svc);
                    break;
            }
        }
    };

    /**
     * Inner, non-static class, so it can use `mContext` and the fragment's methods. It must be
     * built after `mContext` is set, as `initViews` does.
     */
    public class VHolder {
        TextView title_tv;
        private KonfettiView konfettiView;
        RelativeLayout mProgressBottomRL, mProgressRL;
        RecyclerView mRecyclerView;
        private SwipeRefreshLayout mSwiperefresh;
        EmptyLayout mEmpLayout;

        public VHolder(View mView) {
            konfettiView = mView.findViewById(R.id.konfettiView);
            title_tv = (TextView) mView.findViewById(R.id.title_tv);
            mProgressRL = (RelativeLayout) mView.findViewById(R.id.progresser_view_rl);
            mRecyclerView = (RecyclerView) mView.findViewById(R.id.genric_rv);
            mSwiperefresh = (SwipeRefreshLayout) mView.findViewById(R.id.list_swipe_layout);
            mProgressBottomRL = (RelativeLayout) mView.findViewById(R.id.bottom_loader);
            // `EmptyLayout` wraps the empty-state view so it can be filled and shown when the
            // server returns "501".
            mEmpLayout = new EmptyLayout(mContext, mView.findViewById(R.id.empty_layout));
            // A pull-to-refresh plays the refresh sound, clears the list, resets paging to 1, and
            // then requests page 1.
            mSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    UsableFunction.Sound_Refresh(mContext);
                    reFreshList();
                    callAPI_history(PageNumber);
                }
            });
            // This screen hides the shared layout's title.
            title_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only reply-list results with `RESULT_OK` and non-null data are used. "ReplyCount" falls
        // back to 0, and the adapter updates the post whose id matches "postId".
        if (requestCode == REQ_CODE_REPLYLIST)
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    int ReplyCount = data.getIntExtra("ReplyCount", 0);
                    String PostID = data.getStringExtra("postId");
                    mFeedBackDetailAdapter.updateReplyCount(ReplyCount, PostID);
                }
            }
    }

    public void getIntentAndSetData() {
        // `getArguments()` returns null for a fragment created without arguments, so this fragment
        // has to be made through `getInstance`.
        classId = getArguments().getString("classId", "");
        studentId = getArguments().getString("studentId", "");
        className = getArguments().getString("className", "");
    }

    /****
     * Place new Instance to call the fragment
     ****/
    public static FeedBackHistoryStudent getInstance(String classID, String studentId, String className, String teacherID) {
        // Stores the values under the keys that `getIntentAndSetData` reads back, and also stores
        // "teacherID".
        FeedBackHistoryStudent feedBackHistoryfragment = new FeedBackHistoryStudent();
        Bundle bundle = new Bundle();
        bundle.putString("classId", classID);
        bundle.putString("studentId", studentId);
        bundle.putString("className", className);
        bundle.putString("teacherID", teacherID);
        feedBackHistoryfragment.setArguments(bundle);
        return feedBackHistoryfragment;
    }
}
