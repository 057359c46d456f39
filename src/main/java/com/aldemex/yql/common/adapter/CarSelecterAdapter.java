/*
 * Adapts a list of strings to CheckedTextView rows inflated from uqionline_textview, keeping each
 * row's view in a ViewHolder stored in its tag.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.aldemex.yql.R;

import java.util.List;

public class CarSelecterAdapter extends BaseAdapter {
private Context context;
private List<String> list;
public CarSelecterAdapter( Context context ,List<String> list) {
	super();
	this.context=context;
	this.list=list;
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
	public long getItemId(int position) {
		 
		return position;
	}

 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		if(convertView==null){
			viewHolder=new ViewHolder();
			convertView = View.inflate(context, R.layout.uqionline_textview, null);
			viewHolder.tv=(CheckedTextView) convertView.findViewById(R.id.text_spinner); 
			// The check mark is set to the white color resource once, at inflation, and recycled
			// rows keep it.
			viewHolder.tv.setCheckMarkDrawable(R.color.white);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		} 
		// The position indexes the list directly; the list is held by reference, so a shorter list
		// must be followed by a notify before the next bind.
		viewHolder.tv.setText(list.get(position));
		return convertView;
	}
	public class ViewHolder{
		CheckedTextView tv;
	}

}
