/*
 * Lists the comments of an interaction, one row per Comments entry, showing the sender's member
 * name in one text view and the comment text in the other. getView inflates hudong_childlv_item
 * only when no row is offered for reuse and caches its two views in a ViewHolder tag. It rebinds
 * both texts on every call, so a reused row never keeps an old comment.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.InterActionEntity;

import java.util.List;

public class HudongChildLvAdapter extends BaseAdapter {
    Context mContext;
    List<InterActionEntity.Comments> mList;

    public HudongChildLvAdapter(Context context, List<InterActionEntity.Comments> list) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int posetion, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.hudong_childlv_item, null);
            viewHolder.textView1 = (TextView) view.findViewById(R.id.hudong_childlv_item_tv);
            viewHolder.textView2 = (TextView) view.findViewById(R.id.hudong_childlv_item_tv2);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The position indexes the list directly, so it stays within the range getCount reports,
        // which is the list size.
        InterActionEntity.Comments comments = mList.get(posetion);
        viewHolder.textView1.setText(comments.getFrom_membername());
        viewHolder.textView2.setText(comments.getComments());
        return view;
    }

    class ViewHolder {
        TextView textView1;
        TextView textView2;
    }
}
