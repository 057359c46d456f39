/*
 * Shows the full car list as an ExpandableListView. Each first_key letter is a group, and the
 * car_list entry at the same index gives its rows, one name per car. The adapter copies nothing:
 * it keeps the entity's two lists as they are. If the entity or either list is missing, it uses
 * empty lists, so every count method still works.
 */
package com.aldemex.yql.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.CarTypeListsEntity;
import com.aldemex.yql.modules.activity.CarTypesActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole car list of carmodel/carlistall: one group per first_key letter, and under it the
 * car_list entry at the same index, one name row per car. first_key and car_list are parallel.
 */
public class CarTypeAdapter extends BaseExpandableListAdapter {

    private CarTypesActivity mActivity;
    /**
     * Start empty rather than null, so the counts stay valid when no entity data is given.
     */
    private List<String> mFirstKey = new ArrayList<>();
    private List<List<CarTypeListsEntity.CarList1>> mCarList = new ArrayList<>();

    public CarTypeAdapter(CarTypesActivity activity, CarTypeListsEntity entity) {
        this.mActivity = activity;
        // Both lists are taken only if the entity and both lists exist, so the adapter is never
        // half-filled with one list and an empty other.
        if (entity != null && entity.getFirst_key() != null && entity.getCar_list() != null) {
            mFirstKey = entity.getFirst_key();
            mCarList = entity.getCar_list();
        }
    }

    @Override
    public int getGroupCount() {
        // The shorter list sets the group count, e.g. 3 keys and 2 car lists give 2 groups.
        return Math.min(mFirstKey.size(), mCarList.size());
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<CarTypeListsEntity.CarList1> cars = mCarList.get(groupPosition);
        // A null car list for a letter gives a group with no rows.
        return cars == null ? 0 : cars.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mFirstKey.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Only positions below getChildrenCount reach this, so the inner list exists here.
        return mCarList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Views are recycled without a holder; the title is looked up and set on every bind.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_screens_group_title, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_group_title)).setText(mFirstKey.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_screens_text_row, parent, false);
        }
        CarTypeListsEntity.CarList1 car = mCarList.get(groupPosition).get(childPosition);
        ((TextView) convertView.findViewById(R.id.tv_row_text)).setText(car.getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Selectable, so the list's child click listener fires for a car row.
        return true;
    }
}
