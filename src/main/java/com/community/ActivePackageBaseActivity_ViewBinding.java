/*
 * Connects ActivePackageBaseActivity to its layout by finding help_tv, storing it in the
 * activity's helpTv field and sending its debounced clicks to onViewClicked. unbind reverses this
 * and can run only once.
 */
package com.community;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;

public class ActivePackageBaseActivity_ViewBinding implements Unbinder {
  private ActivePackageBaseActivity target;

  private View view7f0a023c;

  @UiThread
  public ActivePackageBaseActivity_ViewBinding(ActivePackageBaseActivity target) {
    // With no explicit root, views are searched in the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivePackageBaseActivity_ViewBinding(final ActivePackageBaseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.help_tv, "field 'helpTv' and method 'onViewClicked'");
    target.helpTv = Utils.castView(view, R.id.help_tv, "field 'helpTv'", TextView.class);
    // The view is kept here so unbind can still detach its click listener after the activity's
    // field is cleared.
    view7f0a023c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivePackageBaseActivity target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpTv = null;

    view7f0a023c.setOnClickListener(null);
    view7f0a023c = null;
  }
}
