/*
 * Shows the replies to one post, loads them from the server ten at a time, lets the user send a
 * new reply and delete or report an existing one. onCreate reads postId and StudentID from the
 * launching intent, builds the toolbar and views, then requests page 1; later pages are requested
 * through LoadMore using the shared PageNumber counter. mainList holds every reply shown and is
 * handed to the adapter with setList after each load or send. Each successful load, send or delete
 * sets the activity result to the current mainList size and the post id, so the caller can refresh
 * its reply count. Every request stores its BaseRequest in the shared baseRequest field, and the
 * callbacks read serverMessage through that field.
 */
package com.UI;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Meldeto.ReplyListAdapter;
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
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

/**
 * Implements View.OnClickListener so VHolder can register the activity itself on the send button.
 */
public class ReplyListActivity extends BaseActivity implements View.OnClickListener {

    private VHolder mVHolder;
    private Context mContext;
    private ReplyListAdapter mReplyListAdapter;
    private ArrayList<ReplyModel> mainList;
    private BaseRequest baseRequest;
    private SessionValues sessionValues;
    /**
     * Post whose replies are listed; sent with every list and reply request and returned in the
     * result intent.
     */
    private String postId = "";
    LoadMore loadMore;
    /**
     * Page to request next: set to 1 in onCreate and incremented after each successful page, so a
     * load-more call asks for the page after the last one received.
     */
    int PageNumber;
    /**
     * reply holds the trimmed text of the latest send; StudentID comes from the intent and is sent
     * with each new reply, with null replaced by an empty string.
     */
    String reply = "", StudentID="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reply_list_activty);
        mContext = this;

