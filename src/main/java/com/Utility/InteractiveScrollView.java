/*
 * A NestedScrollView that tells an optional OnBottomReachedListener when the scroll position lands
 * exactly at the end of its content.
 */
package com.Utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class InteractiveScrollView extends NestedScrollView {

    public InteractiveScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InteractiveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InteractiveScrollView(Context context) {
        super(context);
    }

    OnBottomReachedListener mListener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Measures the gap between the last child's bottom and the bottom of the visible area. For
        // example, child bottom 2000, height 800 and scrollY 1200 give 0, the only value that
        // fires the listener. It needs at least one child, and it fires before super runs.
        View view = getChildAt(getChildCount() - 1);
        int diff = (view.getBottom() - (getHeight() + getScrollY()));

        if (diff == 0 && mListener != null) {
            mListener.onBottomReached();
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public OnBottomReachedListener getOnBottomReachedListener() {
        return mListener;
    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {
        mListener = onBottomReachedListener;
    }

    public interface OnBottomReachedListener {
        public void onBottomReached();
    }

}
