/*
 * Shows package banners in a ListView, loading each image with xUtils BitmapUtils and a fallback
 * icon. Tapping a row opens GroupBuyActivity with the entity's id and title and a fixed item name,
 * but only when its link type is "8"; taps on other rows do nothing.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.CommonEntity3;
import com.aldemex.yql.modules.activity.GroupBuyActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

public class GroupBuyAdapter2 extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<CommonEntity3> lstPackage;

	public GroupBuyAdapter2(Context context, List<CommonEntity3> lstPackage2) {
		super();
		this.mContext = context;
		this.lstPackage = lstPackage2;
		// Obtained once from the context, so rows inflate without looking up the service again.
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return lstPackage.size();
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.uqionline_mall_package_item, null);

			holder.mImage = (ImageView) convertView.findViewById(R.id.img_horizontal_list);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final CommonEntity3 entity = lstPackage.get(position);

		// A new display config and loader are built on every bind: thumbnails are not shown at
		// original size, and the default icon appears when a load fails.
		BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();

		displayConfig.setShowOriginal(false);

		displayConfig.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default));

		BitmapUtils bitmapUtil = new BitmapUtils(mContext);

		String banner = entity.getPicBanner();
		// A null or failing banner URL leaves the fallback drawable in the row.
		bitmapUtil.display(holder.mImage, banner, displayConfig);

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (TextUtils.equals("8", entity.getLinkUrlType())) {
					String id = entity.getId();
					Intent intent = new Intent(mContext, GroupBuyActivity.class);
					intent.putExtra("special_id", id);
					intent.putExtra("title", entity.getTitle());
					// NEW_TASK is needed because mContext may not be an Activity, and starting an
					// activity from another kind of context requires it; the opened screen is also
					// kept out of the recents list.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					// Fixed label passed along as the item name, not taken from the entity.
					intent.putExtra("itemName", "组合套装");
					mContext.startActivity(intent);
				}
			}
		});

		return convertView;
	}

	private static class ViewHolder {
		private ImageView mImage;
	}
}
