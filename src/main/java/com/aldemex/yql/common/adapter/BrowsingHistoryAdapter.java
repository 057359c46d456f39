/*
 * Shows viewed goods as rows of picture, name and price, inflated from item_screens_goods_row and
 * recycled through a ViewHolder tag. Each bind also sets a click listener that calls
 * Navigate.startProductDetailsActivity with that row's goods id.
 */
package com.aldemex.yql.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.BrowsingHistoryEntity;
import com.aldemex.yql.common.utils.ImageLoaderUtil;
import com.aldemex.yql.modules.activity.BrowsingHistoryActivity;
import com.aldemex.yql.navigate.Navigate;

import java.util.List;

/**
 * Rows of the browsing history: picture, name and price of each viewed goods. A tap opens the
 * goods again.
 */
public class BrowsingHistoryAdapter extends BaseAdapter {

    private BrowsingHistoryActivity mActivity;
    private List<BrowsingHistoryEntity> mList;

    public BrowsingHistoryAdapter(BrowsingHistoryActivity activity, List<BrowsingHistoryEntity> list) {
        this.mActivity = activity;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows. The other methods assume the list is present whenever the
        // count is non-zero.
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
        ViewHolder holder;
        // Only a freshly inflated row looks up its views; a recycled row takes the holder from its
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_screens_goods_row, parent, false);
            holder = new ViewHolder();
            holder.imgGoods = (ImageView) convertView.findViewById(R.id.iv_row_goods);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_row_goods_name);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_row_goods_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BrowsingHistoryEntity entity = mList.get(position);
        holder.tvName.setText(entity.getGoods_name());
        // The price is shown as returned, prefixed with the yuan sign.
        holder.tvPrice.setText("￥" + entity.getGoods_price());
        ImageLoaderUtil.loadNormal(mActivity, holder.imgGoods, entity.getGoods_image_url());
        // Set on every bind, replacing the listener left from the row's previous position. It
        // captures the final entity, so a tap opens the goods the row shows now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigate.startProductDetailsActivity(mActivity, entity.getGoods_id());
            }
        });
        return convertView;
    }

    private static final class ViewHolder {
        ImageView imgGoods;
        TextView tvName;
        TextView tvPrice;
    }
}
