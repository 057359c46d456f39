/*
 * ButterKnife binder for StateDetialActivity: the constructor finds the toolbar, the two text
 * views and the step view in source by id and assigns them to the activity's @BindView fields.
 * unbind clears those fields and the stored target, so a second call throws IllegalStateException.
 */
package com.aldemex.yql.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;
import com.aldemex.yql.common.view.VerticalStepView;

public class StateDetialActivity_ViewBinding<T extends StateDetialActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StateDetialActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given type; the quoted field name is used in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.mytoolbar, "field 'toolbar'", Toolbar.class);
    target.snTv = Utils.findRequiredViewAsType(source, R.id.snTv, "field 'snTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.mSetpview0 = Utils.findRequiredViewAsType(source, R.id.step_view0, "field 'mSetpview0'", VerticalStepView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so this check rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.snTv = null;
    target.timeTv = null;
    target.mSetpview0 = null;

    this.target = null;
  }
}
