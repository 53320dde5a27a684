/*
 * Works like the community enrolment. onCreate shows the stored country code and phone and wires
 * the button. callAPIRegister posts them and, on a JSONObject answer, writes the learning and
 * community ids, tokens and flags into the loaded SessionValues. The values are persisted before
 * the refresh broadcast, then RESULT_OK is set and the screen finishes. Failures show a dialog and
 * leave the screen open.
 */
package com.cyvilio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.BaseActivity;
import com.Functions;
import com.Models.SessionValues;
import com.Utility.DialogUtil;
import com.google.gson.JsonObject;
import com.ralberel.R;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import org.json.JSONObject;

/**
 * Enrols the signed-in phone number in learning (api_learning_regis), which also enrols it in the
 * community; keeps the ids and tokens it answers with, tells the open screens to refresh
 * ("com.update.ui.update") and returns RESULT_OK to the screen that asked for it.
 */
public class RegisterLearningActivity extends BaseActivity {

    private BaseRequest baseRequest;
    private SessionValues sessionValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_module_activity);
        setAppBar(getString(R.string.learning), true);
        // Loaded once here; the message, the request body and the success handler all share this
        // one instance.
        sessionValues = new SessionValues(this);

        TextView messageTV = findViewById(R.id.message_tv);
        // Joins code and number with a dash: code "+91" and phone "9876543210" show as
        // "+91-9876543210".
        messageTV.setText(getString(R.string.register_learning_text,
                sessionValues.getUserCountryCode() + "-" + sessionValues.getUserPhone()));
        Button registerBTN = findViewById(R.id.register_btn);
        registerBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callAPIRegister();
            }
        });
    }

    /**
     * The same fields as LearningActivePackagesFragment's registration: both flags take the
     * answer's IsLearning, since the enrolment covers the community as well.
     */
    public void callAPIRegister() {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int reqId, String message, Object data) {
                if (data != null && data instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) data;
                    // Missing keys fall back to 0 for the ids and an empty string for the tokens
                    // and flags, through optInt and optString.
                    sessionValues.LearningUserId = jsonObject.optInt("LearningUserId", 0);
                    sessionValues.setLearningToken(jsonObject.optString("LearningToken"));
                    sessionValues.setIsLearning(jsonObject.optString("IsLearning"));
                    sessionValues.setIsCommunity(jsonObject.optString("IsLearning"));
                    // The community id and token come from the same answer, so one call fills both
                    // modules.
                    sessionValues.CommunityUserId = jsonObject.optInt("CommunityUserId", 0);
                    sessionValues.setCommunityToken(jsonObject.optString("CommunityToken"));
                    // Persisting comes before the broadcast, so screens refreshing on it can find
                    // the new values.
                    sessionValues.persist(RegisterLearningActivity.this);

                    Intent intent = new Intent();
                    intent.setAction("com.update.ui.update");
                    sendBroadcast(intent);
                    // RESULT_OK is set before finish, the order needed for the caller to receive
                    // it.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int reqId, String messageCode, String message) {
                DialogUtil.showDefault(RegisterLearningActivity.this, message, 0);
            }

            @Override
            public void onNetworkFailure(int reqId, String message) {
                DialogUtil.showDefault(RegisterLearningActivity.this, message, 0);
            }
        });

        JsonObject params = Functions.getInstance().getJsonObject("Phone", sessionValues.getUserPhone(),
                "CountryCode", sessionValues.getUserCountryCode());
        // The callbacks do not check request id 1.
        baseRequest.callAPIPost(1, Functions.getEncryptedJson(params), getString(R.string.api_learning_regis));
    }
}
