/*
 * Connects MineAddressActivity's toolbar and list fields, and its btn_addAdress handler, to views
 * in the given source view. unbind reverses this by clearing the fields, detaching the listener
 * and dropping target, so a second unbind throws IllegalStateException.
 */
package com.aldemex.yql.modules.adress.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class MineAddressActivity_ViewBinding<T extends MineAddressActivity> implements Unbinder {
  protected T target;

  private View view2131230812;

  @UiThread
  public MineAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rl_recylerView, "field 'mRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_addAdress, "method 'btn_addAdress'");
    // The button is kept so unbind can detach its listener.
    view2131230812 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before calling
    // btn_addAdress.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_addAdress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mRecycleView = null;

    view2131230812.setOnClickListener(null);
    view2131230812 = null;

    this.target = null;
  }
}
