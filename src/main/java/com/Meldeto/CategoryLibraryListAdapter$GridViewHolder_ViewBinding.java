/*
 * Fills the five view fields of a CategoryLibraryListAdapter.GridViewHolder from a row view and
 * clears them again on unbind. Each lookup is by id and must find a view of the stated type.
 * unbind works once; a second call throws.
 */
package com.Meldeto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;

public class CategoryLibraryListAdapter$GridViewHolder_ViewBinding implements Unbinder {
  private CategoryLibraryListAdapter.GridViewHolder target;

  public CategoryLibraryListAdapter$GridViewHolder_ViewBinding(CategoryLibraryListAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.main_iv = Utils.findRequiredViewAsType(source, R.id.main_iv, "field 'main_iv'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", ImageView.class);
    target.cat_name_tv = Utils.findRequiredViewAsType(source, R.id.cat_name_tv, "field 'cat_name_tv'", TextView.class);
    target.activity_tv = Utils.findRequiredViewAsType(source, R.id.activity_tv, "field 'activity_tv'", TextView.class);
    target.label_tv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'label_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryLibraryListAdapter.GridViewHolder target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_iv = null;
    target.label = null;
    target.cat_name_tv = null;
    target.activity_tv = null;
    target.label_tv = null;
  }
}
