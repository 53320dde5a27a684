/*
 * Shows the co-teachers of one class in a list loaded from the server, filtered locally by a
 * search box, and offers per-teacher actions. onCreateView sets the context, builds the views and
 * adapter, reads the arguments and then calls callAPI, which posts a page request whose callbacks
 * fill listMain and hand it to CoTeacherAdapter. Item clicks either toggle selection, open an
 * action dialog (remove, edit, resend) when hosted by ManageStudentCoTeachActivity, or open the
 * teacher's profile. A successful remove, a pull-to-refresh and an OK result from the add/edit
 * screen all reload page 1 with an empty query.
 */
package com.Mitarel;

import android.app.Activity;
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

import org.json.JSONArray;

public class TeacherListFragment extends BaseFragment implements View.OnClickListener {


    private View mMainView;
    private VHolder mVHolder;
    private Context mContext;
    /**
     * Both are read from the arguments by getBundleData; LISTOF holds a display label that callAPI
     * compares against string resources, so it must be non-null before callAPI runs.
     */
    private String mClassID, LISTOF;
    /**
     * Master list of loaded co-teachers; it is cleared on page 1 loads and passed to the adapter
     * through setList, and click positions index into it directly.
     */
    ArrayList<CoTeacherModel> listMain;
    private CoTeacherAdapter mCoTeacherAdapter;
    private SessionValues sessionValues;
    /**
     * Every call inside this fragment sets this to 1 or passes 1, so only the first page is ever
     * requested from here.
     */
    private int PageNumber;
    /**
     * Holds whichever request was started last, since callAPI, RemoveTeacher and
     * callAPIResendMessage each overwrite it.
     */
    private BaseRequest baseRequest;
    /**
     * Request code shared by the add button, the empty-state button and the change-number action,
     * so onActivityResult reloads after any of them returns OK.
     */
    private final int REQ_CODE_ADD_NEWTEACHER = 112;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.student_teacher_list_activity, container, false);
        // Must be set before initViews, because VHolder and SessionValues both use mContext.
        mContext = getActivity();

        // initViews must come first because callAPI touches mVHolder and the adapter, and
        // getBundleData must precede callAPI because the request needs mClassID and LISTOF.
        initViews();
        PageNumber = 1;
        getBundleData();
        callAPI(PageNumber, "");

        return mMainView;
    }

    public void callAPI(int PageNumber, String filter) {

        // Hides any empty or error state left by a previous load before the new request starts.
        mVHolder.mEmptyLayout.showEmptyLayout(false);

        // Each call replaces the shared baseRequest field, so onFailure reads its own request
        // through listRequest.
        final BaseRequest listRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest = listRequest;
        baseRequest.setBaseRequestListner(new RequestReceiver() {

            @Override
            public void onSuccess(int requestCode, String serverMessage, Object response) {

                // Stops the pull-to-refresh spinner whether the load was started by a swipe or
                // not.
                if (mVHolder.mSwipeRL.isRefreshing()) {
                    mVHolder.mSwipeRL.setRefreshing(false);
                }

                // Responses that are not a JSONArray leave the list and adapter untouched.
                if (response != null && response instanceof JSONArray) {
                    JSONArray mResponse = (JSONArray) response;

                    ArrayList list = baseRequest.getDataList(mResponse, CoTeacherModel.class);

                    // PageNumber here is callAPI's parameter, which shadows the field; on page 1
                    // the old rows are dropped so a reload replaces the list, while any other page
                    // would append.
                    if (PageNumber == 1 && listMain != null) {

                        listMain.clear();

                    }

                    listMain.addAll(list);

                    mCoTeacherAdapter.setList(listMain);


                }

            }


            @Override
            public void onFailure(int requestCode, String serverMessage, String errorRes) {

                // Failure codes other than 501 only stop the spinner and leave the current rows
                // and empty layout as they are.
                if (mVHolder.mSwipeRL.isRefreshing()) {
                    mVHolder.mSwipeRL.setRefreshing(false);
                }

                // ResponseCode 501 means there are no co-teachers to list
                if (listRequest.getMainResponseInJSON() != null

                        && listRequest.getMainResponseInJSON().optInt("ResponseCode") == 501) {
                    mVHolder.mEmptyLayout.showEmptyLayout(true);
                    mVHolder.mEmptyLayout.setEmptyValues("" + getResources().getString(R.string.empty_co_teacher_list),
                            getResources().getString(R.string.add_co_teacher), R.drawable.img__empty_co_teacher);
                    mVHolder.mEmptyLayout.showEmptyLayout(true);
                    // The empty-state button opens the same add screen as the add button, under
                    // the same request code.
                    mVHolder.mEmptyLayout.setEmptyButtonListner(new OnEmptyViewButtonClick() {
                        @Override
                        public void onClick() {


                            startActivityForResult(AddNewTeacherActivity.getIntent(mContext, mClassID, null), REQ_CODE_ADD_NEWTEACHER);

                        }
                    });

                }


            }

            @Override
            public void onNetworkFailure(int requestCode, String errorRes) {

                if (mVHolder.mSwipeRL.isRefreshing()) {
                    mVHolder.mSwipeRL.setRefreshing(false);
                }

                // The no-internet texts are always set, but the empty layout is shown only when
                // the adapter has no rows, so rows already loaded stay visible.
                mVHolder.mEmptyLayout.setEmptyValues("" + getResources().getString(R.string.no_internet_connection_please___),
                        ""
                        , R.drawable.ic_no_internet);

                if (mCoTeacherAdapter.getItemCount() == 0) {
                    mVHolder.mEmptyLayout.showEmptyLayout(true);
                }

            }
        });

        baseRequest.setLoaderView(mMainView.findViewById(R.id.progresser_view_rl));
        // Maps the localized LISTOF label to the server's Type value: the active label sends
        // "active", the inactive label "inactive", and the all label or any unmatched label sends
        // "".
        String type = "";
        if (LISTOF.equalsIgnoreCase(getResources().getString(R.string.active))) {
            type = "active";

        } else if (LISTOF.equalsIgnoreCase(getResources().getString(R.string.in_active))) {

            type = "inactive";
        } else if (LISTOF.equalsIgnoreCase(getResources().getString(R.string.all_teacher))) {

            type = "";
        }


        // Request body is built from alternating names and values; SearchQuery is always "" from
        // this fragment, since searching is done by the adapter's filter.
        final JsonObject jsonObject = Functions.getInstance().getJsonObject(
                "sessionKey", sessionValues.getMessengerToken(),
                "Page", "" + PageNumber,
                "Type", type,
                "SearchQuery", filter,
                "ClassID", mClassID
        );
        // Posting through the loader view defers the request to the UI queue, so it starts after
        // the current view setup, such as onCreateView, has finished.
        mVHolder.mLoaderRL.post(new Runnable() {
            @Override
            public void run() {

                baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_get_co_teacher_list));


            }
        });
    }

    /**
     * getArguments is only set when the fragment was built by newInstance; without it these reads
     * throw.
     */
    public void getBundleData() {
        mClassID = getArguments().getString("classId");
        LISTOF = getArguments().getString("LISTOF");
        className = getArguments().getString("className");

    }

    /**
     * Builds the fragment with the class id, list kind and class name that getBundleData later
     * reads back under the same keys.
     */
    public static TeacherListFragment newInstance(String id, String listOF, String className) {

        Bundle bundle = new Bundle();
        bundle.putString("classId", id);
        bundle.putString("LISTOF", listOF);
        bundle.putString("className", className);

        TeacherListFragment teacherListFragment = new TeacherListFragment();
        teacherListFragment.setArguments(bundle);

        return teacherListFragment;
    }

    /**
     * Removes one co-teacher; on success the list is cleared and page 1 is reloaded with an empty
     * query, and on either kind of failure the request's server message is shown.
     */
    public void RemoveTeacher(String TeacherID) {
        final BaseRequest removeRequest = new BaseRequest<>(mContext, this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest = removeRequest;
        baseRequest.setBaseRequestListner(new RequestReceiver() {

            @Override
            public void onSuccess(int requestCode, String serverMessage, Object response) {

                if (listMain != null) {
                    listMain.clear();
                }
                PageNumber = 1;
                callAPI(PageNumber, "");

            }

            @Override
            public void onFailure(int requestCode, String serverMessage, String errorRes) {
                DialogUtil.showDefault(mContext, removeRequest.serverMessage, Toast.LENGTH_SHORT);
            }

            @Override
            public void onNetworkFailure(int requestCode, String errorRes) {
                DialogUtil.showDefault(mContext, removeRequest.serverMessage, Toast.LENGTH_SHORT);
            }
        });
        final JsonObject jsonObject = Functions.getInstance().getJsonObject(
                "sessionKey", sessionValues.getMessengerToken(),
                "TeacherID", TeacherID,
                "Lang", Functions.getInstance().appLanguage(mContext));

        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_remove_coteacher));
    }

    /**
     * Asks the server to resend the message to one co-teacher; success shows the server message as
     * a long toast, failures show it through DialogUtil.
     */
    public void callAPIResendMessage(String TeacherID) {
        final BaseRequest resendRequest = new BaseRequest<>(mContext, this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest = resendRequest;
        baseRequest.setBaseRequestListner(new RequestReceiver() {

            @Override
            public void onSuccess(int requestCode, String serverMessage, Object response) {

                Toast.makeText(mContext, resendRequest.serverMessage, Toast.LENGTH_LONG).show();

            }

            @Override
            public void onFailure(int requestCode, String serverMessage, String errorRes) {
                DialogUtil.showDefault(mContext, resendRequest.serverMessage, Toast.LENGTH_SHORT);
            }

            @Override
            public void onNetworkFailure(int requestCode, String errorRes) {
                DialogUtil.showDefault(mContext, resendRequest.serverMessage, Toast.LENGTH_SHORT);
            }
        });
        final JsonObject jsonObject = Functions.getInstance().getJsonObject(
                "sessionKey", sessionValues.getMessengerToken(),
                "TeacherID", TeacherID,
                "Lang", Functions.getInstance().appLanguage(mContext));

        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_co_teacher_resend));
    }


    /**
     * Inner class so it can reach mContext, PageNumber and callAPI; it binds the list views and
     * routes the add and bottom-bar buttons to the fragment's onClick.
     */
    public class VHolder {

        RecyclerView mRecyclerView;
        private ImageButton mAddIB;
        private EmptyLayout mEmptyLayout;
        private EditText mSearchBoxET;
        private RelativeLayout mLoaderRL;
        private Button mPostmsgBTN, mAwardBTN;
        private LinearLayout mBottomLL;
        private SwipeRefreshLayout mSwipeRL;

        public VHolder(View.OnClickListener onClickListener, View view) {

            mRecyclerView = (RecyclerView) view.findViewById(R.id.genric_rv);
            mAddIB = (ImageButton) view.findViewById(R.id.add_btn);
            mEmptyLayout = new EmptyLayout(mContext, view.findViewById(R.id.empty_layout));
            mSearchBoxET = view.findViewById(R.id.search_box_et);
            mLoaderRL = view.findViewById(R.id.progresser_view_rl);
            mPostmsgBTN = (Button) view.findViewById(R.id.post_message_btn);
            mAwardBTN = (Button) view.findViewById(R.id.award_feedback_btn);

            mPostmsgBTN.setOnClickListener(onClickListener);
            mAwardBTN.setOnClickListener(onClickListener);

            mBottomLL = (LinearLayout) view.findViewById(R.id.bottom_ll);

            mAddIB.setOnClickListener(onClickListener);
            mSwipeRL = (SwipeRefreshLayout) view.findViewById(R.id.list_swipe_layout);

            // Clearing the search box fires the text watcher and resets the adapter filter, then
            // page 1 is reloaded from the server.
            mSwipeRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    UsableFunction.Sound_Refresh(mContext);
                    mSearchBoxET.setText("");
                    PageNumber = 1;
                    callAPI(PageNumber, "");

                }
            });

            // The add button is shown only when the host activity is ManageStudentCoTeachActivity;
            // the long-press and action-dialog paths are limited to that host the same way.
            if (mContext instanceof ManageStudentCoTeachActivity) {
                mAddIB.setVisibility(View.VISIBLE);
            } else {
                mAddIB.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Only the add button is acted on here; its result comes back to onActivityResult with
        // REQ_CODE_ADD_NEWTEACHER.
        if (id == R.id.add_btn) {

            startActivityForResult(AddNewTeacherActivity.getIntent(mContext, mClassID, null), REQ_CODE_ADD_NEWTEACHER);
        }
    }

    /**
     * Row click handler passed to the adapter; in multi-select mode it flips the row's isSelected
     * and republishes listMain, otherwise it picks between the action dialog and the profile
     * screen by host activity.
     */
    OnItemClickAdapter itemnoti = new OnItemClickAdapter() {
        @Override
        public void click(int type, Object object, int position) {
            if (mCoTeacherAdapter.isMultipleEnable()) {

                if (listMain.get(position).isSelected) {
                    listMain.get(position).isSelected = false;
                } else {
                    listMain.get(position).isSelected = true;
                }
                mCoTeacherAdapter.setList(listMain);
            } else {
                if (mContext instanceof ManageStudentCoTeachActivity) {

                    // The active list passes "" as the first showUserAction argument and its
                    // switch handles remove and change number; other lists pass "YES" and also
                    // handle the resend action.
                    if (LISTOF.equals(mContext.getResources().getString(R.string.active))) {

                        DialogUtil.showUserAction("", "YES", "YES", mContext, object, new OnItemClickAdapter() {
                            @Override
                            public void click(int actionId, Object actionObject, int actionPosition) {

                                switch (actionId) {
                                    case R.id.remove_student_btn:
                                        // RemoveTeacher runs only from the confirmation dialog's
                                        // callback, never directly from the action button.
                                        DialogUtil.showDefaultTwoButton(mContext,
                                                mContext.getResources().getString(R.string.are_you_sure_want_to_remove_this_teacher),
                                                0, new OnItemClickAdapter() {
                                                    @Override
                                                    public void click(int buttonType, Object buttonObject, int buttonPosition) {
                                                        RemoveTeacher(((CoTeacherModel) object).TeacherID);

                                                    }
                                                });
                                        break;
                                    case R.id.change_number_btn:
                                        // Opens the add screen with the existing model for
                                        // editing; an OK result reloads the list through
                                        // onActivityResult.
                                        startActivityForResult(AddNewTeacherActivity.getIntent(mContext, mClassID, (CoTeacherModel) object), REQ_CODE_ADD_NEWTEACHER);
                                        break;


                                }

                            }
                        });

                    } else {
                        DialogUtil.showUserAction("YES", "YES", "YES", mContext, object, new OnItemClickAdapter() {
                            @Override
                            public void click(int actionId, Object actionObject, int actionPosition) {

                                switch (actionId) {
                                    case R.id.remove_student_btn:
                                        DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_remove_this_teacher), 0, new OnItemClickAdapter() {
                                            @Override
                                            public void click(int buttonType, Object buttonObject, int buttonPosition) {
                                                RemoveTeacher(((CoTeacherModel) actionObject).TeacherID);


                                            }
                                        });
                                        break;
                                    case R.id.change_number_btn:
                                        startActivityForResult(AddNewTeacherActivity.getIntent(mContext, mClassID, (CoTeacherModel) actionObject), REQ_CODE_ADD_NEWTEACHER);
                                        break;
                                    case R.id.send_msg_btn:
                                        // Resend is offered only outside the active list, since
                                        // the active-list switch above has no send_msg_btn case.
                                        callAPIResendMessage(((CoTeacherModel) actionObject).TeacherID);
                                        break;


                                }

                            }
                        });
                    }


                } else {
                    // Builds the profile subtitle from Type plus Subject, e.g. Type "Class
                    // Teacher" and Subject "Math" give "Class Teacher, Math", while an empty
                    // Subject leaves "Class Teacher"; Subject must be non-null for the equals
                    // check.
                    CoTeacherModel obj = (CoTeacherModel) object;
                    String type1 = "";
                    type1 = obj.Type;

                    if (!obj.Subject.equals("")) {
                        type1 += ", " + obj.Subject;
                    }

                    // A null or empty ParentMessage is passed as "" so the profile screen always
                    // receives a string.
                    startActivity(TeacherProfileViewActivity.getIntent(mContext, obj.Name, obj.ProfilePic,
                            obj.TeacherID, className, mClassID, type1, "",
                            (!TextUtils.isEmpty(obj.ParentMessage)) ? obj.ParentMessage : ""));
                }
            }
            // Runs after every click so the bottom bar and selection mode follow the current
            // selection count.
            showBottomView();
        }
    };
    /**
     * Set by getBundleData and passed to the profile screen; it stays "" if the argument is
     * absent.
     */
    String className = "";

    /**
     * With at least one selected row the bottom bar is shown; with none it is hidden and
     * multi-select is switched off, so deselecting the last row leaves selection mode, e.g.
     * selected count 1 to 0 hides the bar.
     */
    public void showBottomView() {
        if (mCoTeacherAdapter.getSelectedList().size() > 0) {
            mVHolder.mBottomLL.setVisibility(View.VISIBLE);
        } else {
            mVHolder.mBottomLL.setVisibility(View.GONE);
            mCoTeacherAdapter.enableMultipleSelection(false);
        }
        mCoTeacherAdapter.notifyDataSetChanged();

    }

    /**
     * Creates the holder, the empty master list, the session and the adapter, then wires the
     * search box and long-press; mContext must already be set.
     */
    public void initViews() {

        mVHolder = new VHolder(this, mMainView);
        listMain = new ArrayList<CoTeacherModel>();
        sessionValues = new SessionValues(mContext);
        mCoTeacherAdapter = new CoTeacherAdapter(getActivity(), itemnoti);
        mVHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mVHolder.mRecyclerView.setAdapter(mCoTeacherAdapter);

        mVHolder.mSearchBoxET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each keystroke filters the adapter's rows locally with the current text; no
                // server request is made.
                mCoTeacherAdapter.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Long press starts multi-select only under ManageStudentCoTeachActivity: it marks the
        // pressed row, enables selection mode and shows the bottom bar.
        mCoTeacherAdapter.setOnItemLongClickListner(new OnItemLongClickAdapter() {
            @Override
            public void onLongClick(int position, Object object) {

                if (mContext instanceof ManageStudentCoTeachActivity) {
                    listMain.get(position).isSelected = true;
                    mCoTeacherAdapter.enableMultipleSelection(true);
                    mCoTeacherAdapter.setList(listMain);
                    showBottomView();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the add or edit screen clears the search and reloads page 1;
        // cancelled results leave the list unchanged.
        if (requestCode == REQ_CODE_ADD_NEWTEACHER) {

            if (resultCode == Activity.RESULT_OK) {

                mVHolder.mSearchBoxET.setText("");
                PageNumber = 1;
                callAPI(1, "");

            }
        }

    }

}
