/*
 * Feeds a RecyclerView with group-buy goods, one row per GoodsListBean in the list given to the
 * constructor. onCreateViewHolder inflates groupbuy_item, and MyViewHolder looks up its four views
 * once. onBindViewHolder then fills the logo, name and price for a position. The list is held by
 * reference, so later changes to it appear only after the adapter is notified.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.GroupBuyBean;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

public class GroupItemAdapter extends RecyclerView.Adapter<GroupItemAdapter.MyViewHolder> {

    private Context mContext;

    private List<GroupBuyBean.GoodsListBean> mDatas;

    private BitmapUtils bitmapUtil;

    private BitmapDisplayConfig displayConfig;


    public GroupItemAdapter(Context mContext, List<GroupBuyBean.GoodsListBean> datas) {
        this.mContext = mContext;
        mDatas = datas;


        // Built once and reused by every bind. The small default icon is shown whenever an image
        // fails to load.
        displayConfig = new BitmapDisplayConfig();
        displayConfig.setShowOriginal(false);
        displayConfig.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default_small));
        bitmapUtil = new BitmapUtils(mContext);

    }

    //创建新View，被LayoutManager所调用
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.groupbuy_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int position) {
        // Both branches are needed because a recycled holder keeps the visibility from its
        // previous position. Only row 0 hides the add view.
        if (position == 0) {
            viewHolder.mAdd.setVisibility(View.GONE);
        } else {
            viewHolder.mAdd.setVisibility(View.VISIBLE);
        }
        GroupBuyBean.GoodsListBean bean = mDatas.get(position);
        bitmapUtil.display(viewHolder.mLogo, bean.getGoods_image_url(), displayConfig);
        // Concatenating with an empty string makes a null name show as the text "null" rather than
        // passing null to setText.
        viewHolder.mName.setText("" + bean.getGoods_name());
        viewHolder.mPrice.setText("￥" + bean.getBl_goods_price());
    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView mLogo;
        public TextView mName;
        public TextView mPrice;
        public RelativeLayout mAdd;

        public MyViewHolder(View view) {
            super(view);
            mAdd = (RelativeLayout) view.findViewById(R.id.add);
            mLogo = (ImageView) view.findViewById(R.id.logo);
            mName = (TextView) view.findViewById(R.id.name);
            mPrice = (TextView) view.findViewById(R.id.price);
        }
    }
}
