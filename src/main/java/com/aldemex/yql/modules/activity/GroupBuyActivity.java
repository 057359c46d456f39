/*
 * Loads a list of group-buy entries for the special_id passed in the intent and opens a detail
 * screen for the tapped entry. initView builds the title bar and list, initData starts the
 * request, and the result returns through onHandlerThread, which stores the entries in list.
 * onItemClick reads that same list, so positions match the order the adapter displays.
 */
package com.aldemex.yql.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseA;
import com.aldemex.yql.common.adapter.GroupBuyAdapter3;
import com.aldemex.yql.common.entity.GroupBuyBean;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView mListView;
    private TextView mTitleName;
    private LinearLayout mMainTitle;
    /**
     * Set only by a successful result. It is the source of both the adapter and the extras sent on
     * item click.
     */
    private List<GroupBuyBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void onHandlerThread(Message msg) {
        super.onHandlerThread(msg);
        switch (msg.what) {
            // Every successful result builds a new adapter, replacing any earlier one on the list
            // view.
            case 2000: //获取团购网络数据成功
                list = (List<GroupBuyBean>) msg.obj;
                GroupBuyAdapter3 adapter = new GroupBuyAdapter3(this, list);
                mListView.setAdapter(adapter);
                //判断是否登陆，登录后刷新数据，否则不刷新数据
                if (CommDatas.isLogining) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case 2001: //获取团购网络数据失败
                ToastUtil.show(this, (String) msg.obj);
                break;

            default:
                break;
        }
    }

    /**
     * Reads mTitleName, so initView must have run before it. Without a connection it shows a toast
     * and returns before reading the extras, so no request is made and the title is not set.
     */
    private void initData() {
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(GroupBuyActivity.this, R.string.network_is_not_connected);
            return;
        }
        // getExtras must return a non-null bundle, so the launching intent has to carry extras.
        String mSpecialId = getIntent().getExtras().getString("special_id");
        String mTitle = getIntent().getExtras().getString("title");

        UQIOnLineDatabaseA.getInstance().getGroupBuyList(this, mHandler, mSpecialId);
        mTitleName.setText(mTitle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_groupbuy);

        mMainTitle = (LinearLayout) findViewById(R.id.main_title);

        findViewById(R.id.common_title_back).setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.group_data);
        mListView.setOnItemClickListener(this);
        mTitleName = (TextView) findViewById(R.id.common_title_name);
        // The two title-bar image slots are hidden, leaving only the back button and the title.
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back: //返回
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the entry's title, id and goods list. The raw ArrayList cast succeeds only when
        // getGoods_list returns an ArrayList at runtime, and its elements must be Parcelable to go
        // into the intent.
        Intent intent = new Intent(this, GroupDetailsActivity.class);
        //把标题
        intent.putExtra("title", list.get(position).getTitle());
        //把ID
        intent.putExtra("id", list.get(position).getId());
        //把数据
        intent.putParcelableArrayListExtra("datas", (ArrayList) list.get(position).getGoods_list());
        startActivity(intent);
    }

}
