/*
 * Looks up three required views under the given root with Butter Knife's Utils and stores them in
 * the fragment's fields; a missing id or a view of another type throws at construction. unbind()
 * then nulls those fields and its own reference, so the fragment no longer holds the views.
 */
package com.learning;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;

/**
 * Binds the views of SharedWorkFragment from the given root.
 */
public class SharedWorkFragment_ViewBinding implements Unbinder {
  private SharedWorkFragment target;

  public SharedWorkFragment_ViewBinding(SharedWorkFragment target, View source) {
    this.target = target;

    target.genricRv = Utils.findRequiredViewAsType(source, R.id.genric_rv, "field 'genricRv'", RecyclerView.class);
    target.mainRl = Utils.findRequiredViewAsType(source, R.id.main_rl, "field 'mainRl'", RelativeLayout.class);
    target.empty_ll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'empty_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SharedWorkFragment target = this.target;
    // A second unbind() throws here, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.genricRv = null;
    target.mainRl = null;
    target.empty_ll = null;
  }
}
