/*
 * Shows a two-column, paged grid of featured entries fetched from the community server.
 * onViewCreated reads the isForTagOnly argument, builds the views and adapter in initViews, and
 * then requests page 1. After that, the LoadMore scroll hook requests pageNumber, and each
 * successful response appends to mMainList and advances pageNumber only when a full page came
 * back. In tag-only mode the search bar is hidden and tapping a tile flips its followed flag
 * locally; otherwise a tile opens a detail screen whose result (request 550) copies the followed
 * flag back into the list.
 */
package com.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Meldeto.ExploreListAdapter;
import com.BaseActivity;
import com.ConfigApp;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.InterFaces.OnLoadMoreListener;
import com.Utility.BaseFragment;
import com.Utility.EmptyLayout;
import com.Utility.LoadMore;
import com.Utility.SoundService;
import com.ralberel.R;
import com.zentetix.ExplorListModel;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class CommunityExploreFragment extends BaseFragment {
    Intent soundService;
    private final int REQ_CREATE_CLASS = 1111;
    private Context mContext;
    private View mMainView;
    private VHolder mVHolder;
    private LoadMore loadMore;
    private ArrayList<ExplorListModel> mMainList;
    /**
     * Stays false until onViewCreated reads it from the arguments; it picks both the click
     * behaviour and the adapter's followed-screen mode.
     */
    private boolean isForTagOnly = false;

    BaseRequest baseRequest;
    ExploreListAdapter exploreListAdapter;
    GridLayoutManager gridLayoutManager;

    /**
     * The next page to request; it starts at 1 and only moves forward after a page arrives with at
     * least ConfigApp.PAGE_LIMIT_SERVER items.
     */
    int pageNumber = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.comminity_explore_wall_fragment, container, false);
        return mMainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        // The bundle is put there by getInstance; a fragment built without it has null arguments
        // and this call throws.
        isForTagOnly = getArguments().getBoolean("isForTagOnly");
        initViews();
        // Reset together with initViews recreating mMainList, so a rebuilt view starts again from
        // page 1 with an empty list.
        pageNumber = 1;
        callAPIClassList(1);
    }

    /**
     * Returns the adapter's selection, or null if initViews has not yet created the adapter.
     */
    public ArrayList<ExplorListModel> getSelectedLIst() {
        if (exploreListAdapter != null) {
            return exploreListAdapter.getSelectedList();
        }
        return null;
    }

    /**
     * Needs initViews to have run first, because it uses mVHolder, and its callback uses
     * mMainList, exploreListAdapter and loadMore.
     */
    public void callAPIClassList(final int page_Number) {
        // Hides any error panel left from an earlier failure before the new request starts.
        mVHolder.mEmptyLayout.showEmptyLayout(false);

        baseRequest = new BaseRequest<>(mContext, this, BaseRequest.ServerUrlFor.Community, null);
        baseRequest.setCacheEnabled(true);
        baseRequest.setHideKeyBoard(false);
        // The first page uses the full-size loader; later pages use the bottom loader so the
        // existing grid stays visible while more load.
        if (page_Number == 1)
            baseRequest.setLoaderView(mVHolder.mLoader);
        else
            baseRequest.setLoaderView(mVHolder.mBottomLoader);
        baseRequest.setBaseRequestListner(new RequestReceiver() {

            @Override
            public void onSuccess(int tag, String message, Object data) {

                // A payload that is not a JSONArray changes nothing, including the load-more
                // state.
                if (data != null && data instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) data;
                    ArrayList<ExplorListModel> teacherListModelArrayList = baseRequest.getDataList(jsonArray, ExplorListModel.class);
                    // New items are appended, and the whole accumulated list is handed to the
                    // adapter again.
                    mMainList.addAll(teacherListModelArrayList);
                    exploreListAdapter.setList(mMainList);
                    // A short page ends paging. For instance, with a limit of 20, a reply of 20
                    // items keeps loading on and moves pageNumber from 1 to 2, while a reply of 7
                    // turns loading off and leaves pageNumber unchanged.
                    if (teacherListModelArrayList.size() < ConfigApp.PAGE_LIMIT_SERVER) {

                        loadMore.setLoadingMore(false);
                    } else {

                        loadMore.setLoadingMore(true);
                        pageNumber++;
                    }
                }

            }

            @Override
            public void onNetworkFailure(int responseCode, String message) {
                // The message is always updated, but the panel is shown only when the grid is
                // empty, so items already loaded stay on screen after a later page fails.
                mVHolder.mEmptyLayout.setEmptyValues(getResources().getString(R.string.no_internet_connection_please___), "", R.drawable.ic_no_internet);
                if (exploreListAdapter.getItemCount() == 0) {
                    mVHolder.mEmptyLayout.showEmptyLayout(true);
                }

            }

            @Override
            public void onFailure(int responseCode, String message, String errorBody) {
                // The server's error body becomes the panel text, still with the no-internet icon.
                mVHolder.mEmptyLayout.setEmptyValues(errorBody, "", R.drawable.ic_no_internet);
                if (exploreListAdapter.getItemCount() == 0) {
                    mVHolder.mEmptyLayout.showEmptyLayout(true);
                }

            }
        });

        // Posting to the loader view queues the request as a later task on the main thread instead
        // of sending it inline.
        mVHolder.mLoader.post(new Runnable() {
            public void run() {
                // Sends IsFeatured=1 and the page number as a string; tag 1 is passed back to
                // onSuccess.
                HashMap hashmapObject = Functions.getInstance().getHashmapObject("IsFeatured", "1",
                        "page", "" + page_Number
                );
                baseRequest.callAPIGET(1, hashmapObject, getString(R.string.api_tags));
            }
        });
    }


    public void initViews() {

        // A fresh list on every view build, so nothing from a previous view survives into the new
        // adapter.
        mMainList = new ArrayList<>();
        // Created before VHolder, whose constructor adds an extra to this intent.
        soundService = new Intent(mContext, SoundService.class);
        mVHolder = new VHolder(mMainView);
        if (isForTagOnly) {
            mVHolder.search_ll.setVisibility(View.GONE);
        }
        exploreListAdapter = new ExploreListAdapter(mContext, new OnItemClickAdapter() {
            @Override
            public void click(int viewIds, Object object, int position) {
                // In normal mode only taps on full_ll open the detail screen, under request code
                // 550, which onActivityResult matches.
                if (!isForTagOnly) {
                    if (viewIds == R.id.full_ll) {
                        ExplorListModel explorListModel = (ExplorListModel) object;
                        startActivityForResult(ExploreDetailActivity.getIntent(mContext, explorListModel), 550);
                    }
                } else {
                    // In tag-only mode the tap flips the model's flag in place: "1" (any case)
                    // becomes "0", and any other value becomes "1". Only that cell is redrawn.
                    ExplorListModel explorListModel = (ExplorListModel) object;
                    if (explorListModel.getIs_followed().equalsIgnoreCase("1"))
                        explorListModel.setIs_followed("0");
                    else
                        explorListModel.setIs_followed("1");
                    exploreListAdapter.notifyItemChanged(position);
                }
            }
        });

        exploreListAdapter.setFollowedScreen(isForTagOnly);
        // The grid has two columns.
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        mVHolder.mRecyclerView.setLayoutManager(gridLayoutManager);
        mVHolder.mRecyclerView.setAdapter(exploreListAdapter);


        mVHolder.search_box_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The load-more hook passes pageNumber, which the success handler has already moved on to
        // the next page.
        loadMore = new LoadMore(mVHolder.mRecyclerView);
        loadMore.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                callAPIClassList(pageNumber);
            }
        });
        mVHolder.search_box_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The check uses trimmed text, but the untrimmed text is passed to the search
                // screen; returning false leaves the key event to the default editor handling.
                if (mVHolder.search_box_et.getText().toString().trim().length() > 0) {
                    startActivity(SearchPostByQuerylActivity.getIntent(mContext, mVHolder.search_box_et.getText().toString()));
                }
                return false;
            }
        });
        // Any touch on the grid hides the soft keyboard. This requires the host activity to be a
        // BaseActivity, and returning false lets scrolling and clicks still receive the event.
        mVHolder.mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((BaseActivity) mContext).hideSoftKeyboard();
                return false;
            }
        });
        gridLayoutManager.findFirstVisibleItemPosition();
    }

    /**
     * Stores the mode flag in the arguments bundle, which onViewCreated reads back.
     */
    public static CommunityExploreFragment getInstance(boolean isForTagOnly) {
        CommunityExploreFragment frag = new CommunityExploreFragment();
        final Bundle args = new Bundle();
        args.putBoolean("isForTagOnly", isForTagOnly);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Looks up the layout's views, sets the empty panel's default no-internet text with a retry
     * label, and wires the search button.
     */
    public class VHolder {
        RecyclerView mRecyclerView;
        private EmptyLayout mEmptyLayout;
        private RelativeLayout mLoader, mBottomLoader;
        private EditText search_box_et;
        private LinearLayout search_ll;
        private ImageButton search_ib;
        private Button button;

        public VHolder(View v) {
            mRecyclerView = v.findViewById(R.id.genric_rv);
            button = v.findViewById(R.id.button);
            search_box_et = v.findViewById(R.id.search_box_et);
            mBottomLoader = v.findViewById(R.id.bottom_loader_page_next_rl);
            search_ll = v.findViewById(R.id.search_ll);
            search_ib = v.findViewById(R.id.search_ib);


            mEmptyLayout = new EmptyLayout(getActivity(), v.findViewById(R.id.empty_layout));
            mEmptyLayout.setEmptyValues(getResources().getString(R.string.no_internet_connection_please___),
                    getResources().getString(R.string.retry), R.drawable.ic_no_internet);

            // Depends on initViews creating soundService before this holder is constructed.
            soundService.putExtra("Sound", 2);
            mLoader = v.findViewById(R.id.progresser_view_rl);

            search_ib.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the keyboard action, the button passes the trimmed query.
                    if (search_box_et.getText().toString().trim().length() > 0) {
                        startActivity(SearchPostByQuerylActivity.getIntent(mContext, search_box_et.getText().toString().trim()));
                    }
                }
            });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only results from the detail screen started with 550 that return OK with data.
        if (requestCode == 550 && resultCode == Activity.RESULT_OK && data != null) {
            ExplorListModel explorListModel = (ExplorListModel) data.getSerializableExtra("explorListModel");
            // Matches by id, ignoring case, copies the followed state and redraws that one cell,
            // stopping at the first match. If no id matches, nothing changes.
            for (int i = 0; i < mMainList.size(); i++) {
                if (mMainList.get(i).getId().equalsIgnoreCase(explorListModel.getId())) {
                    mMainList.get(i).setIs_followed(explorListModel.getIs_followed());
                    exploreListAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}
