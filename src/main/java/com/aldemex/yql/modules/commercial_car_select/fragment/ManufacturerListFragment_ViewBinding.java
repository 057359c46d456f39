/*
 * Assigns ManufacturerListFragment's three bound view fields from a root view and clears them
 * again. The constructor looks up each view by id; unbind nulls both the fields and the stored
 * target, so it may run only once.
 */
package com.aldemex.yql.modules.commercial_car_select.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;
import com.aldemex.yql.common.view.SideBar;

public class ManufacturerListFragment_ViewBinding<T extends ManufacturerListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ManufacturerListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, naming
    // the field in the message.
    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.expandListview = Utils.findRequiredViewAsType(source, R.id.expand_listview, "field 'expandListview'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sidrbar = null;
    target.dialog = null;
    target.expandListview = null;
  }
}
