/*
 * Shows a list of strings as left-aligned black text rows and reports a tapped row's string
 * through the supplied Handler, not through a listener interface. getView inflates a row only when
 * no recycled view is given and keeps its TextView in a ViewHolder set as the view's tag. On every
 * call it rewrites the text and the click handling, so a tap sends the Handler a Message whose obj
 * is that row's current string.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.yql.R;

import java.util.List;

public class ShopSortAdapter extends BaseAdapter {
	private List<String> items;
	private Context context;
	private LayoutInflater mInflater = null;
	private Handler mHandler;

	
	/**
	 * The list is kept by reference, so changes the caller makes to it appear after
	 * notifyDataSetChanged.
	 */
	public ShopSortAdapter(Context context, Handler handler, List<String> items) {
		this.mInflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
		this.mHandler = handler;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			// Passing parent with attachToRoot false applies the row's layout params from the list
			// without adding the row twice, because the ListView adds it itself.
			convertView = mInflater.inflate(R.layout.searchacitvity_lvitem, parent, false);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_search_item);
			holder.tvName.setTextColor(context.getResources().getColor(R.color.black));
			holder.tvName.setTextSize(15);
			holder.tvName.setGravity(Gravity.LEFT);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final String name = items.get(position);
		holder.tvName.setText(name);
		// Each bind replaces the previous listener, so a recycled row reports the string it shows
		// now, captured in the final name, and not the string it was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewHolder holder = (ViewHolder) v.getTag();
				// Returns without sending anything when the tapped view carries no holder tag.
				if (holder == null) {
					return;
				}
				
				// obtainMessage takes a pooled Message with what set to 1333 and obj set to the
				// name, so the receiving handler must check for that code.
				Message msg = mHandler.obtainMessage(1333, name);
				mHandler.sendMessage(msg);
			}
		});
		return convertView;
	}

	private final class ViewHolder {
		ImageView img;
		TextView tvName;
	}

}
