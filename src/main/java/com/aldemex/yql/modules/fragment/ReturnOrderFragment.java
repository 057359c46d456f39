/*
 * Shows a paged, pull-to-refresh list of return entries and swaps in an empty layout when there
 * are none. onCreateView, onResume and a pull down all request page 1, and a pull up requests the
 * next page. getReturnLists fills the shared request map and hands it, with mHandler, to
 * UQIOnLineDatabaseA. Replies come back through onHandlerThread, which either rolls back the page
 * counter or merges the received rows into mList. mList, the adapter's backing list, and page are
 * the state that requests and replies share.
 */
package com.aldemex.yql.modules.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseA;
import com.aldemex.yql.common.adapter.ReturnListAdapter;
import com.aldemex.yql.common.entity.ReturnGoodEnity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class ReturnOrderFragment extends BaseFragment{
	private View view;
	private PullToRefreshListView mlv;
	private ReturnListAdapter adapter;
	/**
	 * Backing list handed to the adapter; it is changed in place and followed by
	 * notifyDataSetChanged.
	 */
	List<ReturnGoodEnity> mList = new ArrayList<ReturnGoodEnity>();
	/**
	 * Reused for every request, so each call to getReturnLists overwrites the same three keys.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	/**
	 * 1-based page currently shown. It is advanced before a pull-up request and stepped back when
	 * that request fails.
	 */
	private int page = 1;
	/**
	 * Fixed row count sent with every request.
	 */
	private int pageSize = 10;
	private LinearLayout orderss;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_order_item, container, false);
		// Must run before any request, because the reply handler uses mlv, adapter and orderss.
		initview();
		if (AppInfo.checkInternet(getActivity())) {// 返回true链接，返回false没链接
			page = 1;
			getReturnLists(page);
		} else {
			ToastUtil.show(getActivity(), R.string.network_is_not_connected);
		}
				return view;
	}

	
	@Override
	public void onResume() {
		super.onResume();
		if (AppInfo.checkInternet(getActivity())) {// 返回true链接，返回false没链接
			page = 1;

			getReturnLists(page);
		} else {
			ToastUtil.show(getActivity(), R.string.network_is_not_connected);
		}
	}
	public void initview() {

		mlv = (PullToRefreshListView) view.findViewById(R.id.lv_order_item);
		orderss = (LinearLayout) view.findViewById(R.id.orderss);
		adapter = new ReturnListAdapter(getActivity(), mList);
		mlv.setAdapter(adapter);
		// BOTH enables pull down (reload) and pull up (next page) on the same list.
		mlv.setMode(PullToRefreshBase.Mode.BOTH);
		mlv.setOnRefreshListener(onRefreshListener);
	}

	PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			String label = DateUtils.formatDateTime(getActivity(),
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			// Update the LastUpdatedLabel
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			if (AppInfo.checkInternet(getActivity())) {// 返回true链接，返回false没链接
				page = 1;
				getReturnLists(page);
			} else {
				ToastUtil.show(getActivity(), R.string.network_is_not_connected);
			}
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			String label = DateUtils.formatDateTime(getActivity(),
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			if (AppInfo.checkInternet(getActivity())) {// 返回true链接，返回false没链接
				// Advanced before the request so the reply knows which page it is for. Example: on
				// page 2 a pull up asks for page 3; if that fails, the 3008 branch sets page back
				// to 2.
				page = page + 1;

				getReturnLists(page);
			} else {
				ToastUtil.show(getActivity(), R.string.network_is_not_connected);
			}
		}
	};

	@Override
	protected void onHandlerThread(Message message) {
		switch (message.what) {
		case 3008:
			// Ends the pull indicator whichever way the request went.
			mlv.onRefreshComplete();
			mHandler.sendEmptyMessage(2);
			// Only an exact match of the no-data text on page 1 wipes the list. Other failures
			// keep the rows already shown.
			if (page == 1 && "没查到数据哦，亲".equals(message.obj)) {
				mList.clear();
				adapter.notifyDataSetChanged();
			}
			// Undoes the pull-up advance so the same page is asked for again next time; page never
			// drops below 1.
			if (page > 1) {
				page--;
			}
			if (mList.size()==0) {
				orderss.setVisibility(View.VISIBLE);
				mlv.setVisibility(View.GONE);
			}
			break;
		case 3009:
			mlv.onRefreshComplete();
			mHandler.sendEmptyMessage(2);
			List<ReturnGoodEnity> list = (List<ReturnGoodEnity>) message.obj;
			// A null or empty list leaves mList unchanged. Page 1 replaces the rows and later
			// pages append: 10 rows plus page 2's 10 gives 20.
			if (list != null&&list.size()>0) {
				if (page == 1) {
					mList.clear();
				}
				mList.addAll(list);
			}
			adapter.notifyDataSetChanged();
			// Toggles between the empty layout and the list on every successful reply.
			if (mList.size()==0) {
				orderss.setVisibility(View.VISIBLE);
				mlv.setVisibility(View.GONE);
			} else {
				orderss.setVisibility(View.GONE);
				mlv.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	// 获取退货列表
	void getReturnLists(int pagesize) {
		mHandler.sendEmptyMessage(1);
		map.put("type", "1");
		// The argument is sent as "page", while the field pageSize supplies "pageSize".
		map.put("page", String.valueOf(pagesize));
		map.put("pageSize", String.valueOf(pageSize));
		UQIOnLineDatabaseA.getInstance().getReturnLists(getActivity(), mHandler, map);
	}
}
