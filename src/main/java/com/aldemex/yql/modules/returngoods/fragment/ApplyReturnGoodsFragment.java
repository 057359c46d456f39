/*
 * Shows a paged, pull-to-refresh list of orders and reloads it when a search keyword or date
 * filter arrives through CommedInterfaces. Every load goes through getDataForNet, which checks the
 * connection and asks UQIOnLineDatabaseC for page `page` of five orders with the current datetype
 * and keywords. resultCallBack parses the reply and appends the rows to mList, the list the
 * adapter shows. Pull-down, search and filter all reset page to 1 and clear mList before loading,
 * while pull-up moves page forward. When a load brings nothing or fails, page is stepped back so
 * the next pull-up asks for the same page again.
 */
package com.aldemex.yql.modules.returngoods.fragment;

import android.widget.ListView;

import butterknife.BindView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseC;
import com.aldemex.yql.common.adapter.OrderLvAdapter;
import com.aldemex.yql.common.entity.OrdersEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseFragmentByGushi;
import com.aldemex.yql.modules.returngoods.FiltrateType;
import com.aldemex.yql.modules.returngoods.interfaces.CommedInterfaces;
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
 * 申请售后
 */

public class ApplyReturnGoodsFragment extends BaseFragmentByGushi implements CommedInterfaces {
    @BindView(R.id.lv_order_item)
    PullToRefreshListView mPullToListView; //订单列表
    /**
     * Backs the adapter directly. Rows are only appended or cleared, and each change is followed
     * by notifyDataSetChanged so the list view stays in step.
     */
    List<OrdersEntity> mList = new ArrayList<>();

    private OrderLvAdapter adapter;
    /**
     * Null for the ALL filter, otherwise "1" to "4" as set in ApplyReturnFiltrate; it is sent with
     * every request until the filter changes.
     */
    private String datetype;
    private String keywords; //搜索关键字
    /**
     * One-based number of the page last requested; it never drops below 1 because every rollback
     * is guarded by page > 1.
     */
    private int page = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apply_return_goods;
    }

    @Override
    protected void initEventAndData() {
        mPullToListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToListView.setOnRefreshListener(onRefreshListener);
        adapter = new OrderLvAdapter(getContext(),mList,"2");
        mPullToListView.setAdapter(adapter);
        // The first load runs as soon as the view is set up, for page 1 with no filter and no
        // keyword.
        getDataForNet();
    }

    /**
     * 网络请求
     */
    private void getDataForNet() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            // Going offline during a pull-up undoes its page++, e.g. 3 back to 2;
            // onRefreshComplete is needed because no callback will come to stop the spinner.
            if (page > 1) {
                page--;
            }
            mPullToListView.onRefreshComplete();
            return;
        }
        startLoading("");
        UQIOnLineDatabaseC.getInstance().getOrders(getContext(),page+"","5",datetype,keywords,resultCallBack);
    }

    /**
     * 数据回调
     */
    RequestCallBack resultCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                String str = responseInfo.result;
                JSONObject json = new JSONObject(str);
                int code =json.getInt("code");
                String message =json.optString("message");
                if (code==1000){
                    // 转json串
                    String data = json.getString("result");
                    // A result of two characters or fewer, such as an empty JSON array "[]",
                    // counts as no data and is caught before Gson parsing.
                    if (data.length() <= 2) {
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        mPullToListView.onRefreshComplete();
                        return;
                    }
                    //将数据中的数据转成list
                    Type type = new TypeToken<List<OrdersEntity>>() {}.getType();
                    // This local list shadows the field, which is why the append below names the
                    // field through ApplyReturnGoodsFragment.this.
                    List<OrdersEntity> mList = new Gson().fromJson(data, type);
                    if (mList.size() ==0){
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.show(getContext(), "已加载完毕！");
                        mPullToListView.onRefreshComplete();
                        return;
                    }
                    ApplyReturnGoodsFragment.this.mList.addAll(mList);
                    adapter.notifyDataSetChanged();
                    mPullToListView.onRefreshComplete();
                }else {
                    if (page > 1) {
                        page--;
                    }
                    ToastUtil.show(getContext(), message);
                    mPullToListView.onRefreshComplete();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                if (page > 1) {
                    page--;
                }
                ToastUtil.show(getContext(), e.getMessage());
                mPullToListView.onRefreshComplete();
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            mPullToListView.onRefreshComplete();
            stopLoading();
            if (page > 1) {
                page--;
            }
            ToastUtil.show(getContext(), "网络异常，请求失败！");
        }
    };

    /**
     * 刷新
     */
    PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // The rows are cleared before the request, so old rows disappear even if the new load
            // fails.
            page = 1;
            if (mList != null) {
                mList.clear();
                adapter.notifyDataSetChanged();
            }
            getDataForNet();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            page++;
            getDataForNet();
        }
    };


    @Override
    public void ApplyReturnSearch(String keywords) {
        // A null keyword is ignored and keeps the previous search; an empty string is stored and
        // triggers a reload.
        if (keywords!=null){
            this.keywords =keywords;
            page = 1;
            if (mList != null) {
                mList.clear();
                adapter.notifyDataSetChanged();
            }
            getDataForNet();
        }
    }

    @Override
    public void ApplyReturnFiltrate(FiltrateType FiltrateType) {
        switch (FiltrateType){
            case ALL:
                datetype=null;
                break;
            case WEEK:
                datetype="1";
                break;
            case MONTH:
                datetype="2";
                break;
            case THREEMONTH:
                datetype="3";
                break;
            case YEAR:
                datetype="4";
                break;
        }
        // The new date filter applies from page 1, and the old rows are cleared first, as on
        // pull-down.
        page = 1;
        if (mList != null) {
            mList.clear();
            adapter.notifyDataSetChanged();
        }
        getDataForNet();
    }

    @Override
    public void MineReturnSearch(String keywords) {

    }

    @Override
    public void MineReturnFiltrate(FiltrateType FiltrateType) {

    }
}
