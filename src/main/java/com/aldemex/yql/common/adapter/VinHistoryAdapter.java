/*
 * Feeds a list of VIN history entries into an AdapterView, one row per entry showing its VIN text.
 * Each row is inflated once and reused: the TextView lookup is cached in a holder stored as the
 * view's tag, so later calls only rebind the text.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.VinHistoryEntity;

import java.util.List;

public class VinHistoryAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<VinHistoryEntity> lst;
    private Context tvMessageCount;

    {
        mInflater = null;
    }

    /**
     * The list is kept by reference, so changes the caller makes show up after
     * notifyDataSetChanged; a null list makes getCount throw.
     */
    public VinHistoryAdapter(Context context, List<VinHistoryEntity> list) {
        mInflater = LayoutInflater.from(context);
        lst = list;
        tvMessageCount = context;
    }

    public int getCount() {
        return lst.size();
    }

    public Object getItem(int i) {
        return lst.get(i);
    }

    /**
     * The id is the position itself, so ids are not stable when rows are inserted or removed.
     */
    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder viewholder;
        // A recycled row already carries its holder in its tag, which skips inflation and
        // findViewById.
        if (view == null) {
            view = mInflater.inflate(R.layout.vin_history_item, viewgroup, false);
            viewholder = new ViewHolder();
            viewholder.tvName = (TextView) view.findViewById(R.id.history_vin);
            view.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) view.getTag();
        }
        VinHistoryEntity messageEntity = lst.get(i);
        viewholder.tvName.setText(messageEntity.getVin());
        return view;
    }

    private final class ViewHolder {
        TextView tvName;

    }
}
