/*
 * Wires InvoiceClaimActivity to its layout. It binds seven views into the activity's
 * package-private fields. Only the claim button gets a debounced listener, which calls btn_claim.
 * The list, check-all and item clicks are set up by the activity itself in initEventAndData.
 * unbind nulls the fields, detaches the claim listener and clears the target, so a second call
 * throws.
 */
package com.aldemex.yql.modules.invoice.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.yql.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class InvoiceClaimActivity_ViewBinding<T extends InvoiceClaimActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the claim listener.
   */
  private View btnClaimClickView;

  @UiThread
  public InvoiceClaimActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the ID is missing from the layout, and the error message names
    // the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_claim, "field 'mBtn_claim' and method 'btn_claim'");
    target.mBtn_claim = Utils.castView(view, R.id.btn_claim, "field 'mBtn_claim'", Button.class);
    btnClaimClickView = view;
    // The debounced listener keeps a quick double tap from opening the confirm screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_claim();
      }
    });
    // The remaining views are bound without listeners. The activity attaches their handlers
    // itself.
    target.mTextname = Utils.findRequiredViewAsType(source, R.id.textname, "field 'mTextname'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.pulltoRefresh_ListView, "field 'mListView'", PullToRefreshListView.class);
    target.check_all = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'check_all'", RadioButton.class);
    target.invoice_money = Utils.findRequiredViewAsType(source, R.id.invoice_money, "field 'invoice_money'", TextView.class);
    target.order_number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'order_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null after a first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mBtn_claim = null;
    target.mTextname = null;
    target.mListView = null;
    target.check_all = null;
    target.invoice_money = null;
    target.order_number = null;

    // Detaching the listener drops its reference to the activity.
    btnClaimClickView.setOnClickListener(null);
    btnClaimClickView = null;

    this.target = null;
  }
}
