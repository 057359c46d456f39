/*
 * Looks up the four view fields of a SelectViewHolder by id in its item view, and nulls them again
 * on unbind. The required lookups throw when an id is missing or the view has the wrong type. A
 * second unbind throws IllegalStateException.
 */
package com.aldemex.yql.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class SelectServiceAdapter$SelectViewHolder_ViewBinding<T extends SelectServiceAdapter.SelectViewHolder> implements Unbinder {
  /**
   * Held until unbind sets it to null, which also marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public SelectServiceAdapter$SelectViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_appname = Utils.findRequiredViewAsType(source, R.id.tv_appname, "field 'tv_appname'", TextView.class);
    target.tv_usertruename = Utils.findRequiredViewAsType(source, R.id.tv_usertruename, "field 'tv_usertruename'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.iv_imageicon = Utils.findRequiredViewAsType(source, R.id.iv_imageicon, "field 'iv_imageicon'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_appname = null;
    target.tv_usertruename = null;
    target.tv_user_name = null;
    target.iv_imageicon = null;

    this.target = null;
  }
}
