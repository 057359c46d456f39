/*
 * Fills a list with up to ten promotion items from a shared SalesEntity list, one
 * group_details_item row each, showing the image, name and set price. Each bind also sets the pay
 * button from the item's promotion type. Type "1" opens the product details screen; any other type
 * checks the network and then adds the goods id to the cart through UQIOnLineDatabaseA, using the
 * Handler given to the constructor. Tapping anywhere else on the row always opens product details.
 * Binding a type "1" row also writes "闪购" into the global CommDatas.salesType.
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
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.activity.ProductDetailsActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

/***
 * 类型商品列表展示
 *
 */
public class TypeGroupBuyAdapter extends BaseAdapter {
	private Context 		mContext;
	private List<SalesEntity> lstPackage;
	private LayoutInflater mInflater;

	/**
	 * Not used by the adapter itself; it is only handed on to saveToCarts when the cart button is
	 * tapped.
	 */
	private Handler mHandler;

	private static class ViewHolder {
		private ImageView mImage;
		private ImageView mImageAdd1;
		private ImageView mImageAdd2;
		private TextView mTitle;
		private TextView mTitleChild;
		private TextView mOnePrice;
		private TextView mTotalPrice;
		private TextView mPay;
		/**
		 * The pay button's text as it comes from the layout, saved once per inflated row so a
		 * recycled row that showed "加入购物车" can be set back to it for type "1" items.
		 */
		private CharSequence mPayDefault;
	}
	public TypeGroupBuyAdapter(Context context,Handler mHandler, List<SalesEntity> Packages) {
		mContext = context;
		this.mHandler =mHandler;
		lstPackage = Packages;
		mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		// 最多显示10条
		return Math.min(lstPackage.size(), 10);
	}

	/**
	 * Returns the position itself, boxed as an Integer, not the SalesEntity.
	 */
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
		View view;
		if (convertView == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(
					R.layout.group_details_item, null);
			holder.mImage = (ImageView) view.findViewById(R.id.icon);
			holder.mImageAdd1 = (ImageView) view.findViewById(R.id.group_iv_add);
			holder.mImageAdd2 = (ImageView) view.findViewById(R.id.group_iv_add2);
			holder.mTitle = (TextView) view.findViewById(R.id.group_buy_title);
			holder.mTitleChild = (TextView) view.findViewById(R.id.group_tv_name);
			holder.mOnePrice = (TextView) view.findViewById(R.id.group_tv_one_price);
			holder.mTotalPrice = (TextView) view.findViewById(R.id.group_tv_total_price);
			holder.mPay = (TextView) view.findViewById(R.id.group_tv_pay);
			// Read before any setText call on this view, so it always holds the layout's own text.
			holder.mPayDefault = holder.mPay.getText();
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		// Position is below getCount, which is at most the list size, so this index stays in range
		// while the list is unchanged.
		final SalesEntity entity = lstPackage.get(position);
		BitmapDisplayConfig config = new BitmapDisplayConfig();
		// 不显示原图
		config.setShowOriginal(false);
		// 设置加载失败Drawable对象
		config.setLoadFailedDrawable(mContext.getResources().getDrawable(
				R.drawable.icon_default_small));
		BitmapUtils bitmapUtils = new BitmapUtils(mContext);
		bitmapUtils.display(holder.mImage, entity.getGoods_image_url(), config);

		holder.mTitle.setText(entity.getGoods_name());
		holder.mTotalPrice.setText("套装价:￥"+entity.getGoods_promotion_price());

		// Final so the click listener below uses this row's type; TextUtils.equals treats a null
		// type as not "1", so such items take the cart branch.
		final String type = entity.getGoods_promotion_type();
		if (TextUtils.equals(type, "1")) {
			// A global side effect of binding: it is never reset here, so it stays "闪购" after any
			// type "1" row has been shown.
			CommDatas.salesType = "闪购";
			holder.mPay.setText(holder.mPayDefault);
		} else {
			// Both branches set the text because recycled rows keep whatever text the previous
			// item left.
			holder.mPay.setText("加入购物车");
		}
		// A new listener is set on every bind, replacing the one from the row's previous item.
		holder.mPay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.equals(type, "1")) {
					String pid = entity.getGoods_id();
					// A null name becomes "", so the title extra reads "详情" instead of "null详情".
					String itemName = entity.getGoods_name() == null ? ""
							: entity.getGoods_name();
					Intent intent = new Intent(mContext,
							ProductDetailsActivity.class);
					intent.putExtra("goodsId", pid);
					// NEW_TASK lets startActivity work even when mContext is not an Activity.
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
					).saveToCarts(mContext, mHandler, "1",entity.getGoods_id());
				}
			}
		});
		// The whole row opens details whatever the promotion type, even when the pay button would
		// add to the cart.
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
