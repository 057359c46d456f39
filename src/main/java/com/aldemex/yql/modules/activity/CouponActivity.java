/*
 * Lists the coupons that match an order and lets the user bind a coupon code. When no type is
 * given, it offers a choice not to use a coupon, which returns to the caller. initView reads the
 * order filters from the intent into a shared parameter map and asks UQIOnLineDatabaseE for page
 * 1. A pull-up asks for later pages, and a successful bind (2101) reloads from page 1. Replies
 * come back in onHandlerThread as 2103 (coupon list) or 2104 (failure text), and mList, page and
 * isBinding decide whether a reply replaces or extends the list.
 */
package com.aldemex.yql.modules.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseE;
import com.aldemex.yql.common.adapter.CouponLvAdapter;
import com.aldemex.yql.common.entity.CouponEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券绑定与优惠券列表
 */
@SuppressLint({ "NewApi", "ShowToast" })
public class CouponActivity extends BaseActivity implements View.OnClickListener {

	private PullToRefreshListView mListv;
	CouponLvAdapter adapter;
	List<CouponEntity> mList = new ArrayList<CouponEntity>();
	ImageView iv_coupon_back;
	private Button btn_coupon_bound;
	private EditText et_coupon_code;
	private int page = 1;
	// Set by a successful bind so the next 2103 reply replaces the list contents instead of being
	// appended.
	private boolean isBinding = false;
	private String titleName="";
	private String store="";
	private String goods="";
	private String classes="";
	private String payment="";
	private String orderamount="";
	private String type="";
	private String couponids="";
	private String city="";

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_coupon);
		Bundle bundle = getIntent().getExtras();
		titleName = bundle.getString("titleName");
		store = bundle.getString("store");
		goods = bundle.getString("goods");
		classes = bundle.getString("class");
		payment = bundle.getString("payment");
		orderamount = bundle.getString("orderamount");
		type = bundle.getString("type");
		couponids = bundle.getString("couponids");
		city = bundle.getString("city");
		// initview has to run before the puts below because it creates map and sets "page". It
		// also reads type, which is why the extras are read first.
		initview();
		map.put("store", store);
		map.put("goods", goods);
		map.put("class", classes);
		map.put("payment", payment);
		map.put("type", type);
		map.put("orderamount", orderamount);
		map.put("couponids", couponids);
		map.put("city", city);
		if ((AppInfo.checkInternet(this))) {
			// Message 1 is sent to the handler only before this first request, while every 2103 or
			// 2104 reply sends message 2.
			mHandler.sendEmptyMessage(1);
			UQIOnLineDatabaseE.getInstance().getCoupon(this,mHandler,map);
		} else {
			ToastUtil.show(this, R.string.network_is_not_connected);
		}
	}

	Map<String, String> map;

	private void initview() {
		// 返回
		findViewById(R.id.common_title_back).setOnClickListener(this);
		findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
		findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
		// 标题
		TextView title = (TextView) findViewById(R.id.common_title_name);
		title.setText(titleName);
		// 打开列表
		mListv = (PullToRefreshListView) findViewById(R.id.lv_cuopon_list);
		map = new HashMap<String, String>();
		map.put("page", "" + page);
		// With no type, the bind row is hidden, the unuse row is shown and pulling is turned off.
		// With a type, the list only loads more on pull-up.
		if (TextUtils.isEmpty(type)) {
			findViewById(R.id.ll_unuse_coupon).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_coupon_unuse).setOnClickListener(this);
			findViewById(R.id.ll_binding).setVisibility(View.GONE);
			mListv.setPullToRefreshEnabled(false);
		}else{
			mListv.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		}
		mListv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {


			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				if ((AppInfo.checkInternet(getApplicationContext()))) {
					// If the first load failed (2104), page is already 0, so the first pull-up
					// sends "1" again.
					page++;
					map.put("page", "" + page);
					UQIOnLineDatabaseE.getInstance().getCoupon(CouponActivity.this, mHandler,map);
				} else {
					ToastUtil.show(getApplicationContext(), R.string.network_is_not_connected);
				}

				// Closes the spinner on a 1000 ms timer from a worker thread rather than on the
				// reply, so it also closes when there is no network.
				new Thread() {
					@Override
					public void run() {
						try {
							Thread.sleep(1000);
							mListv.post(new Runnable() {
								@Override
								public void run() {
									mListv.onRefreshComplete();
								}
							});
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}.start();
			}
		});

		btn_coupon_bound = (Button) findViewById(R.id.btn_coupon_bound);
		et_coupon_code = (EditText) findViewById(R.id.et_coupon_code);
		btn_coupon_bound.setOnClickListener(this);

	}

	@Override
	protected void onHandlerThread(Message msg) {
		switch (msg.what) {
		// 绑定优惠券
		case 2101:
			isBinding = true;
			ToastUtil.show(getApplicationContext(), "绑定成功");
			if ((AppInfo.checkInternet(this))) {
				page = 1;
				// Resetting page to 1 while isBinding is set means the reply to this reload
				// replaces the rows already shown instead of adding to them.
				map.put("page", "" + page);
				UQIOnLineDatabaseE.getInstance().getCoupon(this, mHandler,map);
			} else {
				ToastUtil.show(this, R.string.network_is_not_connected);
			}
			break;
		case 2102:
			ToastUtil.show(this, (String) msg.obj);
			break;
		// 获取优惠券
		case 2103:
			mHandler.sendEmptyMessage(2);
			findViewById(R.id.lv_cuopon_list).setVisibility(View.VISIBLE);
			findViewById(R.id.lv_cuopon_list2).setVisibility(View.GONE);
			// An empty list takes the reply as the whole list and builds the adapter, which also
			// ends a binding's reload. Later replies are added to the same list instance so the
			// adapter keeps pointing at it.
			if (mList == null || mList.size() == 0) {
				mList = (List) msg.obj;
				isBinding = false;
				adapter = new CouponLvAdapter(this, mList, store);
				mListv.setAdapter(adapter);
			} else {
				if (isBinding) {
					mList.clear();
					isBinding = false;
				}
				List mL = (List) msg.obj;
				mList.addAll(mL);
				adapter.notifyDataSetChanged();
			}
			break;
		case 2104:
			mHandler.sendEmptyMessage(2);
			// The page that failed or came back empty is asked for again on the next pull-up.
			page--;
			// With nothing loaded, the second list view takes the place of the coupon list. Once
			// coupons are shown they stay, and the failure text is only shown as a toast.
			if (mList.size() <= 0) {
				findViewById(R.id.lv_cuopon_list).setVisibility(View.GONE);
				findViewById(R.id.lv_cuopon_list2).setVisibility(View.VISIBLE);
			} else {
				ToastUtil.show(this, (String) msg.obj);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 后退
		case R.id.common_title_back:
			onBackPressed();
			break;
		case R.id.btn_coupon_bound:
			// Only the emptiness check trims the text; setCoupon receives the text as typed. A
			// successful bind comes back as 2101, and a failure as 2102 with a message.
			if (TextUtils.isEmpty(et_coupon_code.getText().toString().trim())) {
				ToastUtil.show(this, "请输入优惠卷号码");
				return;
			}
			if ((AppInfo.checkInternet(this))) {
				UQIOnLineDatabaseE.getInstance().setCoupon(this, mHandler,et_coupon_code.getText().toString());
			} else {
				ToastUtil.show(this, R.string.network_is_not_connected);
			}
			break;
		case R.id.btn_coupon_unuse:
			Intent intent = new Intent();
			// The caller gets RESULT_OK with a "result" string that joins the store value and the
			// label 未使用 with "&M&".
			intent.putExtra("result", store+"&M&未使用");
			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Empties the code box each time the screen comes back to the foreground, so a code typed
		// earlier is not left in it.
		et_coupon_code.setText("");
	}

}
