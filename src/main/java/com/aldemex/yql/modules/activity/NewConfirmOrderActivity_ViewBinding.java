/*
 * Binds the views of NewConfirmOrderActivity's layout to its fields and click methods using
 * ButterKnife's Utils helpers. The constructor looks up each view by id and casts it to the
 * field's type. For the address row, the pea checkbox and the submit button, it also keeps the
 * view and attaches a debouncing listener that calls the matching activity method. unbind reverses
 * all of this and may be called only once per binding.
 */
package com.aldemex.yql.modules.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class NewConfirmOrderActivity_ViewBinding<T extends NewConfirmOrderActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the click listeners from these three views.
     */
    private View llAddressView;
    private View cbUsePeaView;
    private View tvSubmitView;

    @UiThread
    public NewConfirmOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
        // id is missing from source or the view has another type. Every one of these ids must
        // therefore exist in the layout.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
        target.tvCellphone = Utils.findRequiredViewAsType(source, R.id.tv_cellphone, "field 'tvCellphone'", TextView.class);
        target.tvReceiveAdress = Utils.findRequiredViewAsType(source, R.id.tv_receive_adress, "field 'tvReceiveAdress'", TextView.class);
        // findRequiredView and castView are split here so that the raw view can be kept for its
        // listener. The description names both the field and the method for error messages.
        View view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
        target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        llAddressView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // processed. The listeners for the checkbox and the submit button behave the same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rcPayWay = Utils.findRequiredViewAsType(source, R.id.rc_pay_way, "field 'rcPayWay'", RecyclerView.class);
        target.rcOrder = Utils.findRequiredViewAsType(source, R.id.rc_order, "field 'rcOrder'", RecyclerView.class);
        target.tvGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_price, "field 'tvGoodsTotalPrice'", TextView.class);
        target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
        target.tvPeaPrice = Utils.findRequiredViewAsType(source, R.id.tv_pea_price, "field 'tvPeaPrice'", TextView.class);
        target.tvPeaNum = Utils.findRequiredViewAsType(source, R.id.tv_pea_num, "field 'tvPeaNum'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.cb_use_pea, "field 'cbUsePea' and method 'cb_use_pea'");
        target.cbUsePea = Utils.castView(view2, R.id.cb_use_pea, "field 'cbUsePea'", CheckBox.class);
        cbUsePeaView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cb_use_pea();
            }
        });
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.tvCountPrice = Utils.findRequiredViewAsType(source, R.id.tv_count_price, "field 'tvCountPrice'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'tv_submit'");
        target.tvSubmit = Utils.castView(view3, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.tvReceiver = null;
        target.tvCellphone = null;
        target.tvReceiveAdress = null;
        target.llAddress = null;
        target.rcPayWay = null;
        target.rcOrder = null;
        target.tvGoodsTotalPrice = null;
        target.tvFreight = null;
        target.tvPeaPrice = null;
        target.tvPeaNum = null;
        target.cbUsePea = null;
        target.nestedScrollView = null;
        target.tvCountPrice = null;
        target.tvSubmit = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // references back to the activity.
        llAddressView.setOnClickListener(null);
        llAddressView = null;
        cbUsePeaView.setOnClickListener(null);
        cbUsePeaView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;

        this.target = null;
    }
}
