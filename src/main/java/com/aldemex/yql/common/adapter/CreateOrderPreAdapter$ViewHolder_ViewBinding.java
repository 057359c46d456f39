/*
 * Looks up the five row views of a CreateOrderPreAdapter holder by id and assigns them to its
 * fields, and clears them again on unbind. Each lookup fails when the view is missing from the row
 * layout or is not of the expected type.
 */
package com.aldemex.yql.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldemex.yql.R;

public class CreateOrderPreAdapter$ViewHolder_ViewBinding<T extends CreateOrderPreAdapter.ViewHolder> implements Unbinder {
	/**
	 * Set to null by unbind, which marks the bindings as cleared.
	 */
	protected T target;
	
	@UiThread
	public CreateOrderPreAdapter$ViewHolder_ViewBinding(T target, View source) {
		this.target = target;
		
		target.tvRepository = Utils.findRequiredViewAsType(source, R.id.tv_repository, "field 'tvRepository'", TextView.class);
		target.rcGoods = Utils.findRequiredViewAsType(source, R.id.rc_goods, "field 'rcGoods'", RecyclerView.class);
		target.tvDistribution = Utils.findRequiredViewAsType(source, R.id.tv_distribution, "field 'tvDistribution'", TextView.class);
		target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
		target.tvRepositoryTotal = Utils.findRequiredViewAsType(source, R.id.tv_repository_total, "field 'tvRepositoryTotal'", TextView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		
		target.tvRepository = null;
		target.rcGoods = null;
		target.tvDistribution = null;
		target.tvFreight = null;
		target.tvRepositoryTotal = null;
		
		this.target = null;
	}
}
