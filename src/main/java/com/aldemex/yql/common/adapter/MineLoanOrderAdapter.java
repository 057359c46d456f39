/*
 * Binds a list of shop orders to rows, and each row is a card with store name, time, state text,
 * total item count, amount and a nested list of the ordered goods. getView picks which action
 * buttons to show from the order state, the payment code and the adapter's status string. The
 * cancel, pay, comment, confirm and detail buttons lead to a network call, a confirmation dialog
 * or another activity. Order cancellation calls the shared online database instance and handles
 * its result through a per-row Handler. Confirming receipt is handed to the caller through
 * ConfirmReceivingListener, and some results are reported back through the caller's Handler.
 */
package com.aldemex.yql.common.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseD;
import com.aldemex.yql.common.entity.BuyEntity;
import com.aldemex.yql.common.entity.OrdersEntity;
import com.aldemex.yql.common.entity.ShopCartEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CHGUtils;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.DialogUtils;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.activity.CommentActivity;
import com.aldemex.yql.modules.activity.ConfirmOrderActivity;
import com.aldemex.yql.modules.activity.OrderDetailActivity;
import com.aldemex.yql.modules.activity.ShopCartsActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The HandlerLeak suppression covers the anonymous Handler subclasses created inside the click
 * listeners of getView.
 */
@SuppressLint({"ShowToast", "HandlerLeak"})
public class MineLoanOrderAdapter extends BaseAdapter {

    private Context mContext;
    private List<OrdersEntity> mList;
    // The caller's Handler: it receives 3002 after a cancel in status "1". It stays null when the
    // two-argument constructor is used.
    private Handler mHandler;
    // The list mode, compared as a string. "2" turns the comment button into a return request, and
    // "1" hands a successful cancel to mHandler instead of removing the row here. When it is null,
    // neither special case applies.
    private String status;

