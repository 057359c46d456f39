/*
 * Shows a list of year strings in a RecyclerView, one inflated text row per entry, and passes taps
 * to a listener that is set from outside. Every bind and count reads the caller's list directly,
 * so the caller has to send the adapter a notify call after changing that list.
 */
package com.aldemex.yql.modules.select_car_style_1703.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldemex.yql.R;

import java.util.List;

/**
 * One row per year style of the chosen series. The list is kept by reference; a tap reports the
 * position and the year text.
 */
public class CarYearRecyclerAdapter extends RecyclerView.Adapter<CarYearRecyclerAdapter.ViewHolder> {

    private Context mContext;
    private List<String> mList;
    private MyItemOnClickListener mItemOnClickListener;

    public CarYearRecyclerAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * The listener receives the row's position at the moment of the tap and the string stored at
     * that position.
     */
    public interface MyItemOnClickListener {
        void onClick(int position, String string);
    }

    public void setMyItemOnClickListener(MyItemOnClickListener listener) {
        this.mItemOnClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it yet; the RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_screens_text_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.yearTv.setText(mList.get(position));
        // A new click listener is set on each bind and replaces the one left from the row's
        // earlier use.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time instead of at bind time, because items may
                // have moved since. It is NO_POSITION while the holder is being removed or a data
                // change is still waiting for layout, and such taps are dropped.
                int current = holder.getAdapterPosition();
                // When no listener has been set, taps do nothing.
                if (mItemOnClickListener != null && current != RecyclerView.NO_POSITION) {
                    mItemOnClickListener.onClick(current, mList.get(current));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView yearTv;

        ViewHolder(View itemView) {
            super(itemView);
            yearTv = (TextView) itemView.findViewById(R.id.tv_row_text);
        }
    }
}
