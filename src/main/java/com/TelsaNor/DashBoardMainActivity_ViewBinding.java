/*
 * Finds the dashboard activity's views by resource id under a root view, stores them in the
 * activity's fields, and attaches click listeners that all forward to one handler,
 * onViewClicked(View). The constructor does all of this at once. unbind undoes it by nulling each
 * activity field and removing each listener it attached. The View fields exist only so unbind can
 * reach the clickable views again. The expected order is one construction followed by at most one
 * unbind; a second unbind throws.
 */
package com.TelsaNor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;
import com.google.android.material.appbar.AppBarLayout;

public class DashBoardMainActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; unbind checks for null to detect that the
   * bindings were already cleared.
   */
  private DashBoardMainActivity target;

  /**
   * Each View field below keeps one view that was given a click listener, so that unbind can
   * detach it. Names are used as they stand, and the constructor assigns these fields in a
   * different order from their declarations.
   */
  private View view2131362212;

  private View view2131364574;

  private View view2131364572;

  private View view2131362294;

  private View view2131364451;

  private View view2131364411;

  private View view2131362141;

  private View view2131363468;

  private View view2131364432;

  private View view2131363139;

  private View view2131360976;

  private View view2131364484;

  private View view2131365402;

  private View view2131363868;

  private View view2131364428;

  private View view2131363597;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole window
   * hierarchy. The activity's content must already be set, or the required lookups fail.
   */
  public DashBoardMainActivity_ViewBinding(DashBoardMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups run eagerly. If an id is missing, or the view found is not of the expected class,
   * an exception is thrown whose message includes the quoted field or method description. Any
   * fields assigned before that point stay assigned.
   */
  public DashBoardMainActivity_ViewBinding(final DashBoardMainActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view; each one is kept as a plain View before it
    // is cast and stored.
    View view;
    target.community_iv = Utils.findRequiredViewAsType(source, R.id.community_iv, "field 'community_iv'", ImageView.class);
    target.homeIv = Utils.findRequiredViewAsType(source, R.id.home_iv, "field 'homeIv'", ImageView.class);
    target.user_iv = Utils.findRequiredViewAsType(source, R.id.user_iv, "field 'user_iv'", ImageView.class);
    target.user_iv_main = Utils.findRequiredViewAsType(source, R.id.user_iv_main, "field 'user_iv_main'", ImageView.class);
    // title_tv is both stored in a field and made clickable. So it is first found as a plain View,
    // then cast to TextView for the field, then kept in view2131364574 so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.title_tv, "field 'title_tv' and method 'onViewClicked'");
    target.title_tv = Utils.castView(view, R.id.title_tv, "field 'title_tv'", TextView.class);
    view2131364574 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a rapid double tap reaches the handler once. The anonymous listener
    // captures target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view passes itself to the same handler, so the activity has to tell the
        // views apart itself, for example with v.getId().
        target.onViewClicked(v);
      }
    });
    // Views that only need a field use findRequiredViewAsType, which does the lookup and the cast
    // in one call. No View reference is kept for these, because there is no listener to remove.
    target.notification_iv = Utils.findRequiredViewAsType(source, R.id.notification_iv, "field 'notification_iv'", ImageView.class);
    target.notiCountTv = Utils.findRequiredViewAsType(source, R.id.noti_count_tv, "field 'notiCountTv'", TextView.class);
    target.accountIv = Utils.findRequiredViewAsType(source, R.id.account_iv, "field 'accountIv'", ImageView.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.container_fl = Utils.findRequiredViewAsType(source, R.id.container_fl, "field 'container_fl'", FrameLayout.class);
    target.container_fl_1 = Utils.findRequiredViewAsType(source, R.id.container_fl_1, "field 'container_fl_1'", FrameLayout.class);
    target.container_fl_2 = Utils.findRequiredViewAsType(source, R.id.container_fl_2, "field 'container_fl_2'", FrameLayout.class);
    target.container_fl_5 = Utils.findRequiredViewAsType(source, R.id.container_fl_5, "field 'container_fl_5'", FrameLayout.class);
    target.container_fl_6 = Utils.findRequiredViewAsType(source, R.id.container_fl_6, "field 'container_fl_6'", FrameLayout.class);
    target.container_fl_3 = Utils.findRequiredViewAsType(source, R.id.container_fl_3, "field 'container_fl_3'", FrameLayout.class);
    // search_ll follows the same sequence as title_tv: find, cast, store, then listen.
    view = Utils.findRequiredView(source, R.id.search_ll, "field 'search_ll' and method 'onViewClicked'");
    target.search_ll = Utils.castView(view, R.id.search_ll, "field 'search_ll'", LinearLayout.class);
    view2131364572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.user_status_tv = Utils.findRequiredViewAsType(source, R.id.user_status_tv, "field 'user_status_tv'", TextView.class);
    // The switch row is clickable, while its label mSwichTV (bound below from switch_tv) is only
    // stored.
    view = Utils.findRequiredView(source, R.id.switch_ll, "field 'switch_ll' and method 'onViewClicked'");
    target.switch_ll = Utils.castView(view, R.id.switch_ll, "field 'switch_ll'", LinearLayout.class);
    view2131364451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.community_ll_1, "field 'community_ll_1' and method 'onViewClicked'");
    target.community_ll_1 = Utils.castView(view, R.id.community_ll_1, "field 'community_ll_1'", LinearLayout.class);
    view2131362294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.account_tv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'account_tv'", TextView.class);
    target.mSwichTV = Utils.findRequiredViewAsType(source, R.id.switch_tv, "field 'mSwichTV'", TextView.class);
    target.noti_tv = Utils.findRequiredViewAsType(source, R.id.noti_tv, "field 'noti_tv'", TextView.class);
    target.community_tv = Utils.findRequiredViewAsType(source, R.id.community_tv, "field 'community_tv'", TextView.class);
    target.home_tv = Utils.findRequiredViewAsType(source, R.id.home_tv, "field 'home_tv'", TextView.class);
    target.user_name_tv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'user_name_tv'", TextView.class);
    // The view at drawer_layout must really be a DrawerLayout; if the layout puts another class at
    // that id, the cast fails during construction.
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.new_home_iv = Utils.findRequiredViewAsType(source, R.id.new_home_iv, "field 'new_home_iv'", ImageView.class);
    target.new_home_tv = Utils.findRequiredViewAsType(source, R.id.new_home_tv, "field 'new_home_tv'", TextView.class);
    // The description names the Java field newhomeLl rather than the id new_home_ll, so an error
    // message points at the field to check.
    view = Utils.findRequiredView(source, R.id.new_home_ll, "field 'newhomeLl' and method 'onViewClicked'");
    target.newhomeLl = Utils.castView(view, R.id.new_home_ll, "field 'newhomeLl'", LinearLayout.class);
    view2131364411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_ll, "field 'homeLl' and method 'onViewClicked'");
    target.homeLl = Utils.castView(view, R.id.home_ll, "field 'homeLl'", LinearLayout.class);
    view2131362141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.community_ll, "field 'communityLl' and method 'onViewClicked'");
    target.communityLl = Utils.castView(view, R.id.community_ll, "field 'communityLl'", LinearLayout.class);
    view2131363468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.learning_ll, "field 'learningLl' and method 'onViewClicked'");
    target.learningLl = Utils.castView(view, R.id.learning_ll, "field 'learningLl'", LinearLayout.class);
    view2131364432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_rl, "field 'notificationRl' and method 'onViewClicked'");
    target.notificationRl = Utils.castView(view, R.id.notification_rl, "field 'notificationRl'", RelativeLayout.class);
    view2131363139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_ll, "field 'accountLl' and method 'onViewClicked'");
    target.accountLl = Utils.castView(view, R.id.account_ll, "field 'accountLl'", LinearLayout.class);
    view2131360976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The learning and video icon/label pairs are bound only as fields; clicks are handled by
    // their enclosing rows, learning_ll and home_video.
    target.learning_tv = Utils.findRequiredViewAsType(source, R.id.learning_tv, "field 'learning_tv'", TextView.class);
    target.learning_iv = Utils.findRequiredViewAsType(source, R.id.learning_iv, "field 'learning_iv'", ImageView.class);
    target.home_iv_vdieo = Utils.findRequiredViewAsType(source, R.id.home_iv_vdieo, "field 'home_iv_vdieo'", ImageView.class);
    target.home_tv_video = Utils.findRequiredViewAsType(source, R.id.home_tv_video, "field 'home_tv_video'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_video, "field 'home_video' and method 'onViewClicked'");
    target.home_video = Utils.castView(view, R.id.home_video, "field 'home_video'", LinearLayout.class);
    view2131364484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.container_fl_7 = Utils.findRequiredViewAsType(source, R.id.container_fl_7, "field 'container_fl_7'", FrameLayout.class);
    // The views bound from here on (messenger_ll, facebook_ib, twitter_ib, contact_us_tv and
    // info_ll) are only clickable: no activity field is set for them, and the View field is the
    // only reference kept, for unbind.
    view = Utils.findRequiredView(source, R.id.messenger_ll, "method 'onViewClicked'");
    view2131365402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_ib, "method 'onViewClicked'");
    view2131363868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.twitter_ib, "method 'onViewClicked'");
    view2131364428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us_tv, "method 'onViewClicked'");
    view2131362212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_ll, "method 'onViewClicked'");
    view2131363597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Can run once per instance. It is the only place where the activity's fields and the listeners
   * are released.
   */
  @Override
  public void unbind() {
    DashBoardMainActivity target = this.target;
    // Checking target and then nulling it before any clearing means a second call throws
    // IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field bound in the constructor drops the activity's references to the views.
    // Activity code must not use these fields after unbind.
    target.community_iv = null;
    target.homeIv = null;
    target.user_iv = null;
    target.user_iv_main = null;
    target.title_tv = null;
    target.notification_iv = null;
    target.notiCountTv = null;
    target.accountIv = null;
    target.bottomLl = null;
    target.appbar = null;
    target.container_fl = null;
    target.container_fl_1 = null;
    target.container_fl_2 = null;
    target.container_fl_5 = null;
    target.container_fl_6 = null;
    target.container_fl_3 = null;
    target.search_ll = null;
    target.user_status_tv = null;
    target.switch_ll = null;
    target.community_ll_1 = null;
    target.account_tv = null;
    target.mSwichTV = null;
    target.noti_tv = null;
    target.community_tv = null;
    target.home_tv = null;
    target.user_name_tv = null;
    target.drawer_layout = null;
    target.new_home_iv = null;
    target.new_home_tv = null;
    target.newhomeLl = null;
    target.homeLl = null;
    target.communityLl = null;
    target.learningLl = null;
    target.notificationRl = null;
    target.accountLl = null;
    target.learning_tv = null;
    target.learning_iv = null;
    target.home_iv_vdieo = null;
    target.home_tv_video = null;
    target.home_video = null;
    target.container_fl_7 = null;

    // Each clickable view is detached from its listener and then forgotten. This removes the
    // view-to-activity reference held by the anonymous listener. Each call relies on the field
    // being non-null, which holds because the constructor assigned all of them and the target
    // check stops a repeat.
    view2131364574.setOnClickListener(null);
    view2131364574 = null;
    view2131364572.setOnClickListener(null);
    view2131364572 = null;
    view2131364451.setOnClickListener(null);
    view2131364451 = null;
    view2131362294.setOnClickListener(null);
    view2131362294 = null;
    view2131364411.setOnClickListener(null);
    view2131364411 = null;
    view2131362141.setOnClickListener(null);
    view2131362141 = null;
    view2131363468.setOnClickListener(null);
    view2131363468 = null;
    view2131364432.setOnClickListener(null);
    view2131364432 = null;
    view2131363139.setOnClickListener(null);
    view2131363139 = null;
    view2131360976.setOnClickListener(null);
    view2131360976 = null;
    view2131364484.setOnClickListener(null);
    view2131364484 = null;
    // The listeners on the click-only views are removed the same way, even though the activity has
    // no fields for these views.
    view2131365402.setOnClickListener(null);
    view2131365402 = null;
    view2131363868.setOnClickListener(null);
    view2131363868 = null;
    view2131364428.setOnClickListener(null);
    view2131364428 = null;
    view2131362212.setOnClickListener(null);
    view2131362212 = null;
    view2131363597.setOnClickListener(null);
    view2131363597 = null;
  }
}
