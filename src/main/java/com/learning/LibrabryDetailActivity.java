/*
 * Shows one library item's detail screen, tinted with a color passed in the intent. It holds a
 * tabbed pager with an intro page and, when the intent reports activities, an activities page.
 * onCreate reads the intent extras before building views, because the pager fragments and colors
 * depend on them. setDataInLibraryDetail takes the item's JSON and fills the title, share text,
 * page list and restriction, which set the start button's label and the toolbar actions shown. The
 * start button opens the steps page, or for restricted items a locked dialog leading to upgrade,
 * registration or child selection, whose outcomes return through onActivityResult by request code.
 */
package com.learning;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import butterknife.OnClick;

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
import com.learning.library.LibraryActivitiesFragment;
import com.learning.startandbuyflow.SelectAndAddChildActivity;
import com.learning.startandbuyflow.SelectPackageActivity;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LibrabryDetailActivity extends BaseActivity {

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.main_rl)
    RelativeLayout mainRl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.bookmark_iv)
    ImageView bookmark_iv;
    @BindView(R.id.bookmark_tv)
    TextView bookmarkTv;
    @BindView(R.id.discuss_tv)
    TextView discussTv;


    /**
     * Default color string. getIntentData overwrites it with the intent extra and puts this same
     * value back when the extra is null or empty, so the Color.parseColor calls always get a
     * non-empty string.
     */
    String backgroundColor = "#FF1976D2";
    /**
     * When true, back navigation starts SpashActivity and calls finishAllActivities instead of
     * only finishing. Only the intent extra sets it, and neither getIntent builder below puts that
     * extra.
     */
    private boolean backToSplshScreen = false;
    /**
     * LibraryID may be replaced by "LibraryId" from the detail JSON. A non-empty jsonDataString
     * hides the discuss and bookmark actions wherever visibility is set.
     */
    private String subscriptionID, LibraryID,ShareText = "",jsonDataString;
    /**
     * Defaults to 1 when the extra is absent, and the activities tab is added only when it is
     * above zero.
     */
    private int ActivitiesCount;
    private BaseRequest baseRequest;
    /**
     * Filled from "LibraryPages" in setDataInLibraryDetail and handed to the steps page; it stays
     * null until that method runs.
     */
    private ArrayList<ActivityStepsModel> LibraryPages;
    /**
     * LibraryRestriction matches none of the locked values while empty, so openStepsPage goes
     * straight to the steps page if pressed before details arrive. LibraryCompleted is also
     * updated when the steps page returns RESULT_OK.
     */
    private String LibraryRestriction = "", LibraryCompleted = "",LibraryBookmarked = "";

    /**
     * Looked up in setOnClickListenersOnToolbarItems, not bound, so setDataInLibraryDetail relies
     * on initViews having run first or these are still null.
     */
    LinearLayout bookmarks_ll, discuss_ll,share_ll;
    /**
     * Kept so that a finished purchase (request 552, result 917) can make the intro page reload
     * its details.
     */
    LibraryIntroFragment libraryIntroFragment;

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.start_btn)
    Button startBtn;

    /**
     * Taken once in onCreate and passed unchanged to every steps page opened from here.
     */
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must happen before initViews, which uses the bound views, and getIntentData must
        // run before initViews because the pager fragments and colors are built from the extras.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library_detail);
        ButterKnife.bind(this);
        setAppBar("", true);
        startTime = System.currentTimeMillis();

        getIntentData();
        initViews();


    }

    /**
     * Finds the three toolbar action layouts and attaches their listeners: bookmark calls the
     * bookmark API, discuss opens SharedWorkActivity with request code 223, and share passes the
     * current ShareText to Functions.
     */
    private void setOnClickListenersOnToolbarItems() {


        bookmarks_ll = findViewById(R.id.bookmarks_ll);
        discuss_ll = findViewById(R.id.discuss_ll);
        share_ll = findViewById(R.id.share_ll);

        bookmarks_ll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                call_API_bookmark();
            }
        });
        discuss_ll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivityForResult(SharedWorkActivity.getIntent(LibrabryDetailActivity.this, subscriptionID, LibraryID, "library", "", "Discuss"), 223);
            }
        });
        share_ll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Functions.getInstance().shareText(ShareText,LibrabryDetailActivity.this);

            }
        });

        SessionValues sessionValues = new SessionValues(this);
        // Discuss is shown only when the session has a community token. Bookmark visibility is not
        // set here; setDataInLibraryDetail decides it later.
        if(TextUtils.isEmpty(sessionValues.getCommunityToken())){
            discuss_ll.setVisibility(View.GONE);
        }else {
            discuss_ll.setVisibility(View.VISIBLE);
        }
        // Runs after the token check, so a non-empty jsonDataString hides discuss and bookmark
        // even when a token exists.
        if(!TextUtils.isEmpty(jsonDataString)){

            discuss_ll.setVisibility(View.GONE);
            bookmarks_ll.setVisibility(View.GONE);
        }
    }


    /**
     * Sends a GET to the bookmark endpoint with the path suffix "/subscriptionID/LibraryID". Each
     * call builds a new BaseRequest and stores it in the shared field. Only the reply's
     * "Bookmarked" field is read: "1" in any letter case gives a red tint and the bookmarked
     * label, while any other value gives a white tint and the plain label. A missing field takes
     * the second branch, because optString returns "".
     */
    public void call_API_bookmark() {


        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int responseCode, String requestName, Object MainData) {

                if (MainData != null && MainData instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) MainData;
                    String Bookmarked = jsonObject.optString("Bookmarked");
                    if (Bookmarked.equalsIgnoreCase("1")) {
                        bookmark_iv.setColorFilter(ContextCompat.getColor(LibrabryDetailActivity.this, R.color.red_circle), android.graphics.PorterDuff.Mode.SRC_IN);
                        bookmarkTv.setText(getString(R.string.bookmarked));
                    } else {
                        bookmark_iv.setColorFilter(ContextCompat.getColor(LibrabryDetailActivity.this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                        bookmarkTv.setText(getString(R.string.bookmark));
                    }


                }
            }

            @Override
            public void onFailure(int responseCode, String requestName, String ErrorMessage) {

                // A server failure shows the server's message, while a network failure below shows
                // the request name.
                DialogUtil.showDefault(LibrabryDetailActivity.this, ErrorMessage, 0);
            }

            @Override
            public void onNetworkFailure(int responseCode, String requestName) {

                DialogUtil.showDefault(LibrabryDetailActivity.this, requestName, 0);
            }
        });


        HashMap hashMap = Functions.getInstance().getHashmapObject();
        baseRequest.callAPIGET(1, hashMap, getString(R.string.api_bookmark_library) + "/" + subscriptionID + "/" + LibraryID);


    }

    /**
     * The adapter is set before setupWithViewPager so the tabs take their titles from the adapter.
     * The tab listener then toggles the bottom bar, and the app bar offset listener slides it as
     * the header collapses.
     */
    private void initViews() {

        appbar.setBackgroundColor(Color.parseColor(backgroundColor));

        setupViewPager(viewpager);
        tabs.setupWithViewPager(viewpager);

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                final int position = tab.getPosition();

                // Position 0 is always the intro page. The activities page at position 1 sets the
                // bar INVISIBLE, which keeps its layout space, and no other position changes it.
                if (position == 0) {

                    bottomLl.setVisibility(View.VISIBLE);
                } else if (position == 1) {

                    bottomLl.setVisibility(View.INVISIBLE);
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


        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Drag to down verticalOffset is > =0
                // drag to up verticalOffset is < 0 and starts from 0 to  -(appbar total scrollabel hight)
                float percentage = (float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();

                // The fraction runs from 0 when fully expanded to 1 when fully collapsed. For
                // example, an offset of -150 with a scroll range of 300 gives 0.5, and
                // showHideView then moves the bottom bar down by half its height.
                showHideView(percentage);


            }
        });

        setOnClickListenersOnToolbarItems();

    }

    /**
     * Each extra may be absent: the strings then stay null, ActivitiesCount becomes 1, and only
     * backgroundColor is given a fallback.
     */
    private void getIntentData() {
        backgroundColor = getIntent().getStringExtra("backgroundColor");
        backToSplshScreen = getIntent().getBooleanExtra("backToSplshScreen", false);
        subscriptionID = getIntent().getStringExtra("subscriptionID");
        LibraryID = getIntent().getStringExtra("LibraryID");
        jsonDataString = getIntent().getStringExtra("jsonDataString");


        ActivitiesCount = getIntent().getIntExtra("ActivitiesCount", 1);

        if (TextUtils.isEmpty(backgroundColor)) {
            backgroundColor = "#FF1976D2";

        }
    }

    /**
     * Builds the launch intent without jsonDataString, so the discuss and bookmark actions follow
     * the token check alone.
     */
    public static Intent getIntent(Context mContext, String backgroundColor, String subscriptionID, String LibraryID, int ActivitiesCount) {
        Intent intent = new Intent(mContext, LibrabryDetailActivity.class);
        intent.putExtra("backgroundColor", backgroundColor);
        intent.putExtra("subscriptionID", subscriptionID);
        intent.putExtra("LibraryID", LibraryID);
        intent.putExtra("ActivitiesCount", ActivitiesCount);
        return intent;
    }
    /**
     * Same as the builder above, and also carries jsonDataString, whose presence hides the discuss
     * and bookmark actions and is handed to the intro fragment.
     */
    public static Intent getIntent(Context mContext, String backgroundColor, String subscriptionID, String LibraryID, int ActivitiesCount,String jsonDataString) {
        Intent intent = new Intent(mContext, LibrabryDetailActivity.class);
        intent.putExtra("backgroundColor", backgroundColor);
        intent.putExtra("subscriptionID", subscriptionID);
        intent.putExtra("LibraryID", LibraryID);
        intent.putExtra("ActivitiesCount", ActivitiesCount);
        intent.putExtra("jsonDataString", jsonDataString);
        return intent;
    }

    /**
     * Applies one color to the app bar, start button and action bar. From Lollipop on, the status
     * bar gets the color returned by statusBarDarkColor for the same code. Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse; the default only covers null or empty
     * extras.
     */
    private void changeColors(String colorCode) {
        appbar.setBackgroundColor(Color.parseColor(colorCode));
        startBtn.setBackgroundColor(Color.parseColor(colorCode));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(colorCode)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(statusBarDarkColor(colorCode)));
        }
    }


    @Override
    public void onBackPressed() {

        // Set only from the intent extra, and checked on every back press.
        if (backToSplshScreen) {
            startActivity(new Intent(LibrabryDetailActivity.this, SpashActivity.class));
            finishAllActivities();
        } else {
            finish();
        }

    }


    /**
     * The intro page is always added first and the activities page second, only when
     * ActivitiesCount is positive. The tab listener's position checks depend on this order. The
     * intro fragment is stored in a field as it is added.
     */
    private void setupViewPager(ViewPager viewPager) {

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(libraryIntroFragment = LibraryIntroFragment.newInstance(backgroundColor, subscriptionID, LibraryID,jsonDataString), getString(R.string.intro).toUpperCase());

        if (ActivitiesCount > 0) {
            adapter.addFrag(LibraryActivitiesFragment.newInstance(backgroundColor, subscriptionID, LibraryID), getString(R.string.activities).toUpperCase());
        }

        viewPager.setAdapter(adapter);
    }

    /**
     * Two parallel lists kept in step by addFrag, where the index is the page position; getItem
     * and getPageTitle read the same index.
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


    /**
     * The title and LibraryID change only when the JSON holds non-empty values, while ShareText
     * and the other fields are always overwritten and may become empty. The restriction is
     * compared without regard to case, so "paid" acts like "PAID".
     */
    public void setDataInLibraryDetail(JSONObject jsonObject) {


        if (!TextUtils.isEmpty(jsonObject.optString("LibraryName"))) {
            titleTv.setText(jsonObject.optString("LibraryName"));
        }

        if (!TextUtils.isEmpty(jsonObject.optString("LibraryId"))) {
            LibraryID = jsonObject.optString("LibraryId");

        }
        ShareText = jsonObject.optString("ShareText");

        LibraryPages = getDataList(jsonObject.optJSONArray("LibraryPages"));
        LibraryRestriction = jsonObject.optString("LibraryRestriction");
        LibraryCompleted = jsonObject.optString("LibraryCompleted");
        LibraryBookmarked = jsonObject.optString("LibraryBookmarked");

        if (LibraryRestriction.equalsIgnoreCase("0")) { //means "FREE / READ"
            bottomLl.setVisibility(View.VISIBLE);
            startBtn.setText(getString(R.string.read));
        } else if (LibraryRestriction.equalsIgnoreCase("1")) { // Means "SHOW LOCKED"
            bottomLl.setVisibility(View.VISIBLE);
            startBtn.setText(getString(R.string.study_item_LOCKED));
        } else if (LibraryRestriction.equalsIgnoreCase("PAID")) { // Means "SHOW PAID STUDY ITEM"
            bottomLl.setVisibility(View.VISIBLE);
            startBtn.setText(getString(R.string.paid_study_item));
        }else if (LibraryRestriction.equalsIgnoreCase("OPEN")) {
            bottomLl.setVisibility(View.VISIBLE);
            startBtn.setText(getString(R.string.study));
            discuss_ll.setVisibility(View.GONE);
            bookmarks_ll.setVisibility(View.GONE);
        }  else { // any other value hides the bottom bar
            bottomLl.setVisibility(View.GONE);
            startBtn.setText(getString(R.string.read));
        }


        // The else branch resets the tint to white but leaves the label text as it was.
        if(!TextUtils.isEmpty(LibraryBookmarked) && LibraryBookmarked.equalsIgnoreCase("1")){
            bookmark_iv.setColorFilter(ContextCompat.getColor(LibrabryDetailActivity.this, R.color.red_circle), android.graphics.PorterDuff.Mode.SRC_IN);
            bookmarkTv.setText(getString(R.string.bookmarked));
        }else {
            bookmark_iv.setColorFilter(ContextCompat.getColor(LibrabryDetailActivity.this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        }

        // Unlike the check in setOnClickListenersOnToolbarItems, this one also governs the
        // bookmark action.
        SessionValues sessionValues = new SessionValues(this);
        if(TextUtils.isEmpty(sessionValues.getCommunityToken())){
            discuss_ll.setVisibility(View.GONE);
            bookmarks_ll.setVisibility(View.GONE);
        }else {
            discuss_ll.setVisibility(View.VISIBLE);
            bookmarks_ll.setVisibility(View.VISIBLE);
        }

        if(!TextUtils.isEmpty(jsonDataString)){
            discuss_ll.setVisibility(View.GONE);
            bookmarks_ll.setVisibility(View.GONE);
        }


    }
    /**
     * A null array gives an empty list. Each element must be a JSON object; it is turned back into
     * text and parsed by Gson into an ActivityStepsModel, keeping the array's order.
     */
    public ArrayList<ActivityStepsModel> getDataList(JSONArray jsonArray) {
        ArrayList<ActivityStepsModel> temp = new ArrayList<>();
        Gson gson = new Gson();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.optJSONObject(i);

                ActivityStepsModel activityStepsModel = gson.fromJson(jsonObject.toString(), ActivityStepsModel.class);
                temp.add(activityStepsModel);
            }
        }
        return temp;
    }

    /**
     * Posted to the UI thread. Example: with the bar 120 px tall and percentage 0.5, translationY
     * becomes 60, so the bar slides 60 px down. At 1.0 it moves its full height, and at 0 it
     * returns to place. The values are also printed to standard output.
     */
    public void showHideView(final float percentage) {
        runOnUiThread(new Runnable() {
            public void run() {
                int height = (int) (bottomLl.getHeight() * percentage);
                System.out.println("VALUES : " + percentage + " - " + height + " - " + bottomLl.getHeight());
                bottomLl.animate().translationY(height).start();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code is checked with its own independent if, so at most one block matches a
        // given result.
        super.onActivityResult(requestCode, resultCode, data);
        // 225: steps page
        if (requestCode == 225) {
            if (resultCode == RESULT_OK) {
                if (data != null) {

                    // Becomes null if the returned intent lacks the extra, and is passed to the
                    // next steps page opened.
                    LibraryCompleted = data.getStringExtra("LibraryCompleted");
                }

            }
        }
        // 552: package upgrade, 917: purchase succeeded
        if (requestCode == 552) {
            if (resultCode == 917) {
                if (libraryIntroFragment != null) {
                    libraryIntroFragment.call_API_get_introDetail();
                }

            }
        }
        // 844: learning registration
        if (requestCode == 844) {
            if (resultCode == RESULT_OK) {
                // Sends the "com.update.ui.update" broadcast before going on to child selection,
                // whose result comes back as request 566.
                Intent intent = new Intent();
                intent.setAction("com.update.ui.update");
                sendBroadcast(intent);

                Intent intent2 = new Intent(LibrabryDetailActivity.this, SelectAndAddChildActivity.class);
                startActivityForResult(intent2, 566);

            }
        }
        // 566: select and add child
        if (requestCode == 566) {
            // Result 917 from child selection closes this screen; other results leave it open.
            if (resultCode == 917) {
                finish();
            }
        }


    }

    @OnClick(R.id.start_btn)
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.start_btn:
                openStepsPage(0);
                break;
        }
    }

    /**
     * "PAID", "1" and "OPEN" show the locked dialog, and its callback acts on the same
     * restriction. PAID asks for an upgrade. OPEN goes to child selection (566) if the session's
     * learning flag is "1", otherwise to registration (844). "1" returns result 858 to the caller
     * and finishes. Any other value opens the steps page with request 225 and a slide-up
     * transition.
     */
    public void openStepsPage(int isFrom){



        if (LibraryRestriction.equalsIgnoreCase("PAID") || LibraryRestriction.equalsIgnoreCase("1") || LibraryRestriction.equalsIgnoreCase("OPEN")) {

            DialogUtil.showActivityLockedDialog(LibrabryDetailActivity.this, LibraryRestriction, new OnItemClickAdapter() {
                @Override
                public void click(int position, Object mainData, int viewTag) {
                    if (LibraryRestriction.equalsIgnoreCase("PAID")) {
                        call_API_upgradeToPro(subscriptionID);
                    } else if (LibraryRestriction.equalsIgnoreCase("OPEN")) {
                        SessionValues sessionValues = new SessionValues(LibrabryDetailActivity.this);
                        if (sessionValues.getIsLearning().equalsIgnoreCase("1")) {
                            startActivityForResult(new Intent(LibrabryDetailActivity.this, SelectAndAddChildActivity.class), 566);
                        } else {
                            startActivityForResult(new Intent(LibrabryDetailActivity.this, RegisterLearningActivity.class), 844);
                        }
                    } else if (LibraryRestriction.equalsIgnoreCase("1")) {
                        setResult(858);
                        finish();
                    }
                }
            });


        } else {
            startActivityForResult(StepsCurlActivity.getIntent(LibrabryDetailActivity.this, LibraryPages, backgroundColor, subscriptionID, LibraryID, isFrom, LibraryCompleted, startTime), 225);
            LibrabryDetailActivity.this.overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
        }
    }

    /**
     * Sends a GET to the upgrade endpoint with the given id as a path suffix. On success,
     * "package" is mapped to a PackageModel through the baseRequest field and "child_id" is read,
     * then SelectPackageActivity is opened with request 552. A reply that is not a JSON object is
     * ignored.
     */
    public void call_API_upgradeToPro(String strSubscriptionFolioID) {

        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int responseCode, String requestName, Object MainData) {

                if (MainData != null && MainData instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) MainData;
                    PackageModel packageModel = (PackageModel) baseRequest.getDataObject(jsonObject.optJSONObject("package"), PackageModel.class);
                    startActivityForResult(SelectPackageActivity.getIntent(LibrabryDetailActivity.this, jsonObject.optString("child_id"), packageModel), 552);
                }


            }

            @Override
            public void onFailure(int responseCode, String requestName, String ErrorMessage) {

                DialogUtil.showDefault(LibrabryDetailActivity.this, ErrorMessage, 0);
            }

            @Override
            public void onNetworkFailure(int responseCode, String requestName) {

                DialogUtil.showDefault(LibrabryDetailActivity.this, requestName, 0);
            }
        });


        HashMap hashMap = Functions.getInstance().getHashmapObject();
        baseRequest.callAPIGET(1, hashMap, getString(R.string.api_updrade_to_pro) + "/" + strSubscriptionFolioID);
    }


}
