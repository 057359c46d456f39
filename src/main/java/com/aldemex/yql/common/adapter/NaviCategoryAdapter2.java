/*
 * Binds NaviEntity rows to grid cells inflated from uqionline_mall_category_item2, showing gc_name
 * and loading gc_pic through xUtils BitmapUtils. The click listener set on each bind routes on
 * gc_id. A non-zero id opens ProductListsActivity filtered by brand or by category, according to
 * the name given at construction. An id of "0" opens the brand, car type, classify or navigation
 * screen by exact label, or shows a toast. The list is kept by reference, so the caller changes it
 * and then notifies the adapter.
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

public class NaviCategoryAdapter2 extends BaseAdapter {
	
	private Context context;
	private List<NaviEntity> list;
	/**
	 * Chooses between brand and category filtering. It is read with contains on a click with a
	 * non-zero id, so it must not be null then.
	 */
	private String name;
	
	private LayoutInflater mInflater = null;

	public NaviCategoryAdapter2(Context context, List<NaviEntity> list, String name) {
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
		// The holder is created and tagged only on inflation. A recycled cell reuses its stored
		// holder instead of searching its children again.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.uqionline_mall_category_item2, parent, false);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.quick_buy);
			holder.img = (ImageView) convertView.findViewById(R.id.img_quick_buy);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Final so the listener below can capture it. Because the listener is reset on every bind,
		// a recycled cell opens the entry it now displays.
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
				
				// Non-empty id other than "0": open the product list. The following branches all
				// require id "0", so this one needs no return to stay exclusive.
				if( !TextUtils.isEmpty(id) && (!"0".equals(id)) ) { //分类
					Intent intent = new Intent(context, ProductListsActivity.class) ;
					Log.i("afa", "CategoryInfos:" + mCategoryEntity.toString()) ;
					intent.putExtra("city_id", SpUtil.getString(context, Constant.CITYID, CommDatas.CITYID)) ;
					// REORDER_TO_FRONT reuses a running instance of the target activity. NEW_TASK
					// is what lets a non-Activity context start it.
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
					// Example: name "热门品牌" and id 7 give brand=7 and gc_id="". Name "" and id 7
					// give brand="" and gc_id=7.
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
				// Fixed entries with id "0" are matched on their exact label. The return in each
				// branch keeps the toast fallback, which is chained only to the navigation check,
				// from also running.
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
