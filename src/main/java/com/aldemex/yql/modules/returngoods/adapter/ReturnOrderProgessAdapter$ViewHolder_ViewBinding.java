/*
 * Looks up the three widgets of a ReturnOrderProgessAdapter.ViewHolder under a row view when the
 * holder is built, and clears them in unbind. Each lookup fails if the id is absent or has another
 * type. A second unbind throws because target is already null.
 */
package com.aldemex.yql.modules.returngoods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class ReturnOrderProgessAdapter$ViewHolder_ViewBinding<T extends ReturnOrderProgessAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReturnOrderProgessAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgLight = Utils.findRequiredViewAsType(source, R.id.img_light, "field 'imgLight'", ImageView.class);
    target.tvStateName = Utils.findRequiredViewAsType(source, R.id.tv_state_name, "field 'tvStateName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgLight = null;
    target.tvStateName = null;
    target.tvDate = null;

    // Dropping the holder reference marks the binding as cleared for the check above.
    this.target = null;
  }
}
