/*
 * Shows a list of car models by name only, using carmoudle_adapter_item rows with the brand image
 * hidden. It keeps row views in a ViewHolder stored in each row's tag, and its rows carry no click
 * listener.
 */
package com.aldemex.yql.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.CarEntity;
import com.aldemex.yql.common.entity.CarThirdBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 找车型ListView适配器
 */
public class CarMoudleAdapter extends BaseAdapter {

	private Context mContext;
	private List<CarThirdBean.CarProductListBean> lstCar;
	private Activity activity;
	private PopupWindow pop = null;
	private LinearLayout ll_popup;


	/**
	 * The CarEntity argument is not read; the adapter starts with an empty list, so getCount
	 * returns 0.
	 */
	public CarMoudleAdapter(Context mContext, CarEntity carEntity) {

		this.mContext = mContext;
		this.lstCar = new ArrayList<CarThirdBean.CarProductListBean>();
	}
	/**
	 * Rows are inflated with the application context taken from the Activity, and the list is kept
	 * by reference.
	 */
	public CarMoudleAdapter(Activity context, List<CarThirdBean.CarProductListBean> lstCar) {

		this.mContext = context.getApplicationContext();
		this.activity = context;
		this.lstCar = lstCar;
	}

	@Override
	public int getCount() {

		return lstCar.size();
	}

	@Override
	public Object getItem(int position) {

		return lstCar.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CarThirdBean.CarProductListBean mContent = lstCar.get(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.carmoudle_adapter_item, null);

			viewHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_brand_name);
			viewHolder.img = (ImageView) convertView
					.findViewById(R.id.img_brand);
			// The image is hidden once, when the row is inflated; recycled rows keep that state
			// because nothing makes it visible again.
			viewHolder.img.setVisibility(View.GONE);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tvTitle.setText(mContent.getUqiName());

		return convertView;
	}

	static final class ViewHolder {

		TextView tvTitle;
		ImageView img;
	}

}
