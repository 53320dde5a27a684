/*
 * Shows a paged feed of wall posts in a RecyclerView and lets the user act on each post.
 * onViewCreated sets up the views, reads the wall filters from the fragment arguments and requests
 * page 1. Each successful page is appended to mainList, handed to the adapter and advances
 * PageNumber, while the LoadMore scroll listener asks for the next page. Taps on a row go through
 * itemClickAdapter, which opens profile, detail, reply, like-list or image screens, toggles a
 * like, or offers delete, report and copy through dialogs. onActivityResult either patches a reply
 * count or reloads the feed from page 1.
 */
package com.UI;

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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Meldeto.FeedCommonAdapter;
import com.Mitarel.PostToDetailActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.InterFaces.OnLoadMoreListener;
import com.Models.FileDataModel;
import com.Models.SessionValues;
import com.Models.WallFeedModel;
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

/**
 * Must be built through getInstance, because getIntentAndSetData reads all five wall filters from
 * getArguments() without a null check.
 */
public class CommonWallFragment extends Fragment implements View.OnClickListener {
    private Context mContext;
    private BaseRequest baseRequest;
    private VHolder mVHolder;
    private View mMainView;
    /**
     * Wall filters taken from the arguments; WallType, ClassID, StudentID and TeacherID go into
     * every feed request body, and ClassName, ClassID, TeacherID and StudentID are passed on to
     * the profile, detail and reply screens.
     */
    private String WallType,ClassID,TeacherID,StudentID,ClassName;
    /**
     * Next page to request: reset to 1 on first load or reload, and incremented only after a page
     * arrives as a JSONArray.
     */
    private int PageNumber;
    private LoadMore mLoadMore;
    private FeedCommonAdapter mFeedCommonAdapter;
    /**
     * Every post loaded so far across all pages, in arrival order; the like toggle edits entries
     * by adapter position, so positions must match this list.
     */
    ArrayList<WallFeedModel> mainList;
    private SessionValues sessionValues;

