/*
 * Inflates one text row per string of the shared list and reports taps through
 * MyRecyclerViewItemClickListener with the row's current adapter position.
 */
package com.aldemex.yql.modules.commercial_car_select.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.commercial_car_select.interfaces.MyRecyclerViewItemClickListener;

import java.util.List;

/**
 * RecyclerView adapter for plain text rows (styles, series, sizes, models...). The list is kept by
 * reference, so the caller refills it and notifies; a tap reports the row position.
 */
public class CommonRvTextAdapter extends RecyclerView.Adapter<CommonRvTextAdapter.ViewHolder> {

    private Context mContext;
    private List<String> mList;
    private MyRecyclerViewItemClickListener mItemClickListener;

    public CommonRvTextAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickListener(MyRecyclerViewItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_screens_text_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        String name = mList.get(position);
        // A null entry is shown as an empty row.
        holder.nameTv.setText(name == null ? "" : name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured in onBindViewHolder,
                // because rows may move without being rebound. NO_POSITION, which is given while
                // the row is being removed or layout is pending, makes the tap do nothing, as does
                // a missing listener.
                int current = holder.getAdapterPosition();
                if (mItemClickListener != null && current != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(current);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list as it is now, so after changing that list the caller must
        // notify before the RecyclerView reads it again.
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        ViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.tv_row_text);
        }
    }
}
