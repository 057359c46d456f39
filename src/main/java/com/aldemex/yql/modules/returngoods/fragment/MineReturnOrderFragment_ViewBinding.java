/*
 * Binds the fragment's main pull-to-refresh list when constructed and releases it in unbind. The
 * target is held between these two calls only, so the instance cannot be unbound twice.
 */
package com.aldemex.yql.modules.returngoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MineReturnOrderFragment_ViewBinding<T extends MineReturnOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineReturnOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    // This lookup fails with an exception when source has no view with id
    // mainPullToRefreshListView or when that view is not a PullToRefreshListView.
    target.mainPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.mainPullToRefreshListView, "field 'mainPullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, because target is nulled below after the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainPullToRefreshListView = null;

    this.target = null;
  }
}
