/*
 * Shows one class's wall feed as a paged list. Rows come from the server, and the fragment also
 * handles pull-to-refresh, load-more, liking, replies, deleting or reporting posts, and changing
 * the class icon. onViewCreated runs initViews, which builds the views, the adapter and the
 * placeholder row, then getIntentAndSetData, which reads the class and student from the arguments,
 * then requests page 1. Row clicks arrive in itemClickAdapter, which either opens another screen
 * or calls one of the API methods. Those methods share mainList, PageNumber and the baseRequest
 * field, and each call replaces that field with a new request. Results from the screens it opens
 * come back through onActivityResult, and picked images come back through onSingleImageSelected.
 */
package com.DaldaRio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Meldeto.WallFeedAdapter;
import com.Mitarel.ClassDetailActivity;
import com.Mitarel.CreateMessageActivity;
import com.Mitarel.PostToDetailActivity;
import com.ConfigApp;
import com.WelbeNo.DefaultImagesLibraryActivity;
import com.Dramenia.FeedbacksMainActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.InterFaces.OnLoadMoreListener;
import com.Models.ClassListModel;
import com.Models.DefaultImageModel;
import com.Models.FileDataModel;
import com.Models.SessionValues;
import com.Models.WallFeedModel;
import com.UI.LikeListActivity;
import com.UI.ReplyListActivity;
import com.UI.SettingCoteacherActivity;
import com.UI.SingleImageViewActivity;
import com.UI.StudentProfileViewActivity;
import com.UI.TeacherProfileViewActivity;
import com.Utility.DialogUtil;
import com.Utility.EmptyLayout;
import com.Utility.LoadMore;
import com.Utility.MediaPickerFragment;
import com.Utility.SoundService;
import com.Utility.UsableFunction;
import com.ralberel.R;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import nl.dionsegijn.konfetti.KonfettiView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends MediaPickerFragment, so camera and gallery picks started with PickMedia come back
 * through onSingleImageSelected, onMediaPickCanceled and onVideoCaptured.
 */
public class ClassWallFragment extends MediaPickerFragment implements View.OnClickListener {

