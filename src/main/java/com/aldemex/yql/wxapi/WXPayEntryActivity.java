/*
 * Shows the outcome of a WeChat payment and then returns to the order list. The SDK handle created
 * in onCreate parses the launching intent, and onNewIntent parses any later one; both call back
 * into onResp. onResp marks a failed payment on screen. For success or failure it then starts a
 * five-second TimeCount whose ticks update the countdown label. When the countdown ends, or
 * earlier if the user taps the textView1 view, toShipList opens OrderActivity and finishes this
 * screen. The flag field stops the timer from repeating a tap's navigation, and a back press makes
 * toShipList do nothing.
 */
package com.aldemex.yql.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.modules.mineorders.activity.OrderActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调Activity
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";
	
    /**
     * Created in onCreate; onNewIntent can rely on it because a new intent only reaches an
     * instance that has already been created.
     */
    private IWXAPI api;
    private TextView tvRes;
    private ImageView imgRes;
    private TextView tv;
    /**
     * Set when the user taps textView1, so the timer's onFinish skips a second call to toShipList.
     */
    private boolean flag = false;
    /**
     * Set by a back key press or back press, so later navigation is dropped once the user has left
     * this screen.
     */
    private boolean isCanceled = false;
    
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_pay_result);
        isCanceled = false;
        api = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID); 
        // This runs before the view fields are assigned below, so onResp's failure branch looks up
        // its views itself instead of using those fields.
        api.handleIntent(getIntent(), this);
        
        TextView titleTv = (TextView) findViewById(R.id.common_title_name);
        titleTv.setText("支付结果");
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
         
        
        imgRes = (ImageView) findViewById(R.id.pay_result);
        tvRes = (TextView) findViewById(R.id.tv_pay_result);
        tv = (TextView) findViewById(R.id.getVerifyCode);
        findViewById(R.id.textView1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				flag = true;
				toShipList();
			}
		});
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			long timeout = 5000;
			//如果控件不存在这里就报错了
			TimeCount time = new TimeCount(timeout, 1000);
			// The same as errCode == 0. Only the failure branch changes the image and text, so a
			// successful payment keeps what the layout shows by default.
			if (String.valueOf(resp.errCode).equals("0")) {
				time.start();
			} else {
				imgRes = (ImageView) findViewById(R.id.pay_result);
				tvRes = (TextView) findViewById(R.id.tv_pay_result);
				tvRes.setText("购买失败");
				imgRes.setImageResource(R.drawable.icon_pay_failed);
				time.start();
			}
		}
	}
	// 设置倒计时
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {
			// 计时完毕时跳转到订单
			if (!flag) {
				toShipList();
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// 计时过程显示倒计时时间
			tv.setClickable(false);
			// Integer division truncates, so 4,200 ms remaining shows as 4.
			tv.setText(millisUntilFinished / 1000 + "秒后返回主页,你也可以点击");
		}
	}
	//跳转到订单
	private void toShipList() {
		// Once the user has backed out, neither the finished timer nor a later tap may open
		// another screen.
		if (isCanceled) {
			return;
		}
		Intent intent = new Intent(WXPayEntryActivity.this, OrderActivity.class);
		intent.putExtra("ordertype", 0);
		// If an OrderActivity is already in the task, CLEAR_TOP closes the activities above it,
		// this one included, instead of stacking another copy on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		CommDatas.isLogining = false;
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key sets this.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			isCanceled = true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onBackPressed() {
		isCanceled = true;
		super.onBackPressed();
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
	}
}
