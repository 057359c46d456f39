/*
 * Registers an account with only a password, using the phone number and captcha passed in the
 * launching intent, then signs the new account in automatically. The register click checks the two
 * password fields, builds the request map and sends it. Message 1333 reports success and reuses
 * that same map, with login fields added, for the login call. Message 3002 means the login
 * succeeded and opens PageActivity, while 3003 shows an error and clears the shared
 * CommDatas.isLogining guard that blocks repeat taps.
 */
package com.aldemex.yql.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseA;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.view.MyProgressDialog;
import com.aldemex.yql.modules.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册界面
 */
public class RegisterActivity2 extends BaseActivity implements View.OnClickListener {
    private String title = "", phone = "", captcha = "";

    private EditText comfirmpasswords, passwords;
    /**
     * Kept in a field because the automatic login after message 1333 sends the same password the
     * user typed.
     */
    private String passwordss;
    /**
     * Created on each valid register tap and reused for the login request, so login only follows a
     * register sent from this screen.
     */
    private Map<String, String> map = null;
    private MyProgressDialog progressDialog = null;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
        CommDatas.isLogining = false;
        // getExtras() is used without a null check, so the launching intent must carry these
        // extras.
        title = getIntent().getExtras().getString("titleName");
        phone = getIntent().getExtras().getString("phone");
        captcha = getIntent().getExtras().getString("captcha");
        init();
    }

    /**
     * 赋值
     */
    private void init() {
        findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        TextView txvTitle = ((TextView) findViewById(R.id.common_title_name));
        txvTitle.setText(title);
        txvTitle.setTextColor(getResources().getColor(R.color.black));

        passwords = ((EditText) findViewById(R.id.passwords));
        comfirmpasswords = ((EditText) findViewById(R.id.comfirmpasswords));
        findViewById(R.id.register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                finish();
                break;
            case R.id.register://注册按钮
                // Blocks taps while a register or login request is in flight.
                if(CommDatas.isLogining){
                    return;
                }
                passwordss = passwords.getText().toString().trim();
                String comfirmpasswordss = comfirmpasswords.getText().toString().trim();

                if (TextUtils.isEmpty(passwordss)) {
                    ToastUtil.show(this, R.string.register_pwd_isnull);
                    return;
                }
                if (TextUtils.isEmpty(comfirmpasswordss)) {
                    ToastUtil.show(this, R.string.register_compwd_isnull);
                    return;
                }
                if (!TextUtils.equals(passwordss, comfirmpasswordss)) {
                    ToastUtil.show(this, R.string.login_reset_confirm_not_same_pwd);
                    return;
                }
                // A new map for each attempt, so fields from an earlier attempt are not carried
                // over.
                map = new HashMap<>();
                map.put("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
                map.put("v", AppInfo.getAppVersionName(this, getPackageName()));
                map.put("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
                map.put("member_mobile", phone);
                map.put("member_passwd", passwordss);
                map.put("member_passwd_confirm", comfirmpasswordss);
                map.put("captcha", captcha);
                CommDatas.isLogining = true;
                progressDialog = MyProgressDialog.createDialog(this);
                progressDialog.setMessage("").show();
                UQIOnLineDatabaseA.getInstance().register(this, mHandler, map);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onHandlerThread(Message msg) {
        // Codes here differ from RegisterActivity: 3002 is a completed login, not city data.
        switch (msg.what) {
            case 1333://注册ok，自动登录
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                // When offline after registering, the account already exists but no login is
                // attempted.
                if (!AppInfo.checkInternet(RegisterActivity2.this)) {
                    ToastUtil.show(this, R.string.network_is_not_connected);
                    return;
                }
                progressDialog = MyProgressDialog.createDialog(RegisterActivity2.this);
                progressDialog.setMessage("登录中。。。").show();
                CommDatas.isLogining = true;
                // Login fields are added to the register map, so the login request also carries
                // the registration parameters and the captcha.
                map.put("user_name", phone);
                map.put("pwd", passwordss);
                map.put("type", "1");
                UQIOnLineDatabaseA.getInstance().login(RegisterActivity2.this, mHandler, map);
                break;
            case 3002://登录成功
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                startActivity(new Intent(this, PageActivity.class));
                finish();
                break;
            case 3003:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                CommDatas.isLogining = false;
                String error1 = (String) msg.obj;
                if (TextUtils.isEmpty(error1)) {
                    return;
                }
                // When arg1 is 1 the message is prefixed with the login_getverycode_failed text;
                // otherwise the server text is shown alone.
                ToastUtil.show(this,msg.arg1 == 1 ? getString(
                        R.string.login_getverycode_failed) + error1 : "" + error1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared guard so that a request left pending here does not block another
        // screen.
        CommDatas.isLogining = false;
        map = null;
    }
}
