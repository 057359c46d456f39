/*
 * Binds a list of brands into grid cells that show each brand's name and picture. The inflater and
 * the stored appContext come from the application context, while images load through
 * ImageLoaderUtil with the context that was passed in. getView reuses recycled cells through a
 * ViewHolder tag and sets both the name and the image on every call.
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
import com.aldemex.yql.common.entity.BrandListsEntity;
import com.aldemex.yql.common.utils.ImageLoaderUtil;

import java.util.List;

public class StoreBrandGridViewAdapter extends BaseAdapter {
	private Context activity;
	private List<BrandListsEntity.Brand> brandlst;
	private LayoutInflater mInflater = null;
	private Context appContext;
	
	public StoreBrandGridViewAdapter(Context activity, List<BrandListsEntity.Brand> brandlst) {
		
		this.mInflater = LayoutInflater.from(activity.getApplicationContext());
		this.brandlst = brandlst;
		this.activity = activity;
		appContext = activity.getApplicationContext(); 
		
	}

	@Override
	public int getCount() {
		return brandlst.size();
	}

	@Override
	public Object getItem(int position) {
		return brandlst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			// Passing parent with attachToRoot false gives the cell the grid's layout params, and
			// the GridView adds the cell itself.
			convertView = mInflater.inflate(R.layout.brand_gride_view, parent, false);
			holder = new ViewHolder();
			holder.imgBrand = (ImageView) convertView.findViewById(R.id.img_car);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_car_name);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		BrandListsEntity.Brand entity = brandlst.get(position);
		holder.tvTitle.setText(entity.getBrand_name());
		// The image is loaded again on every bind, so a recycled cell switches to the current
		// brand's picture instead of keeping the previous one.
		ImageLoaderUtil.load(activity, false, entity.getBrand_pic(), holder.imgBrand);
		return convertView;
	}

	private final class ViewHolder {
		ImageView imgBrand;
		TextView tvTitle;
	}

}
