/*
 * Butter Knife view binding for MineLoanOrderActivity: the constructor looks up the header text
 * views, the search box, the cancel button and the toolbar by id, writes them into the activity's
 * fields and routes cancel-button clicks to onClick. unbind nulls those fields and detaches the
 * click listener. The pull-to-refresh list is not bound here.
 */
package com.aldemex.yql.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class MineLoanOrderActivity_ViewBinding<T extends MineLoanOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the cancel view so unbind can remove its click listener.
   */
  private View view2131232358;

  @UiThread
  public MineLoanOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCreditLmt = Utils.findRequiredViewAsType(source, R.id.tv_credit_lmt, "field 'tvCreditLmt'", TextView.class);
    target.tvFreezeFunds = Utils.findRequiredViewAsType(source, R.id.tv_freeze_funds, "field 'tvFreezeFunds'", TextView.class);
    target.tvAvailableBal = Utils.findRequiredViewAsType(source, R.id.tv_available_bal, "field 'tvAvailableBal'", TextView.class);
    target.tvTotalSpending = Utils.findRequiredViewAsType(source, R.id.tv_total_spending, "field 'tvTotalSpending'", TextView.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    // findRequiredView throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv_search_cancle, "field 'tvSearchCancle' and method 'onClick'");
    target.tvSearchCancle = Utils.castView(view, R.id.tv_search_cancle, "field 'tvSearchCancle'", TextView.class);
    view2131232358 = view;
    // The debouncing listener ignores rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCreditLmt = null;
    target.tvFreezeFunds = null;
    target.tvAvailableBal = null;
    target.tvTotalSpending = null;
    target.edSearch = null;
    target.tvSearchCancle = null;
    target.toolbar = null;

    view2131232358.setOnClickListener(null);
    view2131232358 = null;

    this.target = null;
  }
}
