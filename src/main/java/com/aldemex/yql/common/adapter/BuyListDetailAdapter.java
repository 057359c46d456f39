/*
 * Binds string-keyed row maps to buylist_details_item rows that show an image, a name, a quantity
 * and a price. A ViewHolder stored in each row's tag keeps the child views, so recycled rows skip
 * findViewById. Every bind rewrites all four views, so no value from a row's previous position
 * remains.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.yql.R;

import java.util.List;
import java.util.Map;

public class BuyListDetailAdapter extends BaseAdapter{
	private Context mContext;
	private List<Map<String, Object>> mList;
	public BuyListDetailAdapter(Context mContext, List<Map<String, Object>> mList) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.buylist_details_item, null);
			mHolder.icon_good = (ImageView) convertView.findViewById(R.id.icon_good);
			mHolder.title_good = (TextView) convertView.findViewById(R.id.title_good);
			mHolder.price_good = (TextView) convertView.findViewById(R.id.price_good);
			mHolder.number_good = (TextView) convertView.findViewById(R.id.number_good);
			//保存View到TAG
			convertView.setTag(mHolder);
		} else {//如果convertView不为空，则从Tag中取出View对象
			mHolder = (ViewHolder)convertView.getTag();
		}
		//设置View内容
		mHolder.icon_good.setBackgroundResource((Integer)mList.get(position).get("img"));
		mHolder.title_good.setText((String) mList.get(position).get("name"));
		// Prefixes the quantity with "X ", e.g. "3" shows as "X 3"; a missing key shows as "X
		// null", because string concatenation turns null into that text.
		mHolder.number_good.setText("X "+(String) mList.get(position).get("number"));
		mHolder.price_good.setText((String) mList.get(position).get("price"));
		
		return convertView;
	}
	private class ViewHolder{
		private ImageView icon_good;
		private TextView title_good;
		private TextView price_good;
		private TextView number_good;
	}

}
