/*
 * Binds NotRegisterdActivity's views for ButterKnife: it finds the views in the activity's layout,
 * assigns three TextView fields, and routes clicks on number_tv, contact_tv and coomm_btn to
 * onViewClicked through debouncing listeners. It keeps each clicked view so unbind can detach the
 * listeners and clear the fields again.
 */
package com.UI;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;

public class NotRegisterdActivity_ViewBinding implements Unbinder {
  private NotRegisterdActivity target;

  private View numberTvView;

  private View contactTvView;

  private View coommBtnView;

  /**
   * Uses the window's decor view as the root for all view lookups.
   */
  public NotRegisterdActivity_ViewBinding(NotRegisterdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotRegisterdActivity_ViewBinding(final NotRegisterdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is missing from the layout; the description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.number_tv, "field 'numberTv' and method 'onViewClicked'");
    target.numberTv = Utils.castView(view, R.id.number_tv, "field 'numberTv'", TextView.class);
    numberTvView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.text_2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'text_2'", TextView.class);
    target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contact_tv, "method 'onViewClicked'");
    contactTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.coomm_btn, "method 'onViewClicked'");
    coommBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Can run only once: the second call finds target null and throws. Clearing the fields and click
   * listeners leaves the views without references back to the activity.
   */
  @Override
  public void unbind() {
    NotRegisterdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberTv = null;
    target.text_2 = null;
    target.text_1 = null;

    numberTvView.setOnClickListener(null);
    numberTvView = null;
    contactTvView.setOnClickListener(null);
    contactTvView = null;
    coommBtnView.setOnClickListener(null);
    coommBtnView = null;
  }
}
