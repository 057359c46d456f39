/*
 * Connects InvoiceInforListActivity's two annotated fields to their views when created with a root
 * view. unbind clears both fields and drops the activity, and a second unbind call throws.
 */
package com.aldemex.yql.modules.invoice.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class InvoiceInforListActivity_ViewBinding<T extends InvoiceInforListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceInforListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The required lookup fails if an id is missing or has the wrong type. The quoted field name
    // is included in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPullToListView = Utils.findRequiredViewAsType(source, R.id.pull_to_invoice_list, "field 'mPullToListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. Throwing here exposes a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mPullToListView = null;

    this.target = null;
  }
}