    /**
     * Request codes matched in onActivityResult; a result for REQ_CODE_LIKELIST falls through the
     * switch unhandled.
     */
    final int REQ_CODE_CREATE_MESSAGE = 111,REQ_CODE_AWARD = 112,REQ_CODE_LIKELIST = 113,REQ_CODE_REPLYLIST = 114;


    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.class_wall_fragment_without_swipe, container, false);
        return mMainView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext must be set before initViews, since the adapter, SessionValues and every
        // BaseRequest are built with it.
        mContext = getActivity();
        initViews();
        // Arguments are read before the first request because the request body carries WallType,
        // ClassID, StudentID and TeacherID.
        getIntentAndSetData();
        PageNumber = 1;
        callAPI_FeedList(PageNumber);
    }




    /**
     * Empties the loaded posts and starts again at page 1; the adapter is not notified here and is
     * given the refilled list when page 1 arrives.
     */
    public void reFreshList() {
        if(mainList != null) {
            mainList.clear();
        }
        PageNumber = 1;
        callAPI_FeedList(PageNumber);
    }

    /**
     * Sends one feed-page request; the page number goes into the body as a string, so page 2 is
     * sent as "2".
     */
    public void callAPI_FeedList(int page) {
        // A fresh request per call; the local feedRequest is what onFailure and the posted
        // runnable use, while the shared baseRequest field is overwritten by later like, delete
        // and report calls.
        final BaseRequest feedRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest = feedRequest;
        // Page 1 shows the main loader and later pages show the bottom "next page" loader, so
        // paging does not cover the whole list.
        if(page == 1) {
            baseRequest.setLoaderView(mVHolder.mBottomLoader);
        }else{
            baseRequest.setLoaderView(mVHolder.mBottomLoader2);
        }
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int serverCode, String message, Object data) {
                // Only a JSONArray payload is treated as a page; any other payload leaves the list
                // and PageNumber unchanged, so the same page is asked for again on the next
                // load-more.
                if (data != null && data  instanceof JSONArray) {
                    JSONArray results = (JSONArray) data;
                    ArrayList<WallFeedModel> feedModelArrayList = baseRequest.getDataList(results, WallFeedModel.class);
                    // Pages are appended rather than replaced, so reFreshList and clearList must
                    // empty mainList before a reload to avoid duplicates.
                    mainList.addAll(feedModelArrayList);
                    mFeedCommonAdapter.setList(mainList);
                    if (!mainList.isEmpty()) {
                        mVHolder.mEmpLayout.showEmptyLayout(false);
                    }
                    // Re-enables scroll paging and moves to the next page: after page 1 succeeds
                    // PageNumber is 2, and the next onLoadMore requests page 2.
                    mLoadMore.setLoadingMore(true);
                    PageNumber++;
                }
            }

            @Override
            public void onFailure(int errorCode, String message, String exception) {
                // A ResponseCode of 501 in the raw response shows the no-feed message and turns
                // load-more off, so scrolling stops asking for pages; other failures change
                // nothing.
                if (feedRequest.getMainResponseInJSON() != null && feedRequest.getMainResponseInJSON().optInt("ResponseCode") == 501) {
                    mVHolder.mEmpLayout.setEmptyValues(getString(R.string.no_feed_available_now), "", 0);
                    mVHolder.mEmpLayout.showEmptyLayout(true);
                    mLoadMore.setLoadingMore(false);

                }
            }

            // A network failure shows the empty layout; a later page is asked for again on the
            // next scroll.
            @Override
            public void onNetworkFailure(int errorCode, String message) {
                mVHolder.mEmpLayout.setEmptyValues(getString(R.string.no_internet_connection_please___), "", 0);
                mVHolder.mEmpLayout.showEmptyLayout(true);
                // On page 1 load-more is left as it was; on later pages it is switched back on so
                // PageNumber, not yet incremented, is retried.
                if (page != 1) {
                    mLoadMore.setLoadingMore(true);
                }
            }
        });
        // Body pairs are key then value; the messenger token from SessionValues authenticates the
        // call and Lang carries the app language.
        final JsonObject jsonObject = Functions.getInstance().getJsonObject("sessionKey", sessionValues.getMessengerToken(),
                "WallType", WallType, "ClassID", ClassID, "StudentID", StudentID,
                "TeacherID", TeacherID, "Page",  ""+page,
                "Lang",Functions.getInstance().appLanguage(mContext));

        // The call is queued on the UI thread through the loader view's post, so it starts after
        // the current setup or click handling has finished.
        mVHolder.mBottomLoader.post(new Runnable() {
            @Override
            public void run() {
                feedRequest.callAPIPost(1, jsonObject, getString(R.string.api_get_wall));
            }
        });
    }

    /**
     * Builds the view holder, adapter, session values and LoadMore; it must run before any feed
     * request because those callbacks use all of them.
     */
    public void initViews() {
        this.mVHolder = new VHolder(mMainView, this);
        mFeedCommonAdapter = new FeedCommonAdapter(mContext,itemClickAdapter,mainList);
        mainList = new ArrayList<>();
        sessionValues = new SessionValues(mContext);
        mVHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mVHolder.mRecyclerView.setAdapter(mFeedCommonAdapter);
        // LoadMore watches the RecyclerView's scrolling and calls onLoadMore, which requests
        // whatever page PageNumber currently holds.
        mLoadMore = new LoadMore(mVHolder.mRecyclerView);
        mLoadMore.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                callAPI_FeedList(PageNumber);
            }
        });
    }



    /**
     * Handles taps inside a feed row: viewId is the tapped child view, object is the row's
     * WallFeedModel (the file array for media_iv), and pos is the position passed with the tap.
     */
    OnItemClickAdapter itemClickAdapter = new OnItemClickAdapter() {
        @Override
        public void click(int viewId, Object object, int pos) {
            switch (viewId) {
                case R.id.user_iv:
                    WallFeedModel model = (WallFeedModel) object;
                    if(model != null) {
                        // UserType "3" opens the student profile and "1" opens the teacher
                        // profile; any other type does nothing.
                        if (model.UserType.equals("3")) {
                            startActivity(StudentProfileViewActivity.getIntent(mContext,
                                    model.NameUserID, model.Name, model.ProfilePic,
                                    ClassName, ClassID, TeacherID, model.ProfileType));
                        }
                        else if(model.UserType.equals("1")){
                            String ProfileDetail = model.ProfileType;
                            // The teacher detail line joins type and subject, e.g. ProfileType
                            // "Teacher" with ProfileSubject "Math" gives "Teacher, Math"; an empty
                            // subject leaves just "Teacher".
                            if (!model.ProfileSubject.equals("")) {
                                ProfileDetail += ", " + model.ProfileSubject;
                            }
                            startActivity(TeacherProfileViewActivity.getIntent(mContext, model.Name, model.ProfilePic,
                                    model.NameUserID, ClassName,
                                    ClassID, ProfileDetail, StudentID, model.ParentMessage));
                        }
                    }
                    break;
                case R.id.second_user_tv:
                    WallFeedModel message = (WallFeedModel) object;
                    startActivity(PostToDetailActivity.getIntent(mContext, message.PostID,
                            ClassName, ClassID));
                    break;

                case R.id.replies_count_tv:
                    WallFeedModel model_rp = (WallFeedModel) object;
                    startActivityForResult(ReplyListActivity.getIntent(mContext, model_rp.PostID, StudentID), REQ_CODE_REPLYLIST);
                    break;
                case R.id.views_count_tv:
                    WallFeedModel model_view = (WallFeedModel) object;
                    // The viewer list opens only when there is at least one view; a count of 0
                    // ignores the tap.
                    if (model_view.TotalViews != 0) {
                        startActivityForResult(LikeListActivity.getIntent(mContext, model_view.PostID, "views"), REQ_CODE_LIKELIST);
                    }
                    break;
                case R.id.likes_ll:
                    final WallFeedModel message_like = (WallFeedModel) object;
                    // The server call is sent first, then the row is flipped locally: isLiked "0"
                    // becomes "1" with TotalLikes + 1, and any other value becomes "0" with
                    // TotalLikes - 1.
                    likeUnlike(message_like);
                    if(message_like.isLiked.equals("0")){
                        mainList.get(pos).TotalLikes++;
                        mainList.get(pos).isLiked = "1";
                    }else {
                        mainList.get(pos).TotalLikes--;
                        mainList.get(pos).isLiked = "0";
                    }
                    // The redraw waits 600 ms on the main thread before refreshing the whole list,
                    // so the new like state appears after that delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mFeedCommonAdapter.notifyDataSetChanged();
                        }
                    },600);
                    break;
                case R.id.likes_count_tv:
                    final WallFeedModel model_likes = (WallFeedModel) object;
                    // Like list opens only for a nonzero like count, same rule as views.
                    if (model_likes.TotalLikes != 0) {
                        startActivityForResult(LikeListActivity.getIntent(mContext, model_likes.PostID, "like"), REQ_CODE_LIKELIST);
                    }
                    break;
                case R.id.media_iv:
                    // Collects each file's URL in array order and opens the image viewer at pos;
                    // an empty or null array opens nothing.
                    FileDataModel[] imageArray = (FileDataModel[]) object;
                    if(imageArray != null && imageArray.length > 0) {
                        ArrayList<String> imageList = new ArrayList<>();
                        for (FileDataModel model1 : imageArray) {
                            imageList.add(model1.getFileUrl());
                        }
                        startActivity(SingleImageViewActivity.getIntent(mContext, imageList, pos));
                    }

                    break;
                case R.id.replies_ll:
                    WallFeedModel model_replies = (WallFeedModel) object;
                    startActivityForResult(ReplyListActivity.getIntent(mContext, model_replies.PostID, StudentID), REQ_CODE_REPLYLIST);
                    break;
                case R.id.menu_option_ib:
                    final WallFeedModel message_menu = (WallFeedModel) object;
                    // With empty post text only one option is shown (delete or report, by
                    // PostAction); with text a second option, index 1, copies the text to the
                    // clipboard.
                    if (message_menu.Post.equals("")) {
                        if (message_menu.PostAction.equalsIgnoreCase("delete")) {
                            DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int viewId, Object object, int pos) {
                                    // Option 0 needs a second confirmation dialog before the
                                    // request is sent.
                                    if (pos == 0) {
                                        DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_delete_post), 0, new OnItemClickAdapter() {
                                            @Override
                                            public void click(int viewId, Object object, int pos) {
                                                deleteAbusePost(message_menu, "delete");
                                            }
                                        });
                                    }
                                }
                            }, mContext.getResources().getString(R.string.delete));
                        }else if(message_menu.PostAction.equalsIgnoreCase("abuse")){
                            DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int viewId, Object object, int pos) {
                                    if (pos == 0) {
                                        DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_report_post), 0, new OnItemClickAdapter() {
                                            @Override
                                            public void click(int viewId, Object object, int pos) {
                                                deleteAbusePost(message_menu, "report");
                                            }
                                        });
                                    }
                                }
                            }, mContext.getResources().getString(R.string.report_abuse));
                        }
                    } else {
                        if(message_menu.PostAction.equalsIgnoreCase("delete")) {
                            DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int viewId, Object object, int pos) {
                                    if (pos == 0) {
                                        DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_delete_post), 0, new OnItemClickAdapter() {
                                            @Override
                                            public void click(int viewId, Object object, int pos) {
                                                deleteAbusePost(message_menu, "delete");
                                            }
                                        });
                                    }
                                    // Option 1 exists only in the list that has the copy entry.
                                    if (pos == 1) {
                                        UsableFunction.setClipboard(mContext, message_menu.Post);
                                    }
                                }
                            }, mContext.getResources().getString(R.string.delete), mContext.getResources().getString(R.string.copy_to));
                        }else if(message_menu.PostAction.equalsIgnoreCase("abuse")){
                            DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int viewId, Object object, int pos) {
                                    if (pos == 0) {
                                        DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_report_post), 0, new OnItemClickAdapter() {
                                            @Override
                                            public void click(int viewId, Object object, int pos) {
                                                deleteAbusePost(message_menu, "report");
                                            }
                                        });
                                    }
                                    if (pos == 1) {
                                        UsableFunction.setClipboard(mContext, message_menu.Post);
                                    }
                                }
                            }, mContext.getResources().getString(R.string.report_abuse), mContext.getResources().getString(R.string.copy_to));
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Posts a like/unlike for one post in the background; the model passed to BaseRequest and the
     * PostID identify it, and the server does not receive the new state.
     */
    public void likeUnlike(final WallFeedModel message){
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Messenger, message);
        baseRequest.setRunInBackground(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int serverCode, String message, Object data) {
                if (data != null && data instanceof WallFeedModel) {
                    WallFeedModel model = (WallFeedModel) data;
                    // A WallFeedModel reply is handed to the adapter's updateModel, which may
                    // override the local toggle; on failure or no network the local toggle simply
                    // stays.
                    mFeedCommonAdapter.updateModel(model);
                }
            }

            @Override
            public void onFailure(int errorCode, String message, String exception) {

            }

            @Override
            public void onNetworkFailure(int errorCode, String message) {

            }
        });
        JsonObject jsonObject = Functions.getInstance().getJsonObject("sessionKey", sessionValues.getMessengerToken(),
                "PostID", message.PostID,
                "StudentID", StudentID);

        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_post_like));
    }

    /**
     * Sends a delete or report request for one post after the user confirmed it in the menu
     * dialogs.
     */
    public void deleteAbusePost(final WallFeedModel Wallmodel, final String action) {
        final BaseRequest postRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest = postRequest;
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int serverCode, String message, Object data) {
                // Both actions toast the server message, but only a delete removes the post from
                // the adapter; a reported post stays in the list.
                if (action.equalsIgnoreCase("delete")) {
                    Toast.makeText(mContext, postRequest.serverMessage, Toast.LENGTH_LONG).show();
                    mFeedCommonAdapter.removeValues(Wallmodel);
                } else {
                    Toast.makeText(mContext, postRequest.serverMessage, Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(int errorCode, String message, String exception) {
                DialogUtil.showDefault(mContext, exception, 0);
            }

            @Override
            public void onNetworkFailure(int errorCode, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }
        });
        JsonObject jsonObject = Functions.getInstance().getJsonObject("sessionKey", sessionValues.getMessengerToken(),
                "PostID", Wallmodel.PostID, "Lang",Functions.getInstance().appLanguage(mContext));
        // The action string picks the endpoint; a value other than "delete" or "report" builds the
        // body but sends nothing.
        if (action.equalsIgnoreCase("delete")) {
            baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_post_delete));
        } else if (action.equalsIgnoreCase("report")) {
            baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_post_abuse));
        }
    }

    /**
     * Copies the wall filters from the arguments into fields; a missing key leaves that field
     * null, and null is then sent in the request body.
     */
    public void getIntentAndSetData() {
            WallType = getArguments().getString("WallType");
            ClassID = getArguments().getString("ClassID");
            StudentID = getArguments().getString("StudentID");
            TeacherID = getArguments().getString("TeacherID");
            ClassName = getArguments().getString("ClassName");
    }

    /**
     * Stores the filters in the arguments Bundle, which Android keeps when it recreates the
     * fragment, so the same wall is reloaded afterwards.
     */
    public static CommonWallFragment getInstance(String WallType, String ClassID, String StudentID, String TeacherID,String ClassName) {
        CommonWallFragment commonWallFragment = new CommonWallFragment();
        Bundle bundle = new Bundle();
        bundle.putString("WallType",WallType);
        bundle.putString("ClassID",ClassID);
        bundle.putString("ClassName",ClassName);
        bundle.putString("StudentID",StudentID);
        bundle.putString("TeacherID",TeacherID);
        commonWallFragment.setArguments(bundle);
        return commonWallFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Unlike reFreshList, this tells the adapter right away, so the list is blank while page 1
     * reloads.
     */
    public void clearList() {
        mainList.clear();
        mFeedCommonAdapter.notifyDataSetChanged();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Create-message and award results reload everything from page 1; a reply-list result only
        // updates the count on the matching post; any other request code or a non-OK result is
        // ignored.
        switch (requestCode){
            case REQ_CODE_CREATE_MESSAGE:
                if(resultCode == Activity.RESULT_OK){
                    PageNumber = 1;
                    clearList();
                    callAPI_FeedList(PageNumber);
                }
                break;
            case REQ_CODE_REPLYLIST:
                if (resultCode == Activity.RESULT_OK) {
                    if(data!= null) {
                        // Without a "ReplyCount" extra the count is set to 0 for the post named by
                        // "postId".
                        int relpyCount = data.getIntExtra("ReplyCount", 0);
                        String postId = data.getStringExtra("postId");
                        mFeedCommonAdapter.updateReplyCount(relpyCount, postId);
                    }
                }
                break;
            case REQ_CODE_AWARD:
                if(resultCode == Activity.RESULT_OK){
                    PageNumber = 1;
                    clearList();
                    callAPI_FeedList(PageNumber);
                }
                break;

        }
    }







    /**
     * Holds the inflated list, the two loaders and the empty-state view; the first page uses
     * mBottomLoader and later pages use mBottomLoader2.
     */
    public class VHolder {
        private RecyclerView mRecyclerView;
        private RelativeLayout mBottomLoader,mBottomLoader2;
        private EmptyLayout mEmpLayout;

        public VHolder(View mainView, View.OnClickListener listener) {
            mRecyclerView = (RecyclerView) mainView.findViewById(R.id.genric_rv);
            mBottomLoader = (RelativeLayout) mainView.findViewById(R.id.bottom_loader);
            mBottomLoader2 = (RelativeLayout) mainView.findViewById(R.id.bottom_loader_page_next_rl);
            // EmptyLayout wraps the empty_layout view and shows the no-feed and no-internet
            // messages set by the feed callbacks.
            mEmpLayout = new EmptyLayout(getActivity(), mainView.findViewById(R.id.empty_layout));
        }
    }   
}
