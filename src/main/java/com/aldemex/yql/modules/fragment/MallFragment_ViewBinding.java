/*
 * Connects MallFragment's notice text switcher and its goods RecyclerView to views in the inflated
 * layout; the guessGoodsListRv field is filled from the view with id recommendGoodsRv. Each lookup
 * goes through ButterKnife's Utils and fails if the view is absent or of another type. unbind sets
 * both fields and the target to null, so calling it twice throws IllegalStateException.
 */
package com.aldemex.yql.modules.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class MallFragment_ViewBinding<T extends MallFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MallFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.noticeTextSwitcher = Utils.findRequiredViewAsType(source, R.id.noticeTextSwitcher, "field 'noticeTextSwitcher'", TextSwitcher.class);
    target.guessGoodsListRv = Utils.findRequiredViewAsType(source, R.id.recommendGoodsRv, "field 'guessGoodsListRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noticeTextSwitcher = null;
    target.guessGoodsListRv = null;

    this.target = null;
  }
}
