/*
 * Attaches the activity's toolbar and tv_out_quality_switch fields to views found under a source
 * view, and detaches them again on unbind. Unbind may run only once per binding, because it clears
 * its target.
 */
package com.aldemex.yql.modules.commercial_car_select.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class CommercialCarSelectActivity_ViewBinding<T extends CommercialCarSelectActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CommercialCarSelectActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name is used in the error raised when the id is absent from source or
        // the view is not of the requested type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_out_quality_switch = Utils.findRequiredViewAsType(source, R.id.tv_out_quality_switch, "field 'tv_out_quality_switch'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.tv_out_quality_switch = null;

        // Dropping the target reference lets the activity be collected even while this binding
        // object is still referenced.
        this.target = null;
    }
}
