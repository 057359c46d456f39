package com.aldemex.yql.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.EnquiryEntity;

import java.util.List;

/**
 * My enquiries: order number, quote status, car, wanted parts and time of each. The list is kept
 * by reference; taps are handled by the list's item listener, which opens the quote.
 */
public class MineEnquiryAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<EnquiryEntity> mList;

    public MineEnquiryAdapter(Activity activity, List<EnquiryEntity> list) {
        this.mActivity = activity;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_screens_enquiry, parent, false);
        }
        EnquiryEntity entity = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_enquiry_sn)).setText("询价单号：" + entity.getOrder_sn());
        ((TextView) convertView.findViewById(R.id.tv_enquiry_status)).setText(statusText(entity.getStatus()));
        ((TextView) convertView.findViewById(R.id.tv_enquiry_car)).setText(entity.getCar_info());
        ((TextView) convertView.findViewById(R.id.tv_enquiry_parts)).setText(entity.getCar_parts_info());
        ((TextView) convertView.findViewById(R.id.tv_enquiry_time)).setText(entity.getCtime());
        return convertView;
    }

    /**
     * Status as the quote screen treats it: "2" has a quote that can be accepted, "4" is accepted;
     * "1" and "3" have no quote to accept.
     */
    private String statusText(String status) {
        if ("2".equals(status)) {
            return "已报价";
        } else if ("4".equals(status)) {
            return "已确认报价";
        }
        return "待报价";
    }
}
