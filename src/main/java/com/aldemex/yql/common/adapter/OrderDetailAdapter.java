/*
 * Binds a list of order goods to recycled order_detail_item rows, each showing the quantity, name,
 * show-data text, price, image and an overstock mark. A ViewHolder stored in each row's tag caches
 * the child views, so lookups run only when a row view is first inflated. Tapping a row opens
 * ProductDetailsActivity for that goods id, unless goods_isshow is "2", in which case a toast
 * blocks the action.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.OrdersEntity;
import com.aldemex.yql.modules.activity.ProductDetailsActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

public class OrderDetailAdapter  extends BaseAdapter {
    /**
     * Kept by reference, not copied, so getCount and getView always read the list's current
     * contents; a null list throws on getCount.
     */
    private  List<OrdersEntity.OrderGoods> goodsList;
    private Context context;
    public OrderDetailAdapter(Context context, List<OrdersEntity.OrderGoods> goodsList)
    {
        this.goodsList = goodsList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an entry that moves within the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Passing parent with attachToRoot false applies the parent's layout params without
            // adding the row itself, which the list view does.
            convertView = LayoutInflater.from(context).inflate(R.layout.order_detail_item,parent,false);
            holder = new ViewHolder();
            holder.tv_order_detail_shop_num = (TextView)convertView.findViewById(R.id.tv_order_detail_shop_num);
            holder.tv_order_detail_name = (TextView)convertView.findViewById(R.id.tv_order_detail_name);

            holder.showDataTv = (TextView)convertView.findViewById(R.id.showDataTv);

            holder.tv_order_detail_shop_price = (TextView)convertView.findViewById(R.id.tv_order_detail_shop_price);
            holder.iv_order_detail_shop_icon = (ImageView)convertView.findViewById(R.id.iv_order_detail_shop_icon);
            holder.overstockedMarkIv = (ImageView)convertView.findViewById(R.id.overstockedMarkIv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding runs for both new and recycled views, so every field, including the overstock
        // mark's visibility, must be set here or a recycled row keeps the previous entry's values.
        OrdersEntity.OrderGoods goods = goodsList.get(position);
        // A goods_num of 3 shows "x3"; the price is prefixed with the yuan sign.
        holder.tv_order_detail_shop_num.setText("x" + goods.getGoods_num());
        holder.tv_order_detail_name.setText(goods.getGoods_name());
        holder.showDataTv.setText(goods.getT_show_data());
        holder.tv_order_detail_shop_price.setText("￥" + goods.getGoods_price());
        // A new config and BitmapUtils are created on every bind; if the image fails to load,
        // icon_default_small is shown.
        BitmapDisplayConfig config = new BitmapDisplayConfig();
        config.setShowOriginal(false);
        config.setLoadFailedDrawable(context.getResources().getDrawable(R.drawable.icon_default_small));
        BitmapUtils bitmapUtils = new BitmapUtils(context);
        bitmapUtils.display(holder.iv_order_detail_shop_icon, goodsList.get(position).getGoods_image(), config);

        //判断订单中的商品是否下架
        String is_overstocked = goods.getIs_overstocked();
        // "1" shows the overstock mark and any other value, null included, hides it.
        if ("1".equals(is_overstocked)) {
            holder.overstockedMarkIv.setVisibility(View.VISIBLE);
        } else {
            holder.overstockedMarkIv.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind and captures the final position, reading goodsList
        // when clicked rather than when bound.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// TextUtils.equals accepts null, so a missing goods_isshow is treated like any
				// other non-"2" value and navigates.
				if (TextUtils.equals("2", goodsList.get(position).getGoods_isshow())) {
					Toast.makeText(context, "该商品信息不完整，暂时不可操作！", Toast.LENGTH_SHORT).show();
				} else {
	                 Intent intent = new Intent(context, ProductDetailsActivity.class);
	                 intent.putExtra("goodsId", goodsList.get(position).getGoods_id());
	                 // NEW_TASK allows starting the activity from a non-Activity context; setFlags
	                 // replaces any flags already on the intent.
	                 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
	                         | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
	                 intent.putExtra("itemName", "详情");
	                 context.startActivity(intent);
				}
            }
        });
        return convertView;
    }
    private final class ViewHolder {
        TextView tv_order_detail_name;
        TextView tv_order_detail_shop_num;
        TextView tv_order_detail_shop_price;
        ImageView iv_order_detail_shop_icon;
        TextView showDataTv;
        ImageView overstockedMarkIv;
    }
}
