/*
 * Connects CategoryIntroFragment's annotated view fields to views in its layout and clears them
 * again. The constructor performs the lookups, and unbind nulls the same five fields.
 */
package com.learning.categories;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Utility.InteractiveScrollView;
import com.ralberel.R;

import me.panpf.sketch.SketchImageView;

public class CategoryIntroFragment_ViewBinding implements Unbinder {
  private CategoryIntroFragment target;

  /**
   * Each lookup fails with an exception naming the field if the id is missing or has another view
   * type, so the layout must contain all five views.
   */
  public CategoryIntroFragment_ViewBinding(CategoryIntroFragment target, View source) {
    this.target = target;

    target.main_iv = Utils.findRequiredViewAsType(source, R.id.main_iv, "field 'main_iv'", SketchImageView.class);
    target.center_pb = Utils.findRequiredViewAsType(source, R.id.center_pb, "field 'center_pb'", ProgressBar.class);
    target.main_iv_simple = Utils.findRequiredViewAsType(source, R.id.main_iv_simple, "field 'main_iv_simple'", ImageView.class);
    target.data_ll = Utils.findRequiredViewAsType(source, R.id.data_ll, "field 'data_ll'", LinearLayout.class);
    target.mainNestedSw = Utils.findRequiredViewAsType(source, R.id.main_nested_sw, "field 'mainNestedSw'", InteractiveScrollView.class);
  }

  @Override
  public void unbind() {
    CategoryIntroFragment target = this.target;
    // A second unbind throws, because the first call nulls target; each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_iv = null;
    target.center_pb = null;
    target.main_iv_simple = null;
    target.data_ll = null;
    target.mainNestedSw = null;
  }
}
