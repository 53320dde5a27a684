/*
 * A form screen that adds, edits or deletes one child record on the community server. The mode
 * comes from the intent: an empty or absent childID means add, otherwise edit. In edit mode
 * getChildInfo fills the form from a GET before the user edits it. The fields gender and
 * dateToServer hold the form state that the pickers, the loader and the request builders share.
 * The register button validates the form, then posts a new child or puts an update. The delete
 * link asks for confirmation first and then sends a DELETE.
 */
package com.calvelix;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Utility.DialogUtil;
import com.Utility.UsableFunction;
import com.ralberel.R;
import com.branora.ChildInfoModel;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;

public class AddChildCommunityActivity extends BaseActivityCommunity {
    @BindView(R.id.boy_iv)
    ImageView boyIv;
    @BindView(R.id.girl_iv)
    ImageView girlIv;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.dob_et)
    EditText dobEt;
    @BindView(R.id.class_name_et)
    EditText classNameEt;
    @BindView(R.id.delete_tv)
    TextView deleteTv;
    @BindView(R.id.register_btn)
    Button registerBtn;
    /**
     * Read from the intent with a default of true; it only chooses between the two add-mode titles
     * and has no other effect here.
     */
    private boolean isBackEnable;
    /**
     * Empty or null means add mode; any other value is the id sent with the GET, PUT and DELETE
     * requests.
     */
    String childID = "";
    /**
     * Starts as "male" so a child added without a tap on either icon is still sent with a gender;
     * the icon taps and getChildInfo overwrite it.
     */
    String gender = "male";
    /**
     * The birth date in yyyy-MM-dd form for the server, kept apart from the localised text shown
     * in dobEt. It stays null until a date is picked or loaded, and validation only checks dobEt's
     * text.
     */
    String dateToServer;
    /**
     * Loaded from resources in initViews and used as the choices for the class picker.
     */
    String[] classGradeList;
    /**
     * Replaced by each request method, so a callback that reads serverMessage reads whichever
     * request object the field holds at that moment.
     */
    private BaseRequest baseRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_child_community);
        ButterKnife.bind(this);
        // Must run before the branch below, because childID decides the title, the delete link's
        // visibility and the button label.
        getIntentData();
        // TextUtils.isEmpty treats both null and "" as empty, so a missing extra also selects add
        // mode.
        if (TextUtils.isEmpty(childID)) {
            if(isBackEnable)
                setAppBar(getString(R.string.add_your_child), true);
            else
                setAppBar("Add At least 1 child.", true);

            deleteTv.setVisibility(View.GONE);
            registerBtn.setText(getString(R.string.add_child));
        } else {
            setAppBar(getString(R.string.edit_details), true);
            deleteTv.setVisibility(View.VISIBLE);
            registerBtn.setText(getString(R.string.update_child_info));
        }
        initViews();
        // In edit mode the stored values are fetched only after the views are set up, so the
        // callback can write into them.
        if (!TextUtils.isEmpty(childID))
            getChildInfo(childID);
    }

    private void getIntentData() {
        // getStringExtra returns null when the extra is absent; every later check uses
        // TextUtils.isEmpty, which handles null.
        childID = getIntent().getStringExtra("childID");
        isBackEnable = getIntent().getBooleanExtra("isBackEnable",true);
    }

    private void initViews() {
        // Without this the class picker has no list, so it must run before the user can tap the
        // class field.
        classGradeList = getResources().getStringArray(R.array.class_list);
    }


    /**
     * A single handler for every clickable view, dispatched by view id; the generated binding
     * routes the clicks here.
     */
    @OnClick({R.id.boy_iv, R.id.girl_iv, R.id.dob_et, R.id.class_name_et, R.id.delete_tv, R.id.register_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.boy_iv:
                // Each gender icon updates the field and swaps the two backgrounds, so exactly one
                // icon looks selected.
                gender = "male";
                boyIv.setBackground(ContextCompat.getDrawable(this, R.drawable.selected_background));
                girlIv.setBackground(ContextCompat.getDrawable(this, R.drawable.unselected_background));
                break;
            case R.id.girl_iv:
                gender = "female";
                girlIv.setBackground(ContextCompat.getDrawable(this, R.drawable.selected_background));
                boyIv.setBackground(ContextCompat.getDrawable(this, R.drawable.unselected_background));
                break;
            case R.id.dob_et:
                // The picker opens on today's date; the callback writes the display text and the
                // server value together, so the two stay in step.
                DatePickerDialog child_dob = new DatePickerDialog(this, R.style.TimePickerThemeRed, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        // monthOfYear is zero-based, as Calendar expects. Picking 5 March 2015
                        // passes (2015, 2, 5).
                        calendar.set(year, monthOfYear, dayOfMonth);
                        // The display format uses the default locale for the month name, so 5
                        // March 2015 shows as "05 Mar 2015" on an English device.
                        String dateStr = new SimpleDateFormat("dd MMM yyyy").format(calendar.getTime());
                        dobEt.setText(dateStr);
                        // Locale.US keeps the digits ASCII for the server, so the same date
                        // becomes "2015-03-05".
                        dateToServer = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
                    }
                }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                // The max date is yesterday, so today and any future date cannot be chosen as a
                // birth date.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, -1);
                child_dob.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                child_dob.show();
                break;

            case R.id.class_name_et:
                // The chosen item's toString() goes straight into the class field; leaving the
                // class empty still passes validation.
                DialogUtil.showListSelection(this, 0, new OnItemClickAdapter() {
                    @Override
                    public void click(int selPosition, Object object, int holderPosition) {
                        classNameEt.setText(object.toString());
                    }
                }, classGradeList);
                break;
            case R.id.delete_tv:
                // Only selPosition 0 starts the delete request; any other choice just closes the
                // dialog.
                DialogUtil.showDefaultTwoButton(this, "Are you sure want to remove this child ?", 0, new OnItemClickAdapter() {
                    @Override
                    public void click(int selPosition, Object object, int holderPosition) {
                        if (selPosition == 0)
                            deleteChild();
                    }
                });
                break;
            case R.id.register_btn:
                // check child id is empty then add child
                if (TextUtils.isEmpty(childID)) {
                    // In add mode addChild runs only when the name and the date text are both
                    // filled.
                    if (validation())
                        addChild();
                } else {
                    if (validation()) {
                        // The id is passed in explicitly and sent both as the request target and
                        // inside the body as ChildId.
                        updateChildInfo(childID);
                        // The button is disabled for 1500 ms to absorb repeated taps. It comes
                        // back on after that delay whether or not the PUT has answered.
                        registerBtn.setEnabled(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                registerBtn.setEnabled(true);
                            }
                        }, 1500);
                    }
                }
        }
    }

    // add child validation
    private boolean validation() {
        // TextUtils.isEmpty does not trim, so a name made only of spaces passes. The checks run in
        // order, so only the first missing field gets a toast.
        if (TextUtils.isEmpty(nameEt.getText().toString())) {
            Functions.getInstance().showToast(this, getString(R.string.valid_name));
            return false;
        } else if (TextUtils.isEmpty(dobEt.getText().toString())) {
            Functions.getInstance().showToast(this, getString(R.string.select_date_of_birth));
            return false;
        }
        // The class field is optional, so reaching this point means the form can be sent.
        return true;
    }


    /**
     * Sends the form as a JSON body with POST to the child endpoint. On success it shows the
     * server's message, returns RESULT_OK to the caller and closes the screen.
     */
    public void addChild() {
        baseRequest = new BaseRequest<>(this, null, BaseRequest.ServerUrlFor.Community, null);
        // Set on the add, update and load requests but not on the delete request.
        baseRequest.setRunInBackground(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int reqCode, String message, Object object) {
                Functions.getInstance().showToast(AddChildCommunityActivity.this, baseRequest.serverMessage);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int reqCode, String errorMessage, String errorCode) {
                // The dialog shows the errorCode argument, not errorMessage; the update, delete
                // and load handlers do the same.
                DialogUtil.showDefault(AddChildCommunityActivity.this, errorCode, 0);
            }

            @Override
            public void onNetworkFailure(int reqCode, String errorMessage) {
                DialogUtil.showDefault(AddChildCommunityActivity.this, errorMessage, 0);

            }
        });
        // ChildDOB is dateToServer, the yyyy-MM-dd value set by the picker, not the localised text
        // in dobEt.
        JsonObject jsonObjectString = Functions.getInstance().getJsonObject("ChildName", nameEt.getText().toString(),
                "ChildDOB", dateToServer,"ChildGender",gender,"ClassName", classNameEt.getText().toString());
        baseRequest.callAPIPost(1, jsonObjectString, getString(R.string.api_child));
    }

    /**
     * Deletes the child with DELETE, passing childID as a ChildId parameter. On success it shows
     * the server's message, returns RESULT_OK and closes the screen.
     */
    public void deleteChild() {
        baseRequest = new BaseRequest<>(this, null, BaseRequest.ServerUrlFor.Community, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int reqCode, String message, Object object) {
                Functions.getInstance().showToast(AddChildCommunityActivity.this, baseRequest.serverMessage);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int reqCode, String errorMessage, String errorCode) {
                DialogUtil.showDefault(AddChildCommunityActivity.this, errorCode, 0);
            }

            @Override
            public void onNetworkFailure(int reqCode, String errorMessage) {
                DialogUtil.showDefault(AddChildCommunityActivity.this, errorMessage, 0);

            }
        });
        HashMap<String, String> valuesMap = Functions.getInstance().getHashmapObject("ChildId", childID);
        baseRequest.callAPIDelete(1, valuesMap, getString(R.string.api_child));
    }

    /**
     * Sends the whole form with PUT, including the id. On success it sets RESULT_OK but does not
     * call finish, so the user stays on the edit screen.
     */
    public void updateChildInfo(final String childId) {
        baseRequest = new BaseRequest<>(this, null, BaseRequest.ServerUrlFor.Community, null);
        baseRequest.setRunInBackground(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int reqCode, String message, Object object) {
                Functions.getInstance().showToast(AddChildCommunityActivity.this, baseRequest.serverMessage);
                setResult(RESULT_OK);
            }

            @Override
            public void onFailure(int reqCode, String errorMessage, String errorCode) {
                DialogUtil.showDefault(AddChildCommunityActivity.this, errorCode, 0);
            }

            @Override
            public void onNetworkFailure(int reqCode, String errorMessage) {
                DialogUtil.showDefault(AddChildCommunityActivity.this, errorMessage, 0);

            }
        });
        // If no new date was picked, dateToServer still holds the raw value that getChildInfo
        // loaded, so the stored date is sent back unchanged.
        JsonObject jsonObjectString = Functions.getInstance().getJsonObject("ChildName", nameEt.getText().toString(),
                "ChildDOB", dateToServer,"ChildGender",gender,"ClassName", classNameEt.getText().toString(),"ChildId", childId);
        baseRequest.callAPIPut(1, jsonObjectString, getString(R.string.api_child));
    }

    // get already added child info
    public void getChildInfo(final String childId) {
        // Loads the stored record with GET, using childId as a query value, and copies it into the
        // form and the shared state.
        baseRequest = new BaseRequest<>(this, null, BaseRequest.ServerUrlFor.Community, null);
        baseRequest.setRunInBackground(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int reqCode, String message, Object object) {
                // Any result that is not a JSONArray, and any empty list, leaves the form blank
                // with no message.
                if (object != null && object instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) object;
                    ArrayList<ChildInfoModel> modelArrayList = baseRequest.getDataList(jsonArray, ChildInfoModel.class);
                    if (modelArrayList != null && modelArrayList.size() > 0) {
                        // Only the first record is used when the server returns several.
                        ChildInfoModel infoModel = modelArrayList.get(0);
                        // The raw server date goes into dateToServer while a formatted copy is
                        // shown, so a later update without a new pick still sends a valid value.
                        dateToServer=infoModel.getChild_dob();
                        dobEt.setText(UsableFunction.getDateFormat(infoModel.getChild_dob()));
                        nameEt.setText(infoModel.getChild_name());
                        classNameEt.setText(infoModel.getChild_class());
                        // A case-insensitive "male" selects the boy icon; any other value is
                        // treated as female.
                        if (infoModel.getChild_gender().equalsIgnoreCase("male")) {
                            gender = "male";
                            boyIv.setBackground(ContextCompat.getDrawable(AddChildCommunityActivity.this, R.drawable.selected_background));
                            girlIv.setBackground(ContextCompat.getDrawable(AddChildCommunityActivity.this, R.drawable.unselected_background));
                        } else {
                            gender = "female";
                            girlIv.setBackground(ContextCompat.getDrawable(AddChildCommunityActivity.this, R.drawable.selected_background));
                            boyIv.setBackground(ContextCompat.getDrawable(AddChildCommunityActivity.this, R.drawable.unselected_background));
                        }

                    }
                }
            }

            @Override
            public void onFailure(int reqCode, String errorMessage, String errorCode) {
                DialogUtil.showDefault(AddChildCommunityActivity.this, errorCode, 0);
            }

            @Override
            public void onNetworkFailure(int reqCode, String errorMessage) {
                DialogUtil.showDefault(AddChildCommunityActivity.this, errorMessage, 0);

            }
        });
        HashMap<String, String> valuesMap = Functions.getInstance().getHashmapObject("ChildId", childId);
        baseRequest.callAPIGET(1, valuesMap, getString(R.string.api_child));
    }
}