    // Leaves mHandler and status null, so cancel results are applied locally and the comment
    // button opens CommentActivity.
    public MineLoanOrderAdapter(Context mContext, List<OrdersEntity> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public MineLoanOrderAdapter(Context mContext, Handler mHandler, List<OrdersEntity> mList, String status) {
        this.mContext = mContext;
        this.mHandler = mHandler;
        this.mList = mList;
        this.status = status;
    }

    // The confirm-receipt dialog only calls this with the row position after a network check. The
    // caller does the actual request.
    public interface ConfirmReceivingListener{
        void confirm(int position);
    }

    private ConfirmReceivingListener confirmReceivingListener;

    public ConfirmReceivingListener getConfirmReceivingListener() {
        return confirmReceivingListener;
    }

    public void setConfirmReceivingListener(ConfirmReceivingListener confirmReceivingListener) {
        this.confirmReceivingListener = confirmReceivingListener;
    }

    // Cached in the row view's tag, so findViewById runs only when a row is first inflated.
    class ViewHolder {
        TextView addTimeTv;                                      //下单时间
        TextView mshopName;                                      //店铺名称
        ListView mlvOrderGoodItem;                               //商品条目的listview
        TextView mtvOrderStatus;                                 //订单状态
        TextView mtvGoodPrice;                                   //商品价格
        TextView mtvGoodName;                                    //商品名称
        TextView mtvGoodNumber;                                  //商品数量
        TextView mtvGoodsSum;                                    //商品总数
        TextView mtvGoodsTotal;                                  //商品总价
        TextView mtvGoodFreight;                                 //运费
        TextView mbtnCancle;                                     //取消按钮
        TextView mbtnPay;                                        //支付按钮
        TextView mbtnRemid;                                      //提醒发货按钮
        TextView mbtnCheck;                                      //查看订单
        TextView mbtnComment;                                    //订单评价
        /**
         * The confirm-receipt button, shown only for order state "30".
         */
        TextView mbtnConfirm;
    }

    @Override
    public int getCount() {
        // A null or empty list both give zero rows.
        if (mList != null && mList.size() != 0) {
            return mList.size();
        }
        return 0;
    }

    // getItem and getItemId return fixed values, so orders are reached only through mList by
    // position.
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        ViewHolder viewHolder;
        if (v == null) {
            // Inflated without a parent, so the root layout's params from the XML are not applied.
            v = LayoutInflater.from(mContext).inflate(R.layout.order_list, null);
            viewHolder = new ViewHolder();
            viewHolder.mlvOrderGoodItem = (ListView) v.findViewById(R.id.lv_order_good_item);
            viewHolder.mshopName = (TextView) v.findViewById(R.id.tv_shop_name);
            viewHolder.addTimeTv = (TextView) v.findViewById(R.id.addTimeTv);
            viewHolder.mtvOrderStatus = (TextView) v.findViewById(R.id.tv_order_status);
            viewHolder.mtvGoodsSum = (TextView) v.findViewById(R.id.tv_goods_sum);
            viewHolder.mtvGoodsTotal = (TextView) v.findViewById(R.id.tv_goods_total);
            viewHolder.mtvGoodFreight = (TextView) v.findViewById(R.id.tv_good_freight);
            // Freight is hidden once at inflation. Its text is still set on every bind, but
            // nothing in this adapter makes it visible again.
            viewHolder.mtvGoodFreight.setVisibility(View.GONE);
            viewHolder.mbtnCancle = (TextView) v.findViewById(R.id.tv_order_btn_cancle);
            viewHolder.mbtnPay = (TextView) v.findViewById(R.id.tv_order_btn_pay);
            viewHolder.mbtnRemid = (TextView) v.findViewById(R.id.tv_order_btn_remid);
            viewHolder.mbtnCheck = (TextView) v.findViewById(R.id.tv_order_btn_check);
            viewHolder.mbtnComment = (TextView) v.findViewById(R.id.tv_comment);
            viewHolder.mbtnConfirm = (TextView) v.findViewById(R.id.tv_order_btn_confirm);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        // Recycled rows keep the previous row's visibility, so every state-driven button is reset
        // to GONE before the state checks below reveal some. The check button is never reset and
        // keeps its layout default.
        viewHolder.mbtnCancle.setVisibility(View.GONE);
        viewHolder.mbtnPay.setVisibility(View.GONE);
        viewHolder.mbtnRemid.setVisibility(View.GONE);
        viewHolder.mbtnConfirm.setVisibility(View.GONE);
        viewHolder.mbtnComment.setVisibility(View.GONE);



        viewHolder.mbtnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order is read from mList at click time rather than captured at bind time.
                OrdersEntity ordersEntity = mList.get(position);
                // In status "2" the order becomes a one-store cart entity for a return flow. Store
                // id and order sn are also saved to shared preferences before ShopCartsActivity
                // starts.
                if (TextUtils.equals(status, "2")) {
                    Intent intent = new Intent(mContext,
                            ShopCartsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    List<ShopCartEntity> orderList = new ArrayList<>();
                    ShopCartEntity shopCartEntity = new ShopCartEntity();
                    shopCartEntity.setStore_id(ordersEntity.getStore_id());
                    SpUtil.putString(mContext, Constant.STOREID, ordersEntity.getStore_id());
                    SpUtil.putString(mContext, Constant.ORDERSN, ordersEntity.getOrder_sn());
                    shopCartEntity.setStore_name(ordersEntity.getStore_name());
                    List<ShopCartEntity.GoodsInfos> goodList = new ArrayList<>();
                    List<OrdersEntity.OrderGoods> orderGoodsList = ordersEntity.getExtend_order_goods();
                    // Each ordered good is copied into a cart goods entry. cart_id reuses the
                    // goods id and refundcart_id holds the order id, so the return screen can
                    // point back to this order.
                    for (int i1 = 0; i1 < orderGoodsList.size(); i1++) {
                        OrdersEntity.OrderGoods orderGoods = orderGoodsList.get(i1);
                        ShopCartEntity.GoodsInfos goodsInfos = new ShopCartEntity.GoodsInfos();
                        goodsInfos.setGoods_id(orderGoods.getGoods_id());
                        goodsInfos.setGoods_image(orderGoods.getGoods_image_url());
                        goodsInfos.setGoods_name(orderGoods.getGoods_name());
                        goodsInfos.setGoods_price(orderGoods.getGoods_price());
                        goodsInfos.setGoods_num(orderGoods.getGoods_num());
                        goodsInfos.setCart_id(orderGoods.getGoods_id());
                        goodsInfos.setRefundcart_id(orderGoods.getOrder_id());
                        goodList.add(goodsInfos);
                    }
                    shopCartEntity.setGoods_list(goodList);
                    orderList.add(shopCartEntity);
                    intent.putExtra("datas", (Serializable) orderList);
                    intent.putExtra("itemName", "退货");
                    mContext.startActivity(intent);
                } else {

                    // In any other status the button opens the review screen for this store and
                    // order.
                    Intent intent = new Intent(mContext, CommentActivity.class);
                    intent.putExtra("store_id", ordersEntity.getStore_id());
                    intent.putExtra("orderid", ordersEntity.getOrder_id());
                    mContext.startActivity(intent);

                }
            }
        });

