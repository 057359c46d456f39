/*
 * Binds SalesEntity products to recycled list rows showing product name, store name, sale count,
 * price, an overstocked mark and an image. The price shown depends on the promotion type, the
 * lower limit and the group-buy end time. Each row has an add-to-cart area that calls
 * UQIOnLineDatabaseA.saveToCarts with the Handler given at construction. It first refuses products
 * whose store id matches the one saved under Constant.STOREID, and it also needs a network
 * connection. Tapping the row itself opens ProductDetailsActivity with the goods id.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseA;
import com.aldemex.yql.common.entity.SalesEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CHGUtils;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.activity.ProductDetailsActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

public class ShopDetailsAdapter extends BaseAdapter{

	Context mContext;
	List<SalesEntity> mList;
	private Handler mHandler;

	/**
	 * The Handler is stored only to be passed to saveToCarts when a row's cart area is tapped.
	 */
	public ShopDetailsAdapter(Context mContext,Handler mHandler,List<SalesEntity> list) {
		this.mContext = mContext;
		this.mList = list;
		this.mHandler = mHandler;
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
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder mViewHolder;
		View view;
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.uqionline_common_listview_item2,null);
			mViewHolder.tvName = (TextView) view.findViewById(R.id.quick_buy);//名称
			mViewHolder.tvTitles = (TextView) view.findViewById(R.id.quick_buy_type);
			mViewHolder.shoplist_browseCnt = (TextView) view.findViewById(R.id.shoplist_browseCnt);
			mViewHolder.tvPrice = (TextView) view.findViewById(R.id.quick_buy_price);//真实价格
			mViewHolder.quick_buy_price2 = (TextView) view.findViewById(R.id.quick_buy_price2);//原价
			// These changes are made once per inflated view, so recycled rows keep the hidden,
			// struck-through state without setting it again.
			mViewHolder.quick_buy_price2.setVisibility(View.GONE);
			mViewHolder.quick_buy_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
			mViewHolder.imgIcon = (ImageView) view.findViewById(R.id.img_hot_sales);//图标
			mViewHolder.imgBuy1 = (LinearLayout) view.findViewById(R.id.ll_add_carts);//加入购物车
			mViewHolder.tvTitle = (TextView) view.findViewById(R.id.quick_buy_child);
			mViewHolder.dd = (LinearLayout) view.findViewById(R.id.dd);
			mViewHolder.ll_quick_buy_shop_num = (LinearLayout) view.findViewById(R.id.ll_quick_buy_shop_num);
			mViewHolder.ll_add_carts= (LinearLayout) view.findViewById(R.id.ll_add_carts);
			// Hidden once at inflation, like the original-price view above. getView never changes
			// its visibility again.
			mViewHolder.ll_quick_buy_shop_num.setVisibility(View.GONE);
			mViewHolder.overstockedMarkIv = (ImageView)view.findViewById(R.id.overstockedMarkIv);
			view.setTag(mViewHolder);
		} else {
			view = convertView;
			mViewHolder = (ViewHolder) view.getTag();
		}
		final SalesEntity sales = mList.get(position);

		mViewHolder.tvName.setText(sales.getGoods_name());//商品名称
		mViewHolder.tvTitles.setText(sales.getStore_name());//商家title
		mViewHolder.shoplist_browseCnt.setText(sales.getGoods_salenum());
		//设置商品原价和现价
		String type = sales.getGoods_promotion_type();
		// Type "2" shows the promotion price only when the lower limit is "1". Type "2" with any
		// other lower limit falls to the last branch and shows goods_price.
		if(TextUtils.equals(type, "2") && TextUtils.equals(sales.getLower_limit(), "1")){
			//如果下限值为1则 为正常显示特惠价格
			mViewHolder.tvPrice.setText("￥"+sales.getGoods_promotion_price());
		}else if (TextUtils.equals(type, "1")){
			//倒计时结束时间
			long groupbuy_end_time = CHGUtils.parseLong(sales.getGroupbuy_end_time());
			// The current time is divided down to seconds, so the end time is treated as Unix
			// seconds. If the end is 1000 and now is 900, the row shows the promotion price. If
			// the end is 900 and now is 1000, it shows goods_price.
			long current_Time_Millis = System.currentTimeMillis() / 1000;
			if (groupbuy_end_time > current_Time_Millis) {
				//如果倒计时结束时间大于当前时间
				mViewHolder.tvPrice.setText("￥" + sales.getGoods_promotion_price());
			} else {
				mViewHolder.tvPrice.setText("￥" + sales.getGoods_price());
			}
		}else{
			mViewHolder.tvPrice.setText("￥"+sales.getGoods_price());//商品价格
		}
		String isOverstocked = sales.getIs_overstocked();
		// "1".equals is null-safe. The GONE branch clears a mark left on a recycled row by an
		// earlier product.
		if ("1".equals(isOverstocked)){
			mViewHolder.overstockedMarkIv.setVisibility(View.VISIBLE);
		} else {
			mViewHolder.overstockedMarkIv.setVisibility(View.GONE);
		}
		mViewHolder.quick_buy_price2.setText(sales.getGoods_marketprice());//市场价格

		BitmapDisplayConfig mBitmapDisplayConfig = new BitmapDisplayConfig();
		mBitmapDisplayConfig.setShowOriginal(false);
		// A failed image load shows icon_default_small.
		mBitmapDisplayConfig.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default_small));
		BitmapUtils bitmapUtils = new BitmapUtils(mContext);
		bitmapUtils.display(mViewHolder.imgIcon, sales.getGoods_image_url(), mBitmapDisplayConfig);

		// The cart listener is set on the ll_add_carts view and is replaced on every bind with
		// this row's sales captured.
		mViewHolder.imgBuy1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A product whose store id equals the id saved under Constant.STOREID is blocked
				// with a toast before any network check. ShopAdapter writes that key when opening
				// a shop's product list.
				if (TextUtils.equals(sales.getStore_id(), SpUtil.getString(mContext, Constant.STOREID, ""))) {
					ToastUtil.show(mContext, "亲,自己的商品不能购买哦");
					return;
				}
				if (AppInfo.checkInternet(mContext)) {
					// Passes "1" and the goods id. The result is delivered through mHandler rather
					// than returned here.
					UQIOnLineDatabaseA.getInstance().saveToCarts(mContext, mHandler, "1", sales.getGoods_id());
				}else {
					ToastUtil.show(mContext, R.string.network_is_not_connected);
				}
			}
		});

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,ProductDetailsActivity.class);
				intent.putExtra("goodsId", sales.getGoods_id());
				// CommDatas.salesType is shared static state. It is set only for type "1" and this
				// method never resets it for other types.
				if (TextUtils.equals(sales.getGoods_promotion_type(), "1")) {
					CommDatas.salesType = "闪购";
				}
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}
		});
		return view;
	}

	/**
	 * Static, so holders keep no reference to the adapter.
	 */
	private static class ViewHolder {

		LinearLayout dd;
		LinearLayout ll_quick_buy_shop_num;
		LinearLayout imgBuy1;
		LinearLayout ll_add_carts;

		TextView tvName;
		TextView shoplist_browseCnt;
		ImageView imgIcon;
		TextView tvPrice;
		TextView quick_buy_price2;
		TextView tvTitle;
		TextView tvTitles;
		ImageView overstockedMarkIv;
	}
}
