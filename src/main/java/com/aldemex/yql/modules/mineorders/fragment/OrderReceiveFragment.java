/*
 * Lists the orders requested with status argument "4", page by page in a pull-to-refresh list with
 * an empty placeholder, and lets the user confirm receipt of a row. Loading follows a single path:
 * every trigger sets page, calls getOrderListForNet, and getOrderCallBack replaces or extends
 * mList and steps page back when nothing is added. initview hands the adapter both mHandler and
 * confirmReceivingListener; a confirm stores the row in curOrder and passes its id and mHandler to
 * UQIOnLineDatabaseD.confirmOrder. mHandler reacts to what 1605 by removing curOrder from mList,
 * so the confirmed row disappears without a reload.
 */
package com.aldemex.yql.modules.mineorders.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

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

@SuppressLint({"NewApi", "ShowToast"})
public class OrderReceiveFragment extends BaseFragmentByGushi {
    @BindView(R.id.lv_order_item)
    PullToRefreshListView mlv;

    // Rows shown so far; page-1 replies with data replace it, later pages append, and a confirm on
    // what 1605 removes one entry.
    List<OrdersEntity> mList = new ArrayList<>();

    // 1-based page of the latest request; stepped back when a page comes back empty, fails to
    // parse or fails to load.
    private int page = 1;


