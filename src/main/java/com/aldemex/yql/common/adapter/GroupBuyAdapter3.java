/*
 * Shows group-buy bundles in a ListView: each row has a title, a total price and a horizontal
 * RecyclerView of the bundle's goods through GroupItemAdapter. Both the arrow icon and the buy-now
 * button open GroupDetailsActivity with the bundle's id, its title and its goods list as a
 * parcelable extra.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.GroupBuyBean;
import com.aldemex.yql.modules.activity.GroupDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyAdapter3 extends BaseAdapter {
    private Context mContext;

    private List<GroupBuyBean> mDatas;

    public GroupBuyAdapter3(Context context, List<GroupBuyBean> list) {
        this.mContext = context;
        this.mDatas = list;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder mHolder;

        if (view == null) {
            view = View.inflate(mContext, R.layout.groupbuy_list, null);
            mHolder = new ViewHolder();

            mHolder.mTitle = (TextView) view.findViewById(R.id.group_title);
            mHolder.mGoGroupList = (ImageView) view.findViewById(R.id.go_group_list);
            mHolder.mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            mHolder.mPrice = (TextView) view.findViewById(R.id.groud_prices);
            mHolder.mBuyNow = (TextView) view.findViewById(R.id.buy_now2);

            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }

        // Concatenation turns a null title into the text "null" instead of throwing.
        mHolder.mTitle.setText("" + mDatas.get(position).getTitle());
        mHolder.mPrice.setText("￥" + mDatas.get(position).getTotal_price());
        // A new horizontal layout manager and adapter are attached on every bind, so a recycled
        // row shows this bundle's goods and not those of the row it last held.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

        mHolder.mRecyclerView.setLayoutManager(mLayoutManager);
        mHolder.mRecyclerView.setAdapter(new GroupItemAdapter(mContext, mDatas.get(position).getGoods_list()));


        // Listeners are set again on every bind so they capture the current position; they read
        // mDatas when clicked, so they use whatever sits at that position at that moment.
        mHolder.mGoGroupList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, GroupDetailsActivity.class);
                mIntent.putExtra("title", mDatas.get(position).getTitle());
                mIntent.putExtra("id", mDatas.get(position).getId());
                // The goods list must really be an ArrayList of Parcelable items, or the cast or
                // the extra fails when the row is clicked.
                mIntent.putParcelableArrayListExtra("datas", (ArrayList) mDatas.get(position).getGoods_list());
                mContext.startActivity(mIntent);
            }
        });

        // Sends the same three extras as the arrow icon, so both entry points open the same
        // details.
        mHolder.mBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(mContext, GroupDetailsActivity.class);
                mIntent.putExtra("id", mDatas.get(position).getId());
                mIntent.putExtra("title", mDatas.get(position).getTitle());
                mIntent.putParcelableArrayListExtra("datas", (ArrayList) mDatas.get(position).getGoods_list());
                mContext.startActivity(mIntent);
            }
        });

        return view;
    }

    /**
     * Caches the five row views found at inflation.
     */
    static class ViewHolder {
        public TextView mBuyNow;
        public ImageView mGoGroupList;
        public TextView mTitle;
        public RecyclerView mRecyclerView;
        public TextView mPrice;
    }
}
