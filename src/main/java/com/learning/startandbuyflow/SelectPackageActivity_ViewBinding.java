/*
 * Assigns SelectPackageActivity's four view fields from the views with matching IDs, searching the
 * window's decor view unless another root is given, and clears them again on unbind. Every lookup
 * is required, so a layout lacking any one of the IDs fails at bind time. unbind nulls target
 * first, so a second call throws IllegalStateException.
 */
package com.learning.startandbuyflow;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public class SelectPackageActivity_ViewBinding implements Unbinder {
  private SelectPackageActivity target;

  public SelectPackageActivity_ViewBinding(SelectPackageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectPackageActivity_ViewBinding(SelectPackageActivity target, View source) {
    this.target = target;

    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mailLl = Utils.findRequiredViewAsType(source, R.id.mail_ll, "field 'mailLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectPackageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsingToolbar = null;
    target.tabs = null;
    target.viewpager = null;
    target.mailLl = null;
  }
}
