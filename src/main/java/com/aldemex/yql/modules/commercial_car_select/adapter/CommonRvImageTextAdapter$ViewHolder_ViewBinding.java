/*
 * Attaches the row holder's icon and name fields to views found inside the row, and clears them on
 * unbind. A second unbind throws because the target is already cleared.
 */
package com.aldemex.yql.modules.commercial_car_select.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class CommonRvImageTextAdapter$ViewHolder_ViewBinding<T extends CommonRvImageTextAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CommonRvImageTextAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field names appear in the error raised when an id is missing from the row
        // layout or has the wrong view type.
        target.iconIv = Utils.findRequiredViewAsType(source, R.id.iconIv, "field 'iconIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iconIv = null;
        target.nameTv = null;

        // Clearing target makes this binding unusable afterwards and releases its reference to the
        // holder.
        this.target = null;
    }
}
