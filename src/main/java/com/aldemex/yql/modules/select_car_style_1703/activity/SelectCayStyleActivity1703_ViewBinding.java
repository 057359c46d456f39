/*
 * Binds the toolbar and the output-size tab from the activity's root view into the activity's
 * fields. Butter Knife's findRequiredViewAsType throws if either id is missing or has another
 * type. unbind clears both fields and the target.
 */
package com.aldemex.yql.modules.select_car_style_1703.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class SelectCayStyleActivity1703_ViewBinding<T extends SelectCayStyleActivity1703> implements
    Unbinder {
  protected T target;

  @UiThread
  public SelectCayStyleActivity1703_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar
        .class);
    target.tv_out_quality_switch = Utils.findRequiredViewAsType(source, R.id
        .tv_out_quality_switch, "field 'tv_out_quality_switch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tv_out_quality_switch = null;

    this.target = null;
  }
}