        getIntentData();
        setAppBar();
        // initViews creates sessionValues and mVHolder, so it must run before the first request
        // and before the status bar colour is read from sessionValues below.
        initViews();
        PageNumber = 1;
        call_API_LikeList(1);

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, sessionValues.getThemeColor()));
        }
    }

    // Get Reply List
    public void call_API_LikeList(final int pageNumber) {
        baseRequest = new BaseRequest(this, null,
                BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setLoaderView(mVHolder.mLoaderRL);

        // Page 1 shows the full-screen loader, and later pages show the smaller top loader so the
        // loaded list stays visible.
        if (pageNumber == 1) {
            baseRequest.setLoaderView(mVHolder.mLoaderRL);
        } else {
            baseRequest.setLoaderView(mVHolder.mTopLoaderRL);
        }

        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestId, String serverMessage, Object response) {
                if (response != null && response instanceof JSONArray) {
                    JSONArray array = (JSONArray) response;
                    ArrayList<ReplyModel> tempList = baseRequest.getDataList(array, ReplyModel.class);

                    // A page of exactly 10 means more may follow, so loading more stays on; a
                    // shorter page ends paging. For example, page 3 returning 4 replies shows the
                    // no-more toast and turns loading off, while a short or empty page 1 turns it
                    // off silently.
                    if (tempList.size() == 10) {
                        loadMore.setLoadingMore(true);
                    } else {
                        if (pageNumber != 1) {
                            Toast.makeText(mContext, getString(R.string.no_more_record), Toast.LENGTH_LONG).show();
                        }
                        loadMore.setLoadingMore(false);
                    }

                    // Appending before incrementing keeps PageNumber one past the last page
                    // received; on failure neither runs, so PageNumber stays where it was.
                    mainList.addAll(tempList);
                    PageNumber++;
                    mReplyListAdapter.setList(mainList);

                    // Send Mainlist Data Back
                    Intent returnIntent = new Intent();
                    // The count is the number of replies loaded so far, not a total reported by
                    // the server.
                    returnIntent.putExtra("ReplyCount", mainList.size());
                    returnIntent.putExtra("postId", postId + "");
                    setResult(RESULT_OK, returnIntent);
                }
            }

            @Override
            public void onFailure(int requestId, String serverMessage, String rawResponse) {
                loadMore.setLoadingMore(false);
            }

            @Override
            public void onNetworkFailure(int requestId, String serverMessage) {
                loadMore.setLoadingMore(false);
            }
        });

        // Arguments are read as alternating key and value pairs.
        JsonObject jsonObject = Functions.getInstance().getJsonObject(
                "sessionKey", sessionValues.getMessengerToken(),
                "PostID", postId,
                "Page", pageNumber + "",
                "Lang", Functions.getInstance().appLanguage(this));

        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_reply_list));
    }

    // Init Views
    public void initViews() {
        mVHolder = new VHolder(this);

        mainList = new ArrayList<>();
        sessionValues = new SessionValues(mContext);
        // The reply's CommentAction picks the one option shown: "delete" in any case offers
        // Delete, any other non-null value offers Report abuse, and a null action shows no dialog
        // at all.
        mReplyListAdapter = new ReplyListAdapter(this, new OnItemClickAdapter() {
            @Override
            public void click(final int tag, final Object object, int index) {
                final ReplyModel replyModel = (ReplyModel) object;
                String[] arr;

                if (replyModel.CommentAction != null) {

                    if (replyModel.CommentAction.equalsIgnoreCase("delete")) {
                        arr = new String[]{getResources().getString(R.string.delete)};
                    } else {
                        arr = new String[]{getResources().getString(R.string.report_abuse)};
                    }

                    // Delete / Report Dialog
                    if (!replyModel.ReplyId.equals("")) {
                        DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                            @Override
                            public void click(int tag, Object object, int index) {
                                // The list has a single entry, so any selection runs the request
                                // without checking the index.
                                deleteAbusePost(replyModel);
                            }
                        }, arr);
                    }
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Reverse layout draws item 0 at the bottom next to the input box, which is where a sent
        // reply inserted at index 0 appears and why scrollToPosition(0) reveals it.
        layoutManager.setReverseLayout(true);
        mVHolder.mRecyclerView.setLayoutManager(layoutManager);
        mVHolder.mRecyclerView.setAdapter(mReplyListAdapter);

        loadMore = new LoadMore(mVHolder.mRecyclerView);
        // LoadMore is attached to the RecyclerView and calls back here; it always passes the
        // current PageNumber, not a fixed page.
        loadMore.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                call_API_LikeList(PageNumber);
            }
        });
    }

    // Delete / Report Post
    public void deleteAbusePost(final ReplyModel replyModel){
        baseRequest = new BaseRequest(this, null,
                BaseRequest.ServerUrlFor.Messenger, null);

        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestId, String serverMessage, Object response) {
                if (response != null && response instanceof JSONArray) {

                    // Only a delete changes the list and the result intent, whose count is read
                    // from mainList.size(); a report just shows the server's message.
                    if (replyModel.CommentAction.equalsIgnoreCase("delete")) {
                        mReplyListAdapter.removeModel(replyModel);
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("ReplyCount", mainList.size());
                        returnIntent.putExtra("postId", postId + "");
                        setResult(RESULT_OK, returnIntent);
                    } else {
                        Toast.makeText(mContext, baseRequest.serverMessage, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int requestId, String serverMessage, String rawResponse) {
                DialogUtil.showDefault(mContext, baseRequest.serverMessage, 0);
            }

            @Override
            public void onNetworkFailure(int requestId, String serverMessage) {
                DialogUtil.showDefault(mContext, baseRequest.serverMessage, 0);
            }
        });

        // Delete and report both send the ReplyID to the one endpoint: the server deletes the
        // user's own reply and reports anyone else's.
        JsonObject jsonObject = Functions.getInstance().getJsonObject(
                "sessionKey", sessionValues.getMessengerToken(),
                "ReplyID", replyModel.ReplyId,
                "Lang", Functions.getInstance().appLanguage(this));

        if (replyModel.CommentAction.equalsIgnoreCase("delete")) {
            baseRequest.callAPIPost(1, jsonObject, mContext.getString(R.string.api_post_comment_abuse));
        } else {
            baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_post_comment_abuse));
        }
    }

    // Set AppBar
    public void setAppBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    // Send Reply
    public void callAPI_sendReply() {
        // Copies the text before the asynchronous call, so the callback and the request body use
        // the text actually sent even if reply is replaced by a later send.
        final String sentReply = reply;
        baseRequest = new BaseRequest(this, null,
                BaseRequest.ServerUrlFor.Messenger, null);

        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestId, String serverMessage, Object response) {

                // Add Temp Reply in List
                ReplyModel replyModel = new ReplyModel();
                replyModel.Name = sessionValues.getUserName();
                replyModel.ProfilePic = sessionValues.getUserPic();
                replyModel.TimeAgo = getString(R.string.just_now);
                replyModel.Reply = sentReply;
                replyModel.UserType = sessionValues.isParent() ? "2" : "1";
                mainList.add(0, replyModel);
                mReplyListAdapter.setList(mainList);
                mVHolder.mRecyclerView.scrollToPosition(0);

                // Send Mainlist Data Back
                Intent returnIntent = new Intent();
                returnIntent.putExtra("ReplyCount", mainList.size());
                returnIntent.putExtra("postId", postId + "");
                setResult(RESULT_OK, returnIntent);
            }

            @Override
            public void onFailure(int requestId, String serverMessage, String rawResponse) {

                DialogUtil.showDefault(mContext, baseRequest.serverMessage, 0);
            }

            @Override
            public void onNetworkFailure(int requestId, String serverMessage) {

                DialogUtil.showDefault(mContext, baseRequest.serverMessage, 0);
            }
        });

        // The reply endpoint takes a multipart form, so an empty profile_pic file part is sent
        // alongside the text fields.
        final MultipartBody.Part body = MultipartBody.Part.createFormData("profile_pic", "", RequestBody.create(MediaType.parse("multipart/form-data"), ""));
        HashMap<String, RequestBody> map = Functions.getInstance().getRequestBody("sessionKey", sessionValues.getMessengerToken(),
                "Lang", Functions.getInstance().appLanguage(mContext),
                "Reply", sentReply + "",
                "StudentID", StudentID != null ? StudentID : "",
                "PostID", postId);

        baseRequest.callAPIPostFILE(1, body, map, getString(R.string.api_post_reply));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_send:
                // Trimmed first, so input of only spaces sends nothing.
                reply = mVHolder.mReplyET.getText().toString().trim();
                if (!reply.equals("")) {
                    // Starts SoundService with a Sound extra of 1 before the request goes out.
                    Intent service = new Intent(this, SoundService.class);
                    service.putExtra("Sound", 1);
                    startService(service);

                    callAPI_sendReply();
                    // The box is cleared as soon as the request starts; the text already lives in
                    // reply and is copied by callAPI_sendReply.
                    mVHolder.mReplyET.setText("");
                }
                break;
        }
    }

    // Get Intent Data
    public void getIntentData() {
        // Both extras are written by getIntent below; an empty postId shows a toast and closes the
        // screen.
        postId = getIntent().getStringExtra("postId");
        StudentID = getIntent().getStringExtra("StudentID");

        if (postId.equals("")) {
            Toast.makeText(getApplicationContext(), "Please pass Post ID to LikeListActivity", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Builds the launch intent with the two extras getIntentData reads.
     */
    public static Intent getIntent(Context mContext, String postId, String studentId) {
        Intent intent = new Intent(mContext, ReplyListActivity.class);
        intent.putExtra("postId", postId);
        intent.putExtra("StudentID", studentId);
        return intent;
    }

    /**
     * Looks up views in the activity's layout, so it must be created after setContentView; only
     * the send button gets a click handler.
     */
    public class VHolder {
        RecyclerView mRecyclerView;
        RelativeLayout mLoaderRL, mTopLoaderRL;

        EditText mReplyET;
        ImageButton mSendIB;

        public VHolder(View.OnClickListener clickHandler) {
            mRecyclerView = (RecyclerView) findViewById(R.id.genric_rv);
            mLoaderRL = (RelativeLayout) findViewById(R.id.progresser_view_rl);
            mTopLoaderRL = (RelativeLayout) findViewById(R.id.top_progress_bar);
            mReplyET = (EditText) findViewById(R.id.chat_input);
            mSendIB = (ImageButton) findViewById(R.id.chat_send);
            mSendIB.setOnClickListener(clickHandler);
            // Tints the send icon grey over its own colours.
            mSendIB.setColorFilter(mContext.getResources().getColor(R.color.icons_grey_color), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
