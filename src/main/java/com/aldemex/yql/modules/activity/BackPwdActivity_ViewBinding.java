/*
 * Binds and clears the mToolbar field of a BackPwdActivity for ButterKnife. The one-argument
 * constructor searches the window's decor view. The two-argument one looks up R.id.toolbar in the
 * given view and throws if it is missing or not a Toolbar.
 */
package com.aldemex.yql.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class BackPwdActivity_ViewBinding<T extends BackPwdActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BackPwdActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackPwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls the field and then target, so a second call throws here and each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;

    this.target = null;
  }
}
