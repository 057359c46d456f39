/*
 * Dialog-style screen that confirms exchanging a points-mall item. initView reads goods_id and
 * member_id from the intent and puts them, with exchNum, into map. The confirm button sends the
 * map through UQIOnLineDatabaseE.getMyCreditMallExch with mHandler, and onHandlerThread reacts to
 * reply 2021 as success and 2022 or 2023 as failure. Either result hides cancel and confirm and
 * shows a single detail button; successOrFaild then decides whether that button opens
 * MyCreditHistoryActivity or just closes.
 */
package com.aldemex.yql.modules.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseE;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * @category 我的积分兑换
 */
public class MyCreditExchangeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * exchCancle and exchSure are shown until a result arrives; exchDetail replaces them
	 * afterwards.
	 */
	private TextView exchCancle, exchSure, exchDetail, tvSuccessOrFaild;
	private ImageView iconCredit;
	private Map<String, String> map = null;
	private String goods_id,member_id;
	/**
	 * Sent as "exchNum"; this class never changes it.
	 */
	private String exchNum = "1";
	/**
	 * 0 until reply 2021 sets it to 1; failure replies leave it 0, so the detail button only
	 * closes the screen.
	 */
	private int successOrFaild = 0;

	@SuppressLint("NewApi") @Override
	protected void initView(Bundle savedInstanceState) {
		// Touching outside the window bounds finishes the activity.
		setFinishOnTouchOutside(true);
		setContentView(R.layout.activity_main_oneself);
		
		// The no-argument initView binds the views; it is a separate overload from the lifecycle
		// initView.
		initView();
		map = new HashMap<String, String>();
		// Extras are read once and copied into map here, so the confirm request sends these
		// values; a missing extra is stored as null.
		goods_id = getIntent().getStringExtra("goods_id");
		member_id = getIntent().getStringExtra("member_id");
		prepareMap();
	}	
	
	private void prepareMap() {
		map.put("goods_id", goods_id);
		map.put("member_id", member_id);
		map.put("exchNum", exchNum);
	}

	private void initView() {
		// Hides hello_world and shows ll_main in the shared activity_main_oneself layout.
		findViewById(R.id.hello_world).setVisibility(View.GONE);
		findViewById(R.id.ll_main).setVisibility(View.VISIBLE);
		exchCancle = (TextView) findViewById(R.id.tv_mycredit_exchange_cancle);
		exchSure = (TextView) findViewById(R.id.tv_mycredit_exchange_sure);
		exchDetail = (TextView) findViewById(R.id.tv_mycredit_exchange_detail);
		iconCredit = (ImageView) findViewById(R.id.tv_mycredit_exchange_icon);
		tvSuccessOrFaild = (TextView) findViewById(R.id.tv_mycredit_exchange_success);
		

		exchCancle.setOnClickListener(this);
		exchSure.setOnClickListener(this);
		exchDetail.setOnClickListener(this);
		
	}

	@Override
	protected void onHandlerThread(Message msg) {
		super.onHandlerThread(msg);

		switch (msg.what) {
		// 兑换成功
		case 2021:
			// Success: set the flag, swap the two buttons for the detail button, and show the
			// success icon and text.
			successOrFaild = 1;
			exchCancle.setVisibility(View.GONE);
			exchSure.setVisibility(View.GONE);
			exchDetail.setVisibility(View.VISIBLE);
			iconCredit.setImageResource(R.drawable.exchange_success);
			tvSuccessOrFaild.setText("兑换成功");
			
			break;
		// 兑换失败
		case 2022:
		case 2023:
			
			// Failure: msg.obj is shown as the message text and the detail button is relabeled
			// "确定".
			exchCancle.setVisibility(View.GONE);
			exchSure.setVisibility(View.GONE);
			exchDetail.setVisibility(View.VISIBLE);
			iconCredit.setVisibility(View.VISIBLE);
			iconCredit.setImageResource(R.drawable.exchangefaild);
			tvSuccessOrFaild.setText((String) msg.obj);
			exchDetail.setText("确定");

			break;

		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// 取消
		case R.id.tv_mycredit_exchange_cancle:
			finish();
			break;
		// 确定，或关闭
		case R.id.tv_mycredit_exchange_detail:
			
			// After success, the history screen is opened with member_id, the global
			// CommDatas.isLogining flag ends up true, and this screen is finished.
			if (successOrFaild != 0) {
				
				Intent it = new Intent(MyCreditExchangeActivity.this, MyCreditHistoryActivity.class);
				if (CommDatas.isLogining) {
					it.putExtra("member_id", member_id);
				}else {
					CommDatas.isLogining = true;
					it.putExtra("member_id", member_id);	
				}		
				startActivity(it);
				finish();
			} else {
				
				finish();
			}				
			
			break;
		// 确定兑换
		case R.id.tv_mycredit_exchange_sure:

			// 请求网络的内容
			if (AppInfo.checkInternet(this)) {

				// The result arrives on mHandler and is handled in onHandlerThread as 2021, 2022
				// or 2023.
				UQIOnLineDatabaseE.getInstance().getMyCreditMallExch(this, mHandler,
						map);

			} else {
				// Offline: only a toast is shown, and the buttons stay as they are so the user can
				// try again.
				ToastUtil.show(this, R.string.network_is_not_connected);
			}
			break;

		default:
			break;
		}
	}

}
