/*
 * Implements the ButterKnife binding for the category activities fragment. The constructor finds
 * the three empty-state views in the given root and assigns them to the fragment's fields, and
 * unbind sets those fields back to null.
 */
package com.learning.categories;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;

public class CategoryActivitiesFragment_ViewBinding implements Unbinder {
  private CategoryActivitiesFragment target;

  public CategoryActivitiesFragment_ViewBinding(CategoryActivitiesFragment target, View source) {
    this.target = target;

    target.emptyTitleTv = Utils.findRequiredViewAsType(source, R.id.empty_title_tv, "field 'emptyTitleTv'", TextView.class);
    target.emptyContentTv = Utils.findRequiredViewAsType(source, R.id.empty_content_tv, "field 'emptyContentTv'", TextView.class);
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CategoryActivitiesFragment target = this.target;
    // Because the target is set to null on the first call, a second unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyTitleTv = null;
    target.emptyContentTv = null;
    target.emptyLl = null;
  }
}
