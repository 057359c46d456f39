package com.aldemex.yql.modules.activity;

import android.content.Intent;
import android.os.Bundle;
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

	private PullToRefreshListView mBuylistview;
	private List<BuyListEntity> list;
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
	 * 填充数据,暂时固定数据
	 */
	private void intData() {

		HashMap<String, String> map = new HashMap<String, String>();

		map.put("v", AppInfo.getAppVersionName(this, this.getPackageName()));
		map.put("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
		map.put("client_type", "android");
		map.put("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));

		// 请求网络的内容
		map.put("order_from", "ANDROID");

		map.put("pageNo", "" + pageNo);
		map.put("pageSize", "" + pageSize);

		if (!AppInfo.checkInternet(this)) {
			ToastUtil.show(this, R.string.network_is_not_connected);
			return;
		}
		UQIOnLineDatabaseB.getInstance().getAdvanceBuyList(mHandler, map);

		List<Map<String, Object>> dataList = getData();
		BuyListAdapter adapter = new BuyListAdapter(this, dataList);
		mBuylistview.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.common_title_back) {

			onBackPressed();

		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent it = new Intent(this, MyAdvanceDetailsActivity.class);
		startActivity(it);
	}

	/**
	 * listView增加假数据，暂时使用
	 */
	private List<Map<String, Object>> getData() {

		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put("title", "G111111");
		map1.put("name", "示例配件公司A");
		map1.put("price", "$100");
		map1.put("number", "1");
		map1.put("time", "google 1");
		map1.put("img", R.drawable.prepurchase);
		list.add(map1);

		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("title", "G222222");
		map2.put("name", "示例配件公司B");
		map2.put("price", "$200");
		map2.put("number", "2");
		map2.put("time", "google 2");
		map2.put("img", R.drawable.prepurchase);
		list.add(map2);

		Map<String, Object> map3 = new HashMap<String, Object>();
		map3.put("title", "G333333");
		map3.put("name", "示例配件公司C");
		map3.put("price", "$300");
		map3.put("number", "3");
		map3.put("time", "google 3");
		map3.put("img", R.drawable.prepurchase);
		list.add(map3);

		return list;
	}
}
