/*
 * Shows the goods of an order preview in a RecyclerView, one row per GoodInfoBean with image,
 * name, code, display text, price, quantity and freight. onCreateViewHolder inflates the row, and
 * ButterKnife fills the holder's fields through the generated binding. onBindViewHolder then
 * writes the bean's values, putting a yuan prefix on price and freight and an x prefix on
 * quantity. A change listener for edit text can be registered and is kept in a field.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.GoodInfoBean;

import java.util.List;

public class SubCreateOrderPreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<GoodInfoBean> beans;
    /**
     * Set only through setOnEditTextChangeListener, so it stays null until a listener is
     * registered.
     */
    private MyOnEditTextChangeListener myOnEditTextChangeListener;

    public SubCreateOrderPreAdapter(Context mContext, List<GoodInfoBean> goodInfoBeanList) {
        this.mContext = mContext;
        beans = goodInfoBeanList;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_part_icon) ImageView ivPartIcon;
        @BindView(R.id.tv_part_name) TextView tvPartName;
        @BindView(R.id.tv_good_wa) TextView tvGoodWa;
        @BindView(R.id.showDataTv) TextView showDataTv;
        @BindView(R.id.tv_good_price) TextView tvGoodPrice;
        @BindView(R.id.tv_good_num) TextView tvGoodNum;
        @BindView(R.id.tv_good_freight) TextView tvGoodFreight;

        /**
         * ButterKnife.bind looks up the generated _ViewBinding class for this holder, so the ids
         * and field names there must match these annotations.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    //创建ViewHolder对象，创建条目视图，返回 ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false keeps the row's layout params and lets
        // RecyclerView attach the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.sub_create_order_pre_item, parent, false);
        return new ViewHolder(view);
    }
    //绑定视图，给viewHolder中对应的控件设置数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The tag holds the position at bind time, so code reading it later gets the index from
        // this bind.
        holder.itemView.setTag(position);
        //绑定数据
        ViewHolder viewHolder = (ViewHolder) holder;
        // The bean is read by position, so beans must hold at least getItemCount entries when
        // binding happens.
        GoodInfoBean bean = beans.get(position);
        //商品图片
        String goodPic = bean.getGoodPic();
        // An empty picture URL loads nothing and shows the placeholder. DiskCacheStrategy.ALL caches
        // both the source and the resized image.
        if (!TextUtils.isEmpty(goodPic)){
            Glide.with(mContext)
                    .load(goodPic)
                    .centerCrop()
                    .placeholder(R.drawable.default_ask)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.ivPartIcon);
        } else {
            // Clearing cancels any load still pending for this recycled row, so an earlier row's
            // image cannot arrive after the placeholder is set.
            Glide.clear(viewHolder.ivPartIcon);
            viewHolder.ivPartIcon.setImageResource(R.drawable.default_ask);
        }
        String goodName = bean.getGoodName();
        viewHolder.tvPartName.setText(goodName);

        String waCode = bean.getWaCode();
        viewHolder.tvGoodWa.setText(waCode);

        String t_show_data = bean.getT_show_data();
        viewHolder.showDataTv.setText(t_show_data);

        String goodPrice = bean.getGoodPrice();
        // %1$s inserts the string unchanged: a price of "12.5" shows as "￥12.5", and a null price
        // shows as "￥null".
        viewHolder.tvGoodPrice.setText(String.format("￥%1$s",goodPrice));
        String goodNum = bean.getGoodNum();
        // A goodNum of "3" is shown as "x3".
        viewHolder.tvGoodNum.setText(String.format("x%1$s", goodNum));

        String goodFreight = bean.getGoodFreight();
        // Freight text is written only for a non-empty value, and cleared otherwise.
        if (!TextUtils.isEmpty(goodFreight)){
            viewHolder.tvGoodFreight.setText(String.format("￥%1$s",goodFreight));
        } else {
            viewHolder.tvGoodFreight.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return beans != null ? beans.size() : 0;
    }
    public void setOnEditTextChangeListener(MyOnEditTextChangeListener myOnEditTextChangeListener) {
        this.myOnEditTextChangeListener = myOnEditTextChangeListener;
    }

    /**
     * Callback that receives a row position together with that row's new text.
     */
    public interface MyOnEditTextChangeListener {
        void onEditTextChange(int position, String text);
    }
}
