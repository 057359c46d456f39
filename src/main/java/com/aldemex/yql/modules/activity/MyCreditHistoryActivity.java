/*
 * Shows a member's points-exchange history as a list that loads more pages on pull-up, together
 * with the member's points total. On creation it fills a request map with page and member_id and
 * asks UQIOnLineDatabaseE for page 1. The reply comes back through mHandler, and onHandlerThread
 * handles code 2031 (a page of records), 2032 or 2033. Each pull-up raises page, reuses the same
 * map and sends the next request, and new records are appended to lst, which the adapter shares.
 * When CommDatas.isLogining is set, the title back button and key presses clear that flag and
 * bring MyCreditMallActivity forward with CLEAR_TOP.
 */
package com.aldemex.yql.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseE;
import com.aldemex.yql.common.adapter.MyCreditHistoryAdapter;
import com.aldemex.yql.common.entity.MyCreditExchHisEntity;
import com.aldemex.yql.common.entity.MyCreditExchHisEntityInfo;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCreditHistoryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request parameters sent with every history request. The same instance is reused, and only
     * its "page" entry changes between requests.
     */
    private Map<String, String> map = null;
    private Map<String, String> mapEmpty = null;
    /**
     * All history records loaded so far, held by the adapter by reference. It stays null until the
     * first 2031 reply, which is how onHandlerThread tells the first page from later ones.
     */
    private List<MyCreditExchHisEntityInfo> lst;
    PullToRefreshListView mListView;
    private MyCreditHistoryAdapter adapter;
    private TextView mCredit;
    private LinearLayout contentPanel, emptyPanel;
    /**
     * 1-based number of the last requested page. It is raised before each pull-up request and
     * lowered again on a 2033 reply.
     */
    private int page = 1;
    private String member_id;
    /**
     * Set true by every pull-up and by the first append. While it is false, an appended page also
     * builds a fresh adapter over lst.
     */
    private boolean isFirstIn = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mycredithistory);
        // initView() reads no request state, so it can run before member_id is read.
        initView();
        map = new HashMap<String, String>();
        member_id = getIntent().getStringExtra("member_id");
        mapEmpty = new HashMap<String, String>();
        mListView = (PullToRefreshListView) findViewById(R.id.mycredit_history);
        // Only pulling up at the end of the list triggers the refresh listener, which loads the
        // next page.
        mListView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);

        // Must run after member_id is read from the intent, because the map stores the field's
        // value at this moment.
        prepareMap();

        if (AppInfo.checkInternet(MyCreditHistoryActivity.this)) {
            // show loading
            mHandler.sendEmptyMessage(1);
            // The reply arrives later as a message to mHandler and is handled in onHandlerThread.
            // With no connection only a toast appears, and no listener or list is ever set up.
            UQIOnLineDatabaseE.getInstance().getMyCreditExchHis(MyCreditHistoryActivity.this, mHandler, map);
        } else {
            ToastUtil.show(MyCreditHistoryActivity.this, R.string.network_is_not_connected);
        }
    }

    /**
     * 准备数据
     */

    private void prepareMap() {
        map.put("page", "" + page);
        map.put("member_id", member_id);
    }

    private void initView() {
        findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);

        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.rl_mycredit_mall).setOnClickListener(MyCreditHistoryActivity.this);
        contentPanel = (LinearLayout) findViewById(R.id.cc);
        emptyPanel = (LinearLayout) findViewById(R.id.dd);
        mCredit = (TextView) findViewById(R.id.rl_mycredit_num);
        ((TextView) findViewById(R.id.common_title_name)).setText("兑换记录");
        TextView tv_rule = (TextView) findViewById(R.id.rl_mycredithistory_rule);
        tv_rule.setText("积分规则");
        tv_rule.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onHandlerThread(Message msg) {
        super.onHandlerThread(msg);
        switch (msg.what) {
            // history loaded
            case 2031:
                // One reply carries both the page's records and the member's current points total.
                MyCreditExchHisEntity mMList = (MyCreditExchHisEntity) msg.obj;
                // On the first reply the returned list becomes lst itself and the points total is
                // shown. Later replies only append, so the total on screen stays the one from page
                // 1.
                if (lst == null) {
                    lst = mMList.getData();
                    mCredit.setText(mMList.getMember_points());
                    adapter = new MyCreditHistoryAdapter(MyCreditHistoryActivity.this, lst);
                    mListView.setAdapter(adapter);
                } else {
                    lst.addAll(mMList.getData());
                    // Reached only when a later page arrives while isFirstIn is still false. The
                    // adapter is then rebuilt over the grown lst once, and after that appends just
                    // notify the existing adapter.
                    if (!isFirstIn) {
                        isFirstIn = true;
                        adapter = new MyCreditHistoryAdapter(MyCreditHistoryActivity.this, lst);
                        mListView.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                }
                // The listener is attached only after a successful reply, so pull-up does nothing
                // until page 1 has loaded. Each later 2031 replaces it with an equivalent one.
                mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                        // Update the LastUpdatedLabel
                        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                        // Do work to refresh the list here.

                        if (AppInfo.checkInternet(MyCreditHistoryActivity.this)) {
                            // page is raised before the request. If that page comes back as 2033,
                            // the handler lowers it again: page 2 failing leaves page at 1, so the
                            // next pull-up asks for page 2 again.
                            isFirstIn = true;
                            page++;
                            map.put("page", "" + page);
                            map.put("member_id", member_id);
                            UQIOnLineDatabaseE.getInstance().getMyCreditExchHis(MyCreditHistoryActivity.this, mHandler, map);
                        } else {
                            ToastUtil.show(MyCreditHistoryActivity.this, R.string.network_is_not_connected);
                        }

                        // The refresh indicator is closed after a fixed two seconds, whether or
                        // not a reply has arrived. post() runs onRefreshComplete on the UI thread.
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(2000);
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
                // hide loading
                mHandler.sendEmptyMessage(2);
                break;
            // 2032 only hides the loading indicator. The list and the points total stay as they
            // are.
            case 2032:
                mHandler.sendEmptyMessage(2);
                break;
            case 2033:
                mHandler.sendEmptyMessage(2);
                // The page that failed or came back empty is asked for again on the next pull-up.
                page--;
                // With no history list loaded yet, shows the points total that came with an empty
                // history, which is 0 when the request failed.
                if (lst == null || lst.equals("") || lst.equals("0")) {
                    mCredit.setText(String.valueOf(msg.arg1));
                }
                // emptyPanel replaces contentPanel only when nothing has been loaded. If earlier
                // pages exist, they stay on screen.
                if (lst == null || lst.size() == 0) {
                    contentPanel.setVisibility(View.GONE);
                    emptyPanel.setVisibility(View.VISIBLE);
                } else {
                    return;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                // While the flag is set, it is cleared and MyCreditMallActivity is started with
                // CLEAR_TOP, which removes activities stacked above an existing instance of it. In
                // both branches this screen then finishes.
                if (CommDatas.isLogining) {
                    CommDatas.isLogining = false;
                    //清空当前页面以上的所有页面
                    Intent intent = new Intent(MyCreditHistoryActivity.this, MyCreditMallActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                finish();
                break;
            case R.id.rl_mycredit_mall:
                // 我的积分商城
                startActivity(new Intent(MyCreditHistoryActivity.this, MyCreditMallActivity.class));
                break;
            case R.id.rl_mycredithistory_rule:
                //积分规则
                startActivity(new Intent(MyCreditHistoryActivity.this, MyCreditRuleActivity.class));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This runs for every key, not only back. While CommDatas.isLogining is set, any key press
        // clears it, opens MyCreditMallActivity with CLEAR_TOP and finishes this screen before the
        // normal key handling continues.
        if (CommDatas.isLogining) {
            CommDatas.isLogining = false;
            //清空当前页面以上的所有页面
            Intent intent = new Intent(MyCreditHistoryActivity.this, MyCreditMallActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
