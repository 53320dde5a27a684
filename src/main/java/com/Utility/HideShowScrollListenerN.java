/*
 * Abstract RecyclerView scroll listener that counts scroll distance toward a state change. Past 20
 * pixels it flips between hidden and shown, calling the matching subclass callback.
 */
package com.Utility;

import androidx.recyclerview.widget.RecyclerView;

public abstract class HideShowScrollListenerN extends RecyclerView.OnScrollListener {
    private static final int HIDE_THRESHOLD = 20;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
            onHide();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
            onShow();
            controlsVisible = true;
            scrolledDistance = 0;
        }

        // Only movement toward the opposite state is added: downward while shown, upward while
        // hidden. The counter restarts at 0 on each switch.
        if (controlsVisible && dy > 0 || !controlsVisible && dy < 0) {
            scrolledDistance += dy;
        }
    }

    public abstract void onHide();
    public abstract void onShow();
}
