/*
 * Looks up LearningWallActivity's list and collapsing toolbar under a root view and stores them in
 * its fields, throwing if either is missing or of the wrong type. unbind clears both fields and
 * throws if called a second time.
 */
package com.learning;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class LearningWallActivity_ViewBinding implements Unbinder {
  private LearningWallActivity target;

  @UiThread
  public LearningWallActivity_ViewBinding(LearningWallActivity target) {
    // Uses the activity window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningWallActivity_ViewBinding(LearningWallActivity target, View source) {
    this.target = target;

    target.genricRv = Utils.findRequiredViewAsType(source, R.id.genric_rv, "field 'genricRv'", RecyclerView.class);
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningWallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.genricRv = null;
    target.collapsing_toolbar = null;
  }
}
