/*
 * Connects MakePaymentActivity's view fields to the views in its layout by ID and routes clicks
 * from the address row, pay button and coupon text to onViewClicked. Each click goes through a
 * DebouncingOnClickListener, and the three clickable views are kept so that unbind can detach
 * their listeners and clear every bound field.
 */
package com.learning.paymentscreens;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class MakePaymentActivity_ViewBinding implements Unbinder {
  private MakePaymentActivity target;

  private View addLay2View;
  private View payBtnView;
  private View couponCodeView;

  @UiThread
  public MakePaymentActivity_ViewBinding(MakePaymentActivity target) {
    // Uses the window's decor view as the root for the lookups, so it must run after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakePaymentActivity_ViewBinding(final MakePaymentActivity target, View source) {
    this.target = target;

    View view;
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    target.mainIv = Utils.findRequiredViewAsType(source, R.id.main_iv, "field 'mainIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.subTitleTv = Utils.findRequiredViewAsType(source, R.id.sub_title_tv, "field 'subTitleTv'", TextView.class);
    target.durationTv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'durationTv'", TextView.class);
    target.fullAddTv = Utils.findRequiredViewAsType(source, R.id.full_add_tv, "field 'fullAddTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amountTv'", TextView.class);
    target.addLay1Ll = Utils.findRequiredViewAsType(source, R.id.add_lay_1_ll, "field 'addLay1Ll'", LinearLayout.class);
    // One view is both a bound field and a click source, so it is looked up once and then cast to
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.add_lay_2_rl, "field 'addLay2Ll' and method 'onViewClicked'");
    target.addLay2Ll = Utils.castView(view, R.id.add_lay_2_rl, "field 'addLay2Ll'", RelativeLayout.class);
    addLay2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.discountedAmountTv = Utils.findRequiredViewAsType(source, R.id.discounted_amount_tv, "field 'discountedAmountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_btn, "method 'onViewClicked'");
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_code_tv, "method 'onViewClicked'");
    couponCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MakePaymentActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsing_toolbar = null;
    target.mainIv = null;
    target.titleTv = null;
    target.subTitleTv = null;
    target.durationTv = null;
    target.fullAddTv = null;
    target.amountTv = null;
    target.addLay1Ll = null;
    target.addLay2Ll = null;
    target.discountedAmountTv = null;

    // Removing the listeners drops their references to the activity.
    addLay2View.setOnClickListener(null);
    addLay2View = null;
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    couponCodeView.setOnClickListener(null);
    couponCodeView = null;
  }
}
