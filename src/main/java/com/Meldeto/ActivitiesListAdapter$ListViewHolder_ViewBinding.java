/*
 * Fills the seven view fields of a list row holder from the row layout and nulls them on unbind.
 * The binding keeps a reference to its holder until unbind. Unbind clears that reference first, so
 * a second unbind call hits the IllegalStateException instead of nulling the fields twice.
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

public class ActivitiesListAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private ActivitiesListAdapter.ListViewHolder target;

  public ActivitiesListAdapter$ListViewHolder_ViewBinding(ActivitiesListAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    // The field mainIv and the layout id main_iv are spelled differently; the string names the
    // field, so an error message points at the Java field rather than the id.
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
    ActivitiesListAdapter.ListViewHolder target = this.target;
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
