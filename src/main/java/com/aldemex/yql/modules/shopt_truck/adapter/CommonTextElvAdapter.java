/*
 * Feeds an ExpandableListView from a list of GroupTextBean, each owning a list of ChildTextBean.
 * Group rows show the group's name and child rows show the child's name. Both row types come from
 * inflated layouts whose TextViews are cached in a holder stored as the row view's tag, so
 * recycled rows skip the lookup. Counts and lookups index straight into the list given to the
 * constructor. A brand click listener can be stored on the adapter and read back through its
 * getter and setter.
 */
package com.aldemex.yql.modules.shopt_truck.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.commercial_car_select.bean.ChildTextBean;
import com.aldemex.yql.modules.commercial_car_select.bean.GroupTextBean;
import com.aldemex.yql.modules.select_car_style_1703.fragment.CarBrandFragment1703;

import java.util.ArrayList;
import java.util.List;

public class CommonTextElvAdapter extends BaseExpandableListAdapter {

    private Activity activity;
    List<GroupTextBean> mGroupTextBeanList = new ArrayList<GroupTextBean>();
    private CarBrandFragment1703.BrandOnItemClick brandOnItemClick;

    public CarBrandFragment1703.BrandOnItemClick getBrandOnItemClick() {
        return brandOnItemClick;
    }

    public void setBrandOnItemClick(CarBrandFragment1703.BrandOnItemClick brandOnItemClick) {
        this.brandOnItemClick = brandOnItemClick;
    }

    public CommonTextElvAdapter(Activity activity, List<GroupTextBean> mGroupTextBeanList) {
        this.activity = activity;
        this.mGroupTextBeanList = mGroupTextBeanList;
    }

    @Override
    public int getGroupCount() {
        // A null or empty list gives zero groups; for example, an adapter built with null shows an
        // empty list.
        return (mGroupTextBeanList != null && mGroupTextBeanList.size() != 0) ? mGroupTextBeanList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null reports zero children, so it expands to nothing.
        List<ChildTextBean> childTextBeanList = mGroupTextBeanList.get(groupPosition).getChildTextBeanList();
        return childTextBeanList != null ? childTextBeanList.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupTextBeanList.get(groupPosition);
    }

    @Override
    public ChildTextBean getChild(int groupPosition, int childPosition) {
        // The list calls this only for positions below getChildrenCount, so a group with a null
        // child list, which reports zero children, never reaches here.
        return mGroupTextBeanList.get(groupPosition).getChildTextBeanList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions. With hasStableIds false the list doesn't rely on them to track
        // rows across data changes, and children in different groups may share an id.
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
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // attached as the tag. A recycled row reuses the holder from its tag, and only the text is
        // reset.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_group_common_text_expandable_list, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String tvTitle = mGroupTextBeanList.get(groupPosition).getName();
        holder.tvTitle.setText(tvTitle);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild childHolder;
        if (convertView == null) {
            childHolder = new ViewHolderChild();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_child_common_text_expandable_list, null);
            childHolder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);

            convertView.setTag(childHolder);
        } else {
            childHolder = (ViewHolderChild) convertView.getTag();
        }

        // Text is set on every call, including for recycled rows, so a reused view never keeps an
        // earlier child's name.
        String name = mGroupTextBeanList.get(groupPosition).getChildTextBeanList().get(childPosition).getName();

        childHolder.nameTv.setText(name);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on child rows reach the list's child click listener.
        return true;
    }

    static final class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }

    static final class ViewHolderChild {
        TextView nameTv;
    }
}
