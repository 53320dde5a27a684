/*
 * Wires the rating dialog's views: each field is found by id in the inflated layout and cast, and
 * the cancel, never and submit buttons get click listeners that forward to onViewClicked. The
 * clickable views are kept in their own fields so unbind can detach their listeners after clearing
 * the target's fields. As with other bindings, unbind may run once, and a second call throws.
 */
package com;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;

public class RatingFeedbackFragment_ViewBinding implements Unbinder {
  private RatingFeedbackFragment target;

  private View neverBtnView;
  private View cancelTvView;
  private View submitTvView;

  public RatingFeedbackFragment_ViewBinding(final RatingFeedbackFragment target, View source) {
    this.target = target;

    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    View view;
    // Lookup and cast are split so the same view can then hold the listener, and the description
    // names both the field and the method in the error for a missing id.
    view = Utils.findRequiredView(source, R.id.never_btn, "field 'neverBtn' and method 'onViewClicked'");
    target.neverBtn = Utils.castView(view, R.id.never_btn, "field 'neverBtn'", TextView.class);
    neverBtnView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has handled the
    // current one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.starLl = Utils.findRequiredViewAsType(source, R.id.star_ll, "field 'starLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.feedbackLl = Utils.findRequiredViewAsType(source, R.id.feedback_ll, "field 'feedbackLl'", LinearLayout.class);
    target.mainConainer = Utils.findRequiredViewAsType(source, R.id.main_conainer, "field 'mainConainer'", LinearLayout.class);
    target.feedbackEt = Utils.findRequiredViewAsType(source, R.id.feedback_et, "field 'feedbackEt'", EditText.class);
  }

  @Override
  public void unbind() {
    RatingFeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.neverBtn = null;
    target.starLl = null;
    target.cancelTv = null;
    target.submitTv = null;
    target.feedbackLl = null;
    target.mainConainer = null;
    target.feedbackEt = null;

    // Listeners are removed so the views stop holding anonymous listeners that reference the
    // fragment.
    neverBtnView.setOnClickListener(null);
    neverBtnView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
