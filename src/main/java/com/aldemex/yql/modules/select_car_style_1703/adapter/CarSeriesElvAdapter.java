/*
 * Supplies a two-level expandable list of car series grouped by factory. Groups are the factory
 * beans in the given list, shown by getFactoryName. Children are each factory's getSeriesList
 * entries, shown by getSeriesName. Group and child rows each inflate their own layout once and
 * recycle it through a tagged holder. The list passed in is used as given, so changes to it show
 * after the list view is notified.
 */
package com.aldemex.yql.modules.select_car_style_1703.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.FactorySeriesListResponseBean;

import java.util.ArrayList;
import java.util.List;

public class CarSeriesElvAdapter extends BaseExpandableListAdapter{

    /**
     * The empty default is replaced by the constructor argument, which must be non-null for
     * getGroupCount to work.
     */
    List<FactorySeriesListResponseBean.FactorySeriesListBean> mFactorySeriesList = new ArrayList<>();
    Context mContext;


    public CarSeriesElvAdapter(Context context, List<FactorySeriesListResponseBean.FactorySeriesListBean> factorySeriesList) {
        mContext = context;
        mFactorySeriesList = factorySeriesList;
    }




    @Override
    public int getChildrenCount(int groupPosition) {
        // Every factory bean must have a non-null series list, or counting its children throws.
        return mFactorySeriesList.get(groupPosition).getSeriesList().size();
    }

    @Override
    public FactorySeriesListResponseBean.FactorySeriesListBean.SeriesBean getChild(int groupPosition, int childPosition) {
        return mFactorySeriesList.get(groupPosition).getSeriesList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within the group, so they repeat across factories.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // Inflates the child layout only without a recycled view, then rebinds the series name on
        // every call.
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_expandlist_child_car_series, null);
            holder.carSeriesChildNameTv = (TextView) convertView.findViewById(R.id.carSeriesChildNameTv);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final FactorySeriesListResponseBean.FactorySeriesListBean.SeriesBean child = getChild(groupPosition, childPosition);
        holder.carSeriesChildNameTv.setText(child.getSeriesName());
        return convertView;
    }

    @Override
    public int getGroupCount() {
        return mFactorySeriesList.size();
    }

    @Override
    public FactorySeriesListResponseBean.FactorySeriesListBean getGroup(int groupPosition) {

        return mFactorySeriesList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // Inflates the group layout only without a recycled view; the factory name is set on every
        // bind.
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_expandlist_group_car_series, null);
            holder.carSeriesGroupNameTv = (TextView) convertView.findViewById(R.id.carSeriesGroupNameTv);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        final FactorySeriesListResponseBean.FactorySeriesListBean factoryBean = getGroup(groupPosition);
        holder.carSeriesGroupNameTv.setText(factoryBean.getFactoryName());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // All series rows report clicks.
        return true;
    }

    /**
     * Holds the series-name view of a recycled child row.
     */
    class ChildViewHolder{
        public TextView carSeriesChildNameTv;

    }

    /**
     * Holds the factory-name view of a recycled group row.
     */
    class GroupViewHolder{
        public TextView carSeriesGroupNameTv;    }
}
