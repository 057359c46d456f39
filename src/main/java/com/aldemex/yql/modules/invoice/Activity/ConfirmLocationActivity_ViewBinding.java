/*
 * Binds the confirm-location screen's toolbar, claim button and eight text views into fields of
 * the target activity, and sends taps on the claim button to its onViewClicked method. The
 * constructor has to run once the layout is inflated, because every lookup is required and fails
 * when an id is absent from source. unbind undoes this work: it clears each field it set, detaches
 * the click listener and drops the target, so a second call throws.
 */
package com.aldemex.yql.modules.invoice.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class ConfirmLocationActivity_ViewBinding<T extends ConfirmLocationActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener installed on the claim button.
     */
    private View btnClaimView;

    @UiThread
    public ConfirmLocationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        View view;
        // One lookup serves both the field and the click handler, and the description names both,
        // so a missing view reports everything that depended on it.
        view = Utils.findRequiredView(source, R.id.btn_claim, "field 'mBtn_claim' and method 'onViewClicked'");
        target.mBtn_claim = Utils.castView(view, R.id.btn_claim, "field 'mBtn_claim'", Button.class);
        btnClaimView = view;
        // The debouncing listener filters out rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvInvoiceTitle =Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", TextView.class);
        target.tvReceivePerson = Utils.findRequiredViewAsType(source, R.id.tv_receive_person, "field 'tvReceivePerson'", TextView.class);
        target.tvReceiveAdress =  Utils.findRequiredViewAsType(source, R.id.tv_receive_adress, "field 'tvReceiveAdress'", TextView.class);
        target.spinner_type =Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'spinner_type'", TextView.class);
        target.tvReceiveNumber =Utils.findRequiredViewAsType(source, R.id.tv_receive_number, "field 'tvReceiveNumber'", TextView.class);
        target.invoiceItem =Utils.findRequiredViewAsType(source, R.id.invoice_item, "field 'invoiceItem'", TextView.class);
        target.address_select_button =Utils.findRequiredViewAsType(source, R.id.address_select_button, "field 'address_select_button'", TextView.class);
        target.invoice_select_button =Utils.findRequiredViewAsType(source, R.id.invoice_select_button, "field 'invoice_select_button'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so clearing twice is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mBtn_claim = null;
        target.tvInvoiceTitle=null;
        target.tvReceivePerson=null;
        target.tvReceiveAdress=null;
        target.spinner_type=null;
        target.tvReceiveNumber=null;
        target.invoiceItem=null;
        target.address_select_button=null;
        target.invoice_select_button=null;

        // Removing the listener drops the anonymous listener's hold on the target, so the activity
        // can be released.
        btnClaimView.setOnClickListener(null);
        btnClaimView = null;
        this.target = null;
    }
}
