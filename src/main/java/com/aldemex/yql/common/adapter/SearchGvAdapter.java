/*
 * Shows search keyword strings, one TextView per entry. Tapping an entry either hands the keyword
 * back to the calling activity as an OK result, when type is positive, or opens
 * ProductListsActivity with the keyword, item name and city id. In both cases the host activity
 * then finishes.
 */
package com.aldemex.yql.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.modules.activity.ProductListsActivity;

import java.util.List;

/**
 * 搜索热词打印出来
 */
public class SearchGvAdapter extends BaseAdapter {
    private Context mContext;
    private Activity mActivity;
    private List<String> mList;
    /**
     * A positive value selects result mode; zero or a negative value launches the product list.
     */
    private int type;

    public SearchGvAdapter(Context context, List<String> list, Activity activity, int type) {
        mContext = context;
        mList = list;
        this.mActivity = activity;
        this.type = type;
    }

    /**
     * getItem and getItemId are placeholders; entries are only reached through mList in getView.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder helper = null;
        View view;
        if (convertView == null) {
            helper = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.search_gvitem, null);
            helper.button = (TextView) view.findViewById(R.id.btn_hot_search);
            view.setTag(helper);
        } else {
            view = convertView;
            helper = (ViewHolder) view.getTag();
        }
        helper.button.setText(mList.get(position));
        // Captured as a final local so the click listener keeps this row's keyword even after the
        // view is recycled and rebound.
        final String keyword = helper.button.getText().toString();
        view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        intent.putExtra("keyword", keyword);
                        // In result mode the returned intent carries only the keyword.
                        if (type > 0) {
                            mActivity.setResult(
                                    mActivity.RESULT_OK, intent);
                        } else {
                            intent.setClass(mActivity, ProductListsActivity.class);
                            intent.putExtra("keyword", keyword);
                            intent.putExtra("itemName", keyword);
                            // The city id comes from preferences, falling back to CommDatas.CITYID
                            // when none is stored.
                            intent.putExtra("city_id",SpUtil.getString(mContext, Constant.CITYID, CommDatas.CITYID));
                            mContext.startActivity(intent);
                        }
                        // Runs after either branch, so the host closes once the result is set or
                        // the list screen is started.
                        mActivity.finish();
                    }
                }
        );

        return view;
    }

    class ViewHolder {
        TextView button;
    }
}
