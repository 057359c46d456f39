/*
 * Binds BuyByPartsActivity's two clickable TextViews and its Toolbar from the source view through
 * ButterKnife's Utils lookups, and sends clicks on both TextViews to the target's single
 * onViewClicked method. The constructor runs once, on the UI thread, before the target uses its
 * fields. unbind clears those fields and detaches both listeners, and a second call to unbind
 * throws.
 */
package com.aldemex.yql.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class BuyByPartsActivity_ViewBinding<T extends BuyByPartsActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can remove the click listener installed on this view.
     */
    private View viewSelectCartype;
    private View viewCarCodeAuto;

    @UiThread
    public BuyByPartsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_select_cartype, "field 'btnSelectCartype' and method 'onViewClicked'");
        target.btnSelectCartype = Utils.castView(view, R.id.btn_select_cartype, "field 'btnSelectCartype'", TextView.class);
        viewSelectCartype = view;
        // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick, so a
        // burst of taps reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_car_code_auto, "field 'btnCarCodeAuto' and method 'onViewClicked'");
        target.btnCarCodeAuto = Utils.castView(view, R.id.btn_car_code_auto, "field 'btnCarCodeAuto'", TextView.class);
        viewCarCodeAuto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The toolbar gets no listener, so unlike the two buttons no view reference is stored for
        // unbind.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest makes any later unbind call fail the check above instead
        // of touching released views.
        this.target = null;

        target.btnSelectCartype = null;
        target.btnCarCodeAuto = null;
        target.toolbar = null;

        viewSelectCartype.setOnClickListener(null);
        viewSelectCartype = null;
        viewCarCodeAuto.setOnClickListener(null);
        viewCarCodeAuto = null;
    }
}
