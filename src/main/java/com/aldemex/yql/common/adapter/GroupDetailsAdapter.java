/*
 * Lists the goods of one group-buy bundle in a ListView: a thumbnail, the name, the quantity
 * prefixed by "x", the price prefixed by a currency sign and the struck-through market price. One
 * BitmapDisplayConfig and one BitmapUtils are created in the constructor and shared by every row.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.GroupBuyBean;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

public class GroupDetailsAdapter extends BaseAdapter {

    private Context mContext;

    private List<GroupBuyBean.GoodsListBean> mDatas;

    /**
     * Created once in the constructor, unlike adapters that build a loader on every bind.
     */
    private BitmapUtils bitmapUtil;

    private BitmapDisplayConfig displayConfig;

    public GroupDetailsAdapter(Context context, List<GroupBuyBean.GoodsListBean> list) {
        this.mContext = context;
        this.mDatas = list;

        displayConfig = new BitmapDisplayConfig();
        displayConfig.setShowOriginal(false);
        // The small default icon is shown whenever a thumbnail fails to load.
        displayConfig.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default_small));
        bitmapUtil = new BitmapUtils(mContext);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder mHolder;

        if (view == null) {
            view = View.inflate(mContext, R.layout.group_details_item, null);
            mHolder = new ViewHolder();
            mHolder.mIcon = (ImageView) view.findViewById(R.id.icon);
            mHolder.mTitle = (TextView) view.findViewById(R.id.title);
            mHolder.mMount = (TextView) view.findViewById(R.id.goods_mount);
            mHolder.mPrice = (TextView) view.findViewById(R.id.price);
            mHolder.mOriginalPrice = (TextView) view.findViewById(R.id.original_price);
            // The strike-through is set once at inflation and stays on the recycled view; OR-ing
            // it in keeps the paint's other flags.
            mHolder.mOriginalPrice.getPaint().setFlags(mHolder.mOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }

        // Each image loads asynchronously into the reused ImageView for this position.
        bitmapUtil.display(mHolder.mIcon, mDatas.get(position).getGoods_image_url(), displayConfig);
        mHolder.mTitle.setText("" + mDatas.get(position).getGoods_name());
        // A quantity of 2 is shown as "x2".
        mHolder.mMount.setText("x" + mDatas.get(position).getBl_goods_number());
        mHolder.mPrice.setText("￥" + mDatas.get(position).getBl_goods_price());
        // The market price is shown without a currency sign, unlike the price above it.
        mHolder.mOriginalPrice.setText("" + mDatas.get(position).getGoods_marketprice());
        mHolder.mOriginalPrice.setText("" + mDatas.get(position).getGoods_marketprice());

        return view;
    }

    /**
     * Caches the five row views found at inflation.
     */
    static class ViewHolder {
        public ImageView mIcon;
        public TextView mTitle;
        public TextView mMount;
        public TextView mPrice;
        public TextView mOriginalPrice;
    }
}
