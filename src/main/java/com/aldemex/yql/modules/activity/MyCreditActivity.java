/*
 * Shows the user's points balance and a paged points history in a pull-to-refresh list that can be
 * pulled both ways. On start it asks for personal info; reply 1801 supplies member_id, which is
 * written into the shared map before the first history request is sent. History replies (11901)
 * either create the list or extend it, while errors (1703) roll back the page and may show an
 * empty panel. The page field, the reused map and isFirstIn carry state between pulls: pull-down
 * resets to page 1 and makes the next reply replace the list, pull-up asks for the next page and
 * appends. The title buttons open the rule, mall and history screens, passing member_id.
 */
package com.aldemex.yql.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseD;
import com.aldemex.yql.common.adapter.MyCreditGetHisAdapter;
import com.aldemex.yql.common.entity.MyCreditGetHisEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @category 我的积分
 */
public class MyCreditActivity extends BaseActivity implements View.OnClickListener {

	private PullToRefreshListView mListView;
	private MyCreditGetHisAdapter adapter;
	/**
	 * Stays null until the first history reply; null or not decides the first-load branch in
	 * 11901, the empty panel in 1703 and whether onResume refreshes.
	 */
	private List<MyCreditGetHisEntity.MyCreditGetHisEntityInfo> mLst = null;
	/**
	 * Request parameters reused for every history request; page and member_id are overwritten in
	 * place rather than rebuilt.
	 */
	private Map<String, String> map = null;
	/**
	 * 1-based page number: pull-down sets it to 1, pull-up adds 1, an error reply takes 1 away.
	 */
	private int page = 1;
	private TextView myCreditNum;
	private LinearLayout contentPanel,emptyPanel;
	
