/*
 * Shows the points-exchange history: goods name, points price, order number and image per row,
 * with a tap opening the goods detail screen. The row layout is shared with other lists, so
 * getView hides the parts that do not apply and switches the row to an order view. Everything past
 * the holder lookup depends on the entry's goods info; when that is null, the row and its listener
 * stay as a recycled view left them.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.MyCreditExchHisEntityInfo;
import com.aldemex.yql.modules.activity.MyCreditMallDetailActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

public class MyCreditHistoryAdapter extends BaseAdapter{
	
 	private LayoutInflater mInflater = null; 
 	Context mContext;
 	List<MyCreditExchHisEntityInfo> mList;

	/**
	 * Keeps the caller's list by reference; changes to it show only after notifyDataSetChanged.
	 */
	public MyCreditHistoryAdapter(Context context, List<MyCreditExchHisEntityInfo> mList){
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mList = mList;
    }

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
        View view = convertView;
        if (view == null){
            view = mInflater.inflate(R.layout.browsing_history_item, null);
            viewHolder = new ViewHolder();
			viewHolder.tvName = (TextView) view
					.findViewById(R.id.rl_history_tv_name);
			viewHolder.img = (ImageView) view
					.findViewById(R.id.rl_history_iv);
			viewHolder.tvMoney = (TextView) view
					.findViewById(R.id.rl_history_tv_mny);
            viewHolder.tvOrderSn = (TextView) view
                    .findViewById(R.id.ll_order_num);

            viewHolder.lla = (LinearLayout)view.findViewById(R.id.lla);
            // Hidden once at inflation; nothing in getView shows it again, so it stays hidden on
            // reused rows.
            viewHolder.lla .setVisibility(View.GONE);



            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)view.getTag();
        }

		final MyCreditExchHisEntityInfo mEntity = mList.get(position);

        final MyCreditExchHisEntityInfo.MyGoodsInfo mGoodsInfoEntity = mEntity.getPgoods_info();
        // Guards all binding below. A null goods info skips the name, price, image and click
        // listener.
        if( mGoodsInfoEntity != null ){
			if( !TextUtils.isEmpty(mGoodsInfoEntity.getPoint_goodsname()) ){
				viewHolder.tvName.setText( mGoodsInfoEntity.getPoint_goodsname() );
			}

			// With a points value present, the currency text is swapped for the points icon, so
			// the amount reads as points rather than money.
			if( !TextUtils.isEmpty(mGoodsInfoEntity.getPoint_goodspoints()) ){
                view.findViewById(R.id.rl_history_tv_currency).setVisibility(View.GONE);
                view.findViewById(R.id.rl_history_img_currency).setVisibility(View.VISIBLE);
                viewHolder.tvMoney.setText( mGoodsInfoEntity.getPoint_goodspoints() );
			}

			// Uses the same test as above to hide the category and sale sections and show the
			// order number.
			if( !TextUtils.isEmpty(mGoodsInfoEntity.getPoint_goodspoints()) ){
                view.findViewById(R.id.rl_company_class).setVisibility(View.GONE);
                view.findViewById(R.id.ll_his_sale).setVisibility(View.GONE);
                view.findViewById(R.id.ll_order).setVisibility(View.VISIBLE);
                viewHolder.tvOrderSn.setText(mEntity.getPoint_ordersn());

			}

            // getPgoods_info() returns the same object as mGoodsInfoEntity; the image loads only
            // when its path is non-empty.
            if( !TextUtils.isEmpty(mEntity.getPgoods_info().getPgoods_image_path()) ){
                BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
                displayConfig.setShowOriginal(false);
                displayConfig.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default_small));

                BitmapUtils bitmapUtils = new BitmapUtils(mContext);

                bitmapUtils.display( viewHolder.img, mEntity.getPgoods_info().getPgoods_image_path(), displayConfig);
            }


            // Captures this bind's entry, so a recycled row opens the goods it currently shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, MyCreditMallDetailActivity.class);

                    intent.putExtra("goods_id",mGoodsInfoEntity.getPoint_goodsid() );
                    // The member id comes from the entry's buyer id rather than from a value
                    // passed to the adapter.
                    intent.putExtra("member_id",mEntity.getPoint_buyerid() );
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    // Title text handed to the detail screen.
                    intent.putExtra("itemName","详情");
                    mContext.startActivity(intent);
                }
            });

        }
        return view;
	}
	/**
	 * Child views cached at inflation so rebinding skips findViewById.
	 */
	private static class ViewHolder{
		TextView tvName;
		ImageView img;
		TextView tvMoney;
		TextView tvOrderSn;

        LinearLayout lla;
    }
}
