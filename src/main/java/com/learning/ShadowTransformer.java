package com.learning;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

/**
 * Lifts the card of the page in front while the pager scrolls: its elevation grows from the
 * adapter's base elevation up to MAX_ELEVATION_FACTOR times it, and, with scaling enabled, the
 * card grows by up to a tenth, the card leaving shrinking back as the next one comes in.
 * It follows the pager as its page change listener.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private static final float SCALE_GAIN = 0.1f;

    private final ViewPager mViewPager;
    private final CardAdapter mAdapter;
    private float mLastOffset;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Turns the growing of the front card on or off, growing or shrinking the current card at
     * once.
     */
    public void enableScaling(boolean enable) {
        if (mScalingEnabled != enable && mAdapter.getCount() > 0) {
            CardView currentCard = mAdapter.getCardViewAt(mViewPager.getCurrentItem());
            if (currentCard != null) {
                float scale = enable ? 1 + SCALE_GAIN : 1;
                currentCard.animate().scaleX(scale).scaleY(scale);
            }
        }
        mScalingEnabled = enable;
    }

    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int realCurrentPosition;
        int nextPosition;
        float realOffset;
        boolean goingLeft = mLastOffset > positionOffset;

        // Scrolling back towards position, the card at position + 1 is the one leaving.
        if (goingLeft) {
            realCurrentPosition = position + 1;
            nextPosition = position;
            realOffset = 1 - positionOffset;
        } else {
            realCurrentPosition = position;
            nextPosition = position + 1;
            realOffset = positionOffset;
        }
        mLastOffset = positionOffset;

        if (nextPosition > mAdapter.getCount() - 1 || realCurrentPosition > mAdapter.getCount() - 1) {
            return;
        }
        liftCard(mAdapter.getCardViewAt(realCurrentPosition), 1 - realOffset);
        liftCard(mAdapter.getCardViewAt(nextPosition), realOffset);
    }

    /**
     * Sets a card's elevation (and scale) for how far in front it is, from 0 to 1.
     */
    private void liftCard(CardView card, float front) {
        if (card == null) {
            return;
        }
        float baseElevation = mAdapter.getBaseElevation();
        if (mScalingEnabled) {
            card.setScaleX(1 + SCALE_GAIN * front);
            card.setScaleY(1 + SCALE_GAIN * front);
        }
        card.setCardElevation(baseElevation + baseElevation * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * front);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