	/**
	 * Starting value, replaced by the member_id from reply 1801 before any history request is
	 * sent.
	 */
	private String member_id = "13670";
	private boolean test = true;
	// 第一次进入时候
	private boolean isFirstIn = false;


	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_mycredit);
		// false means the next history reply must replace the list; it is set false by pull-down
		// and set back to true once the list has been cleared.
		isFirstIn = true;
		map = new HashMap<String, String>();
		prepareMap();
		mListView = (PullToRefreshListView) findViewById(R.id.mycredit_lv);
		// BOTH enables the pull-down and pull-up callbacks of onRefreshListener.
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		// 获取个人信息拿到member_id
		if (AppInfo.checkInternet(this)) {
			mHandler.sendEmptyMessage(1);
			// The history request is not sent here; it waits for member_id from reply 1801.
			UQIOnLineDatabaseD.getInstance().getPersonalInfo2(this, mHandler);
		} else {
			ToastUtil.show(this, R.string.network_is_not_connected);
		}
		findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
		findViewById(R.id.ll_common_title_imageView1).setVisibility(
				View.GONE);
		findViewById(R.id.ll_common_title_imageView2).setVisibility(
				View.GONE);
		findViewById(R.id.common_title_back).setOnClickListener(this);
		findViewById(R.id.rl_mycredit_rule).setOnClickListener(this);
		findViewById(R.id.rl_mycredit_mall).setOnClickListener(this);
		findViewById(R.id.rl_mycredit_history).setOnClickListener(this);

		myCreditNum = (TextView) findViewById(R.id.rl_mycredit_num);
		contentPanel = (LinearLayout) findViewById(R.id.cc);
		emptyPanel = (LinearLayout) findViewById(R.id.dd);
		((TextView) findViewById(R.id.common_title_name)).setText("我的积分");
		TextView ruleTv = (TextView) findViewById(R.id.rl_mycredit_rule);
		ruleTv.setText("积分规则");
		ruleTv.setOnClickListener(this);
		// 设置listview刷新
		mListView.setOnRefreshListener(onRefreshListener);

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void prepareMap() {
		// The map holds the page as a string copy, so this must be called after page changes; page
		// 3 writes "3".
		map.put("page", page + "");
	}

	/**
	 * 刷新
	 */
	PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// 下拉刷新
			
			if (!AppInfo.checkInternet(MyCreditActivity.this)) {
				ToastUtil.show(MyCreditActivity.this,
						R.string.network_is_not_connected);
				// When offline the indicator is closed at once and page stays as it was.
				refreshView.onRefreshComplete();
				return;
			}
			// Reset to page 1 and mark the next reply as a replacement; member_id stays in the map
			// from earlier requests.
			page = 1;
			isFirstIn = false;
			prepareMap();
			// 重新获取积分历史记录
			UQIOnLineDatabaseD.getInstance().getMyCreditGetHis(
					MyCreditActivity.this, mHandler, map);
			// The indicator is closed after a fixed 500 ms on the UI thread via post, independent
			// of when the server reply arrives.
			new Thread() {
				@Override
				public void run() {
					try {
						Thread.sleep(500);
						// 调用完成刷新的方法
						mListView.post(new Runnable() {
							@Override
							public void run() {
								mListView.onRefreshComplete();
							}
						});
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				};
			}.start();
		}
		@Override
		public void onPullUpToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// 上拉刷新
			String label = DateUtils.formatDateTime(
					getApplicationContext(), System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE |
							DateUtils.FORMAT_ABBREV_ALL);

			// 设置显示到Label标签上
			refreshView.getLoadingLayoutProxy()
					.setLastUpdatedLabel(label);

			// 网络连接
			if (AppInfo.checkInternet(MyCreditActivity.this)) {
				// 获取更多内容
				page++;
				
				// page has already been advanced here, e.g. from 1 to 2, and member_id is written
				// again before the request.
				if (CommDatas.isLogining) {
					map.put("member_id", member_id);
				}else {
					map.put("member_id", member_id);
				}
				
				// Called after the increment so the request carries the new page.
				prepareMap();
				// 重新获取积分历史记录
				UQIOnLineDatabaseD.getInstance().getMyCreditGetHis(
						MyCreditActivity.this, mHandler, map);
			} else {
				// Offline: page is not advanced, but the delayed completion below still closes the
				// indicator.
				ToastUtil.show(MyCreditActivity.this,
						R.string.network_is_not_connected);
			}

			// 延迟结束刷新
			new Thread() {

				@Override
				public void run() {
					try {
						Thread.sleep(500);
						mListView.post(new Runnable() {
							@Override
							public void run() {
								mListView.onRefreshComplete();
							}
						});
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}.start();
		}
	};

	@Override
	protected void onHandlerThread(Message msg) {
		super.onHandlerThread(msg);
		switch (msg.what) {
		// 出错时的提示
		case 1703:
			// Example: a failure while on page 1 leaves page at 0, so the next pull-up's increment
			// asks for page 1 again.
			mHandler.sendEmptyMessage(2);
			// The page that failed or came back empty is asked for again on the next pull-up.
			page--;
			// With no history held yet, the balance text shows "0".
			if (mLst == null || mLst.equals("") || mLst.equals("0")) {
				myCreditNum.setText("0");
			}
			// Nothing loaded: the content panel is swapped for the empty panel; otherwise the list
			// stays and the server's error text is toasted when not empty.
			if (mLst == null || mLst.size() == 0) {
				contentPanel.setVisibility(View.GONE);
				emptyPanel.setVisibility(View.VISIBLE);
			} else {
				String error = (String) msg.obj;
				if (TextUtils.isEmpty(error)) {
					return;
				}
				ToastUtil.show(this, error);
			}

			break;
		// 积分历史记录
		case 11901:
			MyCreditGetHisEntity myCreditGetHisEntity = (MyCreditGetHisEntity) msg.obj;
			// First history reply: its list is used as mLst directly and the adapter is created
			// with member_id.
			if (mLst == null) {
				// 第一次进入的时候
				mLst = myCreditGetHisEntity.getData();
				myCreditNum.setText(myCreditGetHisEntity.getMember_points());
				adapter = new MyCreditGetHisAdapter(MyCreditActivity.this,
						mLst, member_id);
				mListView.setAdapter(adapter);
				
			} else {
				// After a pull-down the old entries are cleared before the new page is added, then
				// the flag is restored.
				if (!isFirstIn) {
					if (mLst != null) {
						//不是第一次进入的时候，移除数据
						mLst.clear();
						isFirstIn = true;
					}
				}
				// 累加取出的信息
				List<MyCreditGetHisEntity.MyCreditGetHisEntityInfo> datInfos = myCreditGetHisEntity
						.getData();
				// An empty page returns early without changing the balance or adapter, so the
				// message 2 at the end of this case is not sent.
				if (datInfos == null || datInfos.size() == 0) {
					ToastUtil.show(this, "已加载完毕");
					return;
				}
				myCreditNum.setText(myCreditGetHisEntity.getMember_points());
				// Pages add up in order, e.g. 10 entries from page 1 plus 4 from page 2 give 14
				// rows.
				mLst.addAll(datInfos);
				// 清空适配器，重新设置数据
				if (!isFirstIn) {
					adapter = new MyCreditGetHisAdapter(MyCreditActivity.this,
							mLst, member_id);
					mListView.setAdapter(adapter);
					
				} else {
					adapter.notifyDataSetChanged();
				}
				
			}
			mHandler.sendEmptyMessage(2);

			break;
		case 1801:
			//获得member_id
			member_id = (String) msg.obj;
			if (CommDatas.isLogining) {
				map.put("member_id", member_id);
				
			} else {
				map.put("member_id", member_id);
			}
			
			prepareMap();
			// 重新获取积分历史记录
			UQIOnLineDatabaseD.getInstance().getMyCreditGetHis(
					MyCreditActivity.this, mHandler, map);
			break;

		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_back:
			finish();
			break;
		case R.id.rl_mycredit_rule:
			Intent it1 = new Intent(MyCreditActivity.this, MyCreditRuleActivity.class);
			startActivity(it1);
			
			break;
		case R.id.rl_mycredit_mall:
			
			Intent it2 = new Intent(MyCreditActivity.this, MyCreditMallActivity.class);
			// The mall and history screens get member_id in the "member_id" extra.
			if (CommDatas.isLogining) {
				
				it2.putExtra("member_id", member_id);
			}else {
				it2.putExtra("member_id", member_id);
			}
			
			startActivity(it2);
			
			break;
		case R.id.rl_mycredit_history:
			
			Intent it3 = new Intent(MyCreditActivity.this, MyCreditHistoryActivity.class);
			if (CommDatas.isLogining) {
				
				it3.putExtra("member_id", member_id);
			}else {
				it3.putExtra("member_id", member_id);
			}
			startActivity(it3);
			
			
			break;

		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only after the first history reply has set mLst does returning to the screen put the
		// list into its refreshing state.
		if (mLst != null) {
			
			mListView.setRefreshing(true);
		}
	}

}
