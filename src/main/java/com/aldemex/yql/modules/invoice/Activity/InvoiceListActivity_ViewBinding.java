/*
 * Binds InvoiceListActivity's toolbar and pull-to-refresh list fields to views found by id under
 * the given root view, and clears them again on unbind. findRequiredViewAsType fails if an id is
 * absent or of another type, and the quoted field name appears in that error. unbind nulls target
 * first, so a second call throws IllegalStateException.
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

public class InvoiceListActivity_ViewBinding<T extends InvoiceListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPullToListView = Utils.findRequiredViewAsType(source, R.id.pull_to_invoice_list, "field 'mPullToListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPullToListView = null;
  }
}
