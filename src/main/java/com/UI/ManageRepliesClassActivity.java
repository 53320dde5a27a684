/*
 * Edits a class's reply and notification settings: four switches and two text fields are filled
 * from a ClassDetailModel passed in the intent, and the full current state is posted to the server
 * when the Save menu item is tapped or any switch is clicked. onCreate runs getIntentData,
 * setAppBar, initViews and setValues in that order; setValues needs the VHolder, and
 * callAPI_UpdateInfo needs the sessionValues that initViews creates. Each save sends all six
 * values together, so a switch click also sends whatever is currently typed in the name and
 * subject fields.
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
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.BaseActivity;
import com.Functions;
import com.Models.ClassDetailModel;
import com.Models.SessionValues;
import com.Utility.DialogUtil;
import com.ralberel.R;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

public class ManageRepliesClassActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private SessionValues sessionValues;
    private VHolder mVHolder;
    private BaseRequest baseRequest;
    String classId;
    ClassDetailModel classDetailModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_replies_class_activity);
        mContext = this;
        getIntentData();
        setAppBar();
        initViews();
        setValues();

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary_blue));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_action_save, menu);
        return true;
    }
    /**
     * Only the save action is handled here; any other item falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_save) {
            callAPI_UpdateInfo();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each save builds a new request and keeps it in the final local, so its callbacks read that
     * request's serverMessage even if a later save replaces the baseRequest field. Success shows
     * the server message as a toast; server and network failures show it in a dialog.
     */
    public void callAPI_UpdateInfo() {
        final BaseRequest request = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger,null);
        baseRequest = request;
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int responseCode, String message, Object data) {
                Toast.makeText(mContext, request.serverMessage, Toast.LENGTH_LONG).show();
            }
            @Override
            public void onFailure(int responseCode, String message, String detail) {
                DialogUtil.showDefault(mContext, request.serverMessage, 0);
            }
            @Override
            public void onNetworkFailure(int responseCode, String message) {
                DialogUtil.showDefault(mContext, request.serverMessage, 0);
            }
        });
        // Switch states are sent as "1" or "0" and the text fields are trimmed; e.g. notifications
        // on and parent messages off give "Notification" = "1" and "ParentMessage" = "0".
        JsonObject jsonObject = Functions.getInstance().getJsonObject(
                "ClassID",classId,
                "sessionKey", sessionValues.getMessengerToken(),
                "RepliesOnFeedback",mVHolder.replyFeedbackSW.isChecked()?"1":"0",
                "RepliesOnMessages",mVHolder.replyMessageSW.isChecked()?"1":"0",
                "Notification",mVHolder.notificationSW.isChecked()?"1":"0",
                "ParentMessage",mVHolder.parentmessageSW.isChecked()?"1":"0",
                "TeacherName",mVHolder.name_et.getText().toString().trim(),
                "Subject",mVHolder.subject_et.getText().toString().trim(),
                "Lang", Functions.getInstance().appLanguage(mContext)
        );
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_manage_reply));
    }

    /**
     * A switch is checked only when its field equals "1", ignoring case; "0", "" or any other
     * value leaves it unchecked. With no model the views keep their layout defaults.
     */
    public void setValues(){
        if(classDetailModel != null){
            if(classDetailModel.Notification.equalsIgnoreCase("1")){
                mVHolder.notificationSW.setChecked(true);
            }else{
                mVHolder.notificationSW.setChecked(false);
            }
            if(classDetailModel.ParentMessage.equalsIgnoreCase("1")){
                mVHolder.parentmessageSW.setChecked(true);
            }else{
                mVHolder.parentmessageSW.setChecked(false);
            }
            if(classDetailModel.RepliesOnFeedback.equalsIgnoreCase("1")){
                mVHolder.replyFeedbackSW.setChecked(true);
            }else{
                mVHolder.replyFeedbackSW.setChecked(false);
            }
            if(classDetailModel.RepliesOnMessages.equalsIgnoreCase("1")){
                mVHolder.replyMessageSW.setChecked(true);
            }else{
                mVHolder.replyMessageSW.setChecked(false);
            }
            mVHolder.name_et.setText(classDetailModel.TeacherName);
            mVHolder.subject_et.setText(classDetailModel.Subject);
        }
    }

    /**
     * classDetailModel is null when the extra is absent; setValues checks for that.
     */
    public void getIntentData() {
        classId = getIntent().getStringExtra("classId");
        classDetailModel = getIntent().getParcelableExtra("classDetailModel");
    }

    public void initViews() {
        mVHolder = new VHolder();
        sessionValues = new SessionValues(mContext);
    }

    public void setAppBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(mContext.getResources().getString(R.string.manage_class_replies));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Builds the launch intent; the "classId" and "classDetailModel" keys must match
     * getIntentData.
     */
    public static Intent getIntent(Context context, String classId,ClassDetailModel classDetailModel) {
        Intent intent = new Intent(context, ManageRepliesClassActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("classDetailModel", classDetailModel);
        return intent;
    }

    /**
     * A switch has already toggled before its click listener runs, so the request sent here
     * carries the switch's new state.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reply_feedback_switch:
                callAPI_UpdateInfo();
                break;
            case R.id.reply_message_switch:
                callAPI_UpdateInfo();
                break;
            case R.id.notification_switch:
                callAPI_UpdateInfo();
                break;
            case R.id.parent_message_switch:
                callAPI_UpdateInfo();
                break;
        }

    }

    /**
     * Looks up the four switches and two text fields and registers the activity as the click
     * listener for the switches, which makes every switch click save immediately.
     */
    public class VHolder {
        Switch notificationSW,parentmessageSW,replyMessageSW,replyFeedbackSW;
        EditText name_et,subject_et;

        public VHolder() {
            notificationSW = findViewById(R.id.notification_switch);
            parentmessageSW = findViewById(R.id.parent_message_switch);
            replyMessageSW = findViewById(R.id.reply_message_switch);
            replyFeedbackSW = findViewById(R.id.reply_feedback_switch);

            name_et = findViewById(R.id.name_et);
            subject_et = findViewById(R.id.subject_et);

            replyFeedbackSW.setOnClickListener(ManageRepliesClassActivity.this);
            replyMessageSW.setOnClickListener(ManageRepliesClassActivity.this);
            notificationSW.setOnClickListener(ManageRepliesClassActivity.this);
            parentmessageSW.setOnClickListener(ManageRepliesClassActivity.this);
        }
    }


}
