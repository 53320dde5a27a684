/*
 * Connects ActivitesIntroFragment's view fields to the views of an inflated layout. The
 * constructor looks up each view by resource id under source and assigns it to the matching target
 * field. unbind later sets all of those fields back to null. The constructor needs the layout to
 * exist already, and unbind may succeed only once per instance.
 */
package com.learning.activites;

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

public class ActivitesIntroFragment_ViewBinding implements Unbinder {
  private ActivitesIntroFragment target;

  /**
   * Each lookup throws an exception naming the field if its id is missing under source, so the
   * layout must contain all eleven ids used here. Typed lookups also throw when the view found is
   * of another class.
   */
  public ActivitesIntroFragment_ViewBinding(ActivitesIntroFragment target, View source) {
    this.target = target;

    target.topIv = Utils.findRequiredViewAsType(source, R.id.top_iv, "field 'topIv'", ImageView.class);
    target.loading_pb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loading_pb'", ProgressBar.class);
    // The loaderll field is filled from the view with id mail_ll, not from an id of the same name.
    target.loaderll = Utils.findRequiredViewAsType(source, R.id.mail_ll, "field 'loaderll'", LinearLayout.class);
    target.top_giv = Utils.findRequiredViewAsType(source, R.id.top_giv, "field 'top_giv'", SketchImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // Looked up without a type check, so any View under this id is accepted and stored as a plain
    // View.
    target.line_v_view = Utils.findRequiredView(source, R.id.line_v_view, "field 'line_v_view'");
    target.new_tag_rl = Utils.findRequiredViewAsType(source, R.id.new_tag_rl, "field 'new_tag_rl'", RelativeLayout.class);
    target.label_tv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'label_tv'", TextView.class);
    target.subtitle_tv = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subtitle_tv'", TextView.class);
    target.dataLl = Utils.findRequiredViewAsType(source, R.id.data_ll, "field 'dataLl'", LinearLayout.class);
    target.mainNestedSw = Utils.findRequiredViewAsType(source, R.id.main_nested_sw, "field 'mainNestedSw'", InteractiveScrollView.class);
  }

  @Override
  public void unbind() {
    ActivitesIntroFragment target = this.target;
    // Clearing this.target before the fields makes a second unbind call fail here instead of
    // running again.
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
