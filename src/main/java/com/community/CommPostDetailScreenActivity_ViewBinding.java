/*
 * Looks up the post detail screen's list, loaders, bottom bar and message input by id into
 * CommPostDetailScreenActivity's fields, and forwards taps on the send button to its argument-free
 * onViewClicked. Every lookup is required, so a layout without one of these ids fails when the
 * binding is built; unbind clears the fields and the listener and throws if called twice.
 */
package com.community;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralberel.R;

/**
 * Binds the post detail screen's views, and routes a tap on the send button to onViewClicked.
 */
public class CommPostDetailScreenActivity_ViewBinding implements Unbinder {
  private CommPostDetailScreenActivity target;

  /**
   * Held only so unbind can remove the send button's listener.
   */
  private View chatSendView;

  public CommPostDetailScreenActivity_ViewBinding(CommPostDetailScreenActivity target) {
    // Binds against the window's decor view, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public CommPostDetailScreenActivity_ViewBinding(final CommPostDetailScreenActivity target,
      View source) {
    this.target = target;

    View view;
    target.genricRv = Utils.findRequiredViewAsType(source, R.id.genric_rv, "field 'genricRv'", RecyclerView.class);
    target.topProgressBar = Utils.findRequiredViewAsType(source, R.id.top_progress_bar, "field 'topProgressBar'", RelativeLayout.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.progresserViewRl = Utils.findRequiredViewAsType(source, R.id.progresser_view_rl, "field 'progresserViewRl'", RelativeLayout.class);
    target.chatInput = Utils.findRequiredViewAsType(source, R.id.chat_input, "field 'chatInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.chat_send, "field 'mSendIB' and method 'onViewClicked'");
    target.mSendIB = Utils.castView(view, R.id.chat_send, "field 'mSendIB'", ImageButton.class);
    chatSendView = view;
    // The debouncing listener drops a tap that follows an accepted one too closely, so a quick
    // double tap on send reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CommPostDetailScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.genricRv = null;
    target.topProgressBar = null;
    target.bottomLl = null;
    target.progresserViewRl = null;
    target.chatInput = null;
    target.mSendIB = null;

    chatSendView.setOnClickListener(null);
    chatSendView = null;
  }
}
