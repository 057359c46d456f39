/*
 * Shows recommended goods from a list of SalesEntity in a RecyclerView, one row per entity.
 * onCreateViewHolder inflates item_home_guess_goods, and the ViewHolder gets its views through
 * ButterKnife. onBindViewHolder fills the image, name, price, subtitle, store name and a grade
 * label. It also attaches click handlers that send the bound position to the item-click and
 * add-to-cart listeners set by the caller. The list is kept by reference, so later changes appear
 * after the adapter is notified.
 */
package com.aldemex.yql.common.adapter;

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
import com.aldemex.yql.common.entity.SalesEntity;
import com.aldemex.yql.common.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeGuessGoodsAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * The empty default is replaced by the constructor's list.
     */
    private List<SalesEntity> mGuessGoodsList = new ArrayList<>();

    private Context mContext;
    private AddShoppingCarListener mAddShoppingCarListener;
    private MyItemClickListener mItemClickListener;

    public HomeGuessGoodsAdapter(Context context, List<SalesEntity> guessGoodsList) {
        this.mGuessGoodsList = guessGoodsList;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_guess_goods, parent, false);
        ViewHolder vh = new ViewHolder(view);
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SalesEntity salesEntity = mGuessGoodsList.get(position);
        salesEntity.getGoods_id();
        String goodTitle = salesEntity.getGoods_name();
        String goodCurrentPrice = salesEntity.getGoods_price();
        salesEntity.getGoods_marketprice();
        String goodImgUrl = salesEntity.getGoods_image_url();
        String shopName = salesEntity.getStore_name();
        String goodSubTitle = salesEntity.getT_show_data();
        String parts_grade_code = salesEntity.getParts_grade_code();
        // Each bind installs new listeners that capture this position, so a recycled holder
        // reports its current row. With no listener set, the tap is ignored.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
        // R.mipmap.list_defult is passed to ImageLoaderUtil as the default image for this load.
        ImageLoaderUtil.load(mContext, viewHolder.goodIv, goodImgUrl, R.mipmap.list_defult);
        viewHolder.goodName.setText(goodTitle);
        // The price string is shown exactly as stored after the sign; for example, "12.50" shows
        // as ¥12.50.
        viewHolder.priceTv.setText("¥" + goodCurrentPrice);
        // Appending an empty string makes a null subtitle show as the text "null".
        viewHolder.goodDesc.setText(goodSubTitle + "");
        // The grade code picks the label: "1" shows one label on a green background, "2" another
        // on a blue one, and any other value, null included, hides it. Calling equals on the
        // literal keeps a null code from throwing. Every branch sets visibility because holders
        // are recycled.
        if("1".equals(parts_grade_code)){
            viewHolder.sourceTv.setText("原厂件");
            viewHolder.sourceTv.setVisibility(View.VISIBLE);
            viewHolder.sourceTv.setBackgroundResource(R.drawable.source_button_circle_background_green);
        }else if ("2".equals(parts_grade_code)){
            viewHolder.sourceTv.setText("同质件");
            viewHolder.sourceTv.setVisibility(View.VISIBLE);
            viewHolder.sourceTv.setBackgroundResource(R.drawable.source_button_circle_background_blue);

        }else {
            viewHolder.sourceTv.setVisibility(View.GONE);
        }

        viewHolder.shopNameTv.setText(shopName);

        //添加购物车
        viewHolder.addShoppingCartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAddShoppingCarListener != null) {
                    mAddShoppingCarListener.onAdd(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mGuessGoodsList.size();
    }

    public void setAddShoppingCarListener(AddShoppingCarListener addShoppingCarListener) {
        this.mAddShoppingCarListener = addShoppingCarListener;
    }

    //添加购物车接口
    public interface AddShoppingCarListener {
        void onAdd(int position);
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through
     * HomeGuessGoodsAdapter$ViewHolder_ViewBinding. Each annotated id must exist in the row
     * layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.goodIv)
        ImageView goodIv;
        @BindView(R.id.goodName)
        TextView goodName;
        @BindView(R.id.goodDesc)
        TextView goodDesc;
        @BindView(R.id.priceTv)
        TextView priceTv;
        @BindView(R.id.shopNameTv)
        TextView shopNameTv;
        @BindView(R.id.addShoppingCartIv)
        ImageView addShoppingCartIv;
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;
        @BindView(R.id.tv_source)
        TextView sourceTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Replaces any earlier listener; passing null turns item clicks off.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    //item点击监听
    public interface MyItemClickListener {
        void onItemClick(int position);
    }
}
