/*
 * Binds SelectInvoiceActivity's toolbar, store list, search box, empty-state layout and list
 * container fields to views found by id under the given root view, and clears them on unbind. The
 * constructor fills every field before the activity uses them. A missing id or wrong view type
 * makes findRequiredViewAsType fail, with the quoted field name in its message. unbind nulls
 * target before the fields, so a second call throws IllegalStateException instead of clearing
 * twice.
 */
package com.aldemex.yql.modules.invoice.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class SelectInvoiceActivity_ViewBinding<T extends SelectInvoiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectInvoiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSelectListView = Utils.findRequiredViewAsType(source, R.id.ptl_select_invoice, "field 'mSelectListView'", ListView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    target.rl_nullbackground = Utils.findRequiredViewAsType(source, R.id.rl_nullbackground, "field 'rl_nullbackground'", RelativeLayout.class);
    target.ll_List_item = Utils.findRequiredViewAsType(source, R.id.ll_List_item, "field 'll_List_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding these views after unbind.
    target.mToolbar = null;
    target.mSelectListView = null;
    target.mSearchView = null;
    target.rl_nullbackground = null;
    target.ll_List_item = null;
  }
}
