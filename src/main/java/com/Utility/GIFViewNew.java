/*
 * An AppCompatImageView usable from XML whose two-argument constructor creates a Glide drawable
 * target around the view itself.
 */
package com.Utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class GIFViewNew extends AppCompatImageView {


    public GIFViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(this);
    }
}
