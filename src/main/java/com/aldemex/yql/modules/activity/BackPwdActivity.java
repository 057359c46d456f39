/*
 * Runs a two-stage password recovery screen whose mode comes from the titleName extra. In the
 * first stage the user enters a phone, requests a code (starting a 60-second countdown) and
 * submits the typed code, which is cached in SpUtil under authcode and sent as captcha. When the
 * check passes, the handler opens a new instance of this activity in reset mode and closes itself.
 * There the two fields take a new password and its confirmation. Server calls go through
 * UQIOnLineDatabaseA and reply to mHandler, and flag blocks repeat submits meanwhile.
 */
package com.aldemex.yql.modules.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseA;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CheckUtils;
import com.aldemex.yql.common.utils.DataUtils;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivityByGushi;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码
 */
public class BackPwdActivity extends BaseActivityByGushi implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private TextView tv;
    private EditText eUserName;
    private EditText ePwd;
    private TimeCount time;
    /**
     * Handles replies from UQIOnLineDatabaseA: 1002 closes the screen, 3002 opens reset mode, 3003
     * shows the error text in obj, and 1333 starts the countdown and keeps the code from obj. The
     * first three clear flag so the submit button works again.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1002:
                    mHandler.sendEmptyMessage(2);
                    flag = false;
                    finish();
                    break;
                case 3002:
                    //重定向到重置密码界面
                    mHandler.sendEmptyMessage(2);
                    flag = false;
                    // Restarts this activity in reset mode: titleName selects the reset layout,
                    // phone becomes tvPhone for the later restPWD call, pwd goes into verifyCode,
                    // and Tag stops the submit click from overwriting the cached authcode.
                    Intent intent = new Intent(getContext(), BackPwdActivity.class);
                    intent.putExtra("titleName", getString(R.string.login_reset_pwd));
                    intent.putExtra("phone", eUserName.getText().toString().trim());//带给重定向界面手机号
                    intent.putExtra("pwd", ePwd.getText().toString().trim());//带给重定向界面密码
                    intent.putExtra("Tag", true);
                    startActivity(intent);
                    finish();//必须完成
                    break;
                case 3003:
                    flag = false;
                    String resetPwdErrorMsg = (String) msg.obj;
                    ToastUtil.show(getContext(), resetPwdErrorMsg);
                    break;
                case 1333://发送验证码之后, 显示60秒倒计时
                    time.start();
                    String authCqde = (String) msg.obj;
                    if (verifyCode.length() > 0) {
                        verifyCode = "";
                    }
                    verifyCode = authCqde;
                    break;

                default:
                    break;
            }
        }
    };
    private String title = "";
    private String verifyCode = "";
    private String tvPhone = "";
    private boolean flag = false; // 设值是否能点击再次获取,用户获取验证密码以及验证密码的两个接口

    /**
     * True only in an instance opened by the 3002 redirect; it keeps the confirmation password
     * typed there from replacing the code cached under authcode.
     */
    private boolean Tag = false;

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "找回密码");

        // getExtras() is dereferenced directly, so every launch must pass extras; a missing Tag
        // defaults to false.
        title = getIntent().getExtras().getString("titleName");
        tvPhone = getIntent().getExtras().getString("phone");
        Tag = getIntent().getExtras().getBoolean("Tag", false);
        // 60000 ms in 1000 ms steps, so the button counts down from about 60 seconds, one per
        // tick.
        time = new TimeCount(60000, 1000);
        findViewById(R.id.tv_very_code).setOnClickListener(this);
        findViewById(R.id.getVerifyCode).setOnClickListener(this);
        eUserName = (EditText) findViewById(R.id.username);
        // With the login_get_pwd_backs title, the passed phone is filled in and made unfocusable,
        // so a code can only be requested for it.
        if (TextUtils.equals(title, getString(R.string.login_get_pwd_backs))) {
            eUserName.setText(tvPhone);
            eUserName.setFocusable(false);
        }
        ePwd = (EditText) findViewById(R.id.password);
        ePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

        //如果标题为重置密码则为重置密码界面
        if (TextUtils.equals(title, getString(R.string.login_reset_pwd))) {
            // Reset mode: the code request button is hidden, and eUserName becomes a masked
            // new-password field while ePwd takes the confirmation.
            verifyCode = this.getIntent().getExtras().getString("pwd");
            findViewById(R.id.getVerifyCode).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_very_code)).setText(R.string.login_reset_ok);
            eUserName.setHint(R.string.login_reset_new_pwd);
            eUserName.setText("");
            eUserName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            eUserName.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ePwd.setHint(R.string.login_reset_confirm_new_pwd);
        } else {
            // tv is assigned only in the first stage, and TimeCount writes to it; the countdown
            // starts only after a code request from this button, which reset mode hides.
            tv = (TextView) findViewById(R.id.getVerifyCode);
            tv.setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getVerifyCode:
                String userName = eUserName.getText().toString().trim();
                // A code is requested only for a number DataUtils.isMobileNum accepts; focus then
                // moves to ePwd for typing the code.
                if (!DataUtils.isMobileNum(userName)) {
                    ToastUtil.show(this, R.string.login_phone_is_error);
                } else {
                    eUserName.clearFocus();
                    ePwd.setFocusable(true);
                    ePwd.requestFocus();
                    if (!AppInfo.checkInternet(this)) {
                        ToastUtil.show(this, R.string.network_is_not_connected);
                        return;
                    }
                    UQIOnLineDatabaseA.getInstance().getVerifyCodeRest(this, mHandler, userName);
                }

                break;
            case R.id.tv_very_code:
                //重定向时，缓存验证码
                if (!Tag) {
                    // Runs before the flag check, so each first-stage tap re-caches what is typed,
                    // even while a check is pending; this cached value is what goes out as
                    // captcha.
                    SpUtil.putString(this, "authcode", ePwd.getText().toString().trim());
                }
                if (flag) {
                    return;
                }

                if (!AppInfo.checkInternet(this)) {
                    ToastUtil.show(this, R.string.network_is_not_connected);
                    return;
                }

                // This value is trimmed like verycode, so a trailing space does not affect the
                // reset comparison.
                String userNameText = eUserName.getText().toString().trim();
                // In reset mode userNameText is the new password and verycode the confirmation; in
                // the first stage they are the phone and the typed code.
                String verycode = ePwd.getText().toString().trim();
                if (TextUtils.isEmpty(userNameText) && !TextUtils.equals(title, getString(R.string.login_reset_pwd))) {
                    ToastUtil.show(this, R.string.login_phone_is_error);
                    return;
                }
                // Reset mode checks the confirmation before the new password, so with both fields
                // empty the confirmation message appears.
                if (TextUtils.isEmpty(verycode) && TextUtils.equals(title, getString(R.string.login_reset_pwd))) {
                    ToastUtil.show(this, R.string.login_reset_confirm_verycode_seconde_isnull);
                    return;
                }
                if (TextUtils.isEmpty(userNameText) && TextUtils.equals(title, getString(R.string.login_reset_pwd))) {
                    ToastUtil.show(this, R.string.login_reset_new_pwd_isnull);
                    return;
                }


                if (TextUtils.isEmpty(verycode) && !TextUtils.equals(title, getString(R.string.login_reset_pwd))) {
                    ToastUtil.show(this, R.string.login_verycode_isnull);
                    return;
                }
                if (TextUtils.isEmpty(verycode) && TextUtils.equals(title, getString(R.string.login_reset_pwd))) {
                    ToastUtil.show(this, R.string.login_reset_confirm_verycode_isnull);
                    return;
                }

                Map<String, String> map = new HashMap<String, String>();

                // Read from SpUtil, so in reset mode captcha still holds the code cached in the
                // first stage.
                map.put("captcha", SpUtil.getString(this, "authcode", ""));
                // First stage: phone and captcha go out for checking, and a pass comes back as
                // 3002.
                if (verycode.equals(verycode) && !TextUtils.equals(title, getString(R.string.login_reset_pwd))) {
                    map.put("phone", userNameText);
                    flag = true;
                    UQIOnLineDatabaseA.getInstance().getVerifyCodeCheck(this, mHandler, map);
                }

                // The new password must satisfy CheckUtils.isCount(verycode, 6, 12), then both
                // trimmed fields must match exactly; abc123 against abc124 shows
                // login_reset_confirm_not_same_pwd.
                if (!CheckUtils.isCount(verycode, 6, 12) && TextUtils.equals(title, getString(R.string.login_reset_pwd))) {
                    ToastUtil.show(this, R.string.login_reset_confirm_not_same_pwd1);
                    return;
                }
                if (!TextUtils.equals(userNameText, verycode) && TextUtils.equals(title, getString(R.string.login_reset_pwd))) {
                    ToastUtil.show(this, R.string.login_reset_confirm_not_same_pwd);
                    return;
                }
                if (TextUtils.equals(userNameText, verycode) && TextUtils.equals(title, getString(R.string.login_reset_pwd))) {
                    // tvPhone is the phone carried from the first stage, since eUserName now holds
                    // the password.
                    map.put("phone", tvPhone);
                    map.put("password", verycode);
                    flag = true;
                    mHandler.sendEmptyMessage(1);
                    UQIOnLineDatabaseA.getInstance().restPWD(this, mHandler, map);
                }
                break;
        }
    }

    @Override
    protected int getLayout() {
        return (R.layout.uqionline_get_pwd_activity);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching tv after the screen is gone.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * Each tick disables tv and shows whole seconds left; onFinish re-enables it with the retry
     * text.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tv.setText(R.string.login_getverycode_again);
            tv.setClickable(true);
            tv.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tv.setClickable(false);

            tv.setEnabled(false);
            // Integer division drops the fraction: 59400 ms left shows 59 followed by the seconds
            // unit.
            tv.setText(millisUntilFinished / 1000 + getString(R.string.login_unit_second));
        }
    }
}
