/*
 * Shows a server-fetched, paged list of libraries for one subscription, with an empty-state panel
 * whose image and texts follow the filter type. onCreate reads the arguments written by
 * newInstance; onViewCreated runs initViews, which builds the adapter, layout manager, scroll
 * listener and request object, and only then asks for page 1, so that order must be kept. Each
 * successful response hands its items to the adapter, and, if more pages remain, advances
 * pageNumber and sets loading so the scroll listener fetches the next page near the end of the
 * list. The four-argument overload switches filter and category and restarts from page 1.
 */
package com.learning;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Meldeto.CategoryLibraryListAdapter;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.LibraryListModel;
import com.Models.SessionValues;
import com.Utility.BaseFragment;
import com.ralberel.R;
import com.learning.activites.AllActivitiesListActivity;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class LibraryListFragment extends BaseFragment {
    View mMainView;
    @BindView(R.id.empty_iv)
    ImageView emptyIv;
    @BindView(R.id.empty_title_tv)
    TextView emptyTitleTv;
    @BindView(R.id.empty_content_tv)
    TextView emptyContentTv;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.genric_rv)
    RecyclerView genricRv;
    CategoryLibraryListAdapter libraryListAdapter;
    Context mContext;
    @BindView(R.id.main_rl)
    RelativeLayout main_rl;
    Unbinder unbinder;
    @BindView(R.id.mail_ll)
    LinearLayout mail_ll;
    @BindView(R.id.bottom_loader)
    RelativeLayout bottom_loader;
    private BaseRequest baseRequest;
    /**
     * Next page to request; it is reset to 1 for every fresh load and only advanced by a
     * successful response that is not the last page.
     */
    private int pageNumber = 1;
    /**
     * Sent to the server under the "library_type" key; empty until the four-argument overload sets
     * it.
     */
    String filter_category_id = "";

    String hexColor;
    String subscriptionID;
    /**
     * The default is replaced by the "filterType" argument in getArgumentData.
     */
    private String filterType_ = "study";
    private int lastVisibleItem;
    /**
     * With a threshold of 1, the next page is requested once the last visible position is within
     * one item of the end, e.g. 20 items and last visible position 19 gives 20 <= 20.
     */
    private int visibleThreshold = 1;
    /**
     * True means another page may be fetched (more pages exist and none is pending), not that a
     * request is running; the scroll listener clears it as soon as it fires.
     */
    private boolean loading = false;
    private int totalItemCount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // getArguments() is used without a null check, so the fragment needs arguments such as
        // those set by newInstance.
        getArgumentData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.activites_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, mMainView);

        // Reading the arguments again means a filter set by the four-argument overload is replaced
        // with the argument value whenever the view is created again.
        getArgumentData();
        return mMainView;
    }

    /**
     * The bundle keys here must match those read in getArgumentData.
     */
    public static LibraryListFragment newInstance(String hexColor, String subscriptionID, String filterType) {
        LibraryListFragment fragment = new LibraryListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hexColor", hexColor);
        bundle.putString("subscriptionID", subscriptionID);
        bundle.putString("filterType", filterType);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Starting at page 1 makes the first request clear the adapter and use the full-area
        // loader.
        pageNumber = 1;
        call_API_get_Libraries(filterType_, filter_category_id);
    }

    private void getArgumentData() {
        hexColor = getArguments().getString("hexColor");
        subscriptionID = getArguments().getString("subscriptionID");
        filterType_ = getArguments().getString("filterType");

    }

    /**
     * For changing the filterType
     */
    public void call_API_get_Libraries(String filterType_, int position, String filter_category_id) {
        // Storing filter and category in fields lets later page requests from the scroll listener
        // reuse them; resetting pageNumber makes the delegated call start a new list.
        this.filterType_ = filterType_;
        this.filter_category_id = filter_category_id;
        pageNumber = 1;
        call_API_get_Libraries(filterType_, filter_category_id);
    }

    public void call_API_get_Libraries(String filterType_, String filter_category_id) {

        // The empty-state texts follow the field this.filterType_, while the request below sends
        // the parameter; a filter matching none of the three leaves the previous texts in place.
        if (this.filterType_.equalsIgnoreCase(AllActivitiesListActivity.Filter_Bookmarked)) {
            emptyIv.setImageResource(R.drawable.img_no_bookmarked);
            emptyTitleTv.setText(mContext.getString(R.string.no_bookmarked_item));
            emptyContentTv.setText(mContext.getString(R.string.you_can_bookmarked_study_items));
        } else if (this.filterType_.equalsIgnoreCase(AllActivitiesListActivity.Filter_Completed)) {
            emptyIv.setImageResource(R.drawable.img_no_complete);
            emptyTitleTv.setText(mContext.getString(R.string.you_have_no_completed_item));
            emptyContentTv.setText(mContext.getString(R.string.all_your_completed_study_items_are_shown_up_here));
        } else if (this.filterType_.equalsIgnoreCase(AllActivitiesListActivity.Filter_Study)) {
            emptyIv.setImageResource(R.drawable.img_no_study);
            emptyTitleTv.setText(mContext.getString(R.string.all_study_items_completed));
            emptyContentTv.setText(mContext.getString(R.string.lets_revise_the_previoues));
        }

        // The panel stays hidden while a request is pending; onSuccess shows it again if the
        // adapter ends up empty.
        emptyLl.setVisibility(View.GONE);

        // For a fresh load the scroll trigger is disabled, any pending request is cancelled and
        // the adapter is emptied, so the new filter starts from a blank list.
        if (pageNumber == 1) {
            loading = false;
            baseRequest.cancelReq();
            libraryListAdapter.clearList();
            libraryListAdapter.notifyDataSetChanged();
        }

        // Page 1 shows its loader on mail_ll, later pages on bottom_loader below the list.
        if (pageNumber == 1)
            baseRequest.setLoaderView(mail_ll);
        else
            baseRequest.setLoaderView(bottom_loader);

        // Arguments alternate key and value; the page number is sent as text, e.g. page 3 becomes
        // "3".
        HashMap hashmapObject = Functions.getInstance().getHashmapObject(
                "SubscriptionId", subscriptionID,
                "filter", filterType_,
                "page", pageNumber + "", "library_type", filter_category_id);

        // Request code 1 is passed, but the callbacks below do not check it.
        baseRequest.callAPIGET(1, hashmapObject, getString(R.string.api_get_libraries) + "?");
    }

    private void initViews() {
        libraryListAdapter = new CategoryLibraryListAdapter(mContext, new OnItemClickAdapter() {
            @Override
            public void click(int position, Object object, int viewType) {
                LibraryListModel libraryListModel = ((LibraryListModel) object);
                // Started through the hosting activity with request code 559, so the result is
                // delivered to the activity, not to this fragment.
                getActivity().startActivityForResult( LibrabryDetailActivity.getIntent(mContext, libraryListModel.getLibraryColor(), subscriptionID, libraryListModel.getLibraryId(), libraryListModel.getActivitiesCount()), 559);
            }
        });
        // A session setting picks a two-column grid or a vertical list, and the adapter is told
        // which one is in use.
        if (SessionValues.isGridViewEnable(mContext)) {
            libraryListAdapter.setIsGrid(true);
            GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2);
            genricRv.setLayoutManager(mLayoutManager);
        } else {
            libraryListAdapter.setIsGrid(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            genricRv.setLayoutManager(layoutManager);
        }
        genricRv.setAdapter(libraryListAdapter);
        // Color.parseColor throws IllegalArgumentException for a malformed colour string; null or
        // empty leaves the background unchanged.
        if (!TextUtils.isEmpty(hexColor))
            main_rl.setBackgroundColor(Color.parseColor(hexColor));

        genricRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = libraryListAdapter.getItemCount();
                if (genricRv.getLayoutManager() instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) genricRv.getLayoutManager();
                    lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                }
                // GridLayoutManager extends LinearLayoutManager, so for a grid this check also
                // passes and repeats the same lookup.
                if (genricRv.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) genricRv.getLayoutManager();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                }

                // Clearing loading right after the request stops further scroll events from
                // sending duplicates until a callback sets it again.
                if (loading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                    call_API_get_Libraries(filterType_, filter_category_id);
                    loading = false;
                }
            }
        });


        // Created here, after the listener is attached, but before onViewCreated sends the first
        // request.
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String tag, Object requestObject) {
                if (requestObject != null && (requestObject instanceof JSONObject)) {
                    JSONObject object = ((JSONObject) requestObject);
                    // Missing page fields read as 0 on both sides and count as the last page;
                    // current_page 2 and last_page 5 instead set loading and move pageNumber to 3.
                    if (object.optInt("current_page") == object.optInt("last_page"))
                        loading = false;
                    else {
                        loading = true;
                        pageNumber++;
                    }

                    ArrayList<LibraryListModel> activitesListModelArrayList = baseRequest.getDataList(object.optJSONArray("data"), LibraryListModel.class);
                    libraryListAdapter.setList(activitesListModelArrayList);

                    // The count is checked after setList, so the panel appears only when the
                    // adapter holds no items at all.
                    if (libraryListAdapter.getItemCount() == 0) {
                        emptyLl.setVisibility(View.VISIBLE);
                    } else {
                        emptyLl.setVisibility(View.GONE);
                    }
                }
            }

            // A failed later page sets the flag again, so scrolling retries it.
            @Override
            public void onFailure(int requestCode, String tag, String failure) {
                if (pageNumber > 1) {
                    loading = true;
                }
            }

            @Override
            public void onNetworkFailure(int requestCode, String error) {
                // As with onFailure, only a later page is retried; a failed first page leaves
                // loading false and the empty panel hidden.
                if (pageNumber > 1) {
                    loading = true;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null; the adapter and request object stay in
        // their fields.
        unbinder.unbind();
    }

}
