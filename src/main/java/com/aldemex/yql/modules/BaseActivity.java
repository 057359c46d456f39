/*
 * Provides the shared setup for the app's screens: onCreate fixes portrait orientation, registers
 * the activity with ActivityManager and only then calls the subclass's initView. Subclasses post
 * messages to mHandler, whose codes 1 and 2 show and hide a single reusable progress dialog;
 * subclasses override onHandlerThread for their own codes and call super. onStop marks the app
 * inactive once it has left the foreground, and the next onResume with network access logs out of
 * HXHelper and, for a logged-in user, refreshes the token.
 */
package com.aldemex.yql.modules;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.aldemex.yql.UQiApplication;
import com.aldemex.yql.common.engine.RestTokenEngine;
import com.aldemex.yql.common.utils.ActivityManager;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.view.MyProgressDialog;
import com.aldemex.yql.other.hxim.HXHelper;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
	/**
	 * Starts true; set false only in onStop while the app is in the background, and back to true
	 * only once onResume finds network access, so a resume without network repeats the check next
	 * time.
	 */
	private boolean isActive = true;
	private MyProgressDialog progressDialog = null;
	protected UQiApplication app;
	private Activity context;
	public static final String ACTION_NETWORK_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
	private boolean mAllowFullScreen = true;

	public Activity getContext() {
		return context;
	}

	public void setAllowFullScreen(boolean allowFullScreen) {
		this.mAllowFullScreen = allowFullScreen;
	}

	/**
	 * 抽象方法用于initView
	 *
	 * @param savedInstanceState
	 */
	protected abstract void initView(Bundle savedInstanceState);

	/**
	 * 软键盘的收起
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm;
		// Hides the keyboard only when some view has focus, and then returns the hide result
		// without passing the touch to super.
		if (getCurrentFocus() != null) {
			imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			return imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.app = (UQiApplication) getApplication();
		ActivityManager.getInstance().addActivity(this);

		// Called last so subclass setup can already use app and getContext().
		initView(savedInstanceState);
	}

	@SuppressLint("HandlerLeak")
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			onHandlerThread(msg);
		}
	};

	/**
	 * 请求接口handler状态
	 *
	 * @param msg
	 */
	protected void onHandlerThread(Message msg) {
		// Codes other than 1 and 2 are ignored here, leaving them free for subclasses, such as
		// 1901 and 1902.
		switch (msg.what) {
			case 1:// 请求时显示菊花dialog
				startProgressDialog("");
				break;
			case 2:// 请求结束隐藏菊花dialog
				stopProgressDialog();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Any non-empty stored value sets the shared flag; an empty value leaves the flag as it
		// was rather than clearing it.
		String string = SpUtil.getString(this, Constant.isTipsLater, "");
		if (!TextUtils.isEmpty(string)) {
			CommDatas.tipsLater = true;//标记
		}
		// 如果原本状态不活跃重新获得了前台显示焦点,需要判断网络,如果无网络,需要做处理
		if (!isActive) {
			if (AppInfo.checkInternet(BaseActivity.this)) {
				HXHelper.getInstance().logout(true, null);
				if (SpUtil.getBoolean(getContext(), Constant.isLogined, false)) {
					RestTokenEngine.restToken(getContext());//更新token
				}
				isActive = true;
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Moving to another screen of this app keeps it in the foreground, so only leaving the app
		// marks it inactive.
		if (!isAppOnForeground()) {
			isActive = false;
		}
	}

	@Override
	protected void onDestroy() {
		ActivityManager.getInstance().finishActivity(this);
		super.onDestroy();
		// The stored tip value is cleared only when it is non-empty and the shared flag is also
		// set.
		if (!TextUtils.isEmpty(SpUtil.getString(this, Constant.isTipsLater, ""))) {
			if (CommDatas.tipsLater) {
				SpUtil.putString(this, Constant.isTipsLater, "");//取消
			}
		}
		// 关闭 加载进度框
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * 用于判断APP是否位于前台
	 */
	public boolean isAppOnForeground() {
		android.app.ActivityManager activityManager = (android.app.ActivityManager) getSystemService(ACTIVITY_SERVICE);
		String packageName = getPackageName();
		List<android.app.ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		// A null process list is treated as not in the foreground.
		if (appProcesses == null) {
			return false;
		}
		for (android.app.ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName) && appProcess.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	public void startProgressDialog(String string) {
		// 检查是否为空 已经存在的
		if (progressDialog == null) {
			progressDialog = MyProgressDialog.createDialog(this);
			progressDialog.setMessage(string);
		}
		progressDialog.show();
	}
	
	/**加载进度框
	 * @param string
	 * @param cancleable 是否能取消 
	 */
	public void startProgressDialog(String string, boolean cancleable) {
		// 检查是否为空 已经存在的
		if (progressDialog == null) {
			// The cancelable and message arguments take effect only when a new dialog is created
			// here.
			progressDialog = MyProgressDialog.createDialog(this);
			progressDialog.setCanceledOnTouchOutside(cancleable);
			progressDialog.setMessage(string);
		}
		progressDialog.show();
	}

	/**
	 * 关闭 加载进度框
	 */
	public void stopProgressDialog() {
		// A dialog that exists but is not showing is kept and reused by the next start call; a
		// dismissed one is dropped so the next call builds a fresh one.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
