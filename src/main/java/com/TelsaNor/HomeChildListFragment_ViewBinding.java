/*
 * Connects HomeChildListFragment to its layout: it sets the firstTimeLl field and routes add_btn
 * clicks to onViewClicked. unbind clears both, and a second call throws.
 */
package com.TelsaNor;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;

public class HomeChildListFragment_ViewBinding implements Unbinder {
  private HomeChildListFragment target;

  private View addBtnView;

  public HomeChildListFragment_ViewBinding(final HomeChildListFragment target, View source) {
    this.target = target;

    View view;
    // Lookups are required, so a missing id or a wrong view type fails here rather than later.
    target.firstTimeLl = Utils.findRequiredViewAsType(source, R.id.first_time_ll, "field 'firstTimeLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'onViewClicked'");
    addBtnView = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HomeChildListFragment target = this.target;
    // The target is cleared below, so a second unbind is reported instead of ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstTimeLl = null;

    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
