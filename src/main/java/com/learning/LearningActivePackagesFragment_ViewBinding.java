/*
 * Binds the fragment's views by id and routes clicks on help, register and buy to
 * lockonViewClicked through debouncing listeners. Each required lookup throws if its id is missing
 * or the view has another type, naming the field in the message. The three clickable views are
 * kept so that unbind can detach their listeners; unbind also nulls every bound field and the
 * target, so a second call throws.
 */
package com.learning;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;

public class LearningActivePackagesFragment_ViewBinding implements Unbinder {
  private LearningActivePackagesFragment target;

  /**
   * Holds the help_tv view only so unbind can remove its click listener.
   */
  private View view7f0a023c;

  private View view7f0a03c8;

  private View view7f0a00bd;

  public LearningActivePackagesFragment_ViewBinding(final LearningActivePackagesFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.help_tv, "field 'help_tv' and method 'lockonViewClicked'");
    target.help_tv = Utils.castView(view, R.id.help_tv, "field 'help_tv'", TextView.class);
    view7f0a023c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lockonViewClicked(p0);
      }
    });
    target.add_btn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'add_btn'", Button.class);
    // The register_btn view is stored in the addBtn field; add_btn is the separate R.id.add_btn
    // button found just above.
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'addBtn' and method 'lockonViewClicked'");
    target.addBtn = Utils.castView(view, R.id.register_btn, "field 'addBtn'", Button.class);
    view7f0a03c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lockonViewClicked(p0);
      }
    });
    target.genric_srl = Utils.findRequiredViewAsType(source, R.id.genric_srl, "field 'genric_srl'", SwipeRefreshLayout.class);
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
    target.firstTimeLL = Utils.findRequiredViewAsType(source, R.id.first_time_ll, "field 'firstTimeLL'", LinearLayout.class);
    target.genricRv = Utils.findRequiredViewAsType(source, R.id.genric_rv, "field 'genricRv'", RecyclerView.class);
    target.mailLl = Utils.findRequiredViewAsType(source, R.id.mail_ll, "field 'mailLl'", LinearLayout.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // buy_btn has no field in the fragment; only its listener is wired, and the view is kept just
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.buy_btn, "method 'lockonViewClicked'");
    view7f0a00bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lockonViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LearningActivePackagesFragment target = this.target;
    // Nulling target before clearing makes any later unbind call fail here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.help_tv = null;
    target.add_btn = null;
    target.addBtn = null;
    target.genric_srl = null;
    target.emptyLl = null;
    target.firstTimeLL = null;
    target.genricRv = null;
    target.mailLl = null;
    target.title_tv = null;

    // Removing the listeners drops their references to the fragment, so views that outlive it no
    // longer keep it reachable.
    view7f0a023c.setOnClickListener(null);
    view7f0a023c = null;
    view7f0a03c8.setOnClickListener(null);
    view7f0a03c8 = null;
    view7f0a00bd.setOnClickListener(null);
    view7f0a00bd = null;
  }
}
