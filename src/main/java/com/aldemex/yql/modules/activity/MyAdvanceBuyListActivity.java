/*
 * Fetches the user's pre-purchase orders from the server and shows them in a pull-to-refresh list;
 * tapping a row opens MyAdvanceDetailsActivity for that order. initView runs init to bind the
 * title bar and list, then intData to build the request and hand it to UQIOnLineDatabaseB with
 * mHandler. When reply 2074 reaches onHandlerThread, the entities are kept in list and turned by
 * getData into the adapter's maps. onItemClick reads the same list field, so it depends on that
 * reply having arrived.
 */
package com.aldemex.yql.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseB;
import com.aldemex.yql.common.adapter.BuyListAdapter;
import com.aldemex.yql.common.entity.BuyListEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的活动--预购买清单
 */
public class MyAdvanceBuyListActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Pull-to-refresh list view; rows are laid out by BuyListAdapter and its item clicks go to
	 * onItemClick.
	 */
	private PullToRefreshListView mBuylistview;
	/**
	 * Filled only by reply 2074; row order in the adapter matches this list because getData walks
	 * it in order.
	 */
	private List<BuyListEntity> list;
	/**
	 * Sent as "pagesize" and "page"; nothing in this class changes either value, so only page 1 of
	 * 10 entries is requested.
	 */
	private int pageSize = 10;
	private int pageNo = 1;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_buylist);
		init();
		intData();
	}

	/*
	 * 初始化
	 */
	private void init() {
		findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
		findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
		mBuylistview = (PullToRefreshListView) findViewById(R.id.listview_buy_list);
		mBuylistview.setOnItemClickListener(this);
		//返回键的监听
		findViewById(R.id.common_title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.common_title_name)).setText("预购买清单");
	}

	/*
	 * 请求预购买清单，回复为2074
	 */
	private void intData() {

		// Common request parameters: app version, the stored client info and access token (empty
		// string when not saved), and fixed client type and order source.
		HashMap<String, String> map = new HashMap<String, String>();

		map.put("v", AppInfo.getAppVersionName(this, this.getPackageName()));
		map.put("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
		map.put("client_type", "android");
		map.put("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));

		// 请求网络的内容
		map.put("order_from", "ANDROID");

		map.put("page", "" + pageNo);
		map.put("pagesize", "" + pageSize);

		// The check runs after the map is built; when offline only a toast is shown and no request
		// goes out.
		if (!AppInfo.checkInternet(this)) {
			ToastUtil.show(this, R.string.network_is_not_connected);
			return;
		}
		UQIOnLineDatabaseB.getInstance().getAdvanceBuyList(mHandler, map);
	}

	@Override
	protected void onHandlerThread(Message msg) {
		super.onHandlerThread(msg);
		switch (msg.what) {
			case 2074://预购买清单
				// msg.obj is cast without a check to the entity list this reply carries.
				list = (List<BuyListEntity>) msg.obj;
				List<Map<String, Object>> dataList = getData();
				BuyListAdapter adapter = new BuyListAdapter(this, dataList);
				// Each reply builds a new adapter, replacing whatever the list showed before.
				mBuylistview.setAdapter(adapter);
				break;
		}
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.common_title_back) {

			onBackPressed();

		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The chosen entity goes in the "buyList" extra, which MyAdvanceDetailsActivity reads back
		// with getSerializableExtra; e.g. tapping the first data row (position 1) sends
		// list.get(0).
		Intent it = new Intent(this, MyAdvanceDetailsActivity.class);
		// position 0 is the list's pull-to-refresh header
		it.putExtra("buyList", list.get(position - 1));
		startActivity(it);
	}

	/**
	 * 服务器的清单，转为BuyListAdapter读取的键
	 */
	private List<Map<String, Object>> getData() {

		List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
		// One map per entity with the keys BuyListAdapter reads; an order of 25.00 with 3 goods
		// gives price "￥25.00" and number "3". An empty list yields an empty adapter.
		for (BuyListEntity entity : list) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("title", entity.getOrder_sn());
			map.put("name", entity.getStore_name());
			map.put("price", "￥" + entity.getOrder_amount());
			map.put("number", "" + entity.getExtend_order_goods().size());
			map.put("time", entity.getAdd_time());
			dataList.add(map);
		}
		return dataList;
	}
}
