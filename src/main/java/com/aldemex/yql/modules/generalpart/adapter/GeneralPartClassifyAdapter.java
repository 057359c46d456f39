/*
 * Adapter for the horizontal tag row. Each row shows a category name and picks its background from
 * the bean's selected flag. A tap on a row reports its position to the listener given to
 * setOnItemClickListener. The adapter reads the list it was handed, so its owner changes selection
 * and contents in that list and then calls notifyDataSetChanged to redraw.
 */
package com.aldemex.yql.modules.generalpart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.GoodsClassBean;

import java.util.ArrayList;
import java.util.List;

public class GeneralPartClassifyAdapter extends RecyclerView.Adapter {

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;

        @BindView(R.id.nameTv)
        TextView nameTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The empty initializer is replaced by the constructor argument, so the adapter shares the
     * caller's list instead of keeping its own.
     */
    private List<GoodsClassBean> mGoodsClassBeanList = new ArrayList<>();
    private Context mContext;

    public GeneralPartClassifyAdapter(Context context, List<GoodsClassBean> goodsClassBeanList) {
        this.mGoodsClassBeanList = goodsClassBeanList;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_classify_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder.
        ViewHolder holder = (ViewHolder) holder1;
        GoodsClassBean goodsClassBean = mGoodsClassBeanList.get(position);

        String gc_name = goodsClassBean.getGc_name();

        holder.nameTv.setText(gc_name);

        // Both branches set a background, so a recycled row never keeps the previous tag's
        // highlight.
        if (goodsClassBean.isSelected()) {
            holder.nameTv.setBackgroundResource(R.drawable.classify_text_select);
        } else {
            holder.nameTv.setBackgroundResource(R.drawable.classify_text_default);
        }

        // The click reports the position captured at this bind. notifyDataSetChanged rebinds rows
        // so the position follows the list.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until a listener is set.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mGoodsClassBeanList.size();
    }

    private MyItemClickListener mItemClickListener;

    public interface MyItemClickListener {
        public void onItemClick(int position);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
