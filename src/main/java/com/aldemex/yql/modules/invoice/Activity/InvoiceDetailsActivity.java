/*
 * Shows one invoice's details and the orders linked to it, and lets the user confirm receipt. On
 * start it reads the invoice id and status from the launching Intent and sends two independent
 * requests. One fills the detail text views. The other loads the linked orders a page at a time
 * into mList, which the adapter renders. Pulling up on the scroll view asks for the next page, and
 * the shared page counter is rolled back whenever a page fails or comes back empty. The confirm
 * button, shown only for status "2", posts the receipt and, on success, closes the screen with -1
 * (Activity.RESULT_OK).
 */
package com.aldemex.yql.modules.invoice.Activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.DetailsBean;
import com.aldemex.yql.common.entity.InvoiceorderListBean;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.view.MyListView;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.modules.invoice.Adapter.RelationInvoiceAdapter;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each network call below follows the same shape: check connectivity, show the loading state, then
 * call ApiGushi with a callback that stops loading and parses a JSON envelope in which code 1000
 * means success and "result" holds the payload.
 */
public class InvoiceDetailsActivity extends BaseActivityByGushi {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.invoice_top)
    TextView invoice_top;
    @BindView(R.id.invoice_number)
    TextView invoice_number;
    @BindView(R.id.invoice_type)
    TextView invoice_type;
    @BindView(R.id.apply_time)
    TextView apply_time;
    @BindView(R.id.addressee)
    TextView addressee;
    @BindView(R.id.receive_address)
    TextView receive_address;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.express)
    TextView express;
    @BindView(R.id.courier_number)
    TextView courier_number;
    @BindView(R.id.relation_listview)
    MyListView relation_listview;
    @BindView(R.id.pts_scrollview)
    PullToRefreshScrollView mPts_scrollview;
    @BindView(R.id.confirm_sign)
    Button confirm_sign;

    @BindView(R.id.rl_button)
    RelativeLayout rl_button;

    private RelationInvoiceAdapter adapter;
    /**
     * Invoice id from the Intent extra "inv_sn"; it is the key for the detail, linked-order and
     * receipt requests.
     */
    private String mInv_sn;
    /**
     * Linked orders handed to the adapter; page 1 clears it, and later pages add to its end.
     */
    List<InvoiceorderListBean.InvoiceOrderListBean> mList = new ArrayList<>();
    /**
     * Status from the Intent; it decides whether the confirm bar is shown and is sent with every
     * linked-order request.
     */
    private String mStatus;
    /**
     * Linked-order page number, starting at 1; it is decremented only when above 1, so it never
     * drops below 1.
     */
    private int page = 1 ;
    /**
     * These fields hold the last detail response; they are written in requestCallBack and read
     * only to fill the text views.
     */
    private String delivery_sn;   //配送单号
    private String delivery_name;  //物流名称
    private String mobphone;
    private String inv_goto_addr;   //发票收货地址
    private String inv_rec_name;    //	发票收货人
    private String ctime;   //申请时间
    private String inv_state;   //发票类型
    private String inv_sn;   //发票id
    private String inv_title;   //发票抬头
    private String inv_amount;   //发票金额

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "发票详情");
        Intent intent = getIntent();
        mInv_sn = intent.getStringExtra("inv_sn");
        mStatus = intent.getStringExtra("status");
        // Only the string "2" shows the confirm bar; any other value, including a missing extra
        // (null), hides it.
        if ("2".equals(mStatus)){
            rl_button.setVisibility(View.VISIBLE);
        }else {
            rl_button.setVisibility(View.GONE);
        }
        // The detail request is sent before the adapter exists; its callback writes only to the
        // text views and never touches the adapter.
        getDataForNet();
        adapter = new RelationInvoiceAdapter(getContext(),mList);
        relation_listview.setAdapter(adapter);
        // PULL_FROM_END enables only the pull-up gesture, and that gesture drives paging through
        // onPullUpToRefresh.
        mPts_scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPts_scrollview.setOnRefreshListener(onRefreshListener);
        // Called after setAdapter, so callBack's notifyDataSetChanged always has an adapter to
        // notify.
        dataFirINT();
        confirm_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getforNet();
            }
        });
    }

    /**
     * Posts the receipt confirmation for mInv_sn; it is reached only through the confirm button.
     */
    private void getforNet() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.getReceive(getContext(), mInv_sn, receivecallBack);
    }

    RequestCallBack receivecallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                String result = responseInfo.result;
                JSONObject jo = new JSONObject(result);
                int code = jo.getInt("code");
                String message = jo.optString("message");
                if (code == 1000) {
                    String result1 = jo.getString("result");
                    // A result of two characters or fewer, such as "{}" or "[]", is the accepted
                    // case: the server message is shown and the screen closes with -1. A longer
                    // result leaves the screen open with no message.
                    if (result1.length() <= 2) {
                        ToastUtil.show(getContext(), message);
                        Intent intent=new Intent();
                        setResult(-1,intent);
                        finish();
                        return;
                    }

                }
                else {
                    ToastUtil.show(getContext(), message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), e.getMessage());
            }

        }

        @Override
        public void onFailure(HttpException error, String msg) {
            stopLoading();
            ToastUtil.show(getContext(), "网络异常，请求失败！");
        }
    };

    PullToRefreshBase.OnRefreshListener2<ScrollView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            dataFirINT();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            // The page is advanced before the request is sent; every failure path in callBack
            // steps it back. For example, a failed page 3 returns the counter to 2, so the next
            // pull asks for page 3 again.
            page = page + 1;
            dataFirINT();
        }
    };

    /**
     * Requests the current page of linked orders. With no network it undoes the pull-up increment
     * and ends the refresh, so the pull indicator does not stay active.
     */
    private void dataFirINT() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            if (page > 1) {
                page--;
            }
            mPts_scrollview.onRefreshComplete();
            return;
        }
        startLoading();
        // The page number is sent as a decimal string, for example "2".
        ApiGushi.getRelationList(getContext(), mInv_sn,mStatus,page+"", callBack);
    }


    RequestCallBack callBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            // The refresh is ended before parsing, so every exit below leaves the pull view usable
            // again.
            mPts_scrollview.onRefreshComplete();
            try {
                String result = responseInfo.result;
                JSONObject jo = new JSONObject(result);
                int code = jo.getInt("code");
                String message = jo.optString("message");
                if (code == 1000) {
                    String result1 = jo.getString("result");
                    // An empty payload such as "[]" means the page has no rows: the increment is
                    // undone and a no-data toast is shown.
                    if (result1.length() <= 2) {
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        return;
                    }
                    InvoiceorderListBean invoiceorderListBean = new Gson().fromJson(result1, InvoiceorderListBean.class);
                    List<InvoiceorderListBean.InvoiceOrderListBean> list = invoiceorderListBean.getInvoice_order_list();
                    // A payload that lacks the order list is treated as the end of the data, so
                    // the counter is rolled back and an all-loaded toast is shown.
                    if (list == null) {
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.show(getContext(), "已加载完毕！");
                        return;
                    }
                    // Page 1 replaces the list and later pages are added to its end; pages 1 and 2
                    // of 10 rows each leave 20 rows.
                    if (page == 1) {
                        mList.clear();
                    }
                    mList.addAll(list);
                    adapter.notifyDataSetChanged();
                    mPts_scrollview.onRefreshComplete();
                }
                else {
                    // When the server code is not 1000, the page is rolled back and the server's
                    // message is shown.
                    if (page > 1) {
                        page--;
                    }
                    ToastUtil.show(getContext(), message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (page > 1) {
                    page--;
                }
                ToastUtil.show(getContext(), e.getMessage());
            }

        }

        @Override
        public void onFailure(HttpException error, String msg) {
            stopLoading();
            mPts_scrollview.onRefreshComplete();
            // A transport failure rolls the page back as well, so a retry requests the same page.
            if (page > 1) {
                page--;
            }
            ToastUtil.show(getContext(), "网络异常，请求失败！");
        }
    };



    /**
     * Fetches the invoice's own fields once; with no network it shows a toast and leaves the views
     * as laid out.
     */
    private void getDataForNet() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.getInvoiceDetails(getContext(), mInv_sn, requestCallBack);
    }

    RequestCallBack requestCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                String result = responseInfo.result;
                JSONObject jo = new JSONObject(result);
                int code = jo.getInt("code");
                String message = jo.optString("message");
                if (code == 1000) {
                    String result1 = jo.getString("result");
                    if (result1.length() <= 2) {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        return;
                    }
                    // Gson maps the "result" object onto DetailsBean, whose detail sub-object
                    // carries every field shown below.
                    DetailsBean detailsBean = new Gson().fromJson(result1, DetailsBean.class);

                    if (detailsBean == null) {
                        ToastUtil.show(getContext(), "已加载完毕！");
                        return;
                    }
                    DetailsBean.DetailBean detail = detailsBean.getDetail();
                    inv_amount = detail.getInv_amount();   //发票金额
                    inv_title = detail.getInv_title();    //发票抬头
                    inv_sn = detail.getInv_sn();            //发票id
                    inv_state = detail.getInv_state();      //发票类型
                    ctime = detail.getCtime();              //申请时间
                    inv_rec_name = detail.getReceiver_name();  // 收票人

                    inv_goto_addr = detail.getAddress();     //发票收货地址
                    mobphone = detail.getPhone();

                    delivery_name = detail.getDelivery_name();   //物流名称
                    delivery_sn = detail.getDelivery_sn();    //配送单号
                    money.setText(inv_amount);
                    invoice_top.setText(inv_title);
                    invoice_number.setText(inv_sn);
                    // The values "1" and "2" each select one of two invoice-type labels; any other
                    // value leaves invoice_type unchanged.
                    if ("1".equals(inv_state)){
                        invoice_type.setText("普通发票");
                    }
                    else if ("2".equals(inv_state)){
                        invoice_type.setText("增值税发票");
                    }
                    apply_time.setText(ctime);
                    addressee.setText(inv_rec_name);
                    receive_address.setText(inv_goto_addr);
                    phone.setText(mobphone);
                    express.setText(delivery_name);
                    courier_number.setText(delivery_sn);
                }
                else {
                    ToastUtil.show(getContext(), message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), e.getMessage());
            }

        }

        @Override
        public void onFailure(HttpException error, String msg) {
            stopLoading();
            ToastUtil.show(getContext(), "网络异常，请求失败！");
        }
    };





    /**
     * Layout resource whose view ids the binding class looks up for the annotated fields.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_invoice_details;
    }
}
