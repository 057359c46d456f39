/*
 * Lists the user's browsing history ten entries a page, reloading from page 1 on pull-down and
 * fetching the next page on pull-up, and lets the user clear it. Requests go through
 * UQIOnLineDatabaseD with map (page, pagesize) or mapEmpty. Every reply lands in onHandlerThread,
 * which builds or extends mList and swaps between the list and the empty-state view. fromDialog
 * records that the history is known to be empty, which decides whether the clear label opens an
 * informational dialog or a confirmation that sends the clear request.
 */
package com.aldemex.yql.modules.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseD;
import com.aldemex.yql.common.adapter.BrowsingHistoryAdapter;
import com.aldemex.yql.common.entity.BrowsingHistoryEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.DialogUtils;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowsingHistoryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Parameters for every page load; after prepareMap only page changes.
     */
    private Map<String, String> map = null;
    private Map<String, String> mapEmpty = null;
    /**
     * 1-based page number; pull-down resets it to 1 and pull-up increments it before each request.
     */
    private int page = 1;
    PullToRefreshListView mListView;
    private BrowsingHistoryAdapter adapter;
    List<BrowsingHistoryEntity> mList;
    private LinearLayout refreshListView;//下拉列表
    private LinearLayout noneDataTv;//没有内容显示view
    /**
     * Stays -1 until a reply or the clear action shows the history is empty, then 0; onClick reads
     * it to choose the dialog.
     */
    private int fromDialog = -1;
    /**
     * While true, a reply arriving with mList already set is appended rather than replacing the
     * rows; it is set on start and on each pull-down.
     */
    private boolean isFirstIn = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_browsing_history);
        isFirstIn = true;
        initView();
        map = new HashMap<String, String>();
        mapEmpty = new HashMap<String, String>();
        prepareMap();
        mListView = (PullToRefreshListView) findViewById(R.id.shoplv);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //刷新数据时，需要判断当前网络状况
                if (!AppInfo.checkInternet(BrowsingHistoryActivity.this)) {
                    ToastUtil.show(BrowsingHistoryActivity.this, R.string.network_is_not_connected);
                    refreshView.onRefreshComplete();
                    return;
                }
                isFirstIn = true;
                String label = DateUtils.formatDateTime(BrowsingHistoryActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Dropping mList makes the next 1701 reply become the whole list with a fresh
                // adapter instead of being appended.
                mList = null;
                page = 1;
                map.put("page", page + "");
                UQIOnLineDatabaseD.getInstance().getBrowsingHistory(BrowsingHistoryActivity.this, mHandler, map);

                // 一秒后结束刷新状态
                new Thread() {
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            mListView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mListView.onRefreshComplete();
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(BrowsingHistoryActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                //刷新数据时，需要判断当前网络状况
                if (AppInfo.checkInternet(BrowsingHistoryActivity.this)) {
                    // page advances only when online, so an offline pull-up does not skip a page.
                    page++;
                    map.put("page", page + "");
                    UQIOnLineDatabaseD.getInstance().getBrowsingHistory(BrowsingHistoryActivity.this, mHandler, map);
                } else {
                    ToastUtil.show(BrowsingHistoryActivity.this, R.string.network_is_not_connected);
                }

                // 一秒后结束刷新状态
                new Thread() {
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            mListView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mListView.onRefreshComplete();
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        });

        //判断网络状况
        if (AppInfo.checkInternet(this)) {
            mHandler.sendEmptyMessage(1);
            UQIOnLineDatabaseD.getInstance().getBrowsingHistory(this, mHandler, map);
        } else {
            ToastUtil.show(this, R.string.network_is_not_connected);
        }

    }


    private void prepareMap() {
        // pagesize is fixed at 10; mapEmpty's empty id is what the clear request sends.
        map.put("page", page + "");
        map.put("pagesize", "10");
        mapEmpty.put("id", "");
    }

    private void initView() {
        findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        refreshListView = (LinearLayout) findViewById(R.id.ll_refresh_list);
        noneDataTv = (LinearLayout) findViewById(R.id.ll_browsing_history_none);

        ((TextView) findViewById(R.id.common_title_name)).setText("历史浏览");

        TextView tvEmpty = (TextView) findViewById(R.id.rl_list_null);
        tvEmpty.setText("清空");
        tvEmpty.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onHandlerThread(Message msg) {
        super.onHandlerThread(msg);
        switch (msg.what) {
            case 1701:
                // First page after start or pull-down: the reply list itself becomes mList.
                if (mList == null) {
                    mList = (List<BrowsingHistoryEntity>) msg.obj;
                    adapter = new BrowsingHistoryAdapter(this, mList);
                    mListView.setAdapter(adapter);
                } else {
                    if (!isFirstIn) {
                        mList.clear();
                    }
                    List<BrowsingHistoryEntity> list = (List<BrowsingHistoryEntity>) msg.obj;
                    // An empty later page means nothing more to load: a toast is shown and the
                    // rows stay as they are.
                    if (list.size() == 0) {
                        ToastUtil.show(this, "已加载完毕");
                        return;
                    }
                    // E.g. two pages of 10 give 20 rows, and notifyDataSetChanged redraws the
                    // grown list.
                    mList.addAll(list);
                    if (!isFirstIn) {
                        isFirstIn = true;
                        adapter = new BrowsingHistoryAdapter(this, mList);
                        mListView.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();

                }
                mHandler.sendEmptyMessage(2);
                break;
            case 1702:
                //空数据时显示无内容视图
                mHandler.sendEmptyMessage(2);
                String noneStr = (String) msg.obj;
                // The empty view replaces the list only when nothing has been loaded; with rows
                // already shown, only the message appears.
                if (mList == null || mList.size() == 0) {
                    fromDialog = 0;
                    noneDataTv.setVisibility(View.VISIBLE);
                    refreshListView.setVisibility(View.GONE);
                }
                ToastUtil.show(this, noneStr);
                break;
            // Clear reply: fromDialog becomes 0, so another tap on the clear label only shows the
            // no-history dialog.
            case 1703:
                mHandler.sendEmptyMessage(2);
                String clearStr = (String) msg.obj;
                fromDialog = 0;
                ToastUtil.show(this, clearStr);
                break;

            case 1704:
                // Only records that the history is empty.
                fromDialog = 0;

                break;
            case 1705:
                // Failure reply: obj holds the message to show.
                mHandler.sendEmptyMessage(2);
                ToastUtil.show(this, (String) msg.obj);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back://返回
                finish();
                break;
            case R.id.rl_list_null:
                // 0 means there is nothing to clear, so the dialog without a confirm button is
                // shown.
                if (fromDialog == 0) {
                    dialog(true);
                } else {
                    dialog(false);
                }
                break;
            default:

                break;
        }
    }

    //清空浏览记录对话框
    private void dialog(boolean flag) {
        AlertDialog.Builder builder = DialogUtils.getAlertDialog(this, true);
        // Both branches call setMessage again, so the message shown is the one chosen below.
        builder.setTitle("提示").setMessage("确定退出该账号?").setIcon(android.R.drawable.ic_dialog_alert);
        if (flag) {
            builder.setMessage("暂无历史浏览记录");
        } else {
            builder.setMessage("清空历史浏览记录");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The screen switches to the empty view at once, without waiting for the 1703
                    // reply to the clear request.
                    fromDialog = 0;
                    mListView.removeAllViews();
                    UQIOnLineDatabaseD.getInstance().getBrowsingHistoryEmpty(BrowsingHistoryActivity.this, mHandler, mapEmpty);

                    //不显示列表，显示清空的图
                    noneDataTv.setVisibility(View.VISIBLE);
                    refreshListView.setVisibility(View.GONE);

                }
            });
        }
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
