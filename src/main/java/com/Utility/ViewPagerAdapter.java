/*
 * Keeps two parallel lists, fragments and titles. addFrag always grows them together, so one
 * position indexes both lists. The pager reads the count, each fragment and each title from them.
 */
package com.Utility;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a list of fragments, each with its tab title, added in order with addFrag.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager manager) {
        // With this behaviour the pager tells fragments which page is current through
        // setUserVisibleHint.
        super(manager, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    /**
     * Pages should be added before the adapter is given to the pager, or be followed by
     * notifyDataSetChanged, for them to show.
     */
    public void addFrag(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }
}
