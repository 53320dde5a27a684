/*
 * Shows a form for a co-teacher's name, phone and subject, and posts it to the messenger server to
 * add a co-teacher or, when a CoTeacherModel arrives in the launch intent, to edit that one.
 * onCreate reads the intent first, because the toolbar title and the prefilled fields both depend
 * on whether a model was passed. Tapping the done menu item runs checkValidation, which also
 * copies the trimmed text into mName, mPhone and mSubject; only after it passes does
 * CallWebsericeAPI send those fields. On success the screen returns RESULT_OK and closes; server
 * and network failures appear in a dialog and the form stays open.
 */
package com.Mitarel;

import android.app.Activity;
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
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.BaseActivity;
import com.Functions;
import com.Models.CoTeacherModel;
import com.Models.SessionValues;
import com.Utility.DialogUtil;
import com.ralberel.R;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

public class AddNewTeacherActivity extends BaseActivity implements View.OnClickListener {
    private SessionValues sessionValues;
    private Menu mMenu;
    private View mAttacherView;
    private VHolder mVHolder;
    private BaseRequest baseRequest;
    /**
     * Null means add mode; non-null means edit mode, and its TeacherID is sent with the request.
     */
    private CoTeacherModel coTeacherModel;
    private String mClassID;
    /**
     * Filled only by checkValidation, so they hold the last validated input when CallWebsericeAPI
     * reads them.
     */
    String mName, mPhone, mSubject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_teacher_activity);
        getIntentData();
        setAppBar();
        // initViews has to come before setValues, which uses mVHolder, and before the status-bar
        // colour lookup, which uses sessionValues.
        initViews();
        setValues();
        // Window.setStatusBarColor only exists from Lollipop on, so older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, sessionValues.getThemeColor()));
        }
    }

    public void setValues() {

        if (coTeacherModel != null) {
            mVHolder.mNameET.setText(coTeacherModel.Name);
            mVHolder.mPhoneET.setText(coTeacherModel.PhoneNo);
            // In edit mode the phone is shown but locked, so the request carries the number the
            // model already had.
            mVHolder.mPhoneET.setEnabled(false);
            mVHolder.mSubjectET.setText(coTeacherModel.Subject);

        }

    }

    public void getIntentData() {
        mClassID = getIntent().getStringExtra("classId");
        coTeacherModel = getIntent().getParcelableExtra("CoTeacherModel");
    }

    public void initViews() {
        // VHolder calls findViewById in its constructor, so it must be created after
        // setContentView.
        mVHolder = new VHolder();
        sessionValues = new SessionValues(this);
    }

    @Override
    public void onClick(View v) {
        System.out.println("PPP");
        switch (v.getId()) {

        }
    }

    public void setAppBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The title depends on coTeacherModel, which is why getIntentData runs before this method.
        if (coTeacherModel == null) {
            getSupportActionBar().setTitle(getString(R.string.add_co_teacher));

        } else {
            getSupportActionBar().setTitle(getString(R.string.edit));

        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenu = menu;
        getMenuInflater().inflate(R.menu.menu_create_message, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_done:
                // The click is consumed even when validation fails; the field errors shown by
                // checkValidation are the only feedback.
                if (checkValidation()) {
                    CallWebsericeAPI();
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Builds the launch intent under the same keys getIntentData reads; pass a null model to open
     * the screen in add mode.
     */
    public static Intent getIntent(Context mContext, String mClassID, CoTeacherModel coTeacherModel) {
        Intent intent = new Intent(mContext, AddNewTeacherActivity.class);
        intent.putExtra("classId", mClassID);
        intent.putExtra("CoTeacherModel", coTeacherModel);
        return intent;
    }

    public void CallWebsericeAPI() {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int mResponseCode, String serviceName, Object mainResponse) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.coteacher_added_successfully), Toast.LENGTH_LONG).show();
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int mResponseCode, String serviceName, String serverMessage) {
                DialogUtil.showDefault(AddNewTeacherActivity.this, serverMessage, 0);
            }

            @Override
            public void onNetworkFailure(int mResponseCode, String serviceName) {
                DialogUtil.showDefault(AddNewTeacherActivity.this, serviceName, 0);
            }
        });
        // TeacherID is an empty string when adding and the model's id when editing, so one
        // endpoint serves both modes.
        JsonObject jsonObject = Functions.getInstance().getJsonObject(

                "sessionKey", sessionValues.getMessengerToken(),
                "TeacherName", mName,
                "TeacherPhoneNo", mPhone,
                "ClassID", mClassID,
                "Subject", mSubject,
                "language", Functions.getInstance().appLanguage(AddNewTeacherActivity.this),
                "TeacherID", coTeacherModel != null?coTeacherModel.TeacherID: "");

        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_add_co_teacher));
    }


    /**
     * Each field is trimmed and must be at least 4 characters; checks run in the order name,
     * phone, subject and stop at the first failure, so only that field gets the error background.
     * For example, a name of "Al  " trims to length 2 and fails, and phone and subject are not
     * checked.
     */
    public boolean checkValidation() {
        mName = mVHolder.mNameET.getText().toString().trim();
        mPhone = mVHolder.mPhoneET.getText().toString().trim();
        mSubject = mVHolder.mSubjectET.getText().toString().trim();
        //reset backgrounds first
        mVHolder.mNameET.setBackground(ContextCompat.getDrawable(this, R.drawable.edit_text_selector));
        // Resetting all three first clears an error highlight left by an earlier failed attempt.
        mVHolder.mPhoneET.setBackground(ContextCompat.getDrawable(this, R.drawable.edit_text_selector));
        mVHolder.mSubjectET.setBackground(ContextCompat.getDrawable(this, R.drawable.edit_text_selector));


        if (mName.length() < 4) {
            Functions.getInstance().showToast(this, getString(R.string.valid_name));
            mVHolder.mNameET.setBackground(ContextCompat.getDrawable(this, R.drawable.edit_text_white_error));
            return false;

        } else if (mPhone.length() < 4) {
            Functions.getInstance().showToast(this, getString(R.string.valid_phone));
            mVHolder.mPhoneET.setBackground(ContextCompat.getDrawable(this, R.drawable.edit_text_white_error));
            return false;
        } else if (mSubject.length() < 4) {
            Functions.getInstance().showToast(this, getString(R.string.valid_subject));
            mVHolder.mSubjectET.setBackground(ContextCompat.getDrawable(this, R.drawable.edit_text_white_error));
            return false;
        } else {
            return true;
        }

    }

    /**
     * Non-static so its constructor can call the activity's findViewById.
     */
    public class VHolder {
        EditText mNameET, mPhoneET, mSubjectET;

        public VHolder() {
            mNameET = (EditText) findViewById(R.id.name_et);
            mPhoneET = (EditText) findViewById(R.id.phone_et);
            mSubjectET = (EditText) findViewById(R.id.subject_et);
        }
    }

}
