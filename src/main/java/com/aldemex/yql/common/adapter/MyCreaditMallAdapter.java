/*
 * Binds a list of points-mall goods into grid cells and opens the goods detail screen when a cell
 * is tapped. getView reuses a recycled cell's ViewHolder when one is passed in, then fills the
 * image, name and points from the entity at that position. The click listener is replaced on every
 * bind, so a reused cell always opens the goods it currently shows. The member id given to the
 * constructor is passed to the detail screen unchanged alongside the tapped goods id.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.MyCreditMallEntity;
import com.aldemex.yql.modules.activity.MyCreditMallDetailActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

public class MyCreaditMallAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<MyCreditMallEntity> lstPackage;
	private Context mContext;
	/**
	 * Sent as the "member_id" extra on every tap; it is the same for all cells.
	 */
	private String member_id;

	public MyCreaditMallAdapter(Context context,
			List<MyCreditMallEntity> lstPackage, String member_id) {
		mContext = context;
		this.member_id = member_id;
		this.lstPackage = lstPackage;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return lstPackage.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the entity, so callers of getItem get an Integer back.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		View view = convertView;

		// 若view未被设置或缓存，则查找控件
		if (view == null) {
			// 获得view对象以及实例控件
			mHolder = new ViewHolder();
			// Inflated with a null parent, so layout params declared on the item layout's root are
			// not applied.
			view = mInflater.inflate(
					R.layout.uqionline_mall_gridview_hot_sales_item2, null);
			mHolder.mImage = (ImageView) view.findViewById(R.id.img_hot_sales);

			mHolder.mTitle = (TextView) view.findViewById(R.id.quick_buy);
			mHolder.mTitleChild = (TextView) view.findViewById(R.id.price);

			mHolder.mSalseNum = (TextView) view.findViewById(R.id.sales_num);

			mHolder.addShopCart = (LinearLayout) view.findViewById(R.id.ll_add_carts);

			// 我的积分
			mHolder.mCreditPoints = (TextView) view
					.findViewById(R.id.tv_mycreadit_num);
			view.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) view.getTag();

		}
		
		// The list is held by reference, so the caller must call notifyDataSetChanged after
		// changing it; position must be below getCount().
		final MyCreditMallEntity entity = lstPackage.get(position);

		String imgUrl = entity.getPgoods_image_path();

		BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
		displayConfig.setShowOriginal(false);
		displayConfig.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default_small));


		// A new loader and display config are created on every bind; the failure drawable is shown
		// when the URL cannot be loaded.
		BitmapUtils bitmapUtils = new BitmapUtils(mContext);

		bitmapUtils.display(mHolder.mImage, imgUrl, displayConfig);

		mHolder.mTitle.setText(entity.getPgoods_name());
		mHolder.mCreditPoints.setText(entity.getPgoods_points());
		
		// Each tap captures this bind's entity, so the goods id matches the cell even after
		// recycling.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This local holds the goods id and hides the field of the same name, which is why
				// the field is reached through MyCreaditMallAdapter.this below.
				String member_id = entity.getPgoods_id();
				Intent intent = new Intent(mContext, MyCreditMallDetailActivity.class);
				intent.putExtra("member_id", MyCreaditMallAdapter.this.member_id);
				intent.putExtra("goods_id", member_id);
				// NEW_TASK is required when the context is not an Activity; EXCLUDE_FROM_RECENTS
				// keeps the detail screen out of the recent-apps list.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);	
				mContext.startActivity(intent);
			}
		});


		
		
		
		return view;
	}

	/**
	 * Caches the child views found when a cell is inflated, so later binds skip findViewById.
	 */
	private static class ViewHolder {
		private ImageView mImage;
		private TextView mTitle;
		private TextView mTitleChild;
		private LinearLayout addShopCart;
		private TextView mCreditPoints;
		private TextView mSalseNum;
		private RelativeLayout addCredit;
		private ImageView mCreditImg;
	}
}
