package com.aldemex.yql.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.CarSecondBean;
import com.aldemex.yql.common.utils.ImageLoaderUtil;

import java.util.List;

/**
 * Binds car series entries to a grid, each cell showing a name and a picture loaded through
 * ImageLoaderUtil. Cells are recycled with the holder pattern: the first getView for a cell
 * inflates the layout and caches its two child views in a tag, and later calls only rebind text
 * and image. The list passed in is kept by reference.
 */
public class seriesGridViewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<CarSecondBean> brandlst;
    private Activity activity;
    private Context tvMessageCount;

    {
        mInflater = null;
    }

    public seriesGridViewAdapter(Activity activity, List<CarSecondBean> list) {
        // Inflating from the application context means theme attributes in the cell layout resolve
        // against the application theme rather than the activity's.
        mInflater = LayoutInflater.from(activity.getApplicationContext());
        brandlst = list;
        this.activity = activity;
        tvMessageCount = activity.getApplicationContext();
    }

    public int getCount() {
        return brandlst.size();
    }

    public Object getItem(int i) {
        return brandlst.get(i);
    }

    /**
     * Returns the position as the id, so ids shift whenever the list order changes.
     */
    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder viewholder;
        // A null convertView means no cell can be reused, so one is inflated without attaching it
        // to the parent.
        if (view == null) {
            view = mInflater.inflate(R.layout.brand_gride_view, viewgroup, false);
            viewholder = new ViewHolder();
            viewholder.imgBrand = (ImageView) view.findViewById(R.id.img_car);
            viewholder.tvTitle = (TextView) view.findViewById(R.id.tv_car_name);
            view.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) view.getTag();
        }
        CarSecondBean brandListBean = brandlst.get(i);
        viewholder.tvTitle.setText(brandListBean.getName());
        // A recycled cell may still show the previous picture until this load replaces it.
        ImageLoaderUtil.load(activity, brandListBean.getSeries_pic(),viewholder.imgBrand);
        return view;
    }

    private final class ViewHolder {
        ImageView imgBrand;
        TextView tvTitle;

    }
}
