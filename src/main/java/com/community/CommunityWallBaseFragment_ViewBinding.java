/*
 * Binds the fragment's annotated view fields by id and wires click listeners. The avatar, search
 * and more views call onViewClicked(View), and the register button calls the no-argument
 * onViewClicked. Each clickable view is also kept in its own field so unbind can detach its
 * listener. Construction binds everything at once, and unbind may run only once; after it, every
 * bound field on the fragment is null.
 */
package com.community;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;
import com.google.android.material.appbar.AppBarLayout;

public class CommunityWallBaseFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also serves as the marker that bindings were cleared.
     */
    private CommunityWallBaseFragment target;

    /**
     * Holds the avatar view; the next three fields hold the register button, search and more
     * views, all kept for listener removal in unbind.
     */
    private View view7f0a0511;

    private View view7f0a03c8;

    private View view7f0a041b;

    private View view7f0a030a;

    public CommunityWallBaseFragment_ViewBinding(final CommunityWallBaseFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field when the layout lacks the
        // id, so the layout and the fragment's fields must stay in step.
        target.containerFl1 = Utils.findRequiredViewAsType(source, R.id.container_fl_1, "field 'containerFl1'", FrameLayout.class);
        target.container_fl_5 = Utils.findRequiredViewAsType(source, R.id.container_fl_5, "field 'container_fl_5'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.user_small_iv, "field 'user_small_iv' and method 'onViewClicked'");
        target.user_small_iv = Utils.castView(view, R.id.user_small_iv, "field 'user_small_iv'", ImageView.class);
        view7f0a0511 = view;
        // DebouncingOnClickListener ignores repeated clicks arriving in quick succession before
        // forwarding to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.containerFl2 = Utils.findRequiredViewAsType(source, R.id.container_fl_2, "field 'containerFl2'", FrameLayout.class);
        target.containerFl3 = Utils.findRequiredViewAsType(source, R.id.container_fl_3, "field 'containerFl3'", FrameLayout.class);
        target.containerFl4 = Utils.findRequiredViewAsType(source, R.id.container_fl_4, "field 'containerFl4'", FrameLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
        target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", Button.class);
        view7f0a03c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The register button goes to the no-argument overload, which reads its data from
                // the session rather than from the view.
                target.onViewClicked();
            }
        });
        target.currentLl = Utils.findRequiredViewAsType(source, R.id.current_ll, "field 'currentLl'", LinearLayout.class);
        // search_ll and more_ib have no field on the fragment; they are looked up only to attach
        // click handlers.
        view = Utils.findRequiredView(source, R.id.search_ll, "method 'onViewClicked'");
        view7f0a041b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_ib, "method 'onViewClicked'");
        view7f0a030a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CommunityWallBaseFragment target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.containerFl1 = null;
        target.container_fl_5 = null;
        target.user_small_iv = null;
        target.title_tv = null;
        target.containerFl2 = null;
        target.containerFl3 = null;
        target.containerFl4 = null;
        target.appbar = null;
        target.registerBtn = null;
        target.currentLl = null;

        // Listeners are removed so the released views no longer reference the fragment through the
        // anonymous listeners.
        view7f0a0511.setOnClickListener(null);
        view7f0a0511 = null;
        view7f0a03c8.setOnClickListener(null);
        view7f0a03c8 = null;
        view7f0a041b.setOnClickListener(null);
        view7f0a041b = null;
        view7f0a030a.setOnClickListener(null);
        view7f0a030a = null;
    }
}
