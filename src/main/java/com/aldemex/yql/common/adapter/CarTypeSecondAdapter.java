/*
 * Lists the series of one brand in a ListView, reusing the brand row layout carmoudle_adapter_item
 * for the series name and picture. Rows are recycled without a holder and rebound on every call.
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
import com.aldemex.yql.common.entity.CarSecondBean;
import com.aldemex.yql.common.utils.ImageLoaderUtil;

import java.util.List;

/**
 * Car model library, second level: the series of one brand, with picture and name. getItem
 * returns the CarSecondBean so the click listener can read its id.
 */
public class CarTypeSecondAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<CarSecondBean> mList;

    public CarTypeSecondAdapter(Activity activity, List<CarSecondBean> list) {
        this.mActivity = activity;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives no rows; the other methods assume the list is present.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public CarSecondBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a missing row is inflated; a recycled row is rebound below.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.carmoudle_adapter_item, parent, false);
        }
        CarSecondBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_brand_name)).setText(bean.getName());
        // The picture comes from getSeries_pic and is loaded through ImageLoaderUtil into the
        // row's brand image view.
        ImageLoaderUtil.loadNormal(mActivity, (ImageView) convertView.findViewById(R.id.img_brand), bean.getSeries_pic());
        return convertView;
    }
}
