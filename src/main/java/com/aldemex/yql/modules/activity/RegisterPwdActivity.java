/*
 * Runs the first registration step: the user enters a phone number, requests an SMS code, types
 * that code, and moves on to RegisterActivity2 once the server accepts the pair. Taps handled in
 * onClick check the input and hand requests to UQIOnLineDatabaseA, whose replies come back as
 * Handler messages to onHandlerThread. A successful code request starts the 60-second TimeCount,
 * which locks the resend button until it ends, and onDestroy cancels it. CommDatas.isLogining is
 * raised when the code check is sent and lowered on its success or when the screen is destroyed.
 */
package com.aldemex.yql.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseA;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.DataUtils;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.view.MyProgressDialog;
import com.aldemex.yql.modules.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class RegisterPwdActivity extends BaseActivity implements View.OnClickListener{
    private String title = "";
    private RelativeLayout comfirm;
    private RelativeLayout spernal;
    private RelativeLayout spwds;
    private RelativeLayout sname;
    private RelativeLayout layArea;
    private TextView register;
    private EditText phonepost;
    private EditText password;
    private TextView tv,info;
    private ImageView imag;
    /** 获取验证码的时间控件 **/
    private TimeCount time;
    private MyProgressDialog progressDialog = null;
    /** 获取到的短信验证码 **/
    private String verifyCode = "";
    private Map<String,String> map=null;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.uqionline_register_activity);
        // The caller must pass extras holding a titleName string, because getExtras() returns null
        // for an intent without extras and the chained call would then throw.
        title = this.getIntent().getExtras().getString("titleName");
        // 60000 ms in 1000 ms steps gives one tick per second for a minute on the resend button.
        time = new TimeCount(60000, 1000); // 获取验证码倒计时
        init();
    }

    private void init() {
        findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        // The title bar's two icons and the extra registration-details block are hidden, leaving
        // only the phone and code fields in use on this step.
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        TextView common_title_name = (TextView) findViewById(R.id
                .common_title_name);
        common_title_name.setText(title);
        common_title_name.setTextColor(getResources().getColor(R.color.black));
        imag=(ImageView)findViewById(R.id.imag);
        imag.setImageResource(R.drawable.phone3xx);
        info=(TextView)findViewById(R.id.info);
        info.setText("手机验证");
        tv = (TextView) findViewById(R.id.getVerifyCode);
        tv.setOnClickListener(this);
        findViewById(R.id.ll_register_details).setVisibility(View.GONE);
        phonepost=(EditText)findViewById(R.id.phonepost);
        // Caps input at 11 characters so a longer number cannot be typed at all.
        phonepost.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // This field holds the SMS code; its text is sent as captcha in the check request and
        // passed on to RegisterActivity2.
        password=(EditText)findViewById(R.id.password);
        register=(TextView)findViewById(R.id.register);
        register.setText("下一步");
        register.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                finish();
                break;
            case R.id.getVerifyCode:// 获取验证码
                String phoneget = phonepost.getText().toString().trim();
                if (!DataUtils.isMobileNum(phoneget)) {
                    ToastUtil.show(this, R.string.login_phone_is_error);
                    return;
                }
                phonepost.clearFocus();
                if(!AppInfo.checkInternet(this)) {//请检查网络
                    ToastUtil.show(this, R.string.network_is_not_connected);
                    return;
                }
                // The reply comes back through mHandler and is handled in onHandlerThread.
                UQIOnLineDatabaseA.getInstance().getRegisterVerifyCode(this, mHandler,phoneget);
                break;

            case R.id.register:

                String phone = phonepost.getText().toString().trim();
                String captcha = password.getText().toString().trim();
                // Checks run in the order empty phone, malformed phone, empty code, so only the
                // first problem found is shown.
                if (TextUtils.isEmpty(phone)){
                    ToastUtil.show(this, R.string.register_phone_isnull);
                    return;
                }else if(!DataUtils.isMobileNum(phone)){
                    ToastUtil.show(this,R.string.login_phone_is_error);
                    return;
                }else if (TextUtils.isEmpty(captcha)){
                    ToastUtil.show(this,R.string.login_verycode_isnull);
                    return;
                }
                // The dialog is kept in a field so the handler branches can dismiss it when the
                // reply arrives.
                progressDialog = MyProgressDialog.createDialog(this);
                progressDialog.setMessage("").show();
                Map<String,String> map = new HashMap<>();
                map.put("captcha", captcha);
                map.put("phone", phone);
                // Raised before the request; it is lowered in the 3002 branch and in onDestroy.
                CommDatas.isLogining = true;
                UQIOnLineDatabaseA.getInstance().cheakregisterVerifyCode(this, mHandler,map);
                break;

        }
    }

    @Override
    protected void onHandlerThread(Message what) {
        switch(what.what){
            case 1333:// 获取验证码成功
                // The countdown starts only after the server confirms the send, so a failed
                // request leaves the resend button usable.
                time.start();//倒计时
                String veryCodeTemp = (String)what.obj;
                if (verifyCode.length()>0)verifyCode = "";
                verifyCode = veryCodeTemp;
                break;
            case 3003:// 请求失败
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                String errorMsg = (String)what.obj;
                // An arg1 of 1 prefixes the text with the code-fetch failure string; any other
                // value shows the text alone.
                if (what.arg1 == 1){//后台返回的错误信息
                    errorMsg = getString(R.string.login_getverycode_failed) + errorMsg;
                }else{//本地的错误信息
                    errorMsg = "" + errorMsg;
                }
                ToastUtil.show(this,errorMsg);
                break;
            case 3002:// 验证码校验成功
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                CommDatas.isLogining = false;
                // Phone and code are read again from the input fields and passed on as extras;
                // finish() removes this step from the back stack.
                Intent intent=new Intent(RegisterPwdActivity.this, RegisterActivity2.class);
                intent.putExtra("titleName",getString(R.string.register_user));
                intent.putExtra("phone",phonepost.getText().toString().trim());
                intent.putExtra("captcha",password.getText().toString().trim());
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Created in initView on the main thread, so its callbacks run there and can touch tv
     * directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            tv.setText(R.string.login_getverycode_again);
            tv.setClickable(true);
            tv.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            tv.setClickable(false);
            tv.setEnabled(false);
            tv.setText((millisUntilFinished / 1000) +getString(R.string.login_unit_second) +"后再发送");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommDatas.isLogining = false;
        // Cancelling stops further ticks from writing to the button once the activity is gone.
        if (time != null) {
            time.cancel();
        }
    }
}
