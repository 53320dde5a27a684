/*
 * Assigns the four view fields of CategoryLibrabryFragment from its inflated layout and clears
 * them again. The constructor looks up each ID and fails if a view is missing or has the wrong
 * type. unbind sets the fields to null and drops its target.
 */
package com.learning.categories;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;

public class CategoryLibrabryFragment_ViewBinding implements Unbinder {
  private CategoryLibrabryFragment target;

  @UiThread
  public CategoryLibrabryFragment_ViewBinding(CategoryLibrabryFragment target, View source) {
    this.target = target;

    target.genricRv = Utils.findRequiredViewAsType(source, R.id.genric_rv, "field 'genricRv'", RecyclerView.class);
    target.center_pb = Utils.findRequiredViewAsType(source, R.id.center_pb, "field 'center_pb'", ProgressBar.class);
    target.mainRl = Utils.findRequiredViewAsType(source, R.id.main_rl, "field 'mainRl'", RelativeLayout.class);
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryLibrabryFragment target = this.target;
    // unbind may run only once per binding; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.genricRv = null;
    target.center_pb = null;
    target.mainRl = null;
    target.emptyLl = null;
  }
}
