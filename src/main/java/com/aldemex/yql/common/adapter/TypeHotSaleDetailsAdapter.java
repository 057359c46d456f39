/*
 * Binds every SalesEntity in the list to a hot-sale grid cell that shows the image, name, an
 * overstock mark and a price. The price is the promotion price unless that price is "0.00" or
 * CHGUtils.parseInt gives a negative value for it, in which case the regular price is shown. The
 * action button works the same way as in the group-buy list. Type "1" items open product details
 * and mark CommDatas.salesType as "闪购". Any other type is added to the cart through
 * UQIOnLineDatabaseA with the constructor's Handler, but only when the network is up. Tapping the
 * cell itself always opens product details.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseA;
import com.aldemex.yql.common.entity.SalesEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CHGUtils;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.activity.ProductDetailsActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

/***
 * 类型商品列表展示
 * 
 * 
 */
public class TypeHotSaleDetailsAdapter extends BaseAdapter {
	private Context mContext;
	private List<SalesEntity> lstPackage;
	private LayoutInflater mInflater;

	/**
	 * Not used by the adapter itself; it is only passed to saveToCarts as the cart call's Handler.
	 */
	private Handler mHandler;
	
	private static class ViewHolder {
		private ImageView mImage;
		private TextView mTitle;
		private TextView mTitleChild;
		private TextView mSalseNum;
		private TextView mBuyOrShopcart;
		private ImageView overstockedMarkIv;
	}

	public TypeHotSaleDetailsAdapter(Context context,Handler mHandler, List<SalesEntity> lists) {
		mContext = context;
		this.mHandler=mHandler;
		lstPackage = lists;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		// No cap here: every entry in the list becomes a cell.
		return lstPackage.size();
	}

	@Override
	public Object getItem(int position) {
		// Gives back the position, not the entity.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view;
		if (convertView == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(
					R.layout.uqionline_mall_gridview_hot_sales_item3, null);
			holder.mImage = (ImageView) view.findViewById(R.id.img_hot_sales);
			holder.mTitle = (TextView) view.findViewById(R.id.quick_buy);
			holder.mTitleChild = (TextView) view.findViewById(R.id.price);
			holder.mSalseNum = (TextView) view.findViewById(R.id.sales_num);
			holder.mBuyOrShopcart = (TextView) view
					.findViewById(R.id.tv_buy_or_shopcart);
			// The mark is set to VISIBLE or GONE on every bind, so a recycled cell never keeps the
			// previous item's mark.
			holder.overstockedMarkIv = (ImageView) view.findViewById(R.id.overstockedMarkIv);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		// The final local is what the click listeners hold on to, so each listener acts on the
		// item bound at this moment.
		final SalesEntity entity = lstPackage.get(position);
		BitmapDisplayConfig config = new BitmapDisplayConfig();
		// 不显示原图
		config.setShowOriginal(false);
		// 设置加载失败Drawable对象
		config.setLoadFailedDrawable(mContext.getResources().getDrawable(
				R.drawable.icon_default_small));
		BitmapUtils bitmapUtils = new BitmapUtils(mContext);
		bitmapUtils.display(holder.mImage, entity.getGoods_image_url(), config);
		//滞销商品
		String is_overstocked = entity.getIs_overstocked();
		// "1" shows the overstock mark and any other value hides it.
		if("1".equals(is_overstocked)){
			holder.overstockedMarkIv.setVisibility(View.VISIBLE);
		}else{
			holder.overstockedMarkIv.setVisibility(View.GONE);
		}
		holder.mTitle.setText(entity.getGoods_name());
		// Example: promotion price "0.00" with regular price "59.00" shows "￥59.00". When neither
		// condition holds, the promotion price is shown after the ￥ sign.
		if(TextUtils.equals("0.00", entity.getGoods_promotion_price())||CHGUtils.parseInt(entity.getGoods_promotion_price())<0){
			holder.mTitleChild.setText("￥"+entity.getGoods_price());
		}else{
			holder.mTitleChild.setText("￥"+entity.getGoods_promotion_price());
		}
		entity.getGoods_salenum();

		final String type = entity.getGoods_promotion_type();
		// Only the exact string "1" counts as a flash sale; a null or any other type falls to the
		// cart label.
		if (TextUtils.equals(type, "1")) {
			CommDatas.salesType = "闪购";
			// A fixed label is used here, not the layout's own text as in the group-buy adapter.
			holder.mBuyOrShopcart.setText("立即购买");
		} else {
			holder.mBuyOrShopcart.setText("加入购物车");
		}
		// This listener is replaced on each bind, so it follows the same type check that chose the
		// label.
		holder.mBuyOrShopcart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.equals(type, "1")) {
					String pid = entity.getGoods_id();
					// A null name becomes "", so the title extra reads "详情".
					String itemName = entity.getGoods_name() == null ? ""
							: entity.getGoods_name();
					Intent intent = new Intent(mContext,
							ProductDetailsActivity.class);
					intent.putExtra("goodsId", pid);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					intent.putExtra("itemName", itemName + "详情");
					mContext.startActivity(intent);
				} else {
					// 添加购物车
					if (!AppInfo.checkInternet(mContext)) {
						// Without a connection nothing is sent and only a toast is shown.
						ToastUtil.show(mContext,R.string.network_is_not_connected);
						return;
					}
					UQIOnLineDatabaseA.getInstance(
					).saveToCarts(mContext, mHandler,"1", entity.getGoods_id());
				}
			}
		});

		// Opening details from the cell does not depend on the promotion type.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String pid = entity.getGoods_id();
				String itemName = entity.getGoods_name() == null ? ""
						: entity.getGoods_name();
				Intent intent = new Intent(mContext,
						ProductDetailsActivity.class);
				intent.putExtra("goodsId", pid);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				intent.putExtra("itemName", itemName + "详情");
				mContext.startActivity(intent);
			}
		});
		return view;
	}

}
