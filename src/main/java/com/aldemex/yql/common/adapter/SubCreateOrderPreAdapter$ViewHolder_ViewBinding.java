/*
 * Butter Knife binder that fills the seven view fields of SubCreateOrderPreAdapter.ViewHolder from
 * an item view and can clear them again. The constructor looks up each id in source and casts the
 * view to the field's type; it fails with the quoted field name if a view is missing. unbind nulls
 * the same fields and can run only once.
 */
package com.aldemex.yql.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class SubCreateOrderPreAdapter$ViewHolder_ViewBinding<T extends SubCreateOrderPreAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SubCreateOrderPreAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted string names the field in that error.
    target.ivPartIcon = Utils.findRequiredViewAsType(source, R.id.iv_part_icon, "field 'ivPartIcon'", ImageView.class);
    target.tvPartName = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'tvPartName'", TextView.class);
    target.tvGoodWa = Utils.findRequiredViewAsType(source, R.id.tv_good_wa, "field 'tvGoodWa'", TextView.class);
    target.showDataTv = Utils.findRequiredViewAsType(source, R.id.showDataTv, "field 'showDataTv'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
    target.tvGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tvGoodNum'", TextView.class);
    target.tvGoodFreight = Utils.findRequiredViewAsType(source, R.id.tv_good_freight, "field 'tvGoodFreight'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPartIcon = null;
    target.tvPartName = null;
    target.tvGoodWa = null;
    target.showDataTv = null;
    target.tvGoodPrice = null;
    target.tvGoodNum = null;
    target.tvGoodFreight = null;

    // Dropping the target reference releases the holder and its views and marks this binding as
    // cleared.
    this.target = null;
  }
}
