/*
 * Draws three nested rings for three percentages. setProgressValues and the three colour setters
 * store their value and call invalidate. onDraw then fits the rings into the padded square and
 * draws each one through drawRing. drawRing always draws a full faint track. It then draws a
 * round-capped arc whose length is that share of 360 degrees, but only if the clamped percentage
 * is above zero and the colour list is non-empty.
 */
package com.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Three concentric progress rings (outer, inner, centre), each filled clockwise from the top to
 * its percentage (0 to 100) over a faint full track, and painted with its colour list as a sweep
 * gradient (one colour paints it plain).
 */
public class RadialProgressBar extends View {

    /**
     * This scale is used both to clamp progress and to turn it into a sweep angle.
     */
    private static final int MAX_PROGRESS = 100;

    /**
     * Values are stored as given. Clamping to 0..100 happens only when drawing, so out-of-range
     * values are kept.
     */
    private int outerProgress;
    private int innerProgress;
    private int centerProgress;

    /**
     * The lists start empty, so a ring whose colours were never set draws only its track. A setter
     * may store null, which drawRing treats the same way.
     */
    private ArrayList<Integer> outerProgressColor = new ArrayList<>();
    private ArrayList<Integer> innerProgressColor = new ArrayList<>();
    private ArrayList<Integer> centerProgressColor = new ArrayList<>();

    /**
     * Paints and bounds are reused on every draw instead of being allocated in onDraw. Stroke
     * widths and shaders are set again for each ring.
     */
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();

    public RadialProgressBar(Context context) {
        super(context);
        init();
    }

    public RadialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RadialProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        trackPaint.setStyle(Paint.Style.STROKE);
        // The track is a translucent black.
        trackPaint.setColor(Color.parseColor("#1F000000"));
        progressPaint.setStyle(Paint.Style.STROKE);
        // Round caps make the arc's ends rounded, so they reach half a stroke past the exact
        // angle.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgressValues(int outer, int inner, int center) {
        outerProgress = outer;
        innerProgress = inner;
        centerProgress = center;
        invalidate();
    }

    public void setOuterProgressColor(ArrayList<Integer> colors) {
        // The list is stored by reference, so later changes to the caller's list appear on the
        // next redraw.
        outerProgressColor = colors;
        invalidate();
    }

    public void setInnerProgressColor(ArrayList<Integer> colors) {
        innerProgressColor = colors;
        invalidate();
    }

    public void setCenterProgressColor(ArrayList<Integer> colors) {
        centerProgressColor = colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The smaller side of the padded area is used, so the rings stay circular in a view that
        // is not square.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // A size of zero or less, as before layout or with padding that fills the view, draws
        // nothing.
        if (size <= 0) {
            return;
        }
        // Three rings and the gaps between them share the radius: each ring is a ninth of the size.
        float stroke = size / 9f;
        // The centre is the middle of the padded area, not of the whole view.
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The radius runs to the middle of the stroke. For size 180, the stroke is 20 and the
        // radii are 80, 50 and 20. The rings then span 70–90, 40–60 and 10–30 from the centre,
        // with gaps of 10 between them.
        float radius = size / 2f - stroke / 2f;
        drawRing(canvas, cx, cy, radius, stroke, outerProgress, outerProgressColor);
        drawRing(canvas, cx, cy, radius - stroke * 1.5f, stroke, innerProgress, innerProgressColor);
        drawRing(canvas, cx, cy, radius - stroke * 3f, stroke, centerProgress, centerProgressColor);
    }

    private void drawRing(Canvas canvas, float cx, float cy, float radius, float stroke, int progress,
                          ArrayList<Integer> colors) {
        // These bounds are the circle through the middle of the stroke, matching the track that
        // drawArc fills.
        ringBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        trackPaint.setStrokeWidth(stroke);
        // The track is drawn even when the ring's progress is zero.
        canvas.drawCircle(cx, cy, radius, trackPaint);

        // For example, 150 becomes 100, a full circle, and -5 becomes 0, which draws no arc.
        int clamped = Math.max(0, Math.min(MAX_PROGRESS, progress));
        if (clamped == 0 || colors == null || colors.isEmpty()) {
            return;
        }
        progressPaint.setStrokeWidth(stroke);
        if (colors.size() == 1) {
            // The shader is cleared because the paint is shared, so a gradient left from an
            // earlier ring would otherwise override the plain colour.
            progressPaint.setShader(null);
            progressPaint.setColor(colors.get(0));
        } else {
            int[] gradient = new int[colors.size()];
            for (int i = 0; i < gradient.length; i++) {
                gradient[i] = colors.get(i);
            }
            // Null positions spread the colours evenly around the full circle.
            progressPaint.setShader(new SweepGradient(cx, cy, gradient, null));
        }
        // The sweep gradient starts at 3 o'clock; the arc starts at 12, so the canvas is turned.
        canvas.save();
        canvas.rotate(-90, cx, cy);
        // For example, 25 gives a 90-degree arc, which runs from 12 to 3 o'clock after the
        // rotation.
        canvas.drawArc(ringBounds, 0, 360f * clamped / MAX_PROGRESS, false, progressPaint);
        // Restoring keeps the rotation from adding up on the next ring, which turns around the
        // same centre.
        canvas.restore();
    }
}
