/*
 * Fills a PayWayAdapter.ViewHolder's icon, name and checkbox fields from the row view, failing if
 * any of the three ids is missing. unbind clears the fields again; a second call to unbind throws
 * because target is already null.
 */
package com.aldemex.yql.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class PayWayAdapter$ViewHolder_ViewBinding<T extends PayWayAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PayWayAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iconPaytype = Utils.findRequiredViewAsType(source, R.id.icon_paytype, "field 'iconPaytype'", ImageView.class);
    target.tvPaytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tvPaytype'", TextView.class);
    target.ckPaytype = Utils.findRequiredViewAsType(source, R.id.ck_paytype, "field 'ckPaytype'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconPaytype = null;
    target.tvPaytype = null;
    target.ckPaytype = null;

    this.target = null;
  }
}
