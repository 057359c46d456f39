/*
 * Runs the confirm-order screen. On start it sends a step-1 request for an order preview and uses
 * the reply to fill the address header, the pay-way list, the goods list and the price lines,
 * keeping the default payment code and the address id. Tapping submit sends a step-2 request
 * carrying the source type, goods info, address id, chosen payment code, peas flag and invoice
 * flag. What happens on success depends on the payment code. The "wxpay" code fetches signed
 * app-payment fields and hands them to the WeChat open SDK; "alipay" fetches an order string and
 * runs the Alipay PayTask on a worker thread, whose result comes back through mHandler as a
 * dialog; the offline codes go straight to the order list.
 */
package com.aldemex.yql.modules.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.aldemex.yql.R;
import com.aldemex.yql.common.adapter.CreateOrderPreAdapter;
import com.aldemex.yql.common.adapter.PayWayAdapter;
import com.aldemex.yql.common.entity.BuyNewstep1ResponseBean;
import com.aldemex.yql.common.entity.BuyNewstep2ResponseBean;
import com.aldemex.yql.common.entity.CreateOrderPreAdapterBean;
import com.aldemex.yql.common.entity.PayEntity;
import com.aldemex.yql.common.entity.PayWayAdapterBean;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.net.retrofit.RetrofitHelper;
import com.aldemex.yql.common.utils.ActivityManager;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.DialogUtils;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.utils.ali.PayResult;
import com.aldemex.yql.common.utils.wx.MD5;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.modules.adress.activity.MineAddressActivity;
import com.aldemex.yql.modules.adress.bean.AdressBean;
import com.aldemex.yql.modules.mineorders.activity.OrderActivity;
import com.aldemex.yql.navigate.Navigate;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on its base class for the getLayout and initEventAndData hooks it overrides, and for the
 * startLoading, stopLoading, bindToLifecycle and getContext helpers it calls.
 */
public class NewConfirmOrderActivity extends BaseActivityByGushi {

    String TAG = getClass().getSimpleName();

    /**
     * Views are bound by ButterKnife from activity_confirm_order. They stay non-private so the
     * generated binder can assign them.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_cellphone)
    TextView tvCellphone;
    @BindView(R.id.tv_receive_adress)
    TextView tvReceiveAdress;
    @BindView(R.id.rc_order)
    RecyclerView rcOrder;
    @BindView(R.id.tv_pea_num)
    TextView tvPeaNum;
    @BindView(R.id.cb_use_pea)
    CheckBox cbUsePea;
    @BindView(R.id.tv_pea_price)
    TextView tvPeaPrice;
    @BindView(R.id.tv_goods_total_price)
    TextView tvGoodsTotalPrice;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.rc_pay_way)
    RecyclerView rcPayWay;
    @BindView(R.id.tv_count_price)
    TextView tvCountPrice;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Both adapters are built once in initAdapter and refreshed with notifyDataSetChanged whenever
     * their backing lists change.
     */
    private PayWayAdapter payWayAdapter;
    private CreateOrderPreAdapter createOrderPreAdapter;
    /**
     * These lists are handed to the adapters in initAdapter and later cleared and refilled in
     * place, so they are never reassigned.
     */
    private List<PayWayAdapterBean> payWayAdapterBeens = new ArrayList<>();
    private List<CreateOrderPreAdapterBean> createOrderPreAdapterBeans = new ArrayList<>();


    //区分提交订单来源的参数
    public static final String INTENT_KEY_SOURCE_TYPE = "sourceType";//来源类型类型
    /**
     * Extra holding the goods description string, which is forwarded unchanged to both step
     * requests as goods_info.
     */
    public static final String INTENT_KEY_GOODS_INFO = "goodsInfo";//商品信息
    public static final String INTENT_KEY_INVOICE = "invoice";

