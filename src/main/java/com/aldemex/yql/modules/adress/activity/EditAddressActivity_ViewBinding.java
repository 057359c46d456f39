/*
 * Connects EditAddressActivity's view fields and click handlers to the views found under a given
 * source view. The constructor looks up each view, casts it into the target's field and, for the
 * four clickable ones, keeps a reference and attaches a DebouncingOnClickListener that calls the
 * matching handler. unbind reverses this: it clears the target's fields, detaches those four
 * listeners and drops the target, so a second call throws.
 */
package com.aldemex.yql.modules.adress.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class EditAddressActivity_ViewBinding<T extends EditAddressActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach the listener; these four fields hold the views that have
   * handlers.
   */
  private View view2131232124;

  private View view2131230836;

  private View view2131230824;

  private View view2131230825;

  @UiThread
  public EditAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_xxaddress = Utils.findRequiredViewAsType(source, R.id.et_xxaddress, "field 'et_xxaddress'", EditText.class);
    // For clickable views, the lookup and castView are separate steps, so the same View both fills
    // the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'tv_address'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view2131232124 = view;
    // The debouncing listener keeps a quick repeat tap from reaching the handler twice, such as
    // two save requests from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_address();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'btn_sava'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    view2131230836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_sava();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btn_default' and method 'btn_default'");
    target.btn_default = Utils.castView(view, R.id.btn_default, "field 'btn_default'", Button.class);
    view2131230824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_default();
      }
    });
    target.ll_morenaddress = Utils.findRequiredViewAsType(source, R.id.ll_morenaddress, "field 'll_morenaddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    view2131230825 = view;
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

    target.mToolbar = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_xxaddress = null;
    target.tvAddress = null;
    target.btn_save = null;
    target.btn_default = null;
    target.ll_morenaddress = null;
    target.btnDelete = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture the target.
    view2131232124.setOnClickListener(null);
    view2131232124 = null;
    view2131230836.setOnClickListener(null);
    view2131230836 = null;
    view2131230824.setOnClickListener(null);
    view2131230824 = null;
    view2131230825.setOnClickListener(null);
    view2131230825 = null;

    this.target = null;
  }
}
