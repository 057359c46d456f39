/*
 * Feeds an ExpandableListView from a BrandListsEntity. Each group row shows a first-letter key.
 * Each child row holds a MyGridView whose StoreBrandGridViewAdapter lists that group's brands. The
 * key list and the brand list are read as parallel lists by index, and updateListView replaces
 * both together. Brand taps from each grid go through onBrandClick.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.BrandListsEntity;
import com.aldemex.yql.common.entity.StoreEntity;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.view.MyGridView;
import com.aldemex.yql.modules.activity.ProductListsActivity;

import java.util.List;

/**
 * Brands grouped by first letter (first_key / brand_list of the entity). Each non-empty group has
 * one child, a grid of all its brands.
 * A tapped brand goes, in this order, to the listener set by setChildleOnItemClick, else to the
 * handler as message 2051 with the brand name (the shop filter), else opens the goods list of that
 * brand.
 */
public class BrandListsAdapter extends BaseExpandableListAdapter {

    /** Message sent to the handler for a picked brand; obj is the brand name. */
    public static final int MSG_SELECT_BRAND = 2051;

    private Context mContext;
    /**
     * May be null; with no listener set as well, a tap opens the goods list instead.
     */
    private Handler mHandler;
    private List<String> mFirstKey;
    private List<List<BrandListsEntity.Brand>> mList;
    /**
     * Checked before the handler, so setting it overrides the handler route.
     */
    private ChildleOnItemClick childleOnItemClick;

    public BrandListsAdapter(Context context, Handler handler, BrandListsEntity brandListsEntity) {
        this.mContext = context;
        this.mHandler = handler;
        mFirstKey = brandListsEntity.getFirst_key();
        mList = brandListsEntity.getBrand_list();
    }

    /**
     * Gets a StoreEntity filled with only the brand name and id, plus the cell's index within its
     * group's grid.
     */
    public interface ChildleOnItemClick {
        void onItemClick(StoreEntity storeEntity, int position);
    }

    public void setChildleOnItemClick(ChildleOnItemClick childleOnItemClick) {
        this.childleOnItemClick = childleOnItemClick;
    }

    /**
     * 刷新品牌列表的数据
     */
    public void updateListView(BrandListsEntity brandListsEntity) {
        // Both lists are swapped before notifying, so the count and the views read a matching
        // pair.
        mFirstKey = brandListsEntity.getFirst_key();
        mList = brandListsEntity.getBrand_list();
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // Returns 0 until both lists exist. With different lengths the shorter one decides: 26
        // keys and 25 brand lists give 25 groups, so no index past either list is read.
        if (mFirstKey == null || mList == null) {
            return 0;
        }
        return Math.min(mFirstKey.size(), mList.size());
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<BrandListsEntity.Brand> brands = mList.get(groupPosition);
        // A null or empty brand list gives no child. Otherwise there is exactly one child, the
        // grid holding the whole list.
        return (brands == null || brands.size() == 0) ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mFirstKey.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the group's whole brand list, since the single child stands for all of it.
        return mList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positional; hasStableIds reports false to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_screens_group_title, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_group_title)).setText(mFirstKey.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_screens_grid_child, parent, false);
        }
        MyGridView gridView = (MyGridView) convertView.findViewById(R.id.gv_child);
        // A new grid adapter is built on every bind, so a recycled child row shows the current
        // group's brands.
        gridView.setAdapter(new StoreBrandGridViewAdapter(mContext, mList.get(groupPosition)));
        // Reset on every bind so a recycled grid reports the group it shows now.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
                // groupPosition is captured as final at bind time, and position is the cell index
                // within that group's brand list.
                onBrandClick(mList.get(groupPosition).get(position), position);
            }
        });
        return convertView;
    }

    private void onBrandClick(BrandListsEntity.Brand brand, int position) {
        if (childleOnItemClick != null) {
            StoreEntity storeEntity = new StoreEntity();
            storeEntity.setBrandName(brand.getBrand_name());
            storeEntity.setBrandId(brand.getBrand_id());
            childleOnItemClick.onItemClick(storeEntity, position);
        } else if (mHandler != null) {
            // The message carries only the brand name, not the brand id.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SELECT_BRAND, brand.getBrand_name()));
        } else {
            Intent intent = new Intent(mContext, ProductListsActivity.class);
            // The city comes from preferences under Constant.CITYID, falling back to
            // CommDatas.CITYID. The brand id is sent as text, and the category, car and keyword
            // filters are left empty.
            intent.putExtra("city_id", SpUtil.getString(mContext, Constant.CITYID, CommDatas.CITYID));
            intent.putExtra("brand", String.valueOf(brand.getBrand_id()));
            intent.putExtra("gc_id", "");
            intent.putExtra("car_id", "");
            intent.putExtra("keyword", "");
            intent.putExtra("itemName", brand.getBrand_name());
            mContext.startActivity(intent);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Brand taps are caught by the grid's own item listener, so the list's child row is not
        // selectable.
        return false;
    }
}
