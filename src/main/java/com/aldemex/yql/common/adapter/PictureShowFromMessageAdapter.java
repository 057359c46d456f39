/*
 * Shows images for a list of paths in picture_item_from_message rows, reusing rows through a
 * ViewHolder. A null or empty path shows the take-photo icon, and any other path is loaded through
 * ImageLoaderUtil.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.utils.ImageLoaderUtil;

import java.util.ArrayList;

public class PictureShowFromMessageAdapter extends BaseAdapter {
	/**
	 * Held as passed and never null-checked, so the caller must supply a list.
	 */
	private ArrayList<String> list;
	private Context context;

	public PictureShowFromMessageAdapter(Context context, ArrayList<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the path.
		return position;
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
			convertView = View.inflate(context, R.layout.picture_item_from_message, null);
			holder.mainview = (ImageView) convertView.findViewById(R.id.iv_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String path = list.get(position);
		if (TextUtils.isEmpty(path)) {
			ImageLoaderUtil.load(context, R.drawable.icon_take_photo, holder.mainview);
		} else {
			ImageLoaderUtil.load(context, path, holder.mainview);
		}
		return convertView;
	}

	public class ViewHolder {
		ImageView mainview;
	}
}
