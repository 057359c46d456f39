/*
 * Binds the address-management screen's toolbar, card, three display text views and three action
 * text views into the target activity. It also attaches debounced click listeners that send taps
 * on the delete, add and edit views to onDeleceClicked, onViewClicked and onUpdateClicked. Every
 * lookup is required, so the layout must contain all eight ids. unbind clears all eight fields,
 * detaches the three listeners and drops the target, and a second call throws.
 */
package com.aldemex.yql.modules.invoice.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class InvoAdressrManagerActivity_ViewBinding<T extends InvoAdressrManagerActivity> implements Unbinder {
    protected T target;

    /**
     * These three saved views let unbind remove exactly the listeners installed here.
     */
    private View tvDeleceView;

    private View tvAddAdressView;

    private View tvUpdateView;

    @UiThread
    public InvoAdressrManagerActivity_ViewBinding(final  T target, View source) {
        this.target = target;

        View view;
        // The single view variable is reused for each clickable view. Its value is copied into the
        // matching saved field before it is overwritten.
        view = Utils.findRequiredView(source, R.id.tv_delece, "field 'tvDelece' and method 'onDeleceClicked'");
        target.tvDelece = Utils.castView(view,R.id.tv_delece,  "field 'tvDelece'", TextView.class);
        tvDeleceView = view;
        // Filters rapid repeat taps before they reach onDeleceClicked, which would otherwise start
        // a new delete request each time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleceClicked();
            }
        });
        target.cardViewUpdate =  Utils.findRequiredViewAsType(source, R.id.card_view_update, "field 'cardViewUpdate'", CardView.class);
        target.toolbar =  Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.tv_add_adress, "field 'tvAddAdress' and method 'onViewClicked'");
        target.tvAddAdress = Utils.castView(view, R.id.tv_add_adress, "field 'tvAddAdress'", TextView.class);
        tvAddAdressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvUpdate' and method 'onUpdateClicked'");
        target.tvUpdate = Utils.castView(view, R.id.tv_edit,  "field 'tvUpdate'", TextView.class);
        tvUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUpdateClicked();
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhoneNumber =Utils.findRequiredViewAsType(source, R.id.tv_phone_number,  "field 'tvPhoneNumber'", TextView.class);
        target.tvAdress =Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvDelece=null;
        target.cardViewUpdate=null;
        target.toolbar=null;
        target.tvAddAdress=null;
        target.tvUpdate=null;
        target.tvName=null;
        target.tvPhoneNumber=null;
        target.tvAdress=null;


        // Listeners are removed before the saved views are dropped, so the views no longer hold
        // anonymous listeners that reference the target.
        tvDeleceView.setOnClickListener(null);
        tvDeleceView = null;
        tvAddAdressView.setOnClickListener(null);
        tvAddAdressView = null;
        tvUpdateView.setOnClickListener(null);
        tvUpdateView = null;

        this.target = null;
    }
}
