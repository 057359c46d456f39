/*
 * Connects ShopTruckActivity's toolbar and out-quality tab fields to views found under the given
 * root view, and sets them back to null on unbind.
 */
package com.aldemex.yql.modules.shopt_truck.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class ShopTruckActivity_ViewBinding<T extends ShopTruckActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShopTruckActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing either id fails here at binding time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_out_quality_switch = Utils.findRequiredViewAsType(source, R.id.tv_out_quality_switch, "field 'tv_out_quality_switch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tv_out_quality_switch = null;

    this.target = null;
  }
}
