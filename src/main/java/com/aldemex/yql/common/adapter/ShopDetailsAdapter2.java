/*
 * Backs a shop detail list. The first row is a header showing the store's name, address, rating,
 * comment count, car models, main goods, brands and type badge. The other rows are goods from the
 * same ShopDetailEntitys. Position 0 is the header type and position n is goods entry n - 1, and
 * the two view types keep each recycled view paired with its own holder class. Binding the header
 * also sends message 2 to the caller's Handler and, when online, asks UQIOnLineDatabaseA for page
 * 1 of the store's goods, passing that Handler. Goods rows open the product page or add the item
 * to the cart.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseA;
import com.aldemex.yql.common.entity.SalesEntity;
import com.aldemex.yql.common.entity.ShopDetailEntity2;
import com.aldemex.yql.common.entity.ShopDetailEntitys;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CHGUtils;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.activity.ProductDetailsActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.HashMap;
import java.util.Map;

public class ShopDetailsAdapter2 extends BaseAdapter {
    /**
     * Source for both row types: getShopEntity() feeds the header and getList() feeds the goods
     * rows. It is read on each bind rather than copied.
     */
    private ShopDetailEntitys mEntity;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Passed to every UQIOnLineDatabaseA request made here and sent message 2 on each header bind,
     * so its owner receives the results.
     */
    private Handler mHandler;
    /**
     * getViewTypeCount returns this, so it must stay greater than every value getItemViewType
     * returns (0 and 1).
     */
    private final int VIEW_TYPE = 2;
    private final int TYPE_1 = 0, TYPE_2 = 1;
    /**
     * Request parameters for the goods-list query, kept as a field and reused across header binds;
     * each bind overwrites the same three keys.
     */
    private Map<String, String> map = new HashMap<String, String>();

    public ShopDetailsAdapter2(Context context, Handler handler, ShopDetailEntitys entity) {
        mContext = context;
        mEntity = entity;
        mHandler = handler;
    }

    @Override
    public int getCount() {
        // Reports the header plus one row per goods entry in mEntity.getList().
        return mEntity.getList() == null ? 1 : mEntity.getList().size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not an entity; getView reads mEntity directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every later position is a goods row, read at list index
        // position - 1.
        if (position == 0) {
            return TYPE_1;
        } else {
            return TYPE_2;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        ListViewHolder mListViewHolder = null;

        int type = getItemViewType(position);
        // A fresh view is inflated and its holder stored as the tag. A recycled view reuses its
        // holder, whose class matches because ListView only hands back views of the same type.
        if (convertView == null) {
            inflater = LayoutInflater.from(mContext);
            switch (type) {
                case TYPE_1:
                    // The header reuses the shop detail screen's layout with its search bar
                    // hidden.
                    convertView = inflater.inflate(R.layout.activity_shopdetailsactivity, parent, false);
                    viewHolder = new ViewHolder();
                    convertView.findViewById(R.id.rl_search).setVisibility(View.GONE);
                    viewHolder.shopName = (TextView) convertView.findViewById(R.id.shopdetails_shopname);
                    viewHolder.shopAddress = (TextView) convertView.findViewById(R.id.shopdetails_shopaddress);
                    viewHolder.shopCore = (TextView) convertView.findViewById(R.id.tv_msg_count);
                    viewHolder.shopTeller = (TextView) convertView.findViewById(R.id.shop_teller);
                    viewHolder.motorcycle = (TextView) convertView.findViewById(R.id.shopdetails_motorcycle);
                    viewHolder.mainGoods = (TextView) convertView.findViewById(R.id.shopdetails_goods);
                    viewHolder.agentBrand = (TextView) convertView.findViewById(R.id.shopdetails_brand);
                    viewHolder.serviceInfo = (TextView) convertView.findViewById(R.id.tv_service_info);
                    viewHolder.goodsListTitle = (TextView) convertView.findViewById(R.id.tv_goods_info);
                    viewHolder.goodsListInfo = (TextView) convertView.findViewById(R.id.tv_goods_info);
                    viewHolder.shopType = (ImageView) convertView.findViewById(R.id.shopdetails_type);
                    viewHolder.shopImgTeller = (ImageView) convertView.findViewById(R.id.img_shop_teller);
                    viewHolder.shopdetailsPhoto = (ImageView) convertView.findViewById(R.id.shopdetails_photo);
                    viewHolder.imgPrice = (ImageView) convertView.findViewById(R.id.imagview_common_sort_center);
                    convertView.setTag(viewHolder);
                    break;
                case TYPE_2:
                    mListViewHolder = new ListViewHolder();
                    // Goods rows reuse a shared list item layout. The search strip, the market
                    // price and the quantity panel are hidden once here at inflation and are not
                    // touched again on rebinding.
                    convertView = inflater.inflate(R.layout.uqionline_common_listview_item2, parent, false);
                    convertView.findViewById(R.id.ll_mall_search_i).setVisibility(View.GONE);
                    mListViewHolder.tvName = (TextView) convertView.findViewById(R.id.quick_buy);
                    mListViewHolder.tvTitles = (TextView) convertView.findViewById(R.id.quick_buy_type);
                    mListViewHolder.shoplist_browseCnt = (TextView) convertView.findViewById(R.id.shoplist_browseCnt);
                    mListViewHolder.tvPrice = (TextView) convertView.findViewById(R.id.quick_buy_price);
                    mListViewHolder.quick_buy_price2 = (TextView) convertView.findViewById(R.id.quick_buy_price2);
                    mListViewHolder.quick_buy_price2.setVisibility(View.GONE);
                    mListViewHolder.quick_buy_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
                    mListViewHolder.imgIcon = (ImageView) convertView.findViewById(R.id.img_hot_sales);
                    mListViewHolder.imgBuy1 = (LinearLayout) convertView.findViewById(R.id.ll_add_carts);
                    mListViewHolder.tvTitle = (TextView) convertView.findViewById(R.id.quick_buy_child);
                    mListViewHolder.dd = (LinearLayout) convertView.findViewById(R.id.dd);
                    mListViewHolder.ll_quick_buy_shop_num = (LinearLayout) convertView.findViewById(R.id.ll_quick_buy_shop_num);
                    mListViewHolder.ll_add_carts = (LinearLayout) convertView.findViewById(R.id.ll_add_carts);
                    mListViewHolder.ll_quick_buy_shop_num.setVisibility(View.GONE);
                    convertView.setTag(mListViewHolder);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_1:
                    viewHolder = (ViewHolder) convertView.getTag();
                    break;
                case TYPE_2:
                    mListViewHolder = (ListViewHolder) convertView.getTag();
                    break;
            }
        }

        // Binding runs on every call, whether the view was just inflated or recycled.
        switch (type) {
            case TYPE_1:
                final ShopDetailEntity2  shopEntity = mEntity.getShopEntity();
                // Query parameters are page 1, the city id read through SpUtil with
                // CommDatas.CITYID as its default, and this store's id.
                map.put("page", "1");
                map.put("city_id", SpUtil.getString(mContext, Constant.CITYID, CommDatas.CITYID));
                map.put("store_id", shopEntity.getStore_id());

                viewHolder.shopName.setText(shopEntity.getStore_name());
                viewHolder.shopAddress.setText(shopEntity.getStore_address());
                viewHolder.motorcycle.setText(shopEntity.getStore_carmodel());
                viewHolder.mainGoods.setText(shopEntity.getStore_zy());
                viewHolder.agentBrand.setText(shopEntity.getStore_brand());
                final String store_averagecredit = shopEntity.getStore_averagecredit() ;
                viewHolder.shopCore.setText(store_averagecredit+"分");

                viewHolder.shopTeller.setText("汽修店说("+shopEntity.getStore_comment_num()+")");
                final String store_type = shopEntity.getStore_type();
                // Store type strings "1" to "4" each pick their own badge. A null type makes
                // TextUtils.equals return false, so it falls to the else branch and hides the
                // badge like any other value.
                if (TextUtils.equals(store_type, "1")) {
                    viewHolder.shopType.setImageResource(R.drawable.shop_qj);
                } else if (TextUtils.equals(store_type, "2")) {
                    viewHolder.shopType.setImageResource(R.drawable.shop_zm);
                } else if (TextUtils.equals(store_type, "3")) {
                    viewHolder.shopType.setImageResource(R.drawable.shop_zy);
                } else if (TextUtils.equals(store_type, "4")) {
                    viewHolder.shopType.setImageResource(R.drawable.shop_hz);
                } else {
                    viewHolder.shopType.setVisibility(View.GONE);
                }

                // Each header bind sends message 2 and, if AppInfo reports a connection, starts a
                // goods-list request; binding the header again repeats both.
                mHandler.sendEmptyMessage(2);
                if (AppInfo.checkInternet(mContext)) {
                    UQIOnLineDatabaseA.getInstance().getCategoryGoodsLists(mContext, mHandler, map);
                }
                break;
            case TYPE_2:
                // Goods rows are offset by the header, so position 1 reads list index 0.
                final SalesEntity sales = (SalesEntity) mEntity.getList().get(position - 1);

                if (sales != null) {
                    mListViewHolder.tvName.setText(sales.getGoods_name());
                    mListViewHolder.tvTitles.setText(sales.getStore_name());
                    mListViewHolder.shoplist_browseCnt.setText(sales.getGoods_salenum());
                    String goods_promotion_type = sales.getGoods_promotion_type();
                    // Price choice: type "2" with lower limit "1" shows the promotion price. Type
                    // "1" shows it only while the group-buy end time is still ahead. Every other
                    // case shows goods_price.
                    if (TextUtils.equals(goods_promotion_type,"2") && TextUtils.equals(sales.getLower_limit(),"1")) {
                        mListViewHolder.tvPrice.setText("￥"+sales.getGoods_promotion_price());
                    }else if (TextUtils.equals(goods_promotion_type, "1")) {
                        // The end time is compared in seconds, hence the division of
                        // currentTimeMillis by 1000. For example, an end of 1000 against a current
                        // 2000 seconds has passed, so the regular price shows.
                        if (CHGUtils.parseLong(sales.getGroupbuy_end_time()) > System.currentTimeMillis() / 1000) {
                            mListViewHolder.tvPrice.setText("￥"+sales.getGoods_promotion_price());
                        } else {
                            mListViewHolder.tvPrice.setText("￥"+sales.getGoods_price());
                        }
                    } else {
                        mListViewHolder.tvPrice.setText("￥"+sales.getGoods_price());
                    }
                    mListViewHolder.quick_buy_price2.setText(sales.getGoods_marketprice());
                    // Loads the goods image into the row icon through a new BitmapUtils, showing
                    // icon_default_small if loading fails.
                    BitmapDisplayConfig config = new BitmapDisplayConfig();
                    config.setShowOriginal(false);
                    config.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default_small));
                    new BitmapUtils(mContext).display(mListViewHolder.imgIcon, sales.getGoods_image_url(), config);
                    // Listeners are replaced on every bind, so a recycled row acts on the goods it
                    // now shows, captured through the final sales.
                    mListViewHolder.imgBuy1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // 判断是否本身
                            if (TextUtils.equals(sales.getStore_id(), SpUtil.getString(mContext, Constant.STOREID, ""))) {
                                ToastUtil.show(mContext, "亲,自己的商品不能购买哦");
                            }else{
                                if (AppInfo.checkInternet(mContext)) {
                                    UQIOnLineDatabaseA.getInstance().saveToCarts(mContext, mHandler, "1", sales.getGoods_id());
                                } else {
                                    ToastUtil.show(mContext, R.string.network_is_not_connected);
                                }
                            }
                        }
                    });
                    // Tapping anywhere else on the row opens ProductDetailsActivity for this goods
                    // id.
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @SuppressWarnings("null")
                        @Override
                        
                        public void onClick(View arg0) {
                        	Intent intent = new Intent(mContext,ProductDetailsActivity.class);
                            intent.putExtra("goodsId", sales.getGoods_id());
                            final String goods_promotion_type = sales.getGoods_promotion_type();
                            // A type "1" item also sets the shared static CommDatas.salesType
                            // before the start; other types leave whatever value it already holds.
                            if (TextUtils.equals(goods_promotion_type, "1")) { // 闪购商品
                                CommDatas.salesType = "闪购";
                            }
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not
                            // an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
						}
					});
                }

			break;
		}
		return convertView;
	}

	/**
	 * Caches the header's views so a recycled header row skips the findViewById lookups.
	 */
	class ViewHolder {
		private View view;
		private TextView shopName;
		private TextView shopAddress;
		private TextView shopCore;
		private TextView shopTeller;
		private TextView motorcycle;
		private TextView mainGoods;
		private TextView agentBrand;
		private TextView serviceInfo;
		private TextView goodsListTitle;
		private TextView goodsListInfo;

		private ImageView shopType;
		private ImageView shopImgTeller;
		private ImageView shopdetailsPhoto;
		private ImageView imgPrice;
	}

	/**
	 * Caches a goods row's views; it is stored only as the tag of TYPE_2 views.
	 */
	class ListViewHolder {
		TextView tvName;
		TextView tvTitles;
		TextView shoplist_browseCnt;
		TextView tvPrice;
		TextView quick_buy_price2;
		TextView tvTitle;
		ImageView imgIcon;
		LinearLayout imgBuy1,ll_add_carts;
		LinearLayout dd, ll_quick_buy_shop_num;
	}
}
