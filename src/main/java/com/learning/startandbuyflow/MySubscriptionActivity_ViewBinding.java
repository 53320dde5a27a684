/*
 * Connects MySubscriptionActivity's collapsing toolbar, list container and progress bar to its
 * fields by id, and clears them again on unbind. No click listeners are set up.
 */
package com.learning.startandbuyflow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class MySubscriptionActivity_ViewBinding implements Unbinder {
  private MySubscriptionActivity target;

  /**
   * Searches from the window's decor view, so it must run after the layout has been set.
   */
  public MySubscriptionActivity_ViewBinding(MySubscriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySubscriptionActivity_ViewBinding(MySubscriptionActivity target, View source) {
    this.target = target;

    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.data_ll = Utils.findRequiredViewAsType(source, R.id.data_ll, "field 'data_ll'", LinearLayout.class);
    target.center_pb = Utils.findRequiredViewAsType(source, R.id.center_pb, "field 'center_pb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MySubscriptionActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws rather than
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsingToolbar = null;
    target.data_ll = null;
    target.center_pb = null;
  }
}
