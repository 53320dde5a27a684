/*
 * Connects the main_tv field of a SimpleListingAdapter.MainView holder to its view in the row
 * layout. Utils fails if that view is missing or is not a TextView. unbind clears the field and
 * the held target, so a second unbind throws IllegalStateException.
 */
package com.branora;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;

public class SimpleListingAdapter$MainView_ViewBinding implements Unbinder {
    private SimpleListingAdapter.MainView target;

    @UiThread
    public SimpleListingAdapter$MainView_ViewBinding(SimpleListingAdapter.MainView target,
            View source) {
        this.target = target;

        target.main_tv = Utils.findRequiredViewAsType(source, R.id.main_tv, "field 'main_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SimpleListingAdapter.MainView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.main_tv = null;
    }
}
