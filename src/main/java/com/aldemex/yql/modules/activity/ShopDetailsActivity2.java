/*
 * Shows one store's page as a pull-to-refresh list backed by a ShopDetailsAdapter2 over a
 * ShopDetailEntitys that holds the shop header and its goods. initView sends the store id to
 * getShopDetails, onStart calls getShopLook on every start, and pulls ask getCategoryGoodsLists
 * for goods pages using the shared map and page counter. Each reply comes back as a message to
 * mHandler and is handled by its code in onHandlerThread, where 3002 builds the entitys and 1016
 * fills in its goods.
 */
package com.aldemex.yql.modules.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseA;
import com.aldemex.yql.common.UQIOnLineDatabaseB;
import com.aldemex.yql.common.UQIOnLineDatabaseF;
import com.aldemex.yql.common.adapter.ShopDetailsAdapter2;
import com.aldemex.yql.common.entity.ShopDetailEntity2;
import com.aldemex.yql.common.entity.ShopDetailEntitys;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商铺详情
 */
@SuppressLint("ShowToast")
public class ShopDetailsActivity2 extends BaseActivity implements View.OnClickListener {

	private PullToRefreshListView mListView;
	/**
	 * Goods page last asked for: reset to 1 by pull-down, raised before each online pull-up
	 * request and lowered again by a 1017 reply.
	 */
	private int page = 1;
	/**
	 * Kept for every goods-page request; it holds store_id from initView plus the page number
	 * written just before each request.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	private boolean isFirstIn = false;
	private String storeId;
	private String orderby = "";

	/**
	 * Null until the first 3002 reply; each 3002 reply replaces it, and goods pages are merged
	 * into it.
	 */
	private ShopDetailEntitys entitys;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.common_listview);
		Intent intent = getIntent();
		storeId = intent.getStringExtra("storeid");
		// The shop-detail request uses the one-off params, while map is reused by every later
		// goods request.
		map.put("store_id", storeId);
		Map<String, String> params = new HashMap<String, String>();
		params.put("store_id", storeId);
		init();
		// Offline, no shop request is made, so entitys stays null until a 3002 reply arrives.
		if (!AppInfo.checkInternet(this)) {
			ToastUtil.show(this, R.string.network_is_not_connected);
		} else {
			mHandler.sendEmptyMessage(1);
			isFirstIn = true;
			UQIOnLineDatabaseB.getInstance().getShopDetails(this, mHandler, params);
		}
	}

	/**
	 * init控件
	 */
	private void init() {
		this.findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
		this.findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
		this.findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
		this.findViewById(R.id.i_sort_title).setVisibility(View.GONE);
		((TextView) this.findViewById(R.id.common_title_name)).setText("商铺详情");

		mListView = (PullToRefreshListView) this.findViewById(R.id.listview_common);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			// 下拉刷新动作
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				if (AppInfo.checkInternet(ShopDetailsActivity2.this)) {
					isFirstIn = false;
					page = 1;
					map.put("page", "" + page);
					UQIOnLineDatabaseA.getInstance().getCategoryGoodsLists(ShopDetailsActivity2.this, mHandler, map);
				} else {
					ToastUtil.show(ShopDetailsActivity2.this, R.string.network_is_not_connected);
					// Offline, the indicator is closed at once and no timed close is started.
					refreshView.onRefreshComplete();
					return;
				}

				// Closes the indicator after 500 ms whether or not the goods reply has arrived;
				// the close is posted to the list so the view is touched on the UI thread.
				new Thread() {

					public void run() {
						try {
							Thread.sleep(500);
							mListView.post(new Runnable() {
								@Override
								public void run() {
									mListView.onRefreshComplete();
								}
							});
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					};
				}.start();
			}

			// 上拉加载操作
			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				if (AppInfo.checkInternet(ShopDetailsActivity2.this)) {
					// 请求下一页
					page++;
					// Example: from page 1 a pull-up raises page to 2 and sends "2"; offline, page
					// is left unchanged.
					map.put("page", "" + page);
					UQIOnLineDatabaseA.getInstance().getCategoryGoodsLists(ShopDetailsActivity2.this, mHandler, map);
				} else {
					ToastUtil.show(ShopDetailsActivity2.this, R.string.network_is_not_connected);
				}

				// Unlike pull-down, this timed close also runs when offline.
				new Thread() {
					public void run() {
						try {
							Thread.sleep(500);
							mListView.post(new Runnable() {
								@Override
								public void run() {
									mListView.onRefreshComplete();
								}
							});
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					};
				}.start();

			}
		});
	}

	@Override
	protected void onHandlerThread(Message msg) {
		super.onHandlerThread(msg);
		switch (msg.what) {
		// Shop reply: a fresh entitys with only the header replaces the old one, dropping any
		// goods merged before.
		case 3002:
			ShopDetailEntity2 de = (ShopDetailEntity2) msg.obj;
			entitys = new ShopDetailEntitys();
			entitys.setShopEntity(de);
			ShopDetailsAdapter2 adapter = new ShopDetailsAdapter2(this, mHandler, entitys);
			mListView.setAdapter(adapter);
			break;
		case 3003:
			mHandler.sendEmptyMessage(2);
			ToastUtil.show(this, (String) msg.obj);
			break;
		case 1016:
			mHandler.sendEmptyMessage(2);
			List list = (List) msg.obj;
			// Reuses the entitys built for 3002, so the new adapter shows the shop header together
			// with the goods list. Goods that come before the header (opened offline, then
			// pulled) have no header to go under and are not shown.
			if (entitys == null) {
				break;
			}
			// A later page is added below the goods already shown; page 1 replaces them.
			if (page > 1 && entitys.getList() != null) {
				entitys.getList().addAll(list);
			} else {
				entitys.setList(list);
			}
			ShopDetailsAdapter2 adapter1 = new ShopDetailsAdapter2(this, mHandler, entitys);
			mListView.setAdapter(adapter1);
			break;
		// A failed pull-down drops page from 1 to 0, so the next pull-up asks for page 1.
		case 1017:
			mHandler.sendEmptyMessage(2);
			// The failed page is asked for again on the next pull-up.
			page--;
			break;
		case 10161:
			mHandler.sendEmptyMessage(2);
			break;
		// 1020 and 1021 only toast, with a fixed success text or the text carried in msg.obj.
		case 1020:
			ToastUtil.show(this, "添加购物车成功");
			break;
		case 1021:
			String result4 = (String) msg.obj;
			ToastUtil.show(this, result4);
			break;
		case 3006:
			String result3 = (String) msg.obj;
			break;

		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on each start, including returns from other screens, and relies on storeId having
		// been read in initView first.
		UQIOnLineDatabaseF.getInstance().getShopLook(this, mHandler, storeId);
	}

}
