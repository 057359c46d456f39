package com.aldemex.yql.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.SearchHistoryEntity;
import com.aldemex.yql.modules.BaseActivity;

import java.util.List;

/**
 * Search history rows, one keyword each. Taps are handled by the list's item listener in the
 * hosting search screen.
 */
public class SearchLvAdapter extends BaseAdapter {

    private BaseActivity mContext;
    private List<SearchHistoryEntity> mList;
    private BaseActivity mActivity;

    public SearchLvAdapter(BaseActivity context, List<SearchHistoryEntity> list, BaseActivity activity) {
        this.mContext = context;
        this.mList = list;
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.searchacitvity_lvitem, parent, false);
            // The check box of this shared row layout is for pick lists, not for the history.
            convertView.findViewById(R.id.check_box).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.tv_search_item)).setText(mList.get(position).getKeyword());
        return convertView;
    }
}
