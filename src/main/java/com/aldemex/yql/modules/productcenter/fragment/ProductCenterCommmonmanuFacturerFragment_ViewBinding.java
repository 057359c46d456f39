/*
 * Butter Knife view binding for ProductCenterCommmonmanuFacturerFragment. The constructor looks up
 * the side bar, the dialog TextView and the expandable list by id in the given root view and
 * stores them in the fragment's fields. unbind nulls those fields again and can run only once.
 */
package com.aldemex.yql.modules.productcenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;
import com.aldemex.yql.common.view.SideBar;

public class ProductCenterCommmonmanuFacturerFragment_ViewBinding<T extends ProductCenterCommmonmanuFacturerFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ProductCenterCommmonmanuFacturerFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class. The quoted text names the field in that error.
        target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
        target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
        target.expandListview = Utils.findRequiredViewAsType(source, R.id.expand_listview, "field 'expandListview'", ExpandableListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end, so a second unbind call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.sidrbar = null;
        target.dialog = null;
        target.expandListview = null;

        this.target = null;
    }
}
