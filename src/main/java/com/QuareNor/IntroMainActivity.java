/*
 * Hosts the swipeable intro and sends users who already have a session elsewhere. onCreate builds
 * VHolder, which looks up views and so must follow setContentView. It then attaches four intro
 * pages with a parallax transformer, tints the status bar and checks the stored token. A
 * storage-permission flow uses request code 123 for the runtime dialog and 565 for the app-details
 * screen, and it shows permission_ll once the user refuses for good. callAPI posts an encrypted
 * login payload and routes on the response the same way checkIsLoginAndGO does.
 */
package com.QuareNor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.BaseActivity;
import com.TelsaNor.DashBoardMainActivity;
import com.TelsaNor.SettingsTeacherActivity;
import com.Functions;
import com.Indicator.CirclePageIndicator;
import com.InterFaces.OnItemClickAdapter;
import com.Models.SessionValues;
import com.Utility.DialogUtil;
import com.Utility.UsableFunction;
import com.ralberel.R;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class IntroMainActivity extends BaseActivity {
    private VHolder mVHolder;
    public static int APP_REQUEST_CODE = 99;
    /**
     * Kept as a field so the success callback can call getDataObject on the same request object
     * that produced the response.
     */
    private BaseRequest baseRequest;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intro_main_activity);

        // initViews must run before setPager, because setPager reads the pager and indicator held
        // by mVHolder.
        initViews();
        setPager();
        statusBar();
        // Runs last. With an empty token nothing happens and the intro stays visible; otherwise
        // the user leaves this screen at once.
        checkIsLoginAndGO();

    }

    /**
     * A non-empty token with an empty user name opens SettingsTeacherActivity with isCompulsory
     * true. A non-empty token with a name opens the dashboard. Both branches call
     * finishAllActivitiess after starting the new screen.
     */
    public void checkIsLoginAndGO(){
        SessionValues values = new SessionValues(this);
        if(!TextUtils.isEmpty(values.getLoginToken()))
        {
            if(TextUtils.isEmpty(values.getUserName())) {

                Intent intent = new Intent(this, SettingsTeacherActivity.class);
                intent.putExtra("isCompulsory", true);
                // The Intent copy constructor carries over the isCompulsory extra set above.
                startActivity(new Intent(intent));
                finishAllActivitiess();
            }
            else{
                startActivity(new Intent(this,DashBoardMainActivity.class));
                finishAllActivitiess();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only code 123, the one checkStoragePermission sends, is handled. Results for any other
        // code are ignored.
        switch (requestCode){
            case 123:{
                // Empty arrays come back when the permission request is interrupted, so there is
                // nothing to index.
                if (permissions.length == 0 || grantResults.length == 0) {
                    break;
                }
                // Only permissions[0], the read permission, is examined. No rationale plus a
                // refusal means the user chose not to be asked again, so the in-layout prompt with
                // the settings button replaces another dialog.
                if(!shouldShowRequestPermissionRationale(permissions[0]) && grantResults[0] != PackageManager.PERMISSION_GRANTED){
                    mVHolder.permission_ll.setVisibility(View.VISIBLE);
                }else{
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        checkIsLoginAndGO();

                        mVHolder.permission_ll.setVisibility(View.GONE);

                    } else {
                        // Permission denied: ask again.

                        checkStoragePermission();

                        mVHolder.permission_ll.setVisibility(View.GONE);
                    }
                }

                break;
            }
        }
    }

    /**
     * If read access is already granted, this goes straight to the login check. Otherwise read and
     * write are requested with code 123, but only when SDK_INT is above 21. At 21 or below nothing
     * is requested and checkIsLoginAndGO is not reached from here.
     */
    public void checkStoragePermission(){

        if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)

                == PackageManager.PERMISSION_GRANTED){

            checkIsLoginAndGO();

        }else{

            if(Build.VERSION.SDK_INT > 21){
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        123);
            }
        }
    }

    /**
     * The field initializers call the activity's findViewById when the holder is constructed. A
     * VHolder made before setContentView would hold nulls, and the listener setup below would
     * throw a NullPointerException.
     */
    public class VHolder{

        private ViewPager mViewPager = findViewById(R.id.screen_pager);
        private CirclePageIndicator mCirclePageIndicator = findViewById(R.id.indicator);
        private LinearLayout permission_ll = findViewById(R.id.permission_ll);
        private Button setting_button_btn  = findViewById(R.id.setting_button_btn);



        public VHolder(){


            // Opens this app's system details page so the user can grant storage access by hand.
            // Returning from it reaches onActivityResult with 565, which checks the permission
            // again.
            setting_button_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    final String SCHEME = "package";
                    final int APP_PKG_SETTINGS_REQ_CODE = 565;
                    final String APP_PKG_NAME_21 = "com.android.settings.ApplicationPkgName";
                    final String APP_PKG_NAME_22 = "pkg";
                    final String APP_DETAILS_PACKAGE_NAME = "com.android.settings";
                    final String APP_DETAILS_CLASS_NAME = "com.android.settings.InstalledAppDetails";

                    int apiLevel = Build.VERSION.SDK_INT;

                    // The public details action with a package URI is used from API 9 upward; for
                    // example, SDK_INT 28 takes this branch.
                    if (apiLevel >= 9) {  //2.3 and above
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts(SCHEME, getPackageName(), null);
                        intent.setData(uri);
                    } else { //below 2.3
                        // API 8 reads the package name from the "pkg" extra, and earlier levels
                        // read it from the longer settings key.
                        final String appPkgName = (apiLevel == 8 ? APP_PKG_NAME_22
                                : APP_PKG_NAME_21);
                        // In some cases, a matching Activity may not exist
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setClassName(APP_DETAILS_PACKAGE_NAME,
                                APP_DETAILS_CLASS_NAME);
                        intent.putExtra(appPkgName, getPackageName());
                    }

                    // This request code must stay equal to the 565 checked in onActivityResult.
                    startActivityForResult(intent, APP_PKG_SETTINGS_REQ_CODE);
                }
            });
        }
    }

    public void initViews()
    {
        mVHolder = new VHolder();
    }

    public void statusBar(){
        // A status-bar color only shows when the activity draws the system-bar backgrounds and
        // translucent status is off, which is why the flags are set before the color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode and data are ignored, so any return from the settings screen re-runs the
        // permission check.
        if(requestCode == 565){
            checkStoragePermission();
        }
    }
    /**
     * Sends the login token and device details to validateAccountKit as request tag 1. On success
     * the JSON is mapped to SessionValues, persisted, and routed by user name, just like
     * checkIsLoginAndGO.
     */
    public void callAPI(String lToken){

        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int tag, String message, Object object) {
                // A null or non-JSONObject response is silently ignored, which leaves the user on
                // the intro.
                if (object != null && object instanceof JSONObject) {
                    JSONObject mJsonObject = (JSONObject) object;
                    Log.e("ralberel_logined===>", "login response received");
                    SessionValues sValues = (SessionValues) baseRequest.getDataObject(mJsonObject, SessionValues.class);
                    sValues.persist(IntroMainActivity.this);
                    // The routing decision uses the freshly mapped response object, not values
                    // re-read from storage.
                    if (TextUtils.isEmpty(sValues.getUserName())) {
                        Intent intent = new Intent(IntroMainActivity.this, SettingsTeacherActivity.class);
                        intent.putExtra("isCompulsory", true);
                        startActivity(new Intent(intent));
                        finishAllActivities();
                    } else {
                        startActivity(new Intent(IntroMainActivity.this, DashBoardMainActivity.class));
                        finishAllActivities();
                    }
                }
            }

            @Override
            public void onFailure(int i, String code, String mMessage) {
                // Failure code "510" shows a dialog whose callback relaunches this activity and
                // finishes the others. Any other code only shows the server message.
                if (code.equals("510")) {
                    DialogUtil.showDefault(IntroMainActivity.this, mMessage, 0, new OnItemClickAdapter() {
                        @Override
                        public void click(int position, Object object, int value) {
                            startActivity(new Intent(IntroMainActivity.this, IntroMainActivity.class));
                            finishAllActivitiess();
                        }
                    });
                } else {
                    DialogUtil.showDefault(IntroMainActivity.this, mMessage, 0);
                }
            }

            @Override
            public void onNetworkFailure(int i, String msg) {
                DialogUtil.showDefault(IntroMainActivity.this, msg, 0);
            }
        });
        // getJsonObject takes alternating key and value arguments. GCM_Device_ID is not declared
        // in this class and comes from an inherited member.
        JsonObject object = Functions.getInstance().getJsonObject(
                "DeviceId", GCM_Device_ID,
                "DeviceType", "ANDROID",
                "Token", lToken,
                "Medium", Functions.getInstance().getReferralMedium(this),
                "Referrer", Functions.getInstance().getReferralCode(this),
                "IpAddress", UsableFunction.getLocalIpAddress(),
                "MacAddress", Functions.getInstance().getMacAddress());
        // The plain payload is replaced by its encrypted form before posting.
        object = Functions.getEncryptedJson(object);
        baseRequest.callAPIPost(1, object, "validateAccountKit");
    }

    /**
     * Must run after initViews, since every view it touches is reached through mVHolder.
     */
    private void setPager(){

        IntroPageradapter mFragmentPagerAdapter =
                new IntroPageradapter(
                        getSupportFragmentManager(), getFragmentList());
        mVHolder.mViewPager.setAdapter(mFragmentPagerAdapter);


        // Only the view with id img_intro moves, with factor -0.8 in both directions. Example: a
        // page width of 1080 and position 0.5 give translationX = -0.5 × (1080 / -0.8) = 675.
        ParallaxPageTransformer pt = new ParallaxPageTransformer()
                .addViewToParallax(new ParallaxTransformInformation(R.id.img_intro, -0.8f,-0.8f));

        mVHolder.mCirclePageIndicator.setViewPager(mVHolder.mViewPager);
        // A first argument of true tells ViewPager to draw pages in reverse order.
        mVHolder.mViewPager.setPageTransformer(true, pt);

    }

    /**
     * Serves pages from a prebuilt list, so getItem returns the same fragment instance for a given
     * position every time, and the list order sets the page order.
     */
    public class IntroPageradapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public IntroPageradapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }


        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }
    }

    /**
     * Page 0 is the static intro, and pages 1 to 3 pass positions 0 to 2, which stay within
     * BackgroundFragment's three-entry arrays.
     */
    private List<Fragment> getFragmentList(){
        List<Fragment> fList = new ArrayList<>();
        fList.add(new FirstIntroFragment());
        fList.add(BackgroundFragment.newInstance(0));
        fList.add(BackgroundFragment.newInstance(1));
        fList.add(BackgroundFragment.newInstance(2));
        return fList;
    }

    /**
     * Shifts chosen child views of each page horizontally in proportion to how far the page sits
     * from the center during a swipe.
     */
    public class ParallaxPageTransformer implements ViewPager.PageTransformer {

        /**
         * Starts as an empty list so addViewToParallax works after the no-argument constructor.
         * The list constructor can set it to null, and a null list disables both adding and the
         * effect.
         */
        private List<ParallaxTransformInformation> mViewsToParallax = new ArrayList<ParallaxTransformInformation >();


        public ParallaxPageTransformer() {
            super();
        }


        public ParallaxPageTransformer(List<ParallaxTransformInformation> viewsToParallax) {
            super();
            this.mViewsToParallax = viewsToParallax;
        }

        public ParallaxPageTransformer addViewToParallax(ParallaxTransformInformation information) {
            if (this.mViewsToParallax != null) {
                this.mViewsToParallax.add(information);
            }

            return  this;
        }

        @Override
        public void transformPage(View view, float position) {
                int pageWidth = view.getWidth();

            // position is 0 for the centered page, -1 fully off to the left and 1 fully off to the
            // right. Pages beyond that range only get their alpha reset.
            if (position < -1 || position > 1) {
                view.setAlpha(1);
            } else if (this.mViewsToParallax != null) {
                for (ParallaxTransformInformation e : this.mViewsToParallax) {
                    // A positive position marks a page coming in from the right, so the enter
                    // factor applies; zero and negative positions use the exit factor.
                    this.applyParallaxEffect(view, position, pageWidth, e, position > 0);
                }
            } else {
                view.setAlpha(1);
            }
        }

        private void applyParallaxEffect(View view, float position, int pageWidth, ParallaxTransformInformation info, boolean isEnter) {
            // Skips entries with a zero factor or resource -1, and pages whose layout has no view
            // with that id.
            if (!info.isValid() || view.findViewById(info.resource) == null) {
                return;
            }

            if (isEnter && !info.isEnterDefault()) {
                // The division is in float because the factor is a float. A smaller absolute
                // factor gives a larger shift, and a negative factor flips the direction relative
                // to the page offset.
                view.findViewById(info.resource).setTranslationX(-position  * (pageWidth / info.parallaxEnterEffect));
            } else if (!isEnter && !info.isExitDefault()) {
                view.findViewById(info.resource).setTranslationX(-position * (pageWidth / info.parallaxExitEffect));
            }
        }
    }

    public class ParallaxTransformInformation {
        /**
         * Sentinel meaning no effect in a direction. The checks use exact float equality, so only
         * this exact value counts as the default.
         */
        public static final float PARALLAX_EFFECT_DEFAULT = -101.1986f;

        /**
         * -1 means no view was given, and isValid rejects it.
         */
        int resource = -1;
        float parallaxEnterEffect = 1;
        float parallaxExitEffect = 1;


        public ParallaxTransformInformation(int resource, float enter, float exit) {
            this.resource = resource;
            this.parallaxEnterEffect = enter;
            this.parallaxExitEffect = exit;
        }


        /**
         * Zero factors are rejected because applyParallaxEffect divides the page width by them.
         */
        public boolean isValid() {
            return
                    (!(this.parallaxEnterEffect == 0)) &&
                            (!(this.parallaxExitEffect == 0)) &&
                            (!(this.resource == -1));
        }

        public boolean isEnterDefault() {
            return (this.parallaxEnterEffect == PARALLAX_EFFECT_DEFAULT);
        }

        public boolean isExitDefault() {
            return (this.parallaxExitEffect == PARALLAX_EFFECT_DEFAULT);
        }

    }
}
