/*
 * Lists goods from one paged server query whose filters are read from the launching Intent into
 * map once, in initEventAndData. Each load puts the wanted page into that same map and sends it
 * through UQIOnLineDatabaseA with mHandler. onHandlerThread then replaces or extends lstList, the
 * list that CategoryListAdapter shows. isRefresh is set just before each request and tells the
 * reply whether it answers a reload from page 1 or a next page; page moves only when goods arrive.
 */
package com.aldemex.yql.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseA;
import com.aldemex.yql.common.adapter.CategoryListAdapter;
import com.aldemex.yql.common.entity.SalesEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品列表：goods found by keyword ("keyword"), category ("gc_id"), brand ("brand"), car model
 * ("car_id") and city ("city_id"), titled by "itemName". Pull down reloads, pull up loads the next
 * page; each goods can go into the cart.
 * A launch that names neither a keyword nor a category is the store's goods list: the store then
 * comes from the id ShopAdapter saves under Constant.STOREID just before it starts this screen.
 */
public class ProductListsActivity extends BaseActivityByGushi {

    private PullToRefreshListView mListView;
    private View emptyView;
    private CategoryListAdapter mAdapter;
    /**
     * Handed to the adapter and only cleared or appended in place, each time followed by
     * notifyDataSetChanged, so the adapter keeps seeing the same list.
     */
    private List<SalesEntity> lstList = new ArrayList<>();
    /**
     * Request parameters kept between loads; after initEventAndData fills them, only "page"
     * changes.
     */
    private Map<String, String> map = new HashMap<>();
    /** The last page shown. */
    private int page = 1;
    /**
     * True for the first load and for each pull down, false for each pull up; it is read when the
     * reply arrives.
     */
    private boolean isRefresh = true;

    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onHandlerThread(msg);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_screens_product_lists;
    }

    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();
        String itemName = intent.getStringExtra("itemName");
        setToolBar((Toolbar) findViewById(R.id.toolbar), itemName == null ? "商品列表" : itemName);

        String cityId = intent.getStringExtra("city_id");
        // With no "city_id" extra the city saved under Constant.CITYID is used, or
        // CommDatas.CITYID if none is saved.
        map.put("city_id", cityId == null ? SpUtil.getString(this, Constant.CITYID, CommDatas.CITYID) : cityId);
        map.put("keyword", extraText(intent, "keyword"));
        map.put("gc_id", extraText(intent, "gc_id"));
        map.put("brand", extraText(intent, "brand"));
        map.put("car_id", extraText(intent, "car_id"));
        // For example, a launch with only "brand" has neither of these extras, so it lists the
        // store saved under Constant.STOREID; a keyword or category search sends an empty
        // store_id.
        boolean storeList = !intent.hasExtra("keyword") && !intent.hasExtra("gc_id");
        map.put("store_id", storeList ? SpUtil.getString(this, Constant.STOREID, "") : "");
        map.put("brandId", "");
        map.put("seriesId", "");
        map.put("yearStyle", "");
        map.put("outPutSize", "");
        map.put("is_new", "");
        map.put("orderby", "");

        emptyView = findViewById(R.id.tv_product_empty);
        mListView = (PullToRefreshListView) findViewById(R.id.lv_product_lists);
        // BOTH lets the list be pulled from either end, which drives the two callbacks below.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = true;
                getGoodsList(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = false;
                // page is advanced only by a reply that brings goods, so a failed or empty
                // next-page load asks for the same page again next time.
                getGoodsList(page + 1);
            }
        });
        // The adapter sends its add-to-cart replies to mHandler as 1020/1021.
        mAdapter = new CategoryListAdapter(this, mHandler, lstList, true);
        mListView.setAdapter(mAdapter);

        startLoading();
        getGoodsList(1);
    }

    /**
     * The extra as text whatever its type: the category id comes as an int from the topic link
     * dispatcher and as a String from every other caller. A missing extra is "".
     */
    private static String extraText(Intent intent, String key) {
        Bundle extras = intent.getExtras();
        Object value = extras == null ? null : extras.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    private void getGoodsList(int requestPage) {
        // When offline, the dialog and the pull indicator are cleared here, because no reply will
        // come to clear them.
        if (!AppInfo.checkInternet(this)) {
            stopLoading();
            mListView.onRefreshComplete();
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        map.put("page", String.valueOf(requestPage));
        UQIOnLineDatabaseA.getInstance().getCategoryGoodsLists(this, mHandler, map);
    }

    @SuppressWarnings("unchecked")
    private void onHandlerThread(Message msg) {
        switch (msg.what) {
            case 1016: //商品列表
                stopLoading();
                mListView.onRefreshComplete();
                List<SalesEntity> list = (List<SalesEntity>) msg.obj;
                // Worked through: with page 3 shown, a pull up asks for page 4, and goods in the
                // reply are appended and make page 4. A pull down asks for page 1, and its goods
                // replace the list and reset page to 1. An empty next page leaves page at 3.
                if (list != null && list.size() > 0) {
                    if (isRefresh) {
                        lstList.clear();
                        page = 1;
                    } else {
                        page++;
                    }
                    lstList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                } else if (!isRefresh) {
                    ToastUtil.show(this, "已加载完毕！");
                }
                // Recomputed after every list reply, so the empty view follows the list whichever
                // branch ran.
                emptyView.setVisibility(lstList.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            case 10161: //没有商品
                stopLoading();
                mListView.onRefreshComplete();
                // A reload that finds no goods empties the list; a next page that finds none only
                // reports the end.
                if (isRefresh) {
                    lstList.clear();
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(this, "已加载完毕！");
                }
                emptyView.setVisibility(lstList.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            case 1017: //请求失败
                stopLoading();
                mListView.onRefreshComplete();
                // The reply text is shown as it is; the list and page stay unchanged.
                ToastUtil.show(this, (String) msg.obj);
                break;
            case 1020: //加入购物车成功
                ToastUtil.show(this, "添加到购物车成功");
                break;
            case 1021: //加入购物车失败
                ToastUtil.show(this, (String) msg.obj);
                break;
        }
    }
}
