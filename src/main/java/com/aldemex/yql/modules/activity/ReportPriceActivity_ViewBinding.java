/*
 * Connects a ReportPriceActivity to its layout. The constructor looks up six views under source
 * and stores them in the activity's fields, throwing if a required id is absent. The continue and
 * receive views also get debounced click listeners that both call the activity's onClick(View).
 * Those two views are kept in fields so unbind can detach their listeners later. unbind nulls
 * every field it set and clears target, so it may run only once per binding.
 */
package com.aldemex.yql.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class ReportPriceActivity_ViewBinding<T extends ReportPriceActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the continue view past the constructor so unbind can clear its listener.
   */
  private View view2131624904;

  private View view2131624906;

  @UiThread
  public ReportPriceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCarmoudle = Utils.findRequiredViewAsType(source, R.id.tv_carmoudle, "field 'tvCarmoudle'", TextView.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tvContinue' and method 'onClick'");
    target.tvContinue = Utils.castView(view, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    view2131624904 = view;
    // The debouncing listener ignores a rapid second tap until the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners share one handler, so the activity must tell the continue and receive
        // views apart by the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receive, "field 'tvReceive' and method 'onClick'");
    target.tvReceive = Utils.castView(view, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    view2131624906 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCarmoudle = null;
    target.tvVin = null;
    target.tvTotalMoney = null;
    target.llBottom = null;
    target.tvContinue = null;
    target.tvReceive = null;

    view2131624904.setOnClickListener(null);
    view2131624904 = null;
    view2131624906.setOnClickListener(null);
    view2131624906 = null;

    this.target = null;
  }
}
