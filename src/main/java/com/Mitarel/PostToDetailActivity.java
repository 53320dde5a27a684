/*
 * Lists the users that the post-to-detail API returns for one post, and opens a student's profile
 * when such a row is tapped. onCreate reads the post ID and class details from the extras, sets up
 * the toolbar and builds the list. It then sends one request, whose result replaces the adapter's
 * list, and failures show the server's message in a dialog. The status bar colour is applied last
 * because it reads the theme colour from sessionValues, which initViews creates.
 */
package com.Mitarel;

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

import com.Meldeto.PostToDetailAdapter;
import com.BaseActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.PostToDetailModel;
import com.Models.SessionValues;
import com.UI.StudentProfileViewActivity;
import com.Utility.DialogUtil;
import com.ralberel.R;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;

import org.json.JSONArray;

public class PostToDetailActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private SessionValues sessionValues;
    BaseRequest baseRequest;
    private VHolder mVHolder;
    /**
     * These default to empty strings, but getIntentData overwrites them with whatever the extras
     * hold, which can be null.
     */
    private String postId = "";
    private String className = "";
    private String classID = "";
    private PostToDetailAdapter mPostToDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_list);
        mContext = PostToDetailActivity.this;
        getIntentData();
        setAppBar();
        initViews();
        // initViews must run before this call, which needs the loader view, the adapter and
        // sessionValues.
        call_API_Li();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, sessionValues.getThemeColor()));
        }
    }

    public void getIntentData() {
        postId = getIntent().getStringExtra("postId");
        className = getIntent().getStringExtra("className");
        classID = getIntent().getStringExtra("classID");
        // A missing or empty post ID shows a toast and closes the activity, since the request is
        // built from it.
        if (postId == null || postId.equals("")) {
            Toast.makeText(getApplicationContext(), "Please pass Post ID to LikeListActivity", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    public void call_API_Li() {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger, null);
        // BaseRequest is given the progress view from the layout to use for this request.
        baseRequest.setLoaderView(mVHolder.mLoaderRL);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestNo, String message, Object response) {
                // Each success replaces the adapter's whole list with the parsed rows. A response
                // that is not a JSON array leaves the list unchanged.
                if (response != null && response instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) response;
                    ArrayList<PostToDetailModel> postToDetailModelArrayList = baseRequest.getDataList(jsonArray, PostToDetailModel.class);
                    mPostToDetailAdapter.setList(postToDetailModelArrayList);
                }
            }

            @Override
            public void onFailure(int requestNo, String message, String parseErrorString) {
                // Both failure paths show the message stored on the request in a default dialog
                // and leave the list as it was.
                DialogUtil.showDefault(mContext, baseRequest.serverMessage, 0);
            }

            @Override
            public void onNetworkFailure(int requestNo, String message) {
                DialogUtil.showDefault(mContext, baseRequest.serverMessage, 0);
            }
        });

        // The body carries the messenger session token, the post ID and the app language taken
        // from Functions.
        final JsonObject jsonObject = Functions.getInstance().getJsonObject(
                "sessionKey", sessionValues.getMessengerToken(),
                "PostID", postId,
                "Lang", Functions.getInstance().appLanguage(this)
        );
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_post_to_detail));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    public void initViews() {
        mVHolder = new VHolder();
        sessionValues = new SessionValues(mContext);
        mPostToDetailAdapter = new PostToDetailAdapter(mContext, new OnItemClickAdapter() {
            @Override
            public void click(int requestNo, Object object, int pos) {

                PostToDetailModel model = (PostToDetailModel) object;

                // only students have a profile to open
                if (model.UserType.equals("3")) {
                    // The profile screen gets the class name and ID received in the extras, plus
                    // the session's MessengerId as a string.
                    startActivity(StudentProfileViewActivity.getIntent(mContext, model.UserID,
                            model.Name, model.ProfilePic, className, classID,
                            sessionValues.MessengerId + "", model.ProfileAppStatus));
                }
            }
        });

        mVHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mVHolder.mRecyclerView.setAdapter(mPostToDetailAdapter);

    }


    /**
     * The extra keys must match getIntentData. postId is required, and the class values are only
     * passed on to the profile screen.
     */
    public static Intent getIntent(Context context, String postId, String className, String classID) {
        Intent intent = new Intent(context, PostToDetailActivity.class);
        intent.putExtra("postId", postId);
        intent.putExtra("className", className);
        intent.putExtra("classID", classID);
        return intent;
    }

    public void setAppBar() {
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar_default);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Views are looked up in field initializers when the holder is created, so it must be built
     * after setContentView.
     */
    public class VHolder {
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.genric_rv);
        RelativeLayout mLoaderRL = (RelativeLayout) findViewById(R.id.progresser_view_rl);

    }
}
