/*
 * Shows one class session of a subscription: initViews reads sub_id, session_id and package_name
 * from the launching intent, fetchSessionDetails loads the session from the learning server, and
 * contentView fills the screen 800 ms after the response arrives. The header comes first, then the
 * duration, four content sections and the numbered steps, all appended to dataLl. One family of
 * getInflatedView_* builders serves both kinds of content: with isForSteps false a tap opens the
 * media, link, image or download; with isForSteps true every tap goes to openStepsPage with the
 * step's index. The bottom button shows a waiting text for an upcoming session and becomes a join
 * action once the start time has passed on the same day. Click handlers, the permission callback
 * and onActivityResult read fields set earlier (backgroundColor, ActivityRestriction,
 * ActivitySteps, download_url), and onDestroy cancels the delayed render before unbinding the
 * views.
 */
package com.learning;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.BaseActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.ActivityStepsModel;
import com.Models.FeedsDataModel;
import com.Models.FeedsDataModelElementDataOptions;
import com.Models.PackageModel;
import com.Models.SessionValues;
import com.Models.batchdetails.sessiondetailsmodel.SessionDetailsModel;
import com.UI.InAppBrowserActivity;
import com.UI.SingleImageViewActivity;
import com.UI.VideoViewTest;
import com.UI.YoutubePlayerActivity;
import com.Utility.DialogUtil;
import com.Utility.ImageUtility;
import com.Utility.InteractiveScrollView;
import com.Utility.SmartContentView;
import com.cyvilio.RegisterLearningActivity;
import com.ralberel.R;
import com.ralberel.SpashActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.learning.activites.ActivitiesDetailActivity;
import com.learning.activites.ActivitiesStartDetailActivity;
import com.learning.startandbuyflow.SelectAndAddChildActivity;
import com.learning.startandbuyflow.SelectPackageActivity;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import me.panpf.sketch.SketchImageView;
import me.panpf.sketch.util.Stopwatch;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * setAppBar, statusBarDarkColor and finishAllActivities are inherited, since they are not declared
 * in this class.
 */
