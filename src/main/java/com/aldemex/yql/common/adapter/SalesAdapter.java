/*
 * Shows sale goods as rows with name, store, sales count, price, crossed-out market price and
 * image, and wires two actions on each row. Tapping the add-to-cart area first checks the network,
 * then calls UQIOnLineDatabaseA.saveToCarts with the goods id and the Handler given to the
 * constructor. Tapping anywhere else on the row opens ProductDetailsActivity for that goods id.
 * Rows are recycled through a holder in the view tag, and an image load starts for each row.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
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
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.activity.ProductDetailsActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

public class SalesAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<SalesEntity> lstPackage;
    private Context mContext;
    private Handler mHandler;

    public SalesAdapter(Context context, Handler mHandler, List<SalesEntity> lst) {

        this.mContext = context;
        this.lstPackage = lst;
        this.mHandler = mHandler;
        // The inflater is taken once from the context's system service and reused for every row.
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return lstPackage.size();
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.uqionline_common_listview_item, null);
            holder.tvName = (TextView) view.findViewById(R.id.quick_buy);
            holder.tvTitles = (TextView) view.findViewById(R.id.quick_buy_type);
            holder.shoplist_browseCnt = (TextView) view.findViewById(R.id.shoplist_browseCnt);
            holder.tvPrice = (TextView) view.findViewById(R.id.quick_buy_price);
            holder.quick_buy_price2 = (TextView) view.findViewById(R.id.quick_buy_price2);
            // The strike-through flag is ORed into the existing paint flags, so flags already set,
            // such as anti-aliasing, stay on; this runs once per inflated row, and recycled rows
            // keep the flag.
            holder.quick_buy_price2.getPaint().setFlags(holder.quick_buy_price2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.imgIcon = (ImageView) view.findViewById(R.id.img_hot_sales);
            holder.imgBuy = (LinearLayout) view.findViewById(R.id.ll_add_carts);
            holder.tvTitle = (TextView) view.findViewById(R.id.quick_buy_child);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final SalesEntity pe = lstPackage.get(i);
        holder.tvName.setText(pe.getGoods_name());
        holder.tvTitles.setText(pe.getStore_name());
        holder.shoplist_browseCnt.setText(pe.getGoods_salenum());
        // Only the sale price gets the "￥" prefix; the market price is shown as its raw string.
        holder.tvPrice.setText("￥" + pe.getGoods_price());
        holder.quick_buy_price2.setText(pe.getGoods_marketprice());


        // The display config and loader are built fresh on each call; icon_default_small appears
        // if the image fails to load.
        BitmapDisplayConfig config = new BitmapDisplayConfig();
        config.setShowOriginal(false);
        Drawable loadFailDrawble = mContext.getResources().getDrawable(R.drawable.icon_default_small);
        config.setLoadFailedDrawable(loadFailDrawble);
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);

        bitmapUtils.display(holder.imgIcon, pe.getGoods_image_url(), config);
        holder.imgBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no connection, the tap only shows a toast and saveToCarts is not called.
                if (!AppInfo.checkInternet(mContext)) {
                    ToastUtil.show(mContext, R.string.network_is_not_connected);
                    return;
                }
                // Passes the string "1" along with the goods id and the constructor's Handler.
                UQIOnLineDatabaseA.getInstance().saveToCarts(mContext, mHandler, "1", pe.getGoods_id());
            }
        });

        // Both listeners are replaced on every bind and capture the final pe, so a recycled row
        // acts on the item it currently displays.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                intent.putExtra("goodsId", pe.getGoods_id());
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity,
                // such as an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    private static class ViewHolder {
        TextView tvName;
        TextView tvTitles;
        TextView tvPrice;
        TextView quick_buy_price2;
        ImageView imgIcon;
        LinearLayout imgBuy;
        TextView shoplist_browseCnt;
        TextView tvTitle;
    }

}
