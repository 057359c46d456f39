/*
 * Shows one image per path string, loading each through ImageLoaderUtil into a recycled
 * picture_item row whose ImageView is cached in a ViewHolder.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.utils.ImageLoaderUtil;

import java.util.ArrayList;

public class PictureShowAdapter extends BaseAdapter{
	/**
	 * The constructor replaces this empty list with its argument, held without copying, so later
	 * edits by the caller show after notifyDataSetChanged.
	 */
	private ArrayList<String> list = new ArrayList<String>();
	private Context context;
	public PictureShowAdapter(Context context,ArrayList<String> list){
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the path string.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.picture_item, null);
			holder.mainview = (ImageView) convertView.findViewById(R.id.iv_image);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		String localPath = list.get(position);
		ImageLoaderUtil.load(context,localPath,holder.mainview);
		return convertView;
	}
	
	public class ViewHolder{
		ImageView mainview;
	}
}
