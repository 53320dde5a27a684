/*
 * Binds AnnouncmentDialogFragment's view fields from its inflated layout and wires the close
 * button, then undoes both on unbind. Each lookup requires the id to exist with the declared type,
 * otherwise ButterKnife throws during binding.
 */
package com.learning;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;

public class AnnouncmentDialogFragment_ViewBinding implements Unbinder {
  private AnnouncmentDialogFragment target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View crossIbView;

  public AnnouncmentDialogFragment_ViewBinding(final AnnouncmentDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.center_pb = Utils.findRequiredViewAsType(source, R.id.center_pb, "field 'center_pb'", ProgressBar.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.subTitleTv = Utils.findRequiredViewAsType(source, R.id.sub_title_tv, "field 'subTitleTv'", TextView.class);
    target.openBtn = Utils.findRequiredViewAsType(source, R.id.open_btn, "field 'openBtn'", Button.class);
    // cross_ib is fetched once and used for both the field and the click handler, so lookup and
    // cast happen as separate steps.
    view = Utils.findRequiredView(source, R.id.cross_ib, "field 'crossIb' and method 'onViewClicked'");
    target.crossIb = Utils.castView(view, R.id.cross_ib, "field 'crossIb'", ImageButton.class);
    crossIbView = view;
    // DebouncingOnClickListener drops a click arriving too soon after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mainIv = Utils.findRequiredViewAsType(source, R.id.main_iv, "field 'mainIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnouncmentDialogFragment target = this.target;
    // A second unbind fails instead of doing nothing, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.center_pb = null;
    target.typeTv = null;
    target.titleTv = null;
    target.subTitleTv = null;
    target.openBtn = null;
    target.crossIb = null;
    target.mainIv = null;

    crossIbView.setOnClickListener(null);
    crossIbView = null;
  }
}
