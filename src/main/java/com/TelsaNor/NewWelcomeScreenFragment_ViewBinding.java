/*
 * Binds a NewWelcomeScreenFragment's views from a given root view using Butter Knife's helpers,
 * and sends clicks on its three LinearLayout rows to the fragment's onViewClicked. The constructor
 * does every lookup at once, so each id must exist under source or the required-view helpers
 * throw. unbind reverses this by clearing the fragment's fields and detaching the listeners, and
 * it may be called only once.
 */
package com.TelsaNor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;

public class NewWelcomeScreenFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which treats null here as proof that bindings were already cleared.
   */
  private NewWelcomeScreenFragment target;

  /**
   * Each row view is kept here only so unbind can detach its click listener after the fragment's
   * own field has been nulled.
   */
  private View messengerLlView;

  private View learningLlView;

  private View communityLlView;

  public NewWelcomeScreenFragment_ViewBinding(final NewWelcomeScreenFragment target, View source) {
    this.target = target;

    View view;
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.messenger_ll, "field 'messengerLl' and method 'onViewClicked'");
    target.messengerLl = Utils.castView(view, R.id.messenger_ll, "field 'messengerLl'", LinearLayout.class);
    messengerLlView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before handing one to the
    // fragment; all three rows share the same handler, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.learning_ll, "field 'learningLl' and method 'onViewClicked'");
    target.learningLl = Utils.castView(view, R.id.learning_ll, "field 'learningLl'", LinearLayout.class);
    learningLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.community_ll, "field 'communityLl' and method 'onViewClicked'");
    target.communityLl = Utils.castView(view, R.id.community_ll, "field 'communityLl'", LinearLayout.class);
    communityLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NewWelcomeScreenFragment target = this.target;
    // A second unbind fails here with a clear message instead of a NullPointerException on the
    // already-nulled row views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_tv = null;
    target.messengerLl = null;
    target.learningLl = null;
    target.communityLl = null;

    messengerLlView.setOnClickListener(null);
    messengerLlView = null;
    learningLlView.setOnClickListener(null);
    learningLlView = null;
    communityLlView.setOnClickListener(null);
    communityLlView = null;
  }
}
