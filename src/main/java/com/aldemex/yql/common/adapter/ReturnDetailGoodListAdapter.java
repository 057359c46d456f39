/*
 * Lists the goods inside one return order, showing image, name, price, quantity and an overstock
 * mark. The whole return entity is held, and each call reads its goods list again for both the
 * count and the row content. getView recycles rows through a holder stored in the view tag, then
 * starts an image load for the goods picture with a fallback drawable for failed loads.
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
import com.aldemex.yql.common.entity.ReturnGoodEnity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public class ReturnDetailGoodListAdapter extends BaseAdapter {
    private ReturnGoodEnity mGoodsList;
    Context mContext;

    public ReturnDetailGoodListAdapter(Context context, ReturnGoodEnity goodsList) {
        this.mContext = context;
        this.mGoodsList = goodsList;
    }

    @Override
    public int getCount() {
        // The count is read from the entity's goods list on every call, so the entity must hold a
        // non-null goods list before the list view asks for rows.
        return mGoodsList.getGoods_list().size();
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
            holder.overstockedMarkIv = (ImageView) view.findViewById(R.id.overstockedMarkIv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Position i indexes the same goods list that getCount measured.
        ReturnGoodEnity.GoodsListBean goodsInfos = (ReturnGoodEnity.GoodsListBean) mGoodsList.getGoods_list().get(i);
        // A new display config and a new BitmapUtils are built on every getView call, including
        // for recycled rows.
        BitmapDisplayConfig config = new BitmapDisplayConfig();
        config.setShowOriginal(false);
        // icon_default_small is shown in place of the goods picture whenever loading it fails.
        Drawable loadFailDrawble = mContext.getResources().getDrawable(R.drawable.icon_default_small);
        config.setLoadFailedDrawable(loadFailDrawble);
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);

        bitmapUtils.display(holder.img_hot_sales, goodsInfos.getGoods_image(), config);
        String is_overstocked = goodsInfos.getIs_overstocked();
        // Only "1" shows the overstock mark; any other value hides it.
        if ("1".equals(is_overstocked)) {
            holder.overstockedMarkIv.setVisibility(View.VISIBLE);
        } else {
            holder.overstockedMarkIv.setVisibility(View.GONE);
        }
        holder.return_name.setText(goodsInfos.getGoods_name());
        holder.return_price.setText(goodsInfos.getGoods_price());
        // The quantity shows with an "X" prefix; for example, a goods_num of 3 becomes "X3".
        holder.tv_num.setText("X" + goodsInfos.getGoods_num());

        return view;
    }

    private static class ViewHolder {
        private ImageView img_hot_sales;
        private ImageView overstockedMarkIv;
        private TextView return_name;
        private TextView return_price;
        private TextView tv_num;
    }
}
