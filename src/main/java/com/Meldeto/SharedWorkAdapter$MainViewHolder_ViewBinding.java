/*
 * Connects SharedWorkAdapter.MainViewHolder to its layout. It finds the main_iv view in the given
 * root, stores it in the holder's mainIv field, and keeps the holder so unbind can clear that
 * field later.
 */
package com.Meldeto;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;

public class SharedWorkAdapter$MainViewHolder_ViewBinding implements Unbinder {
  private SharedWorkAdapter.MainViewHolder target;

  public SharedWorkAdapter$MainViewHolder_ViewBinding(SharedWorkAdapter.MainViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when main_iv is missing or is not an ImageView, and the quoted
    // field name goes into that failure message.
    target.mainIv = Utils.findRequiredViewAsType(source, R.id.main_iv, "field 'mainIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    SharedWorkAdapter.MainViewHolder target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainIv = null;
  }
}
