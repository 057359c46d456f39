/*
 * Shows a list of image URLs, one ImageView per row, with rows recycled through ViewHolder. xUtils
 * BitmapUtils loads the URL at each position into its row and falls back to a fixed drawable if
 * the load fails. Tapping a thumbnail opens EaseShowBigImageActivity with the same URL under
 * "remotepath".
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.ui.EaseShowBigImageActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

public class EaseChatAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, so changes made by the caller appear once the adapter is told to redraw.
     */
    private List<String> mList;

	public EaseChatAdapter(Context mContext, List<String> mList) {
		super();
		this.mContext = mContext;
		this.mList = mList;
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
		// The position doubles as the row id, so an id follows the slot, not the URL, when the
		// list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.em_row_piture_text_cell_item, null);
			holder.iv_sendPicture_overflow = (ImageView) convertView.findViewById(R.id.iv_sendPicture_overflow);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BitmapDisplayConfig bitmapDisplayConfig = new BitmapDisplayConfig();
		bitmapDisplayConfig.setShowOriginal(false);
		bitmapDisplayConfig.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.smaller2x));
		BitmapUtils bitmapUtils = new BitmapUtils(mContext);
		bitmapUtils.display(holder.iv_sendPicture_overflow, mList.get(position), bitmapDisplayConfig);
		// The listener is replaced on every call, so a recycled row opens the URL of its current
		// position rather than the one it was first built for.
		holder.iv_sendPicture_overflow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, EaseShowBigImageActivity.class);
				intent.putExtra("remotepath", mList.get(position));
				mContext.startActivity(intent);
			}
		});

		return convertView;
	}

	class ViewHolder {
		ImageView iv_sendPicture_overflow;
	}
}
