/*
 * Binds a list of GoodsSpecBean to RecyclerView rows. onCreateViewHolder inflates a spec row, and
 * its ViewHolder looks up the two text views once. onBindViewHolder then fills the name and joins
 * the value and unit. getItemCount reads the list size with no null check, so the list must never
 * be null.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.GoodsSpecBean;

import java.util.List;

/**
 * The specification table of a goods: one row per spec, its name and its value with the unit.
 * The list is kept by reference; the caller refills it and notifies.
 */
public class GoodsSpecAdapter extends RecyclerView.Adapter<GoodsSpecAdapter.ViewHolder> {

    private Context mContext;
    private List<GoodsSpecBean> mList;

    public GoodsSpecAdapter(Context context, List<GoodsSpecBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_screens_spec_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsSpecBean bean = mList.get(position);
        holder.nameTv.setText(bean.getSpeciName());
        // A missing value or unit becomes an empty string, so the row never shows the text "null".
        // For example, value "2.5" with a null unit shows "2.5", and a null value with unit "kg"
        // shows "kg".
        String value = bean.getSpecVal() == null ? "" : bean.getSpecVal();
        String unit = bean.getSpecUnitName() == null ? "" : bean.getSpecUnitName();
        holder.valueTv.setText(value + unit);
    }

    @Override
    public int getItemCount() {
        // Unlike the ListView adapters in this package, this method has no null guard, so a null
        // list throws as soon as the RecyclerView asks for the count.
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView valueTv;

        /**
         * The view lookups happen only once per created row, so binding just sets text.
         */
        ViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.tv_spec_name);
            valueTv = (TextView) itemView.findViewById(R.id.tv_spec_value);
        }
    }
}
