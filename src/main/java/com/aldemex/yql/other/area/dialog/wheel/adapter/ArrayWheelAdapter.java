package com.aldemex.yql.other.area.dialog.wheel.adapter;

import android.content.Context;

import com.aldemex.yql.common.entity.AreaIds;

import java.util.List;

/**
 * Wheel adapter over a list of areas (provinces, cities or districts): the wheel shows the name of
 * each area, one row per item.
 */
public class ArrayWheelAdapter {

    private Context mContext;
    private List<AreaIds> mItems;

    public ArrayWheelAdapter(Context context, List<AreaIds> items) {
        this.mContext = context;
        this.mItems = items;
    }

    /**
     * Number of rows; an absent list has none.
     */
    public int getItemsCount() {
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * The area name shown at index, or null outside the list.
     */
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        return mItems.get(index).getName();
    }
}
