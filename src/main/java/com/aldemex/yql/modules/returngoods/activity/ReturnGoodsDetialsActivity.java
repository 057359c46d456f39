/*
 * Loads one return order by refund_order_sn through UQIOnLineDatabaseA, parses the result object
 * into a ReturnGoodEnity with Gson and fills the screen from it in showDetail. Until a load
 * succeeds, enity is null and the goods and logistics taps do nothing. Cancelling goes through a
 * confirm dialog to ApiGushi.cancelReturnOrder, and a successful cancel reloads the detail.
 * Entering logistics opens another screen and closes this one. Each startLoading is matched by
 * stopLoading in both the success and the failure callback.
 */
package com.aldemex.yql.modules.returngoods.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseA;
import com.aldemex.yql.common.entity.ReturnGoodEnity;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.modules.activity.ReturnedGoodListActivity;
import com.aldemex.yql.modules.returngoods.adapter.ReturnOrderProgessAdapter;
import com.aldemex.yql.navigate.Navigate;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 退货单详情：one return order ("refund_order_sn"): its state and progress steps, store, amounts,
 * goods and return shipping. While it waits for review (state "1") it can be cancelled; once
 * approved (state "2") the return shipping can be entered or changed.
 */
public class ReturnGoodsDetialsActivity extends BaseActivityByGushi {

    /**
     * Read once from the launching intent; it is null if the extra is missing and is passed on as
     * is.
     */
    private String refundOrderSn;
    private ReturnGoodEnity enity;
    /**
     * The adapter holds this same list, so showDetail changes it in place and then notifies.
     * Replacing the field would leave the adapter on the old list.
     */
    private ArrayList<ReturnGoodEnity.ProcessBean> processList = new ArrayList<>();
    private ReturnOrderProgessAdapter progessAdapter;

    private TextView stateTv;
    private TextView orderSnTv;
    private TextView storeTv;
    private TextView timeTv;
    private TextView amountTv;
    private TextView goodsTv;
    private TextView logisticsTv;
    private TextView cancelTv;
    private TextView logisticsBtnTv;

    @Override
    protected int getLayout() {
        return R.layout.activity_screens_return_details;
    }

