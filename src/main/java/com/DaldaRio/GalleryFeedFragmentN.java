/*
 * Shows a class wall feed as a paged, pull-to-refresh list of posts in a RecyclerView. Page 1 is
 * requested when the view is created, and later pages are requested when the list scrolls to its
 * end. onViewCreated runs initViews to build the views, adapter and load-more helper, reads the
 * class model and student id from the arguments, then starts the first request. callAPI_FeedList
 * appends each parsed page to mainList and hands that list to WallFeedAdapter. Row taps go through
 * itemClickAdapter, which opens profiles, post details, like and reply lists and images, toggles
 * likes, or offers delete, report and copy menus. Reply counts return through onActivityResult.
 */
package com.DaldaRio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Meldeto.WallFeedAdapter;
import com.Mitarel.ClassDetailActivity;
import com.Mitarel.PostToDetailActivity;
import com.ConfigApp;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.InterFaces.OnLoadMoreListener;
import com.Models.ClassListModel;
import com.Models.FileDataModel;
import com.Models.SessionValues;
import com.Models.WallFeedModel;
import com.UI.LikeListActivity;
import com.UI.ReplyListActivity;
import com.UI.SettingCoteacherActivity;
import com.UI.SingleImageViewActivity;
import com.UI.StudentProfileViewActivity;
import com.UI.TeacherProfileViewActivity;
import com.Utility.BaseFragment;
import com.Utility.DialogUtil;
import com.Utility.EmptyLayout;
import com.Utility.LoadMore;
import com.Utility.UsableFunction;
import com.ralberel.R;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;

import org.json.JSONArray;

