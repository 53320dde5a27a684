/*
 * Shows a two-column, paged grid of shared work items for a subscription and type id, on a
 * background tinted with a colour passed as an argument. newInstance stores the colour in upper
 * case together with both ids. onViewCreated reads them back, applies the colour, builds the grid
 * and requests page 1. The LoadMore listener requests the page held in pageNumber, which a
 * successful response advances until the last page. Request failures show the message in a dialog.
 */
package com.learning;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Meldeto.SharedWorkAdapter;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.InterFaces.OnLoadMoreListener;
import com.Models.SharedWorkModel;
import com.Utility.BaseFragment;
import com.Utility.DialogUtil;
import com.Utility.LoadMore;
import com.ralberel.R;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SharedWorkFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.genric_rv)
    RecyclerView genricRv;
    Context mContext;
    View mMainView;
    @BindView(R.id.main_rl)
    RelativeLayout mainRl;
    @BindView(R.id.empty_ll)
    LinearLayout empty_ll;
    private BaseRequest baseRequest;
    SharedWorkAdapter sharedWorkAdapter;
    String subscriptionID, typeID;
    private LoadMore loadMore;
    private int pageNumber = 1;

    /**
     * hexColor must be non-null, because toUpperCase is called on it here.
     */
    public static Fragment newInstance(String hexColor, String subscriptionID, String typeID) {
        SharedWorkFragment view = new SharedWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hexColor", hexColor.toUpperCase());
        bundle.putString("subscriptionID", subscriptionID);
        bundle.putString("typeID", typeID);
        view.setArguments(bundle);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mMainView = inflater.inflate(R.layout.shared_work_fragment, container, false);
        unbinder = ButterKnife.bind(this, mMainView);
        return mMainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String hexColor = getArguments().getString("hexColor");
        typeID = getArguments().getString("typeID");
        subscriptionID = getArguments().getString("subscriptionID");

        // Color.parseColor accepts forms such as "#1E88E5" or "#FF1E88E5" and throws
        // IllegalArgumentException on any other format, so a bad colour argument stops view setup.
        mainRl.setBackgroundColor(Color.parseColor(hexColor));
        initViews();
        // pageNumber is reset because the fragment's fields outlive a recreated view.
        pageNumber = 1;
        call_API_get_sharedWork(pageNumber + "");
    }

    private void initViews() {
        sharedWorkAdapter = new SharedWorkAdapter(mContext, new OnItemClickAdapter() {
            @Override
            public void click(int position, Object object1, int index) {
            }
        });
        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        genricRv.setLayoutManager(layoutManager);
        genricRv.setAdapter(sharedWorkAdapter);

        // Each load-more event requests the current pageNumber, which onSuccess already advanced
        // after the previous page.
        loadMore = new LoadMore(genricRv);
        loadMore.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                call_API_get_sharedWork(pageNumber + "");
            }
        });

    }

    public void call_API_get_sharedWork(String page) {
        // Hidden at the start of every request, so it reappears only if the adapter is still empty
        // after a response.
        empty_ll.setVisibility(View.GONE);
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String message, Object responseObject) {
                if (responseObject != null && responseObject instanceof JSONObject) {
                    JSONObject mainJson = (JSONObject) responseObject;
                    // Example: current_page 1 and last_page 3 keep loading enabled and set
                    // pageNumber to 2; current_page 3 and last_page 3 stop further loads. Missing
                    // keys read as 0 and also stop loading.
                    int currentPage = mainJson.optInt("current_page");
                    int LastPage = mainJson.optInt("last_page");
                    if (currentPage == LastPage)
                        loadMore.setLoadingMore(false);
                    else {
                        loadMore.setLoadingMore(true);
                        pageNumber++;
                    }
                    final JSONArray jsonArray = mainJson.optJSONArray("data");
                    ArrayList<SharedWorkModel> myArray = baseRequest.getDataList(jsonArray, SharedWorkModel.class);
                    sharedWorkAdapter.setList(myArray);
                    // The empty view depends on the adapter's total count after setList, not just
                    // on this page's items.
                    if (sharedWorkAdapter.getItemCount() == 0) {
                        empty_ll.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int requestcode, String message2, String json1) {
                // Shows the third callback argument, the server's failure body, in a dialog;
                // network failures show their message instead. Neither path changes pageNumber.
                DialogUtil.showDefault(mContext, json1, 0);
            }

            @Override
            public void onNetworkFailure(int requestCode, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }
        });
        // Only the page number is sent as a query parameter.
        HashMap<String, Object> hashMap = Functions.getInstance().getHashmapObject(
                "page", "" + page);
        // For example, subscription "7" and type "3" give the path "getActivityShareWork/7/3?".
        baseRequest.callAPIGET(1, hashMap, "getActivityShareWork/" + subscriptionID + "/" + typeID + "?");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so a response arriving after the view is gone finds empty_ll and
        // genricRv set to null.
        unbinder.unbind();
    }
}
