/*
 * Runs a checkout screen in one of two modes, picked by the "channel" extra. In a new purchase,
 * buyStep1 loads the cart, address and totals, and buyStep2 places the order. In "topay" mode, an
 * existing unpaid order's totals come from intent extras, and orderModify resends it with a
 * payment and coupon code. Most request replies arrive on mHandler as Messages keyed by their what
 * code. These update views, recompute the payable sum, and after what 1501 call payMoney to
 * dispatch by payChannel. tmpMap is the shared request body that several steps fill in, and static
 * fields in CommDatas, Constant and ConfirmOrderAdapter carry state between screens.
 */
package com.aldemex.yql.modules.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseB;
import com.aldemex.yql.common.adapter.ConfirmOrderAdapter;
import com.aldemex.yql.common.adapter.PayTypeAdapter;
import com.aldemex.yql.common.entity.BuyEntity;
import com.aldemex.yql.common.entity.BuyEntity3;
import com.aldemex.yql.common.entity.OrdersEntity;
import com.aldemex.yql.common.entity.PayEntity;
import com.aldemex.yql.common.entity.UserAddressDetailBean;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CHGUtils;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.DataUtils;
import com.aldemex.yql.common.utils.DialogUtils;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.utils.Utils;
import com.aldemex.yql.common.utils.ali.PayResult;
import com.aldemex.yql.common.utils.string.StringUtils;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.modules.adress.activity.MineAddressActivity;
import com.aldemex.yql.modules.adress.bean.AdressBean;
import com.aldemex.yql.modules.invoice.interfaces.InvoiceOnClickListener;
import com.aldemex.yql.modules.mineorders.activity.OrderActivity;
import com.aldemex.yql.navigate.Navigate;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout comes from getLayout and is set up in initEventAndData. The base class is expected to
 * call both before any click or request reply can reach this class.
 */
public class ConfirmOrderActivity extends BaseActivityByGushi implements View.OnClickListener {
    private ExpandableListView mListView;
    protected static final String TAG = "ConfirmOrderActivity";// 调试用
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. That
     * lets background work, such as the Alipay pay thread, post results that then touch views
     * here. Each case reads msg.obj as the type that its sender put there.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Shows an error text sent as a String.
                case 1332:
                    String errStr = (String) msg.obj;
                    ToastUtil.show(getContext(), errStr);
                    break;
                // Clears both re-entry guards so the pay buttons work again. sendPayReq sends this
                // when the WeChat app is missing.
                case -10000:
                    CommDatas.isLogining = false;
                    flag = false;
                    break;
                // Carries the Map returned by the Alipay SDK's payV2 call on the pay thread. Only
                // resultStatus picks the tip: five known status strings each map to a fixed text,
                // and any other value, including null, falls to the last one.
                case SDK_AUTH_FLAG: {
                    PayResult payResult = new PayResult((Map) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    String tip;
                    if (TextUtils.equals(resultStatus, "9000")) {
                        tip = "支付成功";
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        tip = "正在处理";
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        tip = "支付失败";
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        tip = "中途取消";
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        tip = "网络连接错误";
                    } else {
                        tip = "未知错误";
                    }
                    // The dialog cannot be cancelled, and keylistener swallows the back key, so
                    // its only button, which finishes the activity, is the one way out.
                    AlertDialog.Builder payDialog = DialogUtils.getAlertDialog(ConfirmOrderActivity.this, true);
                    payDialog.setTitle("提示").setMessage(tip)
                            .setOnKeyListener(keylistener).setCancelable(false)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton("查看订单", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }).create();
                    payDialog.show();
                    break;
                }
                // Carries the pay-type list requested by payType. A fresh adapter is built on each
                // reply, and it is given mHandler so it can post back to this handler.
                case 1331: {
                    mHandler.sendEmptyMessage(2);
                    List mData = (List) msg.obj;
                    typeAdapter = new PayTypeAdapter(ConfirmOrderActivity.this, mHandler, mData);
                    mListViewType.setAdapter(typeAdapter);
                }
                break;
                case 1901:
                    String str = (String) msg.obj;
                    ToastUtil.show(ConfirmOrderActivity.this, str.toString());
                    break;
                // Expects a "channel&label" string, for example "alipay&X". That sets payChannel
                // to "alipay" and shows X, and payMoney later dispatches on payChannel. An empty
                // string leaves the current channel as it is.
                case 3002:
                    String chas = (String) msg.obj;
                    if (!TextUtils.isEmpty(chas)) {
                        payChannel = chas.split("&")[0];
                        payChannelType = chas.split("&")[1];
                        ((TextView) findViewById(R.id.pay_channel)).setText(payChannelType);
                        if (null != typeAdapter)
                            typeAdapter.notifyDataSetChanged();
                    }
                    break;

