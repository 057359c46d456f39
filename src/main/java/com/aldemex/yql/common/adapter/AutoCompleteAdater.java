/*
 * Turns a brand list into suggestion rows for an autocomplete box. The widget gets a BrandFilter
 * from getFilter. Its performFiltering runs on the filter's worker thread and collects matches.
 * Then publishResults, on the UI thread, replaces the shown list and notifies. getCount, getItem
 * and getView read only that shown list, so nothing appears before the first filtering completes.
 */
package com.aldemex.yql.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.aldemex.yql.common.entity.BrandListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions for the brand search box: the brands whose name contains the typed text. The list
 * given is kept by reference and read again on every filtering, so brands added to it later are
 * found too. Items are BrandListBean.
 */
public class AutoCompleteAdater extends BaseAdapter implements Filterable {

    /**
     * Used only to get a LayoutInflater for the rows.
     */
    private Activity mActivity;
    private List<BrandListBean> mAllList;
    /**
     * Starts empty, so the adapter has no rows before the first filtering; publishResults replaces
     * it whole rather than editing it.
     */
    private List<BrandListBean> mShowList = new ArrayList<>();
    private BrandFilter mFilter;

    public AutoCompleteAdater(Activity activity, List<BrandListBean> list) {
        this.mActivity = activity;
        this.mAllList = list;
    }

    @Override
    public int getCount() {
        return mShowList.size();
    }

    @Override
    public BrandListBean getItem(int position) {
        return mShowList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }
        ((TextView) convertView).setText(mShowList.get(position).getBrandName());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Built once and then reused, so every call hands the widget the same filter.
        if (mFilter == null) {
            mFilter = new BrandFilter();
        }
        return mFilter;
    }

    private class BrandFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<BrandListBean> found = new ArrayList<>();
            // A null or empty constraint gives an empty result. Text of only spaces passes this
            // test but trims to an empty key, and since every string contains the empty string, it
            // matches every brand with a non-null name.
            if (constraint != null && constraint.length() > 0) {
                String key = constraint.toString().trim().toLowerCase();
                // Walks a copy of the list, because this runs off the UI thread. The match is a
                // case-insensitive substring, e.g. key "au" matches a brand named "Audi".
                for (BrandListBean bean : new ArrayList<>(mAllList)) {
                    String name = bean.getBrandName();
                    if (name != null && name.toLowerCase().contains(key)) {
                        found.add(bean);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = found;
            results.count = found.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The shown list becomes the result list itself. With any match the observers are told
            // the data changed; with zero matches they are told it is invalidated.
            mShowList = (List<BrandListBean>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // The box shows the brand name of the picked suggestion, not the bean's toString.
            return ((BrandListBean) resultValue).getBrandName();
        }
    }
}
