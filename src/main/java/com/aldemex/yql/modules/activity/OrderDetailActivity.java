/*
 * Shows the details of one order. initView reads the order_id and orderDetail extras, binds the
 * views and builds the customer-service popup, then, when the network is up, sends a basic-info
 * request and an order-detail request. Their replies come back through mHandler to
 * onHandlerThread, which switches on msg.what and fills the screen from the parsed OrdersEntity;
 * the same switch handles the service-agent list, IM group and chat hand-off replies. The parsed
 * entity field is shared state: the title-bar, pay and logistics click handlers read it, so they
 * only have full data after the order reply has been parsed. Paying copies order values into
 * intent extras and static Constant fields before opening ConfirmOrderActivity, while picking an
 * agent in the popup checks the stored state value before requesting IM group members.
 */
package com.aldemex.yql.modules.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldemex.yql.R;
import com.aldemex.yql.app.Constants;
import com.aldemex.yql.common.UQIOnLineDatabaseG;
import com.aldemex.yql.common.UQIOnLineDatabaseREC;
import com.aldemex.yql.common.adapter.CustomerServiceAdapter;
import com.aldemex.yql.common.adapter.OrderDetailAdapter;
import com.aldemex.yql.common.entity.AddressEntity;
import com.aldemex.yql.common.entity.CustomerServiceEntity;
import com.aldemex.yql.common.entity.IMInfosEntity;
import com.aldemex.yql.common.entity.OrdersEntity;
import com.aldemex.yql.common.entity.StoreIMEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CHGUtils;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.DataUtils;
import com.aldemex.yql.common.utils.DialogUtils;
import com.aldemex.yql.common.utils.PhoneUril;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.utils.UIUtils;
import com.aldemex.yql.common.utils.Utils;
import com.aldemex.yql.common.view.MyListView;
import com.aldemex.yql.factory.IMManager;
import com.aldemex.yql.factory.UQIManager;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.other.hxim.HXHelper;
import com.aldemex.yql.other.hxim.ui.ChatActivity;
import com.hyphenate.easeui.domain.PictureText;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so one onClick switch serves the back button, the right title
 * area, the service row and the pay button; the logistics view goes through the separate
 * ButterKnife-bound onClick instead.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound by ButterKnife.bind in initView(Bundle); every other view here is looked up with
     * findViewById in initView().
     */
    @BindView(R.id.tv_look_logistics_infor)
    TextView tvLookLogisticsInfor;
    private TextView order_time;
    private TextView pay_time;
    private TextView finish_time;
    private TextView order_shipment_fee;
    private TextView pay_order_id;
    private TextView total_money;
    private TextView order_message;
    private TextView order_total_money;
    private TextView pay_type;
    private TextView coupon_money;
    /**
     * Read from the launching intent's extras and passed unchanged to getOrderDetail, together
     * with orderDetail.
     */
    private String order_id;
    private BitmapDisplayConfig displayConfig;
    /**
     * Read once when the instance is created; the popup click handler reads its own fresh value
     * from SpUtil instead of this field.
     */
    String state = SpUtil.getString(this, Constant.STATE, "");
    private TextView tv_order_detail_tel;
    private TextView tv_order_detail_order_id;
    private TextView tv_order_detail_order_status;
    private TextView tv_order_detail_shop_name;
    private TextView tv_order_detail_user_name;
    private TextView tv_order_detail_address;
    private TextView tv_order_detail_shop_sum;

    private MyListView mlistview;
    private TextView tvToPay;
    /**
     * Order parsed from the REQUEST_ORDER_INFO reply, null until then; the right-title and
     * logistics handlers test it for null, while the pay button and message code 3002 read it
     * directly.
     */
    OrdersEntity entity;
    private RelativeLayout paytime;
    private RelativeLayout finishtime;
    private String orderDetail;

    LinearLayout orderImLl;
    private LinearLayout righttitle;

    /**
     * basicInfo 请求
     */
    private final int REQUEST_BASIC_INFO = 1000;
    /**
     * orderdetail 请求
     */
    private final int REQUEST_ORDER_INFO = 1001;
    private StoreIMEntity Store_entity;
    private List<IMInfosEntity.Members> members;
    /**
     * Agent IM user name picked in the popup; saved under SelectServer, used in the group-member
     * request and later put into the chat intent as userId under message code 3002.
     */
    private String selectedImUserName;
    private final int GET_IM_LIST = 1004;
    /**
     * Backing list shared with kufuAdapte: GET_IM_LIST replies clear and refill it in place, so
     * the adapter, built once over this same list object, only needs notifyDataSetChanged.
     */
    private ArrayList<CustomerServiceEntity> kefuEntityList = new ArrayList<>();
    private CustomerServiceAdapter kufuAdapte;
    private PopupWindow kufuPopupWindow;
    private ListView kufuLv;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout has to be set before ButterKnife.bind and findViewById, or they find no
        // views.
        setContentView(R.layout.order_detail);
        ButterKnife.bind(this);
        initView();

        // With no network neither request is sent, so the screen keeps its empty texts and the pay
        // button stays hidden.
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }

        // 获取用户信息
        UQIOnLineDatabaseREC.getInstance().getBasicInfos(this, mHandler,
                REQUEST_BASIC_INFO);

        // The two requests are independent, so their replies may arrive in either order;
        // onHandlerThread tells them apart by the request code in msg.what.
        UQIOnLineDatabaseREC.getInstance().getOrderDetail(this, mHandler, order_id, orderDetail,
                REQUEST_ORDER_INFO);

    }

    /**
     * 初始化View
     */
    private void initView() {
        // Bundle.getString returns null for an absent key, and such a null is passed on as is to
        // the order request.
        Bundle bundle = getIntent().getExtras();
        order_id = bundle.getString("order_id");
        orderDetail = bundle.getString("orderDetail");
        tv_order_detail_tel = (TextView) findViewById(R.id.tv_order_detail_tel);
        tv_order_detail_order_id = (TextView) findViewById(R.id.tv_order_detail_order_id);
        tv_order_detail_order_status = (TextView) findViewById(R.id.tv_order_detail_order_status);
        tv_order_detail_shop_name = (TextView) findViewById(R.id.tv_order_detail_shop_name);
        tv_order_detail_user_name = (TextView) findViewById(R.id.tv_order_detail_user_name);
        tv_order_detail_address = (TextView) findViewById(R.id.tv_order_detail_address);
        tv_order_detail_shop_sum = (TextView) findViewById(R.id.tv_order_detail_shop_sum);
        tvToPay = (TextView) findViewById(R.id.tv_topay);
        tvToPay.setOnClickListener(this);
        // Hidden until a parsed order shows a state that still allows paying; see the
        // REQUEST_ORDER_INFO case.
        tvToPay.setVisibility(View.GONE);

        orderImLl = (LinearLayout) findViewById(R.id.orderImLl);
        // A click on this row dials Constants.SERVICE_NUMBER in onClick.
        orderImLl.setOnClickListener(this);

        order_time = (TextView) findViewById(R.id.tv_order_detail_order_time);
        paytime = (RelativeLayout) findViewById(R.id.paytime);
        pay_time = (TextView) findViewById(R.id.tv_pay_detail_order_time);
        finishtime = (RelativeLayout) findViewById(R.id.finishtime);
        finish_time = (TextView) findViewById(R.id.tv_pay_finish_order_time);
        pay_order_id = (TextView) findViewById(R.id.tv_order_pay_order_id);
        total_money = (TextView) findViewById(R.id.tv_order_total_money);
        coupon_money = (TextView) findViewById(R.id.tv_order_coupon_money);
        order_shipment_fee = (TextView) findViewById(R.id.tv_order_shipment_fee);
        order_total_money = (TextView) findViewById(R.id.tv_order_order_total_money);
        order_message = (TextView) findViewById(R.id.tv_order_message);
        pay_type = (TextView) findViewById(R.id.tv_order_pay_type);
        mlistview = (MyListView) findViewById(R.id.lv_order_detail_shop_list);
        // Kept from taking focus so the list inside the page does not grab it from the surrounding
        // layout.
        mlistview.setFocusable(false);

        TextView tvTitle = (TextView) findViewById(R.id.common_title_name);
        tvTitle.setText("订单详情");
        findViewById(R.id.common_title_back).setOnClickListener(this);
        righttitle = (LinearLayout) findViewById(R.id.right_title);
        // The right title area opens a web page for the order number once an order has been
        // parsed.
        righttitle.setVisibility(View.VISIBLE);
        righttitle.setOnClickListener(this);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        //客服弹出popwindow
        initKefuPopuptWindow();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onHandlerThread(Message msg) {
        // A new display config is built on every message, before the switch, whatever the message
        // code is.
        displayConfig = new BitmapDisplayConfig();
        displayConfig.setShowOriginal(false);
        displayConfig.setLoadFailedDrawable(getResources().getDrawable(
                R.drawable.icon_default_small));

        AddressEntity parserBasicInfo = null;
        // Each case handles one request code; a failing reply returns early and leaves the views
        // as they were.
        switch (msg.what) {
            case 1601:
                // Message code 1601 hands off to UIUtils.login with this same handler.
                UIUtils.login(this, mHandler);
                break;

            case REQUEST_BASIC_INFO:
                String jsonData = (String) msg.obj;

                // An empty reply and a reply starting with the str_request_error text both count
                // as failure.
                if (TextUtils.isEmpty(jsonData)
                        || jsonData.startsWith(getString(R.string.str_request_error))) {
                    ToastUtil.show(this, "获取用户信息失败，请稍后重试");
                    return;
                }
                // 用户信息
                parserBasicInfo = UQIManager.getInstance().parserBasicInfo(
                        this, jsonData);
                if (parserBasicInfo == null) {
                    ToastUtil.show(this, "获取用户信息失败，请稍后重试");
                    return;
                }

                String member_truename = parserBasicInfo.getMember_truename();
                // Falls back to the address record's true name when the member's own true name is
                // empty.
                if (TextUtils.isEmpty(parserBasicInfo.getMember_truename())) {
                    member_truename = parserBasicInfo.getAddress_info()
                            .getTrue_name();
                }

                break;

            case REQUEST_ORDER_INFO:
                String detailJson = (String) msg.obj;
                if (TextUtils.isEmpty(detailJson)
                        || detailJson.startsWith(getString(R.string.str_request_error))) {
                    ToastUtil.show(this, "获取订单信息失败，请稍后重试");
                    return;
                }

                //订单详情
                entity = UQIManager.getInstance().parserOrderDetail(detailJson);
                if (entity == null) {
                    ToastUtil.show(this, "获取订单信息失败，请稍后重试");
                    return;
                }

                // Shown first, then hidden again when the state text is paid, shipped, completed
                // or cancelled, so only other states leave the pay button visible.
                tvToPay.setVisibility(View.VISIBLE);

                if (entity.getState_desc().equals("已付款")
                        || entity.getState_desc().equals("已发货")
                        || entity.getState_desc().equals("已完成")
                        || entity.getState_desc().equals("已取消")) {
                    tvToPay.setVisibility(View.GONE);
                }

                String delivery_user_name = entity.getExtend_order_common().getReciver_name();
                tv_order_detail_user_name.setText(delivery_user_name);
                // Takes the first ordered item's goods_id and stores it under Constant.GOODID;
                // reading index 0 requires the order to carry at least one item.
                String goods_id = entity.getExtend_order_goods().get(0).getGoods_id();
                SpUtil.putString(OrderDetailActivity.this, Constant.GOODID, goods_id);
                tv_order_detail_order_id.setText((entity.getOrder_sn()));

                String tel_phone = entity.getExtend_order_common().getReciver_info().getTel_phone();
                // Prefers the receiver's landline and falls back to the mobile number when it is
                // empty.
                String mob_phone = TextUtils.isEmpty(tel_phone) ? entity.getExtend_order_common().getReciver_info().getMob_phone() : tel_phone;
                tv_order_detail_tel.setText(mob_phone);
                String address = entity.getExtend_order_common().getReciver_info().getAddress();
                tv_order_detail_address.setText(address);
                pay_order_id.setText(entity.getPay_sn());

                String stringadd = entity.getAdd_time();
                SimpleDateFormat formatstr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // add_time holds Unix seconds; times 1000 gives milliseconds, e.g. 1500000000
                // becomes 1500000000000, formatted in the device time zone; a non-numeric value
                // makes Long.parseLong throw NumberFormatException.
                String result = formatstr.format(Long.valueOf(Long.parseLong(stringadd) * 1000l));
                order_time.setText(result);

                // The payment row appears only for a non-empty time that CHGUtils.parseLong reads
                // as positive; otherwise it keeps the visibility set in the layout. The finish row
                // below follows the same rule.
                if (!TextUtils.isEmpty(entity.getPayment_time())
                        && CHGUtils.parseLong(entity.getPayment_time()) > 0) {
                    paytime.setVisibility(View.VISIBLE);
                    String paytimestr = entity.getPayment_time();
                    String result1 = formatstr.format(Long.valueOf(Long.parseLong(paytimestr) * 1000l));
                    pay_time.setText(result1);
                }
                if (!TextUtils.isEmpty(entity.getFinnshed_time())
                        && CHGUtils.parseLong(entity.getFinnshed_time()) > 0) {
                    finishtime.setVisibility(View.VISIBLE);
                    String finishtimestr = entity.getFinnshed_time();
                    String result2 = formatstr.format(Long.valueOf(Long.parseLong(finishtimestr) * 1000l));
                    finish_time.setText(result2);
                }

                total_money.setText("￥" + entity.getGoods_amount());

                // The discount is derived as goods amount minus order amount plus shipping fee;
                // e.g. goods 100, order 95 and shipping 10 give 100 - 95 + 10 = 15, shown as
                // ￥15.00.
                double coupon_moneydouble = CHGUtils.parseDouble(entity.getGoods_amount())
                        - CHGUtils.parseDouble(entity.getOrder_amount())
                        + CHGUtils.parseDouble(entity.getShipping_fee());
                // The pattern always prints two decimals, so 0.5 prints as 0.50 and 15 as 15.00.
                DecimalFormat df = new DecimalFormat("######0.00");   //保留两位小数

                coupon_money.setText("￥" + df.format(coupon_moneydouble));
                order_shipment_fee.setText("￥" + entity.getShipping_fee());
                order_total_money.setText("￥" + entity.getOrder_amount());
                // An empty buyer message shows 无 instead of a blank line.
                if (TextUtils.isEmpty(entity.getExtend_order_common().getOrder_message())) {
                    order_message.setText("无");
                } else {
                    order_message.setText(entity.getExtend_order_common().getOrder_message());
                }
                pay_type.setText(entity.getPayment_name());
                tv_order_detail_order_status.setText(entity.getState_desc());
                tv_order_detail_shop_name.setText(entity.getStore_name());
                // Paid, shipped and completed orders label the sum as the amount actually paid;
                // every other state, cancelled included, labels it as the total.
                if (entity.getState_desc().equals("已付款")
                        || entity.getState_desc().equals("已发货")
                        || entity.getState_desc().equals("已完成")) {
                    tv_order_detail_shop_sum.setText("实付款" + ":￥"
                            + entity.getOrder_amount());
                } else {
                    tv_order_detail_shop_sum.setText("合计" + ":￥"
                            + entity.getOrder_amount());
                }
                // 设置adpter
                OrderDetailAdapter adapter = new OrderDetailAdapter(
                        OrderDetailActivity.this, entity.getExtend_order_goods());
                mlistview.setAdapter(adapter);

                // Sizes the list from its rows after the adapter is set; measuring before
                // setAdapter would find no rows.
                DataUtils.setListViewHeightBasedOnChildren(mlistview);

                break;
            case 3002:
                // Message code 3002 builds an orderInfo card from the first item and the order
                // numbers, then opens ChatActivity with the selected agent and this card.
                OrdersEntity.OrderGoods good_entity = entity.getExtend_order_goods().get(0);
                PictureText pictureText = new PictureText();
                pictureText.setMessageType("orderInfo");
                pictureText.setDescription(good_entity.getGoods_name());
                pictureText.setId(entity.getOrder_id());
                pictureText.setOrderSn(entity.getOrder_sn());
                pictureText.setPaySn(entity.getPay_sn());
                pictureText.setAddTime(entity.getAdd_time());

                // Asks for the current user's profile before the chat screen starts.
                HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(getContext());
                Intent intent1 = new Intent(getContext(), ChatActivity.class);
                intent1.putExtra("im_type", "orderInfo");
                intent1.putExtra("userId", selectedImUserName);
                intent1.putExtra("extData", pictureText);
                intent1.putExtra("fragmentType", "");
                startActivity(intent1);
                // Finishing removes this detail screen from the back stack, so leaving the chat
                // does not return here.
                finish();
                break;
            case GET_IM_LIST:
                String jsonArrayStr = (String) msg.obj;
                if (TextUtils.isEmpty(jsonArrayStr)
                        || jsonArrayStr.startsWith(getString(R.string.str_request_error))) {
                    ToastUtil.show(this, getString(R.string.get_im_list_failed));
                    return;
                }
                //解析返回的数据
                List<CustomerServiceEntity> customerServiceEntities = IMManager.getInstance().parserIMList(jsonArrayStr);
                // A null or empty parsed list is treated the same as a failed request.
                if (customerServiceEntities == null || customerServiceEntities.size() == 0) {
                    ToastUtil.show(this, getString(R.string.get_im_list_failed));
                    return;
                }

                //显示客服list
                kefuEntityList.clear();
                kefuEntityList.addAll(customerServiceEntities);
                kufuAdapte.notifyDataSetChanged();
                // The popup is shown only after the list holds data, so the height used to place
                // it matches the rows.
                showKefuPop(orderImLl);
                break;
            case 3006:
                // Message code 3006 carries a group id; it is saved, then joined with the stored
                // user name as groupId,userName to request that group's members.
                String hxGroupId = (String) msg.obj;
                //存入获取到的环信group
                SpUtil.putString(this, CommDatas.HXGROUPID, hxGroupId);
                String imUserName1 = hxGroupId + "," + SpUtil.getString(this, CommDatas.HXUSERNAME, "");
                UQIOnLineDatabaseG.getInstance().getIMMember(this, mHandler, imUserName1);
                break;
            case 3007:
                String errorMsg1 = (String) msg.obj;
                // Message code 3007 carries a ready error text that is shown as it is.
                ToastUtil.show(this, errorMsg1);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.common_title_back:
                onBackPressed();
                break;
            case R.id.right_title:
                // Stops here when the order has not been parsed yet or has no order number.
                if (entity == null || TextUtils.isEmpty(entity.getOrder_sn())) {
                    ToastUtil.show(getContext(), "订单号异常，不可查看！");
                    return;
                }
                String orderid = entity.getOrder_sn();
                intent = new Intent(this, WebviewActivity.class);
                // The order number is appended as the d query parameter of the page address.
                intent.putExtra("url", "http://www.shop.example/uplus/m/mm.jsp?d=" + orderid);
                startActivity(intent);
                break;
            case R.id.orderImLl:
                PhoneUril.callNumber(getContext(), Constants.SERVICE_NUMBER);
                break;
            case R.id.tv_topay:
                intent = new Intent(this, ConfirmOrderActivity.class);
                // Reachable only after the button was made visible, which happens only once entity
                // has been parsed.
                intent.putExtra("storeId", entity.getStore_id());
                intent.putExtra("ispay", "1");
                intent.putExtra("order_sn", entity.getPay_sn());
                intent.putExtra("order_id", entity.getOrder_id());
                intent.putExtra("amount", entity.getOrder_amount());
                String code = entity.getExtend_order_common().getCoupon_code();//优惠码
                intent.putExtra("coupon_code", code);
                intent.putExtra("goods_amount", entity.getGoods_amount());
                intent.putExtra("shipping_fee", entity.getShipping_fee());


                String store_id = entity.getExtend_order_common().getStore_id();
                String coupon_code = entity.getExtend_order_common().getCoupon_code();
                String coupon_price = entity.getExtend_order_common().getCoupon_price();
                // Joins store id, coupon code and coupon price with &, e.g. store 7, code A1 and
                // price 5 give 7&A1&5; a null part appears as the text null.
                String couponinfo = store_id + "&" + coupon_code + "&" + coupon_price;

                intent.putExtra("couponinfo", couponinfo);


                StringBuffer sbgoods_id = new StringBuffer();
                StringBuffer sbgc_id = new StringBuffer();
                // Builds |-separated id lists in item order; e.g. goods 11 and 12 in categories 3
                // and 4 give 11|12 and 3|4. The length of sbgc_id decides whether a separator
                // comes first.
                for (int j = 0; j < entity.getExtend_order_goods().size(); j++) {
                    if (sbgc_id.length() == 0) {
                        sbgoods_id.append(entity.getExtend_order_goods().get(j).getGoods_id());
                        sbgc_id.append(entity.getExtend_order_goods().get(j).getGc_id());
                    } else {
                        sbgoods_id.append("|");
                        sbgoods_id.append(entity.getExtend_order_goods().get(j).getGoods_id());
                        sbgc_id.append("|");
                        sbgc_id.append(entity.getExtend_order_goods().get(j).getGc_id());
                    }
                }
                intent.putExtra("goodsIds", sbgoods_id.toString());
                intent.putExtra("gcIds", sbgc_id.toString());
                intent.putExtra("channel", "topay");
                intent.putExtra("itemName", "支付");
                // These static fields carry the pay number, amount and payment code outside the
                // intent; they are set before startActivity, so they hold this order's values when
                // the next screen starts.
                Constant.PAY_SN = entity.getPay_sn();
                Constant.TOTAL_FEE = CHGUtils.parseDouble(entity.getOrder_amount());
                Constant.DEFAULTPAYCHANNEL = entity.getPayment_code();
                startActivity(intent);
                break;
        }
    }

    /**
     * Called once from initView; the same window, list and adapter are reused every time the agent
     * list is shown.
     */
    protected void initKefuPopuptWindow() {
        // 获取客服列表弹窗的布局视图
        View popupWindow_view = getContext().getLayoutInflater().inflate(R.layout.activity_popwindow1, null, false);
        // 创建PopupWindow实例，宽高均为自适应
        kufuPopupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Focusable, with outside touches enabled and a background set, so touching outside the
        // window dismisses it.
        kufuPopupWindow.setOutsideTouchable(true);
        PaintDrawable paintDrawable = new PaintDrawable(android.R.color.transparent);
        kufuPopupWindow.setBackgroundDrawable(paintDrawable);
        kufuLv = (ListView) popupWindow_view.findViewById(R.id.Kufu_listview);
        //加载客服list
        kufuAdapte = new CustomerServiceAdapter(getContext(), kefuEntityList);
        kufuLv.setAdapter(kufuAdapte);
        kufuLv.setOnItemClickListener(serverListOnItemClickListener);
    }

    /**
     * 客服item点击进入IM
     */
    AdapterView.OnItemClickListener serverListOnItemClickListener = (AdapterView<?> parent, View view, int position, long id) -> {
        // Sets the shared CommDatas.unDissoluted flag before any state check, whichever branch
        // follows.
        CommDatas.unDissoluted = true;
        // Re-reads state at click time, so changes stored since the screen opened are seen.
        String state = SpUtil.getString(getContext(), Constant.STATE, "");
        // State 1 and any unlisted value show the upgrade dialog; 2 requests group members for the
        // picked agent; 3 shows the pending-review dialog.
        if (TextUtils.equals("1", state)) {
            // 不是VIP  请升级为VIP
            dialogone();
            return;
        }
        if (TextUtils.equals("2", state)) {
            selectedImUserName = kefuEntityList.get(position).getIm_username();
            // 保存所选用户
            SpUtil.putString(getContext(), "SelectServer", selectedImUserName);
            //清空im_type 类型
            SpUtil.putString(getContext(), Constant.IM_TYPE, "");
            //获取群组成员
            String imUserName1 = SpUtil.getString(getContext(), CommDatas.HXUSERNAME, "") + "," + selectedImUserName;
            // Requests members for user,agent, joined from the stored user name and the picked
            // agent; the popup closes right after the request is sent.
            UQIOnLineDatabaseG.getInstance().getIMMember(getContext(), mHandler, imUserName1);
            closePopupWindow();
            return;
        }
        if (TextUtils.equals("3", state)) {
            //已申请为VIP
            dialogthree();
            return;
        }
        // 不是VIP  请升级为VIP
        dialogone();
    };

    /**
     * 点击展开客服list
     */
    private void showKefuPop(View v) {
        if (kufuPopupWindow != null) {
            // A second show is skipped while the window is already open.
            if (!kufuPopupWindow.isShowing()) {
                //将listview的总高度加上和item间的分割线的总高度赋值给popupwindow
                int totalHeightofListView = Utils.getTotalHeightofListView(kufuLv);
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                // Places the popup so its bottom meets the anchor's top: y is the anchor's screen
                // y minus the list's total height, e.g. anchor at 1200 and list 400 tall gives
                // 800.
                kufuPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], (location[1] - totalHeightofListView));
            }
        }
    }

    /**
     * 关闭Pop
     */
    private void closePopupWindow() {
        // Does nothing when the window was never built or is already closed.
        if (kufuPopupWindow != null && kufuPopupWindow.isShowing()) {
            kufuPopupWindow.dismiss();
        }
    }


    /**
     * 升级为vip
     */
    private void dialogone() {
        AlertDialog.Builder builder = DialogUtils.getAlertDialog(getContext(), true);
        builder.setTitle("提示").setMessage("您还不是会员，请点击继续升级为会员")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Continue opens the membership upgrade screen; Cancel only closes the
                        // dialog.
                        Intent intent = new Intent(getContext(), UpgradeMembershipActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        builder.show();
    }

    /**
     * 正在申请VIP中
     */
    private void dialogthree() {
        // Informational only: the single button closes the dialog and starts nothing.
        AlertDialog.Builder builder = DialogUtils.getAlertDialog(this, true);
        builder.setTitle("提示").setMessage("已申请会员，审核中...")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).create();
        builder.show();

    }

    @OnClick(R.id.tv_look_logistics_infor)
    public void onClick() {
        // Needs both the parsed order and its log; the log goes as a Serializable extra together
        // with the order number.
        if (entity != null && entity.getOrderlog() != null) {
            Intent intent = new Intent(this, StateDetialActivity.class);
            intent.putExtra("sn", entity.getOrder_sn());
            intent.putExtra("orderlogList", (Serializable) entity.getOrderlog());
            startActivity(intent);
        } else {
            Toast.makeText(this, "暂无订单跟踪信息", Toast.LENGTH_SHORT).show();
        }
    }
}
