/*
 * Shows a paged, pull-to-refresh list of orders fetched through ApiGushi five at a time, and
 * switches to an empty-state layout when there is nothing to show. Loading starts from
 * initEventAndData and again each time the fragment becomes visible. Pull-down, the empty-state
 * click and those entry points reset page to 1, while pull-up advances it. Every request shares
 * getOrderCallBack, which appends parsed OrdersEntity items to mList (clearing it first for page
 * 1) and refreshes the adapter bound to that same list. When a page comes back empty or fails,
 * page is stepped back so the next pull-up asks for the same page again.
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

/**************************
 *
 * 功    能：订单Fragment类
 ********************
 */
@SuppressLint("NewApi")
public class OrderRefundFragment extends BaseFragmentByGushi {

    @BindView(R.id.lv_order_item)
    PullToRefreshListView mlv;
    /**
     * Empty-state layout, shown when page 1 has no orders or a failed load leaves mList empty;
     * clicking it reloads from page 1.
     */
    @BindView(R.id.orderss)
    LinearLayout orderss;
    /**
     * Shared by reference with the adapter built in initview, so it is changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    List<OrdersEntity> mList = new ArrayList<OrdersEntity>();//订单集合数据
    private boolean isFirstIn = false;
    /**
     * 1-based page index sent as a string; pull-up raises it before the request and the empty or
     * failed paths lower it back.
     */
    private int page = 1;
    OrderLvAdapter adapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_item;
    }

    /*** Fragment是否已创建 */
    protected boolean isCreated = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onCreate; until isCreated is set the call does
        // nothing, and the first load comes from initEventAndData instead.
        if (!isCreated) {
            return;
        }
        if (isVisibleToUser) {
            page = 1;
            if (!AppInfo.checkInternet(getActivity())) {
                ToastUtil.show(getActivity(), R.string.network_is_not_connected);
                return;
            } else {
                startLoading("");
                getOrderListForNet();
            }
        }
    }
    @Override
    protected void initEventAndData() {
        // Must run before the first request, since the callback calls adapter.notifyDataSetChanged
        // and mlv.onRefreshComplete.
        initview();//加载布局控件
        page = 1;
        if (!AppInfo.checkInternet(getActivity())) {
            ToastUtil.show(getActivity(), R.string.network_is_not_connected);
            return;
        } else {
            startLoading("");
            getOrderListForNet();
        }


    }

    /*** 请求网络数据获取订单列表  */
    private void getOrderListForNet() {
        // Requests the current page with a page size of "5"; getOrderCallBack reads the page field
        // when the response arrives, not when the request was sent.
        ApiGushi.getOrders(getActivity(),""+page,"5",getOrderCallBack);

    }
    RequestCallBack getOrderCallBack = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // The refresh and loading indicators are closed before parsing, so they also close
            // when the code is not 1000 or parsing throws.
            mlv.onRefreshComplete();
            stopLoading();
            try {
                String result = responseInfo.result;

                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                // Any other code falls through and leaves the list, page and visibility unchanged.
                if (code == 1000) {
                    String result1 = jsonObject.getString("result");
                    // A result of two characters or fewer, such as "[]", counts as no data: on
                    // page 1 the empty-state layout replaces the list, otherwise page is rolled
                    // back, e.g. a pull-up from 2 to 3 returns to 2.
                    if(result1.length()<=2){
                        if(page==1){
                            orderss.setVisibility(View.VISIBLE);
                            mlv.setVisibility(View.GONE);
                        }else{
                            page--;
                            ToastUtil.show(getContext(),"没有更多数据了！");
                        }
                        return;
                    }
                    Type type = new TypeToken<List<OrdersEntity>>() {}.getType();
                    List<OrdersEntity> list = new Gson().fromJson(result1, type);
                    // Page 1 replaces the list instead of appending to it, so a pull-down refresh
                    // does not duplicate orders.
                    if (page == 1) {
                        mList.clear();
                    }

                    if (list.size() == 0) {
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.show(getActivity(), "已加载完毕");
                        return;
                    }
                    mlv.setVisibility(View.VISIBLE);
                    orderss.setVisibility(View.GONE);
                    mList.addAll(list);
                    adapter.notifyDataSetChanged();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON is handled like a failed request: the page counter is restored
                // and a network toast is shown.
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
            // Only an empty list switches to the empty-state layout; orders already shown stay
            // visible after a later page fails.
            if(mList==null||mList.size()==0){
                orderss.setVisibility(View.VISIBLE);
                mlv.setVisibility(View.GONE);
            }
        }
    };

    public void initview() {
        //创建适配器
        mlv.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new OrderLvAdapter(getActivity(), mList, "");

         mlv.setAdapter(adapter);

        mlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Without a connection the refresh gesture is ended at once, because no callback
                // will arrive to call onRefreshComplete.
                if (!AppInfo.checkInternet(getActivity())) {
                    ToastUtil.show(getActivity(), R.string.network_is_not_connected);
                    mlv.onRefreshComplete();
                    return;
                } else {
                    page = 1;
                    getOrderListForNet();

                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                if (!AppInfo.checkInternet(getActivity())) {
                    ToastUtil.show(getActivity(), R.string.network_is_not_connected);
                    mlv.onRefreshComplete();
                    return;
                } else {
                    page++;
                    getOrderListForNet();

                }
            }
        });
    }


    @OnClick(R.id.orderss)
    public void onViewClicked() {
        if (!AppInfo.checkInternet(getActivity())) {
            ToastUtil.show(getActivity(), R.string.network_is_not_connected);
            return;
        } else {
            // Reloads from page 1 with the full loading indicator, the same as the first load.
            page = 1;
            startLoading("");
            getOrderListForNet();

        }    }

}
