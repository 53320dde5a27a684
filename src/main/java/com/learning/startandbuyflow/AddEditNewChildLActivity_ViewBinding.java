/*
 * Connects the add/edit-child screen's views to fields of AddEditNewChildLActivity and sends
 * clicks on eight of those views to its single onViewClicked method. The constructor looks up each
 * view by id under a root view, casts it to the field's type and stores it on the activity. Each
 * clickable view gets a DebouncingOnClickListener that hands the clicked view to onViewClicked.
 * unbind reverses all of this exactly once: it clears the activity's fields and detaches every
 * listener.
 */
package com.learning.startandbuyflow;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;

public class AddEditNewChildLActivity_ViewBinding implements Unbinder {
  private AddEditNewChildLActivity target;

  /**
   * These fields keep each clickable view so that unbind can detach its listener later, even after
   * the activity's own field has been set to null.
   */
  private View mainIvClick;
  private View dobEtClick;
  private View classEtClick;
  private View addBtnClick;
  private View boyIvClick;
  private View girlIvClick;
  private View removeTvClick;
  private View calanderIvClick;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * content; it must run after setContentView, or the required lookups fail.
   */
  public AddEditNewChildLActivity_ViewBinding(AddEditNewChildLActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddEditNewChildLActivity_ViewBinding(AddEditNewChildLActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted description names the field
    // and method in that error; castView then checks that the view really is an ImageView.
    mainIvClick = Utils.findRequiredView(source, R.id.main_iv, "field 'mainIv' and method 'onViewClicked'");
    target.mainIv = Utils.castView(mainIvClick, R.id.main_iv, "field 'mainIv'", ImageView.class);
    // The debouncing listener suppresses repeated clicks that arrive in quick succession. Each
    // doClick passes the clicked view itself, so one handler on the activity receives clicks from
    // all eight sources.
    mainIvClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // nameEt is only bound as a field and gets no click listener; typed text is read from it
    // directly.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    dobEtClick = Utils.findRequiredView(source, R.id.dob_et, "field 'dobEt' and method 'onViewClicked'");
    target.dobEt = Utils.castView(dobEtClick, R.id.dob_et, "field 'dobEt'", EditText.class);
    dobEtClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    classEtClick = Utils.findRequiredView(source, R.id.class_et, "field 'classEt' and method 'onViewClicked'");
    target.classEt = Utils.castView(classEtClick, R.id.class_et, "field 'classEt'", EditText.class);
    classEtClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    addBtnClick = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClicked'");
    target.addBtn = Utils.castView(addBtnClick, R.id.add_btn, "field 'addBtn'", Button.class);
    addBtnClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    boyIvClick = Utils.findRequiredView(source, R.id.boy_iv, "field 'boyIv' and method 'onViewClicked'");
    target.boyIv = Utils.castView(boyIvClick, R.id.boy_iv, "field 'boyIv'", ImageView.class);
    boyIvClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    girlIvClick = Utils.findRequiredView(source, R.id.girl_iv, "field 'girlIv' and method 'onViewClicked'");
    target.girlIv = Utils.castView(girlIvClick, R.id.girl_iv, "field 'girlIv'", ImageView.class);
    girlIvClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    removeTvClick = Utils.findRequiredView(source, R.id.remove_tv, "field 'removeTv' and method 'onViewClicked'");
    target.removeTv = Utils.castView(removeTvClick, R.id.remove_tv, "field 'removeTv'", TextView.class);
    removeTvClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // calander_iv is bound only for its click and has no field on the activity, so this stored
    // reference is the only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.calander_iv, "method 'onViewClicked'");
    calanderIvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied locally and the field is nulled before any cleanup, so a second unbind
    // call hits the null check and throws instead of clearing twice.
    AddEditNewChildLActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to views from the old layout.
    target.mainIv = null;
    target.nameEt = null;
    target.dobEt = null;
    target.classEt = null;
    target.addBtn = null;
    target.boyIv = null;
    target.girlIv = null;
    target.removeTv = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures the activity, and then the view reference itself is released.
    mainIvClick.setOnClickListener(null);
    mainIvClick = null;
    dobEtClick.setOnClickListener(null);
    dobEtClick = null;
    classEtClick.setOnClickListener(null);
    classEtClick = null;
    addBtnClick.setOnClickListener(null);
    addBtnClick = null;
    boyIvClick.setOnClickListener(null);
    boyIvClick = null;
    girlIvClick.setOnClickListener(null);
    girlIvClick = null;
    removeTvClick.setOnClickListener(null);
    removeTvClick = null;
    calanderIvClick.setOnClickListener(null);
    calanderIvClick = null;
  }
}
