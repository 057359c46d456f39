/*
 * Paged, pull-to-refresh list of all orders, requested with filter value "1". It loads the same
 * way as the delivery tab, and it also reloads in onResume. The callback checks whether mlv is
 * null first, so a reply that arrives after the view is destroyed makes no view changes. The
 * adapter also gets mHandler and a receipt-confirmation listener. confirm stores curOrder and
 * sends the request with the handler. handleMessage then removes that order on 1605, toasts on
 * 1606, and reloads on 3002.
 */
package com.aldemex.yql.modules.mineorders.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseD;
import com.aldemex.yql.common.adapter.OrderLvAdapter;
import com.aldemex.yql.common.entity.OrdersEntity;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseFragmentByGushi;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单全部订单界面
 */

@SuppressLint("NewApi")
public class OrderFragment extends BaseFragmentByGushi {

    @BindView(R.id.lv_order_item)
    PullToRefreshListView mlv;
    @BindView(R.id.orderss)
    LinearLayout orderss;
    /**
     * This is set in onCreateView and released in onDestroyView. After release, mlv and orderss
     * are null.
     */
    Unbinder unbinder;
    List<OrdersEntity> mList = new ArrayList<OrdersEntity>();
    private int page = 1;
    OrderLvAdapter adapter = null;

    /**
     * Stays false until onCreate, so setUserVisibleHint calls made before creation are ignored.
     */
    protected boolean isCreated = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isCreated) {
            return;
        }
        if (isVisibleToUser) {
            // Each time the tab becomes visible it reloads from page 1.
            refresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_item;
    }

    /**
     * initview comes first because the callback calls adapter.notifyDataSetChanged, and adapter is
     * null until initview assigns it.
     */
    protected void initEventAndData() {
        initview();
        refresh();
    }

    /**
     * Reloads from page 1. With no network only a toast is shown, and page is left unchanged.
     */
    private void refresh() {
        if (!AppInfo.checkInternet(getActivity())) {
            ToastUtil.show(getActivity(), R.string.network_is_not_connected);
            return;
        }
        page = 1;

        startLoading("");
        getOrderListForNet();
    }

    private void getOrderListForNet() {

        // "1" is this tab's fixed filter value. The delivery tab sends "3" in the same position.
        ApiGushi.getOrders(getActivity(), page + "", "1", getOrderCallBack);
    }

    /**
     * Each resume reloads page 1, so the list is current again after the user returns from another
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (AppInfo.checkInternet(getActivity())) {
            page = 1;
            startLoading("");
            getOrderListForNet();
        } else {
            ToastUtil.show(getActivity(), R.string.network_is_not_connected);
            return;
        }

    }


    /**
     * 获取数据之后的回调
     */
    RequestCallBack getOrderCallBack = new RequestCallBack<String>() {

        @Override
        public void onFailure(HttpException error, String msg) {
            // The loading indicator is stopped and the page rolled back even when the view is
            // gone, because neither step touches mlv.
            stopLoading();
            if (page > 1) {
                page--;
            }
            // unbind sets mlv to null, so a reply that arrives after onDestroyView skips every
            // view update.
            if (mlv == null) {
                return;
            }
            mlv.onRefreshComplete();
            if (mList == null || mList.size() == 0) {
                orderss.setVisibility(View.VISIBLE);
                mlv.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            // A successful reply after the view is destroyed is dropped, and mList is not updated.
            if (mlv == null) {
                return;
            }
            mlv.onRefreshComplete();
            try {
                String result = responseInfo.result;
                JSONObject result2 = new JSONObject(result);
                int code = result2.getInt("code");
                if (code == 1000) {
                    String rows = result2.getString("result");
                    // A reply of two characters or fewer, such as "[]", means no rows. Page 1
                    // shows the empty view; a later page is rolled back.
                    if (rows.length() <= 2) {
                        if (page == 1) {
                            orderss.setVisibility(View.VISIBLE);
                            mlv.setVisibility(View.GONE);
                        } else {
                            page--;
                            ToastUtil.show(getContext(), "没有更多数据了！");
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<OrdersEntity>>() {
                    }.getType();
                    List<OrdersEntity> rowList = gson.fromJson(rows, type);
                    // The list is cleared only for page 1, so a refresh replaces the rows while a
                    // pull up appends to them.
                    if (page == 1) {
                        mList.clear();
                    }
                    // A reply such as "[ ]" passes the length check but parses to an empty list.
                    // When that happens, the page is rolled back.
                    if (rowList.size() == 0) {
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.show(getActivity(), "已加载完毕");
                        return;
                    }
                    mList.addAll(rowList);
                    orderss.setVisibility(View.GONE);
                    mlv.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                } else {
                    if (page > 1) {
                        page--;
                    }
                    ToastUtil.show(getContext(), result2.optString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (page > 1) {
                    page--;
                }
                ToastUtil.show(getContext(), "网络异常，请检查您的网络哦");
            }
        }

    };

    /**
     * 刷新初始化界面
     */
    public void initview() {
        mlv.setMode(PullToRefreshBase.Mode.BOTH);
        // Unlike the delivery tab, this adapter also gets mHandler and the listener set on the
        // next line.
        adapter = new OrderLvAdapter(getActivity(), mHandler, mList, "1");
        adapter.setConfirmReceivingListener(confirmReceivingListener);
        mlv.setAdapter(adapter);
        mlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                if (!AppInfo.checkInternet(getActivity())) {
                    ToastUtil.show(getActivity(), R.string.network_is_not_connected);
                    mlv.onRefreshComplete();
                    return;
                }

                page = 1;
                getOrderListForNet();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                if (!AppInfo.checkInternet(getActivity())) {
                    ToastUtil.show(getActivity(), R.string.network_is_not_connected);
                    mlv.onRefreshComplete();
                    return;
                }

                page++;
                getOrderListForNet();
            }
        });

    }

    /**
     * Order whose receipt confirmation is pending. It is set in confirm() and removed when the 1605
     * reply arrives, so a second confirm before that reply overwrites it.
     */
    private OrdersEntity curOrder;
    /**
     * 需要handler
     * 1,刷新订单数据
     * 2,确认收货成功
     * 3,确认收货失败
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 3002://刷新订单数据
                    // 3002 goes through refresh, so the reload still checks the network and starts
                    // from page 1.
                    refresh();
                    break;

                case 1605://确认成功
                    // If the list is already empty there is no row to remove. GET_ORDERSLIST_ER is
                    // posted to this same handler instead.
                    if (mList != null && mList.size() != 0) {
                        ToastUtil.showShort(getActivity(), "确认收货成功");
                        // remove(Object) drops the first element equal to curOrder. If curOrder is
                        // no longer in the list, for example after a reload, nothing is removed.
                        mList.remove(curOrder);
                        adapter.notifyDataSetChanged();
                    } else {
                        mHandler.sendEmptyMessage(GET_ORDERSLIST_ER);
                    }
                    break;
                case 1606://确认失败
                    // A failed confirmation only shows a toast, and the list is left as it was.
                    ToastUtil.showShort(getActivity(), "确认失败");
                    break;

            }
        }
    };

    /*1,获取订单列表失败了
    * */
    private static final int GET_ORDERSLIST_ER = 1602;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The Unbinder is kept so onDestroyView can clear the view fields. The callback's check on
        // mlv depends on that.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call mlv and orderss are null. Code that may run later, such as the request
        // callbacks, must check for null before using them.
        unbinder.unbind();
    }

    @OnClick(R.id.orderss)
    public void onViewClicked() {
        // Tapping the empty view retries from page 1 and shows the loading indicator first.
        if (!AppInfo.checkInternet(getActivity())) {
            ToastUtil.show(getActivity(), R.string.network_is_not_connected);
            return;
        }

        page = 1;
        startLoading("");
        getOrderListForNet();

    }

    /**
     * The adapter calls confirm with a row position, which is an index into mList.
     */
    OrderLvAdapter.ConfirmReceivingListener confirmReceivingListener = new OrderLvAdapter.ConfirmReceivingListener() {
        @Override
        public void confirm(int position) {
            // The order is stored before the request so the success message knows which row to
            // remove.
            curOrder = mList.get(position);
            String order_id = mList.get(position).getOrder_id();
            // mHandler is passed so the result can reach handleMessage as 1605 or 1606.
            UQIOnLineDatabaseD.getInstance().confirmOrder(getActivity(), mHandler, order_id);

        }
    };
}
