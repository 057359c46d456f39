/*
 * Connects MailFragment's two @BindView fields to views in its inflated layout and clears them
 * again. The constructor looks up each view by id and type through ButterKnife's Utils, which
 * fails if the view is missing or of another type. unbind sets the fields and the stored target to
 * null, so a second call throws IllegalStateException.
 */
package com.aldemex.yql.modules.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MailFragment_ViewBinding<T extends MailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mPullToListView = Utils.findRequiredViewAsType(source, R.id.lv_mail, "field 'mPullToListView'", PullToRefreshListView.class);
    target.orderss = Utils.findRequiredViewAsType(source, R.id.orderss, "field 'orderss'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPullToListView = null;
    target.orderss = null;

    this.target = null;
  }
}
