/*
 * Drives an expandable list of brands grouped under index keys. Each group header shows one entry
 * of firstKey, and each group has a single child row that is a grid of that group's brands from
 * brandList. The two lists are matched by index, so brandList needs an entry for every key. Grid
 * taps are passed to an optional CarBrandFragment.BrandOnItemClick along with the tapped brand and
 * its position in the grid.
 */
package com.aldemex.yql.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.BrandListBean;
import com.aldemex.yql.common.view.MyGridView;
import com.aldemex.yql.modules.fragment.CarBrandFragment;

import java.util.List;

public class CarBrandFristAdapter extends BaseExpandableListAdapter {

    private List<String> firstKey;
    private List<List<BrandListBean>> brandList;
    private Activity activity;
    /**
     * Read at tap time, so a listener set after the grids are built still receives clicks; while
     * it is null, taps are ignored.
     */
    private CarBrandFragment.BrandOnItemClick brandOnItemClick;


    public CarBrandFragment.BrandOnItemClick getBrandOnItemClick() {
        return brandOnItemClick;
    }

    public void setBrandOnItemClick(CarBrandFragment.BrandOnItemClick brandOnItemClick) {
        this.brandOnItemClick = brandOnItemClick;
    }

    public CarBrandFristAdapter(Activity activity, List<String> firstKey, List<List<BrandListBean>> brandList) {
        this.activity = activity;
        this.firstKey = firstKey;
        this.brandList = brandList;
    }

    /**
     * Replaces both lists without notifying observers; the list only redraws after
     * notifyDataSetChanged is called.
     */
    public void setData(List<String> firstKey, List<List<BrandListBean>> brandList) {
        this.firstKey = firstKey;
        this.brandList = brandList;
    }

    @Override
    public int getGroupCount() {
        // A null or empty key list yields zero groups, so no other method reads the lists.
        if (firstKey != null && firstKey.size() != 0) {
            return firstKey.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Whenever brandList is set, each group has exactly one child, because that child row
        // holds the whole brand grid rather than one brand.
        if (brandList != null) {
            return 1;
        } else {
            return 0;
        }

    }

    @Override
    public Object getGroup(int groupPosition) {
        return firstKey.get(groupPosition);
    }

    @Override
    public BrandListBean getChild(int groupPosition, int childPosition) {


        // With one child per group, childPosition is 0, so this returns the group's first brand.
        return brandList.get(groupPosition).get(childPosition);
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.common_textview, null);
            convertView.findViewById(R.id.common_ll_title).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.common_img).setVisibility(View.GONE);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvTitle.setText(firstKey.get(groupPosition));

        return convertView;
    }


    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ViewHolderChild viewHolderChild = null;
        if (convertView == null) {
            viewHolderChild = new ViewHolderChild();
            convertView = LayoutInflater.from(activity).inflate(R.layout.expandablelist_item, null);

            viewHolderChild.mygridView = (MyGridView) convertView.findViewById(R.id.carBrand_gridview);
            convertView.setTag(viewHolderChild);
        } else {
            viewHolderChild = (ViewHolderChild) convertView.getTag();
        }
        // A new BrandGridViewAdapter is built on every bind, so a recycled child row always shows
        // the current group's brands.
        viewHolderChild.mygridView.setAdapter(new BrandGridViewAdapter(activity, brandList.get(groupPosition)));
        viewHolderChild.mygridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parentView, View itemView, int position, long id) {


                // The grid position indexes straight into that group's brand list, e.g. the third
                // cell of group 2 gives brandList.get(2).get(2).
                BrandListBean itemEntity = brandList.get(groupPosition).get(position);
                if (brandOnItemClick != null) {
                    brandOnItemClick.onItemClick(itemEntity, position);
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static final class ViewHolder {
        TextView tvTitle;
        TextView tvLetter;
    }

    static final class ViewHolderChild {
        MyGridView mygridView;
    }

}
