/*
 * Shows the user's on-credit order list, with pull-to-refresh paging and search by order number,
 * under a header of four credit figures. initEventAndData runs once: it builds the list and its
 * listeners, requests the header figures through ApiGushi.getBaseInfor into resulrCallBack, then
 * loads the first page through initData. The fields page, lastOrderSn and isPull are shared by the
 * refresh listeners, the search box, the cancel button and getDataCalBack, which appends each page
 * to totalData and steps page back on any failure. Confirming receipt of an order goes through
 * UQIOnLineDatabaseD with mHandler, and the reply reaches onHandlerThread, which removes the row
 * at curPostion.
 */
package com.aldemex.yql.modules.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldemex.yql.R;
import com.aldemex.yql.UQiApplication;
import com.aldemex.yql.common.UQIOnLineDatabaseD;
import com.aldemex.yql.common.adapter.MineLoanOrderAdapter;
import com.aldemex.yql.common.entity.BaseinforEntity;
import com.aldemex.yql.common.entity.OrdersEntity;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MineLoanOrderActivity extends BaseActivityByGushi implements TextView.OnEditorActionListener {
    private static final String TAG = "MineLoanOrderActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Not bound by Butter Knife; initView assigns it with findViewById, so it stays null until
     * initView has run.
     */
    PullToRefreshListView pullToRefreshListView;
    @BindView(R.id.tv_credit_lmt)
    TextView tvCreditLmt;
    @BindView(R.id.tv_freeze_funds)
    TextView tvFreezeFunds;
    @BindView(R.id.tv_available_bal)
    TextView tvAvailableBal;
    @BindView(R.id.tv_total_spending)
    TextView tvTotalSpending;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.tv_search_cancle)
    TextView tvSearchCancle;
    private MineLoanOrderAdapter mineLoanOrderAdapter;
    /**
     * The same list instance is handed to the adapter, so it is only ever cleared and refilled in
     * place; assigning a new list here would leave the adapter showing the old one.
     */
    private List<OrdersEntity> totalData;
    /**
     * One-based page number sent with each request; with pagesize fixed at 10, page 3 asks for
     * rows 21 to 30.
     */
    private int page = 1;
    /**
     * order_sn of the last request actually sent, reused by "more" so paging keeps the search
     * filter. Example: a search for "A1" stores "A1", and a pull-up then sends page 2 with "A1"; a
     * pull-down sends "" and drops the filter.
     */
    private String lastOrderSn = "";
    private Activity context;
    /**
     * True while a pull gesture started the request; initData then skips the loading dialog, and
     * both getDataCalBack paths reset it.
     */
    private boolean isPull = false;
    /**
     * Row index of the order whose receipt is being confirmed, read when message 1605 arrives; a
     * second tap before that reply overwrites it.
     */
    private int curPostion;

    /**
     * Created with no Looper argument, so it runs on the thread that builds the activity; it is
     * also handed to confirmOrder to carry the reply back.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onHandlerThread(msg);
        }
    };

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "我的挂账订单");
        // Must come before initData, which uses pullToRefreshListView, totalData and the adapter
        // that initView creates.
        initView();
        initFirstData();
        // Fires alongside the header request; each starts the loading dialog and each callback
        // stops it.
        initData("");
    }

    private void initFirstData() {
        // Offline, the header request is skipped and the four figures keep whatever the layout
        // shows.
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            return;
        }
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("pagesize", "10");
        params.addBodyParameter("v", AppInfo.getAppVersionName(this, this.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        startLoading();
        ApiGushi.getBaseInfor(params, resulrCallBack);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefresh_ListView);
        // BOTH enables pull-down (reload from page 1) and pull-up (next page).
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        totalData = new ArrayList<>();
        mineLoanOrderAdapter = new MineLoanOrderAdapter(this, totalData);
        mineLoanOrderAdapter.setConfirmReceivingListener(confirmReceivingListener);
        pullToRefreshListView.setAdapter(mineLoanOrderAdapter);
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is cleared before the request so page 1 replaces the rows;
                // getDataCalBack only ever appends. Passing "" drops any search filter, even if
                // the box still holds text.
                page = 1;
                isPull = true;
                if (null != totalData && totalData.size() > 0) {
                    totalData.clear();
                    mineLoanOrderAdapter.notifyDataSetChanged();
                }
                initData("");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page advances before the request is sent, and a failed or empty request steps
                // it back.
                page++;
                isPull = true;
                initData("more");
            }
        });
        edSearch.setOnEditorActionListener(this);
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cancel button shows whenever the box holds at least one character.
                if (s.length() >= 1) {
                    tvSearchCancle.setVisibility(View.VISIBLE);
                } else {
                    tvSearchCancle.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The "search" action resets page to 1, sends edSearch's text as order_sn and empties the list
     * first. The "more" action keeps the current page and resends the last order_sn. Any other
     * action keeps the current page and sends an empty order_sn. An empty search
     * box only shows a toast and sends nothing.
     */
    private void initData(String action) {
        String order_sn = "more".equals(action) ? lastOrderSn : "";
        if (action == "search") {
            page = 1;
            order_sn = edSearch.getText().toString();
            if (TextUtils.isEmpty(order_sn)) {
                ToastUtil.show(this, "请输入搜索内容！");
                return;
            }
            // Clearing here makes the search results replace the current rows instead of being
            // appended to them.
            if (null != totalData) {
                totalData.clear();
                mineLoanOrderAdapter.notifyDataSetChanged();
            }
        }
        // Offline, the refresh animation is ended and a pull-up's page++ is undone, so the next
        // pull-up asks for the same page again.
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            isPull = false;
            pullToRefreshListView.onRefreshComplete();
            rollBackPage();
            return;
        }
        // Stored only after the network check, so an offline attempt keeps the previous filter for
        // later "more" requests.
        lastOrderSn = order_sn;
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("order_sn", order_sn);
        params.addBodyParameter("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("payment_code", "blanknote");
        params.addBodyParameter("type", "1");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("pagesize", "10");
        params.addBodyParameter("v", AppInfo.getAppVersionName(this, this.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        // A pull shows its own refresh indicator, so the dialog is used only for loads that no
        // gesture started.
        if (!isPull) {
            startLoading();
        }
        ApiGushi.getLoanOrderList(params, getDataCalBack);
    }

    /**
     * Undoes one page step but never goes below 1. Example: a failed pull-up at page 3 leaves 2; a
     * failed load at page 1 leaves 1.
     */
    private void rollBackPage() {
        if (page > 1) {
            page--;
        }
    }

    /**
     * 点击监听
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    protected void onHandlerThread(Message msg) {
        switch (msg.what) {
            // confirm receiving succeeded
            case 1605:
                // Removes the confirmed row when the list has rows; with an empty list it posts
                // 1602 back to mHandler instead.
                if (null != totalData && totalData.size() != 0) {
                    ToastUtil.showShort(this, "确认收货成功");
                    // remove(int) removes by index, so the rows after curPostion each move up by
                    // one.
                    totalData.remove(curPostion);
                    mineLoanOrderAdapter.notifyDataSetChanged();
                } else {
                    mHandler.sendEmptyMessage(1602);
                    break;
                }
                break;
            // confirm receiving failed
            case 1606:
                ToastUtil.showShort(MineLoanOrderActivity.this, "确认失败");
                break;
        }
    }

    /**
     * The adapter calls confirm with a row index; the order id is read from totalData at that
     * index before the request is made.
     */
    MineLoanOrderAdapter.ConfirmReceivingListener confirmReceivingListener = new MineLoanOrderAdapter.ConfirmReceivingListener() {
        @Override
        public void confirm(int postion) {
            curPostion = postion;
            String orderId = totalData.get(postion).getOrder_id();
            UQIOnLineDatabaseD.getInstance().confirmOrder(MineLoanOrderActivity.this, mHandler, orderId);
        }
    };

    @OnClick(R.id.tv_search_cancle)
    public void onClick() {
        // Clearing the text also fires the TextWatcher, which hides this cancel button; the list
        // is then reset and reloaded from page 1 with no filter.
        edSearch.setText("");
        page = 1;
        if (null != totalData) {
            totalData.clear();
            mineLoanOrderAdapter.notifyDataSetChanged();
        }
        initData("");
    }

    @Override
    protected int getLayout() {
        return R.layout.mine_loan_order_activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action starts a search, yet true is returned for every action, so
        // the editor event is always consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            initData("search");
        }
        return true;
    }

    RequestCallBack<String> getDataCalBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // The dialog and the refresh animation are ended before any parsing, so every later
            // exit leaves the screen idle.
            stopLoading();
            isPull = false;
            pullToRefreshListView.onRefreshComplete();
            if (TextUtils.isEmpty(responseInfo.result)) {
                Toast.makeText(MineLoanOrderActivity.this, "发布失败，请稍后重试", Toast.LENGTH_SHORT).show();
                rollBackPage();
                return;
            }
            try {
                String json = responseInfo.result;
                JSONObject jsonObject = new JSONObject(json);
                int code = jsonObject.getInt("code");
                String message = jsonObject.getString("message");
                // A code of 1000 is the only one that adds rows; any other code shows the server's
                // message and rolls the page back.
                if (code == 1000) {
                    String result = jsonObject.getString("result");
                    // A result of two characters or fewer, such as "[]", counts as no data: a
                    // toast is shown and the page steps back, so the next pull-up asks for the
                    // same page.
                    if (result.length() <= 2) {
                        Toast.makeText(MineLoanOrderActivity.this, "没查到数据哦，亲", Toast.LENGTH_SHORT).show();
                        rollBackPage();
                        return;
                    }
                    Type listType = new TypeToken<List<OrdersEntity>>() {
                    }.getType();
                    List<OrdersEntity> infos = new Gson().fromJson(result, listType);
                    // Appends the page to the shared list; page-1 loads rely on the earlier clears
                    // to avoid duplicates.
                    totalData.addAll(infos);
                    mineLoanOrderAdapter.notifyDataSetChanged();

                } else {
                    ToastUtil.show(MineLoanOrderActivity.this, message);
                    rollBackPage();
                }


            } catch (JSONException e) {
                e.printStackTrace();
                // Thrown for invalid JSON or a missing code, message or result key; the error text
                // is shown and the page is rolled back.
                Toast.makeText(MineLoanOrderActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                rollBackPage();
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            // Same cleanup as the success path, so a failed pull-up is undone and the gesture does
            // not stay spinning.
            isPull = false;
            rollBackPage();
            stopLoading();
            pullToRefreshListView.onRefreshComplete();
            Toast.makeText(MineLoanOrderActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Fills the header figures; it touches neither the paging state nor the list.
     */
    RequestCallBack resulrCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String json = responseInfo.result;
            if (TextUtils.isEmpty(json)) {
                Toast.makeText(MineLoanOrderActivity.this, "失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(json);
                int code = jsonObject.getInt("code");
                // Only code 1000 is accepted; any other code is shown in a toast and the header is
                // left unchanged.
                if (code != 1000) {
                    Toast.makeText(MineLoanOrderActivity.this, "错误码=" + code, Toast.LENGTH_SHORT).show();
                    return;
                }
                String result = jsonObject.getString("result");
                if (result.length() <= 2) {
                    Toast.makeText(MineLoanOrderActivity.this, "失败，请稍后重试", Toast.LENGTH_SHORT).show();
                } else {
                    BaseinforEntity baseInforEntity = new Gson().fromJson(result, BaseinforEntity.class);
                    // With blanknote_info present, each of the four figures is shown, or blanked
                    // when empty; without it all four show "0".
                    if (null != baseInforEntity.getBlanknote_info()) {
                        BaseinforEntity.BlanknoteInfoEntity blanknoteInfoEntity = baseInforEntity.getBlanknote_info();
                        String credit_lmt = blanknoteInfoEntity.getCredit_lmt();
                        String total_spending = blanknoteInfoEntity.getTotal_spending();
                        String freeze_funds = blanknoteInfoEntity.getFreeze_funds();
                        String available_bal = blanknoteInfoEntity.getAvailable_bal();

                        if (!TextUtils.isEmpty(credit_lmt)) {
                            tvCreditLmt.setText(credit_lmt);
                        } else {
                            tvCreditLmt.setText("");
                        }

                        if (!TextUtils.isEmpty(total_spending)) {
                            tvTotalSpending.setText(total_spending);
                        } else {
                            tvTotalSpending.setText("");
                        }

                        if (!TextUtils.isEmpty(freeze_funds)) {
                            tvFreezeFunds.setText(freeze_funds);
                        } else {
                            tvFreezeFunds.setText("");
                        }

                        if (!TextUtils.isEmpty(available_bal)) {
                            tvAvailableBal.setText(available_bal);
                        } else {
                            tvAvailableBal.setText("");
                        }
                    } else {
                        tvCreditLmt.setText("0");
                        tvTotalSpending.setText("0");
                        tvFreezeFunds.setText("0");
                        tvAvailableBal.setText("0");
                    }
                }
            } catch (JSONException e) {
                // A JSON error is only logged, so the header keeps its previous text.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            stopLoading();
            Toast.makeText(MineLoanOrderActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    };
}
