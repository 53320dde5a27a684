/*
 * Binds InfoUserLinkFragment's view fields to the views with matching ids under a given root and
 * sends clicks on profile_ll, main_iv and txt_manage_sub to onViewClicked. Each lookup throws if
 * the id is missing and puts the description string into the message. unbind reverses everything:
 * it clears the fragment's fields, detaches the three listeners and marks itself cleared.
 */
package com.learning;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;

public class InfoUserLinkFragment_ViewBinding implements Unbinder {
  private InfoUserLinkFragment target;

  /**
   * These clickable views are kept so unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View profileLlView;
  private View mainIvView;
  private View txtManageSubView;

  public InfoUserLinkFragment_ViewBinding(final InfoUserLinkFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.profile_ll, "field 'profileLl' and method 'onViewClicked'");
    target.profileLl = Utils.castView(view, R.id.profile_ll, "field 'profileLl'", LinearLayout.class);
    profileLlView = view;
    // DebouncingOnClickListener ignores a quick repeat tap, so one gesture cannot open a screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_iv, "field 'mainIv' and method 'onViewClicked'");
    target.mainIv = Utils.castView(view, R.id.main_iv, "field 'mainIv'", ImageView.class);
    mainIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are not clickable are looked up and cast in a single step and are not kept here.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.subTitleTv = Utils.findRequiredViewAsType(source, R.id.sub_title_tv, "field 'subTitleTv'", TextView.class);
    target.awardLl = Utils.findRequiredViewAsType(source, R.id.award_ll, "field 'awardLl'", LinearLayout.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.day_tv, "field 'dayTv'", TextView.class);
    target.weekTv = Utils.findRequiredViewAsType(source, R.id.week_tv, "field 'weekTv'", TextView.class);
    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);
    target.profile_iv = Utils.findRequiredViewAsType(source, R.id.profile_iv, "field 'profile_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_manage_sub, "field 'txt_manage_sub' and method 'onViewClicked'");
    target.txt_manage_sub = Utils.castView(view, R.id.txt_manage_sub, "field 'txt_manage_sub'", TextView.class);
    txtManageSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InfoUserLinkFragment target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileLl = null;
    target.mainIv = null;
    target.nameTv = null;
    target.subTitleTv = null;
    target.awardLl = null;
    target.dayTv = null;
    target.weekTv = null;
    target.progressBar2 = null;
    target.profile_iv = null;
    target.txt_manage_sub = null;

    // Removing the listeners stops the views from holding a reference to the fragment.
    profileLlView.setOnClickListener(null);
    profileLlView = null;
    mainIvView.setOnClickListener(null);
    mainIvView = null;
    txtManageSubView.setOnClickListener(null);
    txtManageSubView = null;
  }
}
