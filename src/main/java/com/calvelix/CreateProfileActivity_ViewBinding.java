/*
 * Connects CreateProfileActivity's views to its fields and sends clicks on the picture, the city
 * field and the register button to its onViewClicked, which tells them apart by view id. unbind
 * undoes every field and listener set here.
 */
package com.calvelix;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;

public class CreateProfileActivity_ViewBinding implements Unbinder {
  private CreateProfileActivity target;

  /**
   * These three fields hold the clickable views (picture, city, register) so that unbind can
   * detach their listeners.
   */
  private View view7f0a050e;

  private View view7f0a00ea;

  private View view7f0a03c8;

  public CreateProfileActivity_ViewBinding(CreateProfileActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public CreateProfileActivity_ViewBinding(final CreateProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, with a message naming the
    // field and method involved.
    view = Utils.findRequiredView(source, R.id.user_iv_main, "field 'userIvMain' and method 'onViewClicked'");
    target.userIvMain = Utils.castView(view, R.id.user_iv_main, "field 'userIvMain'", ImageView.class);
    view7f0a050e = view;
    // The debouncing wrapper drops a click that arrives too soon after the previous one before
    // handing it to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'emailEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.city_et, "field 'cityEt' and method 'onViewClicked'");
    target.cityEt = Utils.castView(view, R.id.city_et, "field 'cityEt'", EditText.class);
    view7f0a00ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", Button.class);
    view7f0a03c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateProfileActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIvMain = null;
    target.nameEt = null;
    target.phoneEt = null;
    target.emailEt = null;
    target.cityEt = null;
    target.registerBtn = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    view7f0a050e.setOnClickListener(null);
    view7f0a050e = null;
    view7f0a00ea.setOnClickListener(null);
    view7f0a00ea = null;
    view7f0a03c8.setOnClickListener(null);
    view7f0a03c8 = null;
  }
}
