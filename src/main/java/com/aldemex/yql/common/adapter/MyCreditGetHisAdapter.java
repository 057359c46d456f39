/*
 * Shows a member's points history as rows with a description, signed point amount and date. Each
 * row is inflated once and its views are cached in a ViewHolder on the view's tag. Later binds
 * read that holder back and overwrite the fields from the entry at the given position. The point
 * string is parsed through CHGUtils only to decide the sign branch; the displayed text is always
 * the raw string.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.MyCreditGetHisEntity;
import com.aldemex.yql.common.utils.CHGUtils;

import java.util.List;

public class MyCreditGetHisAdapter extends BaseAdapter{
	
 	private LayoutInflater mInflater = null; 
 	private Context mContext;
 	private List<MyCreditGetHisEntity.MyCreditGetHisEntityInfo> mList;
 	private String member_id;
    
   /**
    * member_id is stored but not read anywhere in this adapter.
    */
   public MyCreditGetHisAdapter(Context context, List<MyCreditGetHisEntity.MyCreditGetHisEntityInfo> mList, String member_id){
        mInflater = LayoutInflater.from(context);
 		this.mContext = context;
 		this.mList = mList;
		this.member_id = member_id;
    }

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the entry.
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
            view = mInflater.inflate(R.layout.activity_mycreditmall_grid_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_mycreidt_desc = (TextView) view
					.findViewById(R.id.tv_mycreidt_desc);
            viewHolder.tv_mycreidt_time = (TextView) view
					.findViewById(R.id.tv_mycreidt_time);
			viewHolder.tv_mycreidt_num = (TextView) view
					.findViewById(R.id.tv_mycreidt_num);
            viewHolder.tv_mycreidt_exp_plus = (ImageView) view
					.findViewById(R.id.tv_mycreidt_exp_plus);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)view.getTag();
        }

        // Reads the entry straight from the caller's list, so position must be below mList.size().
        final MyCreditGetHisEntity.MyCreditGetHisEntityInfo entity = mList.get(position);

		// An empty description leaves the TextView untouched, so the view keeps whatever text it
		// held before.
		if( !TextUtils.isEmpty(entity.getPl_desc()) ){
			viewHolder.tv_mycreidt_desc.setText(entity.getPl_desc());
		}

		// Zero and positive values take this branch. For example, "5" parses to 5 and is shown as
		// "5" with the plus icon hidden.
		int pl_points = CHGUtils.parseInt(entity.getPl_points());
		if( pl_points >= 0 ) {
			viewHolder.tv_mycreidt_num.setText("" + entity.getPl_points());
			viewHolder.tv_mycreidt_exp_plus.setVisibility(View.INVISIBLE);
			viewHolder.tv_mycreidt_num.setVisibility(View.VISIBLE);
		}

		// Negative values take this branch and get the same treatment. For example, "-3" is shown
		// as "-3", so the minus sign comes from the string itself.
		if( CHGUtils.parseInt(entity.getPl_points()) < 0 ){
			viewHolder.tv_mycreidt_num.setText(""+entity.getPl_points());
			viewHolder.tv_mycreidt_exp_plus.setVisibility(View.INVISIBLE);
			viewHolder.tv_mycreidt_num.setVisibility(View.VISIBLE);
		}
		viewHolder.tv_mycreidt_time.setText(entity.getPl_adddate());


		// The listener has an empty body, so tapping a row has no effect beyond the click itself.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
        return view;
	}
	/**
	 * Holds the child views found at inflation; tv_mycreidt_exp is never assigned in getView.
	 */
	private static class ViewHolder{
        TextView tv_mycreidt_desc;
		TextView tv_mycreidt_time;
		TextView tv_mycreidt_num;
		ImageView tv_mycreidt_exp_plus;
		ImageView tv_mycreidt_exp;
    }

	
}
