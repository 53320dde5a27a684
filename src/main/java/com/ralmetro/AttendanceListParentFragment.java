/*
 * Fetches one child's attendance and shows it as a list with totals. newInstance stores the
 * student id in the arguments. onViewCreated reads it back, builds the view holder and adapter,
 * and calls callAPI. callAPI posts the session token, the student id and the app language to the
 * Messenger server. Success fills the adapter and the present and absent counts. A server failure
 * zeroes the counts and shows a message, while a network failure shows one only when the list is
 * empty. Each callback first returns early if the fragment is no longer attached.
 */
package com.ralmetro;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Meldeto.AttendanceOnlyChildAdapter;
import com.Models.AttendanceInfoModel;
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
 * The parent's attendance tab for one child: one row per marked date (present, absent or not
 * marked), with the present and absent totals above. The student id names the child in its class.
 */
public class AttendanceListParentFragment extends BaseFragment {

    /**
     * Set from getActivity in onViewCreated. The request, the adapter and the EmptyLayout all use
     * it as their context.
     */
    private Context mContext;
    private View mMainView;
    private VHolder mVHolder;
    private String studentId;
    private BaseRequest baseRequest;
    private SessionValues sessionValues;
    private AttendanceOnlyChildAdapter mAdapter;

    /**
     * The id goes in the arguments bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static AttendanceListParentFragment newInstance(String studentId) {
        Bundle args = new Bundle();
        args.putString("studentId", studentId);
        AttendanceListParentFragment fragment = new AttendanceListParentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.attendance_list_parent_fragment, container, false);
        return mMainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        // Requires the fragment to be made through newInstance, which sets the bundle this reads.
        studentId = getArguments().getString("studentId");
        sessionValues = new SessionValues(mContext);
        // The holder is built after mContext is set, because its EmptyLayout is created with
        // mContext.
        mVHolder = new VHolder(mMainView);
        mAdapter = new AttendanceOnlyChildAdapter(mContext, new OnItemClickAdapter() {
            @Override
            public void click(int position, Object object, int value) {
            }
        });
        mVHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mVHolder.mRecyclerView.setAdapter(mAdapter);
        // The fetch runs once per view creation.
        callAPI();
    }

    /**
     * The answer is [{attendance, attendance_date}]: 1 present, 0 absent, 100 not marked. 501
     * means nothing was marked yet.
     */
    public void callAPI() {
        // Any earlier empty message is hidden before the new request starts.
        mVHolder.mEmptyLayout.showEmptyLayout(false);
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setLoaderView(mVHolder.mLoader);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int reqCode, String message, Object data) {
                // The answer can arrive after the fragment is detached. getString would then throw
                // and the views are gone, so the result is dropped.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                // Data that is not an array leaves the list and the totals as they were.
                if (data != null && data instanceof JSONArray) {
                    ArrayList<AttendanceInfoModel> list = baseRequest.getDataList((JSONArray) data, AttendanceInfoModel.class);
                    mAdapter.setList(list);
                    setTotals(list);
                    // An empty array still sets both totals to zero before the no-attendance text
                    // is shown.
                    if (list.size() == 0) {
                        showEmpty(getString(R.string.no_attendance));
                    }
                }
            }

            @Override
            public void onFailure(int reqCode, String code, String message) {
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                // Both counts show zero, while the adapter is left as it was.
                setTotals(new ArrayList<AttendanceInfoModel>());
                // Code "501" shows the no-attendance text, and any other code shows the server's
                // own message.
                showEmpty("501".equals(code) ? getString(R.string.no_attendance) : message);
            }

            @Override
            public void onNetworkFailure(int reqCode, String message) {
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                // Rows that are already loaded stay visible, and the offline message appears only
                // when there are none.
                if (mAdapter.getItemCount() == 0) {
                    showEmpty(getString(R.string.no_internet_connection_please___));
                }
            }
        });
        JsonObject jsonObject = Functions.getInstance().getJsonObject(
                "sessionKey", sessionValues.getMessengerToken(),
                "StudentID", studentId,
                "Lang", Functions.getInstance().appLanguage(mContext));
        // The listener ignores request code 1.
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_get_student_attendance));
    }

    private void setTotals(ArrayList<AttendanceInfoModel> list) {
        int present = 0;
        int absent = 0;
        for (AttendanceInfoModel model : list) {
            // Only 1 and 0 are counted, so 100 and any other value add to neither total. For
            // example, [1, 0, 100, 1] gives 2 present and 1 absent.
            if (model.getAttendance() == 1) {
                present++;
            } else if (model.getAttendance() == 0) {
                absent++;
            }
        }
        // The count comes first, then a space and the label, e.g. 2 followed by the present text.
        mVHolder.present_tv.setText(present + " " + getString(R.string.present));
        mVHolder.absent_tv.setText(absent + " " + getString(R.string.absent));
    }

    private void showEmpty(String message) {
        mVHolder.mEmptyLayout.setEmptyValues(message, "", 0);
        mVHolder.mEmptyLayout.showEmptyLayout(true);
    }

    /**
     * VHolder is an inner class so its constructor can use the fragment's mContext.
     */
    public class VHolder {
        RecyclerView mRecyclerView;
        TextView present_tv, absent_tv;
        View mLoader;
        EmptyLayout mEmptyLayout;

        public VHolder(View view) {
            mRecyclerView = view.findViewById(R.id.genric_rv);
            present_tv = view.findViewById(R.id.present_tv);
            absent_tv = view.findViewById(R.id.absent_tv);
            mLoader = view.findViewById(R.id.progresser_view_rl);
            mEmptyLayout = new EmptyLayout(mContext, view.findViewById(R.id.empty_layout));
        }
    }
}
