/*
 * Shows two tabs in a ViewPager for one class, chosen by the signed-in user's role.
 * getInstance(model) stores the ClassListModel as a Parcelable argument under "model".
 * onViewCreated reads it back before initViews, because setupViewPager needs its ClassID and
 * ClassName. Teachers get student and co-teacher list tabs; everyone else gets a ClassViewFragment
 * and a class-teacher tab. ViewPagerAdapter holds the pages and their titles in two parallel lists
 * indexed by tab position.
 */
package com.Member;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Mitarel.ClassCenterTeacherFragment;
import com.Mitarel.StudentListFragment;
import com.Mitarel.TeacherListFragment;
import com.Models.ClassListModel;
import com.Models.SessionValues;
import com.Utility.BaseFragment;
import com.ralberel.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MemberMainFragment extends BaseFragment {

    private Context mContext;
    private View mMainView;
    private VHolder mVHolder;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ClassListModel mClassListModel;
    private SessionValues sessionValues ;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mContext is stored here so initViews can build SessionValues from it.
        mContext = getActivity();
        mMainView = inflater.inflate(R.layout.member_main_fragment, container, false);
        return mMainView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before initViews, because setupViewPager reads mClassListModel and would hit a
        // null model if the order were swapped.
        getIntentAndSetData();
        initViews();
    }

    public void initViews() {
        // The VHolder constructor does nothing with the view it receives.
        mVHolder = new VHolder(mMainView);
        sessionValues = new SessionValues(mContext);
        viewPager = (ViewPager) mMainView.findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) mMainView.findViewById(R.id.tabs);
        // setupWithViewPager reads the adapter's count and page titles, so the adapter must
        // already be set; the tab labels are the titles passed to addFrag.
        tabLayout.setupWithViewPager(viewPager);
    }

    public static MemberMainFragment getInstance() {
        return new MemberMainFragment();
    }

    public class VHolder {

        public VHolder(View mMainView) {




        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // Uses the child fragment manager because the pages are nested inside this fragment, not
        // the activity.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());


        // Both branches add exactly two pages, with the student tab at index 0 and the teacher tab
        // at index 1.
        if(sessionValues.isTeacher()){
            adapter.addFrag(StudentListFragment.newInstance(mClassListModel.ClassID, getResources().getString(R.string.all_students),mClassListModel.ClassName), getResources().getString(R.string.students));
            adapter.addFrag(TeacherListFragment.newInstance(mClassListModel.ClassID, getResources().getString(R.string.all_teacher), mClassListModel.ClassName), getResources().getString(R.string.co_teachers));

        }else{
            adapter.addFrag(new ClassViewFragment(), getActivity().getResources().getString(R.string.students));
            adapter.addFrag(ClassCenterTeacherFragment.getInstance(mClassListModel), getActivity().getResources().getString(R.string.teachers));
        }
        viewPager.setAdapter(adapter);

    }

    /**
     * addFrag appends to both lists together, so index i in each always refers to the same tab.
     * getItem returns the stored instance rather than building a new one.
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
         * Call this before the adapter is set on the ViewPager; pages added later do not appear
         * until notifyDataSetChanged is called.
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
     * The "model" key must match the one read in getIntentAndSetData.
     */
    public static MemberMainFragment getInstance(ClassListModel model) {

        MemberMainFragment memberMainFragment = new MemberMainFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("model", model);
        memberMainFragment.setArguments(bundle);
        return memberMainFragment;
    }

    public void getIntentAndSetData() {
        // Requires arguments set by getInstance(model); the no-argument getInstance leaves
        // getArguments() null, and this line then throws.
        mClassListModel = (ClassListModel) getArguments().getParcelable("model");
    }
}
