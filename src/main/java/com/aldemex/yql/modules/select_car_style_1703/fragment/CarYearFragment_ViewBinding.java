/*
 * Binds the fragment's year RecyclerView to mainRecyclerView when constructed and releases it in
 * unbind. Each instance supports exactly one unbind.
 */
package com.aldemex.yql.modules.select_car_style_1703.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class CarYearFragment_ViewBinding<T extends CarYearFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CarYearFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if source has no mainRecyclerView or if that view is not a RecyclerView,
    // and the field name appears in the error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mainRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first unbind clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
