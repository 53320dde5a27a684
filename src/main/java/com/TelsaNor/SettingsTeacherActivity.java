/*
 * Shows and edits the signed-in user's profile: name, email, bio, location, phone number and
 * profile picture. onCreate binds the views, builds the VHolder and SessionValues in initViews,
 * then fills the fields from the session in setUserValues. Each server call creates a new
 * BaseRequest whose listener writes the response back into SessionValues, persists it and sets
 * RESULT_OK. Picture, place and camera results come back through onActivityResult or the inherited
 * media-picker callbacks and end in call_API_ProfilePic or in session fields. When started with
 * isCompulsory, back is blocked and a successful save moves on to the dashboard.
 */
package com.TelsaNor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.Models.DefaultImageModel;
import com.Models.SessionValues;
import com.UI.SingleImageViewActivity;
import com.Utility.DialogUtil;
import com.Utility.FontLoader;
import com.Utility.ImageUtility;
import com.Utility.MediaPickerActivity;
import com.Utility.UsableFunction;
import com.cyvilio.ChangeNumberOTPActivity;
import com.ralberel.R;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Extends MediaPickerActivity, which reports gallery picks through onSingleImageSelected. It is
 * also the click listener that VHolder registers on the picture, change-number link, location link
 * and city field.
 */
public class SettingsTeacherActivity extends MediaPickerActivity implements View.OnClickListener {

    public static int APP_REQUEST_CODE = 100;
    @BindView(R.id.name_et)
    TextView name_et;
    @BindView(R.id.verify_tv)
    TextView verify_tv;
    @BindView(R.id.add_btn)
    Button addBtn;
    /**
     * Created in initViews. It stays null until then, so no method that touches the holder may run
     * before initViews.
     */
    private VHolder mVHolder;
    private Context mContext;
    /**
     * Each API method replaces this with a fresh request. The change-number callbacks read
     * serverMessage through this field rather than through a captured local.
     */
    private BaseRequest baseRequest;
    private SessionValues sessionValues;
    /**
     * Read from the "isCompulsory" intent extra and defaults to false. When true, it changes the
     * title, blocks onBackPressed, leaves the change-number link as the layout sets it, and sends
     * a successful save on to the dashboard.
     */
    private boolean isCompulsory;
    /**
     * Passed to ImagePicker when the camera is launched, and matched again in onActivityResult to
     * handle the captured image.
     */
    private static final int CAMERA_REQUEST_CODE = 101;

