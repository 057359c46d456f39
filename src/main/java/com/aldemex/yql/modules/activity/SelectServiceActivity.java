/*
 * Lets a logged-in user pick a service platform and then finishes the login against it. The
 * platform list comes either from a Login2Bean passed in the intent or, when the "type" extra is
 * "1", from a fresh login with the credentials saved in SpUtil. Choosing a platform, by tap or
 * automatically when exactly one is listed, sets the static UQiAPI.BASE_SERVER_URL and stores the
 * access token and expiry. It then requests basic info, which stores the profile fields and member
 * level, and for level "2" the chat credentials. When a chat username and password are saved, it
 * starts the EMClient login. It then opens PageActivity. The chat login's callbacks close this
 * screen.
 */
package com.aldemex.yql.modules.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.aldemex.yql.R;
import com.aldemex.yql.UQiApplication;
import com.aldemex.yql.common.UQiAPI;
import com.aldemex.yql.common.adapter.SelectServiceAdapter;
import com.aldemex.yql.common.entity.AddressEntity;
import com.aldemex.yql.common.entity.Login2Bean;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.other.hxim.HXHelper;
import com.aldemex.yql.other.hxim.db.HXDBManager;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectServiceActivity extends BaseActivityByGushi {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rl_recycleView)
    RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private Login2Bean login2Bean;
    private List<Login2Bean.PlatformListBean> platform_list;
    /**
     * Backing list handed to the adapter; it is always refilled with clear and addAll rather than
     * reassigned, so the adapter keeps seeing the same list.
     */
    List<Login2Bean.PlatformListBean> mList = new ArrayList<>();
    private SelectServiceAdapter selectServiceAdapter;
    private String username;
    private String passworld;
    private String usertruename;
    private String loginName;//登录后的用户名
    private String loginPassWord;//登录后的密码

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "选择服务");
        // The toolbar's navigation button opens LoginActivity2 instead of just finishing.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), LoginActivity2.class);
                startActivity(intent);
            }
        });

        String type = getIntent().getStringExtra("type");
        // A type of "1" fetches the list over the network. Any other value, or a missing extra,
        // reads it from the intent, and a missing bean leaves mList empty.
        if ("1".equals(type)) {
            getLoginforNet();
        } else {
            login2Bean = (Login2Bean) getIntent().getSerializableExtra("login2Bean");
            if (login2Bean != null) {
                platform_list = login2Bean.getPlatform_list();
                mList.clear();
                mList.addAll(platform_list);
            }
        }

        //当list的大小为1的时候，直接使用该平台登录
        if (mList != null && mList.size() == 1) {
            // In the "1" path mList is filled only inside getCallBack, so this check sees the
            // fetched list only if that callback has already run; otherwise one-platform lists are
            // not auto-selected here.
            Login2Bean.PlatformListBean listBean = mList.get(0);
            settingLoginParamater(listBean);
        }
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        selectServiceAdapter = new SelectServiceAdapter(getContext(), mList);
        mRecyclerView.setAdapter(selectServiceAdapter);
        // Taps go through myItemClickListener, which applies the platform at the tapped position.
        selectServiceAdapter.setOnItemClickListener(myItemClickListener);
    }

    /**
     * 用保存的账号重新登录并获取平台列表
     */
    private void getLoginforNet() {
        // Without a connection it shows a toast and returns, leaving the list empty.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        // Both values default to "" when nothing was saved, and are kept in fields so onSuccess
        // can write them back.
        loginName = SpUtil.getString(getContext(), Constant.USERNAME, "");
        loginPassWord = SpUtil.getString(getContext(), Constant.PASS_WORD, "");
        ApiGushi.loginfornet(getContext(), loginName, loginPassWord, getCallBack);
    }

    RequestCallBack getCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String responseInfoResult = responseInfo.result;
            try {
                JSONObject userJsonObject = new JSONObject(responseInfoResult);
                // Code 1000 means success. A result of two characters or fewer, for example "{}"
                // or "[]", is treated as having no data.
                if (userJsonObject.getInt("code") == 1000) {
                    String resultJson = userJsonObject.getString("result");
                    if (resultJson.length() <= 2) {
                        ToastUtil.show(getContext(), "退出失败，请稍后重试！");
                        return;
                    }
                    Gson gson = new Gson();
                    login2Bean = gson.fromJson(resultJson, Login2Bean.class);
                    List<Login2Bean.PlatformListBean> platform_list = login2Bean.getPlatform_list();
                    mList.clear();
                    mList.addAll(platform_list);
                    // The adapter must be notified because mList was changed in place.
                    selectServiceAdapter.notifyDataSetChanged();
                    SpUtil.putString(getContext(), Constant.USERNAME, loginName);
                    SpUtil.putString(getContext(), Constant.PASS_WORD, loginPassWord);
                } else {
                    ToastUtil.show(getContext(), "退出失败，请稍后重试！");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "退出失败，请稍后重试！");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "退出失败，请稍后重试！");
        }
    };

    SelectServiceAdapter.MyItemClickListener myItemClickListener = new SelectServiceAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // position indexes mList, the same list the adapter displays.
            Login2Bean.PlatformListBean listBean = mList.get(position);
            settingLoginParamater(listBean);
        }
    };


    @Override
    protected int getLayout() {
        return R.layout.activity_select_service;
    }

    /**
     * 设置对应的参数
     */
    private void settingLoginParamater(Login2Bean.PlatformListBean listBean) {
        usertruename = listBean.getUsertruename();
        String mapi_url = listBean.getPlatform_info().getMapi_url();
        // Every later caller of UQiAPI.BASE_SERVER_URL sees this platform; a mapi_url ending in
        // "/api" becomes ".../api/". The same value is also persisted under BASE_SERVER_URL.
        UQiAPI.BASE_SERVER_URL = mapi_url + "/";
        SpUtil.putString(UQiApplication.getContext(), Constant.BASE_SERVER_URL, (mapi_url + "/"));
        String access_token = listBean.getAccess_token();
        SpUtil.putString(getContext(), Constant.ACCESSTOKEN, access_token);
        String expires_in = listBean.getExpires_in();
        SpUtil.putString(getContext(), Constant.EXPIRESIN, expires_in);
        // The URL and token are stored before the basic-info request is started.
        getDataforNet();
    }

    private void getDataforNet() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.getBasicInfos(getContext(), getLoginCallBack);
    }

    RequestCallBack getLoginCallBack = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String responseInfoResult = responseInfo.result;
            try {
                JSONObject jsonObject = new JSONObject(responseInfoResult);
                // Same success rule as getCallBack: code 1000 and a result longer than two
                // characters.
                if (jsonObject.getInt("code") == 1000) {
                    String resultJson = jsonObject.getString("result");
                    if (resultJson.length() <= 2) {
                        ToastUtil.show(getContext(), "登录失败，请稍后重试！");
                        return;
                    }
                    Gson gson = new Gson();
                    AddressEntity addressEntity = gson.fromJson(resultJson, AddressEntity.class);

                    AddressEntity.AddressInfoEntity addressInfo = addressEntity.getAddress_info();
                    // When address_info is absent, the three address fields are saved as empty
                    // strings.
                    String areaInfo = addressInfo == null ? "" : addressInfo.getArea_info();
                    String address = addressInfo == null ? "" : addressInfo.getAddress();
                    String mobphone = addressInfo == null ? "" : addressInfo.getMob_phone();
                    String truename = addressEntity.getMember_truename();
                    SpUtil.putString(getContext(), Constant.AREA_INFO, areaInfo);
                    SpUtil.putString(getContext(), Constant.ADDRESS, address);
                    SpUtil.putString(getContext(), Constant.MOB_PHONE, mobphone);
                    SpUtil.putString(getContext(), Constant.TRUE_NAME, truename);

                    // Re-parses the same result to read member_level and im_user directly; a
                    // missing key makes getString throw, which lands in the catch below and shows
                    // the login-failure toast.
                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("result"));
                    String memberlevel = jsonObject1.getString("member_level");
                    SpUtil.putString(getContext(), Constant.STATE, memberlevel);
                    // Only level "2" writes chat credentials. For other levels the chat keys keep
                    // whatever an earlier login stored, and the check below reads those.
                    if (TextUtils.equals("2", memberlevel)) {
                        //保存环信的信息
                        JSONObject jsonObject2 = new JSONObject(jsonObject1.getString("im_user"));
                        SpUtil.putString(getContext(), CommDatas.HXUSERNAME, jsonObject2.getString("im_username"));
                        SpUtil.putString(getContext(), CommDatas.HXPWD, jsonObject2.getString("im_password"));
                        SpUtil.putString(getContext(), CommDatas.HXNICKNAME, jsonObject2.getString("im_nickname"));
                    }
                    SpUtil.putString(getContext(), Constant.STATE, memberlevel);
                    // The logged-in flag is written only when it is not already true.
                    if (!SpUtil.getBoolean(getContext(), Constant.isLogined, false)) {
                        SpUtil.putBoolean(getContext(), Constant.isLogined, true);
                    }
                    //在跳转到首页之前，登录环信的信息
                    String hxuserName = SpUtil.getString(getContext(), CommDatas.HXUSERNAME, "");
                    String hxPwd = SpUtil.getString(getContext(), CommDatas.HXPWD, "");
                    // The chat login runs only when both stored values are non-empty. Without it
                    // this activity is not finished here.
                    if (!TextUtils.isEmpty(hxuserName) && !TextUtils.isEmpty(hxPwd)) {
                        loginHx();
                    }
                    // PageActivity starts right after the chat login is started, without waiting
                    // for its result.
                    Intent intent = new Intent(getContext(), PageActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.show(getContext(), "登录失败，请稍后重试！");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "登录失败，请稍后重试！");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "登录失败，请稍后重试！");
        }
    };

    /**
     * Closes the chat database and sets the current user name on HXHelper before calling the SDK
     * login, then reads the credentials saved by getLoginCallBack.
     */
    private void loginHx() {
        startLoading();
        //关闭数据库
        HXDBManager.getInstance().closeDB();
        String username = SpUtil.getString(getContext(), CommDatas.HXUSERNAME, "");
        String Password = SpUtil.getString(getContext(), CommDatas.HXPWD, "");
        Log.e("TAG", "username" + username);
        // 调用sdk登陆方法登陆聊天服务器
        HXHelper.getInstance().setCurrentUserName(username);
        // Both outcomes stop the loading indicator and finish this activity. Only success also
        // requests the current user's profile, and progress updates are ignored.
        EMClient.getInstance().login(username, Password, new EMCallBack() {

            @Override
            public void onSuccess() {
                stopLoading();
                HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(getContext());
                //环信登录完毕后关闭当前页面
                finish();
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(final int code, final String message) {
                Log.e("TAG", "登录环信失败！");
                stopLoading();
                finish();
            }
        });

    }
}
