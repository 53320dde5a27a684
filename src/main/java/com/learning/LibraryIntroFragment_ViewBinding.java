package com.learning;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Utility.InteractiveScrollView;
import com.ralberel.R;

import me.panpf.sketch.SketchImageView;

/**
 * Fills LibraryIntroFragment's view fields from the given root view, and unbind clears them all.
 * No click handlers are attached. The string given with each lookup names the field and appears in
 * the error raised when the view is missing or has the wrong type.
 */
public class LibraryIntroFragment_ViewBinding implements Unbinder {
  private LibraryIntroFragment target;

  public LibraryIntroFragment_ViewBinding(LibraryIntroFragment target, View source) {
    this.target = target;

    target.topIv = Utils.findRequiredViewAsType(source, R.id.top_iv, "field 'topIv'", ImageView.class);
    target.loading_pb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loading_pb'", ProgressBar.class);
    // loaderll is filled from the mail_ll id, so renaming either the field or the id means
    // changing this line.
    target.loaderll = Utils.findRequiredViewAsType(source, R.id.mail_ll, "field 'loaderll'", LinearLayout.class);
    target.top_giv = Utils.findRequiredViewAsType(source, R.id.top_giv, "field 'top_giv'", SketchImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.line_v_view = Utils.findRequiredView(source, R.id.line_v_view, "field 'line_v_view'");
    target.new_tag_rl = Utils.findRequiredViewAsType(source, R.id.new_tag_rl, "field 'new_tag_rl'", RelativeLayout.class);
    target.label_tv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'label_tv'", TextView.class);
    target.subtitle_tv = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subtitle_tv'", TextView.class);
    target.dataLl = Utils.findRequiredViewAsType(source, R.id.data_ll, "field 'dataLl'", LinearLayout.class);
    target.mainNestedSw = Utils.findRequiredViewAsType(source, R.id.main_nested_sw, "field 'mainNestedSw'", InteractiveScrollView.class);
  }

  @Override
  public void unbind() {
    LibraryIntroFragment target = this.target;
    // Clearing target on the first call makes a repeat call throw instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topIv = null;
    target.loading_pb = null;
    target.loaderll = null;
    target.top_giv = null;
    target.title_tv = null;
    target.line_v_view = null;
    target.new_tag_rl = null;
    target.label_tv = null;
    target.subtitle_tv = null;
    target.dataLl = null;
    target.mainNestedSw = null;
  }
}
