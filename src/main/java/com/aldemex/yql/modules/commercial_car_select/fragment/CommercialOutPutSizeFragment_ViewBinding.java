/*
 * Binds and clears the fragment's RecyclerView field. The constructor looks up
 * R.id.mainRecyclerView in the given view, and unbind releases it.
 */
package com.aldemex.yql.modules.commercial_car_select.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class CommercialOutPutSizeFragment_ViewBinding<T extends CommercialOutPutSizeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CommercialOutPutSizeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception naming mRecyclerView when the layout lacks that view or it is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mainRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
