/*
 * Shows customer-service agents in a ListView, one row per entity with an online or offline icon
 * and the agent's nickname. setmList swaps the backing list without notifying, so the list view
 * shows the new data only after notifyDataSetChanged or another relayout.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.CustomerServiceEntity;

import java.util.List;

public class CustomerServiceAdapter extends BaseAdapter {
	private Context mContext;
	private List<CustomerServiceEntity> mList;

	public CustomerServiceAdapter(Context ctx,
                                  List<CustomerServiceEntity> list) {
		this.mContext = ctx;
		this.mList = list;
	}

	public void setmList(List<CustomerServiceEntity> mList) {
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the entity.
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
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.kefulist_item, null);
			holder.avatarIv = (ImageView) convertView
					.findViewById(R.id.avatarIv);
			holder.serverperson = (TextView) convertView
					.findViewById(R.id.tv_server);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CustomerServiceEntity entity = mList.get(position);

		// Only the exact string "1" counts as online; any other value shows the offline icon, and
		// a null value throws.
		holder.avatarIv
				.setImageResource(entity.getIsonline().equals("1") ? R.drawable.on_line
						: R.drawable.off);
		holder.serverperson.setText(entity.getIm_nickname());

		return convertView;
	}

	/**
	 * Caches the avatar and name views of one row.
	 */
	private class ViewHolder {
		private TextView serverperson;
		private ImageView avatarIv;
	}
}