    /**
     * Values read from INTENT_KEY_SOURCE_TYPE. getTypeParameter maps 1 to "1" and 2 to "3" for the
     * server.
     */
    public static final int SOURCE_TYPE_SHOPPING_CAR = 1;//购物车
    public static final int SOURCE_TYPE_OUTRIGHT_PURCHASE = 2;//直接购买

    /**
     * Falls back to the shopping-cart source when the launching intent carries no source type.
     */
    private int mSourceType = SOURCE_TYPE_SHOPPING_CAR;
    /**
     * Stays "" when the intent has no goods extra, so the requests never receive null here.
     */
    private String mGoodsInfo = "";

    /**
     * Request code for the address picker, matched again in onActivityResult.
     */
    private static final int SELECT_ADRESS_CODE = 100;

    //提交订单的参数
    private String addressId;//地址id
    /**
     * Submitted as pay_name. It keeps this initial code until step 1 reports a default payment or
     * the user picks a row.
     */
    private String payName = "blanknote";//支付方式
    /**
     * "1" while the peas box is ticked, else "2"; the invoice flag is only assigned here, so every submit sends "1".
     */
    private String isUsepoints = "2";

    private String isInvoice = "1";


    @Override
    protected int getLayout() {
        return R.layout.activity_confirm_order;
    }

