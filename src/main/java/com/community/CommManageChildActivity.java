/*
 * Shows a community user's profile and their list of children, and lets the user change the
 * profile picture, location and notification setting or open help, contact, password, store and
 * social pages. onCreate binds the views and fills them at once from stored session values through
 * initViews, then getUserDetail fetches the profile and child list from the server and setData
 * overwrites the fields and rebuilds the child rows. Camera, gallery and default-library picks all
 * end in updateImageProfile, which sends a multipart upload. Request codes 10, 96 and 123 tie each
 * started screen to its branch in onActivityResult, and the place-picker branch writes into
 * userInfo, the profile from the last successful getUserDetail.
 */
package com.community;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Mitarel.AddChildActivity;
import com.WelbeNo.DefaultImagesLibraryActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.DefaultImageModel;
import com.Models.SessionValues;
import com.UI.BrowserActivity;
import com.UI.SingleImageViewActivity;
import com.Utility.DialogUtil;
import com.Utility.FontLoader;
import com.Utility.ImageUtility;
import com.Utility.MediaPickerActivity;
import com.Utility.UsableFunction;
import com.calvelix.AddChildCommunityActivity;
import com.cyvilio.PasswordActivity;
import com.ralberel.R;
import com.branora.ChildInfoModel;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.BaseRequestParser;
import com.renlaDex.RequestReceiver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class CommManageChildActivity extends MediaPickerActivity {
    /**
     * Profile parsed from the last successful getUserDetail response, null until then; the picture
     * viewer prefers its picture over the stored session one, and the place-picker result writes
     * city, state, country and coordinates into it.
     */
    SessionValues userInfo;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.change_location_tv)
    TextView change_location_tv;
    @BindView(R.id.add_child_tv)
    TextView addChildTv;
    @BindView(R.id.on_off_switch)
    Switch on_off_switch;
    @BindView(R.id.lay_rate_us)
    LinearLayout layRateUs;
    @BindView(R.id.rate_tv)
    TextView rateTv;
    @BindView(R.id.help_guide_tv)
    TextView helpGuideTv;
    @BindView(R.id.contact_us_tv)
    TextView contactUsTv;
    @BindView(R.id.change_pass_tv)
    TextView changePassTv;
    @BindView(R.id.change_number_tv)
    TextView changeNumberTv;
    @BindView(R.id.verify_tv)
    TextView verifyTv;
    @BindView(R.id.logout_tv)
    TextView logoutTv;

    @BindView(R.id.progresser_view_rl)
    RelativeLayout progresser_view_rl;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.email_et)
    EditText emailEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.city_et)
    EditText cityEt;
    @BindView(R.id.user_iv_main)
    ImageView userIvMain;
    @BindView(R.id.child_data_ll)
    LinearLayout childDataLl;
    /**
     * Holds the latest request made by updateNotificationStatus or getUserDetail; their listeners
     * read this field, not a local, when the response arrives.
     */
    BaseRequest baseRequest;
    @BindView(R.id.bio_et)
    EditText bioEt;
    String fingerprintId;
    @BindView(R.id.looking_for_tv)
    TextView looking_for_tv;

    int pageNo = 1;
    /**
     * Set only by enableFields; while it is false a tap on change_location_tv does nothing.
     */
    private boolean isInEditMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout picks up the community
        // colours.
        setTheme(R.style.ColorThemeCommunity);
        setContentView(R.layout.activity_manage_child);
        // Binding must follow setContentView so every @BindView field resolves before initViews
        // and getUserDetail touch them.
        ButterKnife.bind(this);
        setAppBar(getString(R.string.manage_children), true);
        // initViews shows locally stored values right away; getUserDetail then replaces them with
        // server data when it answers.
        initViews();
        getUserDetail();


        // setStatusBarColor exists from API 21, so older devices keep the default status bar.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary_red));
        }
    }

    /**
     * Uploads a new profile picture: a non-empty path is sent as a file part named UserProfilePic,
     * and uri is sent as the UserProfilePicUrl field. onSingleImageSelected passes a path with an
     * empty uri, and the defaults-library result passes an empty path with the chosen photo URL.
     */
    public void updateImageProfile(String path, String uri) {
        // A local request, separate from the baseRequest field, so this upload does not replace
        // the one the field holds; its listener reads this local's serverMessage.
        BaseRequest baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Community, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int TAG, String serverMessage, Object obj) {
            }

            @Override
            public void onFailure(int code, String status, String serverMessage) {
                DialogUtil.showDefault(CommManageChildActivity.this, baseRequest.serverMessage, 0);
            }

            @Override
            public void onNetworkFailure(int TAG, String exceptionMsg) {
                DialogUtil.showDefault(CommManageChildActivity.this, baseRequest.serverMessage, 0);
            }
        });

      MultipartBody.Part PicFilePart;
        if (!TextUtils.isEmpty(path)) {
            File file1 = new File(path);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
            PicFilePart = MultipartBody.Part.createFormData("UserProfilePic", file1.getName(), requestFile);
        } else {
            // With no local file the UserProfilePic part is still sent, with an empty file name
            // and empty body, so the request always carries both fields.
            PicFilePart = MultipartBody.Part.createFormData("UserProfilePic", "", RequestBody.create(MediaType.parse("multipart/form-data"), ""));
        }

        baseRequest.callAPIPostFILE(1, PicFilePart, Functions.getInstance().getRequestBody("UserProfilePicUrl", uri), getString(R.string.api_user_image));


    }


    private void initViews() {

        // Hidden here, so the looking_for_tv branch of onViewClicked cannot fire while it stays
        // hidden.
        looking_for_tv.setVisibility(View.GONE);

        FontLoader.SetFont_Bold(tv_1);
        FontLoader.SetFont_Bold(tv_2);
        FontLoader.SetFont_Bold(tv_3);
        FontLoader.SetFont_Bold(change_location_tv);
        FontLoader.SetFont_Bold(addChildTv);
        FontLoader.SetFont_Bold(verifyTv);


        // Reads the values stored on the device so the screen is filled before the server
        // responds.
        SessionValues sessionValues = new SessionValues(CommManageChildActivity.this);

        nameEt.setText(sessionValues.getUserName());
        ImageUtility.displayRoundVerySmall(CommManageChildActivity.this, sessionValues.getUserPic(), userIvMain, true);
        phoneEt.setText(sessionValues.getUserPhone());
        emailEt.setText(sessionValues.getUserEmail());


        // City, state and country are joined with ", " and empty parts skipped; for example city
        // "Springfield", no state and country "United States" gives "Springfield, United States",
        // and only a state gives just the state.
        String address = "";


        if (!TextUtils.isEmpty(sessionValues.getUserCity())) {
            address = sessionValues.getUserCity();
        }


        if (!TextUtils.isEmpty(sessionValues.getUserState())) {

            address = address.isEmpty() ? sessionValues.getUserState() : address + ", " + sessionValues.getUserState();

        }

        if (!TextUtils.isEmpty(sessionValues.getUserCountry())) {

            address = address.isEmpty() ? sessionValues.getUserCountry() : address + ", " + sessionValues.getUserCountry();

        }

        // The version label is looked up directly because it has no bound field.
        TextView version_tv = (TextView) findViewById(R.id.version_tv);


        try {
            // Looking up the app's own package should succeed; if it throws, the label is set to a
            // single space instead.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = "Version " + pInfo.versionName;
            version_tv.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version_tv.setText(" ");
        }

        cityEt.setText(address);

    }


    @OnClick({R.id.on_off_switch, R.id.rate_tv, R.id.help_guide_tv, R.id.contact_us_tv, R.id.change_pass_tv,
            R.id.change_number_tv, R.id.logout_tv, R.id.facebook_ib, R.id.twitter_ib, R.id.user_iv_main,
            R.id.add_child_tv, R.id.looking_for_tv,R.id.change_location_tv, R.id.verify_tv})
    public void onViewClicked(View view) {
        // Each id in the @OnClick list above reaches one case here; a view must be in both places
        // to do anything.
        switch (view.getId()) {

            case R.id.on_off_switch:
                // By the time the click arrives the switch has already toggled, so its new state
                // is sent as "1" for on and "0" for off.
                updateNotificationStatus(on_off_switch.isChecked() ? "1" : "0");
                break;
            case R.id.change_location_tv:
                if (isInEditMode) {
                    try {
                        // Request code 96 routes the picked place to the geocoding branch in
                        // onActivityResult; if Play services is missing or needs repair the
                        // exception is only logged and the tap does nothing.
                        startActivityForResult(new PlacePicker.IntentBuilder().build(this), 96);
                    } catch (GooglePlayServicesRepairableException e) {
                        e.printStackTrace();
                    } catch (GooglePlayServicesNotAvailableException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.looking_for_tv:
                Intent intent = AddChildActivity.getIntent(this);
                // ParentPhone joins country code and phone with a dash, so code "1" and phone
                // "5550100" give "1-5550100".
                intent.putExtra("ParentPhone", new SessionValues(this).getUserCountryCode() + "-" + new SessionValues(this).getUserPhone());
                intent.putExtra("isForUIChanges", true);
                startActivity(intent);
                break;
            case R.id.add_child_tv:
                // Request code 123 makes a successful add reload the profile and child list in
                // onActivityResult.
                startActivityForResult(new Intent(CommManageChildActivity.this, AddChildCommunityActivity.class), 123);
                break;
            case R.id.rate_tv:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BaseRequestParser.playStoreLink)));
                break;
            case R.id.help_guide_tv:
                startActivity(BrowserActivity.getIntent(CommManageChildActivity.this, getString(R.string.help_guide_link_url),
                        getString(R.string.help_guide)));
                break;
            case R.id.contact_us_tv:

                // The community token is appended straight onto the end of the contact link
                // string, so that string must end where the token belongs.
                startActivity(BrowserActivity.getIntent(CommManageChildActivity.this, getString(R.string.contact_us_link_url) + new SessionValues(this).getCommunityToken(),
                        getString(R.string.contact_us)));
                break;
            case R.id.change_pass_tv:
                // Opens the password screen in update mode with empty extras; isForCommunity marks
                // the call as coming from the community side.
                Intent intent1 = PasswordActivity.getIntentValues(CommManageChildActivity.this, PasswordActivity._UPDATE, "", "");
                intent1.putExtra("isForCommunity", true);
                startActivity(intent1);
                break;
            case R.id.logout_tv:


                DialogUtil.showDefaultTwoButton(CommManageChildActivity.this, getString(R.string.are_you_sure_want___), 0, new OnItemClickAdapter() {
                    @Override
                    public void click(int position, Object object, int requestCode) {
                    }
                });
                break;
            case R.id.facebook_ib:
                // Despite its name this method starts the activity itself and returns nothing.
                getOpenFacebookIntent(CommManageChildActivity.this);
                break;
            case R.id.twitter_ib:
                Intent twitterIntent;
                try {
                    // Check if the Twitter app is installed as package com.twitter.android
                    getPackageManager().getPackageInfo("com.twitter.android", 0);
                    // getPackageInfo throws when the app is missing, so reaching this line means
                    // it is installed and the deep link can open it; otherwise the catch falls
                    // back to the web profile.
                    twitterIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("twitter://user?user_id=123456789012345678"));
                    twitterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } catch (Exception ex) {
                    twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/exampleapp"));
                }
                startActivity(twitterIntent);
                break;

            case R.id.user_iv_main:

                // Positions match the order of the four labels passed after the listener: 0 views
                // the picture, 1 opens the defaults library with code 10, 2 and 3 crop from camera
                // or gallery and deliver to onSingleImageSelected.
                DialogUtil.showListSelection(CommManageChildActivity.this, R.string.profile_picture, new OnItemClickAdapter() {
                    @Override
                    public void click(int position, Object object, int requestCode) {
                        switch (position) {
                            case 0:
                                // Uses the server profile when it has loaded, else the picture
                                // stored on the device.
                                startActivity(SingleImageViewActivity.getIntent(CommManageChildActivity.this, userInfo != null ? userInfo.getUserPic() : new SessionValues(CommManageChildActivity.this).getUserPic()));
                                break;
                            case 1:
                                Intent intent = DefaultImagesLibraryActivity.getIntent(CommManageChildActivity.this, DefaultImagesLibraryActivity.TYPE_User);
                                startActivityForResult(intent, 10);
                                break;
                            case 2:
                                PickMedia(MediaPicker.CameraWithCropper);
                                break;
                            case 3:
                                PickMedia(MediaPicker.GelleryWithCropper);
                                break;
                        }
                    }
                }, getResources().getString(R.string.view_profile_picture), getResources().getString(R.string.select_from_defaults), getResources().getString(R.string.click_from_camera), getResources().getString(R.string.upload_from_gallery));


                break;
        }
    }

    /**
     * Sends the notification setting as a PUT body of the form {"Status": flag}; success shows
     * nothing, failure shows the server message from the baseRequest field.
     */
    public void updateNotificationStatus(String flag) {
        baseRequest = new BaseRequest(CommManageChildActivity.this, null, BaseRequest.ServerUrlFor.Community, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int TAG, String serverMessage, Object obj) {

            }

            @Override
            public void onFailure(int code, String status, String serverMessage) {
                DialogUtil.showDefault(CommManageChildActivity.this, baseRequest.serverMessage, 0);
            }

            @Override
            public void onNetworkFailure(int TAG, String exceptionMsg) {
                DialogUtil.showDefault(CommManageChildActivity.this, baseRequest.serverMessage, 0);
            }
        });
        JsonObject hashmapObject = Functions.getInstance().getJsonObject("Status", flag);
        baseRequest.callAPIPut(1, hashmapObject, getString(R.string.api_notification_status));
    }

    /**
     * If the social app is installed its page opens in the app; any exception, whether from the
     * package check or from starting the app intent, falls through to opening the web page.
     */
    public void getOpenFacebookIntent(Context context) {

        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/123456789012345")));

        } catch (Exception e) {

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/exampleapp")));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class is called first so the media picker sees every result before the codes
        // below are checked.
        super.onActivityResult(requestCode, resultCode, data);


        // Request code 123 is used both for adding a child and for editing one from a child row. A
        // RESULT_OK from either reloads the user detail and the child list, and tells the profile
        // that opened this screen to reload its children too.
        if (requestCode == 123) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                getUserDetail();
            }
        }


        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                if (data != null) {

                    // The library returns the chosen image as the Parcelable "imageModel"; its
                    // photo URL is uploaded with an empty path, so no file part has content.
                    DefaultImageModel defaultImageModel = data.getParcelableExtra("imageModel");
                    updateImageProfile("", defaultImageModel.photo);
                }
            }
        }
        if (requestCode == 96 && resultCode == RESULT_OK) {
            if (data != null) {
                // The picked place supplies coordinates, which Geocoder turns into at most one
                // address in the device's locale.
                Place place = PlacePicker.getPlace(data, this);
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                try {

                    List<Address> addresses = geocoder.getFromLocation(place.getLatLng().latitude, place.getLatLng().longitude, 1); // 1 num of possible location returned
                    if (addresses != null && addresses.size() > 0) {
                        String city = "";
                        String state = "";
                        String country = "";
                        Address adressModel = addresses.get(0);
                        // An address lacking a country name, a locality (city) or an admin area
                        // (state) is rejected: the user sees a toast and the city field is
                        // cleared.
                        if (adressModel != null && TextUtils.isEmpty(adressModel.getCountryName()) || (TextUtils.isEmpty(adressModel.getLocality())) ||
                                TextUtils.isEmpty(adressModel.getAdminArea())) {
                            Functions.getInstance().showToast(this, getString(R.string.enter_city_valid_name));
                            cityEt.setText("");
                            return;
                        }
                        city = adressModel.getLocality();
                        state = adressModel.getAdminArea();
                        country = adressModel.getCountryName();
                        // All three parts are present here, giving for example "Springfield,
                        // Illinois, United States".
                        cityEt.setText(city + ", " + state + ", " + country);
                        // The location goes into userInfo only; nothing here sends it to the
                        // server.
                        userInfo.setUserCity(city);
                        userInfo.setUserState(state);
                        userInfo.setUserCountry(country);
                        // Stored as "latitude,longitude", for example "39.78,-89.65".
                        userInfo.setUserLatLong(adressModel.getLatitude() + "," + adressModel.getLongitude());

                    } else {
                        cityEt.setText("");
                        Functions.getInstance().showToast(this, getString(R.string.enter_city_valid_name));

                    }
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                    cityEt.setText("");
                }
            }
        }
    }

    @Override
    protected void onVideoCaptured(String file) {

    }

    @Override
    protected void onMediaPickCanceled(MediaPicker type) {

    }

    @Override
    protected void onSingleImageSelected(int request, File file, String path, Bitmap bitmap, String url) {
        if (path != null)
            updateImageProfile(path, "");
    }


    /**
     * Loads the profile and children with a GET, showing progresser_view_rl while it runs; success
     * stores the profile in userInfo and passes both to setData, failure shows the error text, and
     * a network failure is ignored.
     */
    public void getUserDetail() {
        baseRequest = new BaseRequest(CommManageChildActivity.this, null, BaseRequest.ServerUrlFor.Community, null);
        baseRequest.setCacheEnabled(true);
        baseRequest.setLoaderView(progresser_view_rl);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int TAG, String serverMessage, Object obj) {
                if (obj != null) {
                    if (obj instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) obj;
                        userInfo = (SessionValues) baseRequest.getDataObject(jsonObject, SessionValues.class);
                        // The child list is parsed from the child_data array (an absent key gives
                        // an empty list) and shown with the profile.
                        setData(userInfo, baseRequest.getDataList(jsonObject.optJSONArray("child_data"), ChildInfoModel.class));
                    }

                }
            }

            @Override
            public void onFailure(int TAG, String status, String exceptionMsg) {
                DialogUtil.showDefault(CommManageChildActivity.this, exceptionMsg, 0);
            }

            @Override
            public void onNetworkFailure(int TAG, String exceptionMsg) {

            }
        });
        // The request carries a single parameter "d" with an empty value.
        HashMap hashMap = Functions.getInstance().getHashmapObject("d", "");
        baseRequest.callAPIGET(1, hashMap, getString(R.string.api_get_user_detail));
    }

    /**
     * Turns edit mode on or off: shows or hides the change-location link and enables name, email
     * and bio; phone and city fields are left as they are.
     */
    public void enableFields(boolean enable) {
        if (enable)
        {
            change_location_tv.setVisibility(View.VISIBLE);

        } else {

            change_location_tv.setVisibility(View.GONE);

        }
        isInEditMode = enable;
        nameEt.setEnabled(enable);
        emailEt.setEnabled(enable);
        bioEt.setEnabled(enable);
    }

    /**
     * A null profile leaves the fields untouched and a null list leaves the existing child rows in
     * place, so either part can fail to parse without blanking the other.
     */
    private void setData(SessionValues userSessionValues, ArrayList<ChildInfoModel> listChild) {
        if (userSessionValues != null) {
            nameEt.setText(userSessionValues.getUserName());
            ImageUtility.displayRoundVerySmall(CommManageChildActivity.this, userSessionValues.getUserPic(), userIvMain, true);
            phoneEt.setText(userSessionValues.getUserPhone());
            emailEt.setText(userSessionValues.getUserEmail());

            String address = "";

            if (!TextUtils.isEmpty(userSessionValues.getUserCity())) {
                address = userSessionValues.getUserCity();
            }

            if (!TextUtils.isEmpty(userSessionValues.getUserState())) {

                address = address.isEmpty() ? userSessionValues.getUserState() : address + ", " + userSessionValues.getUserState();

            }

            if (!TextUtils.isEmpty(userSessionValues.getUserCountry())) {

                address = address.isEmpty() ? userSessionValues.getUserCountry() : address + ", " + userSessionValues.getUserCountry();

            }
            cityEt.setText(address);
            // The verify label is emptied on every successful load.
            verifyTv.setText("");


            // An empty bio from the server keeps whatever text the bio field already holds.
            if (!TextUtils.isEmpty(userSessionValues.getUserBio())) {
                bioEt.setText(userSessionValues.getUserBio());
            }
        }

        if (listChild != null) {
            // Old rows are removed first so reloading after an add or edit does not duplicate
            // children.
            childDataLl.removeAllViews();
            for (ChildInfoModel childInfoModel : listChild) {
                View v = getLayoutInflater().inflate(R.layout.item_child_info, null);

                ImageView user_iv = v.findViewById(R.id.user_iv);
                TextView user_name_tv = v.findViewById(R.id.user_name_tv);
                TextView subtitle_tv = v.findViewById(R.id.subtitle_tv);

                // Only a gender of "male", in any case, gets the boy image; every other value,
                // including an empty one, gets the girl image.
                if (childInfoModel.getChild_gender().equalsIgnoreCase("male")) {
                    user_iv.setImageResource(R.drawable.boy_img);
                } else {
                    user_iv.setImageResource(R.drawable.girl_img);
                }
                user_name_tv.setText(childInfoModel.getChild_name());

                // The subtitle is the formatted birth date, a comma and the class, for example a
                // date followed by ", 5".
                subtitle_tv.setText(UsableFunction.getDateFormat(childInfoModel.getChild_dob()) + ", " + childInfoModel.getChild_class());

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(CommManageChildActivity.this, AddChildCommunityActivity.class);
                        // Editing sends the child's id under childID and reuses code 123, so a
                        // saved edit reloads the list just like an add.
                        intent.putExtra("childID", childInfoModel.getId());
                        startActivityForResult(intent, 123);
                    }
                });


                childDataLl.addView(v);
            }
        }
    }
}
