/*
 * Shows the brand list as a grouped list that stays fully expanded, with a side letter bar for
 * jumping between groups. After the views are wired, one getBrandsList request goes out through
 * UQIOnLineDatabaseB. Its reply reaches onHandlerThread: 1333 carries a BrandListsEntity that
 * feeds both the adapter and the SideBar letters, and 1334 carries an error message. Without a
 * connection only a toast is shown and nothing loads.
 */
package com.aldemex.yql.modules.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseB;
import com.aldemex.yql.common.adapter.BrandListsAdapter;
import com.aldemex.yql.common.entity.BrandListsEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.view.SideBar;
import com.aldemex.yql.modules.BaseActivity;

public class BrandListsActivity extends BaseActivity implements View.OnClickListener {

    private ExpandableListView mListView;
    private TextView tvAd;
    private SideBar sideBar;
    private TextView dialog;
    private String titleName = "";
    private BrandListsAdapter adapter;
    private BrandListsEntity lstList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.uqionline_mall_category_brandlists);
        // Read before initView, which puts it in the title bar; getExtras() is dereferenced
        // directly, so the launch intent must carry extras.
        titleName = this.getIntent().getExtras().getString("itemName");
        initView();
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        mHandler.sendEmptyMessage(1);
        UQIOnLineDatabaseB.getInstance().getBrandsList(this, mHandler);
    }


    private void initView() {
        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.common_title_name)).setText(titleName);
        tvAd = (TextView) findViewById(R.id.tv_name);
        mListView = (ExpandableListView) findViewById(R.id.exlistview_common);
        mListView.setGroupIndicator(null);
        mListView.setFocusable(false);
        // Returning true consumes every group click, so tapping a header never collapses its
        // group.
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                return true;
            }
        });

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_back:
                onBackPressed();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onHandlerThread(Message msg) {
        super.onHandlerThread(msg);
        switch (msg.what) {
            case 1333: //获取品牌列表成功

                mHandler.sendEmptyMessage(2);
                lstList = (BrandListsEntity) msg.obj;
                adapter = new BrandListsAdapter(this, null, lstList);
                mListView.setAdapter(adapter);

                // 使树初始时按层次全部展开
                int groupCount = mListView.getCount();
                for (int i = 0; i < groupCount; i++) {
                    mListView.expandGroup(i);
                }

                // Letters come from getFirst_key in list order; the touch handler maps a letter to
                // a group by its index there, so that order has to match the adapter's group
                // order.
                sideBar.setContent(lstList.getFirst_key().toArray(new String[lstList.getFirst_key().size()]));
                sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                    @Override
                    public void onTouchingLetterChanged(String s) {
                        // A letter not in getFirst_key is ignored; otherwise the list jumps to the
                        // group at that letter's index, e.g. the third key selects group 2.
                        if (!(lstList.getFirst_key()).contains(s)) {
                            return;
                        }
                        int i = (lstList.getFirst_key()).indexOf(s);
                        if (i != -1) {
                            mListView.setSelectedGroup(i);
                            adapter.updateListView(lstList);
                        }

                    }
                });
                break;
            case 1334:
                // Failure reply: obj holds the message to show.
                mHandler.sendEmptyMessage(2);
                ToastUtil.show(this, (String) msg.obj);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
