/*
 * Shows one learning activity's detail screen: an intro tab and, when SharedWork is 1, a
 * shared-work tab, plus a bottom bar whose start button and bookmark, discuss and share items
 * depend on the detail JSON. onCreate must run getIntentData before initViews, because initViews
 * parses backgroundColor and passes subscriptionID, ActivityID and jsonDataInString to the pager
 * fragments. setDataInActivityDetail later fills ActivityRestriction, ActivityCompleted,
 * ActivitySteps and ShareText, which openStepsPage reads to choose between a locked dialog and the
 * steps screen. Child screens report back through onActivityResult by request code, and the
 * bookmark and upgrade requests share the baseRequest field.
 */
package com.learning.activites;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.BaseActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.ActivityStepsModel;
import com.Models.PackageModel;
import com.Models.SessionValues;
import com.Utility.DialogUtil;
import com.cyvilio.RegisterLearningActivity;
import com.ralberel.R;
import com.ralberel.SpashActivity;
import com.community.SharedWorkActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.learning.SharedWorkFragment;
import com.learning.startandbuyflow.SelectAndAddChildActivity;
import com.learning.startandbuyflow.SelectPackageActivity;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.panpf.sketch.util.Stopwatch;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivitiesDetailActivity extends BaseActivity {

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.start_btn)
    Button startBtn;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.main_rl)
    RelativeLayout mainRl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.bookmark_tv)
    TextView bookmarkTv;
    @BindView(R.id.discuss_tv)
    TextView discussTv;

    /**
     * Falls back to this blue whenever the intent gives no colour; ShareText stays null until
     * setDataInActivityDetail runs.
     */
    String backgroundColor = "#FF1976D2", ShareText;
    /**
     * Only read from the intent extra; the static getIntent factory never sets it, so it is false
     * unless the launcher adds the extra itself.
     */
    private boolean backToSplshScreen = false;
    private String subscriptionID, ActivityID;
    ActivitesIntroFragment activitesIntroFragmentl;
    LinearLayout bookmarks_ll, discuss_ll, share_ll;
    ArrayList<ActivityStepsModel> ActivitySteps;
    private String jsonDataInString;
    /**
     * Start as empty strings so the equalsIgnoreCase checks in openStepsPage work before any
     * detail JSON arrives; an empty restriction leads straight to the steps screen.
     */
    private String ActivityRestriction = "", ActivityCompleted = "", ActivityBookmarked = "";
    /**
     * Read with a default of 1, so the shared-work tab appears unless the caller passes another
     * value.
     */
    public int SharedWork;
    @BindView(R.id.bookmark_iv)
    ImageView bookmark_iv;
    /**
     * Taken when the screen is created and handed to the steps screen with each launch.
     */
    long startTime;
    Stopwatch timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities_detail);
        // Binding has to come before any use of the annotated view fields below.
        ButterKnife.bind(this);

        setAppBar("", true);
        // Must precede initViews, which parses backgroundColor and builds fragments from the
        // intent values.
        getIntentData();

        timer = new Stopwatch();
        timer.start("TIME");

        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                vibrateMobile();
                // The start button always opens the first step (position 0), subject to the
                // restriction checks in openStepsPage.
                openStepsPage(0);
            }
        });
        startTime = System.currentTimeMillis();

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The collapse fraction runs from 0 (expanded) to 1 (fully collapsed); for
                // example, an offset of -100 with a scroll range of 200 gives 0.5.
                float percentage = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                showHideView(percentage);
            }
        });

        initViews();
    }

    /**
     * Holds the most recent request; each of call_API_upgradeToPro and call_API_bookmark replaces
     * it with a new one.
     */
    private BaseRequest baseRequest;

    /**
     * Sends a GET to the upgrade endpoint with the subscription ID appended as a path segment; on
     * success it opens package selection with request code 120, and on any failure it shows the
     * returned text in a dialog.
     */
    public void call_API_upgradeToPro(String subscriptionID) {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int responseCode, String message, Object data) {
                if (data != null && data instanceof JSONObject) {
                    JSONObject jsonObject = ((JSONObject) data);
                    // The "package" object is mapped to a PackageModel and passed along with
                    // "child_id" to the package screen.
                    PackageModel modelPackage = (PackageModel) baseRequest.getDataObject(jsonObject.optJSONObject("package"), PackageModel.class);
                    startActivityForResult(SelectPackageActivity.getIntent(ActivitiesDetailActivity.this, jsonObject.optString("child_id"), modelPackage), 120);
                }
            }

            @Override
            public void onFailure(int responseCode, String message, String data) {
                DialogUtil.showDefault(ActivitiesDetailActivity.this, data, 0);
            }

            @Override
            public void onNetworkFailure(int responseCode, String message) {
                DialogUtil.showDefault(ActivitiesDetailActivity.this, message, 0);
            }
        });
        HashMap<String, String> hash = Functions.getInstance().getHashmapObject();
        baseRequest.callAPIGET(1, hash, getString(R.string.api_updrade_to_pro) + "/" + subscriptionID);
    }

    /**
     * Restrictions "PAID", "1" and "OPEN" (any case) show a locked dialog whose confirm action
     * depends on the restriction; any other value, such as "0" or empty, opens the steps screen at
     * the given position.
     */
    public void openStepsPage(int position) {

        if (ActivityRestriction.equalsIgnoreCase("PAID") || ActivityRestriction.equalsIgnoreCase("1") || ActivityRestriction.equalsIgnoreCase("OPEN")) {
            DialogUtil.showActivityLockedDialog(this, ActivityRestriction, new OnItemClickAdapter() {
                @Override
                public void click(int adapterClickType, Object object, int position) {
                    if (ActivityRestriction.equalsIgnoreCase("PAID")) {
                        call_API_upgradeToPro(subscriptionID);
                    } else if (ActivityRestriction.equalsIgnoreCase("1")) {
                        // Result code 858 goes back to the caller before this screen closes.
                        ActivitiesDetailActivity.this.setResult(858);
                        finish();
                    } else if (ActivityRestriction.equalsIgnoreCase("OPEN")) {

                        // When the session learning flag is "1" the user goes to child selection
                        // (566); otherwise to registration (844), whose result continues to child
                        // selection in onActivityResult.
                        if (new SessionValues(ActivitiesDetailActivity.this).getIsLearning().equalsIgnoreCase("1")) {
                            startActivityForResult(new Intent(ActivitiesDetailActivity.this, SelectAndAddChildActivity.class), 566);
                        } else {
                            startActivityForResult(new Intent(ActivitiesDetailActivity.this, RegisterLearningActivity.class), 844);
                        }
                    }
                }
            });

        } else {
            // Passes ActivityCompleted, which onActivityResult refreshes from request 225, so a
            // relaunch carries the latest completion state.
            startActivityForResult(ActivitiesStartDetailActivity.getIntent(ActivitiesDetailActivity.this, ActivitySteps, backgroundColor, subscriptionID, ActivityID, position, ActivityCompleted, startTime), 225);
            overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
        }
    }


    private void vibrateMobile() {
        Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

        // Vibrate once for 100 milliseconds without delay, no repeat
        long[] pattern = {0, 100};

        v.vibrate(pattern, -1);
    }

    /**
     * Slides the bottom bar down in proportion to how far the app bar has collapsed; with a 120 px
     * bar and a fraction of 0.5 it moves 60 px, and at 0 it returns to place.
     */
    public void showHideView(float percentage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int value = (int) (bottomLl.getHeight() * percentage);
                System.out.println("VALUES : " + percentage + " - " + value + " - " + bottomLl.getHeight());
                bottomLl.animate()
                        .translationY(value)
                        .start();
            }
        });

    }

    /**
     * Only replaces the title and ActivityID when the JSON gives non-empty values, so the intent's
     * ActivityID survives otherwise; the restriction, completion and bookmark strings are always
     * overwritten, with missing keys becoming empty strings.
     */
    public void setDataInActivityDetail(JSONObject jsonObjectData) {
        if (!TextUtils.isEmpty(jsonObjectData.optString("ActivityName"))) {
            titleTv.setText(jsonObjectData.optString("ActivityName"));
        }
        if (!TextUtils.isEmpty(jsonObjectData.optString("ActivityId"))) {
            ActivityID = jsonObjectData.optString("ActivityId");
        }
        // A missing "ActivitySteps" array yields an empty list rather than null.
        ActivitySteps = getDataList(jsonObjectData.optJSONArray("ActivitySteps"));
        ShareText = jsonObjectData.optString("ShareText");

        ActivityRestriction = jsonObjectData.optString("ActivityRestriction");
        ActivityCompleted = jsonObjectData.optString("ActivityCompleted");
        ActivityBookmarked = jsonObjectData.optString("ActivityBookmarked");
        startBtn.setText(getString(R.string.read));


        // Each known restriction shows the bottom bar with its own button label; "OPEN" also hides
        // discuss and bookmark, and any unknown value hides the whole bar.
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
            discuss_ll.setVisibility(View.GONE);
            bookmarks_ll.setVisibility(View.GONE);
        } else {
            bottomLl.setVisibility(View.GONE);
        }
        // Bookmarked state ("1") tints the icon red; anything else tints it white.
        if (!TextUtils.isEmpty(ActivityBookmarked) && ActivityBookmarked.equalsIgnoreCase("1")) {
            bookmark_iv.setColorFilter(ContextCompat.getColor(this, R.color.red_circle), android.graphics.PorterDuff.Mode.SRC_IN);
            bookmarkTv.setText(getString(R.string.bookmarked));
        } else {
            bookmark_iv.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
            bookmarkTv.setText(getString(R.string.bookmark));
        }
    }

    /**
     * Sends a GET to the bookmark endpoint with subscription and activity IDs as path segments,
     * then redraws the icon and label from the "Bookmarked" value the server returns rather than
     * toggling locally.
     */
    public void call_API_bookmark() {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int responseCode, String message, Object data) {
                if (data != null && data instanceof JSONObject) {
                    JSONObject jsonObject = ((JSONObject) data);
                    if (jsonObject.optString("Bookmarked").equalsIgnoreCase("1")) {
                        bookmark_iv.setColorFilter(ContextCompat.getColor(ActivitiesDetailActivity.this, R.color.red_circle), android.graphics.PorterDuff.Mode.SRC_IN);
                        bookmarkTv.setText(getString(R.string.bookmarked));
                    } else {
                        bookmark_iv.setColorFilter(ContextCompat.getColor(ActivitiesDetailActivity.this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                        bookmarkTv.setText(getString(R.string.bookmark));
                    }
                }
            }

            @Override
            public void onFailure(int responseCode, String message, String data) {
                DialogUtil.showDefault(ActivitiesDetailActivity.this, data, 0);
            }

            @Override
            public void onNetworkFailure(int responseCode, String message) {
                DialogUtil.showDefault(ActivitiesDetailActivity.this, message, 0);
            }
        });
        HashMap<String, String> hash = Functions.getInstance().getHashmapObject();
        baseRequest.callAPIGET(1, hash, getString(R.string.api_bookmark_activity) + "/" + subscriptionID + "/" + ActivityID);
    }

    /**
     * Request codes map to the screens launched here: 225 steps, 120 package selection, 844
     * registration, 566 child selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 225 && resultCode == RESULT_OK && data != null) {
            // Keeps the steps screen's completion value for the next launch of the steps screen.
            ActivityCompleted = data.getStringExtra("ActivityCompleted");
        }

        // After package selection returns result code 917, the intro fragment reloads its detail,
        // provided the fragment exists.
        if (requestCode == 120 && resultCode == 917) {
            if (activitesIntroFragmentl != null)
                activitesIntroFragmentl.call_API_get_introDetail();
        }
        // A successful registration broadcasts the "com.update.ui.update" action and then chains
        // on to child selection.
        if (requestCode == 844 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.setAction("com.update.ui.update");
            sendBroadcast(intent);
            startActivityForResult(new Intent(ActivitiesDetailActivity.this, SelectAndAddChildActivity.class), 566);
        }

        // Child selection returning 917 ends this screen.
        if (requestCode == 566 && resultCode == 917) {
            finish();
        }
    }

    /**
     * Converts each array element with Gson; every element must be a JSON object, since
     * optJSONObject returns null otherwise. A null array gives an empty list.
     */
    public ArrayList<ActivityStepsModel> getDataList(JSONArray array) {
        ArrayList<ActivityStepsModel> activitiesList = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                activitiesList.add(new Gson().fromJson(array.optJSONObject(i).toString(), ActivityStepsModel.class));
            }
        }
        return activitiesList;
    }


    private void initViews() {

        // Color.parseColor throws on a malformed string; empty values were already replaced in
        // getIntentData.
        appbar.setBackgroundColor(Color.parseColor(backgroundColor));
        startBtn.setBackgroundColor(Color.parseColor(backgroundColor));
        setupViewPager(viewpager);
        tabs.setupWithViewPager(viewpager);

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int selectedPosition = tab.getPosition();
                // Tab 0 (intro) shows the bottom bar and tab 1 (shared work) hides it.
                if (selectedPosition == 0) {
                    bottomLl.setVisibility(View.VISIBLE);
                } else if (selectedPosition == 1) {
                    bottomLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        changeColors(backgroundColor);
        // The bar starts hidden until a tab selection or setDataInActivityDetail shows it.
        bottomLl.setVisibility(View.GONE);
        setOnClickListenersOnToolbarItems();
    }

    public int getSharedWork() {
        return SharedWork;
    }

    private void getIntentData() {
        backgroundColor = getIntent().getStringExtra("backgroundColor");
        backToSplshScreen = getIntent().getBooleanExtra("backToSplshScreen", false);
        jsonDataInString = getIntent().getStringExtra("jsonDataInString");
        subscriptionID = getIntent().getStringExtra("subscriptionID");
        ActivityID = getIntent().getStringExtra("ActivityID");
        // Default 1 means the shared-work tab is shown when the extra is absent.
        SharedWork = getIntent().getIntExtra("SharedWork", 1);
        Log.e("jsonstrin===>", String.valueOf(jsonDataInString));

        if (TextUtils.isEmpty(backgroundColor)) {
            backgroundColor = "#FF1976D2";
        }
    }

    /**
     * Builds the intent this screen reads in getIntentData; backToSplshScreen is not set here.
     */
    public static Intent getIntent(Context context, String backgroundColor, String subscriptionID, String ActivityID, int SharedWork, String jsonDataInString) {
        Intent intent = new Intent(context, ActivitiesDetailActivity.class);
        intent.putExtra("backgroundColor", backgroundColor);
        intent.putExtra("subscriptionID", subscriptionID);
        intent.putExtra("ActivityID", ActivityID);
        intent.putExtra("SharedWork", SharedWork);
        intent.putExtra("jsonDataInString", jsonDataInString);
        return intent;

    }


    private void changeColors(String backgroundColor) {
        appbar.setBackgroundColor(Color.parseColor(backgroundColor));
        // Relies on the action bar installed by the setAppBar call in onCreate, which runs before
        // initViews.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(backgroundColor)));


        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(statusBarDarkColor(backgroundColor)));
        }
    }

    @Override
    public void onBackPressed() {
        // When flagged, back goes to the splash screen and closes all activities instead of only
        // this one.
        if (backToSplshScreen) {
            startActivity(new Intent(this, SpashActivity.class));
            finishAllActivities();
        } else {
            finish();
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Keeps a reference to the intro fragment so results and permission callbacks can be
        // forwarded to it.
        adapter.addFrag(activitesIntroFragmentl = ActivitesIntroFragment.newInstance(backgroundColor, subscriptionID, ActivityID, jsonDataInString), getString(R.string.activity).toUpperCase());
        if (SharedWork == 1)
            adapter.addFrag(SharedWorkFragment.newInstance(backgroundColor, subscriptionID, ActivityID), getString(R.string.shared_work).toUpperCase());
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists; addFrag appends to both so index i of each
     * refers to the same page.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    private void setOnClickListenersOnToolbarItems() {

        // These three items are looked up here instead of being bound by annotation, so they stay
        // null until initViews calls this method.
        this.bookmarks_ll = (LinearLayout) findViewById(R.id.bookmarks_ll);
        this.discuss_ll = (LinearLayout) findViewById(R.id.discuss_ll);
        this.share_ll = (LinearLayout) findViewById(R.id.share_ll);
        this.bookmarks_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //call bookmark api
                call_API_bookmark();
            }
        });
        this.discuss_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(SharedWorkActivity.getIntent(ActivitiesDetailActivity.this, subscriptionID, ActivityID, "activity", "", "Discuss"), 223);
            }
        });
        this.share_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Functions.getInstance().shareText(ShareText, ActivitiesDetailActivity.this);
            }
        });

        // Bookmark and discuss need a community token and are hidden without one.
        if (TextUtils.isEmpty(new SessionValues(ActivitiesDetailActivity.this).getCommunityToken())) {
            discuss_ll.setVisibility(View.GONE);
            bookmarks_ll.setVisibility(View.GONE);
        } else {
            discuss_ll.setVisibility(View.VISIBLE);
            bookmarks_ll.setVisibility(View.VISIBLE);
        }

        // Whenever detail JSON came in the intent, bookmark and discuss are hidden regardless of
        // the token.
        if (!TextUtils.isEmpty(jsonDataInString)) {
            discuss_ll.setVisibility(View.GONE);
            bookmarks_ll.setVisibility(View.GONE);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed on to the intro fragment, if it exists.
        if (activitesIntroFragmentl != null) {
            activitesIntroFragmentl.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
