/*
 * Shows each HotSaleEntity as a banner image and sends a tap to a screen chosen by the entity's
 * link_url_type. Type 1 opens a special-topic page by id and type 2 opens product details by
 * good_ids; both set CommDatas.salesType to "闪购". Type 3 opens a product list searched by keyword.
 * Type 4 opens a web page. Any other type does nothing on tap.
 */
package com.aldemex.yql.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.HotSaleEntity;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.modules.activity.ProductDetailsActivity;
import com.aldemex.yql.modules.activity.ProductListsActivity;
import com.aldemex.yql.modules.activity.TypeHotSalesDetailsActivity;
import com.aldemex.yql.modules.activity.WebviewActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

/***
 * 类型商品列表展示
 *
 *
 */
public class TypeHotSalesAdapter extends BaseAdapter {
    private Context mContext;
    private List<HotSaleEntity> lstPackage;
    private LayoutInflater mInflater;

    /**
     * Each cell holds only the banner image.
     */
    private static class ViewHolder {
        private ImageView mImage;
    }

    public TypeHotSalesAdapter(Context context, List<HotSaleEntity> Packages) {
        mContext = context;
        lstPackage = Packages;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return lstPackage.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(
                    R.layout.uqionline_mall_package_item, null);
            holder.mImage = (ImageView) view.findViewById(R.id.img_horizontal_list);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Final so the click listener reads this banner's fields when tapped, not those of a later
        // item bound to the same recycled view.
        final HotSaleEntity entity = lstPackage.get(position);
        BitmapDisplayConfig config = new BitmapDisplayConfig();
        // 不显示原图
        config.setShowOriginal(false);
        // 设置加载失败Drawable对象
        config.setLoadFailedDrawable(mContext.getResources().getDrawable(
                R.drawable.icon_default));
        // Uses the larger icon_default as the failure image, unlike the small one in the item
        // lists.
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        bitmapUtils.display(holder.mImage, entity.getPic_banner(), config);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The four checks below are separate ifs, but the values are distinct, so at most
                // one branch runs per tap.
                int link_url_type = entity.getLink_url_type();
                // Null becomes "", but only the type 3 branch uses this as the screen title.
                String itemName = entity.getTitle() == null ? ""
                        : entity.getTitle();
                //跳转专题
                if (link_url_type == 1) {
                    // The entity's own id is sent as special_id; the title is fixed to "专题".
                    String id = entity.getId();
                    Intent intent = new Intent(mContext,
                            TypeHotSalesDetailsActivity.class);
                    intent.putExtra("special_id", id);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.putExtra("itemName", "专题");
                    CommDatas.salesType = "闪购";
                    mContext.startActivity(intent);

                }
                //跳转商品详情
                if (link_url_type == 2) {
                    // The good_ids value is passed as the goodsId extra exactly as it is.
                    String pid = entity.getGood_ids();
                    Intent intent = new Intent(mContext,
                            ProductDetailsActivity.class);
                    intent.putExtra("goodsId", pid);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.putExtra("itemName", "商品详情");
                    CommDatas.salesType = "闪购";
                    mContext.startActivity(intent);
                }
                //跳转商品列表
                if (link_url_type == 3) {


                    Intent intent = new Intent(mContext,
                            ProductListsActivity.class);
                    // Category, car and brand are left empty, so the list is filtered only by the
                    // keyword taken from link_url_id, within the saved city.
                    intent.putExtra("gc_id", "");
                    intent.putExtra("car_id", "");
                    intent.putExtra("keyword", entity.getLink_url_id());
                    intent.putExtra("brand", "");
                    // Uses the city stored under Constant.CITYID, or CommDatas.CITYID when nothing
                    // is stored.
                    intent.putExtra("city_id", SpUtil.getString(mContext, Constant.CITYID, CommDatas.CITYID));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.putExtra("itemName", itemName);
                    mContext.startActivity(intent);
                }
                if (link_url_type == 4) {
                    // For type 4, link_url_id carries the URL to load. This intent sets no task
                    // flags, unlike the three above.
                    String linkurl = entity.getLink_url_id();
                    Intent intent = new Intent(mContext, WebviewActivity.class);
                    intent.putExtra("url", linkurl);
                    intent.putExtra("titleName", entity.getTitle());
                    mContext.startActivity(intent);
                }
            }
        });

        return view;
    }

}
