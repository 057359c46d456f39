/*
 * Lists return orders, one row per entity, showing store name, state message, refund amount, total
 * goods count, creation time and order number. getView recycles rows through a holder stored in
 * the view tag and fills every field from the entity at that position. Each row also gets a click
 * listener that opens ReturnedDetailActivity and passes that entity's amount and order number.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.ReturnGoodEnity;
import com.aldemex.yql.modules.activity.ReturnedDetailActivity;

import java.util.List;

public class ReturnListAdapter extends BaseAdapter {

    Context mContext;
    private List<ReturnGoodEnity> mGoodsList;

    public ReturnListAdapter(Context context, List<ReturnGoodEnity> goodsList) {
        this.mContext = context;
        this.mGoodsList = goodsList;
    }

    @Override
    public int getCount() {
        return mGoodsList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;

    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.return_order_item, null);
            holder.storeNameTv = (TextView) view.findViewById(R.id.storeNameTv);
            holder.return_state = (TextView) view.findViewById(R.id.return_state);
            holder.return_moeny = (TextView) view.findViewById(R.id.return_moeny);
            holder.return_number = (TextView) view.findViewById(R.id.return_number);
            holder.return_time = (TextView) view.findViewById(R.id.return_time);
            holder.return_order = (TextView) view.findViewById(R.id.return_order);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ReturnGoodEnity returnGoodEnity = mGoodsList.get(position);

        holder.storeNameTv.setText(returnGoodEnity.getStore_name());
        holder.return_state.setText(returnGoodEnity.getRefund_state_msg());
        // The amount is prefixed with the yuan sign; for example, 25.00 shows as "￥25.00".
        holder.return_moeny.setText("￥" + returnGoodEnity.getRefund_amount());
        holder.return_number.setText(returnGoodEnity.getGoods_total_num());
        holder.return_time.setText(returnGoodEnity.getRefund_ctime());
        holder.return_order.setText(returnGoodEnity.getRefund_order_sn());
        //退货单列表项点击进入详情
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen gets the refund amount and order number under these keys, plus
                // a fixed title text under itemName.
                Intent intent = new Intent(mContext, ReturnedDetailActivity.class);
                intent.putExtra("itemName", "退货单详情");
                intent.putExtra("Refund_amount", returnGoodEnity.getRefund_amount());
                intent.putExtra("refund_order_sn", returnGoodEnity.getRefund_order_sn());
                mContext.startActivity(intent);
            }
        });

        return view;
    }

    private static class ViewHolder {
        private TextView storeNameTv;
        private TextView return_state;
        private TextView return_moeny;
        private TextView return_number;
        private TextView return_time;
        private TextView return_order;
    }
}
