/*
 * Shows a list of strings in a RecyclerView, one text row each from item_screens_text_row, and
 * passes row taps to an optional listener. The tap listener is attached at bind time but looks up
 * the holder's position when the tap happens.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldemex.yql.R;

import java.util.List;

/**
 * One row per engine output size of the chosen series and year. The list is kept by reference;
 * a tap reports the row view and its position.
 */
public class CarOutQualityAdapter extends RecyclerView.Adapter<CarOutQualityAdapter.ViewHolder> {

    private Context mContext;
    private List<String> mList;
    /**
     * Optional; taps are ignored while it is unset.
     */
    private MyItemClickListener mItemClickListener;

    public CarOutQualityAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_screens_text_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.textTv.setText(mList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, because the row may have moved since it was
                // bound. NO_POSITION, such as for a row whose item was removed before layout, is
                // dropped.
                int current = holder.getAdapterPosition();
                if (mItemClickListener != null && current != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(v, current);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Needs a non-null list; the count is its size.
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textTv;

        ViewHolder(View itemView) {
            super(itemView);
            textTv = (TextView) itemView.findViewById(R.id.tv_row_text);
        }
    }
}
