/*
 * Builds a class screen for one class and student: a ViewPager of four child pages (attendance,
 * events, feedback history, gallery) is linked to a TabLayout whose tabs then get custom
 * icon-and-label views. The class id, teacher id, student id and class name travel in the
 * fragment's argument bundle, written by getInstance and read back by getIntentAndSetData.
 * onViewCreated runs a fixed sequence: read the arguments, bind the views, fill the pager, link
 * the tabs, then decorate them. Each step depends on what the step before it produced.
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
import com.ralmetro.AttendanceListParentFragment;
import com.ralberel.R;
import com.obvara.EventListFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ClassCenterParentFragment extends Fragment {

    private View mMainView;
    /**
     * Set to the host activity in onViewCreated and used to inflate tab views and read resources;
     * it is null before that call.
     */
    private Context mContext;
    private VHolder mVHolder;
    /**
     * These four values are filled from the argument bundle by getIntentAndSetData. Each is null
     * until then, and stays null for any key the bundle lacks.
     */
    String classID;
    String teacherId;
    String studentId;
    String className;

    public ClassCenterParentFragment(){
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container itself. The view is kept in mMainView so VHolder can search it.
        mMainView = inflater.inflate(R.layout.class_center_teacher, container, false);
        return mMainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        // The arguments must be read before setupViewPager, which passes them on to the child
        // pages.
        getIntentAndSetData();
        initViews();
        // setupWithViewPager builds one tab per adapter page from getPageTitle, so the adapter
        // must be set first. setupTabIcons calls getTabAt for tabs 0 to 3 and can only run after
        // the link; before it, those tabs do not exist.
        setupViewPager(mVHolder.viewPager);
        mVHolder.tabLayout.setupWithViewPager(mVHolder.viewPager);
        setupTabIcons();
    }
    public void initViews() {
        mVHolder = new VHolder(mMainView);
    }
    /**
     * Inflates one copy of the shared tab layout per page and sets its icon, background and label.
     * The feedback copy keeps the layout's own image and background, because only its text is
     * changed.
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
        // Only the calendar icon is tinted white; the other icons are drawn as supplied.
        tabImageView3.setColorFilter(mContext.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);


        // Indices match the page order added in setupViewPager: 0 attendance, 1 events (labelled
        // calendar), 2 feedback, 3 gallery. If the page order changes without these indices, a tab
        // shows the wrong icon for its page.
        mVHolder.tabLayout.getTabAt(2).setCustomView(feedback);
        mVHolder.tabLayout.getTabAt(3).setCustomView(gallery);
        mVHolder.tabLayout.getTabAt(1).setCustomView(calendar);
        mVHolder.tabLayout.getTabAt(0).setCustomView(attendance);
        // Marks the first tab's custom view as selected, so it starts in its selected look
        // together with page 0.
        mVHolder.tabLayout.getTabAt(0).getCustomView().setSelected(true);

    }
    /**
     * Builds the fragment with its data. getIntentAndSetData reads these exact keys, so renaming a
     * key in only one place yields null. Callers must note that className comes before studentId
     * in the parameter list.
     */
    public static ClassCenterParentFragment getInstance(String mClassID, String teacherId, String className,String studentId) {
        ClassCenterParentFragment fragment = new ClassCenterParentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classID", mClassID);
        bundle.putString("teacherId", teacherId);
        bundle.putString("className", className);
        bundle.putString("studentId", studentId);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Requires arguments set by getInstance. For a fragment made with the bare constructor,
     * getArguments() returns null and the first getString throws.
     */
    public void getIntentAndSetData() {
        classID = getArguments().getString("classID");
        teacherId = getArguments().getString("teacherId");
        className = getArguments().getString("className");
        studentId = getArguments().getString("studentId");
    }
    /**
     * All pages are created up front and held by the adapter, and the child fragment manager nests
     * them under this fragment. The gallery page takes a ClassListModel, so one is built here with
     * only ClassID assigned.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFrag(AttendanceListParentFragment.newInstance(studentId), mContext.getResources().getString(R.string.attendance));
        adapter.addFrag(EventListFragment.newInstance(classID,false), mContext.getResources().getString(R.string.events));
        adapter.addFrag(FeedBackHistoryStudent.getInstance(classID, studentId,className,teacherId), mContext.getResources().getString(R.string.feedbacks));
        ClassListModel mClassListModel = new ClassListModel();
        mClassListModel.ClassID = classID;
        adapter.addFrag(GalleryFeedFragmentN.getInstance(mClassListModel,studentId), mContext.getResources().getString(R.string.gallery));

        viewPager.setAdapter(adapter);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Keeps pages and titles in two parallel lists that addFrag aligns by index. getItem returns
     * the stored instance instead of creating a new one, and getCount and getPageTitle read the
     * same positions.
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
         * Must be called for every page before setAdapter. Both lists grow together, so index n
         * always pairs page n with title n.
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
     * Looks up the pager and tab strip once in the inflated root, so later steps use these fields
     * instead of searching again.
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
