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
		advanceListView = (MyListView) findViewById(R.id.advance_listView);
		//返回键的监听
		findViewById(R.id.common_title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.common_title_name)).setText("清单列表");
	}

	/*
	 * 填充数据,暂时固定数据
	 */
	private void intData() {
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
	 * listView增加假数据，暂时使用
	 */
	private List<Map<String, Object>> getData() {

		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put("name", "示例配件公司A");
		map1.put("price", "$100");
		map1.put("number", "1");
		map1.put("img", R.drawable.icon_default);
		list.add(map1);

		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("name", "示例配件公司A");
		map2.put("price", "$100");
		map2.put("number", "1");
		map2.put("img", R.drawable.icon_default);
		list.add(map2);

		Map<String, Object> map3 = new HashMap<String, Object>();
		map3.put("name", "示例配件公司A");
		map3.put("price", "$100");
		map3.put("number", "1");
		map3.put("img", R.drawable.icon_default);
		list.add(map3);

		return list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent it = new Intent(this, MyAdvanceDetailsActivity.class);
		startActivity(it);
	}
}
