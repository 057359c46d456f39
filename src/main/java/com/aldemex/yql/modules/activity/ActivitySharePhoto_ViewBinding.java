/*
 * Connects ActivitySharePhoto's annotated fields and click methods to views inside a given source
 * view, and disconnects them in unbind. The constructor looks up each required view by id through
 * Utils, stores it in the activity's fields, and attaches debouncing click listeners that call
 * onClick for the save area and iv_photo_close for the close button. Both clickable views are kept
 * so unbind can remove their listeners; unbind nulls every field and target, so it works once.
 */
package com.aldemex.yql.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class ActivitySharePhoto_ViewBinding<T extends ActivitySharePhoto> implements Unbinder {
  protected T target;

  /**
   * Save-area view, kept so unbind can detach its listener.
   */
  private View view2131231503;

  private View view2131231326;

  @UiThread
  public ActivitySharePhoto_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.vp_photos = Utils.findRequiredViewAsType(source, R.id.vp_photos, "field 'vp_photos'", ViewPager.class);
    target.tv_photo_index = Utils.findRequiredViewAsType(source, R.id.tv_photo_index, "field 'tv_photo_index'", TextView.class);
    target.tv_photo_count = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tv_photo_count'", TextView.class);
    // ll_save is both a bound field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onClick'");
    target.llSave = Utils.castView(view, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    view2131231503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_close, "method 'iv_photo_close'");
    view2131231326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_photo_close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.vp_photos = null;
    target.tv_photo_index = null;
    target.tv_photo_count = null;
    target.llSave = null;

    view2131231503.setOnClickListener(null);
    view2131231503 = null;
    view2131231326.setOnClickListener(null);
    view2131231326 = null;

    this.target = null;
  }
}
