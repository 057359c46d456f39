/*
 * Connects SearchVinActivity to its layout. The constructor finds each view in source by id, casts
 * it to the field's type and stores it in the activity. It also attaches click listeners that call
 * onSearchClicked for search_tv and onViewClicked for tv_clean. The two clickable views are kept
 * in fields so unbind can detach their listeners after nulling every view field; unbind can run
 * once, and a second call throws IllegalStateException.
 */
package com.aldemex.yql.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class SearchVinActivity_ViewBinding<T extends SearchVinActivity> implements Unbinder {
  protected T target;

  /**
   * Holds search_tv so unbind can remove its click listener.
   */
  private View view2131231909;

  /**
   * Holds tv_clean so unbind can remove its click listener.
   */
  private View view2131232151;

  @UiThread
  public SearchVinActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onSearchClicked'");
    target.searchTv = Utils.castView(view, R.id.search_tv, "field 'searchTv'", TextView.class);
    view2131231909 = view;
    // DebouncingOnClickListener drops taps that come right after an accepted one, so rapid repeat
    // taps do not each run onSearchClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.vinLayout = Utils.findRequiredViewAsType(source, R.id.vin_layout, "field 'vinLayout'", LinearLayout.class);
    target.vinListView = Utils.findRequiredViewAsType(source, R.id.vin_listView, "field 'vinListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tvClean' and method 'onViewClicked'");
    target.tvClean = Utils.castView(view, R.id.tv_clean, "field 'tvClean'", TextView.class);
    view2131232151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.cartypeLayout = Utils.findRequiredViewAsType(source, R.id.cartype_layout, "field 'cartypeLayout'", LinearLayout.class);
    target.cartypeListView = Utils.findRequiredViewAsType(source, R.id.cartype_listView, "field 'cartypeListView'", ListView.class);
    target.sv_root_view = Utils.findRequiredViewAsType(source, R.id.sv_root_view, "field 'sv_root_view'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call fails at once instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.mSearchView = null;
    target.searchTv = null;
    target.toolbar = null;
    target.vinLayout = null;
    target.vinListView = null;
    target.tvClean = null;
    target.cartypeLayout = null;
    target.cartypeListView = null;
    target.sv_root_view = null;

    // Removing the listeners releases the anonymous listeners, which still hold target.
    view2131231909.setOnClickListener(null);
    view2131231909 = null;
    view2131232151.setOnClickListener(null);
    view2131232151 = null;

    this.target = null;
  }
}
