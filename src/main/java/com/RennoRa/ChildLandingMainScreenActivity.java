/*
 * onCreate reads the MyChildModel that getIntent packs under "model", builds the parallel view
 * arrays in initViews and opens tab 0; every later switch, whether from onClick or onBackPressed,
 * goes through setFragmentInViews. The tab number is the shared state: it indexes containers and
 * tabTexts, picks the branch that creates the fragment, and is kept in currentState for the
 * home-tap and back logic.
 */
package com.RennoRa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.BaseActivity;
import com.Mitarel.ClassCenterParentFragment;
import com.Models.MyChildModel;
import com.Models.SessionValues;
import com.TelsaNor.NotificationFragment;
import com.ralberel.R;

/**
 * A parent's screen for one child in one class, with four bottom tabs: the child's wall, the class
 * center (attendance, events, feedback, gallery), the child's teachers and the class
 * notifications. Like ClassLandingMainScreen, each tab has its own container; a tab's fragment is
 * added on its first visit and afterwards only shown or hidden.
 */
public class ChildLandingMainScreenActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set once in onCreate and read by every tab's factory call; the screen must be started with
     * the "model" extra, since onCreate reads its Name straight away.
     */
    private MyChildModel mMyChildModel;
    private SessionValues sessionValues;
    /**
     * Indexed by tab number, so the order in initViews must match the tab numbers used in
     * setFragmentInViews.
     */
    private FrameLayout[] containers;
    private TextView[] tabTexts;
    /**
     * Selected tab, 0 to 3.
     */
    private int currentState = 0;

    /**
     * Each stays null until its tab is first shown; that null check is what keeps a fragment from
     * being added twice.
     */
    private ChildWallFragment mChildWallFragment;
    private ClassCenterParentFragment mClassCenterParentFragment;
    private ChildTeacherListFragment mChildTeacherListFragment;
    private NotificationFragment notificationFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before setContentView so that the inflated layout picks it up.
        setTheme(R.style.ColorThemeGreen);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.child_landing_main_activity);
        mMyChildModel = getIntent().getParcelableExtra("model");
        sessionValues = new SessionValues(this);
        // Must come before setFragmentInViews, which loops over the arrays built here.
        initViews();
        setAppBar(mMyChildModel.Name, true);
        setFragmentInViews(0);
    }

    public static Intent getIntent(Context context, MyChildModel myChildModel) {
        Intent intent = new Intent(context, ChildLandingMainScreenActivity.class);
        intent.putExtra("model", myChildModel);
        return intent;
    }

    /**
     * Hosted fragments call this when they changed the child (its photo), so that the list that
     * opened this screen reloads.
     */
    public void setResultOK() {
        // Only records the result; the opener receives it when this screen finishes.
        setResult(RESULT_OK);
    }

    public void initViews() {
        containers = new FrameLayout[]{findViewById(R.id.container_fl_new), findViewById(R.id.container_fl_new_1),
                findViewById(R.id.container_fl_new_2), findViewById(R.id.container_fl_new_3)};
        tabTexts = new TextView[]{findViewById(R.id.home_tv), findViewById(R.id.class_center_tv),
                findViewById(R.id.group_tv), findViewById(R.id.noti_tv)};
        findViewById(R.id.home_ll).setOnClickListener(this);
        findViewById(R.id.class_center_ll).setOnClickListener(this);
        findViewById(R.id.group_ll).setOnClickListener(this);
        findViewById(R.id.notification_rl).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_ll:
                // Tapping the wall tab while it is shown scrolls it to the top instead of
                // reselecting it.
                if (currentState != 0) {
                    setFragmentInViews(0);
                } else if (mChildWallFragment != null) {
                    mChildWallFragment.scrollToTop();
                }
                break;
            case R.id.class_center_ll:
                // Reselecting any other tab simply runs setFragmentInViews again; for
                // notifications that also resets them.
                setFragmentInViews(1);
                break;
            case R.id.group_ll:
                setFragmentInViews(2);
                break;
            case R.id.notification_rl:
                setFragmentInViews(3);
                break;
        }
    }

    /**
     * Shows tab i, creating its fragment on the first visit. Coming back to the notifications
     * marks them read.
     */
    private void setFragmentInViews(int i) {
        currentState = i;
        // Example: for i = 2 only container_fl_new_2 stays visible and group_tv takes the theme
        // colour, while the other three texts turn grey_dark.
        for (int tab = 0; tab < containers.length; tab++) {
            containers[tab].setVisibility(tab == i ? View.VISIBLE : View.GONE);
            tabTexts[tab].setTextColor(ContextCompat.getColor(this, tab == i ? sessionValues.getThemeColor() : R.color.grey_dark));
        }

        // A transaction is begun on every call but committed only when a fragment is created;
        // otherwise it is left unused.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (i == 0) {
            getSupportActionBar().setTitle(mMyChildModel.Name);
            if (mChildWallFragment == null) {
                mChildWallFragment = ChildWallFragment.getInstance(mMyChildModel);
                // Once added, the fragment stays attached while its container is GONE, so it keeps
                // its state between visits.
                ft.replace(R.id.container_fl_new, mChildWallFragment).commit();
            }
        } else if (i == 1) {
            getSupportActionBar().setTitle(getString(R.string.class_center));
            if (mClassCenterParentFragment == null) {
                mClassCenterParentFragment = ClassCenterParentFragment.getInstance(mMyChildModel.ClassID,
                        mMyChildModel.TeacherID, mMyChildModel.ClassName, mMyChildModel.StudentID);
                ft.replace(R.id.container_fl_new_1, mClassCenterParentFragment).commit();
            }
        } else if (i == 2) {
            getSupportActionBar().setTitle(getString(R.string.teachers));
            if (mChildTeacherListFragment == null) {
                mChildTeacherListFragment = ChildTeacherListFragment.newInstance(mMyChildModel.ClassID,
                        mMyChildModel.ClassName, mMyChildModel.StudentID);
                ft.replace(R.id.container_fl_new_2, mChildTeacherListFragment).commit();
            }
        } else if (i == 3) {
            getSupportActionBar().setTitle(getString(R.string.notifications));
            if (notificationFragment == null) {
                notificationFragment = NotificationFragment.getInstance(mMyChildModel.ClassID, mMyChildModel.StudentID);
                ft.replace(R.id.container_fl_new_3, notificationFragment).commit();
            } else {
                // Only later visits reach this reset; the first visit just creates the fragment.
                notificationFragment.call_API_ResetNotification();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back from another tab returns to the wall; only back from the wall leaves.
        if (currentState == 0) {
            super.onBackPressed();
        } else {
            setFragmentInViews(0);
        }
    }
}
