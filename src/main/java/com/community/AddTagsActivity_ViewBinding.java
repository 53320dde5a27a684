/*
 * Connects AddTagsActivity to its layout by filling its five view fields from the source view.
 * Debounced clicks on left_ib and add_tv both go to the one onViewClicked method, which tells them
 * apart by view id. unbind clears every field and listener and throws if called again.
 */
package com.community;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;

public class AddTagsActivity_ViewBinding implements Unbinder {
  private AddTagsActivity target;

  private View view7f0a0294;

  private View view7f0a0085;

  @UiThread
  public AddTagsActivity_ViewBinding(AddTagsActivity target) {
    // Views are looked up in the window's decor view, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTagsActivity_ViewBinding(final AddTagsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and its message names the
    // field and method.
    view = Utils.findRequiredView(source, R.id.left_ib, "field 'leftIb' and method 'onViewClicked'");
    target.leftIb = Utils.castView(view, R.id.left_ib, "field 'leftIb'", ImageButton.class);
    // Both clickable views are stored so unbind can remove their listeners after the target is
    // released.
    view7f0a0294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // searchEt, genricRv and progressBar take no listener, so they are only found and cast.
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onViewClicked'");
    target.addTv = Utils.castView(view, R.id.add_tv, "field 'addTv'", TextView.class);
    view7f0a0085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.genricRv = Utils.findRequiredViewAsType(source, R.id.genric_rv, "field 'genricRv'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AddTagsActivity target = this.target;
    // target is nulled just below, so a second unbind fails here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIb = null;
    target.searchEt = null;
    target.addTv = null;
    target.genricRv = null;
    target.progressBar = null;

    view7f0a0294.setOnClickListener(null);
    view7f0a0294 = null;
    view7f0a0085.setOnClickListener(null);
    view7f0a0085 = null;
  }
}
