/*
 * Connects ActivitesPagerFragment's six card view fields to views looked up by id under the
 * inflated layout. unbind clears them, so getCardView, for instance, returns null afterwards.
 */
package com.learning.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;

public class ActivitesPagerFragment_ViewBinding implements Unbinder {
  private ActivitesPagerFragment target;

  /**
   * Every lookup here is typed, so a missing id or a view of another class throws an exception
   * naming the field.
   */
  public ActivitesPagerFragment_ViewBinding(ActivitesPagerFragment target, View source) {
    this.target = target;

    target.mainIv = Utils.findRequiredViewAsType(source, R.id.main_iv, "field 'mainIv'", ImageView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.sub_tv = Utils.findRequiredViewAsType(source, R.id.sub_tv, "field 'sub_tv'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'labelTv'", TextView.class);
    target.labelIv = Utils.findRequiredViewAsType(source, R.id.label_iv, "field 'labelIv'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    ActivitesPagerFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainIv = null;
    target.contentTv = null;
    target.sub_tv = null;
    target.labelTv = null;
    target.labelIv = null;
    target.cardView = null;
  }
}
