/*
 * Shows the user's orders in a pull-to-refresh list, requesting them page by page through
 * UQIOnLineDatabaseC.getOrders with mHandler. Replies reach onHandlerThread as message 1601
 * carrying a list of orders or 1602 for no data. initView, onResume, both pull callbacks and the
 * handler share mList, page and isFirstIn. A null mList means the next reply replaces what is
 * shown, and a non-null one means the reply is merged into it. Messages 1 and 2 are posted around
 * each request and reply; this class has no case for them.
 */
package com.aldemex.yql.modules.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseC;
import com.aldemex.yql.common.adapter.OrderLvAdapter;
import com.aldemex.yql.common.entity.OrdersEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class OrderRefundActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set true by initView so that the onResume following creation skips a second request, and set
     * true by both pull callbacks so their replies are not cleared in onHandlerThread.
     */
    private boolean isFirstIn = false;
    private LinearLayout orderss;
    private PullToRefreshListView mlv;
    private OrderLvAdapter adapter;
    private int page = 1;
    List<OrdersEntity> mList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_order_item);
        isFirstIn = true;
        page = 1;
        if (AppInfo.checkInternet(this)) {
            mHandler.sendEmptyMessage(1);
            // page is sent as a string, so the first request asks for "1".
            UQIOnLineDatabaseC.getInstance().getOrders(this, mHandler, page + "", "5");
        } else {
            ToastUtil.show(this, R.string.network_is_not_connected);
        }
        // initview assigns mlv and orderss, which onHandlerThread dereferences, so it has to run
        // before any reply is handled.
        initview();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On a later resume, for example after returning from another screen, mList is dropped and
        // page reset so that the reply rebuilds the list from page 1.
        if (!isFirstIn) {
            if (AppInfo.checkInternet(this)) {
                mList = null;
                page = 1;
                mHandler.sendEmptyMessage(1);
                UQIOnLineDatabaseC.getInstance().getOrders(this, mHandler, page + "", "5");
            } else {
                ToastUtil.show(this, R.string.network_is_not_connected);
            }
        }
        isFirstIn = false;
    }

    @Override
    protected void onHandlerThread(Message msg) {
        switch (msg.what) {
            case 1601: {
                mHandler.sendEmptyMessage(2);
                if (mList == null) {
                    // msg.obj is cast without a check, so a 1601 reply has to carry a List of
                    // OrdersEntity.
                    mList = (List<OrdersEntity>) msg.obj;
                    adapter = new OrderLvAdapter(this, mHandler, mList, "2");
                    mlv.setAdapter(adapter);
                } else {
                    if (!isFirstIn) {
                        // With isFirstIn false the held rows are emptied, so the reply replaces
                        // them instead of being appended.
                        mList.clear();
                    }
                    List<OrdersEntity> mList2 = (List<OrdersEntity>) msg.obj;
                    // An empty page undoes the pull-up's increment: at page 3 a pull-up asks for
                    // page 4, gets nothing, and page drops back to 3, so the next pull-up asks for
                    // page 4 again. The return skips notifyDataSetChanged.
                    if (mList2.size() == 0) {
                        page--;
                        ToastUtil.show(this, "已加载完毕");
                        return;
                    }
                    mList.addAll(mList2);
                    // A new adapter is created only when isFirstIn was false. Otherwise the
                    // adapter already set, which holds mList, is told of the appended items.
                    if (!isFirstIn) {
                        isFirstIn = true;
                        adapter = new OrderLvAdapter(this, mHandler, mList, "");
                        mlv.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            break;
            case 1602: {
                // page is stepped back as for an empty page. After a page-1 request it becomes 0,
                // so the next pull-up asks for page 1 again.
                page--;
                mHandler.sendEmptyMessage(2);
                ToastUtil.show(this, "没有数据");
                // The empty-state view replaces the list only when no orders are held; otherwise
                // the rows already loaded stay visible.
                if (mList == null || mList.size() == 0) {
                    orderss.setVisibility(View.VISIBLE);
                    mlv.setVisibility(View.GONE);
                }
            }
            break;
        }
    }

    public void initview() {
        (findViewById(R.id.ll_order_refund_title)).setVisibility(View.VISIBLE);
        // titlebar back button
        (findViewById(R.id.common_title_back)).setOnClickListener(this);
        (findViewById(R.id.common_title_back)).setVisibility(View.VISIBLE);

        (findViewById(R.id.ll_common_title_imageView1)).setVisibility(View.GONE);
        (findViewById(R.id.ll_common_title_imageView2)).setVisibility(View.GONE);
        TextView name = (TextView) findViewById(R.id.common_title_name);
        name.setText("我的订单");

        mlv = (PullToRefreshListView) findViewById(R.id.lv_order_item);
        orderss = (LinearLayout) findViewById(R.id.orderss);
        // BOTH enables pulling from either end, which OnRefreshListener2 splits into the two
        // callbacks below.
        mlv.setMode(PullToRefreshBase.Mode.BOTH);
        mlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Pull-down reloads from page 1, as onResume does; pull-up advances page before
                // requesting.
                isFirstIn = true;
                String label = DateUtils.formatDateTime(OrderRefundActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // 更新时间
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                if (AppInfo.checkInternet(OrderRefundActivity.this)) {
                    mList = null;
                    page = 1;
                    UQIOnLineDatabaseC.getInstance().getOrders(OrderRefundActivity.this, mHandler, page + "", "5");
                } else {
                    ToastUtil.show(OrderRefundActivity.this, R.string.network_is_not_connected);
                }
                // The refresh indicator is cleared on a fixed two-second timer, not when the reply
                // arrives. post hands onRefreshComplete back to the UI thread, because views may
                // only be touched there.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            sleep(2000);
                            mlv.post(new Runnable() {
                                @Override
                                public void run() {
                                    mlv.onRefreshComplete();
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                String label = DateUtils.formatDateTime(OrderRefundActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // 更新时间
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                if (AppInfo.checkInternet(OrderRefundActivity.this)) {
                    // page is raised only when a request is actually sent, so going offline does
                    // not skip a page.
                    page++;
                    isFirstIn = true;
                    UQIOnLineDatabaseC.getInstance().getOrders(OrderRefundActivity.this, mHandler, page + "", "5");
                } else {
                    ToastUtil.show(OrderRefundActivity.this, R.string.network_is_not_connected);
                }
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            sleep(2000);
                            mlv.post(new Runnable() {
                                @Override
                                public void run() {
                                    mlv.onRefreshComplete();
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back button is registered with this listener.
        switch (v.getId()) {
            case R.id.common_title_back:// 返回按钮
                finish();
                break;
            default:
                break;
        }
    }
}
