/*
 * Fills each view field of a MineReturnOrderAdapter.ViewHolder from an inflated row layout, and
 * clears those fields again. The constructor looks up every id under the given root view. Each
 * lookup requires the view to exist and have the stated widget type, and stores it on the holder.
 * unbind nulls the same fields and drops the holder reference. The holder's constructor calls
 * ButterKnife.bind, which arrives here, so each row the adapter inflates goes through these
 * lookups once.
 */
package com.aldemex.yql.modules.returngoods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;
import com.aldemex.yql.common.view.MyListView;

public class MineReturnOrderAdapter$ViewHolder_ViewBinding<T extends MineReturnOrderAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MineReturnOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error message.
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.orderIdTv, "field 'orderIdTv'", TextView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.orderId, "field 'orderId'", TextView.class);
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.storeNameTv, "field 'storeNameTv'", TextView.class);
    target.cancelReturnGoods = Utils.findRequiredViewAsType(source, R.id.cancelReturnGoods, "field 'cancelReturnGoods'", TextView.class);
    target.goodListLv = Utils.findRequiredViewAsType(source, R.id.goodListLv, "field 'goodListLv'", MyListView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.totalTv, "field 'totalTv'", TextView.class);
    target.orderStateTv = Utils.findRequiredViewAsType(source, R.id.orderStateTv, "field 'orderStateTv'", TextView.class);
    target.orderStateInfoTv = Utils.findRequiredViewAsType(source, R.id.orderStateInfoTv, "field 'orderStateInfoTv'", TextView.class);
    target.writeSendMessageTv = Utils.findRequiredViewAsType(source, R.id.writeSendMessageTv, "field 'writeSendMessageTv'", TextView.class);
    target.orderStateLl = Utils.findRequiredViewAsType(source, R.id.orderStateLl, "field 'orderStateLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and fails here, so unbind may run only once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderIdTv = null;
    target.orderId = null;
    target.storeNameTv = null;
    target.cancelReturnGoods = null;
    target.goodListLv = null;
    target.totalTv = null;
    target.orderStateTv = null;
    target.orderStateInfoTv = null;
    target.writeSendMessageTv = null;
    target.orderStateLl = null;

    this.target = null;
  }
}
