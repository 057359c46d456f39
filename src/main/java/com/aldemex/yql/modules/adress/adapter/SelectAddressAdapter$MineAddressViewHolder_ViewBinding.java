/*
 * Binds tv_username, tv_phone and tv_address of SelectAddressAdapter.MineAddressViewHolder to the
 * views with the same ids in a row, and unbind nulls them and drops target. Each lookup throws
 * when its view is missing or of another type, and unbinding twice throws IllegalStateException.
 */
package com.aldemex.yql.modules.adress.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class SelectAddressAdapter$MineAddressViewHolder_ViewBinding<T extends SelectAddressAdapter.MineAddressViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SelectAddressAdapter$MineAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_username = null;
    target.tv_phone = null;
    target.tv_address = null;

    this.target = null;
  }
}
