/*
 * Shows saved invoice profiles in a list with two row layouts chosen per item. An item whose
 * inv_state is "1" gets a short row with title and tax number; any other item gets a detailed row
 * that adds registration address, phone, bank and account. getItemViewType picks the layout,
 * getViewTypeCount tells the list there are two, and getView fills the matching holder kept in the
 * view's tag. Both layouts have edit and delete buttons whose clicks go to the ItemClickListener
 * set through setmItemClickListener, together with the row position.
 */
package com.aldemex.yql.modules.invoice.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.invoice.bean.InvoiceBean;

import java.util.List;

/**
 * 描    述:展示发票页面的ListView的适配器
 */
public class InvoiceInforAdapter extends BaseAdapter {

    /**
     * View type ids returned by getItemViewType. They must stay in the range 0 to
     * getViewTypeCount() - 1, and these values, 0 and 1, do.
     */
    public static final int TYPE_InforItem = 0;
    public static final int TYPE_InforDetailItem = 1;

    private Context mContext;
    private List<InvoiceBean.InvoiceDetailBean> mList;
    private ItemClickListener mItemClickListener;


    /**
     * The raw list is stored unchecked. getItemViewType and getView read its elements as
     * InvoiceDetailBean, so any other element type throws a ClassCastException there.
     */
    public InvoiceInforAdapter(Context context, List list) {
        mContext = context;
        mList = list;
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
    public int getItemViewType(int position) {
        // Each item's inv_state must be non-null, since equals is called on it. For example,
        // inv_state "1" maps to TYPE_InforItem (0), and "2" or "" maps to TYPE_InforDetailItem
        // (1).
        InvoiceBean.InvoiceDetailBean invoiceDetailBean = mList.get(position);
        String inv_state = invoiceDetailBean.getInv_state();
        if (inv_state.equals("1")){
            return TYPE_InforItem;
        }else {
            return TYPE_InforDetailItem;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewHolder1 temHolder1 = null;
        viewHolder2 temHolder2 = null;
        View view = null;
        InvoiceBean.InvoiceDetailBean invoiceDetailBean = mList.get(position);
        // The switch uses the same type the list used to choose convertView, so a reused view in
        // each branch carries the holder class for that branch.
        switch (getItemViewType(position)) {
            case TYPE_InforItem:
                if (convertView == null) {
                    temHolder1 = new viewHolder1();
                    view = LayoutInflater.from(mContext).inflate(R.layout.invoiceinfoitem, null);
                    temHolder1.companyName = (TextView) view.findViewById(R.id.companyName);
                    temHolder1.invoiceTitle = (TextView) view.findViewById(R.id.invoiceTitle);
                    temHolder1.invoice_number = (TextView) view.findViewById(R.id.invoice_number);
                    temHolder1.tv_delece = (TextView) view.findViewById(R.id.tv_delece);
                    temHolder1.tv_edit = (TextView) view.findViewById(R.id.tv_edit);
                    view.setTag(temHolder1);
                } else {
                    temHolder1 = (viewHolder1) convertView.getTag();
                    view = convertView;
                }
                String inv_title = invoiceDetailBean.getInv_title();
                String number = invoiceDetailBean.getTax_registration_certificate();

                // companyName and invoiceTitle both show inv_title; the second one has a label in
                // front.
                temHolder1.companyName.setText(inv_title);
                temHolder1.invoiceTitle.setText("发票抬头：" + inv_title);
                temHolder1.invoice_number.setText("纳税人识别号：" + number);

                // Handlers are replaced on every bind so they report the current position, not the
                // one the view was inflated for. The listener field is read at click time, so a
                // listener set later still receives clicks.
                temHolder1.tv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onEditAddress(position);
                        }
                    }
                });
                temHolder1.tv_delece.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onDelete(position);
                        }
                    }
                });
                break;
            case TYPE_InforDetailItem:
                if (convertView == null) {
                    temHolder2 = new viewHolder2();
                    view = LayoutInflater.from(mContext).inflate(R.layout.invoiceinfodetailitem, null);
                    //公司名称
                    temHolder2.companyName = (TextView) view.findViewById(R.id.companyName);
                    //发票抬头
                    temHolder2.invoiceTitle = (TextView) view.findViewById(R.id.invoiceTitle);
                    //纳税人识别号
                    temHolder2.invoice_number = (TextView) view.findViewById(R.id.invoice_number);
                    //注册地址
                    temHolder2.invoice_address = (TextView) view.findViewById(R.id.invoice_address);
                    //注册电话
                    temHolder2.invoice_telelPhone = (TextView) view.findViewById(R.id.invoice_telelPhone);
                    //开户银行
                    temHolder2.invoice_bank = (TextView) view.findViewById(R.id.invoice_bank);
                    //银行账号
                    temHolder2.invoice_bank_number = (TextView) view.findViewById(R.id.invoice_bank_number);

                    //编辑删除
                    temHolder2.tv_delece = (TextView) view.findViewById(R.id.tv_delece);
                    temHolder2.tv_edit = (TextView) view.findViewById(R.id.tv_edit);

                    view.setTag(temHolder2);
                } else {
                    temHolder2 = (viewHolder2) convertView.getTag();
                    view = convertView;
                }
                // The detailed row sets all seven text fields on every bind, so a recycled row
                // keeps nothing from the item it showed before.
                String inv_title2 = invoiceDetailBean.getInv_title();
                String number2 = invoiceDetailBean.getTax_registration_certificate();
                String register_address = invoiceDetailBean.getRegister_address();
                String register_phone = invoiceDetailBean.getRegister_phone();
                String bank_name = invoiceDetailBean.getBank_name();
                String bank_code = invoiceDetailBean.getBank_code();

                temHolder2.companyName.setText(inv_title2);
                temHolder2.invoiceTitle.setText("发票抬头：" + inv_title2);
                temHolder2.invoice_number.setText("纳税人识别号：" + number2);
                temHolder2.invoice_address.setText("注册地址：" + register_address);
                temHolder2.invoice_telelPhone.setText("注册电话：" + register_phone);
                temHolder2.invoice_bank.setText("开户银行：" + bank_name);
                temHolder2.invoice_bank_number.setText("银行账号：" + bank_code);

                // The detailed row sends edit and delete to the same two callbacks as the short
                // row; the listener can tell the layouts apart only by looking up the item at that
                // position.
                temHolder2.tv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onEditAddress(position);
                        }
                    }
                });
                temHolder2.tv_delece.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onDelete(position);
                        }
                    }
                });
                break;
            // getItemViewType returns only 0 or 1, so this branch is not taken. If it were, it
            // would return convertView unchanged, which may be null.
            default:
                view = convertView;
                break;
        }

        return view;
    }

    public void setmItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    /**
     * Holder for the short layout. Its fields are a subset of viewHolder2's, but the two are
     * separate classes, so a tag from one layout cannot be cast to the other layout's holder.
     */
    static final class viewHolder1 {
        TextView companyName;
        TextView invoiceTitle;
        TextView invoice_number;
        TextView tv_delece;
        TextView tv_edit;
    }

    static final class viewHolder2 {
        TextView companyName;
        TextView invoiceTitle;
        TextView invoice_number;
        TextView invoice_address;
        TextView invoice_telelPhone;
        TextView invoice_bank;
        TextView invoice_bank_number;

        TextView tv_delece;
        TextView tv_edit;


    }

    /**
     * Callbacks for the edit and delete buttons, each given the position of the clicked row; both
     * layouts call onEditAddress for edit.
     */
    public interface ItemClickListener {
        public void onEditAddress(int position);

        public void onDelete(int position);
    }

}
