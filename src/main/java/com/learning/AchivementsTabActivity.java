/*
 * A two-tab screen, awards then streaks, for the subscription id carried in the launch intent. It
 * also shows an award-points label and a tappable area that opens a rewards web page. The static
 * getIntent builds the launch intent. onCreate sets the layout, binds views, reads the extras and
 * then calls initViews. initViews colours the bars, fills the pager with one fragment per tab and
 * wires the click.
 */
package com.learning;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.BaseActivity;
import com.UI.InAppBrowserActivity;
import com.ralberel.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class AchivementsTabActivity extends BaseActivity {
    private String subscriptionID;
    private String AwardPoints;

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.points_tv)
    TextView points_tv;
    @BindView(R.id.data_rl)
    RelativeLayout data_rl;
    String color1 = "#438afe";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.achivements_tab_activity);
        // Binding must come before initViews, which touches appbar, tabs, viewpager, points_tv and
        // data_rl.
        ButterKnife.bind(this);
        setAppBar("", true);

        // Extras must be read before setupViewPager, which passes subscriptionID to both
        // fragments.
        getIntentData();
        initViews();

    }

    /**
     * A static overload taking arguments, so it does not replace the instance getIntent() that
     * getIntentData reads.
     */
    public static Intent getIntent(Context context, String subscription_id, String awardPoints) {
        Intent in = new Intent(context, AchivementsTabActivity.class);
        in.putExtra("subscriptionID", subscription_id);
        in.putExtra("AwardPoints", awardPoints);
        return in;
    }

    private void getIntentData() {
        subscriptionID = getIntent().
                getStringExtra("subscriptionID");
        AwardPoints = getIntent().
                getStringExtra("AwardPoints");
    }

    private void initViews() {
        appbar.setBackgroundColor(Color.parseColor(color1));

        setupViewPager(viewpager);
        // Tab labels come from the adapter's getPageTitle, so the pager needs its adapter before
        // this call.
        tabs.setupWithViewPager(viewpager);
        changeColors(color1);
        // A null or empty extra leaves the label as the layout defines it; otherwise the trimmed
        // points text is shown.
        if (!TextUtils.isEmpty(AwardPoints)) {
            points_tv.setText(AwardPoints.trim());
        }
        data_rl.setOnClickListener(v -> {
            Intent i = new Intent(AchivementsTabActivity.this, InAppBrowserActivity.class);
            // The subscription id is appended as the query value and passed to
            // InAppBrowserActivity under the "url" extra.
            i.putExtra("url", "https://rewards-portal.example/rewards?subscriptionId="+ subscriptionID);
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
        });

    }

    private void changeColors(String bg) {
        appbar.setBackgroundColor(Color.parseColor(bg));
        // Requires an action bar to be present; getSupportActionBar returns null otherwise.
        this.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(bg)));

        // setStatusBarColor exists only from Lollipop; the colour string comes from
        // statusBarDarkColor applied to the background colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(statusBarDarkColor(bg)));
        }
    }

    /**
     * Keeps fragments and titles in parallel lists, so index i in one matches index i in the
     * other; getCount follows the fragment list.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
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


    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Add order sets tab order: awards at index 0, streaks at index 1; titles are uppercased
        // with the default locale.
        adapter.addFrag(AchivementsAwardsFragment.newInstance(subscriptionID),
                getString(R.string.awards).toUpperCase(
                ));
        adapter.addFrag(AchivementsStreakFragment.newInstance(subscriptionID),
                getString(R.string.streaks).toUpperCase()
        );
        viewPager.setAdapter(adapter);
    }
}
