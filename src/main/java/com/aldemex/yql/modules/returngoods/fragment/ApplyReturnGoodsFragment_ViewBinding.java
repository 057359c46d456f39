/*
 * Binds the fragment's pull-to-refresh order list when constructed and clears it again in unbind.
 * The binding holds its target only between these two calls, so each instance serves one bind and
 * one unbind.
 */
package com.aldemex.yql.modules.returngoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ApplyReturnGoodsFragment_ViewBinding<T extends ApplyReturnGoodsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ApplyReturnGoodsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife looks up lv_order_item in source and casts it. It throws when the view is
    // missing or of another type, and the quoted field name appears in that error.
    target.mPullToListView = Utils.findRequiredViewAsType(source, R.id.lv_order_item, "field 'mPullToListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null below once the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPullToListView = null;

    this.target = null;
  }
}
