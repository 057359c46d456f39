/*
 * Shows a list of orders, one row per order. Each row shows the shop name, order number, time,
 * state text, the summed item count and the amount, and holds a nested list of that order's goods.
 * The order's state code picks which action buttons appear. Each button's click either opens
 * another screen with extras built from the order, asks for confirmation in a dialog, or sends a
 * remote request whose result comes back on the main thread. The status string given at
 * construction changes how the comment button and the cancel result behave. Receipt confirmation
 * is handed to a ConfirmReceivingListener along with the row position.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseD;
import com.aldemex.yql.common.entity.AgainBuyGoodsBean;
import com.aldemex.yql.common.entity.BatchOrderAddResponBean;
import com.aldemex.yql.common.entity.BuyEntity;
import com.aldemex.yql.common.entity.OrdersEntity;
import com.aldemex.yql.common.entity.ShopCartEntity;
import com.aldemex.yql.common.net.retrofit.RetrofitHelper;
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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * HandlerLeak is suppressed because the click listeners below create Handler subclasses as
 * anonymous inner classes, and these keep a reference to the adapter and its context.
 */
@SuppressLint({"ShowToast", "HandlerLeak"})
public class OrderLvAdapter extends BaseAdapter {
    // status and mHandler stay null here, so TextUtils.equals(status, "2") is false and the
    // comment button opens CommentActivity.
    public OrderLvAdapter(Context mContext, List<OrdersEntity> mList) {
        super();
        this.mContext = mContext;
        this.mList = mList;
    }

    // status "2" turns the comment button into a return request. status "1" makes a successful
    // cancel signal mHandler, which this form leaves null.
    public OrderLvAdapter(Context mContext, List<OrdersEntity> mList, String status) {
        super();
        this.mContext = mContext;
        this.mList = mList;
        this.status = status;
    }

    // mHandler is the channel back to the owning screen. The cancel result handler sends it 3002
    // when status is "1".
    public OrderLvAdapter(Context mContext, Handler mHandler, List<OrdersEntity> mList, String status) {
        super();
        this.mContext = mContext;
        this.mHandler = mHandler;
        this.mList = mList;
        this.status = status;
    }

    // The caller's list object itself is kept, not a copy of its contents. getCount and every row
    // read it live, so after the caller changes it they must call notifyDataSetChanged.
    private List<OrdersEntity> mList;
    private Context mContext;
    // Only compared against "1" and "2". Any other value, including null, gives the default
    // behaviour.
    private String status;
    private Handler mHandler;

    // A null or empty list gives 0 rows, so getView is never asked for a position in either case.
    @Override
    public int getCount() {
        if (mList != null && mList.size() != 0) {
            return mList.size();
        } else {
            return 0;
        }
    }

    // Rows are read straight from mList by position inside getView, so nothing here depends on
    // getItem.
    @Override
    public Object getItem(int position) {
        return null;
    }

    // Every row reports id 0.
    @Override
    public long getItemId(int position) {
        return 0;
    }

    // Recycles row views through a ViewHolder stored in the view's tag. It hides the four
    // state-driven buttons on every bind, re-attaches click listeners that capture this position
    // and this order, and then fills text and visibility from the order. The row must exist in
    // mList at this position when the method runs.
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the row is not attached here. The ListView attaches
            // the returned view itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_list, null);
            holder = new ViewHolder();
            holder.mlvOrderGoodItem = (ListView) convertView.findViewById(R.id.lv_order_good_item);
            holder.mshopName = (TextView) convertView.findViewById(R.id.tv_shop_name);//店铺名称
            holder.yudingdanTV = (TextView) convertView.findViewById(R.id.tv_yudingdan);
            holder.addTimeTv = (TextView) convertView.findViewById(R.id.addTimeTv);
            holder.orderSnTv = (TextView) convertView.findViewById(R.id.orderSn_Tv);//订单号
            holder.mtvOrderStatus = (TextView) convertView.findViewById(R.id.tv_order_status);
            holder.mtvGoodsSum = (TextView) convertView.findViewById(R.id.tv_goods_sum);//共计N件商品
            holder.mtvGoodsTotal = (TextView) convertView.findViewById(R.id.tv_goods_total);//¥
            holder.mtvGoodFreight = (TextView) convertView.findViewById(R.id.tv_good_freight);//包含运费￥0.00
            // Hidden once, when the row is first inflated. Later binds still set its text, but
            // nothing here makes it visible again.
            holder.mtvGoodFreight.setVisibility(View.GONE);

