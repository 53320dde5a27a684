/*
 * Wires AddChildActivity's fields to views found under a root view and forwards clicks on the
 * class field and the add button to onViewClicked through debounced listeners. unbind reverses
 * this by clearing the fields and detaching both listeners. A second unbind call throws.
 */
package com.Mitarel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;

public class AddChildActivity_ViewBinding implements Unbinder {
  private AddChildActivity target;

  /**
   * Kept so unbind can detach the listener from the class field; the next field does the same for
   * the add button.
   */
  private View view7f0a00f1;

  private View view7f0a007d;

  public AddChildActivity_ViewBinding(AddChildActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  public AddChildActivity_ViewBinding(final AddChildActivity target, View source) {
    this.target = target;

    View view;
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.class_et, "field 'classEt' and method 'onViewClicked'");
    target.classEt = Utils.castView(view, R.id.class_et, "field 'classEt'", EditText.class);
    view7f0a00f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.schoolEt = Utils.findRequiredViewAsType(source, R.id.school_et, "field 'schoolEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClicked'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", Button.class);
    view7f0a007d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.letsStartedTv = Utils.findRequiredViewAsType(source, R.id.lets_started_tv, "field 'letsStartedTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AddChildActivity target = this.target;
    // Clearing target right after this check makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.classEt = null;
    target.schoolEt = null;
    target.addBtn = null;
    target.letsStartedTv = null;

    // Detaching the listeners drops their captured reference to the activity once unbinding is
    // done.
    view7f0a00f1.setOnClickListener(null);
    view7f0a00f1 = null;
    view7f0a007d.setOnClickListener(null);
    view7f0a007d = null;
  }
}
