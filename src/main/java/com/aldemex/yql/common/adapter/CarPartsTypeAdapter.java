/*
 * Shows car part categories as groups and their car types as children, inside the popup that
 * CarAdapter opens. Tapping a child dismisses that popup, packs the chosen type into a map,
 * serialises it to JSON in the static CommDatas.recommondInfos and finishes the hosting activity,
 * so the result travels through that shared static field. Its "desc" entry is the car model name
 * that CarAdapter saved under Constant.carType before opening the popup.
 */
package com.aldemex.yql.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.CarPartEntity;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车品配件类会智能搜索联想数据适配器
 */
public class CarPartsTypeAdapter extends BaseExpandableListAdapter {

	private List<CarPartEntity> list;
	private Activity activity;
	private Context mContext;
	private PopupWindow pop;

	public CarPartsTypeAdapter(Activity activity, PopupWindow pop,
			List<CarPartEntity> list) {

		this.mContext = activity.getApplicationContext();
		this.activity = activity;
		this.pop = pop;
		this.list = list;
		this.activity = activity;
	}

	@Override
	public int getGroupCount() {
		// A null or empty list yields zero groups.
		if (list != null && list.size() != 0) {

			return list.size();
		}
		return 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group's getChild() list must be non-null, because its size is read directly.
		return list.get(groupPosition).getChild().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return list.get(groupPosition);

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		return list.get(groupPosition).getChild().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.common_textview, null);
			// Group rows get a white background and 20 px of vertical padding, set once at
			// inflation and kept on reuse.
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			convertView.findViewById(R.id.common_ll_title).setVisibility(
					View.VISIBLE);
			convertView.findViewById(R.id.common_img).setVisibility(View.GONE);
			viewHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_name);
			viewHolder.tvTitle.setPadding(0, 20, 0, 20);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tvTitle.setText(list.get(groupPosition).getName());

		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition,
			final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ViewHolderChild viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolderChild();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.category_cartype_item, null);

			viewHolder.imgBrand = (ImageView) convertView
					.findViewById(R.id.img_car);
			viewHolder.imgBrand.setVisibility(View.GONE);
			viewHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_car_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolderChild) convertView.getTag();
		}
		final CarPartEntity.CarTypes entity = list.get(groupPosition).getChild().get(childPosition);
		viewHolder.tvTitle.setText(entity.getName());

		// Set on each bind, so a recycled row captures the current entity and group position.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The popup is dismissed first, so its window is removed before the host activity
				// finishes.
				pop.dismiss();
				Map<String, String> products = new HashMap<String, String>();
				products.put("id", entity.getId());
				products.put("goodsid", "");
				products.put("storeid", "");
				products.put("supplierType", "");
				// Joins the group and type names with no separator, e.g. group "Brakes" and type
				// "Pads" give "BrakesPads".
				products.put("title", list.get(groupPosition).getName() + entity.getName());
				products.put("category", "carsid");
				products.put("desc", SpUtil.getString(mContext, Constant.carType, ""));
				products.put("img_url", "");
				// Gson writes the HashMap in its iteration order, so the key order in the JSON
				// string is not fixed.
				CommDatas.recommondInfos = new Gson().toJson(products);
				activity.finish();
			}});
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	static final class ViewHolder {

		TextView tvTitle;
		TextView tvLetter;
	}

	static final class ViewHolderChild {

		ImageView imgBrand;
		TextView tvTitle;
		TextView tvLetter;
	}

}
