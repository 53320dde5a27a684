/*
 * Fills the dialog's two bound view fields from an inflated view and clears them again;
 * ButterKnife.bind creates it, and the fragment keeps it as its Unbinder until onDestroyView.
 */
package com.learning;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;

public class SubscriptionChildListDialogFragment_ViewBinding implements Unbinder {
  private SubscriptionChildListDialogFragment target;

  @UiThread
  public SubscriptionChildListDialogFragment_ViewBinding(SubscriptionChildListDialogFragment target,
      View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, naming the field in the message.
    target.genricRv = Utils.findRequiredViewAsType(source, R.id.genric_rv, "field 'genricRv'", RecyclerView.class);
    target.mainConainer = Utils.findRequiredViewAsType(source, R.id.main_conainer, "field 'mainConainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionChildListDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind throw.
    this.target = null;

    target.genricRv = null;
    target.mainConainer = null;
  }
}
