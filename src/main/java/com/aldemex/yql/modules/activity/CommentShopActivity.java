/*
 * Shows a pull-to-refresh list of comments for one store, loaded page by page. initView reads the
 * store id from the intent, builds the shared parameter map and asks UQIOnLineDatabaseB for the
 * first page. A pull-down reloads from page 1 and a pull-up asks for the next page; both change
 * the same map before sending. Replies arrive in onHandlerThread as message 1012 (a list of rows)
 * or 1013, and mList and page carry the state between these calls.
 */
package com.aldemex.yql.modules.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseB;
import com.aldemex.yql.common.adapter.CommentShopAdapter;
import com.aldemex.yql.common.entity.CommentShopEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentShopActivity extends BaseActivity implements View.OnClickListener {

	private PullToRefreshListView mlv;
	private CommentShopAdapter adapter;
	private RelativeLayout shopll;
	/**是否是第一次进入*/
	private boolean isFirstIn = false;
	/**
	 * Request parameters store_id, page and pagesize. prepareMap builds one instance and it is
	 * reused, with only "page" rewritten before each request.
	 */
	private Map<String, String> map = null;
	private String store_id;
	/**
	 * Page number sent as "page". It starts at 1, grows by one on each pull-up and drops by one on
	 * 1013: two pull-ups send "3", and a 1013 after that leaves 2.
	 */
	private int page = 1;
	private int pagesize = 10;
	/**
	 * Rows shown by the adapter. Null means nothing is loaded, so the next 1012 reply builds a new
	 * adapter instead of appending.
	 */
	List<CommentShopEntity> mList;
	private LinearLayout orderss;

	@Override
	protected void initView(Bundle savedInstanceState) {
		isFirstIn = true;
		setContentView(R.layout.comment_shop_activity);
		Bundle bundle = getIntent().getExtras();
		store_id = bundle.getString("storeid");
		page = 1;
		// prepareMap copies store_id into the map, so it has to run after store_id is read above;
		// called earlier, the map would carry null for the store.
		prepareMap();
		if ((AppInfo.checkInternet(this))) {
			UQIOnLineDatabaseB.getInstance().getCommentShopList(this,mHandler,map);
		} else {
			ToastUtil.show(this, R.string.network_is_not_connected);
		}

		findViewById(R.id.common_title_back).setOnClickListener(this);
		findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
		findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
		
		
		TextView title = (TextView) findViewById(R.id.common_title_name);
		shopll = (RelativeLayout) findViewById(R.id.shopll);
		orderss=(LinearLayout) findViewById(R.id.orderss);
		title.setText("评论");
		// 打开列表
		mlv = (PullToRefreshListView) findViewById(R.id.lv_order_item);
		// BOTH turns on pull-down, which reloads from page 1, and pull-up, which loads the next
		// page.
		mlv.setMode(PullToRefreshBase.Mode.BOTH);
		mlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				isFirstIn = true;
				String label = DateUtils.formatDateTime(CommentShopActivity.this, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				if (!(AppInfo.checkInternet(CommentShopActivity.this))) {
					ToastUtil.show(CommentShopActivity.this, R.string.network_is_not_connected);
				}else{
				  // Setting the list to null makes the 1012 handler treat the reply as a fresh
				  // first page and bind a new adapter over it, dropping the rows already shown.
				  mList = null;
				  page = 1;
				  map.put("page", page+"");
				  UQIOnLineDatabaseB.getInstance().getCommentShopList(CommentShopActivity.this, mHandler, map);
				}
				// The spinner is closed on a timer, not by the reply. After 2000 ms the worker
				// thread posts onRefreshComplete to the list's UI thread, so it closes even with
				// no network or a slow reply.
				new Thread(){
					
					@Override
					public void run() {
						try {
							Thread.sleep(2000);
							mlv.post(new Runnable() {
								@Override
								public void run() {
									mlv.onRefreshComplete();
								}
							});
						} catch (InterruptedException e){
							e.printStackTrace();
						}
					}
				}.start();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				String label = DateUtils.formatDateTime(CommentShopActivity.this, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				if (!(AppInfo.checkInternet(CommentShopActivity.this))) {
					ToastUtil.show(CommentShopActivity.this, R.string.network_is_not_connected);
				}else{
					page++;
					map.put("page", page+"");
					isFirstIn = true;
					UQIOnLineDatabaseB.getInstance().getCommentShopList(CommentShopActivity.this, mHandler, map);
				}
				
				new Thread(){
					
					@Override
					public void run() {
						try {
							Thread.sleep(2000);
							mlv.post(new Runnable() {
								@Override
								public void run() {
									mlv.onRefreshComplete();
								}
							});
						} catch (InterruptedException e){
							e.printStackTrace();
						}
					}
				}.start();
				
				
			}
		});
	}
	
	private void prepareMap(){
		map = new HashMap<String, String>();
		map.put("store_id", store_id);
		map.put("page", page+"");
		map.put("pagesize",pagesize+"");
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onHandlerThread(Message msg) {
		switch (msg.what) {
		case 1012:
			if (mList == null) {
				// The adapter is given this very list instance, so later addAll calls on mList
				// followed by notifyDataSetChanged show up without a new adapter.
				mList = (List) msg.obj;
				adapter = new CommentShopAdapter(this,mHandler,mList);
				mlv.setAdapter(adapter);
			}else{
				if (!isFirstIn) {
					mList.clear();
				}
				List mList1 = (List) msg.obj;
				// When rows are already shown, an empty page only reports that everything is
				// loaded and leaves the list and the adapter unchanged.
				if (mList1.size() == 0) {
					ToastUtil.show(CommentShopActivity.this, "已加载完毕");
					return;
				}
				mList.addAll(mList1);
				if (!isFirstIn) {
					isFirstIn = true;
					adapter = new CommentShopAdapter(this,mHandler,mList);
					mlv.setAdapter(adapter);
				}
				adapter.notifyDataSetChanged();
				
			}
			break;
		case 1013:
			// The page that failed or came back empty is asked for again on the next pull-up.
			page--;
			// The placeholder view replaces the list only when nothing has been loaded; once rows
			// are shown, it stays hidden.
			if (mList==null) {
				shopll.setVisibility(View.GONE);
				orderss.setVisibility(View.VISIBLE);
			}
			break;

		default:
			break;
		}
		
	}

}
