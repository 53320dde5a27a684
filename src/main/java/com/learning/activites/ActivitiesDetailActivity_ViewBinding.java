/*
 * Fills each annotated view field of ActivitiesDetailActivity by finding its id in a source view
 * and casting it to the field's type, and clears those fields again on unbind. The single-argument
 * constructor uses the activity window's decor view as the source. Only the annotated fields are
 * handled; bookmarks_ll, discuss_ll and share_ll are found by the activity itself.
 */
package com.learning.activites;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class ActivitiesDetailActivity_ViewBinding implements Unbinder {
  private ActivitiesDetailActivity target;

  public ActivitiesDetailActivity_ViewBinding(ActivitiesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivitiesDetailActivity_ViewBinding(ActivitiesDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the view is missing or of another
    // type.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.startBtn = Utils.findRequiredViewAsType(source, R.id.start_btn, "field 'startBtn'", Button.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.mainRl = Utils.findRequiredViewAsType(source, R.id.main_rl, "field 'mainRl'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.bookmarkTv = Utils.findRequiredViewAsType(source, R.id.bookmark_tv, "field 'bookmarkTv'", TextView.class);
    target.discussTv = Utils.findRequiredViewAsType(source, R.id.discuss_tv, "field 'discussTv'", TextView.class);
    target.bookmark_iv = Utils.findRequiredViewAsType(source, R.id.bookmark_iv, "field 'bookmark_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivitiesDetailActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.appbar = null;
    target.viewpager = null;
    target.startBtn = null;
    target.bottomLl = null;
    target.mainRl = null;
    target.titleTv = null;
    target.bookmarkTv = null;
    target.discussTv = null;
    target.bookmark_iv = null;
  }
}
