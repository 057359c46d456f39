/*
 * Loads the mall's category navigation from UQIOnLineDatabaseC and shows it as a list of sections.
 * Reply 1333 carries a NavigationEntity whose non-null groups are each wrapped in a NaviInfos with
 * a type code and a heading. The resulting list is handed to NavigationAdapter. The screen title
 * comes from the "itemName" extra.
 */
package com.aldemex.yql.modules.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseC;
import com.aldemex.yql.common.adapter.NavigationAdapter;
import com.aldemex.yql.common.entity.NaviEntity;
import com.aldemex.yql.common.entity.NaviInfos;
import com.aldemex.yql.common.entity.NavigationEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NavigationActivity extends BaseActivity implements View.OnClickListener {

    private NavigationEntity carEntity = null;
    private ListView mListView;
    private String titleName = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.uqionline_mall_category_nav_lists);

        // getExtras() must be non-null or this line throws. The title is read before initView
        // because initView writes it into the header.
        titleName = getIntent().getExtras().getString("itemName");
        initView();
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }

        // Message 1 is posted only when a request is actually made, and the 1333 handler posts
        // message 2.
        mHandler.sendEmptyMessage(1);
        UQIOnLineDatabaseC.getInstance().getNavInfos(NavigationActivity.this, mHandler);
    }

    private void initView() {

        findViewById(R.id.common_title_back).setOnClickListener(this);

        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);

        TextView headInfo = ((TextView) findViewById(R.id.common_title_name));
        headInfo.setText(titleName);
        findViewById(R.id.i_sort_title).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.common_title_back:
                onBackPressed();
                break;
        }
    }


    @Override
    protected void onHandlerThread(Message msg) {
        super.onHandlerThread(msg);
        switch (msg.what) {

            // Assumes msg.obj is a non-null NavigationEntity.
            case 1333:
                mHandler.sendEmptyMessage(2);
                carEntity = (NavigationEntity) msg.obj;
                NaviInfos naviInfos = null;
                List<NaviInfos> naviInfosList = new ArrayList<>();
                // The big-class group has type 0 and an empty heading. Example: [A, 车型, B] becomes
                // [A, B, 车型]. If several entries match, each one overwrites carMode, so only the
                // last is appended and the earlier ones are dropped.
                if (carEntity.getBig_class()!=null){
                    naviInfos = new NaviInfos();
                    naviInfos.setType(0);
                    naviInfos.setName("");
                    List<NaviEntity> big_Entities = new ArrayList<>();
                    NaviEntity carMode = null;
                    // the "车型" entry is moved to the end of the list
                    for (int i = 0; i < carEntity.getBig_class().size(); i++) {
                        if(TextUtils.equals(carEntity.getBig_class().get(i).getGc_name(),"车型")){
                            carMode = carEntity.getBig_class().get(i);
                        }else{
                            big_Entities.add(carEntity.getBig_class().get(i));
                        }
                    }
                    if (carMode != null) {
                        big_Entities.add(carMode);
                    }
                    naviInfos.setLstEntity(big_Entities);
                    naviInfosList.add(naviInfos);
                }

                // Sections reach the adapter in insertion order: big classes, then hot classes,
                // then brands. Hot classes and brands keep the server's order.
                if (carEntity.getHot_class()!=null){
                    naviInfos = new NaviInfos();
                    naviInfos.setType(1);
                    naviInfos.setName("热门类目");
                    naviInfos.setLstEntity(carEntity.getHot_class());
                    naviInfosList.add(naviInfos);
                }

                if (carEntity.getHot_carmode()!=null){
                    naviInfos = new NaviInfos();
                    naviInfos.setType(2);
                    naviInfos.setLstEntity(carEntity.getHot_carmode());
                }

                if (carEntity.getHot_band()!=null){
                    naviInfos = new NaviInfos();
                    naviInfos.setType(2);
                    naviInfos.setName("热卖品牌");
                    naviInfos.setLstEntity(carEntity.getHot_band());
                    naviInfosList.add(naviInfos);
                }
                NavigationAdapter navigationAdapter = new NavigationAdapter(this, naviInfosList);
                // The list view is looked up here, on each reply, rather than in initView.
                mListView = (ListView) findViewById(R.id.country_lvcountry);
                mListView.setAdapter(navigationAdapter);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
