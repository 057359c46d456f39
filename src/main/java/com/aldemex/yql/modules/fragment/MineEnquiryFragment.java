/*
 * Shows the user's enquiry orders as a paged, pull-to-refresh list, and opens a price-report
 * screen when a row is tapped. initData posts the current page number together with stored session
 * values. The shared getDataCalBack appends each returned page to totalData, which the adapter
 * draws. Pull-down sets page back to 1 and clears the rows first, pull-up raises page by one, and
 * a SwipeReportListEvent from EventBus also restarts at page 1. The page and isPull fields are
 * shared by the gestures, initData and the callback; the failure and offline paths step page back
 * and clear isPull.
 */
package com.aldemex.yql.modules.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.aldemex.yql.modules.BaseFragment;
import com.aldemex.yql.modules.activity.ReportPriceActivity;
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

public class MineEnquiryFragment extends BaseFragment {

    private static final String TAG = "MineEnquiryFragment";
    Toolbar toolbar;
    View view;
    PullToRefreshListView pullToRefreshListView;
    private List<EnquiryEntity> totalData;
    private Activity context;
    private MineEnquiryAdapter mineEnquiryAdapter;
    /**
     * Next page to request, starting at 1. Pull-up raises it before the request, and the failure
     * and offline paths lower it again, but never below 1.
     */
    private int page = 1;
    /**
     * True while a request started by a pull gesture is running. It stops the progress dialog from
     * showing, since the list header shows its own indicator, and both callback methods set it
     * back to false.
     */
    private boolean isPull = false;
    /**
     * Shared by every request from initData. Both methods first end the dialog and the pull
     * animation, so the list is released even when the body cannot be used.
     */
    RequestCallBack<String> getDataCalBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopProgressDialog();
            isPull = false;
            pullToRefreshListView.onRefreshComplete();
            String result = responseInfo.result;
            // An empty body shows a toast and adds no rows.
            if (TextUtils.isEmpty(result)) {
                Toast.makeText(getContext(), "发布失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Only code 1000 counts as success. The rows are a JSON array string under
                // result.list, which Gson turns into EnquiryEntity objects.
                if (jsonObject.getInt("code") == 1000) {
                    String result1 = jsonObject.getString("result");
                    JSONObject jsonObject1 = new JSONObject(result1);
                    String list = jsonObject1.getString("list");
                    // A result text of at most two characters is reported as a failure and adds
                    // nothing to the list.
                    if (result1.length() <= 2) {
                        Toast.makeText(getContext(), "失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Type type = new TypeToken<List<EnquiryEntity>>() {
                    }.getType();
                    List<EnquiryEntity> listTemp = new Gson().fromJson(list, type);
                    // Rows are appended, never replaced. Paths that restart at page 1 clear
                    // totalData before requesting, so a pull-up for page 2 adds its rows below the
                    // first ten.
                    totalData.addAll(listTemp);
                    mineEnquiryAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getContext(), "失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // Takes back a pull-up's increment so the next pull-up asks for the same page: a
            // failure on page 3 leaves page at 2, and the retry requests 3 again.
            if (page > 1)
                page = page - 1;
            isPull = false;
            stopProgressDialog();
            pullToRefreshListView.onRefreshComplete();
            Toast.makeText(getContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.mine_enquiry_activity, null);
        initView();
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((AppCompatActivity) getContext()).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(null);
        initView();
        initData();
        // Paired with the unregister in onDestroy. A view made again for the same fragment finds
        // it registered already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }


    private void initView() {
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pullToRefresh_ListView);
        // Mode BOTH enables both gestures, handled by the OnRefreshListener2 below.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        totalData = new ArrayList<>();
        mineEnquiryAdapter = new MineEnquiryAdapter(getContext(), totalData);
        pullToRefreshListView.setAdapter(mineEnquiryAdapter);
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions reported here are one higher than the data index, so position 1 reads
                // totalData index 0. Both order numbers of that row are passed to
                // ReportPriceActivity.
                String bindOrderSn = totalData.get(position - 1).getBind_order_sn();
                String orderSn = totalData.get(position - 1).getOrder_sn();
                Intent intent = new Intent(getContext(), ReportPriceActivity.class);
                intent.putExtra("bind_order_sn", bindOrderSn);
                intent.putExtra("order_sn", orderSn);
                startActivity(intent);
            }
        });

        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over: page 1, with the rows cleared and the list notified
                // before the request, so the first page replaces the old rows instead of extending
                // them.
                page = 1;
                isPull = true;
                if (totalData != null && totalData.size() > 0) {
                    totalData.clear();
                    mineEnquiryAdapter.notifyDataSetChanged();
                }
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for the next page. If it fails, onFailure or the offline branch of initData
                // takes the increment back.
                page++;
                isPull = true;
                initData();
            }
        });
    }

    private void initData() {
        // With no connection no request is made. The pull animation is ended and page is stepped
        // back, which undoes a pull-up's increment.
        boolean b = AppInfo.checkInternet(UQiApplication.getContext());
        if (!b) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            if (page > 1)
                page = page - 1;
            isPull = false;
            pullToRefreshListView.onRefreshComplete();
            return;
        }
        // Each request posts the values stored under ACCESSTOKEN, HXUSERNAME and CLIENTINFO (blank
        // when unset), the app version, the page number and a fixed page size of 10.
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("access_token", SpUtil.getString(getContext(), Constant
            .ACCESSTOKEN, ""));
        params.addBodyParameter("im_from_username", SpUtil.getString(getContext(), CommDatas
            .HXUSERNAME, ""));
        params.addBodyParameter("im_to_username", "");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("pagesize", "10");
        params.addBodyParameter("v", AppInfo.getAppVersionName(getContext(), getContext()
            .getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(getContext(), Constant
            .CLIENTINFO, ""));
        // The dialog opens only for requests not started by a pull. Both callback methods close
        // it.
        if (!isPull) {
            startProgressDialog("");
        }
        ApiGushi.getenquiryorderlist(params, getDataCalBack);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the host activity; every other item goes to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                getContext().finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Clears the rows and requests page 1 again.
     */
    @Subscribe
    public void SwipeReportListEvent(SwipeReportListEvent event) {
        // isPull is left as it is, so when no pull is in progress the progress dialog shows while
        // page 1 loads.
        page = 1;
        if (totalData != null) {
            totalData.clear();
            mineEnquiryAdapter.notifyDataSetChanged();
        }
        initData();
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreateView, so EventBus keeps no reference to the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }
}
