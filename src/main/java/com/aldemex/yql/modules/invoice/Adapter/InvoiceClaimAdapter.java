/*
 * Binds orders that can be claimed on an invoice to rows with a radio button and four text fields,
 * reusing rows through a ViewHolder stored in each view's tag. Each row's checked state is read
 * from the order's isCheck flag when the row is bound. A click on the button only reports the row
 * position to the registered SelecterInvoiceListener; the adapter never changes the list or the
 * flags itself.
 */
package com.aldemex.yql.modules.invoice.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.InvoiceOrderBean;

import java.util.List;

public class InvoiceClaimAdapter extends BaseAdapter {
    private Context mContext;
    private List<InvoiceOrderBean.InvoiceOrderListBean> mList;
    private boolean isselect = false;

    /**
     * The listener may be set before or after rows are bound, because each click handler reads
     * this field at click time; with no listener set, clicks do nothing.
     */
    public void setSelecterInvoiceListener(SelecterInvoiceListener selecterInvoiceListener) {
        this.selecterInvoiceListener = selecterInvoiceListener;
    }
    private SelecterInvoiceListener selecterInvoiceListener;
    /**
     * Keeps the caller's list by reference, so changes to it show when the list redraws; the list
     * must be non-null because getCount calls size on it.
     */
    public InvoiceClaimAdapter(Context mContext, List<InvoiceOrderBean.InvoiceOrderListBean> list){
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
    /**
     * Caches a row's child views so a recycled row needs no findViewById calls.
     */
    static class ViewHolder{
        RadioButton ib_button;
        TextView order_number;
        TextView actial_money;
        TextView open_money;
        TextView order_time;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A null convertView means no row is free for reuse, so a new row is inflated and its
        // holder is stored in the tag; otherwise the holder saved there earlier is taken back.
        if (convertView == null){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.invoice_order_item, null);
            viewHolder.ib_button = (RadioButton) view.findViewById(R.id.ib_button);
            viewHolder.order_number = (TextView) view.findViewById(R.id.order_number);
            viewHolder.actial_money = (TextView) view.findViewById(R.id.actial_money);
            viewHolder.open_money = (TextView) view.findViewById(R.id.open_money);
            viewHolder.order_time = (TextView) view.findViewById(R.id.order_time);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        InvoiceOrderBean.InvoiceOrderListBean orderList = mList.get(position);
        String order_sn = orderList.getOrder_sn();
        String order_amount = orderList.getOrder_amount();
        String invoice_amount = orderList.getInvoice_amount();
        String ctime = orderList.getCtime();
        boolean isCheck = orderList.isCheck();

        viewHolder.order_number.setText(order_sn);
        viewHolder.actial_money.setText(order_amount);
        viewHolder.open_money.setText(invoice_amount);
        viewHolder.order_time.setText(ctime);
        // The checked state is set on every bind, so a recycled row never keeps the state of the
        // order it showed before.
        viewHolder.ib_button.setChecked(isCheck);
        // A new click handler replaces the old one on each bind, so it carries this row's position
        // rather than the position the view was first built for.
        viewHolder.ib_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selecterInvoiceListener != null) {
                    selecterInvoiceListener.SelectInvoice(position);
                }
            }
        });
        return view;
    }
    public interface SelecterInvoiceListener {
        public void SelectInvoice(int position);
    }
}
