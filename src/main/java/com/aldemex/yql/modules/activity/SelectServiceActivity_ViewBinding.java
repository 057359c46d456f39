/*
 * Binds and clears two views of a SelectServiceActivity for ButterKnife: the toolbar and the
 * RecyclerView with id rl_recycleView. The one-argument constructor looks them up under the
 * window's decor view; the two-argument one looks them up under the given view.
 */
package com.aldemex.yql.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class SelectServiceActivity_ViewBinding<T extends SelectServiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectServiceActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectServiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Utils.findRequiredViewAsType throws if a view is absent or of another type, so the layout
    // must hold both ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_recycleView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls both fields and then target, so calling it a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
