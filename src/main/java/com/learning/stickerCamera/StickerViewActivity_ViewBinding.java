/*
 * Connects StickerViewActivity to its layout. It fills main_iv and stickerLayout by id, and sends
 * clicks on the save, pick and sticker buttons to onViewClicked. The constructor looks views up
 * under the given root, by default the window's decor view. unbind undoes all of this and may be
 * called only once.
 */
package com.learning.stickerCamera;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;

public class StickerViewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private StickerViewActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View view7f0a03f7;

  private View view7f0a037b;

  private View view7f0a0471;

  public StickerViewActivity_ViewBinding(StickerViewActivity target) {
    // Searches the whole window by using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public StickerViewActivity_ViewBinding(final StickerViewActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type makes these lookups throw at bind time rather than at first
    // use.
    target.main_iv = Utils.findRequiredViewAsType(source, R.id.src, "field 'main_iv'", ImageView.class);
    target.stickerLayout = Utils.findRequiredViewAsType(source, R.id.sticker_layout, "field 'stickerLayout'", StickerViewLayout.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    view7f0a03f7 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_btn, "method 'onViewClicked'");
    view7f0a037b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sticker_btn, "method 'onViewClicked'");
    view7f0a0471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StickerViewActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_iv = null;
    target.stickerLayout = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    view7f0a03f7.setOnClickListener(null);
    view7f0a03f7 = null;
    view7f0a037b.setOnClickListener(null);
    view7f0a037b = null;
    view7f0a0471.setOnClickListener(null);
    view7f0a0471 = null;
  }
}
