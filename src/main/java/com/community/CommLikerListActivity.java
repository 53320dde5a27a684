/*
 * Shows a paged list of users who liked either a post or a comment, whose id arrives as an intent
 * extra built by the static getIntent helper. onCreate binds the views, reads the extras, sets up
 * the adapter and scroll-triggered loading, then requests page 1. Each later page is requested by
 * the load-more listener using the shared pageNo field. Each successful response appends its users
 * to mList, hands the whole list to the adapter and advances pageNo.
 */
package com.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ConfigApp;
import com.Functions;
import com.InterFaces.OnLoadMoreListener;
import com.Utility.DialogUtil;
import com.Utility.LoadMore;
import com.calvelix.BaseActivityCommunity;
import com.ralberel.R;
import com.zentetix.UserInfoModel;
import com.branora.CommLikerListAdapter;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class CommLikerListActivity extends BaseActivityCommunity {
    @BindView(R.id.genric_rv)
    RecyclerView genricRv;
    @BindView(R.id.mail_ll)
    LinearLayout mailLl;
    @BindView(R.id.progresser_view_rl)
    RelativeLayout progresserViewRl;
    @BindView(R.id.bottom_loader_page_next_rl)
    RelativeLayout bottomLoaderPageNextRl;
    private LoadMore loadMore;
    CommLikerListAdapter commLikerListAdapter;
    /**
     * Holds every page loaded so far; it is cleared only when page 1 is requested, and the adapter
     * is given this same list after each page.
     */
    private ArrayList<UserInfoModel> mList = new ArrayList<>();
    /**
     * Next page to request; incremented only on a successful JSON array response, so after a
     * failure the same page is requested again.
     */
    int pageNo = 1;
    String postId, commentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liker_list);
        // Binding must happen before initViews, which uses genricRv.
        ButterKnife.bind(this);
        getIntentData();
        initViews();
        pageNo = 1;
        callAPI_list(pageNo);
        setAppBar(getString(R.string.likers), true);
    }

    private void initViews() {
        commLikerListAdapter = new CommLikerListAdapter(CommLikerListActivity.this);
        genricRv.setLayoutManager(new LinearLayoutManager(this));
        genricRv.setAdapter(commLikerListAdapter);

        loadMore = new LoadMore(genricRv);
        loadMore.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Reads the field, which onSuccess has already advanced past the last loaded page.
                callAPI_list(pageNo);
            }
        });

    }

    public void getIntentData() {
        postId = getIntent().getStringExtra("postId");
        commentId = getIntent().getStringExtra("commentId");
    }

    /**
     * Pass null for whichever id does not apply; callAPI_list checks postId first.
     */
    public static Intent getIntent(Context context,String postId,String commentId) {

        Intent in = new Intent(context, CommLikerListActivity.class);
        in.putExtra("postId", postId);
        in.putExtra("commentId",commentId);

        return in;
    }

    BaseRequest baseRequest;


    /**
     * The parameter shadows the field: it picks the query page and the loader view, while
     * onSuccess advances the field.
     */
    public void callAPI_list(int pageNo) {
        if (pageNo == 1) {
            mList.clear();

        }

        baseRequest = new BaseRequest(CommLikerListActivity.this, null, BaseRequest.ServerUrlFor.Community, null);
        baseRequest.setCacheEnabled(true);

        if (pageNo == 1) {
            // Page 1 uses the full-screen loader; later pages use the bottom one.
            baseRequest.setLoaderView(progresserViewRl);
        } else {
            baseRequest.setLoaderView(bottomLoaderPageNextRl);
        }
        baseRequest.setBaseRequestListner(new RequestReceiver() {

            @Override
            public void onSuccess(int Request_code, String message, Object object) {
                if (object != null && object instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) object;
                    ArrayList<UserInfoModel> list = (ArrayList<UserInfoModel>) baseRequest.getDataList(jsonArray, UserInfoModel.class);
                    mList.addAll(list);
                    commLikerListAdapter.setList(mList);
                    CommLikerListActivity.this.pageNo++;
                    // A page shorter than ConfigApp.PAGE_LIMIT_SERVER is treated as the last one.
                    // For example, with a limit of 20, a page of 20 users passes true, while a
                    // page of 7 passes false.
                    if (list.size() < ConfigApp.PAGE_LIMIT_SERVER) {
                        loadMore.setLoadingMore(false);
                    } else {
                        loadMore.setLoadingMore(true);
                    }

                }
            }

            @Override
            public void onFailure(int Request_code, String errorMsg, String error_Body) {
                // mList and pageNo stay unchanged; the error body is only shown in a dialog.
                DialogUtil.showDefault(CommLikerListActivity.this, error_Body, 0);
            }

            @Override
            public void onNetworkFailure(int errorCode, String error_Body) {
                DialogUtil.showDefault(CommLikerListActivity.this, error_Body, 0);

            }
        });
        //for post likes, request code : 1
        if (!TextUtils.isEmpty(postId)) {
            HashMap hm = Functions.getInstance().getHashmapObject(
                    "page", "" + pageNo, "PostId", postId);

            baseRequest.callAPIGET(1, hm, getString(R.string.api_post_likes));
        } else if (!TextUtils.isEmpty(commentId)) {
            //for comment likes, request code : 1
            HashMap hm = Functions.getInstance().getHashmapObject(
                    "page", "" + pageNo, "CommentId", commentId);

            baseRequest.callAPIGET(1, hm, getString(R.string.api_comment_likes));
        }


    }
}
