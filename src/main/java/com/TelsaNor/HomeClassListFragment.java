/*
 * Shows the signed-in teacher's classes in a two-column grid filled by one POST to the class-list
 * endpoint. It keeps the grid, a loader, a pull-to-refresh spinner and one reusable empty layout
 * in step with that call. onViewCreated wires the views and then fires the first request.
 * callAPIClassList is the only loader: a pull, the retry button and a RESULT_OK return from an
 * opened or created class all run it again. Each call first hides the empty layout; the reply then
 * fills the adapter, shows the no-class view, toasts an error, or shows a retry view. The VHolder
 * inner class owns the view lookups and the pull and create-button listeners.
 */
package com.TelsaNor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Functions;
import com.InterFaces.OnEmptyViewButtonClick;
import com.InterFaces.OnItemClickAdapter;
import com.Meldeto.HomeClassListAdapter;
import com.Mitarel.ClassLandingMainScreen;
import com.Mitarel.CreateClassActivity;
import com.Models.ClassListModel;
import com.Models.SessionValues;
import com.Utility.BaseFragment;
import com.Utility.EmptyLayout;
import com.google.gson.JsonObject;
import com.ralberel.R;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The teacher's home tab: the classes they teach, then those they co-teach, as tiles. A tile opens
 * the class (ClassLandingMainScreen); the create-class button opens a blank CreateClassActivity.
 * The list reloads when either screen comes back with RESULT_OK, and on a pull.
 */
public class HomeClassListFragment extends BaseFragment {

    /**
     * Request codes for the two screens started from here; onActivityResult treats both alike and
     * reloads only on RESULT_OK.
     */
    private static final int REQ_OPEN_CLASS = 5555;
    private static final int REQ_CREATE_CLASS = 1112;

