/*
 * Hosts three tab pages, pending audit, in progress and finished, as fragments in one container,
 * with a ScrollerControl line under the tabs. initView finds or adds the fragments by tag, and
 * switchBackgroud(0) selects the first tab. Tapping a tab goes through onClick into
 * switchBackgroud. That method moves the indicator, recolours the labels, shows only the chosen
 * fragment and calls its initNetWork. initView must run before initEvent, because initEvent sets
 * listeners on layouts that initView assigns.
 */
package com.aldemex.yql.modules.activity;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.view.ScrollerControl;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.modules.fragment.HasDoneFragment;
import com.aldemex.yql.modules.fragment.PendingAuditFragment;
import com.aldemex.yql.modules.fragment.UnfinishedFragment;

/**
 * 我的帮购界面
 * 
 */
public class MyHelpBuyActivity extends BaseActivity implements View.OnClickListener {
	/** 待审核选项卡 */
	private LinearLayout llPendingAudit;
	/** 进行中选项卡 */
	private LinearLayout llUnfinished;
	/** 已结束选项卡 */
	private LinearLayout llHasDone;
	/** 待审核标签字体 */
	private TextView tvPendingAudit;
	/** 进行中标签字体 */
	private TextView tvUnfinished;
	/** 已结束标签字体 */
	private TextView tvHasDone;
	/** 顶部标题栏 */
	private TextView tvTitle;
	/** 待审核界面 */
	private PendingAuditFragment pendingAuditFragment;
	/** 进行中界面 */
	private UnfinishedFragment unfinishedFragment;
	/** 已结束界面 */
	private HasDoneFragment hasDoneFragment;
	/**
	 * Platform FragmentManager shared by every show and hide transaction in this class. The three
	 * fragments are found in it by the tags "pendingAudit", "unfinished" and "hasDone".
	 */
	private FragmentManager mgr;
	// tabs上的线条
	private ScrollerControl scrollerControl;
	/**
	 * 默认为显示第一页
	 */
	private int showingIndex = 0;

	@Override
	protected void initView(Bundle arg0) {
		setContentView(R.layout.act_my_helpbuy);
		initView();
		// Runs after initView so that llPendingAudit, llUnfinished and llHasDone are already
		// assigned; otherwise setOnClickListener would be called on null.
		initEvent();
	}

