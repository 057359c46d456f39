/*
 * Binds three views of a fragment's layout into that fragment's fields and later releases them.
 * The constructor looks up sidrbar, dialog and expandListview by id in source and assigns them to
 * target, throwing if any id is missing or has another type. unbind nulls the same three fields
 * and the stored target, and a second call throws.
 */
package com.aldemex.yql.modules.shopt_truck.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;
import com.aldemex.yql.common.view.SideBar;

public class ProjectListFragment_ViewBinding<T extends ProjectListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProjectListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.expandListview = Utils.findRequiredViewAsType(source, R.id.expand_listview, "field 'expandListview'", ExpandableListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sidrbar = null;
    target.dialog = null;
    target.expandListview = null;

    this.target = null;
  }
}
