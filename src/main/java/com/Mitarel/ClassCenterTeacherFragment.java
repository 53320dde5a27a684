/*
 * Builds a class screen from a ClassListModel passed as a Parcelable argument, and fills a
 * ViewPager with child pages made from the model's ClassID and ClassName. A TabLayout is linked to
 * the pager, and its first four tabs get custom icon-and-label views. onViewCreated orders the
 * work: unpack the model, bind views, build the adapter, link the tabs, then attach the custom
 * views. Every page factory reads mClassListModel, so the model must be present in the arguments
 * before the view is created.
 */
package com.Mitarel;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.DaldaRio.GalleryFeedFragmentN;
import com.Models.ClassListModel;
import com.ralmetro.AttendanceListTeacherFragment;
import com.ralberel.R;
import com.obvara.EventListFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Teacher-side class screen with the same four tabs as the student screen, driven by a
 * ClassListModel, and the class's leaderboard as a fifth. No student is involved, so the feedback
 * and gallery pages get an empty student id.
 */
public class ClassCenterTeacherFragment extends Fragment {

    private View mMainView;
    private Context mContext;
    private VHolder mVHolder;
    /**
     * Unpacked from the arguments in getIntentAndSetData and shared by every page factory in
     * setupViewPager. It is null if the bundle lacks the key, and setupViewPager would then throw
     * on its first ClassID access.
     */
    private ClassListModel mClassListModel;

    public ClassCenterTeacherFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container. mMainView is where VHolder looks up the pager and tabs.
        mMainView = inflater.inflate(R.layout.class_center_teacher, container, false);
        return mMainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        // The model has to be unpacked before setupViewPager dereferences it.
        getIntentAndSetData();
        initViews();
        setupViewPager(mVHolder.viewPager);
        // Tabs exist only after this link, which creates one per adapter page from its title.
        // setupTabIcons depends on that.
        mVHolder.tabLayout.setupWithViewPager(mVHolder.viewPager);
        setupTabIcons();
    }

    public void initViews() {
        mVHolder = new VHolder(mMainView);
    }

    /**
     * Custom views go on tabs 0 to 3 only, so the leaderboard tab at index 4 keeps its plain page
     * title.
     */
    private void setupTabIcons() {

        View feedback = LayoutInflater.from(mContext).inflate(R.layout.tab_back_class_center_feedback, null);
        ImageView tabImageView = (ImageView) feedback.findViewById(R.id.main_iv);
        TextView tabTextView = (TextView) feedback.findViewById(R.id.text_name_tv);
        tabTextView.setText(getString(R.string.feedbacks));

        View attendance = LayoutInflater.from(mContext).inflate(R.layout.tab_back_class_center_feedback, null);
        ImageView tabImageView1 = (ImageView) attendance.findViewById(R.id.main_iv);
        TextView tabTextView1 = (TextView) attendance.findViewById(R.id.text_name_tv);
        tabImageView1.setBackground(getResources().getDrawable(R.drawable.blue_circle));
        tabImageView1.setImageResource(R.drawable.ic_event_available_white_36dp);
        tabTextView1.setText(getString(R.string.attendance));

        View gallery = LayoutInflater.from(mContext).inflate(R.layout.tab_back_class_center_feedback, null);
        ImageView tabImageView2 = (ImageView) gallery.findViewById(R.id.main_iv);
        TextView tabTextView2 = (TextView) gallery.findViewById(R.id.text_name_tv);
        tabImageView2.setBackground(getResources().getDrawable(R.drawable.green_circle));
        tabImageView2.setImageResource(R.drawable.ic_insert_photo_white_36dp);
        tabTextView2.setText(getString(R.string.gallery));

        View calendar = LayoutInflater.from(mContext).inflate(R.layout.tab_back_class_center_feedback, null);
        ImageView tabImageView3 = (ImageView) calendar.findViewById(R.id.main_iv);
        TextView tabTextView3 = (TextView) calendar.findViewById(R.id.text_name_tv);
        tabImageView3.setBackground(getResources().getDrawable(R.drawable.yellow_circle));
        tabImageView3.setImageResource(R.drawable.ic_date_range_white_24dp);
        tabTextView3.setText(getString(R.string.calendar));
        // Only the calendar icon is tinted white.
        tabImageView3.setColorFilter(mContext.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);


        // Indices follow the page order in setupViewPager: 0 attendance, 1 events (labelled
        // calendar), 2 feedback, 3 gallery. Reordering the pages without updating these shows
        // mismatched icons.
        mVHolder.tabLayout.getTabAt(2).setCustomView(feedback);
        mVHolder.tabLayout.getTabAt(3).setCustomView(gallery);
        mVHolder.tabLayout.getTabAt(1).setCustomView(calendar);
        mVHolder.tabLayout.getTabAt(0).setCustomView(attendance);
        mVHolder.tabLayout.getTabAt(0).getCustomView().setSelected(true);

    }

    /**
     * Stores the model under the key model, which is the key getIntentAndSetData reads back.
     * Arguments are restored when Android recreates a fragment, unlike values passed to a
     * constructor.
     */
    public static ClassCenterTeacherFragment getInstance(ClassListModel classListModel) {

        ClassCenterTeacherFragment fragment = new ClassCenterTeacherFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("model", classListModel);


        fragment.setArguments(bundle);
        return fragment;
    }

    public void getIntentAndSetData() {
        // Requires arguments set by getInstance. getArguments() is null for a fragment built with
        // the bare constructor, and this line then throws.
        mClassListModel = getArguments().getParcelable("model");
    }

    /**
     * Every page is built from the same model. EventListFragment receives true here, while the
     * student screen passes false. Only the gallery and leaderboard pages get the whole model; the
     * others get single fields.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFrag(AttendanceListTeacherFragment.newInstance(mClassListModel.ClassID), mContext.getResources().getString(R.string.attendance));
        adapter.addFrag(EventListFragment.newInstance(mClassListModel.ClassID,true), mContext.getResources().getString(R.string.events));
        adapter.addFrag(FeedBackHistory.getInstance(mClassListModel.ClassID, "",  mClassListModel.ClassName), mContext.getResources().getString(R.string.feedbacks));
        adapter.addFrag(GalleryFeedFragmentN.getInstance(mClassListModel,""), mContext.getResources().getString(R.string.gallery));
        adapter.addFrag(LeaderBoardFragment.getInstance(mClassListModel), mContext.getResources().getString(R.string.leaderboard));

        viewPager.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds pages and titles in two parallel lists aligned by index through addFrag. getItem hands
     * back the stored instance, and getCount and getPageTitle use the same positions.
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

        /**
         * Must be called for each page before setAdapter; both lists always grow together.
         */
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
     * Finds the pager and tab strip once in the inflated root for the setup steps.
     */
    public class VHolder {
        private ViewPager viewPager;
        private TabLayout tabLayout;

        public VHolder(View mView) {
            this.viewPager = mView.findViewById(R.id.viewpager);
            this.tabLayout = mView.findViewById(R.id.tabs);
        }
    }
}
