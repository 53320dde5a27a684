/*
 * Fills the activity's five view fields and clears them on unbind.
 */
package com.learning;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class AchivementsTabActivity_ViewBinding implements Unbinder {
  private AchivementsTabActivity target;

  @UiThread
  public AchivementsTabActivity_ViewBinding(AchivementsTabActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AchivementsTabActivity_ViewBinding(AchivementsTabActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or of another type, so the layout must hold all five
    // views.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.points_tv = Utils.findRequiredViewAsType(source, R.id.points_tv, "field 'points_tv'", TextView.class);
    target.data_rl = Utils.findRequiredViewAsType(source, R.id.data_rl, "field 'data_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AchivementsTabActivity target = this.target;
    // A second unbind throws, because the target reference is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.appbar = null;
    target.viewpager = null;
    target.points_tv = null;
    target.data_rl = null;
  }
}