    /**
     * The host activity, set in onViewCreated before initViews so the adapter, SessionValues and
     * VHolder's EmptyLayout all get a context.
     */
    private Context mContext;
    private View mMainView;
    private VHolder mVHolder;
    /**
     * Replaced by a new request on each load; the success callback reads this field to parse the
     * arrays.
     */
    private BaseRequest baseRequest;
    private SessionValues sessionValues;
    private HomeClassListAdapter mHomeClassListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.home_class_list_teacher_fragment, container, false);
        return mMainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before initViews, because VHolder's EmptyLayout and the adapter are built with
        // mContext.
        mContext = getActivity();
        initViews();
        callAPIClassList();
    }

    public void initViews() {
        sessionValues = new SessionValues(mContext);
        mVHolder = new VHolder(mMainView);
        // Only a tap whose view id is full_ll opens the class, and the tapped item is cast to
        // ClassListModel, so the adapter must pass that type.
        mHomeClassListAdapter = new HomeClassListAdapter(mContext, new OnItemClickAdapter() {
            @Override
            public void click(int viewId, Object object, int position) {
                if (viewId == R.id.full_ll) {
                    startActivityForResult(ClassLandingMainScreen.getIntent(mContext, (ClassListModel) object), REQ_OPEN_CLASS);
                }
            }
        });
        // Two tiles per row: five classes fill three rows, and the last row holds one tile.
        mVHolder.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mVHolder.mRecyclerView.setAdapter(mHomeClassListAdapter);
    }

    public void openCreateClass() {
        startActivityForResult(CreateClassActivity.getIntent(mContext, "", "", "", "", ""), REQ_CREATE_CLASS);
    }

    /**
     * api_get_classlist answers {"teacher": [...], "co-teacher": [...]}; both empty means no class.
     */
    public void callAPIClassList() {
        // Hides any earlier no-class or no-internet view so a reload starts from the list itself.
        mVHolder.mEmptyLayout.showEmptyLayout(false);
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setLoaderView(mVHolder.mLoader);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int reqCode, String message, Object data) {
                // The reply can arrive after the fragment has left its activity, and getString
                // would then throw, so the result is dropped.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                // Each outcome stops the pull-to-refresh spinner, whether or not a pull started
                // it.
                mVHolder.mSwipeRefresh.setRefreshing(false);
                if (data != null && data instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) data;
                    ArrayList<ClassListModel> list = new ArrayList<>();
                    // Taught classes come first, then co-taught ones: 2 teacher entries and 1
                    // co-teacher entry give a 3-item list with the co-taught class last.
                    list.addAll(baseRequest.getDataList(jsonObject.optJSONArray("teacher"), ClassListModel.class));
                    list.addAll(baseRequest.getDataList(jsonObject.optJSONArray("co-teacher"), ClassListModel.class));
                    mHomeClassListAdapter.setList(list);
                    // An empty reply still replaces the adapter's list before the no-class view
                    // appears over it.
                    if (list.size() == 0) {
                        showNoClass();
                    }
                }
            }

            @Override
            public void onFailure(int reqCode, String code, String message) {
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                mVHolder.mSwipeRefresh.setRefreshing(false);
                // A server-side failure only shows a toast; the empty layout stays hidden and any
                // list already shown stays.
                Functions.getInstance().showToast(mContext, message);
            }

            @Override
            public void onNetworkFailure(int reqCode, String message) {
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                mVHolder.mSwipeRefresh.setRefreshing(false);
                // With classes already listed, a lost connection changes nothing visible; only an
                // empty grid gets the retry view, whose button reruns this method.
                if (mHomeClassListAdapter.getItemCount() == 0) {
                    mVHolder.mEmptyLayout.setEmptyValues(getString(R.string.no_internet_connection_please___),
                            getString(R.string.retry), R.drawable.ic_no_internet);
                    mVHolder.mEmptyLayout.setEmptyButtonListner(new OnEmptyViewButtonClick() {
                        @Override
                        public void onClick() {
                            callAPIClassList();
                        }
                    });
                    mVHolder.mEmptyLayout.showEmptyLayout(true);
                }
            }
        });
        // The body carries the messenger session token with empty SearchQuery and Type values.
        JsonObject jsonObject = Functions.getInstance().getJsonObject(
                "sessionKey", sessionValues.getMessengerToken(),
                "SearchQuery", "",
                "Type", "");
        // Request code 1 is passed on to the callbacks, which do not branch on it.
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_get_classlist));
    }

    /**
     * Reuses the same EmptyLayout as the retry view, swapping its text, image and button action to
     * offer class creation.
     */
    private void showNoClass() {
        mVHolder.mEmptyLayout.setEmptyValues(getString(R.string.no_class_text), getString(R.string.create_class),
                R.drawable.img_empty_class);
        mVHolder.mEmptyLayout.setEmptyButtonListner(new OnEmptyViewButtonClick() {
            @Override
            public void onClick() {
                openCreateClass();
            }
        });
        mVHolder.mEmptyLayout.showEmptyLayout(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled return, leaves the list as it is.
        if ((requestCode == REQ_OPEN_CLASS || requestCode == REQ_CREATE_CLASS) && resultCode == Activity.RESULT_OK) {
            callAPIClassList();
        }
    }

    /**
     * Inner (non-static), so its listeners can call the fragment's methods and use mContext; built
     * once per view in initViews.
     */
    public class VHolder {
        RecyclerView mRecyclerView;
        SwipeRefreshLayout mSwipeRefresh;
        RelativeLayout mLoader;
        EmptyLayout mEmptyLayout;
        Button mCreateClassBTN;

        public VHolder(View view) {
            mRecyclerView = view.findViewById(R.id.genric_rv);
            mSwipeRefresh = view.findViewById(R.id.list_swipe_layout);
            mLoader = view.findViewById(R.id.progresser_view_rl);
            mEmptyLayout = new EmptyLayout(mContext, view.findViewById(R.id.empty_layout));
            mCreateClassBTN = view.findViewById(R.id.create_class_btn);

            mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    callAPIClassList();
                }
            });
            mCreateClassBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCreateClass();
                }
            });
        }
    }
}
