package com.learning.stickerCamera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.LinkedList;

/**
 * The area over the photo that holds the stickers placed on it (StickerViews, added with
 * addView).
 */
public class StickerViewLayout extends FrameLayout {

    public StickerViewLayout(Context context) {
        super(context);
    }

    public StickerViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The stickers in the order they were added, the last one drawn on top.
     */
    public LinkedList<StickerView> getStickerViewList() {
        LinkedList<StickerView> list = new LinkedList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof StickerView) {
                list.add((StickerView) child);
            }
        }
        return list;
    }
}
