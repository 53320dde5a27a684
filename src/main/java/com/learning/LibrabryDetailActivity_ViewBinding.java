/*
 * Connects LibrabryDetailActivity's annotated fields to views found under a root view and routes
 * start-button clicks to onViewClicked. The toolbar action layouts are not bound here, because the
 * activity looks them up itself. unbind nulls every bound field and detaches the click listener,
 * and it can succeed only once.
 */
package com.learning;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class LibrabryDetailActivity_ViewBinding implements Unbinder {
  private LibrabryDetailActivity target;

  private View startBtnListenerView;

  public LibrabryDetailActivity_ViewBinding(LibrabryDetailActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public LibrabryDetailActivity_ViewBinding(final LibrabryDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The start button is looked up once and used both to fill the field and to receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.start_btn, "field 'startBtn' and method 'onViewClicked'");
    target.startBtn = Utils.castView(view, R.id.start_btn, "field 'startBtn'", Button.class);
    // Kept so unbind can remove the listener after the field itself has been cleared.
    startBtnListenerView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so the steps
    // page or locked dialog is not opened twice from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.bookmark_iv = Utils.findRequiredViewAsType(source, R.id.bookmark_iv, "field 'bookmark_iv'", ImageView.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.mainRl = Utils.findRequiredViewAsType(source, R.id.main_rl, "field 'mainRl'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.bookmarkTv = Utils.findRequiredViewAsType(source, R.id.bookmark_tv, "field 'bookmarkTv'", TextView.class);
    target.discussTv = Utils.findRequiredViewAsType(source, R.id.discuss_tv, "field 'discussTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LibrabryDetailActivity target = this.target;
    // Nulling target on the first call makes any second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.appbar = null;
    target.viewpager = null;
    target.startBtn = null;
    target.bookmark_iv = null;
    target.bottomLl = null;
    target.mainRl = null;
    target.titleTv = null;
    target.bookmarkTv = null;
    target.discussTv = null;

    startBtnListenerView.setOnClickListener(null);
    startBtnListenerView = null;
  }
}
