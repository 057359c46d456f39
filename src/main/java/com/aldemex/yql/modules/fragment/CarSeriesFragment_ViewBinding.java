/*
 * Binds and clears the fragment's search field. The constructor looks up R.id.auto_search in the
 * given view, and unbind releases it.
 */
package com.aldemex.yql.modules.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class CarSeriesFragment_ViewBinding<T extends CarSeriesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CarSeriesFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception naming autoSearch when the layout lacks that view or it is not an
    // AutoCompleteTextView.
    target.autoSearch = Utils.findRequiredViewAsType(source, R.id.auto_search, "field 'autoSearch'", AutoCompleteTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.autoSearch = null;

    this.target = null;
  }
}
