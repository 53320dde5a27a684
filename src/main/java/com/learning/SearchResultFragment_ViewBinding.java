/*
 * Links SearchResultFragment's five annotated view fields to the views with the matching ids in
 * the fragment's inflated layout, and nulls them again on unbind. The constructor resolves each
 * view by id and type and fails if one is absent or of the wrong class.
 */
package com.learning;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  /**
   * source is the fragment's inflated root; each lookup needs the id to exist under it and the
   * view to have the stated class.
   */
  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    target.genricRv = Utils.findRequiredViewAsType(source, R.id.genric_rv, "field 'genricRv'", RecyclerView.class);
    target.mainRl = Utils.findRequiredViewAsType(source, R.id.main_rl, "field 'mainRl'", RelativeLayout.class);
    target.loader_pb_ = Utils.findRequiredViewAsType(source, R.id.loader_pb, "field 'loader_pb_'", ProgressBar.class);
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
    target.emptyTitleTv = Utils.findRequiredViewAsType(source, R.id.empty_title_tv, "field 'emptyTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultFragment target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.genricRv = null;
    target.mainRl = null;
    target.loader_pb_ = null;
    target.emptyLl = null;
    target.emptyTitleTv = null;
  }
}
