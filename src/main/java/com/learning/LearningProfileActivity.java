/*
 * Shows a learner's profile screen for one subscription and sends taps on its rows to other
 * screens, a QR scanner or the support chat. onCreate binds the views and reads the package model,
 * subscription ID and a skills-progress flag from the launching Intent, which getIntent builds. It
 * then fills the header, badges and weekly progress from them and registers the user with
 * Freshchat. Every tap goes through onViewClicked, which passes subscriptionID on to the next
 * screen. Scanning needs camera and storage permission: permssion asks for both and disables the
 * scan row until onRequestPermissionsResult turns it back on, and onActivityResult handles the
 * scan result and a close signal from the subscription screen.
 */
package com.learning;

import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.BaseActivity;
import com.Functions;
import com.QuareNor.IntroMainActivity;
import com.Models.ActivePackagesModel;
import com.Models.SessionValues;
import com.Utility.DialogUtil;
import com.Utility.ImageUtility;
import com.Utility.UsableFunction;
import com.blikoon.qrcodescanner.QrCodeActivity;
import com.ralberel.R;
import com.community.UserWallCommunityActivity;
import com.obvara.ShareActivity;
import com.freshchat.consumer.sdk.ConversationOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatNotificationConfig;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.learning.startandbuyflow.MySubscriptionActivity;
import com.learning.startandbuyflow.PrintKitActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LearningProfileActivity extends BaseActivity {

    @BindView(R.id.cross_ib)
    ImageButton crossIb;
    @BindView(R.id.wall_ll)
    LinearLayout wall_ll;
    @BindView(R.id.profile_iv)
    ImageView profileIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.sub_title_tv)
    TextView subTitleTv;
    @BindView(R.id.award_ll)
    LinearLayout awardLl;
    @BindView(R.id.day_tv)
    TextView dayTv;
    @BindView(R.id.week_tv)
    TextView weekTv;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar2;
    @BindView(R.id.scan_ll)
    LinearLayout scan_ll;
    @BindView(R.id.porgress_ll)
    LinearLayout porgress_ll;
    /**
     * Read from the launching Intent in getArgumentData and passed unchanged to the screens opened
     * from here and to the chat user properties.
     */
    private String subscriptionID;
    /**
     * Null when the Intent carries no model; initViews then skips the name, package, day, week,
     * badges, picture and progress bar.
     */
    private ActivePackagesModel activePackagesModel;
    /**
     * Skills-progress flag from the Intent; initViews compares it with 0 and 1 to hide or show
     * porgress_ll.
     */
    private String mSkilsProgress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_profile);
        // Binding must come before initViews, which writes to the bound view fields, and
        // getArgumentData must come before it too, since initViews reads the fields that call
        // sets.
        ButterKnife.bind(this);
        getArgumentData();
        initViews();
        initShareChat();
    }

    /**
     * Builds the Intent that getArgumentData reads, so the three extra keys here and there must
     * stay identical; the model travels as a Serializable extra.
     */
    public static Intent getIntent(Context context, ActivePackagesModel activePackagesModel, String subscriptionID,String mSkilsProgress) {
        Intent intent = new Intent(context, LearningProfileActivity.class);
        intent.putExtra("activePackagesModel", activePackagesModel);
        intent.putExtra("subscriptionID", subscriptionID);
        intent.putExtra("mSkilsProgress", mSkilsProgress);
        return intent;
    }

    private void getArgumentData() {
        subscriptionID = getIntent().getStringExtra("subscriptionID");
        mSkilsProgress = getIntent().getStringExtra("mSkilsProgress");
        activePackagesModel = (ActivePackagesModel) getIntent().getSerializableExtra("activePackagesModel");
    }

    private void initViews() {
        if (activePackagesModel != null) {
            nameTv.setText(activePackagesModel.getChildName());
            subTitleTv.setText(activePackagesModel.getPackageName());
            // Builds the localized day line, for example day 3 gives the day word, 3, the word for
            // of, and 7; 7 is the fixed week length also used for the progress bar below.
            dayTv.setText(getString(R.string.day) + " " + activePackagesModel.getDay() + " " + getString(R.string.of) + " 7");
            weekTv.setText(getString(R.string.week) + " " + activePackagesModel.getWeek());
            setAwards(activePackagesModel.getAwards(), awardLl);
            // The share of the week is computed in double so the division does not truncate: day 3
            // gives 3 / 7 ≈ 0.4286, and times 100 cast to int gives 42 on the progress bar.
            double d1 = activePackagesModel.getDay();
            double d2 = 7;
            double per = d1 / d2;
            ImageUtility.displayRoundMedium(this, activePackagesModel.getChildPic(), profileIv, false, getResources().getDimensionPixelSize(R.dimen.shadow_10_dp));
            progressBar2.setProgress((int) (per * 100));
        }


        //show or hide community wall
        String communityToken = new SessionValues(this).getCommunityToken();
        // The community wall row is shown only when the session holds a non-empty community token,
        // so without one the wall screen cannot be opened from here.
        if (TextUtils.isEmpty(communityToken)) {
            wall_ll.setVisibility(View.GONE);
        } else {
            wall_ll.setVisibility(View.VISIBLE);
        }
        // Any value other than 0 or 1, compared case-insensitively, leaves porgress_ll at the
        // visibility set in the layout.
        if (mSkilsProgress.equalsIgnoreCase("0")) {
            porgress_ll.setVisibility(View.GONE);
        } else if (mSkilsProgress.equalsIgnoreCase("1")) {
            porgress_ll.setVisibility(View.VISIBLE);

        }



    }

    /**
     * method to set Badges to Layout
     */
    private void setAwards(String[] badges, LinearLayout awards_id) {
        // Clearing first keeps badges from piling up if this runs again on the same layout.
        awards_id.removeAllViews();

        // Inflates one badge view per array entry, in order, and passes the entry to the image
        // loader to show as a circle; an empty array leaves the layout empty.
        for (int i = 0; i < badges.length; i++) {
            View view = getLayoutInflater().inflate(R.layout.item_badges_view, null);

            ImageView badges_id = view.findViewById(R.id.badge_iv);


            ImageUtility.GlideImageShowCircle(LearningProfileActivity.this, badges_id, badges[i], false);

            awards_id.addView(view);

        }
    }

    @Override
    public void onBackPressed() {
        // Closes with a slide-out-up exit animation instead of the default one; the close button
        // calls this too, so both ways out look the same.
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_up);
    }


    /**
     * One handler serves every listed row; the permission flow also reattaches it to scan_ll by
     * method reference after turning the row off.
     */
    @OnClick({R.id.cross_ib, R.id.wall_ll, R.id.contact_us_ll, R.id.bookmarks_ll, R.id.ar_ll, R.id.share_ll, R.id.subscription_ll, R.id.achivements_ll, R.id.kit_ll, R.id.scan_ll,R.id.porgress_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.achivements_ll:
                // Award points are read from activePackagesModel at tap time and passed along with
                // the subscription ID.
                startActivity(AchivementsTabActivity.getIntent(this, subscriptionID, activePackagesModel.getAwardPoints()));
                break;
            case R.id.kit_ll:
                startActivity(PrintKitActivity.getIntent(this, subscriptionID));
                break;
            case R.id.bookmarks_ll:
                startActivity(BookmarsTabActivity.getIntent(this, subscriptionID));
                break;
            case R.id.ar_ll:
                // Opens the AR page with the subscription ID appended as the query string, then
                // also copies the ID to the clipboard.
                String url = "www.learning-app.example/ar?" + subscriptionID;
                Functions.getInstance().openLink(url ,this);

                UsableFunction.setClipboard(this, subscriptionID);

                break;

            case R.id.share_ll:
                startActivity(new Intent(this, ShareActivity.class));
                break;
            case R.id.cross_ib:
                onBackPressed();
                break;
            case R.id.wall_ll:
                startActivity(UserWallCommunityActivity.getIntent(this, activePackagesModel.getChildName(), subscriptionID));
                break;
            case R.id.subscription_ll:

                // Request code 123 lets onActivityResult recognise this screen's answer; a result
                // of 917 from it closes this activity as well.
                startActivityForResult(MySubscriptionActivity.getIntent(this, subscriptionID), 123);

                break;
            case R.id.contact_us_ll:
                // Tags the chat user with city, a fixed department and the subscription, then
                // opens only conversations tagged learning; it relies on initShareChat having set
                // up Freshchat in onCreate.
                Map<String, String> userDataMap = new HashMap<String, String>();
                userDataMap.put("city", new SessionValues(LearningProfileActivity.this).getUserCity());
                userDataMap.put("Department", "Learning");
                userDataMap.put("SubscriptionID", subscriptionID);
                Freshchat.getInstance(LearningProfileActivity.this).setUserProperties(userDataMap);
                List<String> tags = new ArrayList<String>();
                tags.add("learning");
                Freshchat.showConversations(LearningProfileActivity.this, new ConversationOptions().filterByTags(tags, "learning"));
                break;

            case R.id.scan_ll:
                // checkSelfPermission returns PERMISSION_GRANTED, which is 0, so both helpers
                // returning 0 means both permissions are held and the scanner opens at once with
                // request code 101.
                if ((isCameraOn() == 0) && (isReadWriteOn() == 0)) {
                    Intent i2 = new Intent(this, QrCodeActivity.class);
                    startActivityForResult(i2, 101);
                } else {
                    permssion();
                }
                break;
            case R.id.porgress_ll:
                startActivity(new Intent(this, SkillsProgressActivity.class).putExtra("sub_id",subscriptionID));

        }
    }
    /**
     * Returns the raw checkSelfPermission result for the camera rather than a boolean; the caller
     * compares it with 0.
     */
    public int isCameraOn() {
        String per = Manifest.permission.CAMERA;
        int permissionCheck = ContextCompat.checkSelfPermission(this, per);
        return permissionCheck;
    }

    /**
     * Same raw result as isCameraOn, but for reading external storage.
     */
    public int isReadWriteOn() {
        String per = Manifest.permission.READ_EXTERNAL_STORAGE;
        int permissionCheck = ContextCompat.checkSelfPermission(this, per);
        return permissionCheck;
    }

    /**
     * Asks for camera and storage together under request code 274.
     */
    private void permssion() {
        String arr[] = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        requestPermissions(arr, 274);
        // The scan row is turned off and its listener removed while the system dialog is up, so
        // more taps cannot fire more requests; onRequestPermissionsResult restores the row in both
        // of its branches.
        scan_ll.setEnabled(false);
        scan_ll.setClickable(false );
        scan_ll.setOnClickListener(null);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 274) {

            // After a denial, a false rationale flag means the user chose not to be asked again,
            // so the system will not show the prompt for that permission any more.
            boolean showCameraRationale = permissions.length > 1 && shouldShowRequestPermissionRationale(permissions[0]);
            boolean showReadRationale = permissions.length > 1 && shouldShowRequestPermissionRationale(permissions[1]);
            // Both denied with neither rationale means neither permission can be requested again
            // from here, so the toast points the user to the app settings.
            if (grantResults.length > 1 && !showCameraRationale && (grantResults[0] != PackageManager.PERMISSION_GRANTED) && !showReadRationale && (grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(this, "Please go to app setting and set on Camera permission On", Toast.LENGTH_LONG).show();
            }
            // The scanner opens only when both permissions are granted; either branch turns the
            // scan row back on and reattaches onViewClicked, undoing permssion.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                scan_ll.setEnabled(true);
                scan_ll.setClickable(true);
                scan_ll.setOnClickListener(this::onViewClicked);
                Intent i2 = new Intent(this, QrCodeActivity.class);
                startActivityForResult(i2, 101);
            } else {
                scan_ll.setEnabled(true);
                scan_ll.setClickable(true);
                scan_ll.setOnClickListener(this::onViewClicked);
                Log.e("test====>", "Deny");
            }


        }
    }

    /**
     * Sets up Freshchat on every onCreate, then fills the chat user from the session with name,
     * email and phone with country code before identifying them.
     */
    private void initShareChat() {

        SessionValues sessionValues = new SessionValues(this);

        FreshchatConfig freshchatConfig = new FreshchatConfig("YOUR_FRESHCHAT_APP_ID", "YOUR_FRESHCHAT_APP_KEY");
        freshchatConfig.setCameraCaptureEnabled(true);
        freshchatConfig.setGallerySelectionEnabled(true);
        Freshchat.getInstance(this).init(freshchatConfig);

        //set the user details
        FreshchatUser user = Freshchat.getInstance(this).getUser();
        user.setFirstName(sessionValues.getUserName());

        //optional method to add other details of a user
        String userEmail = sessionValues.getUserEmail();
        String userContact = sessionValues.getUserPhone();
        String userCountryCode = sessionValues.getUserCountryCode();

        user.setEmail(userEmail);
        user.setPhone(userCountryCode, userContact);
        Freshchat.getInstance(this).setUser(user);

        //Get and set restore id
        String restoreId = Freshchat.getInstance(this).getUser().getRestoreId();

        // The external ID joins country code and phone with a hyphen, for example 1 and 5550100
        // give 1-5550100; the restore ID read back from the SDK is passed with it so an earlier
        // conversation can be restored.
        Freshchat.getInstance(this).identifyUser(userCountryCode + "-" + userContact, restoreId);

        //Get and set push registration token
        String token = getSharedPreferences("SessionPref", 0).getString("regId", "");
        Freshchat.getInstance(this).setPushRegistrationToken(token);


        FreshchatNotificationConfig freshchatNotificationConfig =
                new FreshchatNotificationConfig()
                        .setNotificationSoundEnabled(true)               //true for playing a sound for notification, false otherwise
                        .setSmallIcon(R.mipmap.ic_launcher)        //your app icon, will be shown as small icon for notification
                        .setLargeIcon(R.mipmap.ic_launcher)    //optional, pass this if you want to show a different icon in the notification
                        .launchActivityOnFinish(IntroMainActivity.class.getName())   //optional, when you want to open the a particular activity, given the activity is already added to your manifest
                        .setPriority(Notification.PRIORITY_HIGH);
        Freshchat.getInstance(this).setNotificationConfig(freshchatNotificationConfig);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 917 from the subscription screen is passed up with the same code and this screen
        // closes, so the signal reaches whatever opened this one.
        if (requestCode == 123 && resultCode == 917) {
            setResult(917);
            finish();
        }

        // Request code 101 is the QR scanner; a cancelled scan or missing data does nothing.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK){
                if (data != null){
                    final String result = data.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult");
                     // The phone vibrates straight away, and the check below runs 300 ms later on
                     // the main thread.
                     vibrateMobile();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // An empty result or one without the expected short-link prefix gets a
                            // default dialog; otherwise the link's last path segment goes to the
                            // worksheet dialog.
                            if (TextUtils.isEmpty(result) || !result.startsWith("http://short.example/qr/")){
                                DialogUtil.showDefault(LearningProfileActivity.this, getString(R.string.nice_try), 0);
                            }else {
                                // String.split drops trailing empty strings, so a link ending in
                                // /abc and one ending in /abc/ both pass abc along with
                                // subscriptionID.
                                final WorkSheetDialogFragment workSheetDialogFragment = WorkSheetDialogFragment.newInstance(result.split("/")[result.split("/").length -1],subscriptionID);
                                workSheetDialogFragment.show(getSupportFragmentManager(), "SSSS");
                            }


                        }
                    }, 300);


                }
            }
        }

    }

    private void vibrateMobile() {

        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
// Vibrate for 500 milliseconds
        long[] pattern = {0, 500};
        // Pattern means wait 0 ms, then vibrate; repeat index -1 plays it once instead of looping.
        v.vibrate(pattern, -1);


    }
}
