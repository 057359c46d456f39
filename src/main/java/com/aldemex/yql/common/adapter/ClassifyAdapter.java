/*
 * Shows categories as image-and-name rows and routes taps by level. A category with parent id 0
 * opens ClassifyDetailsActivity for that category; any other opens ProductListsActivity filtered
 * by its id and then sends message 3002 carrying "classAdapterDetails" through the handler given
 * to the constructor.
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
import com.aldemex.yql.common.entity.ClassifyEntity;
import com.aldemex.yql.modules.activity.ClassifyDetailsActivity;
import com.aldemex.yql.modules.activity.ProductListsActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

/**
 * 一级或者二级分类列表
 *
 */

public class ClassifyAdapter extends BaseAdapter {
	private Context mContext;
	private List<ClassifyEntity> list;
	/**
	 * Receives message 3002 after a product-list open, so it must be non-null before such a tap.
	 */
	private Handler mHandler;

	public ClassifyAdapter(Context mContext, Handler mHandler,
			List<ClassifyEntity> list) {
		this.mContext = mContext;
		this.list = list;
		this.mHandler = mHandler;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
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
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.category_brand_item, null);
			holder.imgBrand = (ImageView) convertView
					.findViewById(R.id.img_brand);
			holder.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_brand_name);
			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ClassifyEntity mContentList = list.get(position);
		holder.tvTitle.setText(mContentList.getGc_name());
		
		// Each bind builds a new config and BitmapUtils, falling back to icon_default_small when
		// the category image fails to load.
		BitmapDisplayConfig config = new BitmapDisplayConfig();
		config.setShowOriginal(false);
		config.setLoadFailedDrawable(mContext.getResources().getDrawable(
				R.drawable.icon_default_small));
		BitmapUtils utils = new BitmapUtils(mContext);
		utils.display(holder.imgBrand, mContentList.getImage(), config);
		
		// A new listener per bind captures this row's entity, so recycled views open the category
		// they now show.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//gc_parent_id为0时跳到二级分类的列表，否则跳到商品的列表
				if(mContentList.getGc_parent_id() == 0
						|| TextUtils.equals("0", ""+mContentList.getGc_parent_id())){
					// The category's own id is sent under both gc_parent_id and gc_id, e.g. gc_id
					// 7 sends "7" for each.
					int gc_id = mContentList.getGc_id();
					// A null name becomes empty here, while the product-list branch passes the
					// name as it is.
					String itemName = mContentList.getGc_name() == null ? "":mContentList.getGc_name();
					Intent intent = new Intent(mContext, ClassifyDetailsActivity.class);
					intent.putExtra("gc_parent_id", ""+gc_id );
					intent.putExtra("gc_id", ""+mContentList.getGc_id());
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					intent.putExtra("itemName", itemName);
					mContext.startActivity(intent);
				}else{
					Intent intent = new Intent(mContext, ProductListsActivity.class);
					intent.putExtra("gc_id", ""+mContentList.getGc_id());
					intent.putExtra("keyword", "");
					intent.putExtra("itemName", mContentList.getGc_name());
					intent.putExtra("car_id", "");
					intent.putExtra("brand", "");
					// Both branches add NEW_TASK so mContext need not be an Activity, and
					// EXCLUDE_FROM_RECENTS keeps the opened screen out of the recent-tasks list.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					mContext.startActivity(intent);
					mHandler.sendMessage(mHandler.obtainMessage(3002, "classAdapterDetails")); //通知classify界面
				}
			}
		});

		return convertView;
	}

	final static class ViewHolder {

		ImageView imgBrand;
		TextView tvTitle;
		TextView tvLetter;
	}
}
