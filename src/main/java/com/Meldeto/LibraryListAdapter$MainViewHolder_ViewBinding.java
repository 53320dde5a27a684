/*
 * Connects a library row holder to its views: the constructor finds five views in the row by id
 * and stores them in the holder's fields, and unbind sets those fields back to null. A lookup
 * fails with an error naming the field when the view is missing or has another type.
 */
package com.Meldeto;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;

public class LibraryListAdapter$MainViewHolder_ViewBinding implements Unbinder {
  private LibraryListAdapter.MainViewHolder target;

  public LibraryListAdapter$MainViewHolder_ViewBinding(LibraryListAdapter.MainViewHolder target,
      View source) {
    this.target = target;

    target.mainIv = Utils.findRequiredViewAsType(source, R.id.main_iv, "field 'mainIv'", ImageView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.labelIv = Utils.findRequiredViewAsType(source, R.id.label_iv, "field 'labelIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.mainRl = Utils.findRequiredViewAsType(source, R.id.main_rl, "field 'mainRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LibraryListAdapter.MainViewHolder target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainIv = null;
    target.contentTv = null;
    target.labelIv = null;
    target.titleTv = null;
    target.mainRl = null;
  }
}
