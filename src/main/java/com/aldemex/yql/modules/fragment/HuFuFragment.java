/*
 * Inflates the reply layout and looks up its list view. When the device is online, it also issues
 * a getHuiFu request with the arguments 1 and 10, whose answer is delivered to handler; offline it
 * only shows a toast.
 */
package com.aldemex.yql.modules.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseE;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;

@SuppressLint("HandlerLeak")
public class HuFuFragment extends Fragment {
	View view;
	ListView mListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_huifu, null);

		if (AppInfo.checkInternet(getActivity())) {
			UQIOnLineDatabaseE.getInstance().getHuiFu(getActivity(), handler, 1, 10);
		} else {
			ToastUtil.show(getActivity(), R.string.network_is_not_connected);
		}

		// init runs after the request is issued, but it only looks up the list view, so it does
		// not depend on the reply.
		init();

		return view;
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			int what = msg.what;
		}

	};

	private void init() {
		mListView = (ListView) view.findViewById(R.id.huifulv);
	}
}
