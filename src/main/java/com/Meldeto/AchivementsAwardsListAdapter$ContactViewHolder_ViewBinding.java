/*
 * Binds the five views of one awards row holder by finding each id in the given row view and
 * casting it to the expected widget type, then clears those fields again on unbind. The
 * constructor fills the fields and unbind releases them once only.
 */
package com.Meldeto;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;

public class AchivementsAwardsListAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private AchivementsAwardsListAdapter.ContactViewHolder target;

  public AchivementsAwardsListAdapter$ContactViewHolder_ViewBinding(
      AchivementsAwardsListAdapter.ContactViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at construction if its id is missing or has another widget type, so a
    // layout mismatch surfaces when the holder is created, not when a row is bound.
    target.userIv = Utils.findRequiredViewAsType(source, R.id.user_iv, "field 'userIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subtitleTv'", TextView.class);
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", TextView.class);
    target.container_rl = Utils.findRequiredViewAsType(source, R.id.container_rl, "field 'container_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AchivementsAwardsListAdapter.ContactViewHolder target = this.target;
    // Nulling target before the fields are cleared means a second unbind call throws instead of
    // silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIv = null;
    target.titleTv = null;
    target.subtitleTv = null;
    target.count_tv = null;
    target.container_rl = null;
  }
}
