/*
 * The invoice claim screen. It lists the orders that can be invoiced for the store id passed in
 * the intent, and loads them page by page through pull-to-refresh. The user ticks orders one at a
 * time or all at once. After every change getTotalCount recomputes the selected count and the
 * total amount shown at the bottom. The claim button sends the checked orders to
 * ConfirmLocationActivity. When that screen returns RESULT_OK, the list reloads from page 1. mList
 * is shared by the adapter, the click listeners and the network callback.
 */
package com.aldemex.yql.modules.invoice.Activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.ALog;
import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.InvoiceOrderBean;
import com.aldemex.yql.common.entity.InvoiceOrderBean.InvoiceOrderListBean;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.modules.invoice.Adapter.InvoiceClaimAdapter;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：发票索取页面
 */
public class InvoiceClaimActivity extends BaseActivityByGushi {
	/**
	 * This request code for ConfirmLocationActivity is matched again in onActivityResult.
	 */
	public static final int REQUEST_CODE_CONFIRM_LOCATION = 1000;
	private static final String TAG = "InvoiceClaimActivity";
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.btn_claim)
	Button mBtn_claim;
	@BindView(R.id.textname)
	TextView mTextname;
	@BindView(R.id.pulltoRefresh_ListView)
	PullToRefreshListView mListView;
	@BindView(R.id.order_number)
	TextView order_number;
	@BindView(R.id.invoice_money)
	TextView invoice_money;
	@BindView(R.id.check_all)
	RadioButton check_all;

	private InvoiceClaimAdapter adapter;
	private String store_id;
	/**
	 * Sent as the first argument to getInvoiceOrderList, and never changed in this class.
	 */
	private String type = "1";
	/**
	 * The adapter is built on this same list instance, so changing it and then calling
	 * notifyDataSetChanged redraws the rows.
	 */
	List<InvoiceOrderListBean> mList = new ArrayList<>();
	/**
	 * Only the check-all button flips this flag. Toggling a single order leaves it unchanged.
	 */
	boolean isselectall = false;
	/**
	 * The page is 1-based. Pull-down resets it to 1, pull-up adds 1, and it is stepped back when a
	 * page comes back without a list or cannot be loaded.
	 */
	private int page = 1;


	@Override
	protected int getLayout() {
		return R.layout.activity_invoice_claim;
	}

	@Override
	protected void initEventAndData() {
		setToolBar(mToolbar, "发票索取");
		Intent intent = getIntent();
		String store_name = intent.getStringExtra("store_name");
		store_id = intent.getStringExtra("store_id");
		mTextname.setText(store_name);

		// Mode BOTH enables both pull-down and pull-up, and both go to onRefreshListener.
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.setOnRefreshListener(onRefreshListener);

		adapter = new InvoiceClaimAdapter(getContext(), mList);
		adapter.setSelecterInvoiceListener(selecterInvoiceListener);
		mListView.setAdapter(adapter);
		//请求数据
		getDataForNet();
		check_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A RadioButton cannot uncheck itself when clicked, so the state is tracked in
				// isselectall and set explicitly.
				if (isselectall) {
					check_all.setChecked(false);
					isselectall = false;
					for (int i = 0; i < mList.size(); i++) {
						mList.get(i).setCheck(false);
					}
				} else {
					check_all.setChecked(true);
					isselectall = true;
					for (int i = 0; i < mList.size(); i++) {
						mList.get(i).setCheck(true);
					}
				}
				adapter.notifyDataSetChanged();
				getTotalCount();
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.e("Invoice", "position" + position);
				RadioButton checkBox = (RadioButton) view.findViewById(R.id.ib_button);
				// The click position here is one ahead of the mList index, so one is subtracted.
				InvoiceOrderListBean orderListBean = mList.get(position - 1);
				boolean checked = orderListBean.isCheck();
				orderListBean.setCheck(!checked);
				checkBox.setChecked(!checked);
				adapter.notifyDataSetChanged();
				getTotalCount();
			}
		});
	}


	//跳转到确定地址界面
	@OnClick(R.id.btn_claim)
	void btn_claim() {
		List<InvoiceOrderListBean> checkedOrderList = getCheckedOrderList();
		// A claim with nothing checked is rejected before the next screen opens.
		if (checkedOrderList.size() == 0) {
			ToastUtil.show(getContext(), "请选择开票订单");
			return;
		}
		Intent intent = new Intent(getContext(), ConfirmLocationActivity.class);
		// Besides returning the count, getTotalCount also refreshes the two summary text views.
		int orderCount = getTotalCount();
		intent.putExtra("orderCount", orderCount);
		intent.putExtra("store_id", store_id);
		// getCheckedOrderList returns an ArrayList, so the cast succeeds. Every element must also
		// be serializable for the extra to be written.
		intent.putExtra("checkedOrderList", (Serializable) checkedOrderList);
		startActivityForResult(intent, REQUEST_CODE_CONFIRM_LOCATION);
	}

	/**
	 * 获取选中的订单数量
	 *
	 * @return 选中的订单数
	 */
	private int getTotalCount() {
		// Amounts are summed as BigDecimal parsed from strings. For example, checked amounts
		// "10.50" and "3.25" give a count of 2 and a total of ￥13.75. Every checked amount must be
		// a decimal string, or the BigDecimal constructor throws.
		int orderCount = 0;                                    // 涉及开票的订单数
		BigDecimal totalMoney = new BigDecimal(0);//涉及开票的总金额
		for (int i = 0; i < mList.size(); i++) {
			boolean isCheck = mList.get(i).isCheck();
			String money = mList.get(i).getInvoice_amount();
			if (isCheck) {
				orderCount++;
				totalMoney = totalMoney.add(new BigDecimal(money));
			}
		}
		order_number.setText(String.valueOf(orderCount));
		invoice_money.setText("￥" + totalMoney.toString());
		return orderCount;
	}


	/**
	 * 获取选中的所有订单列表
	 *
	 * @return 涉及开票的所有订单
	 */
	private List<InvoiceOrderListBean> getCheckedOrderList() {
		// Holds the same bean objects as mList, in mList order; none are copied.
		List<InvoiceOrderListBean> resultList = new ArrayList<>();
		for (int i = 0; i < mList.size(); i++) {
			boolean isCheck = mList.get(i).isCheck();
			if (isCheck) {
				resultList.add(mList.get(i));
			}
		}
		return resultList;
	}


	private void getDataForNet() {
		if (!AppInfo.checkInternet(getContext())) {
			ToastUtil.show(getContext(), R.string.network_is_not_connected);
			// loadFailed undoes a pull-up page step and stops the refresh spinner.
			loadFailed();
			return;
		}
		startLoading();
		ApiGushi.getInvoiceOrderList(getContext(), type, store_id, "" + page, requestCallBack);
	}

	private void loadFailed() {
		// Undoes a pull-up increment and never goes below 1. For example, page 3 failing drops
		// back to 2, so the next pull-up retries page 3.
		if (page > 1) {
			page -= 1;
		}
		mListView.onRefreshComplete();
	}

	RequestCallBack requestCallBack = new RequestCallBack<String>() {

		@Override
		public void onSuccess(ResponseInfo<String> arg0) {
			stopLoading();
			try {
				String data = arg0.result;
				ALog.json(TAG, data);
				JSONObject jsonObject = new JSONObject(data);
				int code = jsonObject.getInt("code");
				String msg = jsonObject.optString("message");
				if (code == 1000) {
					String result = jsonObject.getString("result");
					if (result.length() <= 2) {
						ToastUtil.show(getContext(), "没查到数据哦，亲");
						loadFailed();
						return;
					}
					Gson gson = new Gson();
					InvoiceOrderBean invoiceOrderBean = gson.fromJson(result, InvoiceOrderBean.class);
					List<InvoiceOrderListBean> invoice_order_list = invoiceOrderBean.getInvoice_order_list();
					// A result with no order list means the pages have run out. The page is
					// stepped back so the next pull-up asks for the same page again.
					if (invoice_order_list == null) {
						if (page > 1) {
							page -= 1;
						}
						ToastUtil.show(getContext(), "已加载完毕！");
						mListView.onRefreshComplete();
						return;
					}
					// Page 1 replaces the list, as on pull-down or a reload after a claim. Later
					// pages are appended.
					if (page == 1 && mList.size() > 0) {
						mList.clear();
					}
					mList.addAll(invoice_order_list);
					adapter.notifyDataSetChanged();
					mListView.onRefreshComplete();
					// The totals are recomputed because a replaced list may no longer contain
					// orders that were checked.
					getTotalCount();
				} else {
					// For a non-1000 code, the server's message is shown.
					ToastUtil.show(getContext(), msg);
					loadFailed();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.show(getContext(), e.getMessage());
				loadFailed();
			}


		}

		@Override
		public void onFailure(HttpException arg0, String arg1) {
			stopLoading();
			ToastUtil.show(getContext(), "网络异常，请求失败！");
			loadFailed();
		}
	};

	InvoiceClaimAdapter.SelecterInvoiceListener selecterInvoiceListener = new InvoiceClaimAdapter.SelecterInvoiceListener() {

		@Override
		public void SelectInvoice(int position) {
			// The adapter reports its own position, which is used directly as the mList index,
			// unlike the item-click listener.
			InvoiceOrderListBean orderListBean = mList.get(position);
			boolean ischeck = orderListBean.isCheck();
			orderListBean.setCheck(!ischeck);
			adapter.notifyDataSetChanged();
			getTotalCount();
		}
	};
	PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-down restarts paging from the first page.
			page = 1;
			getDataForNet();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			page += 1;
			getDataForNet();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the confirm screen reloads page 1, so the list reflects
		// the server state after the claim.
		if (requestCode == REQUEST_CODE_CONFIRM_LOCATION && resultCode == RESULT_OK) {
			page = 1;
			getDataForNet();
		}
	}
}