                // Stores the pay serial in the shared Constant.PAY_SN. payMoney's Alipay branch
                // later posts that value. The coupon amount shown is reset to zero.
                case 1601: {
                    OrdersEntity orders = (OrdersEntity) msg.obj;
                    Constant.PAY_SN = orders.getPay_sn();
                    tvOrderNum.setText("支付单号：" + orders.getOrder_sn());
                    tvPayMoney.setText("￥" + orders.getOrder_amount());
                    tvCouponNum.setText("￥0.00");
                }
                break;
                // Carries the WeChat prepay parameters. genPayReq writes them into req, which
                // payMoney's wxpay branch must already have created.
                case 1014: {
                    PayEntity prePay = (PayEntity) msg.obj;
                    genPayReq(prePay);
                    break;
                }
                // Expects "shop&coupon&invoice" discounts. It relies on 1500 having filled
                // tvTotal2 and tvShipMent, because substring(1) strips the leading currency sign.
                // For example, with a total of ￥100.00, shipping of ￥8.00 and data "5&10&2", the
                // total after discount is 100-15 = 85 and the amount to pay is 85+8-2 = 91.00.
                case 1004: {
                    String data = (String) msg.obj;

                    String[] array = data.split("&");
                    double shopDiscount = CHGUtils.parseDouble(array[0]);
                    tvShopDisaccount.setText("-￥" + df.format(shopDiscount));
                    double couponDiscount = CHGUtils.parseDouble(array[1]);
                    tvCoupon.setText("-￥" + df.format(couponDiscount));
                    double totalAfterDiscount = CHGUtils.parseDouble(tvTotal2.getText().toString().trim().substring(1)) - (couponDiscount + shopDiscount);
                    double shipment = CHGUtils.parseDouble(tvShipMent.getText().toString().substring(1));

                    //开票优惠
                    double preferentialPrice = CHGUtils.parseDouble(array[2]);
                    invoicePreferentialPriceRl.setVisibility(preferentialPrice > 0 ? View.VISIBLE : View.GONE);
                    invoicePreferentialPriceTv.setText("-￥" + preferentialPrice);

                    tvRealpay.setText("￥" + df.format(totalAfterDiscount + shipment - preferentialPrice));
                    tvTotal.setText("￥" + df.format(totalAfterDiscount + shipment - preferentialPrice));
                    break;
                }
                // Carries the buyStep1 result. The invoice row and its click listener only appear
                // when VAT is not denied, so tvInvoice stays null otherwise. An empty freight
                // value shows as 0.00.
                case 1500:
                    mHandler.sendEmptyMessage(2);
                    buyEntity = (BuyEntity) msg.obj;
                    if (!buyEntity.isVat_deny()) {
                        invoiceNoticeRow.setVisibility(View.VISIBLE);
                        tvInvoice = (TextView) findViewById(R.id.tv_coupon_invoice_look);
                        tvInvoice.setOnClickListener(ConfirmOrderActivity.this);
                    }


