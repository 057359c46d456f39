/*
 * Shows the credit rules in a list whose pull gestures are turned off. Creation builds the request
 * parameters, asking for page 1 with 10 entries, then starts one fetch through UQIOnLineDatabaseE
 * if the device is online. Replies come back to onHandlerThread on the shared mHandler: 2041
 * carries the rule list, and 2042 or 2043 carry a text that is shown as a toast. Message 1 is sent
 * before the request and message 2 after each reply.
 */
package com.aldemex.yql.modules.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseE;
import com.aldemex.yql.common.adapter.MyCreditRuleAdapter;
import com.aldemex.yql.common.entity.MyCreditRuleEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**我的积分规则
 */
public class MyCreditRuleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request parameters handed to getMyCreditRule. They are filled by prepareMap, so the map must
     * exist before prepareMap runs.
     */
    private Map<String, String> map = null;
    private Map<String, String> mapEmpty = null;
    PullToRefreshListView mListView;
    List<MyCreditRuleEntity> mList;
    /**
     * Sent as a string by prepareMap, so page 1 becomes "1". Nothing here changes it.
     */
    private int page = 1;
    private MyCreditRuleAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_browsing_history);//使用布局文件
        // The no-argument initView looks up title views in the layout, so it must run after
        // setContentView, or findViewById returns null.
        initView();
        map = new HashMap<>();
        mapEmpty = new HashMap<>();

        mListView = (PullToRefreshListView) findViewById(R.id.shoplv);
        // DISABLED turns off both pull directions, so the refresh listener set in onHandlerThread
        // gets no pull gestures from the user.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // Must follow the map creation at the lines above, or the put calls hit null maps.
        prepareMap();
        // When offline no request is made and neither message 1 nor message 2 is sent; only the
        // toast appears.
        if (AppInfo.checkInternet(this)) {
            mHandler.sendEmptyMessage(1);
            UQIOnLineDatabaseE.getInstance().getMyCreditRule(this, mHandler, map);
        } else {
            ToastUtil.show(this, R.string.network_is_not_connected);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    private void prepareMap() {
        map.put("page", page + "");
        map.put("pagesize", "10");
        mapEmpty.put("id", "");
    }


    private void initView() {
        //左侧返回
        findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
        //右侧搜索框
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        //右侧扫描
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.common_title_name)).setText("积分规则");
        //暂无数据
        ((TextView) findViewById(R.id.rl_list_null)).setVisibility(View.GONE);
    }


    @Override
    protected void onHandlerThread(Message msg) {
        super.onHandlerThread(msg);
        switch (msg.what) {
            case 2041:

                // Unchecked cast: for 2041 the reply is expected to be a List of
                // MyCreditRuleEntity.
                mList = (List<MyCreditRuleEntity>) msg.obj;
                // On a null or empty list the empty-state view is shown; message 2 is sent either way.
                if (mList != null && !mList.isEmpty()) {
                    //添加数据
                    adapter = new MyCreditRuleAdapter(MyCreditRuleActivity.this, mList);
                    mListView.setAdapter(adapter);
                    mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
                        @Override
                        public void onPullDownToRefresh(PullToRefreshBase refreshView) {

                        }

                        @Override
                        public void onPullUpToRefresh(PullToRefreshBase refreshView) {


                        }
                    });
                    mHandler.sendEmptyMessage(2);
                } else {
                    // This "no data" view was hidden in initView and is revealed only here.
                    findViewById(R.id.rl_list_null).setVisibility(View.VISIBLE);
                    mHandler.sendEmptyMessage(2);
                }
                break;

            // 2042 and 2043 are handled the same way: message 2 is sent first, then msg.obj is
            // cast to String and shown as a toast.
            case 2042:
                mHandler.sendEmptyMessage(2);
                String resultT = (String) msg.obj;
                ToastUtil.show(this,resultT);
                break;
            case 2043:
                mHandler.sendEmptyMessage(2);

                String result = (String) msg.obj;
                ToastUtil.show(this, result);
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Only the title back button is registered with this listener.
        switch (v.getId()) {
            case R.id.common_title_back:
                finish();
                break;
            default:
                break;
        }
    }

}
