/*
 * Logs a user in by phone number. A number typed with a country code goes through checkValidation,
 * is posted with device and referral details, and then leads to a one-time code or a password
 * screen. Both the button and the keyboard action run checkValidation, which also stores
 * mobileNUmber. They then call callWebserviceLogin, whose HasPassword result leads either straight
 * to callApiOTP or to a choice between code and password. A "400" failure opens the not-registered
 * screen. The toolbar font and runtime permission helpers sit alongside this flow.
 */
package com.cyvilio;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.BaseActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.UI.NotRegisterdActivity;
import com.Utility.DialogUtil;
import com.Utility.FontLoader;
import com.Utility.UsableFunction;
import com.ralberel.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.JsonObject;
import com.hbb20.CountryCodePicker;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private VHolder mVHolder;
    private BaseRequest baseRequest;
    private CountryCodePicker countryCodePicker;
    View mMainView;
    /**
     * Set only by checkValidation, and read by both request methods and the intents they start, so
     * validation must run before any request.
     */
    String mobileNUmber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainView = getLayoutInflater().inflate(R.layout.login_activity, null);
        setContentView(mMainView);
        initViews();
        getGCMId();

        setAppBar(getString(R.string.login), true);

        applyFontForToolbarTitle(this);

    }

    /**
     * Walks the toolbar's children and applies the asset font to the first TextView whose text
     * equals the activity title, then stops. If no child matches, nothing changes.
     */
    public void applyFontForToolbarTitle(Activity context) {
        Toolbar toolbar = (Toolbar) context.findViewById(R.id.toolbar_default);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/ProximaNovaSoft_Regular.otf");
                if (tv.getText().equals(context.getTitle())) {
                    tv.setTypeface(myTypeface);
                    break;
                }
            }
        }
    }

    /**
     * Asks for the given permission with request code 25 only on API levels above Lollipop and
     * only when it is not yet granted.
     */
    public void PER(String per) {
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(this,
                per);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{per},
                    25);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // The toast appears only for request 25 when the first permission was denied and no
        // rationale should be shown, which covers a denial with "don't ask again".
        if (requestCode == 25 && permissions.length > 0 && grantResults.length > 0
                && !shouldShowRequestPermissionRationale(permissions[0])
                && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this,
                    "Please ",
                    Toast.LENGTH_LONG).show();
        }
    }

    public void initViews() {
        mVHolder = new VHolder();
        countryCodePicker = (CountryCodePicker) findViewById(R.id.ccp);
        // Any keyboard action validates and logs in; returning false leaves the default editor
        // handling in place.
        mVHolder.mMobileET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (checkValidation()) {
                    callWebserviceLogin(countryCodePicker.getSelectedCountryCodeWithPlus());
                }
                return false;
            }
        });
    }

    /**
     * Posts the number, device id, country code, referral data, local IP and MAC address,
     * encrypted, to the login endpoint. It then branches on whether the account has a password.
     */
    public void callWebserviceLogin(final String countryCode) {
        baseRequest = new BaseRequest<>(this, null, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int reqId, String message, Object data) {
                // A null or non-JSONObject payload ends the flow without any feedback.
                if (data != null && data instanceof JSONObject) {
                    // A missing field counts as 0, which sends the code directly.
                    final int HasPassword = ((JSONObject) data).optInt("HasPassword", 0);
                    if (HasPassword == 1) {
                        DialogUtil.showPickerOptions(LoginActivity.this, R.string.login_via, new OnItemClickAdapter() {
                                    @Override
                                    public void click(int pos, Object item, int itemPos) {
                                        // The first option sends a code; any other option opens
                                        // the password screen in login mode.
                                        if (itemPos == 0)
                                            callApiOTP(countryCode, HasPassword);
                                        else
                                            startActivity(PasswordActivity.getIntentValues(LoginActivity.this, PasswordActivity._LOGIN, countryCode, mobileNUmber));
                                    }
                                }, getString(R.string.otp),
                                getString(R.string.password));
                    } else {
                        callApiOTP(countryCode, HasPassword);
                    }
                }
            }

            @Override
            public void onFailure(int reqId, String messageCode, String message) {
                if (messageCode.equalsIgnoreCase("400")) {

                    // "400" is treated as an unregistered number; the screen gets the number
                    // joined as "+91-9876543210" along with the picker's country name code.
                    startActivity(NotRegisterdActivity.getIntent(LoginActivity.this, countryCode + "-" + mobileNUmber, countryCodePicker.getSelectedCountryNameCode()));
                } else {
                    DialogUtil.showDefault(LoginActivity.this, message, 0);
                }
            }

            @Override
            public void onNetworkFailure(int reqId, String message) {
                DialogUtil.showDefault(LoginActivity.this, message, 0);
            }
        });

        JsonObject params = Functions.getInstance().getJsonObject("Phone", mobileNUmber, "DeviceId", GCM_Device_ID, "DeviceType", "ANDROID", "CountryCode", countryCode,
                "Medium", Functions.getInstance().getReferralMedium(this)
                , "Referrer", Functions.getInstance().getReferralCode(this),
                "IpAddress", UsableFunction.getLocalIpAddress(),
                "MacAddress", Functions.getInstance().getMacAddress());

        JsonObject mJsonObject = Functions.getEncryptedJson(params);
        baseRequest.callAPIPost(1, mJsonObject, getString(R.string.api_login));
    }

    /**
     * Asks the server to send a code and, on success, opens OTPActivity. HasPassword is passed as
     * the string "0" or "1", along with the country code and number.
     */
    public void callApiOTP(final String countryCode, final int isHavePassword) {
        baseRequest = new BaseRequest<>(this, null, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int reqId, String message, Object data) {
                startActivity(OTPActivity.getIntentValues(LoginActivity.this, isHavePassword + "", countryCode, mobileNUmber));
            }

            @Override
            public void onFailure(int reqId, String messageCode, String message) {
                DialogUtil.showDefault(LoginActivity.this, message, 0);
            }

            @Override
            public void onNetworkFailure(int reqId, String message) {
                DialogUtil.showDefault(LoginActivity.this, message, 0);
            }
        });

        JsonObject params = Functions.getInstance().getJsonObject("Phone", mobileNUmber, "DeviceId", GCM_Device_ID, "DeviceType", "ANDROID", "CountryCode", countryCode,
                "IpAddress", UsableFunction.getLocalIpAddress());

        JsonObject mJsonObject = Functions.getEncryptedJson(params);
        baseRequest.callAPIPost(1, mJsonObject, "sendOTP");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regiter_btn:
                if (checkValidation()) {
                    callWebserviceLogin(countryCodePicker.getSelectedCountryCodeWithPlus());
                }
                break;
        }
    }

    /**
     * Trims and stores the number, then checks it. Fewer than four characters always fails. With
     * "+91" selected, more than ten characters also fails, so "98765432101" is rejected; other
     * country codes have no upper limit.
     */
    public boolean checkValidation() {
        mobileNUmber = mVHolder.mMobileET.getText().toString().trim();
        // Resetting the background first clears an error look left by an earlier failed check.
        mVHolder.mMobileET.setBackground(ContextCompat.getDrawable(this, R.drawable.edit_text_selector));
        if (mobileNUmber.length() < 4) {
            Functions.getInstance().showToast(this, getString(R.string.valid_phone));
            mVHolder.mMobileET.setBackground(ContextCompat.getDrawable(this, R.drawable.edit_text_white_error));
            return false;
        }

        if (countryCodePicker.getSelectedCountryCodeWithPlus().equalsIgnoreCase("+91") && mobileNUmber.length() > 10) {
            Functions.getInstance().showToast(this, getString(R.string.lenth_of_phone_num));
            mVHolder.mMobileET.setBackground(ContextCompat.getDrawable(this, R.drawable.edit_text_white_error));
            return false;
        }
        return true;
    }


    /**
     * Finds the phone field and button, makes this activity the button's click handler, and
     * applies the loaded font to both title states of the collapsing toolbar.
     */
    public class VHolder {
        EditText mMobileET;
        Button mLoginBTN;

        CollapsingToolbarLayout collapsing_toolbar;

        public VHolder() {
            mMobileET = findViewById(R.id.phone_et);
            mLoginBTN = findViewById(R.id.regiter_btn);

            mLoginBTN.setOnClickListener(LoginActivity.this);
            collapsing_toolbar = findViewById(R.id.collapsing_toolbar);

            Typeface font = FontLoader.getFont(LoginActivity.this);
            collapsing_toolbar.setCollapsedTitleTypeface(font);
            collapsing_toolbar.setExpandedTitleTypeface(font);
        }

    }

}
