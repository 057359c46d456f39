/*
 * Shows the car models for one model id taken from the intent, with two spinners that filter by
 * model year and by engine. Each load calls uqiautocarGetmodellist with the current id, engine and
 * year, and one shared callback parses the JSON reply into a CarThirdBean and rebuilds the list
 * adapter. On the first successful reply, while CommDatas.isLogining is true, the callback also
 * fills both spinners and clears the flag. Later replies only refresh the list and the spinner
 * prompts. An empty year or engine string means that filter is off.
 */
package com.aldemex.yql.modules.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseC;
import com.aldemex.yql.common.adapter.CarAdapter;
import com.aldemex.yql.common.adapter.CarSelecterAdapter;
import com.aldemex.yql.common.entity.CarThirdBean;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.view.MyListView;
import com.aldemex.yql.modules.BaseActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车型列表界面
 */
public class CarListActivity extends BaseActivity implements View.OnClickListener {

	private Spinner tvYear, tvEnginee;
	private CarAdapter adapter;
	/**
	 * Spinner option lists whose index 0 is the "all" entry, so a spinner position is used
	 * directly as an index here.
	 */
	private List<String> carModelYear, carModelEngineTree;
	private CarThirdBean carThirdBean = null;
	private MyListView mListView;
	/**
	 * The id, engine and year go into every request, and an empty engine or year sends no filter
	 * for it.
	 */
	private String id = "";// 车型ID
	private String engine = "";
	private String year = "";
	private String titleName = "";
	/**
	 * Last non-zero positions chosen, used to set the spinner prompts after later replies.
	 */
	private int yearPosition = 0;
	private int engineePosition = 0;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.uqionline_mall_category_carlists);
		this.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// getExtras() must not be null, so the starting intent has to carry both "itemName" and
		// "id".
		titleName = this.getIntent().getExtras().getString("itemName");
		id = this.getIntent().getExtras().getString("id");
		// Marks the next successful reply as the first load, so the callback builds the spinner
		// option lists.
		CommDatas.isLogining = true;
		initView();
		// Without a connection no request is sent, which leaves the list empty and both option
		// lists null.
		if (!AppInfo.checkInternet(this)) {
			ToastUtil.show(this, R.string.network_is_not_connected);
			return;
		}
		// The first request has an empty engine and year, so it asks for every model of this id.
		UQIOnLineDatabaseC.getInstance().uqiautocarGetmodellist(getContext(), id, engine, year,
				uqiautocarGetmodellistCallBack);
	}

	private void initView() {
		findViewById(R.id.common_title_img).setVisibility(View.GONE);
		findViewById(R.id.common_back_name).setVisibility(View.VISIBLE);
		findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
		findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);

		((TextView) findViewById(R.id.common_title_name)).setText(titleName);
		findViewById(R.id.common_back_name).setOnClickListener(this);
		mListView = (MyListView) findViewById(R.id.country_lvcountry);
		findViewById(R.id.textview_common_sort_left).setVisibility(View.GONE);
		findViewById(R.id.textview_common_sort_center).setVisibility(View.GONE);
		findViewById(R.id.imagview_common_sort_center).setVisibility(View.GONE);
		findViewById(R.id.imagview_common_sort_left).setVisibility(View.GONE);
		findViewById(R.id.ll_mall_search_i).setVisibility(View.GONE);
		tvYear = (Spinner) findViewById(R.id.sp_common_sort_left);
		tvEnginee = (Spinner) findViewById(R.id.sp_common_sort_center);
		tvYear.setVisibility(View.VISIBLE);
		tvEnginee.setVisibility(View.VISIBLE);
		tvYear.setOnItemSelectedListener(yearOnItemSelectedListener);
		tvEnginee.setOnItemSelectedListener(engineeOnItemSelectedListener);
	}

	AdapterView.OnItemSelectedListener yearOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long rowId) {
			if (!AppInfo.checkInternet(CarListActivity.this)) {
				ToastUtil.show(CarListActivity.this, R.string.network_is_not_connected);
				return;
			}
			// Position 0 is the "all years" entry and clears the filter; for example, position 2
			// in ["all years", "2015", "2016"] sets year to "2016".
			if (position > 0) {
				yearPosition = position;
				year = carModelYear.get(position);
			} else {
				year = "";
			}
			// The engine filter chosen earlier is sent too, so the two filters apply together.
			UQIOnLineDatabaseC.getInstance().uqiautocarGetmodellist(getContext(), id, engine, year,
					uqiautocarGetmodellistCallBack);
			adapter.notifyDataSetChanged();
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	AdapterView.OnItemSelectedListener engineeOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long rowId) {
			if (!AppInfo.checkInternet(CarListActivity.this)) {
				ToastUtil.show(CarListActivity.this, R.string.network_is_not_connected);
				return;
			}
			// Same mapping as the year spinner: position 0 clears the engine filter, and any other
			// position picks that entry of carModelEngineTree.
			if (position > 0) {
				engineePosition = position;
				engine = carModelEngineTree.get(position);
			} else {
				engine = "";
			}
			UQIOnLineDatabaseC.getInstance().uqiautocarGetmodellist(getContext(), id, engine, year,
					uqiautocarGetmodellistCallBack);
			adapter.notifyDataSetChanged();
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.common_back_name:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * Shared by the first load and both spinner listeners, so every reply replaces the whole list.
	 */
	RequestCallBack uqiautocarGetmodellistCallBack = new RequestCallBack<String>() {

		@Override
		public void onSuccess(ResponseInfo<String> obj) {
			// The progress dialog is dismissed on each reply, whichever request it answers.
			stopProgressDialog();
			JSONObject object;
			try {
				object = new JSONObject(obj.result);
				int code = object.getInt("code");
				object.getString("message");
				// Only code 1000 counts as success; any other code shows a retry toast and leaves
				// the list as it was.
				if (code == 1000) {
					String result = object.getString("result");
					// A result of two characters or fewer, such as "[]" or "{}", counts as no
					// data, and the list is replaced by an empty adapter.
					if (result.length() <= 2) {
						ToastUtil.showShort(getContext(), "没查到数据哦，亲");
						adapter = new CarAdapter(getContext(), new ArrayList<CarThirdBean.CarProductListBean>());
						mListView.setAdapter(adapter);
					} else {
						Gson gson = new Gson();
						CarThirdBean carThirdBean = gson.fromJson(result, CarThirdBean.class);
						// Later filtered replies skip this block, so the option lists keep showing
						// the values from the first, unfiltered reply.
						if (CommDatas.isLogining) {
							if (carThirdBean == null) {
								return;
							}
							if (carModelYear == null) {
								carModelYear = new ArrayList<String>();
							} else {
								carModelYear.clear();
							}
							List<String> lists = new ArrayList<String>();
							for (int i = 0; i < carThirdBean.getCarProductList().size(); i++) {
								lists.add(carThirdBean.getCarProductList().get(i).getStyleYear());
							}

							// TreeSet drops duplicate years and sorts them as strings; for
							// example, 2016, 2015, 2016 becomes 2015, 2016, placed after the "all
							// years" entry.
							TreeSet<String> set = new TreeSet<String>(lists);
							carModelYear.add("全部年款");
							carModelYear.addAll(set);

							if (carModelEngineTree == null) {
								carModelEngineTree = new ArrayList<String>();
							} else {
								carModelEngineTree.clear();
							}
							carModelEngineTree.add("全部排量");
							// Engine values are added in the order the reply gives them, with no
							// sorting or removal of duplicates.
							carModelEngineTree.addAll(carThirdBean.getCarModelEngineTree());
							CarSelecterAdapter carsSpinneradapter = new CarSelecterAdapter(CarListActivity.this,
									carModelYear);
							CarSelecterAdapter carsengineeradapter = new CarSelecterAdapter(CarListActivity.this,
									carModelEngineTree);
							tvYear.setAdapter(carsSpinneradapter);
							tvEnginee.setAdapter(carsengineeradapter);
							CommDatas.isLogining = false;
						} else if (carModelEngineTree != null && carModelYear != null) {
							// The stored positions index the lists built on the first load, so the
							// prompts show the last chosen entries.
							tvEnginee.setPrompt(carModelEngineTree.get(engineePosition));
							tvYear.setPrompt(carModelYear.get(yearPosition));
						}
						// The list shows the products of the latest reply, whichever spinner
						// caused it.
						List<CarThirdBean.CarProductListBean> list = carThirdBean.getCarProductList();
						adapter = new CarAdapter(getContext(), list);
						mListView.setAdapter(adapter);
					}
				} else {
					ToastUtil.showShort(getContext(), "请求失败, 请重试");
				}

			} catch (JSONException e) {
				// A reply that fails to parse is only logged, and the list and spinners stay as
				// they were.
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			stopProgressDialog();
			// A failed request shows a network toast and leaves the list and filters unchanged.
			ToastUtil.show(getContext(), "网络异常，请检查您的网络哦！");
		}

	};

	@Override
	protected void onStart() {
		super.onStart();
	}
}
