/*
 * Clips its children along a straight fold line whose position comes from a curl factor, and for
 * negative factors also paints the folded-over flap. setCurlFactor works out the fold points and
 * the reflected corners from the current width and height and stores two paths; dispatchDraw clips
 * to one and paints the other. The geometry is only rebuilt in setCurlFactor, so it has to be
 * called after layout gives the view a size, and again after any size change.
 */
package com.learning;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A {@link FrameLayout} that allows partial hiding of itself. The amount hidden is controlled by a
 * 'curl factor' (see {@link #setCurlFactor(float)}). Negative values also draw the folded-over
 * part of the page.
 */

public class PageCurlFrameLayout extends FrameLayout implements PageCurl {
    private static final String TAG = "PageCurlFrameLayout";

    /**
     * The raw factor: its sign decides whether the flap is drawn and which side of the fold is
     * kept.
     */
    private float mCurl;
    private PointF mBottomFold = new PointF();
    private PointF mTopFold = new PointF();
    private PointF mBottomFoldTip = new PointF();
    private PointF mTopFoldTip = new PointF();
    private Path mClipPath;
    private Path mCurlPath;
    private Paint mCurlStrokePaint;
    private Paint mCurlFillPaint;

    public PageCurlFrameLayout(Context context) {
        super(context);
        init();
    }

    public PageCurlFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PageCurlFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public PageCurlFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        /**Below API 18 the view is rendered to a software
         * layer so that the clip path works.*/
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mCurlStrokePaint = new Paint();
        mCurlStrokePaint.setStyle(Paint.Style.STROKE);
        mCurlStrokePaint.setStrokeWidth(3);
        mCurlStrokePaint.setColor(Color.LTGRAY);

        mCurlFillPaint = new Paint();
        mCurlFillPaint.setStyle(Paint.Style.FILL);
        mCurlFillPaint.setColor( Color.parseColor("#f1f1f1"));

        mCurlPath = new Path();
        mClipPath = new Path();
    }

    @Override
    public void setCurlFactor(float curl) {
        mCurl = curl;
        boolean curlActive = curl < 0;
        if (curl < 0) {
            // Negative factors are shifted into the positive range for the geometry, e.g. -0.3
            // gives the same fold as 0.7.
            curl += 1;
        }

        int w = getWidth();
        int h = getHeight();

        // Example with w=100, h=200: curl 0.8 puts the bottom fold at x=80, past 50, so the fold
        // meets the right edge at y = 200 - 20*200/80 = 150; curl 0.3 gives a bottom fold at x=30
        // and a top fold at (60, 0).
        mBottomFold.x = curl * w;
        mBottomFold.y = h;
        if (mBottomFold.x > w / 2) {
            mTopFold.x = w;
            mTopFold.y = h - ((w - mBottomFold.x) * h / mBottomFold.x);
        } else {
            mTopFold.x = 2 * mBottomFold.x;
            mTopFold.y = 0;
        }

        // a is twice the fold line's angle, the rotation that mirrors a point across the fold; for
        // the 0.8 example, atan(50/20) is about 1.19, so a is about 2.38.
        double a = 2 * Math.atan((h - mTopFold.y) / (mTopFold.x - mBottomFold.x));
        double cosA2 = Math.cos(a);
        double sinA2 = Math.sin(a);

        // Calc tip of bottom fold
        mBottomFoldTip.x = (float) (mBottomFold.x + cosA2 * (w - mBottomFold.x));
        // The bottom-right corner, at distance w - x from the bottom fold, is rotated by a; y is
        // subtracted because screen y grows downward.
        mBottomFoldTip.y = (float) (h - sinA2 * (w - mBottomFold.x));

        if (mBottomFold.x > w / 2) {
            // If bottom fold is past halfway, top fold tip is fold
            mTopFoldTip.x = mTopFold.x;
            mTopFoldTip.y = mTopFold.y;
        } else {
            // Otherwise, tip of top fold is the top-right corner rotated by 'a' around the top fold.
            mTopFoldTip.x = (float) (mTopFold.x + cosA2 * (w - mTopFold.x));
            mTopFoldTip.y = (float) -(sinA2 * (w - mTopFold.x)); // -'ve to up, outside of view
        }

        mClipPath.reset();
        // A negative factor keeps the part left of the fold (the remaining page); otherwise only
        // the part right of the fold is kept.
        if(curlActive) {
            mClipPath.moveTo(0, 0);
            // When the fold meets the right edge, the top-right corner lies on the kept left side;
            // when it meets the top edge, the fold point already lies on that edge.
            if(mTopFold.y != 0 ) {
                mClipPath.lineTo(w, 0);
            }

            mClipPath.lineTo(mTopFold.x, mTopFold.y);
            mClipPath.lineTo(mBottomFold.x, mBottomFold.y);
            mClipPath.lineTo(0, h);
        }
        else {
            mClipPath.moveTo(w, h);
            // For the right-hand region the top-right corner belongs to it only when the fold
            // meets the top edge.
            if(mTopFold.y == 0 ) {
                mClipPath.lineTo(w, 0);
            }

            mClipPath.lineTo(mTopFold.x, mTopFold.y);
            mClipPath.lineTo(mBottomFold.x, mBottomFold.y);
        }
        mClipPath.close();
        mCurlPath.reset();
        // The flap runs from the bottom fold to the reflected bottom corner, then to the reflected
        // top corner (or the top fold itself), and back to the top fold.
        mCurlPath.moveTo(mBottomFold.x, mBottomFold.y);
        mCurlPath.lineTo(mBottomFoldTip.x, mBottomFoldTip.y);
        mCurlPath.lineTo(mTopFoldTip.x, mTopFoldTip.y);
        mCurlPath.lineTo(mTopFold.x, mTopFold.y);
        mCurlPath.close();

        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();

        // Factors 0, 1 and -1 leave the children unclipped; at these values the fold collapses
        // onto the left edge or the bottom-right corner.
        if(mCurl != 0 && mCurl != 1 && mCurl != -1) {
            canvas.clipPath(mClipPath);
        }
        super.dispatchDraw(canvas);
        canvas.restore();

        // The flap is painted after restore, so it is not clipped; it is filled first and then
        // stroked, so the outline shows on top.
        if (mCurl < 0) {
            canvas.drawPath(mCurlPath, mCurlFillPaint);
            canvas.drawPath(mCurlPath, mCurlStrokePaint);
        }
    }
}
