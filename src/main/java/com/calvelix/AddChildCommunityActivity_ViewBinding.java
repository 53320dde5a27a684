/*
 * Connects AddChildCommunityActivity's annotated fields to views in a layout and sends clicks on
 * six of those views to its onViewClicked handler. The constructor looks up each view by id,
 * stores it in the target's field and keeps a reference to every clickable view so the listener
 * can be removed later. unbind undoes all of this exactly once: it clears the target's fields,
 * removes the listeners and drops its references.
 */
package com.calvelix;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;

/**
 * Butter Knife's Unbinder contract: the activity calls ButterKnife.bind, which builds this object,
 * and may later call unbind to release the views.
 */
public class AddChildCommunityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared and makes a second unbind throw.
   */
  private AddChildCommunityActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners; nameEt gets no field
   * because it has no click handler.
   */
  private View boyIvView;
  private View girlIvView;
  private View dobEtView;
  private View classNameEtView;
  private View deleteTvView;
  private View registerBtnView;

  public AddChildCommunityActivity_ViewBinding(AddChildCommunityActivity target) {
    // The one-argument form searches the activity's whole window through its decor view, so
    // setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AddChildCommunityActivity_ViewBinding(final AddChildCommunityActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException with this description when the id is
    // missing, so a layout without any of these views fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.boy_iv, "field 'boyIv' and method 'onViewClicked'");
    target.boyIv = Utils.castView(view, R.id.boy_iv, "field 'boyIv'", ImageView.class);
    boyIvView = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous click has been
    // handled, then passes the view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.girl_iv, "field 'girlIv' and method 'onViewClicked'");
    target.girlIv = Utils.castView(view, R.id.girl_iv, "field 'girlIv'", ImageView.class);
    girlIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only, with no listener, because the name field needs no click handling.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dob_et, "field 'dobEt' and method 'onViewClicked'");
    target.dobEt = Utils.castView(view, R.id.dob_et, "field 'dobEt'", EditText.class);
    dobEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_name_et, "field 'classNameEt' and method 'onViewClicked'");
    target.classNameEt = Utils.castView(view, R.id.class_name_et, "field 'classNameEt'", EditText.class);
    classNameEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_tv, "field 'deleteTv' and method 'onViewClicked'");
    target.deleteTv = Utils.castView(view, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    deleteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", Button.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddChildCommunityActivity target = this.target;
    // The check happens before anything is cleared, so an unbind on an already released binding
    // throws instead of failing part way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so a second unbind hits the check above.
    this.target = null;

    target.boyIv = null;
    target.girlIv = null;
    target.nameEt = null;
    target.dobEt = null;
    target.classNameEt = null;
    target.deleteTv = null;
    target.registerBtn = null;

    // Each listener is removed before the reference is dropped, so the views no longer point back
    // to the activity.
    boyIvView.setOnClickListener(null);
    boyIvView = null;
    girlIvView.setOnClickListener(null);
    girlIvView = null;
    dobEtView.setOnClickListener(null);
    dobEtView = null;
    classNameEtView.setOnClickListener(null);
    classNameEtView = null;
    deleteTvView.setOnClickListener(null);
    deleteTvView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
  }
}
