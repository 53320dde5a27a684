/*
 * Finds each view of the community settings layout by id, casts it and stores it in a field of the
 * given CommManageChildActivity, and gives fourteen of those views a click listener that forwards
 * the tapped view to the activity's onViewClicked, which tells them apart by the view passed in.
 * Every lookup is required, so binding fails at once when the layout lacks one of these ids.
 * unbind reverses the work: it clears the activity's fields and each stored listener view, and may
 * run only once.
 */
package com.community;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;

/**
 * Binds the community settings screen's views, and routes taps on its rows, switch, picture and
 * social buttons to onViewClicked.
 */
public class CommManageChildActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null after unbind, which is how a second unbind is detected.
   */
  private CommManageChildActivity target;

  /**
   * Kept only so unbind can remove the listener; each View field below follows the same pattern.
   */
  private View changeLocationTvView;

  private View addChildTvView;

  private View onOffSwitchView;

  private View rateTvView;

  private View helpGuideTvView;

  private View contactUsTvView;

  private View changePassTvView;

  private View changeNumberTvView;

  private View verifyTvView;

  private View logoutTvView;

  private View userIvMainView;

  private View lookingForTvView;

  private View facebookIbView;

  private View twitterIbView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the activity's whole
   * view tree; the activity's content must already be set when this runs.
   */
  public CommManageChildActivity_ViewBinding(CommManageChildActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException carrying its description string when the id
   * is missing, and castView throws when the view has another type, so a layout change shows up
   * here rather than as a null field later.
   */
  public CommManageChildActivity_ViewBinding(final CommManageChildActivity target, View source) {
    this.target = target;

    // Reused for every view that gets both a field and a listener; each result is copied to its
    // own field before the next lookup overwrites it.
    View view;
    // tv_1 to tv_3 are bound as fields only; taps on them reach no handler.
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_location_tv, "field 'change_location_tv' and method 'onViewClicked'");
    target.change_location_tv = Utils.castView(view, R.id.change_location_tv, "field 'change_location_tv'", TextView.class);
    changeLocationTvView = view;
    // DebouncingOnClickListener drops taps that arrive right after one it has just passed on, so a
    // quick double tap reaches onViewClicked once; every listener here calls that same method with
    // the tapped view, p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_child_tv, "field 'addChildTv' and method 'onViewClicked'");
    target.addChildTv = Utils.castView(view, R.id.add_child_tv, "field 'addChildTv'", TextView.class);
    addChildTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switch gets a click listener, not a checked-change one, so onViewClicked runs on taps
    // only; a change made from code through setChecked does not reach it.
    view = Utils.findRequiredView(source, R.id.on_off_switch, "field 'on_off_switch' and method 'onViewClicked'");
    target.on_off_switch = Utils.castView(view, R.id.on_off_switch, "field 'on_off_switch'", Switch.class);
    onOffSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The row layout is bound without a listener; the tappable part of that row is rate_tv, bound
    // next.
    target.layRateUs = Utils.findRequiredViewAsType(source, R.id.lay_rate_us, "field 'layRateUs'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rate_tv, "field 'rateTv' and method 'onViewClicked'");
    target.rateTv = Utils.castView(view, R.id.rate_tv, "field 'rateTv'", TextView.class);
    rateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_guide_tv, "field 'helpGuideTv' and method 'onViewClicked'");
    target.helpGuideTv = Utils.castView(view, R.id.help_guide_tv, "field 'helpGuideTv'", TextView.class);
    helpGuideTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us_tv, "field 'contactUsTv' and method 'onViewClicked'");
    target.contactUsTv = Utils.castView(view, R.id.contact_us_tv, "field 'contactUsTv'", TextView.class);
    contactUsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pass_tv, "field 'changePassTv' and method 'onViewClicked'");
    target.changePassTv = Utils.castView(view, R.id.change_pass_tv, "field 'changePassTv'", TextView.class);
    changePassTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_number_tv, "field 'changeNumberTv' and method 'onViewClicked'");
    target.changeNumberTv = Utils.castView(view, R.id.change_number_tv, "field 'changeNumberTv'", TextView.class);
    changeNumberTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_tv, "field 'verifyTv' and method 'onViewClicked'");
    target.verifyTv = Utils.castView(view, R.id.verify_tv, "field 'verifyTv'", TextView.class);
    verifyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_tv, "field 'logoutTv' and method 'onViewClicked'");
    target.logoutTv = Utils.castView(view, R.id.logout_tv, "field 'logoutTv'", TextView.class);
    logoutTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only stored, with no listener: the loader, the four text inputs and, further
    // down, the child list container and the bio input.
    target.progresser_view_rl = Utils.findRequiredViewAsType(source, R.id.progresser_view_rl, "field 'progresser_view_rl'", RelativeLayout.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'emailEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.cityEt = Utils.findRequiredViewAsType(source, R.id.city_et, "field 'cityEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.user_iv_main, "field 'userIvMain' and method 'onViewClicked'");
    target.userIvMain = Utils.castView(view, R.id.user_iv_main, "field 'userIvMain'", ImageView.class);
    userIvMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.childDataLl = Utils.findRequiredViewAsType(source, R.id.child_data_ll, "field 'childDataLl'", LinearLayout.class);
    target.bioEt = Utils.findRequiredViewAsType(source, R.id.bio_et, "field 'bioEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.looking_for_tv, "field 'looking_for_tv' and method 'onViewClicked'");
    target.looking_for_tv = Utils.castView(view, R.id.looking_for_tv, "field 'looking_for_tv'", TextView.class);
    lookingForTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two social buttons have no field in the activity: the lookup serves only to attach the
    // listener, so the view is kept in this binding alone.
    view = Utils.findRequiredView(source, R.id.facebook_ib, "method 'onViewClicked'");
    facebookIbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.twitter_ib, "method 'onViewClicked'");
    twitterIbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommManageChildActivity target = this.target;
    // A second call finds target null and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so this binding no longer refers to the activity, whichever
    // step follows.
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even while the activity
    // object lives on; any later use of them meets null.
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.change_location_tv = null;
    target.addChildTv = null;
    target.on_off_switch = null;
    target.layRateUs = null;
    target.rateTv = null;
    target.helpGuideTv = null;
    target.contactUsTv = null;
    target.changePassTv = null;
    target.changeNumberTv = null;
    target.verifyTv = null;
    target.logoutTv = null;
    target.progresser_view_rl = null;
    target.nameEt = null;
    target.emailEt = null;
    target.phoneEt = null;
    target.cityEt = null;
    target.userIvMain = null;
    target.childDataLl = null;
    target.bioEt = null;
    target.looking_for_tv = null;

    // Each listener refers to the activity through target, so removing it from its view breaks
    // that link; the view is then dropped from this binding too.
    changeLocationTvView.setOnClickListener(null);
    changeLocationTvView = null;
    addChildTvView.setOnClickListener(null);
    addChildTvView = null;
    onOffSwitchView.setOnClickListener(null);
    onOffSwitchView = null;
    rateTvView.setOnClickListener(null);
    rateTvView = null;
    helpGuideTvView.setOnClickListener(null);
    helpGuideTvView = null;
    contactUsTvView.setOnClickListener(null);
    contactUsTvView = null;
    changePassTvView.setOnClickListener(null);
    changePassTvView = null;
    changeNumberTvView.setOnClickListener(null);
    changeNumberTvView = null;
    verifyTvView.setOnClickListener(null);
    verifyTvView = null;
    logoutTvView.setOnClickListener(null);
    logoutTvView = null;
    userIvMainView.setOnClickListener(null);
    userIvMainView = null;
    lookingForTvView.setOnClickListener(null);
    lookingForTvView = null;
    facebookIbView.setOnClickListener(null);
    facebookIbView = null;
    twitterIbView.setOnClickListener(null);
    twitterIbView = null;
  }
}
