/*
 * Binds the fragment's expandable series list to the mainELv view when constructed and clears it
 * in unbind. After the first unbind the binding holds no target.
 */
package com.aldemex.yql.modules.select_car_style_1703.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class CarSeriesFragment1703_ViewBinding<T extends CarSeriesFragment1703> implements Unbinder {
  protected T target;

  @UiThread
  public CarSeriesFragment1703_ViewBinding(T target, View source) {
    this.target = target;

    // The id here is mainELv while the field is mainElv. The lookup throws when no
    // ExpandableListView with that id exists in source.
    target.mainElv = Utils.findRequiredViewAsType(source, R.id.mainELv, "field 'mainElv'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainElv = null;

    this.target = null;
  }
}
