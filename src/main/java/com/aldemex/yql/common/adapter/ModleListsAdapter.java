/*
 * Shows brands in an expandable list, grouping them under the key strings of a BrandListsEntity.
 * mFirstKey and mList are parallel by group index, so the key at index i heads the brands at index
 * i. Each non-empty group has one child row, a grid of all that group's brands. A tap on a grid
 * cell becomes a StoreEntity carrying the brand name and id, which goes to the registered
 * ChildleOnItemClick. updateListView swaps both lists and redraws.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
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
import com.aldemex.yql.common.view.MyGridView;

import java.util.List;

public class ModleListsAdapter extends BaseExpandableListAdapter {


	private List<String > mFirstKey;
	private List<List<BrandListsEntity.Brand>> mList;
	private Context mContext;
	/**
	 * Stored from the constructor but not read by any method here.
	 */
	private Handler mHandler;

	public ModleListsAdapter(Context mContext,Handler handler,BrandListsEntity brandListsEntity) {
		this.mContext = mContext;
		this.mHandler=handler;
		mFirstKey = brandListsEntity.getMfirst_key();
		mList  = brandListsEntity.getMbrand_list();

	}

	@Override
	public int getGroupCount() {
		if (null == mFirstKey || mFirstKey.size() == 0) {
			return 0;
		} else {
			return mFirstKey.size();
		}
	}

	@Override
	public int getChildrenCount(int i) {
		// A group reports at most one child, because that single child row shows the whole brand
		// list as a grid. An empty brand list collapses the group to no children.
		if (null == mList || mList.get(i).size() == 0) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public Object getGroup(int i) {
		return mFirstKey.get(i);
	}

	@Override
	public Object getChild(int i, int i1) {
		// Indexes the brand list directly, although getChildView shows the whole list in a single
		// child.
		return  mList.get(i).get(i1);
	}

	@Override
	public long getGroupId(int i) {
		return i;
	}

	@Override
	public long getChildId(int i, int i1) {
		return i1;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, which change when the lists are replaced, so they are not
		// declared stable.
		return false;
	}

	@Override
	public View getGroupView(int i, boolean b, View convertView, ViewGroup viewGroup) {
		ViewHolder viewHolder=null;
		if (convertView==null){
			viewHolder=new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.category_brand_list_item, null);
			viewHolder.tvTitle=(TextView)convertView.findViewById(R.id.catalog);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder)convertView.getTag();
		}

		String key = mFirstKey.get(i);
		viewHolder.tvTitle.setText(key);
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition, boolean index, View convertView, ViewGroup viewGroup) {
		ViewHolderChild viewHolderChild=null;
		if (convertView==null){
			viewHolderChild=new ViewHolderChild();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.category_brand_item, null);
			viewHolderChild.mygridView=(MyGridView)convertView.findViewById(R.id.carBrand_gridview);
			convertView.setTag(viewHolderChild);
		}else {
			viewHolderChild=(ViewHolderChild)convertView.getTag();
		}

		List<BrandListsEntity.Brand> brands = mList.get(groupPosition);

		// A fresh grid adapter is built on each bind, so a recycled child view always shows the
		// current group's brands.
		StoreBrandGridViewAdapter brandGridViewAdapter = new StoreBrandGridViewAdapter(mContext, brands);
		viewHolderChild.mygridView.setAdapter(brandGridViewAdapter);
		viewHolderChild.mygridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// The brand is looked up from mList at click time by group and grid position, so
				// it reflects any lists swapped in by updateListView.
				BrandListsEntity.Brand brand = mList.get(groupPosition).get(position);
				// With no listener registered, taps on brands are ignored.
				if (childleOnItemClick != null) {
					StoreEntity storeEntity = new StoreEntity();
					storeEntity.setBrandName(brand.getBrand_name());
					storeEntity.setBrandId(brand.getBrand_id());
					childleOnItemClick.onItemClick(storeEntity, position);
				}
			}
		});
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int i, int i1) {
		// The child row itself is not selectable, and clicks are handled only by the grid's item
		// listener.
		return false;
	}


    public interface  ChildleOnItemClick{
        public void onItemClick(StoreEntity storeEntity,int position);
    }

    private ChildleOnItemClick childleOnItemClick;

    public void setChildleOnItemClick(ChildleOnItemClick childleOnItemClick){
        this.childleOnItemClick=childleOnItemClick;
    }

	static final class ViewHolder{
		TextView tvTitle;
		TextView tvLetter;
	}

	/**
	 * 刷新品牌列表的数据
	 *
	 */
	public void updateListView(BrandListsEntity brandListsEntity) {
		// Replaces both parallel lists from the new entity and notifies, so headers and grids
		// rebind on the next layout.
		mList=brandListsEntity.getMbrandlist();
		mFirstKey=brandListsEntity.getMfirst_key();
		notifyDataSetChanged();
	}

	static final class ViewHolderChild{
		MyGridView mygridView;
	}

}
