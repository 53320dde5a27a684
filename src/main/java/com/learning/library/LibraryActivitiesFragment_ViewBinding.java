/*
 * Assigns and clears emptyLl, the only ButterKnife field of LibraryActivitiesFragment. The
 * constructor requires R.id.empty_ll to exist as a LinearLayout.
 */
package com.learning.library;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;

public class LibraryActivitiesFragment_ViewBinding implements Unbinder {
  private LibraryActivitiesFragment target;

  @UiThread
  public LibraryActivitiesFragment_ViewBinding(LibraryActivitiesFragment target, View source) {
    this.target = target;

    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryActivitiesFragment target = this.target;
    // A second unbind finds target null and throws, so unbind may run once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLl = null;
  }
}
