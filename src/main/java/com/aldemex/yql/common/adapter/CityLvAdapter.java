/*
 * Adapts a list of CitysEntity groups to an expandable list. Each group header shows the group's
 * name. A group with a non-empty city list gets exactly one child row, whose grid is given a new
 * CityGVAdapter over that list on every bind. The CityActivity passed in twice is handed on to
 * that grid adapter as its context and as its activity. Children report no selection of their own,
 * so the only tap targets in a child are the grid cells.
 */
package com.aldemex.yql.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.CitysEntity;
import com.aldemex.yql.modules.activity.CityActivity;
import com.aldemex.yql.common.view.MyGridView;

import java.util.List;

/**
 * Mall city list: one group per CitysEntity (its name as the header), with a single child that
 * shows the group's cities as buttons in a grid. A city tap is handled by CityGVAdapter, which
 * saves it and finishes the activity.
 */
public class CityLvAdapter extends BaseExpandableListAdapter {

    private CityActivity mContext;
    private List<CitysEntity> mList;
    private CityActivity mActivity;

    /**
     * The raw list is cast without a check. A list holding other types fails only when an element
     * is read as CitysEntity, with a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public CityLvAdapter(CityActivity context, List list, CityActivity activity) {
        this.mContext = context;
        this.mList = (List<CitysEntity>) list;
        this.mActivity = activity;
    }

    @Override
    public int getGroupCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The whole city list collapses into one child. For example, a group with 12 cities
        // returns 1, and a null or empty list returns 0, so no empty grid is drawn.
        List<?> citys = mList.get(groupPosition).getCitys_list();
        return (citys == null || citys.size() == 0) ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the group's whole city list whatever childPosition is, because each group has
        // one child at most.
        return mList.get(groupPosition).getCitys_list();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions that shift when the list changes, so they are reported as not
     * stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_screens_group_title, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_group_title)).setText(mList.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_screens_grid_child, parent, false);
        }
        MyGridView gridView = (MyGridView) convertView.findViewById(R.id.gv_child);
        // A new grid adapter is set on every bind, so a recycled child row shows the cities of the
        // group it now belongs to.
        gridView.setAdapter(new CityGVAdapter(mContext, mList.get(groupPosition).getCitys_list(), mActivity));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
