/*
 * Fills SessionDetailsActivity's view fields from its layout and clears them again on unbind. One
 * constructor takes the activity alone and uses its window's decor view as the search root. The
 * other takes an explicit root and looks up every view by id, checking its type. unbind drops the
 * target reference and sets each field back to null, and it can run only once.
 */
package com.learning;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Utility.InteractiveScrollView;
import com.ralberel.R;
import com.google.android.material.appbar.AppBarLayout;

import me.panpf.sketch.SketchImageView;

public class SessionDetailsActivity_ViewBinding implements Unbinder {
    private SessionDetailsActivity target;

    /**
     * Uses the whole window's decor view as the root, so the activity's content view must already
     * be set before binding.
     */
    public SessionDetailsActivity_ViewBinding(SessionDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup below fails with an exception naming the field if the id is missing or the view
     * is not of the requested class, so every listed id must be present in the layout.
     */
    public SessionDetailsActivity_ViewBinding(SessionDetailsActivity target, View source) {
        this.target = target;

        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        // The button is looked up by the id start_btn1 but stored in the field startBtn.
        target.startBtn = Utils.findRequiredViewAsType(source, R.id.start_btn1, "field 'startBtn'", Button.class);
        target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
        target.mainRl = Utils.findRequiredViewAsType(source, R.id.main_rl, "field 'mainRl'", RelativeLayout.class);
        // Two separate text views are bound: id title_tv1 goes to field titleTv, and id title_tv
        // goes to field title_tv further down.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv1, "field 'titleTv'", TextView.class);
        target.bookmarkTv = Utils.findRequiredViewAsType(source, R.id.bookmark_tv, "field 'bookmarkTv'", TextView.class);
        target.discussTv = Utils.findRequiredViewAsType(source, R.id.discuss_tv, "field 'discussTv'", TextView.class);
        target.bookmark_iv = Utils.findRequiredViewAsType(source, R.id.bookmark_iv, "field 'bookmark_iv'", ImageView.class);
        target.media_iv = Utils.findRequiredViewAsType(source, R.id.media_iv, "field 'media_iv'", ImageView.class);
        target.topIv = Utils.findRequiredViewAsType(source, R.id.top_iv, "field 'topIv'", ImageView.class);
        target.loading_pb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loading_pb'", ProgressBar.class);
        // This view is typed as the Sketch library's SketchImageView instead of a plain ImageView.
        target.top_giv = Utils.findRequiredViewAsType(source, R.id.top_giv, "field 'top_giv'", SketchImageView.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        // Bound with findRequiredView and no type check, so the field receives the view as a plain
        // View.
        target.line_v_view = Utils.findRequiredView(source, R.id.line_v_view, "field 'line_v_view'");
        target.new_tag_rl = Utils.findRequiredViewAsType(source, R.id.new_tag_rl, "field 'new_tag_rl'", RelativeLayout.class);
        target.label_tv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'label_tv'", TextView.class);
        target.subtitle_tv = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subtitle_tv'", TextView.class);
        target.txt_batch_name = Utils.findRequiredViewAsType(source, R.id.txt_batch_name, "field 'txt_batch_name'", TextView.class);
        target.txt_date_andtime = Utils.findRequiredViewAsType(source, R.id.txt_date_andtime, "field 'txt_date_andtime'", TextView.class);
        target.cord_layour = Utils.findRequiredViewAsType(source, R.id.cord_layour, "field 'cord_layour'", CoordinatorLayout.class);
        target.video_link = Utils.findRequiredViewAsType(source, R.id.video_link, "field 'video_link'", LinearLayout.class);
        target.lay_video = Utils.findRequiredViewAsType(source, R.id.lay_video, "field 'lay_video'", LinearLayout.class);
        target.ly_loader = Utils.findRequiredViewAsType(source, R.id.ly_loader, "field 'ly_loader'", LinearLayout.class);
        target.dataLl = Utils.findRequiredViewAsType(source, R.id.data_ll, "field 'dataLl'", LinearLayout.class);
        // Typed as the project's InteractiveScrollView, so the layout must use that class for the
        // view with id main_nested_sw.
        target.mainNestedSw = Utils.findRequiredViewAsType(source, R.id.main_nested_sw, "field 'mainNestedSw'", InteractiveScrollView.class);
    }

    @Override
    public void unbind() {
        SessionDetailsActivity target = this.target;
        // Guards against a double unbind; the target is cleared before the fields so a later call
        // hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field releases the activity's views; any access to them after unbind sees
        // null.
        target.appbar = null;
        target.startBtn = null;
        target.bottomLl = null;
        target.mainRl = null;
        target.titleTv = null;
        target.bookmarkTv = null;
        target.discussTv = null;
        target.bookmark_iv = null;
        target.media_iv = null;
        target.topIv = null;
        target.loading_pb = null;
        target.top_giv = null;
        target.title_tv = null;
        target.line_v_view = null;
        target.new_tag_rl = null;
        target.label_tv = null;
        target.subtitle_tv = null;
        target.txt_batch_name = null;
        target.txt_date_andtime = null;
        target.cord_layour = null;
        target.video_link = null;
        target.lay_video = null;
        target.ly_loader = null;
        target.dataLl = null;
        target.mainNestedSw = null;
    }
}
