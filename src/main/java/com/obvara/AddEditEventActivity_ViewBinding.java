/*
 * Binds an AddEditEventActivity to its layout and clears that binding again. The constructor looks
 * up each view by id under the source view, casts it to the declared type and stores it in the
 * matching activity field. Seven of those views also get a click listener, and every one of them
 * calls the activity's single onViewClicked. unbind reverses the work: it nulls the activity
 * fields, detaches the seven listeners and drops the view references. The constructor runs first,
 * and unbind may then run only once, because a second call throws.
 */
package com.obvara;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;
import com.google.android.material.textfield.TextInputLayout;

public class AddEditEventActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the binding as already cleared.
   */
  private AddEditEventActivity target;

  /**
   * The clickable views are kept here as well as in the activity, so that unbind can still reach
   * them to remove their listeners after the activity fields are nulled.
   */
  private View startDateEtView;
  private View eventTypeEtView;
  private View startTimeEtView;
  private View endDateEtView;
  private View endTimeEtView;
  private View doneBtnView;
  private View deleteBtnView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set, or
   * the required lookups below fail.
   */
  public AddEditEventActivity_ViewBinding(AddEditEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddEditEventActivity_ViewBinding(final AddEditEventActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is missing or the view
    // has another type.
    target.nameTil = Utils.findRequiredViewAsType(source, R.id.name_til, "field 'nameTil'", TextInputLayout.class);
    target.typeTil = Utils.findRequiredViewAsType(source, R.id.type_til, "field 'typeTil'", TextInputLayout.class);
    target.descriptionTil = Utils.findRequiredViewAsType(source, R.id.description_til, "field 'descriptionTil'", TextInputLayout.class);
    target.locationTil = Utils.findRequiredViewAsType(source, R.id.location_til, "field 'locationTil'", TextInputLayout.class);
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'titleEt'", EditText.class);
    target.descriptionEt = Utils.findRequiredViewAsType(source, R.id.description_et, "field 'descriptionEt'", EditText.class);
    target.locationEt = Utils.findRequiredViewAsType(source, R.id.location_et, "field 'locationEt'", EditText.class);
    // For a clickable view the raw View is fetched first, so that the same object can be cast into
    // the activity field and also kept locally for removing the listener later.
    view = Utils.findRequiredView(source, R.id.start_date_et, "field 'startDateEt' and method 'onViewClicked'");
    target.startDateEt = Utils.castView(view, R.id.start_date_et, "field 'startDateEt'", EditText.class);
    startDateEtView = view;
    // The debouncing listener keeps a quick double tap from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners pass the clicked view itself, so onViewClicked has to tell them
        // apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.event_type_et, "field 'event_type_et' and method 'onViewClicked'");
    target.event_type_et = Utils.castView(view, R.id.event_type_et, "field 'event_type_et'", EditText.class);
    eventTypeEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time_et, "field 'startTimeEt' and method 'onViewClicked'");
    target.startTimeEt = Utils.castView(view, R.id.start_time_et, "field 'startTimeEt'", EditText.class);
    startTimeEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date_et, "field 'endDateEt' and method 'onViewClicked'");
    target.endDateEt = Utils.castView(view, R.id.end_date_et, "field 'endDateEt'", EditText.class);
    endDateEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time_et, "field 'endTimeEt' and method 'onViewClicked'");
    target.endTimeEt = Utils.castView(view, R.id.end_time_et, "field 'endTimeEt'", EditText.class);
    endTimeEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.done_btn, "field 'doneBtn' and method 'onViewClicked'");
    target.doneBtn = Utils.castView(view, R.id.done_btn, "field 'doneBtn'", Button.class);
    doneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'delete_btn' and method 'onViewClicked'");
    target.delete_btn = Utils.castView(view, R.id.delete_btn, "field 'delete_btn'", Button.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This layout gets no listener, so only its field is filled and unbind has nothing to detach
    // from it.
    target.progress_view_rl = Utils.findRequiredViewAsType(source, R.id.progress_view_rl, "field 'progress_view_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddEditEventActivity target = this.target;
    // Guards against a second unbind, because the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the work below, so any later call hits the guard above.
    this.target = null;

    target.nameTil = null;
    target.typeTil = null;
    target.descriptionTil = null;
    target.locationTil = null;
    target.titleEt = null;
    target.descriptionEt = null;
    target.locationEt = null;
    target.startDateEt = null;
    target.event_type_et = null;
    target.startTimeEt = null;
    target.endDateEt = null;
    target.endTimeEt = null;
    target.doneBtn = null;
    target.delete_btn = null;
    target.progress_view_rl = null;

    // Removing each listener matters because the listeners hold the activity; if they stayed, the
    // views would keep the activity reachable after unbind.
    startDateEtView.setOnClickListener(null);
    startDateEtView = null;
    eventTypeEtView.setOnClickListener(null);
    eventTypeEtView = null;
    startTimeEtView.setOnClickListener(null);
    startTimeEtView = null;
    endDateEtView.setOnClickListener(null);
    endDateEtView = null;
    endTimeEtView.setOnClickListener(null);
    endTimeEtView = null;
    doneBtnView.setOnClickListener(null);
    doneBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
  }
}
