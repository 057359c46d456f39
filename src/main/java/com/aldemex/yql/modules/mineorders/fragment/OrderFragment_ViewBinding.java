/*
 * ButterKnife binding for OrderFragment, created by the ButterKnife.bind call in onCreateView. The
 * constructor stores the list view and the empty-state layout, and sends taps on that layout to
 * onViewClicked. unbind sets both fields to null and removes the listener. The fragment's request
 * callbacks check for that null before touching views.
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

public class OrderFragment_ViewBinding<T extends OrderFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the empty-state view so unbind can remove its listener after the fragment's field has
   * been cleared.
   */
  private View view2131231652;

  @UiThread
  public OrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mlv = Utils.findRequiredViewAsType(source, R.id.lv_order_item, "field 'mlv'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.orderss, "field 'orderss' and method 'onViewClicked'");
    target.orderss = Utils.castView(view, R.id.orderss, "field 'orderss'", LinearLayout.class);
    view2131231652 = view;
    // The debouncing listener ignores rapid repeat taps, so a burst of taps starts a single
    // reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The fragment calls unbind in each onDestroyView; calling it a second time on the same
    // binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting mlv to null is what the fragment's callbacks test to tell that the view is gone.
    target.mlv = null;
    target.orderss = null;

    view2131231652.setOnClickListener(null);
    view2131231652 = null;

    this.target = null;
  }
}
