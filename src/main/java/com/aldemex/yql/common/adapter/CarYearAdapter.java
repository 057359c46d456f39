/*
 * Feeds a list view from a list of year strings. getCount treats a null list as having no rows.
 * getView inflates a text row only when no recycled view is offered, then writes the string at
 * that position into it.
 */
package com.aldemex.yql.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldemex.yql.R;

import java.util.List;

/**
 * The model years of a series, one text row each. Picks are handled by the list's item listener.
 */
public class CarYearAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<String> mList;

    public CarYearAdapter(Activity activity, List<String> list) {
        this.mActivity = activity;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list view never asks getItem or getView for one.
        // Neither of those two methods checks for null itself.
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
        // A recycled row is reused as it is, and its text is set again on every call, so it never
        // keeps the year it showed before.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_screens_text_row, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_row_text)).setText(mList.get(position));
        return convertView;
    }
}
