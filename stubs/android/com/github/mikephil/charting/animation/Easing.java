// Stand-in for MPAndroidChart 2's Easing (the v2 API the code calls is served by no registry
// here).
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/**
 * Easing curves for chart animations.
 */
public class Easing {

    /**
     * A curve that maps the elapsed part of an animation (0..1) to its progress (0..1).
     */
    public enum EasingOption implements TimeInterpolator {
        /** Speeds up through the first half and slows down through the second. */
        EaseInOutQuad {
            @Override
            public float getInterpolation(float t) {
                return t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
            }
        }
    }
}