                    tvShipMent.setText("￥" + (TextUtils.isEmpty(buyEntity.getAll_store_freight()) ? "0.00" : buyEntity.getAll_store_freight()));
                    // Joins the store id of every goods entry with commas, keeping duplicates. Two
                    // goods from store 7 and one from store 9 give ",7,7,9", and the leading comma
                    // is then cut to give "7,7,9".
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < buyEntity.getStore_cart_list().size(); i++) {
                        List<BuyEntity.BuySalesEntity> list = buyEntity.getStore_cart_list().get(i).getGoods_list();
                        for (int j = 0; j < list.size(); j++) {
                            sb.append(",");
                            sb.append(list.get(j).getStore_id());
                        }
                    }
                    String storeIds = sb.toString().length() > 0 ? sb.toString().substring(1, sb.length()) : "";

                    String totalPrice = buyEntity.getAll_goods_total().getAlipay();
                    tvTotal2.setText("￥" + totalPrice);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("storeids", storeIds);
                    map.put("ispay", "");
                    // Asks for the pay types of these stores with an empty ispay. The reply
                    // arrives as what 1331.
                    mHandler.sendEmptyMessage(1);
                    UQIOnLineDatabaseB.getInstance().payType(ConfirmOrderActivity.this, mHandler, map);
                    tvBuyerName.setText("收货人:" + buyEntity.getAddress_info().getTrue_name());
                    // Uses the mobile number when it is not null, and falls back to the landline
                    // number otherwise.
                    String temp = buyEntity.getAddress_info().getMob_phone() == null ? buyEntity.getAddress_info().getTel_phone() : buyEntity.getAddress_info().getMob_phone();
                    tvPhone.setText(temp);
                    String addressInfo = (buyEntity.getAddress_info().getArea_info() == null ? "" : buyEntity.getAddress_info().getArea_info()) + (buyEntity.getAddress_info().getAddress() == null ? "" : buyEntity.getAddress_info().getAddress());
                    tvAddresss.setText(addressInfo);

                    // Only a new purchase builds the grouped cart list. All groups are expanded
                    // before the height is measured, so the measured height covers every child.
                    // prepare4Step2 seeds tmpMap from this entity here.
                    if (!TextUtils.equals(payInfo, "topay")) {

                        mConfirmOrderAdapter = new ConfirmOrderAdapter(ConfirmOrderActivity.this, buyEntity, mHandler);
                        mConfirmOrderAdapter.setInvoiceOnClickListener(invoiceOnClickListener);
                        mListView.setAdapter(mConfirmOrderAdapter);
                        for (int i = 0, count = mListView.getCount(); i < count; i++) {
                            mListView.expandGroup(i);// 初始化就展开所有组
                        }
                        prepare4Step2(buyEntity);
                        DataUtils.setListViewHeightBasedOnChildren(mListView);
                    }

                    break;

                // The order result is kept in buyEntity3, because payMoney's loan branch reads it.
                // Payment then starts on whichever channel is selected at that moment.
                case 1501:
                    mHandler.sendEmptyMessage(2);
                    buyEntity3 = (BuyEntity3) msg.obj;
                    payMoney(payChannel);
                    break;
                // The failure path resets both guards so the user can retry. Code 1627 has its
                // message replaced with a fixed text. Each listed code shows a dialog whose button
                // finishes the screen, while any other code only shows a toast.
                case 1502:
                    mHandler.sendEmptyMessage(2);
                    flag = false;
                    CommDatas.isLogining = false;
                    int code = msg.arg1;
                    String messgae = (String) msg.obj;
                    if (code == 1627) {
                        messgae = "当前用户贷款申请额度超出可用额度";
                    }
                    if (code == 1401 || code == 1402 || code == 1403 || code == 1404 ||
                            code == 1619 || code == 1600 || code == 1601 || code == 1602 || code == 1603 || code == 1604 || code == 1605 ||
                            code == 1636 || code == 1637 || code == 1627) {
                        AlertDialog.Builder builder = DialogUtils.getAlertDialog(ConfirmOrderActivity.this, true);
                        builder.setTitle("提示").setMessage(messgae)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setPositiveButton("返回重新购买", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                }).create();
                        builder.show();
                        return;
                    }
                    ToastUtil.show(ConfirmOrderActivity.this, messgae);
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                    }
                    break;
            }
        }
    };

    /**
     * These are compared with the loan bean's enable value in payMoney: 1 opens the pay web page,
     * 2 shows the go-to-orders dialog.
     */
    public int YOU_XIANG_DAI_TO_PAY = 1;//有乡贷订单去支付
    public int YOU_XIANG_DAI_TO_MY_ORDER_LIST = 2;//有乡贷订单跳转到我的订单界面
    private TextView tvDisccount2Pay;
    private TextView tvOrderNum;
    private TextView tvPayMoney;
    private TextView tvCouponNum;
    private TextView tvShopDisaccount;
    private TextView tvCoupon;
    private TextView tvCouponUsed2Pay;
    private TextView tvShipMent;
    private TextView tvTotal2;
    private TextView tvTotal2Pay;
    private TextView tvShipment2Pay;
    private TextView tvTotal;
    private TextView tvRealpay;
    private TextView tvInvoice;
    private String titleName = "";
    private String type = "";
    private String goodsInfos = "";
    private ListView mListViewType;
    private PayTypeAdapter typeAdapter;
    /**
     * Stays the default until a 3002 message selects another channel. prepare4Step2 and both click
     * paths copy it into tmpMap.
     */
    private String payChannel = "wxpay";
    private String payChannelType = "";
    private RelativeLayout invoiceNoticeRow;

    private String address_id;

    private String city_id;
    private String true_name;
    private String mob_phone;
    private String area_id;
    private String address;
    private String orderSn;
    private String payAmount;
    private String storeId;
    private String isPay;

    private String couponInfos2Pay;
    private String percentage;
    private String shipment2Pay;
    private String total2Pay;

    //coupon信息
    private String gcIds2Pay;
    private String goodsIds2Pay;
    private String payInfo;
    private String orderId;
    private String coupon_code;
    private TextView tvAddresss;
    private TextView tvPhone;
    private TextView tvBuyerName;
    /**
     * The request body shared by buyStep2 and orderModify. prepare4Step2, onClick and
     * onActivityResult each add or overwrite keys, so the last writer before a send wins.
     */
    private Map<String, String> tmpMap = new HashMap<>();
    private ConfirmOrderAdapter mConfirmOrderAdapter;
    /**
     * The WeChat API handle that sendPayReq uses to check for the app and send req.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
    private PayReq req;
    /**
     * Guards tv_pay_right_now against sending orderModify twice. Only the -10000 and 1502 messages
     * set it back to false.
     */
    private boolean flag = false;
    /**
     * Always formats two decimals with at least one integer digit. For example, 3 becomes "3.00"
     * and 0.5 becomes "0.50".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * The what code used when the Alipay pay thread posts its result map.
     */
    private static final int SDK_AUTH_FLAG = 20;
    private static final int REQUEST_CODE_INVOICE_INFORMATION = 1001;
    private RelativeLayout invoicePreferentialPriceRl;
    private TextView invoicePreferentialPriceTv;
    /**
     * Set only in topay mode. The coupon result in onActivityResult adds it back when it
     * recomputes the amount to pay.
     */
    private double shipFee = 0;


    BuyEntity buyEntity = null;
    BuyEntity3 buyEntity3 = null;
    /**
     * Consumes back key events whose repeat count is zero, so the pay result dialog cannot be
     * dismissed with back. Repeated events fall through.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    return true;
                }
            }
            return false;
        }
    };


    /**
     * The position indexes buyEntity's store list, so buyEntity must be loaded first. A store with
     * empty taxes cannot get an invoice. Otherwise the invoice screen opens with the current
     * checked state, and its reply is handled under REQUEST_CODE_INVOICE_INFORMATION.
     */
    private InvoiceOnClickListener invoiceOnClickListener = new InvoiceOnClickListener() {
        @Override
        public void OnClick(int position) {
            BuyEntity.StoreCartEntity storeCartEntity = buyEntity.getStore_cart_list().get(position);
            String taxes = storeCartEntity.getTaxes();
            if (StringUtils.isEmpty(taxes)) {
                ToastUtil.showShort(getContext(), "此店铺不能开发票");
                return;
            }
            boolean isCheckedInvoice = storeCartEntity.getIsCheckedInvoice();
            String str = new StringBuilder()
                    .append("invoiceOnClickListener() ").append("taxes = ").append(taxes).append(" position = ").append(position)
                    .toString();
            Log.i(TAG, str);
            Navigate.startInvoiceInformationActivityForResult(getContext(), isCheckedInvoice, taxes, position, REQUEST_CODE_INVOICE_INFORMATION);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.uqionline_comm_confirm_order;
    }

    /**
     * Reads extras through getExtras(), so the caller must pass a bundle. The mode check on
     * payInfo decides both which request is sent and which views are shown.
     */
    @Override
    protected void initEventAndData() {

        titleName = getIntent().getExtras().getString("itemName");
        type = getIntent().getExtras().getString("type");
        goodsInfos = getIntent().getExtras().getString("goods_info");
        payInfo = getIntent().getExtras().getString("channel");
        orderId = getIntent().getExtras().getString("order_id");

        //优惠券code，用于保存上一个activity的getStringExtra
        coupon_code = getIntent().getStringExtra("coupon_code");
        invoicePreferentialPriceRl = (RelativeLayout) findViewById(R.id.invoicePreferentialPriceRl);
        invoicePreferentialPriceTv = (TextView) findViewById(R.id.invoicePreferentialPriceTv);


        // In topay mode, the order number, amounts, coupon and store come from the caller, and
        // only pay types are requested. There is no buyStep1 call, so buyEntity stays null.
        if (TextUtils.equals(payInfo, "topay")) {

            orderSn = getIntent().getExtras().getString("order_sn");
            payAmount = getIntent().getExtras().getString("amount");
            storeId = getIntent().getExtras().getString("storeId");
            isPay = getIntent().getExtras().getString("ispay");
            couponInfos2Pay = getIntent().getExtras().getString("couponinfo");
            total2Pay = getIntent().getExtras().getString("goods_amount");
            percentage = getIntent().getExtras().getString("percentage");
            shipment2Pay = getIntent().getExtras().getString("shipping_fee");

            //点击使用优惠券的条件
            gcIds2Pay = getIntent().getExtras().getString("gcIds");
            goodsIds2Pay = getIntent().getExtras().getString("goodsIds");

            // Unlike the 1500 path, ispay here comes from the caller instead of being empty.
            Map<String, String> map = new HashMap<String, String>();
            map.put("storeids", storeId);
            map.put("ispay", isPay);
            // 请求支付方式
            UQIOnLineDatabaseB.getInstance().payType(ConfirmOrderActivity.this, mHandler, map);
        } else {
            if (!AppInfo.checkInternet(this)) {
                ToastUtil.show(this, R.string.network_is_not_connected);
                return;
            }
            // The buyStep1 reply is handled as what 1500, which fills the screen and starts the
            // pay-type request.
            mHandler.sendEmptyMessage(1);
            UQIOnLineDatabaseB.getInstance().buyStep1(this, mHandler, type, goodsInfos);

        }

        findViewById(R.id.checkbox_all).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.pay_channel)).setVisibility(View.VISIBLE);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.ll_buy_now).setOnClickListener(this);
        invoiceNoticeRow = (RelativeLayout) findViewById(R.id.ddss);
        invoiceNoticeRow.setVisibility(View.GONE);
        mListViewType = (ListView) findViewById(R.id.lv_paytype);
        // Measured while the list has no adapter yet. Handler case 1331 attaches the adapter
        // later.
        DataUtils.setListViewHeightBasedOnChildren(mListViewType);

        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);

        //顶部背景色
        findViewById(R.id.ll_add_shop_carts).setBackgroundColor(getResources().getColor(R.color.black));
