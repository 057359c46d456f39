/*
 * Asks UQIOnLineDatabaseB for the first page of mails, ten per page, and handles the replies that
 * come back through the inherited mHandler in onHandlerThread. Message 1 is sent before the
 * request, and message 2 is sent when reply 1008 or 1009 arrives. Replies 1009 and 1332 change the
 * visibility of the orderss and shop views that init looks up.
 */
package com.aldemex.yql.modules.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseB;
import com.aldemex.yql.common.entity.MailEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivity;

public class MailActivity extends BaseActivity{
	private LinearLayout common_title_back;//返回
	private TextView mTextView;
	private ListView mListView;
	private LinearLayout orderss;
	private RelativeLayout shop;
	/**
	 * page and pagesize go to getMails unchanged; nothing here advances them, so only page 1 is
	 * ever requested.
	 */
	private int page=1;
	private int pagesize=10;
	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_mail);
		common_title_back=(LinearLayout)findViewById(R.id.common_title_back);
		common_title_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mTextView=(TextView)findViewById(R.id.common_title_name);
		mTextView.setText("站内信");
		init();
        // When offline, only a toast is shown: message 1 is not sent and no request is made.
        if (AppInfo.checkInternet(this)) {
			mHandler.sendEmptyMessage(1);
            UQIOnLineDatabaseB.getInstance().getMails(this, mHandler,page,pagesize);
        } else {
            ToastUtil.show(this, R.string.network_is_not_connected);
        }
	}
	
	private void init(){
		mListView=(ListView)findViewById(R.id.lv_mail);
		orderss=(LinearLayout)findViewById(R.id.orderss);
		shop=(RelativeLayout)findViewById(R.id.shop);
		findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
		findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
	}
	
	
	@Override
	protected void onHandlerThread(Message msg) {
		// Each message, whether or not it is handled here, is passed on to super.onHandlerThread
		// afterward.
		switch (msg.what) {
			// 获取站内信内容
			case 1008:
				mHandler.sendEmptyMessage(2);
				MailEntity mailEntity = ((MailEntity) msg.obj);
				break;
			case 1009:
				mHandler.sendEmptyMessage(2);
				shop.setVisibility(View.GONE);
				orderss.setVisibility(View.VISIBLE);
				break;
			case 1332:
				String str = (String)msg.obj;
				// A null obj or the string "0" makes orderss visible, and any other value, such as
				// "3", leaves it as it was. "0".equals already returns false for null, so the str
				// == null test catches that case.
				if ("0".equals(str)||str == null) {
					findViewById(R.id.orderss).setVisibility(View.VISIBLE);
				}
				break;
		}
		super.onHandlerThread(msg);
	}
}
