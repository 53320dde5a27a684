/*
 * Connects ActivityCompletedFragment's annotated view fields and its single onViewClicked handler
 * to views in the inflated layout, and later detaches them. The constructor fills five view fields
 * on the target and gives each of ten clickable views a debouncing listener. It also keeps its own
 * reference to each of those ten views so that unbind can remove the listeners. share_rl is both a
 * field on the target and a click source. unbind may run only once, because the cleared target
 * makes a second call throw.
 */
package com.learning.activites;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;

import nl.dionsegijn.konfetti.KonfettiView;

public class ActivityCompletedFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  private ActivityCompletedFragment target;

  private View share_rl;

  private View good_ll;

  private View very_good_ll;

  private View suggetions_ll;

  private View intrest_ll_g;

  private View interest_ver_good;

  private View interest_suggestion;

  private View perfomance_g;

  private View perfomance_v_g;

  private View perfomance_sug;

  public ActivityCompletedFragment_ViewBinding(final ActivityCompletedFragment target,
      View source) {
    this.target = target;

    View view;
    // Fails with the quoted description when the id is missing from the layout or the view has a
    // different type.
    target.konfettiView = Utils.findRequiredViewAsType(source, R.id.konfettiView, "field 'konfettiView'", KonfettiView.class);
    target.reward_tv = Utils.findRequiredViewAsType(source, R.id.reward_tv, "field 'reward_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_rl, "field 'share_rl' and method 'onViewClicked'");
    target.share_rl = Utils.castView(view, R.id.share_rl, "field 'share_rl'", RelativeLayout.class);
    share_rl = view;
    // The debouncing listener ignores a second click that arrives before the previous one has been
    // processed, so a quick double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.suggestion_view_ll = Utils.findRequiredViewAsType(source, R.id.suggestion_view_ll, "field 'suggestion_view_ll'", LinearLayout.class);
    // The remaining clickable views are found without being stored on the target; all of them call
    // the same onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.good_ll, "method 'onViewClicked'");
    good_ll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.very_good_ll, "method 'onViewClicked'");
    very_good_ll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.suggetions_ll, "method 'onViewClicked'");
    suggetions_ll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intrest_ll_g, "method 'onViewClicked'");
    intrest_ll_g = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interest_ver_good, "method 'onViewClicked'");
    interest_ver_good = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interest_suggestion, "method 'onViewClicked'");
    interest_suggestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.perfomance_g, "method 'onViewClicked'");
    perfomance_g = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.perfomance_v_g, "method 'onViewClicked'");
    perfomance_v_g = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.perfomance_sug, "method 'onViewClicked'");
    perfomance_sug = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityCompletedFragment target = this.target;
    // The local copy is taken before the field is nulled, so the rest of the method can still
    // reach the fragment while a repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.konfettiView = null;
    target.reward_tv = null;
    target.share_rl = null;
    target.title_tv = null;
    target.suggestion_view_ll = null;

    // Removing each listener stops clicks on a view that outlives the binding from reaching the
    // fragment.
    share_rl.setOnClickListener(null);
    share_rl = null;
    good_ll.setOnClickListener(null);
    good_ll = null;
    very_good_ll.setOnClickListener(null);
    very_good_ll = null;
    suggetions_ll.setOnClickListener(null);
    suggetions_ll = null;
    intrest_ll_g.setOnClickListener(null);
    intrest_ll_g = null;
    interest_ver_good.setOnClickListener(null);
    interest_ver_good = null;
    interest_suggestion.setOnClickListener(null);
    interest_suggestion = null;
    perfomance_g.setOnClickListener(null);
    perfomance_g = null;
    perfomance_v_g.setOnClickListener(null);
    perfomance_v_g = null;
    perfomance_sug.setOnClickListener(null);
    perfomance_sug = null;
  }
}
