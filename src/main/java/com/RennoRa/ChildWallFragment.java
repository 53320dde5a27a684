/*
 * Shows a paged wall feed of posts for one child's class, fetched from the messenger server by
 * POST requests built from the session token and the child's class and student IDs. The fragment
 * is made through getInstance, which stores the child model in its arguments. onViewCreated builds
 * views and adapter in initViews, reads that model in getIntentAndSetData, then asks for page 1;
 * scrolling, pull-to-refresh and some activity results ask for more pages or start again from page
 * 1. Row taps arrive through one OnItemClickAdapter that opens other screens, toggles likes,
 * deletes or reports posts, or changes the child's picture, which ends in a multipart upload.
 * mainList keeps a blank WallFeedModel as its first element, so an adapter count of 1 is read as
 * "no posts".
 */
package com.RennoRa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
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
import com.Mitarel.CreateMessageActivity;
import com.Mitarel.PostToDetailActivity;
import com.ConfigApp;
import com.WelbeNo.DefaultImagesLibraryActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.InterFaces.OnLoadMoreListener;
import com.Models.DefaultImageModel;
import com.Models.FileDataModel;
import com.Models.MyChildModel;
import com.Models.SessionValues;
import com.Models.WallFeedModel;
import com.UI.LikeListActivity;
import com.UI.ReplyListActivity;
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
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import nl.dionsegijn.konfetti.KonfettiView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChildWallFragment extends MediaPickerFragment implements View.OnClickListener {

    /**
     * Built in initViews; stays null until the view exists, which is why scrollToTop checks it.
     */
    private VHolder mVHolder;
    private View mMainView;

    private Context mContext;
    /**
     * Wraps the recycler view; its loading-more flag decides whether reaching the list end calls
     * onLoadMore.
     */
    private LoadMore mLoadMore;
    /**
     * Holds the most recently started request; callAPI_FeedList, likeUnlike, deleteAbusePost and
     * call_API_updatePhoto each replace it.
     */
    private BaseRequest baseRequest;
    /**
     * Number of the next feed page to request; starts at 1 and grows only after a page has been
     * received.
     */
    private int PageNumber;
    WallFeedAdapter mWallFeedAdapter;
    /**
     * Shared with the adapter; element 0 is always a blank placeholder model, and fetched posts
     * are appended after it.
     */
    ArrayList<WallFeedModel> mainList;
    private SessionValues sessionValues;
    /**
     * Child read from the fragment arguments; supplies ClassID, StudentID, TeacherID and ClassName
     * to every request and to the screens opened from row taps.
     */
    public MyChildModel mMyChildModel;

    /**
     * Intent for SoundService with a Sound extra of 3, handed to showKonfetti when the feedback
     * row is tapped.
     */
    Intent svc;
    /**
     * Request codes matched in onActivityResult: create-message and award results reload the feed
     * from page 1, and reply-list results update one post's reply count.
     */
    final int REQ_CODE_CREATE_MESSAGE = 111;
    final int REQ_CODE_AWARD = 112;
    final int REQ_CODE_LIKELIST = 113;
    final int REQ_CODE_REPLYLIST = 114;
    boolean isInitaiated = false;
    /**
     * Passed to ImagePicker when the camera is chosen and matched again in onActivityResult.
     */
    private static final int CAMERA_REQUEST_CODE = 101;
    /**
     * Set by initTmpUris to timestamped files in the app's temp folder.
     */
    private Uri capturedImageUri;

    private Uri cropImageUri;
    /**
     * Static, so every instance of this fragment shares the last URI string written by
     * initTmpUris.
     */
    public static String captureURISTRINGFrag = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.class_wall_fragment_with_swipe, container, false);
        return mMainView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        System.out.println(mainList + "   " + mMyChildModel);
        // Order matters: initViews creates the adapter that getIntentAndSetData uses, and
        // mMyChildModel must be set before callAPI_FeedList reads its ClassID and StudentID.
        initViews();
        getIntentAndSetData();
        PageNumber = 1;
        callAPI_FeedList(PageNumber);

    }

    /*----------- Api For Wall Feed List -----------*/
    public void callAPI_FeedList(final int pagenumber) {
        // Hides any earlier empty or no-internet layout before each load, so a stale message does
        // not cover new results.
        mVHolder.mEmpLayout.showEmptyLayout(false);

        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setCacheEnabled(true);

        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int CODE, String Message, Object data) {
                // A page other than the one now expected belongs to an older request.
                if (pagenumber != PageNumber) {
                    return;
                }
                // On pull-to-refresh the old posts stay visible until a response arrives; only
                // then is the list reset to the placeholder and refilled.
                if (mVHolder.mSwipeRefresh.isRefreshing()) {
                    mVHolder.mSwipeRefresh.setRefreshing(false);
                    clearList();
                }
                // Each success appends the page to mainList. Say the server limit were 10: a page
                // 3 with 7 posts turns load-more off and shows the no-more-records toast, while a
                // page of 10 keeps it on and moves PageNumber to 4.
                if (data != null && data instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) data;

                    // Maps the JSON array into WallFeedModel objects, which are appended after the
                    // placeholder and handed back to the adapter.
                    ArrayList<WallFeedModel> mList = baseRequest.getDataList(jsonArray, WallFeedModel.class);
                    mainList.addAll(mList);
                    mWallFeedAdapter.setList(mainList);

                    if (mList.size() < ConfigApp.PAGE_LIMIT_SERVER) {
                        mLoadMore.setLoadingMore(false);
                        // A short first page just means the child has few posts, so the toast is
                        // kept for later pages.
                        if (!(pagenumber == 1))
                            Toast.makeText(mContext, getString(R.string.no_more_record), Toast.LENGTH_LONG).show();
                    } else
                        mLoadMore.setLoadingMore(true);
                    // Advancing only here means a failed or stale response leaves PageNumber alone
                    // and the same page is requested again.
                    PageNumber = PageNumber + 1;

                }

            }

            @Override
            public void onFailure(int code, String status, String error) {
                if (mVHolder.mSwipeRefresh.isRefreshing()) {
                    mVHolder.mSwipeRefresh.setRefreshing(false);
                    clearList();
                }
                // A count of 1 means only the placeholder is present, so the empty-wall message is
                // shown.
                if (mWallFeedAdapter.getItemCount() == 1) {
                    mVHolder.mEmpLayout.setEmptyValues(getString(R.string.empty_wall_class_parent_side), "", R.drawable.img_empty_wall);
                    mVHolder.mEmpLayout.showEmptyLayout(true);
                }
                // After a server-side failure no further pages are asked for until a refresh
                // resets paging.
                mLoadMore.setLoadingMore(false);
            }

            @Override
            public void onNetworkFailure(int code, String status_SERVER) {

                if (mVHolder.mSwipeRefresh.isRefreshing()) {
                    mVHolder.mSwipeRefresh.setRefreshing(false);
                    clearList();
                }
                // A network failure always shows the no-internet layout, even when posts are
                // already loaded. A later page is asked for again on the next scroll.
                mVHolder.mEmpLayout.setEmptyValues(getString(R.string.no_internet_connection_please___), "", R.drawable.ic_no_internet);
                mVHolder.mEmpLayout.showEmptyLayout(true);
                if (pagenumber != 1) {
                    mLoadMore.setLoadingMore(true);
                }
            }
        });

        // WallType is fixed to "student", TeacherID is sent blank and the page number is sent as a
        // string.
        JsonObject jsonObjectnew = Functions.getInstance().getJsonObject("sessionKey", sessionValues.getMessengerToken(),
                "WallType", "student",
                "ClassID", mMyChildModel.ClassID,
                "StudentID", mMyChildModel.StudentID,
                "TeacherID", "",
                "Page", "" + pagenumber,
                "Lang", Functions.getInstance().appLanguage(mContext));

        // The first page shows its progress in mBottomLoader; later pages use mBottomLoader2.
        if (pagenumber == 1) {
            baseRequest.setLoaderView(mVHolder.mBottomLoader);

        } else
            baseRequest.setLoaderView(mVHolder.mBottomLoader2);

        baseRequest.callAPIPost(1, jsonObjectnew, getString(R.string.api_get_wall));

    }

    /**
     * Creates the view holder, the sound intent, the list with its placeholder, the adapter,
     * session values and paging; it has to run before anything reads mVHolder, mWallFeedAdapter or
     * sessionValues.
     */
    public void initViews() {
        mVHolder = new VHolder(mMainView, this);

        svc = new Intent(mContext, SoundService.class);
        svc.putExtra("Sound", 3);

        mainList = new ArrayList<>();
        mWallFeedAdapter = new WallFeedAdapter(mContext, itemClickAdapter, mainList);
        // The placeholder goes into mainList right after the adapter is given that list, setting
        // up the invariant that clearList later restores.
        mainList.add(new WallFeedModel());
        sessionValues = new SessionValues(mContext);
        mVHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mVHolder.mRecyclerView.setAdapter(mWallFeedAdapter);


        mLoadMore = new LoadMore(mVHolder.mRecyclerView);
        // Load-more starts off; the first page's success turns it on only when a full page came
        // back.
        mLoadMore.setLoadingMore(false);
        mLoadMore.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for PageNumber, which already points at the next page not yet fetched.
                callAPI_FeedList(PageNumber);
            }
        });
        mVHolder.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Takes the top of the first laid-out row; with no rows it counts as 0. Refresh
                // stays enabled only when that top is at or below the list's top edge, so with a
                // row at -40 the gesture scrolls the list instead of refreshing.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                mVHolder.mSwipeRefresh.setEnabled(topRowVerticalPosition >= 0);

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });

    }

    /**
     * Dispatches by the id of the tapped view; obj is the row's WallFeedModel for post actions and
     * a FileDataModel array for media_iv, and position is used as an index into mainList or as the
     * start image index.
     */
    OnItemClickAdapter itemClickAdapter = new OnItemClickAdapter() {

        @Override
        public void click(final int button_id, Object obj, final int position) {
            switch (button_id) {
                case R.id.msg_btn:
                    // The message goes to a list holding only this child's student ID, with an
                    // empty second list; a successful result reloads the feed from page 1.
                    ArrayList<String> arrayList = new ArrayList<>();
                    ArrayList<String> arrayList2 = new ArrayList<>();
                    arrayList.add(mMyChildModel.StudentID);
                    startActivityForResult(CreateMessageActivity.getIntent(mContext, arrayList, arrayList2, mContext.getResources().getString(R.string.class_teacher), mMyChildModel.ClassID, mMyChildModel.TeacherID, true), REQ_CODE_CREATE_MESSAGE);
                    break;

                case R.id.menu_option_ib:
                    final WallFeedModel wallFeedModel = (WallFeedModel) obj;
                    // PostAction picks the option: "delete" offers delete and "abuse" offers
                    // report, which is sent to deleteAbusePost as "report"; any other value shows
                    // no dialog. Posts with text also get a copy option at index 1.
                    if (wallFeedModel.Post.equals("")) {
                        if (wallFeedModel.PostAction.equalsIgnoreCase("delete")) {
                            // Two steps: picking index 0 opens a confirmation dialog, and only
                            // confirming that dialog sends the request.
                            DialogUtil.showListSelection(mContext, 0
                                    , new OnItemClickAdapter() {
                                        @Override
                                        public void click(int option, Object object, int index) {

                                            if (index == 0) {
                                                DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_delete_post), 0, new OnItemClickAdapter() {
                                                    @Override
                                                    public void click(int i, Object object, int position) {
                                                        deleteAbusePost(wallFeedModel, "delete");

                                                    }
                                                });

                                            }

                                        }
                                    }
                                    , mContext.getResources().getString(R.string.delete));
                        } else if (wallFeedModel.PostAction.equalsIgnoreCase("abuse")) {
                            DialogUtil.showListSelection(mContext, 0
                                    , new OnItemClickAdapter() {
                                        @Override
                                        public void click(int option, Object object, int index) {

                                            if (index == 0) {

                                                DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_report_post), 0, new OnItemClickAdapter() {
                                                    @Override
                                                    public void click(int i, Object object, int position) {
                                                        deleteAbusePost(wallFeedModel, "report");

                                                    }
                                                });

                                            }

                                        }
                                    }
                                    , mContext.getResources().getString(R.string.report_abuse));
                        }
                    } else {

                        if (wallFeedModel.PostAction.equalsIgnoreCase("delete")) {
                            DialogUtil.showListSelection(mContext, 0
                                    , new OnItemClickAdapter() {
                                        @Override
                                        public void click(int option, Object object, int index) {

                                            if (index == 0) {
                                                DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_delete_post), 0, new OnItemClickAdapter() {
                                                    @Override
                                                    public void click(int i, Object object, int position) {
                                                        deleteAbusePost(wallFeedModel, "delete");

                                                    }
                                                });

                                            }
                                            if (index == 1) {
                                                UsableFunction.setClipboard(mContext, wallFeedModel.Post);

                                            }

                                        }
                                    }
                                    , mContext.getResources().getString(R.string.delete), mContext.getResources().getString(R.string.copy_to));
                        } else if (wallFeedModel.PostAction.equalsIgnoreCase("abuse")) {
                            DialogUtil.showListSelection(mContext, 0
                                    , new OnItemClickAdapter() {
                                        @Override
                                        public void click(int option, Object object, int index) {

                                            if (index == 0) {

                                                DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_report_post), 0, new OnItemClickAdapter() {
                                                    @Override
                                                    public void click(int i, Object object, int position) {
                                                        deleteAbusePost(wallFeedModel, "report");

                                                    }
                                                });

                                            }
                                            if (index == 1) {
                                                UsableFunction.setClipboard(mContext, wallFeedModel.Post);
                                            }

                                        }
                                    }
                                    , mContext.getResources().getString(R.string.report_abuse), mContext.getResources().getString(R.string.copy_to));
                        }


                    }


                    break;


                case R.id.likes_count_tv:
                    WallFeedModel likesmodel = ((WallFeedModel) obj);
                    // The like list opens only when there is at least one like.
                    if (likesmodel.TotalLikes != 0)
                        startActivityForResult(LikeListActivity.getIntent(mContext, likesmodel.PostID, "like"), REQ_CODE_LIKELIST);
                    break;

                case R.id.likes_ll:
                    WallFeedModel model = (WallFeedModel) obj;
                    // The request is sent, then the row is updated at once. With TotalLikes 4 and
                    // isLiked "0" the row becomes 5 and "1"; with isLiked "1" it becomes 3 and
                    // "0".
                    likeUnlike(model);
                    if (model.isLiked.equals("0")) {
                        mainList.get(position).TotalLikes = mainList.get(position).TotalLikes + 1;
                        mainList.get(position).isLiked = "1";
                    } else {
                        mainList.get(position).TotalLikes = mainList.get(position).TotalLikes - 1;
                        mainList.get(position).isLiked = "0";
                    }
                    // Redraws the list 600 ms later on a Handler bound to the current thread's
                    // looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mWallFeedAdapter.notifyDataSetChanged();
                        }
                    }, 600);

                    break;


                case R.id.replies_count_tv:
                    // Returns through REQ_CODE_REPLYLIST with the post's new reply count.
                    WallFeedModel putModel = (WallFeedModel) obj;
                    startActivityForResult(ReplyListActivity.getIntent(mContext, putModel.PostID, mMyChildModel.StudentID), REQ_CODE_REPLYLIST);
                    break;

                case R.id.views_count_tv:
                    WallFeedModel wallFeedModel3 = (WallFeedModel) obj;
                    // Opens the post detail screen for this post in the child's class;
                    // second_user_tv does the same.
                    startActivity(PostToDetailActivity.getIntent(mContext, wallFeedModel3.PostID, mMyChildModel.ClassName, mMyChildModel.ClassID));
                    break;

                case R.id.second_user_tv:
                    WallFeedModel model2 = (WallFeedModel) obj;
                    startActivity(PostToDetailActivity.getIntent(mContext, model2.PostID, mMyChildModel.ClassName, mMyChildModel.ClassID));
                    break;

                case R.id.replies_ll:
                    WallFeedModel putModel2 = (WallFeedModel) obj;

                    startActivityForResult(ReplyListActivity.getIntent(mContext, putModel2.PostID, mMyChildModel.StudentID), REQ_CODE_REPLYLIST);
                    break;

                case R.id.setting_ib:
                    startActivity(ClassDetailActivity.getIntent(mContext, mMyChildModel.ClassID, mMyChildModel.ClassName));
                    break;

                case R.id.media_iv:
                    // Collects the URL of every file in the post and opens the image viewer
                    // starting at the tapped position; a null or empty array does nothing.
                    FileDataModel[] arrMediaModel = (FileDataModel[]) obj;
                    if (arrMediaModel != null && arrMediaModel.length > 0) {
                        ArrayList<String> mList = new ArrayList<>();
                        for (FileDataModel fileDataModel : arrMediaModel) {
                            mList.add(fileDataModel.getFileUrl());
                        }
                        startActivity(SingleImageViewActivity.getIntent(mContext, mList, position));

                    }
                    break;

                case R.id.child_iv:
                    // The option index follows the order of the four labels: 0 view picture, 1
                    // defaults library (result code 10), 2 camera, 3 gallery.
                    DialogUtil.showListSelection(mContext, R.string.profile_picture, new OnItemClickAdapter() {
                        @Override
                        public void click(int position1, Object itemList, int pos) {
                            switch (position1) {
                                case 0: //view profile picture
                                    startActivity(SingleImageViewActivity.getIntent(mContext, mMyChildModel.ProfilePic));
                                    break;

                                case 1: //from defaults
                                    startActivityForResult(DefaultImagesLibraryActivity.getIntent(mContext, DefaultImagesLibraryActivity.TYPE_Student), 10);
                                    break;
                                case 2: //from camera
                                    // Camera capture with cropping, compressed to at most 1024 KB
                                    // and 1080×1080 pixels; the file returns in onActivityResult
                                    // under CAMERA_REQUEST_CODE.
                                    ImagePicker.Companion.with(ChildWallFragment.this)
                                            .cameraOnly().crop()
                                            .compress(1024)
                                            .maxResultSize(1080, 1080)
                                            .start(CAMERA_REQUEST_CODE);

                                    break;

                                case 3: //from Gallery
                                    // Gallery pick with cropping from MediaPickerFragment; the
                                    // result arrives in onSingleImageSelected.
                                    PickMedia(MediaPicker.GelleryWithCropper);
                                    break;
                            }
                        }
                    }, mContext.getResources().getString(R.string.view_profile_picture), mContext.getResources().getString(R.string.select_from_defaults), mContext.getResources().getString(R.string.click_from_camera), mContext.getResources().getString(R.string.upload_from_gallery));


                    break;
                case R.id.user_iv:
                    WallFeedModel model0 = (WallFeedModel) obj;
                    if (model0 != null) {
                        // UserType "3" opens a student profile and "1" a teacher profile; any
                        // other type does nothing.
                        if (model0.UserType.equals("3")) {
                            startActivity(StudentProfileViewActivity.getIntent(mContext, model0.NameUserID, model0.Name, model0.ProfilePic, mMyChildModel.ClassName, mMyChildModel.ClassID, mMyChildModel.TeacherID, mMyChildModel.ClassName));
                        } else if (model0.UserType.equals("1")) {
                            // The teacher label is ProfileType, with ", " and the subject appended
                            // when a subject is set, e.g. "Class Teacher" and "Maths" give "Class
                            // Teacher, Maths".
                            String useProfile = model0.ProfileType;
                            if (!model0.ProfileSubject.equals("")) {
                                useProfile = useProfile + ", " + model0.ProfileSubject;
                            }
                            startActivity(TeacherProfileViewActivity.getIntent(mContext, model0.Name, model0.ProfilePic, model0.NameUserID, mMyChildModel.ClassName, mMyChildModel.ClassID, useProfile, mMyChildModel.StudentID, model0.ParentMessage));

                        }
                    }
                    break;

                case R.id.feedback_ll:
                    Functions.getInstance().showKonfetti(mVHolder.konfettiView, mContext, svc);

                    break;
            }
        }
    };

    /**
     * Sends the like toggle for one post in the background, with the model passed to BaseRequest.
     * A WallFeedModel returned on success replaces the row through updateModel; failures change
     * nothing, so the count set in the click handler stays.
     */
    public void likeUnlike(WallFeedModel model) {
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Messenger, model);
        baseRequest.setRunInBackground(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int CODE, String Message, Object data) {
                if (data != null && data instanceof WallFeedModel) {
                    WallFeedModel wallFeedModel = (WallFeedModel) data;
                    mWallFeedAdapter.updateModel(wallFeedModel);
                }

            }

            @Override
            public void onFailure(int code, String status, String error) {

            }

            @Override
            public void onNetworkFailure(int code, String status_SERVER) {

            }
        });

        JsonObject jsonObjectnew = Functions.getInstance().getJsonObject("sessionKey", sessionValues.getMessengerToken(),
                "PostID", model.PostID,
                "StudentID", mMyChildModel.StudentID);

        baseRequest.callAPIPost(1, jsonObjectnew, getString(R.string.api_post_like));

    }


    /**
     * Makes the app folder and its temp subfolder on external storage, deletes earlier files
     * starting with tmp_ or croped_, and points capturedImageUri and cropImageUri at new names.
     */
    private void initTmpUris() {
        File appFolder = new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name));
        if (!appFolder.exists()) {
            appFolder.mkdir();
        }

        File file = new File(appFolder, "temp");
        if (!file.exists()) {
            file.mkdir();
        } else {
            for (File f : file.listFiles()) {
                if (f.getName().startsWith("tmp_") || f.getName().startsWith("croped_")) {
                    f.delete();
                }
            }
        }
        // Millisecond timestamps keep names from separate calls apart; the URI string is also
        // stored in the static field.
        capturedImageUri = Uri.fromFile(new File(file, "tmp_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
        captureURISTRINGFrag = capturedImageUri.toString();
        File mediaFile = new File(file, "croped_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        mediaFile.setWritable(true);
        cropImageUri = Uri.fromFile(mediaFile);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Looks up the list, the two loaders, the empty layout, the swipe layout and the confetti view
     * once, and sets up pull-to-refresh.
     */
    public class VHolder {
        private RecyclerView mRecyclerView;
        private RelativeLayout mBottomLoader, mBottomLoader2;
        private EmptyLayout mEmpLayout;
        private SwipeRefreshLayout mSwipeRefresh;
        private KonfettiView konfettiView;

        public VHolder(View mainView, View.OnClickListener listener) {
            konfettiView = mainView.findViewById(R.id.konfettiView);
            mRecyclerView = (RecyclerView) mainView.findViewById(R.id.genric_rv);
            mBottomLoader = mainView.findViewById(R.id.bottom_loader);
            mBottomLoader2 = mainView.findViewById(R.id.bottom_loader_page_next_rl);
            mEmpLayout = new EmptyLayout(getActivity(), mainView.findViewById(R.id.empty_layout));
            mSwipeRefresh = mainView.findViewById(R.id.list_swipe_layout);
            // Pull-to-refresh plays a sound, resets paging to page 1 and reloads; the list itself
            // is cleared only when the response arrives.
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
     * Sends a delete or report request for one post. The listener reads serverMessage from the
     * local deleteRequest, so it still refers to this request after baseRequest has been replaced.
     * A delete removes the row, a report only shows the message, and an action other than "delete"
     * or "report" sends nothing.
     */
    public void deleteAbusePost(final WallFeedModel model, final String action) {
        final BaseRequest deleteRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest = deleteRequest;

        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int CODE, String Message, Object data) {
                if (action.equalsIgnoreCase("delete")) {
                    Toast.makeText(mContext, deleteRequest.serverMessage, Toast.LENGTH_LONG).show();
                    mWallFeedAdapter.removeValues(model);
                } else {
                    Toast.makeText(mContext, deleteRequest.serverMessage, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int code, String status, String error) {
                // Both failure kinds show the server text in a dialog, and the row stays in the
                // list.
                DialogUtil.showDefault(mContext, error, 0);
            }

            @Override
            public void onNetworkFailure(int code, String status_SERVER) {
                DialogUtil.showDefault(mContext, status_SERVER, 0);
            }
        });

        JsonObject jsonObjectnew = Functions.getInstance().getJsonObject("sessionKey", sessionValues.getMessengerToken(),
                "PostID", model.PostID,
                "Lang", Functions.getInstance().appLanguage(mContext));
        if (action.equalsIgnoreCase("delete"))
            baseRequest.callAPIPost(1, jsonObjectnew, getString(R.string.api_post_delete));
        else if (action.equalsIgnoreCase("report"))
            baseRequest.callAPIPost(1, jsonObjectnew, getString(R.string.api_post_abuse));
    }

    /**
     * Reads the child model stored by getInstance under "model". getArguments returns null when no
     * arguments were set, so the fragment has to be made through getInstance.
     */
    public void getIntentAndSetData() {
        Bundle arguments = getArguments();
        mMyChildModel = arguments.getParcelable("model");
        if (mMyChildModel != null) {
            // Only a non-null child is handed to the adapter; callAPI_FeedList still reads
            // mMyChildModel afterwards.
            mWallFeedAdapter.setMyChildModel(mMyChildModel);
            mWallFeedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Puts the child into the fragment arguments, which Android keeps when it recreates the
     * fragment.
     */
    public static ChildWallFragment getInstance(MyChildModel myChildModel) {
        ChildWallFragment mGenericListFragment = new ChildWallFragment();
        Bundle args = new Bundle();
        args.putParcelable("model", myChildModel);
        mGenericListFragment.setArguments(args);
        return mGenericListFragment;
    }

    /**
     * Safe to call before the view exists; it does nothing until the holder and list are built.
     */
    public void scrollToTop() {
        if (mVHolder != null && mVHolder.mRecyclerView != null)
            mVHolder.mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Empties the list and adds a new placeholder, so element 0 is again the blank model the
     * adapter expects.
     */
    public void clearList() {
        mainList.clear();
        mainList.add(new WallFeedModel());
        mWallFeedAdapter.notifyDataSetChanged();
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named by the current millisecond time in the app's
     * temp folder. It returns null for a null bitmap or when writing fails.
     */
    private String saveCompressImage(Bitmap finalBitmap) {
        if (finalBitmap == null) {
            return null;
        }
        File appFolder = new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name));
        if (!appFolder.exists()) {
            appFolder.mkdir();
        } else {
            appFolder.delete();
            appFolder.mkdir();
        }

        File sdIconStorageDir = new File(appFolder, "temp");
        sdIconStorageDir.mkdir();
        File file = new File(sdIconStorageDir, java.lang.System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            Log.d("MEDIA PICKER", "File not found: " + e.getMessage());
            return null;
        } catch (IOException e) {
            Log.d("MEDIA PICKER", "Error accessing file: " + e.getMessage());
            return null;
        }
        // The path is returned only when the write above succeeded; otherwise null is returned.
        return file.getAbsolutePath();
    }


    /**
     * Routes each result by request code. Reply results update one count, create-message and award
     * results reload from page 1, and default-image and camera results upload a new profile
     * picture.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 10:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    DefaultImageModel defaultImageModel = data.getParcelableExtra("imageModel");
                    // A default image uploads with an empty local path and its PhotoName, so the
                    // multipart request carries an empty file part.
                    call_API_updatePhoto("", defaultImageModel.PhotoName);
                }
                break;
            case REQ_CODE_REPLYLIST:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // A missing ReplyCount extra gives 0, and the adapter updates the post
                        // whose ID matches postId.
                        int replyCount = data.getIntExtra("ReplyCount", 0);
                        String postId = data.getStringExtra("postId");
                        mWallFeedAdapter.updateReplyCount(replyCount, postId);


                    }
                }
                break;

            case REQ_CODE_AWARD:
                if (resultCode == Activity.RESULT_OK) {
                    PageNumber = 1;
                    // The list is cleared before the request here, so the new feed replaces the
                    // old one from page 1.
                    clearList();
                    callAPI_FeedList(PageNumber);

                }
                break;

            case REQ_CODE_CREATE_MESSAGE:

                if (resultCode == Activity.RESULT_OK) {
                    PageNumber = 1;
                    clearList();
                    callAPI_FeedList(PageNumber);
                }
                break;

            case CAMERA_REQUEST_CODE:
                // initTmpUris runs for every camera result, including a cancelled one, before
                // resultCode is checked.
                initTmpUris();
                if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                    // The picked file is turned into a bitmap and saved again through
                    // saveCompressImage; the upload starts only when that save returned a path.
                    File image = ImagePicker.Companion.getFile(data);
                    final Bitmap photo = get_Picture_bitmap(image);
                    String imagePath = saveCompressImage(photo);
                    if (imagePath != null)
                        call_API_updatePhoto(imagePath, "");

                }

        }
    }

    @Override
    protected void onMediaPickCanceled(MediaPicker mediaPickFor) {

    }

    /**
     * Gallery picks upload the compressed result path, and only when a compressed bitmap came
     * back.
     */
    @Override
    protected void onSingleImageSelected(int requestCodePIck, File selectedImagePath, String compressionResult, Bitmap compressedBitmap, String fileName) {
        if (compressedBitmap != null)
            call_API_updatePhoto(compressionResult, "");
    }

    @Override
    protected void onVideoCaptured(String fileStringPath) {

    }

    /**
     * Uploads a new profile picture in one of two ways: a non-empty local path is sent as the
     * profile_pic file part, while an empty path sends an empty part and relies on defaultUrl in
     * PhotoName. On success the returned ProfilePic is stored on the child, and the host activity
     * is cast to ChildLandingMainScreenActivity to mark its result OK, so the fragment must be
     * hosted by that activity.
     */
    public void call_API_updatePhoto(String photoLocalPath, String defaultUrl) {
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setRunInBackground(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int CODE, String Message, Object data) {
                if (data != null && data instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) data;
                    // optString gives an empty string when the response has no ProfilePic key.
                    mMyChildModel.ProfilePic = jsonObject.optString("ProfilePic");

                    mWallFeedAdapter.setMyChildModel(mMyChildModel);
                    ((ChildLandingMainScreenActivity) getActivity()).setResultOK();
                }
            }

            @Override
            public void onFailure(int code, String status, String error) {

            }

            @Override
            public void onNetworkFailure(int code, String status_SERVER) {

            }
        });

        File profileImageFile = null;
        MultipartBody.Part body;
        if (!TextUtils.isEmpty(photoLocalPath)) {
            profileImageFile = new File(photoLocalPath);
            // The file is wrapped as an OkHttp request body and sent under the form field
            // profile_pic with its own file name.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), profileImageFile);
            body = MultipartBody.Part.createFormData("profile_pic", profileImageFile.getName(), requestBody);
        } else
            body = MultipartBody.Part.createFormData("profile_pic", "", RequestBody.create(MediaType.parse("multipart/form-data"), ""));

        // The text fields go as a map of request bodies next to the file part; PhotoName is empty
        // for a local upload.
        HashMap<String, RequestBody> requestMap = Functions.getInstance().getRequestBody(
                "sessionKey", sessionValues.getMessengerToken(),
                "language", Functions.getInstance().appLanguage(mContext),
                "PhotoName", defaultUrl,
                "StudentID", mMyChildModel.StudentID
        );
        baseRequest.callAPIPostFILE(1, body, requestMap, getString(R.string.api_student_profile));

    }

}
