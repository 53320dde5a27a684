/*
 * Binds the activity's annotated views by id, either from its window decor view or from a given
 * root, and routes clicks on the four tab rows and the scan row to onViewClicked. The clickable
 * views are kept in fields so that unbind can detach their listeners. unbind nulls every bound
 * field and refuses a second call.
 */
package com.learning.activites;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;
import com.google.android.material.appbar.AppBarLayout;

public class AllActivitiesListActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here marks the bindings as already released.
     */
    private AllActivitiesListActivity target;

    /**
     * Each holds one view that got a click listener, so unbind can remove it later.
     */
    private View view7f0a03ff;
    private View view7f0a01ca;
    private View view7f0a04b9;
    private View view7f0a01b8;
    private View view7f0a0423;

    /**
     * Searches the whole window, so every bound id must exist somewhere in the activity's layout.
     */
    public AllActivitiesListActivity_ViewBinding(AllActivitiesListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails with an error naming the field or method in the description string if the
     * id is absent or has the wrong type.
     */
    public AllActivitiesListActivity_ViewBinding(final AllActivitiesListActivity target, View source) {
        this.target = target;

        View view;
        target.firstTv = Utils.findRequiredViewAsType(source, R.id.first_tv, "field 'firstTv'", TextView.class);
        target.scan_tv = Utils.findRequiredViewAsType(source, R.id.scan_tv, "field 'scan_tv'", TextView.class);
        target.firstLineLl = Utils.findRequiredView(source, R.id.first_line_ll, "field 'firstLineLl'");
        // One lookup serves both the field and the click binding, and the same view is kept for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.first_rl, "field 'firstRl' and method 'onViewClicked'");
        target.firstRl = Utils.castView(view, R.id.first_rl, "field 'firstRl'", RelativeLayout.class);
        view7f0a01b8 = view;
        // The debouncing listener drops repeat clicks that come in quick succession, so one tap
        // runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.secondTv = Utils.findRequiredViewAsType(source, R.id.second_tv, "field 'secondTv'", TextView.class);
        target.secondLineLl = Utils.findRequiredView(source, R.id.second_line_ll, "field 'secondLineLl'");
        view = Utils.findRequiredView(source, R.id.second_rl, "field 'secondRl' and method 'onViewClicked'");
        target.secondRl = Utils.castView(view, R.id.second_rl, "field 'secondRl'", RelativeLayout.class);
        view7f0a0423 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.thirdTv = Utils.findRequiredViewAsType(source, R.id.third_tv, "field 'thirdTv'", TextView.class);
        target.thirdLineLl = Utils.findRequiredView(source, R.id.third_line_ll, "field 'thirdLineLl'");
        view = Utils.findRequiredView(source, R.id.third_rl, "field 'thirdRl' and method 'onViewClicked'");
        target.thirdRl = Utils.castView(view, R.id.third_rl, "field 'thirdRl'", RelativeLayout.class);
        view7f0a04b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.fourthTv = Utils.findRequiredViewAsType(source, R.id.fourth_tv, "field 'fourthTv'", TextView.class);
        target.fourthLineLl = Utils.findRequiredView(source, R.id.fourth_line_ll, "field 'fourthLineLl'");
        view = Utils.findRequiredView(source, R.id.fourth_rl, "field 'fourthRl' and method 'onViewClicked'");
        target.fourthRl = Utils.castView(view, R.id.fourth_rl, "field 'fourthRl'", RelativeLayout.class);
        view7f0a01ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.genric_rv = Utils.findRequiredViewAsType(source, R.id.genric_rv, "field 'genric_rv'", RecyclerView.class);
        target.title_small_tv = Utils.findRequiredViewAsType(source, R.id.title_small_tv, "field 'title_small_tv'", TextView.class);
        target.title_big_tv = Utils.findRequiredViewAsType(source, R.id.title_big_tv, "field 'title_big_tv'", TextView.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        // The scan row is bound for clicks only and gets no field on the activity.
        view = Utils.findRequiredView(source, R.id.scan_ll, "method 'onViewClicked'");
        view7f0a03ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must run at most once; the target is cleared before its fields so a second call throws
     * instead of unbinding twice.
     */
    @Override
    public void unbind() {
        AllActivitiesListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.firstTv = null;
        target.scan_tv = null;
        target.firstLineLl = null;
        target.firstRl = null;
        target.secondTv = null;
        target.secondLineLl = null;
        target.secondRl = null;
        target.thirdTv = null;
        target.thirdLineLl = null;
        target.thirdRl = null;
        target.fourthTv = null;
        target.fourthLineLl = null;
        target.fourthRl = null;
        target.genric_rv = null;
        target.title_small_tv = null;
        target.title_big_tv = null;
        target.appbar = null;

        // Removing the listeners stops the views from holding listeners that point back to the
        // activity after unbinding.
        view7f0a01b8.setOnClickListener(null);
        view7f0a01b8 = null;
        view7f0a0423.setOnClickListener(null);
        view7f0a0423 = null;
        view7f0a04b9.setOnClickListener(null);
        view7f0a04b9 = null;
        view7f0a01ca.setOnClickListener(null);
        view7f0a01ca = null;
        view7f0a03ff.setOnClickListener(null);
        view7f0a03ff = null;
    }
}
