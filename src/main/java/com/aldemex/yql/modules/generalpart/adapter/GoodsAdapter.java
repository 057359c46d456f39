/*
 * Adapter for the vertical goods list. Each row shows the image, name, price, description and a
 * part-grade label. Two optional listeners report the tapped row's position: one for taps on the
 * row and one for the add-to-cart icon. The adapter reads the caller's list directly, so its owner
 * refills that list and calls notifyDataSetChanged to show new goods.
 */
package com.aldemex.yql.modules.generalpart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.GoodsRequestBean;
import com.aldemex.yql.common.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter implements View.OnClickListener {


    @Override
    public void onClick(View view) {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;

        @BindView(R.id.goodIv)
        ImageView goodIv;

        @BindView(R.id.goodName)
        TextView goodName;

        @BindView(R.id.priceTv)
        TextView priceTv;

        @BindView(R.id.shopNameTv)
        TextView shopNameTv;

        @BindView(R.id.addShoppingCartIv)
        ImageView addShoppingCartIv;

        @BindView(R.id.goodDesc)
        TextView goodDesc;

        @BindView(R.id.tv_source)
        TextView sourceTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The constructor replaces this empty list with the caller's list, so both sides see the same
     * contents.
     */
    private List<GoodsRequestBean.GoodsBean> mGuessGoodsList = new ArrayList<>();
    private Context mContext;

    public GoodsAdapter(Context context, List<GoodsRequestBean.GoodsBean> guessGoodsList) {
        this.mGuessGoodsList = guessGoodsList;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        // The cast holds because onCreateViewHolder only creates this ViewHolder.
        ViewHolder holder = (ViewHolder) holder1;
        GoodsRequestBean.GoodsBean guessGoodsBean = mGuessGoodsList.get(position);

        String goods_id = guessGoodsBean.getGoods_id();
        String goods_name = guessGoodsBean.getGoods_name();
        String goods_price = guessGoodsBean.getGoods_price();
        String goods_salenum = guessGoodsBean.getGoods_salenum();

        String goods_image = guessGoodsBean.getGoods_image();
        String t_show_data = guessGoodsBean.getT_show_data();
        String parts_grade_code = guessGoodsBean.getParts_grade_code();

        // Set at every bind so the row reports the position it is currently bound to.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });

        // A null description shows an empty text, so a recycled row does not keep the previous
        // goods' text.
        holder.goodDesc.setText(t_show_data != null ? t_show_data : "");

        // The grade code picks the label. "1" shows 原厂件 on green, and "2" shows 同质件 on blue. Any
        // other value, including null, hides the label. The label is hidden in the else branch
        // because a recycled row would otherwise keep an old label visible.
        if ("1".equals(parts_grade_code)) {
            holder.sourceTv.setText("原厂件");
            holder.sourceTv.setVisibility(View.VISIBLE);
            holder.sourceTv.setBackgroundResource(R.drawable.source_button_circle_background_green);
        } else if ("2".equals(parts_grade_code)) {
            holder.sourceTv.setText("同质件");
            holder.sourceTv.setVisibility(View.VISIBLE);
            holder.sourceTv.setBackgroundResource(R.drawable.source_button_circle_background_blue);
        } else {
            holder.sourceTv.setVisibility(View.GONE);
        }

        // Loads the image from getGoods_image_url, not from the goods_image value read above, and
        // uses icon_default_small as the placeholder.
        ImageLoaderUtil.load(mContext, holder.goodIv, guessGoodsBean.getGoods_image_url(), R.drawable.icon_default_small);

        holder.goodName.setText(goods_name);
        // The price is shown with a yuan sign in front, e.g. "25.00" becomes "¥25.00".
        holder.priceTv.setText("¥" + goods_price);

        // 添加购物车按钮监听
        holder.addShoppingCartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAddShoppingCarListener != null) {
                    mAddShoppingCarListener.onAdd(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so after the owner refills it and calls
        // notifyDataSetChanged, the new size is used.
        return mGuessGoodsList.size();
    }

    /**
     * Both listeners may stay null. Their clicks are then ignored, because each is checked before
     * it is called.
     */
    private GoodsAdapter.MyItemClickListener mItemClickListener;

    public interface MyItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(GoodsAdapter.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    private AddShoppingCarListener mAddShoppingCarListener;

    public void setAddShoppingCarListener(AddShoppingCarListener mAddShoppingCarListener) {
        this.mAddShoppingCarListener = mAddShoppingCarListener;
    }

    public interface AddShoppingCarListener {
        void onAdd(int position);
    }
}
