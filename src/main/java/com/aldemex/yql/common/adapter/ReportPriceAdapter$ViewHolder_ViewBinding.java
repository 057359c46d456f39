/*
 * Binds the seven TextView fields of a ReportPriceAdapter.ViewHolder to views inside a row, and
 * later clears them. The constructor looks up each view by id in the source view and stores it in
 * the matching field. unbind nulls those fields and the stored target, so it has to run after
 * construction and only once per binding.
 */
package com.aldemex.yql.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class ReportPriceAdapter$ViewHolder_ViewBinding<T extends ReportPriceAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReportPriceAdapter$ViewHolder_ViewBinding(T target, View source) {
    // Kept so unbind can reach the holder later; while it is non-null, the bindings count as
    // active.
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the source view or the view is not a
    // TextView; the quoted field name goes into that error message.
    target.tvGoodname = Utils.findRequiredViewAsType(source, R.id.tv_goodname, "field 'tvGoodname'", TextView.class);
    target.tvGoodnumber = Utils.findRequiredViewAsType(source, R.id.tv_goodnumber, "field 'tvGoodnumber'", TextView.class);
    target.tvGoodprice = Utils.findRequiredViewAsType(source, R.id.tv_goodprice, "field 'tvGoodprice'", TextView.class);
    target.tvQafrom = Utils.findRequiredViewAsType(source, R.id.tv_qafrom, "field 'tvQafrom'", TextView.class);
    target.tvArrivetime = Utils.findRequiredViewAsType(source, R.id.tv_arrivetime, "field 'tvArrivetime'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvOE = Utils.findRequiredViewAsType(source, R.id.tv_oe, "field 'tvOE'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGoodname = null;
    target.tvGoodnumber = null;
    target.tvGoodprice = null;
    target.tvQafrom = null;
    target.tvArrivetime = null;
    target.tvRemark = null;
    target.tvOE = null;

    this.target = null;
  }
}
