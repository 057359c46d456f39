/*
 * Connects an ExcellentLoanActivity to its inflated layout. The constructor looks up each of
 * thirteen views by id under source, casts it to the declared type and writes it into the
 * activity's package-visible fields; unbind later clears those same fields. The calls must come in
 * order: one construction, then at most one unbind.
 */
package com.aldemex.yql.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class ExcellentLoanActivity_ViewBinding<T extends ExcellentLoanActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind relies on it being null to detect a second
   * call.
   */
  protected T target;

  @UiThread
  public ExcellentLoanActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, and the description string names the affected field. A layout change therefore fails
    // here rather than later as a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlErrorPage = Utils.findRequiredViewAsType(source, R.id.rl_error_page, "field 'rlErrorPage'", RelativeLayout.class);
    target.rlTruePage = Utils.findRequiredViewAsType(source, R.id.rl_true_page, "field 'rlTruePage'", ScrollView.class);
    target.creditBalanceTV = Utils.findRequiredViewAsType(source, R.id.credit_balanceTV, "field 'creditBalanceTV'", TextView.class);
    target.creditTV = Utils.findRequiredViewAsType(source, R.id.creditTV, "field 'creditTV'", TextView.class);
    target.creditFreezeTV = Utils.findRequiredViewAsType(source, R.id.credit_freezeTV, "field 'creditFreezeTV'", TextView.class);
    target.noRepayTv = Utils.findRequiredViewAsType(source, R.id.no_repay_tv, "field 'noRepayTv'", TextView.class);
    target.dueAmountTV = Utils.findRequiredViewAsType(source, R.id.due_amountTV, "field 'dueAmountTV'", TextView.class);
    target.totalLoanTv = Utils.findRequiredViewAsType(source, R.id.total_loan_tv, "field 'totalLoanTv'", TextView.class);
    target.totalLoanAmountTV = Utils.findRequiredViewAsType(source, R.id.total_loan_amountTV, "field 'totalLoanAmountTV'", TextView.class);
    target.creditTimeTV = Utils.findRequiredViewAsType(source, R.id.credit_timeTV, "field 'creditTimeTV'", TextView.class);
    target.freezeTv = Utils.findRequiredViewAsType(source, R.id.freeze_tv, "field 'freezeTv'", TextView.class);
    target.isFreezingTV = Utils.findRequiredViewAsType(source, R.id.is_freezingTV, "field 'isFreezingTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of doing nothing, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the activity's references to its views once unbinding is done.
    target.toolbar = null;
    target.rlErrorPage = null;
    target.rlTruePage = null;
    target.creditBalanceTV = null;
    target.creditTV = null;
    target.creditFreezeTV = null;
    target.noRepayTv = null;
    target.dueAmountTV = null;
    target.totalLoanTv = null;
    target.totalLoanAmountTV = null;
    target.creditTimeTV = null;
    target.freezeTv = null;
    target.isFreezingTV = null;

    this.target = null;
  }
}
