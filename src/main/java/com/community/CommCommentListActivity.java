/*
 * Shows the comments of one community post and lets the user add one. The post id comes from the
 * launching intent. Comments are fetched 10 per page from the Messenger server, appended to
 * mainList and shown in a reversed list, and more pages load as the user scrolls. A posted comment
 * is inserted locally at the front rather than reloaded. After each load or post, the result
 * intent carries the current comment count and post id back to the caller.
 */
package com.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BaseActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.InterFaces.OnLoadMoreListener;
import com.Models.ReplyModel;
import com.Models.SessionValues;
import com.Utility.DialogUtil;
import com.Utility.LoadMore;
import com.Utility.SoundService;
import com.ralberel.R;
import com.zentetix.CommReplyModel;
import com.branora.CommReplyListAdapter;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * Implements OnClickListener so VHolder can register this activity as the send button's handler.
 */
public class CommCommentListActivity extends BaseActivity implements View.OnClickListener {
    private CommReplyListAdapter mReplyListAdapter;
    private BaseRequest baseRequest;
    private Context mContext;
    private VHolder mVHolder;
    private ArrayList<CommReplyModel> mainList;
    private String postId = "";
    String reply = "";
    private SessionValues sessionValues;
    /**
     * Next page to fetch. It starts at 1 and grows by one after each successful load, whatever
     * that page's size.
     */
    int PageNumber;
    LoadMore loadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reply_list_activty);
        mContext = this;
        // Order matters: the post id must be read before the first load, and mContext must be set
        // before initViews, whose VHolder tints the send button through it.
        getIntentData();
        setAppBar();
        initViews();
        PageNumber = 1;
        call_API_LikeList(1);
    }

    public void call_API_LikeList(final int pageNumber) {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setRunInBackground(true);
        // The first page uses the full-screen loader. Later pages use the small top loader so the
        // comments already shown stay visible.
        if (pageNumber == 1) {
            baseRequest.setLoaderView(mVHolder.mLoaderRL);
        } else {
            baseRequest.setLoaderView(mVHolder.mTopLoaderRL);
        }

        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String response, Object object) {
                if (object != null) {
                    if (object instanceof JSONArray) {
                        JSONArray mJSonArray = (JSONArray) object;
                        ArrayList<CommReplyModel> likeList = baseRequest.getDataList(mJSonArray, CommReplyModel.class);
                        // A page of exactly 10 counts as full, so more may follow. Example: 10
                        // items keeps loading on, and 4 items on page 3 turns it off and shows the
                        // no-more-records toast. A short first page turns it off with no toast.
                        if (likeList.size() == 10) {
                            loadMore.setLoadingMore(true);
                        } else {
                            if (pageNumber != 1) {
                                Toast.makeText(mContext, getString(R.string.no_more_record), Toast.LENGTH_LONG).show();
                            }
                            loadMore.setLoadingMore(false);
                        }
                        // Pages are appended, never replaced, so mainList grows across loads and
                        // its size is the count reported back.
                        mainList.addAll(likeList);
                        PageNumber++;
                        mReplyListAdapter.setList(mainList);
                        // The result is refreshed on every load, so the caller gets the latest
                        // count whenever the user leaves.
                        Intent intent = new Intent();
                        intent.putExtra("ReplyCount", mainList.size());
                        intent.putExtra("postId", postId + "");
                        setResult(RESULT_OK, intent);
                    }
                }
            }

            @Override
            public void onFailure(int requestCode, String code, String message) {
                loadMore.setLoadingMore(false);
            }

            @Override
            public void onNetworkFailure(int requestCode, String message) {
                loadMore.setLoadingMore(false);
            }
        });
        HashMap mHashMap = Functions.getInstance().getHashmapObject("Page", pageNumber + "", "PostId", postId);
        baseRequest.callAPIGET(1, mHashMap, getString(R.string.api_get_post_comment));
    }

    public void initViews() {
        mVHolder = new VHolder(this);
        mainList = new ArrayList<>();
        sessionValues = new SessionValues(mContext);
        mReplyListAdapter = new CommReplyListAdapter(this, new OnItemClickAdapter() {
            @Override
            public void click(int viewTYPE, Object object, int reportType) {
                CommReplyModel mReplyModel = (CommReplyModel) object;
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(this);
        // With a reversed layout, position 0 sits at the bottom, so index 0 of mainList is the
        // comment nearest the input box.
        llm.setReverseLayout(true);
        mVHolder.mRecyclerView.setLayoutManager(llm);
        mVHolder.mRecyclerView.setAdapter(mReplyListAdapter);
        loadMore = new LoadMore(mVHolder.mRecyclerView);
        // Reaching the end of the list asks for PageNumber, which the success handler has already
        // advanced.
        loadMore.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                call_API_LikeList(PageNumber);
            }
        });
    }


    /**
     * Sends the reply id, the messenger session token and the app language. Both CommentAction
     * branches post to the comment abuse endpoint.
     */
    public void deleteAbusePost(ReplyModel mReplyModel) {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String response, Object object) {
                if (object != null) {
                    if (object instanceof JSONArray) {
                    }
                }
            }

            @Override
            public void onFailure(int requestCode, String code, String message) {
                // A failure shows the server's message in a default dialog.
                DialogUtil.showDefault(mContext, baseRequest.serverMessage, 0);
            }

            @Override
            public void onNetworkFailure(int requestCode, String message) {
                DialogUtil.showDefault(mContext, baseRequest.serverMessage, 0);
            }
        });
        JsonObject mJsonObject = Functions.getInstance().getJsonObject("sessionKey", sessionValues.getMessengerToken()
                , "ReplyID", mReplyModel.ReplyId, "Lang", Functions.getInstance().appLanguage(this));
        if (mReplyModel.CommentAction.equalsIgnoreCase("delete")) {
            baseRequest.callAPIPost(1, mJsonObject, getString(R.string.api_post_comment_abuse));
        } else {
            baseRequest.callAPIPost(1, mJsonObject, getString(R.string.api_post_comment_abuse));
        }
    }

    public void setAppBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Up navigation acts like the back key, so leaving this way keeps the result set by the
        // last load or post.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void callAPI_sendReply() {
        baseRequest = new BaseRequest(CommCommentListActivity.this, null, BaseRequest.ServerUrlFor.Messenger, null);
        // Captured copies: a later load replaces the baseRequest field and a later send changes
        // reply, so these callbacks must not read those fields.
        final BaseRequest sendRequest = baseRequest;
        final String sentReply = reply;
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String response, Object object) {
                CommReplyModel mReplyModel1 = new CommReplyModel();
                mReplyModel1.setUser_name(sessionValues.getUserName());
                mReplyModel1.setUser_pic(sessionValues.getUserPic());
                mReplyModel1.setDate_commented(getString(R.string.just_now));
                // Uses the text of reply captured when this request was made.
                mReplyModel1.setComment_content(sentReply);
                // Index 0 is shown at the bottom of the reversed list, and scrolling to 0 brings
                // the new comment into view.
                mainList.add(0, mReplyModel1);
                mReplyListAdapter.setList(mainList);
                mVHolder.mRecyclerView.scrollToPosition(0);
                Intent intent = new Intent();
                intent.putExtra("ReplyCount", mainList.size());
                intent.putExtra("postId", postId + "");
                setResult(RESULT_OK, intent);
            }

            @Override
            public void onFailure(int requestCode, String code, String message) {
                DialogUtil.showDefault(mContext, sendRequest.serverMessage, 0);
            }

            @Override
            public void onNetworkFailure(int requestCode, String message) {
                DialogUtil.showDefault(mContext, sendRequest.serverMessage, 0);
            }
        });
        // reply is read here, before onClick clears the input box, so the text is already in the
        // request.
        JsonObject mJsonObject = Functions.getInstance().getJsonObject("PostId", postId, "CommentContent", reply);
        baseRequest.callAPIPost(1, mJsonObject, getString(R.string.api_post_reply));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_send:
                // The text is trimmed, so a message of only spaces is never sent.
                reply = mVHolder.mReplyET.getText().toString().trim();
                if (!reply.equals("")) {
                    // Plays sound 1 through SoundService when the comment is sent, before the
                    // server answers.
                    Intent intent = new Intent(this, SoundService.class);
                    intent.putExtra("Sound", 1);
                    startService(intent);
                    callAPI_sendReply();
                    // The box is cleared as soon as the request is sent, without waiting for the
                    // reply.
                    mVHolder.mReplyET.setText("");
                }
                break;
            default:
                break;
        }
    }

    public void getIntentData() {
        Intent mIntent = getIntent();
        postId = mIntent.getStringExtra("postId");
        // An empty id closes the screen. finish does not end onCreate, which still runs the
        // remaining setup and the first load.
        if (postId.equals("")) {
            Toast.makeText(getApplicationContext(), "Please pass Post ID to LikeListActivity", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Builds the launch intent with the post id that getIntentData needs. The caller's
     * onActivityResult gets the comment count back.
     */
    public static Intent getIntent(Context context, String postId) {
        Intent mIntent = new Intent(context, CommCommentListActivity.class);
        mIntent.putExtra("postId", postId);
        return mIntent;
    }

    /**
     * Finds the list, loaders, input box and send button in the activity's content, so it must be
     * built after setContentView. The send button gets the supplied listener and a grey tint.
     */
    public class VHolder {
        public RecyclerView mRecyclerView;
        private RelativeLayout mLoaderRL, mTopLoaderRL;
        private ImageButton mSendIB;
        private EditText mReplyET;

        public VHolder(View.OnClickListener onClickListener) {
            mRecyclerView = (RecyclerView) findViewById(R.id.genric_rv);
            mLoaderRL = (RelativeLayout) findViewById(R.id.progresser_view_rl);
            mReplyET = (EditText) findViewById(R.id.chat_input);
            mSendIB = (ImageButton) findViewById(R.id.chat_send);
            mTopLoaderRL = (RelativeLayout) findViewById(R.id.top_progress_bar);

            mSendIB.setOnClickListener(onClickListener);
            mSendIB.setColorFilter(mContext.getResources().getColor(R.color.icons_grey_color), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
