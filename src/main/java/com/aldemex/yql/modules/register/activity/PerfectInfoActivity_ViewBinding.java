/*
 * Connects thirteen views of PerfectInfoActivity to its fields and four of them to click handlers,
 * and undoes both in unbind. The one-argument constructor searches the window's decor view, so it
 * must run after the activity has set its layout; the two-argument form accepts any root. Each
 * clickable view is also held in a field of its own, so unbind can still remove its listener after
 * the target's fields are nulled.
 */
package com.aldemex.yql.modules.register.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class PerfectInfoActivity_ViewBinding<T extends PerfectInfoActivity> implements Unbinder {
  protected T target;

  private View view2131296475;

  private View view2131296695;

  private View view2131296698;

  private View view2131296488;

  @UiThread
  public PerfectInfoActivity_ViewBinding(T target) {
    // The decor view holds the content views only once the layout is set, so calling this earlier
    // makes the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has another type. A layout change therefore fails here, not later as a null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.etFactoryName = Utils.findRequiredViewAsType(source, R.id.et_factory_name, "field 'etFactoryName'", EditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    // addressEt is bound as a TextView, so the layout view only needs to be a TextView or a
    // subclass of it.
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.addressEt, "field 'addressEt'", TextView.class);
    // The lookup and the cast are split so the one View both fills the field and receives the
    // listener. The message also names the method, for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.selectAdressLl, "field 'selectAdressLl' and method 'onSelectAdressLlClicked'");
    target.selectAdressLl = Utils.castView(view, R.id.selectAdressLl, "field 'selectAdressLl'", LinearLayout.class);
    view2131296475 = view;
    // DebouncingOnClickListener drops any click on a debounced view that arrives before its posted
    // re-enable step has run on the main thread, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAdressLlClicked();
      }
    });
    target.detailedAddressEt = Utils.findRequiredViewAsType(source, R.id.detailedAddressEt, "field 'detailedAddressEt'", EditText.class);
    // tvMentou, tvYingye and btnSubmit all go to onViewClicked, which gets the clicked view as p0
    // and must tell them apart by it.
    view = Utils.findRequiredView(source, R.id.tv_mentou, "field 'tvMentou' and method 'onViewClicked'");
    target.tvMentou = Utils.castView(view, R.id.tv_mentou, "field 'tvMentou'", TextView.class);
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMentou = Utils.findRequiredViewAsType(source, R.id.iv_mentou, "field 'ivMentou'", ImageView.class);
    target.ivCompanyAddressArrows = Utils.findRequiredViewAsType(source, R.id.iv_company_address_arrows, "field 'ivCompanyAddressArrows'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_yingye, "field 'tvYingye' and method 'onViewClicked'");
    target.tvYingye = Utils.castView(view, R.id.tv_yingye, "field 'tvYingye'", TextView.class);
    view2131296698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivYingye = Utils.findRequiredViewAsType(source, R.id.iv_yingye, "field 'ivYingye'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296488 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvFactoryName = null;
    target.etFactoryName = null;
    target.nameEt = null;
    target.addressEt = null;
    target.selectAdressLl = null;
    target.detailedAddressEt = null;
    target.tvMentou = null;
    target.ivMentou = null;
    target.ivCompanyAddressArrows = null;
    target.tvYingye = null;
    target.ivYingye = null;
    target.btnSubmit = null;

    // Listeners are removed through the held views, since target's fields are already null; this
    // also stops the anonymous listeners from reaching the activity.
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131296698.setOnClickListener(null);
    view2131296698 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;

    this.target = null;
  }
}
