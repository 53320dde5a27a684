/*
 * Runs one screen in two modes picked by the "mode" extra. getIntentData reads the extras,
 * initViews shapes the form for that mode, and onClick validates the input before calling
 * callAPILogin or callAPIChangePassword. Each call puts a new BaseRequest in the shared
 * baseRequest field, attaches a listener and posts request id 1. Server and network failures both
 * show their message in a dialog. Callers should build the launch intent with getIntentValues so
 * the extra names match what getIntentData reads.
 */
package com.cyvilio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.BaseActivity;
import com.Functions;
import com.Models.SessionValues;
import com.Utility.DialogUtil;
import com.Utility.UsableFunction;
import com.google.gson.JsonObject;
import com.ralberel.R;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import org.json.JSONObject;

/**
 * The account password. In _LOGIN mode (from LoginActivity or OTPActivity) the phone number and the
 * password log in, and the answer is the whole session, followed up as after an OTP login. In
 * _UPDATE mode (account pages) the signed-in user sets a new password, entered twice; the
 * community's account page opens it with "isForCommunity" for the community colours.
 */
public class PasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Values of the "mode" extra; any other value gets the update form, since initViews, onClick
     * and the title only test for _LOGIN.
     */
    public static final int _LOGIN = 1;
    public static final int _UPDATE = 2;

    private VHolder mVHolder;
    private BaseRequest baseRequest;
    private int mode;
    private String countryCode, mobileNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated views take the community colours;
        // set afterwards it would not reach them.
        if (getIntent().getBooleanExtra("isForCommunity", false)) {
            setTheme(R.style.ColorThemeCommunity);
        }
        setContentView(R.layout.password_activity);
        // getIntentData runs before initViews and setAppBar, which both branch on mode.
        getIntentData();
        initViews();
        // Runs here, before any click can reach callAPILogin, which sends GCM_Device_ID.
        getGCMId();
        setAppBar(getString(mode == _LOGIN ? R.string.login : R.string.change_password), true);
    }

    /**
     * countryCode and mobileNumber are those of the number logging in; _UPDATE passes them empty.
     */
    public static Intent getIntentValues(Context context, int mode, String countryCode, String mobileNumber) {
        Intent intent = new Intent(context, PasswordActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("CountryCode", countryCode);
        intent.putExtra("MobileNumber", mobileNumber);
        return intent;
    }

    public void getIntentData() {
        // A missing extra falls back to _LOGIN, so an intent without "mode" opens the login form.
        mode = getIntent().getIntExtra("mode", _LOGIN);
        countryCode = getIntent().getStringExtra("CountryCode");
        mobileNumber = getIntent().getStringExtra("MobileNumber");
    }

    public void initViews() {
        mVHolder = new VHolder();
        if (mode == _LOGIN) {
            mVHolder.mPasswordET.setHint(getString(R.string.enter_password));
            // The confirm field is hidden for login; onClick reads it only in update mode.
            mVHolder.mConfirmET.setVisibility(View.GONE);
            mVHolder.mSubmitBTN.setText(getString(R.string.login));
        } else {
            mVHolder.mPasswordET.setHint(getString(R.string.new_password));
            mVHolder.mConfirmET.setVisibility(View.VISIBLE);
            mVHolder.mSubmitBTN.setText(getString(R.string.change_password));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit_btn) {
            String password = mVHolder.mPasswordET.getText().toString();
            if (mode == _LOGIN) {
                // Login only needs a non-empty password and leaves the rest to the server. Update
                // checks at least 6 characters, then a matching confirmation, in that order:
                // "abc12" fails on length, and "abc123" against "abc124" fails on the confirm
                // field.
                if (password.length() == 0) {
                    mVHolder.mPasswordET.setError(getString(R.string.enter_password));
                } else {
                    callAPILogin(password);
                }
            } else if (password.length() < 6) {
                mVHolder.mPasswordET.setError(getString(R.string.password_length));
            } else if (!password.equals(mVHolder.mConfirmET.getText().toString())) {
                mVHolder.mConfirmET.setError(getString(R.string.passwords_not_same));
            } else {
                callAPIChangePassword(password);
            }
        }
    }

    public void callAPILogin(String password) {
        // The listener reaches getDataObject through the baseRequest field rather than a local, so
        // the field must still hold this request when the answer arrives.
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int reqId, String message, Object data) {
                // Only a JSONObject answer is mapped to SessionValues and handed on; any other
                // data leaves the screen as it is.
                if (data != null && data instanceof JSONObject) {
                    SessionValues sValues = (SessionValues) baseRequest.getDataObject((JSONObject) data, SessionValues.class);
                    OTPActivity.startSession(PasswordActivity.this, sValues);
                }
            }

            @Override
            public void onFailure(int reqId, String messageCode, String message) {
                DialogUtil.showDefault(PasswordActivity.this, message, 0);
            }

            @Override
            public void onNetworkFailure(int reqId, String message) {
                DialogUtil.showDefault(PasswordActivity.this, message, 0);
            }
        });

        // Phone and country code come from the launch extras, not from this form, and the
        // referral, IP and MAC values travel with the password.
        JsonObject params = Functions.getInstance().getJsonObject("Phone", mobileNumber, "CountryCode", countryCode,
                "Password", password, "DeviceId", GCM_Device_ID, "DeviceType", "ANDROID",
                "Medium", Functions.getInstance().getReferralMedium(this),
                "Referrer", Functions.getInstance().getReferralCode(this),
                "IpAddress", UsableFunction.getLocalIpAddress(),
                "MacAddress", Functions.getInstance().getMacAddress());
        baseRequest.callAPIPost(1, Functions.getEncryptedJson(params), getString(R.string.api_login_password));
    }

    /**
     * The login token in the Authorization header names the account.
     */
    public void callAPIChangePassword(String password) {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int reqId, String message, Object data) {
                // Shows the request's serverMessage, not the message argument, then closes the
                // screen.
                Functions.getInstance().showToast(PasswordActivity.this, baseRequest.serverMessage);
                finish();
            }

            @Override
            public void onFailure(int reqId, String messageCode, String message) {
                DialogUtil.showDefault(PasswordActivity.this, message, 0);
            }

            @Override
            public void onNetworkFailure(int reqId, String message) {
                DialogUtil.showDefault(PasswordActivity.this, message, 0);
            }
        });

        JsonObject params = Functions.getInstance().getJsonObject("Password", password);
        baseRequest.callAPIPost(1, Functions.getEncryptedJson(params), getString(R.string.api_change_password));
    }

    public class VHolder {
        EditText mPasswordET, mConfirmET;
        Button mSubmitBTN;

        /**
         * Finds the three views and makes the activity the submit button's listener, so it must be
         * built after setContentView.
         */
        public VHolder() {
            mPasswordET = findViewById(R.id.password_et);
            mConfirmET = findViewById(R.id.confirm_password_et);
            mSubmitBTN = findViewById(R.id.submit_btn);
            mSubmitBTN.setOnClickListener(PasswordActivity.this);
        }
    }
}
