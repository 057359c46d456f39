/*
 * Connects InvoiceDetailsActivity's annotated view fields to the views in its layout, and later
 * clears them. The constructor looks up each id in the given root view and assigns the view to the
 * matching field of target. unbind sets the same fields back to null and drops target. The two
 * calls pair up: the constructor runs once the layout is in place, and unbind runs once, after the
 * views are no longer used.
 */
package com.aldemex.yql.modules.invoice.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;
import com.aldemex.yql.common.view.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * The type parameter T lets an instance of any subclass of the activity be bound through these
 * same field assignments.
 */
public class InvoiceDetailsActivity_ViewBinding<T extends InvoiceDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Runs on the main thread, because it reads the view hierarchy.
   */
  @UiThread
  public InvoiceDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with a message naming the field, if the id is absent from
    // source or the view has another class. A layout edit that drops or retypes one of these views
    // therefore fails here, not on later use.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.invoice_top = Utils.findRequiredViewAsType(source, R.id.invoice_top, "field 'invoice_top'", TextView.class);
    target.invoice_number = Utils.findRequiredViewAsType(source, R.id.invoice_number, "field 'invoice_number'", TextView.class);
    target.invoice_type = Utils.findRequiredViewAsType(source, R.id.invoice_type, "field 'invoice_type'", TextView.class);
    target.apply_time = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'apply_time'", TextView.class);
    target.addressee = Utils.findRequiredViewAsType(source, R.id.addressee, "field 'addressee'", TextView.class);
    target.receive_address = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'receive_address'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.express = Utils.findRequiredViewAsType(source, R.id.express, "field 'express'", TextView.class);
    target.courier_number = Utils.findRequiredViewAsType(source, R.id.courier_number, "field 'courier_number'", TextView.class);
    target.relation_listview = Utils.findRequiredViewAsType(source, R.id.relation_listview, "field 'relation_listview'", MyListView.class);
    target.mPts_scrollview = Utils.findRequiredViewAsType(source, R.id.pts_scrollview, "field 'mPts_scrollview'", PullToRefreshScrollView.class);
    target.confirm_sign = Utils.findRequiredViewAsType(source, R.id.confirm_sign, "field 'confirm_sign'", Button.class);
    target.rl_button = Utils.findRequiredViewAsType(source, R.id.rl_button, "field 'rl_button'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or a call after target was cleared, throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references into the view tree.
    target.mToolbar = null;
    target.money = null;
    target.invoice_top = null;
    target.invoice_number = null;
    target.invoice_type = null;
    target.apply_time = null;
    target.addressee = null;
    target.receive_address = null;
    target.phone = null;
    target.express = null;
    target.courier_number = null;
    target.relation_listview = null;
    target.mPts_scrollview = null;
    target.confirm_sign = null;
    target.rl_button = null;

    // target is cleared last, so the check above catches any repeat call.
    this.target = null;
  }
}
