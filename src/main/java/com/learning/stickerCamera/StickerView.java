package com.learning.stickerCamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * A sticker placed over the photo: it shows its bitmap, starts centred in its parent, follows one
 * finger when dragged, and grows, shrinks and turns with two fingers. The position, turn and
 * size it ends up with are what getCenterPoint, getDegree and getScaleValue report, in the
 * parent's pixels, so that the sticker can be drawn onto the photo.
 */
public class StickerView extends ImageView {

    private final Bitmap bitmap;
    private boolean placed;

    /**
     * The touch as it was at the last move, in the parent's pixels: the finger (or the midpoint of
     * two), and with two fingers their distance and angle.
     */
    private float lastX;
    private float lastY;
    private float lastDistance;
    private float lastAngle;

    public StickerView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * The centre of the sticker in its parent's pixels, as {x, y}.
     */
    public float[] getCenterPoint() {
        return new float[]{getLeft() + getTranslationX() + getWidth() / 2f,
                getTop() + getTranslationY() + getHeight() / 2f};
    }

    /**
     * How far the sticker is turned, in degrees clockwise.
     */
    public float getDegree() {
        return getRotation();
    }

    /**
     * The sticker's shown width over its bitmap's width.
     */
    public float getScaleValue() {
        return getWidth() * getScaleX() / bitmap.getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!placed && getParent() instanceof View) {
            View parent = (View) getParent();
            setTranslationX((parent.getWidth() - getWidth()) / 2f - left);
            setTranslationY((parent.getHeight() - getHeight()) / 2f - top);
            placed = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] first = toParent(event, 0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = first[0];
                lastY = first[1];
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                rememberTouch(event, event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float[] second = toParent(event, 1);
                    float midX = (first[0] + second[0]) / 2;
                    float midY = (first[1] + second[1]) / 2;
                    float distance = distance(first, second);
                    float angle = angle(first, second);
                    if (lastDistance > 0) {
                        float scale = getScaleX() * distance / lastDistance;
                        setScaleX(scale);
                        setScaleY(scale);
                    }
                    // atan2 jumps by 360 where the fingers cross the left-pointing line.
                    float turn = angle - lastAngle;
                    if (turn > 180) {
                        turn -= 360;
                    } else if (turn < -180) {
                        turn += 360;
                    }
                    setRotation(getRotation() + turn);
                    setTranslationX(getTranslationX() + midX - lastX);
                    setTranslationY(getTranslationY() + midY - lastY);
                    lastX = midX;
                    lastY = midY;
                    lastDistance = distance;
                    lastAngle = angle;
                } else {
                    setTranslationX(getTranslationX() + first[0] - lastX);
                    setTranslationY(getTranslationY() + first[1] - lastY);
                    lastX = first[0];
                    lastY = first[1];
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Starts the next move from the fingers now down, leaving out the one at skipIndex (a finger
     * being lifted; -1 for none).
     */
    private void rememberTouch(MotionEvent event, int skipIndex) {
        int[] indexes = new int[2];
        int count = 0;
        for (int i = 0; i < event.getPointerCount() && count < 2; i++) {
            if (i != skipIndex) {
                indexes[count++] = i;
            }
        }
        float[] first = toParent(event, indexes[0]);
        if (count == 2) {
            float[] second = toParent(event, indexes[1]);
            lastX = (first[0] + second[0]) / 2;
            lastY = (first[1] + second[1]) / 2;
            lastDistance = distance(first, second);
            lastAngle = angle(first, second);
        } else {
            lastX = first[0];
            lastY = first[1];
        }
    }

    /**
     * A finger's place in the parent's pixels: the event gives it in this view's own, turned and
     * scaled, pixels.
     */
    private float[] toParent(MotionEvent event, int pointerIndex) {
        float[] point = {event.getX(pointerIndex), event.getY(pointerIndex)};
        getMatrix().mapPoints(point);
        point[0] += getLeft();
        point[1] += getTop();
        return point;
    }

    private static float distance(float[] a, float[] b) {
        return (float) Math.hypot(b[0] - a[0], b[1] - a[1]);
    }

    private static float angle(float[] a, float[] b) {
        return (float) Math.toDegrees(Math.atan2(b[1] - a[1], b[0] - a[0]));
    }
}
