/*
 * Fills a tag row holder's rootLayout and nameTv from the row view, and nulls them on unbind. A
 * lookup fails if the row layout lacks either id or has the wrong view type.
 */
package com.aldemex.yql.modules.generalpart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class GeneralPartClassifyAdapter$ViewHolder_ViewBinding<T extends GeneralPartClassifyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GeneralPartClassifyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootLayout = null;
    target.nameTv = null;

    this.target = null;
  }
}
