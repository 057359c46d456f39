/*
 * Shows a list of CommonEntity banners as images and routes a tap according to the entity's link
 * type. Type "1" opens a hot-sales topic by id, "2" a product detail page, "3" a product list
 * searched by keyword in the saved city, and "4" a web page; any other type does nothing. The
 * three native screens get the title "专题" and start in a new task kept out of recents, while the
 * web page gets the entity's own title. Banner images load through xUtils BitmapUtils with a
 * fallback drawable.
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
import com.aldemex.yql.common.entity.CommonEntity;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.modules.activity.ProductDetailsActivity;
import com.aldemex.yql.modules.activity.ProductListsActivity;
import com.aldemex.yql.modules.activity.TypeHotSalesDetailsActivity;
import com.aldemex.yql.modules.activity.WebviewActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

public class SpecialTopicsAdapter extends BaseAdapter {
	private Context mContext;
	private List<CommonEntity> lstPackage;
	private LayoutInflater mInflater;

	public SpecialTopicsAdapter(Context context, List<CommonEntity> lstPackage) {
		mContext = context;
		this.lstPackage = lstPackage;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.uqionline_mall_package_item, null);
			holder.mImage = (ImageView) convertView.findViewById(R.id.img_horizontal_list);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final CommonEntity package_entity = lstPackage.get(position);
		BitmapDisplayConfig config = new BitmapDisplayConfig();
		config.setShowOriginal(false);// 显示原始图片,不压缩, 尽量不要使用, 图片太大可能导致OOM
		config.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default));// 设置加载失败的图片
		BitmapUtils bitmapUtils = new BitmapUtils(mContext);
		// A new BitmapUtils is made on each bind and loads the banner URL into the recycled
		// ImageView, showing the fallback drawable if loading fails.
		bitmapUtils.display(holder.mImage, package_entity.getPicBanner(), config);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The type is compared with TextUtils.equals, so a null type matches no branch and
				// the tap is ignored.
				String type = package_entity.getLinkUrlType();
				String title_type = package_entity.getTitle();
				title_type = (title_type == null) ? "" : title_type;
				// The four checks are separate ifs, but a type can equal only one of the literals,
				// so at most one activity starts per tap.
				if (TextUtils.equals("1", type)) {// 热销专题
					String special_id = package_entity.getId();
					Intent intent = new Intent(mContext, TypeHotSalesDetailsActivity.class);
					// 把special_id传给TypeHotSalesDetailsActivity
					intent.putExtra("special_id", special_id);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					intent.putExtra("itemName", "专题");
					mContext.startActivity(intent);
				}
				if (TextUtils.equals("2", type)) {// 配件
					// For types 2, 3 and 4 the same getLinkUrlId value carries, in turn, a goods
					// id, a search keyword or a page URL.
					String goodId = package_entity.getLinkUrlId();
					Intent intent = new Intent(mContext, ProductDetailsActivity.class);
					intent.putExtra("goodsId", goodId);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					intent.putExtra("itemName", "专题");
					mContext.startActivity(intent);
				}
				if (TextUtils.equals("3", type)) {// 列表
					String keyword = package_entity.getLinkUrlId();
					Intent intent = new Intent(mContext, ProductListsActivity.class);
					intent.putExtra("keyword", keyword);
					intent.putExtra("car_id", "");
					intent.putExtra("brand", "");
					// The city id comes from SpUtil under the key Constant.CITYID, with
					// CommDatas.CITYID passed as the default.
					intent.putExtra("city_id", SpUtil.getString(mContext, Constant.CITYID, CommDatas.CITYID));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					intent.putExtra("itemName", "专题");
					mContext.startActivity(intent);
				}
				if (TextUtils.equals("4", type)) {// 网页
					String activity_link = package_entity.getLinkUrlId();
					Intent intent = new Intent(mContext, WebviewActivity.class);
					intent.putExtra("url", activity_link);
					intent.putExtra("titleName", package_entity.getTitle());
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
