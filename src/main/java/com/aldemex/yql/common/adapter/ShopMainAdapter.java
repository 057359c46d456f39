/*
 * Shows one row per category in MainInfo: a title plus a MyGridView filled from that category's
 * own list through ShopMainItemAdapter. The Activity and Handler are passed on to each grid
 * adapter, while inflation uses the application context.
 */
package com.aldemex.yql.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.MainAndBrandsEntity;
import com.aldemex.yql.common.view.MyGridView;

public class ShopMainAdapter extends BaseAdapter {
	private Context mContext;
	private MainAndBrandsEntity.MainInfo mList;
	private Handler mHandler;
	private Activity activity;

	public ShopMainAdapter(Activity mActivity, Handler mHandler,
			MainAndBrandsEntity.MainInfo mList) {
		this.mContext = mActivity.getApplicationContext();
		this.mList = mList;
		this.activity = mActivity;
		this.mHandler = mHandler;
	}

	@Override
	public int getCount() {
		// Number of categories; mList and its inner list must be non-null.
		return mList.getList().size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.comm_hotsearch_layout, null);
			viewHolder.searchTitle = (TextView) convertView
					.findViewById(R.id.tv_search_title);
			viewHolder.myGridView = (MyGridView) convertView
					.findViewById(R.id.gv_search);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final MainAndBrandsEntity.ShopMain shopMain 
		= (MainAndBrandsEntity.ShopMain) mList.getList().get(position);
		viewHolder.searchTitle.setText(shopMain.getCategory());
		// A new item adapter is built on every bind, so a recycled row's grid shows the current
		// category's items rather than the previous ones.
		ShopMainItemAdapter mainItemAdapter = new ShopMainItemAdapter(mContext,
				mHandler, shopMain.getList(), activity);
		viewHolder.myGridView.setAdapter(mainItemAdapter);
		return convertView;
	}

	private class ViewHolder {
		private TextView searchTitle;
		private MyGridView myGridView;
	}

}
