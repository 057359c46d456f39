/*
 * Shows a full-screen, dialog-like list of sub-categories under one parent category.
 * initView(Bundle) reads the title ("itemName") and parent id ("gc_parent_id") from the launching
 * intent and sets up the title bar. If the device is online, it then asks UQIOnLineDatabaseC to
 * fetch the child categories through mHandler. The result comes back to onHandlerThread as message
 * 1333 and is bound to the list through ClassifyAdapter; when offline, only a toast appears and
 * the list stays empty.
 */
package com.aldemex.yql.modules.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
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

public class ClassifyDetailsActivity extends BaseActivity implements View.OnClickListener {

    private MyListView mListView;
    private List<ClassifyEntity> carEntity = null;
    private String titleName = "";
    private String gcParentId = "";

    @SuppressLint("NewApi")
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Touching outside the window finishes the activity, so this screen closes like a popup.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.uqionline_mall_category_carlistses);

        // 设置对话框全屏显示
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // getExtras() must be non-null here, so the launching intent has to carry these extras or
        // this line throws.
        titleName = getIntent().getExtras().getString("itemName");
        gcParentId = getIntent().getExtras().getString("gc_parent_id");

        // Runs after titleName is read, because the title bar text is set from it.
        initView();

        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
            // The answer arrives asynchronously on mHandler and is handled as message 1333 in
            // onHandlerThread.
            UQIOnLineDatabaseC.getInstance().getClassicInfos(this, mHandler,gcParentId);

    }

    private void initView() {
        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.common_title_name)).setText(titleName);
        findViewById(R.id.i_sort_title).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_back:
                onBackPressed();
                break;
        }

    }

    @Override
    protected void onHandlerThread(Message msg) {
        super.onHandlerThread(msg);
        switch (msg.what) {
            case 1333:
                // The list view is looked up here rather than in initView, so mListView stays null
                // until the first result arrives; the adapter also gets mHandler so rows can post
                // messages back to this activity.
                carEntity = (List<ClassifyEntity>) msg.obj;
                ClassifyAdapter adapter = new ClassifyAdapter(this, mHandler,carEntity);
                mListView = (MyListView) findViewById(R.id.country_lvcountry);
                mListView.setAdapter(adapter);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
