/*
 * Binds NewGoodsActivity's toolbar and goodsRv fields to views found by id in the given source
 * view. unbind sets both back to null, and calling it again after that throws
 * IllegalStateException.
 */
package com.aldemex.yql.modules.newgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class NewGoodsActivity_ViewBinding<T extends NewGoodsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewGoodsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goodsRv, "field 'goodsRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.goodsRv = null;

    this.target = null;
  }
}
