/*
 * A phone-number registration screen that sends the number to the login server and then opens the
 * OTP screen. The field initializers in VHolder look up the views, so VHolder has to be built
 * after setContentView; initViews does that and must run before getIntentData, which uses those
 * views. Both the register button and the keyboard action go through the same path:
 * checkValidation trims the number and stores it, then callWebserviceLogin builds the payload with
 * the country code and posts it.
 */
package com.calvelix;

import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.BaseActivity;
import com.Functions;
import com.Utility.DialogUtil;
import com.Utility.FontLoader;
import com.Utility.UsableFunction;
import com.cyvilio.OTPActivity;
import com.ralberel.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.JsonObject;
import com.hbb20.CountryCodePicker;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

public class CommLoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built in initViews once the layout is set, and used afterwards to reach the phone field.
     */
    private VHolder mVHolder;

    View mMainView;

    /**
     * Written only by checkValidation and read by the request body and by the success callback, so
     * it holds the number that was validated last.
     */
    String mobileNUmber = "";
    private BaseRequest baseRequest;
    private CountryCodePicker countryCodePicker;


    /*******************************************************************************************/
    // Override methods.

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated with no parent and then set as the content view, so the lookups
        // in VHolder can find their views.
        mMainView = getLayoutInflater().inflate(R.layout.comm_login_activity,
                null);
        setContentView(mMainView);
        initViews();
        getIntentData();
        setAppBar(getString(R.string.register_on_class_monitor), true);
    }

    private void getIntentData() {
        // The country is set from the extras only when a mobile number was also passed; otherwise
        // the picker keeps its own default.
        String mobileNumber = getIntent().getStringExtra("MobileNumber");
        String countryNameCode = getIntent().getStringExtra("countryNameCode");
        if (!TextUtils.isEmpty(mobileNumber)) {
            countryCodePicker.setCountryForNameCode(countryNameCode);
            mVHolder.mMobileET.setText(mobileNumber);
        }
    }

    /**
     * Asks for the given permission with request code 25 when it is not granted yet.
     */
    public void PER(String permission) {
        // A request is made only on API levels above 21 and only when the permission is not
        // granted; request code 25 connects it to the result handler below.
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                permission);
        if (Build.VERSION.SDK_INT > 21) {
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat
                        .requestPermissions(
                                this,
                                new String[]{permission},
                                25);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 25: {
                // An empty result means the request was interrupted, so there is nothing to
                // handle.
                if (grantResults.length == 0) {
                    break;
                }

                // Only the first permission is checked. A denial where the system will no longer
                // show a rationale leads to a toast.
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        // user selected never_ask_again select dialog show
                        Toast.makeText(this, "SHOW DIALOG", Toast.LENGTH_LONG)
                                .show();
                    }
                }
            }
        }
    }

    /**
     * Each field initializer calls findViewById when a VHolder is created, so building one before
     * setContentView would leave every field null.
     */
    public class VHolder {

        EditText mMobileET = findViewById(R.id.phone_et);
        Button mLoginBTN = findViewById(R.id.regiter_btn);
        CollapsingToolbarLayout collapsing_toolbar = findViewById(R.id.collapsing_toolbar);

        public VHolder() {

            mLoginBTN.setOnClickListener(CommLoginActivity.this);
            // Attaches the watcher that shows or clears the phone error while the user types.
            mMobileET.addTextChangedListener(email_TextWatcher);
            Typeface font = FontLoader.getFont(CommLoginActivity.this);
            collapsing_toolbar.setCollapsedTitleTypeface(font);
            collapsing_toolbar.setExpandedTitleTypeface(font);
        }
    }


    public void initViews() {
        mVHolder = new VHolder();
        countryCodePicker = findViewById(R.id.ccp);
        // Returning false lets the keyboard carry on with its default action after the same
        // check-and-submit path used by the button.
        mVHolder.mMobileET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (checkValidation()) {
                    String codeWithPlus = countryCodePicker.getSelectedCountryCodeWithPlus();
                    callWebserviceLogin(codeWithPlus);
                }
                return false;
            }
        });
    }

    // webservice call
    public void callWebserviceLogin(final String countryCode) {
        // Each submit replaces baseRequest with a new request object.
        baseRequest = new BaseRequest<>(this, null, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {

            @Override
            public void onSuccess(int reqCode, String message,
                                  Object object) {
                // countryCode comes from the enclosing call and mobileNUmber from the field, both
                // as they were at submit time; this screen stays open behind the OTP screen.
                startActivity(OTPActivity.getIntentValues(CommLoginActivity.this, "0", countryCode, mobileNUmber));
            }

            @Override
            public void onFailure(int reqCode, String message,
                                  String data) {
                DialogUtil.showDefault(CommLoginActivity.this, data,
                        0);
            }

            @Override
            public void onNetworkFailure(int reqCode, String message) {
                DialogUtil.showDefault(CommLoginActivity.this,
                        message, 0);
            }

        });
        // The number, device id, device type, country code and local IP address form the payload,
        // which is passed through getEncryptedJson before it is posted.
        JsonObject jsonObjectString = Functions.getInstance().getJsonObject("Phone", mobileNUmber,
                "DeviceId", GCM_Device_ID, "DeviceType", "ANDROID", "CountryCode",
                countryCode, "IpAddress", UsableFunction.getLocalIpAddress());
        JsonObject jsonObject = Functions.getEncryptedJson(jsonObjectString);
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_register));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.regiter_btn:
                if (checkValidation()) {
                    String codeWithPlus = countryCodePicker.getSelectedCountryCodeWithPlus();
                    callWebserviceLogin(codeWithPlus);
                }
                break;
        }
    }

    TextWatcher email_TextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // The raw, untrimmed length is used. Lengths from 4 to 15 clear the error and anything
            // else shows it; this affects only the error text and does not block submission.
            if (s.length() < 16 && s.length() > 3) {
                mVHolder.mMobileET.setError(null);
            } else {
                mVHolder.mMobileET.setError(getString(R.string.valid_phone));
            }
        }
    };

    public boolean checkValidation() {
        // Stores the trimmed number and passes it when at least 4 characters remain; for example "
        // 12345 " becomes "12345" and passes. No upper limit is checked here.
        mobileNUmber = mVHolder.mMobileET.getText().toString().trim();
        return mobileNUmber.length() >= 4;
    }

}
