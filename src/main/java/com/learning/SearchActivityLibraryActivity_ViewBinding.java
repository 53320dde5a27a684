/*
 * ButterKnife binder that assigns the collapsing toolbar, app bar, tabs and view pager of
 * SearchActivityLibraryActivity from a root view, and nulls them in unbind. A missing id or a view
 * of the wrong type makes the constructor throw.
 */
package com.learning;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public class SearchActivityLibraryActivity_ViewBinding implements Unbinder {
  private SearchActivityLibraryActivity target;

  public SearchActivityLibraryActivity_ViewBinding(SearchActivityLibraryActivity target) {
    // The single-argument form searches the window's decor view, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivityLibraryActivity_ViewBinding(SearchActivityLibraryActivity target,
      View source) {
    this.target = target;

    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SearchActivityLibraryActivity target = this.target;
    // A second unbind throws because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsingToolbar = null;
    target.appbar = null;
    target.tabs = null;
    target.viewpager = null;
  }
}
