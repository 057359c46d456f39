/*
 * Connects OrderRefundFragment's mlv and orderss fields to views in the inflated layout and routes
 * clicks on orderss to onViewClicked through a debouncing listener. unbind clears those fields and
 * the listener, and a second unbind throws IllegalStateException.
 */
package com.aldemex.yql.modules.mineorders.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.yql.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class OrderRefundFragment_ViewBinding<T extends OrderRefundFragment> implements Unbinder {
  protected T target;

  private View orderssView;

  @UiThread
  public OrderRefundFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mlv = Utils.findRequiredViewAsType(source, R.id.lv_order_item, "field 'mlv'", PullToRefreshListView.class);
    View view = Utils.findRequiredView(source, R.id.orderss, "field 'orderss' and method 'onViewClicked'");
    target.orderss = Utils.castView(view, R.id.orderss, "field 'orderss'", LinearLayout.class);
    // The view is kept so that unbind can remove its click listener after the target's field has
    // been cleared.
    orderssView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mlv = null;
    target.orderss = null;

    orderssView.setOnClickListener(null);
    orderssView = null;

    this.target = null;
  }
}
