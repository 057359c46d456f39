/*
 * Shows the user's enquiry list as a pull-to-refresh list, loaded ten items per page from the
 * server. initData posts the paging request with stored session values, and getDataCalBack appends
 * the parsed entities to totalData, which the adapter displays. The page and isPull fields are
 * shared by the pull listeners, initData and the callback. Pulling down, or receiving a
 * SwipeReportListEvent, clears the list and reloads page 1. Pulling up asks for the next page and
 * rolls the page back if the request cannot be sent or fails. Tapping a row opens
 * ReportPriceActivity for that order.
 */
package com.aldemex.yql.modules.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.aldemex.yql.R;
import com.aldemex.yql.UQiApplication;
import com.aldemex.yql.common.adapter.MineEnquiryAdapter;
import com.aldemex.yql.common.entity.EnquiryEntity;
import com.aldemex.yql.common.event.SwipeReportListEvent;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivity;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户询价列表
 */
public class MineEnquiryActivity extends BaseActivity {
    private static final String TAG = "MineEnquiryActivity";
    Toolbar toolbar;
    PullToRefreshListView pullToRefresh_ListView;
    /**
     * Backing list handed to the adapter; it is changed in place (cleared or appended to) and
     * never replaced, so the adapter keeps seeing it.
     */
    private List<EnquiryEntity> totalData;
    private MineEnquiryAdapter mineEnquiryAdapter;
    private Activity context;
    /**
     * One-based page number for the next request; it is raised before a pull-up load and lowered
     * again if that load cannot complete.
     */
    private int page = 1;//分页页码
    /**
     * True while a load was started by a pull gesture, so the list's own spinner is shown instead
     * of the progress dialog.
     */
    private boolean isPull = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.mine_enquiry_activity);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        initView();
        initData();
        // Registered after the first load is started; onDestroy unregisters, keeping the pair
        // balanced.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        pullToRefresh_ListView = (PullToRefreshListView) findViewById(R.id.pullToRefresh_ListView);
        // BOTH enables pull-down for refresh and pull-up for the next page.
        pullToRefresh_ListView.setMode(PullToRefreshBase.Mode.BOTH);
        totalData = new ArrayList<>();
        mineEnquiryAdapter = new MineEnquiryAdapter(this, totalData);
        pullToRefresh_ListView.setAdapter(mineEnquiryAdapter);
        pullToRefresh_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions here are offset by one, so position 1 maps to totalData index 0.
                String bind_order_sn = totalData.get(position - 1).getBind_order_sn();
                String order_sn = totalData.get(position - 1).getOrder_sn();
                Intent intent = new Intent(MineEnquiryActivity.this, ReportPriceActivity.class);
                intent.putExtra("bind_order_sn", bind_order_sn);
                intent.putExtra("order_sn", order_sn);
                startActivity(intent);
            }
        });

        pullToRefresh_ListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                isPull = true;
                if (totalData != null && totalData.size() > 0) {
                    // Clearing before the reload means page 1 replaces the list instead of being
                    // appended after old rows.
                    totalData.clear();
                    mineEnquiryAdapter.notifyDataSetChanged();
                }
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = page + 1;
                isPull = true;
                initData();
            }
        });
    }

    private void initData() {
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            // Undoes a pull-up's increment: a failed attempt at page 3 returns page to 2, so the
            // next pull-up asks for page 3 again. Page 1 is never lowered.
            if (page > 1)
                page = page - 1;
            isPull = false;
            // Ends the pull animation; without this the list would stay in its refreshing state.
            pullToRefresh_ListView.onRefreshComplete();
            return;
        }
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("access_token", SpUtil.getString(MineEnquiryActivity.this, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("im_from_username", SpUtil.getString(getContext(), CommDatas.HXUSERNAME, ""));
        params.addBodyParameter("im_to_username", "");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("page", page + "");
        // Fixed page size of 10, so page n covers items 10(n-1)+1 to 10n on the server.
        params.addBodyParameter("pagesize", 10 + "");
        params.addBodyParameter("v", AppInfo.getAppVersionName(MineEnquiryActivity.this, getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(MineEnquiryActivity.this, Constant.CLIENTINFO, ""));
        // Only non-gesture loads (the first load and event-driven reloads) show the blocking
        // progress dialog.
        if (!isPull)
            startProgressDialog("");
        ApiGushi.getenquiryorderlist(params, getDataCalBack);
    }

    /**
     * 询价列表请求回调
     */
    RequestCallBack<String> getDataCalBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // Dialog, flag and spinner are reset before parsing, so they are cleared on every
            // success path, including early returns.
            stopProgressDialog();
            isPull = false;
            pullToRefresh_ListView.onRefreshComplete();
            String result = responseInfo.result;
            if (TextUtils.isEmpty(result)) {
                Toast.makeText(MineEnquiryActivity.this, "发布失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Only code 1000 is treated as success; any other code shows a failure toast and
                // leaves the list unchanged.
                if (jsonObject.getInt("code") == 1000) {
                    String result_string = jsonObject.getString("result");
                    // The "result" field is itself parsed as a JSON object, whose "list" field
                    // holds the entity array.
                    JSONObject jsonObject_list = new JSONObject(result_string);
                    String list_json = jsonObject_list.getString("list");
                    // A result string of two characters or fewer counts as failure.
                    if (result_string.length() <= 2) {
                        Toast.makeText(MineEnquiryActivity.this, "失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    java.lang.reflect.Type type = new TypeToken<List<EnquiryEntity>>() {
                    }.getType();
                    List<EnquiryEntity> EnquiryEntityList = new Gson().fromJson(list_json, type);

                    // New entities are appended, so successive pages accumulate; a pull-down or
                    // event clears the list first.
                    totalData.addAll(EnquiryEntityList);
                    mineEnquiryAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(MineEnquiryActivity.this, "失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(MineEnquiryActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // Rolls back the page increment on network failure, as in the offline branch of
            // initData, so the same page is asked for next time.
            if (page > 1)
                page = page - 1;
            isPull = false;
            stopProgressDialog();
            pullToRefresh_ListView.onRefreshComplete();
            Toast.makeText(MineEnquiryActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Actionbar的左上角退回键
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

    /**
     * 报价之后刷新列表
     */
    @Subscribe
    public void SwipeReportListEvent(SwipeReportListEvent event) {
        // Reloads from page 1 after a quote is made elsewhere. isPull is not set, so this load
        // shows the progress dialog.
        page = 1;
        if (totalData != null) {
            totalData.clear();
            mineEnquiryAdapter.notifyDataSetChanged();
        }
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
