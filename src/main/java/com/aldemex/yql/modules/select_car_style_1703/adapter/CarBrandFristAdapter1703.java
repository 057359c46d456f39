/*
 * Supplies a two-level expandable list for the brand fragment. Groups are the header strings in
 * firstKey, and children are the BrandListBean rows at the same index in brandList. Both lists
 * must stay index-aligned with equal sizes: group i's header is firstKey[i] and its brands are
 * brandList[i]. Group rows reuse a shared text layout as a plain title, and child rows show the
 * brand name with its icon. The click callback is only held here for callers to set and read.
 */
package com.aldemex.yql.modules.select_car_style_1703.adapter;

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
import com.aldemex.yql.modules.select_car_style_1703.fragment.CarBrandFragment1703;

import java.util.List;

public class CarBrandFristAdapter1703 extends BaseExpandableListAdapter {

  private List<String> firstKey;
  private List<List<BrandListBean>> brandList;
  /**
   * Stored and returned by the getter and setter.
   */
  private CarBrandFragment1703.BrandOnItemClick brandOnItemClick;
  private Activity activity;

  public CarBrandFragment1703.BrandOnItemClick getBrandOnItemClick() {
    return brandOnItemClick;
  }

  public void setBrandOnItemClick(CarBrandFragment1703.BrandOnItemClick brandOnItemClick) {
    this.brandOnItemClick = brandOnItemClick;
  }

  public CarBrandFristAdapter1703(Activity activity, List<String> firstKey, List<List<BrandListBean>>
      brandList) {
    this.activity = activity;
    this.firstKey = firstKey;
    this.brandList = brandList;
  }

  /**
   * Replaces only the references and does not call notifyDataSetChanged, so the caller must notify
   * for the list to refresh.
   */
  public void setData(List<String> firstKey, List<List<BrandListBean>>
      brandList) {
    this.firstKey = firstKey;
    this.brandList = brandList;
  }

  @Override
  public int getGroupCount() {
    // A null or empty key list yields zero groups, for example null gives 0 and three keys give 3.
    return firstKey == null || firstKey.size() == 0 ? 0 : firstKey.size();
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    // A null brand list yields zero children; otherwise groupPosition must exist in brandList.
    return brandList != null ? brandList.get(groupPosition).size() : 0;
  }

  @Override
  public Object getGroup(int groupPosition) {
    return firstKey.get(groupPosition);
  }

  @Override
  public BrandListBean getChild(int groupPosition, int childPosition) {
    return brandList.get(groupPosition).get(childPosition);
  }

  @Override
  public long getGroupId(int groupPosition) {
    // Ids are plain positions, and hasStableIds returns false.
    return groupPosition;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    // Child ids repeat across groups; child 0 of group 0 and child 0 of group 1 both return 0.
    return childPosition;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup
      parent) {

    ViewHolder holder;
    // Inflates and looks up views only when there is no recycled row; recycled rows get their
    // holder back from the tag.
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = LayoutInflater.from(activity).inflate(R.layout.common_textview, null);
      // Shows the title strip and hides the image of the shared layout, so the row reads as a
      // header.
      convertView.findViewById(R.id.common_ll_title).setVisibility(View.VISIBLE);
      convertView.findViewById(R.id.common_img).setVisibility(View.GONE);
      holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_name);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    // The header text is set on every bind, since recycled rows carry an old title.
    holder.tvTitle.setText(firstKey.get(groupPosition));

    return convertView;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View
      convertView, ViewGroup parent) {
    ViewHolderChild holderChild;
    if (convertView == null) {
      holderChild = new ViewHolderChild();
      convertView = LayoutInflater.from(activity).inflate(R.layout
          .expandablelist_item, null);
      holderChild.carBrandChildNameTv = (TextView) convertView.findViewById(R.id
          .carBrandChildNameTv);
      holderChild.brandIconIv = (ImageView) convertView.findViewById(R.id
          .brandIconIv);
      convertView.setTag(holderChild);

    } else {
      holderChild = (ViewHolderChild) convertView.getTag();
    }
    // The brand is re-read on each bind, and its icon is reloaded into the recycled ImageView so
    // no stale icon stays.
    BrandListBean brandListBean = brandList.get(groupPosition).get(childPosition);
    String brandName = brandListBean.getBrandName();
    String brandIcon = brandListBean.getBrandPic();

    ImageLoaderUtil.loadNormal(activity, holderChild.brandIconIv, brandIcon);
    holderChild.carBrandChildNameTv.setText(brandName);


    return convertView;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    // Returning true lets the list report child clicks for every brand.
    return true;
  }

  /**
   * 二级列表ViewHolder
   */
  static final class ViewHolderChild {
    TextView carBrandChildNameTv;
    ImageView brandIconIv;
  }

  static final class ViewHolder {
    TextView tvTitle;
    TextView tvLetter;
  }
}
