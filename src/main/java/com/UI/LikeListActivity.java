/*
 * Shows a paged list of users for one post, fetching either its likers or its viewers depending on
 * the "viewFOR" extra, and appends each page to a RecyclerView. onCreate reads the extras, builds
 * the toolbar and views, then requests page 1; after that the LoadMore listener calls the same
 * request method with the shared PageNumber counter, which each successful page increments. Both
 * request methods replace the single baseRequest field and add their results to mainList.
 * getIntentData must run before setAppBar and initViews because both read viewFOR, and initViews
 * must run before any request because the callbacks use loadMore, mainList and the adapter.
 */
package com.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Meldeto.LikerListAdapter;
import com.BaseActivity;
import com.Functions;
import com.InterFaces.OnLoadMoreListener;
import com.Models.LikeModel;
import com.Models.SessionValues;
import com.Utility.LoadMore;
import com.ralberel.R;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;

import org.json.JSONArray;

public class LikeListActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private SessionValues sessionValues;
    private VHolder mVHolder;
    private BaseRequest baseRequest;
    private LikerListAdapter mLikerListAdapter;
    /**
     * Starts as "" and is replaced by the "postId" extra in getIntentData.
     */
    private String postId = "";
    /**
     * Holds every page received so far; after each append the whole list is handed to the adapter
     * again.
     */
    private ArrayList<LikeModel> mainList;
    LoadMore loadMore;
    /**
     * Next page to request: set to 1 in onCreate and incremented only in onSuccess, so a failed
     * page is requested again on the next load-more.
     */
    int PageNumber;
    /**
     * "like" selects the likers endpoint and title; any other value selects the viewers endpoint
     * and title.
     */
    String viewFOR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_list);
        mContext = this;
        getIntentData();
        setAppBar();
        initViews();
        // Set after initViews and before the first request, so page 1 is always the first page
        // asked for.
        PageNumber = 1;
        if(viewFOR.equals("like")){
            call_API_LikeList(PageNumber);
        }else{
            call_API_Views(PageNumber);
        }

        // Uses sessionValues for the theme colour, so it can only run after initViews has created
        // it.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, sessionValues.getThemeColor()));
        }
    }

    /**
     * Reads both extras; the keys match those written by getIntent(Context, String, String). On an
     * empty postId it shows a toast and calls finish(), which only schedules the close, so
     * onCreate still continues with the remaining setup.
     */
    public void getIntentData() {
        postId = getIntent().getStringExtra("postId");
        viewFOR = getIntent().getStringExtra("viewFOR");
        if(postId.equals("")){
            Toast.makeText(getApplicationContext(),"Please pass Post ID to LikeListActivity", Toast.LENGTH_LONG).show();
            finish();
        }
    }


    /**
     * Requests one page of viewers. Example: page 1 returns 10 rows, so load-more stays on and
     * PageNumber becomes 2; page 2 returns 4 rows, so the "no more" toast shows, load-more turns
     * off and PageNumber becomes 3.
     */
    public void call_API_Views(final int pageNumber) {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger,null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {

            @Override
            public void onSuccess(int responseCode, String message, Object data) {
                if (data != null) {
                    if (data instanceof JSONArray) {
                        JSONArray jsonArray = (JSONArray) data;
                        // Converts the JSON array into LikeModel objects through the request's own
                        // parser.
                        ArrayList<LikeModel> subList = baseRequest.getDataList(jsonArray, LikeModel.class);

                        // a full page of 10 means more records may follow
                        if (subList.size() == 10) {
                            loadMore.setLoadingMore(true);
                        } else {
                            // The toast is skipped on page 1, so a short first page shows no "no
                            // more records" message.
                            if (pageNumber != 1) {
                                Toast.makeText(mContext, getString(R.string.no_more_record), Toast.LENGTH_LONG).show();
                            }
                            loadMore.setLoadingMore(false);
                        }
                        mainList.addAll(subList);
                        mLikerListAdapter.setList(mainList);
                        PageNumber++;
                    }
                }
            }

            @Override
            public void onFailure(int responseCode, String message, String detail) {

                // Only a "504" response code string shows the "no more records" toast; every
                // failure turns load-more off.
                if (baseRequest.mResponseCode.equalsIgnoreCase("504")) {
                    Toast.makeText(mContext, getString(R.string.no_more_record), Toast.LENGTH_LONG).show();
                }
                loadMore.setLoadingMore(false);
            }

            @Override
            public void onNetworkFailure(int responseCode, String message) {
                loadMore.setLoadingMore(false);
            }
        });
        // The body carries the session token, the post ID and the page number as a string, e.g.
        // "Page" = "2".
        JsonObject jsonObject = Functions.getInstance().getJsonObject(
                "sessionKey", sessionValues.getMessengerToken(),
                "PostID",postId,"Page",pageNumber+""
        );
        baseRequest.setLoaderView(mVHolder.mLoaderRL);
        // Posting to the loader view's queue runs the call later on the main thread instead of
        // inside onCreate or the scroll callback.
        mVHolder.mLoaderRL.post(new Runnable() {
            @Override
            public void run() {
                baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_post_view_list));
            }
        });
    }


    /**
     * Same flow as call_API_Views but posts to the likers endpoint; both must keep the 10-row page
     * rule and the PageNumber increment in step.
     */
    public void call_API_LikeList(final int pageNumber) {

        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger,null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int responseCode, String message, Object data) {
                if (data != null) {
                    if (data instanceof JSONArray) {
                        JSONArray jsonArray = (JSONArray) data;
                        ArrayList<LikeModel> subList = baseRequest.getDataList(jsonArray, LikeModel.class);

                        if (subList.size() == 10) {
                            loadMore.setLoadingMore(true);
                        } else {
                            if (pageNumber != 1) {
                                Toast.makeText(mContext, getString(R.string.no_more_record), Toast.LENGTH_LONG).show();
                            }
                            loadMore.setLoadingMore(false);
                        }
                        mainList.addAll(subList);
                        mLikerListAdapter.setList(mainList);
                        PageNumber++;
                    }
                }
            }

            @Override
            public void onFailure(int responseCode, String message, String detail) {

                if (baseRequest.mResponseCode.equalsIgnoreCase("504")) {
                    Toast.makeText(mContext, getString(R.string.no_more_record), Toast.LENGTH_LONG).show();
                }
                loadMore.setLoadingMore(false);
            }

            @Override
            public void onNetworkFailure(int responseCode, String message) {
                loadMore.setLoadingMore(false);
            }
        });
        JsonObject jsonObject = Functions.getInstance().getJsonObject(
                "sessionKey", sessionValues.getMessengerToken(),
                "PostID",postId,"Page",pageNumber+""
        );
        baseRequest.setLoaderView(mVHolder.mLoaderRL);
        mVHolder.mLoaderRL.post(new Runnable() {
            @Override
            public void run() {
                baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_post_who_liked));
            }
        });

    }

    /**
     * Creates the view holder, the list, the session values and the adapter, then attaches
     * LoadMore to the RecyclerView.
     */
    public void initViews() {
        mVHolder = new VHolder();
        mainList = new ArrayList<>();
        sessionValues = new SessionValues(mContext);
        mLikerListAdapter = new LikerListAdapter(LikeListActivity.this);
        mVHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mVHolder.mRecyclerView.setAdapter(mLikerListAdapter);

        loadMore = new LoadMore(mVHolder.mRecyclerView);
        loadMore.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if(viewFOR.equals("like")){
                    call_API_LikeList(PageNumber);
                }else{
                    call_API_Views(PageNumber);
                }
            }
        });
    }


    /**
     * Sets the toolbar title from viewFOR ("likers" for "like", "viewers" otherwise) and makes the
     * navigation icon act as Back.
     */
    public void setAppBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        if(viewFOR.equals("like")){
            getSupportActionBar().setTitle(mContext.getResources().getString(R.string.likers));
        }else{
            getSupportActionBar().setTitle(mContext.getResources().getString(R.string.viewers));
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Builds the launch intent; the "postId" and "viewFOR" keys must match getIntentData.
     */
    public static Intent getIntent(Context context, String postId, String viewFOR) {
        Intent intent = new Intent(context, LikeListActivity.class);
        intent.putExtra("postId", postId);
        intent.putExtra("viewFOR", viewFOR);
        return intent;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Looks up the list and the loader view by ID, so it must be created after setContentView.
     */
    public class VHolder {
        RecyclerView mRecyclerView;
        RelativeLayout mLoaderRL;

        public VHolder() {
            mRecyclerView = findViewById(R.id.genric_rv);
            mLoaderRL = findViewById(R.id.progresser_view_rl);

        }
    }


}
