/*
 * The constructor looks up each view in the inflated source and stores it in the matching field of
 * the fragment. For each clickable view it also keeps the view here and attaches a listener that
 * forwards to onViewClicked. unbind undoes both halves: it nulls the fragment's fields, then
 * clears and drops the listeners kept here. The binding must be built after the layout exists and
 * unbound exactly once, before the fragment lets go of its views.
 */
package com.TelsaNor;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;

/**
 * Binds the account page's fields to views in the inflated layout and routes clicks on its rows
 * and buttons to onViewClicked. Every view is required, so a missing id fails at bind time and
 * names the field.
 */
public class CommonUserProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which takes null to mean already unbound.
   */
  private CommonUserProfileFragment target;

  /**
   * One reference per clickable view, including share, which has no fragment field; unbind reaches
   * the listeners only through these, so a new clickable view needs a field here as well as a line
   * in each method.
   */
  private View facebookIbView;
  private View twitterIbView;
  private View manageChildrenLlView;
  private View switchLlView;
  private View messengerLlView;
  private View manageNotificationLlView;
  private View manageProfileLlView;
  private View contactUsLlView;
  private View rateLlView;
  private View logoutLlView;
  private View changePasswordLlView;
  private View communityLlView;
  private View learningPlatformLlView;
  private View helpGuideLlView;
  private View shareLlView;

  /**
   * Lookups run in order and throw at the first missing or wrongly typed view, so any fields bound
   * before it stay set.
   */
  public CommonUserProfileFragment_ViewBinding(final CommonUserProfileFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: find it, cast it into the fragment's field, keep it here,
    // then attach the listener.
    View view;
    // Display-only views are found and cast in one call; the quoted text is used only in the
    // failure message.
    target.userIvMain = Utils.findRequiredViewAsType(source, R.id.user_iv_main, "field 'userIvMain'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.userMobile = Utils.findRequiredViewAsType(source, R.id.user_mobile, "field 'userMobile'", TextView.class);
    // The message names both the field and the method, because this view serves both.
    view = Utils.findRequiredView(source, R.id.facebook_ib, "field 'facebookIb' and method 'onViewClicked'");
    // The cast checks the view against the field's type; a view of another type fails here with
    // the id in the message.
    target.facebookIb = Utils.castView(view, R.id.facebook_ib, "field 'facebookIb'", ImageButton.class);
    facebookIbView = view;
    // Every clickable view calls the same onViewClicked, so the fragment tells them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.twitter_ib, "field 'twitterIb' and method 'onViewClicked'");
    target.twitterIb = Utils.castView(view, R.id.twitter_ib, "field 'twitterIb'", ImageButton.class);
    twitterIbView = view;
    // ButterKnife's debouncing listener drops a click that lands while an earlier one is still
    // being handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, because the version text is only shown.
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    // Kept as a plain View, so no cast is needed.
    target.manage_children_view = Utils.findRequiredView(source, R.id.manage_children_view, "field 'manage_children_view'");
    // This row, not manage_children_view above it, takes the clicks; the two are separate fields.
    view = Utils.findRequiredView(source, R.id.manage_children_ll, "field 'manageChildrenLl' and method 'onViewClicked'");
    target.manageChildrenLl = Utils.castView(view, R.id.manage_children_ll, "field 'manageChildrenLl'", LinearLayout.class);
    manageChildrenLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_ll, "field 'switchLl' and method 'onViewClicked'");
    target.switchLl = Utils.castView(view, R.id.switch_ll, "field 'switchLl'", LinearLayout.class);
    switchLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switch row's label is bound apart from the row that takes the click.
    target.switchTv = Utils.findRequiredViewAsType(source, R.id.switch_tv, "field 'switchTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.messenger_ll, "field 'messenger_ll' and method 'onViewClicked'");
    target.messenger_ll = Utils.castView(view, R.id.messenger_ll, "field 'messenger_ll'", LinearLayout.class);
    messengerLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_notification_ll, "field 'manageNotificationLl' and method 'onViewClicked'");
    target.manageNotificationLl = Utils.castView(view, R.id.manage_notification_ll, "field 'manageNotificationLl'", LinearLayout.class);
    manageNotificationLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_profile_ll, "field 'manageProfileLl' and method 'onViewClicked'");
    target.manageProfileLl = Utils.castView(view, R.id.manage_profile_ll, "field 'manageProfileLl'", LinearLayout.class);
    manageProfileLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us_ll, "field 'contactUsLl' and method 'onViewClicked'");
    target.contactUsLl = Utils.castView(view, R.id.contact_us_ll, "field 'contactUsLl'", LinearLayout.class);
    contactUsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_ll, "field 'rateLl' and method 'onViewClicked'");
    target.rateLl = Utils.castView(view, R.id.rate_ll, "field 'rateLl'", LinearLayout.class);
    rateLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_ll, "field 'logoutLl' and method 'onViewClicked'");
    target.logoutLl = Utils.castView(view, R.id.logout_ll, "field 'logoutLl'", LinearLayout.class);
    logoutLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title_tv and center are display fields with no click handler here.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.center = Utils.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_password_ll, "field 'changePasswordLl' and method 'onViewClicked'");
    target.changePasswordLl = Utils.castView(view, R.id.change_password_ll, "field 'changePasswordLl'", LinearLayout.class);
    changePasswordLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last rows follow the same four steps; each one adds a field assignment here and a null,
    // a listener clear and a reference drop in unbind.
    view = Utils.findRequiredView(source, R.id.community_ll, "field 'communityLl' and method 'onViewClicked'");
    target.communityLl = Utils.castView(view, R.id.community_ll, "field 'communityLl'", LinearLayout.class);
    communityLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.learning_platform_ll, "field 'learningPlatformLl' and method 'onViewClicked'");
    target.learningPlatformLl = Utils.castView(view, R.id.learning_platform_ll, "field 'learningPlatformLl'", LinearLayout.class);
    learningPlatformLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_guide_ll, "field 'helpGuideLl' and method 'onViewClicked'");
    target.helpGuideLl = Utils.castView(view, R.id.help_guide_ll, "field 'helpGuideLl'", LinearLayout.class);
    helpGuideLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for the click only; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.share_ll, "method 'onViewClicked'");
    shareLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local so the fields can still be cleared through it after this.target is
    // nulled.
    CommonUserProfileFragment target = this.target;
    // Unbinding twice is an error. target is cleared first, so a second call fails on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a view added there must be cleared
    // here too, or the fragment would keep it after its layout is gone.
    target.userIvMain = null;
    target.userNameTv = null;
    target.userMobile = null;
    target.facebookIb = null;
    target.twitterIb = null;
    target.versionTv = null;
    target.manage_children_view = null;
    target.manageChildrenLl = null;
    target.switchLl = null;
    target.switchTv = null;
    target.messenger_ll = null;
    target.manageNotificationLl = null;
    target.manageProfileLl = null;
    target.contactUsLl = null;
    target.rateLl = null;
    target.logoutLl = null;
    target.title_tv = null;
    target.center = null;
    target.changePasswordLl = null;
    target.communityLl = null;
    target.learningPlatformLl = null;
    target.helpGuideLl = null;

    // Listeners are removed as well as fields, so the views stop referring back to the fragment.
    facebookIbView.setOnClickListener(null);
    // Each view's listener is cleared before its reference is dropped; these are non-null because
    // a finished constructor set them all.
    facebookIbView = null;
    twitterIbView.setOnClickListener(null);
    twitterIbView = null;
    manageChildrenLlView.setOnClickListener(null);
    manageChildrenLlView = null;
    switchLlView.setOnClickListener(null);
    switchLlView = null;
    messengerLlView.setOnClickListener(null);
    messengerLlView = null;
    manageNotificationLlView.setOnClickListener(null);
    manageNotificationLlView = null;
    manageProfileLlView.setOnClickListener(null);
    manageProfileLlView = null;
    contactUsLlView.setOnClickListener(null);
    contactUsLlView = null;
    rateLlView.setOnClickListener(null);
    rateLlView = null;
    logoutLlView.setOnClickListener(null);
    logoutLlView = null;
    changePasswordLlView.setOnClickListener(null);
    changePasswordLlView = null;
    communityLlView.setOnClickListener(null);
    communityLlView = null;
    learningPlatformLlView.setOnClickListener(null);
    learningPlatformLlView = null;
    helpGuideLlView.setOnClickListener(null);
    helpGuideLlView = null;
    // share_ll is cleared like the rest even though the fragment never held it.
    shareLlView.setOnClickListener(null);
    shareLlView = null;
  }
}
