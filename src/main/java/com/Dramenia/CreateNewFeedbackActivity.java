/*
 * Screen for creating one feedback entry for a class. The caller passes a type and a class id in
 * the launch intent, and the user then enters a name, picks a point value from a fixed list and
 * chooses an icon from the default library, the camera or the gallery. Pressing done validates the
 * form, posts it to the server and finishes with RESULT_OK. The two icon sources share state: a
 * library pick sets PhotoName and clears mSelectedImagePath, while a camera or gallery pick does
 * the reverse. A network failure shows the empty layout, whose retry button calls getClassGrade.
 */
package com.Dramenia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.WelbeNo.DefaultImagesLibraryActivity;
import com.Functions;
import com.InterFaces.OnEmptyViewButtonClick;
import com.InterFaces.OnItemClickAdapter;
import com.Models.DefaultImageModel;
import com.Models.SessionValues;
import com.Utility.DialogUtil;
import com.Utility.EmptyLayout;
import com.Utility.ImageUtility;
import com.Utility.MediaPickerActivity;
import com.ralberel.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.io.File;

public class CreateNewFeedbackActivity extends MediaPickerActivity implements View.OnClickListener {
    private SessionValues sessionValues;
    private VHolder mVHolder;
    private String mSelectedImagePath = "";
    private String mType = "";//negative OR positive
    private String mClassId = "";

    /**
     * Its field initializers call the activity's findViewById, so it can only be built after
     * setContentView. initViews is where that happens.
     */
    public class VHolder {
        private TextInputLayout mNameTIL = findViewById(R.id.name_til);
        private TextInputLayout mPointsTIL = findViewById(R.id.points_til);
        private EditText mNameET = findViewById(R.id.name_et);
        private EditText mPointsET = findViewById(R.id.points_et);
        private ImageView mMainIV = findViewById(R.id.main_iv);
        /**
         * Wraps the empty_layout view so it can be shown or hidden as the no-connection state.
         */
        private EmptyLayout mEmptyLayout = new EmptyLayout(CreateNewFeedbackActivity.this, findViewById(R.id.empty_layout));

        public VHolder() {
            // Taps on the points field and on the icon are both routed to the activity's onClick,
            // which tells them apart by view id.
            mPointsET.setOnClickListener(CreateNewFeedbackActivity.this);
            mMainIV.setOnClickListener(CreateNewFeedbackActivity.this);

            // Sets the message, the button label and the icon that the empty layout shows when
            // onNetworkFailure reveals it.
            mEmptyLayout.setEmptyValues(
                    getResources().getString(R.string.no_internet_connection_please___),
                    getResources().getString(R.string.retry),
                    R.drawable.ic_no_internet);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initViews, because VHolder looks up its views as soon
        // as it is constructed.
        setContentView(R.layout.create_new_feedback_activity);
        getIntentData();
        setAppBar();
        initViews();
        getClassGrade();
    }

    public void getIntentData() {
        // getStringExtra returns null when an extra is absent, and that null replaces the
        // empty-string default.
        mType = getIntent().getStringExtra("type");
        mClassId = getIntent().getStringExtra("classId");

    }

    @Override
    protected void onVideoCaptured(String videoPath) {

    }

    @Override
    protected void onMediaPickCanceled(MediaPicker via) {

    }

    /**
     * Server-side name of a chosen default image. It is set in onActivityResult, cleared when a
     * camera or gallery image is picked, and sent as "PhotoName" in the create request.
     */
    String PhotoName = "";

    /**
     * Callback from MediaPickerActivity after a camera or gallery pick. The icon and the path
     * change only when a bitmap was delivered.
     */
    @Override
    protected void onSingleImageSelected(int requestCode, File file, String imagePath, Bitmap bitmap, String croppedImagepath) {
        if (bitmap != null) {
            mSelectedImagePath = imagePath;
            // Clears any earlier library choice so that the request no longer names a default
            // image the user has replaced.
            PhotoName = "";
            mVHolder.mMainIV.setImageBitmap(bitmap);
        }
    }