    private Context mContext;
    private View mMainView;
    private VHolder mVHolder;
    /**
     * Read from the arguments in getIntentAndSetData and null until then. Most click handlers and
     * API methods dereference it, so they assume the fragment was built through getInstance with a
     * model.
     */
    private ClassListModel mClassListModel;
    /**
     * Holds the most recently created request. callAPI_FeedList, likeUnlike, deleteAbusePost and
     * call_API_updateClassIcon each overwrite it.
     */
    private BaseRequest baseRequest;
    private WallFeedAdapter mWallFeedAdapter;
    /**
     * Index 0 is always a blank WallFeedModel placeholder, and server rows follow it. The pos
     * values the adapter reports are used directly as indexes into this list.
     */
    ArrayList<WallFeedModel> mainList;
    /**
     * The next page to ask for. It is reset to 1 for a refresh or a reload, and raised by one
     * after each successful response that holds a JSONArray.
     */
    private int PageNumber;
    private SessionValues mSessionParam;
    /**
     * Request codes for onActivityResult. The default-image library uses the literal 10 instead of
     * one of these.
     */
    final int REQ_CODE_CREATE_MESSAGE = 111;
    final int REQ_CODE_AWARD = 112;
    final int REQ_CODE_LIKELIST = 113;
    final int REQ_CODE_REPLYLIST = 114;
    /**
     * Sound-service intent with extra Sound set to 3, built in initViews and handed to the
     * confetti animation.
     */
    Intent svc;
    private LoadMore mLoadMore;
    /**
     * Receives every row click from WallFeedAdapter. viewId picks the action and object is the
     * row's model, except for media_iv, where it is a FileDataModel array. For most cases pos is
     * the row index; for media_iv it is forwarded as the image index to open first.
     */
    OnItemClickAdapter itemClickAdapter = new OnItemClickAdapter() {
        @Override
        public void click(int viewId, Object object, final int pos) {
            switch (viewId) {
                // second_user_tv and views_count_tv do the same thing: they open the post detail
                // screen for the row's PostID within this class.
                case R.id.second_user_tv:
                    WallFeedModel model = (WallFeedModel) object;
                    startActivity(PostToDetailActivity.getIntent(mContext, model.PostID, mClassListModel.ClassName, mClassListModel.ClassID));
                    break;
                case R.id.views_count_tv:
                    WallFeedModel model14 = (WallFeedModel) object;
                    startActivity(PostToDetailActivity.getIntent(mContext, model14.PostID, mClassListModel.ClassName, mClassListModel.ClassID));
                    break;
                case R.id.award_feedback_btn:
                    // Starts the feedback screen with an empty student list and mode "Add". A
                    // RESULT_OK reply reloads the feed from page 1 in onActivityResult.
                    startActivityForResult(FeedbacksMainActivity.getIntent(mContext, mClassListModel.ClassID, new ArrayList<String>(), "Add"), REQ_CODE_AWARD);
                    break;
                case R.id.feedback_ll:
                    // Plays only the confetti animation with the sound intent. No request is sent.
                    Functions.getInstance().showKonfetti(mVHolder.konfettiView, mContext, svc);
                    break;
                case R.id.media_iv:
                    FileDataModel models[] = (FileDataModel[]) object;
                    // A null or empty array is ignored. Otherwise every file URL is collected in
                    // array order, so pos lines up with the tapped image.
                    if (models != null && models.length > 0) {
                        ArrayList<String> mediaList = new ArrayList<>();
                        for (FileDataModel model1 : models) {
                            mediaList.add(model1.getFileUrl());
                        }
                        startActivity(SingleImageViewActivity.getIntent(mContext, mediaList, pos));
                    }
                    break;
                case R.id.replies_ll:
                    WallFeedModel model2 = (WallFeedModel) object;
                    // The reply list reports the new reply count back through REQ_CODE_REPLYLIST.
                    // replies_count_tv below does the same.
                    startActivityForResult(ReplyListActivity.getIntent(mContext, model2.PostID, studentId), REQ_CODE_REPLYLIST);
                    break;
                case R.id.replies_count_tv:
                    WallFeedModel model15 = (WallFeedModel) object;
                    startActivityForResult(ReplyListActivity.getIntent(mContext, model15.PostID, studentId), REQ_CODE_REPLYLIST);
                    break;
                case R.id.likes_ll:
                    WallFeedModel model3 = (WallFeedModel) object;
                    // The request goes out first and the row is then changed at once, without
                    // waiting for the server. For example, isLiked "0" with TotalLikes 4 becomes
                    // "1" with 5. If the request fails, likeUnlike's failure callbacks flip the
                    // flag and count back on the model it was given.
                    likeUnlike(model3);
                    if (model3.isLiked.equals("0")) {
                        mainList.get(pos).TotalLikes = mainList.get(pos).TotalLikes + 1;
                        mainList.get(pos).isLiked = "1";
                    } else {
                        mainList.get(pos).TotalLikes = mainList.get(pos).TotalLikes - 1;
                        mainList.get(pos).isLiked = "0";
                    }
                    // The redraw of the whole list is deferred by 600 ms. The Handler is created
                    // on the thread that delivered the click.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mWallFeedAdapter.notifyDataSetChanged();
                        }
                    }, 600);
                    break;
                case R.id.likes_count_tv:
                    WallFeedModel model4 = (WallFeedModel) object;
                    // The likers list opens only when the post has at least one like.
                    if (model4.TotalLikes != 0) {
                        startActivityForResult(LikeListActivity.getIntent(mContext, model4.PostID, "like"), REQ_CODE_LIKELIST);
                    }
                    break;
                case R.id.post_message_btn:
                    ArrayList<String> teacherNames = new ArrayList<>();
                    ArrayList<String> teacherIds = new ArrayList<>();
                    // Opens message composition for this class with empty teacher lists and an
                    // empty string argument. A RESULT_OK reply reloads the feed from page 1.
                    startActivityForResult(CreateMessageActivity.getIntent(mContext, teacherIds, teacherNames, mClassListModel.ClassName, mClassListModel.ClassID, "", true), REQ_CODE_CREATE_MESSAGE);
                    break;
                case R.id.user_iv:
                    WallFeedModel model9 = (WallFeedModel) object;
                    if (model9 != null) {
                        // UserType "3" opens a student profile and "1" opens a teacher profile.
                        // Any other value does nothing.
                        if (model9.UserType.equals("3")) {
                            startActivity(StudentProfileViewActivity.getIntent(mContext, model9.NameUserID, model9.Name, model9.ProfilePic, mClassListModel.ClassName, mClassListModel.ClassID, model9.teacher_id, model9.ProfileType));
                        } else if (model9.UserType.equals("1")) {
                            String title = model9.ProfileType;
                            // The teacher screen's title is the profile type, plus the subject
                            // when there is one. For example, type "Teacher" with subject "Math"
                            // gives "Teacher, Math", and an empty subject leaves just "Teacher".
                            if (!model9.ProfileSubject.equals("")) {
                                title = model9.ProfileType + ", " + model9.ProfileSubject;
                            }
                            startActivity(TeacherProfileViewActivity.getIntent(mContext, model9.Name, model9.ProfilePic, model9.NameUserID, mClassListModel.ClassName, mClassListModel.ClassID, title, studentId, model9.ParentMessage));
                        }
                    }
                    break;
                case R.id.user_iv_main:
                    // The four strings map to ids 0 to 3 in order: view the icon, pick a default,
                    // use the camera, or use the gallery. Id 1 returns through request code 10,
                    // and ids 2 and 3 return cropped images through onSingleImageSelected.
                    DialogUtil.showListSelection(mContext, R.string.profile_picture, new OnItemClickAdapter() {
                        @Override
                        public void click(int id, Object item, int position) {
                            switch (id) {
                                case 0:
                                    startActivity(SingleImageViewActivity.getIntent(mContext, mClassListModel.ClassIcon));
                                    break;
                                case 1:
                                    startActivityForResult(DefaultImagesLibraryActivity.getIntent(mContext, DefaultImagesLibraryActivity.TYPE_Class), 10);
                                    break;
                                case 2:
                                    PickMedia(MediaPickerFragment.MediaPicker.CameraWithCropper, CropType.Rectangle);
                                    break;
                                case 3:
                                    PickMedia(MediaPickerFragment.MediaPicker.GelleryWithCropper, CropType.Rectangle);
                                    break;
                            }
                        }
                    }, mContext.getResources().getString(R.string.view_profile_picture), mContext.getResources().getString(R.string.select_from_defaults), mContext.getResources().getString(R.string.click_from_camera), mContext.getResources().getString(R.string.upload_from_gallery));
                    break;

