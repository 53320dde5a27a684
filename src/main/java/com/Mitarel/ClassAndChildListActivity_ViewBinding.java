/*
 * Connects ClassAndChildListActivity's @BindView fields to the views in its layout and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view; each
 * lookup casts the view to its field's type and throws, naming the field, when the id is not
 * found.
 */
package com.Mitarel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralberel.R;

public class ClassAndChildListActivity_ViewBinding implements Unbinder {
  private ClassAndChildListActivity target;

  public ClassAndChildListActivity_ViewBinding(ClassAndChildListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassAndChildListActivity_ViewBinding(ClassAndChildListActivity target, View source) {
    this.target = target;

    target.mail_ll = Utils.findRequiredViewAsType(source, R.id.mail_ll, "field 'mail_ll'", LinearLayout.class);
    target.titTv = Utils.findRequiredViewAsType(source, R.id.tit_tv, "field 'titTv'", TextView.class);
    target.genricRv = Utils.findRequiredViewAsType(source, R.id.genric_rv, "field 'genricRv'", RecyclerView.class);
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'emptyIv'", ImageView.class);
    target.emptyTitleTv = Utils.findRequiredViewAsType(source, R.id.empty_title_tv, "field 'emptyTitleTv'", TextView.class);
    target.emptyDesTv = Utils.findRequiredViewAsType(source, R.id.empty_des_tv, "field 'emptyDesTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassAndChildListActivity target = this.target;
    // Unbinding works once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.mail_ll = null;
    target.titTv = null;
    target.genricRv = null;
    target.emptyLl = null;
    target.emptyIv = null;
    target.emptyTitleTv = null;
    target.emptyDesTv = null;
  }
}