	/**
	 * 注册事件
	 */
	private void initEvent() {
		llPendingAudit.setOnClickListener(this);
		llUnfinished.setOnClickListener(this);
		llHasDone.setOnClickListener(this);
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
		findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
		findViewById(R.id.common_title_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						MyHelpBuyActivity.this.finish();
					}
				});
		tvTitle = (TextView) findViewById(R.id.common_title_name);
		tvTitle.setText(R.string.uqionline_my_helpbuy);
		llPendingAudit = (LinearLayout) findViewById(R.id.ll_pending_audit);
		llUnfinished = (LinearLayout) findViewById(R.id.ll_unfinished);
		llHasDone = (LinearLayout) findViewById(R.id.ll_has_done);
		tvPendingAudit = (TextView) findViewById(R.id.tv_pending_audit);
		tvUnfinished = (TextView) findViewById(R.id.tv_unfinished);
		tvHasDone = (TextView) findViewById(R.id.tv_has_done);
		scrollerControl = (ScrollerControl) findViewById(R.id.scroller_control);
		// Three pages match the three tabs, so setCurrentPage receives 0, 1 or 2 from
		// switchBackgroud.
		scrollerControl.setNumPages(3);
		mgr = getFragmentManager();
		// After the activity is recreated, the manager can return fragments it restored under
		// these tags. Only a null result leads to a new fragment being added below.
		pendingAuditFragment = (PendingAuditFragment) mgr.findFragmentByTag("pendingAudit");
		unfinishedFragment = (UnfinishedFragment) mgr.findFragmentByTag("unfinished");
		hasDoneFragment = (HasDoneFragment) mgr.findFragmentByTag("hasDone");
		// All three fragments are added to the same container once and then switched with
		// show/hide, so each keeps its view instead of being recreated. Each commit is queued and
		// applied in order. Fragments restored by the manager are reused instead of added again.
		if (pendingAuditFragment == null) {
			pendingAuditFragment = new PendingAuditFragment();
			mgr.beginTransaction().add(R.id.container, pendingAuditFragment, "pendingAudit")
					.commit();
		}
		if (unfinishedFragment == null) {
			unfinishedFragment = new UnfinishedFragment();
			mgr.beginTransaction().add(R.id.container, unfinishedFragment, "unfinished")
					.commit();
		}
		if (hasDoneFragment == null) {
			hasDoneFragment = new HasDoneFragment();
			mgr.beginTransaction().add(R.id.container, hasDoneFragment, "hasDone")
					.commit();
		}
		mgr.beginTransaction().show(pendingAuditFragment).commit();
		mgr.beginTransaction().hide(unfinishedFragment).commit();
		mgr.beginTransaction().hide(hasDoneFragment).commit();
		// Selects the first tab, which also makes the pending audit fragment fetch its data as
		// soon as the screen opens.
		switchBackgroud(0);
	}

	/**
	 * 设置tab页面的切换，参数不同显示不同的fragment
	 * 
	 * @param fragment 选项卡下标
	 */
	private void switchBackgroud(int fragment) {
		scrollerControl.setCurrentPage(fragment);
		// showingIndex is one-based. Tapping the in-progress tab passes 1 here, so showingIndex
		// becomes 2, which is the third argument to initNetWork.
		showingIndex = fragment + 1;
		switch (fragment) {
		// The selected tab's label gets uqionline_f50b2d and the other two get uqionline_444041.
		// Each case repeats this pattern for its own tab.
		case 0:// 待审核
			tvPendingAudit.setTextColor(getResources().getColor(
					R.color.uqionline_f50b2d));
			tvUnfinished.setTextColor(getResources().getColor(
					R.color.uqionline_444041));
			tvHasDone.setTextColor(getResources()
					.getColor(R.color.uqionline_444041));
			mgr.beginTransaction().show(pendingAuditFragment)
					.commit();
			mgr.beginTransaction().hide(unfinishedFragment).commit();
			mgr.beginTransaction().hide(hasDoneFragment).commit();
			// Called on every selection, including a tap on the tab already shown, so each switch
			// makes the fragment run initNetWork again with 1 and the one-based tab index.
			pendingAuditFragment.initNetWork(MyHelpBuyActivity.this,1,showingIndex);
			break;
		case 1:// 进行中
			tvPendingAudit.setTextColor(getResources().getColor(
					R.color.uqionline_444041));
			tvUnfinished.setTextColor(getResources().getColor(
					R.color.uqionline_f50b2d));
			tvHasDone.setTextColor(getResources()
					.getColor(R.color.uqionline_444041));
			mgr.beginTransaction().hide(pendingAuditFragment)
					.commit();
			mgr.beginTransaction().show(unfinishedFragment).commit();
			mgr.beginTransaction().hide(hasDoneFragment).commit();
			unfinishedFragment.initNetWork(MyHelpBuyActivity.this,1,showingIndex);
			break;
		case 2:// 已结束
			tvPendingAudit.setTextColor(getResources().getColor(
					R.color.uqionline_444041));
			tvUnfinished.setTextColor(getResources().getColor(
					R.color.uqionline_444041));
			tvHasDone.setTextColor(getResources().getColor(
					R.color.uqionline_f50b2d));
			mgr.beginTransaction().hide(pendingAuditFragment)
					.commit();
			mgr.beginTransaction().hide(unfinishedFragment).commit();
			mgr.beginTransaction().show(hasDoneFragment).commit();
			hasDoneFragment.initNetWork(MyHelpBuyActivity.this,1,showingIndex);
			break;
		// An index outside 0–2 still moves the indicator and sets showingIndex, but changes no
		// colours, fragments or data.
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Only the three tab layouts reach this method; the back button has its own anonymous
		// listener.
		switch (v.getId()) {
		case R.id.ll_pending_audit:
			switchBackgroud(0);
			break;
		case R.id.ll_unfinished:
			switchBackgroud(1);
			break;
		case R.id.ll_has_done:
			switchBackgroud(2);
			break;
		default:
			break;
		}
	}

}