    public void initViews() {
        mVHolder = new VHolder();
        sessionValues = new SessionValues(this);

        // The retry button on the no-connection layout calls getClassGrade again.
        mVHolder.mEmptyLayout.setEmptyButtonListner(new OnEmptyViewButtonClick() {
            @Override
            public void onClick() {
                getClassGrade();
            }
        });

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.points_et) {
            String[] pointsString;
            // The comparison ignores case, so "Negative" also gets the minus list. Every other
            // value, "positive" included, gets 0 to 5.
            if (mType.equalsIgnoreCase("negative")) {   //if type is negative then show only negaive(-) points
                pointsString = new String[]{"0", "-1", "-2", "-3", "-4", "-5"};
            } else {
                pointsString = new String[]{"0", "1", "2", "3", "4", "5"};
            }
            // The chosen entry's text goes straight into the points field. For example, picking
            // position 2 in negative mode sets "-2".
            DialogUtil.showListSelection(this, 0, new OnItemClickAdapter() {
                @Override
                public void click(int pos, Object object, int type) {
                    mVHolder.mPointsET.setText(object.toString());
                }
            }, pointsString);

        } else if (id == R.id.main_iv) {
            DialogUtil.showListSelection(this, R.string.select_feedback_icon, new OnItemClickAdapter() {
                @Override
                public void click(int pos, Object object, int type) {
                    // pos follows the order of the three labels passed below: 0 is the defaults
                    // library, 1 the camera with cropper and 2 the gallery with cropper.
                    switch (pos) {
                        case 0:
                            Intent intent = DefaultImagesLibraryActivity.getIntent(CreateNewFeedbackActivity.this, DefaultImagesLibraryActivity.TYPE_Feedback);
                            // Request code 10 is the one onActivityResult checks before reading
                            // "imageModel".
                            startActivityForResult(intent, 10);

                            break;
                        case 1:
                            PickMedia(MediaPicker.CameraWithCropper);
                            break;
                        case 2:
                            PickMedia(MediaPicker.GelleryWithCropper);
                            break;
                    }
                }
            }, getResources().getString(R.string.select_from_defaults),
                    getResources().getString(R.string.click_from_camera),
                    getResources().getString(R.string.upload_from_gallery));
        }
    }

    public void setAppBar() {
        Toolbar mToolbarDefault = findViewById(R.id.toolbar_default);
        setSupportActionBar(mToolbarDefault);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.create_new_feedback));
        mToolbarDefault.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create_message, menu);
        return true;
    }


    public static Intent getIntent(Context context, String type, String classId) {
        Intent intent = new Intent(context, CreateNewFeedbackActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("classId", classId);
        return intent;
    }

    /**
     * checkValidation fills these: mClass holds the trimmed points text and mClassName the trimmed
     * feedback name.
     */
    String mClass;
    String mClassName;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The event is consumed even when validation fails, so the error stays on the form and
        // nothing is sent.
        if (id == R.id.action_done) {
            if (checkValidation()) {
                CallWebsericeAPI();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fields are checked in order and only the first failure gets an error. For example, a name
     * "Ab" (length 2 < 4) fails at once and the points field is not checked; a name "Math" with no
     * points fails on points.
     */
    public boolean checkValidation() {
        mClassName = mVHolder.mNameET.getText().toString().trim();
        mClass = mVHolder.mPointsET.getText().toString().trim();

        // Reset errors.
        mVHolder.mPointsTIL.setError(null);
        // Both errors are cleared first so a message from an earlier attempt does not stay after
        // its field is fixed.
        mVHolder.mNameTIL.setError(null);

        if (mClassName.length() < 4) {
            mVHolder.mNameTIL.setError(getString(R.string.valid_name));
            return false;
        } else if (mClass.equals("")) {
            mVHolder.mPointsTIL.setError(getString(R.string.select_point));
            return false;
        }
        return true;
    }


    private BaseRequest baseRequest;

    public void CallWebsericeAPI() {
        // A new request is built on each done press, and its listener is attached before
        // callAPIPost is called.
        baseRequest = new BaseRequest<>(CreateNewFeedbackActivity.this, null, BaseRequest.ServerUrlFor.Messenger, null);
        // Hides the no-connection layout left over from a previous network failure before
        // retrying.
        mVHolder.mEmptyLayout.showEmptyLayout(false);

        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int serviceId, String message, Object data) {
                // Tells the caller a feedback was created, then closes this screen.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int serviceId, String status, String message) {
                // Shows the request's serverMessage field rather than the message argument passed
                // to this callback.
                DialogUtil.showDefault(CreateNewFeedbackActivity.this, baseRequest.serverMessage, 0);
            }

            @Override
            public void onNetworkFailure(int serviceId, String message) {
                // Shows the no-connection layout; its retry button is wired in initViews.
                mVHolder.mEmptyLayout.showEmptyLayout(true);


            }
        });

        // Name and points are read from the fields again here without the trim that
        // checkValidation applied. The language comes from the app's current setting.
        JsonObject jsonObject = Functions.getInstance().getJsonObject(
                "PhotoName", PhotoName,
                "sessionKey", sessionValues.getMessengerToken(),
                "ClassID", mClassId,
                "FeedbackPoint", mVHolder.mPointsET.getText().toString(),
                "FeedbackName", mVHolder.mNameET.getText().toString(),
                "FeedbackType", mType,
                "language", Functions.getInstance().appLanguage(CreateNewFeedbackActivity.this));

        // The service id 1 is what the listener callbacks receive as serviceId.
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_add_new_feedback));
    }

    public void getClassGrade() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the library (code 10) that carries data is handled here.
        // Every result is still passed on to super, so the media picker's own results reach it.
        if (requestCode == 10 && resultCode == RESULT_OK && data != null) {

            DefaultImageModel defaultImageModel = data.getParcelableExtra("imageModel");
            // Clears the camera or gallery path so that the default image's PhotoName is the icon
            // in use.
            mSelectedImagePath = "";
            PhotoName = defaultImageModel.PhotoName;
            ImageUtility.displayRoundSmall(this, defaultImageModel.photo, mVHolder.mMainIV, true);

        }
        super.onActivityResult(requestCode, resultCode, data);

    }

}
