/*
 * Validates the typed user name and password, sends them through ApiGushi.loginfornet, and on a
 * success reply parses the result into a Login2Bean, saves both credentials with SpUtil and passes
 * the bean to Navigate.startSelectServiceActivity. The click handler checks the input and the
 * login flag, getDataforNet checks the network and starts the loading indicator, and
 * getLoginCallBack stops that indicator on each of its paths. The typed values stay in loginName
 * and loginPassWord between the click and the reply, because the callback reads them again when it
 * saves them. loginHx is a separate chat login that uses stored chat credentials and finishes the
 * activity whether it succeeds or fails.
 */
package com.aldemex.yql.modules.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.Login2Bean;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.navigate.Navigate;
import com.aldemex.yql.other.hxim.HXHelper;
import com.aldemex.yql.other.hxim.db.HXDBManager;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity2 extends BaseActivityByGushi {

    @BindView(R.id.de_login_sign)
    Button confirmBtn;
    @BindView(R.id.de_login_name)
    EditText deLoginName;
    @BindView(R.id.de_login_password)
    EditText deLoginPassword;
    private static final String TAG = "LoginActivity2";

    private String loginName;

    private String loginPassWord;
    private Map<String, String> map = new HashMap();
    @Override
    protected int getLayout() {
        return R.layout.activity_login2;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.de_login_sign)
    public void de_login_sign() {
        // Both values are trimmed, so input of only spaces counts as empty below, and the trimmed
        // password is the one that is sent and saved.
        loginName = deLoginName.getText().toString().trim();
        loginPassWord = deLoginPassword.getText().toString().trim();
        if (TextUtils.isEmpty(loginName)) {
            ToastUtil.showShort(getContext(), "用户名不能为空！");
            // Shakes the field that failed the check with three cycles; see getShakeAnimation for
            // the motion.
            deLoginName.startAnimation(getShakeAnimation(3));
            return;
        }
        if (TextUtils.isEmpty(loginPassWord)) {
            ToastUtil.showShort(getContext(), "用户密码不能为空！");
            deLoginPassword.startAnimation(getShakeAnimation(3));
            return;
        }
        // Returns with no message while the shared CommDatas.isLogining flag is true; nothing in
        // this class sets or clears that flag.
        if (CommDatas.isLogining) {
            return;
        }

        getDataforNet();

    }

    private void getDataforNet() {

        // With no connection, no request is made and startLoading is never called, so no indicator
        // is left to stop.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }

        startLoading();
        ApiGushi.loginfornet(getContext(), loginName, loginPassWord, getLoginCallBack);
    }

    /**
     * Both onSuccess and onFailure call stopLoading first, which balances the startLoading call in
     * getDataforNet.
     */
    RequestCallBack getLoginCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> info) {
            stopLoading();
            String result = info.result;
            String message = null;
            try {
                JSONObject json = new JSONObject(result);
                // Only code 1000 moves on to parsing the result; any other code shows the server's
                // message text unchanged.
                int code = json.getInt("code");
                message = json.getString("message");

                if (code == 1000) {
                    String resultJson = json.getString("result");
                    // 结果为空时视为登录失败
                    if (resultJson.length()<=2){
                        ToastUtil.show(getContext(), "登录失败，请稍后重试！");
                        return;
                    }
                    Gson gson = new Gson();
                    Login2Bean data = gson.fromJson(resultJson, Login2Bean.class);
                    data.getPlatform_list();
                    // 用户名和密码保存到SP
                    SpUtil.putString(getContext(),Constant.USERNAME,loginName);
                    SpUtil.putString(getContext(),Constant.PASS_WORD,loginPassWord);
                    Navigate.startSelectServiceActivity(getContext(), data);
                } else {
                    ToastUtil.show(getContext(), message);
                }

            } catch (JSONException e) {
                // If parsing throws after message was read, that server message is shown; if it
                // throws earlier, message is still null when it is passed to ToastUtil.
                e.printStackTrace();
                ToastUtil.show(getContext(), message);
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "登录失败，请稍后重试！");
        }
    };
    /**
     * Logs in to EMClient with the chat credentials stored under CommDatas.HXUSERNAME and
     * CommDatas.HXPWD; a missing value is read as an empty string.
     */
    private void loginHx() {
        startLoading();
        // The HXDBManager database is closed before the current user name is changed on the lines
        // below.
        HXDBManager.getInstance().closeDB();
        String username = SpUtil.getString(getContext(), CommDatas.HXUSERNAME, "");
        String password = SpUtil.getString(getContext(), CommDatas.HXPWD, "");
        Log.e("TAG", "username" + username);

        // The name is set on HXHelper before EMClient.login starts, so it is already in place when
        // either callback runs.
        HXHelper.getInstance().setCurrentUserName(username);

        EMClient.getInstance().login(username, password, new EMCallBack() {//回调
            @Override
            public void onSuccess() {

                stopLoading();

                // The profile fetch only starts here, and the activity finishes without waiting
                // for it.
                HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(getContext());

                finish();

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                Log.e("TAG", "登录环信失败！");
                stopLoading();
                // A failed chat login also finishes the activity, so this screen closes on both
                // outcomes.
                finish();
            }
        });
    }

    /**
     * The view moves from 0 to 10 px along x, and CycleInterpolator maps that to sin(2π·counts·t).
     * With counts 3 over 500 ms, the view swings between -10 and +10 px three times and ends back
     * at 0.
     */
    public Animation getShakeAnimation(int counts) {

        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(500);

        return translateAnimation;
    }

}