            holder.mbtnCancle = (TextView) convertView.findViewById(R.id.tv_order_btn_cancle);
            holder.mbtnPay = (TextView) convertView.findViewById(R.id.tv_order_btn_pay);
            holder.mbtnRemid = (TextView) convertView.findViewById(R.id.tv_order_btn_remid);
            holder.mbtnCheck = (TextView) convertView.findViewById(R.id.tv_order_btn_check);
            holder.mbtnComment = (TextView) convertView.findViewById(R.id.tv_comment);
            holder.mbtnConfirm = (TextView) convertView.findViewById(R.id.tv_order_btn_confirm);
            holder.againBuyTv = (TextView) convertView.findViewById(R.id.againBuyTv);
            // Keeping the holder in the tag means findViewById runs only once per recycled row
            // view.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A recycled row keeps the visibility left by the order it showed before. Without this
        // reset, buttons from an earlier order's state would stay visible.
        holder.mbtnCancle.setVisibility(View.GONE);
        holder.mbtnPay.setVisibility(View.GONE);
        holder.mbtnRemid.setVisibility(View.GONE);
        holder.mbtnConfirm.setVisibility(View.GONE);
        holder.mbtnComment.setVisibility(View.GONE);
        // The order is read by position when the click happens, not when the row is bound.
        holder.mbtnComment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                OrdersEntity ordersEntity = mList.get(position);
                // In return mode, one ShopCartEntity is built for this order's store, with every
                // ordered item copied into it, and is sent to ShopCartsActivity instead of opening
                // the comment screen.
                if (TextUtils.equals(status, "2")) {//退货的申请　购物车退货
                    Intent intent = new Intent(mContext, ShopCartsActivity.class);
                    // With CLEAR_TOP and SINGLE_TOP, an existing ShopCartsActivity in the task has
                    // the activities above it cleared and receives this intent instead of a new
                    // instance being created.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    ArrayList<ShopCartEntity> goods_list = new ArrayList<>();
                    ShopCartEntity goodsInfo = new ShopCartEntity();
                    goodsInfo.setStore_id(ordersEntity.getStore_id());
                    // The store id and order number are written to preferences before the screen
                    // starts, so any later reader of Constant.STOREID and Constant.ORDERSN sees
                    // this order.
                    SpUtil.putString(mContext, Constant.STOREID, ordersEntity.getStore_id());
                    SpUtil.putString(mContext, Constant.ORDERSN, ordersEntity.getOrder_sn());
                    goodsInfo.setStore_name(ordersEntity.getStore_name());
                    ArrayList<ShopCartEntity.GoodsInfos> goodsInfosList = new ArrayList<>();
                    List<OrdersEntity.OrderGoods> extend_order_goods = ordersEntity.getExtend_order_goods();
                    // The loop assumes the order's goods list is non-null. An empty list sends a
                    // store entry with no goods.
                    for (int i = 0; i < extend_order_goods.size(); i++) {
                        OrdersEntity.OrderGoods orderGoods = extend_order_goods.get(i);
                        ShopCartEntity.GoodsInfos goodsInfos = new ShopCartEntity.GoodsInfos();
                        goodsInfos.setGoods_id(orderGoods.getGoods_id());
                        goodsInfos.setGoods_image(orderGoods.getGoods_image());
                        goodsInfos.setGoods_name(orderGoods.getGoods_name());
                        goodsInfos.setGoods_price(orderGoods.getGoods_price());
                        goodsInfos.setGoods_num(orderGoods.getGoods_num());
                        // cart_id takes the goods id and refundcart_id takes the order id, so the
                        // cart fields carry order data in this mode.
                        goodsInfos.setCart_id(orderGoods.getGoods_id());
                        goodsInfos.setRefundcart_id(orderGoods.getOrder_id());//退　本字段存储订单id
                        goodsInfosList.add(goodsInfos);
                    }
                    goodsInfo.setGoods_list(goodsInfosList);
                    goods_list.add(goodsInfo);
                    // "datas" holds a one-element list, and itemName "退货" (return) labels the
                    // opened screen.
                    intent.putExtra("datas", goods_list);
                    intent.putExtra("itemName", "退货");
                    mContext.startActivity(intent);
                } else {
                    // Outside return mode, the comment screen gets the store id under "store_id"
                    // and the order id under "orderid".
                    Intent intent = new Intent(mContext, CommentActivity.class);
                    intent.putExtra("store_id", ordersEntity.getStore_id());
                    intent.putExtra("orderid", ordersEntity.getOrder_id());
                    mContext.startActivity(intent);
                }
            }
        });
        // Captured once per bind. The listeners below act on this order object, not on whatever
        // sits at the position when clicked.
        final OrdersEntity entity = mList.get(position);
        List<OrdersEntity.OrderGoods> extend_order_goods = entity.getExtend_order_goods();
        holder.mbtnConfirm.setOnClickListener(new OnClickListener() {
            // Created on the thread running getView, the main thread, so its messages run there.
            // On 1605 it refreshes the rows and, when the list has become empty, sends 1602 to
            // mHandler. On 1604 it shows a failure toast.
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1605: {
                            notifyDataSetChanged();
                            if (mList == null || mList.size() == 0) {
                                mHandler.sendEmptyMessage(1602);
                            }
                            break;
                        }
                        case 1604:
                            ToastUtil.show(mContext, "获取数据失败");
                            break;
                        default:
                            break;
                    }
                }
            };

            @Override
            public void onClick(View arg0) {
                // The positive button does no request itself. After a network check, it passes
                // this row's position to the listener set from outside.
                AlertDialog.Builder builder = DialogUtils.getAlertDialog(mContext, true);
                builder.setTitle("提示")
                        .setMessage("确定收货？")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // With no connection, only a toast appears and the listener is not
                                // called.
                                if (!AppInfo.checkInternet(mContext)) {
                                    ToastUtil.show(mContext, R.string.network_is_not_connected);
                                    return;
                                }
                                // With no listener set, confirming the dialog does nothing.
                                if (confirmReceivingListener != null) {
                                    confirmReceivingListener.confirm(position);
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .create();
                builder.show();
            }
        });
        holder.mbtnCancle.setOnClickListener(new OnClickListener() {
            // Receives the result of cancelOrder below, since this handler is the one passed in.
            // 1603 is handled as success and 1604 as failure.
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1603: {
                            // In status "1", the owning screen is told with 3002 and the row is
                            // left in place. Removal and refresh are skipped because of the
                            // return.
                            if (TextUtils.equals(status, "1")) {
                                mHandler.sendEmptyMessage(3002);
                                return;
                            }
                            // The order captured when the row was bound is removed. The shared list
                            // is changed in place, so the caller's list loses the order too.
                            mList.remove(entity);
                            notifyDataSetChanged();
                            break;
                        }
                        case 1604:
                            ToastUtil.show(mContext, "获取数据失败");
                            break;
                        default:
                            break;
                    }
                }
            };

            @Override
            public void onClick(View arg0) {
                AlertDialog.Builder builder = DialogUtils.getAlertDialog(mContext, true);
                builder.setTitle("提示")
                        .setMessage("确定取消？")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!AppInfo.checkInternet(mContext)) {
                                    ToastUtil.show(mContext, R.string.network_is_not_connected);
                                    return;
                                }
                                // Uses the order id of the bound order, not a position lookup, so
                                // the right order is cancelled even if rows shifted.
                                UQIOnLineDatabaseD.getInstance().cancelOrder(mContext, handler, entity.getOrder_id());
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .create();
                builder.show();
            }
        });
        holder.mbtnPay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // An offline-payment order never reaches the payment screen. The pay button is
                // also hidden for such orders further down.
                if (TextUtils.equals(entity.getPayment_code(), "offline")) {//若为线下支付，则不进入支付界面
                    return;
                }
                // ispay "1" marks the data as an order that already exists.
                Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("storeId", entity.getStore_id());
                intent.putExtra("ispay", "1");//这是已经生成了订单的数据
                // The extra named order_sn carries the pay serial number, not the order number.
                intent.putExtra("order_sn", entity.getPay_sn());
                intent.putExtra("order_id", entity.getOrder_id());
                intent.putExtra("amount", entity.getOrder_amount());
                intent.putExtra("coupon_code", entity.getExtend_order_common().getCoupon_code());
                intent.putExtra("goods_amount", entity.getGoods_amount());
                intent.putExtra("shipping_fee", entity.getShipping_fee());
                // Three fields joined with "&". For example, store "7", coupon "ABC" and price "5"
                // give "7&ABC&5".
                intent.putExtra("couponinfo", entity.getExtend_order_common().getStore_id() + "&" + entity.getExtend_order_common().getCoupon_code() + "&" + entity.getExtend_order_common().getCoupon_price());
                String paymentCode = entity.getPayment_code();
                BuyEntity.StoreGoodsStatics storeGoodsStatics = entity.getStore_goods_statistic();
                String onlineYouhui = "";
                // Picks online_youhui from the statistics block that matches the payment code. An
                // unmatched code leaves the "percentage" extra as "".
                if (TextUtils.equals(paymentCode, "alipay")) {
                    onlineYouhui = storeGoodsStatics.getAlipay().getOnline_youhui();
                } else if (TextUtils.equals(paymentCode, "chinabank")) {
                    onlineYouhui = storeGoodsStatics.getChinabank().getOnline_youhui();
                } else if (TextUtils.equals(paymentCode, "offline")) {
                    onlineYouhui = storeGoodsStatics.getOffline().getOnline_youhui();
                } else if (TextUtils.equals(paymentCode, "predeposit")) {
                    onlineYouhui = storeGoodsStatics.getPredeposit().getOnline_youhui();
                } else if (TextUtils.equals(paymentCode, "tenpay")) {
                    onlineYouhui = storeGoodsStatics.getTenpay().getOnline_youhui();
                } else if (TextUtils.equals(paymentCode, "wxpay")) {
                    onlineYouhui = storeGoodsStatics.getWxpay().getOnline_youhui();
                } else if (TextUtils.equals(paymentCode, "ximu")) {
                    onlineYouhui = storeGoodsStatics.getXimu().getOnline_youhui();
                }
                intent.putExtra("percentage", onlineYouhui);
                // Builds goods ids and category ids joined by "|". For example, items with goods
                // ids 11 and 12 and categories 3 and 4 give "11|12" and "3|4". Whether an item is
                // the first is judged by whether the category buffer is still empty.
                StringBuffer sb_goodsids = new StringBuffer();
                StringBuffer sb_gcids = new StringBuffer();
                for (int i = 0; i < entity.getExtend_order_goods().size(); i++) {
                    if (sb_gcids.length() == 0) {
                        sb_goodsids.append(entity.getExtend_order_goods().get(i).getGoods_id());
                        sb_gcids.append(entity.getExtend_order_goods().get(i).getGc_id());
                    } else {
                        sb_goodsids.append("|");
                        sb_goodsids.append(entity.getExtend_order_goods().get(i).getGoods_id());
                        sb_gcids.append("|");
                        sb_gcids.append(entity.getExtend_order_goods().get(i).getGc_id());
                    }
                }
                intent.putExtra("goodsIds", sb_goodsids.toString());
                intent.putExtra("gcIds", sb_gcids.toString());
                intent.putExtra("channel", "topay");
                intent.putExtra("itemName", "支付");
                // These static Constant fields are global state written just before the screen
                // starts. TOTAL_FEE is the order amount parsed by CHGUtils.parseDouble.
                Constant.PAY_SN = entity.getPay_sn();
                Constant.TOTAL_FEE = CHGUtils.parseDouble(entity.getOrder_amount());
                //将用户选中的支付方式传入ConfirmOrderActivity界面
                Constant.DEFAULTPAYCHANNEL = entity.getPayment_code();
                mContext.startActivity(intent);
            }
        });
        holder.mbtnRemid.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Shows only a local toast. No request is made.
                Toast.makeText(mContext, "提醒发货", Toast.LENGTH_SHORT).show();
            }
        });
        // This button is never hidden in getView, so its visibility comes only from the layout.
        // The order id is read by position when the click happens.
        holder.mbtnCheck.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("order_id", mList.get(position).getOrder_id());
                intent.setClass(mContext, OrderDetailActivity.class);
                mContext.startActivity(intent);
            }
        });

        /**
         * 再次购买
         */
        holder.againBuyTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String order_id = entity.getOrder_id();
                // The access token comes from preferences and defaults to "" when none is stored.
                final String userToken = SpUtil.getString(mContext, Constant.ACCESSTOKEN, "");
                // The request runs on the io scheduler, and results are delivered on the main
                // thread, so the toasts and startActivity below run on the UI thread.
                RetrofitHelper.getBaseApis().cartBatchOrderAdd(userToken, order_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BatchOrderAddResponBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(BatchOrderAddResponBean batchOrderAddResponBean) {
                                int code = batchOrderAddResponBean.getCode();
                                // Code 1000 is treated as success. The goods list is cast to
                                // ArrayList so it can go into the intent as Serializable, which
                                // needs the runtime list to be an ArrayList.
                                if (code == 1000) {
                                    List<AgainBuyGoodsBean> goodsBeanList = batchOrderAddResponBean.getResult().getGoods_list();
                                    ArrayList<AgainBuyGoodsBean> goodsArrayList = (ArrayList<AgainBuyGoodsBean>) goodsBeanList;
                                    Intent intent = new Intent(mContext, ShopCartsActivity.class);
                                    intent.putExtra("itemName", "购物车");
                                    intent.putExtra("againBuyGoods", goodsArrayList);
                                    mContext.startActivity(intent);
                                } else {
                                    // Any other code shows the server's message text.
                                    String message = batchOrderAddResponBean.getMessage();
                                    ToastUtil.showShort(mContext, message);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Network and parsing failures end here with a generic retry
                                // toast, and no screen opens.
                                e.printStackTrace();
                                ToastUtil.showShort(mContext, "请求失败, 请重试");
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });


        // 计算商品总数
        int goods_sum = 0;
        // Adds each item's goods_num through CHGUtils.parseInt. For example, "2" and "3" give 5,
        // and a null goods list gives 0.
        if (extend_order_goods != null) {
            for (int i = 0; i < extend_order_goods.size(); i++) {
                goods_sum = goods_sum + CHGUtils.parseInt(extend_order_goods.get(i).getGoods_num());
            }
        }
        String store_name = entity.getStore_name();
        // A null or empty store name shows as an empty label.
        holder.mshopName.setText(TextUtils.isEmpty(store_name) ? "" : store_name);
        // depot_flag is dereferenced directly, so every order must carry a non-null value. "3"
        // shows the label and anything else hides it.
        if (entity.getDepot_flag().equals("3")) {
            holder.yudingdanTV.setVisibility(View.VISIBLE);
        } else {
            holder.yudingdanTV.setVisibility(View.GONE);
        }

        holder.addTimeTv.setText(entity.getAdd_time());
        holder.orderSnTv.setText(entity.getOrder_sn());
        holder.mtvOrderStatus.setText(entity.getState_desc());
        holder.mtvGoodsSum.setText("共计" + goods_sum + "件商品");
        holder.mtvGoodsTotal.setText("￥" + entity.getOrder_amount());
        holder.mtvGoodFreight.setText("(包含运费￥" + entity.getShipping_fee() + ")");
        // State 10 shows cancel and pay, 30 shows confirm, and 40 and 50 show the comment button.
        // 12, 13, 20 and any other code keep all of these hidden after the reset above.
        if ("10".equals(entity.getOrder_state())) {//未付款
            holder.mbtnCancle.setVisibility(View.VISIBLE);
            holder.mbtnPay.setVisibility(View.VISIBLE);
        } else if ("12".equals(entity.getOrder_state())) {

        } else if ("13".equals(entity.getOrder_state())) {//订单已取消

        } else if ("20".equals(entity.getOrder_state())) {//已付款

        } else if ("30".equals(entity.getOrder_state())) {//已发货

            holder.mbtnConfirm.setVisibility(View.VISIBLE);

        } else if ("40".equals(entity.getOrder_state())) {//已收货

            //状态待评价
            holder.mbtnComment.setVisibility(View.VISIBLE);
        } else if ("50".equals(entity.getOrder_state())) {//已完成

            //评论
            holder.mbtnComment.setVisibility(View.VISIBLE);
        }
        // status is fixed for the adapter, so every row gets the same label, and the text is never
        // set back.
        if (TextUtils.equals(status, "2")) {//退款界面
            //修改按钮文字
            holder.mbtnComment.setText("申请退货");
        }

        // 线下支付或不可修改的订单不显示支付按钮
        if (TextUtils.equals(entity.getPayment_code(), "offline") || !TextUtils.equals(entity.getIf_modify_order(), "1")) {
            // Runs after the state check, so even an unpaid state 10 order loses its pay button
            // when payment is offline or if_modify_order is not "1".
            holder.mbtnPay.setVisibility(View.GONE);
        }
        // With no goods list, the row returns early and the nested list's adapter is left as it
        // was.
        if (extend_order_goods == null) {
            return convertView;
        }
        // Each pass sets a new OrderItemLvAdapter over the whole goods list, and the one from the
        // last pass stays. With an empty list, no adapter is set.
        for (int i = 0; i < extend_order_goods.size(); i++) {
            OrderItemLvAdapter mOrderItemLvAdapter = new OrderItemLvAdapter(mContext, extend_order_goods);
            holder.mlvOrderGoodItem.setAdapter(mOrderItemLvAdapter);
        }
        return convertView;
    }

    // Holds the views found once at inflation. It lives in the row's tag and is reused on every
    // bind.
    class ViewHolder {
        ListView mlvOrderGoodItem;

        TextView mshopName;
        TextView yudingdanTV;
        TextView addTimeTv;
        TextView orderSnTv;
        TextView mtvOrderStatus;
        TextView mtvGoodsSum;
        TextView mtvGoodsTotal;
        TextView mtvGoodFreight;
        TextView mtvGoodNumber;
        TextView mtvGoodName;
        TextView mtvGoodPrice;

        TextView mbtnCancle;
        TextView mbtnPay;
        TextView mbtnRemid;
        TextView mbtnCheck;
        TextView mbtnComment;
        TextView mbtnConfirm;
        TextView againBuyTv;//再次购买
    }

    // Confirming receipt is left to the owner, which gets the row position and does its own
    // request and list update.
    public interface ConfirmReceivingListener {
        void confirm(int position);
    }

    public ConfirmReceivingListener getConfirmReceivingListener() {
        return confirmReceivingListener;
    }

    // The listener is read at click time, so a replacement takes effect on the next confirmed
    // dialog.
    public void setConfirmReceivingListener(ConfirmReceivingListener confirmReceivingListener) {
        this.confirmReceivingListener = confirmReceivingListener;
    }

    // Null until set, and confirmation clicks do nothing while it is null.
    private ConfirmReceivingListener confirmReceivingListener;
}
