/*
 * Binds the landing fragment's layout views into its fields and routes taps on ten views to its
 * single onViewClicked handler, using ButterKnife's Utils and Unbinder. The constructor must run
 * once, after the fragment's view exists, passing that view as the lookup source. Each view that
 * gets a click listener is also kept in a private field, so unbind can detach the listener later.
 * unbind clears every field it set on the fragment, drops those listeners, and may be called only
 * once per binding.
 */
package com.learning;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Indicator.CirclePageIndicator;
import com.Utility.InteractiveScrollView;
import com.ralberel.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the fragment and the clickable views between construction and unbind; a null target marks
 * the binding as already cleared.
 */
public class LearningLandingFragment_ViewBinding implements Unbinder {
  private LearningLandingFragment target;

  /**
   * Each of the ten fields ending in Bound keeps a view that has a click listener, so unbind can
   * detach it even when the fragment has no field for that view.
   */
  private View seeAllActivityBound;

  private View seeAllLibraryBound;

  private View crossIbBound;

  private View rlScanStudyBound;

  private View learningNewLlBound;

  private View accountNewLlBound;

  private View libraryNewLlBound;

  private View activityNewLlBound;

  private View settingIbBound;

  private View profileLlBound;

  /**
   * Lookups run in the order written, so the first missing or wrongly typed id throws, and the
   * fragment is left with only the fields bound before it. The quoted description strings go into
   * that exception's message.
   */
  public LearningLandingFragment_ViewBinding(LearningLandingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception instead of returning null, so after the
    // constructor returns, every field bound here is non-null.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.todays_ll = Utils.findRequiredViewAsType(source, R.id.todays_ll, "field 'todays_ll'", LinearLayout.class);
    target.categoriesLl = Utils.findRequiredViewAsType(source, R.id.categories_ll, "field 'categoriesLl'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.day_tv, "field 'dayTv'", TextView.class);
    target.weekTv = Utils.findRequiredViewAsType(source, R.id.week_tv, "field 'weekTv'", TextView.class);
    target.actLabelTv = Utils.findRequiredViewAsType(source, R.id.act_label_tv, "field 'actLabelTv'", TextView.class);
    // Clickable views that are also fragment fields are found once, cast into the field, and then
    // kept here for listener cleanup, so the field and the Bound reference are the same view.
    view = Utils.findRequiredView(source, R.id.see_all_activity_tv, "field 'seeAllActivityTv' and method 'onViewClicked'");
    target.seeAllActivityTv = Utils.castView(view, R.id.see_all_activity_tv, "field 'seeAllActivityTv'", TextView.class);
    seeAllActivityBound = view;
    // DebouncingOnClickListener drops repeat taps that arrive before it re-enables clicks on the
    // main thread. This keeps a fast double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the tapped view to the same handler, which must tell the ten
        // sources apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.libraryLabelTv = Utils.findRequiredViewAsType(source, R.id.library_label_tv, "field 'libraryLabelTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.see_all_library_tv, "field 'seeAllLibraryTv' and method 'onViewClicked'");
    target.seeAllLibraryTv = Utils.castView(view, R.id.see_all_library_tv, "field 'seeAllLibraryTv'", TextView.class);
    seeAllLibraryBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.categoriesLabelTv = Utils.findRequiredViewAsType(source, R.id.categories_label_tv, "field 'categoriesLabelTv'", TextView.class);
    target.profile_pager = Utils.findRequiredViewAsType(source, R.id.profile_pager, "field 'profile_pager'", FrameLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.profile_loader_pb = Utils.findRequiredViewAsType(source, R.id.profile_loader_pb, "field 'profile_loader_pb'", ProgressBar.class);
    target.category_loader_pb = Utils.findRequiredViewAsType(source, R.id.category_loader_pb, "field 'category_loader_pb'", ProgressBar.class);
    target.activity_loader_pb = Utils.findRequiredViewAsType(source, R.id.activity_loader_pb, "field 'activity_loader_pb'", ProgressBar.class);
    target.library_loader_pb = Utils.findRequiredViewAsType(source, R.id.library_loader_pb, "field 'library_loader_pb'", ProgressBar.class);
    target.shimmer_view_todays = Utils.findRequiredViewAsType(source, R.id.shimmer_view_todays, "field 'shimmer_view_todays'", ShimmerFrameLayout.class);
    target.shimmer_view_container1 = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container1, "field 'shimmer_view_container1'", ShimmerFrameLayout.class);
    target.shimmer_view_container2 = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container2, "field 'shimmer_view_container2'", ShimmerFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.cross_ib, "field 'crossIb' and method 'onViewClicked'");
    target.crossIb = Utils.castView(view, R.id.cross_ib, "field 'crossIb'", ImageButton.class);
    crossIbBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    target.account_tv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'account_tv'", TextView.class);
    target.activityLl = Utils.findRequiredViewAsType(source, R.id.activity_ll, "field 'activityLl'", LinearLayout.class);
    target.data_shuffle_ll = Utils.findRequiredViewAsType(source, R.id.data_shuffle_ll, "field 'data_shuffle_ll'", LinearLayout.class);
    target.bottom_ll = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottom_ll'", LinearLayout.class);
    target.libraryLl = Utils.findRequiredViewAsType(source, R.id.library_ll, "field 'libraryLl'", LinearLayout.class);
    target.todayDateTv = Utils.findRequiredViewAsType(source, R.id.today_date_tv, "field 'todayDateTv'", TextView.class);
    target.todayDayTv = Utils.findRequiredViewAsType(source, R.id.today_day_tv, "field 'todayDayTv'", TextView.class);
    target.todayTitleTv = Utils.findRequiredViewAsType(source, R.id.today_title_tv, "field 'todayTitleTv'", TextView.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
    target.activity_container_rl = Utils.findRequiredViewAsType(source, R.id.activity_container_rl, "field 'activity_container_rl'", RelativeLayout.class);
    target.library_container_rl = Utils.findRequiredViewAsType(source, R.id.library_container_rl, "field 'library_container_rl'", RelativeLayout.class);
    target.category_container_rl = Utils.findRequiredViewAsType(source, R.id.category_container_rl, "field 'category_container_rl'", RelativeLayout.class);
    target.mainNestedSw = Utils.findRequiredViewAsType(source, R.id.main_nested_sw, "field 'mainNestedSw'", InteractiveScrollView.class);
    view = Utils.findRequiredView(source, R.id.rl_scan_study, "field 'rl_scan_study' and method 'onViewClicked'");
    target.rl_scan_study = Utils.castView(view, R.id.rl_scan_study, "field 'rl_scan_study'", RelativeLayout.class);
    rlScanStudyBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next six views only take clicks and have no fragment field, so the Bound field is their
    // only reference.
    view = Utils.findRequiredView(source, R.id.learning_new_ll, "method 'onViewClicked'");
    learningNewLlBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_new_ll, "method 'onViewClicked'");
    accountNewLlBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.library_new_ll, "method 'onViewClicked'");
    libraryNewLlBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_new_ll, "method 'onViewClicked'");
    activityNewLlBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_ib, "method 'onViewClicked'");
    settingIbBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_ll, "method 'onViewClicked'");
    profileLlBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called before the fragment releases its view, so the fragment does not keep stale view
   * references and the listeners no longer reach it.
   */
  @Override
  public void unbind() {
    LearningLandingFragment target = this.target;
    // A second unbind throws IllegalStateException, because the first call has already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field work, so a call that fails partway still counts as
    // unbound.
    this.target = null;

    // The fragment must not touch these fields after unbind, because each one is set to null here.
    target.appbar = null;
    target.todays_ll = null;
    target.categoriesLl = null;
    target.nameTv = null;
    target.dayTv = null;
    target.weekTv = null;
    target.actLabelTv = null;
    target.seeAllActivityTv = null;
    target.libraryLabelTv = null;
    target.seeAllLibraryTv = null;
    target.categoriesLabelTv = null;
    target.profile_pager = null;
    target.indicator = null;
    target.profile_loader_pb = null;
    target.category_loader_pb = null;
    target.activity_loader_pb = null;
    target.library_loader_pb = null;
    target.shimmer_view_todays = null;
    target.shimmer_view_container1 = null;
    target.shimmer_view_container2 = null;
    target.crossIb = null;
    target.search_et = null;
    target.account_tv = null;
    target.activityLl = null;
    target.data_shuffle_ll = null;
    target.bottom_ll = null;
    target.libraryLl = null;
    target.todayDateTv = null;
    target.todayDayTv = null;
    target.todayTitleTv = null;
    target.back_img = null;
    target.activity_container_rl = null;
    target.library_container_rl = null;
    target.category_container_rl = null;
    target.mainNestedSw = null;
    target.rl_scan_study = null;

    // Each listener is removed before its reference is dropped, so a click still queued cannot
    // call onViewClicked on a fragment whose fields are now null.
    seeAllActivityBound.setOnClickListener(null);
    seeAllActivityBound = null;
    seeAllLibraryBound.setOnClickListener(null);
    seeAllLibraryBound = null;
    crossIbBound.setOnClickListener(null);
    crossIbBound = null;
    rlScanStudyBound.setOnClickListener(null);
    rlScanStudyBound = null;
    learningNewLlBound.setOnClickListener(null);
    learningNewLlBound = null;
    accountNewLlBound.setOnClickListener(null);
    accountNewLlBound = null;
    libraryNewLlBound.setOnClickListener(null);
    libraryNewLlBound = null;
    activityNewLlBound.setOnClickListener(null);
    activityNewLlBound = null;
    settingIbBound.setOnClickListener(null);
    settingIbBound = null;
    profileLlBound.setOnClickListener(null);
    profileLlBound = null;
  }
}
