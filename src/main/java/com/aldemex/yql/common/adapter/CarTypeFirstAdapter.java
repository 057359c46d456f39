/*
 * Backs the first level of the car model library with an ExpandableListView. Group rows show the
 * letter keys. Child rows use carmoudle_adapter_item to show each brand's name and picture, loaded
 * through ImageLoaderUtil. getGroup and getChild are typed, so click listeners and the view
 * methods get a String and a BrandListBean without casting.
 */
package com.aldemex.yql.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.BrandListBean;
import com.aldemex.yql.common.utils.ImageLoaderUtil;

import java.util.List;

/**
 * Car model library, first level: one group per initial letter, one child row per brand. Both
 * lists are kept by reference and must stay parallel (index i of each is the same group); the
 * caller refills them and notifies.
 */
public class CarTypeFirstAdapter extends BaseExpandableListAdapter {

    private Activity mActivity;
    /**
     * Kept by reference; the caller refills it together with the brand lists.
     */
    private List<String> mFirstKeyList;
    private List<List<BrandListBean>> mBrandListList;

    public CarTypeFirstAdapter(Activity activity, List<String> firstKeyList, List<List<BrandListBean>> brandListList) {
        this.mActivity = activity;
        this.mFirstKeyList = firstKeyList;
        this.mBrandListList = brandListList;
    }

    @Override
    public int getGroupCount() {
        // Neither list may be null. With unequal lengths the shorter sets the count: 5 keys and 4
        // brand lists show 4 groups.
        return Math.min(mFirstKeyList.size(), mBrandListList.size());
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<BrandListBean> brands = mBrandListList.get(groupPosition);
        // A null brand list for a letter gives an empty group.
        return brands == null ? 0 : brands.size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return mFirstKeyList.get(groupPosition);
    }

    @Override
    public BrandListBean getChild(int groupPosition, int childPosition) {
        // Only positions below getChildrenCount reach this, so the inner list is present.
        return mBrandListList.get(groupPosition).get(childPosition);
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
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_screens_group_title, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_group_title)).setText(getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The same row layout serves the second level, so both levels look alike.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.carmoudle_adapter_item, parent, false);
        }
        BrandListBean bean = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_brand_name)).setText(bean.getBrandName());
        // The picture and name are rebound on every call, so a recycled row drops the earlier
        // brand.
        ImageLoaderUtil.loadNormal(mActivity, (ImageView) convertView.findViewById(R.id.img_brand), bean.getBrandPic());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Needed for the list's child click listener to receive brand taps.
        return true;
    }
}
