/*
 * Animation that moves a progress bar from one value to another in a straight line over the
 * animation's run, setting the bar on every frame.
 */
package com.Utility;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressBarAnimation extends Animation {
    private ProgressBar progressBar;
    private boolean isForward;
    private float from;
    private float to;

    public ProgressBarAnimation(ProgressBar progressBar, float from, float to, boolean isForward) {
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
        this.isForward = isForward;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // From 20 to 80 at interpolated time 0.5 this gives 50; the int cast truncates, so 49.9 is
        // set as 49.
        float value = from + (to - from) * interpolatedTime;
        System.out.println("PROGRESS : value " + value + " from : "+this.from+" to : "+this.to);
        progressBar.setProgress((int) value);
    }
}
