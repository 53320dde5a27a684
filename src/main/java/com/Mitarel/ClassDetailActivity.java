/*
 * Shows a class's summary counts, fetched from the server by class id, plus entries that open
 * screens to edit the class, manage students, co-teachers, feedback and replies, mark attendance
 * and view the calendar. onCreate reads the id and name extras, sets up the toolbar and views,
 * then posts the detail request. The success handler stores the parsed ClassDetailModel in a field
 * and fills the count labels. Entries that need that model do nothing until the response arrives.
 * When the class edit screen returns RESULT_OK, the request is sent again to refresh the counts.
 */
package com.Mitarel;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.BaseActivity;
import com.Dramenia.FeedbacksManageActivity;
import com.Functions;
import com.Models.ClassDetailModel;
import com.Models.SessionValues;
import com.UI.ManageRepliesClassActivity;
import com.Utility.DialogUtil;
import com.ralmetro.MarkAttendanceActivty;
import com.ralberel.R;
import com.obvara.EventListActivity;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import org.json.JSONObject;

public class ClassDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the launching intent in getIntentData. The id goes into the detail request and
     * into every screen opened from here; the name becomes the toolbar title.
     */
    private String mClassID, mClassName;
    Context mContext;
    private Menu mMenu;
    private VHolder mVHolder;
    /**
     * Replaced by a new instance on each callAPI call; the failure callbacks read serverMessage
     * from this field.
     */
    private BaseRequest baseRequest;
    private SessionValues sessionValues;
    /**
     * Null until the first successful response. onClick checks it before opening the edit and
     * replies screens.
     */
    ClassDetailModel classDetailModel;

    /**
     * Used by both the student and co-teacher screens, which differ only in the role string passed
     * to them.
     */
    final int REQ_CODE_MANAGE_STUDENT = 111;
    final int REQ_CREATE_CLASS = 113;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, because VHolder's field initialisers call
        // findViewById as soon as it is constructed.
        setContentView(R.layout.class_detail_activity);
        mContext = this;
        getIntentData();
        // setAppBar uses mClassName, so the extras are read first.
        setAppBar();
        initViews();
        // callAPI reads sessionValues, which initViews creates, so initViews must run before it.
        callAPI();
        // RESULT_OK is set up front, so the caller receives it whenever this activity finishes,
        // including through back.
        setResult(RESULT_OK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(ClassDetailActivity.this, sessionValues.getThemeColor()));
        }
    }
    /**
     * Keys must match those written by getIntent. A missing extra leaves its field null.
     */
    public void getIntentData() {
        mClassName = getIntent().getStringExtra("className");
        mClassID = getIntent().getStringExtra("classID");
    }
    public void callAPI() {
        // Each call builds a fresh request aimed at the Messenger server and registers a new
        // listener on it.
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String message, Object obj) {
                // Only a JSONObject payload is parsed. A null payload or any other type leaves
                // classDetailModel and the labels unchanged.
                if (obj != null && obj instanceof JSONObject) {
                    JSONObject resp = (JSONObject) obj;
                    classDetailModel = (ClassDetailModel) baseRequest.getDataObject(resp, ClassDetailModel.class);
                    setData(classDetailModel);
                }
            }

            @Override
            public void onFailure(int requestCode, String message, String strResponse) {
                // Both failure paths show the server's message in a dialog and leave any earlier
                // data on screen.
                DialogUtil.showDefault(mContext,baseRequest.serverMessage,0);
            }

            @Override
            public void onNetworkFailure(int requestCode, String strResponse) {
                DialogUtil.showDefault(mContext,baseRequest.serverMessage,0);
            }
        });
        // The request body carries the class id, the messenger session token and the app language,
        // passed as alternating key and value arguments.
        JsonObject jsonObject = Functions.getInstance().getJsonObject("ClassID", mClassID,
                "sessionKey", sessionValues.getMessengerToken(),
                "Lang", Functions.getInstance().appLanguage(mContext));
        baseRequest.setLoaderView(findViewById(R.id.progresser_view_rl));
        // Request code 1 is handed back to the listener callbacks, which do not look at it.
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_class_detail));
    }

    /**
     * Counts arrive as strings, and each label gets the singular word only when the value is
     * exactly "1". For example, TotalStudents "1" shows the student string, while "0", "2" or "01"
     * show the plural string. A null model leaves all labels as they were. A null count field
     * prints as the text null followed by the plural word.
     */
    public void setData(ClassDetailModel classDetailModel) {
        if (classDetailModel != null) {
            mVHolder.mStudentsTV.setText(classDetailModel.TotalStudents + " " + ("1".equals(classDetailModel.TotalStudents) ?
                    getResources().getString(R.string.student): getResources().getString(R.string.students)));
            mVHolder.mCoTeachersTV.setText(classDetailModel.TotalTeachers + " " + ("1".equals(classDetailModel.TotalTeachers) ?
                    getResources().getString(R.string.teacher): getResources().getString(R.string.teachers)));
            mVHolder.messageTV.setText(classDetailModel.TotalMessages + " " + ("1".equals(classDetailModel.TotalMessages) ?
                    getResources().getString(R.string.message): getResources().getString(R.string.messages)));
            mVHolder.mSMSTV.setText(classDetailModel.TotalSMS + " " +
                    ("1".equals(classDetailModel.TotalSMS) ?
                            getResources().getString(R.string.sms): getResources().getString(R.string.smss)));
            mVHolder.mFeedBackTV.setText(classDetailModel.TotalFeedbacks + " " + ("1".equals(classDetailModel.TotalFeedbacks) ?
                    getResources().getString(R.string.feedback): getResources().getString(R.string.feedbacks)));
        }
    }
    /**
     * VHolder is built first because it binds every view. sessionValues is created here and read
     * later by callAPI and the status bar code; all five icons get the same theme tint.
     */
    public void initViews() {
        mVHolder = new VHolder();
        sessionValues = new SessionValues(this);

        mVHolder.icon_1_IB.setColorFilter(ContextCompat.getColor(mContext, sessionValues.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        mVHolder.icon_2_IB.setColorFilter(ContextCompat.getColor(mContext, sessionValues.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        mVHolder.icon_3_IB.setColorFilter(ContextCompat.getColor(mContext, sessionValues.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        mVHolder.icon_4_IB.setColorFilter(ContextCompat.getColor(mContext, sessionValues.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        mVHolder.icon_5_IB.setColorFilter(ContextCompat.getColor(mContext, sessionValues.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Builds the launch intent with exactly the extras that getIntentData expects.
     */
    public static Intent getIntent(Context context, String classID ,String mClassName) {
        Intent intent = new Intent(context, ClassDetailActivity.class);
        intent.putExtra("classID", classID);
        intent.putExtra("className", mClassName);
        return intent;
    }
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Only the seven views registered in VHolder's
        // constructor reach this method.
        switch (v.getId()) {
            case R.id.edt_cls_tv:
                // Editing needs the section and grade from the loaded model, so the tap is ignored
                // until the first response has arrived.
                if(classDetailModel != null){
                    startActivityForResult(com.Mitarel.CreateClassActivity.getIntent(this, mClassID,mClassName,classDetailModel.Section,classDetailModel.GradeID,classDetailModel.GradeName), REQ_CREATE_CLASS);
                }
                break;
            case R.id.manage_students_tv:
                // The students and co-teachers entries open the same screen and are told apart
                // only by the role string.
                startActivityForResult(ManageStudentCoTeachActivity.getIntent(mContext,mClassID,getResources().getString(R.string.student),mClassName), REQ_CODE_MANAGE_STUDENT);
                break;
            case R.id.manage_coteachers_tv:
                startActivityForResult(ManageStudentCoTeachActivity.getIntent(mContext,mClassID,getResources().getString(R.string.teacher),mClassName), REQ_CODE_MANAGE_STUDENT);
                break;
            case R.id.manage_feedback_tv:
                // Request code 10 has no case in onActivityResult, so returning from the feedback
                // screen triggers no refresh.
                startActivityForResult(FeedbacksManageActivity.getIntent(mContext,mClassID,mClassName,"Edit"),10);
                break;
            case R.id.manage_replies_tv:
                if(classDetailModel != null){
                    startActivity(ManageRepliesClassActivity.getIntent(mContext,mClassID, classDetailModel));
                }
                break;
            case R.id.class_attendace_tv:
                // Attendance and calendar are started without asking for a result, so coming back
                // from them does not reload the counts.
                startActivity(MarkAttendanceActivty.getIntent(mContext, mClassID));
                break;
            case R.id.class_calendar_tv:
                startActivity(EventListActivity.getIntent(mContext, mClassID));
                break;
        }
    }

    /**
     * Makes the toolbar the action bar, titled with the class name. Its up arrow calls
     * onBackPressed, so it behaves like the back button.
     */
    public void setAppBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(mClassName);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results from the student and co-teacher screens arrive here but cause no reload. Request
        // codes other than the two listed fall through without action.
        switch (requestCode) {
            case REQ_CODE_MANAGE_STUDENT:
                break;

            case REQ_CREATE_CLASS:
                // reload the class details after a successful edit
                if(resultCode == RESULT_OK){
                    callAPI();
                }
                break;
        }
    }

    /**
     * The field initialisers call the activity's findViewById when the holder is constructed, so
     * it can only be created after setContentView. An id missing from the layout leaves its field
     * null, and the constructor would throw when it attaches a listener to that field.
     */
    public class VHolder {
        private TextView mStudentsTV = findViewById(R.id.studends_tv),
        mCoTeachersTV = findViewById(R.id.co_teachers_tv),
        messageTV = findViewById(R.id.messages_tv),
        mSMSTV = findViewById(R.id.sms_tv),
        mFeedBackTV = findViewById(R.id.feedback_tv),
        mEditClassDetailTV = findViewById(R.id.edt_cls_tv),
        mManageStudenTV = findViewById(R.id.manage_students_tv),
        mManageCoTeacherTV = findViewById(R.id.manage_coteachers_tv),
        mManageFeedBackTV = findViewById(R.id.manage_feedback_tv),
        mManageReplyTV = findViewById(R.id.manage_replies_tv),
        class_calendar_tv = findViewById(R.id.class_calendar_tv),
        class_attendace_tv = findViewById(R.id.class_attendace_tv);
      private ImageButton icon_1_IB, icon_2_IB, icon_4_IB, icon_3_IB, icon_5_IB;

        /**
         * Java runs the field initialisers before this body, so the text views are already bound
         * when the listeners are attached. Every clickable entry routes to the activity's onClick.
         */
        public VHolder() {
            mEditClassDetailTV.setOnClickListener(ClassDetailActivity.this);
            mManageStudenTV.setOnClickListener(ClassDetailActivity.this);
            mManageCoTeacherTV.setOnClickListener(ClassDetailActivity.this);
            mManageFeedBackTV.setOnClickListener(ClassDetailActivity.this);
            mManageReplyTV.setOnClickListener(ClassDetailActivity.this);
            class_attendace_tv.setOnClickListener(ClassDetailActivity.this);
            class_calendar_tv.setOnClickListener(ClassDetailActivity.this);

            // The five image buttons are looked up here, not in initialisers; initViews tints them
            // right after construction.
            icon_1_IB = findViewById(R.id.ic_1);
            icon_2_IB = findViewById(R.id.ic_2);
            icon_4_IB = findViewById(R.id.ic_4);
            icon_3_IB = findViewById(R.id.ic_3);
            icon_5_IB = findViewById(R.id.ic_5);
        }
    }
}
