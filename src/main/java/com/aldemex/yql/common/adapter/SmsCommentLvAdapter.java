/*
 * Binds a list of ReplayEntity replies into rows with three text fields: the sender's member name,
 * the comment text and the time. getView inflates the row layout only when no recycled view is
 * given and keeps the three TextViews in a ViewHolder stored as the view's tag. It writes all
 * three values on every call, so a recycled row never keeps text from an earlier reply.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.ReplayEntity;

import java.util.List;

public class SmsCommentLvAdapter extends BaseAdapter{
	Context mContext;
	List<ReplayEntity> mList;
	public SmsCommentLvAdapter(Context mContext,List<ReplayEntity> list) {
		this.mContext = mContext;
		this.mList = list;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		if(convertView == null){
			holder = new ViewHolder();
			// Inflating with a null parent ignores the layout_ attributes on the row's root, and
			// the ListView supplies default layout params instead.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.hudong_childlv_item, null);
			holder.textView1 = (TextView) convertView.findViewById(R.id.hudong_childlv_item_tv);
			holder.textView2 = (TextView) convertView.findViewById(R.id.hudong_childlv_item_tv2);
			holder.textView3 = (TextView) convertView.findViewById(R.id.hudong_childlv_item_tv3);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		// position indexes mList directly, so the list must not shrink unless notifyDataSetChanged
		// is called.
		ReplayEntity replayEntity = mList.get(position);
		holder.textView1.setText(replayEntity.getFrom_membername());
		holder.textView2.setText(replayEntity.getComments());
		holder.textView3.setText(replayEntity.getCtime());
		return convertView;
	}
	class ViewHolder{
		TextView textView1;
		TextView textView2;
		TextView textView3;
		
	}

}
