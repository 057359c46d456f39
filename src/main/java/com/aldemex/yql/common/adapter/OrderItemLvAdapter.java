/*
 * Builds an order_list_item view for each order goods entry, showing its name, show-data text,
 * price, quantity, image and overstock mark. Every getView call inflates a fresh view and ignores
 * convertView, so no rows are recycled. The public view fields are overwritten on each call and
 * end up pointing at the most recently built row. Tapping a row always opens
 * ProductDetailsActivity with that entry's goods id.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.OrdersEntity;
import com.aldemex.yql.modules.activity.ProductDetailsActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

public class OrderItemLvAdapter extends BaseAdapter {
    Context mContext;

    List<OrdersEntity.OrderGoods> mGoodsList;

    /**
     * These fields hold no per-row state; each getView call replaces them with the views of the
     * row it is building.
     */
    public TextView mtvGoodName;
    public TextView showDataTv;

    public TextView mtvGoodPrice;
    public TextView mtvGoodNumber;
    public ImageView mgoodImage;
    public ImageView overstockedMarkIv;

    public OrderItemLvAdapter(Context context, List<OrdersEntity.OrderGoods> goodsList) {
        super();
        mContext = context;
        mGoodsList = goodsList;
    }

    @Override
    public int getCount() {

        return mGoodsList.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null root means the layout_* attributes on the layout's root are not resolved against
        // the list, and a new view is created even when convertView is supplied.
        final View itemView = LayoutInflater.from(mContext).inflate(R.layout.order_list_item, null);
        mtvGoodName = ((TextView) itemView.findViewById(R.id.tv_good_name));
        showDataTv = ((TextView) itemView.findViewById(R.id.showDataTv));
        mtvGoodPrice = (TextView) itemView.findViewById(R.id.tv_good_price);
        mtvGoodNumber = (TextView) itemView.findViewById(R.id.tv_good_number);
        mgoodImage = (ImageView) itemView.findViewById(R.id.iv_good_image);
        overstockedMarkIv = (ImageView) itemView.findViewById(R.id.overstockedMarkIv);

        // Declared final so the click listener keeps this entry itself rather than looking up the
        // position again when clicked.
        final OrdersEntity.OrderGoods entity = mGoodsList.get(position);
        mtvGoodName.setText(entity.getGoods_name());
        showDataTv.setText(entity.getT_show_data());
        mtvGoodPrice.setText("￥" + entity.getGoods_price());
        mtvGoodNumber.setText("x" + entity.getGoods_num());
        BitmapDisplayConfig config = new BitmapDisplayConfig();
        config.setShowOriginal(false);
        config.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default_small));
        // A BitmapUtils is created for every row; failed loads fall back to icon_default_small
        // through the config.
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);

        bitmapUtils.display(mgoodImage, entity.getGoods_image(), config);
        //判断订单中的商品是否下架
        String is_overstocked = entity.getIs_overstocked();
        // "1" shows the overstock mark and any other value hides it.
        if ("1".equals(is_overstocked)) {
            overstockedMarkIv.setVisibility(View.VISIBLE);
        } else {
            overstockedMarkIv.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                intent.putExtra("goodsId", entity.getGoods_id());
                // addFlags keeps existing flags; NEW_TASK lets the activity start from a
                // non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        return itemView;
    }


}
