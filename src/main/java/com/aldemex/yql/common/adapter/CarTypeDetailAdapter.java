/*
 * Lists the given car models in a plain ListView, one name row each from item_screens_text_row.
 * getItem returns the model at a position.
 */
package com.aldemex.yql.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.CarTypeListsEntity;
import com.aldemex.yql.modules.activity.CarTypeDetailsActivity;

import java.util.List;

/**
 * The car models handed to CarTypeDetailsActivity, one name row each.
 */
public class CarTypeDetailAdapter extends BaseAdapter {

    private CarTypeDetailsActivity mActivity;
    private List<CarTypeListsEntity.CarList1> mList;

    public CarTypeDetailAdapter(CarTypeDetailsActivity activity, List<CarTypeListsEntity.CarList1> list) {
        this.mActivity = activity;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives no rows.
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
            // Rows are recycled without a holder; the text view is found and rebound on every
            // call.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_screens_text_row, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_row_text)).setText(mList.get(position).getName());
        return convertView;
    }
}
