/*
 * Binds an OrderDetailActivity to its views: the constructor finds the required view in source,
 * casts it into the target's tvLookLogisticsInfor field and routes its clicks to target.onClick.
 * The view is also kept here so that unbind can detach the listener and clear both references.
 * unbind works once per binding, and a second call throws because target is already null.
 */
package com.aldemex.yql.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
    protected T target;
    private View tvLookLogisticsInforView;

    @UiThread
    public OrderDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_look_logistics_infor, "field 'tvLookLogisticsInfor' and method 'onClick'");
        target.tvLookLogisticsInfor = Utils.castView(view, R.id.tv_look_logistics_infor, "field 'tvLookLogisticsInfor'", TextView.class);
        tvLookLogisticsInforView = view;
        // ButterKnife's DebouncingOnClickListener ignores extra clicks that arrive before it
        // re-enables itself, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLookLogisticsInfor = null;

        tvLookLogisticsInforView.setOnClickListener(null);
        tvLookLogisticsInforView = null;

        this.target = null;
    }
}
