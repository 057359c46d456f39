/*
 * Connects the views of an AddOrUpdateAdressActivity to its fields and sends clicks on the save
 * text and the region row to onViewClicked and onSelectedClicked. The constructor looks up each
 * view in source through ButterKnife's Utils, which throws when a required view is missing or has
 * the wrong type. unbind undoes this and may run only once.
 */
package com.aldemex.yql.modules.invoice.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class AddOrUpdateAdressActivity_ViewBinding<T extends AddOrUpdateAdressActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View saveView;

  private View selectedView;

  @UiThread
  public AddOrUpdateAdressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View saveButton = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(saveButton, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = saveButton;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap calls
    // onViewClicked once.
    saveButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    View selectedButton = Utils.findRequiredView(source, R.id.ll_selected_adress, "field 'llSelectedAdress' and method 'onSelectedClicked'");
    target.llSelectedAdress = Utils.castView(selectedButton, R.id.ll_selected_adress, "field 'llSelectedAdress'", LinearLayout.class);
    selectedView = selectedButton;
    selectedButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectedClicked();
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.edAreaInfo = Utils.findRequiredViewAsType(source, R.id.ed_area_info, "field 'edAreaInfo'", EditText.class);
    target.phoneEd = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneEd'", EditText.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvSave = null;
    target.llSelectedAdress = null;
    target.tvAddress = null;
    target.edAreaInfo = null;
    target.phoneEd = null;
    target.nameTv = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that reference
    // target.
    saveView.setOnClickListener(null);
    saveView = null;
    selectedView.setOnClickListener(null);
    selectedView = null;

    this.target = null;
  }
}
