/*
 * Fills each view field of an ActivePackagesListtAdapter.ViewHolder by looking up its id in the
 * inflated row view, and clears them again on unbind. The constructor runs all lookups at once, so
 * every field is set before the holder is used. After unbind the holder keeps no references to row
 * views.
 */
package com.Meldeto;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;

public class ActivePackagesListtAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as already
   * cleared.
   */
  private ActivePackagesListtAdapter.ViewHolder target;

  public ActivePackagesListtAdapter$ViewHolder_ViewBinding(ActivePackagesListtAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts it to the given class; a missing id or
    // wrong type fails here, naming the quoted field in the message.
    target.main_iv = Utils.findRequiredViewAsType(source, R.id.main_iv, "field 'main_iv'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.sub_title_tv = Utils.findRequiredViewAsType(source, R.id.sub_title_tv, "field 'sub_title_tv'", TextView.class);
    target.day_tv = Utils.findRequiredViewAsType(source, R.id.day_tv, "field 'day_tv'", TextView.class);
    target.week_tv = Utils.findRequiredViewAsType(source, R.id.week_tv, "field 'week_tv'", TextView.class);
    target.award_ll = Utils.findRequiredViewAsType(source, R.id.award_ll, "field 'award_ll'", LinearLayout.class);
    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);
    target.profile_ll = Utils.findRequiredViewAsType(source, R.id.profile_ll, "field 'profile_ll'", LinearLayout.class);
    target.day_weekly = Utils.findRequiredViewAsType(source, R.id.day_weekly, "field 'day_weekly'", LinearLayout.class);
    target.ly_session = Utils.findRequiredViewAsType(source, R.id.ly_session, "field 'ly_session'", LinearLayout.class);
    target.next_class_date_tv = Utils.findRequiredViewAsType(source, R.id.next_class_date_tv, "field 'next_class_date_tv'", TextView.class);
    target.sesion_tv = Utils.findRequiredViewAsType(source, R.id.sesion_tv, "field 'sesion_tv'", TextView.class);
    target.nextclass_tv = Utils.findRequiredViewAsType(source, R.id.nextclass_tv, "field 'nextclass_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivePackagesListtAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of quietly running the field clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any later call hits the check above.
    this.target = null;

    // Nulling each bound field lets the row views be collected even if the holder outlives them;
    // the unannotated mMainRL is never touched here.
    target.main_iv = null;
    target.name_tv = null;
    target.sub_title_tv = null;
    target.day_tv = null;
    target.week_tv = null;
    target.award_ll = null;
    target.progressBar2 = null;
    target.profile_ll = null;
    target.day_weekly = null;
    target.ly_session = null;
    target.next_class_date_tv = null;
    target.sesion_tv = null;
    target.nextclass_tv = null;
  }
}
