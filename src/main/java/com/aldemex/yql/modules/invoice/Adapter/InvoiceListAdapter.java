/*
 * Shows a list of invoices with title, amount, status and creation time, reusing rows through a
 * holder kept in each view's tag. The status code is turned into a short label before it is shown.
 * The other three fields are shown as the strings the bean returns.
 */
package com.aldemex.yql.modules.invoice.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.InvoiceBean;

import java.util.List;

public class InvoiceListAdapter extends BaseAdapter {
    private Context mContext;
    private List <InvoiceBean.InvoiceListBean> mList;
    /**
     * Keeps the caller's list by reference; getCount calls size on it, so it must be non-null.
     */
    public InvoiceListAdapter(Context mContext, List<InvoiceBean.InvoiceListBean> mList){
        this.mContext = mContext;
        this.mList = mList;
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        viewHolder holder;
        // When no row is free for reuse, a new one is inflated and its four text views are cached
        // in the tag; otherwise the cached holder is reused.
        if (convertView == null){
            holder = new viewHolder();
            view =  LayoutInflater.from(mContext).inflate(R.layout.invoice_item, null);
            holder.mInvoiceName = (TextView) view.findViewById(R.id.tv_invoice_name);
            holder.mInvoice_money = (TextView) view.findViewById(R.id.invoice_money);
            holder.mInvoice_state = (TextView) view.findViewById(R.id.invoice_state);
            holder.MInvoice_time = (TextView) view.findViewById(R.id.invoice_time);
            view.setTag(holder);
        }else {
            holder = (viewHolder) convertView.getTag();
            view = convertView;
        }
        // position comes from the list view and lies in 0 to getCount() - 1, so the get call stays
        // in range while the list is unchanged.
        InvoiceBean.InvoiceListBean bean = mList.get(position);
        String invoiceName = bean.getInv_title();
        String invoiceMoney = bean.getInv_amount();
        String invoiceState = bean.getStatus();
        String invoiceTime = bean.getCtime();
        // Status codes map to text: "1" is 待开, "2" is 待收, "3" is 已收. The constant comes first in
        // equals, so a null status does not throw. Any other value clears the text, so a recycled
        // view does not keep the text it already holds.
        if ("1".equals(invoiceState)){
            holder.mInvoice_state.setText("待开");
        }else if ("2".equals(invoiceState)){
            holder.mInvoice_state.setText("待收");
        }else if ("3".equals(invoiceState)){
            holder.mInvoice_state.setText("已收");
        }else {
            holder.mInvoice_state.setText("");
        }
        // Every text field is set on each bind, so a recycled row does not show values from an
        // earlier invoice.
        holder.mInvoiceName.setText(invoiceName);
        holder.mInvoice_money.setText(invoiceMoney);
        holder.MInvoice_time.setText(invoiceTime);
        return view;
    }
    final static class viewHolder{
        TextView mInvoiceName;
        TextView mInvoice_money;
        TextView mInvoice_state;
        TextView MInvoice_time;
    }
}
