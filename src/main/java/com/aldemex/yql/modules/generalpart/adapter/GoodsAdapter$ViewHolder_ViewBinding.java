/*
 * Fills a goods row holder's eight views from the row view, and nulls them again on unbind. Each
 * lookup fails if the id is missing or the view has another type. The sourceTv field is looked up
 * under the id tv_source, so the field name and the id differ. The ids match the @BindView
 * annotations in GoodsAdapter.ViewHolder, so adding or renaming a bound view means changing both
 * places.
 */
package com.aldemex.yql.modules.generalpart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class GoodsAdapter$ViewHolder_ViewBinding<T extends GoodsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.goodIv = Utils.findRequiredViewAsType(source, R.id.goodIv, "field 'goodIv'", ImageView.class);
    target.goodName = Utils.findRequiredViewAsType(source, R.id.goodName, "field 'goodName'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shopNameTv, "field 'shopNameTv'", TextView.class);
    target.addShoppingCartIv = Utils.findRequiredViewAsType(source, R.id.addShoppingCartIv, "field 'addShoppingCartIv'", ImageView.class);
    target.goodDesc = Utils.findRequiredViewAsType(source, R.id.goodDesc, "field 'goodDesc'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'sourceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootLayout = null;
    target.goodIv = null;
    target.goodName = null;
    target.priceTv = null;
    target.shopNameTv = null;
    target.addShoppingCartIv = null;
    target.goodDesc = null;
    target.sourceTv = null;

    this.target = null;
  }
}
