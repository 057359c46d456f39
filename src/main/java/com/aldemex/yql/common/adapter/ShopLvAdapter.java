/*
 * Lists shops. Each row shows a shop's photo, supplier title, car models, address, browse and
 * popularity counts, and a badge picked from its supplier type; the type also decides whether the
 * counts are shown. Views are cached in a holder stored as the row's tag and are rebound on every
 * call. Tapping a row starts ShopDetailsActivity with the shop's store id, supplier id, supplier
 * type and phone as extras.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.ShopEntity;
import com.aldemex.yql.common.utils.CHGUtils;
import com.aldemex.yql.modules.activity.ShopDetailsActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;

public class ShopLvAdapter extends BaseAdapter {
	Context mContext;
	/**
	 * Shop rows, which must be non-null because getCount reads the size directly. The list is
	 * held, not copied, so changes to it show on the next bind.
	 */
	List<ShopEntity> mList;
	private int mFirst = 0;

	public ShopLvAdapter(Context mContext, List<ShopEntity> mList) {
		this.mContext = mContext;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the ShopEntity.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// 获得URL的响应码
	private int getRespStatus(String url) {
		try {
			HttpHead head = new HttpHead(url);
			DefaultHttpClient client = new DefaultHttpClient();
			HttpResponse response = client.execute(head);
			return response.getStatusLine().getStatusCode();
		} catch (IOException e) {

		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		// First use inflates shoplist_item and caches its views in a new holder; a recycled view
		// reuses the holder from its tag.
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.shoplist_item, null);
			mViewHolder.shoplv_imageview = (ImageView) convertView
					.findViewById(R.id.shoplv_imageview);
			mViewHolder.shop_smallicons = (ImageView) convertView
					.findViewById(R.id.shop_smallicons);
			mViewHolder.shoplv_name = (TextView) convertView
					.findViewById(R.id.shoplv_name);
			mViewHolder.shoplv_main = (TextView) convertView
					.findViewById(R.id.shoplv_main);
			mViewHolder.shoplv_address = (TextView) convertView
					.findViewById(R.id.shoplv_address);
			mViewHolder.shoplist_popular = (TextView) convertView
					.findViewById(R.id.shoplist_popular);
			mViewHolder.shoplist_popularcnt = (TextView) convertView
					.findViewById(R.id.shoplist_popularcnt);
			mViewHolder.shoplist_browse = (TextView) convertView
					.findViewById(R.id.shoplist_browse);
			mViewHolder.shoplist_browseCnt = (TextView) convertView
					.findViewById(R.id.shoplist_browseCnt);

			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		// Every text field is set on each bind from the entity at this position, so recycled rows
		// carry no stale text.
		final ShopEntity entity = mList.get(position);
		mViewHolder.shoplv_name.setText(entity.getSupplierTitle());
		mViewHolder.shoplv_main.setText(entity.getMotorcycle());
		mViewHolder.shoplv_address.setText(entity.getAddress());
		mViewHolder.shoplist_browseCnt.setText(entity.getBrowseCnt()); // 浏览量
		mViewHolder.shoplist_popularcnt.setText(entity.getPopularCnt()); // 人气

		// Photo loading uses a new BitmapUtils per bind, with icon_default_small shown if the
		// photo fails to load.
		BitmapDisplayConfig config = new BitmapDisplayConfig();
		config.setShowOriginal(false);
		config.setLoadFailedDrawable(mContext.getResources().getDrawable(
				R.drawable.icon_default_small));
		new BitmapUtils(mContext).display(mViewHolder.shoplv_imageview,
				entity.getPhotoUrl(), config);

		// Supplier types 1, 2, 3 and 5 hide the popularity and browse counts; type 4 shows
		// them. The default branch shares type 4's blue icon and shows the counts too, so a
		// recycled row never keeps the count visibility of whatever shop it showed before.
		switch (CHGUtils.parseInt(entity.getSupplierType())) {
		// Types 1, 2, 3 and 5 differ only in their badge drawable. Each hides the same four count
		// views, looked up from convertView; these are the same views the holder caches.
		case 1: // 专卖店
			convertView.findViewById(R.id.shoplist_popular).setVisibility(
					View.GONE);
			convertView.findViewById(R.id.shoplist_popularcnt).setVisibility(
					View.GONE);
			convertView.findViewById(R.id.shoplist_browse).setVisibility(
					View.GONE);
			convertView.findViewById(R.id.shoplist_browseCnt).setVisibility(
					View.GONE);
			mViewHolder.shop_smallicons.setImageResource(R.drawable.exclusiveshop);
			break;
		case 2:
			convertView.findViewById(R.id.shoplist_popular).setVisibility(
					View.GONE);
			convertView.findViewById(R.id.shoplist_popularcnt).setVisibility(
					View.GONE);
			convertView.findViewById(R.id.shoplist_browse).setVisibility(
					View.GONE);
			convertView.findViewById(R.id.shoplist_browseCnt).setVisibility(
					View.GONE);
			mViewHolder.shop_smallicons.setImageResource(R.drawable.shopred);
			break;
		case 3: // 旗舰店
			convertView.findViewById(R.id.shoplist_popular).setVisibility(
					View.GONE);
			convertView.findViewById(R.id.shoplist_popularcnt).setVisibility(
					View.GONE);
			convertView.findViewById(R.id.shoplist_browse).setVisibility(
					View.GONE);
			convertView.findViewById(R.id.shoplist_browseCnt).setVisibility(
					View.GONE);
			mViewHolder.shop_smallicons.setImageResource(R.drawable.flagshipstore);
			break;
		case 4: // 蓝色icon
			convertView.findViewById(R.id.shoplist_browse).setVisibility(
					View.VISIBLE);
			convertView.findViewById(R.id.shoplist_browseCnt).setVisibility(
					View.VISIBLE);
			convertView.findViewById(R.id.shoplist_popular).setVisibility(
					View.VISIBLE);
			convertView.findViewById(R.id.shoplist_popularcnt).setVisibility(
					View.VISIBLE);
			mViewHolder.shop_smallicons.setImageResource(R.drawable.shopblue);
			break;
		case 5: // 联赢
			convertView.findViewById(R.id.shoplist_popular).setVisibility(
					View.GONE);
			convertView.findViewById(R.id.shoplist_popularcnt).setVisibility(
					View.GONE);
			convertView.findViewById(R.id.shoplist_browse).setVisibility(
					View.GONE);
			convertView.findViewById(R.id.shoplist_browseCnt).setVisibility(
					View.GONE);
			mViewHolder.shop_smallicons.setImageResource(R.drawable.lianying);
			break;

		// Any supplier type that CHGUtils.parseInt does not turn into 1 to 5 lands here.
		default:
			mViewHolder.shoplist_browse.setVisibility(View.VISIBLE);
			mViewHolder.shoplist_browseCnt.setVisibility(View.VISIBLE);
			mViewHolder.shoplist_popular.setVisibility(View.VISIBLE);
			mViewHolder.shoplist_popularcnt.setVisibility(View.VISIBLE);
			mViewHolder.shop_smallicons.setImageResource(R.drawable.shopblue);
			break;
		}
		// A new listener per bind captures this row's entity, so a recycled row opens the shop it
		// now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent it = new Intent(mContext, ShopDetailsActivity.class);
				it.putExtra("storeid", entity.getStoreid());
				it.putExtra("supplierid", entity.getSupplierid());
				// Extras are keyed storeid, supplierid, supplierType and store_mobile. The
				// supplier type is passed as the original string, not the parsed int used by the
				// switch.
				it.putExtra("supplierType", entity.getSupplierType());
				it.putExtra("store_mobile", entity.getPhone());
				Log.i("afa", "id:" + entity.getSupplierid() + ",entity.getStoreid():"
						+ "");
				// setFlags replaces any existing flags. The new-task flag lets a non-Activity
				// context start the screen, and the exclude flag keeps that task out of the
				// recents list.
				it.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(it);
			}
		});
		return convertView;
	}

	/**
	 * Static holder of one row's views, stored as the tag of each inflated row.
	 */
	private static class ViewHolder {
		ImageView shoplv_imageview;
		ImageView shop_smallicons;
		TextView shoplv_name;
		TextView shoplv_main;
		TextView shoplv_address;
		TextView shoplist_popular;
		TextView shoplist_popularcnt;
		TextView shoplist_browse;
		TextView shoplist_browseCnt;
	}

}
