/*
 * The invoice management screen, with three entries: claim an invoice, view the invoice list and
 * view invoice information. Tapping claim fetches the user's mailing-address and invoice details
 * from the server. The response then decides what opens next: a dialog asking the user to complete
 * the address, a dialog asking the user to complete the invoice information, or
 * InvoiceClaimActivity. The loading indicator starts just before the request, and both the success
 * and the failure callbacks stop it.
 */
package com.aldemex.yql.modules.invoice.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldemex.yql.R;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.Mydialog;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.modules.invoice.bean.InvoAdressBean;
import com.aldemex.yql.navigate.Navigate;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

//发票管理页面
public class InvoiceAdministrationActivity extends BaseActivityByGushi {

    @BindView(R.id.claim)
    TextView claim;
    @BindView(R.id.invoice_list)
    TextView invoice_list;
    @BindView(R.id.information)
    TextView information;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private InvoAdressBean invoAdressBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_invoice_administration;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "发票管理");
    }

    /**
     * The generated view binding routes the clicks from all three views to this method, and the
     * view ID picks the branch.
     */
    @OnClick({R.id.claim, R.id.invoice_list, R.id.information})
    public void onClick(View view) {
        // Only the information branch fills in and uses this intent.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.claim:
                getDataforNet();
                break;
            case R.id.invoice_list:
                Navigate.startInvoiceListActivity(getContext());
                break;

            case R.id.information:
                intent.setClass(getContext(), InvoiceInforListActivity.class);
                startActivity(intent);
                break;

        }
    }

    private void getDataforNet() {
        // When offline, the method shows a toast and returns before startLoading, so there is no
        // loading state left to stop.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        // The response arrives later in getCityCallBack, on success or on failure.
        ApiGushi.mailaddressdetail(getContext(), getCityCallBack);
    }

    RequestCallBack getCityCallBack = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> arg0) {
            stopLoading();
            String data = arg0.result;
            try {
                JSONObject jsonObject = new JSONObject(data);
                int code = jsonObject.getInt("code");
                // Only code 1000 counts as success. Any other code shows the same no-data toast as
                // an empty result.
                if (code == 1000) {
                    String result = jsonObject.getString("result");
                    // A result of two characters or fewer counts as empty. For example, "{}" has
                    // length 2 and takes this branch.
                    if (result.length() <= 2) {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        return;
                    } else {
                        Gson gson = new Gson();
                        invoAdressBean = gson.fromJson(result, InvoAdressBean.class);
                        String receiver_name = invoAdressBean.getAddress_detail().getReceiver_name();
                        String address = invoAdressBean.getAddress_detail().getAddress();
                        String in_title = invoAdressBean.getInvoice_detail().getInv_title();

                        // The address is checked before the invoice title, so a user missing both
                        // is sent to the address screen first.
                        if (receiver_name == null || address == null) {
                            showCustomizeDialog("请先完善发票寄送地址", "1");
                        } else if (in_title == null) {
                            showCustomizeDialog("请先完善发票信息", "2");
                        } else {
                            // With both parts complete, the claim screen opens. It receives a
                            // fixed store name and store id, which InvoiceClaimActivity reads in
                            // initEventAndData.
                            Intent intent = new Intent();
                            intent.putExtra("store_name", "示例商店");
                            intent.putExtra("store_id", "65");
                            intent.setClass(getContext(), InvoiceClaimActivity.class);
                            startActivity(intent);
                        }

                    }
                } else {
                    ToastUtil.show(getContext(), "没查到数据哦，亲");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "没查到数据哦，亲");
            }

        }

        @Override
        public void onFailure(HttpException arg0, String arg1) {
            stopLoading();
            ToastUtil.show(getContext(), "获取数据失败！");
        }
    };

    /**
     * Type "1" opens the address manager and type "2" opens the invoice information manager. Any
     * other type leaves the confirm button with no action.
     */
    public void showCustomizeDialog(String msg, final String type) {
        final Mydialog mydialog = new Mydialog(getContext());
        mydialog.setMessage(msg);
        mydialog.setConfirmButton(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if ("1".equals(type)) {
                    startActivity(new Intent(getContext(), InvoAdressrManagerActivity.class));
                    mydialog.dismiss();
                } else if ("2".equals(type)) {
                    startActivity(new Intent(getContext(), InvoiceInforManagerActivity.class));
                    mydialog.dismiss();
                }
            }
        });
        mydialog.show();
    }
}
