/*
 * Shows a form for adding a student to a class or, when a StudentModel arrives in the intent,
 * editing one, and sends it to the add-student endpoint as a multipart request. In edit mode the
 * fields are prefilled, the phone field is locked, and a separate dialog and request change the
 * number. The picture comes either from the default image library, which sets PhotoName, or from
 * camera or gallery through the MediaPickerActivity parent, which sets selected_img_pat; picking
 * one clears the other. The done menu action runs checkValidation and then CallWebsericeAPI, which
 * closes the screen with RESULT_OK on success.
 */
package com.Mitarel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.WelbeNo.DefaultImagesLibraryActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.DefaultImageModel;
import com.Models.SessionValues;
import com.Models.StudentModel;
import com.Utility.DialogUtil;
import com.Utility.FontLoader;
import com.Utility.ImageUtility;
import com.Utility.MediaPickerActivity;
import com.ralberel.R;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddNewStudentsActivity extends MediaPickerActivity implements View.OnClickListener {
    /**
     * Read from the intent and sent with both the save request and the number-change request.
     */
    private String mClassID;
    private SessionValues sessionValues;
    /**
     * Null means add mode; a non-null value selects the edit title, prefilled fields and the
     * change-number option.
     */
    private StudentModel studentModel;
    private ImageView mAttacherIMageView;
    private View mAttacherView;
    /**
     * Reassigned by each request method, and the callbacks read serverMessage through this field.
     */
    private BaseRequest baseRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_students_activity);
        // Order matters: the intent must be read before setAppBar picks the title, and initViews
        // must create mVHolder and sessionValues before setValues and the status bar colour use
        // them.
        getIntentData();
        setAppBar();
        initViews();
        setValues();

        // Status bar colouring needs API 21 or later; older devices keep their default colour.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, sessionValues.getThemeColor()));
        }
    }

    /**
     * In edit mode the phone is shown but disabled, so the change-number text made visible here is
     * the only way to change it.
     */
    public void setValues() {
        if (studentModel != null) {
            mVHolder.mNameET.setText(studentModel.Name);
            mVHolder.mPhoneET.setText(studentModel.PhoneNo);
            mVHolder.mPhoneET.setEnabled(false);
            ImageUtility.displayRoundSmall(this, studentModel.ProfilePic, mVHolder.mUserIV, true);
            mVHolder.change_number_tv.setVisibility(View.VISIBLE);

        } else {
            mVHolder.change_number_tv.setVisibility(View.GONE);
        }
    }

    public void getIntentData() {
        mClassID = getIntent().getStringExtra("classId");
        studentModel = getIntent().getParcelableExtra("studentModel");
    }

    public void initViews() {
        mVHolder = new VHolder();
        sessionValues = new SessionValues(this);

    }

    /**
     * Sends the new number for the current student and class. It is only called from the
     * change-number dialog, and setValues shows that option only when studentModel is set, so
     * StudentID is available. On success it updates the phone field and sets RESULT_OK but leaves
     * the screen open.
     */
    public void callAPIChangeNumber(final String phone) {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int RequestID, String Message, Object jsonObject) {
                Functions.getInstance().showToast(AddNewStudentsActivity.this, baseRequest.serverMessage);
                mVHolder.mPhoneET.setText(phone);
                setResult(RESULT_OK);
            }

            @Override
            public void onFailure(int RequestID, String Message, String FailureCause) {
                DialogUtil.showDefault(AddNewStudentsActivity.this, baseRequest.serverMessage,0);
            }

            @Override
            public void onNetworkFailure(int RequestID, String Message) {
                DialogUtil.showDefault(AddNewStudentsActivity.this, baseRequest.serverMessage,0);
            }
        });

        // callAPIPostFILE takes a file part, so this call, which has no file, sends an empty part
        // named f with an empty file name.
        RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        MultipartBody.Part body = MultipartBody.Part.createFormData("f", "", reqFile);

        HashMap<String, RequestBody> rootObject = Functions.getInstance().getRequestBody("sessionKey",
                sessionValues.getMessengerToken(),
                "phoneNo", phone,
                "studentId", studentModel.StudentID,
                "classId", mClassID
        );
        baseRequest.callAPIPostFILE(1, body, rootObject, getString(R.string.api_change_student_phone_number));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_iv:
                DialogUtil.showListSelection(this, R.string.profile_picture, new OnItemClickAdapter() {
                    @Override
                    public void click(int position, Object item, int id) {
                        // Positions follow the order of the three strings passed below: 0 for
                        // defaults, 1 for camera and 2 for gallery, the last two with cropping.
                        switch (position) {
                            case 0:
                                // Request code 10 is matched in onActivityResult to read the
                                // chosen default image.
                                startActivityForResult(DefaultImagesLibraryActivity.getIntent(AddNewStudentsActivity.this, DefaultImagesLibraryActivity.TYPE_Student), 10);
                                break;
                            case 1:
                                PickMedia(com.Utility.MediaPickerActivity.MediaPicker.CameraWithCropper);
                                break;
                            case 2:
                                PickMedia(com.Utility.MediaPickerActivity.MediaPicker.GelleryWithCropper);
                                break;
                        }
                    }
                }, getResources().getString(R.string.select_from_defaults), getResources().getString(R.string.click_from_camera), getResources().getString(R.string.upload_from_gallery));
                break;
            case R.id.change_number_tv:
                DialogUtil.showNumberInputDialog(this, new OnItemClickAdapter() {
                    @Override
                    public void click(int position, Object item, int id) {
                        // The entered text is passed on as is, without the length check that
                        // checkValidation applies to the phone field.
                        callAPIChangeNumber(item.toString());
                    }
                });
                break;
        }

    }

    /**
     * Cancelling a pick leaves the current picture, path and PhotoName as they were.
     */
    @Override
    protected void onMediaPickCanceled(MediaPicker type) {
    }

    @Override
    protected void onVideoCaptured(String file_path) {
    }

    /**
     * App bar with back methods
     */
    public void setAppBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        if (studentModel == null)
            getSupportActionBar().setTitle(getString(R.string.add_new_student));
        else
            getSupportActionBar().setTitle(getString(R.string.edit));
        // The toolbar's up arrow behaves like the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Choosing a default image clears selected_img_pat, so the save request sends an empty
        // picture part and names the picture through PhotoName instead.
        if (requestCode == 10 && resultCode == RESULT_OK && data != null) {
            DefaultImageModel model = data.getParcelableExtra("imageModel");
            PhotoName = model.PhotoName;
            selected_img_pat = "";
            ImageUtility.displayRoundSmall(this, model.photo, mVHolder.mUserIV, true);
        }
        // Called for every result so the media picker parent also receives its own request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Empty when no default image has been chosen, or after a camera or gallery pick replaced it.
     */
    String PhotoName = "";

    @Override
    protected void onSingleImageSelected(int id, File imageFile, String filePath, Bitmap bitmap, String fileName) {
        // A pick with no bitmap changes nothing; otherwise the file path replaces PhotoName as the
        // picture source.
        if (bitmap != null) {
            mVHolder.mUserIV.setImageBitmap(bitmap);
            selected_img_pat = filePath;
            PhotoName = "";
        }
    }

    Menu mMenu;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.mMenu = menu;
        getMenuInflater().inflate(R.menu.menu_create_message, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returns true even when validation fails, so the tap is consumed and the toast from
        // checkValidation is the only feedback.
        if (id == R.id.action_done) {
            if (checkValidation()) {
                CallWebsericeAPI(selected_img_pat);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Passing null for model opens the screen in add mode.
     */
    public static Intent getIntent(Context context, String classId, StudentModel model) {
        Intent intent = new Intent(context, AddNewStudentsActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("studentModel", model);
        return intent;
    }

    /**
     * Its field initializers call findViewById, so it must be built after setContentView. Its
     * constructor registers the activity as the click handler for the picture and the
     * change-number text.
     */
    public class VHolder {
        EditText mNameET = (EditText) AddNewStudentsActivity.this.findViewById(R.id.name_et);
        EditText mPhoneET = (EditText) AddNewStudentsActivity.this.findViewById(R.id.phone_et);
        private ImageView mUserIV = (ImageView) AddNewStudentsActivity.this.findViewById(R.id.user_iv);
        private TextView change_number_tv;

        public VHolder() {
            mUserIV.setOnClickListener(AddNewStudentsActivity.this);
            change_number_tv = (TextView) AddNewStudentsActivity.this.findViewById(R.id.change_number_tv);
            change_number_tv.setOnClickListener(AddNewStudentsActivity.this);
            FontLoader.SetFont_Bold(change_number_tv);
        }

    }
    private VHolder mVHolder;

    /**
     * Filled by checkValidation and read by CallWebsericeAPI.
     */
    String mName, mParenetPhone;
    /**
     * Path of a camera or gallery picture; empty when none was picked or when a default image was
     * chosen.
     */
    private String selected_img_pat = "";

    public void CallWebsericeAPI(String imagePath) {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setRunInBackground(true);
        // Both failure callbacks show a message and leave the screen open.
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int RequestID, String Message, Object jsonObject) {

                Toast.makeText(getApplicationContext(), getResources().getString(R.string.student_added_successfully), Toast.LENGTH_LONG).show();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int RequestID, String Message, String FailureCause) {
                DialogUtil.showDefault(AddNewStudentsActivity.this, baseRequest.serverMessage,0);
            }

            @Override
            public void onNetworkFailure(int RequestID, String Message) {
                // Shows the callback's own message here, while the other failure path shows the
                // server message.
                DialogUtil.showDefault(AddNewStudentsActivity.this, Message,0);
            }
        });
        MultipartBody.Part body = null;
        // A part named student_pic is sent in both branches: the picked file under its own name
        // when a path exists, otherwise an empty body with an empty file name.
        if (!TextUtils.isEmpty(imagePath)) {

            File imgCompressedFile = new File(imagePath);
            RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), imgCompressedFile);
            body = MultipartBody.Part.createFormData("student_pic", imgCompressedFile.getName(), reqFile);

        } else {
            RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), "");
            body = MultipartBody.Part.createFormData("student_pic", "", reqFile);
        }


        // StudentID is empty when adding and holds the existing ID when editing; PhotoName is
        // empty unless a default image was chosen.
        HashMap<String, RequestBody> rootObject = Functions.getInstance().getRequestBody("sessionKey", sessionValues.getMessengerToken(),
                "StudentName", mName,
                "ParentPhoneNo", mParenetPhone,
                "ClassID", mClassID,
                "StudentID", studentModel != null ? studentModel.StudentID : "",
                "language", Functions.getInstance().appLanguage(this),
                "PhotoName", PhotoName
        );
        baseRequest.callAPIPostFILE(1, body, rootObject, getString(R.string.api_add_student));
    }

    /**
     * Resets both backgrounds, then checks the trimmed name (at least 2 characters) and the
     * trimmed phone (at least 4) in that order, marking only the first failing field. For example,
     * a phone entered as " 123 " trims to length 3 and fails. In edit mode the locked, prefilled
     * phone is checked too.
     */
    public boolean checkValidation() {
        mName = mVHolder.mNameET.getText().toString().trim();
        mParenetPhone = mVHolder.mPhoneET.getText().toString().trim();
        mVHolder.mNameET.setBackground(ContextCompat.getDrawable(this, R.drawable.edit_text_selector));
        mVHolder.mPhoneET.setBackground(ContextCompat.getDrawable(this, R.drawable.edit_text_selector));
        if (mName.length() < 2) {
            Functions.getInstance().showToast(this, getString(R.string.valid_name));
            mVHolder.mNameET.setBackground(ContextCompat.getDrawable(this, R.drawable.edit_text_white_error));
            return false;
        } else if (mParenetPhone.length() < 4) {
            Functions.getInstance().showToast(this, getString(R.string.valid_phone));
            mVHolder.mPhoneET.setBackground(ContextCompat.getDrawable(this, R.drawable.edit_text_white_error));
            return false;
        } else {
            return true;
        }
    }

}
