/*
 * Shows notification lists in a tabbed pager, with one tab for each service the user holds a
 * stored token for. After the view exists, setupViewPager reads the messenger, community and
 * learning tokens and adds a page only for each non-empty one, so the pager holds between zero and
 * three pages. The TabLayout is then tied to the pager, so its labels come from the adapter's page
 * titles.
 */
package com.TelsaNor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Models.SessionValues;
import com.Utility.FontLoader;
import com.ralberel.R;
import com.community.CommNotificationFragment;
import com.google.android.material.tabs.TabLayout;
import com.learning.LearningNotificationFragment;

import java.util.ArrayList;
import java.util.List;

public class NotificationBasetFragment extends Fragment {
    private Context mContext;
    private View mMainView;
    private VHolder mVHolder;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.mMainView = layoutInflater.inflate(R.layout.notification_base_fragment, viewGroup, false);
        return this.mMainView;
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // setupViewPager needs this context for SessionValues and string resources, so it must be
        // set before that call.
        this.mContext = getActivity();

        // The view holder created here supplies both the pager and the tab layout, so this must
        // run before setupViewPager and setupWithViewPager.
        initViews();

        setupViewPager(this.mVHolder.viewPager);
        this.mVHolder.tabLayout.setupWithViewPager(this.mVHolder.viewPager);
    }

    public void initViews() {
        this.mVHolder = new VHolder(this.mMainView);
    }

    public class VHolder {
        TextView title_tv;
        private TabLayout tabLayout;
        private ViewPager viewPager;

        public VHolder(View view) {
            this.viewPager = view.findViewById(R.id.viewpager);
            this.tabLayout = view.findViewById(R.id.tabs);
            this.title_tv = view.findViewById(R.id.title_tv);

            FontLoader.SetFont_Bold(title_tv);
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        SessionValues sessionValues = new SessionValues(mContext);

        if (!TextUtils.isEmpty(sessionValues.getMessengerToken())) {
            // The messenger title is uppercased here and again in getPageTitle.
            adapter.addFrag(NotificationFragment.getInstance("", ""), mContext.getResources().getString(R.string.messenger).toUpperCase());
        }

        if (!TextUtils.isEmpty(sessionValues.getCommunityToken())) {
            adapter.addFrag(new CommNotificationFragment(), mContext.getResources().getString(R.string.community));
        }

        // The order of these checks fixes the tab order; for example, with only community and
        // learning tokens set, community is at position 0 and learning at position 1.
        if (!TextUtils.isEmpty(sessionValues.getLearningToken())) {
            adapter.addFrag(new LearningNotificationFragment(), mContext.getResources().getString(R.string.learning));
        }

        viewPager.setAdapter(adapter);
    }

    /**
     * The fragment list and the title list are filled together by addFrag, so index i in one
     * matches index i in the other; getCount uses only the fragment list.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public Fragment getItem(int position) {
            return this.mFragmentList.get(position);
        }

        public int getCount() {
            return this.mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String str) {
            this.mFragmentList.add(fragment);
            this.mFragmentTitleList.add(str);
        }

        /**
         * Every title is uppercased on display, so the community and learning labels also appear
         * in capitals.
         */
        public CharSequence getPageTitle(int i) {
            return this.mFragmentTitleList.get(i).toUpperCase();
        }
    }

    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
    }

}
