/*
 * Validates the phone field on a register click, then posts the number, country code, device id
 * and local IP to api_register. It moves on to OTPActivity on success and shows a dialog on either
 * kind of failure. checkValidation has to run before callAPIRegister, because it stores the
 * trimmed number in mobileNumber, which both the request and the success handler read. The country
 * code is read once at the click and passed through.
 */
package com.cyvilio;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.BaseActivity;
import com.Functions;
import com.Utility.DialogUtil;
import com.Utility.UsableFunction;
import com.google.gson.JsonObject;
import com.hbb20.CountryCodePicker;
import com.ralberel.R;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

/**
 * A new teacher's sign-up: the phone number with its country code goes to api_register, which
 * sends an OTP; OTPActivity then checks it and logs the new account in.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private VHolder mVHolder;
    private BaseRequest baseRequest;
    private CountryCodePicker countryCodePicker;
    private String mobileNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        initViews();
        getGCMId();
        setAppBar(getString(R.string.register), true);
    }

    public void initViews() {
        mVHolder = new VHolder();
        countryCodePicker = findViewById(R.id.ccp);
    }

    @Override
    public void onClick(View v) {
        // The && stops at a failed validation, so no request is sent.
        if (v.getId() == R.id.register_btn && checkValidation()) {
            callAPIRegister(countryCodePicker.getSelectedCountryCodeWithPlus());
        }
    }

    /**
     * The same rule as LoginActivity: at least 4 digits, and at most 10 for India.
     */
    public boolean checkValidation() {
        // Trimmed before the checks, so surrounding spaces neither count towards the length nor
        // reach the server.
        mobileNumber = mVHolder.mPhoneET.getText().toString().trim();
        if (mobileNumber.length() < 4) {
            mVHolder.mPhoneET.setError(getString(R.string.valid_phone));
            return false;
        }
        // Example: +91 with the 11 digits 12345678901 is refused, while +44 with the same digits
        // passes, as only +91 has an upper limit.
        if (countryCodePicker.getSelectedCountryCodeWithPlus().equalsIgnoreCase("+91") && mobileNumber.length() > 10) {
            mVHolder.mPhoneET.setError(getString(R.string.lenth_of_phone_num));
            return false;
        }
        return true;
    }

    public void callAPIRegister(final String countryCode) {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int reqId, String message, Object data) {
                // countryCode is the value captured at the click, and mobileNumber the field set
                // by the last validation.
                startActivity(OTPActivity.getIntentValues(RegisterActivity.this, "0", countryCode, mobileNumber));
            }

            @Override
            public void onFailure(int reqId, String messageCode, String message) {
                DialogUtil.showDefault(RegisterActivity.this, message, 0);
            }

            @Override
            public void onNetworkFailure(int reqId, String message) {
                DialogUtil.showDefault(RegisterActivity.this, message, 0);
            }
        });

        JsonObject params = Functions.getInstance().getJsonObject("Phone", mobileNumber, "DeviceId", GCM_Device_ID,
                "DeviceType", "ANDROID", "CountryCode", countryCode,
                "IpAddress", UsableFunction.getLocalIpAddress());
        baseRequest.callAPIPost(1, Functions.getEncryptedJson(params), getString(R.string.api_register));
    }

    public class VHolder {
        EditText mPhoneET;
        Button mRegisterBTN;

        /**
         * Built in initViews after setContentView, since findViewById needs the inflated layout.
         */
        public VHolder() {
            mPhoneET = findViewById(R.id.phone_et);
            mRegisterBTN = findViewById(R.id.register_btn);
            mRegisterBTN.setOnClickListener(RegisterActivity.this);
        }
    }
}