    @Override
    protected void initEventAndData() {
        setToolBar((Toolbar) findViewById(R.id.toolbar), "退货单详情");
        refundOrderSn = getIntent().getStringExtra("refund_order_sn");
        stateTv = (TextView) findViewById(R.id.tv_return_state);
        orderSnTv = (TextView) findViewById(R.id.tv_return_sn);
        storeTv = (TextView) findViewById(R.id.tv_return_store);
        timeTv = (TextView) findViewById(R.id.tv_return_time);
        amountTv = (TextView) findViewById(R.id.tv_return_amount);
        goodsTv = (TextView) findViewById(R.id.tv_return_goods);
        logisticsTv = (TextView) findViewById(R.id.tv_return_logistics);
        cancelTv = (TextView) findViewById(R.id.tv_return_cancel);
        logisticsBtnTv = (TextView) findViewById(R.id.tv_return_add_logistics);

        RecyclerView progressRv = (RecyclerView) findViewById(R.id.rv_return_progress);
        progressRv.setLayoutManager(new LinearLayoutManager(this));
        progressRv.setNestedScrollingEnabled(false);
        progessAdapter = new ReturnOrderProgessAdapter(this, processList);
        progressRv.setAdapter(progessAdapter);

        goodsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enity == null) {
                    return;
                }
                Intent intent = new Intent(getContext(), ReturnedGoodListActivity.class);
                intent.putExtra("itemName", "商品清单");
                intent.putExtra("detail", "2");
                Bundle bundle = new Bundle();
                // The whole entity travels as a Serializable extra, not only its goods list.
                bundle.putSerializable("returnList", enity);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCancel();
            }
        });
        logisticsBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enity == null) {
                    return;
                }
                // Passes the order number and the current logistics, which is null when none has
                // been entered.
                Navigate.startAddReturnsLogisticsInfoActivity(getContext(), refundOrderSn, enity.getLogistics());
                // The logistics screen opens a fresh detail when it is saved.
                finish();
            }
        });
        loadDetail();
    }

    private void loadDetail() {
        // When offline, it shows a toast and returns before startLoading, so no loading indicator
        // is left running.
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        startLoading();
        UQIOnLineDatabaseA.getInstance().getDetailLists(this, refundOrderSn, detailCallBack);
    }

    /**
     * Field initializers run when the activity object is built, before initEventAndData, so this
     * callback already exists when loadDetail first passes it.
     */
    RequestCallBack detailCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                JSONObject jsonObject = new JSONObject(responseInfo.result);
                String result = jsonObject.optString("result");
                // Requires code 1000 and a result longer than two characters. optString gives ""
                // for a missing key and "{}" or "[]" for an empty one, and all of these get the
                // no-data toast. A missing or non-numeric code makes getInt throw, which the catch
                // handles.
                if (jsonObject.getInt("code") != 1000 || result.length() <= 2) {
                    ToastUtil.show(getContext(), "没查到数据哦，亲");
                    return;
                }
                // Each load replaces enity whole, so the tap handlers always see the order from
                // the latest load.
                enity = new Gson().fromJson(result, ReturnGoodEnity.class);
                showDetail();
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "没查到数据哦，亲");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "网络异常，请检查您的网络哦");
        }
    };

    private void showDetail() {
        stateTv.setText(enity.getRefund_state_msg());
        orderSnTv.setText("退货单号：" + enity.getRefund_order_sn());
        storeTv.setText(enity.getStore_name());
        timeTv.setText("申请时间：" + enity.getRefund_ctime());
        amountTv.setText("退款金额：￥" + enity.getRefund_amount());
        // Counts kinds as goods_list entries, 0 when the list is null. For example, 3 entries with
        // a total of 5 pieces gives "共3款,总数5个 ，商品金额￥" followed by the amount.
        int kinds = enity.getGoods_list() == null ? 0 : enity.getGoods_list().size();
        goodsTv.setText("共" + kinds + "款,总数" + enity.getGoods_total_num() + "个 ，商品金额￥" + enity.getGoods_total_amount());

        ReturnGoodEnity.LogisticsBean logistics = enity.getLogistics();
        // The logistics line shows only when the order has logistics, and the same check picks the
        // button text below.
        if (logistics != null) {
            logisticsTv.setVisibility(View.VISIBLE);
            logisticsTv.setText("退货物流：" + logistics.getLogistics_name() + "  " + logistics.getDelivery_person() + "  " + logistics.getTel());
        } else {
            logisticsTv.setVisibility(View.GONE);
        }

        // Cleared first so that the reload after a cancel does not append a second copy of the
        // steps.
        processList.clear();
        if (enity.getProcess() != null) {
            processList.addAll(enity.getProcess());
        }
        progessAdapter.notifyDataSetChanged();

        // The constant is compared first, so a null state hides both actions. "1" shows only
        // cancel, "2" shows only the logistics button, and any other value shows neither.
        String state = enity.getRefund_state();
        cancelTv.setVisibility("1".equals(state) ? View.VISIBLE : View.GONE);
        if ("2".equals(state)) {
            logisticsBtnTv.setText(logistics != null ? "修改退货物流信息" : "添加退货物流信息");
            logisticsBtnTv.setVisibility(View.VISIBLE);
        } else {
            logisticsBtnTv.setVisibility(View.GONE);
        }
    }

    private void confirmCancel() {
        new AlertDialog.Builder(getContext())
                .setTitle("取消退货申请")
                .setMessage("确定取消退货申请？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Loading starts only after the user confirms; the negative button has no
                        // listener and just closes the dialog.
                        startLoading();
                        ApiGushi.cancelReturnOrder(getContext(), refundOrderSn, cancelCallBack);
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    RequestCallBack cancelCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                JSONObject json = new JSONObject(responseInfo.result);
                // Only code 1000 counts as cancelled. Any other code, or a body that cannot be
                // parsed, shows the failure toast and leaves the screen as it was.
                if (json.getInt("code") == 1000) {
                    ToastUtil.show(getContext(), "退货单取消成功");
                    // Shows the state the server now reports.
                    loadDetail();
                } else {
                    ToastUtil.show(getContext(), "退货单取消失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "退货单取消失败");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // A failed request leaves the screen unchanged, so the user can confirm the cancel
            // again.
            stopLoading();
            ToastUtil.show(getContext(), "请求失败, 请重试");
        }
    };
}
