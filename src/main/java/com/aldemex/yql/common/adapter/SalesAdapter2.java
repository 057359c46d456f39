/*
 * Binds a list of SalesEntity goods to list rows showing name, store, sales count, image, an
 * overstocked mark and a price. The price depends on the promotion type, the lower limit and the
 * group-buy end time, and it shows only when the membership state stored through SpUtil is "2".
 * Each row has two action areas, and only one is visible at a time: imgBuy1 adds the goods to the
 * cart through UQIOnLineDatabaseA, while imgBuy2 and the row itself open ProductDetailsActivity.
 * Other membership states get an upgrade prompt or an under-review notice instead. The state is
 * read again on every bind and click, so a change in preferences takes effect without rebuilding
 * the adapter.
 */
package com.aldemex.yql.common.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.Toast;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseA;
import com.aldemex.yql.common.entity.SalesEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CHGUtils;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.DialogUtils;
import com.aldemex.yql.common.utils.ImageLoaderUtil;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.view.ads.MyImageView;
import com.aldemex.yql.modules.activity.LoginActivity;
import com.aldemex.yql.modules.activity.ProductDetailsActivity;
import com.aldemex.yql.modules.activity.UpgradeMembershipActivity;

import java.util.List;

public class SalesAdapter2 extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Kept by reference from the constructor, so getCount and getView see later changes to the
     * caller's list once the view is refreshed.
     */
    private List<SalesEntity> lstPackage;

    /**
     * Used only as the callback target handed to saveToCarts when goods are added to the cart.
     */
    private Handler mHandler;

    public SalesAdapter2(Context context, Handler mHandler, List<SalesEntity> data) {
        mContext = context;
        lstPackage = data;
        this.mHandler = mHandler;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return lstPackage.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the SalesEntity, so callers that need the entity must
        // index lstPackage themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // Inflates and caches the child lookups only when no recycled row is offered; otherwise
        // the holder is taken back from the view tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.uqionline_common_listview_item2,
                    null);
            holder.tvName = (TextView) view.findViewById(R.id.quick_buy);
            holder.tvTitles = (TextView) view.findViewById(R.id.quick_buy_type);
            holder.shoplist_browseCnt = (TextView) view.findViewById(R.id.shoplist_browseCnt);
            holder.tvPrice = (TextView) view.findViewById(R.id.quick_buy_price);
            holder.quick_buy_price2 = (TextView) view.findViewById(R.id.quick_buy_price2);
            // ORs the strike-through flag into the existing paint flags so other flags survive; it
            // is done once per inflated view because recycled views keep it.
            holder.quick_buy_price2.getPaint().setFlags(holder.quick_buy_price2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.imgIcon = (MyImageView) view.findViewById(R.id.img_hot_sales
            );
            holder.imgBuy1 = (LinearLayout) view
                    .findViewById(R.id.ll_add_carts);
            holder.imgBuy2 = (LinearLayout) view
                    .findViewById(R.id.ll_add_carts2);
            holder.tvTitle = (TextView) view.findViewById(R.id.quick_buy_child);
            holder.overstockedMarkIv = (ImageView) view.findViewById(R.id.overstockedMarkIv);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final SalesEntity entity = lstPackage.get(position);
        if (entity != null) {
            holder.tvName.setText(entity.getGoods_name());
            holder.tvTitles.setText(entity.getStore_name());
            holder.shoplist_browseCnt.setText(entity.getGoods_salenum());
            // Per the comment below, type "2" marks ordinary goods and "1" marks an active
            // promotion.
            String regular = "2";
            //促销状态 1正在促销，2普通商品
            String goodsPromotionType = entity.getGoods_promotion_type();
            String goodsPromotionPrice = "";

            // Price choice, for example: type "2" with lower limit "1" uses the promotion price;
            // type "1" with end time 5000 and a current time of 4000 seconds uses the promotion
            // price, but once now passes 5000 it uses goods_price; any other combination uses
            // goods_price.
            if (TextUtils.equals(goodsPromotionType, regular) && TextUtils.equals("1", entity.getLower_limit())) {
                //普通商品
                goodsPromotionPrice = entity.getGoods_promotion_price();
            } else if (TextUtils.equals(goodsPromotionType, "1")) {
                //  抢购商品：未结束显示抢购价，已结束显示原价
                if (CHGUtils.parseLong(entity.getGroupbuy_end_time()) > System.currentTimeMillis() / 1000)
                    goodsPromotionPrice = entity.getGoods_promotion_price();
                else
                    goodsPromotionPrice = entity.getGoods_price();
            } else {
                goodsPromotionPrice = entity.getGoods_price();
            }
            // Only state "2" shows the computed price plus a struck-through market price; states
            // "1" and "3", and any other value including an unset "", show the members-only label
            // and hide the second price.
            if (TextUtils.equals("1", SpUtil.getString(mContext, Constant.STATE, ""))) {
                //  普通会员登录
                //会员可见
                holder.tvPrice.setText("会员可见");
                holder.quick_buy_price2.setVisibility(View.GONE);

            } else if (TextUtils.equals("2", SpUtil.getString(mContext, Constant.STATE, ""))) {
                // 白金会员登录
                holder.tvPrice.setText("￥" + goodsPromotionPrice);//汽配价
                // The market price is shown without the currency sign that tvPrice gets.
                holder.quick_buy_price2.setText(entity.getGoods_marketprice());
                holder.quick_buy_price2.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("3", SpUtil.getString(mContext, Constant.STATE, ""))) {
                holder.tvPrice.setText("会员可见");
                holder.quick_buy_price2.setVisibility(View.GONE);
            } else {
                holder.tvPrice.setText("会员可见");
                holder.quick_buy_price2.setVisibility(View.GONE);
            }
            // The small default icon serves as the placeholder for the remote image.
            ImageLoaderUtil.load(mContext, holder.imgIcon, entity.getGoods_image_url(), R.drawable.icon_default_small);

            String isOverstocked = entity.getIs_overstocked();
            // Both branches set visibility, so a recycled row never keeps the previous item's
            // mark.
            if ("1".equals(isOverstocked)) {
                holder.overstockedMarkIv.setVisibility(View.VISIBLE);
            } else {
                holder.overstockedMarkIv.setVisibility(View.GONE);
            }
            // A non-empty activity list with promotion type "1" shows imgBuy2. A null or empty
            // list, or any other type, shows imgBuy1.
            if (entity.getActivity_list() != null) {
                if (entity.getActivity_list().size() > 0) {
                    //促销状态 1正在促销，2普通商品
                    if (TextUtils.equals(goodsPromotionType, "1")) {
                        holder.imgBuy1.setVisibility(View.GONE);
                        holder.imgBuy2.setVisibility(View.VISIBLE);
                    } else {
                        holder.imgBuy1.setVisibility(View.VISIBLE);
                        holder.imgBuy2.setVisibility(View.GONE);
                    }

                } else {
                    holder.imgBuy1.setVisibility(View.VISIBLE);
                    holder.imgBuy2.setVisibility(View.GONE);
                }

            } else {
                holder.imgBuy1.setVisibility(View.VISIBLE);
                holder.imgBuy2.setVisibility(View.GONE);
            }
        }

        // Listeners are set again on every bind so that each one captures the entity for this
        // position rather than the item the recycled view showed before.
        holder.imgBuy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button checks login first; when the user is logged out it opens
                // LoginActivity and stops here.
                if (!noLoginToLoginActivity())
                    return;
                //  普通会员登录
                if (TextUtils.equals("1", SpUtil.getString(mContext, Constant.STATE, ""))) {
                    dialogone();
                    // 白金会员登录
                } else if (TextUtils.equals("2", SpUtil.getString(mContext, Constant.STATE, ""))) {
                    if (entity == null) {
                        ToastUtil.showShort(mContext, "该商品信息不完整，暂时不可操作！");
                        return;
                    }
                    // A goods_isshow of "2" blocks the action with a toast.
                    if (TextUtils.equals("2", entity.getGoods_isshow())) {
                        Toast.makeText(mContext, "该商品信息不完整，暂时不可操作！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //没有网络的时候弹出提示
                    if (!AppInfo.checkInternet(mContext)) {
                        ToastUtil.show(mContext, R.string.network_is_not_connected);
                    } else {
                        UQIOnLineDatabaseA.getInstance().saveToCarts(mContext, mHandler, "1", entity.getGoods_id());
                    }
                } else if (TextUtils.equals("3", SpUtil.getString(mContext, Constant.STATE, ""))) {
                    dialogthree();
                } else {
                    dialogone();
                }

            }
        });
        // Branches straight on the stored state without the login check used by imgBuy1.
        holder.imgBuy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String starte = SpUtil.getString(mContext, Constant.STATE, "");
                // 普通会员登录
                if (TextUtils.equals("1", starte)) {
                    dialogone();
                    // 白金会员登录 显示详情页
                } else if (TextUtils.equals("2", starte)) {
                    // 点击 商品失效状态的 商品 弹出提示
                    if (TextUtils.equals("2", entity.getGoods_isshow())) {
                        Toast.makeText(mContext, "该商品信息不完整，暂时不可操作！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                    intent.putExtra("goodsId", entity.getGoods_id());
                    // CommDatas.salesType is shared static state; this adapter only sets it for
                    // promotion type "1" and never clears it.
                    if (TextUtils.equals(entity.getGoods_promotion_type(), "1")) {
                        CommDatas.salesType = "闪购";
                    }
                    // Needed because mContext may not be an Activity, and starting an activity
                    // from a non-Activity context requires a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else if (TextUtils.equals("3", starte)) {
                    dialogthree();
                } else {
                    dialogone();
                }

            }
        });
        // Tapping the row opens details in every membership state and without a login check; it is
        // blocked only when goods_isshow is "2".
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals("2", entity.getGoods_isshow())) {
                    Toast.makeText(mContext, "该商品信息不完整，暂时不可操作！", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                intent.putExtra("goodsId", entity.getGoods_id());
                if(TextUtils.equals(entity.getGoods_promotion_type(),"1")){
                    CommDatas.salesType="闪购";
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }

        });
        return view;
    }


    /**
     * Caches the views found once per inflated row so that recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView tvName;
        TextView tvTitles;
        TextView tvPrice;
        TextView quick_buy_price2;
        LinearLayout imgBuy1;
        LinearLayout imgBuy2;
        TextView tvTitle;
        MyImageView imgIcon;
        TextView shoplist_browseCnt;
        ImageView overstockedMarkIv;
    }


    /**
     * The upgrade prompt shown for state "1" and for unrecognised states; its positive button
     * opens UpgradeMembershipActivity and its negative button only dismisses the dialog.
     */
    private void dialogone() {
        AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(mContext, true);
        alertDialog.setTitle("提示")
                .setMessage("您还不是会员，请点击继续升级为会员")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(mContext, UpgradeMembershipActivity.class);
                        mContext.startActivity(i);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * The notice for state "3", with a single button that only dismisses it.
     */
    private void dialogthree() {
        AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(mContext, true);
        alertDialog.setTitle("提示")
                .setMessage("已申请会员，审核中...")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })

                .create();
        alertDialog.show();
    }

    /**
     * 判断是否登录，未登录跳转到登录页面重新登录
     *
     * @return true是登录
     */
    private boolean noLoginToLoginActivity() {
        boolean isLogin = false;
        if (!SpUtil.getBoolean(mContext, Constant.isLogined, false)) {
            Intent intent_login = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent_login);

        } else {
            isLogin = true;
        }
        return isLogin;
    }
}
