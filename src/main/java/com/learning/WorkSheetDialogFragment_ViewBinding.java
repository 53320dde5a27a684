/*
 * Binds the worksheet dialog's seven view fields from an inflated view and routes both of its
 * buttons to onViewClicked, which tells them apart by view id. ButterKnife.bind creates this
 * binding, and the fragment stores it and calls unbind from onDestroyView.
 */
package com.learning;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;

public class WorkSheetDialogFragment_ViewBinding implements Unbinder {
  private WorkSheetDialogFragment target;

  /**
   * The two clickable views are kept apart from the target's fields so that unbind can still
   * remove their listeners after those fields are nulled.
   */
  private View openBtnView;

  private View crossIbView;

  @UiThread
  public WorkSheetDialogFragment_ViewBinding(final WorkSheetDialogFragment target, View source) {
    this.target = target;

    target.center_pb = Utils.findRequiredViewAsType(source, R.id.center_pb, "field 'center_pb'", ProgressBar.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.subTitleTv = Utils.findRequiredViewAsType(source, R.id.sub_title_tv, "field 'subTitleTv'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing, and castView then checks the type, so a layout
    // mismatch fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.open_btn, "field 'openBtn' and method 'onViewClicked'");
    target.openBtn = Utils.castView(view, R.id.open_btn, "field 'openBtn'", Button.class);
    openBtnView = view;
    // DebouncingOnClickListener lets through only the first of several clicks that arrive before
    // the main thread re-enables it, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cross_ib, "field 'crossIb' and method 'onViewClicked'");
    target.crossIb = Utils.castView(view, R.id.cross_ib, "field 'crossIb'", ImageButton.class);
    crossIbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainIv = Utils.findRequiredViewAsType(source, R.id.main_iv, "field 'mainIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkSheetDialogFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.center_pb = null;
    target.typeTv = null;
    target.titleTv = null;
    target.subTitleTv = null;
    target.openBtn = null;
    target.crossIb = null;
    target.mainIv = null;

    // Detaching the listeners drops their references to the fragment, which the views could
    // otherwise keep alive.
    openBtnView.setOnClickListener(null);
    openBtnView = null;
    crossIbView.setOnClickListener(null);
    crossIbView = null;
  }
}
