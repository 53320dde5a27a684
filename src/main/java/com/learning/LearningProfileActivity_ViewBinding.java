/*
 * Connects LearningProfileActivity's annotated view fields and its click handler to the views
 * under a root, and undoes that in unbind. The constructor looks up each required id, fails with a
 * message naming the field or method if it is missing or of the wrong type, and stores it in the
 * activity. For each clickable id it also sets a debouncing listener that forwards to
 * onViewClicked. The private view fields keep those clickable views so unbind can detach their
 * listeners. unbind works once only: a second call finds target null and throws.
 */
package com.learning;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;

public class LearningProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the bindings as already released.
   */
  private LearningProfileActivity target;

  /**
   * Each of these private fields holds one clickable view, stored in the constructor beside its
   * id, so unbind can remove that listener later.
   */
  private View view7f0a012f;

  private View view7f0a0529;

  private View view7f0a0094;

  private View view7f0a0109;

  private View view7f0a00ab;

  private View view7f0a0481;

  private View view7f0a0056;

  private View view7f0a0279;

  private View view7f0a043a;

  private View view7f0a03ff;

  private View view7f0a0391;

  @UiThread
  public LearningProfileActivity_ViewBinding(LearningProfileActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningProfileActivity_ViewBinding(final LearningProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView checks the type before the view is
    // stored in the activity's field.
    view = Utils.findRequiredView(source, R.id.cross_ib, "field 'crossIb' and method 'onViewClicked'");
    target.crossIb = Utils.castView(view, R.id.cross_ib, "field 'crossIb'", ImageButton.class);
    view7f0a012f = view;
    // DebouncingOnClickListener drops clicks that come too soon after the previous one, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wall_ll, "field 'wall_ll' and method 'onViewClicked'");
    target.wall_ll = Utils.castView(view, R.id.wall_ll, "field 'wall_ll'", LinearLayout.class);
    view7f0a0529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These display-only views get no listener, so findRequiredViewAsType does lookup and type
    // check in one call.
    target.profileIv = Utils.findRequiredViewAsType(source, R.id.profile_iv, "field 'profileIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.subTitleTv = Utils.findRequiredViewAsType(source, R.id.sub_title_tv, "field 'subTitleTv'", TextView.class);
    target.awardLl = Utils.findRequiredViewAsType(source, R.id.award_ll, "field 'awardLl'", LinearLayout.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.day_tv, "field 'dayTv'", TextView.class);
    target.weekTv = Utils.findRequiredViewAsType(source, R.id.week_tv, "field 'weekTv'", TextView.class);
    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.scan_ll, "field 'scan_ll' and method 'onViewClicked'");
    target.scan_ll = Utils.castView(view, R.id.scan_ll, "field 'scan_ll'", LinearLayout.class);
    view7f0a03ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.porgress_ll, "field 'porgress_ll' and method 'onViewClicked'");
    target.porgress_ll = Utils.castView(view, R.id.porgress_ll, "field 'porgress_ll'", LinearLayout.class);
    view7f0a0391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining rows only take clicks: no activity field receives them, so their views are
    // kept only in the private fields here.
    view = Utils.findRequiredView(source, R.id.ar_ll, "method 'onViewClicked'");
    view7f0a0094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_ll, "method 'onViewClicked'");
    view7f0a043a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us_ll, "method 'onViewClicked'");
    view7f0a0109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookmarks_ll, "method 'onViewClicked'");
    view7f0a00ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.achivements_ll, "method 'onViewClicked'");
    view7f0a0056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kit_ll, "method 'onViewClicked'");
    view7f0a0279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscription_ll, "method 'onViewClicked'");
    view7f0a0481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningProfileActivity target = this.target;
    // Guards against a second unbind, since target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first so the old views can no longer be reached through it.
    target.crossIb = null;
    target.wall_ll = null;
    target.profileIv = null;
    target.nameTv = null;
    target.subTitleTv = null;
    target.awardLl = null;
    target.dayTv = null;
    target.weekTv = null;
    target.progressBar2 = null;
    target.scan_ll = null;
    target.porgress_ll = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    view7f0a012f.setOnClickListener(null);
    view7f0a012f = null;
    view7f0a0529.setOnClickListener(null);
    view7f0a0529 = null;
    view7f0a03ff.setOnClickListener(null);
    view7f0a03ff = null;
    view7f0a0391.setOnClickListener(null);
    view7f0a0391 = null;
    view7f0a0094.setOnClickListener(null);
    view7f0a0094 = null;
    view7f0a043a.setOnClickListener(null);
    view7f0a043a = null;
    view7f0a0109.setOnClickListener(null);
    view7f0a0109 = null;
    view7f0a00ab.setOnClickListener(null);
    view7f0a00ab = null;
    view7f0a0056.setOnClickListener(null);
    view7f0a0056 = null;
    view7f0a0279.setOnClickListener(null);
    view7f0a0279 = null;
    view7f0a0481.setOnClickListener(null);
    view7f0a0481 = null;
  }
}
