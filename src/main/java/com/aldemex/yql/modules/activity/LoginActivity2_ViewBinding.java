/*
 * Connects the three view fields of LoginActivity2 to views found under a source view and sends
 * clicks on the sign button to de_login_sign; unbind undoes all of this. The activity can only use
 * those fields after the constructor has run. unbind works only once, because a second call finds
 * target null and throws IllegalStateException.
 */
package com.aldemex.yql.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class LoginActivity2_ViewBinding<T extends LoginActivity2> implements Unbinder {
  protected T target;

  private View confirmBtnView;

  @UiThread
  public LoginActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and its error message names
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.de_login_sign, "field 'confirmBtn' and method 'de_login_sign'");
    target.confirmBtn = Utils.castView(view, R.id.de_login_sign, "field 'confirmBtn'", Button.class);
    // The button is kept in its own field so that unbind can still remove the click listener after
    // the target's confirmBtn has been set to null.
    confirmBtnView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // released, so a fast double tap normally calls de_login_sign only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.de_login_sign();
      }
    });
    target.deLoginName = Utils.findRequiredViewAsType(source, R.id.de_login_name, "field 'deLoginName'", EditText.class);
    target.deLoginPassword = Utils.findRequiredViewAsType(source, R.id.de_login_password, "field 'deLoginPassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.confirmBtn = null;
    target.deLoginName = null;
    target.deLoginPassword = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    this.target = null;
  }
}
