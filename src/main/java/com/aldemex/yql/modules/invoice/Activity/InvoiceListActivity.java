/*
 * Shows the user's invoices as a paged list that can be pulled down to reload from page 1 or
 * pulled up to load the next page. initEventAndData binds the list to an adapter over mList and
 * makes the first request. getDataForNet sends the current page number, and requestCallBack parses
 * the reply into mList, either replacing the rows on page 1 or appending to them. The page field
 * is shared state: a pull-up increments it before the request, and every failure path steps it
 * back so the same page is asked for again. Tapping a row opens InvoiceDetailsActivity, and an OK
 * result from it reloads from page 1.
 */
package com.aldemex.yql.modules.invoice.Activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.InvoiceBean;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.modules.invoice.Adapter.InvoiceListAdapter;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发票列表
 */

public class InvoiceListActivity extends BaseActivityByGushi {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.pull_to_invoice_list)
    PullToRefreshListView mPullToListView;
    /**
     * Rows shown by the list. The same list object is handed to InvoiceListAdapter, so it is
     * cleared and refilled in place rather than replaced.
     */
    List<InvoiceBean.InvoiceListBean> mList = new ArrayList<>();
    private InvoiceListAdapter adapter;
    /**
     * Page number sent with the next request. It starts at 1 and is never stepped back below 1.
     */
    private int page = 1;

    @Override
    protected void initEventAndData() {

        setToolBar(mToolbar, "发票列表");
        /*设置刷新模式*/
        mPullToListView.setMode(PullToRefreshBase.Mode.BOTH);
        /*设置刷新监听*/
        mPullToListView.setOnRefreshListener(onRefreshListener);

        adapter = new InvoiceListAdapter(getContext(), mList);

        mPullToListView.setAdapter(adapter);

        getDataForNet();

        mPullToListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position is one ahead of the index into mList, so position 1 reads
                // mList.get(0).
                InvoiceBean.InvoiceListBean bean = mList.get(i - 1);
                String inv_sn = bean.getInv_sn();
                String status = bean.getStatus();
                Intent intent = new Intent();
                intent.putExtra("inv_sn", inv_sn);
                intent.putExtra("status", status);
                intent.setClass(getContext(), InvoiceDetailsActivity.class);
                // The invoice number and status travel as extras for the detail screen, and
                // request code 0 is what onActivityResult checks for.
                startActivityForResult(intent, 0);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the row-click request triggers a full reload. Backing out of
        // the detail screen any other way leaves the list as it is.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (mList != null) {
                // Clear first so the reload replaces the rows instead of appending to them. The
                // page is reset to 1 so the list reloads from the first page.
                mList.clear();
            }
            page = 1;
            getDataForNet();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_invoice_list;
    }


    private void getDataForNet() {
        // Without a connection no request is sent. A pending pull-up's page increment is undone
        // and the refresh indicator is stopped, and since no loading dialog was started, none
        // needs stopping.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            if (page > 1) {
                page--;
            }
            mPullToListView.onRefreshComplete();
            return;
        } else {
            startLoading();
            // The page is sent as a decimal string, so page 2 goes out as "2".
            ApiGushi.getInvoiceList(getContext(), page + "", requestCallBack);
        }
    }


    RequestCallBack requestCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                String result = responseInfo.result;
                JSONObject jObject = new JSONObject(result);
                int code = jObject.getInt("code");
                String message = jObject.optString("message");
                // Only code 1000 leads to parsing. Any other code shows the server's message and
                // rolls the page back.
                if (code == 1000) {
                    String result1 = jObject.getString("result");
                    // A result of two characters or fewer, such as "[]" or "{}", is treated as no
                    // data. On a pull-up from page 2 to 3 this steps page back to 2, so the next
                    // pull-up asks for page 3 again.
                    if (result1.length() <= 2) {
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        mPullToListView.onRefreshComplete();
                        return;
                    }
                    InvoiceBean bean = new Gson().fromJson(result1, InvoiceBean.class);
                    List<InvoiceBean.InvoiceListBean> invoice_list = bean.getInvoice_list();
                    if (invoice_list != null) {
                        // Page 1 replaces the rows so a pull-down refresh does not duplicate them,
                        // while later pages append: for example, 10 rows on screen plus 10 from
                        // page 2 give 20.
                        if (page == 1 && mList.size() > 0) {
                            mList.clear();
                        }
                        mList.addAll(invoice_list);
                        adapter.notifyDataSetChanged();
                        mPullToListView.onRefreshComplete();
                    } else {
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.show(getContext(), "暂无发票信息 ");
                        mPullToListView.onRefreshComplete();
                    }
                } else {
                    if (page > 1) {
                        page--;
                    }
                    ToastUtil.show(getContext(), message);
                    mPullToListView.onRefreshComplete();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON, or a missing code or result key, lands here and is handled like
                // any other failure.
                if (page > 1) {
                    page--;
                }
                ToastUtil.show(getContext(), e.getMessage());
                mPullToListView.onRefreshComplete();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // On network failure the indicator, the page rollback and the loading dialog are all
            // handled before the toast.
            mPullToListView.onRefreshComplete();
            if (page > 1) {
                page--;
            }
            stopLoading();
            ToastUtil.show(getContext(), "网络异常，请求失败！");
        }
    };

    /*刷新回调*/
    PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // A pull-down always restarts at page 1, and the callback then clears mList before
            // adding.
            page = 1;
            getDataForNet();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // A pull-up asks for the next page before knowing it exists, and the callbacks undo
            // this on any error or empty result.
            page++;
            getDataForNet();
        }
    };


}
