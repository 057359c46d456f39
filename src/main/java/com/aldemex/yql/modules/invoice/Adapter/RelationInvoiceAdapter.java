/*
 * Shows the orders linked to an invoice as rows of order number, amount and creation time, reusing
 * each row's views through a holder stored in its tag.
 */
package com.aldemex.yql.modules.invoice.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.InvoiceorderListBean;

import java.util.List;

public class RelationInvoiceAdapter extends BaseAdapter {
    private Context mContext;
    private List<InvoiceorderListBean.InvoiceOrderListBean> mList;
    /**
     * Keeps the caller's list by reference, so getCount and getView read it as it stands when the
     * list redraws; it must be non-null.
     */
    public RelationInvoiceAdapter(Context mContext, List<InvoiceorderListBean.InvoiceOrderListBean> mList){
        this.mContext = mContext;
        this.mList = mList;
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        viewHolder holder;
        // A fresh row is inflated only when the list offers none to reuse. A reused row brings
        // back the holder set earlier, and all three text views are then set again for the new
        // order.
        if (convertView == null){
            holder = new viewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.relation_invoice_item, null);
            holder.mOrder_number = (TextView) view.findViewById(R.id.order_number);
            holder.morder_menoy = (TextView) view.findViewById(R.id.order_menoy);
            holder.mSuss_time = (TextView) view.findViewById(R.id.suss_time);
            view.setTag(holder);
        }else {
            holder = (viewHolder) convertView.getTag();
            view = convertView;
        }
        InvoiceorderListBean.InvoiceOrderListBean mlist = mList.get(position);
        String orderNumber = mlist.getOrder_sn();
        String orderMoney = mlist.getOrder_amount();
        String orderTime = mlist.getCtime();
        holder.mOrder_number.setText(orderNumber);
        holder.morder_menoy.setText(orderMoney);
        holder.mSuss_time.setText(orderTime);

        return view;
    }
    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    class viewHolder{
        TextView mOrder_number;
        TextView morder_menoy;
        TextView mSuss_time;

    }
}
