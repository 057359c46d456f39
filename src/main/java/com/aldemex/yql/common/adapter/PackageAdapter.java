/*
 * Shows a list of banner images, one per CommonEntity2, and turns a tap on a row into a screen
 * launch. getView reuses rows through ViewHolder, loads pic_banner into the row's ImageView with a
 * fallback icon, and attaches a click listener that reads link_url_type. "1" opens a topic screen
 * by id, "2" a product page by good_ids, "3" a product list searched by link_url_id, and "4" a web
 * page at link_url_id. Any other value, including null, makes the tap do nothing.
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
import com.aldemex.yql.common.entity.CommonEntity2;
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

public class PackageAdapter extends BaseAdapter {

    /**
     * Backing list read by getCount and getView; the adapter never edits it, so callers must call
     * notifyDataSetChanged after changing it.
     */
    private List<CommonEntity2> lstPackage;
    private LayoutInflater mInflater;
    private Context mContext;

    public PackageAdapter(Context mContext, List<CommonEntity2> lstPackage) {
        super();
        this.mContext = mContext;
        this.lstPackage = lstPackage;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return lstPackage.size();
    }

    /**
     * Returns the position itself rather than the entity, so callers wanting the CommonEntity2
     * must index the list.
     */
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
        ViewHolder holder = null;
        // Inflates and caches the ImageView only when no recycled row is given; a recycled row
        // brings its ViewHolder back through the tag set here.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.uqionline_mall_package_item2, null);
            holder.mImage = (ImageView) convertView
                    .findViewById(R.id.img_horizontal_list);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CommonEntity2 pe = lstPackage.get(position);
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        BitmapDisplayConfig config = new BitmapDisplayConfig();
        // Shows a scaled image rather than the original size, and swaps in icon_default when the
        // download fails.
        config.setShowOriginal(false);
        config.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.icon_default));
        bitmapUtils.display(holder.mImage, pe.getPic_banner(), config);

        View view2 = convertView;
        // The listener is set on every bind and replaces the one from the row's previous item, so
        // a recycled row always launches for its current entity pe.
        view2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String link_url_type = pe.getLink_url_type();
                // A null title becomes empty so type 2 builds "详情" rather than "null详情"; for
                // example, title "Oil filter" gives "Oil filter详情".
                String title = pe.getTitle() == null ? "" : pe.getTitle();
                if ("1".equals(link_url_type)) {
                    String id = pe.getId();
                    Intent intent1 = new Intent(mContext, TypeHotSalesDetailsActivity.class);
                    intent1.putExtra("special_id", id);
                    // FLAG_ACTIVITY_NEW_TASK lets mContext start the activity even when it is not
                    // an Activity, and NO_HISTORY keeps the opened screen out of the back stack
                    // once the user leaves it.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.putExtra("itemName", "专题");
                    mContext.startActivity(intent1);

                }
                // The checks are separate ifs, but they compare against distinct strings, so at
                // most one branch runs per tap.
                if ("2".equals(link_url_type)) {
                    String good_ids = pe.getGood_ids();
                    Intent intent2 = new Intent(mContext, ProductDetailsActivity.class);
                    intent2.putExtra("goodsId", good_ids);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.putExtra("itemName", title + "详情");
                    mContext.startActivity(intent2);
                }
                if ("3".equals(link_url_type)) {
                    String link_url_id = pe.getLink_url_id();
                    Intent intent3 = new Intent(mContext, ProductListsActivity.class);
                    intent3.putExtra("keyword", link_url_id);
                    // Car and brand filters are sent empty, so the list is narrowed only by
                    // keyword and city; city_id falls back to CommDatas.CITYID when nothing is
                    // stored under Constant.CITYID.
                    intent3.putExtra("car_id", "");
                    intent3.putExtra("brand", "");
                    intent3.putExtra("city_id", SpUtil.getString(mContext, Constant.CITYID, CommDatas.CITYID));
                    intent3.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent3.putExtra("itemName", link_url_id);
                    mContext.startActivity(intent3);
                }
                if ("4".equals(link_url_type)) {
                    String link_url_id = pe.getLink_url_id();
                    // Unlike the other branches, this one sets no flags and passes the raw title,
                    // which may be null.
                    Intent intent4 = new Intent(mContext, WebviewActivity.class);
                    intent4.putExtra("url", link_url_id);
                    intent4.putExtra("titleName", pe.getTitle());
                    mContext.startActivity(intent4);
                }
            }
        });


        return convertView;
    }


    private static class ViewHolder {
        private ImageView mImage;
    }
}
