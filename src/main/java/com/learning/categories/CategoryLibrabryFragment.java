/*
 * Shows a vertical list of libraries for one subscription and category, loaded by a GET request.
 * newInstance stores the colour and both IDs in the arguments Bundle. onCreateView inflates the
 * layout and binds the views through ButterKnife. onViewCreated reads the arguments back, paints
 * the background, builds the adapter and then sends the request. The success callback gives the
 * parsed list to the adapter and shows or hides the empty layout, and tapping a row opens
 * LibrabryDetailActivity.
 */
package com.learning.categories;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

import com.Meldeto.CategoryLibraryListAdapter;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.LibraryListModel;
import com.Utility.BaseFragment;
import com.Utility.DialogUtil;
import com.ralberel.R;
import com.learning.LibrabryDetailActivity;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class CategoryLibrabryFragment extends BaseFragment {

    String hexColor,subscriptionID,categoryID;
    Context mContext;

    @BindView(R.id.genric_rv)
    RecyclerView genricRv;
    @BindView(R.id.center_pb)
    ProgressBar center_pb;
    @BindView(R.id.main_rl)
    RelativeLayout mainRl;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;

    View mMainView;
    CategoryLibraryListAdapter categoryLibraryListAdapter;
    Unbinder unbinder;

    BaseRequest baseRequest;

    /**
     * The three keys must match the ones read in onViewCreated; values kept in the arguments
     * Bundle are restored when the framework re-creates the fragment.
     */
    public static Fragment newInstance(String hexColor,String subscriptionID,String categoryID) {

        CategoryLibrabryFragment fragment = new CategoryLibrabryFragment();

        Bundle args = new Bundle();
        args.putString("hexColor",hexColor);
        args.putString("subscriptionID",subscriptionID);
        args.putString("categoryID",categoryID);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity is captured once and then used for the adapter, the layout manager,
        // the request and the error dialogs.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mMainView = inflater.inflate(R.layout.category_library_fragment, container, false);

        // Binding fills the four @BindView fields from the inflated layout; the Unbinder is kept
        // so onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, mMainView);

        return mMainView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        hexColor = getArguments().getString("hexColor");
        subscriptionID = getArguments().getString("subscriptionID");
        categoryID = getArguments().getString("categoryID");
        // hexColor must be a string Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB"; a
        // null or unknown format throws here.
        mainRl.setBackgroundColor(Color.parseColor(hexColor));
        // initViews has to run before the request because the success callback calls setList on
        // the adapter created there.
        initViews();
        call_API_get_Category_Library();
    }

    private void initViews() {

        categoryLibraryListAdapter = new CategoryLibraryListAdapter(mContext, new OnItemClickAdapter() {
            @Override
            public void click(int position, Object object, int adapterPosition) {
                // The item object is cast to LibraryListModel; its colour, library ID and activity
                // count go to the detail screen, while subscriptionID comes from this fragment.
                LibraryListModel libraryListModel = (LibraryListModel) object;
                startActivity(LibrabryDetailActivity.getIntent(mContext, libraryListModel.getLibraryColor(), subscriptionID, libraryListModel.getLibraryId(), libraryListModel.getActivitiesCount()));
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        genricRv.setLayoutManager(layoutManager);
        genricRv.setAdapter(categoryLibraryListAdapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is destroyed; a second unbind on the same
        // Unbinder throws.
        unbinder.unbind();
    }

    public void call_API_get_Category_Library() {
        // A new BaseRequest is built for each call and aimed at the Learning entry of
        // ServerUrlFor; the progress bar becomes its loader view.
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setLoaderView(center_pb);
        // Hides the empty layout so a previous empty state is not shown while the new request
        // runs.
        emptyLl.setVisibility(View.GONE);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int Request_code, String baseResponse, Object data) {

                // Only a JSONObject payload is handled; any other data leaves the list and the
                // empty layout as they were.
                if (data != null && data instanceof JSONObject) {
                    JSONObject responseObj = (JSONObject) data;

                    // optJSONArray returns null when "data" is missing or is not an array, so the
                    // converted list can be null.
                    ArrayList<LibraryListModel> categoryLibraryListModelArrayList = baseRequest.getDataList(responseObj.optJSONArray("data"), LibraryListModel.class);
                    categoryLibraryListAdapter.setList(categoryLibraryListModelArrayList);

                    // A null or empty list shows the empty layout; for example "data": [] gives
                    // size 0, which makes emptyLl visible.
                    if (categoryLibraryListModelArrayList != null && categoryLibraryListModelArrayList.size() != 0) {
                        emptyLl.setVisibility(View.GONE);
                    } else {
                        emptyLl.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int Request_code, String baseResponse, String errorMessage) {
                DialogUtil.showDefault(mContext, errorMessage, 0);
            }

            @Override
            public void onNetworkFailure(int Request_code, String errorMessage) {
                DialogUtil.showDefault(mContext, errorMessage, 0);
            }
        });

        HashMap<String, Object> params = Functions.getInstance().getHashmapObject();

        // The path is the api_category_library string plus "/subscriptionID/categoryID", for
        // example ".../12/7"; request code 1 is passed back to each callback.
        baseRequest.callAPIGET(1, params, getString(R.string.api_category_library)+"/"+subscriptionID+"/"+categoryID);

    }

}
