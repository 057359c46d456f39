/*
 * Binds the help-buy screen's views to the fields of a HelpBuyActivity and routes taps on the
 * submit view to its commitTv method. The constructor looks up each view by id in source and
 * throws if a view is missing or of the wrong type. unbind must be called only once; a second call
 * throws.
 */
package com.aldemex.yql.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.yql.R;
import com.aldemex.yql.common.view.MyGridView;

public class HelpBuyActivity_ViewBinding<T extends HelpBuyActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as released.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View commitTvView;

  @UiThread
  public HelpBuyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.carTypeEt = Utils.findRequiredViewAsType(source, R.id.carTypeEt, "field 'carTypeEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.commitTv, "field 'commitTv' and method 'commitTv'");
    target.commitTv = Utils.castView(view, R.id.commitTv, "field 'commitTv'", TextView.class);
    commitTvView = view;
    // The debouncing listener ignores a second tap that arrives right after the first, so a quick
    // double tap does not run commitTv twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitTv();
      }
    });
    target.pctureGridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'pctureGridView'", MyGridView.class);
    target.sv_root_view = Utils.findRequiredViewAsType(source, R.id.sv_root_view, "field 'sv_root_view'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.carTypeEt = null;
    target.commitTv = null;
    target.pctureGridView = null;
    target.sv_root_view = null;

    // Removing the listener drops its reference to target.
    commitTvView.setOnClickListener(null);
    commitTvView = null;

    this.target = null;
  }
}
