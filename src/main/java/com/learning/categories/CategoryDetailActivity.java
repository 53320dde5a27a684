/*
 * Shows one learning category in a tabbed screen. getIntentData first reads a CategoryModel, a
 * subscription id, an optional JSON string and a back-to-splash flag from the launching Intent.
 * initViews then builds the pages, wires the tabs and the start button, and tints the bars. Which
 * pages exist depends on the model's activity and library counts, and a non-empty JSON string
 * switches the screen into a locked mode that hides discussion and gates the start button behind a
 * dialog. onActivityResult chains registration into child selection and closes the screen when
 * child selection reports code 917.
 */
package com.learning.categories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.BaseActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.CategoryModel;
import com.Models.SessionValues;
import com.Utility.DialogUtil;
import com.cyvilio.RegisterLearningActivity;
import com.ralberel.R;
import com.ralberel.SpashActivity;
import com.community.SharedWorkActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.learning.startandbuyflow.SelectAndAddChildActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CategoryDetailActivity extends BaseActivity {

    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.start_btn)
    Button startBtn;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.title_tv)
    TextView title_tv;
    CategoryModel categoryModel;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    private String subscriptionID;
    private String defColor = "#FF1976D2";
    private String backgroundColor = "";
    private boolean backToSplshScreen = false;
    private String jsonDataString;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);
        ButterKnife.bind(this);
        // Must run before the steps below, because the title, initViews, setupViewPager and the
        // toolbar listeners all read the fields it fills.
        getIntentData();
        setAppBar("", true);
        if(categoryModel!=null && !TextUtils.isEmpty(categoryModel.getCategoryName()))
            title_tv.setText(categoryModel.getCategoryName());
        initViews();
        setOnClickListenersOnToolbarItems();
    }

    /**
     * These two rows are looked up with findViewById in setOnClickListenersOnToolbarItems rather
     * than bound by Butter Knife, so they stay null until that method runs.
     */
    LinearLayout discuss_ll,share_ll;
    private void setOnClickListenersOnToolbarItems() {
        discuss_ll=findViewById(R.id.discuss_ll);
        share_ll=findViewById(R.id.share_ll);

        discuss_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(categoryModel!=null && !TextUtils.isEmpty(categoryModel.getCategoryId()+"")) {
                    startActivityForResult(SharedWorkActivity.getIntent(CategoryDetailActivity.this,
                            subscriptionID, categoryModel.getCategoryId(), "category", "",
                            "Discuss"), 156);
                }
            }
        });
        share_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares whatever ShareText setDataInCategoryDetail last stored; until that method
                // has run, the field has never been assigned.
                Functions.getInstance().shareText(ShareText,CategoryDetailActivity.this);
            }
        });


        // Discussion is offered only when a community token is stored, and the check just below
        // hides it again in locked mode whatever the token.
        if(TextUtils.isEmpty(new SessionValues(this).getCommunityToken())){
            discuss_ll.setVisibility(View.GONE);
        }else {
            discuss_ll.setVisibility(View.VISIBLE);

        }

        if(!TextUtils.isEmpty(jsonDataString))
            discuss_ll.setVisibility(View.GONE);
    }

    String ShareText;
    /**
     * Merges data from a JSON object into the screen. The title changes only for a non-empty
     * CategoryName, and a model is created from CategoryId only when none came with the Intent, so
     * an existing model's id is never replaced. optString returns an empty string for a missing
     * key, so ShareText becomes empty rather than null when the key is absent.
     */
    public void setDataInCategoryDetail(JSONObject jsonObject){

        if(!TextUtils.isEmpty(jsonObject.optString("CategoryName")))
            title_tv.setText(jsonObject.optString("CategoryName"));
        if(!TextUtils.isEmpty(jsonObject.optString("CategoryId"))){
            if(categoryModel==null){
                categoryModel=new CategoryModel();
                categoryModel.setCategoryId(jsonObject.optString("CategoryId"));
            }
        }
        ShareText=jsonObject.optString("ShareText");

    }

    private void initViews() {

        // backgroundColor must be settled before setupViewPager, because every fragment is created
        // with this value.
        if (categoryModel != null && !TextUtils.isEmpty(categoryModel.getCategoryColor()))
            backgroundColor = categoryModel.getCategoryColor();
        else
            backgroundColor = defColor;

        setupViewPager(viewpager);
        tabs.setupWithViewPager(viewpager);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions count only the pages actually added, so when the activities page is
                // skipped, position 1 is the library page.
                int position=tab.getPosition();
                if(position==0){
                    bottomLl.setVisibility(View.VISIBLE);

                }else if(position==1){
                    bottomLl.setVisibility(View.GONE);
                    // The app bar is re-expanded after a 500 ms delay, which also slides the
                    // bottom bar back through the offset listener below.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            appbar.setExpanded(true);
                        }
                    },500);
                }
                else if(position==2){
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

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Gives 0 when the app bar is fully expanded and 1 when it is fully collapsed; for
                // example, offset -150 with a scroll range of 300 gives 0.5.
                float scrollPercentage = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                showHideView(scrollPercentage);
            }
        });

        changeColors(backgroundColor);
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without a JSON string, the button just jumps to the second page; with one, a
                // dialog must be accepted first. Users flagged as learning ("1") then go straight
                // to child selection (566), and the others go to registration (844).
                if(TextUtils.isEmpty(jsonDataString)) {
                    vibrateMobile();
                    viewpager.setCurrentItem(1);
                }else {
                    DialogUtil.showActivityLockedDialog(CategoryDetailActivity.this, "OPEN", new OnItemClickAdapter() {
                        @Override
                        public void click(int position, Object item, int flag) {
                            if (new SessionValues(CategoryDetailActivity.this).getIsLearning().equalsIgnoreCase("1")) {
                                startActivityForResult(new Intent(CategoryDetailActivity.this, SelectAndAddChildActivity.class), 566);
                            } else {
                                startActivityForResult(new Intent(CategoryDetailActivity.this, RegisterLearningActivity.class), 844);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * In the pattern, the first value is the delay before vibrating, and -1 plays it once without
     * repeating.
     */
    private void vibrateMobile() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 100 milliseconds
        vibrator.vibrate(new long[]{0, 100}, -1);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful registration broadcasts the update action and then opens child selection
        // under 566, so that result also passes through the check below.
        if (requestCode == 844) {
            if (resultCode == Activity.RESULT_OK) {
                Intent inn = new Intent();
                inn.setAction("com.update.ui.update");
                sendBroadcast(inn);
                startActivityForResult(new Intent(CategoryDetailActivity.this, SelectAndAddChildActivity.class), 566);
            }
        }
        if (requestCode == 566) {
            // Child selection returns 917 to close this screen as well.
            if (resultCode == 917)
                finish();
        }
    }

    /**
     * Pushes the bottom bar down by the same fraction of its own height that the app bar has
     * collapsed; for example, a 120 px bar at 0.5 moves down 60 px.
     */
    public void showHideView(final float value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int calculatedVal = (int) (bottomLl.getHeight() * value);
                System.out.println("VALUES : " + value + " - " + calculatedVal + " - " + bottomLl.getHeight());
                bottomLl.animate().translationY(calculatedVal).start();

            }
        });
    }


    /**
     * The extra keys here must match those read in getIntentData; this overload leaves
     * jsonDataString null, so the screen is not locked.
     */
    public static Intent getIntent(Context context, CategoryModel categoryModel, String subscriptionID) {
        Intent intent=new Intent(context, CategoryDetailActivity.class);
        intent.putExtra("categoryModel",categoryModel);
        intent.putExtra("subscriptionID",subscriptionID);
        return intent;
    }
    public static Intent getIntent(Context context, CategoryModel categoryModel, String subscriptionID,String jsonDataString) {
        Intent intent=new Intent(context, CategoryDetailActivity.class);
        intent.putExtra("categoryModel",categoryModel);
        intent.putExtra("subscriptionID",subscriptionID);
        intent.putExtra("jsonDataString",jsonDataString);
        return intent;
    }

    private void getIntentData() {
        categoryModel=(CategoryModel) getIntent().getSerializableExtra("categoryModel");
        subscriptionID=getIntent().getStringExtra("subscriptionID");
        jsonDataString=getIntent().getStringExtra("jsonDataString");
        // Neither factory method sets this flag, so it is true only when a caller puts the extra
        // itself.
        backToSplshScreen = getIntent().getBooleanExtra("backToSplshScreen",false);
    }

    private void changeColors(String backgroundColor) {
        // Color.parseColor throws IllegalArgumentException for an unparseable string, so
        // backgroundColor must be a valid color such as the default.
        appbar.setBackgroundColor(Color.parseColor(backgroundColor));
        viewpager.setBackgroundColor(Color.parseColor(backgroundColor));
        getSupportActionBar().setBackgroundDrawable((new ColorDrawable(Color.parseColor(backgroundColor))));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Do something for lollipop and above versions
            Window window = getWindow();
            // setStatusBarColor takes effect only when the window draws the system bar
            // backgrounds, which this flag enables.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(Color.parseColor(statusBarDarkColor(backgroundColor)));
        }
    }


    @Override
    public void onBackPressed() {
        // With the flag set, Back restarts at the splash screen instead of returning to the
        // previous screen.
        if (backToSplshScreen) {
            startActivity(new Intent(CategoryDetailActivity.this, SpashActivity.class));
            finishAllActivities();
        } else
            finish();

    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The intro page is always added, so the pager never has zero pages.
        adapter.addFrag(CategoryIntroFragment.newInstance(backgroundColor, subscriptionID,categoryModel==null?"":categoryModel.getCategoryId(),jsonDataString), getString(R.string.category).toUpperCase());
        if (categoryModel != null && categoryModel.getTotalActivities()!=0)
            adapter.addFrag(CategoryActivitiesFragment.newInstance(backgroundColor, subscriptionID, categoryModel==null?"":categoryModel.getCategoryId()), getString(R.string.activities).toUpperCase());
        if (categoryModel!=null && categoryModel.getTotalLibraries()!=0)
            adapter.addFrag( CategoryLibrabryFragment.newInstance(backgroundColor, subscriptionID, categoryModel!=null?categoryModel.getCategoryId():""), getString(R.string.library).toUpperCase());
        viewPager.setAdapter(adapter);
        // A single page needs no tab strip.
        if(adapter.getCount()==1)
            tabs.setVisibility(View.GONE);

    }

    /**
     * Keeps two parallel lists indexed by page position; every addFrag call happens before
     * setAdapter, so the page count never changes afterwards.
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
     * Darkens a color for the status bar. After the '#' is removed, eight characters are read as
     * ARGB with the alpha dropped, six as RGB, and any other length gives black. Each channel is
     * divided by 1.2 and truncated; for example, "#336699" gives 51, 102 and 153, which become 42,
     * 85 and 127, so the result is "#2a557f".
     */
    @Override
    public String statusBarDarkColor(String hexColor) {
        int red, green, blue;
        int finalRed, finalGreen, finalBlue;
        hexColor = hexColor.replace("#", "");

        switch (hexColor.length()) {
            case 8:
                red = Integer.valueOf(hexColor.substring(2, 4), 16);
                green = Integer.valueOf(hexColor.substring(4, 6), 16);
                blue = Integer.valueOf(hexColor.substring(6, 8), 16);
                break;
            case 6:
                System.out.println("XXX R" + Integer.valueOf(hexColor.substring(0, 2), 16));
                red = Integer.valueOf(hexColor.substring(0, 2), 16);
                green = Integer.valueOf(hexColor.substring(2, 4), 16);
                blue = Integer.valueOf(hexColor.substring(4, 6), 16);
                break;
            default:
                red = 0;
                green = 0;
                blue = 0;
                break;
        }

        finalRed = (int) (red / 1.2);
        finalGreen = (int) (green / 1.2);
        finalBlue = (int) (blue / 1.2);

        System.out.println("XXX R" + finalRed);
        System.out.println("XXX G" + finalGreen);
        System.out.println("XXX B" + finalBlue);
        // Each channel is written as two lower-case hex digits and no alpha is added, so the
        // result is always a six-digit RGB string.
        hexColor = String.format("#%02x%02x%02x", finalRed, finalGreen, finalBlue);
        return hexColor;
    }
}
