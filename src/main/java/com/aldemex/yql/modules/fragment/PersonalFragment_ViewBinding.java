/*
 * Connects PersonalFragment's views to the fragment. The constructor looks up three views in
 * source, stores one in the fragment's llMyEnquiry field, and gives each a click listener that
 * calls one of the fragment's handler methods. The views are kept in fields so that unbind can
 * detach the listeners and drop every reference.
 */
package com.aldemex.yql.modules.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  protected T target;

  private View llMyEnquiryView;
  private View shareView;
  private View downView;

  @UiThread
  public PersonalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found in source, and the quoted text names the
    // field and method in the error.
    view = Utils.findRequiredView(source, R.id.ll_my_enquiry, "field 'llMyEnquiry' and method 'onClick'");
    target.llMyEnquiry = Utils.castView(view, R.id.ll_my_enquiry, "field 'llMyEnquiry'", RelativeLayout.class);
    llMyEnquiryView = view;
    // DebouncingOnClickListener lets one click through and drops further clicks until that one has
    // been dispatched, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_down, "method 'onViewDownClicked'");
    downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewDownClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is null after the first. The fragment field is
    // cleared together with the listeners, so the fragment keeps no bound view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llMyEnquiry = null;

    llMyEnquiryView.setOnClickListener(null);
    llMyEnquiryView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    downView.setOnClickListener(null);
    downView = null;

    this.target = null;
  }
}