public class SessionDetailsActivity extends BaseActivity {
    /**
     * Every section header, content block and step view is appended here, in the order contentView
     * asks for them; views are only added, never replaced.
     */
    @BindView(R.id.data_ll)
    LinearLayout dataLl;
    @BindView(R.id.media_iv)
    ImageView media_iv;
    /**
     * Receives the session name in contentView, the same text that title_tv gets.
     */
    @BindView(R.id.title_tv1)
    TextView titleTv;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.subtitle_tv)
    TextView subtitle_tv;
    /**
     * Header image, loaded through Glide with loading_pb as its progress indicator.
     */
    @BindView(R.id.top_iv)
    ImageView topIv;

    @BindView(R.id.label_tv)
    TextView label_tv;
    /**
     * Shared by the header image and the recorded-video thumbnail, so both loads drive the same
     * progress bar.
     */
    @BindView(R.id.loading_pb)
    ProgressBar loading_pb;
    @BindView(R.id.bookmark_iv)
    ImageView bookmark_iv;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    /**
     * Holds startBtn. fetchSessionDetails hides it, contentView shows or hides it according to the
     * session flag, and showHideView slides it vertically.
     */
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.txt_batch_name)
    TextView txt_batch_name;
    @BindView(R.id.txt_date_andtime)
    TextView txt_date_andtime;
    /**
     * Its text and click action are decided in contentView from the session flag and the start
     * time.
     */
    @BindView(R.id.start_btn1)
    Button startBtn;
    @BindView(R.id.bookmark_tv)
    TextView bookmarkTv;
    @BindView(R.id.line_v_view)
    View line_v_view;
    @BindView(R.id.discuss_tv)
    TextView discussTv;
    @BindView(R.id.video_link)
    LinearLayout video_link;
    /**
     * Shown only when the session has a recorded video; video_link inside it is the tap target
     * that opens the player.
     */
    @BindView(R.id.lay_video)
    LinearLayout lay_video;
    /**
     * Visible while the session request is running; contentView hides it once all content views
     * have been built.
     */
    @BindView(R.id.ly_loader)
    LinearLayout ly_loader;
    @BindView(R.id.main_rl)
    RelativeLayout mainRl;
    @BindView(R.id.new_tag_rl)
    RelativeLayout new_tag_rl;
    @BindView(R.id.main_nested_sw)
    InteractiveScrollView mainNestedSw;
    @BindView(R.id.top_giv)
    SketchImageView top_giv;
    @BindView(R.id.cord_layour)
    CoordinatorLayout cord_layour;


    /**
     * Must be a string that Color.parseColor accepts, because the app bar, status bar, section
     * headers, dividers, quotes, step counters and the duration icon all parse it. contentView
     * replaces it with the session's colour before it builds any content view, so every block gets
     * the session colour.
     */
    String backgroundColor = "#FF1976D2";
    Context mContext;
    TextView down_btn;


    /**
     * Started under the key "TIME" in onCreate.
     */
    Stopwatch timer;
    Unbinder unbinder;

    /**
     * Main-thread handler that runs the delayed render posted in contentView; onDestroy clears it.
     */
    Handler mHandler;
    /**
     * Each API method stores a new request here, and the success callbacks call getDataObject on
     * this field, so they use whichever request is stored when the callback runs.
     */
    private BaseRequest baseRequest;
    private DateFormat dateFormat;
    private DateFormat timeFormat;
    LinearLayout.LayoutParams topMarginParams;
    /**
     * Path segment in the bookmark URL and the download call, and passed on to the steps, activity
     * and library detail screens.
     */
    private String subscriptionID;
    private String ActivityID;
    /**
     * Starts false. When true, back opens the splash screen and finishes all activities instead of
     * just finishing this one.
     */
    private  boolean backToSplshScreen = false;



    /**
     * Remembers the URL of the download tapped last, so onRequestPermissionsResult can start it
     * after the user grants storage access. An empty value means there is nothing to resume.
     */
    String download_url = "";
    /**
     * Step index of the last download block built inside a step; starts at -1 before any is seen.
     */
    int pos =-1;
    FeedsDataModel mFeedmodel;
    /**
     * Overwritten by every getInflatedView_download call, so it holds the flag of the download
     * view built most recently.
     */
    boolean isForSteps = false;

    private String jsonDataInString;


    /**
     * The order matters: the layout must be set before binding, the views must be bound and the
     * handler created before initViews, and initViews starts the fetch whose result is drawn
     * through mHandler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session_details);
        // ButterKnife looks the @BindView ids up in the layout just inflated, so this must follow
        // setContentView. The unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        setAppBar("", true);
        mContext = this;
        mHandler = new Handler();
        timer = new Stopwatch();
        timer.start("TIME");
        // One shared params object (full width, content height, top margin from margin_small_10)
        // is passed to many addView calls, so every block added with it gets the same spacing.
        topMarginParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topMarginParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.margin_small_10), 0, 0);
        // Marks when the screen was created; openStepsPage passes it to the steps page.
        startTime = System.currentTimeMillis();

        initViews();


    }

    long startTime ;
    /**
     * Replaced by the session's steps in contentView, then passed to the steps page by
     * openStepsPage.
     */
    ArrayList<ActivityStepsModel> ActivitySteps;
    /**
     * Compared case-insensitively against "0", "1", "PAID" and "OPEN". While it keeps this empty
     * initial value, openStepsPage matches none of the locked values and opens the steps page
     * directly.
     */
    private String ActivityRestriction = "";
    private String ActivityCompleted = "";
    private String ActivityBookmarked = "";

    /**
     * Sends GET {api_updrade_to_pro}/{subscriptionId} with the shared header map. On a JSONObject
     * reply it opens package selection with that reply's child_id and package, using request code
     * 120. Failures of either kind only show a dialog, and a reply that is not a JSONObject is
     * ignored.
     */
    public void call_API_upgradeToPro(String subscriptionId){
        baseRequest = new BaseRequest<>(this, null, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String message, Object data) {

                if (data != null) {
                    if (data instanceof JSONObject) {
                        JSONObject mainObject= (JSONObject) data;
                        // optJSONObject yields null when "package" is missing or not an object,
                        // and that null is what reaches getDataObject.
                        PackageModel packageModel = (PackageModel) baseRequest.getDataObject(mainObject.optJSONObject("package"), PackageModel.class);

                        startActivityForResult(SelectPackageActivity.getIntent(SessionDetailsActivity.this,mainObject.optString("child_id"),packageModel),120);

                    }
                }
            }

            @Override
            public void onFailure(int requestCode, String errorCode, String message) {
                DialogUtil.showDefault(SessionDetailsActivity.this, message, 0);
            }

            @Override
            public void onNetworkFailure(int requestCode, String message) {
                DialogUtil.showDefault(SessionDetailsActivity.this, message, 0);
            }
        });

        final HashMap headerObject = Functions.getInstance().getHashmapObject();
        // The request code 1 comes back to the callbacks, which do not branch on it.
        baseRequest.callAPIGET(1, headerObject, getString(R.string.api_updrade_to_pro) + "/" + subscriptionId);
    }




    /**
     * Gate in front of the steps page. order is the zero-based step index: setDataForSteps passes
     * the step's order minus one, so order "3" arrives as 2. The restriction values "PAID", "1"
     * and "OPEN" show the locked dialog, and any other value, including "0" and the empty default,
     * opens the steps page.
     */
    public void openStepsPage(int order) {

        if (ActivityRestriction.equalsIgnoreCase("PAID") || ActivityRestriction.equalsIgnoreCase("1") || ActivityRestriction.equalsIgnoreCase("OPEN")) {
            // The dialog callback ignores position, itemObject and whatClick, so any click
            // reported by the dialog runs the branch for the current restriction.
            DialogUtil.showActivityLockedDialog(this, ActivityRestriction, new OnItemClickAdapter() {
                @Override
                public void click(int position, Object itemObject, int whatClick) {
                    if (ActivityRestriction.equalsIgnoreCase("PAID")) {

                        // "PAID" asks the server for an upgrade package, and call_API_upgradeToPro
                        // then opens package selection.
                        call_API_upgradeToPro(subscriptionID);

                    } else if (ActivityRestriction.equalsIgnoreCase("1")) {

                        // "1" ends this screen with result code 858 for the caller to act on.
                        setResult(858);
                        finish();
                    } else if (ActivityRestriction.equalsIgnoreCase("OPEN")) {
                        SessionValues sessionValues = new SessionValues(SessionDetailsActivity.this);
                        // "OPEN": a user whose learning flag is "1" goes to child selection (566).
                        // Anyone else registers first (844), and onActivityResult then chains from
                        // 844 into child selection.
                        if (sessionValues.getIsLearning().equalsIgnoreCase("1")) {

                            startActivityForResult(new Intent(SessionDetailsActivity.this, SelectAndAddChildActivity.class),566);

                        } else {
                            startActivityForResult(new Intent(SessionDetailsActivity.this, RegisterLearningActivity.class),844);

                        }
                    }
                }
            });
        } else {
            // Request code 225 brings ActivityCompleted back through onActivityResult. The values
            // passed include the current backgroundColor, ActivityCompleted and startTime.
            startActivityForResult(ActivitiesStartDetailActivity.getIntent(this,ActivitySteps,backgroundColor,subscriptionID,ActivityID,order,ActivityCompleted,startTime),225);
            // Must follow startActivityForResult so the slide-up animation applies to that
            // transition.
            overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
        }
    }


    /**
     * The pattern {0, 100} means no delay, then 100 ms of vibration. Repeat index -1 plays it
     * once. The platform requires the VIBRATE permission for this call.
     */
    private void vibrateMobile() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(new long[]{0, 100}, -1);
    }


    /**
     * The vertical offset is the bar's height times slideOffset, truncated to int. With a 120 px
     * bar, 0.5 gives 60 px down, 1 moves it down by its full height, and 0 puts it back.
     * runOnUiThread makes the method callable from any thread.
     */
    public void showHideView(float slideOffset) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int translation = (int) (bottomLl.getHeight() * slideOffset);
                System.out.println("VALUES : " + slideOffset + " - " + translation + " - " + bottomLl.getHeight());
                bottomLl.animate().translationY(translation).start();
            }
        });
    }


    /**
     * Asks for read and then write storage under request code 274. onRequestPermissionsResult
     * relies on this order, reading index 0 as read and index 1 as write.
     */
    private void permssion() {

        requestPermissions(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE

        }, 274);

    }


    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for reading external storage;
     * the download tap needs both this and isWirteStorage to be granted.
     */
    public int isReadStorage() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);

    }

    public int isWirteStorage() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    /**
     * Handles only request code 274. It shows a settings hint when both permissions were refused
     * and the system will not ask again, and it resumes the pending download when both were
     * granted. The try/catch also covers indexing into empty result arrays.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 274) {
            try {
                // The rationale check uses the write permission at index 1. After a refusal, false
                // means the user chose not to be asked again, which is when only the settings
                // screen can grant access.
                boolean showRationale = shouldShowRequestPermissionRationale(permissions[1]);
                if (!showRationale
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED
                        && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Please go to app setting and set on Wirte and Read permission On",
                            Toast.LENGTH_LONG).show();
                }

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED

                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // Resumes the download remembered in download_url. An empty value from a
                    // screen where no download was tapped starts nothing.
                    if (download_url != null && download_url.length() != 0) {
                        Functions.getInstance().downloadData(mContext, Uri.parse(download_url), "", subscriptionID);

                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }



    /**
     * Fills the title, id, steps, restriction, completion and bookmark state from an activity JSON
     * object. Name and id are replaced only when present and non-empty, so missing keys keep the
     * earlier values, while the three optString fields become "" when absent.
     */
    public void setDataInActivityDetail(JSONObject data) {
        if (!TextUtils.isEmpty(data.optString("ActivityName"))) {
            titleTv.setText(data.optString("ActivityName"));
        }

        if (!TextUtils.isEmpty(data.optString("ActivityId"))) {
            ActivityID = data.optString("ActivityId");
        }
        // getDataList returns an empty list for a missing array, so ActivitySteps is never null
        // after this line.
        ActivitySteps = getDataList(data.optJSONArray("ActivitySteps"));


        ActivityRestriction = data.optString("ActivityRestriction");
        ActivityCompleted = data.optString("ActivityCompleted");
         ActivityBookmarked = data.optString("ActivityBookmarked");


        // "0" keeps this read label. "1", "PAID" and "OPEN" swap in the locked, paid and study
        // labels. Any other value, including "", hides the bar.
        startBtn.setText(getString(R.string.read));
        if (ActivityRestriction.equalsIgnoreCase("0")) {
            bottomLl.setVisibility(View.VISIBLE);
        } else if (ActivityRestriction.equalsIgnoreCase("1")) {
            bottomLl.setVisibility(View.VISIBLE);
            startBtn.setText(getString(R.string.study_item_LOCKED));
        } else if (ActivityRestriction.equalsIgnoreCase("PAID")) {
            bottomLl.setVisibility(View.VISIBLE);
            startBtn.setText(getString(R.string.paid_study_item));
        } else if (ActivityRestriction.equalsIgnoreCase("OPEN")) {
            bottomLl.setVisibility(View.VISIBLE);
            startBtn.setText(getString(R.string.study));
        } else {
            bottomLl.setVisibility(View.GONE);
        }

        // Only "1", compared without case, counts as bookmarked: the icon is tinted red_circle,
        // while any other value tints it white.
        if (!TextUtils.isEmpty(ActivityBookmarked) && ActivityBookmarked.equalsIgnoreCase("1")) {
            bookmark_iv.setColorFilter(ContextCompat.getColor(this, R.color.red_circle),  android.graphics.PorterDuff.Mode.SRC_IN);
            bookmarkTv.setText(getString(R.string.bookmarked));
        } else {
            bookmark_iv.setColorFilter(ContextCompat.getColor(this, R.color.white),  android.graphics.PorterDuff.Mode.SRC_IN);
            bookmarkTv.setText(getString(R.string.bookmark));
        }

    }

    /**
     * Sends GET {api_bookmark_activity}/{subscriptionID}/{ActivityID}. The icon and label are then
     * set from the reply's "Bookmarked" value rather than flipped locally, using the same "1" rule
     * as setDataInActivityDetail.
     */
    public void call_API_bookmark() {
        baseRequest = new BaseRequest<>(this, null, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String message, Object data) {

                if (data != null) {
                    if (data instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) data;
                        String Bookmarked = jsonObject.optString("Bookmarked");

                        if (Bookmarked.equalsIgnoreCase("1")) {
                            bookmark_iv.setColorFilter(ContextCompat.getColor(SessionDetailsActivity.this, R.color.red_circle),  android.graphics.PorterDuff.Mode.SRC_IN);
                            bookmarkTv.setText(getString(R.string.bookmarked));
                        } else {
                            bookmark_iv.setColorFilter(ContextCompat.getColor(SessionDetailsActivity.this, R.color.white),  android.graphics.PorterDuff.Mode.SRC_IN);
                            bookmarkTv.setText(getString(R.string.bookmark));
                        }
                    }
                }
            }

            @Override
            public void onFailure(int requestCode, String errorCode, String message) {
                DialogUtil.showDefault(SessionDetailsActivity.this, message, 0);
            }

            @Override
            public void onNetworkFailure(int requestCode, String message) {
                DialogUtil.showDefault(SessionDetailsActivity.this, message, 0);
            }
        });

        final HashMap headerObject = Functions.getInstance().getHashmapObject();
        baseRequest.callAPIGET(1, headerObject, getString(R.string.api_bookmark_activity) + "/" + subscriptionID + "/" + ActivityID);
    }

    /**
     * Each request code is checked on its own. 225 updates ActivityCompleted for the next
     * openStepsPage call. 844 with RESULT_OK sends a UI update broadcast and moves on to child
     * selection. 566 with result 917 closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 225 && resultCode == Activity.RESULT_OK && data != null) {

            // getStringExtra returns null when the extra is absent, and that null replaces the
            // previous value.
            ActivityCompleted = data.getStringExtra("ActivityCompleted");

        }

        if (requestCode == 844 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            // Broadcast with action "com.update.ui.update" and no extras, sent before child
            // selection opens.
            intent.setAction("com.update.ui.update");
            sendBroadcast(intent);

            startActivityForResult(new Intent(this, SelectAndAddChildActivity.class),566);

        }


        if (requestCode == 566 && resultCode == 917) {
            finish();
        }



    }




    /**
     * Converts each JSON object in the array into an ActivityStepsModel with Gson, keeping the
     * array order. A null array gives an empty list instead of null.
     */
    public ArrayList<ActivityStepsModel> getDataList(JSONArray jsonArray) {
        ArrayList<ActivityStepsModel> list = new ArrayList<>();


        if (jsonArray != null) {

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                list.add(new Gson().fromJson(jsonObject.toString(), ActivityStepsModel.class));

            }

        }
        return list;
    }


    /**
     * Paints the app bar and start button with the default colour before any data arrives. The
     * fetch starts only when the intent carries sub_id; session_id and package_name are read from
     * the same intent.
     */
    private void initViews() {
        appbar.setBackgroundColor(Color.parseColor(backgroundColor));
        startBtn.setBackgroundColor(Color.parseColor(backgroundColor));
        if (getIntent().getStringExtra("sub_id") != null) {
            Log.e("subcription_id", getIntent().getStringExtra("sub_id"));
            Log.e("subcription_id", getIntent().getStringExtra("session_id"));
            fetchSessionDetails(getIntent().getStringExtra("sub_id"), getIntent().getStringExtra("session_id"),getIntent().getStringExtra("package_name"));
        }

        // Also colours the action bar and, on API 21 and above, the status bar with the default
        // colour.
        changeColors(backgroundColor);
    }


    /**
     * Formats the date with the given SimpleDateFormat pattern in the default locale. For example,
     * the epoch instant with "yyyy-MM-dd" and zone "UTC" gives "1970-01-01".
     */
    public static String formatDateToString(Date date, String format, String timeZone) {
        // null check
        if (date == null) return null;
        // create SimpleDateFormat object with input format
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // default system timezone if passed null or empty
        if (timeZone == null || "".equalsIgnoreCase(timeZone.trim())) {
            // The device's current default zone id replaces a null or blank timeZone.
            timeZone = Calendar.getInstance().getTimeZone().getID();
        }
        // set timezone to SimpleDateFormat
        sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
        // return Date in required format with timezone as String
        return sdf.format(date);
    }


    /**
     * Turns milliseconds into a clock string, dropping leftover milliseconds. For example,
     * 3,725,000 ms is 3725 s, which gives 1 h, 2 min and 5 s and prints as "1:02:05". 65,000 ms
     * prints "1:05", 42,000 ms prints ":42", and 0 prints ":00".
     */
    public static String msToString(long ms) {

        long totalSecs = ms / 1000;
        long hours = (totalSecs / 60) / 60;
        long minutes = (totalSecs / 60) % 60;
        long seconds = totalSecs % 60;

        String minus;
        // Minutes and seconds are padded to two digits: 0 becomes "00", 7 becomes "07", and 10 to
        // 59 are kept as they are.
        if (minutes == 0) {
            minus = "00";
        } else {
            if (minutes < 10) {
                minus = "0" + minutes;
            } else {
                minus = "" + minutes;
            }
        }
        String second;
        if (seconds == 0) {
            second = "00";
        } else {
            if (seconds < 10) {
                second = "0" + seconds;
            } else {
                second = "" + seconds;
            }
        }

        // The hour form uses the padded minutes. The minute-only form prints the raw minutes, so 5
        // minutes shows as "5:…" and not "05:…", and a duration under a minute starts with ":".
        if (hours > 0) {
            return hours + ":" + minus + ":" + second;
        } else if (minutes > 0) {
            return minutes + ":" + second;
        } else {
            return ":" + second;
        }

    }

    /**
     * Renders the session on the main thread 800 ms after the response. The order inside is fixed:
     * colour first, then the header texts, duration, the Introduction, Material Required, Notes
     * and Aim sections, the recorded video, the steps, revealing the content, and finally the
     * bottom button state.
     */
    private void contentView(SessionDetailsModel sessionDetailsModel, String package_name) {

        Date session_date = new Date(sessionDetailsModel.getSessionDateTime());

        // onDestroy removes this pending runnable, so closing the screen within the delay prevents
        // it from touching unbound views.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The session colour must be a string Color.parseColor accepts. It is set before
                // any block is built, so every block built below uses it.
                backgroundColor = sessionDetailsModel.getSessionColor();
                changeColors(backgroundColor);
                title_tv.setText(sessionDetailsModel.getSessionName());

                ImageUtility.GlideImageShow(mContext, topIv, sessionDetailsModel.getSessionImage(), loading_pb, false);
                ImageUtility.GlideImageShow(mContext, topIv, sessionDetailsModel.getSessionImage(), loading_pb, false);

                // The duration row is added only when the session has a non-empty duration.
                if (!TextUtils.isEmpty(sessionDetailsModel.getSessionDuration()))
                    dataLl.addView(getInflatedView_EstimatedTime(sessionDetailsModel.getSessionDuration()));
                txt_batch_name.setText("Batch :" +sessionDetailsModel.getBatchName());
                subtitle_tv.setText(package_name);

                titleTv.setText(sessionDetailsModel.getSessionName());
                label_tv.setText(Functions.capitaliseOnlyFirstLetter(sessionDetailsModel.getSessionFlag()));
                // setDataInLayout adds a section and its header only when the list is non-empty,
                // so sections without content leave no trace.
                setDataInLayout(sessionDetailsModel.getSessionIntro(), getString(R.string.introduction));
                setDataInLayout(sessionDetailsModel.getSessionMaterialRequired(), getString(R.string.material_required));
                setDataInLayout(sessionDetailsModel.getSessionNotes(), getString(R.string.notes));
                setDataInLayout(sessionDetailsModel.getSessionAim(), getString(R.string.activity_aim));


                // The value is read as seconds since the epoch. The time is formatted in India
                // Standard Time to match the " IST" suffix.
                String updatedTime = convertMiliSeccondToDate(sessionDetailsModel.getSessionStartDateTime());
                txt_date_andtime.setText(updatedTime);


                Log.d("updatedtime",sessionDetailsModel.getSessionDateTime()+"");

                // A recorded video makes its row visible with the session image as thumbnail. A
                // tap opens VideoViewTest with the video URL as "vUrl" and the session name as
                // "shareText".
                if (!TextUtils.isEmpty(sessionDetailsModel.getSessionRecordedVideo())){
                    lay_video.setVisibility(View.VISIBLE);
                    ImageUtility.GlideImageShow(mContext, media_iv, sessionDetailsModel.getSessionImage(), loading_pb, false);
                    video_link.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent(mContext, VideoViewTest.class);
                            i.putExtra("vUrl", sessionDetailsModel.getSessionRecordedVideo());
                            i.putExtra("shareText",sessionDetailsModel.getSessionName());

                            startActivity(i);
                        }
                    });
                }else {
                    lay_video.setVisibility(View.GONE);
                }



                // Replaces ActivitySteps with this session's steps, the list openStepsPage passes
                // on.
                ActivitySteps = sessionDetailsModel.getSessionSteps();
                setDataForSteps(sessionDetailsModel.getSessionSteps(), getString(R.string.steps));
                // Content becomes visible only after every view has been appended, so the user
                // never sees a partly built list.
                ly_loader.setVisibility(View.GONE);
                cord_layour.setVisibility(View.VISIBLE);
                mainNestedSw.setVisibility(View.VISIBLE);
                // Shown here and then decided again below: only an "upcoming" session with a
                // non-zero time keeps the bar.
                bottomLl.setVisibility(View.VISIBLE);



                // The flag is compared without case. Any flag other than "upcoming" hides the
                // bottom bar.
                if (sessionDetailsModel.getSessionFlag().equalsIgnoreCase("upcoming")){
                    if (sessionDetailsModel.getSessionDateTime() != 0){
                        Log.d("test===>",""+convertMiliSeccondToDate(sessionDetailsModel.getSessionDateTime()));
                        bottomLl.setVisibility(View.VISIBLE);
                        // The default waiting text for an upcoming session. The branches below
                        // either keep it or replace it with the join action.
                        startBtn.setText("Class link to be available at :\n"+convertMiliSeccondToDates(sessionDetailsModel.getSessionDateTime()));
                        Date currentTime = Calendar.getInstance().getTime();

                        // These logged values are computed again below and do not affect the
                        // button.
                        Log.e("current_time===>min",""+newMin());
                        Log.e("current_time===>min1",""+oldMin(sessionDetailsModel.getSessionDateTime()));
                        Log.e("current_time===>hours1",""+oldHour(sessionDetailsModel.getSessionDateTime()));
                        Log.e("current_time===>hours",""+newHour());
                        Log.e("current_time===>day",""+newDay());
                        Log.e("current_time===>day1",""+oldHour(sessionDetailsModel.getSessionDateTime()));

                        // Date.getDay and getHours use the device's default zone. getDay is the
                        // day of the week from 0 (Sunday) to 6; the check below also requires the
                        // two times to be within a day, so they share the calendar date.
                        int myold_Day = oldDay(sessionDetailsModel.getSessionDateTime());
                        int old_hoursInt = oldHour(sessionDetailsModel.getSessionDateTime());

                        int mynewDay = newDay();
                        int newHoursInt = newHour();


                        // the join link is offered only on the session's date, once its start time has been reached
                        if (myold_Day == mynewDay && Math.abs(currentTime.getTime() - sessionDetailsModel.getSessionDateTime() * 1000) < DateUtils.DAY_IN_MILLIS) {
                            // Compares the hour only, on the 0–23 scale. For a session at 18:30 on
                            // the same day: at 17:59 hour 17 is below 18 and the text keeps
                            // waiting, at 18:10 the hour passes but the time is still before the
                            // start so it keeps waiting, and at 18:31 the button becomes the join
                            // action.
                            if (newHoursInt >= old_hoursInt) {
                                // A start time still ahead keeps the waiting text. Otherwise the
                                // button turns into the join action.
                                if (currentTime.getTime() < sessionDetailsModel.getSessionDateTime() * 1000) {
                                    startBtn.setText("Class link to be available at :\n"+convertMiliSeccondToDates(sessionDetailsModel.getSessionDateTime()));

                                } else {
                                    // The join text replaces the waiting text, and the listener
                                    // below is attached only in this branch.
                                    startBtn.setText("Click here to open the join class");
                                    // A tap copies the session link to the clipboard and then
                                    // opens it with ACTION_VIEW in whatever app handles that URI.
                                    startBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Below API 11 (HONEYCOMB) only the older text
                                            // ClipboardManager exists; newer systems store a
                                            // plain-text ClipData labelled "Copied Text".
                                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
                                                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mContext.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                                                clipboard.setText(sessionDetailsModel.getSessionVideoLink());

                                            } else {
                                                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mContext.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                                                android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", sessionDetailsModel.getSessionVideoLink());
                                                clipboard.setPrimaryClip(clip);

                                            }

                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse(sessionDetailsModel.getSessionVideoLink()));
                                            startActivity(intent);
                                        }
                                    });

                                }
                            } else {
                                // Same calendar day, but the current hour is still before the
                                // session's hour.
                                startBtn.setText("Class link to be available at :\n"+convertMiliSeccondToDates(sessionDetailsModel.getSessionDateTime()));

                            }
                        } else {
                            // Different weekday, or the two times are a day or more apart.
                            startBtn.setText("Class link to be available at :\n"+ convertMiliSeccondToDates(sessionDetailsModel.getSessionDateTime()));

                        }

                    }else {
                        // A session time of 0 is treated as unknown, and the bar is hidden.
                        bottomLl.setVisibility(View.GONE);
                    }

                }else {
                    bottomLl.setVisibility(View.GONE);
                }







            }
        }, 800);
    }

    /**
     * Points at the container of the step currently being filled; setDataInLayoutSteps reassigns
     * it for each step.
     */
    LinearLayout data_ll_steps;

    /**
     * Adds a header, then one steps_main_view per step, each with a counter tinted in
     * backgroundColor and its content blocks. getOrder must be a numeric string, because it is
     * parsed as an int: order "1" gives step index 0, which every tap in that step passes to
     * openStepsPage.
     */
    private void setDataForSteps(ArrayList<ActivityStepsModel> activityAim, String label) {
        if (activityAim != null && activityAim.size() != 0) {
            if (!TextUtils.isEmpty(label)) {
                dataLl.addView(getInflatedView_title_header(label));
            }

            for (ActivityStepsModel a : activityAim) {
                View view = getLayoutInflater().inflate(R.layout.steps_main_view, null);

                LinearLayout l = view.findViewById(R.id.data_ll);

                TextView counter_tv = view.findViewById(R.id.counter_tv);
                counter_tv.setText(a.getOrder());
                Drawable background = counter_tv.getBackground();
                int n = Integer.parseInt(a.getOrder());
                // SRC_ATOP tints only the opaque pixels of the counter's background, so its shape
                // stays and takes the session colour.
                background.setColorFilter(Color.parseColor(backgroundColor), PorterDuff.Mode.SRC_ATOP);

                setDataInLayoutSteps(a.getContent(), l, n - 1);

                // Each step is added with the shared top-margin params, which separates the steps.
                dataLl.addView(view, topMarginParams);

            }
        }
    }

    /**
     * Treats the value as seconds since the epoch and formats it as "dd MMM yyyy hh:mm:ss" with
     * the " IST" suffix. hh is the 12-hour clock with no AM/PM marker, so 18:30 prints as
     * "06:30:00".
     */
    private String convertMiliSeccondToDate(long miliSecond) {

        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy hh:mm:ss");


        Calendar cal = Calendar.getInstance();
        Date currentTime = Calendar.getInstance().getTime();

        Date date = new Date();
        date.setTime(miliSecond * 1000);
        cal.setTime(date);

        outputFormat.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        String dateTime = outputFormat.format(cal.getTime()) +" IST";

        return dateTime;

    }

    /**
     * Seconds since the epoch, formatted in the device's default zone with no suffix, unlike
     * convertMiliSeccondToDate. When the session's day of week (0–6 from Date.getDay) matches
     * today's, it shows only "hh:mm"; otherwise it shows "dd MMM yyyy hh:mm".
     */
    private String convertMiliSeccondToDates(long miliSecond) {

        SimpleDateFormat outputFormat = null;
        Calendar cal = Calendar.getInstance();
        Date currentTime = Calendar.getInstance().getTime();
        int mynewDay = currentTime.getDay();

        Date date = new Date();
        date.setTime(miliSecond * 1000);
        cal.setTime(date);


        int mycurrrent_Day = cal.getTime().getDay();
        if (mynewDay == mycurrrent_Day){
            outputFormat = new SimpleDateFormat("hh:mm");
        }else {
            outputFormat = new SimpleDateFormat("dd MMM yyyy hh:mm");
        }


        String dateTime = outputFormat.format(cal.getTime());

        return dateTime;

    }


    /**
     * Hour of day from 0 to 23 in the default zone for a time given in seconds; for example, a
     * session at 18:30 returns 18.
     */
    private int oldHour(long miliSecond) {

        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy hh:mm:ss");

        Calendar cal = Calendar.getInstance();

        Date date = new Date();
        date.setTime(miliSecond * 1000);
        cal.setTime(date);

        return cal.getTime().getHours();

    }

    /**
     * Current hour of day from 0 to 23 in the default zone, on the same scale as oldHour.
     */
    private int newHour() {

        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy hh:mm:ss");

        Date currentTime = Calendar.getInstance().getTime();
        return currentTime.getHours();

    }

    /**
     * Minute from 0 to 59 in the default zone for a time given in seconds.
     */
    private int oldMin(long miliSecond) {

        Calendar cal = Calendar.getInstance();

        Date date = new Date();
        date.setTime(miliSecond * 1000);
        cal.setTime(date);

        return cal.getTime().getMinutes();

    }


    /**
     * Current minute from 0 to 59 in the default zone.
     */
    private int newMin() {

        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy hh:mm:ss");

        Date currentTime = Calendar.getInstance().getTime();
        return currentTime.getMinutes();

    }



    /**
     * Current day of week on the same scale that oldDay returns, so the two can be compared
     * directly.
     */
    private int newDay() {

        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy hh:mm:ss");

        Date currentTime = Calendar.getInstance().getTime();
        return currentTime.getDay();

    }

    /**
     * Day of week in the default zone for a time given in seconds.
     */
    private int oldDay(long miliSecond) {

        Calendar cal = Calendar.getInstance();

        Date date = new Date();
        date.setTime(miliSecond * 1000);
        cal.setTime(date);

        return cal.getTime().getDay();

    }






    /**
     * Formats miliSecond1 minus miliSecond, both in milliseconds, as an instant with the pattern
     * dd MMM yyyy hh:mm:ss in the device's default zone.
     */
    private String remainingtime(long miliSecond, long miliSecond1) {

        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy hh:mm:ss");

        Date date = new Date();
        date.setTime(miliSecond1 - miliSecond);

        String dateTime = outputFormat.format(date.getTime());

        return dateTime;

    }

    /**
     * Fills one step's container with its content blocks. Every block gets isForSteps true and the
     * step index i, so any tap opens that step. Types are matched without case in separate ifs;
     * unknown types add nothing, and a null or empty list leaves the container as inflated. Most
     * blocks here are added without topMarginParams.
     */
    private void setDataInLayoutSteps(ArrayList<FeedsDataModel> messagesText, LinearLayout l, int i) {

        if (messagesText != null && messagesText.size() != 0) {
            data_ll_steps = l;
            // The inflated step layout may already have children in data_ll, so it is emptied
            // before the blocks are added.
            data_ll_steps.removeAllViews();
            for (FeedsDataModel f : messagesText) {

                if (f.getType().equalsIgnoreCase("text")) {
                    data_ll_steps.addView(getInflatedView_text(f.getElementData().getValue(), true, i));
                }
                if (f.getType().equalsIgnoreCase("h1")) {
                    data_ll_steps.addView(getInflatedView_h1(f.getElementData().getValue(), true, i));
                }
                if (f.getType().equalsIgnoreCase("h2")) {
                    data_ll_steps.addView(getInflatedView_h2(f.getElementData().getValue(), true, i));
                }
                if (f.getType().equalsIgnoreCase("bullets")) {

                    // A bullet list becomes a vertical wrapper with one bullet row per option,
                    // kept in the options' order.
                    View ll = getLayoutInflater().inflate(R.layout.item_linear_layout_vertical, null);

                    LinearLayout sub_data_ll = ll.findViewById(R.id.sub_data_ll);
                    sub_data_ll.removeAllViews();

                    FeedsDataModelElementDataOptions[] options = f.getElementData().getOptions();
                    for (FeedsDataModelElementDataOptions a : options) {
                        sub_data_ll.addView(getInflatedView_bullets(a.getValue(), true, i));
                    }
                    data_ll_steps.addView(ll);


                }

                if (f.getType().equalsIgnoreCase("quote")) {
                    data_ll_steps.addView(getInflatedView_quote(f.getElementData().getValue(), true, i));
                }
                if (f.getType().equalsIgnoreCase("numbered_list")) {

                    View ll = getLayoutInflater().inflate(R.layout.item_linear_layout_vertical, null);

                    LinearLayout sub_data_ll = ll.findViewById(R.id.sub_data_ll);
                    sub_data_ll.removeAllViews();

                    // The zero-based index j is shown as j + 1, so the first option reads "1.".
                    for (int j = 0; j < f.getElementData().getOptions().length; j++) {

                        sub_data_ll.addView(getInflatedView_number_bullets(j, f.getElementData().getOptions()[j].getValue(), true, i));
                    }
                    data_ll_steps.addView(ll);


                }
                if (f.getType().equalsIgnoreCase("divider")) {
                    data_ll_steps.addView(getInflatedView_divider());
                }
                if (f.getType().equalsIgnoreCase("image")) {
                    data_ll_steps.addView(getInflatedView_image(f.getElementData().getImage(), f.getElementData().getTitle(), true, i));
                }
                if (f.getType().equalsIgnoreCase("video")||f.getType().equalsIgnoreCase("youtube")||f.getType().equalsIgnoreCase("link")) {
                    data_ll_steps.addView(getInflatedView_link(f.getType(),f.getElementData().getImage(), f.getElementData().getUrl(), f.getElementData().getTitle(), true, i));
                }
                if (f.getType().equalsIgnoreCase("audio")) {
                    data_ll_steps.addView(getInflatedView_audio(f.getElementData().getImage(), f.getElementData().getUrl(), f.getElementData().getTitle(), true, i));
                }
                if (f.getType().equalsIgnoreCase("download")) {
                    // Keeps the last download block and its step index in fields; a later download
                    // in any step overwrites them.
                    mFeedmodel = f;
                    pos = i;
                    data_ll_steps.addView(getInflatedView_download(f.getElementData().getTitle(), f.getElementData().getUrl(), true, i));

                }
                //app_link
                if (f.getType().equalsIgnoreCase("app_link")) {

                    data_ll_steps.addView(getInflatedView_InAppLink(f.getType(),f.getElementData().getImage(), f.getElementData().getUrl(), f.getElementData().getTitle(), true, i,f.getElementData().getType()),topMarginParams);

                }
                if (f.getType().equalsIgnoreCase("question")) {
                     // Question blocks are handled only inside steps. Each one gets its own
                     // SmartContentView, which builds the view from the title and the step index.
                     SmartContentView smartContentView = new SmartContentView(mContext);
                    data_ll_steps.addView( smartContentView.get_QuestionViewOnly(f.getElementData().getTitle(),i,true));

                }

            }

        }
    }


    /**
     * Hides the content and bottom bar, shows the loader, then sends GET
     * {api_subscription_session_details}/{subscriptionID}/session/{sessionid}. The subscriptionID
     * parameter is used only for this URL, and the field of the same name is not touched. A
     * JSONObject reply is mapped to SessionDetailsModel and rendered by contentView with
     * package_name as the subtitle.
     */
    private void fetchSessionDetails(String subscriptionID, String sessionid, String package_name) {
        ly_loader.setVisibility(View.VISIBLE);
        cord_layour.setVisibility(View.GONE);
        mainNestedSw.setVisibility(View.GONE);
        bottomLl.setVisibility(View.GONE);

        baseRequest = new BaseRequest<>(this, null, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String message, Object data) {

                if (data != null) {
                    if (data instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) data;
                        SessionDetailsModel sessionDetailsModel = (SessionDetailsModel) baseRequest.getDataObject(jsonObject, SessionDetailsModel.class);


                        Log.e("SessionDe====>232",sessionDetailsModel.toString());
                        contentView(sessionDetailsModel, package_name);
                    }
                }
            }

            @Override
            public void onFailure(int requestCode, String errorCode, String message) {
                // Failures only show the server's message in a dialog.
                DialogUtil.showDefault(SessionDetailsActivity.this, message, 0);
            }

            @Override
            public void onNetworkFailure(int requestCode, String message) {
                DialogUtil.showDefault(SessionDetailsActivity.this, message, 0);
            }
        });
        final HashMap headerObject = Functions.getInstance().getHashmapObject();
        baseRequest.callAPIGET(1, headerObject, getString(R.string.api_subscription_session_details) + "/" + subscriptionID + "/session/" + sessionid);

    }

    /**
     * Adds one section under a header coloured with backgroundColor, with isForSteps false and
     * position 0, so taps act on the block itself. Types are matched without case, and unknown
     * ones, including "question", are skipped. Every block except the quote is added with the
     * shared top margin.
     */
    private void setDataInLayout(ArrayList<FeedsDataModel> messagesText, String textId) {


        if (messagesText != null && messagesText.size() != 0) {

            if (!TextUtils.isEmpty(textId)) {
                dataLl.addView(getInflatedView_title_header(textId));
            }

            for (FeedsDataModel f : messagesText) {
                if (f.getType().equalsIgnoreCase("text")) {
                    dataLl.addView(getInflatedView_text(f.getElementData().getValue(), false, 0), topMarginParams);
                }
                if (f.getType().equalsIgnoreCase("h1")) {

                    dataLl.addView(getInflatedView_h1(f.getElementData().getValue(), false, 0), topMarginParams);
                }
                if (f.getType().equalsIgnoreCase("h2")) {
                    dataLl.addView(getInflatedView_h2(f.getElementData().getValue(), false, 0), topMarginParams);
                }
                if (f.getType().equalsIgnoreCase("bullets")) {

                    View ll = getLayoutInflater().inflate(R.layout.item_linear_layout_vertical, null);

                    LinearLayout sub_data_ll = ll.findViewById(R.id.sub_data_ll);
                    sub_data_ll.removeAllViews();

                    // Each option becomes one bullet row, kept in the options' order.
                    FeedsDataModelElementDataOptions[] options = f.getElementData().getOptions();
                    for (FeedsDataModelElementDataOptions a : options) {
                        sub_data_ll.addView(getInflatedView_bullets(a.getValue(), false, 0));
                    }
                    dataLl.addView(ll, topMarginParams);


                }

                if (f.getType().equalsIgnoreCase("quote")) {
                    dataLl.addView(getInflatedView_quote(f.getElementData().getValue(), false, 0));
                }
                if (f.getType().equalsIgnoreCase("numbered_list")) {

                    View ll = getLayoutInflater().inflate(R.layout.item_linear_layout_vertical, null);

                    LinearLayout sub_data_ll = ll.findViewById(R.id.sub_data_ll);
                    sub_data_ll.removeAllViews();

                    // The zero-based index i is shown as i + 1 on each row.
                    for (int i = 0; i < f.getElementData().getOptions().length; i++) {

                        sub_data_ll.addView(getInflatedView_number_bullets(i, f.getElementData().getOptions()[i].getValue(), false, 0));
                    }
                    dataLl.addView(ll, topMarginParams);


                }
                if (f.getType().equalsIgnoreCase("divider")) {
                    dataLl.addView(getInflatedView_divider(), topMarginParams);
                }
                if (f.getType().equalsIgnoreCase("image")) {

                    dataLl.addView(getInflatedView_image(f.getElementData().getImage(), f.getElementData().getTitle(), false, 0), topMarginParams);
                }
                if (f.getType().equalsIgnoreCase("video")||f.getType().equalsIgnoreCase("youtube")||f.getType().equalsIgnoreCase("link")) {

                    dataLl.addView(getInflatedView_link(f.getType(),f.getElementData().getImage(), f.getElementData().getUrl(), f.getElementData().getTitle(), false, 0), topMarginParams);
                }
                if (f.getType().equalsIgnoreCase("audio")) {
                    dataLl.addView(getInflatedView_audio(f.getElementData().getImage(), f.getElementData().getUrl(), f.getElementData().getTitle(), false, 0), topMarginParams);
                }

                if (f.getType().equalsIgnoreCase("download")) {
                    dataLl.addView(getInflatedView_download(f.getElementData().getTitle(), f.getElementData().getUrl(), false, 0), topMarginParams);
                }
                //app_link
                if (f.getType().equalsIgnoreCase("app_link")) {

                    dataLl.addView(getInflatedView_InAppLink(f.getType(),f.getElementData().getImage(), f.getElementData().getUrl(), f.getElementData().getTitle(), false, 0,f.getElementData().getType()),topMarginParams);

                }

            }
        }


    }

    /**
     * The text and dark colour are applied only when the text is non-empty. The click listener
     * does something only for step content, where it opens the step at position.
     */
    private View getInflatedView_h1(String text, final boolean isForSteps, final int position) {

        View v = getLayoutInflater().inflate(R.layout.item_m_h1, null);
        TextView h1_tv = v.findViewById(R.id.h1_tv);
        if (!TextUtils.isEmpty(text)) {
            h1_tv.setText(text);
            h1_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isForSteps) {

                    openStepsPage(position);
                }
            }
        });
        return v;
    }

    /**
     * Same behaviour as the h1 builder, using the body-text layout.
     */
    private View getInflatedView_text(String text, final boolean isForSteps, final int position) {
        View v = getLayoutInflater().inflate(R.layout.item_m_text, null);
        TextView text_tv = v.findViewById(R.id.text_tv);
        if (!TextUtils.isEmpty(text)) {
            text_tv.setText(text);
            text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isForSteps) {

                    openStepsPage(position);
                }
            }
        });
        return v;
    }


    /**
     * The header text takes the colour of backgroundColor at build time, so it must be built after
     * contentView has set the session colour.
     */
    private View getInflatedView_title_header(String title) {

        View v = getLayoutInflater().inflate(R.layout.item_m_header_t, null);
        TextView text_tv = v.findViewById(R.id.text_tv);
        if (!TextUtils.isEmpty(title)) {
            text_tv.setText(title);
            text_tv.setTextColor(Color.parseColor(backgroundColor));

        }
        return v;
    }

    /**
     * Builds a tile for a link into another part of the app. app_link_type must not be null,
     * because it is upper-cased as the label and compared on click. Outside steps, "activity"
     * opens the activity detail with url as its key and SharedWork 1, that screen's own default,
     * as a link carries no share setting; any other type opens the library detail. Both use
     * request code 550.
     */
    private View getInflatedView_InAppLink(String type, String image, String url, String title, final boolean isForSteps, final int position, String app_link_type) {
        View view = getLayoutInflater().inflate(R.layout.item_m_link, null);
        ImageView main_iv = view.findViewById(R.id.main_iv);
        TextView type_tv = view.findViewById(R.id.type_tv);
        TextView text_tv = view.findViewById(R.id.text_tv);

        ProgressBar loader_pb = view.findViewById(R.id.loader_pb);


            type_tv.setText(app_link_type.toUpperCase());

        type_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isForSteps) {

                    openStepsPage(position);

                }else {
                    if (app_link_type.equalsIgnoreCase("activity")){
                        // With restriction "OPEN", the tap shows the locked dialog and runs the
                        // same child-selection or registration flow as openStepsPage, instead of
                        // opening the activity.
                        if (ActivityRestriction.equalsIgnoreCase("OPEN")){

                            DialogUtil.showActivityLockedDialog(mContext, ActivityRestriction, new OnItemClickAdapter() {
                                @Override
                                public void click(int position, Object itemObject, int whatClick) {
                                    if (ActivityRestriction.equalsIgnoreCase("OPEN")) {
                                        SessionValues sessionValues = new SessionValues(mContext);
                                        if (sessionValues.getIsLearning().equalsIgnoreCase("1")) {

                                            startActivityForResult(new Intent(mContext, SelectAndAddChildActivity.class),566);
                                        } else {
                                            startActivityForResult(new Intent(mContext, RegisterLearningActivity.class),844);

                                        }
                                    }
                                }
                            });
                        }else {

                            startActivityForResult(ActivitiesDetailActivity.getIntent(mContext,backgroundColor,subscriptionID,url,1,""),550);

                        }
                    }else {
                        // Library links follow the same "OPEN" gating before the library detail
                        // can open.
                        if (ActivityRestriction.equalsIgnoreCase("OPEN")){

                            DialogUtil.showActivityLockedDialog(mContext, ActivityRestriction, new OnItemClickAdapter() {
                                @Override
                                public void click(int position, Object itemObject, int whatClick) {
                                    if (ActivityRestriction.equalsIgnoreCase("OPEN")) {
                                        SessionValues sessionValues = new SessionValues(mContext);
                                        if (sessionValues.getIsLearning().equalsIgnoreCase("1")) {
                                            startActivityForResult(new Intent(mContext, SelectAndAddChildActivity.class),566);
                                        } else {
                                            startActivityForResult(new Intent(mContext, RegisterLearningActivity.class),844);

                                        }
                                    }
                                }
                            });
                        }else {

                            startActivityForResult(LibrabryDetailActivity.getIntent(mContext, backgroundColor, subscriptionID, url, 1),550);


                        }

                    }

                }

            }
        });

        // The caption is shown only for a non-empty title; otherwise it takes no space.
        if (!TextUtils.isEmpty(title)) {
            text_tv.setText(title);
            text_tv.setVisibility(View.VISIBLE);
        } else {
            text_tv.setVisibility(View.GONE);
        }
        // Loads the link image with rounded corners of radius shadow_10_dp, with loader_pb as its
        // progress bar.
        ImageUtility.displayRoundMedium(mContext, image, main_iv, false, getResources().getDimensionPixelSize(R.dimen.shadow_10_dp), loader_pb);
        return view;
    }

    /**
     * Same behaviour as the h1 builder, using the second-level heading layout.
     */
    private View getInflatedView_h2(String text, final boolean isForSteps, final int position) {
        View v = getLayoutInflater().inflate(R.layout.item_m_h2, null);
        TextView h2_tv = v.findViewById(R.id.h2_tv);
        if (!TextUtils.isEmpty(text)) {
            h2_tv.setText(text);
            h2_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));

        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isForSteps) {

                    openStepsPage(position);
                }
            }
        });
        return v;
    }

    /**
     * Outside steps, only the download button reacts. A tap with a non-empty URL stores it in
     * download_url and downloads it when both storage permissions are granted; otherwise it asks
     * for them and onRequestPermissionsResult resumes the download. Inside steps, the whole view
     * opens the step instead.
     */
    private View getInflatedView_download(String title, final String url, final boolean isForSteps, final int position) {
        View v = getLayoutInflater().inflate(R.layout.item_m_download, null);
        TextView down_btn = v.findViewById(R.id.down_btn);
        if (!TextUtils.isEmpty(title)) {
            down_btn.setText(title);

        }
        // Every call overwrites the shared field with this view's flag.
        this.isForSteps = isForSteps;
        if (!isForSteps) {
            down_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!TextUtils.isEmpty(url)) {

                        download_url = url;

                        if (isWirteStorage() == PackageManager.PERMISSION_GRANTED
                                && isReadStorage() == PackageManager.PERMISSION_GRANTED) {
                            Functions.getInstance().downloadData(mContext, Uri.parse(url), "", subscriptionID);

                        } else {
                            permssion();
                        }

                    }

                }
            });

        } else {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isForSteps) {

                        openStepsPage(position);

                    }
                }
            });
        }
        return v;
    }

    /**
     * A null title shows as empty text. A tap outside steps plays the URL in VideoViewTest,
     * passing it for both URL arguments and adding a "title" extra.
     */
    private View getInflatedView_audio(String image, final String url, String title, final boolean isForSteps, final int position) {
        View view = getLayoutInflater().inflate(R.layout.item_m_music, null);

        TextView title_tv = view.findViewById(R.id.title_tv);
        ImageView music_iv = view.findViewById(R.id.music_iv);
        title_tv.setText(title == null ? "" : title);
        if (!TextUtils.isEmpty(image)) {
            // Clears the placeholder icon and its padding so that the loaded cover fills the whole
            // view.
            music_iv.setImageResource(0);
            music_iv.setPadding(0, 0, 0, 0);
            ImageUtility.displayRoundMedium(mContext, image, music_iv, false, getResources().getDimensionPixelSize(R.dimen.shadow_10_dp));

        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isForSteps) {

                    openStepsPage(position);

                } else {
                    Intent intent = VideoViewTest.getIntent(mContext, url, url);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }
            }
        });
        return view;
    }

    /**
     * Labels the tile "Video", "Youtube" or "WebLink". A type outside these three keeps the
     * layout's default label, and its tap does nothing even inside steps, because each branch
     * below checks the type first.
     */
    private View getInflatedView_link(String type,String image, final String url, String title, final boolean isForSteps, final int position) {
        View view = getLayoutInflater().inflate(R.layout.item_m_link, null);
        ImageView main_iv = view.findViewById(R.id.main_iv);
        TextView type_tv = view.findViewById(R.id.type_tv);
        TextView text_tv = view.findViewById(R.id.text_tv);

        ProgressBar loader_pb = view.findViewById(R.id.loader_pb);

        if (type.equalsIgnoreCase("video")){
            type_tv.setText("Video");
        }else
        if (type.equalsIgnoreCase("youtube")){
            type_tv.setText("Youtube");
        }else
        if (type.equalsIgnoreCase("link")){
            type_tv.setText("WebLink");
        }

        type_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type.equalsIgnoreCase("video")){
                    if (isForSteps) {

                        openStepsPage(position);

                    } else {
                        Intent intent = VideoViewTest.getIntent(mContext, url, url);
                        intent.putExtra("title", title);
                        startActivity(intent);

                    }

                }else
                if (type.equalsIgnoreCase("youtube")){
                    if (isForSteps) {
                        openStepsPage(position);

                    } else {
                        // YouTube URLs open in YoutubePlayerActivity and plain links in
                        // InAppBrowserActivity, both with the slide-up animation.
                        startActivity(YoutubePlayerActivity.getIntentValues(mContext, url));
                        ((Activity) mContext).overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                    }

                }else
                if (type.equalsIgnoreCase("link")){
                    if (isForSteps) {
                        openStepsPage(position);

                    } else {
                        startActivity(InAppBrowserActivity.getIntent(mContext,url));
                        ((Activity) mContext).overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                    }

                }
            }
        });

        if (!TextUtils.isEmpty(title)) {
            text_tv.setText(title);
            text_tv.setVisibility(View.VISIBLE);
        } else {
            text_tv.setVisibility(View.GONE);
        }
        // Loads the link image with rounded corners of radius shadow_10_dp, with loader_pb as its
        // progress bar.
        ImageUtility.displayRoundMedium(mContext, image, main_iv, false, getResources().getDimensionPixelSize(R.dimen.shadow_10_dp), loader_pb);
        return view;
    }

    /**
     * An empty image hides all three image views. A URL ending in ".gif", matched without case,
     * goes to the SketchImageView; any other URL loads through Glide with the loader visible. A
     * tap outside steps opens the image full screen.
     */
    private View getInflatedView_image(String image, String title, final boolean isForSteps, final int position) {

        View v = getLayoutInflater().inflate(R.layout.item_m_image, null);

        ImageView main_iv = v.findViewById(R.id.main_iv);
        SketchImageView img_gif = v.findViewById(R.id.img_gif);
        ProgressBar loader_pb = v.findViewById(R.id.loader_pb);
        TextView text_tv = v.findViewById(R.id.text_tv);

        text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));

        if (TextUtils.isEmpty(image)) {
            main_iv.setVisibility(View.GONE);
            loader_pb.setVisibility(View.GONE);
            img_gif.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(image) && image.toLowerCase().endsWith(".gif")) {

                main_iv.setVisibility(View.GONE);
                loader_pb.setVisibility(View.GONE);
                img_gif.setVisibility(View.VISIBLE);
                ImageUtility.displayGifImage(img_gif, image, null, mContext);
            } else {
                main_iv.setVisibility(View.VISIBLE);
                loader_pb.setVisibility(View.VISIBLE);
                ImageUtility.GlideImageShow(mContext, main_iv, image, loader_pb, false);

            }

        }

        // The caption is shown only for a non-empty title.
        if (TextUtils.isEmpty(title)) {
            text_tv.setVisibility(View.GONE);
        } else {
            text_tv.setVisibility(View.VISIBLE);
            text_tv.setText(title);
        }

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isForSteps) {
                    openStepsPage(position);
                } else {
                    startActivity(SingleImageViewActivity.getIntent(mContext, image));
                }
            }
        });


        return v;
    }

    /**
     * pos is zero-based, so 0 is shown as "1." and 2 as "3.".
     */
    private View getInflatedView_number_bullets(int pos, String text, final boolean isForSteps, final int position) {
        View v = getLayoutInflater().inflate(R.layout.item_m_numberd_bullets, null);
        TextView number_tv = v.findViewById(R.id.number_tv);
        TextView text_tv = v.findViewById(R.id.text_tv);
        number_tv.setText((pos + 1) + ".");
        if (!TextUtils.isEmpty(text)) {
            text_tv.setText(text);
        }
        text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        number_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));


        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isForSteps) {

                    openStepsPage(position);
                }
            }
        });
        return v;
    }

    /**
     * The bullet dot is tinted only when the text is non-empty; an empty row keeps the layout's
     * own colours.
     */
    private View getInflatedView_bullets(String text, final boolean isForSteps, final int position) {
        View v = getLayoutInflater().inflate(R.layout.item_m_bullets, null);
        TextView text_tv = v.findViewById(R.id.text_tv);
        View bullet_view = v.findViewById(R.id.bullet_view);
        if (!TextUtils.isEmpty(text)) {
            text_tv.setText(text);
            text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
            bullet_view.getBackground().setColorFilter(getResources().getColor(R.color.learning_text_dark), PorterDuff.Mode.SRC_ATOP);

        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isForSteps) {
                    openStepsPage(position);
                }
            }
        });
        return v;
    }

    /**
     * The divider line takes the current backgroundColor.
     */
    private View getInflatedView_divider() {
        View v = getLayoutInflater().inflate(R.layout.item_m_divider, null);
        View view = v.findViewById(R.id.view);
        view.setBackgroundColor(Color.parseColor(backgroundColor));
        return v;
    }

    /**
     * The view with id number_tv is filled with backgroundColor even when the text is empty.
     */
    private View getInflatedView_quote(String text, final boolean isForSteps, final int position) {
        View v = getLayoutInflater().inflate(R.layout.item_m_quotes, null);
        TextView text_tv = v.findViewById(R.id.text_tv);
        View number_tv = v.findViewById(R.id.number_tv);
        if (!TextUtils.isEmpty(text)) {
            text_tv.setText(text);
            text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        }

        number_tv.setBackgroundColor(Color.parseColor(backgroundColor));
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isForSteps) {
                    openStepsPage(position);
                }
            }
        });
        return v;
    }

    /**
     * Shows the duratiion_ string, then " : ", then the given time, with the clock icon tinted in
     * backgroundColor. contentView calls this only with a non-empty time, so the text row stays
     * visible.
     */
    private View getInflatedView_EstimatedTime(String time) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_m_estimated_time, null);
        TextView text_tv = view.findViewById(R.id.text_tv);
        ImageView time_iv = view.findViewById(R.id.time_iv);
        time_iv.setColorFilter(Color.parseColor(backgroundColor), PorterDuff.Mode.SRC_ATOP);
        if (!TextUtils.isEmpty(time)) {
            text_tv.setText(getString(R.string.duratiion_) + " : " + time);
        } else {
            text_tv.setVisibility(View.GONE);
        }
        text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));


        return view;
    }

    /**
     * Colours the app bar and action bar with ColorCode. On API 21 and above it also colours the
     * status bar with the darker colour from statusBarDarkColor, which must also be a parseable
     * colour string.
     */
    private void changeColors(String ColorCode) {
        appbar.setBackgroundColor(Color.parseColor(ColorCode));

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(ColorCode)));

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // setStatusBarColor takes effect only while the window draws the system bar
            // backgrounds, so this flag is added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(statusBarDarkColor(ColorCode)));
        }


    }

    @Override
    public void onBackPressed() {
        // With the flag set, the splash screen starts before all activities finish, so the app
        // restarts from the splash screen instead of returning to the previous screen.
        if(backToSplshScreen){
            startActivity(new Intent(this, SpashActivity.class));
            finishAllActivities();
        }
        else{
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending 800 ms render before the views are unbound, so it cannot run against
        // released bindings.
        mHandler.removeCallbacksAndMessages(null);
        // Releases the ButterKnife bindings made in onCreate.
        unbinder.unbind();
    }
}
