/*
 * Shows goods for a return as rows of image, name, price and quantity, taken from the first
 * shop-cart entry of the list given. The constructor keeps only that first entry's goods list.
 * getView recycles rows through a holder in the view tag and starts an image load for each row,
 * with a fallback drawable for failed loads.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.ShopCartEntity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

public class ReturnGoodListAdapter extends BaseAdapter {

    Context mContext;
    private List<ShopCartEntity.GoodsInfos> mGoodsList;

    public ReturnGoodListAdapter(Context context, List<ShopCartEntity> goodsList) {
        this.mContext = context;
        // Only the first ShopCartEntity is read, so goods in later entries are never shown; an
        // empty list makes get(0) throw IndexOutOfBoundsException here.
        this.mGoodsList = goodsList.get(0).getGoods_list();
    }

    @Override
    public int getCount() {
        return mGoodsList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;

    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.return_shop_good_item, null);
            holder.img_hot_sales = (ImageView) view.findViewById(R.id.img_hot_sales);
            holder.return_name = (TextView) view.findViewById(R.id.return_name);
            holder.return_price = (TextView) view.findViewById(R.id.return_price);
            holder.tv_num = (TextView) view.findViewById(R.id.tv_num);
            view.setTag(holder);
        } else {
            // A recycled row brings back the holder stored in its tag, so findViewById runs only
            // once per inflated row.
            holder = (ViewHolder) view.getTag();
        }
        ShopCartEntity.GoodsInfos goodsInfos = mGoodsList.get(i);
        BitmapDisplayConfig config = new BitmapDisplayConfig();
        config.setShowOriginal(false);
        Drawable loadFailDrawble = mContext.getResources().getDrawable(R.drawable.icon_default_small);
        config.setLoadFailedDrawable(loadFailDrawble);
        // The config and the loader are created anew for each row; icon_default_small replaces the
        // picture when loading fails.
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);

        bitmapUtils.display(holder.img_hot_sales, goodsInfos.getGoods_image(), config);

        holder.return_name.setText(goodsInfos.getGoods_name());
        holder.return_price.setText(goodsInfos.getGoods_price());
        // The quantity is prefixed with "X", so 2 shows as "X2".
        holder.tv_num.setText("X" + goodsInfos.getGoods_num());

        return view;
    }

    private static class ViewHolder {
        private ImageView img_hot_sales;
        private TextView return_name;
        private TextView return_price;
        private TextView tv_num;
    }
}
