/*
 * Collects a child's name, class and school, checks them, and posts them with the parent's phone
 * and the app language to the add-child endpoint. onCreate reads the intent extras and, when
 * isForUIChanges is true, relabels the same form as a request screen with blank hints. Tapping the
 * class field opens a picker. Tapping the button runs checkValidation, which copies the trimmed
 * inputs into mName, mClass and mSchool; only after it passes does addStudentAPI send those
 * values. A successful response shows the server message, returns RESULT_OK and closes the screen.
 */
package com.Mitarel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.BaseActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.SessionValues;
import com.Utility.DialogUtil;
import com.ralberel.R;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

public class AddChildActivity extends BaseActivity {


    @BindView(R.id.school_et)
    EditText schoolEt;
    @BindView(R.id.class_et)
    EditText classEt;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.add_btn)
    Button addBtn;
    @BindView(R.id.lets_started_tv)
    TextView letsStartedTv;
    /**
     * Sent as ParentPhone in the request and set to an empty string when the extra is absent.
     */
    private String ParentPhone;
    private SessionValues sessionValues;

    /**
     * Read from the intent; when true, onCreate swaps the title, heading, hints and button text,
     * while the fields sent stay the same.
     */
    boolean isForUIChanges=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_child_activity);
        ButterKnife.bind(this);
        initViews();
        // Must run before the branch below, since that branch reads the isForUIChanges value set
        // here.
        getIntentData();
        if(isForUIChanges){
            setAppBar(getString(R.string.request_school_messenger), true);
            letsStartedTv.setText(getString(R.string.share_us_your_details_));
            nameEt.setHint("");
            classEt.setHint("");
            schoolEt.setHint("");
            addBtn.setText(getString(R.string.send_request));

        }else {
            setAppBar(getString(R.string.add_child),
                    true);
        }
    }

    private void getIntentData() {
        ParentPhone = getIntent().getStringExtra("ParentPhone");
        isForUIChanges=getIntent().getBooleanExtra("isForUIChanges",false);
        if (ParentPhone == null) {
            ParentPhone = "";
        }
    }

    public void initViews() {
        sessionValues = new SessionValues(this);
    }


    @OnClick({R.id.class_et, R.id.add_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The class field is filled from a fixed list rather than typed, and the chosen item's
            // text replaces the field's text.
            case R.id.class_et:
                DialogUtil.showPickerOptions(this, R.string.select_class, new OnItemClickAdapter() {
                    @Override
                    public void click(int position, Object item, int id) {
                        classEt.setText(item.toString());
                    }
                }, getResources().getStringArray(R.array.class_list));
                break;
            case R.id.add_btn:
                // checkValidation also stores the trimmed values that addStudentAPI reads, so it
                // has to run first.
                if (checkValidation()) {
                    addStudentAPI();
                }
                break;
        }

    }

    public void addStudentAPI() {

        final BaseRequest baseRequest = new BaseRequest(AddChildActivity.this, null, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int RequestID, String Message, Object jsonObject) {
                Functions.getInstance().showToast(AddChildActivity.this, baseRequest.serverMessage);
                setResult(RESULT_OK);
                finish();

            }

            @Override
            public void onFailure(int RequestID, String Message, String FailureCause) {
                DialogUtil.showDefault(AddChildActivity.this, baseRequest.serverMessage,0);

            }

            @Override
            public void onNetworkFailure(int RequestID, String Message) {
                DialogUtil.showDefault(AddChildActivity.this, baseRequest.serverMessage,0);
            }
        });

        // When no messenger token is stored, the literal DUMMY_SESSION is sent as sessionKey
        // instead of an empty value.
        JsonObject rootObject = Functions.getInstance().getJsonObject("sessionKey", TextUtils.isEmpty(sessionValues.getMessengerToken())?"DUMMY_SESSION":sessionValues.getMessengerToken(),
                "ChildName", mName,
                "ChildClass", mClass,
                "ParentPhone", ParentPhone,
                "Lang", Functions.getInstance().appLanguage(AddChildActivity.this),
                "SchoolName", mSchool
        );
        // The layout's progress view is handed to the request to show while the call runs.
        baseRequest.setLoaderView(findViewById(R.id.progresser_view_rl));
        baseRequest.callAPIPost(1, rootObject, getString(R.string.api_add_child));
    }

    /**
     * Written only by checkValidation and read by addStudentAPI; they hold the last validated,
     * trimmed inputs.
     */
    String mName;
    String mClass;
    String mSchool;

    /**
     * Puts no extras, so an activity started this way gets an empty ParentPhone and the default
     * add-child labels.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, AddChildActivity.class);
        return intent;
    }

    /**
     * Resets all three backgrounds, then checks name, class and school in that order, and marks
     * only the first failing field with the error background and a toast. Name and school need at
     * least 3 characters after trimming, and class needs at least 1. For example, "  Al " trims to
     * "Al" (length 2), so the name check fails before class or school are looked at.
     */
    public boolean checkValidation() {

        mName = nameEt.getText().toString().trim();
        mClass = classEt.getText().toString().trim();
        mSchool = schoolEt.getText().toString().trim();
        // Resetting first clears error marks left over from an earlier failed attempt.
        nameEt.setBackground(ContextCompat.getDrawable(AddChildActivity.this, R.drawable.edit_text_selector));
        classEt.setBackground(ContextCompat.getDrawable(AddChildActivity.this, R.drawable.edit_text_selector));
        schoolEt.setBackground(ContextCompat.getDrawable(AddChildActivity.this, R.drawable.edit_text_selector));
        if (mName.length() < 3) {
            nameEt.setBackground(ContextCompat.getDrawable(AddChildActivity.this, R.drawable.edit_text_white_error));
            Functions.getInstance().showToast(AddChildActivity.this, getString(R.string.valid_name));
            return false;
        } else if (mClass.length() < 1) {
            classEt.setBackground(ContextCompat.getDrawable(AddChildActivity.this, R.drawable.edit_text_white_error));
            Functions.getInstance().showToast(AddChildActivity.this, getString(R.string.valid_class_name));
            return false;
        } else if (mSchool.length() < 3) {
            schoolEt.setBackground(ContextCompat.getDrawable(AddChildActivity.this, R.drawable.edit_text_white_error));
            Functions.getInstance().showToast(AddChildActivity.this, getString(R.string.valid_school));
            return false;
        }
        else {
            return true;
        }

    }


}
