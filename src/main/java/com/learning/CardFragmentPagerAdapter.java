/*
 * Pages through ActivitesPagerFragment cards added with addCardFragment, exposing each card's
 * CardView and a shared base elevation through CardAdapter. Cards must be added before the pager
 * asks for items, since getCount and getItem read the list directly.
 */
package com.learning;

import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.learning.activites.ActivitesPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class CardFragmentPagerAdapter extends FragmentStatePagerAdapter implements CardAdapter {

    private float mBaseElevation;

    private List<Fragment> mFragments = new ArrayList<>();

    public CardFragmentPagerAdapter(FragmentManager fragmentManager, float baseElevation) {
        super(fragmentManager);
        this.mBaseElevation = baseElevation;
    }

    public float getBaseElevation() {
        return this.mBaseElevation;
    }

    /**
     * The cast holds because addCardFragment and instantiateItem store only ActivitesPagerFragment
     * entries.
     */
    public CardView getCardViewAt(int i) {
        return ((ActivitesPagerFragment) this.mFragments.get(i)).getCardView();
    }

    public int getCount() {
        return this.mFragments.size();
    }

    public Fragment getItem(int i) {
        return this.mFragments.get(i);
    }

    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // The pager may return an instance other than the listed one, such as a fragment restored
        // from saved state, so the list is pointed at the live fragment for getCardViewAt.
        Object instantiateItem = super.instantiateItem(viewGroup, i);
        this.mFragments.set(i, (ActivitesPagerFragment) instantiateItem);
        return instantiateItem;
    }

    public void addCardFragment(ActivitesPagerFragment activitesPagerFragment) {
        this.mFragments.add(activitesPagerFragment);
    }
}