    /**
     * Both URIs are rebuilt by initTmpUris with fresh timestamped names under the temp folder.
     */
    private Uri capturedImageUri;
    private Uri cropImageUri;
    /**
     * Static copy of the last captured URI as a string, refreshed whenever initTmpUris runs.
     */
    public static String captureURISTRINGFrag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Must be read before setAppBar and initViews, because the title and field visibility
        // depend on it.
        isCompulsory = getIntent().getBooleanExtra("isCompulsory", false);
        setContentView(R.layout.settings_teacher_activity);
        // ButterKnife must bind name_et, verify_tv and addBtn before initViews, which calls
        // name_et.setNextFocusDownId.
        ButterKnife.bind(this);
        // The title switches between the complete-profile and profile-settings strings, and the
        // second argument is the negated flag.
        setAppBar(getString(isCompulsory ? R.string.complete__your_profile : R.string.profile_settings), !isCompulsory);
        initViews();
        // Depends on sessionValues and mVHolder, which only exist after initViews.
        setUserValues();
        enableFields(true);
        if (isCompulsory) {
            addBtn.setVisibility(View.VISIBLE);
        } else {
            addBtn.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Copies the stored user values into the views. City, state and country are joined with ", "
     * in that order, skipping empty parts after the first: city "Pune", state "" and country
     * "India" give "Pune, India". city_et is only set when the joined text is non-empty, so the
     * layout's default stays otherwise.
     */
    public void setUserValues() {
        name_et.setText(sessionValues.getUserName());
        ImageUtility.GlideImageShowCircle(this, mVHolder.mUserIV, sessionValues.getUserPic(), false);
        mVHolder.mPhoneET.setText(sessionValues.getUserPhone());
        mVHolder.mEmailET.setText(sessionValues.getUserEmail());
        mVHolder.bio_et.setText(sessionValues.getUserBio());
        String address = "";
        if (!TextUtils.isEmpty(sessionValues.getUserCity())) {
            address = sessionValues.getUserCity();
        }
        if (!TextUtils.isEmpty(sessionValues.getUserState())) {
            address = address + ", " + sessionValues.getUserState();
        }
        if (!TextUtils.isEmpty(sessionValues.getUserCountry())) {
            address = address + ", " + sessionValues.getUserCountry();
        }
        if (!TextUtils.isEmpty(address)) {
            mVHolder.city_et.setText(address);

        }
        // The label is hidden here, yet its text and color are still set: an email-verified value
        // of exactly 1 counts as verified, and any other value counts as not verified.
        verify_tv.setVisibility(View.GONE);
        if (sessionValues.getEmailVerified() == 1) {
            verify_tv.setText(getString(R.string.verified));
            verify_tv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary_blue));
        } else {
            verify_tv.setText(getString(R.string.not_verified));
            verify_tv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary_red));
        }
    }

    @Override
    protected void onVideoCaptured(String videoPath) {

    }

    @Override
    protected void onMediaPickCanceled(MediaPicker from) {

    }

    /**
     * Gallery picks arrive here. Only a non-null bitmap triggers an upload, which sends the
     * compressed file path with an empty photo name.
     */
    @Override
    protected void onSingleImageSelected(int reqCode, File selectedFileFull, String selectedCompressedFilePath, Bitmap bitmap, String photoName) {
        if (bitmap != null) {
            call_API_ProfilePic(selectedCompressedFilePath, "");
        }
    }

    /**
     * Uploads a new profile picture in one of two modes. A non-empty imagePath sends that file as
     * the "profile_pic" part. An empty path sends an empty part, and userName carries the chosen
     * default image name. On success the returned "ProfilePic" URL is stored, persisted and shown.
     * Failure and network-failure callbacks do nothing.
     */
    public void call_API_ProfilePic(String imagePath, String userName) {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int request, String msg, Object result) {
                if (result != null && result instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) result;
                    sessionValues.setUserPic(jsonObject.optString("ProfilePic"));
                    sessionValues.persist(SettingsTeacherActivity.this);
                    ImageUtility.GlideImageShowCircle(SettingsTeacherActivity.this, mVHolder.mUserIV, sessionValues.getUserPic(), false);
                    setResult(RESULT_OK);
                    UsableFunction.ToastV(SettingsTeacherActivity.this, getString(R.string.profile_pic_update_successfully));

                }
            }

            @Override
            public void onFailure(int request, String tag, String msg) {

            }

            @Override
            public void onNetworkFailure(int request, String msg) {

            }
        });
        MultipartBody.Part uploadImageData = null;
        // Example: a camera path such as ".../temp/1700000000000.jpg" is sent under its own file
        // name, while "" takes the else branch.
        if (!TextUtils.isEmpty(imagePath)) {
            File file = new File(imagePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            uploadImageData = MultipartBody.Part.createFormData("profile_pic", file.getName(), requestFile);

        } else {
            // An empty body and empty file name keep the "profile_pic" part present even when no
            // file is chosen.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), "");

            uploadImageData = MultipartBody.Part.createFormData("profile_pic", "", requestFile);

        }

        // userName is sent as "PhotoName": a default picture's name, "" with a file.
        JsonObject jsonObject = Functions.getInstance().getJsonObject("Lang", Functions.getInstance().appLanguage(mContext), "PhotoName", userName);
        Log.e("test===>", Functions.getEncryptedJString(jsonObject.toString()));
        // The language and photo name travel as one encrypted JSON string in the multipart field
        // "Data".
        HashMap<String, RequestBody> otherList = Functions.getInstance().getRequestBody("Data", Functions.getEncryptedJString(jsonObject.toString()));
        baseRequest.callAPIPostFILE(1, uploadImageData, otherList, getString(R.string.api_update_teacher_profile_pic));
    }

    /**
     * Sends the typed name, email, phone and bio, plus the location values held in SessionValues.
     * The text of city_et is not sent; only what the place picker stored is. The payload is
     * encrypted with Functions.getEncryptedJson before posting. Any failure shows the server
     * message in a dialog and leaves the session unchanged.
     */
    public void call_API_Profile_UpdateOnly() {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int request, String msg, Object result) {
                // The session is filled from the fields as they read when the response arrives,
                // trimmed. The bio is sent untrimmed but stored trimmed.
                sessionValues.setUserName(name_et.getText().toString().trim());
                sessionValues.setUserEmail(mVHolder.mEmailET.getText().toString().trim());
                sessionValues.setUserPhone(mVHolder.mPhoneET.getText().toString().trim());
                sessionValues.setUserBio(mVHolder.bio_et.getText().toString().trim());
                sessionValues.persist(mContext);
                setResult(RESULT_OK);
                UsableFunction.ToastV(SettingsTeacherActivity.this, getString(R.string.profile_info_update_successfully));
                // In the compulsory flow, a successful save is the way out of this screen. It
                // starts the dashboard with "isForSkipFlow" and then calls finishAllActivitiess.
                if (isCompulsory) {
                    startActivity(new Intent(SettingsTeacherActivity.this, DashBoardMainActivity.class).putExtra("isForSkipFlow", true));
                    finishAllActivitiess();
                }
            }

            @Override
            public void onFailure(int request, String tag, String msg) {
                DialogUtil.showDefault(mContext, msg, 0);
            }

            @Override
            public void onNetworkFailure(int request, String msg) {
                DialogUtil.showDefault(mContext, msg, 0);
            }
        });
        JsonObject jsonObject = Functions.getInstance().getJsonObject("Name", name_et.getText().toString().trim(), "Email", mVHolder.mEmailET.getText().toString().trim(), "PhoneNo", mVHolder.mPhoneET.getText().toString().trim(), "UserBio", mVHolder.bio_et.getText().toString());
        // Each location key is added only when its session value is non-empty, so blank values are
        // left out instead of being sent as "".
        if (!TextUtils.isEmpty(sessionValues.getUserLocality())) {
            jsonObject.addProperty("UserLocation", sessionValues.getUserLocality());
        }
        if (!TextUtils.isEmpty(sessionValues.getUserState())) {
            jsonObject.addProperty("UserState", sessionValues.getUserState());
        }
        if (!TextUtils.isEmpty(sessionValues.getUserCountry())) {
            jsonObject.addProperty("UserCountry", sessionValues.getUserCountry());
        }
        if (!TextUtils.isEmpty(sessionValues.getUserCity())) {
            jsonObject.addProperty("UserCity", sessionValues.getUserCity());
        }
        if (!TextUtils.isEmpty(sessionValues.getUserLatLong())) {
            jsonObject.addProperty("UserLatLong", sessionValues.getUserLatLong());
        }
        JsonObject jsonObject1 = Functions.getEncryptedJson(jsonObject);
        baseRequest.callAPIPost(1, jsonObject1, getString(R.string.api_update_teacher_req));
    }

    /**
     * Must run after setContentView, because the VHolder constructor looks views up by id, and
     * after ButterKnife.bind, because of name_et. Pressing the bio field's editor action runs the
     * same validation and save as the add button. Returning false lets the default editor handling
     * continue.
     */
    public void initViews() {
        mVHolder = new VHolder();
        sessionValues = new SessionValues(this);
        name_et.setNextFocusDownId(mVHolder.mEmailET.getId());
        mVHolder.bio_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (idAllValid()) {
                    call_API_Profile_UpdateOnly();
                }
                return false;
            }
        });
    }

    /**
     * The phone field is not touched here; VHolder disables it for good, so the number changes
     * only through the change-number flow. Outside the compulsory flow the change-number link is
     * always hidden.
     */
    public void enableFields(boolean isEnabled) {
        name_et.setEnabled(isEnabled);
        mVHolder.mEmailET.setEnabled(isEnabled);
        mVHolder.change_location_tv.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        if (!isCompulsory) {
            mVHolder.change_number_tv.setVisibility(View.GONE);
        }
        addBtn.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        mVHolder.bio_et.setEnabled(isEnabled);
    }

    /**
     * Final step of a number change. It posts the given token and, on a JSONObject result, shows
     * and stores the returned phone and country code, persists them and toasts the server message.
     * Failures show msg in a dialog.
     */
    public void callAPI_ChangeNumber(String token) {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int request, String msg, Object result) {
                if (result != null && result instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) result;
                    String countryCode = jsonObject.optString("CountryCode");
                    String phone = jsonObject.optString("Phone");
                    mVHolder.mPhoneET.setText(phone);
                    sessionValues.setUserCountryCode(countryCode);
                    sessionValues.setUserPhone(phone);
                    sessionValues.persist(SettingsTeacherActivity.this);
                    Functions.getInstance().showToast(SettingsTeacherActivity.this, baseRequest.serverMessage);
                    setResult(RESULT_OK);
                }
            }

            @Override
            public void onFailure(int request, String tag, String msg) {
                DialogUtil.showDefault(SettingsTeacherActivity.this, msg, 0);
            }

            @Override
            public void onNetworkFailure(int request, String msg) {
                DialogUtil.showDefault(SettingsTeacherActivity.this, msg, 0);
            }
        });
        JsonObject jsonObject = Functions.getInstance().getJsonObject("Token", token);
        JsonObject jsonObject1 = Functions.getEncryptedJson(jsonObject);
        baseRequest.callAPIPost(1, jsonObject1, getString(R.string.change_number));
    }

    /**
     * First step of a number change. It posts the new number with the login token in the request.
     * On success it opens the OTP screen for that number with request code 155. Failures show
     * baseRequest.serverMessage, not the callback's msg.
     */
    public void callAPIChangeNumber(String newNumber) {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int request, String msg, Object result) {
                startActivityForResult(ChangeNumberOTPActivity.getIntent(SettingsTeacherActivity.this, newNumber), 155);
            }

            @Override
            public void onFailure(int request, String tag, String msg) {
                DialogUtil.showDefault(mContext, baseRequest.serverMessage, 0);
            }

            @Override
            public void onNetworkFailure(int request, String msg) {
                DialogUtil.showDefault(mContext, baseRequest.serverMessage, 0);
            }
        });
        JsonObject jsonObject = Functions.getInstance().getJsonObject("NewPhoneNumber", newNumber);
        JsonObject jsonObject1 = Functions.getEncryptedJson(jsonObject);
        baseRequest.callAPIPost(1, jsonObject1, getString(R.string.api_change_number), sessionValues.getLoginToken());
    }

    @Override
    public void onClick(View v) {
        // The city field and the change-location link share one branch, so tapping either opens
        // the place search.
        switch (v.getId()) {
            case R.id.user_iv_main:
                DialogUtil.showListSelection(this, R.string.profile_picture, new OnItemClickAdapter() {
                    @Override
                    public void click(int position, Object object, int actionID) {
                        // The position follows the order of the four option strings passed after
                        // the listener: 0 views the current picture, 1 picks a default, 2 uses the
                        // camera, 3 uses the gallery.
                        switch (position) {
                            case 0:
                                startActivity(SingleImageViewActivity.getIntent(mContext, sessionValues.getUserPic()));
                                break;
                            case 1:
                                // Request code 10 is matched in onActivityResult, which expects an
                                // "imageModel" extra.
                                startActivityForResult(DefaultImagesLibraryActivity.getIntent(mContext, DefaultImagesLibraryActivity.TYPE_User), 10);
                                break;

                            case 2:
                                // Camera only, with cropping, a compress limit of 1024 and a 1080
                                // by 1080 size cap. The result returns under CAMERA_REQUEST_CODE.
                                ImagePicker.Companion.with(SettingsTeacherActivity.this)
                                        .cameraOnly()
                                        .crop()
                                        .compress(1024)
                                        .maxResultSize(1080, 1080)
                                        .start(CAMERA_REQUEST_CODE);
                                break;

                            case 3:
                                // This result is delivered by MediaPickerActivity to
                                // onSingleImageSelected, not to this class's onActivityResult
                                // switch.
                                PickMedia(MediaPicker.GelleryWithCropper);
                                break;
                        }
                    }
                }, getResources().getString(R.string.view_profile_picture), getResources().getString(R.string.select_from_defaults), getResources().getString(R.string.click_from_camera), getResources().getString(R.string.upload_from_gallery));
                break;
            case R.id.change_number_tv:
                DialogUtil.showNumberInputDialog(this, new OnItemClickAdapter() {
                    @Override
                    public void click(int position, Object object, int actionID) {
                        // The dialog passes the entered number as the object, so toString gives
                        // the text that is sent as "NewPhoneNumber".
                        callAPIChangeNumber(object.toString());
                    }
                });
                break;
            case R.id.city_et:
            case R.id.change_location_tv:
                // The overlay's result comes back under request code 96. Play-services exceptions
                // are only printed, so the tap then does nothing visible.
                try {
                    AutocompleteFilter autocompleteFilter = new AutocompleteFilter.Builder()
                            .setTypeFilter(5)
                            .build();
                    Intent intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY)
                            .setFilter(autocompleteFilter)
                            .build(this);
                    startActivityForResult(intent, 96);
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * Ensures "<external storage>/<app_name>/temp" exists and removes earlier files starting with
     * "tmp_" or "croped_" when the folder was already there. It then builds new capture and crop
     * URIs named with the current time, for example "tmp_1700000000000.jpg". The two names use
     * separate currentTimeMillis calls, so their numbers may differ.
     */
    private void initTmpUris() {
        File tmpFolder = new File(Environment.getExternalStorageDirectory()
                + File.separator + getResources().getString(R.string.app_name));

        if (!tmpFolder.exists()) {
            tmpFolder.mkdir();
        }

        tmpFolder = new File(tmpFolder, "temp");
        if (!tmpFolder.exists()) {
            tmpFolder.mkdir();
        } else {
            File[] tempFiles = tmpFolder.listFiles();
            for (File file : tempFiles) {
                if (file.getName().startsWith("tmp_") || file.getName().startsWith("croped_")) {
                    file.delete();
                }
            }
        }
        capturedImageUri = Uri.fromFile(new File(tmpFolder, "tmp_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
        captureURISTRINGFrag = capturedImageUri.toString();
        File file = new File(tmpFolder, "croped_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        file.setWritable(true);
        cropImageUri = Uri.fromFile(file);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * ButterKnife wires the add button here. Saving happens only when idAllValid passes.
     */
    @OnClick(R.id.add_btn)
    public void onViewClicked() {
        if (idAllValid()) {
            call_API_Profile_UpdateOnly();
        }
    }

    /**
     * Resets the name, email and city backgrounds first, so an earlier error highlight clears.
     * Only the first failing field is flagged and toasted. The name must not be exactly "" (the
     * text is not trimmed, so "  " passes). The email may be empty, but if present it must pass
     * isValidEmailId. The city is reset but never checked.
     */
    public boolean idAllValid() {

        name_et.setBackground(ContextCompat.getDrawable(this, R.drawable.edit_text_selector));
        mVHolder.mEmailET.setBackground(ContextCompat.getDrawable(this, R.drawable.edit_text_selector));
        mVHolder.city_et.setBackground(ContextCompat.getDrawable(this, R.drawable.edit_text_selector));

        if (name_et.getText().toString().equals("")) {
            Functions.getInstance().showToast(this, "Invalid Name ");

            name_et.setBackground(ContextCompat.getDrawable(this, R.drawable.edit_text_white_error));
            return false;
        } else if (!TextUtils.isEmpty(mVHolder.mEmailET.getText().toString()) && !Functions.getInstance().isValidEmailId(mVHolder.mEmailET.getText().toString())) {
            Functions.getInstance().showToast(this, getString(R.string.valid_email_address));
            mVHolder.mEmailET.setBackground(ContextCompat.getDrawable(this, R.drawable.edit_text_white_error));
            return false;
        }
        return true;
    }

    /**
     * In the compulsory flow, back is ignored, so the screen can only be left through a successful
     * save.
     */
    @Override
    public void onBackPressed() {
        if (!isCompulsory)
            super.onBackPressed();
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to "<app_name>/temp/<millis>.jpg" on external
     * storage. It returns the absolute path, or null if the file cannot be opened or written,
     * which makes the caller skip the upload.
     */
    private String saveCompressImage(Bitmap bitmapImage) {
        File tmpFolder = new File(Environment.getExternalStorageDirectory()
                + File.separator + getResources().getString(R.string.app_name));
        if (!tmpFolder.exists()) {
            tmpFolder.mkdir();
        } else {
            tmpFolder.delete();
            tmpFolder.mkdir();
        }

        tmpFolder = new File(tmpFolder, "temp");
        tmpFolder.mkdir();

        File cameraTakeImage = new File(tmpFolder, (System.currentTimeMillis()) + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(cameraTakeImage);
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();

        } catch (FileNotFoundException e) {
            Log.d("MEDIA PICKER", "File not found: " + e.getMessage());
            return null;
        } catch (IOException e) {
            Log.d("MEDIA PICKER", "Error accessing file: " + e.getMessage());
            return null;
        }
        return cameraTakeImage.getAbsolutePath();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                // Runs for every camera result, including a cancel, so earlier tmp_ and croped_
                // files are cleared either way.
                initTmpUris();
                if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
                    // The picked file is decoded to a bitmap, saved again through
                    // saveCompressImage and uploaded with an empty photo name.
                    String savedPath = saveCompressImage(get_Picture_bitmap(ImagePicker.Companion.getFile(data)));
                    if (savedPath != null) {
                        call_API_ProfilePic(savedPath, "");
                    }
                }
                break;

            case 10:
                // A default image is uploaded with no file: its PhotoName is passed as the name
                // argument of call_API_ProfilePic.
                if (data != null && data.getParcelableExtra("imageModel") != null) {
                    DefaultImageModel model = data.getParcelableExtra("imageModel");
                    call_API_ProfilePic("", model.PhotoName);
                }
                break;

            case 96:
                // Reverse-geocodes the chosen place to at most one address. The place name becomes
                // the city, and admin area and country name complete the text, for example "Pune,
                // Maharashtra, India". The stored lat/long comes from the geocoded address, not
                // from the place. These session values are not persisted here; they are sent and
                // persisted by a later successful save.
                if (resultCode == RESULT_OK && data != null) {
                    Place place = PlacePicker.getPlace(this, data);
                    Geocoder geoCoder = new Geocoder(this, Locale.getDefault());
                    try {
                        List<Address> addresses = geoCoder.getFromLocation(place.getLatLng().latitude, place.getLatLng().longitude, 1);
                        if (addresses != null && addresses.size() > 0) {
                            Address mAddress = addresses.get(0);
                            // A result is accepted only when the address has both a country name
                            // and an admin area. Otherwise the user is toasted and the field is
                            // cleared.
                            if ((mAddress == null || !TextUtils.isEmpty(mAddress.getCountryName())) && !TextUtils.isEmpty(mAddress.getAdminArea())) {
                                mVHolder.city_et.setText(place.getName() + ", " + mAddress.getAdminArea() + ", " + mAddress.getCountryName());
                                sessionValues.setUserLocality(mAddress.getSubLocality());
                                sessionValues.setUserCity("" + place.getName());
                                sessionValues.setUserState(mAddress.getAdminArea());
                                sessionValues.setUserCountry(mAddress.getCountryName());
                                sessionValues.setUserLatLong(mAddress.getLatitude() + "," + mAddress.getLongitude());
                            } else {
                                Functions.getInstance().showToast(this, getString(R.string.enter_city_valid_name));
                                mVHolder.city_et.setText("");
                            }
                        } else {
                            Functions.getInstance().showToast(this, getString(R.string.enter_city_valid_name));
                            mVHolder.city_et.setText("");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mVHolder.city_et.setText("");
                    }
                }
                break;
        }
    }

    /**
     * Looks up its views in the constructor, so it must be built after setContentView. It makes
     * the activity the click listener for the picture, change-number link, location link and city
     * field. It disables the phone field and applies the bold and regular fonts to the links and
     * the collapsing toolbar titles.
     */
    public class VHolder {
        private ImageView mUserIV;
        private EditText mPhoneET;
        private EditText mEmailET;
        private EditText bio_et, city_et;
        private TextView change_location_tv, change_number_tv;
        CollapsingToolbarLayout collapsingToolbar;

        public VHolder() {
            // find all the ids here and set the click listeners on it...
            mUserIV = (ImageView) findViewById(R.id.user_iv_main);
            mUserIV.setOnClickListener(SettingsTeacherActivity.this);
            mPhoneET = (EditText) findViewById(R.id.phone_et);
            mEmailET = (EditText) findViewById(R.id.email_et);
            change_number_tv = (TextView) findViewById(R.id.change_number_tv);
            change_number_tv.setOnClickListener(SettingsTeacherActivity.this);
            mPhoneET.setEnabled(false);
            city_et = (EditText) findViewById(R.id.city_et);
            bio_et = (EditText) findViewById(R.id.bio_et);
            change_location_tv = (TextView) findViewById(R.id.change_location_tv);
            change_location_tv.setOnClickListener(SettingsTeacherActivity.this);
            city_et.setOnClickListener(SettingsTeacherActivity.this);

            FontLoader.SetFont_Bold(change_number_tv);
            FontLoader.SetFont_Bold(change_location_tv);
            collapsingToolbar = findViewById(R.id.collapsing_toolbar);
            Typeface typeface = FontLoader.getFont(SettingsTeacherActivity.this);
            collapsingToolbar.setCollapsedTitleTypeface(typeface);
            collapsingToolbar.setExpandedTitleTypeface(typeface);
        }
    }

}