        // Captured as final for the cancel and pay listeners below. Those listeners act on the
        // order bound at this time, even if the list changes later.
        final OrdersEntity entity = mList.get(position);
        final List<OrdersEntity.OrderGoods> mOrderGoodsList = entity.getExtend_order_goods();

        viewHolder.mbtnConfirm.setOnClickListener(new View.OnClickListener() {

            /**
             * 返回数据的handle
             */
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1604:
                            ToastUtil.show(mContext, "获取数据失败");
                            break;
                        case 1605:
                            notifyDataSetChanged();
                            if(mList==null||mList.size()==0){
                                mHandler.sendEmptyMessage(1602);
                            }
                            break;
                    }

                }

            };

            @Override
            public void onClick(View v) {
                // The positive button checks connectivity first and shows a toast when offline.
                // When online it calls the listener with this row's position, and does nothing if
                // no listener is set.
                AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(mContext, true);
                alertDialog.setTitle("提示")
                        .setMessage("确定收货？")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1)
                            {
                                if (AppInfo.checkInternet(mContext)) {
                                    if (confirmReceivingListener != null) {
                                        confirmReceivingListener.confirm(position);
                                    }

                                } else {
                                    ToastUtil.show(mContext, R.string.network_is_not_connected);
                                }
                            }

                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {


                            }
                        })
                        .create();
                alertDialog.show();
            }


        });

        // The Handler in this listener is created on the thread running getView, so cancelOrder's
        // result messages are handled on that thread's looper.
        viewHolder.mbtnCancle.setOnClickListener(new View.OnClickListener() {

            /**
             * 返回数据的handle
             */
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // On 1603 in status "1", the refresh is left to the owner through message
                    // 3002. In other statuses the captured order is removed locally and the list
                    // redrawn. 1604 only shows a failure toast.
                    switch (msg.what) {
                        case 1603:
                            if (TextUtils.equals(status, "1")) {
                                mHandler.sendEmptyMessage(3002);
                            } else {
                                // Removes the order this row was bound to.
                                mList.remove(entity);
                                notifyDataSetChanged();
                            }
                            break;

                        case 1604:
                            ToastUtil.show(mContext, "获取数据失败");
                            break;
                    }

                }

            };

            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(mContext, true);
                alertDialog.setTitle("提示")
                        .setMessage("确定取消？")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1)
                            {

                                if (AppInfo.checkInternet(mContext))
                                {
                                    // This listener's own handler is passed, so the outcome
                                    // arrives in the handleMessage above, tied to the captured
                                    // entity.
                                    UQIOnLineDatabaseD.getInstance().cancelOrder(mContext, handler,entity.getOrder_id());
                                } else {
                                    ToastUtil.show(mContext, R.string.network_is_not_connected);
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {


                            }
                        })
                        .create();
                alertDialog.show();

            }
        });

        viewHolder.mbtnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An order with payment code "offline" does nothing on pay. All other codes open
                // ConfirmOrderActivity with the order's payment data.
                if (TextUtils.equals(entity.getPayment_code(), "offline")) {

                } else {
                    Intent intent = new Intent(mContext,
                            ConfirmOrderActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.putExtra("storeId", entity.getStore_id());
                    intent.putExtra("ispay", "1");
                    // Both the "order_sn" extra and Constant.PAY_SN below carry the pay serial,
                    // not the order serial.
                    intent.putExtra("order_sn", entity.getPay_sn());
                    intent.putExtra("order_id",entity.getOrder_id());
                    intent.putExtra("amount", entity.getOrder_amount());
                    intent.putExtra("coupon_code", entity.getExtend_order_common().getCoupon_code());
                    intent.putExtra("goods_amount", entity.getGoods_amount());
                    intent.putExtra("shipping_fee", entity.getShipping_fee());
                    // The coupon info is store id, coupon code and coupon price joined by "&". For
                    // example, store 5, code AB and price 10 give "5&AB&10".
                    intent.putExtra("couponinfo", entity.getExtend_order_common().getStore_id() + "&" + entity.getExtend_order_common().getCoupon_code() + "&" + entity.getExtend_order_common().getCoupon_price());
                    String paymentCode = entity.getPayment_code();
                    BuyEntity.StoreGoodsStatics storeGoodsStatics = entity.getStore_goods_statistic();

                    // Takes the online discount value from the statistic block matching the
                    // order's payment code. It stays "" when the code matches none of the listed
                    // ones.
                    String onlineYouhui = "";
                    if (TextUtils.equals(paymentCode, "alipay")) {
                        onlineYouhui = storeGoodsStatics.getAlipay().getOnline_youhui();
                    }
                    if (TextUtils.equals(paymentCode, "chinabank")) {
                        onlineYouhui = storeGoodsStatics.getChinabank().getOnline_youhui();
                    }
                    if (TextUtils.equals(paymentCode, "offline")) {
                        onlineYouhui = storeGoodsStatics.getOffline().getOnline_youhui();
                    }
                    if (TextUtils.equals(paymentCode, "predeposit")) {
                        onlineYouhui = storeGoodsStatics.getPredeposit().getOnline_youhui();
                    }
                    if (TextUtils.equals(paymentCode, "tenpay")) {
                        onlineYouhui = storeGoodsStatics.getTenpay().getOnline_youhui();
                    }
                    if (TextUtils.equals(paymentCode, "wxpay")) {
                        onlineYouhui = storeGoodsStatics.getWxpay().getOnline_youhui();
                    }

                    if (TextUtils.equals(paymentCode, "ximu")) {
                        onlineYouhui = storeGoodsStatics.getXimu().getOnline_youhui();
                    }

                    intent.putExtra("percentage", onlineYouhui);

                    // Joins goods ids and category ids with "|", using an empty gcIds buffer to
                    // detect the first item. Goods 11 and 12 in categories 3 and 4 give "11|12"
                    // and "3|4".
                    StringBuffer goodsIds = new StringBuffer();
                    StringBuffer gcIds = new StringBuffer();

                    for (int i = 0; i < entity.getExtend_order_goods().size(); i++) {
                        if (gcIds.length() == 0) {
                            goodsIds.append(entity.getExtend_order_goods().get(i).getGoods_id());
                            gcIds.append(entity.getExtend_order_goods().get(i).getGc_id());
                        } else {
                            goodsIds.append("|").append(entity.getExtend_order_goods().get(i).getGoods_id());
                            gcIds.append("|").append(entity.getExtend_order_goods().get(i).getGc_id());
                        }
                    }


                    intent.putExtra("goodsIds", goodsIds.toString());
                    intent.putExtra("gcIds", gcIds.toString());
                    intent.putExtra("channel", "topay");
                    intent.putExtra("itemName", "支付");
                    // These static fields on Constant are process-wide and are overwritten before
                    // the activity starts, so the last row paid from wins.
                    Constant.PAY_SN = entity.getPay_sn();
                    Constant.TOTAL_FEE = CHGUtils.parseDouble(entity.getOrder_amount());
                    Constant.DEFAULTPAYCHANNEL = entity.getPayment_code();
                    mContext.startActivity(intent);
                    
                }
            }
        });

        // Remind-to-ship only shows a local toast and sends no request.
        viewHolder.mbtnRemid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "提醒发货", Toast.LENGTH_SHORT).show();
            }
        });

        // Opens the order detail with the order id read from mList at click time.
        viewHolder.mbtnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra("order_id", mList.get(position).getOrder_id());
                intent.setClass(mContext, OrderDetailActivity.class);
                mContext.startActivity(intent);
            }
        });

        // Sums goods_num across the ordered goods after parsing each with CHGUtils.parseInt.
        // Counts 2 and 3 give "共计5件商品". A null goods list gives 0.
        int preProduct = 0;
        if (mOrderGoodsList != null) {
            for (int i = 0; i < mOrderGoodsList.size(); i++) {
                int orderGoodNum = CHGUtils.parseInt(mOrderGoodsList.get(i).getGoods_num());
                preProduct += orderGoodNum;
            }
        }

        viewHolder.mshopName.setText(entity.getStore_name());
        viewHolder.addTimeTv.setText(entity.getAdd_time());
        viewHolder.mtvOrderStatus.setText(entity.getState_desc());
        viewHolder.mtvGoodsSum.setText("共计" + preProduct + "件商品");
        viewHolder.mtvGoodsTotal.setText("￥" + entity.getOrder_amount());
        viewHolder.mtvGoodFreight.setText("(包含运费￥" + entity.getShipping_fee() + ")");


        // State "10" shows cancel and pay, "30" shows confirm, and "40" and "50" show the comment
        // button. "12", "13", "20" and any unlisted state add no buttons beyond check.
        if("10".equals(entity.getOrder_state())){        //待支付        -> 取消,支付
            viewHolder.mbtnCancle.setVisibility(View.VISIBLE);
            viewHolder.mbtnPay.setVisibility(View.VISIBLE);
        } else if ("12".equals(entity.getOrder_state()) || "13".equals(entity.getOrder_state())) {

        } else if ("20".equals(entity.getOrder_state())) {

        } else if ("30".equals(entity.getOrder_state())) {   //待收货
            viewHolder.mbtnConfirm.setVisibility(View.VISIBLE);
        } else if ("40".equals(entity.getOrder_state())) {
            viewHolder.mbtnComment.setVisibility(View.VISIBLE);
        } else if ("50".equals(entity.getOrder_state())) {
            viewHolder.mbtnComment.setVisibility(View.VISIBLE);
        }

        // Only the label changes here. The button is still visible only in states "40" and "50".
        if(TextUtils.equals(status, "2")){
            viewHolder.mbtnComment.setText("申请退货");
        }

        // Runs after the state checks, so it can hide pay again. For example, state "10" with
        // if_modify_order "0" leaves only the cancel button.
        if(TextUtils.equals(entity.getPayment_code(),"offline")||!TextUtils.equals(entity.getIf_modify_order(), "1")){
            viewHolder.mbtnPay.setVisibility(View.GONE);
        }

        // The nested ListView gets an OrderItemLvAdapter over this order's goods list.
        if (mOrderGoodsList != null) {
            for (int i = 0; i < mOrderGoodsList.size(); i++) {
               OrderItemLvAdapter itemLvAdapter=new OrderItemLvAdapter(mContext,mOrderGoodsList);
                viewHolder.mlvOrderGoodItem.setAdapter(itemLvAdapter);
            }
        }

        return v;
    }

}
