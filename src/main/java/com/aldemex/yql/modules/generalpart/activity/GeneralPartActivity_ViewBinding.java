/*
 * Fills GeneralPartActivity's toolbar and both RecyclerView fields by looking up their ids in the
 * given view, and sets them back to null on unbind. findRequiredViewAsType fails if an id is
 * missing or has a different view type.
 */
package com.aldemex.yql.modules.generalpart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class GeneralPartActivity_ViewBinding<T extends GeneralPartActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GeneralPartActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.classifyRv = Utils.findRequiredViewAsType(source, R.id.classifyRv, "field 'classifyRv'", RecyclerView.class);
    target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goodsRv, "field 'goodsRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second unbind throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.classifyRv = null;
    target.goodsRv = null;

    this.target = null;
  }
}
