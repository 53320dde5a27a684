/*
 * Assigns BookmarsTabActivity's collapsing toolbar, tab layout, app bar and view pager from the
 * activity's views, and clears them on unbind.
 */
package com.learning;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public class BookmarsTabActivity_ViewBinding implements Unbinder {
  private BookmarsTabActivity target;

  @UiThread
  public BookmarsTabActivity_ViewBinding(BookmarsTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookmarsTabActivity_ViewBinding(BookmarsTabActivity target, View source) {
    this.target = target;

    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarsTabActivity target = this.target;
    // Unbinding twice throws because target is nulled on the first pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsingToolbar = null;
    target.tabs = null;
    target.appbar = null;
    target.viewpager = null;
  }
}
