package com.Dramenia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Functions;
import com.InterFaces.OnEmptyViewButtonClick;
import com.InterFaces.OnItemClickAdapter;
import com.Meldeto.FeedbackListAdapter;
import com.Models.FeedbackModel;
import com.Models.SessionValues;
import com.Utility.BaseFragment;
import com.Utility.EmptyLayout;
import com.google.gson.JsonObject;
import com.ralberel.R;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * One class's feedback types of one kind ("positive" good work or "negative" need attention), as
 * icon tiles. In "Edit" mode (FeedbacksManageActivity) a button creates a new type through
 * CreateNewFeedbackActivity; in "Add" mode (FeedbacksMainActivity) a tap marks the type chosen for
 * the award. Either way a tap goes to the listener set with setFeedBackClickListner.
 */
public class FeedBackListFragment extends BaseFragment {

    private static final int REQ_CREATE_FEEDBACK = 10;

    private Context mContext;
    private View mMainView;
    private VHolder mVHolder;
    private String classId, type, forAddEdit;
    private BaseRequest baseRequest;
    private SessionValues sessionValues;
    private FeedbackListAdapter mAdapter;
    private OnItemClickAdapter feedBackClickListner;

    public static FeedBackListFragment newInstance(String classId, String type, String forAddEdit) {
        Bundle args = new Bundle();
        args.putString("classId", classId);
        args.putString("type", type);
        args.putString("forAddEdit", forAddEdit);
        FeedBackListFragment fragment = new FeedBackListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setFeedBackClickListner(OnItemClickAdapter feedBackClickListner) {
        this.feedBackClickListner = feedBackClickListner;
    }

    /**
     * Unmarks the chosen type, when the other list's type was chosen instead.
     */
    public void clearSelection() {
        if (mAdapter != null) {
            mAdapter.unCheckAll();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.feedback_list_fragment, container, false);
        return mMainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        classId = getArguments().getString("classId");
        type = getArguments().getString("type");
        forAddEdit = getArguments().getString("forAddEdit");
        sessionValues = new SessionValues(mContext);
        mVHolder = new VHolder(mMainView);
        mAdapter = new FeedbackListAdapter(mContext, new OnItemClickAdapter() {
            @Override
            public void click(int viewId, Object object, int position) {
                if ("Add".equalsIgnoreCase(forAddEdit)) {
                    mAdapter.setSelection((FeedbackModel) object);
                }
                if (feedBackClickListner != null) {
                    feedBackClickListner.click(position, object, 0);
                }
            }
        });
        mVHolder.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mVHolder.mRecyclerView.setAdapter(mAdapter);
        mVHolder.mCreateBTN.setVisibility("Edit".equalsIgnoreCase(forAddEdit) ? View.VISIBLE : View.GONE);
        callAPI();
    }

    public void openCreateFeedback() {
        startActivityForResult(CreateNewFeedbackActivity.getIntent(mContext, type, classId), REQ_CREATE_FEEDBACK);
    }

    /**
     * The answer is [{id, name, point, Icon}]; 501 means the class has no type of this kind.
     */
    public void callAPI() {
        mVHolder.mEmptyLayout.showEmptyLayout(false);
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setLoaderView(mVHolder.mLoader);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int reqCode, String message, Object data) {
                if (data != null && data instanceof JSONArray) {
                    ArrayList<FeedbackModel> list = new ArrayList<>(FeedbackModel.getList((JSONArray) data));
                    mAdapter.setList(list);
                    if (list.size() == 0) {
                        showNoFeedback();
                    }
                }
            }

            @Override
            public void onFailure(int reqCode, String code, String message) {
                if ("501".equals(code)) {
                    mAdapter.setList(new ArrayList<FeedbackModel>());
                    showNoFeedback();
                } else {
                    Functions.getInstance().showToast(mContext, message);
                }
            }

            @Override
            public void onNetworkFailure(int reqCode, String message) {
                mVHolder.mEmptyLayout.setEmptyValues(getString(R.string.no_internet_connection_please___),
                        getString(R.string.retry), R.drawable.ic_no_internet);
                mVHolder.mEmptyLayout.setEmptyButtonListner(new OnEmptyViewButtonClick() {
                    @Override
                    public void onClick() {
                        callAPI();
                    }
                });
                mVHolder.mEmptyLayout.showEmptyLayout(true);
            }
        });
        JsonObject jsonObject = Functions.getInstance().getJsonObject(
                "sessionKey", sessionValues.getMessengerToken(),
                "ClassID", classId,
                "FeedbackType", type,
                "Lang", Functions.getInstance().appLanguage(mContext));
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_get_feedback_list));
    }

    private void showNoFeedback() {
        boolean canCreate = "Edit".equalsIgnoreCase(forAddEdit);
        mVHolder.mEmptyLayout.setEmptyValues(getString(R.string.no_feedback_types),
                canCreate ? getString(R.string.create_new_feedback) : "", R.drawable.img_empty_feedback);
        mVHolder.mEmptyLayout.setEmptyButtonListner(new OnEmptyViewButtonClick() {
            @Override
            public void onClick() {
                openCreateFeedback();
            }
        });
        mVHolder.mEmptyLayout.showEmptyLayout(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CREATE_FEEDBACK && resultCode == Activity.RESULT_OK) {
            callAPI();
        }
    }

    public class VHolder {
        RecyclerView mRecyclerView;
        View mLoader;
        EmptyLayout mEmptyLayout;
        Button mCreateBTN;

        public VHolder(View view) {
            mRecyclerView = view.findViewById(R.id.genric_rv);
            mLoader = view.findViewById(R.id.progresser_view_rl);
            mEmptyLayout = new EmptyLayout(mContext, view.findViewById(R.id.empty_layout));
            mCreateBTN = view.findViewById(R.id.create_new_btn);
            mCreateBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCreateFeedback();
                }
            });
        }
    }
}
