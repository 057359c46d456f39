/*
 * Binds the six view fields of MineAddressAdapter.MineAddressViewHolder to views inside one row,
 * and unbind sets them back to null. Several ids differ from their field names: tv_username comes
 * from tv_name, tv_phone from tv_phone_number, and tv_address from tv_adress. Renaming an id in
 * the row layout therefore means changing the matching @BindView. Each lookup throws if the view
 * is missing or of the wrong type, and a second unbind throws IllegalStateException.
 */
package com.aldemex.yql.modules.adress.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class MineAddressAdapter$MineAddressViewHolder_ViewBinding<T extends MineAddressAdapter.MineAddressViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MineAddressAdapter$MineAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_username'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tv_address'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    target.tv_delece = Utils.findRequiredViewAsType(source, R.id.tv_delece, "field 'tv_delece'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_username = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.checkbox = null;
    target.tv_edit = null;
    target.tv_delece = null;

    this.target = null;
  }
}
