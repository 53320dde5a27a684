/*
 * Fills the three view fields of the awards fragment from its inflated layout, and clears them
 * again on unbind.
 */
package com.learning;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;

public class AchivementsAwardsFragment_ViewBinding implements Unbinder {
  private AchivementsAwardsFragment target;

  @UiThread
  public AchivementsAwardsFragment_ViewBinding(AchivementsAwardsFragment target, View source) {
    this.target = target;

    // Throws if a view id is missing from the layout or has a different type, so the layout must
    // contain all three views.
    target.genricRv = Utils.findRequiredViewAsType(source, R.id.genric_rv, "field 'genricRv'", RecyclerView.class);
    target.loader_pb = Utils.findRequiredViewAsType(source, R.id.loader_pb, "field 'loader_pb'", ProgressBar.class);
    target.mainRl = Utils.findRequiredViewAsType(source, R.id.main_rl, "field 'mainRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AchivementsAwardsFragment target = this.target;
    // A second unbind throws, so each bind may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.genricRv = null;
    target.loader_pb = null;
    target.mainRl = null;
  }
}