public class GalleryFeedFragmentN extends BaseFragment implements View.OnClickListener {
    private SessionValues sessionValues;
    private View mMainView;
    private VHolder mVHolder;
    /**
     * Next page to request. It is set to 1 on creation and on swipe refresh, and goes up by one
     * after each successful JSONArray response, short pages included.
     */
    private int PageNumber;
    private Context mContext;
    private LoadMore mLoadMore;
    private BaseRequest baseRequest;
    private WallFeedAdapter mWallFeedAdapter;
    /**
     * Every post loaded so far, in the order the pages arrived. After each page the whole list is
     * passed to the adapter through setList, and a refresh empties it.
     */
    ArrayList<WallFeedModel> mainList;
    /**
     * Used when the like list is opened, but onActivityResult only acts on REQ_CODE_REPLYLIST.
     */
    final int REQ_CODE_LIKELIST = 113;
    final int REQ_CODE_REPLYLIST = 114;
    private ClassListModel mClassListModel;
    /**
     * Empty until getIntentAndSetData replaces it with the "studentId" argument. It is sent with
     * the feed and like requests and passed to the reply list and teacher profile screens.
     */
    String studentId = "";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        mMainView = inflater.inflate(R.layout.class_wall_fragment_with_swipe, container, false);
        return mMainView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        // initViews needs mMainView from onCreateView, and getIntentAndSetData must run before the
        // request because the request body reads mClassListModel and studentId.
        initViews();
        getIntentAndSetData();
        PageNumber = 1;
        callAPI_FeedList(PageNumber);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts one page request and decides load-more state from the reply. For example, if
     * ConfigApp.PAGE_LIMIT_SERVER were 10, a page 3 reply with 4 posts is appended, load-more
     * stays off, a "no more records" toast appears and PageNumber becomes 4. A reply with 10 posts
     * turns load-more back on so the next scroll asks for page 4.
     */
    public void callAPI_FeedList(final int pagenumber) {
        // Load-more is turned off before every request, so scrolling cannot fire a second request
        // for the same page. Only a successful full page, or a network failure on a later page,
        // turns it back on. After any other failure it stays off until a swipe refresh starts
        // paging again.
        mLoadMore.setLoadingMore(false);
        // No model is attached to this request, so the success response is expected as a JSONArray
        // that getDataList turns into WallFeedModel objects.
        baseRequest = new BaseRequest<>(mContext, this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setCacheEnabled(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String TAG, Object response) {
                // The list is cleared only when a refresh reply arrives, not when the refresh
                // starts. Old posts stay visible until then, and the new page 1 replaces them
                // instead of being appended after them.
                if (mVHolder.mSwipeRefresh.isRefreshing()) {
                    mVHolder.mSwipeRefresh.setRefreshing(false);
                    clearList();
                }
                // Any other response type leaves the list, PageNumber and load-more untouched, so
                // load-more stays off from the start of the call.
                if (response != null && response instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) response;
                    ArrayList<WallFeedModel> mList = baseRequest.getDataList(jsonArray, WallFeedModel.class);
                    mainList.addAll(mList);
                    mWallFeedAdapter.setList(mainList);
                    // The empty layout is only hidden here. It is only shown in onFailure.
                    if (!mainList.isEmpty()) {
                        mVHolder.mEmpLayout.showEmptyLayout(false);
                    }
                    if (mList.size() < ConfigApp.PAGE_LIMIT_SERVER) {
                        mLoadMore.setLoadingMore(false);
                        // The toast is skipped for page 1, so a short first page ends paging
                        // quietly.
                        if (pagenumber != 1) {
                            Toast.makeText(mContext, getString(R.string.no_more_record), Toast.LENGTH_LONG).show();
                        }

                    } else {
                        mLoadMore.setLoadingMore(true);
                    }
                    // This runs for short pages too. PageNumber then points past the last page,
                    // but load-more is off, so nothing requests it until a refresh resets it to 1.
                    PageNumber++;
                }
            }

            @Override
            public void onFailure(int requestCode, String TAG, String error) {
                if (mVHolder.mSwipeRefresh.isRefreshing()) {
                    mVHolder.mSwipeRefresh.setRefreshing(false);
                    clearList();
                }
                // Posts already loaded stay on screen after a failed later page. The empty message
                // only appears when the adapter has no rows.
                if (mWallFeedAdapter.getItemCount() == 0) {
                    mVHolder.mEmpLayout.setEmptyValues(getString(R.string.empty_gallery), "", R.drawable.img_empty_wall);
                    mVHolder.mEmpLayout.showEmptyLayout(true);
                }
                mLoadMore.setLoadingMore(false);
            }

            @Override
            public void onNetworkFailure(int requestCode, String errorMsg) {
                if (mVHolder.mSwipeRefresh.isRefreshing()) {
                    mVHolder.mSwipeRefresh.setRefreshing(false);
                    clearList();
                }
                // PageNumber was not advanced, so turning load-more back on makes the next scroll
                // retry the same page. A page 1 network failure leaves load-more off, and only a
                // swipe refresh tries again.
                if (pagenumber != 1) {
                    mLoadMore.setLoadingMore(true);
                }
            }

        });
        // Arguments alternate between key and value. Page is sent as a string, and TeacherID is
        // always empty here.
        JsonObject jsonObject = Functions.getInstance().getJsonObject(
                "sessionKey", sessionValues.getMessengerToken(),
                "WallType", "class",
                "ClassID", mClassListModel.ClassID,
                "StudentID", studentId,
                "TeacherID", "",
                "Page", "" + pagenumber,
                "Lang", Functions.getInstance().appLanguage(mContext),
                "IsAttachedFile", "1"
        );
        // Both branches call the same endpoint with the same body. Only the loader view differs:
        // mBottomLoader for the first page, mBottomLoader2 for later pages.
        if (pagenumber == 1) {
            baseRequest.setLoaderView(mVHolder.mBottomLoader);
            baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_get_wall));
        } else {
            baseRequest.setLoaderView(mVHolder.mBottomLoader2);
            baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_get_wall));
        }
    }

    /**
     * Builds the view holder, adapter, session values, layout manager, scroll listener and
     * load-more helper. Note that mainList is only assigned after the adapter is constructed, so
     * the adapter gets its list later through setList.
     */
    public void initViews() {
        mVHolder = new VHolder(mMainView, this);
        mWallFeedAdapter = new WallFeedAdapter(mContext, itemClickAdapter, mainList);
        mWallFeedAdapter.setHeaderAvailable(false);
        mainList = new ArrayList<>();
        sessionValues = new SessionValues(mContext);
        mVHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mVHolder.mRecyclerView.setAdapter(mWallFeedAdapter);
        mLoadMore = new LoadMore(mVHolder.mRecyclerView);
        mVHolder.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is only allowed while the list is scrolled to the top
                int first = 0;
                // With no children, first stays 0 and refresh stays enabled. Otherwise a top edge
                // above zero turns it off.
                if ((recyclerView != null && recyclerView.getChildCount() != 0)) {
                    first = recyclerView.getChildAt(0).getTop();
                }
                mVHolder.mSwipeRefresh.setEnabled(first >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        mLoadMore.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Uses the current PageNumber, which the success handler has already advanced past
                // the last page loaded.
                callAPI_FeedList(PageNumber);
            }
        });
    }

    /**
     * The first argument is the id of the tapped view, and it picks the branch. For most views
     * object is the row's WallFeedModel and pos indexes mainList. For media_iv, object is a
     * FileDataModel array and pos is passed on as the starting image index.
     */
    OnItemClickAdapter itemClickAdapter = new OnItemClickAdapter() {
        @Override
        public void click(int position, Object object, int pos) {
            switch (position) {
                case R.id.user_iv:
                    WallFeedModel mModel = (WallFeedModel) object;
                    if (mModel != null) {
                        // UserType "3" opens the student profile and "1" opens the teacher
                        // profile. Any other value does nothing.
                        if (mModel.UserType.equals("3")) {
                            startActivity(StudentProfileViewActivity.getIntent(
                                    mContext, mModel.NameUserID, mModel.Name, mModel.ProfilePic, mClassListModel.ClassName, mClassListModel.ClassID, mModel.teacher_id,
                                    mModel.ProfileType));
                        } else if (mModel.UserType.equals("1")) {
                            String messageText = mModel.ProfileType;
                            // For example, ProfileType "Teacher" with ProfileSubject "Math" gives
                            // "Teacher, Math". An empty subject leaves just "Teacher".
                            if (!mModel.ProfileSubject.equals("")) {
                                messageText += ", " + mModel.ProfileSubject;
                            }
                            startActivity(TeacherProfileViewActivity.getIntent(
                                    mContext, mModel.Name, mModel.ProfilePic, mModel.NameUserID, mClassListModel.ClassName, mClassListModel.ClassID, messageText, studentId, mModel.ParentMessage));
                        }
                    }

                    break;
                case R.id.second_user_tv:
                    mModel = (WallFeedModel) object;
                    startActivity(PostToDetailActivity.getIntent(mContext, mModel.PostID, mClassListModel.ClassName, mClassListModel.ClassID));
                    break;
                case R.id.views_count_tv:
                    mModel = (WallFeedModel) object;
                    startActivity(PostToDetailActivity.getIntent(mContext, mModel.PostID,
                            mClassListModel.ClassName, mClassListModel.ClassID));
                    break;
                case R.id.likes_count_tv:
                    mModel = (WallFeedModel) object;
                    // A post with zero likes opens nothing.
                    if (mModel.TotalLikes != 0) {
                        startActivityForResult(LikeListActivity.getIntent(mContext, mModel.PostID, "like"), REQ_CODE_LIKELIST);
                    }
                    break;
                case R.id.replies_count_tv:
                    mModel = (WallFeedModel) object;
                    startActivityForResult(ReplyListActivity.getIntent(mContext, mModel.PostID, studentId), REQ_CODE_REPLYLIST);
                    break;
                case R.id.likes_ll:
                    mModel = (WallFeedModel) object;
                    // The request is sent first, then the entry at pos is flipped based on
                    // mModel's value. For example, isLiked "0" with TotalLikes 4 becomes "1" with
                    // 5, and likeUnlike's failure handlers flip the model back.
                    likeUnlike(mModel);
                    // Update the like state locally before the server answers
                    if (mModel.isLiked.equals("0")) {
                        mainList.get(pos).TotalLikes += 1;
                        mainList.get(pos).isLiked = "1";
                    } else {
                        mainList.get(pos).TotalLikes -= 1;
                        mainList.get(pos).isLiked = "0";
                    }
                    // The rows are redrawn 600 ms later rather than right away, so the new count
                    // appears after that delay.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mWallFeedAdapter.notifyDataSetChanged();
                        }
                    }, 600);
                    break;
                case R.id.replies_ll:
                    mModel = (WallFeedModel) object;
                    startActivityForResult(ReplyListActivity.getIntent(mContext, mModel.PostID, studentId), REQ_CODE_REPLYLIST);
                    break;

                case R.id.menu_option_ib:
                    final WallFeedModel postModel = (WallFeedModel) object;
                    // A post with no text gets a one-entry menu, either delete or report. A post
                    // with text adds a copy entry at index 1. A PostAction other than "delete" or
                    // "abuse" shows no menu.
                    if (postModel.Post.equals("")) {
                        if (postModel.PostAction.equalsIgnoreCase("delete")) {
                            DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int position, Object object, int pos) {
                                    if (pos == 0) {
                                        // A second dialog asks for confirmation before
                                        // deleteAbusePost is called with "delete".
                                        DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_delete_post),
                                                0, new OnItemClickAdapter() {
                                                    @Override
                                                    public void click(int position, Object object, int pos) {
                                                        deleteAbusePost(postModel, "delete");
                                                    }
                                                });
                                    }
                                }
                            }, mContext.getResources().getString(R.string.delete));

                        } else if (postModel.PostAction.equalsIgnoreCase("abuse")) {
                            DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int position, Object object, int pos) {
                                    if (pos == 0) {
                                        DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_report_post),
                                                0, new OnItemClickAdapter() {
                                                    @Override
                                                    public void click(int position, Object object, int pos) {
                                                        deleteAbusePost(postModel, "report");
                                                    }
                                                });
                                    }
                                }
                            }, mContext.getResources().getString(R.string.report_abuse));
                        }
                    } else {
                        if (postModel.PostAction.equalsIgnoreCase("delete")) {
                            DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int position, Object object, int pos) {
                                    if (pos == 0) {
                                        DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_delete_post),
                                                0, new OnItemClickAdapter() {
                                                    @Override
                                                    public void click(int position, Object object, int pos) {
                                                        deleteAbusePost(postModel, "delete");
                                                    }
                                                });
                                    }
                                    if (pos == 1) {
                                        // The second menu entry copies the post text to the
                                        // clipboard.
                                        UsableFunction.setClipboard(mContext, postModel.Post);
                                    }
                                }
                            }, mContext.getResources().getString(R.string.delete), mContext.getResources().getString(R.string.copy_to));

                        } else if (postModel.PostAction.equalsIgnoreCase("abuse")) {
                            DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int position, Object object, int pos) {
                                    if (pos == 0) {
                                        DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_report_post),
                                                0, new OnItemClickAdapter() {
                                                    @Override
                                                    public void click(int position, Object object, int pos) {
                                                        deleteAbusePost(postModel, "report");
                                                    }
                                                });
                                    }
                                    if (pos == 1) {
                                        UsableFunction.setClipboard(mContext, postModel.Post);
                                    }
                                }
                            }, mContext.getResources().getString(R.string.report_abuse), mContext.getResources().getString(R.string.copy_to));
                        }
                    }
                    break;
                case R.id.media_iv:
                    FileDataModel[] fileDataModels = (FileDataModel[]) object;
                    // A null or empty file array opens nothing. Otherwise each file URL goes to
                    // the image viewer in array order.
                    if (fileDataModels != null && fileDataModels.length > 0) {
                        ArrayList<String> mUrl = new ArrayList<>();
                        for (FileDataModel model : fileDataModels) {
                            mUrl.add(model.getFileUrl());
                        }
                        startActivity(SingleImageViewActivity.getIntent(mContext, mUrl, pos));
                    }
                    break;

            }

        }
    };

    /**
     * Sends one like request for a post in the background, with the model attached. On success,
     * the WallFeedModel the request returns is handed to the adapter's updateModel to refresh that
     * row.
     */
    public void likeUnlike(WallFeedModel mModel) {
        // Replaces the shared baseRequest field, the same field the feed request uses.
        baseRequest = new BaseRequest<>(mContext, this, BaseRequest.ServerUrlFor.Messenger, mModel);
        baseRequest.setRunInBackground(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String TAG, Object response) {
                if (response != null && response instanceof WallFeedModel) {
                    WallFeedModel mModel = (WallFeedModel) response;
                    mWallFeedAdapter.updateModel(mModel);
                }
            }

            @Override
            public void onFailure(int requestCode, String TAG, String error) {
                // Reverses the isLiked and TotalLikes values set by the click handler. Server
                // errors and network errors get the same reversal.
                if (mModel.isLiked.equals("1")) {
                    mModel.isLiked = "0";
                    mModel.TotalLikes -= 1;
                } else {
                    mModel.isLiked = "1";
                    mModel.TotalLikes += 1;
                }
                mWallFeedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNetworkFailure(int requestCode, String errorMsg) {
                if (mModel.isLiked.equals("1")) {
                    mModel.isLiked = "0";
                    mModel.TotalLikes -= 1;
                } else {
                    mModel.isLiked = "1";
                    mModel.TotalLikes += 1;
                }
                mWallFeedAdapter.notifyDataSetChanged();
            }
        });
        // The body has only the session key, PostID and StudentID, with no like or unlike flag, so
        // the same call is made in both directions.
        JsonObject jsonObject = Functions.getInstance().getJsonObject("sessionKey", sessionValues.getMessengerToken(),
                "PostID", mModel.PostID,
                "StudentID", studentId
        );
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_post_like));
    }

    /**
     * Type is compared to "Class Teacher" ignoring case. Any other type, including one that
     * differs in spacing, opens the co-teacher settings screen.
     */
    public void openSetting() {
        if (mClassListModel.Type.equalsIgnoreCase("Class Teacher")) {
            startActivity(ClassDetailActivity.getIntent(mContext, mClassListModel.ClassID, mClassListModel.ClassName));
        } else {
            startActivity(SettingCoteacherActivity.getIntent(mContext, mClassListModel.ClassID));
        }
    }

    /**
     * The action must be "delete" or "report". Any other value builds the request but never sends
     * it. The final local deleteRequest lets the callbacks read serverMessage from this request
     * even if the shared baseRequest field is replaced in the meantime.
     */
    public void deleteAbusePost(WallFeedModel mModel, String action) {
        final BaseRequest deleteRequest = new BaseRequest<>(mContext, this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest = deleteRequest;
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String TAG, Object response) {
                if (action.equalsIgnoreCase("delete")) {
                    Toast.makeText(mContext, deleteRequest.serverMessage, Toast.LENGTH_LONG).show();
                    // Only a delete removes the row from the adapter. A report just shows the
                    // server message.
                    mWallFeedAdapter.removeValues(mModel);
                } else {
                    Toast.makeText(mContext, deleteRequest.serverMessage, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onNetworkFailure(int requestCode, String errorMsg) {
                // Network and server errors are both shown in a dialog, and the list is left as it
                // was.
                DialogUtil.showDefault(mContext, errorMsg, 0);
            }

            @Override
            public void onFailure(int requestCode, String TAG, String error) {
                DialogUtil.showDefault(mContext, error, 0);
            }

        });
        JsonObject jsonObject = Functions.getInstance().getJsonObject("sessionKey", sessionValues.getMessengerToken(),
                "PostID", mModel.PostID,
                "Lang", Functions.getInstance().appLanguage(mContext)
        );
        if (action.equalsIgnoreCase("delete")) {
            baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_post_delete));
        } else if (action.equalsIgnoreCase("report")) {
            baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_post_abuse));
        }
    }

    public void getIntentAndSetData() {
        // Needs the bundle built by getInstance. Without arguments, getArguments returns null and
        // this line throws.
        mClassListModel = getArguments().getParcelable("model");
        studentId = getArguments().getString("studentId");
    }

    /**
     * The keys "model" and "studentId" must match the ones getIntentAndSetData reads.
     */
    public static GalleryFeedFragmentN getInstance(ClassListModel mModel, String studentId) {
        GalleryFeedFragmentN mWallFragmentNew = new GalleryFeedFragmentN();
        Bundle bundle = new Bundle();
        bundle.putParcelable("model", mModel);
        bundle.putString("studentId", studentId);
        mWallFragmentNew.setArguments(bundle);
        return mWallFragmentNew;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Empties the shared list and redraws, so the adapter shows no rows until the next page is
     * added.
     */
    public void clearList() {
        mainList.clear();
        mWallFeedAdapter.notifyDataSetChanged();
    }

    /**
     * An inner class, so the refresh listener can reset PageNumber and call callAPI_FeedList on
     * the fragment directly.
     */
    public class VHolder {
        private RecyclerView mRecyclerView;
        private RelativeLayout mBottomLoader;
        private RelativeLayout mBottomLoader2;
        private EmptyLayout mEmpLayout;
        private SwipeRefreshLayout mSwipeRefresh;

        public VHolder(View view, View.OnClickListener mClickListener) {
            mRecyclerView = view.findViewById(R.id.genric_rv);
            mBottomLoader = view.findViewById(R.id.bottom_loader);
            mBottomLoader2 = (RelativeLayout) view.findViewById(R.id.bottom_loader_page_next_rl);
            mEmpLayout = new EmptyLayout(getActivity(), view.findViewById(R.id.empty_layout));
            mSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.list_swipe_layout);
            mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    UsableFunction.Sound_Refresh(mContext);
                    // A refresh starts paging over from page 1. Existing rows are only cleared
                    // once the reply or failure arrives in callAPI_FeedList.
                    PageNumber = 1;
                    callAPI_FeedList(PageNumber);
                }
            });
            // Makes sure the spinner starts hidden, since the callbacks use isRefreshing to tell a
            // refresh from a normal page load.
            mSwipeRefresh.setRefreshing(false);
        }

    }

    /**
     * Only reply list results with RESULT_OK and non-null data are used. A missing ReplyCount
     * defaults to 0, and the count is matched to a row by the returned postId. Like list results
     * are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQ_CODE_REPLYLIST) && (resultCode == Activity.RESULT_OK)) {
            if (data != null) {
                int counts = data.getIntExtra("ReplyCount", 0);
                String postID = data.getStringExtra("postId");
                mWallFeedAdapter.updateReplyCount(counts, postID);

            }
        }
    }
}
