/*
 * Signs a user in either by password (loginType "1") or by SMS code (loginType "2"). Tapping a
 * mode tab switches the form's hints, input rules and highlights. Requests go through
 * UQIOnLineDatabaseA with mHandler, and onHandlerThread acts on the replies by message code. 1333
 * stores the sent code and starts the 60-second resend countdown, 3002 opens the main page, 3001
 * and 3003 close the waiting dialog (3003 also shows an error), and 3000 opens the login-help
 * result. The static flag CommDatas.isLogining is set before a login or help request, and while it
 * is set further login and help taps are ignored. After a successful login, a chat login also runs
 * if chat credentials are stored, and then this screen closes.
 */
package com.aldemex.yql.modules.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseA;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.DataUtils;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.view.MyProgressDialog;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.modules.register.activity.NewRegisterActivity;
import com.aldemex.yql.other.hxim.HXHelper;
import com.aldemex.yql.other.hxim.db.HXDBManager;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText eUserName;
    private EditText ePwd;

    private TextView tv;//获取验证码区域
    /**
     * Holds the code delivered by message 1333; in code mode, login compares the typed code with
     * it on the device and is refused while it is empty.
     */
    private String verifyCode = "";
    private TimeCount time;

    /**
     * initView reads this once to pick the starting highlights; after that the two mode tabs
     * change it.
     */
    public String loginType = "1"; //"1"密码登录,"2"验证码登录

    /**
     * Reused for every attempt; each login overwrites user_name and type, plus captcha or pwd
     * depending on the mode.
     */
    private Map<String, String> map = null;
    private TextView tvPwd;
    private TextView tvVeryCode;
    private TextView tvGetBackPwd;
    private MyProgressDialog progressDialog = null;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.uqionline_login_activity_new);
        // Counts down 60 000 ms in 1 000 ms steps, which locks the code button for 60 seconds.
        time = new TimeCount(60000, 1000);
        // Clears flags that may remain from an earlier screen, so a stale isLogining cannot block
        // the login button.
        CommDatas.isLogining = false;
        CommDatas.tipsLater = false;

        map = new HashMap<>();
        findViewById(R.id.common_title_back).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);

        Button btnHelp = (Button) findViewById(R.id.fla);
        btnHelp.setVisibility(View.VISIBLE);
        btnHelp.setTextColor(Color.BLACK);
        btnHelp.setText(R.string.uqionline_login_help);
        btnHelp.setBackgroundColor(Color.WHITE);
        btnHelp.setOnClickListener(this);

        TextView tvTitle = (TextView) findViewById(R.id.common_title_name);
        tvTitle.setText(R.string.login);
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        tv = (TextView) findViewById(R.id.getVerifyCode);

        tvPwd = (TextView) findViewById(R.id.tv_pwd);
        tvVeryCode = (TextView) findViewById(R.id.tv_verycode);
        tvGetBackPwd = (TextView) findViewById(R.id.get_back_pwd);
        tvGetBackPwd.setOnClickListener(this);

        findViewById(R.id.join).setOnClickListener(this);

        eUserName = (EditText) findViewById(R.id.username);
        eUserName.setLongClickable(false);
        eUserName.clearFocus();
        ePwd = (EditText) findViewById(R.id.password);
        ePwd.setLongClickable(false);
        ePwd.clearFocus();

        findViewById(R.id.login).setOnClickListener(this);
        tv.setOnClickListener(this);
        tvPwd.setOnClickListener(this);
        tvVeryCode.setOnClickListener(this);

        if (TextUtils.equals(loginType, "1")) {
            tv.setVisibility(View.GONE);
            tvGetBackPwd.setVisibility(View.VISIBLE);
            tvPwd.setTextColor(getResources().getColor(R.color.maincolor));
            tvPwd.setBackgroundColor(getResources().getColor(R.color.white));
            tvVeryCode.setTextColor(getResources().getColor(R.color.black));
            tvVeryCode.setBackgroundColor(getResources().getColor(R.color.smallgray));

        } else {
            tvGetBackPwd.setVisibility(View.GONE);
            tvPwd.setTextColor(getResources().getColor(R.color.black));
            tvPwd.setBackgroundColor(getResources().getColor(R.color.smallgray));
            tvVeryCode.setTextColor(getResources().getColor(R.color.red));
            tvVeryCode.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }


    @Override
    protected void onHandlerThread(Message msg) {

        switch (msg.what) {

            case 3000:
                String result = (String) msg.obj;
                // Opens the help page with the returned text and releases the flag set by the help
                // button.
                Intent in = new Intent(this, LoginHelpActivity.class);
                in.putExtra("titleName", getString(R.string.uqionline_login_help));
                in.putExtra("result", result);
                startActivity(in);
                CommDatas.isLogining = false;
                break;

            case 3001:
                // Releases the flag so the login button works again, and closes the waiting
                // dialog.
                CommDatas.isLogining = false;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                break;

            case 3002:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                Intent intent = new Intent(this, PageActivity.class);

                //带有启动跳转参数时，沿用原 Intent 进入首页
                Intent intentCol = getIntent();
                // When the app was started with a launch type, the original Intent and all its
                // extras are retargeted to PageActivity in place of a fresh Intent.
                if (intentCol.hasExtra("appLaunchType")) {
                    intent = intentCol;
                    intentCol.setClass(getContext(), PageActivity.class);
                }
                startActivity(intent);
                String hxusername = SpUtil.getString(getContext(), CommDatas.HXUSERNAME, "");
                String hxpwd = SpUtil.getString(getContext(), CommDatas.HXPWD, "");
                // With stored chat credentials, loginHx takes over and finishes this screen from
                // its callback; otherwise the screen finishes here.
                if (!TextUtils.isEmpty(hxusername) && !TextUtils.isEmpty(hxpwd)) {
                    loginHx();
                } else {
                    CommDatas.isLogining = false;
                    finish();
                }
                break;

            case 3003:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                String error = (String) msg.obj;
                // Falls back to the generic failure text when the message is empty.
                error = TextUtils.isEmpty(error) ? getString(R.string.login_getverycode_failed) : error;
                ToastUtil.show(this, error);
                break;

            case 1333:
                // The countdown starts only after a code has actually been sent.
                time.start();
                String veryCode = (String) msg.obj;
                if (verifyCode.length() > 0) {
                    verifyCode = "";
                }
                verifyCode = veryCode;
                break;
        }
    }

    private void loginHx() {
        startProgressDialog("");
        // Closes the previous user's local chat database before logging in as the stored chat
        // user.
        HXDBManager.getInstance().closeDB();
        final String username = SpUtil.getString(getContext(), CommDatas.HXUSERNAME, "");
        final String password = SpUtil.getString(getContext(), CommDatas.HXPWD, "");
        Log.e("TAG", "username" + username);
        HXHelper.getInstance().setCurrentUserName(username);
        // Runs asynchronously; both success and failure stop the dialog and close the screen, so a
        // failed chat login does not keep the user on this screen.
        EMClient.getInstance().login(username, password, new EMCallBack() {

            @Override
            public void onSuccess() {
                // On success, also fetches the current user's chat profile.
                stopProgressDialog();
                HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(getContext());
                finish();
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                Log.e("TAG", "登录环信失败！");
                stopProgressDialog();
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                // Ignores taps while a login or help request is pending.
                if (CommDatas.isLogining)
                    return;

                String userName = eUserName.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtil.show(this, R.string.login_username_isnull);
                    return;
                }

                String pwd = ePwd.getText().toString().trim();

                // Code mode checks, in this order, that a code was received, that one was typed,
                // that it equals the received code, and that the username is a mobile number. Any
                // failed check shows a message and sends nothing.
                if (TextUtils.equals(loginType, "2")) {

                    if (TextUtils.isEmpty(verifyCode)) {
                        ToastUtil.show(this, R.string.login_verycode_isnot_get);
                        return;
                    }

                    if (TextUtils.isEmpty(pwd)) {
                        ToastUtil.show(this, R.string.login_verycode_isnull);
                        return;
                    }

                    if (!TextUtils.equals(verifyCode, pwd)) {
                        ToastUtil.show(this, R.string.login_verycode_error_reset);
                        return;
                    }

                    if (!DataUtils.isMobileNum(userName)) {
                        ToastUtil.show(this, R.string.login_phone_is_error);
                        return;
                    }

                } else if (TextUtils.equals(loginType, "1")) {
                    // Password mode only needs a non-empty password; the account does not have to
                    // be a phone number.
                    if (TextUtils.isEmpty(pwd)) {
                        ToastUtil.show(this, R.string.login_pwd_isnull);
                        return;
                    }
                }

                if (!AppInfo.checkInternet(this)) {
                    ToastUtil.show(this, R.string.network_is_not_connected);
                    return;
                }

                // The dialog and the flag are set only after every check has passed, so an early
                // return leaves no dialog open.
                progressDialog = MyProgressDialog.createDialog(this);
                progressDialog.setMessage("登录中。。。").show();

                CommDatas.isLogining = true;
                map.put("user_name", userName);

                // The typed secret is stored under captcha in code mode and under pwd in password
                // mode.
                if (TextUtils.equals(loginType, "2")) {
                    map.put("captcha", pwd);
                } else if (TextUtils.equals(loginType, "1")) {
                    map.put("pwd", pwd);
                }

                map.put("type", loginType);
                UQIOnLineDatabaseA.getInstance().login(this, mHandler, map);
                break;

            case R.id.getVerifyCode:

                String
                        phone = eUserName.getText().toString().trim();

                // The number is validated before focus moves to the code field, so a bad number
                // leaves focus where it is.
                if (!DataUtils.isMobileNum(phone)) {
                    ToastUtil.show(this, R.string.login_phone_is_error);
                    return;
                }

                eUserName.clearFocus();
                ePwd.setFocusable(true);
                ePwd.requestFocus();

                if (!AppInfo.checkInternet(this)) {
                    ToastUtil.show(this, R.string.network_is_not_connected);
                    return;
                }

                // On success the reply arrives as message 1333.
                UQIOnLineDatabaseA.getInstance().getVerifyCode(this, mHandler, phone);
                break;

            case R.id.fla:
                if (CommDatas.isLogining)
                    return;

                if (!AppInfo.checkInternet(this)) {
                    ToastUtil.show(this, R.string.network_is_not_connected);
                    return;
                }

                // Help shares the isLogining flag with login, so the two cannot overlap; message
                // 3000 clears it.
                CommDatas.isLogining = true;
                UQIOnLineDatabaseA.getInstance().uqiLoginHelp(this, mHandler);
                break;

            case R.id.get_back_pwd:
                Intent in = new Intent(this, BackPwdActivity.class);
                in.putExtra("titleName", getString(R.string.login_get_pwd_back));
                startActivity(in);
                break;

            case R.id.join:

                Intent makeCall = new Intent(this, NewRegisterActivity.class);
                startActivity(makeCall);
                break;

            case R.id.tv_pwd:
                // In password mode the account field takes up to 50 characters of URI-style text,
                // and the find-password link is shown and clickable.
                loginType = "1";
                map.put("type", loginType);
                tv.setVisibility(View.GONE);
                tvGetBackPwd.setVisibility(View.VISIBLE);
                tvGetBackPwd.setClickable(true);

                tvVeryCode.setTextColor(getResources().getColor(R.color.black));
                tvVeryCode.setBackgroundColor(getResources().getColor(R.color.smallgray));

                eUserName.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
                eUserName.setHint("请输入账号");
                eUserName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                tvPwd.setTextColor(getResources().getColor(R.color.maincolor));
                tvPwd.setBackgroundColor(getResources().getColor(R.color.white));
                Drawable drawableq = getResources().getDrawable(R.drawable.icon_pwd);
                // / 这一步必须要做,否则不会显示.
                drawableq.setBounds(0, 0, drawableq.getMinimumWidth(), drawableq.getMinimumHeight());
                ePwd.setCompoundDrawables(drawableq, null, null, null); //设置图标
                ePwd.setHint("请输入密码");
                // Clears the field so that a password is never submitted as a code, or a code as a
                // password.
                ePwd.setText("");
                break;

            case R.id.tv_verycode:

                // In code mode the account field takes phone input limited to 11 characters, and
                // the get-code button is shown.
                loginType = "2";
                map.put("type", loginType);
                tv.setVisibility(View.VISIBLE);
                tvGetBackPwd.setVisibility(View.GONE);
                tvGetBackPwd.setClickable(false);
                tvPwd.setBackgroundColor(getResources().getColor(R.color.smallgray));
                tvVeryCode.setBackgroundColor(getResources().getColor(R.color.white));
                tvVeryCode.setTextColor(getResources().getColor(R.color.maincolor));
                eUserName.setInputType(InputType.TYPE_CLASS_PHONE);
                eUserName.setHint("请输入手机号");
                eUserName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                tvPwd.setTextColor(getResources().getColor(R.color.black));
                Drawable drawable = getResources().getDrawable(R.drawable.icon_sign_nunb);
                // / 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ePwd.setCompoundDrawables(drawable, null, null, null); //设置图标
                ePwd.setHint("请输入验证码");
                ePwd.setText("");
                break;
        }
    }

    //计时器
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() { // 计时完毕时触发
            // When the countdown ends, the button is enabled again so the user can ask for another
            // code.
            tv.setText(R.string.login_getverycode_again);
            tv.setClickable(true);
            tv.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) { // 计时过程显示
            tv.setClickable(false);
            // Shows the whole seconds left, e.g. 45 300 ms shows 45 followed by the unit text; the
            // button stays disabled until onFinish.
            tv.setText(millisUntilFinished / 1000 + getString(R.string.login_unit_second));
            tv.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets tipsLater whenever this screen comes to the front.
        if (CommDatas.tipsLater)
            CommDatas.tipsLater = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so no tick updates the button after the screen is gone.
        time.cancel();

        CommDatas.tipsLater = false;
    }
}
