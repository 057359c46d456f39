/*
 * Shows a list of goods entities as rows of seven text fields. getView inflates the row layout
 * only when no recycled view is given, creates a ViewHolder whose constructor binds the TextViews
 * by id, and keeps that holder in the view's tag. Later calls with a recycled view take the holder
 * from the tag and only rewrite the text. The list passed to the constructor is stored as is, not
 * copied.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.GoodItemlEntity;

import java.util.List;

public class ReportPriceAdapter extends BaseAdapter {
    private List<GoodItemlEntity> goodItemEntityList;
    private Context mContext;

    public ReportPriceAdapter(Context context, List<GoodItemlEntity> goodItemEntityList) {
        this.mContext = context;
        this.goodItemEntityList = goodItemEntityList;
    }

    @Override
    public int getCount() {
        return goodItemEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodItemEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id stays tied to an item only while the list
        // order does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent means the row root's XML layout params are not resolved
            // against the list view.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.reportdetial_good_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row carries the holder that was stored in its tag when it was inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GoodItemlEntity goodinfo = goodItemEntityList.get(position);
        // Every field is written on every call, with "" when the value is null or empty, so a
        // recycled row never keeps text from the item it showed before.
        if (TextUtils.isEmpty(goodinfo.getPart_name())) {
            viewHolder.tvGoodname.setText("");
        } else {
            viewHolder.tvGoodname.setText(goodinfo.getPart_name());
        }

        if (TextUtils.isEmpty(goodinfo.getNum())) {
            viewHolder.tvGoodnumber.setText("");
        } else {
            viewHolder.tvGoodnumber.setText(goodinfo.getNum());
        }
        if (TextUtils.isEmpty(goodinfo.getAmount())) {
            viewHolder.tvGoodprice.setText("");
        } else {
            viewHolder.tvGoodprice.setText(goodinfo.getAmount());
        }
        if (TextUtils.isEmpty(goodinfo.getGoods_from())) {
            viewHolder.tvQafrom.setText("");
        } else {
            viewHolder.tvQafrom.setText(goodinfo.getGoods_from());
        }
        if (TextUtils.isEmpty(goodinfo.getHope_time())) {
            viewHolder.tvArrivetime.setText("");
        } else {
            viewHolder.tvArrivetime.setText(goodinfo.getHope_time());
        }
        if (TextUtils.isEmpty(goodinfo.getRemark())) {
            viewHolder.tvRemark.setText("");
        } else {
            viewHolder.tvRemark.setText(goodinfo.getRemark());
        }
        if (TextUtils.isEmpty(goodinfo.getPart_oe())) {
            viewHolder.tvOE.setText("");
        } else {
            viewHolder.tvOE.setText(goodinfo.getPart_oe());
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_goodname)
        TextView tvGoodname;
        @BindView(R.id.tv_goodnumber)
        TextView tvGoodnumber;
        @BindView(R.id.tv_goodprice)
        TextView tvGoodprice;
        @BindView(R.id.tv_qafrom)
        TextView tvQafrom;
        @BindView(R.id.tv_arrivetime)
        TextView tvArrivetime;
        @BindView(R.id.tv_remark)
        TextView tvRemark;
        @BindView(R.id.tv_oe)
        TextView tvOE;

        /**
         * ButterKnife.bind fills the annotated fields from this row view through the generated
         * binding; the returned Unbinder is not kept, so the bindings last as long as the holder.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
