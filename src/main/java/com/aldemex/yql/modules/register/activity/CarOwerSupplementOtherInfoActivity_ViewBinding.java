/*
 * Butter Knife binding for CarOwerSupplementOtherInfoActivity. The constructor assigns the toolbar
 * and input fields and wires the address-row and submit clicks to the activity's handlers. unbind
 * nulls the fields and removes both listeners, and it can run only once.
 */
package com.aldemex.yql.modules.register.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class CarOwerSupplementOtherInfoActivity_ViewBinding<T extends CarOwerSupplementOtherInfoActivity> implements Unbinder {
    protected T target;

    /**
     * These hold the clicked views so unbind can detach their listeners later.
     */
    private View view2131231913;
    private View view2131232035;

    @UiThread
    public CarOwerSupplementOtherInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
        // The view with id addressEt is bound as a plain TextView into the addressTv field.
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressEt, "field 'addressTv'", TextView.class);
        target.detailedAddressEt = Utils.findRequiredViewAsType(source, R.id.detailedAddressEt, "field 'detailedAddressEt'", EditText.class);
        view2131231913 = Utils.findRequiredView(source, R.id.selectAdressLl, "method 'onSelectAdressLlClicked'");
        // DebouncingOnClickListener ignores a second click that arrives before the main thread
        // re-enables clicks, so a quick double tap calls the handler only once.
        view2131231913.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectAdressLlClicked();
            }
        });
        view2131232035 = Utils.findRequiredView(source, R.id.submitBtn, "method 'onSubmitBtnClicked'");
        view2131232035.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitBtnClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already nulled and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.toolbar = null;
        target.nameEt = null;
        target.addressTv = null;
        target.detailedAddressEt = null;

        // Both listeners are cleared before the references are dropped, so the views no longer
        // call back into the activity.
        view2131231913.setOnClickListener(null);
        view2131231913 = null;
        view2131232035.setOnClickListener(null);
        view2131232035 = null;

        this.target = null;
    }
}
