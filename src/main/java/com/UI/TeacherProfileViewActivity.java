/*
 * Shows one teacher's wall of posts inside a class, pages through that wall from the server and
 * lets the viewer like, reply to, delete, report or copy posts. onCreate reads the launch extras,
 * builds the views and session, then asks for page 1; each page that loads is appended to
 * mListMain, and PageNumber moves on to the next page. Taps on list rows arrive in myItemClick,
 * which either sends a request through a fresh BaseRequest or opens another screen. Results from
 * the message-composing and reply screens come back through onActivityResult, which either reloads
 * the whole wall from page 1 or patches a reply count.
 */
package com.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Meldeto.WallFeedTeacherAdapter;
import com.BaseActivity;
import com.Mitarel.CreateMessageActivity;
import com.Mitarel.PostToDetailActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.FileDataModel;
import com.Models.SessionValues;
import com.Models.WallFeedModel;
import com.Utility.DialogUtil;
import com.Utility.EmptyLayout;
import com.Utility.LoadMore;
import com.Utility.SoundService;
import com.Utility.UsableFunction;
import com.ralberel.R;
import com.floatingactionbutton.FloatingActionButton;
import com.floatingactionbutton.FloatingActionsMenu;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;

import nl.dionsegijn.konfetti.KonfettiView;

import org.json.JSONArray;

