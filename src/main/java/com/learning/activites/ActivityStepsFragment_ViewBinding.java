/*
 * Looks up data_ll in the inflated view, requires it to be a LinearLayout, and assigns it to the
 * fragment's dataLl; unbind clears that field and the stored target.
 */
package com.learning.activites;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;

public class ActivityStepsFragment_ViewBinding implements Unbinder {
  private ActivityStepsFragment target;

  public ActivityStepsFragment_ViewBinding(ActivityStepsFragment target, View source) {
    this.target = target;

    target.dataLl = Utils.findRequiredViewAsType(source, R.id.data_ll, "field 'dataLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityStepsFragment target = this.target;
    // A second unbind throws, so each binding may be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataLl = null;
  }
}
