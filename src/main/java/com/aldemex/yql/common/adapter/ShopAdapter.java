/*
 * Binds a list of ShopEntity2 records to recycled list rows, each showing name, address, visit and
 * comment counts, main business text, a star image, a store-type badge and a banner loaded through
 * xUtils BitmapUtils. Row views are reused by keeping a ViewHolder in each view's tag, so every
 * bind must set each view's state again. Tapping a row either opens ShopDetailsActivity with the
 * store id as an extra, or saves the store id under Constant.STOREID in shared preferences and
 * then opens ProductListsActivity. The constructor's flag chooses which. The list is kept by
 * reference, not copied.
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

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.ShopEntity2;
import com.aldemex.yql.common.utils.CHGUtils;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.modules.activity.ProductListsActivity;
import com.aldemex.yql.modules.activity.ShopDetailsActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

public class ShopAdapter extends BaseAdapter {

    private Context mContext;
    private List<ShopEntity2> mList;
    private boolean isShopDetails = false;//true opens the shop details, false opens the shop's product list

    /**
     * The list must be non-null, because getCount calls size on it directly.
     */
    public ShopAdapter(Context mContext, List<ShopEntity2> list, boolean isShopDetails) {
        this.mContext = mContext;
        this.mList = list;
        this.isShopDetails = isShopDetails;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as a boxed Integer, not the ShopEntity2, so callers that want the
        // shop must index mList themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder mViewHolder;
        View view;
        // Views are inflated and looked up only when no recycled view is given. Otherwise the
        // holder is read back from the tag set below.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.shoplist_item2, null);
            mViewHolder.shopName = (TextView) view.findViewById(R.id.shop_name);//名称
            mViewHolder.shopAddress = (TextView) view.findViewById(R.id.shop_address);
            mViewHolder.shopType = (ImageView) view.findViewById(R.id.shop_type);
            mViewHolder.shopImageView = (ImageView) view.findViewById(R.id.shop_imageview);//图标
            mViewHolder.seekBar = (ImageView) view.findViewById(R.id.img_rating_star);
            mViewHolder.starNum = (TextView) view.findViewById(R.id.tv_star_count);
            mViewHolder.shopMsgCount = (TextView) view.findViewById(R.id.tv_msg_count);
            mViewHolder.shopVisitCount = (TextView) view.findViewById(R.id.tv_visitor_count);
            mViewHolder.shopManageTypes = (TextView) view.findViewById(R.id.shop_main);
            mViewHolder.divider = view.findViewById(R.id.item_shop_divider);
            view.setTag(mViewHolder);
        } else {
            view = convertView;
            mViewHolder = (ViewHolder) view.getTag();
        }

        // Hides the divider only under the last row: with 3 shops, position 2 hides it. The
        // VISIBLE branch is needed because a recycled view may have been the last row before.
        if((mList.size()-1) == position){
            mViewHolder.divider.setVisibility(View.GONE);
        } else {
            mViewHolder.divider.setVisibility(View.VISIBLE);
        }
        final ShopEntity2 shopentity = mList.get(position);

        mViewHolder.shopName.setText(shopentity.getStore_name());
        mViewHolder.shopAddress.setText(shopentity.getStore_address().trim());
        mViewHolder.shopVisitCount.setText(shopentity.getStore_view_num());
        mViewHolder.shopMsgCount.setText(shopentity.getStore_comment_num());
        mViewHolder.shopManageTypes.setText(shopentity.getStore_zy());
        // The score text gets the "分" suffix, and the same string is parsed to pick one of six
        // star images. For example, "4" shows comment_start_num_4. Any parsed value outside 1 to 5
        // falls through to comment_start_num_0.
        String creditStr = shopentity.getStore_averagecredit();
        mViewHolder.starNum.setText(creditStr+"分");
        int credit = CHGUtils.parseInt(creditStr);

        if (credit == 1) {
            mViewHolder.seekBar.setImageResource(R.drawable.comment_start_num_1);
        } else if(credit == 2 ) {
            mViewHolder.seekBar.setImageResource(R.drawable.comment_start_num_2);
        } else if(credit == 3){
            mViewHolder.seekBar.setImageResource(R.drawable.comment_start_num_3);
        }else if(credit == 4){
            mViewHolder.seekBar.setImageResource(R.drawable.comment_start_num_4);
        }else if(credit == 5){
            mViewHolder.seekBar.setImageResource(R.drawable.comment_start_num_5);
        }else {
            mViewHolder.seekBar.setImageResource(R.drawable.comment_start_num_0);
        }

        // Types "1" to "4" each set VISIBLE again, because a recycled row may carry GONE from an
        // earlier shop. TextUtils.equals treats a null type as unequal, so null and any other
        // value hide the badge.
        String type = shopentity.getStore_type();
        if (TextUtils.equals(type, "1")) {
            mViewHolder.shopType.setVisibility(View.VISIBLE);
            mViewHolder.shopType.setImageResource(R.drawable.shop_qj);
        } else if (TextUtils.equals(type, "2")) {
            mViewHolder.shopType.setVisibility(View.VISIBLE);
            mViewHolder.shopType.setImageResource(R.drawable.shop_zm);
        } else if (TextUtils.equals(type, "3")) {
            mViewHolder.shopType.setVisibility(View.VISIBLE);
            mViewHolder.shopType.setImageResource(R.drawable.shop_zy);
        } else if (TextUtils.equals(type, "4")) {
            mViewHolder.shopType.setVisibility(View.VISIBLE);
            mViewHolder.shopType.setImageResource(R.drawable.shop_hz);
        } else{
            mViewHolder.shopType.setVisibility(View.GONE);
        }

        // A new config and BitmapUtils are built on every bind. A failed banner load shows
        // icon_shop_defaultl in place of the image.
        BitmapDisplayConfig mBitmapDisplayConfig = new BitmapDisplayConfig();
        mBitmapDisplayConfig.setShowOriginal(false);
        mBitmapDisplayConfig.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_shop_defaultl));
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        bitmapUtils.display(mViewHolder.shopImageView, shopentity.getStore_banner(), mBitmapDisplayConfig);

        // The listener is replaced on every bind and captures this position's shopentity, so a
        // recycled row opens the shop it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShopDetails){
                    Intent intent_shop_details = new Intent(mContext, ShopDetailsActivity.class);
                    intent_shop_details.putExtra("storeid", shopentity.getStore_id());
                    // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a
                    // Context that is not an Activity. The flag is set here so that mContext may
                    // be either kind.
                    intent_shop_details.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    mContext.startActivity(intent_shop_details);
                }else{
                    // The product list gets empty car, brand and city filters. The store is passed
                    // through shared preferences rather than as an extra. ShopDetailsAdapter reads
                    // the same Constant.STOREID key to compare against a product's store id.
                    Intent intent_shop_details = new Intent(mContext,ProductListsActivity.class);
                    intent_shop_details.putExtra("itemName", "选择商品");
                    intent_shop_details.putExtra("car_id", "");
                    intent_shop_details.putExtra("brand", "");
                    intent_shop_details.putExtra("city_id", "");
                    SpUtil.putString(mContext, Constant.STOREID, shopentity.getStore_id());
                    intent_shop_details.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    mContext.startActivity(intent_shop_details);
                }
            }
        });
        return view;
    }

    /**
     * Holds the row's child views so findViewById runs only once per inflated view.
     */
    private class ViewHolder {

        private TextView shopName;//名称
        private TextView shopAddress;
        private TextView shopMsgCount; //留言数目
        private TextView shopVisitCount;//浏览次数
        private TextView shopManageTypes;
        private ImageView shopType;
        private ImageView shopImageView;//商家图标
        private ImageView seekBar;//评分
        private TextView starNum;//星级数
        private View divider;
    }
}
