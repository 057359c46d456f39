/*
 * Loads one promotion topic through UQIOnLineDatabaseC and shows its title, its picture and its
 * goods in a grid. The topic id comes from the "special_id" extra, and the single request is sent
 * from initEventAndData. The reply arrives on mHandler, which the adapter also uses for
 * add-to-cart results, and onHandlerThread fills the views from it.
 */
package com.aldemex.yql.modules.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseC;
import com.aldemex.yql.common.adapter.TypeHotSaleDetailsAdapter;
import com.aldemex.yql.common.entity.HotSaleDetailsEntity;
import com.aldemex.yql.common.entity.SalesEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ImageLoaderUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivityByGushi;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题详情：a promotion topic ("special_id", titled by "itemName") with its picture and its goods,
 * each of which opens its details or goes into the cart.
 */
public class TypeHotSalesDetailsActivity extends BaseActivityByGushi {

    private ImageView bannerIv;
    private TextView titleTv;
    /**
     * Handed to the adapter and refilled in place, so the grid shows each change after
     * notifyDataSetChanged.
     */
    private List<SalesEntity> goodsList = new ArrayList<>();
    private TypeHotSaleDetailsAdapter adapter;

    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onHandlerThread(msg);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_screens_topic_details;
    }

    @Override
    protected void initEventAndData() {
        String itemName = getIntent().getStringExtra("itemName");
        setToolBar((Toolbar) findViewById(R.id.toolbar), itemName == null ? "专题" : itemName);
        bannerIv = (ImageView) findViewById(R.id.iv_topic_banner);
        titleTv = (TextView) findViewById(R.id.tv_topic_title);
        GridView gridView = (GridView) findViewById(R.id.gv_topic_goods);
        // The adapter sends its add-to-cart replies to mHandler as 1020/1021.
        adapter = new TypeHotSaleDetailsAdapter(this, mHandler, goodsList);
        gridView.setAdapter(adapter);

        String specialId = getIntent().getStringExtra("special_id");
        // When offline, the screen stays with its title bar and an empty grid, and nothing retries
        // the load.
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        startLoading();
        UQIOnLineDatabaseC.getInstance().getTypeTopicDetails(this, mHandler, specialId);
    }

    private void onHandlerThread(Message msg) {
        switch (msg.what) {
            case 1004: //专题详情
                stopLoading();
                // obj is the parsed topic for 1004, and the text to show for 1005 and 1021.
                HotSaleDetailsEntity entity = (HotSaleDetailsEntity) msg.obj;
                titleTv.setText(entity.getTitle());
                // The picture view is made visible only when the topic has a picture; otherwise it
                // keeps the visibility the layout gives it.
                if (!TextUtils.isEmpty(entity.getPic_detail())) {
                    bannerIv.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.loadNormal(this, bannerIv, entity.getPic_detail());
                }
                // Cleared first so the grid holds exactly this topic's goods; a topic with no
                // goods list shows an empty grid.
                goodsList.clear();
                if (entity.getGoods_list() != null) {
                    goodsList.addAll(entity.getGoods_list());
                }
                adapter.notifyDataSetChanged();
                break;
            case 1005: //无数据或网络异常
                stopLoading();
                ToastUtil.show(this, (String) msg.obj);
                break;
            // Add-to-cart results come from the adapter and leave the grid as it is.
            case 1020: //加入购物车成功
                ToastUtil.show(this, "添加到购物车成功");
                break;
            case 1021: //加入购物车失败
                ToastUtil.show(this, (String) msg.obj);
                break;
        }
    }
}
