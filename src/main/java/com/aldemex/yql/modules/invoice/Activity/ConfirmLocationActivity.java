/*
 * Confirms the receiver address and invoice title before requesting invoices for the orders the
 * caller selected. On start it reads the order count, store id and checked order list from the
 * intent. It then calls getInvoiceOrderList, and the response fills the views and sets addressId
 * and invoiceId. Two buttons open pickers for a result: request 1 for an address and request 2 for
 * an invoice. Their replies overwrite the same views and ids. The claim button joins the orders'
 * order_sn values with commas and sends them with the shop id and both ids. On success it returns
 * RESULT_OK and finishes.
 */
package com.aldemex.yql.modules.invoice.Activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.InvoiceOrderBean;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.modules.adress.activity.AddresManagerActivity;
import com.aldemex.yql.modules.adress.bean.AdressBean;
import com.aldemex.yql.modules.invoice.bean.InvoAdressBean;
import com.aldemex.yql.modules.invoice.bean.InvoiceAddressDetailBean;
import com.aldemex.yql.modules.invoice.bean.InvoiceBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1、确认收货地址 网络
 * 2、修改收货地址
 * 3、确认发票种类
 *
 */

public class ConfirmLocationActivity extends BaseActivityByGushi {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.invoice_select_button)
    TextView invoice_select_button;
    @BindView(R.id.invoice_item)
    TextView invoiceItem;
    @BindView(R.id.address_select_button)
    TextView address_select_button;
    @BindView(R.id.tv_receive_person)
    TextView tvReceivePerson;
    @BindView(R.id.tv_receive_adress)
    TextView tvReceiveAdress;
    @BindView(R.id.tv_receive_number)
    TextView tvReceiveNumber;
    @BindView(R.id.spinner_type)
    TextView spinner_type;
    @BindView(R.id.tv_invoice_title)
    TextView tvInvoiceTitle;
    @BindView(R.id.btn_claim)
    Button mBtn_claim;
    private AdressBean addressbean;
    private InvoAdressBean invoAdressBean;
    private InvoiceBean.InvoiceDetailBean invoiceDetailBean;
    private String shop_id;

    /**
     * addressId and invoiceId start null. They are set by the initial fetch or by a picker result,
     * and the claim sends whatever they hold at click time.
     */
    String addressId;

    String invoiceId;
    /**
     * Supplied by the caller under "checkedOrderList". The claim builds its id list from this
     * list.
     */
    List<InvoiceOrderBean.InvoiceOrderListBean> checkedOrderList;


    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "确认收货地址"); // 设置标题和退回键


        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, so the label then reads "您选取了0条订单开具发票".
        int orderCount = intent.getIntExtra("orderCount", 0);
        invoiceItem.setText("您选取了"+orderCount+"条订单开具发票");



        shop_id = intent.getStringExtra("store_id");


        checkedOrderList = (List<InvoiceOrderBean.InvoiceOrderListBean>) intent.getSerializableExtra("checkedOrderList");

        getDataForNet();

        address_select_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AddresManagerActivity.class);
                // Both pickers get isSelect "100". The request codes 1 here and 2 below are what
                // onActivityResult matches on.
                intent.putExtra("isSelect", "100");
                startActivityForResult(intent, 1);

            }
        });

        invoice_select_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), InvoiceInforListActivity.class);
                intent.putExtra("isSelect", "100");
                startActivityForResult(intent, 2);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code and the result code must both match: the address picker must reply with
        // 1 and the invoice picker with 2. Any other reply, such as a cancel, is ignored and the
        // fetched values remain.
        if (requestCode == 1 && resultCode == 1) {  //修改确认收货地址

            addressbean = (AdressBean) data.getSerializableExtra("address");
            tvReceivePerson.setText(TextUtils.isEmpty(addressbean.getTrue_name()) ? "" : addressbean.getTrue_name());
            tvReceiveAdress.setText(TextUtils.isEmpty(addressbean.getAddress()) ? "" : addressbean.getAddress());
            tvReceiveNumber.setText(TextUtils.isEmpty(addressbean.getMob_phone()) ? "" : addressbean.getMob_phone());
            // This replaces the address id from the initial fetch, so the claim uses the picked
            // address.
            addressId = addressbean.getAddress_id();

        }

        if (requestCode == 2 && resultCode == 2) { //修改确认发票种类

            invoiceDetailBean = (InvoiceBean.InvoiceDetailBean) data.getSerializableExtra("infor");

            tvInvoiceTitle.setText(invoiceDetailBean.getInv_title());

            invoiceId = invoiceDetailBean.getId();
            String inv_state = invoiceDetailBean.getInv_state();
            // An inv_state of "1" shows the first label, and any other value shows the second.
            if (inv_state.equals("1")){
                spinner_type.setText("增值税普通发票");
            }else {
                spinner_type.setText("增值税专用发票");
            }

        }
    }

    /**
     * 1、得到订单列表  2、确认发票地址
     */


    private void getDataForNet() {
        // When offline the views stay empty and both ids stay null until a picker sets them.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);

            return;
        }

        //显示进度条
       startLoading();
        //获取订单列表
        ApiGushi.getInvoiceOrderList(getContext(), "1", shop_id, "1", requestCallBack);

    }


    /**
     * Handles the initial fetch. It fills the receiver, address, phone and invoice title views,
     * and sets the default ids used by the claim.
     */
    RequestCallBack requestCallBack = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();

            try {
                String s = responseInfo.result;
                JSONObject jsonObject = new JSONObject(s);
                int code = jsonObject.getInt("code");
                // optString returns an empty message instead of throwing when the key is missing,
                // so the toast below still shows.
                String message = jsonObject.optString("message");
                if (code == 1000) {
                    String result = jsonObject.getString("result");
                    // Gson maps the result string onto InvoiceOrderBean, and its address_detail
                    // holds the receiver data.
                    InvoiceOrderBean bean = new Gson().fromJson(result, InvoiceOrderBean.class);

                    InvoiceAddressDetailBean address_detail = bean.getAddress_detail();

                    String true_name = address_detail.getTrue_name();
                    String address_detail1 = address_detail.getAddress_detail();
                    String tel_phone = address_detail.getTel_phone();
                    tvReceivePerson.setText(TextUtils.isEmpty(true_name)?"":true_name);
                    tvReceiveAdress.setText(TextUtils.isEmpty(address_detail1)?"":address_detail1 );
                    tvReceiveNumber.setText(TextUtils.isEmpty(tel_phone)?"":tel_phone);


                    String inv_title = bean.getInv_title();
                    tvInvoiceTitle.setText(TextUtils.isEmpty(inv_title)?"":inv_title);

                    // These ids become the claim's defaults until a picker result replaces them.
                    addressId = address_detail.getAddress_id();
                    invoiceId = bean.getInv_set_id();



                } else {
                    ToastUtil.show(getContext(), message);
                }


            } catch (JSONException e) {
                e.printStackTrace();
                // Parse errors are shown to the user using the exception's own message.
                ToastUtil.show(getContext(), e.getMessage());
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "网络异常，请求失败！");
        }
    };

    @OnClick(R.id.btn_claim)
    public void onViewClicked() {
        // Offline, no request is sent and the loading indicator is never started.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);

            return;
        }
        startLoading();
        // For order_sn values "A1" and "B2" the loop builds "A1,B2," and the trailing comma is
        // then removed, giving "A1,B2". An empty list leaves ids as "".
        String ids = "";
        for (int i=0;i< checkedOrderList.size();i++){

            ids += checkedOrderList.get(i).getOrder_sn()+","; // 订单ID
        }
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length()-1);
        }

        // The request sends the joined order numbers, the store id from the intent and the current
        // addressId and invoiceId.
        ApiGushi.getInvoice(getContext(),ids,shop_id,addressId,invoiceId,getInviceCallBack);
    }

    RequestCallBack getInviceCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String s = responseInfo.result;
            try {
                JSONObject jsonObject = new JSONObject(s);
                int code = jsonObject.getInt("code");
                // getString throws when "message" is missing, which sends the reply to the generic
                // failure toast in the catch.
                String message = jsonObject.getString("message");

                // Code 1000 finishes with RESULT_OK, and code 2208 shows the server's message and
                // stays on screen. Any other code shows a fixed failure text.
                if (code == 1000) {
                    ToastUtil.show(getContext(), message);
                    Intent intent = new Intent();
                    // RESULT_OK with an empty intent tells the calling screen that the invoice
                    // request went through.
                    setResult(RESULT_OK,intent);
                    finish();
                } else if (code == 2208) {
                    ToastUtil.show(getContext(), message);
                } else {
                    ToastUtil.show(getContext(), "索取发票失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "索取发票失败");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // A transport failure only clears loading and shows a toast, so the user can tap the
            // claim button again.
            stopLoading();
            ToastUtil.show(getContext(), "获取数据失败！");
        }
    };



    @Override
    protected int getLayout() {
        return R.layout.activity_confirm_location;
    }

}
