/*
 * Shows stores as rows of a name and a checkbox, with the box's state read from each store's
 * checked flag whenever a row is bound. The adapter attaches no click handler, so it never changes
 * the flags itself.
 */
package com.aldemex.yql.modules.invoice.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.StoreListBean;

import java.util.List;

/**
 * 描    述:选择店铺的ListView的适配器
 */
public class SelecterAdapter extends BaseAdapter {
    private Context mContext;

    private List<StoreListBean> mList;

    /**
     * Keeps the caller's list by reference. getItem returns the StoreListBean at a position, so
     * its flag can be changed there and the new state shows when the list redraws.
     */
    public SelecterAdapter(Context mContext, List<StoreListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    class ViewHolder {
        CheckBox checkBox;
        TextView textView;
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A new row is inflated only when the list has none to reuse; otherwise the holder kept in
        // the tag is taken back.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.searchacitvity_lvitem, null);
            viewHolder.textView = (TextView) view.findViewById(R.id.tv_search_item);
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.check_box);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SelecterAdapter.ViewHolder) convertView.getTag();
            view = convertView;
        }
        StoreListBean storeListBean = mList.get(position);
        String store_name = storeListBean.getStore_name();
        boolean ischecked = storeListBean.ischecked();
        // Both views are set on every bind, so a recycled row does not keep the name or checked
        // state of the store it showed before.
        viewHolder.textView.setText(store_name);
        //给选择按钮赋值
        viewHolder.checkBox.setChecked(ischecked);
        return view;
    }
}
