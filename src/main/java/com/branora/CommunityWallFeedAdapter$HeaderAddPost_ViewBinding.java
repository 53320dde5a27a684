/*
 * Binds a CommunityWallFeedAdapter.HeaderAddPost holder to the views of its header row, and clears
 * that binding again. The constructor stores the holder and fills each annotated field from the
 * source view by id. unbind drops the stored holder and nulls every field. The stored target shows
 * whether the binding is live, so unbind can run once for each construction.
 */
package com.branora;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;

public class CommunityWallFeedAdapter$HeaderAddPost_ViewBinding implements Unbinder {
  private CommunityWallFeedAdapter.HeaderAddPost target;

  @UiThread
  public CommunityWallFeedAdapter$HeaderAddPost_ViewBinding(CommunityWallFeedAdapter.HeaderAddPost target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing under
    // source. The typed form also checks the view's class, so the layout must keep these ids and
    // widget types in step with the holder's field declarations.
    target.addTv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'addTv'", TextView.class);
    target.user_iv = Utils.findRequiredViewAsType(source, R.id.user_iv, "field 'user_iv'", ImageView.class);
    target.full_ll = Utils.findRequiredViewAsType(source, R.id.full_ll, "field 'full_ll'", LinearLayout.class);
    target.recent_rl = Utils.findRequiredViewAsType(source, R.id.recent_rl, "field 'recent_rl'", RelativeLayout.class);
    target.top_rl = Utils.findRequiredViewAsType(source, R.id.top_rl, "field 'top_rl'", RelativeLayout.class);
    target.local_rl = Utils.findRequiredViewAsType(source, R.id.local_rl, "field 'local_rl'", RelativeLayout.class);
    target.new_rl = Utils.findRequiredViewAsType(source, R.id.new_rl, "field 'new_rl'", RelativeLayout.class);
    target.learning_rl = Utils.findRequiredViewAsType(source, R.id.learning_rl, "field 'learning_rl'", RelativeLayout.class);
    // The five underline views are declared as plain View on the holder, so they are found without
    // a type check.
    target.recent_line_ll = Utils.findRequiredView(source, R.id.recent_line_ll, "field 'recent_line_ll'");
    target.learning_line_ll = Utils.findRequiredView(source, R.id.learning_line_ll, "field 'learning_line_ll'");
    target.top_line_ll = Utils.findRequiredView(source, R.id.top_line_ll, "field 'top_line_ll'");
    target.local_line_ll = Utils.findRequiredView(source, R.id.local_line_ll, "field 'local_line_ll'");
    target.new_line_ll = Utils.findRequiredView(source, R.id.new_line_ll, "field 'new_line_ll'");
    target.recent_tv = Utils.findRequiredViewAsType(source, R.id.recent_tv, "field 'recent_tv'", TextView.class);
    target.learing_tv = Utils.findRequiredViewAsType(source, R.id.learing_tv, "field 'learing_tv'", TextView.class);
    target.top_tv = Utils.findRequiredViewAsType(source, R.id.top_tv, "field 'top_tv'", TextView.class);
    target.local_tv = Utils.findRequiredViewAsType(source, R.id.local_tv, "field 'local_tv'", TextView.class);
    target.new_tv = Utils.findRequiredViewAsType(source, R.id.new_tv, "field 'new_tv'", TextView.class);
    target.data_ll = Utils.findRequiredViewAsType(source, R.id.data_ll, "field 'data_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local and this.target is cleared before the fields are, so a
    // second unbind hits the null check and throws instead of running again.
    CommunityWallFeedAdapter.HeaderAddPost target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views once the binding ends.
    target.addTv = null;
    target.user_iv = null;
    target.full_ll = null;
    target.recent_rl = null;
    target.top_rl = null;
    target.local_rl = null;
    target.new_rl = null;
    target.learning_rl = null;
    target.recent_line_ll = null;
    target.learning_line_ll = null;
    target.top_line_ll = null;
    target.local_line_ll = null;
    target.new_line_ll = null;
    target.recent_tv = null;
    target.learing_tv = null;
    target.top_tv = null;
    target.local_tv = null;
    target.new_tv = null;
    target.data_ll = null;
  }
}
