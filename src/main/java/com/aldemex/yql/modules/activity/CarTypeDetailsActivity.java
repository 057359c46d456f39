/*
 * Shows a list of car types that the caller passes in, with no network request. The intent must
 * carry "itemName" for the title and a Serializable "list" of CarTypeListsEntity.CarList1 items,
 * and initView reads both before it builds the views. The back button leaves through
 * onBackPressed.
 */
package com.aldemex.yql.modules.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.adapter.CarTypeDetailAdapter;
import com.aldemex.yql.common.entity.CarTypeListsEntity;
import com.aldemex.yql.modules.BaseActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CarTypeDetailsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * initView replaces this with the intent's list, so the empty list is only a default.
	 */
	private List<CarTypeListsEntity.CarList1> lstList = new ArrayList<CarTypeListsEntity.CarList1>();
	private String titleName = "";
	private ListView mListView;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.uqionline_mall_carstyle_detals);
		this.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		titleName = this.getIntent().getExtras().getString("itemName");
		// Unchecked cast: the caller must put a List of CarList1 under "list", and if that extra
		// is absent lstList becomes null and is handed to the adapter as null.
		lstList = (List<CarTypeListsEntity.CarList1>) this.getIntent().getSerializableExtra("list");
		initView();
	}

	private void initView() {
		findViewById(R.id.common_title_back).setOnClickListener(this);
		findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
		findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
		((TextView) findViewById(R.id.common_title_name)).setText(titleName);
		mListView = (ListView) findViewById(R.id.listview_brand_name);
		onHandleDatas();
	}

	/**
	 * The adapter is built once from the passed-in list and is never reloaded.
	 */
	private void onHandleDatas() {
		CarTypeDetailAdapter adapter = new CarTypeDetailAdapter(this, lstList);
		mListView.setAdapter(adapter);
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
}
