/*
 * Lists product attributes as name and content pairs from SalesEntity.AllCodeEntity items, one
 * two-TextView row each, reusing rows through a ViewHolder.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.SalesEntity;

import java.util.List;

public class ProductInfoAdapter extends BaseAdapter {
    private List<SalesEntity.AllCodeEntity> list;
    private LayoutInflater mInflater = null;
    private Context context;

    public ProductInfoAdapter(Context context, List<SalesEntity.AllCodeEntity> list) {
        super();
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0, so no row is ever requested.
        return list == null || list.size() == 0 ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entity itself, whereas the picture and name adapters return the position.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // The row is inflated against parent without attaching it, so it keeps the layout's
            // own size parameters.
            view = mInflater.inflate(R.layout.productdetail_info, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) view.findViewById(R.id.tv_product_nameinfo);
            holder.contents = (TextView) view.findViewById(R.id.tv_product_contentinfo);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        SalesEntity.AllCodeEntity entity = list.get(position);
        // Appends a colon to the label; for example, name "Weight" and content "2 kg" show as
        // "Weight:" and "2 kg".
        holder.name.setText(entity.getName() + ":");
        holder.contents.setText(entity.getContent());

        return view;
    }

    private final class ViewHolder {
        TextView name;
        TextView contents;
    }

}
