/*
 * Fills the six view fields of a ChildListAdapter row holder from its inflated row view, and
 * clears them again, in the form ButterKnife's Unbinder expects. The constructor looks up each
 * field by id. unbind drops the references and can run only once per binding.
 */
package com.Meldeto;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;

public class ChildListAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private ChildListAdapter.ContactViewHolder target;

  @UiThread
  public ChildListAdapter$ContactViewHolder_ViewBinding(ChildListAdapter.ContactViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has another type, and the
    // quoted field name appears in that error, so a layout mismatch fails when the holder is
    // built.
    target.mainIv = Utils.findRequiredViewAsType(source, R.id.main_iv, "field 'mainIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.classTv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'classTv'", TextView.class);
    target.schoolTv = Utils.findRequiredViewAsType(source, R.id.school_tv, "field 'schoolTv'", TextView.class);
    target.removeIb = Utils.findRequiredViewAsType(source, R.id.remove_ib, "field 'removeIb'", ImageButton.class);
    target.full_ll = Utils.findRequiredViewAsType(source, R.id.full_ll, "field 'full_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChildListAdapter.ContactViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call reaches this check
    // and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainIv = null;
    target.titleTv = null;
    target.classTv = null;
    target.schoolTv = null;
    target.removeIb = null;
    target.full_ll = null;
  }
}
