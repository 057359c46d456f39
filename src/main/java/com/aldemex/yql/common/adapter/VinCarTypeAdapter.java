/*
 * Shows each VinCarTypeEntity's vehicle name as one text row in a list, reusing rows through a
 * holder. getItem returns the entity itself.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldemex.yql.R;

import java.util.List;

public class VinCarTypeAdapter extends BaseAdapter {
	private List<VinCarTypeEntity> lst;	
	private LayoutInflater mInflater = null;
	private Context aCtx;
	
	public VinCarTypeAdapter(Context aCtx,List<VinCarTypeEntity> lst){
		// The inflater comes from the context given here, and every row uses it.
		this.mInflater = LayoutInflater.from(aCtx);
		this.lst = lst;
		this.aCtx = aCtx;
	}
	
	@Override
	public int getCount() {
		return lst.size();
	}

	@Override
	public Object getItem(int position) {
		return lst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			// Passing the parent with attach=false gives the row the parent's layout params
			// without adding it to the parent; the list view does the adding.
			convertView = mInflater.inflate(R.layout.vin_cartype_item, parent, false);
			holder = new ViewHolder();
			holder.tvName   			= (TextView)convertView.findViewById(R.id.carType_vin);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		String name = lst.get(position).getVehicleNameNew();
		// A null name is shown as an empty row rather than the text "null".
		name = TextUtils.isEmpty(name)?"":name;
		holder.tvName.setText(name);
		return convertView;
	}
	/**
	 * Holds the one TextView so recycled rows skip findViewById.
	 */
	private final class ViewHolder{
		TextView tvName;
	}
}
