/*
 * Fills one category's grid: each cell is a single-line text on a rounded background naming one
 * MainEntity's category. Tapping a cell sends the owner's Handler a message with what 1605 and the
 * category string as obj, and the handler decides what happens next.
 */
package com.aldemex.yql.common.adapter;

import android.annotation.SuppressLint;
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

import java.util.List;

public class ShopMainItemAdapter extends BaseAdapter {
	private Context mContext;
	private List<MainAndBrandsEntity.MainEntity> mList;
	private Activity mactivity;
	private Handler mHandler;

	public ShopMainItemAdapter(Context mContext, Handler mHandler,
			List<MainAndBrandsEntity.MainEntity> mList, Activity mactivity) {
		this.mContext = mContext;
		this.mList = mList;
		this.mactivity = mactivity;
		this.mHandler = mHandler;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike the sibling adapters, this returns the entity itself rather than the position.
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.searchacitvity_lvitem, null);
			viewHolder = new ViewHolder();
			viewHolder.textView = (TextView) convertView
					.findViewById(R.id.tv_search_item);
			// Single-line mode and the background are set once at inflation and kept when the view
			// is recycled; only the text changes per bind.
			viewHolder.textView.setSingleLine();
			viewHolder.textView.setBackground(mContext.getResources()
					.getDrawable(R.drawable.tv_circle_rectangle7));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final MainAndBrandsEntity.MainEntity mainEntity = mList.get(position);
		viewHolder.textView.setText(mainEntity.getCategory());
		// The listener is rebound each time so the click reports the category this cell currently
		// shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mHandler.sendMessage(mHandler.obtainMessage(
						1605,
						mainEntity.getCategory()));
			}
		});

		return convertView;
	}

	class ViewHolder {
		TextView textView;

	}
}
