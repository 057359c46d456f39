/*
 * Connects the fields of HomeGuessGoodsAdapter.ViewHolder to the views of one inflated row and
 * later releases them. The constructor looks up each view by id in the source view and assigns it
 * with the expected type, failing when a required view is missing or of another type. unbind
 * clears every field and then the stored target, so a second call throws.
 */
package com.aldemex.yql.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class HomeGuessGoodsAdapter$ViewHolder_ViewBinding<T extends HomeGuessGoodsAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HomeGuessGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
        target.goodIv = Utils.findRequiredViewAsType(source, R.id.goodIv, "field 'goodIv'", ImageView.class);
        target.goodName = Utils.findRequiredViewAsType(source, R.id.goodName, "field 'goodName'", TextView.class);
        target.goodDesc = Utils.findRequiredViewAsType(source, R.id.goodDesc, "field 'goodDesc'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
        target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shopNameTv, "field 'shopNameTv'", TextView.class);
        // The field sourceTv is bound to the id tv_source, so renaming either side means changing
        // this lookup.
        target.sourceTv = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'sourceTv'", TextView.class);
        target.addShoppingCartIv = Utils.findRequiredViewAsType(source, R.id.addShoppingCartIv, "field 'addShoppingCartIv'", ImageView.class);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields lets the holder drop its references to the row's views once it is
        // unbound.
        target.rootLayout = null;
        target.goodIv = null;
        target.goodName = null;
        target.goodDesc = null;
        target.priceTv = null;
        target.shopNameTv = null;
        target.sourceTv = null;
        target.addShoppingCartIv = null;

        this.target = null;
    }
}
