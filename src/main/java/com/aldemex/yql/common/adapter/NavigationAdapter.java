/*
 * Shows a list of NaviInfos sections, each as a row holding a GridView with its own inner adapter
 * over the section's NaviEntity list. The row layout and inner adapter depend on the section's
 * type. Type 0 is untitled and uses NaviCategoryAdapter2 with an empty name. Type 1 is titled and
 * uses NaviCategoryAdapter. Every other type uses a second titled layout with
 * NaviCategoryAdapter3. getItemViewType, getViewTypeCount and both switches in getView must stay
 * in step, because recycled rows are cast to the holder of their type.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.NaviInfos;

import java.util.List;

public class NavigationAdapter extends BaseAdapter {

    private List<NaviInfos> list ;
    private Context mContext;
    private LayoutInflater mInflater;


    public NavigationAdapter(Context context, List<NaviInfos> list ) {
        this.mContext = context;
        this.list = list ;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Comes from getItemViewType, so it is always 0, 1 or 2. This is the type under which the
        // list recycles convertView.
        int mType = getItemViewType(position) ;
        NaviInfos infos = list.get(position) ;

        ViewHolder holder = null ;
        ViewHolderCategory holderCategory = null ;
        // Inflates only when nothing is recycled. The list hands back only a view of the same
        // type, so the casts in the next switch match the holder made here.
        if(convertView == null ) {
            switch(mType) {
            case 0:
                holder = new ViewHolder() ;
                convertView = mInflater.inflate(R.layout.common_gridview, null) ;
                holder.gidview = (GridView) convertView.findViewById(R.id.gridview_common_item) ;
                convertView.setTag(holder);
                break ;
            case 1:
                holderCategory = new ViewHolderCategory();
                convertView = mInflater.inflate(R.layout.uqionline_nav_gridview_item, null) ;
                holderCategory.gidview = (GridView) convertView.findViewById(R.id.gridview_common_item2) ;
                holderCategory.tvTitle = (TextView) convertView.findViewById(R.id.tv_name) ;
                convertView.setTag(holderCategory);
                break;
            default:
                holderCategory = new ViewHolderCategory();
                convertView = mInflater.inflate(R.layout.uqionline_nav_gridview_item2, null) ;
                holderCategory.gidview = (GridView) convertView.findViewById(R.id.gridview_common_item2) ;
                holderCategory.tvTitle = (TextView) convertView.findViewById(R.id.tv_name) ;
                convertView.setTag(holderCategory);
                break;

            }
        }
        switch(mType) {
        case 0:
            holder = (ViewHolder) convertView.getTag() ;
            // With an empty name, product clicks in this grid always fill gc_id and never brand.
            NaviCategoryAdapter2 categoryAdapter2 = new NaviCategoryAdapter2(mContext, infos.getLstEntity(), "") ;
            holder.gidview.setAdapter(categoryAdapter2);
            break;

        case 1:
            holderCategory = (ViewHolderCategory) convertView.getTag() ;
            holderCategory.tvTitle.setText(infos.getName());
            // The section name is passed on, so a section whose name contains 品牌 makes its product
            // links filter by brand.
            NaviCategoryAdapter categoryAdapter = new NaviCategoryAdapter(mContext, infos.getLstEntity(), infos.getName()) ;
            holderCategory.gidview.setAdapter(categoryAdapter);
            break ;

        default:
            holderCategory = (ViewHolderCategory) convertView.getTag() ;
            holderCategory.tvTitle.setText(infos.getName());
            // A new inner adapter is built on every bind, so a recycled row always shows the
            // current section's entities.
            NaviCategoryAdapter3 categoryAdapter3 = new NaviCategoryAdapter3(mContext, infos.getLstEntity(), infos.getName()) ;
            holderCategory.gidview.setAdapter(categoryAdapter3);
            break ;

        }
        return convertView;
    }

    /**
     * Each type must lie in 0 to getViewTypeCount() - 1. Types other than 0 and 1 share the
     * default layout, so they are all reported as type 2.
     */
    @Override
    public int getItemViewType(int position) {
        // Example: a section of type 5 is reported as 2, so it gets uqionline_nav_gridview_item2
        // and NaviCategoryAdapter3.
        int type = list.get(position).getType();
        if (type == 0 || type == 1) {
            return type;
        }
        return 2;
    }


    /**
     * The count follows the three layouts built in getView, not the row count.
     */
    @Override
    public int getViewTypeCount() {
        return 3 ;
    }
    /**
     * Holder for the titled rows of types 1 and 2.
     */
    class ViewHolderCategory{
        private TextView tvTitle ;
        private GridView gidview ;

    }
    /**
     * Holder for the untitled type 0 row.
     */
    class ViewHolder{
        private GridView gidview ;

    }
}
