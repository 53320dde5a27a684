/*
 * Activity that shows tabs of default-image pickers chosen by the "Type" extra and returns the
 * picked DefaultImageModel to its caller under "imageModel" with RESULT_OK. setupViewPager creates
 * one DefaultImagePickerFragment per tab for the requested type and gives each a listener that
 * sets the result and finishes. onAttachFragment sets the same listener on any picker fragment
 * that attaches, which covers fragments the fragment manager recreates. An unmatched type leaves
 * the pager with no tabs.
 */
package com.WelbeNo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.BaseActivity;
import com.InterFaces.OnItemClickAdapter;
import com.Models.DefaultImageModel;
import com.Models.FeedbackModel;
import com.Utility.FontLoader;
import com.ralberel.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class DefaultImagesLibraryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These values are compared case-insensitively in setupViewPager and sent by the fragments to
     * the server as "Type".
     */
    public static String TYPE_User = "user", TYPE_Student = "student", TYPE_Class = "class", TYPE_Feedback = "feedback",
            TYPE_default = "default";

    private ViewPager viewPager;
    private Context mContext;
    private TabLayout tabLayout;
    TextView title_tv;
    String Type = "";

    FeedbackModel feedbackModel;

    /**
     * Only the fragments needed by the current type are created; the others stay null and get no
     * listener.
     */
    DefaultImagePickerFragment fragment1;
    DefaultImagePickerFragment fragment2;
    DefaultImagePickerFragment fragment3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_images_library_actvity);
        mContext = this;

        // Type must be read before initViews, because setupViewPager branches on it.
        getIntentData();
        setAppBar("", true, true);
        initViews();
        // Must come after initViews, which looks up title_tv.
        setAppBar();


    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // The comment below says fragments restored by the fragment manager are shown instead of
        // the new ones, so a listener set only in setupViewPager would not reach them.
        super.onAttachFragment(fragment);
        // Fragments restored by the fragment manager are shown instead of the new ones.
        if (fragment instanceof DefaultImagePickerFragment) {
            ((DefaultImagePickerFragment) fragment).setImageClickListner(new OnItemClickAdapter() {
                @Override
                public void click(int pos, Object object, int positionID) {
                    Intent intent = new Intent();
                    intent.putExtra("imageModel", (DefaultImageModel) object);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    public void getIntentData() {
        // Stays null when the extra is missing.
        Type = getIntent().getStringExtra("Type");
    }


    public static Intent getIntent(Context context, String _Type) {
        Intent intent = new Intent(context, DefaultImagesLibraryActivity.class);
        intent.putExtra("Type", _Type);
        return intent;
    }


    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // These are separate if statements, but the type strings differ, so at most one branch
        // matches.
        if (Type.equalsIgnoreCase(TYPE_User)) {
            fragment1 = DefaultImagePickerFragment.newInstance("M", Type, "");
            fragment2 = DefaultImagePickerFragment.newInstance("F", Type, "");

            adapter.addFrag(fragment1, getResources().getString(R.string.male));
            adapter.addFrag(fragment2, getResources().getString(R.string.female));
        }

        if (Type.equalsIgnoreCase(TYPE_Student)) {
            fragment1 = DefaultImagePickerFragment.newInstance("M", Type, "");
            fragment2 = DefaultImagePickerFragment.newInstance("F", Type, "");
            // The "Default" tab asks for TYPE_default with gender "0" instead of the student type.
            // Because it is added first, a student request shows tabs in the order default, boy,
            // girl.
            fragment3 = DefaultImagePickerFragment.newInstance("0", TYPE_default, "");
            adapter.addFrag(fragment3, getResources().getString(R.string.default_));

            adapter.addFrag(fragment1, getResources().getString(R.string.boy));
            adapter.addFrag(fragment2, getResources().getString(R.string.girl));

        }
        if (Type.equalsIgnoreCase(TYPE_Feedback))
        {
            // Feedback and class pickers send an empty gender and get a single tab.
            fragment1 = DefaultImagePickerFragment.newInstance("", Type, "");
            adapter.addFrag(fragment1, getResources().getString(R.string.feedback));
        }

        if (Type.equalsIgnoreCase(TYPE_Class)) {
            fragment1 = DefaultImagePickerFragment.newInstance("", Type, "");
            adapter.addFrag(fragment1, getResources().getString(R.string.class__));
        }

        // Each created fragment gets a listener that returns the tapped model as the activity
        // result and closes the activity.
        if (fragment1 != null) {
            fragment1.setImageClickListner(new OnItemClickAdapter() {
                @Override
                public void click(int pos, Object object, int positionID) {
                    DefaultImageModel defaultImageModel = (DefaultImageModel) object;
                    Intent intent = new Intent();
                    intent.putExtra("imageModel", defaultImageModel);
                    setResult(RESULT_OK, intent);
                    finish();


                }
            });
        }
        if (fragment2 != null) {
            fragment2.setImageClickListner(new OnItemClickAdapter() {
                @Override
                public void click(int pos, Object object, int positionID) {
                    DefaultImageModel defaultImageModel = (DefaultImageModel) object;
                    Intent intent = new Intent();
                    intent.putExtra("imageModel", defaultImageModel);
                    setResult(RESULT_OK, intent);
                    finish();


                }
            });
        }

        if (fragment3 != null) {
            fragment3.setImageClickListner(new OnItemClickAdapter() {
                @Override
                public void click(int pos, Object object, int positionID) {
                    DefaultImageModel defaultImageModel = (DefaultImageModel) object;
                    Intent intent = new Intent();
                    intent.putExtra("imageModel", defaultImageModel);
                    setResult(RESULT_OK, intent);
                    finish();


                }
            });
        }

        // Attaching the adapter is what causes the pager to add the fragments.
        viewPager.setAdapter(adapter);

    }


    public void initViews() {
        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = findViewById(R.id.tabs);
        title_tv = findViewById(R.id.title_tv);
        // Runs after setupViewPager has set the adapter, so tab labels come from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        FontLoader.SetFont_Bold(title_tv);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    public void setAppBar() {
        title_tv.setText(getResources().getString(R.string.pick_one));
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFrag appends to both so that index i of
     * the titles labels fragment i.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored fragment and does not create a new one, so the instances
            // configured in setupViewPager are the ones shown.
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
            // Indexes the title list in step with getItem, relying on addFrag keeping both lists
            // the same length.
            return mFragmentTitleList.get(position);
        }
    }
}
