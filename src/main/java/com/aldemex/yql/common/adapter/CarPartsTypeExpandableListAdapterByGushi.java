/*
 * Binds a list of CarPartEntity to an ExpandableListView. Each entity is a group titled with its
 * name, and its getChild list gives the child rows, each showing a CarTypes name. All lookups go
 * by position straight into the list and each entity's child list. A click listener indexing the
 * same list therefore gets the same objects for the same positions.
 */
package com.aldemex.yql.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.CarPartEntity;

import java.util.List;

/**
 * The parts tree: one group per part category, one child row per car body type under it. Picks
 * are handled by the list's child click listener, which indexes the same list.
 */
public class CarPartsTypeExpandableListAdapterByGushi extends BaseExpandableListAdapter {

    private Activity mActivity;
    private List<CarPartEntity> mList;

    public CarPartsTypeExpandableListAdapterByGushi(Activity activity, List<CarPartEntity> list) {
        this.mActivity = activity;
        this.mList = list;
    }

    @Override
    public int getGroupCount() {
        // A null list gives no groups.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<CarPartEntity.CarTypes> child = mList.get(groupPosition).getChild();
        // A null child list makes the group expand to nothing.
        return child == null ? 0 : child.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child list is not null-checked here. The list only asks for children below the
        // count, which is 0 when the child list is null.
        return mList.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions only, so hasStableIds is false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Group rows reuse the shared group title layout and are rebound on every call.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_screens_group_title, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_group_title)).setText(mList.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_screens_text_row, parent, false);
        }
        // Recycled rows are rebound with the current group's child name.
        CarPartEntity.CarTypes carTypes = mList.get(groupPosition).getChild().get(childPosition);
        ((TextView) convertView.findViewById(R.id.tv_row_text)).setText(carTypes.getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable, or the list never calls its child click listener.
        return true;
    }
}
