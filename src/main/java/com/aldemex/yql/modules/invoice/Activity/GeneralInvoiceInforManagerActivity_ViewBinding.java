/*
 * Finds the general-invoice screen's toolbar, two input fields and submit view in the inflated
 * layout and stores them in the target activity's fields. unbind clears those four fields and the
 * target, and it throws if called a second time. No click listener is attached here, because the
 * activity wires the submit view itself in initEventAndData.
 */
package com.aldemex.yql.modules.invoice.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class GeneralInvoiceInforManagerActivity_ViewBinding<T extends GeneralInvoiceInforManagerActivity> implements Unbinder {
    protected T target;

    @UiThread
    public GeneralInvoiceInforManagerActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.inv_title =Utils.findRequiredViewAsType(source, R.id.inv_title, "field 'inv_title'", EditText.class);
        target.bank_code = Utils.findRequiredViewAsType(source, R.id.bank_code, "field 'bank_code'", EditText.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target signals that unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.inv_title=null;
        target.bank_code=null;
        target.tv_submit=null;



        this.target = null;
    }
}
