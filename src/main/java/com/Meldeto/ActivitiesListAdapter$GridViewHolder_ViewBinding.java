/*
 * Binds the five annotated views of a grid row holder to views found by id in the row layout, and
 * clears them again on unbind. The constructor does the lookups once. Unbind may run only once per
 * binding, because it nulls the stored target and throws if it is called again.
 */
package com.Meldeto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;

public class ActivitiesListAdapter$GridViewHolder_ViewBinding implements Unbinder {
  private ActivitiesListAdapter.GridViewHolder target;

  public ActivitiesListAdapter$GridViewHolder_ViewBinding(ActivitiesListAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is absent or the view found
    // has a different type.
    target.main_iv = Utils.findRequiredViewAsType(source, R.id.main_iv, "field 'main_iv'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", ImageView.class);
    target.cat_name_tv = Utils.findRequiredViewAsType(source, R.id.cat_name_tv, "field 'cat_name_tv'", TextView.class);
    target.activity_tv = Utils.findRequiredViewAsType(source, R.id.activity_tv, "field 'activity_tv'", TextView.class);
    target.label_tv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'label_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivitiesListAdapter.GridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_iv = null;
    target.label = null;
    target.cat_name_tv = null;
    target.activity_tv = null;
    target.label_tv = null;
  }
}
