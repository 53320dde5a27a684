/*
 * Shows and edits one student's profile, picked by the StudentID extra. onCreate loads the profile
 * from the server and fills the view holder's fields. The menu toggles between read-only and
 * editing; saving posts the edited name, date of birth and blood group. The photo and the bus-stop
 * location are uploaded on their own: the photo after a media pick or a default-image choice, the
 * location after a place-picker result. Each successful load, photo upload or save stores the
 * current name and image URL as this activity's result.
 */
package com.RennoRa;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.WelbeNo.DefaultImagesLibraryActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.ChildDataModel;
import com.Models.ClassDataModel;
import com.Models.DefaultImageModel;
import com.Models.SchoolDataModel;
import com.Models.SessionValues;
import com.UI.SingleImageViewActivity;
import com.Utility.DialogUtil;
import com.Utility.ImageUtility;
import com.Utility.MediaPickerActivity;
import com.Utility.UsableFunction;
import com.ralberel.R;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ChildDetailActivity extends MediaPickerActivity implements View.OnClickListener {
    private Context mContext;
    private VHolder mVHolder;
    private BaseRequest baseRequest;
    private SessionValues sessionValues;
    /**
     * Labels offered in the blood-group selection dialog; the chosen label's text is copied into
     * blood_et as-is.
     */
    private String[] bloodGroups = {"O +", "O -", "A +", "A -", "B +", "B -", "AB +", "AB -"};
    ChildDataModel childDataModel;
    /**
     * dateToServer holds the date of birth in yyyy-MM-dd form for the save request. It starts
     * empty, is set from the loaded profile when that has a date, and is replaced by the date
     * picker.
     */
    String StudentID, dateToServer = "";
    private Menu mMenu;
    /**
     * phoneNumber is kept in a field so the permission callback can dial the same number once
     * CALL_PHONE is granted; imgURL is the profile picture URL returned to the caller.
     */
    String phoneNumber = "", latLng = "", imgURL = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: StudentID must be read before the profile request is built, and
        // initViews must run after setContentView because the view holder's fields call
        // findViewById as they are created. initViews also creates sessionValues, which the
        // profile request and the status-bar colour need.
        super.onCreate(savedInstanceState);
        mContext = ChildDetailActivity.this;
        setContentView(R.layout.child_detail_activity);
        getIntentData();
        setAppBar();
        initViews();

        call_API_get_profile();
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, sessionValues.getThemeColor()));
        }
    }

    /**
     * Copies the three server models into the views; each null model is skipped, so its fields
     * keep their current text.
     */
    public void setUserValues(ChildDataModel childModel, ClassDataModel classModel, SchoolDataModel
            schoolModel) {
        if (childModel != null) {
            mVHolder.mNameET.setText(childModel.getName());
            ImageUtility.displayRoundSmall(mContext, childModel.getProfile_pic(), mVHolder.mUserIV, true);
            if (!TextUtils.isEmpty(childModel.getDob())) {
                dateToServer = childModel.getDob();
            }
            mVHolder.dob_et.setText(UsableFunction.getDateFormat(childModel.getDob()));
            if (!TextUtils.isEmpty(childModel.getRoute_lat_long())) {
                // The stored route is "lat,lng", the same form UpdateStudentLocation sends, so
                // "12.9,77.6" gives latitude "12.9" and longitude "77.6" for the static map image.
                String[] latLngArray = childModel.getRoute_lat_long().split(",");
                String mapUrl = UsableFunction.getMapImageRactengle(mContext, latLngArray[0], latLngArray[1]);
                ImageUtility.GlideImageShow(mContext, mVHolder.map_iv, mapUrl, null, false);
                mVHolder.map_btn.setText(getString(R.string.edit_location));
            } else {
                mVHolder.map_btn.setText(getString(R.string.add_location));
            }
            if (!TextUtils.isEmpty(childModel.getStudent_address())) {
                mVHolder.stop_location_et.setText(childModel.getStudent_address());
            }
            mVHolder.blood_et.setText(childModel.getBlood_group());
        }
        if (classModel != null) {
            mVHolder.class_name_et.setText(classModel.getName());
        }
        if (schoolModel != null) {
            if (!TextUtils.isEmpty(schoolModel.getSchool_name())) {
                // School and branch are joined with a comma, e.g. "Central School, North"; the
                // join is skipped when the school name is empty.
                mVHolder.school_name_et.setText(schoolModel.getSchool_name() + ", " + schoolModel.getBranch_name());
            }
            if (!TextUtils.isEmpty(schoolModel.getSupport_contact_name())) {
                mVHolder.contact_et.setText(schoolModel.getSupport_contact_name());
            }
            if (!TextUtils.isEmpty(schoolModel.getSupport_contact_number())) {
                mVHolder.contact_number_et.setText(schoolModel.getSupport_contact_number());
            }
            // The location section is shown only when the school reports is_bus_tracking equal to
            // 1, and is hidden when there is no school model at all.
            if (schoolModel.getIs_bus_tracking() == 1) {
                mVHolder.location_ll.setVisibility(View.VISIBLE);
            } else {
                mVHolder.location_ll.setVisibility(View.GONE);
            }
        } else {
            mVHolder.location_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles only the three fields the save request sends; class and school names are disabled
     * for good in the VHolder constructor.
     */
    public void enableFields(boolean b) {
        mVHolder.mNameET.setEnabled(b);
        mVHolder.dob_et.setEnabled(b);
        mVHolder.blood_et.setEnabled(b);
    }

    @Override
    protected void onSingleImageSelected(int requestCode, File file, String filePath, Bitmap bitmap, final String PhotoName) {
        // Uploads only when a bitmap came back, sending the picked file's path with an empty photo
        // name.
        if (bitmap != null) {
            call_API_updatePhoto(filePath, "");
        }
    }

    /**
     * Two modes share one request: a non-empty filePath uploads that file as the profile_pic part,
     * while a null or empty path sends an empty part and relies on PhotoName, which is how a
     * default-library image is chosen.
     */
    public void call_API_updatePhoto(String filePath, String PhotoName) {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String serverMessage, Object response) {
                if (response != null && response instanceof JSONObject) {
                    JSONObject result = (JSONObject) response;
                    // The server returns the new picture URL as ProfilePic; it is shown and copied
                    // to imgURL so the result intent carries it.
                    ImageUtility.displayRoundSmall(mContext, result.optString("ProfilePic"), mVHolder.mUserIV, true);
                    imgURL = result.optString("ProfilePic");
                    Intent intent = new Intent();
                    intent.putExtra("Name", mVHolder.mNameET.getText().toString());
                    intent.putExtra("ImageURL", imgURL);
                    // The result is replaced on every success, so the caller sees whatever was set
                    // last when this activity finishes.
                    setResult(RESULT_OK, intent);
                }
            }

            @Override
            public void onFailure(int requestCode, String error_message, String serverMessage) {
            }

            @Override
            public void onNetworkFailure(int requestCode, String error_message) {
            }
        });
        RequestBody requestBody_file = null;
        MultipartBody.Part fileToUpload = null;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            requestBody_file = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            fileToUpload = MultipartBody.Part.createFormData("profile_pic", file.getName(), requestBody_file);
        } else {
            requestBody_file = RequestBody.create(MediaType.parse("multipart/form-data"), "");
            fileToUpload = MultipartBody.Part.createFormData("profile_pic", "", requestBody_file);
        }
        HashMap<String, RequestBody> map = Functions.getInstance().getRequestBody("sessionKey", sessionValues.getMessengerToken(), "language", Functions.getInstance().appLanguage(mContext), "PhotoName", PhotoName, "StudentID", StudentID);
        baseRequest.callAPIPostFILE(1, fileToUpload, map, getString(R.string.api_student_profile));
    }

    /**
     * The endpoint takes a multipart body, so an empty profile_pic part is sent alongside the
     * session key and StudentID.
     */
    public void call_API_get_profile() {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String serverMessage, Object response) {
                if (response != null && response instanceof JSONObject) {
                    JSONObject result = (JSONObject) response;
                    // The response holds three nested objects, studentData, classData and
                    // schoolData, each mapped to its model before setUserValues fills the views.
                    childDataModel = (ChildDataModel) baseRequest.getDataObject(result.optJSONObject("studentData"), ChildDataModel.class);
                    ClassDataModel classDataModel = (ClassDataModel) baseRequest.getDataObject(result.optJSONObject("classData"), ClassDataModel.class);
                    SchoolDataModel schoolDataModel = (SchoolDataModel) baseRequest.getDataObject(result.optJSONObject("schoolData"), SchoolDataModel.class);
                    setUserValues(childDataModel, classDataModel, schoolDataModel);
                    // childDataModel is kept in the field so the picture menu can open the
                    // full-size image later.
                    imgURL = childDataModel.getProfile_pic();
                    Intent intent = new Intent();
                    intent.putExtra("Name", mVHolder.mNameET.getText().toString());
                    intent.putExtra("ImageURL", imgURL);
                    setResult(RESULT_OK, intent);
                }
            }

            @Override
            public void onFailure(int requestCode, String error_message, String serverMessage) {
            }

            @Override
            public void onNetworkFailure(int requestCode, String error_message) {
            }
        });
        RequestBody requestBody_file = null;
        MultipartBody.Part fileToUpload = null;
        requestBody_file = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        fileToUpload = MultipartBody.Part.createFormData("profile_pic", "", requestBody_file);
        HashMap<String, RequestBody> map = Functions.getInstance().getRequestBody("sessionKey", sessionValues.getMessengerToken(), "StudentID", StudentID);
        baseRequest.callAPIPostFILE(1, fileToUpload, map, getString(R.string.api_get_children_data));
    }


    public void initViews() {
        mVHolder = new VHolder();
        sessionValues = new SessionValues(this);
    }

    public void getIntentData() {
        StudentID = getIntent().getStringExtra("StudentID");
    }

    public static Intent getIntent(Context context, String StudentID) {
        Intent intent = new Intent(context, ChildDetailActivity.class);
        intent.putExtra("StudentID", StudentID);
        return intent;
    }

    @Override
    public void onClick(View view) {
        // Dispatches clicks for the five views registered in the VHolder constructor, matching by
        // view id.
        switch (view.getId()) {
            case R.id.user_iv_main:
                DialogUtil.showListSelection(this, R.string.profile_picture, new OnItemClickAdapter() {
                    @Override
                    public void click(int position, Object object, int type) {
                        // Positions follow the order of the four labels passed below: 0 views the
                        // picture, 1 opens the default library, 2 the camera, 3 the gallery.
                        switch (position) {
                            case 3:
                                PickMedia(MediaPicker.GelleryWithCropper);
                                break;
                            case 2:
                                PickMedia(MediaPicker.CameraWithCropper);
                                break;
                            case 1:
                                // Request code 10 is handled in onActivityResult, which uploads
                                // the chosen default image by its PhotoName.
                                startActivityForResult(DefaultImagesLibraryActivity.getIntent(mContext, DefaultImagesLibraryActivity.TYPE_Student), 10);
                                break;
                            case 0:
                                // Before the profile has loaded, childDataModel is null and
                                // viewing the picture does nothing.
                                if (childDataModel != null)
                                    startActivity(SingleImageViewActivity.getIntent(mContext, childDataModel.getProfile_pic()));
                                break;
                        }
                    }
                }, getResources().getString(R.string.view_profile_picture),
                        getResources().getString(R.string.select_from_defaults),
                        getResources().getString(R.string.click_from_camera),
                        getResources().getString(R.string.upload_from_gallery));
                break;
            case R.id.map_btn:
                try {
                    PlacePicker.IntentBuilder intentBuilder = new PlacePicker.IntentBuilder();
                    Intent intent = intentBuilder.build(this);
                    // Request code 96 is handled in onActivityResult, which shows and uploads the
                    // picked place.
                    startActivityForResult(intent, 96);
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.dob_et:
                // The picker opens on today's date. A chosen date is shown as "dd MMM yyyy" and
                // stored separately for the server, e.g. 5 March 2015 (month index 2) shows "05
                // Mar 2015" and stores "2015-03-05".
                DatePickerDialog mDatePicker = new DatePickerDialog(this, R.style.TimePickerTheme, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        Calendar mcurrentDate = Calendar.getInstance();
                        mcurrentDate.set(selectedyear, selectedmonth, selectedday);
                        SimpleDateFormat mSDF = new SimpleDateFormat("dd MMM yyyy");
                        String deliveryDate = mSDF.format(mcurrentDate.getTime());
                        mVHolder.dob_et.setText(deliveryDate);
                        // Locale.US keeps the server date in ASCII digits whatever the device
                        // locale is.
                        dateToServer = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(mcurrentDate.getTime());
                    }
                }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                // the latest selectable date is yesterday
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, -1);
                mDatePicker.getDatePicker().setMaxDate(c.getTimeInMillis());
                mDatePicker.show();
                break;
            case R.id.blood_et:
                DialogUtil.showListSelection(mContext, R.string.select_blood_group, new OnItemClickAdapter() {
                    @Override
                    public void click(int position, Object object, int type) {
                        mVHolder.blood_et.setText(object.toString());
                    }
                }, bloodGroups);
                break;
            case R.id.contact_number_et:
                // The contact field works as a dial button: its current text is the number to
                // call.
                phoneNumber = mVHolder.contact_number_et.getText().toString();
                callParent(phoneNumber);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 123 is the one callParent requests with; only the first permission's outcome is
        // checked.
        if (requestCode == 123 && grantResults.length > 0 && permissions.length > 0) {
            boolean showRationale = shouldShowRequestPermissionRationale(permissions[0]);

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Granted: dial the number saved before the request was made.
                callParent(phoneNumber);
            } else if (!showRationale) {
                // user also checked "never ask again"
                Toast.makeText(this, "Please go to app setting and set call permission on", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Stores the number first so a later permission grant can retry it; an empty number stops here
     * without a request.
     */
    private void callParent(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        if (TextUtils.isEmpty(phoneNumber))
            return;
        int result = ContextCompat.checkSelfPermission(ChildDetailActivity.this, Manifest.permission.CALL_PHONE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            // Without the permission, a request is made only above API 21; on older versions the
            // tap does nothing further.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 123);
            }
        } else if (result == PackageManager.PERMISSION_GRANTED) {
            // ACTION_DIAL opens the dialer with the number filled in.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(callIntent);
        }
    }

    @Override
    protected void onMediaPickCanceled(MediaPicker mediaPicker) {

    }

    @Override
    protected void onVideoCaptured(String filePath) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match those started in onClick: 10 for the default image library, 96 for
        // the place picker.
        switch (requestCode) {
            case 10:
                if (resultCode == RESULT_OK && data != null) {
                    DefaultImageModel imageModel = data.getParcelableExtra("imageModel");
                    // A null path makes call_API_updatePhoto send an empty file part with this
                    // PhotoName.
                    call_API_updatePhoto(null, imageModel.PhotoName);
                }
                break;
            case 96:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Place place = PlacePicker.getPlace(data, this);
                        // Map preview, button label and address field are updated at once, before
                        // the server confirms the location.
                        String mapUrl = UsableFunction.getMapImageRactengle(mContext, "" + place.getLatLng().latitude, "" + place.getLatLng().longitude);
                        ImageUtility.GlideImageShow(mContext, mVHolder.map_iv, mapUrl, null, false);
                        mVHolder.map_btn.setText(getString(R.string.edit_location));
                        String toastMsg = place.getAddress().toString();
                        mVHolder.stop_location_et.setText(toastMsg);
                        // The position is sent as "lat,lng", the form setUserValues later splits
                        // on the comma.
                        UpdateStudentLocation(StudentID, place.getLatLng().latitude + "," + place.getLatLng().longitude, toastMsg);
                    }
                }
                break;
        }
    }

    /**
     * Builds bounds that contain only the given point.
     */
    public static LatLngBounds getLatLngBounds(LatLng latLng) {
        LatLngBounds.Builder latLngBoundsBuilder = LatLngBounds.builder();
        latLngBoundsBuilder = latLngBoundsBuilder.include(latLng);
        return latLngBoundsBuilder.build();
    }

    /**
     * Posts the new stop position and its address text; on success the server's message is shown
     * as a toast read from baseRequest.
     */
    public void UpdateStudentLocation(String StudentID, String RouteLatLong, final String RouteText) {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String serverMessage, Object response) {
                // The message is read from the baseRequest field, which is reassigned by every
                // request method.
                Toast.makeText(mContext, baseRequest.serverMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int requestCode, String error_message, String serverMessage) {
            }

            @Override
            public void onNetworkFailure(int requestCode, String error_message) {
            }
        });
        RequestBody requestBody_file = null;
        MultipartBody.Part fileToUpload = null;
        requestBody_file = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        fileToUpload = MultipartBody.Part.createFormData("profile_pic", "", requestBody_file);
        HashMap<String, RequestBody> map = Functions.getInstance().getRequestBody("sessionKey", sessionValues.getMessengerToken(), "StudentID", StudentID, "LatLong", RouteLatLong, "StudentAddress", RouteText);
        baseRequest.callAPIPostFILE(1, fileToUpload, map, getString(R.string.api_add_studend_bus));
    }

    public void setAppBar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar_default);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.child_details));
        // The toolbar's navigation icon behaves like the back button.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenu = menu;
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_action_edit, menu);
        // Fields start read-only once the menu exists; the Edit item unlocks them.
        enableFields(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_done:
                // Mode is decided by the item's current title: "edit" unlocks the fields and
                // switches the title to save, while any other title is treated as save.
                if (item.getTitle().equals(getString(R.string.edit))) {
                    enableFields(true);
                    item.setTitle(getString(R.string.save));
                    mVHolder.mNameET.requestFocus();
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Shows the keyboard for the newly focused name field.
                    imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                } else {
                    // An empty name blocks the save; fields stay editable and the title stays
                    // save, so the user can correct it and press again.
                    if (!mVHolder.mNameET.getText().toString().equals("")) {
                        enableFields(false);
                        item.setTitle(getString(R.string.edit));
                        callAPI_Update_data();
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.please_enter_child_name), Toast.LENGTH_LONG).show();
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Unlike the other requests this one posts a JSON body, sending the name and blood group as
     * currently shown and dateToServer for the date of birth.
     */
    public void callAPI_Update_data() {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String serverMessage, Object response) {
                Toast.makeText(mContext, baseRequest.serverMessage, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("Name", mVHolder.mNameET.getText().toString());
                intent.putExtra("ImageURL", imgURL);
                // On success the caller's result is refreshed with the saved name and the last
                // known image URL.
                setResult(RESULT_OK, intent);
            }

            @Override
            public void onFailure(int requestCode, String error_message, String serverMessage) {
                // Server errors and network failures are shown in a dialog; the fields stay
                // read-only with the title back on edit.
                DialogUtil.showDefault(mContext, serverMessage, 0);
            }

            @Override
            public void onNetworkFailure(int requestCode, String error_message) {
                DialogUtil.showDefault(mContext, error_message, 0);
            }
        });
        JsonObject jsonObject = Functions.getInstance().getJsonObject("sessionKey", sessionValues.getMessengerToken(), "StudentID", StudentID,
                "StudentName", mVHolder.mNameET.getText().toString(), "StudentDob", dateToServer, "StudentBloodGroup"
                , mVHolder.blood_et.getText().toString());
        baseRequest.callAPIPost(1, jsonObject, "SetChildrenData");
    }

    /**
     * Each field looks up its view when a VHolder is built, so it must be created after
     * setContentView.
     */
    public class VHolder {
        private ImageView mUserIV = (ImageView) findViewById(R.id.user_iv_main);
        private ImageView map_iv = (ImageView) findViewById(R.id.map_iv);
        private Button map_btn = (Button) findViewById(R.id.map_btn);
        private EditText mNameET = (EditText) findViewById(R.id.name_et);
        private EditText dob_et = (EditText) findViewById(R.id.dob_et);
        private EditText class_name_et = (EditText) findViewById(R.id.class_name_et);
        private EditText school_name_et = (EditText) findViewById(R.id.school_name_et);
        private LinearLayout location_ll = (LinearLayout) findViewById(R.id.location_ll);
        private EditText stop_location_et = (EditText) findViewById(R.id.stop_location_et);
        private EditText contact_number_et = (EditText) findViewById(R.id.contact_number_et);
        private EditText contact_et = (EditText) findViewById(R.id.contact_et);
        private EditText blood_et = (EditText) findViewById(R.id.blood_et);

        public VHolder() {
            // The activity handles clicks for these five views in onClick, keyed by view id.
            mUserIV.setOnClickListener(ChildDetailActivity.this);
            map_btn.setOnClickListener(ChildDetailActivity.this);
            dob_et.setOnClickListener(ChildDetailActivity.this);
            blood_et.setOnClickListener(ChildDetailActivity.this);
            contact_number_et.setOnClickListener(ChildDetailActivity.this);
            // Class and school names come from the server and are never editable here.
            class_name_et.setEnabled(false);
            school_name_et.setEnabled(false);
        }
    }

}
