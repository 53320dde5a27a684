/*
 * Lists the parent's children, loaded from the server with the stored session key and app
 * language. Tapping a row opens that child's detail screen, and returning from it reloads the
 * list. onCreate builds the app bar, then the views and adapter, then sends the request, and only
 * after that tints the status bar, because both the request and the tint read sessionValues, which
 * initViews creates.
 */
package com.RennoRa;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Meldeto.NotificationParentChildSettingAdapter;
import com.BaseActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.MyChildModel;
import com.Models.SessionValues;
import com.Utility.EmptyLayout;
import com.ralberel.R;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;

import org.json.JSONArray;

public class ManageChildrenActivity extends BaseActivity implements View.OnClickListener {
    private VHolder mVHolder;
    private SessionValues sessionValues;
    private NotificationParentChildSettingAdapter adapter;
    private BaseRequest baseRequest;
    /**
     * Holds the latest parsed children. It is replaced on each successful load.
     */
    ArrayList<MyChildModel> listMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_settings_parent_activity);
        setAppBar();
        initViews();
        call_API_ForChild();

        // The status bar colour comes from the theme colour stored in the session, applied only on
        // API 21 or later where setStatusBarColor exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, sessionValues.getThemeColor()));
        }
    }

    /**
     * Posts the child-list request, hiding the empty message first. Only a JSONArray reply changes
     * the screen. Failures and network errors leave it as it was.
     */
    public void call_API_ForChild() {
        mVHolder.mEmptyLayout.showEmptyLayout(false);

        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setLoaderView(mVHolder.mLoaderRl);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int resultCode, String message, Object data) {
                if (data == null || !(data instanceof JSONArray))
                    return;
                JSONArray mainArray = (JSONArray) data;
                listMain = baseRequest.getDataList(mainArray, MyChildModel.class);

                // A parsed empty array shows the no-child message, and the adapter is still handed
                // the empty list.
                if (listMain.size() == 0) {
                    mVHolder.mEmptyLayout.showEmptyLayout(true);
                }
                adapter.setList(listMain);
            }

            @Override
            public void onFailure(int resultCode, String message, String failerCause) {

            }

            @Override
            public void onNetworkFailure(int resultCode, String message) {

            }
        });

        final JsonObject jsonMain = Functions.getInstance().getJsonObject(
                "sessionKey", sessionValues.getMessengerToken(),
                "Lang", Functions.getInstance().appLanguage(this)
        );

        baseRequest.callAPIPost(1, jsonMain, getString(R.string.api_get_parent_notification));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the detail screen, whatever its result code, reloads the list, so edits
        // made there show up.
        if (requestCode == 123) {
            call_API_ForChild();
        }
    }

    public void initViews() {
        mVHolder = new VHolder();
        sessionValues = new SessionValues(this);
        // The adapter reports which view was tapped as adapterId. Only the row layout main_rl1
        // opens the detail screen, using request code 123.
        adapter = new NotificationParentChildSettingAdapter(this, new OnItemClickAdapter() {
            @Override
            public void click(int adapterId, Object data, int position) {
                MyChildModel model = (MyChildModel) data;
                switch (adapterId) {
                    case R.id.main_rl1: {

                        startActivityForResult(ChildDetailActivity.getIntent(ManageChildrenActivity.this, model.StudentID), 123);
                        // Records the tapped row index after the detail screen has been launched.
                        positionOfClick = position;
                    }
                }
            }
        });
        // Rows are shown without their toggle control, since this screen is for choosing a child
        // rather than switching settings.
        adapter.setShowToggleButton(false);
        mVHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mVHolder.mRecyclerView.setAdapter(adapter);

    }

    int positionOfClick = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            default:
                break;
        }
    }

    public void setAppBar() {

        Toolbar t = (Toolbar) findViewById(R.id.toolbar_default);

        setSupportActionBar(t);

        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.manage_children));
        t.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    public class VHolder {
        private RecyclerView mRecyclerView;
        private EmptyLayout mEmptyLayout;
        private RelativeLayout mLoaderRl;

        /**
         * Looks views up in the activity, so it must be built after setContentView.
         */
        public VHolder() {
            mLoaderRl = findViewById(R.id.progresser_view_rl);
            mRecyclerView = findViewById(R.id.genric_rv);
            mEmptyLayout = new EmptyLayout(ManageChildrenActivity.this, findViewById(R.id.empty_layout));
            // The empty message is set once here and stays hidden until a load returns no
            // children.
            mEmptyLayout.setEmptyValues(getResources().getString(R.string.no_child_to_manage_notification), "", R.drawable.img_empty_notification);
            mEmptyLayout.showEmptyLayout(false);
        }
    }
}
