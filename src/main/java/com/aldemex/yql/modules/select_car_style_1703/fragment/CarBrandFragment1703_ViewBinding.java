/*
 * Connects CarBrandFragment1703's four view fields to the views with matching ids in the given
 * root. A missing view or a view of the wrong type fails during construction. unbind nulls those
 * fields and drops the target, so a second unbind call throws IllegalStateException.
 */
package com.aldemex.yql.modules.select_car_style_1703.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;
import com.aldemex.yql.common.view.SideBar;

public class CarBrandFragment1703_ViewBinding<T extends CarBrandFragment1703> implements Unbinder {
    protected T target;

    @UiThread
    public CarBrandFragment1703_ViewBinding(T target, View source) {
        this.target = target;

        target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
        target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
        target.autoSearch = Utils.findRequiredViewAsType(source, R.id.auto_search, "field 'autoSearch'", AutoCompleteTextView.class);
        target.expandListview = Utils.findRequiredViewAsType(source, R.id.expand_listview, "field 'expandListview'", ExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, after which target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.sidrbar = null;
        target.dialog = null;
        target.autoSearch = null;
        target.expandListview = null;

        this.target = null;
    }
}
