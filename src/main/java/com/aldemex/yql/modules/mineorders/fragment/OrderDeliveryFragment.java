/*
 * Paged, pull-to-refresh list of the user's orders for the filter value "3". Loads start from
 * several places: becoming the visible tab, initEventAndData, a pull down, a pull up, and a tap on
 * the empty view. Each of them sets page and calls getOrderListForNet. The shared getOrderCallBack
 * then fills mList or shows the empty view. A pull up increments page before it requests, and
 * every failure path decrements page again, so page always names the last page that actually
 * loaded. The adapter wraps the same mList instance, so it sees each change once
 * notifyDataSetChanged is called.
 */
package com.aldemex.yql.modules.mineorders.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldemex.yql.R;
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
 * 我的订单待发货界面
 */

@SuppressLint("NewApi")
public class OrderDeliveryFragment extends BaseFragmentByGushi {

    @BindView(R.id.lv_order_item)
    PullToRefreshListView mlv;

    /**
     * The adapter holds this same list object, so it must be cleared and refilled in place, never
     * reassigned.
     */
    List<OrdersEntity> mList = new ArrayList<OrdersEntity>();
    private boolean isFirstIn = false;
    @BindView(R.id.orderss)
    LinearLayout orderss;
    /**
     * The 1-based page number sent with each request. A pull up advances it before sending, and a
     * failed or empty reply rolls it back.
     */
    private int page = 1;
    OrderLvAdapter adapter = null;

    /**
     * setUserVisibleHint can be called before onCreate, for example when the pager sets up its
     * pages. This flag makes those early calls do nothing.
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
        // Each time the tab becomes visible it reloads from page 1, dropping earlier pages when
        // the reply arrives.
        if (isVisibleToUser) {
            if (!AppInfo.checkInternet(getActivity())) {
                ToastUtil.show(getActivity(), R.string.network_is_not_connected);
                return;
            }
            page = 1;

            startLoading("");
            getOrderListForNet();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_item;
    }


    /**
     * initview must run before the first request, because the callback calls
     * adapter.notifyDataSetChanged and adapter is null until initview assigns it.
     */
    protected void initEventAndData() {
        initview();
        page = 1;
        if (!AppInfo.checkInternet(getActivity())) {
            ToastUtil.show(getActivity(), R.string.network_is_not_connected);
            return;
        }

        startLoading("");
        getOrderListForNet();
    }

    private void getOrderListForNet() {

        // The page is sent as text. "3" is the fixed filter value this tab sends, while the
        // all-orders tab sends "1" in the same position.
        ApiGushi.getOrders(getActivity(), page + "", "3", getOrderCallBack);
    }

    /**
     * 获取数据之后的回调
     */
    RequestCallBack getOrderCallBack = new RequestCallBack<String>() {

        @Override
        public void onFailure(HttpException error, String msg) {
            // This ends any pull-down or pull-up spinner, because no other code stops it for a
            // failed request.
            mlv.onRefreshComplete();
            stopLoading();
            // This undoes a pull up's increment. For example, if page 2 fails, page goes back to 1
            // and the next pull up asks for page 2 again. Page 1 is never lowered.
            if (page > 1) {
                page--;
            }
            // The empty view replaces the list only when nothing has been loaded, so a failed pull
            // up keeps the rows already shown.
            if (mList == null || mList.size() == 0) {
                orderss.setVisibility(View.VISIBLE);
                mlv.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            mlv.onRefreshComplete();
            stopLoading();
            try {
                String result = responseInfo.result;
                JSONObject result2 = new JSONObject(result);
                int code = result2.getInt("code");
                // 1000 is the only code treated as success. Any other code shows the server's
                // "message" text.
                if (code == 1000) {
                    String rows = result2.getString("result");
                    // Text of two characters or fewer, such as "[]" with length 2, counts as no
                    // rows without being parsed.
                    if (rows.length() <= 2) {
                        // On page 1 the empty view is shown. On a later page the pull up's
                        // increment is undone, because there is no further page.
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
                    // Text that passes the length check can still hold no rows. For example, "[ ]"
                    // has length 3 and parses to an empty list.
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
                    // The adapter reads mList directly, so this call alone makes the new rows
                    // appear.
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
        // BOTH turns on both gestures: pulling down reloads page 1 and pulling up asks for the
        // next page.
        mlv.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new OrderLvAdapter(getActivity(), mList, "");
        mlv.setAdapter(adapter);
        mlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // This shows the current date and time as the "last updated" label in the pull
                // header.
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                if (!AppInfo.checkInternet(getActivity())) {
                    ToastUtil.show(getActivity(), R.string.network_is_not_connected);
                    // No request is sent on this path, so the callback never runs and the spinner
                    // must be stopped here.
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

                // The page is advanced before the request. The callback decrements it again if
                // that page fails or comes back empty.
                page++;
                getOrderListForNet();
            }
        });

    }

    /**
     * Tapping the empty view retries from page 1 and shows the loading indicator first.
     */
    @OnClick(R.id.orderss)
    public void onViewClicked() {
        if (!AppInfo.checkInternet(getActivity())) {
            ToastUtil.show(getActivity(), R.string.network_is_not_connected);
            return;
        }

        page = 1;
        startLoading("");
        getOrderListForNet();

    }
}