                case R.id.menu_option_ib:
                    WallFeedModel model10 = (WallFeedModel) object;
                    // When the post has no text, the menu has a single entry. When it has text, a
                    // copy entry is added at position 1. PostAction picks delete or report, and
                    // any other value shows no menu.
                    if (model10.Post.equals("")) {
                        if (model10.PostAction.equalsIgnoreCase("delete")) {
                            DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int id, Object item, int position) {
                                    if (position == 0) {
                                        // Choosing delete only opens a confirmation dialog.
                                        // deleteAbusePost runs from that dialog's callback.
                                        DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_delete_post), 0, new OnItemClickAdapter() {
                                                    @Override
                                                    public void click(int id, Object item, int position) {
                                                        deleteAbusePost(model10, "delete");
                                                    }
                                                }
                                        );
                                    }
                                }
                            }, mContext.getResources().getString(R.string.delete));
                        } else if (model10.PostAction.equalsIgnoreCase("abuse")) {
                            DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int id, Object item, int position) {
                                    if (position == 0) {
                                        DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_report_post), 0, new OnItemClickAdapter() {
                                                    @Override
                                                    public void click(int id, Object item, int position) {
                                                        deleteAbusePost(model10, "report");
                                                    }
                                                }
                                        );
                                    }
                                }
                            }, mContext.getResources().getString(R.string.report_abuse));
                        }
                    } else {
                        if (model10.PostAction.equalsIgnoreCase("delete")) {
                            DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int id, Object item, int position) {
                                    if (position == 0) {
                                        DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_delete_post), 0, new OnItemClickAdapter() {
                                                    @Override
                                                    public void click(int id, Object item, int position) {
                                                        deleteAbusePost(model10, "delete");
                                                    }
                                                }
                                        );
                                    }
                                    // Copies the post text to the clipboard with no request.
                                    if (position == 1) {
                                        UsableFunction.setClipboard(mContext, model10.Post);
                                    }
                                }
                            }, mContext.getResources().getString(R.string.delete), mContext.getResources().getString(R.string.copy_to));
                        } else if (model10.PostAction.equalsIgnoreCase("abuse")) {
                            DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int id, Object item, int position) {
                                    if (position == 0) {
                                        DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_report_post), 0, new OnItemClickAdapter() {
                                                    @Override
                                                    public void click(int id, Object item, int position) {
                                                        deleteAbusePost(model10, "report");
                                                    }
                                                }
                                        );
                                    }
                                    if (position == 1) {
                                        UsableFunction.setClipboard(mContext, model10.Post);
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
     * Student ID from the arguments. It is sent with like requests and passed to the reply list
     * and teacher profile screens. It stays "" until getIntentAndSetData runs.
     */
    String studentId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.class_wall_fragment_with_swipe, container, false);
        return mMainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters. initViews needs mContext and mMainView and creates the adapter that
        // getIntentAndSetData updates. The first page is requested only after both have run.
        mContext = getActivity();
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
     * Holds the views found in the inflated layout and wires pull-to-refresh.
     */
    public class VHolder {
        private RecyclerView mRecyclerView;
        private RelativeLayout mBottomLoader;
        private RelativeLayout mBottomLoader2;
        private EmptyLayout mEmpLayout;
        private SwipeRefreshLayout mSwipeRefresh;
        private KonfettiView konfettiView;

        public VHolder(View v, View.OnClickListener clickListener) {
            konfettiView = v.findViewById(R.id.konfettiView);
            mRecyclerView = v.findViewById(R.id.genric_rv);
            mBottomLoader = v.findViewById(R.id.bottom_loader);
            mBottomLoader2 = v.findViewById(R.id.bottom_loader_page_next_rl);
            mEmpLayout = new EmptyLayout(getActivity(), v.findViewById(R.id.empty_layout));
            mSwipeRefresh = v.findViewById(R.id.list_swipe_layout);
            // A refresh only resets PageNumber and requests page 1. The old rows are cleared in
            // the request callbacks while isRefreshing is still true, so they stay on screen until
            // an answer arrives.
            mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    UsableFunction.Sound_Refresh(mContext);
                    PageNumber = 1;
                    callAPI_FeedList(PageNumber);
                }
            });
            mSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Requests one page of the class wall and appends it to mainList. The page number is sent as a
     * string, and the outcome also decides whether load-more stays enabled.
     */
    public void callAPI_FeedList(final int pagenumber) {
        mVHolder.mEmpLayout.showEmptyLayout(false);
        // Load-more is switched off while a request is in flight so scrolling cannot fire a second
        // request for the same page. Only a full page, or a network failure on a later page,
        // switches it back on.
        mLoadMore.setLoadingMore(false);
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setCacheEnabled(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int tag, String msg, Object object) {
                // Clearing here, after a refresh, is what swaps the old rows for the new page.
                // clearList keeps the placeholder, so the new rows are appended after it.
                if (mVHolder.mSwipeRefresh.isRefreshing()) {
                    mVHolder.mSwipeRefresh.setRefreshing(false);
                    clearList();
                }
                // A success whose object is not a JSONArray leaves mainList, load-more and
                // PageNumber unchanged.
                if (object != null && object instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) object;
                    ArrayList<WallFeedModel> list = baseRequest.getDataList(jsonArray, WallFeedModel.class);
                    mainList.addAll(list);
                    mWallFeedAdapter.setList(mainList);
                    // A page shorter than ConfigApp.PAGE_LIMIT_SERVER is taken as the last one.
                    // For example, with a limit of 10, 7 rows turn load-more off, and a toast
                    // appears unless this was page 1. Exactly 10 rows keep it on for the next
                    // page.
                    if (list.size() < ConfigApp.PAGE_LIMIT_SERVER) {
                        mLoadMore.setLoadingMore(false);
                        if (pagenumber != 1) {
                            Toast.makeText(mContext, getString(R.string.no_more_record), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        mLoadMore.setLoadingMore(true);
                    }
                    // After page 1 loads, PageNumber becomes 2, so the next load-more asks for
                    // page 2.
                    PageNumber++;
                }
            }

            @Override
            public void onFailure(int tag, String msg, String msg_code) {
                if (mVHolder.mSwipeRefresh.isRefreshing()) {
                    mVHolder.mSwipeRefresh.setRefreshing(false);
                    clearList();
                }
                // A count of one is treated as only the placeholder row being left, which shows
                // the empty-wall layout.
                if (mWallFeedAdapter.getItemCount() == 1) {
                    mVHolder.mEmpLayout.setEmptyValues(getString(R.string.empty_wall_class), "", R.drawable.img_empty_wall);
                    mVHolder.mEmpLayout.showEmptyLayout(true);
                }
                mLoadMore.setLoadingMore(false);
            }

            @Override
            public void onNetworkFailure(int tag, String message) {
                if (mVHolder.mSwipeRefresh.isRefreshing()) {
                    mVHolder.mSwipeRefresh.setRefreshing(false);
                    clearList();
                }
                // PageNumber was not raised, so turning load-more back on lets the next scroll
                // retry the same page. After a network failure on page 1, load-more stays off.
                if (pagenumber != 1) {
                    mLoadMore.setLoadingMore(true);
                }
            }
        });
        JsonObject postParam = Functions.getInstance().getJsonObject("sessionKey", mSessionParam.getMessengerToken(),
                "WallType", "class", "ClassID", mClassListModel.ClassID, "StudentID", "", "TeacherID", "",
                "Page", "" + pagenumber, "Lang", Functions.getInstance().appLanguage(mContext));

        // Both branches call the same endpoint with tag 1. Page 1 shows mBottomLoader and later
        // pages show mBottomLoader2.
        if (pagenumber == 1) {
            baseRequest.setLoaderView(mVHolder.mBottomLoader);
            baseRequest.callAPIPost(1, postParam, getString(R.string.api_get_wall));
        } else {
            baseRequest.setLoaderView(mVHolder.mBottomLoader2);
            baseRequest.callAPIPost(1, postParam, getString(R.string.api_get_wall));
        }
    }

    /**
     * Builds the views, the list, the adapter and the scroll helpers. It must run before any
     * request, because the callbacks use mVHolder, mLoadMore and mWallFeedAdapter.
     */
    public void initViews() {
        mVHolder = new VHolder(mMainView, this);
        svc = new Intent(mContext, SoundService.class);
        svc.putExtra("Sound", 3);
        mainList = new ArrayList<>();
        // The placeholder row at index 0, which clearList restores.
        mainList.add(new WallFeedModel());
        // The adapter gets mainList with its placeholder row here, and again through setList
        // once the first page arrives.
        mWallFeedAdapter = new WallFeedAdapter(mContext, itemClickAdapter, mainList);
        mSessionParam = new SessionValues(mContext);
        mVHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mVHolder.mRecyclerView.setAdapter(mWallFeedAdapter);
        // LoadMore calls back with whatever PageNumber holds at that moment. That is why
        // callAPI_FeedList raises PageNumber only after a success.
        mLoadMore = new LoadMore(mVHolder.mRecyclerView);
        mLoadMore.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                callAPI_FeedList(PageNumber);
            }
        });
        mVHolder.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh only when the list is scrolled to its top
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                mVHolder.mSwipeRefresh.setEnabled(topRowVerticalPosition >= 0);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

        });


    }

    /**
     * Sends a like or unlike for one post in the background, handing the model to BaseRequest. A
     * WallFeedModel returned on success replaces the matching row through adapter.updateModel.
     */
    public void likeUnlike(final WallFeedModel model) {
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Messenger, model);
        baseRequest.setRunInBackground(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int tag, String msg, Object object) {
                if (object != null && object instanceof WallFeedModel) {
                    WallFeedModel modelResult = (WallFeedModel) object;
                    mWallFeedAdapter.updateModel(modelResult);
                }
            }

            @Override
            public void onFailure(int tag, String msg, String msg_code) {
                // Undoes the isLiked flip and like count change made in the click handler when the
                // request fails.
                if (model.isLiked.equals("1")) {
                    model.isLiked = "0";
                    model.TotalLikes = model.TotalLikes - 1;
                } else {
                    model.isLiked = "1";
                    model.TotalLikes = model.TotalLikes + 1;
                }
                mWallFeedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNetworkFailure(int tag, String message) {
                // A network failure undoes the change the same way onFailure does.
                if (model.isLiked.equals("1")) {
                    model.isLiked = "0";
                    model.TotalLikes = model.TotalLikes - 1;
                } else {
                    model.isLiked = "1";
                    model.TotalLikes = model.TotalLikes + 1;
                }
                mWallFeedAdapter.notifyDataSetChanged();
            }
        });

        // The body carries the session key, the post ID and the studentId field.
        JsonObject jsonObject = Functions.getInstance().getJsonObject("sessionKey", mSessionParam.getMessengerToken(),
                "PostID", model.PostID, "StudentID", studentId);

        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_post_like));
    }


    /**
     * Opens class settings. Types "Class Teacher" and "Co-Ordinator", matched ignoring case, get
     * ClassDetailActivity, and every other type gets the co-teacher settings screen.
     */
    public void openSetting() {
        if (mClassListModel.Type.equalsIgnoreCase("Class Teacher") || mClassListModel.Type.equalsIgnoreCase("Co-Ordinator")) {
            startActivity(ClassDetailActivity.getIntent(mContext, mClassListModel.ClassID, mClassListModel.ClassName));
        } else {
            startActivity(SettingCoteacherActivity.getIntent(mContext, mClassListModel.ClassID));
        }
    }


    /**
     * Returns the default display's height in pixels, read through Display.getSize.
     */
    public int getHeight(Activity main) {
        Display display = main.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    /**
     * Deletes or reports one post. The local request is captured so that serverMessage is read
     * from this same request, even if a later call has replaced baseRequest. An action other than
     * "delete" or "report" sets the listener but sends nothing.
     */
    public void deleteAbusePost(final WallFeedModel model, final String action) {
        final BaseRequest request = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest = request;
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int tag, String msg, Object JsonObject) {
                if (action.equalsIgnoreCase("delete")) {
                    Toast.makeText(mContext, request.serverMessage, Toast.LENGTH_LONG).show();
                    // Only a successful delete removes the row from the adapter. A report just
                    // shows the server's message.
                    mWallFeedAdapter.removeValues(model);
                } else {
                    Toast.makeText(mContext, request.serverMessage, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int tag, String msg, String msg_code) {
                // Request failures show msg_code in a dialog, and network failures show the
                // message text.
                DialogUtil.showDefault(mContext, msg_code, 0);
            }

            @Override
            public void onNetworkFailure(int tag, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }
        });
        JsonObject postParam = Functions.getInstance().getJsonObject("sessionKey", mSessionParam.getMessengerToken(),
                "PostID", model.PostID, "Lang", Functions.getInstance().appLanguage(mContext));

        if (action.equalsIgnoreCase("delete")) {
            baseRequest.callAPIPost(1, postParam, getString(R.string.api_post_delete));
        } else if (action.equalsIgnoreCase("report")) {
            baseRequest.callAPIPost(1, postParam, getString(R.string.api_post_abuse));
        }
    }

    /**
     * Needs arguments set by getInstance, since getArguments is dereferenced here. If the model is
     * null, the adapter is left without a class model.
     */
    public void getIntentAndSetData() {
        mClassListModel = getArguments().getParcelable("model");
        studentId = getArguments().getString("studentId");
        if (mClassListModel != null) {
            mWallFeedAdapter.setClassListModel(mClassListModel);
            mWallFeedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Factory method that stores the class model under "model" and the student ID under
     * "studentId", the keys getIntentAndSetData reads back.
     */
    public static ClassWallFragment getInstance(ClassListModel model, String studentId) {
        ClassWallFragment fragment = new ClassWallFragment();
        Bundle args = new Bundle();
        args.putParcelable("model", model);
        args.putString("studentId", studentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Reads the clicked view's ID and takes no action.
        v.getId();
    }


    public void scrollToTop() {
        // The null checks let callers use this before the view exists or after it is gone.
        if (mVHolder != null && mVHolder.mRecyclerView != null) {
            mVHolder.mRecyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Resets mainList to just the placeholder row and redraws, keeping the rule that index 0 is
     * always the blank row.
     */
    public void clearList() {
        mainList.clear();
        mainList.add(new WallFeedModel());
        mWallFeedAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSingleImageSelected(int requestCode, File imageFile,
                                         String PhotoPath, Bitmap bitmap, String imageMode) {
        // Uploads only when a bitmap came back. The file path is sent and PhotoName is left empty.
        if (bitmap != null) {
            call_API_updateClassIcon(PhotoPath, mClassListModel.ClassID, "");
        }
    }

    /**
     * Reloads after a post or award, patches the reply count after the reply list, and sets a
     * chosen default icon. Likes-list results and results with other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_CREATE_MESSAGE:
                if (resultCode == Activity.RESULT_OK) {
                    PageNumber = 1;
                    // Unlike pull-to-refresh, the list is cleared before the request goes out.
                    clearList();
                    callAPI_FeedList(PageNumber);
                }
                break;
            case 10:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // The chosen default image is identified by PhotoName, and no file is
                        // sent.
                        DefaultImageModel defaultImageModel = data.getParcelableExtra("imageModel");
                        call_API_updateClassIcon(null, mClassListModel.ClassID, defaultImageModel.PhotoName);
                    }
                }
                break;
            case REQ_CODE_REPLYLIST:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // ReplyCount defaults to 0 when the extra is missing. The adapter finds the
                    // row by postId.
                    int count = data.getIntExtra("ReplyCount", 0);
                    String postId = data.getStringExtra("postId");
                    mWallFeedAdapter.updateReplyCount(count, postId);
                }
                break;
            case REQ_CODE_AWARD:
                if (resultCode == Activity.RESULT_OK) {
                    PageNumber = 1;
                    clearList();
                    callAPI_FeedList(PageNumber);
                }
                break;
        }
    }

    /**
     * Updates the class icon in one of two ways. A non-empty PhotoPath uploads that file as the
     * class_icon part. Otherwise an empty class_icon part is sent and PhotoName names the chosen
     * default image. On success, the ClassIcon value in the response is written into
     * mClassListModel and pushed to the adapter. Failures are not reported.
     */
    public void call_API_updateClassIcon(String PhotoPath, String ClassID, String PhotoName) {
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setRunInBackground(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int tag, String msg, Object JsonObject) {
                if (JsonObject != null && JsonObject instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) JsonObject;
                    String classIcon = jsonObject.optString("ClassIcon");
                    if (mClassListModel != null) {
                        mClassListModel.ClassIcon = classIcon;
                        mWallFeedAdapter.setClassListModel(mClassListModel);
                        mWallFeedAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(int tag, String msg, String msg_code) {
            }

            @Override
            public void onNetworkFailure(int tag, String message) {

            }
        });

        MultipartBody.Part imageDoc;
        if (!TextUtils.isEmpty(PhotoPath)) {
            File file = new File(PhotoPath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            imageDoc = MultipartBody.Part.createFormData("class_icon", file.getName(), requestFile);
        } else {
            // An empty-body part with an empty file name keeps the class_icon field in the
            // multipart request even when no file is uploaded.
            RequestBody attachmentEmpty = RequestBody.create(MediaType.parse("multipart/form-data"), "");
            imageDoc = MultipartBody.Part.createFormData("class_icon", "", attachmentEmpty);
        }
        HashMap<String, RequestBody> map = Functions.getInstance().getRequestBody("sessionKey", mSessionParam.getMessengerToken(),
                "language", Functions.getInstance().appLanguage(mContext), "ClassID", ClassID, "PhotoName", PhotoName);
        baseRequest.callAPIPostFILE(1, imageDoc, map, getString(R.string.api_update_class_icon));
    }

    /**
     * A cancelled pick does nothing, so the icon stays unchanged.
     */
    @Override
    protected void onMediaPickCanceled(MediaPicker pickType) {

    }

    /**
     * Captured videos are ignored on this screen.
     */
    @Override
    protected void onVideoCaptured(String filePath) {

    }
}
