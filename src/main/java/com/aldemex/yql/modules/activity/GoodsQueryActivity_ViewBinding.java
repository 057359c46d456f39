/*
 * Binds the toolbar and three labels of a GoodsQueryActivity from its layout and routes clicks on
 * each label to the activity method of the same name. The constructor keeps each clicked view in a
 * field so unbind can detach its listener. unbind then clears the activity's view fields, and it
 * may run only once.
 */
package com.aldemex.yql.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class GoodsQueryActivity_ViewBinding<T extends GoodsQueryActivity> implements Unbinder {
  protected T target;

  private View view2131231592;

  private View view2131231885;

  private View view2131232435;

  /**
   * Each findRequired call throws if the id is missing from source, so the layout must contain all
   * four views.
   */
  @UiThread
  public GoodsQueryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.modelTv, "field 'modelTv' and method 'modelTv'");
    target.modelTv = Utils.castView(view, R.id.modelTv, "field 'modelTv'", TextView.class);
    view2131231592 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one's dispatch
    // has been reset, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modelTv();
      }
    });
    view = Utils.findRequiredView(source, R.id.scanTv, "field 'scanTv' and method 'scanTv'");
    target.scanTv = Utils.castView(view, R.id.scanTv, "field 'scanTv'", TextView.class);
    view2131231885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanTv();
      }
    });
    view = Utils.findRequiredView(source, R.id.typeTv, "field 'typeTv' and method 'typeTv'");
    target.typeTv = Utils.castView(view, R.id.typeTv, "field 'typeTv'", TextView.class);
    view2131232435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeTv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.modelTv = null;
    target.scanTv = null;
    target.typeTv = null;

    view2131231592.setOnClickListener(null);
    view2131231592 = null;
    view2131231885.setOnClickListener(null);
    view2131231885 = null;
    view2131232435.setOnClickListener(null);
    view2131232435 = null;

    this.target = null;
  }
}
