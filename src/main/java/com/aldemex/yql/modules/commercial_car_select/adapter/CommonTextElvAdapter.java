/*
 * Adapts a list of GroupTextBean into an expandable list of text-only groups and children, with no
 * icons. Group rows use the same layout as the image variant, and child rows use a text-only
 * layout. Rows are reused through a holder stored in each view's tag, and ids are positions. The
 * stored click listener is only exposed through its getter and setter.
 */
package com.aldemex.yql.modules.commercial_car_select.adapter;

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
    /**
     * The constructor replaces this initial list with the caller's reference. Only getGroupCount
     * guards against null; the other methods index it directly.
     */
    List<GroupTextBean> mGroupTextBeanList = new ArrayList<GroupTextBean>();
    private CarBrandFragment1703.BrandOnItemClick brandOnItemClick;


    public CommonTextElvAdapter(Activity activity, List<GroupTextBean> groupTextBeanList) {
        this.activity = activity;
        this.mGroupTextBeanList = groupTextBeanList;
    }


    public CarBrandFragment1703.BrandOnItemClick getBrandOnItemClick() {
        return brandOnItemClick;
    }

    public void setBrandOnItemClick(CarBrandFragment1703.BrandOnItemClick brandOnItemClick) {
        this.brandOnItemClick = brandOnItemClick;
    }


    public int getGroupCount() {
        // Null and empty lists both give zero groups, so the list view then requests no group
        // rows.
        if (mGroupTextBeanList != null && mGroupTextBeanList.size() != 0) {
            return mGroupTextBeanList.size();
        }
        return 0;
    }

    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero children, so getChild and getChildView are not asked
        // for positions in that group.
        List<ChildTextBean> contentBeanList = mGroupTextBeanList.get(groupPosition).getChildTextBeanList();
        if (contentBeanList != null) {
            return contentBeanList.size();
        }
        return 0;
    }

    public Object getGroup(int groupPosition) {
        return mGroupTextBeanList.get(groupPosition);
    }

    public ChildTextBean getChild(int groupPosition, int childPosition) {
        return mGroupTextBeanList.get(groupPosition).getChildTextBeanList().get(childPosition);
    }

    /**
     * Positions double as ids, so child ids repeat across groups. hasStableIds returning false
     * tells the list view not to rely on them.
     */
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public boolean hasStableIds() {
        return false;
    }

    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {


        ViewHolder groupHolder = null;
        if (convertView == null) {
            groupHolder = new ViewHolder();
            // The null parent means the root's layout_* attributes from the row layout are not
            // applied.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_group_common_text_expandable_list, null);
            groupHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(groupHolder);
        } else {
            // A recycled row already carries its holder, so the view lookup is skipped.
            groupHolder = (ViewHolder) convertView.getTag();
        }

        String title = mGroupTextBeanList.get(groupPosition).getName();

        groupHolder.tvTitle.setText(title);

        return convertView;
    }

    public View getChildView(final int groupPosition,
                             final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ViewHolderChild childHolder;
        if (convertView == null) {
            childHolder = new ViewHolderChild();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_child_common_text_expandable_list, null);
            childHolder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);

            convertView.setTag(childHolder);
        } else {
            childHolder = (ViewHolderChild) convertView.getTag();
        }


        // The bean is read on every call because a recycled child row may have shown another
        // position before.
        ChildTextBean childTextBean = mGroupTextBeanList.get(groupPosition).getChildTextBeanList().get(childPosition);
        String name = childTextBean.getName();

        // The name is set without an empty check, unlike the RecyclerView adapter.
        childHolder.nameTv.setText(name);

        return convertView;
    }

    /**
     * Every child is selectable, so child clicks reach the list view's child click listener.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static final class ViewHolder {
        TextView tvTitle;
        TextView tvLetter;
    }


    static final class ViewHolderChild {
        TextView nameTv;
    }


}
