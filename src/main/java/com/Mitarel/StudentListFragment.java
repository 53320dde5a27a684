/*
 * Shows the students of one class, loaded from the messenger server as joined, pending or all,
 * with local search, pull-to-refresh, multi-selection and per-student actions. onCreateView reads
 * the arguments written by newInstance, builds the view holder and adapter in initViews, then
 * calls callAPI for page 1; callAPI's listener replaces listMain and hands it to the adapter, or
 * shows the empty layout. A tap either toggles selection, opens an action dialog when the host is
 * ManageStudentCoTeachActivity, or opens the student's profile. The bottom bar sends the selected
 * students to the message or feedback screens. A successful removal or number change, or an OK
 * result from the add screen, reloads page 1.
 */
package com.Mitarel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Meldeto.StudentAdapter;
import com.Dramenia.FeedbacksMainActivity;
import com.Functions;
import com.InterFaces.OnEmptyViewButtonClick;
import com.InterFaces.OnItemClickAdapter;
import com.InterFaces.OnItemLongClickAdapter;
import com.Models.SessionValues;
import com.Models.StudentModel;
import com.UI.StudentProfileViewActivity;
import com.Utility.BaseFragment;
import com.Utility.DialogUtil;
import com.Utility.EmptyLayout;
import com.Utility.UsableFunction;
import com.ralberel.R;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Registered as the click listener for the add, post-message and award-feedback buttons through
 * VHolder.
 */
public class StudentListFragment extends BaseFragment implements android.view.View.OnClickListener {

