/*
 * Renders an order-confirmation screen as an expandable list: each group row is a store and each
 * child row is one cart item, while the last child of each store also shows that store's delivery
 * options, buyer note, invoice choice, coupon and computed total. Per-store choices live in static
 * maps keyed by store id (delivery descriptor, note, coupon status, coupon ids, online-pay
 * discount, invoice tax saving). The constructor replaces all of them through initMap, and static
 * getters and getServiceInfo expose them to other code. CommDatas.orderInfos holds the chosen
 * delivery option and the note text so both survive view recycling. Every bind of a last child
 * recalculates that store's total and posts message 1004, with three summed amounts, to the
 * supplied Handler. Coupon taps start CouponActivity for result with request code 2000, and
 * invoice taps go to the InvoiceOnClickListener with the group position.
 */
package com.aldemex.yql.common.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.BuyEntity;
import com.aldemex.yql.common.entity.BuyEntity.BuySalesEntity;
import com.aldemex.yql.common.entity.BuyEntity.CirigeridaEntity;
import com.aldemex.yql.common.entity.BuyEntity.DeliveryEntity;
import com.aldemex.yql.common.entity.BuyEntity.DispatchDescriptionBean;
import com.aldemex.yql.common.entity.BuyEntity.LimitUpEntity;
import com.aldemex.yql.common.entity.BuyEntity.StoreCartEntity;
import com.aldemex.yql.common.entity.BuyEntity.payChannelEntiy;
import com.aldemex.yql.common.utils.CHGUtils;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.ImageLoaderUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.utils.string.StringUtils;
import com.aldemex.yql.modules.activity.CouponActivity;
import com.aldemex.yql.modules.invoice.interfaces.InvoiceOnClickListener;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter over one BuyEntity, whose store_cart_list gives the groups and each store's goods_list
 * gives that group's children; the shipping and dispatch-description lists are read with the same
 * group position.
 */
@SuppressLint("HandlerLeak")
public class ConfirmOrderAdapter extends BaseExpandableListAdapter {
    /**
     * Source of every row; store_cart_list, store_shipping_info and dispatch_description are
     * indexed by the same groupPosition, so they must hold the same stores in the same order.
     */
    private BuyEntity entity;// 数据

    private LayoutInflater mInflater = null;

    private Activity activity;

    /**
     * Store id to an "@@"-joined delivery descriptor built by getLimitUpInfos or
     * getCirieridaInfos; rewritten on bind and on every delivery-button tap.
     */
    private static Map<String, String> mapShippingType;// orderinfo
    /**
     * Store id to buyer note; seeded with "" per store and serialized to JSON by getServiceInfo.
     */
    private static Map<String, String> mapMessages;// orderinfo
    /**
     * Store id to a "kind&text" pair split on "&" during binding; initMap seeds "M&未使用", and a
     * first part of "M" means the text is shown as-is with no deduction. Returned to other code by
     * getCouponInfo.
     */
    private static Map<String, String> mapMessagesCoupon;// 购物车列表红包信息

    /**
     * Store id to coupon id; comma-joined by mapTString for the coupon picker and serialized by
     * getServiceInfo. This class only reads it.
     */
    private static Map<String, String> mapCoupon;// 卖家红包

    /**
     * Store id to the online-payment discount amount as a two-decimal string, seeded "0"; summed
     * into the first part of the 1004 message.
     */
    private static Map<String, String> mapShopDisccount = new HashMap<String, String>();// 在线支付活动

    /**
     * Holds an entry only for stores where no invoice is issued, mapping store id to the tax
     * saving; summed into the third part of the 1004 message.
     */
    private static Map<String, String> mapInvoicePreferentialPrice = new HashMap<String, String>();




    /**
     * Application context used for resources, toasts and the coupon Intent; the Activity is kept
     * separately because startActivityForResult needs it.
     */
    private Context aCtx;

    /**
     * Receives what=1004 with the "discount&coupon&tax" summary string each time a store's last
     * child is bound.
     */
    private Handler mHandler;

    /**
     * Optional; while null, taps on the invoice row do nothing.
     */
    private InvoiceOnClickListener invoiceOnClickListener;

    /**
     * Because initMap runs here and the maps are static, creating another adapter replaces the
     * maps and the CommDatas.orderInfos every other user of this class reads.
     */
    public ConfirmOrderAdapter(Activity activity, BuyEntity entity,
                               Handler mHandler) {
        mInflater = LayoutInflater.from(activity);
        this.entity = entity;

        this.activity = activity;
        aCtx = activity.getApplicationContext();

        this.mHandler = mHandler;
        initMap();
    }

