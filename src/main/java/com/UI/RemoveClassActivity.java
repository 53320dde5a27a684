/*
 * Confirms the removal of one class: the cancel button closes the screen, and the remove button
 * posts the session key, class ID and app language to the remove-class endpoint. On success it
 * shows the server message, starts DashBoardMainActivity and calls finishAllActivities; on failure
 * it shows a dialog and stays open. classID comes from the intent built by getIntent, and
 * initViews must create sessionValues before removeClass runs.
 */
package com.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.BaseActivity;
import com.TelsaNor.DashBoardMainActivity;
import com.Functions;
import com.Models.SessionValues;
import com.Utility.DialogUtil;
import com.ralberel.R;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

public class RemoveClassActivity extends BaseActivity implements View.OnClickListener {



    private Context mContext;
    private SessionValues sessionValues;
    private BaseRequest baseRequest;
    /**
     * Starts as "" and is replaced by the "classID" extra in getIntentData.
     */
    String classID = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remove_class_activity);
        mContext = this;
        getIntentData();
        initViews();
    }

    public void getIntentData() {
        classID = getIntent().getStringExtra("classID");
    }

    public static Intent getIntent(Context context , String classID) {
        Intent intent = new Intent(context, RemoveClassActivity.class);
        intent.putExtra("classID", classID);
        return intent;
    }

    public void initViews() {
        sessionValues = new SessionValues(mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.remove_btn:
                removeClass();
                break;
        }

    }

    /**
     * Builds a new request on each tap; the success callback starts the dashboard before
     * finishAllActivities is called.
     */
    public void removeClass(){
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger,null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int responseCode, String message, Object data) {
                Toast.makeText(RemoveClassActivity.this, baseRequest.serverMessage, Toast.LENGTH_LONG).show();
                startActivity(new Intent(RemoveClassActivity.this, DashBoardMainActivity.class));
                finishAllActivities();
            }

            // Failures reported by the server and network failures both show a dialog.
            @Override
            public void onFailure(int responseCode, String message, String detail) {
                // Server failures show the detail text, while network failures show the message
                // text.
                DialogUtil.showDefault(mContext, detail, 0);
            }

            @Override
            public void onNetworkFailure(int responseCode, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }
        });
        // The body carries the session token, the class ID and the current app language.
        JsonObject jsonObject = Functions.getInstance().getJsonObject(
                "sessionKey", sessionValues.getMessengerToken(),
                "ClassID",classID,
                "Lang", Functions.getInstance().appLanguage(this)
        );
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_remove_class));
    }

}
