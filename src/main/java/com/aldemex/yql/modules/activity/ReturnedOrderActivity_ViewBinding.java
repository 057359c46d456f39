/*
 * Binds the grid view of ReturnedOrderActivity to its pctureGridView field by the gridview id, and
 * clears that field again on unbind.
 */
package com.aldemex.yql.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;
import com.aldemex.yql.common.view.MyGridView;

public class ReturnedOrderActivity_ViewBinding<T extends ReturnedOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReturnedOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a MyGridView.
    target.pctureGridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'pctureGridView'", MyGridView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pctureGridView = null;

    this.target = null;
  }
}
