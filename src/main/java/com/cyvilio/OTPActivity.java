package com.cyvilio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.BaseActivity;
import com.Functions;
import com.Models.SessionValues;
import com.TelsaNor.DashBoardMainActivity;
import com.TelsaNor.SettingsTeacherActivity;
import com.Utility.DialogUtil;
import com.Utility.UsableFunction;
import com.calvelix.CommLoginActivity;
import com.calvelix.CreateProfileActivity;
import com.google.gson.JsonObject;
import com.ralberel.R;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import org.json.JSONObject;

/**
 * Entry of the one-time password sent to the phone ("sendOTP" from LoginActivity, api_register from
 * RegisterActivity and CommLoginActivity). The login server checks it and answers with the whole
 * session, which is stored before the app goes on as after any login. When the code was asked for
 * by CommLoginActivity (joining the community), the checked code is handed on to
 * CreateProfileActivity instead, which completes the community profile with it.
 */
public class OTPActivity extends BaseActivity implements View.OnClickListener {

    private VHolder mVHolder;
    private BaseRequest baseRequest;
    private String isHavePassword, countryCode, mobileNumber;
    private boolean isForRegistration, isNewAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp_activity);
        getIntentData();
        initViews();
        getGCMId();
        setAppBar(getString(R.string.enter_otp), true);
    }

    /**
     * isHavePassword is "1" when the account also has a password, which is then offered instead.
     * A code asked for through api_register (CommLoginActivity, RegisterActivity) is sent again the
     * same way; CommLoginActivity's code also leads on to the community profile form.
     */
    public static Intent getIntentValues(Activity activity, String isHavePassword, String countryCode, String mobileNumber) {
        Intent intent = new Intent(activity, OTPActivity.class);
        intent.putExtra("isHavePassword", isHavePassword);
        intent.putExtra("CountryCode", countryCode);
        intent.putExtra("MobileNumber", mobileNumber);
        intent.putExtra("isForRegistration", activity instanceof CommLoginActivity);
        intent.putExtra("isNewAccount", activity instanceof CommLoginActivity || activity instanceof RegisterActivity);
        return intent;
    }

    public void getIntentData() {
        isHavePassword = getIntent().getStringExtra("isHavePassword");
        countryCode = getIntent().getStringExtra("CountryCode");
        mobileNumber = getIntent().getStringExtra("MobileNumber");
        isForRegistration = getIntent().getBooleanExtra("isForRegistration", false);
        isNewAccount = getIntent().getBooleanExtra("isNewAccount", false);
    }

    public void initViews() {
        mVHolder = new VHolder();
        mVHolder.mOtpET.setHint(getString(R.string.enter_the_otp_) + " " + countryCode + "-" + mobileNumber);
        mVHolder.mPasswordTV.setVisibility("1".equals(isHavePassword) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verify_btn:
                String otp = mVHolder.mOtpET.getText().toString().trim();
                if (otp.length() > 3) {
                    mVHolder.mOtpET.setError(null);
                    verifyOTP(otp);
                } else {
                    mVHolder.mOtpET.setError(getString(R.string.valid_otp));
                }
                break;
            case R.id.resend_otp_tv:
                resendOTP();
                break;
            case R.id.password_tv:
                startActivity(PasswordActivity.getIntentValues(this, PasswordActivity._LOGIN, countryCode, mobileNumber));
                break;
        }
    }

    /**
     * The answer is the whole session. For community registration the session is kept and the
     * code goes on to the profile form with the new login token as its SessionKey.
     */
    public void verifyOTP(final String otp) {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int reqId, String message, Object data) {
                if (data != null && data instanceof JSONObject) {
                    SessionValues sValues = (SessionValues) baseRequest.getDataObject((JSONObject) data, SessionValues.class);
                    if (isForRegistration) {
                        sValues.persist(OTPActivity.this);
                        Intent intent = new Intent(OTPActivity.this, CreateProfileActivity.class);
                        intent.putExtra("CountryCode", countryCode);
                        intent.putExtra("MobileNumber", mobileNumber);
                        intent.putExtra("UserOtp", otp);
                        intent.putExtra("SessionKey", sValues.LoginToken);
                        intent.putExtra("isForRegistration", true);
                        startActivity(intent);
                        finish();
                    } else {
                        startSession(OTPActivity.this, sValues);
                    }
                }
            }

            @Override
            public void onFailure(int reqId, String messageCode, String message) {
                DialogUtil.showDefault(OTPActivity.this, message, 0);
            }

            @Override
            public void onNetworkFailure(int reqId, String message) {
                DialogUtil.showDefault(OTPActivity.this, message, 0);
            }
        });

        JsonObject params = Functions.getInstance().getJsonObject("Phone", mobileNumber, "CountryCode", countryCode,
                "UserOtp", otp, "DeviceId", GCM_Device_ID, "DeviceType", "ANDROID",
                "Medium", Functions.getInstance().getReferralMedium(this),
                "Referrer", Functions.getInstance().getReferralCode(this),
                "IpAddress", UsableFunction.getLocalIpAddress(),
                "MacAddress", Functions.getInstance().getMacAddress());
        baseRequest.callAPIPost(1, Functions.getEncryptedJson(params), getString(R.string.api_verify_otp));
    }

    /**
     * Sends the code again through the call that sent it first.
     */
    public void resendOTP() {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int reqId, String message, Object data) {
                Functions.getInstance().showToast(OTPActivity.this, getString(R.string.otp_sent));
            }

            @Override
            public void onFailure(int reqId, String messageCode, String message) {
                DialogUtil.showDefault(OTPActivity.this, message, 0);
            }

            @Override
            public void onNetworkFailure(int reqId, String message) {
                DialogUtil.showDefault(OTPActivity.this, message, 0);
            }
        });

        JsonObject params = Functions.getInstance().getJsonObject("Phone", mobileNumber, "DeviceId", GCM_Device_ID,
                "DeviceType", "ANDROID", "CountryCode", countryCode,
                "IpAddress", UsableFunction.getLocalIpAddress());
        baseRequest.callAPIPost(1, Functions.getEncryptedJson(params),
                isNewAccount ? getString(R.string.api_register) : "sendOTP");
    }

    /**
     * Stores a new login's session and opens the app as IntroMainActivity does: the profile form
     * first while the user has no name yet, else the dashboard.
     */
    static void startSession(BaseActivity activity, SessionValues sValues) {
        sValues.persist(activity);
        if (TextUtils.isEmpty(sValues.getUserName())) {
            Intent intent = new Intent(activity, SettingsTeacherActivity.class);
            intent.putExtra("isCompulsory", true);
            activity.startActivity(intent);
        } else {
            activity.startActivity(new Intent(activity, DashBoardMainActivity.class));
        }
        activity.finishAllActivities();
    }

    public class VHolder {
        EditText mOtpET;
        Button mVerifyBTN;
        TextView mResendTV, mPasswordTV;

        public VHolder() {
            mOtpET = findViewById(R.id.otp_et);
            mVerifyBTN = findViewById(R.id.verify_btn);
            mResendTV = findViewById(R.id.resend_otp_tv);
            mPasswordTV = findViewById(R.id.password_tv);

            mVerifyBTN.setOnClickListener(OTPActivity.this);
            mResendTV.setOnClickListener(OTPActivity.this);
            mPasswordTV.setOnClickListener(OTPActivity.this);
        }
    }
}
