/*
 * Connects AddReturnsLogisticsInfoActivity's annotated fields to views under the given root view
 * and sends clicks on the commit view to its commitTv method. unbind reverses all of this and can
 * run only once.
 */
package com.aldemex.yql.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class AddReturnsLogisticsInfoActivity_ViewBinding<T extends AddReturnsLogisticsInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the commit view so that unbind can remove its click listener.
   */
  private View view2131230939;

  @UiThread
  public AddReturnsLogisticsInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has the
    // wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.logisticsNameEt = Utils.findRequiredViewAsType(source, R.id.logisticsNameEt, "field 'logisticsNameEt'", EditText.class);
    target.sendPersonEt = Utils.findRequiredViewAsType(source, R.id.sendPersonEt, "field 'sendPersonEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    target.pctureGridView = Utils.findRequiredViewAsType(source, R.id.uploadGridView, "field 'pctureGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.commitTv, "field 'commitTv' and method 'commitTv'");
    target.commitTv = Utils.castView(view, R.id.commitTv, "field 'commitTv'", TextView.class);
    view2131230939 = view;
    // ButterKnife's debouncing listener calls doClick and ignores clicks that come in too quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitTv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.logisticsNameEt = null;
    target.sendPersonEt = null;
    target.phoneEt = null;
    target.pctureGridView = null;
    target.commitTv = null;

    // Removing the listener releases the last reference from the view to the activity.
    view2131230939.setOnClickListener(null);
    view2131230939 = null;

    this.target = null;
  }
}