    /**
     * Resets all per-store state, including CommDatas.orderInfos, so earlier delivery choices and
     * notes are dropped. It then seeds defaults for each shipping entry: the limit-up descriptor,
     * an empty note, the "M&未使用" coupon status and a "0" discount. Every store shown must have a
     * shipping entry with a matching store id, because getChildView splits
     * mapMessagesCoupon.get(storeId) without a null check.
     */
    private void initMap() {
        mapShippingType = new HashMap<String, String>();// orderinfo
        mapMessages = new HashMap<String, String>();// orderinfo
        mapMessagesCoupon = new HashMap<String, String>();// 购物车列表红包信息
        mapShopDisccount = new HashMap<String, String>();
        mapInvoicePreferentialPrice = new HashMap<String, String>();
        mapCoupon = new HashMap<String, String>();// 卖家红包
        CommDatas.orderInfos = new HashMap<String, String>();

        List<DeliveryEntity> list = entity.getStore_shipping_info();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                DeliveryEntity deliver = list.get(i);
                mapShippingType.put(deliver.getStore_id(),
                        getLimitUpInfos(deliver.getXianshida()));
                mapMessages.put(deliver.getStore_id(), "");
                mapMessagesCoupon.put(deliver.getStore_id(), "M&未使用");
                mapShopDisccount.put(deliver.getStore_id(), "0");
            }
        }
    }

    /**
     * Gson turns each map into a JSON object, so a single note gives something like {"12":"hi"}&{}
     * when no coupon ids are set; key order follows HashMap iteration.
     */
    public static String getServiceInfo() {
        return appendixInfos(mapMessages) + "&" + appendixInfos(mapCoupon);
    }

    public static Map<String, String> getCouponInfo() {
        return mapMessagesCoupon;
    }

    public static Map<String, String> getCoupon4Step2() {
        return mapCoupon;
    }

    public InvoiceOnClickListener getInvoiceOnClickListener() {
        return invoiceOnClickListener;
    }

    public void setInvoiceOnClickListener(InvoiceOnClickListener invoiceOnClickListener) {
        this.invoiceOnClickListener = invoiceOnClickListener;
    }

    @Override
    public int getGroupCount() {
        // One group per store in store_cart_list.
        return entity.getStore_cart_list().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The last index of this count is the child that carries the store summary block.
        return entity.getStore_cart_list().get(groupPosition).getGoods_list()
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return entity.getStore_cart_list().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return entity.getStore_cart_list().get(groupPosition).getGoods_list()
                .get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is consistent with hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable; all interaction goes through the buttons and fields inside the
        // child view.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Standard holder reuse: inflate and cache the view lookups once, then reuse the cached
        // holder for recycled rows.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.uqionline_common_confirm_item, parent, false);
            holder = new ViewHolder();
            holder.tvShopName = (TextView) convertView
                    .findViewById(R.id.shop_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        List<StoreCartEntity> list = entity.getStore_cart_list();
        holder.tvShopName.setText(list.get(groupPosition).getStore_name());

        return convertView;
    }

    /**
     * Every child shows its goods item. Only the last child of a group also fills the store
     * summary, so that block has to be fully reset on each bind because a recycled view may come
     * from another store.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild viewHolder;

        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.uqionline_common_confirm_item_child, parent,
                    false);

            viewHolder = new ViewHolderChild();
            viewHolder.tvShopName = (TextView) convertView
                    .findViewById(R.id.quick_buy);
            viewHolder.tvDisAccount = (TextView) convertView
                    .findViewById(R.id.quick_buy_price);
            viewHolder.tvDeliverType = (TextView) convertView
                    .findViewById(R.id.tv_number);
            viewHolder.img = (ImageView) convertView
                    .findViewById(R.id.img_hot_sales);
            viewHolder.llResult = (LinearLayout) convertView
                    .findViewById(R.id.ll_result);
            // Hidden at inflation; visibility is set again on every bind further down.
            viewHolder.llResult.setVisibility(View.GONE);
            viewHolder.tvDisAccount2 = (TextView) convertView
                    .findViewById(R.id.shop_promotion);
            viewHolder.tvDeliverType2 = (TextView) convertView
                    .findViewById(R.id.shop_deliver_type);
            viewHolder.tvPostFee = (TextView) convertView
                    .findViewById(R.id.shop_shipment);
            viewHolder.tvSms = (EditText) convertView
                    .findViewById(R.id.shop_buyer_sms);
            viewHolder.tvTotalCommodities = (TextView) convertView
                    .findViewById(R.id.shop_commody_number);
            viewHolder.tvGroupTotalPrice = (TextView) convertView
                    .findViewById(R.id.shop_commody_total_price);
            viewHolder.tvCouponNum = (TextView) convertView
                    .findViewById(R.id.shop_coupon_num);
            viewHolder.tvCoupon = (TextView) convertView
                    .findViewById(R.id.shop_coupon);
            viewHolder.tvService1 = (TextView) convertView
                    .findViewById(R.id.service1);
            viewHolder.tvService2 = (TextView) convertView
                    .findViewById(R.id.service2);
            viewHolder.tvService3 = (TextView) convertView
                    .findViewById(R.id.service3);
            // These two blocks are hidden once at inflation and never shown again by this adapter.
            convertView.findViewById(R.id.service_context1).setVisibility(
                    View.GONE);
            convertView.findViewById(R.id.service_context2).setVisibility(
                    View.GONE);

            viewHolder.invoiceLl = convertView.findViewById(R.id.invoiceLl);
            viewHolder.invoiceTv = convertView.findViewById(R.id.invoiceTv);

            viewHolder.distributionLl1 = convertView
                    .findViewById(R.id.distributionLl1);
            viewHolder.dispatchDescription1Tv = convertView
                    .findViewById(R.id.dispatchDescription1Tv);
            viewHolder.dispatchDescription2Tv = convertView
                    .findViewById(R.id.dispatchDescription2Tv);
            viewHolder.distributionLl2 = convertView
                    .findViewById(R.id.distributionLl2);

            viewHolder.overstockedMarkIv = convertView.findViewById(R.id.overstockedMarkIv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderChild) convertView.getTag();
        }

        DeliveryEntity deliverEntity;
        CirigeridaEntity cirigerida;
        LimitUpEntity limitUpEntity;
        StoreCartEntity entity2 = entity.getStore_cart_list().get(
                groupPosition);
        // Only the last goods item gets the summary; for a store with 3 items that is
        // childPosition 2.
        if (childPosition == entity2.getGoods_list().size() - 1) {
            // The store id comes from the first goods item and keys every map and orderInfos
            // entry; it must equal the DeliveryEntity store id that initMap used.
            final String storeId = entity.getStore_cart_list()
                    .get(groupPosition).getGoods_list().get(0).getStore_id();
            deliverEntity = entity.getStore_shipping_info().get(groupPosition);
            cirigerida = deliverEntity.getCirigerida();
            limitUpEntity = deliverEntity.getXianshida();
            // Default descriptor for this bind. It remains only when both tags are null, because
            // the else branch further down always overwrites it.
            mapShippingType
                    .put(storeId, getCirieridaInfos(cirigerida));
            viewHolder.llResult.setVisibility(View.VISIBLE);
            StoreCartEntity storeCart = this.entity.getStore_cart_list().get(
                    groupPosition);

            // Online-payment promotion text, with "无" shown when the server gives none.
            String alipayMsg = storeCart.getStore_goods_statistic().getAlipay()
                    .getMsg();
            if (TextUtils.isEmpty(alipayMsg)) {
                alipayMsg = "无";
            }
            viewHolder.tvDisAccount2.setText(alipayMsg);

            String postFee = "";
            double postDobule = 0;
            // A freight flag of "1" means a fee applies: the fee is shown and added to the total.
            // Otherwise nothing is added and the fee text is left as it was.
            if ("1".equals(storeCart.getFreight())) {
                postFee = "￥" + storeCart.getFreight_fee();
                postDobule = CHGUtils.parseDouble(storeCart.getFreight_fee());
                viewHolder.tvPostFee.setText(postFee);
                viewHolder.tvPostFee.setTextColor(Color.BLACK);
            } else {
                postDobule = 0;
            }

            DeliveryEntity deliver = this.entity.getStore_shipping_info().get(
                    groupPosition);
            // Reset the three delivery rows before the tag checks below decide which ones to hide.
            convertView.findViewById(R.id.ll_service1).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.ll_service2).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.ll_service3).setVisibility(View.GONE);
            // No next-day tag: its button is hidden and the other button starts in the unselected
            // style (rectangle10 with gray; rectangle6 with red marks the selection). Whenever one
            // tag is non-null, the else branch further down also runs and installs its own
            // listeners on both buttons, replacing the ones set here.
            if (deliver.getCirigerida().getTag() == null) {
                convertView.findViewById(R.id.ll_service1).setVisibility(
                        View.GONE);
                if (!TextUtils.isEmpty(deliver.getXianshida().getTag())) {
                    viewHolder.tvService2
                            .setBackgroundResource(R.drawable.tv_circle_rectangle10);
                    viewHolder.tvService2.setText(deliver.getXianshida()
                            .getTag());
                    final LimitUpEntity limitUp = limitUpEntity;
                    final DeliveryEntity deliver2 = deliver;
                    // 选择的快递是先达的时候
                    viewHolder.tvService2
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    viewHolder.tvService1
                                            .setBackgroundResource(R.drawable.tv_circle_rectangle10);
                                    viewHolder.tvService2
                                            .setBackgroundResource(R.drawable.tv_circle_rectangle6);
                                    viewHolder.tvService1.setTextColor(aCtx
                                            .getResources().getColor(
                                                    R.color.gray));
                                    viewHolder.tvService2.setTextColor(aCtx
                                            .getResources().getColor(
                                                    R.color.red));
                                    mapShippingType.put(storeId,
                                            getLimitUpInfos(limitUp));
                                    ToastUtil.show(
                                            aCtx,
                                            deliver2
                                                    .getXianshida()
                                                    .getTitle());
                                }
                            });
                }
            }

            // Mirror case: with no limit-up tag, its button is hidden and the next-day button
            // starts in the selected style.
            if (deliver.getXianshida().getTag() == null) {
                convertView.findViewById(R.id.ll_service2).setVisibility(
                        View.GONE);
                if (!TextUtils.isEmpty(deliver.getCirigerida().getTag())) {
                    viewHolder.tvService1
                            .setBackgroundResource(R.drawable.tv_circle_rectangle6);
                    viewHolder.tvService1.setTextColor(aCtx.getResources()
                            .getColor(R.color.red));
                    viewHolder.tvService1.setText(deliver.getCirigerida()
                            .getTag());

                    final CirigeridaEntity cirigeridaEntity = cirigerida;
                    final DeliveryEntity deliver2 = deliver;
                    // 选择的快递是次日达的时候
                    viewHolder.tvService1
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    viewHolder.tvService1
                                            .setBackgroundResource(R.drawable.tv_circle_rectangle6);
                                    viewHolder.tvService2
                                            .setBackgroundResource(R.drawable.tv_circle_rectangle10);
                                    viewHolder.tvService1.setTextColor(aCtx
                                            .getResources().getColor(
                                                    R.color.red));
                                    viewHolder.tvService2.setTextColor(aCtx
                                            .getResources().getColor(
                                                    R.color.gray));
                                    mapShippingType.put(storeId,
                                            getCirieridaInfos(cirigeridaEntity));
                                    ToastUtil.show(
                                            aCtx,
                                            deliver2
                                                    .getCirigerida()
                                                    .getTitle());
                                }
                            });
                }
            }



            // With no tag on either option, only the third row is shown; TextUtils.isEmpty is true
            // for null, so "无" is set.
            if (deliver.getCirigerida().getTag() == null
                    && deliver.getXianshida().getTag() == null) {
                convertView.findViewById(R.id.ll_service1).setVisibility(
                        View.GONE);
                convertView.findViewById(R.id.ll_service2).setVisibility(
                        View.GONE);
                convertView.findViewById(R.id.ll_service3).setVisibility(
                        View.VISIBLE);

                if (TextUtils.isEmpty(deliver.getXianshida().getTag())
                        || TextUtils
                        .isEmpty(deliver.getCirigerida().getTag())) {
                    viewHolder.tvService3.setText("无");
                }
            } else {
                // At least one option exists, and the earlier tap is restored from
                // CommDatas.orderInfos: "1" selects next-day, "2" selects limit-up. With no stored
                // choice, tvService1 gets the selected style while mapShippingType gets the
                // limit-up descriptor, the same default that initMap seeds.
                viewHolder.tvService1
                        .setText(deliver.getCirigerida().getTag());
                viewHolder.tvService2.setText(deliver.getXianshida().getTag());

                //配送方式改变
                if (TextUtils.equals(CommDatas.orderInfos.get(storeId), "1")) {
                    viewHolder.tvService1
                            .setBackgroundResource(R.drawable.tv_circle_rectangle6);
                    viewHolder.tvService1.setTextColor(aCtx.getResources()
                            .getColor(R.color.red));

                    viewHolder.tvService2
                            .setBackgroundResource(R.drawable.tv_circle_rectangle10);
                    viewHolder.tvService2.setTextColor(aCtx.getResources()
                            .getColor(R.color.gray));

                    mapShippingType.put(storeId,
                            getCirieridaInfos(cirigerida));
                } else if (TextUtils
                        .equals(CommDatas.orderInfos.get(storeId), "2")) {
                    viewHolder.tvService1
                            .setBackgroundResource(R.drawable.tv_circle_rectangle10);
                    viewHolder.tvService1.setTextColor(aCtx.getResources()
                            .getColor(R.color.gray));

                    viewHolder.tvService2
                            .setBackgroundResource(R.drawable.tv_circle_rectangle6);
                    viewHolder.tvService2.setTextColor(aCtx.getResources()
                            .getColor(R.color.red));

                    mapShippingType.put(storeId, getLimitUpInfos(limitUpEntity));
                } else {
                    viewHolder.tvService1
                            .setBackgroundResource(R.drawable.tv_circle_rectangle6);
                    viewHolder.tvService1.setTextColor(aCtx.getResources()
                            .getColor(R.color.red));

                    mapShippingType.put(storeId,
                            getLimitUpInfos(limitUpEntity));
                }

                final DeliveryEntity deliver2 = deliver;
                final CirigeridaEntity entity3 = cirigerida;
                final LimitUpEntity entity4 = limitUpEntity;

                // A tap stores the choice both as a descriptor and as code "1" or "2" in
                // orderInfos, so the branch above can restore it after the row is recycled.
                viewHolder.tvService1
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                viewHolder.tvService1
                                        .setBackgroundResource(R.drawable.tv_circle_rectangle6);
                                viewHolder.tvService2
                                        .setBackgroundResource(R.drawable.tv_circle_rectangle10);
                                viewHolder.tvService1.setTextColor(aCtx
                                        .getResources().getColor(R.color.red));
                                viewHolder.tvService2.setTextColor(aCtx
                                        .getResources().getColor(R.color.gray));

                                mapShippingType.put(storeId,
                                        getCirieridaInfos(entity3));
                                CommDatas.orderInfos.put(storeId, "1");

                                ToastUtil.show(aCtx, deliver2
                                        .getCirigerida().getTitle());
                            }
                        });

                viewHolder.tvService2
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                viewHolder.tvService1
                                        .setBackgroundResource(R.drawable.tv_circle_rectangle10);
                                viewHolder.tvService2
                                        .setBackgroundResource(R.drawable.tv_circle_rectangle6);
                                viewHolder.tvService1.setTextColor(aCtx
                                        .getResources().getColor(R.color.gray));
                                viewHolder.tvService2.setTextColor(aCtx
                                        .getResources().getColor(R.color.red));

                                mapShippingType.put(storeId,
                                        getLimitUpInfos(entity4));
                                CommDatas.orderInfos.put(storeId, "2");

                                ToastUtil.show(aCtx, deliver2
                                        .getXianshida().getTitle());
                            }
                        });
            }

            // The old watcher is removed before setText; otherwise setting this store's text on a
            // recycled field would fire the previous store's watcher and overwrite that store's
            // note.
            if (viewHolder.smsWatcher != null) {
                viewHolder.tvSms.removeTextChangedListener(viewHolder.smsWatcher);
            }
            // The note is kept under store id plus "sms", so store "12" uses key "12sms".
            if (TextUtils.isEmpty(CommDatas.orderInfos.get(storeId + "sms"))) {
                viewHolder.tvSms.setText("");
            } else {
                viewHolder.tvSms.setText(CommDatas.orderInfos.get(storeId
                        + "sms"));
                mapMessages.put(deliver.getStore_id(),
                        CommDatas.orderInfos.get(storeId + "sms"));
            }
            // The tag carries the store id that the watcher writes into mapMessages.
            viewHolder.tvSms.setTag(deliver.getStore_id());
            viewHolder.smsWatcher = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        mapMessages.put((String) viewHolder.tvSms.getTag(),
                                s.toString());
                        CommDatas.orderInfos.put(storeId + "sms", s.toString());
                    } else {
                        mapMessages.put((String) viewHolder.tvSms.getTag(), "");
                        CommDatas.orderInfos.remove(storeId + "sms");
                    }
                }
            };
            viewHolder.tvSms.addTextChangedListener(viewHolder.smsWatcher);


            // Only the group position is passed on; the listener's owner changes the invoice
            // state, and this row reads it back through getIsCheckedInvoice.
            viewHolder.invoiceLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (invoiceOnClickListener != null) {
                        invoiceOnClickListener.OnClick(groupPosition);
                    }
                }
            });

            // True both when the store cannot issue an invoice (empty tax rate) and when the buyer
            // asked for one; both cases use the with-tax total below.
            boolean isCheckedInvoice = false;

            String taxes_t = entity2.getTaxes();
            if(StringUtils.isEmpty(taxes_t)){
                isCheckedInvoice = true;
                viewHolder.invoiceTv.setText("此店铺不能开发票");
            } else {
                if (!entity2.getIsCheckedInvoice()) {
                    // The tax rate is a fraction and is rounded to a whole percent. For example,
                    // "0.06" gives 6.000000000000001, shown as 6%, while "0.29" gives
                    // 28.999999999999996, shown as 29%. A non-numeric rate throws
                    // NumberFormatException.
                    double p = Double.valueOf(taxes_t);
                    int taxPercent = (int) Math.round(p * 100);
                    viewHolder.invoiceTv.setText("不开发票(税点" + taxPercent + "％)订单金额扣除税金");
                } else {
                    isCheckedInvoice = true;
                    viewHolder.invoiceTv.setText("需要开发票");
                }
            }



            // Quantities are summed, not items counted: goods_num "2" and "3" give 共5件商品.
            List<BuySalesEntity> salesList = entity.getStore_cart_list().get(groupPosition).getGoods_list();
            int commity_number = 0;
            for (int i = 0; i < salesList.size(); i++) {
                commity_number += CHGUtils.parseInt(salesList.get(i).getGoods_num());
            }
            viewHolder.tvTotalCommodities.setText("共" + commity_number + "件商品");


            double disShopAccount = 0;//店铺总优惠金额
            String goodsPrice = "0.00";
            double priceTemp = 0;
            payChannelEntiy alipayNew = entity2.getStore_goods_statistic().getAlipay();

            // The base price depends on the invoice choice. With an invoice it is the full amount
            // and the store is removed from the tax-saving map. Without one it is the no-tax
            // total, and taxes_youhui is recorded for this store.
            if (isCheckedInvoice) {// 需要开发票
                priceTemp = CHGUtils.parseDouble(alipayNew.getStore_goods_total_amount());
                mapInvoicePreferentialPrice.remove(storeId);
            } else {//不需要开发票
                priceTemp = CHGUtils.parseDouble(alipayNew.getStore_order_notaxes_total());
                String taxes_youhui = alipayNew.getTaxes_youhui();
                mapInvoicePreferentialPrice.put(storeId, taxes_youhui);
            }

            //在线支付折扣
            double disAccount = CHGUtils.parseDouble(alipayNew
                    .getOnline_youhui());

            //优惠券信息
            String[] insArr = mapMessagesCoupon.get(storeId).split("&");
            // Always two decimals with at least one integer digit, so 12.5 becomes "12.50".
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            // A status whose first part is not "M", such as "C&5", is shown as "减免5元" and
            // subtracts 5 from the price; "M&未使用" shows "未使用" and subtracts nothing.
            String discount = insArr[1];
            if (!TextUtils.equals(insArr[0], "M")) {
                discount = "减免" + insArr[1] + "元";
                priceTemp -= CHGUtils.parseDouble(insArr[1]);
            }

            // The online discount is a rate applied after the coupon deduction: price 100 at 0.05
            // gives 5.00 off, leaving 95. A rate of 0 leaves the store's stored discount at its
            // previous value.
            if(disAccount > 0){
                disShopAccount = priceTemp * 1000 * disAccount / 1000;//店铺总优惠金额
                priceTemp -= disShopAccount;
                mapShopDisccount.put(storeId, decimalFormat.format(disShopAccount));
            }

            // Freight is added after all discounts: 95 plus a fee of 10 gives "105.00".
            goodsPrice = decimalFormat.format(priceTemp + postDobule);
            // Three sums joined by "&", covering every store in the static maps and not only this
            // one; for example "5.0&0.0&3.0".
            String msge=map2String(mapShopDisccount) + "&"
                    + map2String(mapMessagesCoupon)+ "&"
                    + map2String(mapInvoicePreferentialPrice);
            // Sent on every bind of a last child, so scrolling or redrawing also resends the
            // summary.
            mHandler.sendMessage(mHandler.obtainMessage(1004, msge));


            viewHolder.tvGroupTotalPrice.setText("合计：￥" + goodsPrice);


            String couponStatus = entity2.getStore_coupon_list() + "";
            // store_coupon_list is a count; any positive value shows the "优惠券" label.
            if (entity2.getStore_coupon_list() <= 0) {
                viewHolder.tvCouponNum.setVisibility(View.GONE);
                viewHolder.tvCouponNum.setText("");
            } else if (entity2.getStore_coupon_list() > 0) {
                viewHolder.tvCouponNum.setVisibility(View.VISIBLE);
                viewHolder.tvCouponNum.setText("优惠券");
            }
            viewHolder.tvCoupon.setText(discount);

            // Goods ids and class ids are joined with "|" in list order, so ids 7 and 9 give
            // "7|9". The current coupon ids are passed comma-joined, and the result comes back to
            // the Activity under request code 2000.
            viewHolder.tvCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuffer sbGoodsId = new StringBuffer();
                    StringBuffer sbClassId = new StringBuffer();
                    for (int i = 0; i < salesList.size(); i++) {
                        if (sbClassId.length() == 0) {
                            sbGoodsId.append(salesList.get(i).getGoods_id());
                            sbClassId.append(salesList.get(i).getGc_id());
                        } else {
                            sbGoodsId.append("|").append(salesList.get(i).getGoods_id());
                            sbClassId.append("|").append(salesList.get(i).getGc_id());
                        }
                    }
                    Intent intent = new Intent(aCtx, CouponActivity.class);
                    intent.putExtra("titleName", "优惠券");
                    intent.putExtra("store", salesList.get(childPosition).getStore_id());
                    intent.putExtra("goods", sbGoodsId.toString());
                    intent.putExtra("class", sbClassId.toString());
                    intent.putExtra("type", "");
                    intent.putExtra("city", entity.getAddress_info().getCity_id());
                    intent.putExtra("couponids", mapTString(mapCoupon));
                    intent.putExtra("payment", Constant.DEFAULTPAYCHANNEL);
                    intent.putExtra("orderamount", entity2.getStore_goods_total_amount());
                    activity.startActivityForResult(intent, 2000);
                }
            });


            // Read by group position, so dispatch_description must be in the same store order as
            // store_cart_list.
            DispatchDescriptionBean beans = entity.getDispatch_description().get(groupPosition);
            String dispatch_description1 = beans.getDispatch_description_1();
            String dispatch_description2 = beans.getDispatch_description_2();

            // Both descriptions are needed for the two-line layout. If either one is empty, the
            // second block is hidden and the first block is shown.
            if (TextUtils.isEmpty(dispatch_description1) || TextUtils.isEmpty(dispatch_description2)) {
                viewHolder.distributionLl1.setVisibility(View.VISIBLE);
                viewHolder.distributionLl2.setVisibility(View.GONE);
            } else {
                viewHolder.distributionLl1.setVisibility(View.GONE);
                viewHolder.distributionLl2.setVisibility(View.VISIBLE);
                viewHolder.dispatchDescription1Tv.setText(dispatch_description1);
                viewHolder.dispatchDescription2Tv.setText(dispatch_description2);
                viewHolder.dispatchDescription2Tv.setVisibility(View.VISIBLE);
            }
        } else {
            // Non-last children hide the summary, since a recycled view may have shown it for
            // another row.
            viewHolder.llResult.setVisibility(View.GONE);
        }

        // Runs for every child, including the last, so the goods row is always filled.
        BuySalesEntity sales = entity.getStore_cart_list().get(groupPosition)
                .getGoods_list().get(childPosition);

        viewHolder.tvShopName.setText(sales.getGoods_name());
        viewHolder.tvDisAccount.setText("￥ " + sales.getGoods_price());
        viewHolder.tvDeliverType.setText("X " + sales.getGoods_num());
        ImageLoaderUtil.load(activity, viewHolder.img,
                sales.getGoods_image_url());

        //1为超时品；2为正常品
        String is_overstocked = sales.getIs_overstocked();
        // Any value other than "1" hides the mark, which also clears it on recycled rows.
        if ("1".equals(is_overstocked)) {
            viewHolder.overstockedMarkIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.overstockedMarkIv.setVisibility(View.GONE);
        }

        return convertView;
    }

    // 现送达赋值
    private String getLimitUpInfos(LimitUpEntity limitUp) {
        // Builds the limit-up descriptor: fixed "3" and "1", then tag, timeaging, feeperson and
        // ctimenode, joined by "@@". StringBuffer writes a null field as "null".
        StringBuffer sb = new StringBuffer();
        sb.append("3").append("@@");
        sb.append("1").append("@@");
        sb.append(limitUp.getTag()).append("@@");
        sb.append(limitUp.getTimeaging()).append("@@");
        sb.append(limitUp.getFeeperson()).append("@@");
        sb.append(limitUp.getCtimenode());
        return sb.toString();
    }

    /**
     * Returns "" when ctime is null or empty. Otherwise it joins type, provider, type again,
     * timeNode and dateTime with "@@".
     */
    private String getCirieridaInfos(CirigeridaEntity cirigerida) {
        StringBuffer sb = new StringBuffer();
        if (cirigerida.getCtime() != null && (!"".equals(cirigerida
                .getCtime()))) {
            sb.append(cirigerida.getType()).append("@@");
            sb.append(cirigerida.getProvider()).append("@@");
            sb.append(cirigerida.getType()).append("@@");
            sb.append(cirigerida.getTimeNode()).append("@@");
            sb.append(cirigerida.getDateTime());
        }
        return sb.toString();
    }

    /**
     * Serializes a map as a JSON object, such as {"12":"note"}.
     */
    public static String appendixInfos(Map<String, String> map) {
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    /**
     * Sums all values; a value containing "&" contributes only its part after the first "&".
     * Values "0" and "5.00" give "5.0", and an empty map gives "0.0". A null value would throw
     * NullPointerException at contains.
     */
    public static String map2String(Map<String, String> message) {
        double tar = 0;
        for (String in : message.values()) {
            if (in.contains("&")) {
                String tarCoupon = in.split("&")[1];
                tar += CHGUtils.parseDouble(tarCoupon);
            } else {
                tar += CHGUtils.parseDouble(in);
            }
        }
        return tar + "";
    }

    /**
     * Comma-joins values in HashMap iteration order; an empty map gives "". An empty first value
     * leaves the string empty, so the next value starts it without a leading comma.
     */
    public static String mapTString(Map<String, String> mapCoupon2) {
        String couponids = "";
        for (String s : mapCoupon2.values()) {
            if (couponids.length() == 0) {
                couponids = s;
            } else {
                couponids = couponids + "," + s;

            }
        }
        return couponids;
    }

    // 组
    private final class ViewHolder {
        /**
         * Cached shop-name view for a group row.
         */
        TextView tvShopName;
    }

    // 组 子
    private final class ViewHolderChild {
        /**
         * Views looked up once at inflation and reused while the row is rebound for other
         * positions.
         */
        TextView tvShopName;
        TextView tvDisAccount;
        TextView tvDeliverType;
        ImageView img;

        LinearLayout llResult;// 支付金额布局
        TextView tvDisAccount2;
        TextView tvDeliverType2;

        TextView tvPostFee;
        EditText tvSms;// 买家留言
        /**
         * Kept so that the watcher from the previous bind can be removed before the field is
         * refilled.
         */
        TextWatcher smsWatcher;
        TextView tvCouponNum;
        TextView tvCoupon;

        TextView tvTotalCommodities;// 商品总数量
        TextView tvGroupTotalPrice; // 商品总价格

        TextView tvService1;
        TextView tvService2;
        TextView tvService3;

        TextView tvInvoiceLook;//发票查看
        LinearLayout invoiceLl;//需要开发票
        TextView invoiceTv;//需要开发票tv

        //配送描述
        LinearLayout distributionLl1;//配送描述1
        TextView dispatchDescription1Tv, dispatchDescription2Tv;

        TextView tvContent1, tvContent2;
        LinearLayout distributionLl2;//配送描述2

        ImageView overstockedMarkIv;
    }

}