//         待付款界面
        if (TextUtils.equals(payInfo, "topay")) {
            findViewById(R.id.i_details_btn).setVisibility(View.GONE);
            findViewById(R.id.i_details_btn2).setVisibility(View.VISIBLE);
            findViewById(R.id.i_pay_infos).setVisibility(View.GONE);

            findViewById(R.id.ll_buy_now).setVisibility(View.GONE);
            findViewById(R.id.ll_address).setVisibility(View.GONE);
            findViewById(R.id.ll_to_pay_from_order).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_pay_right_now).setOnClickListener(this);
            tvOrderNum = (TextView) findViewById(R.id.tv_pay_sn);
            tvPayMoney = (TextView) findViewById(R.id.tv_pay_money);
            tvCouponNum = (TextView) findViewById(R.id.tv_coupon_money);
            tvCouponUsed2Pay = (TextView) findViewById(R.id.tv_coupon_used);
            tvTotal2Pay = (TextView) findViewById(R.id.tv_total_money);
            tvShipment2Pay = (TextView) findViewById(R.id.tv_shipment_fee);
            tvDisccount2Pay = (TextView) findViewById(R.id.tv_shop_disccount);

            // couponinfo must hold at least three "&" parts. Part 1 is the coupon code and part 2
            // the coupon amount, so "a&C1&5.00" gives code C1 and amount 5.00.
            coupon_code = couponInfos2Pay.split("&")[1];
            String couponDeserves = couponInfos2Pay.split("&")[2];
            tvOrderNum.setText(orderSn);
            tvCouponUsed2Pay.setText("-" + "￥" + couponDeserves);
            tvTotal2Pay.setText("￥" + total2Pay);
            tvShipment2Pay.setText("￥" + shipment2Pay);


            double totalGoods = CHGUtils.parseDouble(total2Pay);
            double coupondouble = CHGUtils.parseDouble(couponDeserves);
            double dis = CHGUtils.parseDouble(percentage);
            shipFee = CHGUtils.parseDouble(shipment2Pay);
            double pay = CHGUtils.parseDouble(payAmount);


            // The store discount is taken from the goods total after the coupon. For example, with
            // goods 100, coupon 10 and percentage 0.05, the result is 90 × 0.05 = 4.50. The amount
            // to pay is shown from the "amount" extra and is not recomputed here.
            double storeDis = (totalGoods - coupondouble) * dis;


            tvDisccount2Pay.setText("-" + "￥" + df.format(storeDis));
            tvPayMoney.setText("￥" + df.format(pay));
            tvCouponNum.setText("减免￥" + couponDeserves);
            // In topay mode, tapping the coupon amount opens the coupon picker, whose reply comes
            // back under request code 2000.
            tvCouponNum.setOnClickListener(this);
        }

        ((TextView) findViewById(R.id.common_title_name)).setText(titleName);
        // These views are looked up in both modes, after the topay block, and handler cases 1004
        // and 1500 read and write them.
        tvTotal2 = (TextView) findViewById(R.id.tv_total_price2);
        tvCoupon = (TextView) findViewById(R.id.tv_coupon_price2);
        tvRealpay = (TextView) findViewById(R.id.tv_pay_real);
        tvShipMent = (TextView) findViewById(R.id.tv_shipment_price);
        tvShopDisaccount = (TextView) findViewById(R.id.tv_shop_discount);

        tvTotal = (TextView) findViewById(R.id.tv_total_price);
        tvTotal.setTextColor(getResources().getColor(R.color.white));
        tvBuyerName = (TextView) findViewById(R.id.tv_confirm_name);
        tvPhone = (TextView) findViewById(R.id.tv_confirm_phone);
        tvAddresss = (TextView) findViewById(R.id.tv_confirm_address);

        mListView = (ExpandableListView) findViewById(R.id.confirm_listview);
        mListView.setFocusable(false);
        mListView.setGroupIndicator(null);
        // Returning true consumes group clicks, so the groups expanded in case 1500 stay open.
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;// 返回 true 禁用点击收合功能
            }
        });

        // 跳至地址页面
        ((LinearLayout) findViewById(R.id.ll_address))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picked address comes back under request code 100 in
                        // onActivityResult.
                        Intent intent = new Intent(getContext(), MineAddressActivity.class);
                        startActivityForResult(intent, 100);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_back:
                this.onBackPressed();
                break;
            case R.id.ll_buy_now:
                if (!AppInfo.checkInternet(ConfirmOrderActivity.this)) {
                    ToastUtil.show(ConfirmOrderActivity.this,
                            R.string.network_is_not_connected);
                    return;
                }
                // Drops taps that come too soon after the previous one, so buyStep2 is not sent
                // twice.
                if (Utils.isFastDoubleClick()) {
                    return;
                }

                if (!TextUtils.isEmpty(CommDatas.salesType)) {
                    CommDatas.salesType = "";
                }

                // Reads a static "message&coupons" string from the adapter. Without an "&", the
                // empty pay_message seeded by prepare4Step2 is kept.
                String mes = ConfirmOrderAdapter.getServiceInfo();
                if (mes.contains("&")) {
                    String[] info = mes.split("&");
                    tmpMap.put("pay_message", info[0]);
                    tmpMap.put("coupon_list", info[1]);
                }
                // address_id is set only after returning from the address picker. Otherwise the
                // ids that prepare4Step2 seeded from buyEntity stay in tmpMap.
                if (address_id != null) {
                    tmpMap.put("city_id", city_id);
                    tmpMap.put("address_id", address_id);
                }

                //再次设置支付方式
                tmpMap.put("payment_type", payChannel);
                tmpMap.put("pay_name", payChannel);
                //再次设置下单来源
                tmpMap.put("order_from", "ANDROID");


                // buyEntity is null until case 1500 runs, for example in topay mode, and then
                // nothing is sent.
                if (buyEntity == null) {
                    return;
                }
                List<BuyEntity.StoreCartEntity> storeCartEntityList = buyEntity.getStore_cart_list();
                StringBuilder sb = new StringBuilder();
                // Builds one "storeId|flag" entry per store, joined by commas, where the flag is 0
                // when an invoice is checked and 1 otherwise. For example, store 7 checked and
                // store 9 unchecked give "7|0,9|1".
                for (int i = 0; i < storeCartEntityList.size(); i++) {
                    BuyEntity.StoreCartEntity storeCartEntity = storeCartEntityList.get(i);
                    boolean isCheckedInvoice = storeCartEntity.getIsCheckedInvoice();
                    sb.append(storeCartEntity.getStore_id());
                    sb.append("|");
                    sb.append(isCheckedInvoice ? "0" : "1");
                    sb.append(i == storeCartEntityList.size() - 1 ? "" : ",");
                }
                tmpMap.put("invoice", sb.toString());
                mHandler.sendEmptyMessage(1);
                UQIOnLineDatabaseB.getInstance().buyStep2(ConfirmOrderActivity.this, mHandler, tmpMap);
                break;
            // 查看发票
            case R.id.tv_coupon_invoice_look:
                // The chosen invoice comes back under request code 1000 and is written into
                // tvInvoice and tmpMap.
                startActivityForResult(new Intent(ConfirmOrderActivity.this,
                        MyInvoiceActivity.class), 1000);
                break;
            case R.id.tv_coupon_money:
                //跳转到coupon页面进行选择
                Intent intentCoupon = new Intent(ConfirmOrderActivity.this, CouponActivity.class);

                // Passes the store, goods and class ids and the current coupon code. The picker's
                // "result" string is parsed under request code 2000.
                intentCoupon.putExtra("titleName", "优惠券");
                intentCoupon.putExtra("store", storeId);
                intentCoupon.putExtra("goods", goodsIds2Pay);
                intentCoupon.putExtra("class", gcIds2Pay);
                intentCoupon.putExtra("type", "");
                intentCoupon.putExtra("payment", Constant.DEFAULTPAYCHANNEL);
                intentCoupon.putExtra("orderamount", total2Pay);
                intentCoupon.putExtra("couponids", coupon_code);
                startActivityForResult(intentCoupon, 2000);
                break;

            case R.id.tv_pay_right_now:

                if (!AppInfo.checkInternet(ConfirmOrderActivity.this)) {
                    ToastUtil.show(ConfirmOrderActivity.this,
                            R.string.network_is_not_connected);
                    return;
                }
                if (flag) return;
                // The flag is set before the request and is cleared only by a -10000 or 1502
                // message.
                flag = true;
                tmpMap.put("payment_code", payChannel);
                tmpMap.put("order_id", orderId);
                tmpMap.put("coupon_code", coupon_code);
                UQIOnLineDatabaseB.getInstance().orderModify(ConfirmOrderActivity.this, mHandler, tmpMap);
                break;
        }
    }

    /**
     * Dispatches on the channel code. Two channels start a network request whose reply goes on to
     * pay, two go straight to the order list, and the loan channel reads buyEntity3. Any other
     * code does nothing.
     */
    private void payMoney(String str) {

        // 生成订单并拉起支付
        if ("wxpay".equals(str)) {//微信
            if (!AppInfo.checkInternet(ConfirmOrderActivity.this)) {
                ToastUtil.show(ConfirmOrderActivity.this, R.string.network_is_not_connected);
                return;
            }
            // req must exist before the prepay reply arrives as what 1014, because genPayReq fills
            // it in place.
            req = new PayReq();
            UQIOnLineDatabaseB.getInstance().generateOrder(ConfirmOrderActivity.this, mHandler);

        } else if ("alipay".equals(str)) {//支付宝
            // Posts the pay serial last stored by case 1601. The reply goes to
            // getUnifyAliPayCallBack.
            RequestParams params = new RequestParams("UTF-8");
            params.addBodyParameter("pay_sn", Constant.PAY_SN);
            ApiGushi.aliGenerateOrder(getContext(), params, getUnifyAliPayCallBack);

        } else if ("offline".equals(str) || "blanknote".equals(str)) {
            // These channels need no payment SDK. They open order-list tab 0 and close this
            // screen.
            Intent intent = new Intent(this, OrderActivity.class);
            intent.putExtra("ordertype", 0);
            startActivity(intent);
            finish();
        } else if ("youxiangdai".equals(str)) {
            //有象贷

            BuyEntity3.YouXiangDaiBean youxiangdai = buyEntity3.getYouxiangdai();
            int enable = youxiangdai.getEnable();
            if (YOU_XIANG_DAI_TO_PAY == enable) {
                String url = youxiangdai.getUrl();
                Navigate.startYouXiangDaiPayWebViewActivity(getContext(), url);
                finish();
            } else if (YOU_XIANG_DAI_TO_MY_ORDER_LIST == enable) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage(youxiangdai.getMessage());
                builder.setTitle("提示");
                builder.setPositiveButton("去支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Navigate.startOrderActivity(getContext(), 0);
                        dialog.dismiss();
                        getContext().finish();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }


        }
    }

    /**
     * Called only from case 1500, so it seeds tmpMap only for a new purchase. Keys set here are
     * defaults that onClick may overwrite before buyStep2, such as pay_message, address, payment
     * and order source.
     */
    private void prepare4Step2(BuyEntity payList) {

        tmpMap.put("type", type);
        tmpMap.put("goods_info", goodsInfos);

        tmpMap.put("city_id", payList.getAddress_info().getCity_id());
        tmpMap.put("address_id", payList.getAddress_info().getAddress_id());

        tmpMap.put("vat_hash", payList.getVat_hash());

        //运费模板
        tmpMap.put("freight_hash", payList.getFreight_hash());

        //默认的支付方式，切换支付方式时会再次设置
        tmpMap.put("pay_name", payChannel);
        tmpMap.put("payment_type", payChannel);

        //添加留言
        tmpMap.put("pay_message", "");

        tmpMap.put("order_mark", "");

        //下单来源
        tmpMap.put("order_from", "APP");
        tmpMap.put("fcode", "");

        tmpMap.put("shipping_type", "");

        tmpMap.put("password", "");

        tmpMap.put("rcb_pay", "");

        tmpMap.put("pd_pay", "");
    }

    /**
     * 微信客户端支付方式用的
     *
     * @param prePay
     */
    private void genPayReq(PayEntity prePay) {

        req.appId = Constant.WX_APP_ID;
        req.partnerId = prePay.getPartnerid();
        req.prepayId = prePay.getPrepayid();
        req.packageValue = prePay.getPackageValue();
        req.nonceStr = prePay.getNoncestr();
        req.timeStamp = prePay.getTimestamp();
        req.sign = prePay.getSign();// 签名由服务端生成
        sendPayReq();
    }

    /**
     * 拉起微信客户端支付界面
     */
    private void sendPayReq() {
        boolean isPaySupported = msgApi.isWXAppInstalled();
        if (isPaySupported) {
            msgApi.registerApp(Constant.WX_APP_ID);
            msgApi.sendReq(req);
            finish();
        }
        if (!isPaySupported) {
            Toast.makeText(this, "亲，你还没安装微信呢", Toast.LENGTH_LONG).show();
            mHandler.sendEmptyMessage(-10000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the shared login flag each time this screen comes back to the front.
        CommDatas.isLogining = false;
    }

    @Override
    protected void onDestroy() {
        // Resets shared static state so the next checkout starts clean. The default channel
        // becomes "blanknote", which is the value the coupon picker receives.
        super.onDestroy();
        CommDatas.isLogining = false;
        Constant.DEFAULTPAYCHANNEL = "blanknote";
        CommDatas.orderInfos = null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The address, invoice/coupon and invoice-information blocks below are checked one after
        // another. Each one reacts only to its own request code.
        super.onActivityResult(requestCode, resultCode, data);
        // 地址选择返回
        if (100 == requestCode && resultCode == Activity.RESULT_OK) {
            // a picked row comes back as "addressBean", a newly added address as "address_id"
            AdressBean adressBean = (AdressBean) data.getSerializableExtra("addressBean");
            // Stores the picked id, which onClick later puts into tmpMap, and fetches the details
            // to update the address labels.
            address_id = adressBean != null ? adressBean.getAddress_id() : data.getStringExtra("address_id");
            userforNet(address_id);
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                String result = data.getStringExtra("result");
                String result2 = data.getStringExtra("result2");

                // tvInvoice is assigned only when case 1500 finds that VAT is allowed. This
                // invoice row is only shown in that case.
                tvInvoice.setText(result + " " + result2);

                String invoice_id = data.getStringExtra("invoice_id");
                tmpMap.put("invoice_id", invoice_id);
            } else if (requestCode == 2000) {
                //选择优惠券页面返回
                String dataResult = data.getStringExtra("result");

                // Expects "key&code&amount", where the amount may be the "unused" marker text. In
                // a new purchase, the adapter's static maps are updated under the key. In topay
                // mode, the amount to pay is recomputed instead.
                String[] items = dataResult.split("&");

                if (items.length > 0 && mConfirmOrderAdapter != null) {
                    ConfirmOrderAdapter.getCouponInfo().put(items[0], items[1] + "&" + items[2]);
                    // The unused marker is stored as an empty code, so buyStep2 sends no coupon
                    // for that key.
                    if (!TextUtils.equals(items[2], "未使用")) {
                        ConfirmOrderAdapter.getCoupon4Step2().put(items[0], items[1]);
                    } else
                        ConfirmOrderAdapter.getCoupon4Step2().put(items[0], "");

                    mConfirmOrderAdapter.notifyDataSetChanged();
                } else {
                    // With no coupon, the amount to pay is the goods total plus shipping, and
                    // coupon_code is cleared for orderModify.
                    if (TextUtils.equals(items[2], "未使用")) {
                        tvCouponUsed2Pay.setText("-" + "￥0.00");
                        tvCouponNum.setText("减免￥" + "0.00");
                        tvPayMoney.setText("￥" + df.format(CHGUtils.parseDouble(total2Pay) + shipFee));
                        coupon_code = "";

                    } else {
                        double coupondouble = CHGUtils.parseDouble(items[2]);
                        coupon_code = items[1];

                        if (coupondouble > 0) {
                            tvCouponUsed2Pay.setText("-" + "￥" + coupondouble);
                            tvCouponNum.setText("减免￥" + coupondouble);
                        } else {
                            tvCouponUsed2Pay.setText("-" + "￥0.00");
                            tvCouponNum.setText("减免￥" + "0.00");

                        }
                        // With goods 100, shipping 8 and items "k&C1&10", coupon_code becomes C1
                        // and the amount to pay is 100-10+8 = 98.00.
                        double tempDiscount = CHGUtils.parseDouble(total2Pay);
                        double tempDiscount2 = tempDiscount - coupondouble + shipFee;
                        tvPayMoney.setText("￥" + df.format(tempDiscount2));
                    }
                }
            }
        }

        switch (requestCode) {
            case REQUEST_CODE_INVOICE_INFORMATION:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A missing position defaults to -1, and a missing flag defaults to true. The
                    // flag written back here is what onClick turns into 0 or 1 in the invoice
                    // string.
                    int position = data.getIntExtra("position", -1);

                    boolean isNeedInvoice = data.getBooleanExtra("isNeedInvoice", true);

                    BuyEntity.StoreCartEntity storeCartEntity = buyEntity.getStore_cart_list().get(position);
                    storeCartEntity.setCheckedInvoice(isNeedInvoice);

                    mConfirmOrderAdapter.notifyDataSetChanged();
                }

                break;
        }
    }


    /**
     * Shows the loading state before the request. Both paths of addressdetailCallBack stop it.
     */
    private void userforNet(String address_id) {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.addressdetail(getContext(), address_id, addressdetailCallBack);
    }

    /**
     * Acts only on code 1000 with a result longer than two characters, so "[]" or "{}" counts as
     * no data. It updates city_id and area_id, which onClick sends. The local name, phone and
     * address shadow the fields of the same name, which stay unchanged. Other codes are ignored
     * without a message.
     */
    RequestCallBack addressdetailCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                String result = responseInfo.result;
                JSONObject obj = new JSONObject(result);
                int code = obj.getInt("code");
                if (code == 1000) {
                    String ss = obj.getString("result");
                    if (ss.length() <= 2) {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        return;
                    }
                    Gson gson = new Gson();
                    UserAddressDetailBean entity = gson.fromJson(ss,
                            UserAddressDetailBean.class);
                    city_id = entity.getCity_id();
                    area_id = entity.getArea_id();
                    String address = entity.getAddress();
                    String true_name = entity.getTrue_name();
                    String mob_phone = entity.getMob_phone();
                    String area_idInfo = entity.getArea_info();
                    tvBuyerName.setText(TextUtils.isEmpty(true_name) ? "" : true_name);
                    tvPhone.setText(TextUtils.isEmpty(mob_phone) ? "" : mob_phone);
                    tvAddresss.setText((TextUtils.isEmpty(area_idInfo) ? "" : area_idInfo) + (TextUtils.isEmpty(address) ? "" : address));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "请求失败请重试！");
        }
    };
    /**
     * 得到统一支付接口
     */
    RequestCallBack getUnifyAliPayCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject obj = new JSONObject(result);
                int code = obj.getInt("code");
                String message = obj.getString("message");
                if (code == 1000) {
                    String ss = obj.getString("result");
                    if (ss.length() <= 2) {
                        return;
                    }
                    JSONObject json = new JSONObject(ss);
                    final String payInfo = json.getString("scalar");
                    Log.e("TAG==payInfo", payInfo + "");
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(ConfirmOrderActivity.this);
                            Map<String, String> result = alipay.payV2(payInfo, true);
                            Log.i("msp", result.toString());
                            Message msg = new Message();
                            msg.what = SDK_AUTH_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    ToastUtil.showShort(getContext(), message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "网络异常，请检查您的网络!");
        }
    };
}