    // Created in initview and needed by both the list callback and mHandler, so initview must run
    // before either uses it.
    OrderLvAdapter adapter = null;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_item;
    }
    @BindView(R.id.orderss)
    LinearLayout orderss;
    // Order of the most recent confirm, which the 1605 message removes even if mList was reloaded
    // meanwhile.
    private OrdersEntity curOrder;
    // Handler() without arguments binds to the Looper of the thread that creates the fragment, and
    // handleMessage runs on that thread.
    protected Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1605:
                    // 确认收货成功。
                    if (mList == null || mList.size() == 0) {
                        // With no rows left, it sends itself 1602 instead of showing the success
                        // toast.
                        mHandler.sendEmptyMessage(1602);
                    } else {
                        ToastUtil.showShort(getActivity(), "确认收货成功");
                        // remove(Object) matches by equals and leaves mList unchanged when
                        // curOrder is no longer in it.
                        mList.remove(curOrder);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 1606:
                    // 确认收货失败。
                    ToastUtil.showShort(getActivity(), "确认失败");
                    break;
                default:
                    break;
            }
        }

    };
    // Passed to the adapter in initview; position is the tapped row's index in mList.
    OrderLvAdapter.ConfirmReceivingListener confirmReceivingListener = new OrderLvAdapter.ConfirmReceivingListener() {
        @Override
        public void confirm(int position) {
            curOrder = mList.get(position);
            // position must be a valid index into mList; its order is stored first so the success
            // message can remove that row.
            String orderId = mList.get(position).getOrder_id();
            UQIOnLineDatabaseD.getInstance()
                    .confirmOrder(getActivity(), mHandler,
                            orderId);
        }
    };

    // Set in onCreate so that a visibility hint arriving before the fragment is created starts no
    // request.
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
            // Reset only once online, so rows already shown are not requested again by a pull-up.
            if(!AppInfo.checkInternet(getActivity())){
                ToastUtil.show(getActivity(),R.string.network_is_not_connected);
                return ;
            }
            // Page 1 replaces the current rows once the reply arrives.
            page=1;
            startLoading("");
            getOrderListForNet();
        }
    }

    @Override
    protected void initEventAndData() {
        // Runs first so the adapter, its confirm listener and the refresh listener exist before
        // any reply or handler message needs them.
        initview();
        page = 1;

        if(!AppInfo.checkInternet(getActivity())){
            ToastUtil.show(getActivity(),R.string.network_is_not_connected);
            return ;
        }
        startLoading("");
        getOrderListForNet();
    }

    private void getOrderListForNet() {
        // The page goes out as decimal text, so page 2 is sent as "2".
        ApiGushi.getOrders(getActivity(), page + "", "4", getOrderCallBack);

    }

    RequestCallBack getOrderCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // Both indicators are cleared before parsing so they stop on every outcome, including
            // the early return below.
            mlv.onRefreshComplete();

            stopLoading();
            try {
                String result = responseInfo.result;
                JSONObject object = new JSONObject(result);
                int code = object.getInt("code");
                if (code == 1000) {// 成功
                    String s = object.getString("result");
                    // A result of two characters or fewer, such as "[]", means no orders: on page
                    // 1 the placeholder replaces the list; on a later page, page steps back so the
                    // next pull-up asks for the same page again.
                    if (s.length() <= 2) {
                        if (page == 1) {
                            orderss.setVisibility(View.VISIBLE);
                            mlv.setVisibility(View.GONE);
                        } else {
                            page--;
                            ToastUtil.show(getContext(), "没有更多数据了！");
                        }
                        return;
                    }
                    Type type = new TypeToken<List<OrdersEntity>>() {
                    }.getType();
                    List<OrdersEntity> list = new Gson().fromJson(s, type);
                    // Cleared here, before the size check, so a page-1 reply that parses to no
                    // items also leaves mList empty.
                    if (page == 1) {
                        mList.clear();
                    }
                    if (list.size() == 0) {
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.show(getActivity(), "已加载完毕");
                    } else {
                        // The list is shown again in case an earlier empty reply had swapped in
                        // the placeholder.
                        orderss.setVisibility(View.GONE);
                        mlv.setVisibility(View.VISIBLE);
                        mList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Any code other than 1000 undoes the page advance and shows the server's
                    // message, or "" when none is given.
                    if (page > 1) {
                        page--;
                    }
                    ToastUtil.show(getContext(), object.optString("message"));
                }
            } catch (JSONException e) {
                // Thrown when the reply is not a JSON object or lacks code or result; the page
                // advance is undone.
                e.printStackTrace();
                if (page > 1) {
                    page--;
                }
                ToastUtil.show(getContext(), "网络异常，请检查您的网络哦");

            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            mlv.onRefreshComplete();
            stopLoading();
            if (page > 1) {
                page--;
            }
            // Rows already on screen stay after a failed load; the placeholder appears only when
            // nothing has been loaded.
            if (mList == null || mList.size() == 0) {
                orderss.setVisibility(View.VISIBLE);
                mlv.setVisibility(View.GONE);
            }
        }
    };


    public void initview() {
        // BOTH enables pull-down to reload page 1 and pull-up to load the next page.
        mlv.setMode(PullToRefreshBase.Mode.BOTH);
        // This adapter gets the handler and a confirm listener, which give each row its
        // confirm-receipt action.
        adapter = new OrderLvAdapter(getActivity(), mHandler, mList, "");
        adapter.setConfirmReceivingListener(confirmReceivingListener);
        mlv.setAdapter(adapter);
        mlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Offline, the refresh is ended by hand so the header stops spinning, and page is
                // left unchanged.
                if(!AppInfo.checkInternet(getActivity())){
                    ToastUtil.show(getActivity(),R.string.network_is_not_connected);
                    mlv.onRefreshComplete();
                    return ;
                }
                page = 1;
                getOrderListForNet();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                if(!AppInfo.checkInternet(getActivity())){
                    ToastUtil.show(getActivity(),R.string.network_is_not_connected);
                    mlv.onRefreshComplete();
                    return ;
                }
                // Advanced before the request; the callback steps it back if that page is empty,
                // unparsable or fails to load.
                page++;
                getOrderListForNet();
            }
        });
    }

    @OnClick(R.id.orderss)
    public void onViewClicked() {
        if(!AppInfo.checkInternet(getActivity())){
            ToastUtil.show(getActivity(),R.string.network_is_not_connected);
            return ;
        }
        page=1;
        startLoading("");
        getOrderListForNet();
    }
}
