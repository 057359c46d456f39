/*
 * Connects NewRegisterActivity's view fields to views found under a given root and sends taps on
 * the validate and next buttons to onViewClicked and btn_next. unbind clears those fields and
 * listeners again. The constructor has to run before the activity uses its views, and unbind can
 * run only once afterward.
 */
package com.aldemex.yql.modules.register.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

/**
 * Generic over T so that a subclass of NewRegisterActivity is bound the same way.
 */
public class NewRegisterActivity_ViewBinding<T extends NewRegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Button views kept so unbind can remove their click listeners.
   */
  private View view2131230850;

  private View view2131230830;

  @UiThread
  public NewRegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing or has the wrong type, and names the
    // field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etValidateCode = Utils.findRequiredViewAsType(source, R.id.et_validate_code, "field 'etValidateCode'", EditText.class);
    // One lookup serves both the btnValidate field and its click handler.
    view = Utils.findRequiredView(source, R.id.btn_validate, "field 'btnValidate' and method 'onViewClicked'");
    target.btnValidate = Utils.castView(view, R.id.btn_validate, "field 'btnValidate'", Button.class);
    view2131230850 = view;
    // The debouncing listener drops taps that arrive before it re-enables, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    // btn_next has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'btn_next'");
    view2131230830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.etPhoneNumber = null;
    target.etValidateCode = null;
    target.btnValidate = null;
    target.etLoginPassword = null;
    target.etConfirmPassword = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // handlers.
    view2131230850.setOnClickListener(null);
    view2131230850 = null;
    view2131230830.setOnClickListener(null);
    view2131230830 = null;

    this.target = null;
  }
}
