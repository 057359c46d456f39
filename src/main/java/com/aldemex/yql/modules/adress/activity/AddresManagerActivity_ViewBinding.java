/*
 * Links AddresManagerActivity's toolbar and RecyclerView fields to views found in the source
 * layout and routes add-button clicks to btn_addAdress. unbind undoes this exactly once, clearing
 * the fields and the click listener. A second call throws IllegalStateException.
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

public class AddresManagerActivity_ViewBinding<T extends AddresManagerActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the add button so unbind can detach its listener.
   */
  private View view2131230812;

  @UiThread
  public AddresManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent or has another type, naming the quoted field or method
    // in the error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rl_recylerView, "field 'mRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_addAdress, "method 'btn_addAdress'");
    view2131230812 = view;
    // DebouncingOnClickListener passes clicks to doClick, which forwards to the activity's
    // handler.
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
