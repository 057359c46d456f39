/*
 * Gives fragments the same message-driven progress dialog as the activity base: codes 1 and 2
 * posted to mHandler show and hide it, and subclasses override onHandlerThread for other codes.
 * The host activity is kept from onAttach.
 */
package com.aldemex.yql.modules;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.os.Handler;
import android.os.Message;

import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.view.MyProgressDialog;

@SuppressWarnings("deprecation")
@SuppressLint({ "NewApi", "HandlerLeak" })
public abstract class BaseFragment extends Fragment {

	private MyProgressDialog progressDialog = null;
	private Activity context;
	

	public Activity getContext() {
		return context;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
	}

	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			onHandlerThread(msg);
		}
	};

	public void startProgressDialog(String string) {
		// 检查是否为空 已经存在的
		if (progressDialog == null) {
			progressDialog = MyProgressDialog.createDialog(this.getActivity());
			progressDialog.setMessage(string);
		}
		progressDialog.show();
	}

	public void stopProgressDialog() {
		// Unlike the activity version, dismisses whenever a dialog exists, showing or not.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	protected void onHandlerThread(Message msg) {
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
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Every destroyed fragment resets the shared tips flag to false.
		CommDatas.tipsLater = false;
	}
}
