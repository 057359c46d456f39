/*
 * Adapts a list of string-keyed row maps to rows inflated from buylist_item, showing five text
 * values per row: title, name, number, price and time. getView keeps each row's child views in a
 * ViewHolder stored as the row's tag, so findViewById runs only when a row is first inflated and
 * recycled rows skip the lookup. The list is held by reference, so changes to it appear once the
 * adapter is notified and the list redraws.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldemex.yql.R;

import java.util.List;
import java.util.Map;

public class BuyListAdapter extends BaseAdapter{
	private Context mContext;
	private List<Map<String, Object>> mList;
	public BuyListAdapter(Context mContext, List<Map<String, Object>> mList) {
		super();
		this.mContext = mContext;
		this.mList = mList;
	}
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as a boxed Integer, not the row map; getView reads row data from
		// mList by index instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		//如果convertView为空，则新建一个View
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.buylist_item, null);
			mHolder.ll_buyList_item = (LinearLayout) convertView.findViewById(R.id.ll_buyList_item);
			mHolder.tv_inventory = (TextView) convertView.findViewById(R.id.tv_inventory);
			mHolder.tv_good_name = (TextView) convertView.findViewById(R.id.tv_good_name);
			mHolder.tv_good_amount = (TextView) convertView.findViewById(R.id.tv_good_amount);
			mHolder.tv_good_price = (TextView) convertView.findViewById(R.id.tv_good_price);
			mHolder.tv_good_time = (TextView) convertView.findViewById(R.id.tv_good_time);
			//保存View到TAG
			convertView.setTag(mHolder);
		} else {//如果convertView不为空，则从Tag中取出View对象
			mHolder = (ViewHolder)convertView.getTag();
		}
		//设置View内容
		mHolder.tv_inventory.setText((String) mList.get(position).get("title"));
		mHolder.tv_good_name.setText((String) mList.get(position).get("name"));
		mHolder.tv_good_amount.setText((String) mList.get(position).get("number"));
		mHolder.tv_good_price.setText((String) mList.get(position).get("price"));
		mHolder.tv_good_time.setText((String) mList.get(position).get("time"));
		
		return convertView;
	}
	/**
	 * Holds the child views found once per inflated row, so later binds of a recycled row reuse
	 * them.
	 */
	private class ViewHolder{
		private LinearLayout ll_buyList_item;
		private TextView tv_inventory;
        private TextView tv_good_name;
        private TextView tv_good_amount;
        private TextView tv_good_price;
        private TextView tv_good_time;
	}

}
