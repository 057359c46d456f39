/*
 * Connects OrderReceiveFragment to its layout: the constructor looks up the list and placeholder
 * in source, stores them in the target's fields and routes placeholder clicks to onViewClicked.
 * unbind reverses this and may run only once.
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

public class OrderReceiveFragment_ViewBinding<T extends OrderReceiveFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the placeholder view so unbind can remove its click listener.
   */
  private View view2131231652;

  @UiThread
  public OrderReceiveFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its variants throw when the id is missing from source, so the layout
    // must contain both views.
    target.mlv = Utils.findRequiredViewAsType(source, R.id.lv_order_item, "field 'mlv'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.orderss, "field 'orderss' and method 'onViewClicked'");
    target.orderss = Utils.castView(view, R.id.orderss, "field 'orderss'", LinearLayout.class);
    view2131231652 = view;
    // The debouncing listener drops clicks that follow too closely, which avoids starting
    // duplicate reloads.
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
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mlv = null;
    target.orderss = null;

    view2131231652.setOnClickListener(null);
    view2131231652 = null;

    this.target = null;
  }
}
