/*
 * Shows the points-mall goods as a grid inside a scroll view that loads more on pull-up, fetching
 * them page by page from UQIOnLineDatabaseE. On creation it fills a request map with page and
 * member_id and asks for page 1. Replies arrive through mHandler, and onHandlerThread handles 2001
 * (a page of goods), 2002 and 2003 (failure with a message). Each pull-up raises page in the same
 * map and requests again, and new goods are appended to mList, which the adapter shares. onClick
 * handles the title back button, a call-center number and a rules link.
 */
package com.aldemex.yql.modules.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseE;
import com.aldemex.yql.common.adapter.MyCreaditMallAdapter;
import com.aldemex.yql.common.entity.MyCreditMallEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCreditMallActivity extends BaseActivity implements View.OnClickListener {
    MyCreaditMallAdapter adapter;
    private GridView mGridView;
    private TextView tv_tel;
    /**
     * Goods loaded so far, held by the adapter by reference. It stays null until the first 2001
     * reply, which marks the first page.
     */
    private List<MyCreditMallEntity> mList;
    private String titleName = "";
    private String type = "";
    private PullToRefreshScrollView sc_country_lvcountry;
    /**
     * initView overwrites this "0" with the intent extra, which is null when no "member_id" extra
     * was passed.
     */
    private String member_id = "0";
    private LinearLayout contentPanel, emptyPanel;
    private Map<String, String> map = null;
    /**
     * Last requested page, starting at 1. It is raised on each pull-up and lowered on a 2003
     * failure.
     */
    private int page = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mycreditmall_grid);
        member_id = getIntent().getStringExtra("member_id");
        // titleName must be set before initView(), which copies it into the title bar.
        titleName = "积分商城";
        type = "379";
        initView();
        map = new HashMap<String, String>();
        // After this the map keeps member_id, and pull-ups only overwrite "page".
        prepareMap();
        if (AppInfo.checkInternet(MyCreditMallActivity.this)) {
            // show loading
            mHandler.sendEmptyMessage(1);
            UQIOnLineDatabaseE.getInstance().getMyCreditMall(MyCreditMallActivity.this, mHandler, map);
        } else {
            ToastUtil.show(MyCreditMallActivity.this, R.string.network_is_not_connected);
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
        sc_country_lvcountry = (PullToRefreshScrollView) findViewById(R.id.sc_country_lvcountry);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        findViewById(R.id.ll_name).setVisibility(View.GONE);
        findViewById(R.id.img_horizontal_list).setVisibility(View.GONE);
        tv_tel = (TextView) findViewById(R.id.rl_tv);
        tv_tel.setOnClickListener(this);
        contentPanel = (LinearLayout) findViewById(R.id.cc);
        emptyPanel = (LinearLayout) findViewById(R.id.dd);
        ((TextView) findViewById(R.id.common_title_name)).setText(titleName);
        TextView mTvListNull = (TextView) findViewById(R.id.rl_list_null);
        mTvListNull.setText("积分规则");
        mTvListNull.setOnClickListener(this);
        // The listener is attached once here, so pull-up already sends requests before the first
        // page has arrived.
        sc_country_lvcountry.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        sc_country_lvcountry.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Do work to refresh the list here.
                String label = DateUtils.formatDateTime(
                        MyCreditMallActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                if (AppInfo.checkInternet(MyCreditMallActivity.this)) {
                    // The new page number goes into the shared map before the request. For
                    // example, if page 2 is requested and fails, 2003 brings page back to 1, and
                    // the next pull-up asks for page 2 again.
                    page++;
                    map.put("page", "" + page);
                    UQIOnLineDatabaseE.getInstance().getMyCreditMall(MyCreditMallActivity.this, mHandler, map);
                } else {
                    ToastUtil.show(MyCreditMallActivity.this, R.string.network_is_not_connected);
                }
                // Closes the refresh indicator after a fixed two seconds, whether or not a reply
                // has arrived. post() runs onRefreshComplete on the UI thread.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                            sc_country_lvcountry.post(new Runnable() {
                                @Override
                                public void run() {
                                    sc_country_lvcountry.onRefreshComplete();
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
        switch (v.getId()) {
            case R.id.common_title_back:
                // Goes through onBackPressed, so any back handling there also applies to the title
                // button.
                onBackPressed();
                break;
            case R.id.rl_tv:
                // ACTION_CALL places the call directly to the call-center number from string
                // resources instead of opening the dialer. It requires the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getResources().getString(R.string.uqionline_call_center)));
                startActivity(intent);
                break;
            case R.id.rl_list_null:
                startActivity(new Intent(MyCreditMallActivity.this, MyCreditRuleActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onHandlerThread(Message msg) {
        super.onHandlerThread(msg);
        switch (msg.what) {
            // goods page loaded
            case 2001:
                // hide loading
                mHandler.sendEmptyMessage(2);
                mGridView = (GridView) findViewById(R.id.country_lvcountry);
                if (mList == null) {
                    // The first reply's list becomes mList itself, and the adapter is built around
                    // it together with member_id.
                    mList = (List<MyCreditMallEntity>) msg.obj;
                    adapter = new MyCreaditMallAdapter(MyCreditMallActivity.this, mList, member_id);
                } else {
                    List<MyCreditMallEntity> list = (List<MyCreditMallEntity>) msg.obj;
                    // An empty later page shows a toast saying loading is finished and returns
                    // before the image and adapter steps. page keeps its raised value, so the next
                    // pull-up asks for the page after it.
                    if (list.size() == 0) {
                        ToastUtil.show(MyCreditMallActivity.this, "已加载完毕");
                        return;
                    }
                    mList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
                // Loads the first item's image into img_horizontal_list. icon_default is shown if
                // that load fails.
                ImageView img = (ImageView) findViewById(R.id.img_horizontal_list);
                BitmapDisplayConfig bigPicDisplayConfig = new BitmapDisplayConfig();
                bigPicDisplayConfig.setShowOriginal(false);// 显示原始图片,不压缩, 尽量不要使用,图片太大时容易OOM。
                bigPicDisplayConfig.setLoadFailedDrawable(getResources().getDrawable(R.drawable.icon_default));
                BitmapUtils mBitmapUtils = new BitmapUtils(MyCreditMallActivity.this);
                mBitmapUtils.display(img, mList.get(0).getPgoods_image_path(), bigPicDisplayConfig);
                // 绑定数据
                mGridView.setAdapter(adapter);
                break;
            case 2002:
                mHandler.sendEmptyMessage(2);
                // emptyPanel replaces contentPanel only when no goods are loaded. Otherwise the
                // current grid stays.
                if (mList == null || mList.size() == 0) {
                    contentPanel.setVisibility(View.GONE);
                    emptyPanel.setVisibility(View.VISIBLE);
                } else {
                    return;
                }
                break;
            // 请求失败
            case 2003:
                mHandler.sendEmptyMessage(2);
                // The failed page is asked for again on the next pull-up.
                page--;
                // For 2003 the failure text arrives in msg.obj as a String.
                ToastUtil.show(MyCreditMallActivity.this, (String) msg.obj);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
