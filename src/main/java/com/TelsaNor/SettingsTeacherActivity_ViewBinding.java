/*
 * Binds the settings activity's views by resource id. The add button gets a debounced click
 * listener that calls onViewClicked, and two text views are bound as well. unbind() clears those
 * fields and the button's listener, and throws if it is called a second time.
 */
package com.TelsaNor;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;

public class SettingsTeacherActivity_ViewBinding implements Unbinder {

  private SettingsTeacherActivity target;

  /**
   * Kept only so that unbind() can detach the click listener from the add button.
   */
  private View view7f0a01e0;

  public SettingsTeacherActivity_ViewBinding(SettingsTeacherActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsTeacherActivity_ViewBinding(final SettingsTeacherActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClicked'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", Button.class);
    view7f0a01e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", TextView.class);
    target.verify_tv = Utils.findRequiredViewAsType(source, R.id.verify_tv, "field 'verify_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsTeacherActivity target = this.target;
    // target doubles as the bound flag, and null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addBtn = null;
    target.name_et = null;
    target.verify_tv = null;

    view7f0a01e0.setOnClickListener(null);
    view7f0a01e0 = null;
  }
}
