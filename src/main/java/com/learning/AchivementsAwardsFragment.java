/*
 * Shows a paged list of award entries for one subscription and opens a detail dialog when an entry
 * is tapped. newInstance puts the subscription id into the arguments. onViewCreated reads it back,
 * builds the adapter and the load-more hook on the recycler view, resets the page to 1 and sends
 * the first GET. After each successful response pageNumber moves forward unless current_page
 * equals last_page. The LoadMore callback calls call_API_Achievments again to fetch whatever page
 * pageNumber then holds.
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

import com.Meldeto.AchivementsAwardsListAdapter;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.InterFaces.OnLoadMoreListener;
import com.Models.AwarsdnfoModel;
import com.Utility.BaseFragment;
import com.Utility.LoadMore;
import com.ralberel.R;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class AchivementsAwardsFragment extends BaseFragment {
    private String subscriptionID;

    @BindView(R.id.genric_rv)
    RecyclerView genricRv;
    @BindView(R.id.loader_pb)
    ProgressBar loader_pb;
    @BindView(R.id.main_rl)
    RelativeLayout mainRl;
    BaseRequest baseRequest;
    Unbinder unbinder;
    View mMainView;
    Context mContext;
    private LoadMore loadMore;
    /**
     * Page sent with the next request; starts at 1. Example: a response with current_page 1 and
     * last_page 3 raises it to 2, so the next load-more request sends page=2.
     */
    private int pageNumber = 1;
    AchivementsAwardsListAdapter listAdapter;

    /**
     * The subscription id travels in the arguments bundle, which the framework keeps when it
     * recreates the fragment.
     */
    public static Fragment newInstance(String subscriptionID) {
        AchivementsAwardsFragment f = new AchivementsAwardsFragment();
        Bundle bdl = new Bundle();
        bdl.putString("subscriptionID", subscriptionID);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity context is captured here because the adapter and every request built later
        // use mContext.
        mContext = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.achivments_list_fragment, container, false);
        // Binding here makes genricRv, loader_pb and mainRl non-null before initViews runs in
        // onViewCreated; the unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, mMainView);

        return mMainView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before call_API_Achievments, which builds its URL from subscriptionID.
        getIntentData();

        initViews();
        // Restarts paging at page 1 whenever the view is rebuilt while the fragment instance, and
        // its old pageNumber, survives.
        pageNumber = 1;
        call_API_Achievments();
    }

    private void getIntentData() {
        // Throws if the fragment was created without arguments, i.e. not through newInstance.
        subscriptionID = getArguments()
                .getString("subscriptionID");

    }

    private void initViews() {

        listAdapter = new AchivementsAwardsListAdapter(mContext, new OnItemClickAdapter() {
            @Override
            public void click(int position, Object object, int int1) {
                // The adapter must pass an AwarsdnfoModel as the clicked object, or this cast
                // throws.
                AwardShowDialogFragment dialog = AwardShowDialogFragment.newInstance((AwarsdnfoModel) object, subscriptionID);
                dialog.show(getChildFragmentManager(), "vcn");
            }
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        genricRv.setLayoutManager(layoutManager);
        genricRv.setAdapter(listAdapter);
        // LoadMore is attached to genricRv; its callback fetches the page currently held in
        // pageNumber.
        loadMore = new LoadMore(genricRv);
        loadMore.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                call_API_Achievments();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void call_API_Achievments() {
        // Each call builds a fresh request and stores it in the field, which onSuccess reads again
        // when it parses the data list.
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setLoaderView(loader_pb);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String message, Object obj) {
                // Only a JSONObject payload is handled; a null or other payload, a failure and a
                // network failure all leave the list unchanged.
                if (obj != null && obj instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) obj;
                    // Keep paging until the last page has been received
                    if (jsonObject.optInt("current_page")
                            == jsonObject.optInt("last_page")) {
                        // optInt gives 0 for a missing key, so a response with neither field
                        // counts as the last page, and pageNumber stays put.
                        loadMore.setLoadingMore(false);
                    } else {
                        loadMore.setLoadingMore(true);
                        pageNumber++;
                    }
                    // The "data" array is parsed into AwarsdnfoModel items and handed to the
                    // adapter.
                    final ArrayList<AwarsdnfoModel> articlesList = baseRequest.getDataList(jsonObject
                                    .optJSONArray("data")
                            , AwarsdnfoModel.class);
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
        // The only query parameter is page, taken from pageNumber as a string.
        HashMap<String, String> map = Functions
                .getInstance().getHashmapObject("page", pageNumber + "");
        // Request code 1; the path is the achievements resource string plus "/", the subscription
        // id and a trailing "?".
        baseRequest.callAPIGET(1,
                map,
                getString(R.string.api_get_achievements) + "/" + subscriptionID + "?"
        );

    }
}
