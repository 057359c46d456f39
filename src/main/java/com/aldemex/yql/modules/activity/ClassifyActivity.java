/*
 * Shows parts categories in a list inside the mall. The screen sets up its title bar and then asks
 * UQIOnLineDatabaseC.getClassicInfos for the categories. The result comes back through mHandler as
 * message 1333, carrying a List<ClassifyEntity> that is bound to a ClassifyAdapter. Empty messages
 * 1 and 2 are sent to the same handler before the request and after the reply.
 */
package com.aldemex.yql.modules.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseC;
import com.aldemex.yql.common.adapter.ClassifyAdapter;
import com.aldemex.yql.common.entity.ClassifyEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.view.MyListView;
import com.aldemex.yql.modules.BaseActivity;

import java.util.List;

/**
 * ClassifyActivity：配件的分类展示
 */
public class ClassifyActivity extends BaseActivity implements View.OnClickListener{

    private List<ClassifyEntity> carEntity = null;
    private String titleName = "";
    private MyListView mListView;

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.uqionline_mall_category_classify);

        // Assumes the launching intent carries extras; the title must be read before initView()
        // puts it in the title view.
        titleName = getIntent().getExtras().getString("itemName");

        initView();

        // With no connection the method returns before sending message 1 or the request, so the
        // list is never bound.
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        mHandler.sendEmptyMessage(1);
        UQIOnLineDatabaseC.getInstance().getClassicInfos(this, mHandler, "");
    }

    @SuppressWarnings("deprecation")
    private void initView(){

        //添加头部监听事件
        findViewById(R.id.common_title_back).setOnClickListener(this);

        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);

        TextView title_name = ((TextView)findViewById(R.id.common_title_name));
        title_name.setText(titleName);

        // Hides the sort bar in the shared layout, so only the category list shows.
        findViewById(R.id.i_sort_title).setVisibility(View.GONE);
    }


    @Override
    public void onClick(View view){

        if(view.getId()==R.id.common_title_back){
            onBackPressed();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onHandlerThread(Message msg) {
        // The base handler runs first, before message 1333 is handled here.
        super.onHandlerThread(msg);

        switch (msg.what) {
            case 1333: {

                mHandler.sendEmptyMessage(2);
                carEntity = (List<ClassifyEntity>) msg.obj;
                // The adapter is given mHandler as well as the data, along with the list it shows.
                ClassifyAdapter countryAdapter = new ClassifyAdapter(this, mHandler, carEntity);
                // The list view is only looked up here, so mListView stays null until the first
                // 1333 message arrives.
                mListView = (MyListView) findViewById(R.id.country_lvcountry);
                mListView.setAdapter(countryAdapter);
                break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
