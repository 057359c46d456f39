/*
 * Fills a grid of SalesEntity goods with name, price and image, and opens ProductDetailsActivity
 * for the tapped item. getView chooses the price from the promotion type. Type "2" with lower
 * limit "1" uses the promotion price, type "1" uses it only while the group-buy end time is ahead
 * of the current time, and every other case uses the regular goods price. The price is parsed with
 * CHGUtils, formatted to two decimals and prefixed with the yuan sign, and the image loads through
 * xUtils BitmapUtils with a fallback drawable.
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
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.SalesEntity;
import com.aldemex.yql.common.utils.CHGUtils;
import com.aldemex.yql.modules.activity.ProductDetailsActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.text.DecimalFormat;
import java.util.List;

public class SpecialHotsAdapter extends BaseAdapter {
	private List<SalesEntity> items;
	private Context context;
	private LayoutInflater mInflater = null;

	public SpecialHotsAdapter(Context context, List<SalesEntity> items) {
		this.mInflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.uqionline_mall_gridview_hot_sales_item4, null);
			holder.mImage = (ImageView) convertView.findViewById(R.id.img_hot_sales);
			holder.mTitle = (TextView) convertView.findViewById(R.id.quick_buy);
			holder.mTitleChild = (TextView) convertView.findViewById(R.id.price);
			holder.mSalseNum = (TextView) convertView.findViewById(R.id.sales_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Declared final so the click listener set below reads the item bound in this call.
		final SalesEntity sales = items.get(position);

		holder.mTitle.setText(sales.getGoods_name());

		String type = sales.getGoods_promotion_type();
		String price = "";

		if (TextUtils.equals(type, "2") && TextUtils.equals(sales.getLower_limit(), "1")) {// <!-- 4s店秒杀-->

			price = sales.getGoods_promotion_price();
		} else if (TextUtils.equals(type, "1")) {//<!-- 团抢购 -->
			// Both times are in seconds, so currentTimeMillis is divided by 1000. An end of 5000
			// against a current 4000 shows the promotion price, while an end at or before the
			// current time falls back to the goods price.
			long end_time = CHGUtils.parseLong(sales.getGroupbuy_end_time());
			long cur_time = System.currentTimeMillis() / 1000;
			if (end_time > cur_time) {
				price = sales.getGoods_promotion_price();
			} else {
				price = sales.getGoods_price();
			}
		} else {
			price = sales.getGoods_price();
		}

		// The pattern keeps exactly two decimals and at least one integer digit, so 12.5 becomes
		// "12.50" and 0.456 becomes "0.46".
		DecimalFormat format = new DecimalFormat("######0.00");
		String price_cn = format.format(CHGUtils.parseDouble(price));
		holder.mTitleChild.setText("￥" + price_cn);

		BitmapDisplayConfig config = new BitmapDisplayConfig();
		config.setShowOriginal(false);// 显示原始图片,不压缩, 尽量不要使用, 图片太大可能导致OOM
		config.setLoadFailedDrawable(context.getResources().getDrawable(R.drawable.icon_default_small));
		// A new BitmapUtils is built on each bind; display loads the goods image into the holder's
		// view and shows the fallback drawable if loading fails.
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.display(holder.mImage, sales.getGoods_image_url(), config);

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String goodId = sales.getGoods_id();
				// A null name becomes "", so the title reads "详情" rather than "null详情".
				String itemName = (sales.getGoods_name() == null) ? "" : sales.getGoods_name();
				Intent intent = new Intent(context, ProductDetailsActivity.class);
				intent.putExtra("goodsId", goodId);
				// NEW_TASK allows the start from a context that may not be an Activity, and
				// EXCLUDE_FROM_RECENTS keeps the new task out of the recent apps list.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				intent.putExtra("itemName", itemName + "详情");
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	private final class ViewHolder {
		private ImageView mImage;
		private TextView mTitle;
		private TextView mTitleChild;
		private TextView mSalseNum;
	}

}
