/*
 * Shows the teachers of one class as a scrollable list that is loaded from the server by class ID.
 * The list can be narrowed locally with a search box, reloaded by pull-to-refresh, and each row
 * opens a teacher profile. onCreateView sets the context, builds the views and adapter, reads the
 * arguments and then sends the first request, and each step relies on the one before it. VHolder
 * is an inner class, so its refresh listener reads the fragment's context and calls back into
 * callAPI.
 */
package com.RennoRa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Meldeto.CoTeacherAdapter;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.CoTeacherModel;
import com.Models.SessionValues;
import com.UI.TeacherProfileViewActivity;
import com.Utility.EmptyLayout;
import com.Utility.UsableFunction;
import com.ralberel.R;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;

import org.json.JSONObject;

public class ChildTeacherListFragment extends Fragment implements View.OnClickListener {

    private View mMainView;
    private CoTeacherAdapter mCoTeacherAdapter;
    private SessionValues sessionValues;
    private Context mContext;
    /**
     * Reload trigger that onActivityResult compares the incoming request code against.
     */
    private final int REQ_CODE_ADD_NEWTEACHER = 112;
    /**
     * Always reset to 1 before each request, so every load asks for the first page.
     */
    private int PageNumber;
    private VHolder mVHolder;
    private BaseRequest baseRequest;
    /**
     * Sent as ClassID in each request and passed on to the profile screen, so it must be read from
     * the arguments before callAPI runs.
     */
    private String mClassID;
    String className = "";
    String studentID = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.student_teacher_list_activity, container, false);
        // Set before initViews, because VHolder uses mContext for the empty layout and for the
        // host-activity check.
        mContext = getActivity();
        initViews();
        PageNumber = 1;
        // Must come after initViews and before callAPI, since the request body includes mClassID.
        getBundleData();
        callAPI(PageNumber, "");
        return mMainView;
    }

    /**
     * Posts one list request and fills the adapter from the reply. Every path of the listener
     * stops the swipe spinner. searchKey goes into SearchQuery, and each call shown passes an
     * empty string.
     */
    public void callAPI(final int pageNumber, String searchKey) {
        // Hides any earlier empty or no-internet message before the new request starts.
        mVHolder.mEmptyLayout.showEmptyLayout(false);
        baseRequest = new BaseRequest(mContext, ChildTeacherListFragment.this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int resultCode, String message, Object data) {
                if (mVHolder.mSwipeRL.isRefreshing()) {
                    mVHolder.mSwipeRL.setRefreshing(false);
                }
                // A successful reply that is not a JSONObject leaves the current rows in place.
                // Otherwise the adapter list is replaced wholesale by the parsed records array.
                if (data != null && data instanceof JSONObject) {
                    JSONObject mainObject = (JSONObject) data;
                    ArrayList<CoTeacherModel> list = baseRequest.getDataList(mainObject.optJSONArray("records"), CoTeacherModel.class);
                    mCoTeacherAdapter.setList(list);
                }
            }

            @Override
            public void onFailure(int resultCode, String message, String failerCause) {
                if (mVHolder.mSwipeRL.isRefreshing()) {
                    mVHolder.mSwipeRL.setRefreshing(false);
                }
            }

            @Override
            public void onNetworkFailure(int resultCode, String message) {
                if (mVHolder.mSwipeRL.isRefreshing()) {
                    mVHolder.mSwipeRL.setRefreshing(false);
                }
                // The no-internet text is set on each network failure but shown only when nothing
                // is listed, so rows already loaded stay visible.
                mVHolder.mEmptyLayout.setEmptyValues(getResources().getString(R.string.no_internet_connection_please___), "", R.drawable.ic_no_internet);
                if (mCoTeacherAdapter.getItemCount() == 0) {
                    mVHolder.mEmptyLayout.showEmptyLayout(true);
                }
            }
        });

        // Builds the body from name/value pairs. Page is sent as text, so page 1 becomes "1".
        final JsonObject jsonObject = Functions.getInstance().getJsonObject(

                "Page", pageNumber + "",
                "sessionKey", sessionValues.getMessengerToken(),
                "SearchQuery", searchKey,
                "ClassID", mClassID,
                "Lang", Functions.getInstance().appLanguage(mContext)
        );

        baseRequest.setLoaderView(mMainView.findViewById(R.id.progresser_view_rl));
        // Queues the call on the loader view's message queue, so it runs after onCreateView has
        // returned the view instead of during inflation.
        mMainView.findViewById(R.id.progresser_view_rl).post(new Runnable() {
            @Override
            public void run() {
                baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_student_teacher_list));
            }
        });
    }

    /**
     * Reads the three keys written by newInstance, so this fragment should be created through that
     * method or given the same arguments.
     */
    public void getBundleData() {
        mClassID = getArguments().getString("classId");
        className = getArguments().getString("className");
        studentID = getArguments().getString("studentID");
    }

    public static ChildTeacherListFragment newInstance(String classId, String className, String studentID) {

        Bundle args = new Bundle();
        args.putString("classId", classId);
        args.putString("className", className);
        args.putString("studentID", studentID);

        ChildTeacherListFragment fragment = new ChildTeacherListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the holder, session and adapter that callAPI and the listeners later use.
     */
    public void initViews() {
        mVHolder = new VHolder(this, mMainView);
        sessionValues = new SessionValues(mContext);


        mCoTeacherAdapter = new CoTeacherAdapter(getActivity(), itemnoti);
        mVHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mVHolder.mRecyclerView.setAdapter(mCoTeacherAdapter);

        mVHolder.mSearchBoxET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the rows the adapter already holds. Typing sends no new server request.
                mCoTeacherAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }


    /**
     * Initialised as a field, so it already exists when initViews hands it to the adapter.
     */
    OnItemClickAdapter itemnoti = new OnItemClickAdapter() {
        @Override
        public void click(int position, Object data, int i1) {
            CoTeacherModel model = (CoTeacherModel) data;
            String subject = "";
            // Builds the subject label shown on the profile. For example, Type "Teacher" with an
            // empty Subject gives "Teacher", and with Subject "Math" it gives "Teacher, Math".
            if (model.Subject.equals("")) {
                subject = model.Type;
            } else {
                subject = model.Type + ", " + model.Subject;
            }

            startActivity(TeacherProfileViewActivity.getIntent(mContext, model.Name, model.ProfilePic, model.TeacherID, className, mClassID, subject, studentID, model.ParentMessage));

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_ADD_NEWTEACHER && resultCode == Activity.RESULT_OK) {
            // Clearing the box also fires the text watcher, which resets the local filter before
            // the list is reloaded.
            mVHolder.mSearchBoxET.setText("");
            PageNumber = 1;
            callAPI(PageNumber, "");
        }

    }

    public class VHolder {


        RecyclerView mRecyclerView;
        private ImageButton mAddIB;
        private EmptyLayout mEmptyLayout;
        private EditText mSearchBoxET;
        private SwipeRefreshLayout mSwipeRL;

        public VHolder(View.OnClickListener onClickListener, View mMainView) {
            mRecyclerView = mMainView.findViewById(R.id.genric_rv);
            mAddIB = mMainView.findViewById(R.id.add_btn);
            mEmptyLayout = new EmptyLayout(mContext, mMainView.findViewById(R.id.empty_layout));
            mSearchBoxET = mMainView.findViewById(R.id.search_box_et);
            mAddIB.setOnClickListener(onClickListener);

            mSwipeRL = mMainView.findViewById(R.id.list_swipe_layout);
            // Pull-to-refresh plays a sound, clears the search, then reloads page 1 with no search
            // key.
            mSwipeRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    UsableFunction.Sound_Refresh(mContext);
                    mSearchBoxET.setText("");
                    PageNumber = 1;
                    callAPI(PageNumber, "");
                }
            });

            // The search row is hidden when the fragment sits in ChildLandingMainScreenActivity.
            if (mContext instanceof ChildLandingMainScreenActivity) {
                mMainView.findViewById(R.id.search_rl).setVisibility(View.GONE);
            }
        }
    }
}