public class TeacherProfileViewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell which
     * screen returned.
     */
    final int REQ_CODE_CREATE_MESSAGE = 111, REQ_CODE_AWARD = 112, REQ_CODE_LIKELIST = 113, REQ_CODE_REPLYLIST = 114;
    /**
     * These defaults only last until getIntentData runs, which overwrites every one of them with
     * the launch extras, null where an extra is absent. ParentMessage equal to "1" keeps the
     * floating menu visible for viewers who are not teachers.
     */
    String teacherPic = "", teacherID = "", className = "", classId = "", classInfo="", studentId = "", ParentMessage = "1";
    private String teacherName = "";

    private VHolder mVHolder;
    private Context mContext;
    private BaseRequest baseRequest;
    private WallFeedTeacherAdapter mWallFeedTeacherAdapter;
    private ArrayList<WallFeedModel> mListMain;
    private LoadMore mLoadMore;
    /**
     * The next page to ask the server for. It is reset to 1 before a full reload and raised by one
     * after each page that loads.
     */
    private int PageNumber;
    private SessionValues sessionValues;
    Intent svc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the steps below matters. mContext must be set before initViews, because
        // VHolder and SessionValues are built from it. getIntentData must run before initViews,
        // which hands the teacher details to the adapter. The feed call and the menu visibility
        // both need the views and sessionValues that initViews creates.
        super.onCreate(savedInstanceState);
        setTheme(R.style.ColorThemeBlue);

        setContentView(R.layout.teacher_profile_view_activity);

        mContext = this;
        getIntentData();
        initViews();
        setAppBar();
        PageNumber = 1;
        callAPI_FeedList(PageNumber);
        changeStatusBarColor();
        setFloatVisibleHIde();
    }

    /**
     * Teachers always see the menu. Other viewers see it only when ParentMessage is "1". Whatever
     * was decided, the menu is hidden when the wall belongs to the signed-in user, so a teacher
     * viewing their own wall (teacherID equal to MessengerId) gets no menu.
     */
    private void setFloatVisibleHIde() {

        if (sessionValues.isTeacher())
            mVHolder.mFloatingActionsMenu.setVisibility(View.VISIBLE);
        else {
            if (ParentMessage.equals("1"))
                mVHolder.mFloatingActionsMenu.setVisibility(View.VISIBLE);
            else
                mVHolder.mFloatingActionsMenu.setVisibility(View.GONE);
        }

        if (teacherID.equals("" + sessionValues.MessengerId))
            mVHolder.mFloatingActionsMenu.setVisibility(View.GONE);
    }


    /**
     * Colours the status bar on API 21 and above, where Window.setStatusBarColor exists; older
     * devices keep the theme's colour.
     */
    public void changeStatusBarColor() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark_blue));
        }
    }


    /**
     * The keys read here must match those written by getIntent at the bottom of this class. A
     * missing extra leaves the field null.
     */
    public void getIntentData() {
        teacherName = getIntent().getStringExtra("teacherName");
        teacherPic = getIntent().getStringExtra("teacherPic");
        teacherID = getIntent().getStringExtra("teacherID");
        className = getIntent().getStringExtra("className");
        classId = getIntent().getStringExtra("classId");
        classInfo = getIntent().getStringExtra("classInfo");
        ParentMessage = getIntent().getStringExtra("ParentMessage");
        studentId = getIntent().getStringExtra("studentId");
    }


    /**
     * Loads one page of the wall. Page 1 shows the full-screen loader and later pages the bottom
     * one, and a failure on page 1 may switch to the empty-wall layout.
     */
    public void callAPI_FeedList(int pageNumber) {

        // Each call replaces the shared baseRequest field. The failure callback and the posted
        // call keep their own reference to this request.
        baseRequest = new BaseRequest(TeacherProfileViewActivity.this, null, BaseRequest.ServerUrlFor.Messenger, null);
        final BaseRequest feedRequest = baseRequest;

        if (pageNumber == 1)
            baseRequest.setLoaderView(mVHolder.mLoaderRL);
        else baseRequest.setLoaderView(mVHolder.mLoaderBottomRL);

        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String message, Object responseObject) {
                // Only a JSONArray response is treated as a page; any other response object is
                // ignored, leaving the list and PageNumber unchanged.
                if (responseObject != null) {
                    if (responseObject instanceof JSONArray) {
                        JSONArray jsonArray = (JSONArray) responseObject;
                        ArrayList<WallFeedModel> listNew = baseRequest.getDataList(jsonArray, WallFeedModel.class);
                        // Pages are appended rather than replaced, so page 2 lands after page 1's
                        // posts. A full reload must therefore go through clearList first.
                        mListMain.addAll(listNew);
                        mVHolder.mEmptyLayout.showEmptyLayout(false);

                        mWallFeedTeacherAdapter.setList(mListMain);
                        mLoadMore.setLoadingMore(true);
                        // The field PageNumber is raised, not the pageNumber argument, so a
                        // following call asks for the page after the one just loaded.
                        PageNumber++;
                    }
                }
            }

            @Override
            public void onFailure(int requestCode, String message, String responseObject) {
                // The status stays 0 when there is no parsed main response, so neither the
                // empty-wall branch nor anything but the load-more reset runs.
                int status = 0;
                if (feedRequest.getMainResponseInJSON() != null)
                    status = feedRequest.getMainResponseInJSON().optInt("ResponseCode");

                //show the empty wall when status code is 501 on the first page
                if (status == 501 && pageNumber == 1) {
                    mVHolder.mEmptyLayout.setEmptyValues(getString(R.string.oops_there_are_no___), "", R.drawable.img_empty_wall);
                    mVHolder.mEmptyLayout.showEmptyLayout(true);
                }

                // Every server failure passes false to mLoadMore, on the first page and later ones
                // alike, so a later page that failed is not requested again on scroll.
                mLoadMore.setLoadingMore(false);
            }


            @Override
            public void onNetworkFailure(int requestCode, String message) {
                // A later page that failed on the network is asked for again on the next scroll.
                mLoadMore.setLoadingMore(pageNumber != 1);
            }
        });

        // Arguments alternate key and value. The page number is sent as a string, and the session
        // token and language are taken fresh on every call.
        final JsonObject jsonObject = Functions.getInstance().getJsonObject(
                "sessionKey", sessionValues.getMessengerToken(),
                "WallType", "teacher",
                "ClassID", classId,
                "StudentID", studentId,
                "TeacherID", teacherID,
                "Page", pageNumber + "",
                "Lang", Functions.getInstance().appLanguage(mContext)
        );

        // Posting to the loader view defers the request until the main thread finishes its current
        // work, such as the rest of onCreate. feedRequest is used here so a request started
        // meanwhile on the shared field is not the one sent.
        mVHolder.mLoaderRL.post(new Runnable() {
            @Override
            public void run() {
                feedRequest.callAPIPost(1, jsonObject, getString(R.string.api_get_wall));
            }
        });

    }


    /**
     * Sends a like or unlike for one post without a loader. The post model goes into the request,
     * and a WallFeedModel that comes back replaces the matching row through the adapter. The click
     * handler has already flipped the local count, and both failure callbacks do nothing, so after
     * a failed request the flipped local value stays on screen.
     */
    public void likeUnlike(WallFeedModel mModel) {
        baseRequest = new BaseRequest(mContext, null, BaseRequest.ServerUrlFor.Messenger, mModel);
        baseRequest.setRunInBackground(true);

        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String message, Object responseObject) {
                if (responseObject != null)
                    if (responseObject instanceof WallFeedModel) {
                        WallFeedModel data = (WallFeedModel) responseObject;
                        mWallFeedTeacherAdapter.updateModel(data);
                    }
            }

            @Override
            public void onFailure(int requestCode, String message, String responseObject) {

            }

            @Override
            public void onNetworkFailure(int requestCode, String message) {

            }
        });

        final JsonObject jsonObject = Functions.getInstance().getJsonObject(
                "sessionKey", sessionValues.getMessengerToken(),
                "PostID", mModel.PostID,
                "StudentID", studentId

        );

        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_post_like));
    }


    public void initViews() {
        mVHolder = new VHolder();

        // The sound intent is prepared once and reused by every confetti tap on a feedback view.
        svc=new Intent(TeacherProfileViewActivity.this, SoundService.class);
        svc.putExtra("Sound",3);

        sessionValues = new SessionValues(mContext);

        // The list starts with one WallFeedModel holding default values, so fetched posts begin at
        // index 1. clearList puts the same kind of entry back, keeping that layout after a reload.
        mListMain = new ArrayList<>();
        mListMain.add(new WallFeedModel());

        mWallFeedTeacherAdapter = new WallFeedTeacherAdapter(mContext, myItemClick, mListMain);
        mWallFeedTeacherAdapter.setTeacherDetail(teacherName, teacherID, teacherPic, classInfo);
        mVHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(TeacherProfileViewActivity.this));
        mVHolder.mRecyclerView.setAdapter(mWallFeedTeacherAdapter);

        mLoadMore = new LoadMore(mVHolder.mRecyclerView);


        // Any change in scroll state, including the start of a drag, collapses an expanded
        // floating menu.
        mVHolder.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (mVHolder.mFloatingActionsMenu.isExpanded())
                    mVHolder.mFloatingActionsMenu.collapse();
            }
        });
    }

    /**
     * The toolbar title is the class name from the launch extras. The navigation arrow goes
     * through onBackPressed, so it behaves the same as the system back key.
     */
    public void setAppBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(className);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Handles both deleting and reporting a post. action "delete" uses the delete endpoint and
     * "report" uses the abuse endpoint. Any other value builds the request but never sends it.
     */
    public void deleteAbusePost(final WallFeedModel mModel, final String action ){
        baseRequest = new BaseRequest(TeacherProfileViewActivity.this, null, BaseRequest.ServerUrlFor.Messenger, null);

        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String success, Object responseObject) {
                // Both outcomes toast the server's message. Only a delete also removes the post
                // from the adapter, because a reported post stays on the wall.
                if (action.equalsIgnoreCase("delete")) {

                    Toast.makeText(mContext, baseRequest.serverMessage, Toast.LENGTH_LONG).show();

                    //update adapter
                    mWallFeedTeacherAdapter.removeValues(mModel);
                } else {
                    Toast.makeText(mContext, baseRequest.serverMessage, Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(int requestCode, String message, String responseObject) {
                // Server failures show the response text in a dialog, and network failures show
                // the message, so the user sees why nothing changed.
                DialogUtil.showDefault(mContext, responseObject, 0);
            }


            @Override
            public void onNetworkFailure(int requestCode, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }
        });

        final JsonObject jsonObject = Functions.getInstance().getJsonObject(
                "sessionKey", sessionValues.getMessengerToken(),
                "PostID", mModel.PostID,
                "Lang", Functions.getInstance().appLanguage(mContext)
        );

        if (action.equalsIgnoreCase("delete")) {
            baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_post_delete));

        } else if (action.equalsIgnoreCase("report")) {
            baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_post_abuse));
        }
    }

    /**
     * Empties the wall but keeps the leading default entry, then refreshes. onActivityResult calls
     * it before reloading from page 1.
     */
    public void clearList() {
        mListMain.clear();
        mListMain.add(new WallFeedModel());
        mWallFeedTeacherAdapter.notifyDataSetChanged();
    }

    /**
     * Dispatches every tap coming from the adapter by the id of the view that was tapped. The
     * object argument is a WallFeedModel for post taps and a FileDataModel array for media taps.
     * position is the row index in mListMain, except for media, where it is passed on to the image
     * viewer.
     */
    OnItemClickAdapter myItemClick = new OnItemClickAdapter() {
        @Override
        public void click(int viewId, Object object, final int position) {
            switch (viewId) {
                case R.id.msg_btn:
                    ArrayList<String> selectedStudents = new ArrayList<>();
                    ArrayList<String> notselectedStudents = new ArrayList<>();

                    // The message goes to a single recipient, this screen's student, with no
                    // excluded students.
                    selectedStudents.add(studentId);
                    startActivityForResult(
                            CreateMessageActivity.getIntent(mContext, selectedStudents, notselectedStudents, teacherName, classId, teacherID), REQ_CODE_CREATE_MESSAGE);
                    break;

                case R.id.menu_option_ib:
                    final WallFeedModel model = (WallFeedModel) object;
                    // PostAction picks the single action offered, delete or report. If it is
                    // neither, no menu is shown at all.
                    if (model.Post.equals("")) { //empty post text: nothing to copy, offer only delete or report
                        if (model.PostAction.equalsIgnoreCase("delete")) {
                            DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int viewId, Object object, int position) {
                                    switch (position) {
                                        case 0:
                                            DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_delete_post), 0, new OnItemClickAdapter() {
                                                @Override
                                                public void click(int viewId, Object object, int position) {
                                                    deleteAbusePost(model, "delete");
                                                }
                                            });
                                            break;
                                    }
                                }
                            }, mContext.getResources().getString(R.string.delete));
                        } else if (model.PostAction.equalsIgnoreCase("abuse")) {
                            DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int viewId, Object object, int position) {
                                    switch (position) {
                                        case 0:
                                            DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_report_post), 0, new OnItemClickAdapter() {
                                                @Override
                                                public void click(int viewId, Object object, int position) {
                                                    deleteAbusePost(model, "report");
                                                }
                                            });
                                            break;

                                    }
                                }
                            }, mContext.getResources().getString(R.string.report_abuse));
                        }
                    } else {
                        // With post text present, a second entry at position 1 copies the text;
                        // position 0 still leads to the confirmation dialog.
                        if (model.PostAction.equalsIgnoreCase("delete")) {
                            DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int viewId, Object object, int position) {
                                    switch (position) {
                                        case 0:
                                            DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_delete_post), 0, new OnItemClickAdapter() {
                                                @Override
                                                public void click(int viewId, Object object, int position) {
                                                    deleteAbusePost(model, "delete");
                                                }
                                            });
                                            break;
                                        case 1:
                                            UsableFunction.setClipboard(mContext, model.Post);
                                            break;
                                    }
                                }
                            }, mContext.getResources().getString(R.string.delete), mContext.getResources().getString(R.string.copy_to));
                        } else if (model.PostAction.equalsIgnoreCase("abuse")) {
                            DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int viewId, Object object, int position) {
                                    switch (position) {
                                        case 0:
                                            DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_report_post), 0, new OnItemClickAdapter() {
                                                @Override
                                                public void click(int viewId, Object object, int position) {
                                                    deleteAbusePost(model, "report");
                                                }
                                            });
                                            break;
                                        case 1:
                                            UsableFunction.setClipboard(mContext, model.Post);
                                            break;
                                    }
                                }
                            }, mContext.getResources().getString(R.string.report_abuse), mContext.getResources().getString(R.string.copy_to));
                        }
                    }

                    break;

                case R.id.feedback_ll:
                    Functions.getInstance().showKonfetti(mVHolder.konfettiView, mContext, svc);


                    break;

                case R.id.views_count_tv:
                    WallFeedModel model1 = (WallFeedModel) object;
                    // The views list opens only when there is at least one view, and the likes
                    // list below likewise needs at least one like.
                    if (model1.TotalViews != 0) {
                        startActivityForResult(LikeListActivity.getIntent(mContext, model1.PostID, "views"), REQ_CODE_LIKELIST);
                    }
                    break;

                case R.id.likes_count_tv:
                     model1 = (WallFeedModel) object;
                    if (model1.TotalLikes != 0) {
                        startActivityForResult(LikeListActivity.getIntent(mContext, model1.PostID, "like"), REQ_CODE_LIKELIST);
                    }
                    break;

                case R.id.likes_ll:
                    model1 = (WallFeedModel) object;

                    // The request is sent first, and the local row is then changed straight away.
                    // For example, a row with TotalLikes 4 and isLiked "0" becomes 5 and "1", and
                    // tapping again gives 4 and "0".
                    likeUnlike(model1);

                    if (model1.isLiked.equals("0")) {
                        mListMain.get(position).TotalLikes += 1;
                        mListMain.get(position).isLiked = "1";
                    } else {
                        mListMain.get(position).TotalLikes -= 1;
                        mListMain.get(position).isLiked = "0";
                    }

                    // The full refresh runs 600 ms later instead of at once.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            mWallFeedTeacherAdapter.notifyDataSetChanged();
                        }
                    }, 600);
                    break;

                case R.id.replies_count_tv:
                    WallFeedModel model2 = (WallFeedModel) object;
                    // Both the reply count and the reply area open the same reply list. Its result
                    // carries the new count back to onActivityResult.
                    startActivityForResult(ReplyListActivity.getIntent(mContext, model2.PostID, studentId), REQ_CODE_REPLYLIST);
                    break;

                case R.id.replies_ll:
                    model2 = (WallFeedModel) object;
                    startActivityForResult(ReplyListActivity.getIntent(mContext, model2.PostID, studentId), REQ_CODE_REPLYLIST);
                    break;

                case R.id.user_iv:
                    model2 = (WallFeedModel) object;
                    // UserType "3" opens a student profile and "1" opens another instance of this
                    // screen for that teacher. Any other type does nothing.
                    if (model2.UserType.equals("3")) {
                        startActivity(StudentProfileViewActivity.getIntent(mContext, model2.NameUserID, model2.Name,
                                model2.ProfilePic, className,
                                classId,
                                teacherID,
                                model2.ProfileType));
                    } else if (model2.UserType.equals("1")) {
                        // The subject line is ProfileType alone, or, when ProfileSubject is not
                        // empty, both joined with a comma. For example, "Class Teacher" and
                        // "Maths" become "Class Teacher, Maths". It is passed as the classInfo of
                        // the new screen.
                        String subject = model2.ProfileType;

                        if (!model2.ProfileSubject.equals("")) {
                            subject = subject + ", " + model2.ProfileSubject;
                        }
                        startActivity(getIntent(mContext, model2.Name,
                                model2.ProfilePic, model2.NameUserID, className,
                                classId, subject, studentId, model2.ParentMessage));
                    }
                    break;

                case R.id.second_user_tv:
                    model2 = (WallFeedModel) object;
                    startActivity(PostToDetailActivity.getIntent(mContext, model2.PostID, className, classId));
                    break;

                case R.id.media_iv:
                    // The image viewer receives every file URL of the post, in order, and position
                    // as the starting index. A null or empty array opens nothing.
                    FileDataModel[] fileDataModel = (FileDataModel[]) object;
                    if (fileDataModel != null && fileDataModel.length > 0) {
                        ArrayList<String> strings = new ArrayList<>();
                        for (FileDataModel mDa : fileDataModel) {
                            strings.add(mDa.getFileUrl());
                        }

                        startActivity(SingleImageViewActivity.getIntent(mContext, strings, position));
                    }
                    break;

            }
        }
    };

    /**
     * Required by View.OnClickListener and left empty; taps go through myItemClick and the button
     * listener set in VHolder.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * Finds the layout's views once. It must be built after setContentView and after mContext is
     * set, since EmptyLayout is created from mContext.
     */
    public class VHolder {
        private KonfettiView konfettiView;

        RecyclerView mRecyclerView;
        RelativeLayout mLoaderRL, mLoaderBottomRL;
        EmptyLayout mEmptyLayout;

        FloatingActionsMenu mFloatingActionsMenu;
        FloatingActionButton mPostFAB;

        public VHolder() {
            konfettiView = findViewById(R.id.konfettiView);
            mRecyclerView = findViewById(R.id.genric_rv);
            mLoaderRL = findViewById(R.id.bottom_loader);
            mLoaderBottomRL = findViewById(R.id.bottom_loader_page_next_rl);
            mEmptyLayout = new EmptyLayout(mContext, findViewById(R.id.empty_layout));

            mFloatingActionsMenu = findViewById(R.id.floating_menus_main);

            mPostFAB = findViewById(R.id.post_fab);
            // The post button does the same as msg_btn in myItemClick: it opens the message
            // composer for this student and waits for REQ_CODE_CREATE_MESSAGE.
            mPostFAB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> selectedStudents = new ArrayList<>();
                    ArrayList<String> notselectedStudents = new ArrayList<>();

                    selectedStudents.add(studentId);
                    startActivityForResult(
                            CreateMessageActivity.getIntent(mContext, selectedStudents, notselectedStudents, teacherName, classId, teacherID), REQ_CODE_CREATE_MESSAGE);
                }
            });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful new message or award reloads the wall from scratch. PageNumber returns to 1
        // and clearList drops the old pages, so the fresh page 1 is not appended to stale rows.
        if (requestCode == REQ_CODE_CREATE_MESSAGE) {
            if (resultCode == RESULT_OK) {
                PageNumber = 1;
                clearList();
                callAPI_FeedList(PageNumber);
            }
        } else if (requestCode == REQ_CODE_AWARD) {
            if (resultCode == RESULT_OK) {
                PageNumber = 1;
                clearList();
                callAPI_FeedList(PageNumber);
            }
        } else if (requestCode == REQ_CODE_REPLYLIST) {
            if (resultCode == RESULT_OK && data != null) {
                // A missing count extra becomes 0. The adapter locates the row by post id, not by
                // position.
                int replyCount = data.getIntExtra("ReplyCount", 0);
                String postId = data.getStringExtra("postId");

                mWallFeedTeacherAdapter.updateReplyCount(replyCount, postId);

            }
        }

    }

    /**
     * Builds the launch intent for this screen. The user_iv tap uses it to open another teacher's
     * wall, and each key written here is read back in getIntentData.
     */
    public static Intent getIntent(Context mContext, String teacherName, String teacherPic, String teacherID, String className, String classId, String classInfo, String studentId, String ParentMessage) {
        Intent intent = new Intent(mContext, TeacherProfileViewActivity.class);
        intent.putExtra("teacherName", teacherName);
        intent.putExtra("teacherPic", teacherPic);
        intent.putExtra("teacherID", teacherID);
        intent.putExtra("className", className);
        intent.putExtra("classId", classId);
        intent.putExtra("classInfo", classInfo);
        intent.putExtra("studentId", studentId);
        intent.putExtra("ParentMessage", ParentMessage);

        return intent;
    }


}
