/*
 * Fills a grid of hot-city buttons, highlighting the city whose id matches the one saved under
 * Constant.CITYID. Tapping a button saves that city's name and id, returns the name to the hosting
 * CityActivity as its result and finishes it, so mActivity must be set before any tap.
 */
package com.aldemex.yql.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.CityEntity;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.modules.activity.CityActivity;

import java.util.List;

/**
 * 填充城市列表中选择热门城市的数据
 *
 */
public class CityGVAdapter extends BaseAdapter{

	Context mContext;
	List<CityEntity> mList;
	CityActivity mActivity;
	public CityActivity getmActivity() {
		return mActivity;
	}

	public void setmActivity(CityActivity mActivity) {
		this.mActivity = mActivity;
	}

	public CityGVAdapter(Context mContext, List<CityEntity> mList,CityActivity mActivity) {
		super();
		this.mContext = mContext;
		this.mList = mList;
		this.mActivity = mActivity;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@SuppressLint("NewApi") @Override
	public View getView(final int poistion, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.citygv_item, null);
			holder.tvTitle = (Button) convertView.findViewById(R.id.citygv_item_tv);
			// The original background and text colours are kept so a recycled button that was
			// highlighted can be restored.
			holder.defaultBackground = holder.tvTitle.getBackground();
			holder.defaultTextColors = holder.tvTitle.getTextColors();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Compared as strings: a saved "12" matches an entity id of 12 through ""+id; when nothing
		// is saved, CommDatas.CITYID is the fallback.
		if(TextUtils.equals(SpUtil.getString(mContext, Constant.CITYID, CommDatas.CITYID), ""+mList.get(poistion).getId())){
			holder.tvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.tv_circle_rectangle2));
			holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.white));
		} else {
			holder.tvTitle.setBackground(holder.defaultBackground);
			holder.tvTitle.setTextColor(holder.defaultTextColors);
		}
		
		holder.tvTitle.setText(mList.get(poistion).getName());
		
		holder.tvTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saving before finishing keeps the choice even if the caller ignores the result;
				// the name also goes back under the extra "ppp" with result code 0.
				SpUtil.putString(mContext, Constant.CITYNAME, mList.get(poistion).getName());
				SpUtil.putString(mContext, Constant.CITYID, mList.get(poistion).getId()+"");
				Intent intent = new Intent();
				// 把返回数据存入Intent
				intent.putExtra("ppp", mList.get(poistion).getName());
				// 设置返回数据
				mActivity.setResult(0, intent);
				// 关闭Activity
				mActivity.finish();
			}
		});
		return convertView;
	}

	class ViewHolder {
		private Button tvTitle;
		private Drawable defaultBackground;
		private ColorStateList defaultTextColors;
	}
}
