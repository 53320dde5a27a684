/*
 * Lists the co-teachers of one class and lets the user manage them. newInstance packs the class
 * id, list type and class name into arguments, and onCreateView reads them back and fetches the
 * list from the server. Each response fills listMain, which CoTeacherAdapter displays, while text
 * typed in the search box is filtered locally by the adapter. When hosted by
 * ManageStudentCoTeachActivity, tapping a row opens an action dialog to remove a teacher, resend a
 * message or change a number; in any other host it opens the teacher's profile. Adding a teacher,
 * editing one, removing one or swiping to refresh all reload the first page.
 */
package com.Mitarel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Meldeto.CoTeacherAdapter;
import com.Functions;
import com.InterFaces.OnEmptyViewButtonClick;
import com.InterFaces.OnItemClickAdapter;
import com.InterFaces.OnItemLongClickAdapter;
import com.Models.CoTeacherModel;
import com.Models.SessionValues;
import com.UI.TeacherProfileViewActivity;
import com.Utility.BaseFragment;
import com.Utility.DialogUtil;
import com.Utility.EmptyLayout;
import com.Utility.UsableFunction;
import com.ralberel.R;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Acts as the click listener for the buttons found by VHolder, but onClick only reacts to add_btn.
 */
public class TeacherSelectionListFragment extends BaseFragment implements View.OnClickListener {