    /**
     * Adapters are created before buyNewstep1 runs, because the step-1 callback calls
     * notifyDataSetChanged on them.
     */
    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "确认订单");
        initAdapter();

        //初始化数据
        mSourceType = getIntent().getIntExtra(INTENT_KEY_SOURCE_TYPE, SOURCE_TYPE_SHOPPING_CAR);
        String goodsInfo = getIntent().getStringExtra(INTENT_KEY_GOODS_INFO);
        // A missing extra leaves mGoodsInfo at its "" default instead of null.
        if (goodsInfo != null) {
            mGoodsInfo = goodsInfo;
        }

        // Loads the preview once per launch. Nothing here repeats it after the address or the peas
        // option changes.
        buyNewstep1(mSourceType, mGoodsInfo);

    }

    /**
     * Appends five rows whose names end in 0 through 4, setting only the payment name, then
     * refreshes the pay-way list.
     */
    private void initTestData() {

        for (int i = 0; i < 5; i++) {
            PayWayAdapterBean payWayAdapterBean = new PayWayAdapterBean();
            payWayAdapterBean.setPayment_name("支付宝 " + i);
            payWayAdapterBeens.add(payWayAdapterBean);
        }
        payWayAdapter.notifyDataSetChanged();


    }

    /**
     * Both lists use vertical, non-reversed linear layouts. The pay-way adapter gets the
     * checked-change listener so that row taps reach payName.
     */
    private void initAdapter() {
        rcPayWay.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        payWayAdapter = new PayWayAdapter(this, payWayAdapterBeens);
        payWayAdapter.setOnCheckedChangeListener(mOnCheckedChangeListener);
        rcPayWay.setAdapter(payWayAdapter);

        rcOrder.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        createOrderPreAdapter = new CreateOrderPreAdapter(this, createOrderPreAdapterBeans);
        rcOrder.setAdapter(createOrderPreAdapter);
    }


    /**
     * Keeps the choice single: every bean is cleared, the tapped one is set, and payName takes its
     * payment code so the next submit uses it.
     */
    private PayWayAdapter.OnCheckedChangeListener mOnCheckedChangeListener = new PayWayAdapter.OnCheckedChangeListener() {
        @Override
        public void onCheckedChange(int position) {
            // The position comes from the adapter and indexes the same list it displays, so it is
            // valid for payWayAdapterBeens.
            PayWayAdapterBean payWayAdapterBean = payWayAdapterBeens.get(position);

            payName = payWayAdapterBean.getPayment_code();
            for (PayWayAdapterBean bean : payWayAdapterBeens) {
                bean.setSelect(false);
            }
            payWayAdapterBean.setSelect(true);
            // A full refresh is needed because the previously selected row also changed state.
            payWayAdapter.notifyDataSetChanged();
        }
    };


    /**
     * Submits using the current field values. addressId is passed as it stands, null included, if
     * no address was ever set.
     */
    @OnClick(R.id.tv_submit)
    public void tv_submit() {
        buyNewstep2(mSourceType, mGoodsInfo, addressId, payName, isUsepoints, isInvoice);
    }

    /**
     * The request runs on the IO scheduler and delivers on the main thread. bindToLifecycle ties
     * the subscription to this activity so the callbacks stop after it ends. The loading indicator
     * is stopped in both onNext and onError.
     */
    private void buyNewstep1(int sourceType, String goods_info) {
        startLoading();
        // The access token is read from SpUtil under Constant.ACCESSTOKEN, with "" when none is
        // stored.
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        String type = getTypeParameter(sourceType);

        RetrofitHelper.getBaseApis().buyNewstep1(accessToken, type, goods_info)
                .subscribeOn(Schedulers.io())
                .compose(this.<BuyNewstep1ResponseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BuyNewstep1ResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BuyNewstep1ResponseBean buyNewstep1ResponseBean) {
                        stopLoading();
                        // Only a code of 1000 takes the fill-in path; any other code just toasts
                        // the server's message.
                        if (1000 == buyNewstep1ResponseBean.getCode()) {
                            BuyNewstep1ResponseBean.ResultBean result = buyNewstep1ResponseBean.getResult();

                            //收获地址
                            List<BuyNewstep1ResponseBean.ResultBean.AddressListBean> address_list = result.getAddress_list();
                            // Only the first address is shown, and it also becomes the addressId
                            // sent on submit.
                            if (address_list != null && address_list.size() > 0) {
                                BuyNewstep1ResponseBean.ResultBean.AddressListBean addressListBean = address_list.get(0);
                                refreshAddress(addressListBean);
                            }

                            //支付
                            List<BuyNewstep1ResponseBean.ResultBean.PaymentListBean> payment_list = result.getPayment_list();
                            // The list is cleared before refilling so a repeated step-1 reply
                            // cannot duplicate rows.
                            payWayAdapterBeens.clear();
                            if (payment_list != null && payment_list.size() > 0) {
                                for (BuyNewstep1ResponseBean.ResultBean.PaymentListBean bean : payment_list) {
                                    String is_default = bean.getIs_default();
                                    // If several entries are marked "1", the loop leaves payName
                                    // at the last one. If none are marked, payName keeps its
                                    // earlier value.
                                    if (is_default.equals("1")) {
                                        payName = bean.getPayment_code();
                                    }
                                    PayWayAdapterBean payWayAdapterBean = new PayWayAdapterBean(bean);
                                    payWayAdapterBeens.add(payWayAdapterBean);
                                }
                            }
                            payWayAdapter.notifyDataSetChanged();


                            //货物
                            createOrderPreAdapterBeans.clear();
                            List<BuyNewstep1ResponseBean.ResultBean.StoreCartListBean> store_cart_list = result.getStore_cart_list();
                            // Only the first store's goods list is shown. Goods from any further
                            // store are not added.
                            if (store_cart_list != null && store_cart_list.size() > 0) {
                                BuyNewstep1ResponseBean.ResultBean.StoreCartListBean storeCartListBean = store_cart_list.get(0);
                                if (storeCartListBean != null) {
                                    List<BuyNewstep1ResponseBean.ResultBean.StoreCartListBean.StoreGoodsListBean> store_goods_list = storeCartListBean.getStore_goods_list();
                                    for (BuyNewstep1ResponseBean.ResultBean.StoreCartListBean.StoreGoodsListBean storeGoodsListBean : store_goods_list) {
                                        CreateOrderPreAdapterBean createOrderPreAdapterBean = new CreateOrderPreAdapterBean(storeGoodsListBean);
                                        createOrderPreAdapterBeans.add(createOrderPreAdapterBean);
                                    }
                                }
                            }
                            createOrderPreAdapter.notifyDataSetChanged();


                            //总货款
                            String all_goods_total = result.getAll_goods_total();
                            // Server amounts are shown as returned strings behind the currency
                            // sign, with no local arithmetic. For example, "99.00" becomes
                            // "￥99.00".
                            tvGoodsTotalPrice.setText(String.format("￥%1$s", all_goods_total));
                            //运费
                            String all_freight_fee = result.getAll_freight_fee();
                            tvFreight.setText(String.format("￥%1$s", all_freight_fee));
                            //豌豆
                            BuyNewstep1ResponseBean.ResultBean.MemberPointInfoBean member_point_info = result.getMember_point_info();
                            // The usable peas count and the deduction amount come from
                            // member_point_info. This block reads that object without a null
                            // check.
                            String member_useable_points = member_point_info.getMember_useable_points();
                            tvPeaNum.setText(String.format("（可使用豌豆%1$s个）", member_useable_points));

                            String deductible_amount = member_point_info.getDeductible_amount();
                            tvPeaPrice.setText(String.format("-￥%1$s", deductible_amount));
                            // The grand total is taken from the server, not summed here, so
                            // ticking the peas box does not change this text.
                            String all_pay_amount = result.getAll_pay_amount();
                            tvCountPrice.setText(String.format("合计：￥%1$s", all_pay_amount));

                        } else {
                            String message = buyNewstep1ResponseBean.getMessage();
                            ToastUtil.showShort(getContext(), message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures end loading and show a generic retry toast,
                        // leaving the lists as they were.
                        stopLoading();
                        e.printStackTrace();
                        ToastUtil.showShort(getContext(), "请求失败, 请重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Fills the header as the label prefix, then area_info, a space and address, and stores the
     * address id for submit.
     */
    private void refreshAddress(BuyNewstep1ResponseBean.ResultBean.AddressListBean addressListBean) {
        String true_name = addressListBean.getTrue_name();
        tvReceiver.setText(true_name);
        String mob_phone = addressListBean.getMob_phone();
        tvCellphone.setText(mob_phone);
        String address = addressListBean.getAddress();
        String area_info = addressListBean.getArea_info();
        tvReceiveAdress.setText(String.format("收货地址：%1$s", area_info + " " + address));

        addressId = addressListBean.getAddress_id();
    }

    /**
     * Follows the same scheduler and lifecycle pattern as buyNewstep1. Its parameters are
     * snapshots of the fields, but the payment branch below reads the field payName, which
     * tv_submit passed in as pay_name.
     */
    private void buyNewstep2(int sourceType, String goods_info, String address_id,
                             String pay_name, String isUsepoints, String isInvoice) {

        startLoading();
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        String type = getTypeParameter(sourceType);

        RetrofitHelper.getBaseApis().buyNewstep2(accessToken, type, goods_info, address_id,
                pay_name, isUsepoints, isInvoice)
                .subscribeOn(Schedulers.io())
                .compose(this.<BuyNewstep2ResponseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BuyNewstep2ResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BuyNewstep2ResponseBean buyNewstep2ResponseBean) {
                        stopLoading();
                        if (1000 == buyNewstep2ResponseBean.getCode()) {
                            // Once the order exists, the shopping-cart screen is closed through
                            // ActivityManager so the user cannot go back to it.
                            ActivityManager.getInstance().finishActivity(ShopCartsActivity.class);
                            BuyNewstep2ResponseBean.ResultBean result = buyNewstep2ResponseBean.getResult();
                            String paySn = result.getPay_sn();//支付订单编号
                            // The amount arrives as a float and is turned into text for the WeChat
                            // request. For example, 12.5f becomes "12.5".
                            float payAmount = result.getPay_amount();//总价

                            // The branch compares exact payment codes. A successful reply with any
                            // other code stops here without navigating.
                            if ("wxpay".equals(payName)) {
                                // Without a connection it returns before requesting, and the
                                // loading indicator has already been stopped above.
                                if (!AppInfo.checkInternet(getContext())) {//如果没有联网   提示网络错误
                                    ToastUtil.show(getContext(), R.string.network_is_not_connected);
                                    return;
                                }
                                RequestParams params = new RequestParams("UTF-8");
                                // This request body uses the keys "fee" and "paysn". The Alipay
                                // branch uses "pay_sn".
                                params.addBodyParameter("fee", payAmount + "");
                                params.addBodyParameter("paysn", paySn);
                                ApiGushi.generateOrder(getContext(), params, getUnifyPayCallBack);

                            } else if ("alipay".equals(payName)) {
                                RequestParams params = new RequestParams("UTF-8");
                                params.addBodyParameter("pay_sn", paySn);
                                ApiGushi.aliGenerateOrder(getContext(), params, getUnifyAliPayCallBack);
                            } else if ("offline".equals(payName)
                                    || "blanknote".equals(payName)
                                    || "offlinepay".equals(payName)) {
                                // The offline-style codes need no payment step: the order list
                                // opens with type 0 and this screen closes.
                                Navigate.startOrderActivity(getContext(), 0);
                                finish();
                            }

                        } else {
                            String message = buyNewstep2ResponseBean.getMessage();
                            ToastUtil.showShort(getContext(), message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        e.printStackTrace();
                        ToastUtil.showShort(getContext(), "请求失败, 请重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Opens the address picker for a result. The chosen address comes back through
     * onActivityResult.
     */
    @OnClick(R.id.ll_address)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), MineAddressActivity.class);
        startActivityForResult(intent, SELECT_ADRESS_CODE);
    }

    /**
     * ButterKnife's click fires after the CheckBox has toggled, so isChecked already reflects the
     * new state. Only the flag sent on submit changes.
     */
    @OnClick(R.id.cb_use_pea)
    public void cb_use_pea() {
        isUsepoints = cbUsePea.isChecked() ? "1" : "2";
    }

    /**
     * Acts only on SELECT_ADRESS_CODE with RESULT_OK. It reads the Serializable extra
     * "addressBean" from data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (SELECT_ADRESS_CODE == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                AdressBean adressBean = (AdressBean) data.getSerializableExtra("addressBean");
                String true_name = adressBean.getTrue_name();
                String mob_phone = adressBean.getMob_phone();
                String area_info = adressBean.getArea_info();
                String address = adressBean.getAddress();
                // Replaces the submit address id with the picked one, even when the displayed
                // fields below are empty.
                addressId = adressBean.getAddress_id();
                tvReceiver.setText(TextUtils.isEmpty(true_name) ? "" : true_name);
                tvCellphone.setText(TextUtils.isEmpty(mob_phone) ? "" : mob_phone);
                area_info = TextUtils.isEmpty(area_info) ? "" : area_info;
                address = TextUtils.isEmpty(address) ? "" : address;
                // Empty parts become "". Area and address are joined directly, without the label
                // and space that refreshAddress uses.
                tvReceiveAdress.setText(area_info + address);
            }
        }
    }

    /**
     * Converts the local source type to the server's type string. For example, 1 gives "1", 2
     * gives "3", and any other value falls back to "1".
     */
    private String getTypeParameter(int sourceType) {
        // type: 购物车为1，直接购买为3

        String type = "1";
        if (SOURCE_TYPE_SHOPPING_CAR == sourceType) {  //1. 购物车
            type = "1";
        } else if (SOURCE_TYPE_OUTRIGHT_PURCHASE == sourceType) {   //2. 直接购买
            type = "3";
        }
        return type;
    }

    //获取支付宝订单
    RequestCallBack getUnifyAliPayCallBack = new RequestCallBack<String>() {
        // Parses the server's JSON by hand. A missing key or bad JSON throws JSONException, which
        // is only printed, so no payment starts and no toast is shown.
        @Override
        public void onSuccess(ResponseInfo<String> arg0) {
            stopLoading();
            String str = arg0.result;
            try {
                JSONObject jsonObject = new JSONObject(str);
                int code = jsonObject.getInt("code");
                String message = jsonObject.getString("message");
                if (code == 1000) {
                    String resultStr = jsonObject.getString("result");
                    // A result of two characters or fewer, such as "{}", ends the callback
                    // silently after loading has stopped.
                    if (resultStr.length() <= 2) {
                        return;
                    }
                    JSONObject object = new JSONObject(resultStr);
                    // The order string for the SDK sits under "scalar" inside the result object.
                    final String  payInfo = object.getString("scalar");
                    Log.e("TAG==payInfo",""+payInfo);
                    // PayTask.payV2 blocks until the Alipay flow ends, so it runs on the separate
                    // thread started below rather than the UI thread.
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(NewConfirmOrderActivity.this);
                            Map<String, String> result = alipay.payV2(payInfo, true);
                            Log.i("msp", result.toString());

                            // The result map goes back through mHandler, whose handleMessage runs
                            // on the main looper, so the dialog can be shown safely from there. It
                            // is tagged SDK_AUTH_FLAG.
                            Message msg = new Message();
                            msg.what = SDK_AUTH_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();



                } else {
                    ToastUtil.showShort(getContext(), message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        // A transport failure stops loading and shows a network toast. No payment starts.
        @Override
        public void onFailure(HttpException arg0, String arg1) {
            stopLoading();
            ToastUtil.show(getContext(), "网络异常，请检查您的网络!");
        }
    };

    //获取微信订单
    RequestCallBack getUnifyPayCallBack = new RequestCallBack<String>() {
        // Uses the same code, message and length checks as the Alipay callback, then copies the
        // signed app-payment fields into a PayEntity.
        @Override
        public void onSuccess(ResponseInfo<String> arg0) {
            stopLoading();
            String str = arg0.result;
            try {
                JSONObject jsonObject = new JSONObject(str);
                int code = jsonObject.getInt("code");
                String message = jsonObject.getString("message");
                if (code == 1000) {
                    String resultStr = jsonObject.getString("result");
                    if (resultStr.length() <= 2) {
                        return;
                    }
                    JSONObject object = new JSONObject(resultStr);
                    PayEntity entity = new PayEntity();
                    // getString throws when a key is absent, which aborts through the catch. Empty
                    // values are skipped, leaving that PayEntity field unset.
                    String appid = object.getString("appid");
                    if (!TextUtils.isEmpty(appid)) {
                        entity.setAppid(appid);
                    }
                    String noncestr = object.getString("noncestr");
                    if (!TextUtils.isEmpty(noncestr)) {
                        entity.setNoncestr(noncestr);
                    }
                    String packageValue = object.getString("package");
                    if (!TextUtils.isEmpty(packageValue)) {
                        entity.setPackageValue(packageValue);
                    }
                    String partnerid = object.getString("partnerid");
                    if (!TextUtils.isEmpty(partnerid)) {
                        entity.setPartnerid(partnerid);
                    }
                    String prepayid = object.getString("prepayid");
                    if (!TextUtils.isEmpty(prepayid)) {
                        entity.setPrepayid(prepayid);
                    }
                    String timestamp = object.getString("timestamp");
                    if (!TextUtils.isEmpty(timestamp)) {
                        entity.setTimestamp(timestamp);
                    }
                    String sign = object.getString("sign");
                    if (!TextUtils.isEmpty(sign)) {
                        entity.setSign(sign);
                    }
                    // The sign is written straight onto the shared req, not taken from the entity,
                    // so it must be set before genPayReq sends the request.
                    req.sign = sign;// 签名由服务端生成
                    genPayReq(entity);
                } else {
                    ToastUtil.showShort(getContext(), message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        @Override
        public void onFailure(HttpException arg0, String arg1) {
            stopLoading();
            ToastUtil.show(getContext(), "网络异常，请检查您的网络!");
        }
    };

    /**
     * A single PayReq field is reused. The callback fills sign, and genPayReq fills the other
     * fields before sending.
     */
    private PayReq req = new PayReq();
    /**
     * The API object is created in the field initializer. It is registered with the app id only
     * right before each send in sendPayReq.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

    /**
     * Copies the server fields into req. The app id comes from Constant.WX_APP_ID, not from the
     * reply's appid, so the two are expected to match.
     */
    private void genPayReq(PayEntity entity) {

        req.appId = Constant.WX_APP_ID;// 微信开放平台审核通过的应用APPID
        req.partnerId = entity.getPartnerid();// 微信支付分配的商户号
        req.prepayId = entity.getPrepayid();// 预支付订单号，app服务器调用“统一下单”接口获取
        req.packageValue = entity.getPackageValue();
        req.nonceStr = entity.getNoncestr();// 随机字符串
        req.timeStamp = entity.getTimestamp();// 时间戳

        sendPayReq();
    }

    /**
     * Sends only when WeChat is installed, then closes this screen; otherwise it shows a long
     * toast and the screen stays open.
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
        }
    }

    /**
     * Builds "name=value&" for each pair in list order, appends "key=" and Constant.WX_API_KEY,
     * and returns the digest upper-cased. For example, pairs a=1 and b=2 give "a=1&b=2&key="
     * followed by the key.
     */
    private String genAppSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(Constant.WX_API_KEY);
        return MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
    }

    /**
     * Swallows a back press with repeat count 0, so the result dialogs below can only be left
     * through their button.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false; // 默认返回 false
            }
        }
    };

    /**
     * Message codes for mHandler. The Alipay worker thread posts SDK_AUTH_FLAG, and both cases
     * render the result the same way.
     */
    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Created on the main thread with the no-argument constructor, so it is bound to the main
     * looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    String str = "";
                    // Each listed status string maps to its own message; any other status, null
                    // included, gets the last fallback text.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        str = "支付成功";
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        str = "正在处理";
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        str = "支付失败";
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        str = "中途取消";
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        str = "网络连接错误";
                    } else {
                        str = "未知错误";
                    }
                    AlertDialog.Builder builder;
                    AlertDialog dialog;
                    // The dialog is made non-cancelable and uses keylistener, so back and outside
                    // taps leave it open.
                    builder = DialogUtils.getAlertDialog(NewConfirmOrderActivity.this, true);
                    builder.setTitle("提示").setMessage(str)
                            .setOnKeyListener(keylistener).setCancelable(false)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton("查看订单", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Opens the order list with ordertype 0 and closes this
                                    // screen, whatever the payment status was.
                                    Intent intent = new Intent(NewConfirmOrderActivity.this, OrderActivity.class);
                                    intent.putExtra("ordertype", 0);
                                    startActivity(intent);
                                    finish();
                                }
                            }).create(); // 创建
                    // 显示对话框
                    dialog = builder.create();
                    dialog.show();

                    break;
                }
                // This is the case the Alipay thread triggers. Its status mapping and dialog
                // repeat the SDK_PAY_FLAG case.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    String str = "";
                    if (TextUtils.equals(resultStatus, "9000")) {
                        str = "支付成功";
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        str = "正在处理";
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        str = "支付失败";
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        str = "中途取消";
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        str = "网络连接错误";
                    } else {
                        str = "未知错误";
                    }
                    AlertDialog.Builder builder;
                    AlertDialog dialog;
                    builder = DialogUtils.getAlertDialog(NewConfirmOrderActivity.this, true);
                    builder.setTitle("提示").setMessage(str)
                            .setOnKeyListener(keylistener).setCancelable(false)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton("查看订单", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    Intent intent = new Intent(NewConfirmOrderActivity.this, OrderActivity.class);
                                    intent.putExtra("ordertype", 0);
                                    startActivity(intent);
                                    finish();
                                }
                            }).create(); // 创建
                    // 显示对话框
                    dialog = builder.create();
                    dialog.show();

                    break;
                }

                // Messages with any other what value are ignored.
                default:
                    break;
            }
        }
    };


}
