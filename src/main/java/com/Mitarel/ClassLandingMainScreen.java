/*
 * Hosts a class screen with four bottom tabs (class wall, class center, members, notifications),
 * each shown in its own FrameLayout container. onCreate reads the ClassListModel from the intent,
 * sets up the toolbar, then calls setFragmentInViews(0). Every tab tap and back press goes through
 * setFragmentInViews, which hides all containers, retitles the toolbar, recolors the tab icons,
 * records currentState and adds a tab's fragment only on its first visit. Later visits just toggle
 * container visibility, so each fragment keeps its state. currentState also decides the options
 * menu and what back does.
 */
package com.Mitarel;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.BaseActivity;
import com.DaldaRio.ClassWallFragment;
import com.TelsaNor.NotificationFragment;
import com.Member.MemberMainFragment;
import com.Models.ClassListModel;
import com.Models.SessionValues;
import com.ralberel.R;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class ClassLandingMainScreen extends BaseActivity {
    /**
     * Created lazily the first time tab 1 is shown, and null until then.
     */
    ClassCenterTeacherFragment classCenterTeacherFragment;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.home_iv)
    ImageView homeIv;
    @BindView(R.id.class_center_iv)
    ImageView classCenterIv;
    @BindView(R.id.group_iv)
    ImageView groupIv;
    @BindView(R.id.notification_iv)
    ImageView notificationIv;
    @BindView(R.id.noti_count_tv)
    TextView notiCountTv;
    @BindView(R.id.container_fl_new)
    FrameLayout container_fl_new;
    @BindView(R.id.container_fl_new_1)
    FrameLayout container_fl_new_1;
    @BindView(R.id.container_fl_new_2)
    FrameLayout container_fl_new_2;
    @BindView(R.id.container_fl_new_3)
    FrameLayout container_fl_new_3;
    @BindView(R.id.class_center_tv)
    TextView class_center_tv;
    @BindView(R.id.home_tv)
    TextView home_tv;
    @BindView(R.id.group_tv)
    TextView group_tv;
    @BindView(R.id.noti_tv)
    TextView noti_tv;
    @BindView(R.id.class_center_ll)
    LinearLayout class_center_ll;
    /**
     * Index of the shown tab, 0 to 3. The options menu, back handling and tab clicks read it, the
     * clicks using it to skip reselecting the current tab.
     */
    int currentState = 0;
    /**
     * Fragments are cached here after they are first created, so setFragmentInViews adds each one
     * to its container only once.
     */
    ClassWallFragment mClassWallFragment;
    MemberMainFragment mMemberMainFragment;
    NotificationFragment notificationFragment;
    private ClassListModel mClassListModel;
    private SessionValues sessionValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.ColorThemeBlue);
        setContentView(R.layout.class_lainding_main_activity);
        // Must run before the helpers below, since they all touch the bound views.
        ButterKnife.bind(this);

        // The order matters. The model must be read before setAppBar and setFragmentInViews use
        // ClassName and ClassID. sessionValues must exist before settImageOnBack reads the theme
        // color. The toolbar must be the action bar before setFragmentInViews calls
        // getSupportActionBar.
        getIntentData();
        initViews();
        setAppBar();
        setFragmentInViews(0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color

            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary_blue));
        }

        if (mClassListModel != null) {
            // Co-teachers get no class center tab: hiding its layout removes the click target that
            // opens tab 1.
            if (mClassListModel.Type.equalsIgnoreCase("Co-Teacher")) {
                class_center_ll.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The settings menu exists only on the home tab. setFragmentInViews calls
        // invalidateOptionsMenu, so this runs again on each tab switch.
        if (currentState == 0) {
            getMenuInflater().inflate(R.menu.menu_action_setting, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_settings) {
            // Settings are handled by the wall fragment; if it does not exist yet, the item is
            // still reported as consumed.
            if (mClassWallFragment != null) {
                mClassWallFragment.openSetting();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void setResultOK() {
        setResult(RESULT_OK);
    }

    public void getIntentData() {
        // Expects the "models" extra written by the static getIntent below, so the two keys must
        // match.
        mClassListModel = getIntent().getExtras().getParcelable("models");
    }

    public void initViews() {
        sessionValues = new SessionValues(this);
        notiCountTv.setVisibility(View.GONE);
    }

    private void setupViewPager(ViewPager viewPager) {
        // Builds a four-page adapter that reuses any cached fragments. The class center page
        // always gets a fresh instance rather than classCenterTeacherFragment.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        if (mClassWallFragment == null)
            mClassWallFragment = ClassWallFragment.getInstance(mClassListModel, "");
        if (mMemberMainFragment == null)
            mMemberMainFragment = MemberMainFragment.getInstance(mClassListModel);

        if (notificationFragment == null)
            notificationFragment = NotificationFragment.getInstance(mClassListModel.ClassID, "");

        adapter.addFrag(mClassWallFragment, "HOME");
        adapter.addFrag(ClassCenterTeacherFragment.getInstance(mClassListModel), "FEEDBACK");
        adapter.addFrag(mMemberMainFragment, "THREE");
        adapter.addFrag(notificationFragment, "THREE");
        viewPager.setAdapter(adapter);

        // With four pages, a limit of 4 keeps every page alive while swiping.
        viewPager.setOffscreenPageLimit(4);

    }

    private void setFragmentInViews(int i) {
        // All four containers are hidden first, so only the chosen one is visible afterwards. An
        // index outside 0 to 3 leaves all of them hidden and no tab highlighted.
        container_fl_new.setVisibility(View.GONE);
        container_fl_new_1.setVisibility(View.GONE);
        container_fl_new_2.setVisibility(View.GONE);
        container_fl_new_3.setVisibility(View.GONE);

        if (i == 0) {
            getSupportActionBar().setTitle(mClassListModel != null ? mClassListModel.ClassName : "");


        } else if (i == 1) {

            getSupportActionBar().setTitle(getResources().getString(R.string.class_center));

        } else if (i == 2) {

            getSupportActionBar().setTitle(getResources().getString(R.string.class_members));

        } else if (i == 3) {

            getSupportActionBar().setTitle(getResources().getString(R.string.notifications));
            // The reset only reaches an existing fragment. On the first visit to tab 3 the
            // fragment is still null here, because it is created below, so no reset is sent; from
            // the second visit on it is.
            if (notificationFragment != null)
                notificationFragment.call_API_ResetNotification();
        }

        // Makes onCreateOptionsMenu run again, so the settings item shows only when i is 0.
        invalidateOptionsMenu();

        appbar.setExpanded(true, true);

        // Stored so that a later tap on this same tab is ignored by onViewClicked, and so that
        // back returns home from any other tab.
        currentState = i;

        settImageOnBack(i);



        // Each branch commits only when it creates its fragment. On later visits, showing the
        // container is enough because the fragment was already added.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        if (i == 0) {


            container_fl_new.setVisibility(View.VISIBLE);

            // This is null during onCreate, so the first call with 0 creates the wall fragment and
            // places it.
            if (mClassWallFragment == null) {

                mClassWallFragment = ClassWallFragment.getInstance(mClassListModel, "");
                ft.replace(R.id.container_fl_new, mClassWallFragment);
                ft.commit();
            }

        } else if (i == 1) {

            container_fl_new_1.setVisibility(View.VISIBLE);
            if (classCenterTeacherFragment == null) {

                classCenterTeacherFragment = ClassCenterTeacherFragment.getInstance(mClassListModel);
                ft.replace(R.id.container_fl_new_1, classCenterTeacherFragment);
                ft.commit();
            }

        } else if (i == 2) {

            container_fl_new_2.setVisibility(View.VISIBLE);
            if (mMemberMainFragment == null) {

                mMemberMainFragment = MemberMainFragment.getInstance(mClassListModel);
                ft.replace(R.id.container_fl_new_2, mMemberMainFragment);
                ft.commit();
            }


        } else if (i == 3) {

            container_fl_new_3.setVisibility(View.VISIBLE);
            if (notificationFragment == null) {

                notificationFragment = NotificationFragment.getInstance(mClassListModel.ClassID, "");
                ft.replace(R.id.container_fl_new_3, notificationFragment);

                ft.commit();
            }
        }

    }

    /**
     * Resets all four icons and labels to grey, then tints only the tab at index i with the theme
     * color. For example, i = 2 leaves home, class center and notifications grey and colors the
     * members icon and label.
     */
    private void settImageOnBack(int i) {
        //Un selected
        homeIv.setColorFilter(getResources().getColor(R.color.grey_dark), android.graphics.PorterDuff.Mode.SRC_ATOP);
        classCenterIv.setColorFilter(getResources().getColor(R.color.grey_dark), android.graphics.PorterDuff.Mode.SRC_ATOP);
        groupIv.setColorFilter(getResources().getColor(R.color.grey_dark), android.graphics.PorterDuff.Mode.SRC_ATOP);
        notificationIv.setColorFilter(getResources().getColor(R.color.grey_dark), android.graphics.PorterDuff.Mode.SRC_ATOP);

        //Un selected
        class_center_tv.setTextColor(ContextCompat.getColor(this, R.color.grey_dark));
        noti_tv.setTextColor(ContextCompat.getColor(this, R.color.grey_dark));
        group_tv.setTextColor(ContextCompat.getColor(this, R.color.grey_dark));
        home_tv.setTextColor(ContextCompat.getColor(this, R.color.grey_dark));


        //Selected
        if (i == 0) {
            // getThemeColor yields a color resource id, which is resolved here through
            // ContextCompat for the label and getResources for the icon.
            home_tv.setTextColor(ContextCompat.getColor(this, sessionValues.getThemeColor()));
            homeIv.setColorFilter(getResources().getColor(sessionValues.getThemeColor()), android.graphics.PorterDuff.Mode.SRC_ATOP);
        } else if (i == 1) {
            class_center_tv.setTextColor(ContextCompat.getColor(this, sessionValues.getThemeColor()));
            classCenterIv.setColorFilter(getResources().getColor(sessionValues.getThemeColor()), android.graphics.PorterDuff.Mode.SRC_ATOP);

        } else if (i == 2) {
            group_tv.setTextColor(ContextCompat.getColor(this, sessionValues.getThemeColor()));
            groupIv.setColorFilter(getResources().getColor(sessionValues.getThemeColor()), android.graphics.PorterDuff.Mode.SRC_ATOP);

        } else if (i == 3) {
            noti_tv.setTextColor(ContextCompat.getColor(this, sessionValues.getThemeColor()));
            notificationIv.setColorFilter(getResources().getColor(sessionValues.getThemeColor()), android.graphics.PorterDuff.Mode.SRC_ATOP);

        }
    }

    @Override
    public void onBackPressed() {
        // On tabs 1 to 3, back returns to the home tab instead of closing the screen; only from
        // home does it finish as usual.
        if (currentState == 0) {
            super.onBackPressed();
        } else {
            setFragmentInViews(0);
        }

    }

    public void setAppBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(mClassListModel != null ? mClassListModel.ClassName : "");
        // The toolbar's up arrow runs the same back logic, so it also returns to home first.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    AnimatorSet set;

    /**
     * Makes the label visible and plays the flipview animator on it. The AnimatorSet is kept in
     * set and replaced on each call.
     */
    public void anmation(final TextView textView) {

        textView.setVisibility(View.VISIBLE);
        set = (AnimatorSet) AnimatorInflater.loadAnimator(ClassLandingMainScreen.this,
                R.animator.flipview);
        set.setTarget(textView);
        set.start();

    }

    @OnClick({R.id.class_center_ll, R.id.home_ll, R.id.group_ll, R.id.notification_rl})
    public void onViewClicked(View view) {
        // Tapping an unselected tab switches to it, and tapping the selected one does nothing. The
        // exception is home, which scrolls the wall back to the top when its container is visible.
        switch (view.getId()) {
            case R.id.class_center_ll:
                if (currentState != 1)
                    setFragmentInViews(1);
                break;
            case R.id.home_ll:
                if (currentState != 0)
                    setFragmentInViews(0);
                else {
                    if (container_fl_new.getVisibility() == View.VISIBLE) {
                        if (mClassWallFragment != null)
                            mClassWallFragment.scrollToTop();
                    }

                }
                break;
            case R.id.group_ll:
                if (currentState != 2)
                    setFragmentInViews(2);
                break;
            case R.id.notification_rl:
                if (currentState != 3)
                    setFragmentInViews(3);
                break;
        }
    }

    /**
     * Builds the launch intent for this screen, storing the model under the same "models" key that
     * getIntentData reads.
     */
    public static Intent getIntent(Context context, ClassListModel models) {
        Intent intent = new Intent(context, ClassLandingMainScreen.class);
        intent.putExtra("models", models);
        return intent;
    }

    /**
     * Holds fragments and titles in two parallel lists that addFrag keeps in step, so one position
     * indexes both.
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
}
