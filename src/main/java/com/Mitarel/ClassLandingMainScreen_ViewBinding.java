/*
 * Connects ClassLandingMainScreen to its layout. The constructor looks up each view by id under
 * the given root, casts it to the field's type and assigns it, then attaches click listeners to
 * the four tab views that forward to onViewClicked. unbind reverses this by nulling the fields and
 * removing the listeners, and may be called only once.
 */
package com.Mitarel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;
import com.google.android.material.appbar.AppBarLayout;

public class ClassLandingMainScreen_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null value marks the bindings as cleared.
     */
    private ClassLandingMainScreen target;

    /**
     * These tab views are kept only so unbind can remove their click listeners.
     */
    private View view7f0a00ef;
    private View view7f0a0243;
    private View view7f0a0231;
    private View view7f0a0352;

    public ClassLandingMainScreen_ViewBinding(ClassLandingMainScreen target) {
        // With no explicit root, views are searched in the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ClassLandingMainScreen_ViewBinding(final ClassLandingMainScreen target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception if the id is absent or the view has another
        // type, and the message names the field.
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.homeIv = Utils.findRequiredViewAsType(source, R.id.home_iv, "field 'homeIv'", ImageView.class);
        target.classCenterIv = Utils.findRequiredViewAsType(source, R.id.class_center_iv, "field 'classCenterIv'", ImageView.class);
        target.groupIv = Utils.findRequiredViewAsType(source, R.id.group_iv, "field 'groupIv'", ImageView.class);
        target.notificationIv = Utils.findRequiredViewAsType(source, R.id.notification_iv, "field 'notificationIv'", ImageView.class);
        target.notiCountTv = Utils.findRequiredViewAsType(source, R.id.noti_count_tv, "field 'notiCountTv'", TextView.class);
        target.container_fl_new = Utils.findRequiredViewAsType(source, R.id.container_fl_new, "field 'container_fl_new'", FrameLayout.class);
        target.container_fl_new_1 = Utils.findRequiredViewAsType(source, R.id.container_fl_new_1, "field 'container_fl_new_1'", FrameLayout.class);
        target.container_fl_new_2 = Utils.findRequiredViewAsType(source, R.id.container_fl_new_2, "field 'container_fl_new_2'", FrameLayout.class);
        target.container_fl_new_3 = Utils.findRequiredViewAsType(source, R.id.container_fl_new_3, "field 'container_fl_new_3'", FrameLayout.class);
        target.class_center_tv = Utils.findRequiredViewAsType(source, R.id.class_center_tv, "field 'class_center_tv'", TextView.class);
        target.home_tv = Utils.findRequiredViewAsType(source, R.id.home_tv, "field 'home_tv'", TextView.class);
        target.group_tv = Utils.findRequiredViewAsType(source, R.id.group_tv, "field 'group_tv'", TextView.class);
        target.noti_tv = Utils.findRequiredViewAsType(source, R.id.noti_tv, "field 'noti_tv'", TextView.class);
        // class_center_ll is both a field and a click target, so it is found once, cast for the
        // field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.class_center_ll, "field 'class_center_ll' and method 'onViewClicked'");
        target.class_center_ll = Utils.castView(view, R.id.class_center_ll, "field 'class_center_ll'", LinearLayout.class);
        view7f0a00ef = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, which
        // keeps a fast double tap from switching tabs twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // home_ll, group_ll and notification_rl have no fields; only their listeners are bound.
        view = Utils.findRequiredView(source, R.id.home_ll, "method 'onViewClicked'");
        view7f0a0243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_ll, "method 'onViewClicked'");
        view7f0a0231 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.notification_rl, "method 'onViewClicked'");
        view7f0a0352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ClassLandingMainScreen target = this.target;
        // A second unbind call throws instead of working on views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appbar = null;
        target.homeIv = null;
        target.classCenterIv = null;
        target.groupIv = null;
        target.notificationIv = null;
        target.notiCountTv = null;
        target.container_fl_new = null;
        target.container_fl_new_1 = null;
        target.container_fl_new_2 = null;
        target.container_fl_new_3 = null;
        target.class_center_tv = null;
        target.home_tv = null;
        target.group_tv = null;
        target.noti_tv = null;
        target.class_center_ll = null;

        // Removing the listeners drops the references to the activity that they hold through
        // target.
        view7f0a00ef.setOnClickListener(null);
        view7f0a00ef = null;
        view7f0a0243.setOnClickListener(null);
        view7f0a0243 = null;
        view7f0a0231.setOnClickListener(null);
        view7f0a0231 = null;
        view7f0a0352.setOnClickListener(null);
        view7f0a0352 = null;
    }
}
