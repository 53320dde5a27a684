/*
 * Verifies a one-time code for a new phone number and, once the server accepts it, clears the
 * stored session and opens the intro screen. The screen is started through the static getIntent,
 * which passes the new number as an extra. The code comes either from the typed field, sent when
 * the button is pressed, or from an incoming SMS caught by mMessageReciever, which is registered
 * only between onResume and onPause. veifyOTP posts the code; a "450" failure asks the user to
 * choose a profile and then calls updateUserByID with the chosen user ids. A 120-second countdown
 * keeps the resend link hidden until it ends.
 */
package com.cyvilio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.BaseActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.QuareNor.IntroMainActivity;
import com.Models.SessionValues;
import com.Utility.DialogUtil;
import com.ralberel.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ChangeNumberOTPActivity extends BaseActivity implements View.OnClickListener {

    VHolder mVHolder;
    /**
     * Each request method stores a new instance here, and its callbacks read serverMessage and the
     * data array through this field rather than through a local.
     */
    private BaseRequest baseRequest;
    private SessionValues sessionValues;
    /**
     * Read from the "newNumber" extra; getStringExtra gives null when the extra is absent.
     */
    String newNumber;
    private View mMainView;
    /**
     * Keeps the most recently started countdown so onDestroy can cancel it.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainView = getLayoutInflater().inflate(R.layout.change_number_otp_activity, null);
        setContentView(mMainView);

        // Order matters: VHolder uses newNumber in the field hint, so the extra must be read
        // before initViews, and reverseTimer needs mVHolder.
        getIntentData();
        initViews();
        getGCMId();

        setAppBar(getString(R.string.enter_otp), true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so SMS codes are only picked up while the screen
        // is in the foreground.
        registerReceiver(mMessageReciever, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so each
        // unregister here must follow the register in onResume.
        unregisterReceiver(mMessageReciever);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from touching the resend view after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void initViews() {
        sessionValues = new SessionValues(this);
        mVHolder = new VHolder();
        // The countdown starts at once, so the resend link stays hidden for the first 120 seconds.
        reverseTimer(120, mVHolder.mTimerTV);
    }

    /**
     * Posts the code as "UserOtp" to validateOTPForChangeNumber. On success it clears preferences,
     * finishes every activity and opens the intro screen. It can be reached both from the button
     * and from the SMS receiver.
     */
    public void veifyOTP(String otp) {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int reqId, String message, Object data) {
                sessionValues.clearPreferences(ChangeNumberOTPActivity.this);
                Functions.getInstance().showToast(ChangeNumberOTPActivity.this,getString(R.string.log_out_msg));
                finishAllActivities();
                startActivity(new Intent(ChangeNumberOTPActivity.this, IntroMainActivity.class));
            }

            @Override
            public void onFailure(int reqId, String messageCode, String message) {
                // For "450" the response carries a data array; entry 0 and entry 1 each supply a
                // "user_id".
                if (messageCode.equals("450")) {

                    String idAsTeacher = baseRequest.getDataArray().optJSONObject(0).optString("user_id");
                    String idAsParent = baseRequest.getDataArray().optJSONObject(1).optString("user_id");

                    DialogUtil.showProfileSelectionOption(ChangeNumberOTPActivity.this, new OnItemClickAdapter() {
                        @Override
                        public void click(int pos, Object item, int itemPos) {
                            // Position 0 closes the screen with RESULT_CANCELED. Otherwise the
                            // item value picks the ids: "100" sends both, joined as "12,34"; "1"
                            // sends the first entry's id; "2" sends the second's.
                            if (pos == 0) {
                                ChangeNumberOTPActivity.this.setResult(RESULT_CANCELED);
                                ChangeNumberOTPActivity.this.finish();
                            } else if (item.toString().equals("100")) {
                                updateUserByID(idAsTeacher + "," + idAsParent, item.toString());
                            } else if (item.toString().equals("1")) {
                                updateUserByID(idAsTeacher, item.toString());
                            } else if (item.toString().equals("2")) {
                                updateUserByID(idAsParent, item.toString());
                            }
                        }
                    });
                } else
                    DialogUtil.showDefault(ChangeNumberOTPActivity.this, baseRequest.serverMessage, 0);

            }

            @Override
            public void onNetworkFailure(int reqId, String message) {
                DialogUtil.showDefault(ChangeNumberOTPActivity.this, baseRequest.serverMessage, 0);
            }
        });


        // The code is wrapped and encrypted before the post.
        JsonObject params = Functions.getInstance().getJsonObject("UserOtp", otp);
        JsonObject mJsonObject = Functions.getEncryptedJson(params);
        baseRequest.callAPIPost(1, mJsonObject, "validateOTPForChangeNumber");
    }


    /**
     * Sends the new number to the Messenger server for the given comma-separated user ids. It uses
     * the messenger token as sessionKey. Unlike veifyOTP, success finishes only this activity
     * before opening the intro screen.
     */
    public void updateUserByID(String userIds, String fromProfileType) {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int reqId, String message, Object data) {


                sessionValues.clearPreferences(ChangeNumberOTPActivity.this);
                Functions.getInstance().showToast(ChangeNumberOTPActivity.this,getString(R.string.log_out_msg));
                finish();
                startActivity(new Intent(ChangeNumberOTPActivity.this, IntroMainActivity.class));
            }

            @Override
            public void onFailure(int reqId, String messageCode, String message) {
                DialogUtil.showDefault(ChangeNumberOTPActivity.this, baseRequest.serverMessage, 0);

            }

            @Override
            public void onNetworkFailure(int reqId, String message) {
                DialogUtil.showDefault(ChangeNumberOTPActivity.this, baseRequest.serverMessage, 0);
            }
        });

        // callAPIPostFILE takes a file part, so an empty part named "f", with an empty filename
        // and body, goes along with the text fields.
        MultipartBody.Part profileImagePart = MultipartBody.Part.createFormData("f", "", RequestBody.create(MediaType.parse("multipart/form-data"), ""));
        HashMap<String, RequestBody> params = Functions.getInstance().getRequestBody("sessionKey", sessionValues.getMessengerToken(), "phoneNo", newNumber, "userId", userIds);

        baseRequest.callAPIPostFILE(1, profileImagePart, params, getString(R.string.api_update_phone_by_id));
    }

    public void getIntentData() {
        newNumber = getIntent().getStringExtra("newNumber");
    }

    /**
     * Builds the launch intent; the "newNumber" key must match the one read in getIntentData.
     */
    public static Intent getIntent(Context mContext, String newNumber) {
        Intent mIntent = new Intent(mContext, ChangeNumberOTPActivity.class);
        mIntent.putExtra("newNumber", newNumber);
        return mIntent;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regiter_btn:
                // At least four characters after trimming are required; shorter input does nothing
                // here, while the text watcher shows the error.
                if (mVHolder.mOtpET.getText().toString().trim().length() > 3) {
                    veifyOTP(mVHolder.mOtpET.getText().toString().trim());
                }
                break;
            case R.id.resend_otp_tv:
                // Resend only restarts the countdown and hides the link again; this method makes
                // no network call.
                reverseTimer(120, mVHolder.mTimerTV);
                break;
        }
    }

    public void reverseTimer(int Seconds, final TextView tv) {
        mVHolder.mResentTV.setVisibility(View.GONE);
        // The extra second sets where the display starts. For 120 the timer runs 121000 ms; the
        // first tick sees slightly under that, which truncates to 120 s and shows "TIME : 02:00".
        mCountDownTimer = new CountDownTimer(Seconds * 1000 + 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 75400 ms gives 75 s, which shows as 01:15.
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;
                tv.setText("TIME : " + getTwoDigits(minutes)
                        + ":" + getTwoDigits(seconds));
            }

            // Pads single-digit values with a leading zero
            private String getTwoDigits(int value) {
                if (value < 10) {
                    return "0" + value;
                }
                return Integer.toString(value);
            }

            public void onFinish() {
                // The resend link reappears only when the full countdown ends.
                mVHolder.mResentTV.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * Logs the action of each received intent and, for SMS broadcasts, the body of the first
     * message part.
     */
    public class SMSBroadcastReceiver extends BroadcastReceiver {
        private static final String TAG = "SMSBroadcastReceiver";
        private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "Intent recieved: " + intent.getAction());

            if (intent.getAction().equals(SMS_RECEIVED)) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // The "pdus" extra holds the raw parts of the SMS, one byte array per part.
                    Object[] pdus = (Object[]) bundle.get("pdus");
                    final SmsMessage[] messages = new SmsMessage[pdus.length];
                    for (int i = 0; i < pdus.length; i++) {
                        messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                    }
                    if (messages.length > -1) {
                        Log.i(TAG, "Message recieved: " + messages[0].getMessageBody());
                    }
                }
            }
        }
    }

    /**
     * Reads every part of an incoming SMS. A part whose body contains "OTP" has its first four
     * characters sent to veifyOTP, so "4821 is your OTP" submits "4821". Any exception during
     * parsing is caught and ignored, leaving the screen as it was.
     */
    BroadcastReceiver mMessageReciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle bundle = intent.getExtras();
            try {
                if (bundle != null) {
                    Object[] pdus = (Object[]) bundle.get("pdus");

                    for (int i = 0; i < pdus.length; i++) {

                        SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdus[i]);

                        String sender = sms.getDisplayOriginatingAddress();

                        String messageBody = sms.getDisplayMessageBody();

                        // Messages mentioning an OTP carry the code in their first four characters
                        if (messageBody.contains("OTP")) {
                            String otp = messageBody.substring(0, 4);
                            veifyOTP(otp);
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    };
    /**
     * Uses the same four-character threshold as the button check: the error is shown below four
     * characters and cleared at four or more.
     */
    TextWatcher otp_TextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if (s.length() > 3) {

                mVHolder.mOtpTIL.setError(null);
            } else {
                mVHolder.mOtpTIL.setError(getString(R.string.valid_otp));
            }
        }
    };

    /**
     * Looks up the screen's views and wires the click listener and text watcher. It must be built
     * after setContentView, or findViewById returns null.
     */
    public class VHolder {
        EditText mOtpET;
        Button mRegiserBTN;
        TextInputLayout mOtpTIL;
        TextView mResentTV, mTimerTV;

        public VHolder() {
            mOtpTIL = findViewById(R.id.otp_til);
            mOtpET = findViewById(R.id.otp_et);
            mRegiserBTN = findViewById(R.id.regiter_btn);
            mResentTV = findViewById(R.id.resend_otp_tv);
            mTimerTV = findViewById(R.id.timer_tv);

            mRegiserBTN.setOnClickListener(ChangeNumberOTPActivity.this);
            mResentTV.setOnClickListener(ChangeNumberOTPActivity.this);
            mOtpET.addTextChangedListener(otp_TextWatcher);

            // The hint ends with the number being verified.
            mOtpET.setHint(getString(R.string.enter_the_otp_) + " " + newNumber);

        }
    }
}
