/*
 * Shows the goods of one pre-purchase order handed over by MyAdvanceBuyListActivity. initView
 * binds the title bar and MyListView in init, then intData builds the adapter from getData.
 * getData reads the serialized order from the "buyList" intent extra and turns each of its goods
 * into a map. No network request is made here; everything comes from the extra.
 */
package com.aldemex.yql.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.adapter.BuyListDetailAdapter;
import com.aldemex.yql.common.entity.BuyListEntity;
import com.aldemex.yql.common.view.MyListView;
import com.aldemex.yql.modules.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的活动--预购买清单---详情
 */
public class MyAdvanceDetailsActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private MyListView advanceListView;
	private List<BuyListEntity> list;
	private int pageSize = 10;
	private int pageNo = 1;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_advance_details);
		init();
		intData();
	}
	
	/*
	 * 初始化
	 */
	private void init() {
		findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
		findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
		// MyListView shows the goods rows built by BuyListDetailAdapter.
		advanceListView = (MyListView) findViewById(R.id.advance_listView);
		//返回键的监听
		findViewById(R.id.common_title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.common_title_name)).setText("清单列表");
	}

	/*
	 * 填充数据：点击的清单的商品
	 */
	private void intData() {
		// The data is built straight from the intent extra, so the screen is filled during
		// initView with no waiting on a reply.
		List<Map<String, Object>> dataList = getData();
		BuyListDetailAdapter adapter = new BuyListDetailAdapter(this, dataList);
		advanceListView.setAdapter(adapter);
		
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.common_title_back) {
			onBackPressed();
		}
	}
	
	/**
	 * MyAdvanceBuyListActivity传入的清单("buyList")的商品，转为BuyListDetailAdapter读取的键
	 */
	private List<Map<String, Object>> getData() {

		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// The extra is put by MyAdvanceBuyListActivity.onItemClick; this screen depends on it
		// being present.
		BuyListEntity buyList = (BuyListEntity) getIntent().getSerializableExtra("buyList");
		// One map per goods entry, keyed as BuyListDetailAdapter reads them.
		for (BuyListEntity.GoodsBean goods : buyList.getExtend_order_goods()) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", goods.getGoods_name());
			// Price gets a "￥" prefix as text, while number keeps the value getGoods_num returns.
			map.put("price", "￥" + goods.getGoods_price());
			map.put("number", goods.getGoods_num());
			// Every row gets the same default drawable as its image.
			map.put("img", R.drawable.icon_default);
			list.add(map);
		}
		return list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent it = new Intent(this, MyAdvanceDetailsActivity.class);
		startActivity(it);
	}
}
