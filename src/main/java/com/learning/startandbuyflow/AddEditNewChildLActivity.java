/*
 * Lets the user add a child profile or edit and remove an existing one, with the form's name,
 * birth date, class, gender and picture sent to the server as encrypted JSON. A ChildModel passed
 * through getIntent switches the screen into edit mode; onCreate then fills the form and shows the
 * remove option. The Add/Update button is the only path to the add or update request, and only
 * after isValidate passes. A picture reaches the server in one of two ways: as an uploaded file
 * path (ImagePath) or as the name of a chosen default picture (photoName). In edit mode it is sent
 * at once through call_API_updateChildPIC, while in add mode it waits and goes out with
 * call_API_AddChild. Every request shares the baseRequest field and reports success to the caller
 * with RESULT_OK.
 */
package com.learning.startandbuyflow;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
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

import com.WelbeNo.DefaultImagesLibraryActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.ChildModel;
import com.Models.DefaultImageModel;
import com.Models.SessionValues;
import com.Utility.DialogUtil;
import com.Utility.ImageUtility;
import com.Utility.MediaPickerActivity;
import com.ralberel.R;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AddEditNewChildLActivity extends MediaPickerActivity {

    private Context mContext;

    @BindView(R.id.main_iv)
    ImageView mainIv;
    @BindView(R.id.remove_tv)
    TextView removeTv;
    @BindView(R.id.boy_iv)
    ImageView boyIv;
    @BindView(R.id.girl_iv)
    ImageView girlIv;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.dob_et)
    EditText dobEt;
    @BindView(R.id.class_et)
    EditText classEt;
    @BindView(R.id.add_btn)
    Button addBtn;
    /**
     * Sent as ChildGender; "BOY" is selected by default and only the boy/girl taps or setData
     * change it.
     */
    String gender = "BOY";
    /**
     * Class id sent as ChildClass; it stays empty if no class was ever picked, and is set from the
     * picker or, in edit mode, from the model.
     */
    String classID = "";

    private ChildModel childModel;
    /**
     * ImagePath and photoName are kept exclusive: choosing a file clears photoName and choosing a
     * default picture clears ImagePath, so at most one describes the picture.
     */
    String ImagePath="",photoName="";

    /**
     * Builds the launch intent. The "childModel" extra key must match the one read in
     * getIntentData; passing a null model opens the screen in add mode.
     */
    public static Intent getIntent(Context context, ChildModel model) {
        Intent intent=new Intent(context, AddEditNewChildLActivity.class);
        intent.putExtra("childModel",model);
       return intent;
    }

    private void getIntentData() {
        childModel = (ChildModel) getIntent().getSerializableExtra("childModel");

    }

    @Override
    protected void onSingleImageSelected(int requestCode, File file, String imagePath, Bitmap bitmap, String imageName) {
        // Only acts on a usable pick (non-empty path and a decoded bitmap); anything else leaves
        // the current picture untouched.
        if (!TextUtils.isEmpty(imagePath) && bitmap != null) {
            photoName="";
                this.ImagePath = imagePath;
                ImageUtility.GlideImageShowCircle(mContext, mainIv, "file://" + imagePath, false);
                // In edit mode the new picture is uploaded straight away with an empty photoName;
                // in add mode it is only kept in ImagePath until the Add button is pressed.
                if (childModel != null)
                call_API_updateChildPIC(ImagePath, "", "" + childModel.getId());


        }

    }

    @Override
    protected void onMediaPickCanceled(MediaPicker picker) {

    }

    @Override
    protected void onVideoCaptured(String videoPath) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_new_child_l);
        // Views must be bound before initViews and setData touch them.
        ButterKnife.bind(this);
        mContext = this;
        initViews();
        setAppBar("", true);
        getIntentData();
        // A passed model turns this into edit mode, so the form is pre-filled, the button reads
        // Update and the remove link is shown.
        if (childModel != null && !TextUtils.isEmpty("" + childModel.getId())) {
            classID = "" + childModel.getChild_class_id();
            setData(childModel);
            addBtn.setText(getText(R.string.update));
            removeTv.setVisibility(View.VISIBLE);
        }

    }
    TextWatcher dobWatcher;

    /**
     * Installs the date mask on the birth-date field and the keyboard-action handler that follows
     * it.
     */
    private void initViews() {
        //region for date
        dobWatcher = new TextWatcher() {
            // Last text this watcher wrote. Because setText below fires onTextChanged again,
            // comparing against it stops the watcher from reacting to its own edit.
            private String current = "";
            private String ddmmyyyy = "DDMMYYYY";
            private Calendar cal = Calendar.getInstance();

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals(current)) {
                    // Keeps digits only, so slashes and placeholder letters are dropped before the
                    // digits are re-laid out.
                    String clean = s.toString().replaceAll("[^\\d.]|\\.", "");
                    String cleanC = current.replaceAll("[^\\d.]|\\.", "");

                    // sel becomes the cursor position in the masked text: one extra place per
                    // slash already passed. Typing "1502" gives cl 4; the loop runs for i 2 and 4,
                    // so sel is 6, right after "15/02/".
                    int cl = clean.length();
                    int sel = cl;
                    for (int i = 2; i <= cl && i < 6; i += 2) {
                        sel++;
                    }
                    //Fix for pressing delete next to a forward slash
                    if (clean.equals(cleanC)) sel--;

                    // A short entry is padded with the matching tail of the placeholder, for
                    // example "1502" becomes "1502YYYY" and then "15/02/YYYY". Letters left in the
                    // field are what isValidate treats as an unfinished date.
                    if (clean.length() < 8) {
                        clean = clean + ddmmyyyy.substring(clean.length());
                    } else {
                        //This part makes sure that when we finish entering numbers
                        //the date is correct, fixing it otherwise
                        int day = Integer.parseInt(clean.substring(0, 2));
                        int mon = Integer.parseInt(clean.substring(2, 4));
                        int year = Integer.parseInt(clean.substring(4, 8));

                        // Month is clamped to 1..12 and year to 1900..current year before the day
                        // is checked against that month.
                        mon = mon < 1 ? 1 : mon > 12 ? 12 : mon;
                        cal.set(Calendar.MONTH, mon - 1);
                        year = (year < 1900) ? 1900 : (year > Functions.getCurrentYear()) ? Functions.getCurrentYear() : year;
                        cal.set(Calendar.YEAR, year);
                        // ^ first set year for the line below to work correctly
                        //with leap years - otherwise, date e.g. 29/02/2012
                        //would be automatically corrected to 28/02/2012

                        day = (day > cal.getActualMaximum(Calendar.DATE)) ? cal.getActualMaximum(Calendar.DATE) : day;
                        // Year is at least 1900 here, so %02d still prints all four digits and
                        // clean stays eight characters long.
                        clean = String.format("%02d%02d%02d", day, mon, year);
                    }

                    clean = String.format("%s/%s/%s", clean.substring(0, 2),
                            clean.substring(2, 4),
                            clean.substring(4, 8));

                    sel = sel < 0 ? 0 : sel;
                    current = clean;
                    dobEt.setText(current);
                    // The cursor is clamped to the text length, since sel can pass the end of the
                    // ten-character masked date.
                    dobEt.setSelection(sel < current.length() ? sel : current.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        dobEt.addTextChangedListener(dobWatcher);
        //endregion
        dobEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing the keyboard action on the date field opens the same class picker that
                // tapping the class field opens. Returning false leaves the default action
                // handling in place.
                DialogUtil.showPickerOptions(AddEditNewChildLActivity.this, R.string.select_class, new OnItemClickAdapter() {
                    @Override
                    public void click(int position, Object object, int code) {
                        classEt.setText(object.toString());
                        String[] arrayIds = getResources().getStringArray(R.array.class_list_ids);
                        // The picker's code is used as an index into class_list_ids, so that array
                        // has to stay parallel to class_list in order and length.
                        classID = arrayIds[code];
                    }
                }, getResources().getStringArray(R.array.class_list));
                return false;
            }
        });
    }


    /**
     * One handler serves all listed views and branches on the clicked view's id.
     */
    @OnClick({2131362509, R.id.main_iv, R.id.remove_tv,  R.id.boy_iv, R.id.girl_iv, R.id.calander_iv, R.id.class_et, R.id.add_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_iv:
                DialogUtil.showListSelection(this, R.string.profile_picture, new OnItemClickAdapter() {
                    @Override
                    public void click(int position, Object object, int code) {

                        // Positions follow the order of the four option strings passed below;
                        // request code 10 for the default library is what onActivityResult checks.
                        switch (position) {
                            case 1://Select from default pictures
                                startActivityForResult(DefaultImagesLibraryActivity.getIntent(mContext,DefaultImagesLibraryActivity.TYPE_Student), 10);
                                break;
                                case 2://Click from camera
                                    PickMedia(MediaPicker.CameraWithCropper);
                                break;
                            case 3://Upload from gallery
                                PickMedia(MediaPicker.GelleryWithCropper);
                                break;
                        }
                    }
                }, getResources().getString(R.string.view_profile_picture), getResources().getString(R.string.select_from_defaults), getResources().getString(R.string.click_from_camera), getResources().getString(R.string.upload_from_gallery));

                break;
            case R.id.add_btn:
                if (isValidate()) {
                    // Without a model the whole child is created, picture included; with one, only
                    // text fields are updated here, since the picture was already sent when it was
                    // picked.
                    if (childModel == null) {
                        call_API_AddChild(ImagePath, photoName);
                    } else {
                        updateChildData("" + childModel.getId());
                    }
                }
                break;
            case R.id.boy_iv:
                gender = "BOY";
                // Background swaps are the only visual record of which gender is selected, and
                // they must stay in step with the gender field.
                boyIv.setBackground(ContextCompat.getDrawable(this, R.drawable.selected_background));
                girlIv.setBackground(ContextCompat.getDrawable(this, R.drawable.unselected_background));
                break;
            case R.id.girl_iv:
                gender = "GIRL";
                girlIv.setBackground(ContextCompat.getDrawable(this, R.drawable.selected_background));
                boyIv.setBackground(ContextCompat.getDrawable(this, R.drawable.unselected_background));
                break;
            case R.id.calander_iv:
                DatePickerDialog datePickerDialog = new DatePickerDialog(AddEditNewChildLActivity.this, R.style.TimePickerThemeRed, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(year, month, dayOfMonth);
                        // The picked date is written without slashes so the dob watcher re-masks
                        // it into dd/MM/yyyy and clamps it like typed input.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy");
                        String departureDate = dateFormat.format(newDate.getTime());
                        dobEt.setText(departureDate);
                    }
                }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

                Calendar cal = Calendar.getInstance();
                // Future birth dates are blocked by capping the picker at today.
                datePickerDialog.getDatePicker().setMaxDate(cal.getTimeInMillis());
                datePickerDialog.show();
                break;
            case R.id.class_et:
                DialogUtil.showPickerOptions(this, R.string.select_class, new OnItemClickAdapter() {
                    @Override
                    public void click(int position, Object object, int code) {
                        classEt.setText(object.toString());
                        String[] arrayIds = getResources().getStringArray(R.array.class_list_ids);
                        classID = arrayIds[code];
                    }
                }, getResources().getStringArray(R.array.class_list));
                break;

            case R.id.remove_tv:
                if (childModel != null) {
                    DialogUtil.showDefaultTwoButton(AddEditNewChildLActivity.this, getString(R.string.are_you_sure_want_to_remove_this_child), 0, new OnItemClickAdapter() {
                        @Override
                        public void click(int position, Object object, int code) {
                            // Position 0 is taken as the confirming button, and only that starts
                            // the removal request.
                            if (position == 0) {
                                removeChild("" + childModel.getId());
                            }
                        }
                    });
                }

                break;
        }
    }

    /**
     * Shared by every request. Callbacks read serverMessage through this field, so it always
     * refers to the request started most recently.
     */
    BaseRequest baseRequest;

    /**
     * Sends the edited text fields with the child id as encrypted JSON. On success it only shows
     * the server message and sets RESULT_OK, leaving the screen open.
     */
    public void updateChildData(String id) {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestcode, String message, Object object) {
                Functions.getInstance().showToast(AddEditNewChildLActivity.this, baseRequest.serverMessage);
                setResult(RESULT_OK);
            }

            @Override
            public void onFailure(int requestcode, String message, String error) {
                DialogUtil.showDefault(AddEditNewChildLActivity.this, baseRequest.serverMessage, 0);

            }

            @Override
            public void onNetworkFailure(int requestcode, String message) {
                DialogUtil.showDefault(AddEditNewChildLActivity.this, baseRequest.serverMessage, 0);

            }
        });
        JsonObject requestbody = Functions.getEncryptedJson(Functions.getInstance().getJsonObject(
                "ChildName", nameEt.getText().toString(),
                "ChildDob", getDateForserver(dobEt.getText().toString()),
                "ChildClass", classID,
                "ChildGender", gender,
                "ChildId", id));
        baseRequest.callAPIPost(1, requestbody, getString(R.string.api_child_update));
    }

    /**
     * Deletes the child by id; on success it sets RESULT_OK and closes the screen so the caller
     * can refresh.
     */
    public void removeChild(String id) {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestcode, String message, Object object) {
                Functions.getInstance().showToast(AddEditNewChildLActivity.this, baseRequest.serverMessage);
                setResult(RESULT_OK);
                AddEditNewChildLActivity.this.finish();
            }

            @Override
            public void onFailure(int requestcode, String message, String error) {
                DialogUtil.showDefault(AddEditNewChildLActivity.this, baseRequest.serverMessage, 0);

            }

            @Override
            public void onNetworkFailure(int requestcode, String message) {
                DialogUtil.showDefault(AddEditNewChildLActivity.this, baseRequest.serverMessage, 0);

            }
        });
        JsonObject requestbody = Functions.getEncryptedJson(Functions.getInstance().getJsonObject(
                "ChildId", id));
        baseRequest.callAPIPost(1, requestbody, getString(R.string.api_removeChild));
    }


    /**
     * Error highlights from an earlier attempt are reset first, then checks run in order and stop
     * at the first failure. An empty birth-date field passes, because it contains no placeholder
     * letters, and is sent as an empty date.
     */
    private boolean isValidate() {
        nameEt.setBackground(ContextCompat.getDrawable(this, R.drawable.edit_text_selector));
        dobEt.setBackground(ContextCompat.getDrawable(this, R.drawable.edit_text_selector));
        classEt.setBackground(ContextCompat.getDrawable(this, R.drawable.edit_text_selector));
        if (TextUtils.isEmpty(nameEt.getText().toString())) {
            Functions.getInstance().showToast(AddEditNewChildLActivity.this, getString(R.string.valid_name));
            nameEt.setBackground(ContextCompat.getDrawable(this, R.drawable.edit_text_white_error));
            return false;
        }


        // Any D, M or Y still present means the mask was not filled with eight digits.
        if (dobEt.getText().toString().contains("M") || dobEt.getText().toString().contains("Y") || dobEt.getText().toString().contains("D")) {
            Functions.getInstance().showToast(AddEditNewChildLActivity.this, getString(R.string.date_of_birth));
            dobEt.setBackground(ContextCompat.getDrawable(this, R.drawable.edit_text_white_error));
            return false;
        }

        return true;

    }


    /**
     * Creates the child in one multipart request: the picture file part plus a "Data" field
     * holding the encrypted JSON of the form.
     */
    public void call_API_AddChild(String imagePath, String photonameId) {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestcode, String message, Object object) {

            if (object!=null && object instanceof  JSONObject)
            {
                JSONObject jsonObject=(JSONObject)object;
                SessionValues sessionValues=new SessionValues(AddEditNewChildLActivity.this);
                // The learning flag is only switched on, never off: when the session is not yet in
                // learning mode and the response says isLearning is "1", the session is updated,
                // saved, and a "com.update.ui.update" broadcast tells other screens to refresh.
                if (!sessionValues.getIsLearning().equalsIgnoreCase("1")) {
                   if (jsonObject.optString("isLearning").equalsIgnoreCase("1")) {
                       sessionValues.setIsLearning("1");
                       sessionValues.setIsCommunity(jsonObject.optString("isCommunity"));
                       sessionValues.persist(AddEditNewChildLActivity.this);
                       Intent intent = new Intent();
                       intent.setAction("com.update.ui.update");
                       AddEditNewChildLActivity.this.sendBroadcast(intent);
                   }
                }
            }

                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int requestcode, String message, String error) {
                DialogUtil.showDefault(AddEditNewChildLActivity.this, baseRequest.serverMessage, 0);
            }

            @Override
            public void onNetworkFailure(int requestcode, String message) {
                // Network failures show the callback's message, while server failures show
                // baseRequest.serverMessage.
                Functions.getInstance().showToast(mContext, message);

            }
        });
        MultipartBody.Part imageFile;
        if (!TextUtils.isEmpty(imagePath)) {
            File file = new File(imagePath);
            final RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            imageFile = MultipartBody.Part.createFormData("child_pic", file.getName(), requestFile);

        } else {
            // With no local file, an empty child_pic part is still sent, so the request keeps the
            // same shape and the picture comes from PhotoName instead.
            imageFile = MultipartBody.Part.createFormData("child_pic", "", RequestBody.create(MediaType.parse("multipart/form-data"), ""));
        }


        JsonObject requestbody = Functions.getInstance().getJsonObject(
                "PhotoName", photonameId,
                "ChildName", nameEt.getText().toString(),
                "ChildDob", getDateForserver(dobEt.getText().toString()),
                "ChildClass", classID,
                "ChildGender", gender);


        HashMap<String, RequestBody> map = Functions.getInstance().getRequestBody("Data", Functions.getEncryptedJString(requestbody.toString()));
        baseRequest.callAPIPostFILE(1, imageFile, map, getString(R.string.api_add_child));
    }


    /**
     * Changes only the picture of an existing child, either by file upload or by default
     * PhotoName. Success sets RESULT_OK without finishing, so later edits can go on.
     */
    public void call_API_updateChildPIC(String imagePath, String photonameId,String id) {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestcode, String message, Object object) {

                if (object!=null && object instanceof  JSONObject)
                {
                    JSONObject jsonObject=(JSONObject)object;
                }

                setResult(RESULT_OK);
            }

            @Override
            public void onFailure(int requestcode, String message, String error) {
                DialogUtil.showDefault(AddEditNewChildLActivity.this, baseRequest.serverMessage, 0);
                // On failure the picture shown goes back to the child's saved picture, undoing the
                // preview set when the new one was picked.
                if (childModel != null && !TextUtils.isEmpty(childModel.getPic()))
                    ImageUtility.GlideImageShowCircle(mContext, mainIv, childModel.getPic(), false);
            }

            @Override
            public void onNetworkFailure(int requestcode, String message) {
                Functions.getInstance().showToast(mContext, message);

            }
        });
        MultipartBody.Part imageFile;
        if (!TextUtils.isEmpty(imagePath)) {
            File file = new File(imagePath);
            final RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            imageFile = MultipartBody.Part.createFormData("child_pic", file.getName(), requestFile);

        } else {
            imageFile = MultipartBody.Part.createFormData("child_pic", "", RequestBody.create(MediaType.parse("multipart/form-data"), ""));
        }


        JsonObject requestbody = Functions.getInstance().getJsonObject(
                "PhotoName", photonameId,
                "ChildId", id);


        HashMap<String, RequestBody> map = Functions.getInstance().getRequestBody("Data", Functions.getEncryptedJString(requestbody.toString()));
        baseRequest.callAPIPostFILE(1, imageFile, map, getString(R.string.api_child_pic));
    }



    /**
     * Converts dd/MM/yyyy into the server's yyyy-MM-dd, for example "15/02/2012" becomes
     * "2012-02-15". Empty input or a parse failure returns an empty string.
     */
    public static String getDateForserver(String DateStr) {
        if (TextUtils.isEmpty(DateStr)) {
            return "";
        }
        // Parsing uses the default locale, while output is forced to Locale.US so the digits of
        // the server format stay ASCII.
        SimpleDateFormat AppformatDate = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat serverFormatDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            Date CVC_Date = AppformatDate.parse(DateStr);
            return serverFormatDate.format(CVC_Date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    private void setData(ChildModel childData) {

        if (childData != null) {
            nameEt.setText(childData.getChild_name());
            if (!TextUtils.isEmpty(childData.getChild_dob())) {

                // The stored birth date is split on "-" and rebuilt from its three parts in
                // reverse order, so it expects exactly three dash-separated fields.
                String[] arrDate = childData.getChild_dob().split("-");
                String dob = arrDate[2] + "/" + arrDate[1] + "-" + arrDate[0];
                dobEt.setText(dob);
            }
            classEt.setText(childData.getChild_class());

            // Anything other than "GIRL", in any letter case, including a missing gender, is shown
            // and kept as BOY.
            if (!TextUtils.isEmpty(childData.getGender()) && childData.getGender().equalsIgnoreCase("GIRL")) {
                gender = "GIRL";
                girlIv.setBackground(ContextCompat.getDrawable(this, R.drawable.selected_background));
                boyIv.setBackground(ContextCompat.getDrawable(this, R.drawable.unselected_background));
            } else {
                gender = "BOY";
                boyIv.setBackground(ContextCompat.getDrawable(this, R.drawable.selected_background));
                girlIv.setBackground(ContextCompat.getDrawable(this, R.drawable.unselected_background));
            }
            if (!TextUtils.isEmpty(childData.getPic())) {
                ImageUtility.GlideImageShowCircle(mContext, mainIv, childData.getPic(), false);

            }

        }

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Handles only the default-image library launched with request code 10; other results go
        // on to the superclass, which takes care of camera and gallery picks.
        if (requestCode==10 && resultCode==RESULT_OK && data!=null)
        {
                       DefaultImageModel imageModel=data.getParcelableExtra("imageModel");
            ImageUtility.GlideImageShowCircle(mContext, mainIv, imageModel.photo, false);
            ImagePath = "";
            // A default picture is sent by its PhotoName, so any picked file path is cleared. In
            // edit mode it is applied at once; in add mode it waits for call_API_AddChild.
            photoName = imageModel.PhotoName;
            if (childModel != null)
                call_API_updateChildPIC("", photoName, "" + childModel.getId());

        }

        super.onActivityResult(requestCode, resultCode, data);


    }


}
