/*
 * onCreate shows the stored number in the message and wires the button to callAPIRegister, which
 * posts that same phone and country code from SessionValues. Only a JSONObject answer is acted on.
 * The id, token and flag are written to the loaded SessionValues and persisted, and then the
 * broadcast, the result and finish follow in that order. Failures only show a dialog and keep the
 * screen open.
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
 * Enrols the signed-in phone number in the community (api_community_regis), keeps the community id
 * and token it answers with, tells the open screens to refresh ("com.update.ui.update") and
 * returns RESULT_OK to the account page that asked for it.
 */
public class RegisterCommunityActivity extends BaseActivity {

    private BaseRequest baseRequest;
    private SessionValues sessionValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_module_activity);
        setAppBar(getString(R.string.community), true);
        // Loaded before the message and the request, which both read the stored phone and country
        // code from it.
        sessionValues = new SessionValues(this);

        TextView messageTV = findViewById(R.id.message_tv);
        messageTV.setText(getString(R.string.register_community_text,
                sessionValues.getUserCountryCode() + "-" + sessionValues.getUserPhone()));
        Button registerBTN = findViewById(R.id.register_btn);
        registerBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callAPIRegister();
            }
        });
    }

    public void callAPIRegister() {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int reqId, String message, Object data) {
                if (data != null && data instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) data;
                    // optInt and optString fall back to 0 and an empty string when a key is
                    // absent, so a partial answer still stores values.
                    sessionValues.CommunityUserId = jsonObject.optInt("CommunityUserId", 0);
                    sessionValues.setCommunityToken(jsonObject.optString("CommunityToken"));
                    // The community flag is set to "1" whatever fields the answer holds.
                    sessionValues.setIsCommunity("1");
                    // Persisting comes before the broadcast, so screens that reload the session on
                    // it can find the new id and token.
                    sessionValues.persist(RegisterCommunityActivity.this);

                    Intent intent = new Intent();
                    intent.setAction("com.update.ui.update");
                    sendBroadcast(intent);
                    // setResult comes before finish, so RESULT_OK reaches the calling page.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int reqId, String messageCode, String message) {
                DialogUtil.showDefault(RegisterCommunityActivity.this, message, 0);
            }

            @Override
            public void onNetworkFailure(int reqId, String message) {
                DialogUtil.showDefault(RegisterCommunityActivity.this, message, 0);
            }
        });

        JsonObject params = Functions.getInstance().getJsonObject("Phone", sessionValues.getUserPhone(),
                "CountryCode", sessionValues.getUserCountryCode());
        baseRequest.callAPIPost(1, Functions.getEncryptedJson(params), getString(R.string.api_community_regis));
    }
}
