/*
 * Connects ReturnedDetailActivity's annotated fields and click methods to the views in its layout.
 * ButterKnife.bind(this) in initView creates an instance of this class. The constructor finds each
 * required view, casts it and assigns it to the target. It also attaches debouncing listeners to
 * touch_tv and returnLogisticsTraceTv, which call onClick() and returnLogisticsTraceTv(). unbind
 * undoes all of this and may run only once.
 */
package com.aldemex.yql.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class ReturnedDetailActivity_ViewBinding<T extends ReturnedDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener after the target field has been nulled.
   */
  private View touchTvView;

  private View returnLogisticsTraceTvView;

  @UiThread
  public ReturnedDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no touch_tv. The description string is used in the error message.
    view = Utils.findRequiredView(source, R.id.touch_tv, "field 'touchTv' and method 'onClick'");
    target.touchTv = Utils.castView(view, R.id.touch_tv, "field 'touchTv'", TextView.class);
    touchTvView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.addReturnInfoTv = Utils.findRequiredViewAsType(source, R.id.addReturnInfoTv, "field 'addReturnInfoTv'", Button.class);
    view = Utils.findRequiredView(source, R.id.returnLogisticsTraceTv, "field 'returnLogisticsTraceTv' and method 'returnLogisticsTraceTv'");
    target.returnLogisticsTraceTv = Utils.castView(view, R.id.returnLogisticsTraceTv, "field 'returnLogisticsTraceTv'", TextView.class);
    returnLogisticsTraceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.returnLogisticsTraceTv();
      }
    });
    target.logisticsCompanyTv = Utils.findRequiredViewAsType(source, R.id.logisticsCompanyTv, "field 'logisticsCompanyTv'", TextView.class);
    target.logisticsPersonNameTv = Utils.findRequiredViewAsType(source, R.id.logisticsPersonNameTv, "field 'logisticsPersonNameTv'", TextView.class);
    target.logisticsPhoneTv = Utils.findRequiredViewAsType(source, R.id.logisticsPhoneTv, "field 'logisticsPhoneTv'", TextView.class);
    target.logisticsImageGv = Utils.findRequiredViewAsType(source, R.id.logisticsImageGv, "field 'logisticsImageGv'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.touchTv = null;
    target.addReturnInfoTv = null;
    target.returnLogisticsTraceTv = null;
    target.logisticsCompanyTv = null;
    target.logisticsPersonNameTv = null;
    target.logisticsPhoneTv = null;
    target.logisticsImageGv = null;

    // Listeners are removed so the views no longer hold callbacks into the activity.
    touchTvView.setOnClickListener(null);
    touchTvView = null;
    returnLogisticsTraceTvView.setOnClickListener(null);
    returnLogisticsTraceTvView = null;

    this.target = null;
  }
}
