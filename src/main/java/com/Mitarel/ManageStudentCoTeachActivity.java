/*
 * Shows a class's student lists or co-teacher lists as two tabs, chosen by the "LISTFOR" extra.
 * onCreate reads the extras first, because setAppBar picks the title from LISTFOR and
 * setupViewPager picks the tab fragments from it. initViews then fills the pager and binds the
 * TabLayout to it. getIntent builds the launching Intent with the same extra keys that
 * getIntentData reads.
 */
package com.Mitarel;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.BaseActivity;
import com.ralberel.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ManageStudentCoTeachActivity extends BaseActivity implements View.OnClickListener {

    private VHolder mVHolder;
    private String mClassID;
    String ClassName = "";
    /**
     * Compared case-insensitively with R.string.student and R.string.teacher; a value matching
     * neither leaves the pager with no pages.
     */
    private String LISTFOR;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_student_co_activity);
        getIntentData();
        setAppBar();
        initViews();

        // setStatusBarColor takes effect only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, and
        // both need API 21 or later, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary_blue));
        }
    }


    public void getIntentData() {
        LISTFOR = getIntent().getStringExtra("LISTFOR");
        mClassID = getIntent().getStringExtra("classID");
        ClassName = getIntent().getStringExtra("ClassName");

    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        // Each branch adds two fragments of one list type. The state string passed to newInstance
        // also serves as the tab title, so for students tab 0 is joined and tab 1 is pending.
        if (LISTFOR.equalsIgnoreCase(getResources().getString(R.string.student))) {
            adapter.addFrag(StudentListFragment.newInstance(mClassID, getResources().getString(R.string.joined), ClassName), getResources().getString(R.string.joined));
            adapter.addFrag(StudentListFragment.newInstance(mClassID, getResources().getString(R.string.pending), ClassName), getResources().getString(R.string.pending));
        } else if (LISTFOR.equalsIgnoreCase(getResources().getString(R.string.teacher))) {
            adapter.addFrag(TeacherListFragment.newInstance(mClassID, getResources().getString(R.string.active), ClassName), getResources().getString(R.string.active));
            adapter.addFrag(TeacherListFragment.newInstance(mClassID, getResources().getString(R.string.in_active), ClassName), getResources().getString(R.string.in_active));
        }

        viewPager.setAdapter(adapter);
    }


    public void initViews() {
        // VHolder looks up its views in its field initializers, so it must be built after
        // setContentView.
        mVHolder = new VHolder();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per adapter page and takes its text from
        // getPageTitle, so the adapter has to be set on the pager first.
        tabLayout.setupWithViewPager(viewPager);
    }


    /**
     * The keys here must match those read in getIntentData, and listFor has to equal the student
     * or teacher string resource for any tabs to appear.
     */
    public static Intent getIntent(Context context, String classID, String listFor, String className) {
        Intent intent = new Intent(context, ManageStudentCoTeachActivity.class);
        intent.putExtra("classID", classID);
        intent.putExtra("LISTFOR", listFor);
        intent.putExtra("ClassName", className);
        return intent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    public void setAppBar() {
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The title compares against R.string.student, as the tabs do. Any other value gets the
        // co-teachers title.
        if (LISTFOR.equalsIgnoreCase(getResources().getString(R.string.student))) {
            getSupportActionBar().setTitle(getResources().getString(R.string.students));
        } else {
            getSupportActionBar().setTitle(getResources().getString(R.string.co_teachers));
        }
        // The toolbar's up arrow routes to onBackPressed, so it behaves like the system back
        // button.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * Keeps fragments and titles in two parallel lists. addFrag appends to both, so index i in one
     * list matches index i in the other.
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
     * Each field is resolved through the activity's findViewById when an instance is constructed.
     */
    public class VHolder {
        private TextView mStudentsTV = (TextView) findViewById(R.id.studends_tv);
        private TextView mCoTeachersTV = (TextView) findViewById(R.id.co_teachers_tv);
        private TextView messageTV = (TextView) findViewById(R.id.messages_tv);
        private TextView mSMSTV = (TextView) findViewById(R.id.sms_tv);

    }
}
