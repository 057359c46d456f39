/*
 * Lists the goods of one return order inside a row of MineReturnOrderAdapter. getView inflates a
 * fresh order_list_item on each call and fills in the name, price, count and display text. It
 * loads the image through xUtils BitmapUtils with a fallback drawable and shows or hides an
 * overstock mark. Tapping a row opens ProductDetailsActivity for that item. The public widget
 * fields hold only the views from the most recent getView call.
 */
package com.aldemex.yql.modules.returngoods.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.ReturnOrderBean;
import com.aldemex.yql.modules.activity.ProductDetailsActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

public class RerurnOrderGoodListChildAapter extends BaseAdapter{
    List<ReturnOrderBean.RefundOrderGoodsBean> mGoodsList;
    Context mContext;
    public RerurnOrderGoodListChildAapter(Context context, List<ReturnOrderBean.RefundOrderGoodsBean> goodsBeen){
        mContext=context;
        mGoodsList=goodsBeen;
    }
    @Override
    public int getCount() {
        // A null or empty goods list gives zero rows, so getView is never asked for an item in
        // that case.
        return mGoodsList!=null&&mGoodsList.size()!=0?mGoodsList.size():0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    public TextView mtvGoodName;
    public TextView mtvGoodPrice;
    public TextView mtvGoodShowdata;

    public TextView mtvGoodNumber;
    public ImageView mgoodImage;
    public  ImageView overstockedMarkIv;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call builds and looks up a new row.
        View view=LayoutInflater.from(mContext).inflate(R.layout.order_list_item,null);
        mtvGoodName=(TextView)view.findViewById(R.id.tv_good_name);
        mtvGoodPrice=(TextView)view.findViewById(R.id.tv_good_price);
        mtvGoodShowdata=(TextView)view.findViewById(R.id.showDataTv);
        mtvGoodNumber=(TextView)view.findViewById(R.id.tv_good_number);
        mgoodImage=(ImageView)view.findViewById(R.id.iv_good_image);
        overstockedMarkIv=(ImageView)view.findViewById(R.id.overstockedMarkIv);
        final ReturnOrderBean.RefundOrderGoodsBean entity=mGoodsList.get(position);
        mtvGoodName.setText(entity.getGoods_name());

        // Price and count get a currency sign and an "x" prefix; for example, price 12.50 and
        // count 2 show as ￥12.50 and x2.
        mtvGoodPrice.setText("￥"+entity.getGoods_price());
        mtvGoodNumber.setText("x"+entity.getGoods_num());
        mtvGoodShowdata.setText(entity.getT_show_data());
        BitmapDisplayConfig bigPicDisplayConfig = new BitmapDisplayConfig();
        bigPicDisplayConfig.setShowOriginal(false);
        // If the image URL fails to load, the small default icon is shown instead.
        bigPicDisplayConfig.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default_small));
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        bitmapUtils.display(mgoodImage,entity.getGoods_image_url(),bigPicDisplayConfig);
        String is_overstocked = entity.getIs_overstocked();
        // Only "1" shows the mark and any other value hides it.
        if("1".equals(is_overstocked)){
            overstockedMarkIv.setVisibility(View.VISIBLE);
        }else{
            overstockedMarkIv.setVisibility(View.GONE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /**页面跳转到商品详情页*/
                Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                // Each row's listener captures its own entity, so a tap sends that item's goods id
                // under the "goodsId" extra.
                intent.putExtra("goodsId",entity.getGoods_id());
                // 这句的作用是开启一个新的activity
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when mContext is not an
                // Activity.
                mContext.startActivity(intent);


            }
        });
        return view;
    }
}
