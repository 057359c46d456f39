/*
 * Binds the activity's toolbar, three tab labels and frame by id, failing on a missing or wrongly
 * typed view. Clicks on the three labels are routed to the activity's matching handlers through
 * debouncing listeners. unbind undoes this: it clears the activity's view fields, detaches the
 * listeners and drops the target, and it may run only once.
 */
package com.aldemex.yql.modules.productcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class ProductCenterActivity_ViewBinding<T extends ProductCenterActivity> implements Unbinder {
    protected T target;

    /**
     * The three click-bound views are kept so unbind can remove their listeners.
     */
    private View view2131231666;

    private View view2131230878;

    private View view2131231084;

    @UiThread
    public ProductCenterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.partNameSwitchTv, "field 'partNameSwitchTv' and method 'onPartNameSwitchTvClicked'");
        target.partNameSwitchTv = Utils.castView(view, R.id.partNameSwitchTv, "field 'partNameSwitchTv'", TextView.class);
        view2131231666 = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled
        // the previous one, so a rapid double tap starts only one tab switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPartNameSwitchTvClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.carTypeSwitchTv, "field 'carTypeSwitchTv' and method 'onCarTypeSwitchTvClicked'");
        target.carTypeSwitchTv = Utils.castView(view, R.id.carTypeSwitchTv, "field 'carTypeSwitchTv'", TextView.class);
        view2131230878 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCarTypeSwitchTvClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.facturerSwitchTv, "field 'facturerSwitchTv' and method 'onFacturerSwitchTvClicked'");
        target.facturerSwitchTv = Utils.castView(view, R.id.facturerSwitchTv, "field 'facturerSwitchTv'", TextView.class);
        view2131231084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFacturerSwitchTvClicked();
            }
        });
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of touching fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.partNameSwitchTv = null;
        target.carTypeSwitchTv = null;
        target.facturerSwitchTv = null;
        target.frameLayout = null;

        // Removing the listeners ends the views' references to the activity, which the anonymous
        // listeners hold through the captured target.
        view2131231666.setOnClickListener(null);
        view2131231666 = null;
        view2131230878.setOnClickListener(null);
        view2131230878 = null;
        view2131231084.setOnClickListener(null);
        view2131231084 = null;

        this.target = null;
    }
}
