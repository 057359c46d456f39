/*
 * Wires InvoiceAdministrationActivity to its layout. The constructor finds each view by ID in the
 * inflated source and stores it in the activity's package-private fields. It then gives the three
 * text views debounced click listeners that all call the activity's onClick. unbind reverses this.
 * It clears the fields and listeners and then the target, so it can be called only once per
 * binding.
 */
package com.aldemex.yql.modules.invoice.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class InvoiceAdministrationActivity_ViewBinding<T extends InvoiceAdministrationActivity> implements Unbinder {
  protected T target;

  /**
   * The click views are kept so unbind can detach their listeners after the activity fields have
   * been nulled.
   */
  private View claimClickView;

  private View invoiceListClickView;

  private View informationClickView;

  @UiThread
  public InvoiceAdministrationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the ID is missing from the layout, and the error message names
    // the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.claim, "field 'claim' and method 'onClick'");
    // castView checks that the found view really is a TextView before it is assigned.
    target.claim = Utils.castView(view, R.id.claim, "field 'claim'", TextView.class);
    claimClickView = view;
    // The debouncing listener suppresses rapid repeated taps, so one tap does not start the same
    // request or screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_list, "field 'invoice_list' and method 'onClick'");
    target.invoice_list = Utils.castView(view, R.id.invoice_list, "field 'invoice_list'", TextView.class);
    invoiceListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.information, "field 'information' and method 'onClick'");
    target.information = Utils.castView(view, R.id.information, "field 'information'", TextView.class);
    informationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.claim = null;
    target.invoice_list = null;
    target.information = null;

    // Clearing the listeners drops the anonymous listeners that hold the activity, so the views no
    // longer keep it reachable.
    claimClickView.setOnClickListener(null);
    claimClickView = null;
    invoiceListClickView.setOnClickListener(null);
    invoiceListClickView = null;
    informationClickView.setOnClickListener(null);
    informationClickView = null;

    this.target = null;
  }
}
