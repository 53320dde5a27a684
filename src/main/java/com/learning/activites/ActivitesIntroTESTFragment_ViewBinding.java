/*
 * Connects ActivitesIntroTESTFragment's four annotated view fields to views found by id under the
 * inflated source view. unbind sets them back to null, once.
 */
package com.learning.activites;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;

public class ActivitesIntroTESTFragment_ViewBinding implements Unbinder {
  private ActivitesIntroTESTFragment target;

  public ActivitesIntroTESTFragment_ViewBinding(ActivitesIntroTESTFragment target, View source) {
    this.target = target;

    // lineVView and lineHView accept any View type. mainNestedSw and stepsLl must match their
    // declared classes, or the lookup throws.
    target.lineVView = Utils.findRequiredView(source, R.id.line_v_view, "field 'lineVView'");
    target.lineHView = Utils.findRequiredView(source, R.id.line_h_view, "field 'lineHView'");
    target.mainNestedSw = Utils.findRequiredViewAsType(source, R.id.main_nested_sw, "field 'mainNestedSw'", NestedScrollView.class);
    target.stepsLl = Utils.findRequiredViewAsType(source, R.id.steps_ll, "field 'stepsLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivitesIntroTESTFragment target = this.target;
    // A second unbind call throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineVView = null;
    target.lineHView = null;
    target.mainNestedSw = null;
    target.stepsLl = null;
  }
}
