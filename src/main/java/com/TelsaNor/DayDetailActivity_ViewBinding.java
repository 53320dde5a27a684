/*
 * Binds the day detail activity's layouts, progress bar, title and add button by id, and routes
 * add_btn clicks to the activity's no-argument onViewClicked(). unbind releases the fields and the
 * listener, and can run only once.
 */
package com.TelsaNor;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;

public class DayDetailActivity_ViewBinding implements Unbinder {
  private DayDetailActivity target;

  /**
   * Holds add_btn as a plain View so unbind can remove its listener.
   */
  private View view2131360062;

  public DayDetailActivity_ViewBinding(DayDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DayDetailActivity_ViewBinding(final DayDetailActivity target, View source) {
    this.target = target;

    View view;
    target.activity_ll = Utils.findRequiredViewAsType(source, R.id.activity_ll, "field 'activity_ll'", LinearLayout.class);
    target.library_ll = Utils.findRequiredViewAsType(source, R.id.library_ll, "field 'library_ll'", LinearLayout.class);
    target.profile_loader_pb = Utils.findRequiredViewAsType(source, R.id.profile_loader_pb, "field 'profile_loader_pb'", ProgressBar.class);
    target.title_Tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_Tv'", TextView.class);
    // The field dataLl is bound from the smart_ll id, so the field name and the id differ.
    target.dataLl = Utils.findRequiredViewAsType(source, R.id.smart_ll, "field 'dataLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClicked'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", Button.class);
    view2131360062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No view is passed because add_btn is the only clickable view bound here.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DayDetailActivity target = this.target;
    // A second unbind fails here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_ll = null;
    target.library_ll = null;
    target.profile_loader_pb = null;
    target.title_Tv = null;
    target.dataLl = null;
    target.addBtn = null;

    // Removes the listener that captures target, so the button no longer references the activity.
    view2131360062.setOnClickListener(null);
    view2131360062 = null;
  }
}
