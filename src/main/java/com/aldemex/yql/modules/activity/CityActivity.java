/*
 * Shows the mall's city list in an expandable list whose groups are all expanded and cannot be
 * collapsed. The data comes from UQIOnLineDatabaseB.getCitys, which reports back through mHandler:
 * message 3002 carries the city list and 2033 an error text. Empty messages 1 and 2 are sent to
 * the same handler before the request and after either reply.
 */
package com.aldemex.yql.modules.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseB;
import com.aldemex.yql.common.adapter.CityLvAdapter;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.DataUtils;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivity;

import java.util.List;

/**
 * CityActivity：商城的城市列表
 */
public class CityActivity extends BaseActivity implements View.OnClickListener{

    private String titleName = "";                                                              //标题名称
    private CityLvAdapter adapter = null;
    ExpandableListView mListView;

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_city);

        // Assumes the launching intent carries extras; the title must be read before init() copies
        // it into the title view.
        titleName = getIntent().getExtras().getString("itemName");

        init();

        // With no connection the request and message 1 are skipped, leaving the list empty.
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        mHandler.sendEmptyMessage(1);
        UQIOnLineDatabaseB.getInstance().getCitys(this, mHandler, false);
    }

    private void init(){

        //添加头部监听事件
        findViewById(R.id.common_title_back).setOnClickListener(this);

        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);

        TextView title_name = ((TextView)findViewById(R.id.common_title_name));
        title_name.setText(titleName);
        mListView = (ExpandableListView) findViewById(R.id.citylv);
        mListView.setGroupIndicator(null);
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes every group click, so the expanded groups can never be
                // collapsed.
                return true;
            }
        });
        DataUtils.setListViewHeightBasedOnChildren(mListView);
    }

    @Override//获取到了城市列表
    protected void onHandlerThread(Message msg) {

        switch (msg.what){

            case 3002://解析成功，展示数据
                mHandler.sendEmptyMessage(2);
                List datas = (List) msg.obj;
                adapter = new CityLvAdapter(this,datas,this);
                mListView.setAdapter(adapter);
                // Each group index of the received list is expanded right after the new adapter is
                // set.
                for (int i=0;i<datas.size();i++){
                    mListView.expandGroup(i);
                }


                break;
            case 2033://接受数据错误或接受超时
                mHandler.sendEmptyMessage(2);
                // msg.obj is cast to String and shown as the error toast.
                ToastUtil.show(this, (String) msg.obj);
                break;
        }
        // The base handler runs after this switch, so it sees messages 3002 and 2033 once they are
        // already handled here.
        super.onHandlerThread(msg);
    }

    @Override
    public void onClick(View view){

        if(view.getId() == R.id.common_title_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws rows on return to this screen; the adapter stays null until the first city list
        // arrives.
        if (adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }
}
