/*
 * Fills the seven view fields of a CategoryLibraryListAdapter.ListViewHolder from a row view and
 * clears them again on unbind. Each field is found by id and checked against its expected view
 * class, including the image progress bar. After one unbind, a second call throws
 * IllegalStateException.
 */
package com.Meldeto;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;

public class CategoryLibraryListAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private CategoryLibraryListAdapter.ListViewHolder target;

  public CategoryLibraryListAdapter$ListViewHolder_ViewBinding(CategoryLibraryListAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    // The field names differ from the ids here (mainIv for main_iv, contentTv for content_tv), so
    // renaming a layout id means changing the matching @BindView as well.
    target.mainIv = Utils.findRequiredViewAsType(source, R.id.main_iv, "field 'mainIv'", ImageView.class);
    target.label_iv = Utils.findRequiredViewAsType(source, R.id.label_iv, "field 'label_iv'", ImageView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.mainRl = Utils.findRequiredViewAsType(source, R.id.main_rl, "field 'mainRl'", RelativeLayout.class);
    target.label_tv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'label_tv'", TextView.class);
    target.img_pb = Utils.findRequiredViewAsType(source, R.id.img_pb, "field 'img_pb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CategoryLibraryListAdapter.ListViewHolder target = this.target;
    // A null target means this binding was already cleared, so the call fails instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainIv = null;
    target.label_iv = null;
    target.contentTv = null;
    target.titleTv = null;
    target.mainRl = null;
    target.label_tv = null;
    target.img_pb = null;
  }
}