    private VHolder mVHolder;
    private View mMainView;
    /**
     * Last list received from the server; click handlers index into it by adapter position, so it
     * must stay the list the adapter was given.
     */
    ArrayList<StudentModel> listMain;
    /**
     * Replaced by every request; the failure listeners read serverMessage back through this field
     * rather than through a local.
     */
    BaseRequest baseRequest;
    private String mClassID;
    private Context mContext;
    private SessionValues sessionValues;
    /**
     * Page sent to the server; every path in this class sets it to 1 before calling callAPI.
     */
    private int PageNumber;
    /**
     * Tab label that callAPI matches, ignoring case, against string resources to pick the server's
     * Type filter.
     */
    private String LISTOF;
    private StudentAdapter mSingleUserAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.student_teacher_list_activity, container, false);
        // mContext must be set before initViews, because VHolder and EmptyLayout use it and
        // VHolder checks the host activity type.
        mContext = getActivity();
        getBundleData();
        PageNumber = 1;
        // initViews must run before callAPI, which uses mVHolder, the adapter and sessionValues.
        initViews();
        callAPI(PageNumber, "");
        return mMainView;
    }

    /**
     * Expects arguments set by newInstance; reads the same three keys that newInstance writes.
     */
    public void getBundleData() {
        mClassID = getArguments().getString("classId");
        LISTOF = getArguments().getString("LISTOF");
        className=getArguments().getString("className");
    }


    /**
     * Sends one POST for the given page and search text and routes the outcome to the list, the
     * empty layout or the no-internet message.
     */
    public void callAPI(int i, String searchKey) {
        // Stops the pull-to-refresh spinner as soon as a reload starts, so the loader view alone
        // shows progress.
        if (mVHolder.mSwipeRL.isRefreshing()) {
            mVHolder.mSwipeRL.setRefreshing(false);
        }

        // Hides any earlier empty or no-internet message before the new request.
        mVHolder.mEmptyLayout.showEmptyLayout(false);
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String responseBody, Object response) {
                if (response != null) {
                    // Only a JSONArray response replaces the list; any other response type leaves
                    // the current list unchanged.
                    if (response instanceof JSONArray) {
                        JSONArray jsonArray = (JSONArray) response;
                        if (listMain != null) {
                            listMain.clear();
                        }

                        listMain = baseRequest.getDataList(jsonArray, StudentModel.class);

                        mSingleUserAdapter.setList(listMain);
                    }

                }
            }

            @Override
            public void onFailure(int requestCode, String responseBody, String URL) {


                // A ResponseCode of 501 is treated as an empty class: the adapter is cleared and
                // the empty layout offers to add a student; other failures change nothing on
                // screen.
                if (baseRequest.getMainResponseInJSON() != null && baseRequest.getMainResponseInJSON().optInt("ResponseCode") == 501) {

                    mSingleUserAdapter.setList(null);

                    mVHolder.mEmptyLayout.showEmptyLayout(true);

                    mVHolder.mEmptyLayout.setEmptyValues(getResources().getString(R.string.empty_student_list),
                            getResources().getString(R.string.add_student),
                            R.drawable.img_empty_student_list);
                    mVHolder.mEmptyLayout.showEmptyLayout(true);
                    mVHolder.mEmptyLayout.setEmptyButtonListner(new OnEmptyViewButtonClick() {
                        @Override
                        public void onClick() {
                            // Result comes back through onActivityResult with
                            // REQ_CODE_ADD_NEWSTUDENT and triggers a reload.
                            startActivityForResult(AddNewStudentsActivity.getIntent(mContext, mClassID, null), REQ_CODE_ADD_NEWSTUDENT);
                        }
                    });
                }
            }


            @Override
            public void onNetworkFailure(int requestCode, String responseBody) {
                if (mVHolder.mSwipeRL.isRefreshing()) {
                    mVHolder.mSwipeRL.setRefreshing(false);

                }
                // Shows a no-internet message with an empty button label, replacing the
                // add-student prompt.
                mVHolder.mEmptyLayout.setEmptyValues(getResources().getString(R.string.no_internet_connection_please___),
                        "",
                        R.drawable.ic_no_internet);
                mVHolder.mEmptyLayout.showEmptyLayout(true);
            }
        });

        // Example: a LISTOF equal to the pending label, in any case, sends "pending"; the
        // all-students label, or a label that matches none, sends an empty Type.
        String strListOf = "";

        if (LISTOF.equalsIgnoreCase(getResources().getString(R.string.joined))) {
            strListOf = "joined";
        } else if (LISTOF.equalsIgnoreCase(getResources().getString(R.string.pending))) {
            strListOf = "pending";
        } else if (LISTOF.equalsIgnoreCase(getResources().getString(R.string.all_students))) {
            strListOf = "";
        }
        // Arguments are alternating key and value strings; the page number is turned into text.
        final JsonObject jsonObject = Functions.getInstance().getJsonObject("sessionKey", sessionValues.getMessengerToken(),
                "ClassID", mClassID,
                "Page", "" + i,
                "SearchQuery", searchKey,
                "Type", strListOf);

        baseRequest.setLoaderView(mMainView.findViewById(R.id.progresser_view_rl));
        (mMainView.findViewById(R.id.progresser_view_rl)).post(new Runnable() {
            @Override
            public void run() {
                baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_get_student));
            }
        });

    }

    /**
     * Shared by the add-student screen and the change-number action, so both lead to the same
     * reload in onActivityResult.
     */
    private final static int REQ_CODE_ADD_NEWSTUDENT = 111;

    /**
     * The only shown way to pass classId, LISTOF and className; getBundleData reads these keys.
     */
    public static StudentListFragment newInstance(String id, String listof,String classname) {
        Bundle bundle = new Bundle();
        bundle.putString("classId", id);
        bundle.putString("LISTOF", listof);
        bundle.putString("className", classname);
        StudentListFragment studentListFragment = new StudentListFragment();
        studentListFragment.setArguments(bundle);
        return studentListFragment;

    }

    /**
     * Dialog that asks for a new parent phone number for one student.
     */
    public void changeStudentNumber__(final StudentModel models) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.edit_text_layout);
        final EditText et = dialog.findViewById(R.id.edit_text);
        Button saveBTN = dialog.findViewById(R.id.save_btn);
        Button cancelBTN = dialog.findViewById(R.id.cancel_btn);
        saveBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects input shorter than 10 characters, e.g. "98765" shows a toast, while
                // "9876543210" calls the change-number API.
                if (et.getText().toString().length() < 10) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.valid_phone), Toast.LENGTH_LONG).show();
                } else
                    call_API_changeNumber(models, et.getText().toString());
            }
        });

        cancelBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copies the window's current attributes first so that only width and height are changed;
        // the dialog then spans the screen width.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Sends the new parent phone number for one student and, on success, reloads the list.
     */
    public void call_API_changeNumber(StudentModel models, final String newPhone) {
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String responseBody, Object response) {

                // Clears the shown list before the reload so stale rows disappear; the search box
                // text is left as it is.
                if (listMain != null) {
                    listMain.clear();
                }

                mSingleUserAdapter.setList(listMain);
                // Reloads page 1 with an empty search key.
                callAPI(1, "");

            }

            @Override
            public void onFailure(int requestCode, String responseBody, String URL) {
                // Both failure kinds show the server message held by the current baseRequest.
                DialogUtil.showDefault(mContext, baseRequest.serverMessage, 0);
            }

            @Override
            public void onNetworkFailure(int requestCode, String responseBody) {
                DialogUtil.showDefault(mContext, baseRequest.serverMessage, 0);
            }
        });
        final JsonObject jsonObject = Functions.getInstance().getJsonObject("sessionKey", sessionValues.getMessengerToken(),
                "StudentID", models.StudentID,
                "Lang", Functions.getInstance().appLanguage(mContext),
                "ParentPhoneNo", newPhone);
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_student_change_number));
    }

    public void initViews() {
        // The holder wires the buttons to this fragment, so it has to be built after mMainView is
        // inflated.
        mVHolder = new VHolder(this, mMainView);
        mSingleUserAdapter = new StudentAdapter(getActivity(), itemClickNoti);
        mVHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mVHolder.mRecyclerView.setAdapter(mSingleUserAdapter);
        sessionValues = new SessionValues(mContext);
        // Default empty-state text; a 501 failure in callAPI replaces it with the string
        // resources.
        mVHolder.mEmptyLayout.setEmptyValues("No student in class", "Add Now", R.drawable.ic_add_photo);
        mVHolder.mEmptyLayout.setEmptyButtonListner(new OnEmptyViewButtonClick() {
            @Override
            public void onClick() {
                startActivityForResult(AddNewStudentsActivity.getIntent(mContext, mClassID, null), REQ_CODE_ADD_NEWSTUDENT);
            }
        });

        mVHolder.mSearchBoxET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Search filters the adapter's loaded rows on each keystroke; it sends no request
                // to the server.
                mSingleUserAdapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mSingleUserAdapter.setOnItemLongClickListner(new OnItemLongClickAdapter() {
            @Override
            public void onLongClick(int id, Object text) {

                // Multi-selection by long press is only enabled when the host is
                // ClassLandingMainScreen.
                if (mContext instanceof ClassLandingMainScreen) {
                    // The id is used as an index into listMain, marking that student selected
                    // before selection mode is turned on.
                    listMain.get(id).isSelected = true;
                    mSingleUserAdapter.enableMultipleSelection(true);
                    mSingleUserAdapter.setList(listMain);
                    showBottomView();
                }

            }
        });
    }

    /**
     * Shows the bottom action bar while any student is selected; once none is, it hides the bar
     * and leaves selection mode.
     */
    public void showBottomView() {
        if (mSingleUserAdapter.getSelectedList().size() > 0) {
            mVHolder.mBottomLL.setVisibility(View.VISIBLE);
        } else {
            mVHolder.mBottomLL.setVisibility(View.GONE);
            mSingleUserAdapter.enableMultipleSelection(false);
        }
        mSingleUserAdapter.notifyDataSetChanged();
    }

    /**
     * Filled from the arguments by getBundleData and passed to the profile screen.
     */
    String className = "";

    /**
     * Tap handler with three branches: toggle selection in selection mode, the action dialog under
     * ManageStudentCoTeachActivity, otherwise open the profile.
     */
    OnItemClickAdapter itemClickNoti = new OnItemClickAdapter() {
        @Override
        public void click(int id, final Object data, int position) {
            if (mSingleUserAdapter.isMultipleEnable()) {

                // Flips the selected flag of the tapped row, then resubmits listMain so the
                // adapter redraws it.
                if (listMain.get(position).isSelected) {
                    listMain.get(position).isSelected = false;
                } else {
                    listMain.get(position).isSelected = true;
                }

                mSingleUserAdapter.setList(listMain);

            }else if(mContext instanceof ManageStudentCoTeachActivity){

                // For the joined list the action dialog gets an empty first flag, and only the
                // remove and change-number actions are handled.
                if(LISTOF.equals(mContext.getResources().getString(R.string.joined))){
                    DialogUtil.showUserAction("", "YES", "YES", mContext, data, new OnItemClickAdapter() {
                        @Override
                        public void click(int actionId, Object actionData, int actionPosition) {
                            switch (actionId) {
                                case R.id.remove_student_btn:

                                    // Removal asks for confirmation first; the confirm callback
                                    // runs callAPIRemoveStudent for the tapped student.
                                    DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_remove_this_student), 0, new OnItemClickAdapter() {
                                        @Override
                                        public void click(int which, Object dialogData, int dialogPosition) {
                                            callAPIRemoveStudent(((StudentModel) data).StudentID);
                                        }
                                    });
                                    break;
                                case R.id.change_number_btn:

                                    // Change number opens the add-student screen with the student
                                    // passed in, under the shared request code.
                                    startActivityForResult(AddNewStudentsActivity.getIntent(mContext,mClassID, (StudentModel) data),REQ_CODE_ADD_NEWSTUDENT);
                                    break;

                            }

                        }
                    });
                }else{
                    // Lists other than joined also handle the resend-message action.
                    DialogUtil.showUserAction("YES", "YES", "YES", mContext, data, new OnItemClickAdapter() {
                        @Override
                        public void click(int actionId, Object actionData, int actionPosition) {
                            switch (actionId) {
                                case R.id.remove_student_btn:

                                    DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_remove_this_student), 0, new OnItemClickAdapter() {
                                        @Override
                                        public void click(int which, Object dialogData, int dialogPosition) {
                                            callAPIRemoveStudent(((StudentModel) data).StudentID);
                                        }
                                    });
                                    break;
                                case R.id.send_msg_btn:
                                    callAPIResendMessage(((StudentModel) data).StudentID);
                                    break;
                                case R.id.change_number_btn:
                                    startActivityForResult(AddNewStudentsActivity.getIntent(mContext,mClassID, (StudentModel) data),REQ_CODE_ADD_NEWSTUDENT);
                                    break;

                            }

                        }
                    });
                }

            }else {
                // open the student's profile
                final StudentModel student = (StudentModel) data;
                // Passes the fragment's className and mClassID along with the student's own
                // fields.
                startActivity(StudentProfileViewActivity.getIntent(mContext, student.StudentID,
                        student.Name, student.ProfilePic,className,mClassID,"",student.ProfileAppStatus));
            }
            // Runs after every tap branch, so deselecting the last student closes the bottom bar
            // and selection mode.
            showBottomView();

        }
    };

    /**
     * Removes one student and, on success, clears the list and reloads page 1, the same pattern
     * used for a number change.
     */
    public void callAPIRemoveStudent(String studentID) {
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String responseBody, Object response) {

                if (listMain != null) {
                    listMain.clear();
                }

                mSingleUserAdapter.setList(listMain);
                callAPI(1, "");

            }

            @Override
            public void onFailure(int requestCode, String responseBody, String URL) {
                DialogUtil.showDefault(mContext, baseRequest.serverMessage, 0);
            }

            @Override
            public void onNetworkFailure(int requestCode, String responseBody) {
                DialogUtil.showDefault(mContext, baseRequest.serverMessage, 0);
            }
        });
        final JsonObject jsonObject = Functions.getInstance().getJsonObject("sessionKey", sessionValues.getMessengerToken(),
                "StudentID", studentID,
                "Lang", Functions.getInstance().appLanguage(mContext)
        );
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_remove_student));

    }


    /**
     * Asks the server to resend the message to a student; success has no visible effect, while
     * failures show the server message.
     */
    public void callAPIResendMessage(String studentID) {
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String responseBody, Object response) {


            }

            @Override
            public void onFailure(int requestCode, String responseBody, String URL) {
                DialogUtil.showDefault(mContext, baseRequest.serverMessage, 0);
            }

            @Override
            public void onNetworkFailure(int requestCode, String responseBody) {
                DialogUtil.showDefault(mContext, baseRequest.serverMessage, 0);
            }
        });
        final JsonObject jsonObject = Functions.getInstance().getJsonObject("sessionKey", sessionValues.getMessengerToken(),
                "StudentID", studentID,
                "Lang", Functions.getInstance().appLanguage(mContext)
        );
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_student_resend_message));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_btn:
                startActivityForResult(AddNewStudentsActivity.getIntent(mContext, mClassID, null), REQ_CODE_ADD_NEWSTUDENT);
                break;
            // Builds parallel id and name lists in the adapter's selection order, so index i in
            // both refers to the same student.
            case R.id.post_message_btn: {
                ArrayList<String> mIds = new ArrayList<>();
                ArrayList<String> mNames = new ArrayList<>();

                for (int i = 0; i < mSingleUserAdapter.getSelectedList().size(); i++) {
                    mIds.add(((StudentModel) mSingleUserAdapter.getSelectedList().get(i)).StudentID);
                    mNames.add(((StudentModel) mSingleUserAdapter.getSelectedList().get(i)).Name);
                }
                // The text "mutilple" is passed as it stands; onActivityResult only reacts to
                // REQ_CODE_ADD_NEWSTUDENT, so code 525 causes no reload.
                startActivityForResult(CreateMessageActivity.getIntent(mContext,
                        mIds, mNames,
                        "mutilple",
                        mClassID, ""), 525);
                // Unchecks every student right after launching, then lets showBottomView
                // re-evaluate the bar and selection mode.
                mSingleUserAdapter.uncheckAll();
                showBottomView();
            }
            break;
            case R.id.award_feedback_btn: {
                ArrayList<String> mIds = new ArrayList<>();

                for (int i = 0; i < mSingleUserAdapter.getSelectedList().size(); i++) {
                    mIds.add(((StudentModel) mSingleUserAdapter.getSelectedList().get(i)).StudentID);
                }

                // Sends only the selected ids to the feedback screen with mode "Add"; request code
                // 526 is not handled in onActivityResult either.
                startActivityForResult(FeedbacksMainActivity.getIntent(mContext, mClassID, mIds, "Add"), 526);
                mSingleUserAdapter.uncheckAll();
                showBottomView();
            }
            break;
        }
    }


    /**
     * Inner class so it can use the fragment's mContext, PageNumber and callAPI.
     */
    public class VHolder {
        private RecyclerView mRecyclerView;
        private SwipeRefreshLayout mSwipeRL;
        private EmptyLayout mEmptyLayout;
        private Button mPostmsgBTN, mAwardBTN;
        private LinearLayout mBottomLL;
        private EditText mSearchBoxET;
        private ImageButton mAddIB;

        public VHolder(View.OnClickListener onClickListener, View inflate) {
            mRecyclerView = inflate.findViewById(R.id.genric_rv);

            // EmptyLayout is built from mContext, which must already be set.
            mEmptyLayout = new EmptyLayout(mContext, inflate.findViewById(R.id.empty_layout));
            mBottomLL = inflate.findViewById(R.id.bottom_ll);
            mSearchBoxET = inflate.findViewById(R.id.search_box_et);
            mAddIB = inflate.findViewById(R.id.add_btn);
            mPostmsgBTN = inflate.findViewById(R.id.post_message_btn);
            mAwardBTN = inflate.findViewById(R.id.award_feedback_btn);
            mPostmsgBTN.setOnClickListener(onClickListener);
            mAwardBTN.setOnClickListener(onClickListener);
            mAddIB.setOnClickListener(onClickListener);
            mSwipeRL = (SwipeRefreshLayout) inflate.findViewById(R.id.list_swipe_layout);

            // Pull-to-refresh plays a sound, resets to page 1, clears the search box (which resets
            // the adapter filter through the TextWatcher) and reloads.
            mSwipeRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    UsableFunction.Sound_Refresh(mContext);
                    PageNumber = 1;
                    mSearchBoxET.setText("");
                    callAPI(PageNumber, "");
                }
            });

            // The add button is only visible when the host is ManageStudentCoTeachActivity.
            if(mContext instanceof ManageStudentCoTeachActivity){
                mAddIB.setVisibility(View.VISIBLE);
            }else {
                mAddIB.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page 1 only when the add or change-number screen returns RESULT_OK.
        if (requestCode == REQ_CODE_ADD_NEWSTUDENT && resultCode == Activity.RESULT_OK) {
            PageNumber = 1;
            callAPI(PageNumber, "");
        }
    }

}
