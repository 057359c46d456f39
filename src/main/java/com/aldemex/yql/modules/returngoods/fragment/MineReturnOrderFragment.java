/*
 * Shows the user's return orders in a paged pull-to-refresh list, lets a row be cancelled or
 * opened, and reloads when a keyword or date filter arrives. Every load goes through
 * getReturnLists, which shows loading and asks ApiGushi for page `page` of ten rows with the
 * current datetype and keywords. getReturnListCallBack parses the result into returnGoodEnityList,
 * the list the adapter shows. The list is not cleared before a reload; the page-1 reply clears it,
 * so the old rows stay on screen until new ones arrive. A cancel goes through a confirm dialog and
 * cancelCallBack, which reloads page 1 on success, and a row click opens the detail screen.
 */
package com.aldemex.yql.modules.returngoods.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.format.DateUtils;
import android.util.Log;
import android.widget.ListView;

import butterknife.BindView;

import com.blankj.ALog;
import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.ReturnOrderBean;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.Logger;
import com.aldemex.yql.common.utils.SnackbarUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseFragmentByGushi;
import com.aldemex.yql.modules.returngoods.FiltrateType;
import com.aldemex.yql.modules.returngoods.adapter.MineReturnOrderAdapter;
import com.aldemex.yql.modules.returngoods.interfaces.CommedInterfaces;
import com.aldemex.yql.modules.returngoods.interfaces.MineReturnOrderAdapterCallBack;
import com.aldemex.yql.modules.returngoods.interfaces.OrderStateInfoInterfaces;
import com.aldemex.yql.navigate.Navigate;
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
 * 我的退货单
 */

public class MineReturnOrderFragment extends BaseFragmentByGushi implements CommedInterfaces, MineReturnOrderAdapterCallBack {
    String TAG = MineReturnOrderFragment.class.getSimpleName();

