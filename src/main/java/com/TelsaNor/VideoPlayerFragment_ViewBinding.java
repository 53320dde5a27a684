/*
 * Binds recycler_tv to the view with that id under the given root, and fails if it is missing or
 * of another type. unbind clears the field, and a second call throws.
 */
package com.TelsaNor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;

public class VideoPlayerFragment_ViewBinding implements Unbinder {

  private VideoPlayerFragment target;

  public VideoPlayerFragment_ViewBinding(VideoPlayerFragment target, View source) {
    this.target = target;

    target.recycler_tv = Utils.findRequiredViewAsType(source, R.id.recycler_tv, "field 'recycler_tv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoPlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.recycler_tv = null;
  }
}
