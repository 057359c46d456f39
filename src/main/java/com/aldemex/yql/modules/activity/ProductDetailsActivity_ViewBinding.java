/*
 * Connects ProductDetailsActivity to its views: it assigns the goodsSpecRlv RecyclerView and
 * attaches debounced click listeners that call lookMoreSpecTv and onViewClicked on the target. It
 * keeps both clickable views so that unbind can remove their listeners and clear the target and
 * field.
 */
package com.aldemex.yql.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class ProductDetailsActivity_ViewBinding<T extends ProductDetailsActivity> implements Unbinder {
  protected T target;

  private View view2131231546;

  private View view2131231935;

  @UiThread public ProductDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted string names the field or method that the lookup serves, for the error reported
    // when the view is missing.
    target.goodsSpecRlv = Utils.findRequiredViewAsType(source, R.id.goodsSpecRlv, "field 'goodsSpecRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lookMoreSpecTv, "method 'lookMoreSpecTv'");
    view2131231546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.lookMoreSpecTv(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_img, "method 'onViewClicked'");
    view2131231935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override @CallSuper public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind throws instead of detaching listeners
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsSpecRlv = null;

    view2131231546.setOnClickListener(null);
    view2131231546 = null;
    view2131231935.setOnClickListener(null);
    view2131231935 = null;

    this.target = null;
  }
}
