/*
 * Zooms the whole view, not the image matrix, with pinch gestures. Every touch goes to a scale
 * gesture detector, and each scale step multiplies the current zoom. setZoom clamps the result to
 * between 1 and MAX_ZOOM, then applies it as the view's scale about its pivot.
 */
package com.Utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that zooms with a pinch, from its own size up to four times it.
 */
public class ZoomableImageView extends AppCompatImageView {
    private static final float MAX_ZOOM = 4f;
    private float zoom = 1f;
    private final ScaleGestureDetector scaleDetector;

    public ZoomableImageView(Context context) {
        this(context, null);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Factors compound per event, e.g. zoom 2 with a factor of 1.1 gives 2.2.
                setZoom(zoom * detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setZoom(float zoom) {
        // Example: 0.5 becomes 1 and 5 becomes 4, so a pinch past either bound has no further
        // effect.
        this.zoom = Math.max(1f, Math.min(MAX_ZOOM, zoom));
        setScaleX(this.zoom);
        setScaleY(this.zoom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Claims every touch so the detector sees the whole gesture. Since super is not called,
        // click handling on this view does not run.
        return true;
    }
}
