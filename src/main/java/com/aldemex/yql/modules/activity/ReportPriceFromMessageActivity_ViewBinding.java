/*
 * Connects a ReportPriceFromMessageActivity to its layout by looking up the car model, VIN and
 * touch_tv views under source, throwing if any is absent. touch_tv also gets a debounced listener
 * that calls the activity's parameterless onClick(), which toggles the picture grid. unbind nulls
 * those fields, removes the listener and clears target, so a second call throws.
 */
package com.aldemex.yql.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class ReportPriceFromMessageActivity_ViewBinding<T extends ReportPriceFromMessageActivity> implements Unbinder {
  protected T target;

  private View view2131624937;

  @UiThread
  public ReportPriceFromMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCarmoudle = Utils.findRequiredViewAsType(source, R.id.tv_carmoudle, "field 'tvCarmoudle'", TextView.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.touch_tv, "field 'touchTv' and method 'onClick'");
    target.touchTv = Utils.castView(view, R.id.touch_tv, "field 'touchTv'", TextView.class);
    // Kept so unbind can detach the listener from touch_tv.
    view2131624937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCarmoudle = null;
    target.tvVin = null;
    target.touchTv = null;

    view2131624937.setOnClickListener(null);
    view2131624937 = null;

    this.target = null;
  }
}
