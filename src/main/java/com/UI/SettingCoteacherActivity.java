/*
 * Shows and edits one class's co-teacher settings: teacher name, subject and two on/off switches
 * for notifications and parent messages. onCreate reads classId, sets up the toolbar and views,
 * then fetches the current settings; the response is parsed into CoTeacherSettingModel and copied
 * into the form by setValues. The save menu item and each tap on either switch send the whole form
 * back, with each switch sent as "1" or "0". The class id and the messenger session token go with
 * both requests.
 */
package com.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.BaseActivity;
import com.Functions;
import com.Models.CoTeacherSettingModel;
import com.Models.SessionValues;
import com.Utility.DialogUtil;
import com.ralberel.R;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import org.json.JSONObject;

public class SettingCoteacherActivity extends BaseActivity implements View.OnClickListener {

    private VHolder mVHolder;
    private Context mContext;
    private SessionValues sessionValues;
    private BaseRequest baseRequest;
    private CoTeacherSettingModel coTeacherSettingModel;
    /**
     * Read from the "classId" intent extra and sent with both the fetch and the update.
     */
    String classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_co_teacher_activity);
        mContext = this;

        getIntentData();
        setAppBar();
        initViews();
        // Runs after initViews because it needs mVHolder for the loader and sessionValues for the
        // token.
        callAPI();

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary_blue));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the save action that onOptionsItemSelected turns into an update.
        getMenuInflater().inflate(R.menu.menu_action_save, menu);
        return true;
    }

    // Update Info
    public void callAPI_UpdateInfo() {
        baseRequest = new BaseRequest(this, null,
                BaseRequest.ServerUrlFor.Messenger, null);

        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestId, String serverMessage, Object response) {
                // Success only shows the server's message; the form keeps what the user entered.
                Toast.makeText(mContext, baseRequest.serverMessage, Toast.LENGTH_LONG).show();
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

        // Every field is sent together, so tapping a switch also saves whatever is currently typed
        // in the name and subject boxes.
        JsonObject jsonObject = Functions.getInstance().getJsonObject(
                "ClassID", classId,
                "sessionKey", sessionValues.getMessengerToken(),
                "TeacherName", mVHolder.mNameET.getText().toString().trim(),
                "Subject",   mVHolder.mSubjectET.getText().toString().trim(),
                "Notification", mVHolder.notificationSW.isChecked() ? "1" : "0",
                "ParentMessage", mVHolder.parentmessageSW.isChecked() ? "1" : "0",
                "Lang", Functions.getInstance().appLanguage(mContext));

        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_manage_reply));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {

            callAPI_UpdateInfo();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // Set Values
    public void setValues() {
        // With no model yet, for example before the fetch returns, the form is left unchanged.
        // Each switch is checked only when its value is "1"; any other value unchecks it.
        if (coTeacherSettingModel != null) {
            mVHolder.mNameET.setText(coTeacherSettingModel.TeacherName);
            mVHolder.mSubjectET.setText(coTeacherSettingModel.Subject);

            if (coTeacherSettingModel.Notification.equalsIgnoreCase("1")) {
                mVHolder.notificationSW.setChecked(true);
            } else {
                mVHolder.notificationSW.setChecked(false);
            }

            if (coTeacherSettingModel.ParentMessage.equalsIgnoreCase("1")) {
                mVHolder.parentmessageSW.setChecked(true);
            } else {
                mVHolder.parentmessageSW.setChecked(false);
            }
        }
    }

    // Get Co-Teacher Settings
    public void callAPI() {
        baseRequest = new BaseRequest(this, null,
                BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setLoaderView(mVHolder.mLoaderRL);

        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestId, String serverMessage, Object response) {
                if (response != null && response instanceof JSONObject) {
                    JSONObject object = (JSONObject) response;

                    // Maps the JSON object onto the model, which is kept in the field so setValues
                    // can read it.
                    coTeacherSettingModel = (CoTeacherSettingModel) baseRequest.getDataObject(object, CoTeacherSettingModel.class);
                    setValues();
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

        JsonObject jsonObject = Functions.getInstance().getJsonObject(
                "ClassID", classId,
                "sessionKey", sessionValues.getMessengerToken(),
                "Lang", Functions.getInstance().appLanguage(mContext));

        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_get_co_teacher_req));
    }

    // Get Intent Data
    public void getIntentData() {
        classId = getIntent().getStringExtra("classId");
    }

    public void initViews() {
        mVHolder = new VHolder();
        sessionValues = new SessionValues(mContext);
    }

    // Set AppBar
    public void setAppBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(mContext.getResources().getString(R.string.settings));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A Switch toggles before its click listener runs, so isChecked in the update already
            // holds the new state.
            case R.id.notification_switch:
                 callAPI_UpdateInfo();
                break;
            case R.id.parent_message_switch:
                callAPI_UpdateInfo();
                break;
        }
    }

    /**
     * Builds the launch intent with the extra getIntentData reads.
     */
    public static Intent getIntent(Context mContext, String classId) {
        Intent intent = new Intent(mContext, SettingCoteacherActivity.class);
        intent.putExtra("classId", classId);
        return intent;
    }

    public class VHolder {
        RelativeLayout mLoaderRL;
        EditText mNameET, mSubjectET;
        Switch notificationSW, parentmessageSW;

        /**
         * Both switches report taps to the activity; setChecked in setValues does not fire click
         * listeners, so filling the form from the server never triggers an update.
         */
        public VHolder() {
            mLoaderRL = (RelativeLayout) findViewById(R.id.progresser_view_rl);
            mNameET = (EditText) findViewById(R.id.name_et);
            mSubjectET = (EditText) findViewById(R.id.subject_et);
            notificationSW = (Switch) findViewById(R.id.notification_switch);
            notificationSW.setOnClickListener(SettingCoteacherActivity.this);
            parentmessageSW = (Switch) findViewById(R.id.parent_message_switch);
            parentmessageSW.setOnClickListener(SettingCoteacherActivity.this);
        }
    }
}