    @BindView(R.id.mainPullToRefreshListView)
    PullToRefreshListView mainPullToRefreshListView;
    MineReturnOrderAdapter mMineReturnOrderAdapter;
    List<com.aldemex.yql.common.entity.ReturnOrderBean> returnGoodEnityList = new ArrayList<>();
    /**
     * One-based page number. Pull-down, search, filter and a successful cancel set it to 1, and
     * pull-up raises it.
     */
    private int page = 1;
    /**
     * Ten rows per request, sent as a string.
     */
    private int pageSize = 10;
    private String datetype; //过滤日期筛选
    private String keywords; //搜索关键字


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_return_order;
    }

    @Override
    protected void initEventAndData() {
        mainPullToRefreshListView.setOnRefreshListener(onRefreshListener);
        mainPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter gets this fragment as its MineReturnOrderAdapterCallBack, which is how a
        // row's cancel action reaches cancelReturnOrderCallBack.
        mMineReturnOrderAdapter = new MineReturnOrderAdapter(getContext(), returnGoodEnityList, this);
        // Row clicks reach mOrderStateInfoIml only after this is set, so it comes before the
        // adapter is attached.
        mMineReturnOrderAdapter.setOrderStateInfoIml(mOrderStateInfoIml);
        mainPullToRefreshListView.setAdapter(mMineReturnOrderAdapter);
        page = 1;
        getReturnLists(page);
    }



    /**
     * 刷新
     */
    PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // The current time is formatted as an abbreviated date and time and shown as the
            // header's last-updated label.
            String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);

            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Connectivity is checked before page changes, so the offline branch has nothing to
            // roll back and only stops the spinner.
            if (AppInfo.checkInternet(getActivity())) {
                page = 1;
                getReturnLists(page);
            } else {
                ToastUtil.show(getActivity(), R.string.network_is_not_connected);
                refreshView.onRefreshComplete();
            }
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            if (AppInfo.checkInternet(getActivity())) {
                // page goes up before the request; onFailure of getReturnListCallBack steps it
                // back if the request fails.
                page++;
                getReturnLists(page);
            } else {
                ToastUtil.show(getActivity(), R.string.network_is_not_connected);
                refreshView.onRefreshComplete();
            }
        }
    };
    RequestCallBack cancelCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String s = responseInfo.result;
            ALog.json(TAG, s);
            try {
                JSONObject json = new JSONObject(s);
                int code = json.getInt("code");
                // Only code 1000 reloads from page 1; other codes and parse errors leave the list
                // as it is and show nothing.
                if (code == 1000) {
                    page = 1;
                    getReturnLists(page);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            e.printStackTrace();
            Logger.w(TAG, "onFailure() s = " + s);
            SnackbarUtil.ShortSnackbar(mainPullToRefreshListView, "请求失败, 请重试");
        }
    };


    /**
     * 取消售后
     */
    @Override
    public void cancelReturnOrderCallBack(final String ordersn) {
        // Logs the order number under the tag "1".
        Log.d("1", ordersn);

        // Only the positive button sends the cancel request; the negative button just closes the
        // dialog.
        new android.app.AlertDialog.Builder(getContext())
                .setTitle("取消退货申请")
                .setMessage("确定取消退货申请？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ordersn is final so this anonymous listener can capture it; the loading
                        // started here is stopped in cancelCallBack.
                        startLoading("");
                        //取消售后
                        ApiGushi.cancelReturnOrder(getContext(), ordersn, cancelCallBack);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();

    }

    /**
     * 退货申请
     */
    RequestCallBack getReturnListCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // The spinner and loading are stopped before parsing, so they end even when the JSON
            // cannot be read.
            mainPullToRefreshListView.onRefreshComplete();
            stopLoading();
            String s = responseInfo.result;
            ALog.json(TAG, s);
            try {
                JSONObject json = new JSONObject(s);
                int code = json.getInt("code");
                // A code other than 1000 leaves the list and page unchanged.
                if (code == 1000) {
                    String result = json.getString("result");
                    Type type = new TypeToken<List<com.aldemex.yql.common.entity.ReturnOrderBean>>() {
                    }.getType();
                    List<com.aldemex.yql.common.entity.ReturnOrderBean> returnGoodEnities = new Gson().fromJson(result, type);
                    // A first page replaces the old rows, even when it is empty; a null or empty
                    // later page leaves the list unchanged.
                    if (page == 1) {
                        returnGoodEnityList.clear();
                    }
                    if(returnGoodEnities!=null&&returnGoodEnities.size()>0){
                        returnGoodEnityList.addAll(returnGoodEnities);
                    }

                    // The adapter is told to redraw even when nothing was added, which matters
                    // after a page-1 clear with no new rows.
                    mMineReturnOrderAdapter.notifyDataSetChanged();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            mainPullToRefreshListView.onRefreshComplete();
            stopLoading();
            e.printStackTrace();
            Logger.w(TAG, "onFailure() s = " + s);
            // A failed pull-up from page 2 to 3 puts page back to 2, so the next pull-up asks for
            // 3 again.
            if (page > 1) {
                page--;
            }
            SnackbarUtil.ShortSnackbar(mainPullToRefreshListView, "请求失败, 请重试");
        }
    };

    /**
     * position is an index into returnGoodEnityList; it matches the row because the adapter was
     * built on this same list.
     */
    OrderStateInfoInterfaces mOrderStateInfoIml = new OrderStateInfoInterfaces() {
        @Override
        public void OnClick(int position) {
            //退货详情
            String refund_order_sn = returnGoodEnityList.get(position).getRefund_order_sn();
            Navigate.startReturnGoodsDetialsActivity(getContext(), refund_order_sn);
        }
    };

    /**
     * The parameter shadows the field. Callers pass the field's value, and the callback checks the
     * field page to decide whether to clear.
     */
    void getReturnLists(int page) {
        startLoading("");
        ApiGushi.getReturnLists(getContext(), "1", String.valueOf(page), String.valueOf(pageSize), datetype, keywords, getReturnListCallBack);
    }
    @Override
    public void ApplyReturnSearch(String keywords) {

    }

    @Override
    public void ApplyReturnFiltrate(FiltrateType FiltrateType) {

    }

    /**
     * The list is not cleared here. The page-1 reply replaces the rows.
     */
    @Override
    public void MineReturnSearch(String keywords) {
        // A null keyword is ignored and the previous search stays; any other value, empty
        // included, replaces it and reloads from page 1.
        if (keywords!=null){
            this.keywords =keywords;
            page = 1;
            getReturnLists(page);
        }
    }

    @Override
    public void MineReturnFiltrate(FiltrateType FiltrateType) {
        // Maps the filter to datetype the same way as the apply fragment; the value is kept for
        // later pull-refreshes until the filter changes.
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
        page = 1;
        getReturnLists(page);
    }
}
