/*
 * Binds a FiltrateActivity to its layout. The constructor fetches the outside view and the five
 * range buttons by id, stores them in the activity's fields, and gives each button a click
 * listener that forwards to onViewClicked. Each button is also kept in a private field of this
 * class, so unbind can detach its listener after nulling the activity's fields. Construction must
 * come before a single unbind.
 */
package com.aldemex.yql.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class FiltrateActivity_ViewBinding<T extends FiltrateActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these five fields holds one button so unbind can remove its listener; they are
   * assigned only in the constructor.
   */
  private View view2131230851;

  private View view2131230828;

  private View view2131230849;

  private View view2131230852;

  private View view2131230813;

  /**
   * target is final so the anonymous listeners can capture it and call back into the activity.
   */
  @UiThread
  public FiltrateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View, so no cast is made and no listener is attached to it here.
    target.outsideView = Utils.findRequiredView(source, R.id.outside_view, "field 'outsideView'");
    // The description names both the field and the method that rely on this id. castView then
    // checks that the found view really is a Button.
    view = Utils.findRequiredView(source, R.id.btn_week, "field 'btnWeek' and method 'onViewClicked'");
    target.btnWeek = Utils.castView(view, R.id.btn_week, "field 'btnWeek'", Button.class);
    view2131230851 = view;
    // DebouncingOnClickListener drops further clicks on any such listener until the reset it posts
    // to the main thread after the first click has run. A quick double tap therefore calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_month, "field 'btnMonth' and method 'onViewClicked'");
    target.btnMonth = Utils.castView(view, R.id.btn_month, "field 'btnMonth'", Button.class);
    view2131230828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_three_month, "field 'btnThreeMonth' and method 'onViewClicked'");
    target.btnThreeMonth = Utils.castView(view, R.id.btn_three_month, "field 'btnThreeMonth'", Button.class);
    view2131230849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_year, "field 'btnYear' and method 'onViewClicked'");
    target.btnYear = Utils.castView(view, R.id.btn_year, "field 'btnYear'", Button.class);
    view2131230852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", Button.class);
    view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outsideView = null;
    target.btnWeek = null;
    target.btnMonth = null;
    target.btnThreeMonth = null;
    target.btnYear = null;
    target.btnAll = null;

    // Each button's listener is removed so it stops calling onViewClicked on an unbound activity,
    // and the stored view is then released.
    view2131230851.setOnClickListener(null);
    view2131230851 = null;
    view2131230828.setOnClickListener(null);
    view2131230828 = null;
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131230852.setOnClickListener(null);
    view2131230852 = null;
    view2131230813.setOnClickListener(null);
    view2131230813 = null;

    this.target = null;
  }
}