    private View mMainView;
    private Context mContext;
    private VHolder mVHolder;
    private BaseRequest baseRequest;
    private String LISTOF;
    private String mClassID;
    /**
     * Every assignment in this class sets this to 1, so every request asks for the first page and
     * replaces the whole list.
     */
    private int PageNumber;
    public CoTeacherAdapter mCoTeacherAdapter;
    /**
     * Backing list handed to the adapter through setList; positions and indexes reported by
     * adapter callbacks are used to index into it.
     */
    ArrayList<CoTeacherModel> listMain;
    private SessionValues sessionValues;
    /**
     * Shared by the add-teacher and change-number flows, so onActivityResult reloads after either
     * one returns.
     */
    private final int REQ_CODE_ADD_NEWTEACHER=112;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: initViews needs mContext for VHolder and SessionValues, and
        // getBundleData must run before callAPI, which reads LISTOF and mClassID.
        mMainView = inflater.inflate(R.layout.student_teacher_list_activity, container, false);
        mContext = getActivity();
        initViews();
        PageNumber = 1;
        getBundleData();
        callAPI(PageNumber, "");
        return mMainView;
    }

    /**
     * Every call in this class passes an empty SearchValue; typed search text is filtered locally
     * by the adapter instead.
     */
    public void callAPI(int PageNumber, String SearchValue) {
        // Hides any earlier empty or offline message before the new request starts.
        mVHolder.mEmptyLayout.showEmptyLayout(false);
        // Replaces the shared baseRequest field, so later listeners that read baseRequest see
        // whichever request was created last.
        baseRequest = new BaseRequest(mContext, TeacherSelectionListFragment.this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int code, String response, Object mJsonResponse) {
                // Each callback stops the swipe spinner, because a pull-to-refresh also ends up
                // here.
                if (mVHolder.mSwipeRL.isRefreshing())
                    mVHolder.mSwipeRL.setRefreshing(false);
                if (mJsonResponse != null && mJsonResponse instanceof JSONObject) {
                    JSONObject mJSONObject = (JSONObject) mJsonResponse;
                    ArrayList<CoTeacherModel> mList = baseRequest.getDataList(mJSONObject.optJSONArray("records"), CoTeacherModel.class);
                    // The check uses the page passed to this method, so a page 1 result replaces
                    // the old rows instead of being appended to them.
                    if (PageNumber == 1 && listMain != null)
                        listMain.clear();
                    listMain.addAll(mList);
                    mCoTeacherAdapter.setList(listMain);
                }
            }

            @Override
            public void onFailure(int code, String response, String errorMessage) {
                if (mVHolder.mSwipeRL.isRefreshing())
                    mVHolder.mSwipeRL.setRefreshing(false);

                // Any failure other than ResponseCode 501 leaves the screen unchanged.
                if (baseRequest.getMainResponseInJSON() != null) {
                    // 501: the class has no co-teachers yet
                    if (baseRequest.getMainResponseInJSON().optInt("ResponseCode") == 501) {
                        mVHolder.mEmptyLayout.showEmptyLayout(true);
                        mVHolder.mEmptyLayout.setEmptyValues(getResources().getString(R.string.empty_co_teacher_list), getResources().getString(R.string.add_co_teacher), R.drawable.img__empty_co_teacher);
                        mVHolder.mEmptyLayout.showEmptyLayout(true);
                        mVHolder.mEmptyLayout.setEmptyButtonListner(new OnEmptyViewButtonClick() {
                            @Override
                            public void onClick() {
                                // Passes a null teacher model, which opens the screen in add mode;
                                // the change-number flow passes the selected model instead.
                                startActivityForResult(AddNewTeacherActivity.getIntent(mContext, mClassID,null), REQ_CODE_ADD_NEWTEACHER);
                            }

                        });
                    }
                }
            }

            @Override
            public void onNetworkFailure(int code, String response) {
                if (mVHolder.mSwipeRL.isRefreshing())
                    mVHolder.mSwipeRL.setRefreshing(false);
                // The message is always set, but it is shown only when no rows are loaded, so rows
                // that are already on screen stay visible when the network drops.
                mVHolder.mEmptyLayout.setEmptyValues(getResources().getString(R.string.no_internet_connection_please___), "", R.drawable.ic_no_internet);
                if (mCoTeacherAdapter.getItemCount() == 0)
                    mVHolder.mEmptyLayout.showEmptyLayout(true);
            }
        });

        baseRequest.setLoaderView(mMainView.findViewById(R.id.progresser_view_rl));
        if (LISTOF.equalsIgnoreCase(getResources().getString(R.string.active))) {

        } else if (LISTOF.equalsIgnoreCase(getResources().getString(R.string.in_active))) {

        } else if (LISTOF.equalsIgnoreCase(getResources().getString(R.string.all_teacher))) {

        }

        // Page is sent as text, so page 1 is sent as "1"; the session token and app language go
        // with every request.
        final JsonObject jsonObject = Functions.getInstance().getJsonObject("Page", "" + PageNumber, "sessionKey", sessionValues.getMessengerToken(),"SearchQuery",SearchValue,"ClassID", mClassID, "Lang", Functions.getInstance().appLanguage(mContext));
        // View.post queues the request on the UI thread, so it runs after the current work
        // finishes, such as onCreateView returning its view.
        mVHolder.mLoaderRL.post(new Runnable() {
            @Override
            public void run() {
                baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_student_teacher_list ));
            }
        });
    }

    public void getBundleData() {
        // Expects the arguments set by newInstance; the keys must match the ones used there.
        mClassID = getArguments().getString("classId");
        LISTOF = getArguments().getString("LISTOF");
        className = getArguments().getString("className");
    }

    /**
     * Starts as an empty string at construction, then getBundleData replaces it with the argument
     * value.
     */
    String className = "";

    public static TeacherSelectionListFragment newInstance(String classId, String listOf,String className) {
        Bundle args = new Bundle();
        args.putString("classId", classId);
        args.putString("LISTOF", listOf);
        args.putString("className", className);
        TeacherSelectionListFragment fragment = new TeacherSelectionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * On success, reloads page 1 so the removed teacher disappears from the list; on failure,
     * shows the server's message in a dialog.
     */
    public void RemoveTeacher(final String TeacherID) {
        baseRequest = new BaseRequest(mContext, TeacherSelectionListFragment.this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int code, String response, Object mJsonResponse) {
                if (listMain != null)
                    listMain.clear();
                PageNumber = 1;
                callAPI(PageNumber, "");
            }

            @Override
            public void onFailure(int code, String response, String errorMessage) {

                DialogUtil.showDefault(mContext, baseRequest.serverMessage, 0);
            }

            @Override
            public void onNetworkFailure(int code, String response) {

                DialogUtil.showDefault(mContext, baseRequest.serverMessage, 0);
            }
        });
        final JsonObject jsonObject = Functions.getInstance().getJsonObject("sessionKey", sessionValues.getMessengerToken(), "TeacherID", TeacherID, "Lang", Functions.getInstance().appLanguage(mContext));
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_remove_coteacher));
    }

    /**
     * Asks the server to resend the message to this teacher and shows the server's reply as a
     * toast on success or in a dialog on failure.
     */
    public void callAPIResendMessage(final String TeacherID) {
        baseRequest = new BaseRequest(mContext, TeacherSelectionListFragment.this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int code, String response, Object mJsonResponse) {
                Toast.makeText(mContext, baseRequest.serverMessage, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(int code, String response, String errorMessage) {

                DialogUtil.showDefault(mContext, baseRequest.serverMessage, 0);
            }

            @Override
            public void onNetworkFailure(int code, String response) {

                DialogUtil.showDefault(mContext, baseRequest.serverMessage, 0);
            }
        });
        final JsonObject jsonObject = Functions.getInstance().getJsonObject("sessionKey", sessionValues.getMessengerToken(), "TeacherID", TeacherID, "Lang", Functions.getInstance().appLanguage(mContext));
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_co_teacher_resend));
    }


    public void initViews() {
        // Builds the view holder first, since the code below uses its RecyclerView and search box.
        mVHolder = new VHolder(this, mMainView);
        listMain = new ArrayList<>();
        sessionValues = new SessionValues(mContext);
        // itemnoti is a field initializer, so it already exists when it is passed here.
        mCoTeacherAdapter = new CoTeacherAdapter(getActivity(), itemnoti);
        mCoTeacherAdapter.enableMultipleSelection(true);
        mVHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mVHolder.mRecyclerView.setAdapter(mCoTeacherAdapter);

        mVHolder.mSearchBoxET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filters on each change, including when other code clears the box with
                // setText(""), which resets the filter to show every row.
                mCoTeacherAdapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mCoTeacherAdapter.setOnItemLongClickListner(new OnItemLongClickAdapter() {
            @Override
            public void onLongClick(int position, Object object) {
                // Long-press selection is only active in the management host; it marks the row and
                // pushes the list to the adapter again so the change is drawn.
                if (mContext instanceof ManageStudentCoTeachActivity) {
                    listMain.get(position).isSelected = true;
                    mCoTeacherAdapter.enableMultipleSelection(true);
                    mCoTeacherAdapter.setList(listMain);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.add_btn) {
            startActivityForResult(AddNewTeacherActivity.getIntent(mContext, mClassID,null), REQ_CODE_ADD_NEWTEACHER);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled add or edit screen does not trigger a reload.
        if(requestCode == REQ_CODE_ADD_NEWTEACHER && resultCode == -1){
            // Clearing the search box also clears the adapter filter through the TextWatcher, so
            // the reloaded list is shown in full.
            mVHolder.mSearchBoxET.setText("");
            PageNumber = 1;
            callAPI(1,"");

        }
    }

    /**
     * Handles row taps: it either moves the single selection or opens the actions or profile for
     * the tapped teacher.
     */
    OnItemClickAdapter itemnoti = new OnItemClickAdapter() {
        @Override
        public void click(int position, Object object, int viewType) {
            if (mCoTeacherAdapter.isMultipleEnable()) {
                // Clears every flag before setting one, so at most one row is selected; the row is
                // chosen by the viewType argument.
                for (CoTeacherModel areaModel : listMain) {
                    areaModel.isSelected = false;
                }
                listMain.get(viewType).isSelected = true;
                mCoTeacherAdapter.notifyDataSetChanged();

            } else {
                if (mContext instanceof ManageStudentCoTeachActivity) {
                    // The active list passes an empty first argument to showUserAction and only
                    // handles remove and change number; every other list type also handles
                    // send_msg_btn.
                    if (LISTOF.equals(mContext.getResources().getString(R.string.active))) {
                        DialogUtil.showUserAction("", "YES", "YES", mContext, object, new OnItemClickAdapter() {
                            @Override
                            public void click(int position, Object actionObject, int viewType) {
                                // Here position carries the id of the button pressed in the action
                                // dialog, which is why it is compared against R.id values.
                                switch (position) {
                                    case R.id.remove_student_btn:
                                        DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_remove_this_teacher), 0, new OnItemClickAdapter() {
                                            @Override
                                            public void click(int which, Object dialogObject, int dialogViewType) {
                                                // object is the tapped row's model from the outer
                                                // click, cast to get the TeacherID to remove.
                                                RemoveTeacher(((CoTeacherModel) object).TeacherID);
                                            }
                                        });
                                        break;
                                    case R.id.change_number_btn:
                                        startActivityForResult(AddNewTeacherActivity.getIntent(mContext, mClassID, (CoTeacherModel) object), REQ_CODE_ADD_NEWTEACHER);
                                        break;
                                }
                            }
                        });
                    } else {

                        DialogUtil.showUserAction("YES", "YES", "YES", mContext, object, new OnItemClickAdapter() {
                            @Override
                            public void click(int position, Object object, int viewType) {
                                switch (position) {
                                    case R.id.send_msg_btn:

                                        // This object is the action callback's own parameter,
                                        // which shadows the row object passed to showUserAction.
                                        callAPIResendMessage(((CoTeacherModel) object).TeacherID);
                                        break;

                                    case R.id.remove_student_btn:

                                        DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_remove_this_teacher), 0, new OnItemClickAdapter() {
                                            @Override
                                            public void click(int which, Object dialogObject, int dialogViewType) {
                                                // Resolves to the action callback's object
                                                // parameter, not the outer row argument.
                                                RemoveTeacher(((CoTeacherModel) object).TeacherID);
                                            }
                                        });

                                        break;
                                    case R.id.change_number_btn:
                                        startActivityForResult(AddNewTeacherActivity.getIntent(mContext, mClassID, (CoTeacherModel) object), REQ_CODE_ADD_NEWTEACHER);
                                        break;
                                }
                            }
                        });
                    }
                } else {

                    // Builds the profile label from the type and subject, for example Type "Class
                    // Teacher" and Subject "Math" give "Class Teacher, Math"; an empty subject
                    // leaves just the type.
                    CoTeacherModel mCoTeacherModel = (CoTeacherModel) object;
                    String TeacherType = mCoTeacherModel.Type;
                    if(!mCoTeacherModel.Subject.equals("")){
                        TeacherType+=", "+mCoTeacherModel.Subject;
                    }
                    // A null or empty ParentMessage is passed as "".
                    startActivity(TeacherProfileViewActivity.getIntent(mContext, mCoTeacherModel.Name, mCoTeacherModel.ProfilePic, mCoTeacherModel.TeacherID, className, mClassID, TeacherType, "", !TextUtils.isEmpty(mCoTeacherModel.ParentMessage)?mCoTeacherModel.ParentMessage:""));
                }
            }
        }
    };


    /**
     * Looks up the layout's views once, wires the buttons to the fragment's listener and sets up
     * swipe-to-refresh; it reads mContext, so it must be created after mContext is set.
     */
    public class VHolder {
        RecyclerView mRecyclerView;
        private ImageButton mAddIB;
        private EmptyLayout mEmptyLayout;
        private EditText mSearchBoxET;
        private RelativeLayout mLoaderRL;
        private SwipeRefreshLayout mSwipeRL;
        private Button mPostmsgBTN, mAwardBTN;
        private LinearLayout mBottomLL;

        public VHolder(View.OnClickListener listener, View mMainView) {
            mRecyclerView = (RecyclerView) mMainView.findViewById(R.id.genric_rv);
            mAddIB = (ImageButton) mMainView.findViewById(R.id.add_btn);
            mEmptyLayout = new EmptyLayout(mContext, mMainView.findViewById(R.id.empty_layout));
            mSearchBoxET = (EditText) mMainView.findViewById(R.id.search_box_et);
            mLoaderRL = (RelativeLayout) mMainView.findViewById(R.id.progresser_view_rl);
            mPostmsgBTN = (Button) mMainView.findViewById(R.id.post_message_btn);
            mAwardBTN = (Button) mMainView.findViewById(R.id.award_feedback_btn);
            mPostmsgBTN.setOnClickListener(listener);
            mAwardBTN.setOnClickListener(listener);
            mBottomLL = (LinearLayout) mMainView.findViewById(R.id.bottom_ll);
            mAddIB.setOnClickListener(listener);
            mSwipeRL = (SwipeRefreshLayout) mMainView.findViewById(R.id.list_swipe_layout);
            mSwipeRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A refresh plays a sound, clears the search (which resets the filter) and
                    // reloads page 1.
                    UsableFunction.Sound_Refresh(mContext);
                    mSearchBoxET.setText("");
                    PageNumber = 1;
                    callAPI(PageNumber, "");
                }
            });

            // Only the management host may add teachers, so the add button is hidden in any other
            // activity.
            if (mContext instanceof ManageStudentCoTeachActivity) {
                mAddIB.setVisibility(View.VISIBLE);
            } else {
                mAddIB.setVisibility(View.GONE);
            }

        }


    }
}
