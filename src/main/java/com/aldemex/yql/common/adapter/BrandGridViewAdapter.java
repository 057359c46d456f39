/*
 * Binds a list of BrandListBean to grid cells inflated from brand_gride_view, each cell showing a
 * brand name and a picture loaded through ImageLoaderUtil. Cells are recycled with a ViewHolder
 * kept in the view tag, so the child views are looked up once per cell.
 */
package com.aldemex.yql.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.BrandListBean;
import com.aldemex.yql.common.utils.ImageLoaderUtil;

import java.util.List;

/**
 * Grid of the car brands of one letter group, one cell per brand with its picture and name. Taps
 * are handled by the grid's item listener that the hosting adapter sets.
 */
public class BrandGridViewAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<BrandListBean> mList;

    public BrandGridViewAdapter(Activity activity, List<BrandListBean> list) {
        this.mActivity = activity;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid. getItem and getView assume a non-null list, which is
        // the case whenever the count is above zero.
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
        // A new cell is inflated and its two views are cached in its tag, while a recycled cell
        // reuses the cached pair. Either way, both the text and the image are rebound below, so no
        // stale brand stays visible.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.brand_gride_view, parent, false);
            holder = new ViewHolder();
            holder.imgBrand = (ImageView) convertView.findViewById(R.id.img_car);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_car_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BrandListBean bean = mList.get(position);
        holder.tvName.setText(bean.getBrandName());
        ImageLoaderUtil.loadNormal(mActivity, holder.imgBrand, bean.getBrandPic());
        return convertView;
    }

    private static final class ViewHolder {
        ImageView imgBrand;
        TextView tvName;
    }
}
