/*
 * Connects PackageFragment's annotated fields to views in the inflated layout and routes clicks on
 * the trial button and the top area to onViewClicked. The constructor does the lookups, failing if
 * a required view is missing or has the wrong type. It also keeps the two clicked views so unbind
 * can detach their listeners. unbind nulls every bound field and may run once; a second call
 * throws IllegalStateException.
 */
package com.learning.startandbuyflow;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;

public class PackageFragment_ViewBinding implements Unbinder {
  private PackageFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View view7f0a02c0;

  private View view7f0a04e0;

  public PackageFragment_ViewBinding(final PackageFragment target, View source) {
    this.target = target;

    View view;
    target.main_iv = Utils.findRequiredViewAsType(source, R.id.main_iv, "field 'main_iv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.forAgeTv = Utils.findRequiredViewAsType(source, R.id.for_age_tv, "field 'forAgeTv'", TextView.class);
    target.forClassTv = Utils.findRequiredViewAsType(source, R.id.for_class_tv, "field 'forClassTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.addOnLl = Utils.findRequiredViewAsType(source, R.id.add_on_ll, "field 'addOnLl'", LinearLayout.class);
    // The trial button is both a field and a click source, so it is looked up once and then cast
    // instead of going through findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.look_btn, "field 'lookBtn' and method 'onViewClicked'");
    target.lookBtn = Utils.castView(view, R.id.look_btn, "field 'lookBtn'", Button.class);
    view7f0a02c0 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgPb = Utils.findRequiredViewAsType(source, R.id.img_pb, "field 'imgPb'", ProgressBar.class);
    // top_main_rl has no field, only a click route.
    view = Utils.findRequiredView(source, R.id.top_main_rl, "method 'onViewClicked'");
    view7f0a04e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PackageFragment target = this.target;
    // Clearing target first makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_iv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.forAgeTv = null;
    target.forClassTv = null;
    target.statusTv = null;
    target.addOnLl = null;
    target.lookBtn = null;
    target.imgPb = null;

    view7f0a02c0.setOnClickListener(null);
    view7f0a02c0 = null;
    view7f0a04e0.setOnClickListener(null);
    view7f0a04e0 = null;
  }
}
