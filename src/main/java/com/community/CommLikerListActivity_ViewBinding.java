/*
 * Looks up the activity's four required views by id, assigns them to its bound fields and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, so it must
 * run after setContentView has inflated the layout.
 */
package com.community;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;

public class CommLikerListActivity_ViewBinding implements Unbinder {
  private CommLikerListActivity target;

  public CommLikerListActivity_ViewBinding(CommLikerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommLikerListActivity_ViewBinding(CommLikerListActivity target, View source) {
    this.target = target;

    target.genricRv = Utils.findRequiredViewAsType(source, R.id.genric_rv, "field 'genricRv'", RecyclerView.class);
    target.mailLl = Utils.findRequiredViewAsType(source, R.id.mail_ll, "field 'mailLl'", LinearLayout.class);
    target.progresserViewRl = Utils.findRequiredViewAsType(source, R.id.progresser_view_rl, "field 'progresserViewRl'", RelativeLayout.class);
    target.bottomLoaderPageNextRl = Utils.findRequiredViewAsType(source, R.id.bottom_loader_page_next_rl, "field 'bottomLoaderPageNextRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommLikerListActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.genricRv = null;
    target.mailLl = null;
    target.progresserViewRl = null;
    target.bottomLoaderPageNextRl = null;
  }
}
