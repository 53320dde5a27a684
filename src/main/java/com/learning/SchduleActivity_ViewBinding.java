/*
 * ButterKnife binder for SchduleActivity: the constructor looks up each bound view by id under a
 * root view and assigns it to the activity's field with a type check. unbind reverses this by
 * nulling every field and the stored target. findRequiredViewAsType throws if an id is missing or
 * the view has the wrong type, so the layout must contain all seventeen ids. A second unbind call
 * throws instead of clearing again.
 */
package com.learning;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;

public class SchduleActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the binding as cleared.
   */
  private SchduleActivity target;

  public SchduleActivity_ViewBinding(SchduleActivity target) {
    // Uses the window's decor view as the search root, so it only works after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  public SchduleActivity_ViewBinding(SchduleActivity target, View source) {
    this.target = target;

    // The quoted field description is used only in the exception message when the view is missing
    // or has the wrong type.
    target.reccler_view = Utils.findRequiredViewAsType(source, R.id.reccler_view, "field 'reccler_view'", RecyclerView.class);
    target.main_rll = Utils.findRequiredViewAsType(source, R.id.main_rll, "field 'main_rll'", RelativeLayout.class);
    target.ly_loader = Utils.findRequiredViewAsType(source, R.id.ly_loader, "field 'ly_loader'", LinearLayout.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.sub_title_tv = Utils.findRequiredViewAsType(source, R.id.sub_title_tv, "field 'sub_title_tv'", TextView.class);
    target.day_tv = Utils.findRequiredViewAsType(source, R.id.day_tv, "field 'day_tv'", TextView.class);
    target.next_class_date_tv = Utils.findRequiredViewAsType(source, R.id.next_class_date_tv, "field 'next_class_date_tv'", TextView.class);
    target.main_iv = Utils.findRequiredViewAsType(source, R.id.main_iv, "field 'main_iv'", ImageView.class);
    target.cross_ib = Utils.findRequiredViewAsType(source, R.id.cross_ib, "field 'cross_ib'", ImageButton.class);
    target.mains_iv = Utils.findRequiredViewAsType(source, R.id.mains_iv, "field 'mains_iv'", ImageView.class);
    target.batch_duration_value = Utils.findRequiredViewAsType(source, R.id.batch_duration_value, "field 'batch_duration_value'", TextView.class);
    target.sub_titlea_tv = Utils.findRequiredViewAsType(source, R.id.sub_titlea_tv, "field 'sub_titlea_tv'", TextView.class);
    target.txt_next_sesion_d = Utils.findRequiredViewAsType(source, R.id.txt_next_sesion_d, "field 'txt_next_sesion_d'", TextView.class);
    target.txt_proccessv = Utils.findRequiredViewAsType(source, R.id.txt_proccessv, "field 'txt_proccessv'", TextView.class);
    target.txt_status_nexts = Utils.findRequiredViewAsType(source, R.id.txt_status_nexts, "field 'txt_status_nexts'", TextView.class);
    target.shedule_tv = Utils.findRequiredViewAsType(source, R.id.shedule_tv, "field 'shedule_tv'", TextView.class);
    target.rl_next_session = Utils.findRequiredViewAsType(source, R.id.rl_next_session, "field 'rl_next_session'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SchduleActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later unbind call hits the guard above.
    this.target = null;

    target.reccler_view = null;
    target.main_rll = null;
    target.ly_loader = null;
    target.name_tv = null;
    target.sub_title_tv = null;
    target.day_tv = null;
    target.next_class_date_tv = null;
    target.main_iv = null;
    target.cross_ib = null;
    target.mains_iv = null;
    target.batch_duration_value = null;
    target.sub_titlea_tv = null;
    target.txt_next_sesion_d = null;
    target.txt_proccessv = null;
    target.txt_status_nexts = null;
    target.shedule_tv = null;
    target.rl_next_session = null;
  }
}
