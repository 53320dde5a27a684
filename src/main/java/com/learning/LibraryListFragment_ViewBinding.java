/*
 * Binds the fragment's view fields: the constructor looks up each view in the inflated layout by
 * id and assigns it to the matching field, and unbind sets them back to null. The fragment gets
 * this object from ButterKnife.bind in onCreateView and calls unbind in onDestroyView.
 */
package com.learning;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;

public class LibraryListFragment_ViewBinding implements Unbinder {
  private LibraryListFragment target;

  public LibraryListFragment_ViewBinding(LibraryListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'emptyIv'", ImageView.class);
    target.emptyTitleTv = Utils.findRequiredViewAsType(source, R.id.empty_title_tv, "field 'emptyTitleTv'", TextView.class);
    target.emptyContentTv = Utils.findRequiredViewAsType(source, R.id.empty_content_tv, "field 'emptyContentTv'", TextView.class);
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
    target.genricRv = Utils.findRequiredViewAsType(source, R.id.genric_rv, "field 'genricRv'", RecyclerView.class);
    target.main_rl = Utils.findRequiredViewAsType(source, R.id.main_rl, "field 'main_rl'", RelativeLayout.class);
    target.mail_ll = Utils.findRequiredViewAsType(source, R.id.mail_ll, "field 'mail_ll'", LinearLayout.class);
    target.bottom_loader = Utils.findRequiredViewAsType(source, R.id.bottom_loader, "field 'bottom_loader'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LibraryListFragment target = this.target;
    // Clearing target makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyIv = null;
    target.emptyTitleTv = null;
    target.emptyContentTv = null;
    target.emptyLl = null;
    target.genricRv = null;
    target.main_rl = null;
    target.mail_ll = null;
    target.bottom_loader = null;
  }
}
