/*
 * Draws one horizontal line through the vertical middle of the shape, split into equal-width
 * segments, one per color in array order. The stroke width and the colors can be replaced through
 * the setters before the next draw.
 */
package com.GarmeRio;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

public class ColorsShape extends Shape {

    private int[] mColors;
    private float mStrokeWidth;

    public ColorsShape(float mStrokeWidth, int[] mColors) {
        this.mStrokeWidth = mStrokeWidth;
        this.mColors = mColors;
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    public void setStrokeWidth(float mStrokeWidth) {
        this.mStrokeWidth = mStrokeWidth;
    }

    public int[] getColors() {
        return mColors;
    }

    public void setColors(int[] mColors) {
        this.mColors = mColors;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Each color gets the same fraction of the width. With 4 colors the fraction is 0.25, so
        // segment i runs from i*0.25 to (i+1)*0.25 of getWidth(). An empty array draws nothing,
        // and a null array throws.
        float percentage = 1.0f/mColors.length;
        // The paint passed in keeps this stroke width and the last color after draw returns.
        paint.setStrokeWidth(mStrokeWidth);
        int i = 0;
        for (int color : mColors) {
            paint.setColor(color);
            float from = percentage*i;
            i++;
            float to = percentage*i;
            canvas.drawLine(from * getWidth(), getHeight()/2f, to * getWidth(), getHeight()/2f, paint);
        }
    }
}
