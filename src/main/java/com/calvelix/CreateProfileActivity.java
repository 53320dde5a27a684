/*
 * Lets a user fill in a community profile (name, optional email, a city picked on a map, and a
 * picture) and sends it to the server as one multipart request. Two modes are chosen by the
 * isForRegistration extra: registration takes the phone, OTP and session key from the launching
 * intent, while editing prefills the form from SessionValues. Picture and city choices start in
 * onViewClicked and come back through onActivityResult or onSingleImageSelected, which fill the
 * shared fields that createProfileOnCommunity reads. After a successful save the user goes to the
 * add-child screen, and from there to the follow screen.
 */
package com.calvelix;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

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
import com.Utility.ImageUtility;
import com.Utility.MediaPickerActivity;
import com.ralberel.R;
import com.community.FolloUnfollowActivity;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class CreateProfileActivity extends MediaPickerActivity {

    @BindView(R.id.user_iv_main)
    ImageView userIvMain;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.email_et)
    EditText emailEt;
    @BindView(R.id.city_et)
    EditText cityEt;
    @BindView(R.id.register_btn)
    Button registerBtn;

    /**
     * Set only from a Geocoder result in onActivityResult and null until a place resolves; the
     * register branch refuses to submit while it is null, which keeps the address reads in
     * createProfileOnCommunity from hitting null.
     */
    Address address = null;
    /**
     * Read once from the intent in onCreate, false when the extra is absent.
     */
    private boolean isForRegistration;
    /**
     * After a picture choice at most one of these is non-empty: a default image sets the URL and
     * clears the local path, a camera or gallery pick does the reverse. The request therefore
     * carries either a file or a URL; in edit mode the URL starts as the session's current
     * picture.
     */
    String imgPathLocal = "", imgPathUrl = "";
    /**
     * Registration fills all four from intent extras; edit mode fills only the number and country
     * code from the session, leaving UserOtp and SessionKey null.
     */
    String MobileNumber, CountryCode, UserOtp, SessionKey;
    /**
     * Set only in edit mode and used only by the view-picture option.
     */
    private String picURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout uses it.
        setTheme(R.style.ColorThemeCommunity);
        setContentView(R.layout.activity_create_profile);
        // Binding must follow setContentView, because the generated binding looks the views up in
        // the window's decor view.
        ButterKnife.bind(this);
        isForRegistration = getIntent().getBooleanExtra("isForRegistration", false);
        if (isForRegistration) {
            CountryCode = getIntent().getStringExtra("CountryCode");
            MobileNumber = getIntent().getStringExtra("MobileNumber");
            UserOtp = getIntent().getStringExtra("UserOtp");
            SessionKey = getIntent().getStringExtra("SessionKey");
        }
        setAppBar();
        initViews();
        // Inherited; the request later sends GCM_Device_ID as DeviceId.
        getGCMId();

    }

    private void initViews() {
        if (isForRegistration)
            phoneEt.setText(CountryCode + "-" + MobileNumber);
        else {
            SessionValues sessionValues = new SessionValues(this);
            ImageUtility.displayRoundSmall(this, sessionValues.getUserPic(), userIvMain, true);
            nameEt.setText(sessionValues.getUserName());
            emailEt.setText(sessionValues.getUserEmail());
            imgPathUrl = sessionValues.getUserPic();
            phoneEt.setText(sessionValues.getUserCountryCode() + "-" + sessionValues.getUserPhone());
            MobileNumber = sessionValues.getUserPhone();
            CountryCode = sessionValues.getUserCountryCode();
            picURL = sessionValues.getUserPic();
        }
    }

    public void setAppBar() {
        Toolbar actionBar = (Toolbar) findViewById(R.id.toolbar_default);
        setSupportActionBar(actionBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.prepare_your_profile));
        actionBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick({R.id.user_iv_main, R.id.city_et, R.id.register_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_iv_main:
                // The order matters because click() switches on the index: 0 view, 1 defaults, 2
                // camera, 3 gallery.
                String[] strArray = new String[]{
                        getResources().getString(R.string.view_profile_picture),
                        getResources().getString(R.string.select_from_defaults),
                        getResources().getString(R.string.click_from_camera),
                        getResources().getString(R.string.upload_from_gallery),
                };
                DialogUtil.showListSelection(CreateProfileActivity.this, R.string.profile_picture, new OnItemClickAdapter() {
                    @Override
                    public void click(int position, Object o, int identifier) {
                        switch (position) {
                            case 0:
                                // Viewing works only in edit mode, since picURL is set only there;
                                // in registration this choice does nothing.
                                if (!isForRegistration)
                                    startActivity(SingleImageViewActivity.getIntent(CreateProfileActivity.this, picURL));
                                break;
                            case 1:
                                startActivityForResult(DefaultImagesLibraryActivity.getIntent(CreateProfileActivity.this, DefaultImagesLibraryActivity.TYPE_User), 10);
                                break;
                            case 2:
                                PickMedia(MediaPicker.CameraWithCropper);
                                break;
                            case 3:
                                PickMedia(MediaPicker.GelleryWithCropper);
                                break;
                        }
                    }
                }, strArray);
                break;
            case R.id.city_et:
                try {
                    // Request code 96 is handled in onActivityResult; if Play services is missing
                    // or needs repair the exception is printed, no picker opens and the city stays
                    // unset.
                    startActivityForResult(new PlacePicker.IntentBuilder()
                            .build(CreateProfileActivity.this), 96);

                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.register_btn:
                // Compares the button's current label: when it reads the add-child text, the
                // button opens the child screen (code 147, which onActivityResult here does not
                // handle) instead of validating.
                if (registerBtn.getText().equals(getString(R.string.add_child)))
                    startActivityForResult(new Intent(this, AddChildCommunityActivity.class), 147);
                else if (nameEt.getText().toString().equalsIgnoreCase(""))
                    Functions.getInstance().showToast(this, getString(R.string.enter_your_n));
                else if (!TextUtils.isEmpty(emailEt.getText().toString()) && !Functions.getInstance().isValidEmailId(emailEt.getText().toString()))
                    Functions.getInstance().showToast(this, getString(R.string.valid_email_address));
                else if (address == null) {
                    Functions.getInstance().showToast(this, getString(R.string.enter_city_name));
                } else if (address != null && TextUtils.isEmpty(address.getCountryName()) || TextUtils.isEmpty(address.getLocality()) || TextUtils.isEmpty(address.getAdminArea())) {
                    Functions.getInstance().showToast(this, getString(R.string.enter_city_valid_name));
                } else
                    createProfileOnCommunity();
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                //Select Default Image Response
                if (resultCode == RESULT_OK && data != null) {
                    // A chosen default image replaces any local file, so the next request sends
                    // only its URL.
                    imgPathUrl = ((DefaultImageModel) data.getParcelableExtra("imageModel")).photo;
                    imgPathLocal = "";
                    ImageUtility.displayRoundSmall(CreateProfileActivity.this, imgPathUrl, userIvMain, true);
                }
                break;
            case 123:
                // Reached after the add-child screen started on a successful save; both outcomes
                // open the follow screen and finishAllActivities closes the stack, so back cannot
                // return to this form.
                if (resultCode == RESULT_OK) {
                    startActivity(new Intent(this, FolloUnfollowActivity.class));
                    finishAllActivities();
                } else {
                    startActivity(new Intent(this, FolloUnfollowActivity.class));
                    finishAllActivities();
                }
                break;
            case 96:
                if (resultCode == RESULT_OK && data != null) {
                    // The picked place's coordinates are reverse-geocoded, asking for at most one
                    // Address; the call runs on the main thread here.
                    Place place = PlacePicker.getPlace(data, this);
                    Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                    List<Address> addressList = null;
                    try {
                        addressList = geocoder.getFromLocation(place.getLatLng().latitude, place.getLatLng().longitude, 1);
                        if (addressList != null && addressList.size() > 0) {
                            address = addressList.get(0);
                            if (address != null && TextUtils.isEmpty(address.getCountryName()) || TextUtils.isEmpty(address.getLocality()) || TextUtils.isEmpty(address.getAdminArea())) {
                                Functions.getInstance().showToast(this, getString(R.string.enter_city_valid_name));
                            } else {
                                // Shown as locality, admin area, country, e.g. "Pune, Maharashtra,
                                // India".
                                cityEt.setText(address.getLocality() + ", " + address.getAdminArea() + ", " + address.getCountryName());
                            }
                        } else {
                            // No match clears any earlier address, so the previous city cannot be
                            // submitted.
                            address = null;
                            Functions.getInstance().showToast(this, getString(R.string.enter_city_valid_name));
                        }

                    } catch (IOException e) {
                        // On an IOException the address keeps whatever value it had before.
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    public void createProfileOnCommunity() {
        // Targets the community server.
        final BaseRequest baseRequest = new BaseRequest(CreateProfileActivity.this, null, BaseRequest.ServerUrlFor.Community, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestId, String _responce, Object data) {

                // Only a JSONObject payload counts as saved; any other success data does nothing.
                if (data instanceof JSONObject) {
                    Functions.getInstance().showToast(CreateProfileActivity.this, baseRequest.serverMessage);
                    SessionValues sessionValues = new SessionValues(CreateProfileActivity.this);
                    // Both flags are set to "1" and persisted before leaving, so the screens that
                    // follow read the updated session.
                    sessionValues.setIsCommunity("1");
                    sessionValues.setIsLearning("1");
                    sessionValues.persist(CreateProfileActivity.this);
                    // Code 123 routes the add-child result to the follow screen in
                    // onActivityResult.
                    startActivityForResult(new Intent(CreateProfileActivity.this, AddChildCommunityActivity.class), 123);
                }
            }

            @Override
            public void onFailure(int requestId, String _reponce, String message) {
                // Both failure paths show the server's message in a dialog and leave the form open
                // for another try.
                DialogUtil.showDefault(CreateProfileActivity.this, baseRequest.serverMessage, 0);
            }

            @Override
            public void onNetworkFailure(int requestId, String message) {
                DialogUtil.showDefault(CreateProfileActivity.this, baseRequest.serverMessage, 0);
            }
        });
        MultipartBody.Part fileToUpload = null;
        // A local camera or gallery file is uploaded as the UserProfilePic part under its own file
        // name. Otherwise an empty part with an empty name is sent, so the field is always present
        // and the picture travels as UserProfilePicUrl.
        if (!TextUtils.isEmpty(imgPathLocal)) {
            File file = new File(imgPathLocal);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            fileToUpload = MultipartBody.Part.createFormData("UserProfilePic", file.getName(), requestBody);
        } else {
            fileToUpload = MultipartBody.Part.createFormData("UserProfilePic", "", RequestBody.create(MediaType.parse("multipart/form-data"), ""));

        }
        // Address fields are read with no null check, relying on the register validation.
        // UserLatLong joins the coordinates with a comma, e.g. 18.52 and 73.85 give "18.52,73.85";
        // the request id is 1.
        baseRequest.callAPIPostFILE(1, fileToUpload, Functions.getInstance().getRequestBody("UserMobileNumber", MobileNumber,
                "DeviceType", "ANDROID", "DeviceId", GCM_Device_ID, "UserLocation", address.getSubLocality(),
                "UserState", address.getAdminArea(),
                "UserCountry", address.getCountryName(),
                "UserCity", address.getLocality(),
                "UserLatLong", address.getLatitude() + "," + address.getLongitude(),
                "UserName", nameEt.getText().toString(),
                "UserEmailId", emailEt.getText().toString(),
                "UserProfilePicUrl", imgPathUrl, "CountryCode", CountryCode, "UserOtp", UserOtp, "SessionKey",
                TextUtils.isEmpty(SessionKey) ? "YOUR_DEFAULT_SESSION_KEY" : SessionKey), getString(R.string.api_save_user_data));
    }

    /**
     * A canceled pick changes nothing, so the current picture stays.
     */
    @Override
    protected void onMediaPickCanceled(MediaPicker provider) {

    }

    @Override
    protected void onSingleImageSelected(int from, File originalFile, String imgPath, Bitmap bitmap, String imageName) {
        // Picks with no path or no bitmap are ignored; otherwise the local file wins, the URL is
        // cleared and the bitmap is shown directly.
        if (!TextUtils.isEmpty(imgPath) && bitmap != null) {
            imgPathUrl = "";
            imgPathLocal = imgPath;
            userIvMain.setImageBitmap(bitmap);
        }
    }

    /**
     * Captured videos are not used on this screen.
     */
    @Override
    protected void onVideoCaptured(String filePath) {

    }


}
