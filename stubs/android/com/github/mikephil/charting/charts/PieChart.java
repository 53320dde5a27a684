// Stand-in for MPAndroidChart 2's PieChart (the v2 API the code calls is served by no registry
// here).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;
import java.util.Locale;

/**
 * A View that draws its PieData as a pie: one slice an entry, sized by its share of the sum and
 * coloured by the data set, with the value (or its percentage) and x label on each slice, an
 * optional hole with a translucent ring around it, a description and a legend. It can be turned
 * by dragging (and spins on, slowing by the friction coefficient, after a fling). Highlighting a
 * slice (by tap or highlightValues) is not drawn: the app turns it off.
 */
public class PieChart extends View {
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Legend legend = new Legend();
    private final float density;
    private final int touchSlop;

    private PieData data;
    private String description = "Description";
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float phaseY = 1f;

    private float centerX;
    private float centerY;
    private float radius;
    private float touchStartAngle;
    private float downX;
    private float downY;
    private boolean dragging;
    private float lastAngle;
    private long lastTime;
    private float angularVelocity;
    private long lastFlingFrame;

    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            angularVelocity *= dragDecelerationFrictionCoef;
            rotationAngle = (rotationAngle + angularVelocity * (now - lastFlingFrame)) % 360f;
            lastFlingFrame = now;
            invalidate();
            if (Math.abs(angularVelocity) > 0.001f) {
                postOnAnimation(this);
            }
        }
    };

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        valuePaint.setColor(Color.WHITE);
        valuePaint.setTextSize(12 * density);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(11 * density);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /** Text drawn at the bottom right; an empty text draws none. */
    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    /** Whether slices show their share of the sum in percent rather than their value. */
    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
        invalidate();
    }

    /** How much of its turning speed a flung pie keeps from one frame to the next (0..1). */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    public void setHoleColor(int color) {
        holeColor = color;
        invalidate();
    }

    /** The hole's radius, in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    /** The outer radius of the translucent ring around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
        invalidate();
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle % 360f;
        invalidate();
    }

    /** Whether dragging turns the pie. */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /** Whether a tap highlights the slice under it (not drawn here; the app turns it off). */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    /** Highlights the slices of these x indexes (not drawn here; the app only clears them). */
    public void highlightValues(Highlight[] highs) {
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    /** Grows the slices from nothing to their full size over durationMillis. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieDataSet set = data == null ? null : data.getDataSet();
        if (set == null || set.getEntryCount() == 0 || set.getYValueSum() <= 0) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        List<String> xVals = data.getXVals();
        float lineHeight = textPaint.getTextSize() * 1.5f;
        float legendHeight = legend.isEnabled() ? lineHeight : 0;
        float pad = 8 * density;
        centerX = getWidth() / 2f;
        centerY = (getHeight() - legendHeight) / 2f;
        radius = Math.min(getWidth(), getHeight() - legendHeight) / 2f - pad;
        if (radius <= 0) {
            return;
        }
        float sum = set.getYValueSum();

        // Slices, clockwise from the rotation angle.
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float sweep = e.getVal() / sum * 360f * phaseY;
            oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, slicePaint);
            angle += sweep;
        }

        // The translucent ring, then the hole.
        if (drawHole) {
            if (transparentCircleRadius > holeRadius) {
                holePaint.setColor(holeColor);
                holePaint.setAlpha(100);
                canvas.drawCircle(centerX, centerY, radius * transparentCircleRadius / 100f, holePaint);
            }
            holePaint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, radius * holeRadius / 100f, holePaint);
        }

        // Each slice's value (or percentage) and x label, in the middle of its ring.
        float labelRadius = drawHole ? radius * (1 + holeRadius / 100f) / 2f : radius * 0.65f;
        angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float sweep = e.getVal() / sum * 360f * phaseY;
            double mid = Math.toRadians(angle + sweep / 2);
            float x = centerX + (float) Math.cos(mid) * labelRadius;
            float y = centerY + (float) Math.sin(mid) * labelRadius;
            String value = usePercentValues
                    ? String.format(Locale.getDefault(), "%.1f %%", e.getVal() / sum * 100f)
                    : String.format(Locale.getDefault(), "%.1f", e.getVal());
            canvas.drawText(value, x, y, valuePaint);
            String label = labelFor(xVals, e.getXIndex());
            if (label.length() > 0) {
                canvas.drawText(label, x, y + valuePaint.getTextSize(), valuePaint);
            }
            angle += sweep;
        }

        // The legend: a colour box and the x label of each slice, in a row along the bottom.
        if (legend.isEnabled()) {
            float box = textPaint.getTextSize();
            float x = pad;
            float y = getHeight() - (lineHeight - box) / 2f;
            textPaint.setTextAlign(Paint.Align.LEFT);
            for (int i = 0; i < set.getEntryCount(); i++) {
                slicePaint.setColor(set.getColor(i));
                canvas.drawRect(x, y - box, x + box, y, slicePaint);
                x += box + 4 * density;
                String label = labelFor(xVals, set.getEntryForIndex(i).getXIndex());
                canvas.drawText(label, x, y, textPaint);
                x += textPaint.measureText(label) + 8 * density;
            }
        }

        if (description != null && description.length() > 0) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - pad, getHeight() - pad - legendHeight, textPaint);
        }
    }

    private static String labelFor(List<String> xVals, int xIndex) {
        return xVals != null && xIndex >= 0 && xIndex < xVals.size() && xVals.get(xIndex) != null
                ? xVals.get(xIndex) : "";
    }

    /** Angle of a point around the centre, in degrees clockwise from three o'clock (0..360). */
    private float angleOf(float x, float y) {
        float a = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
        return a < 0 ? a + 360f : a;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(flingStep);
                downX = x;
                downY = y;
                dragging = false;
                angularVelocity = 0;
                touchStartAngle = angleOf(x, y) - rotationAngle;
                lastAngle = angleOf(x, y);
                lastTime = System.currentTimeMillis();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && rotationEnabled && Math.hypot(x - downX, y - downY) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    float now = angleOf(x, y);
                    long time = System.currentTimeMillis();
                    float delta = now - lastAngle;
                    if (delta > 180f) {
                        delta -= 360f;
                    } else if (delta < -180f) {
                        delta += 360f;
                    }
                    if (time > lastTime) {
                        angularVelocity = delta / (time - lastTime);
                    }
                    lastAngle = now;
                    lastTime = time;
                    rotationAngle = (now - touchStartAngle) % 360f;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging && dragDecelerationFrictionCoef > 0 && angularVelocity != 0) {
                    lastFlingFrame = System.currentTimeMillis();
                    postOnAnimation(flingStep);
                } else if (!dragging) {
                    performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
