/*
 * Lists plain names from a string list, one TextView per row, reusing rows through a ViewHolder
 * that caches the TextView.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldemex.yql.R;

import java.util.List;

public class ProductDetailsCarTpyeListAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;

    public ProductDetailsCarTpyeListAdapter(Context context, List<String> carTpyeList) {
        this.mContext = context;
        this.mList = carTpyeList;
    }


    @Override
    public int getCount() {
        // The list must be non-null; there is no null guard here.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated without a parent, so the layout root's own layout parameters are
            // not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_product_details_cart_type_list, null);
            holder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String carTpyeName = mList.get(position);
        holder.nameTv.setText(carTpyeName);
        return convertView;
    }

    private class ViewHolder {
        private TextView nameTv;
    }
}
