/*
 * Binds NaviEntity rows to grid cells inflated from uqionline_mall_category_item4, with gc_name as
 * text and gc_pic loaded by xUtils BitmapUtils. On every bind a new click listener is set that
 * routes on gc_id. A non-zero id launches ProductListsActivity with the id as a brand or category
 * filter, depending on the constructor's name. An id of "0" launches a fixed screen matched by
 * label, or falls back to a toast. The list is held by reference, so the caller owns updates and
 * must notify the adapter after them.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.NaviEntity;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.activity.BrandListsActivity;
import com.aldemex.yql.modules.activity.CarTypesActivity;
import com.aldemex.yql.modules.activity.ClassifyActivity;
import com.aldemex.yql.modules.activity.NavigationActivity;
import com.aldemex.yql.modules.activity.ProductListsActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

public class NaviCategoryAdapter3 extends BaseAdapter {
	
	private Context context;
	private List<NaviEntity> list;
	/**
	 * If it contains 品牌, product links filter by brand, otherwise by category. It must be non-null
	 * when a non-zero id is clicked.
	 */
	private String name;
	
	private LayoutInflater mInflater = null;

	public NaviCategoryAdapter3(Context context, List<NaviEntity> list, String name) {
		mInflater = LayoutInflater.from(context);
		this.list = list;
		this.context = context ;
		this.name = name ;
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
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The ViewHolder is built and stored as the tag only when a view is inflated. Recycled
		// views read it back, skipping the child lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.uqionline_mall_category_item4, parent, false);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.quick_buy);
			holder.img = (ImageView) convertView.findViewById(R.id.img_quick_buy);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The listener captures this final entity. It is set anew on each bind, so a reused cell
		// never opens the entry it showed before.
		final NaviEntity mCategoryEntity = list.get(position);
		holder.tvName.setText(mCategoryEntity.getGc_name());
		BitmapDisplayConfig bitmapDisplayConfig = new BitmapDisplayConfig() ;
		bitmapDisplayConfig.setShowOriginal(false);
		bitmapDisplayConfig.setLoadFailedDrawable(context.getResources().getDrawable(R.drawable.icon_default_small));
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.display(holder.img, mCategoryEntity.getGc_pic(), bitmapDisplayConfig);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewHolder holder = (ViewHolder) v.getTag();
				if( holder == null ) return;
				final String id = mCategoryEntity.getGc_id() ;
				final String itemName = mCategoryEntity.getGc_name() ;
				
				// Any non-empty id except "0" opens the product list. Every later check requires
				// "0", so no second screen can start even without a return.
				if( !TextUtils.isEmpty(id) && (!"0".equals(id)) ) { //分类
					Intent intent = new Intent(context, ProductListsActivity.class) ;
					Log.i("afa", "CategoryInfos:" + mCategoryEntity.toString()) ;
					intent.putExtra("city_id", SpUtil.getString(context, Constant.CITYID, CommDatas.CITYID)) ;
					// REORDER_TO_FRONT brings an existing instance forward rather than creating
					// another. NEW_TASK allows the start from a non-Activity context.
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
					// Example: with name "品牌" and id 3, brand=3 and gc_id="". With name "分类" and
					// id 3, brand="" and gc_id=3.
					if(name.contains("品牌")) { //品牌
						intent.putExtra("brand", id) ;
						intent.putExtra("gc_id", "") ;
					} else {
						intent.putExtra("brand", "");
						intent.putExtra("gc_id", id) ;
					}
					intent.putExtra("car_id", "") ;
					intent.putExtra("itemName", itemName) ;
					context.startActivity(intent);
				}
				// An id of "0" picks a fixed screen by exact label. These branches return because
				// the trailing else-if toast guards only the navigation check and would otherwise
				// also fire.
				if( !TextUtils.isEmpty(id) && ("0".equals(id)) && ("品牌".equals(itemName))) { //品牌
					Intent intent = new Intent(context, BrandListsActivity.class) ; 
					intent.putExtra("itemName", itemName) ;
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					return ;
				} 
				if( !TextUtils.isEmpty(id) && ("0".equals(id)) && ("车型".equals(itemName))) { //车型
					Intent intent = new Intent(context, CarTypesActivity.class) ;
					intent.putExtra("itemName", itemName) ;
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					return ;
				} 
				if( !TextUtils.isEmpty(id) && ("0".equals(id)) && ("分类".equals(itemName))) { //分类
					Intent intent = new Intent(context, ClassifyActivity.class) ;
					intent.putExtra("itemName", itemName) ;
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					return ;
				} 
				if( !TextUtils.isEmpty(id) && ("0".equals(id)) && ("导航".equals(itemName))) { //导航
					Intent intent = new Intent(context, NavigationActivity.class) ;
					intent.putExtra("itemName", itemName) ;
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					return ;
				} else if( !TextUtils.isEmpty(id) && ("0".equals(id)) ) { //其他
					ToastUtil.show(context, itemName) ;
					return ;
				}
			}
		});
		return convertView;
	}

	private final class ViewHolder {
		TextView tvName;
		ImageView img;
	}
}
