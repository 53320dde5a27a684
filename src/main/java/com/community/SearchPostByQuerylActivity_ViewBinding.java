/*
 * Binds the back button and search field of SearchPostByQuerylActivity and sends back-button
 * clicks to onViewClicked through a debouncing listener. The one-argument constructor binds
 * against the activity's decor view. unbind clears both fields and removes the click listener from
 * the stored back-button view. After that the target is null, so a second unbind throws
 * IllegalStateException.
 */
package com.community;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;

public class SearchPostByQuerylActivity_ViewBinding implements Unbinder {
    private SearchPostByQuerylActivity target;

    private View view7f0a0294;

    @UiThread
    public SearchPostByQuerylActivity_ViewBinding(SearchPostByQuerylActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchPostByQuerylActivity_ViewBinding(final SearchPostByQuerylActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.left_ib, "field 'leftIb' and method 'onViewClicked'");
        target.leftIb = Utils.castView(view, R.id.left_ib, "field 'leftIb'", ImageButton.class);
        // Kept so unbind can detach the listener from this same view after the leftIb field has
        // been cleared.
        view7f0a0294 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchPostByQuerylActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftIb = null;
        target.searchEt = null;

        view7f0a0294.setOnClickListener(null);
        view7f0a0294 = null;
    }
}
