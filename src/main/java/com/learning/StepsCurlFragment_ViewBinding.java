/*
 * Binds and releases StepsCurlFragment's dataLl. The constructor looks up the required data_ll
 * LinearLayout in the inflated view and assigns it. unbind clears the field once, and a second
 * call throws IllegalStateException.
 */
package com.learning;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;

public class StepsCurlFragment_ViewBinding implements Unbinder {
    private StepsCurlFragment target;

    @UiThread
    public StepsCurlFragment_ViewBinding(StepsCurlFragment target, View source) {
        this.target = target;

        target.dataLl = Utils.findRequiredViewAsType(source, R.id.data_ll, "field 'dataLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StepsCurlFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dataLl = null;
    }
}
