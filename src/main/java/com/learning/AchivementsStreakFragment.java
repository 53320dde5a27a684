/*
 * Shows a single, unpaged list of day and week streak entries for one subscription. newInstance
 * puts the subscription id into the arguments. onViewCreated reads it back, builds the adapter and
 * sends one GET. A successful JSONArray response fills the adapter. Tapping any row only shows a
 * toast.
 */
package com.learning;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Meldeto.AchivementsStreakListAdapter;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.DayWeekStreakModel;
import com.Utility.BaseFragment;
import com.ralberel.R;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class AchivementsStreakFragment extends BaseFragment {
    @BindView(R.id.genric_rv)
    RecyclerView genricRv;
    @BindView(R.id.loader_pb)
    ProgressBar loader_pb_;
    @BindView(R.id.main_rl)
    RelativeLayout mainRl;
    BaseRequest baseRequest;
    Unbinder unbinder;
    View mMainView;
    Context mContext;

    AchivementsStreakListAdapter listAdapter;
    private String subscriptionID;

    public static Fragment newInstance(String subscriptionID) {
        AchivementsStreakFragment f = new AchivementsStreakFragment();
        Bundle bdl = new Bundle();
        bdl.putString("subscriptionID", subscriptionID);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is captured before onViewCreated, where the adapter and the request use it.
        mContext = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.achivments_streak_fragment, container, false);
        // Binding here makes genricRv, loader_pb_ and mainRl available to initViews and the
        // request.
        unbinder = ButterKnife.bind(this, mMainView);

        return mMainView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must precede call_API_WeekStreak, whose URL ends with subscriptionID.
        getIntentData();
        initViews();
        call_API_WeekStreak();

    }

    private void initViews() {

        listAdapter = new AchivementsStreakListAdapter(mContext, new OnItemClickAdapter() {
            @Override
            public void click(int position, Object object, int int1) {
                // A row tap only shows the you_need_to string; no detail screen opens.
                Functions.getInstance().showToast(mContext,getString(R.string.you_need_to));

            }
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        genricRv.setLayoutManager(layoutManager);
        genricRv.setAdapter(listAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void getIntentData() {
        // Throws if the fragment was created without arguments.
        subscriptionID = getArguments()
                .getString("subscriptionID");
    }

    public void call_API_WeekStreak() {

        // The loader view passed here is loader_pb_, the underscored field bound to
        // R.id.loader_pb.
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setLoaderView(loader_pb_);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String message, Object obj) {
                // Unlike the awards list, this endpoint's payload must be a top-level JSONArray;
                // anything else is ignored.
                if (obj != null && obj instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) obj;

                    final ArrayList<DayWeekStreakModel> articlesList =
                            baseRequest.getDataList(jsonArray
                                    , DayWeekStreakModel.class);

                    listAdapter.setList(articlesList);
                }

            }

            @Override
            public void onFailure(int requestCode, String message, String errorCode) {
            }

            @Override
            public void onNetworkFailure(int requestCode, String message) {

            }
        });
        // Built without a page parameter, so the whole streak list comes back from a single
        // request.
        HashMap<String, String> map = Functions.getInstance().getHashmapObject();

        // Request code 1; the path is the week-streak resource string plus "/" and the
        // subscription id, with no trailing "?".
        baseRequest.callAPIGET(1,
                map,
                getString(R.string.api_week_streats) + "/" + subscriptionID
        );

    }
}
