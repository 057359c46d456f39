/*
 * Lists the points rules, showing an id, a title and a content text per row. Each row is inflated
 * once and its three TextViews are cached in a ViewHolder on the view's tag. Every bind overwrites
 * all three fields from the rule at the given position.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.MyCreditRuleEntity;

import java.util.List;

public class MyCreditRuleAdapter extends BaseAdapter{

 	private LayoutInflater mInflater = null;
 	Context mContext;
 	List<MyCreditRuleEntity> mList;

	/**
	 * Keeps the caller's list by reference, so edits show after notifyDataSetChanged.
	 */
	public MyCreditRuleAdapter(Context context, List<MyCreditRuleEntity> mList){
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mList = mList;
    }

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the rule object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
        View view = convertView;
        if (view == null){
            // Inflated with a null parent, so layout params on the item layout's root are ignored.
            view = mInflater.inflate(R.layout.mycreditrule_item, null);
            viewHolder = new ViewHolder();
			viewHolder.id = (TextView) view
					.findViewById(R.id.tv_rule_id);
			viewHolder.title = (TextView) view
					.findViewById(R.id.tv_rule_title);
			viewHolder.content = (TextView) view
					.findViewById(R.id.tv_rule_content);

            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)view.getTag();
        }
        // position must be below mList.size(), or List.get throws.
        MyCreditRuleEntity entity = mList.get(position);
        // Empty fields are cleared, so a recycled row does not keep the previous row's
        // text for that field.
        if( !TextUtils.isEmpty(entity.getId()) ){
			viewHolder.id.setText(entity.getId());
        }else{
			viewHolder.id.setText("");
        }
        if( !TextUtils.isEmpty(entity.getTitle()) ){
			viewHolder.title.setText(entity.getTitle());
        }else{
			viewHolder.title.setText("");
        }
        if( !TextUtils.isEmpty(entity.getContent()) ){
			viewHolder.content.setText(entity.getContent());
        }else{
			viewHolder.content.setText("");
        }
        return view;
	}
	/**
	 * Caches the three TextViews so each bind is three setText calls.
	 */
	private static class ViewHolder{
        TextView id;
		TextView title;
		TextView content;
    }

	
}
