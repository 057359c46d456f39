package com.aldemex.yql.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.ALog;
import com.aldemex.yql.common.entity.APPEntity;
import com.aldemex.yql.common.entity.CommonEntity;
import com.aldemex.yql.common.entity.CommonEntity3;
import com.aldemex.yql.common.entity.GroupBuyBean;
import com.aldemex.yql.common.entity.ReturnGoodEnity;
import com.aldemex.yql.common.entity.SalesEntity;
import com.aldemex.yql.common.entity.ShopCartEntity;
import com.aldemex.yql.common.entity.SpecialHotsEntity;
import com.aldemex.yql.common.entity.SplashEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.DataUtils;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.wx.MD5;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-request state: each method creates its own HttpUtils and RequestParams, and state
 * that outlives a call lives in CommDatas fields and in SharedPreferences through SpUtil.
 */
public class UQIOnLineDatabaseA {
    /**
     * Lazily filled by getInstance on its first call and returned unchanged on every later call.
     */
    private static UQIOnLineDatabaseA mUQIOnLineDatabase;

    /**
     * Creates the instance on the first call, when the field is still null, and hands back that
     * same object on every later call.
     */
    public static UQIOnLineDatabaseA getInstance() {
        if (mUQIOnLineDatabase == null) {
            mUQIOnLineDatabase = new UQIOnLineDatabaseA();
        }
        return mUQIOnLineDatabase;
    }

    /**
     * 获取临时Token
     *
     * @param context
     */
    public void getToken(final Context context, RequestParams params, RequestCallBack requestCallBack) {
        // Only the URL is built here. The caller supplies both the form body and the callback, so
        // parsing the reply and saving any token it returns are the caller's job.
        String url = UQiAPI.BASE_SERVER_URL + "member/vistorpattern";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallBack);
    }

    /**
     * 获取引导图
     *
     * @param context
     * @param mHandler
     */
    public void startSplashing(final Context context, final Handler mHandler) {
        // This is the one request sent to LOGIN_BASE_URL instead of BASE_SERVER_URL.
        String url = UQiAPI.LOGIN_BASE_URL + "application/startlist";
        RequestParams params = new RequestParams("UTF-8");
        // The body carries the common fields used throughout this class: client_type fixed to
        // android, the saved access token, the app's version name for this package as AppInfo
        // returns it, and the saved client info.
        params.addBodyParameter("client_type", "android");
        // When no token is saved, the empty-string default is sent, so this request can go out
        // before login.
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // Only code 1000 is handled. Any other code, and any JSONException while
                    // reading the reply, leaves the handler without a message.
                    if (code == 1000) {
                        String s = jsonObject.getString("result");
                        // A result of two characters or fewer, such as "{}", "[]" or "", counts as
                        // having no splash data. It is reported as 1007 with an empty string, the
                        // same what used for network failure but with a different obj.
                        if (s.length() <= 2) {
                            Message message = Message.obtain();
                            message.what = 1007;
                            message.obj = "";
                            mHandler.sendMessage(message);
                            return;
                        }
                        // Gson maps the whole result object onto one SplashEntity, which is sent
                        // as 1006.
                        SplashEntity mList = new Gson().fromJson(s, SplashEntity.class);
                        Message message = Message.obtain();
                        message.what = 1006;
                        message.obj = mList;
                        mHandler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                e.getExceptionCode();
                // A network failure reuses what 1007 with a user-facing network-error text, so the
                // handler can tell an empty answer from a failure only by obj.
                Message message = Message.obtain();
                message.what = 1007;
                message.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * 获取登录页面客服信息
     *
     * @param context
     * @param mHandler
     */
    public void uqiLoginHelp(final Context context, final Handler mHandler) {
        // Asks application/helplist with type fixed at "1". The result is passed on as raw JSON
        // text and is not parsed, so the receiving screen does the parsing.
        String url = UQiAPI.BASE_SERVER_URL + "application/helplist";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("type", "1");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // Logs the whole raw reply through ALog as formatted JSON under the tag
                // uqiLoginHelp.
                ALog.json("uqiLoginHelp",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // result is read before the code is checked, so a reply without a result key
                    // throws and ends in the catch block's 3001, whatever its code.
                    String obj = jsonObject.getString("result");
                    if (code == 1000) {
                        // Outcomes: 3000 carries the result text, while an empty result, a
                        // non-1000 code and a parse error all become 3001 with an empty string.
                        if (obj.length() <= 2) {
                            getDataResult("", 3001, mHandler);
                            return;
                        }
                        getDataResult(obj, 3000, mHandler);
                    } else {
                        getDataResult("", 3001, mHandler);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getDataResult("", 3001, mHandler);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Message message = Message.obtain();
                // A transport failure is reported as 3001 with the network-error text, the same
                // what as an empty or rejected answer.
                getDataResult("网络异常，请检查您的网络哦", 3001, mHandler);
                message.arg1 = 1;
            }
        });
    }

    /**
     * 获取注册验证码
     *
     * @param context
     * @param mHandler
     * @param phone
     */
    public void getRegisterVerifyCode(final Context context, final Handler mHandler, String phone) {
        // This is the first registration step: it asks member/registersendcode to issue a code for
        // phone and keeps the session cookie. cheakregisterVerifyCode and register later post with
        // CommDatas.sessionId, so they carry the same cookie as this request.
        String url = UQiAPI.BASE_SERVER_URL + "member/registersendcode";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        final HttpUtils httpUtils = new HttpUtils();
        // A cookie store saved by an earlier code request is reused, so repeated sends stay in one
        // session. With none saved, the client starts with its own cookie store.
        if (CommDatas.sessionId != null) {
            httpUtils.configCookieStore(CommDatas.sessionId);
        }
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // After the response, the client's cookie store holds the cookies the server set.
                // An empty Apache BasicCookieStore prints as "[]", which is two characters, so
                // only a store whose text is longer, meaning it holds at least one cookie,
                // replaces the saved one.
                CookieStore cookieStore = ((DefaultHttpClient) httpUtils.getHttpClient()).getCookieStore();
                if (cookieStore.toString().length() > 2) {
                    CommDatas.sessionId = cookieStore;
                }
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String obj = jsonObject.getString("result");
                    int code = jsonObject.getInt("code");
                    // result is parsed as a JSON object before the code is checked. A non-object
                    // result such as "[]" therefore throws here, and the catch block reports it as
                    // 3003 with an empty string.
                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("result"));
                    if (code == 1000) {
                        if (obj.length() <= 2) {
                            getDataResult("", 3003, mHandler);
                            return;
                        }
                        // On code 1000 the value the server returns under captcha goes to the
                        // handler as 1333. On other codes, the errmsg inside result is sent as
                        // 3003.
                        String captcha = jsonObject1.getString("captcha");
                        getDataResult(captcha, 1333, mHandler);
                    } else {
                        String obj1 = jsonObject1.getString("errmsg");
                        getDataResult(obj1, 3003, mHandler);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getDataResult("", 3003, mHandler);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                getDataResult("网络异常，请检查您的网络哦", 3003, mHandler);
            }
        });
    }

    /**
     * 注册验证码校验
     *
     * @param context
     * @param mHandler
     * @param map
     */
    public void cheakregisterVerifyCode(final Context context, final Handler mHandler, Map<String, String> map) {
        // This is the second registration step: it posts the phone and the typed code under
        // CommDatas.sessionId, so the request carries the same session cookie as the earlier
        // getRegisterVerifyCode call.
        String url = UQiAPI.BASE_SERVER_URL + "member/registercodecheck";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("phone", map.get("phone"));
        params.addBodyParameter("captcha", map.get("captcha"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        final HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCookieStore(CommDatas.sessionId);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // message is read from every reply and used as the text for codes other than
                    // 1000 and 1004. A reply without it throws and ends in the catch block's
                    // failure text.
                    String message = jsonObject.getString("message");
                    if (code == 1000) {
                        String obj = jsonObject.getString("result");
                        // With code 1000, a result of two characters or fewer is treated as a
                        // failure, not as missing data.
                        if (obj.length() <= 2) {
                            getDataResult("获取验证码失败，请稍后重试！", 3003, mHandler);
                            return;
                        }
                        JSONObject jsonObject1 = new JSONObject(obj);
                        // operate decides the match. getString turns a numeric 1 into "1", so both
                        // the string and the number pass and send 3002 with an empty string. Any
                        // other value sends 3003 with a wrong-code text.
                        boolean equals = TextUtils.equals(jsonObject1.getString("operate"), "1");
                        if (equals) {
                            getDataResult("", 3002, mHandler);
                        } else {
                            getDataResult("输入验证码不正确", 3003, mHandler);
                        }
                    } else if (code == 1004) {
                        getDataResult("验证码超时", 3003, mHandler);
                    } else {
                        getDataResult(message, 3003, mHandler);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getDataResult("获取验证码失败，请稍后重试！", 3003, mHandler);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Transport failure also resets CommDatas.isLogining to false before reporting
                // 3003 with a fixed failure text.
                CommDatas.isLogining = false;
                getDataResult("获取验证码失败，请稍后重试！", 3003, mHandler);

            }
        });
    }

    /**
     * 注册
     *
     * @param context
     * @param mHandler
     * @param map
     */
    public void register(final Context context, final Handler mHandler, Map<String, String> map) {
        // This is the final registration post. Unlike the code calls, access_token, v and
        // client_info come from the caller's map rather than from preferences, and the body goes
        // out under the saved session cookie from the code request.
        String url = UQiAPI.BASE_SERVER_URL + "member/memberregister";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("member_title", map.get("member_title"));
        params.addBodyParameter("member_provinceid", map.get("member_provinceid"));
        params.addBodyParameter("member_cityid", map.get("member_cityid"));
        params.addBodyParameter("member_areaid", map.get("member_areaid"));
        params.addBodyParameter("member_areainfo", map.get("member_areainfo"));
        params.addBodyParameter("member_truename", map.get("member_truename"));
        params.addBodyParameter("member_mobile", map.get("member_mobile"));
        params.addBodyParameter("member_passwd", map.get("member_passwd"));
        params.addBodyParameter("member_passwd_confirm", map.get("member_passwd_confirm"));
        params.addBodyParameter("captcha", map.get("captcha"));
        params.addBodyParameter("pic_ids", map.get("pic_ids"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", map.get("access_token"));
        params.addBodyParameter("v", map.get("v"));
        params.addBodyParameter("client_info", map.get("client_info"));
        final HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCookieStore(CommDatas.sessionId);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String obj = jsonObject.getString("result");
                    int code = jsonObject.getInt("code");
                    // result has to be a JSON object for both outcomes, because operate is read
                    // from it on success and errmsg on failure. A non-object result ends in the
                    // catch block's registration-failure text.
                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("result"));
                    if (code == 1000) {
                        // A 1000 reply ends the registration session: the saved cookie store is
                        // dropped before anything else, so the next registration starts with a new
                        // code request and a fresh session.
                        CommDatas.sessionId = null;
                        if (obj.length() <= 2) {
                            getDataResult("", 3003, mHandler);
                            return;
                        }
                        // operate is saved as the account state under Constant.STATE and also sent
                        // to the handler as 1333. login and upgadememberhip write that same key.
                        String v = jsonObject1.getString("operate");
                        SpUtil.putString(context, Constant.STATE, v);
                        getDataResult(v, 1333, mHandler);
                    } else {
                        String obj1 = jsonObject1.getString("errmsg");
                        getDataResult(obj1, 3003, mHandler);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getDataResult("注册失败，请稍后重试", 3003, mHandler);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Transport failure forwards the library's error text as 3003.
                getDataResult(s, 3003, mHandler);
            }
        });
    }


    /**
     * 升级门店
     *
     * @param context
     * @param mHandler
     * @param map
     */
    public void upgadememberhip(final Context context, final Handler mHandler, Map<String, String> map) {
        // Posts the store upgrade with location (lat, lon), contact and address fields and the
        // token, all taken from the map, under the cookie store in CommDatas.sessionId.
        String url = UQiAPI.BASE_SERVER_URL + "member/upgradeofficial";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("access_token", map.get("access_token"));
        params.addBodyParameter("member_title", map.get("member_title"));
        params.addBodyParameter("member_truename", map.get("member_truename"));
        params.addBodyParameter("lat", map.get("lat"));
        params.addBodyParameter("lon", map.get("lon"));
        params.addBodyParameter("member_mobile", map.get("member_mobile"));
        params.addBodyParameter("member_provinceid", map.get("member_provinceid"));
        params.addBodyParameter("member_cityid", map.get("member_cityid"));
        params.addBodyParameter("member_areaid", map.get("member_areaid"));
        params.addBodyParameter("member_areainfo", map.get("member_areainfo"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("v", map.get("v"));
        params.addBodyParameter("client_info", map.get("client_info"));
        final HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCookieStore(CommDatas.sessionId);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonObject.getString("result");
                    int code = jsonObject.getInt("code");
                    // The result text is parsed into two equal objects. jsonObject1 supplies
                    // operate and im_user, and jsonObject2 supplies member_level.
                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("result"));
                    if (code == 1000) {
                        String v = jsonObject1.getString("operate");
                        Message message = Message.obtain();
                        JSONObject jsonObject2 = new JSONObject(jsonObject.getString("result"));
                        String user_level = jsonObject2.getString("member_level");
                        // The returned member_level replaces Constant.STATE, the key that register
                        // and login also write.
                        SpUtil.putString(context, Constant.STATE, user_level);
                        // Only level "2" carries chat credentials. im_user is read as a string and
                        // parsed again, and its username, password and nickname are saved under
                        // the CommDatas HX keys. A level-2 reply without im_user throws, and the
                        // whole upgrade is then reported as a 3003 failure.
                        if (TextUtils.equals("2", user_level)) {
                            JSONObject jsonObject3 = new JSONObject(jsonObject1.getString("im_user"));
                            SpUtil.putString(context, CommDatas.HXUSERNAME, jsonObject3.getString("im_username"));
                            SpUtil.putString(context, CommDatas.HXPWD, jsonObject3.getString("im_password"));
                            SpUtil.putString(context, CommDatas.HXNICKNAME, jsonObject3.getString("im_nickname"));
                        }
                        // The handler receives operate as obj with 1333 only after the preferences
                        // are written, so a handler reading them sees the new level.
                        message.obj = v;
                        message.what = 1333;
                        mHandler.sendMessage(message);
                    } else {
                        // On other codes, errmsg is read but not forwarded. Whether it is present
                        // or missing, the handler gets the same fixed upgrade-failure text as
                        // 3003.
                        jsonObject1.getString("errmsg");
                        Message message = Message.obtain();
                        message.obj = "升级失败，请稍后重试";
                        message.what = 3003;
                        mHandler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message message = Message.obtain();
                    message.obj = "升级失败，请稍后重试";
                    message.what = 3003;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Message message = Message.obtain();
                // arg1 is set to 1 only on transport failure. This is the one field that separates
                // a network error from a rejected upgrade, since both arrive as 3003 with text.
                message.arg1 = 1;
                message.obj = "网络异常，请检查您的网络哦";
                message.what = 3003;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * 获取验证码（忘记密码 快捷登陆）
     *
     * @param context
     * @param mHandler
     * @param phone
     */
    public void getVerifyCode(final Context context, final Handler mHandler, String phone) {
        // Sends a code for password recovery or code login. No saved cookie store is applied
        // before sending, so the request starts a new session.
        String url = UQiAPI.BASE_SERVER_URL + "member/sendcode";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        final HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // On any successful response, this request's cookie store replaces
                // CommDatas.sessionId, even when it holds no cookie. login then sends under this
                // store.
                CommDatas.sessionId = ((DefaultHttpClient) httpUtils.getHttpClient()).getCookieStore();
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // result has to be a JSON object. On 1000 the captcha value is sent as 1333;
                    // otherwise errmsg is sent as 3003, and a parse error sends a fixed text as
                    // 3003.
                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("result"));
                    if (code == 1000) {
                        String captcha = jsonObject1.getString("captcha");
                        getDataResult(captcha, 1333, mHandler);
                    } else {
                        String obj1 = jsonObject1.getString("errmsg");
                        getDataResult(obj1, 3003, mHandler);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getDataResult("数据异常，请稍后重试", 3003, mHandler);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Message.obtain();
                // Transport failure is reported with the same fixed text as a parse error.
                getDataResult("数据异常，请稍后重试", 3003, mHandler);
            }
        });
    }

    /**
     * Used by the account calls and by cartUpdate. It wraps the text and a what code in a Message
     * taken from the global pool and posts it to the handler, whose thread then runs handleMessage
     * with it.
     */
    private void getDataResult(String obj, int what, Handler handler) {
        Message message = Message.obtain();
        message.obj = obj;
        message.what = what;
        handler.sendMessage(message);
    }


    /**
     * 登陆
     */

    public void login(final Context context, final Handler mHandler, Map<String, String> map) {
        // Logs in by password or by code. The body carries user_name and type plus one credential
        // chosen by type, and goes out under the cookie store in CommDatas.sessionId, which the
        // code-sending calls fill.
        String url = UQiAPI.BASE_SERVER_URL + "member/login";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("user_name", map.get("user_name"));
        params.addBodyParameter("type", map.get("type"));
        final String pwd = map.get("pwd");
        String captcha = map.get("captcha");
        // Type "1" sends password as the MD5 digest text of pwd upper-cased with Locale.CHINA, so
        // a digest containing "cd24" goes out as "CD24". Type "2" sends captcha, and any other
        // type sends neither field.
        if (TextUtils.equals(map.get("type"), "1")) {
            params.addBodyParameter("password", MD5.getMessageDigest(pwd.getBytes()).toUpperCase(Locale.CHINA));
        } else if (TextUtils.equals(map.get("type"), "2")) {
            params.addBodyParameter("captcha", captcha);
        }
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        final HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCookieStore(CommDatas.sessionId);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The saved cookie store is dropped as soon as any reply arrives, whatever its
                // code. The next code login therefore starts with a new code request and a new
                // session.
                CommDatas.sessionId = null;
                String result = responseInfo.result;
                try {
                    // isLogining is cleared for every reply, including rejected ones, and the
                    // failure callback below clears it too.
                    CommDatas.isLogining = false;
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 1000) {
                        String obj = jsonObject.getString("result");
                        // With code 1000, a result of two characters or fewer is reported with the
                        // login-failure text as 3003.
                        if (obj.length() <= 2) {
                            getDataResult("登录失败，请稍后重试！", 3003, mHandler);
                            return;
                        }
                        JSONObject jsonObject1 = new JSONObject(jsonObject.getString("result"));
                        String accessToken = SpUtil.getString(context, Constant.ACCESSTOKEN, "");
                        if (!accessToken.isEmpty()) {
                            SpUtil.putString(context, Constant.ACCESSTOKEN, "");
                        }
                        // Every account field is copied from result into preferences, one key at a
                        // time. A missing key throws partway through, leaving the earlier keys
                        // written and reporting 3003 with the login-failure text.
                        String user_level = jsonObject1.getString("member_level");
                        SpUtil.putString(context, Constant.STATE, user_level);
                        SpUtil.putString(context, Constant.UERID, jsonObject1.getString("user_id"));
                        SpUtil.putString(context, Constant.ACCESSTOKEN, jsonObject1.getString("access_token"));
                        SpUtil.putString(context, Constant.USERNAME, jsonObject1.getString("user_name"));
                        SpUtil.putString(context, Constant.NICKNAME, jsonObject1.getString("usertruename"));
                        // The caller's plain pwd from the map is saved here, not the digest sent
                        // to the server.
                        SpUtil.putString(context, Constant.PASS_WORD, pwd);
                        SpUtil.putString(context, Constant.AVATAR, jsonObject1.getString("avatar"));
                        SpUtil.putString(context, Constant.EXPIRESIN, jsonObject1.getString("expires_in"));
                        SpUtil.putString(context, Constant.STOREID, jsonObject1.getString("store_id"));
                        SpUtil.putString(context, Constant.CITYID, jsonObject1.getString("city_id"));
                        SpUtil.putString(context, Constant.CITYNAME, jsonObject1.getString("city_name"));
                        //用户等级为2时，才将环信数据放到本地文件中
                        if (TextUtils.equals("2", user_level)) {
                            // im_user is read here as a nested object, whereas upgadememberhip
                            // reads it as a string and parses it again. Both store the same three
                            // HX preference keys.
                            JSONObject im_user = jsonObject1.getJSONObject("im_user");
                            SpUtil.putString(context, CommDatas.HXUSERNAME, im_user.getString("im_username"));
                            SpUtil.putString(context, CommDatas.HXPWD, im_user.getString("im_password"));
                            SpUtil.putString(context, CommDatas.HXNICKNAME, im_user.getString("im_nickname"));
                        }
                        // If the reply held an empty city_id, the default CommDatas.CITYID is
                        // stored, so the calls that send the saved city do not send an empty one.
                        if (TextUtils.isEmpty(SpUtil.getString(context, Constant.CITYID, "")))
                            SpUtil.putString(context, Constant.CITYID, CommDatas.CITYID);
                        // isLogined is only ever set to true in this class, marking that a login
                        // has succeeded on this install.
                        boolean ifLogined = SpUtil.getBoolean(context, Constant.isLogined, false);

                        if (!ifLogined) {
                            SpUtil.putBoolean(context, Constant.isLogined, true);
                        }
                        // client_info is rebuilt from DataUtils after login and saved, so requests
                        // from here on send the new value from Constant.CLIENTINFO.
                        String clientInfo = DataUtils.geCommInfos(context, context.getPackageName());
                        SpUtil.putString(context, Constant.CLIENTINFO, clientInfo);
                        // Success is an empty 3002 message with no obj. The account data it
                        // confirms exists only in preferences.
                        mHandler.sendEmptyMessage(3002);
                    } else {
                        // Non-1000 codes forward the server's message text as 3003.
                        getDataResult(message, 3003, mHandler);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getDataResult("登录失败，请稍后重试！", 3003, mHandler);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Transport failure clears the login flag and forwards the library's error text as
                // 3003.
                CommDatas.isLogining = false;
                getDataResult(s, 3003, mHandler);
            }
        });
    }


    /**
     * 获取验证码（忘记密码 短信验证码登陆）
     *
     * @param context
     * @param mHandler
     * @param phone
     */
    public void getVerifyCodeRest(final Context context, final Handler mHandler, String phone) {
        // Sends a password-reset code. It reuses and then refreshes the session cookie the same
        // way as getRegisterVerifyCode, so getVerifyCodeCheck and restPWD run in this session.
        String url = UQiAPI.BASE_SERVER_URL + "member/pwdresetsendcode";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        final HttpUtils httpUtils = new HttpUtils();
        if (CommDatas.sessionId != null) {
            httpUtils.configCookieStore(CommDatas.sessionId);
        }
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // As in registration, this store replaces CommDatas.sessionId only when its text
                // is longer than the two-character "[]", meaning it holds a cookie.
                CookieStore cookieStore = ((DefaultHttpClient) httpUtils.getHttpClient()).getCookieStore();
                if (cookieStore.toString().length() > 2) {
                    CommDatas.sessionId = cookieStore;
                }
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // result is parsed as an object before the code check. captcha goes out as
                    // 1333 on 1000, errmsg as 3003 otherwise, and a parse error as 3003 with a
                    // fixed text.
                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("result"));
                    if (code == 1000) {
                        String captcha = jsonObject1.getString("captcha");
                        getDataResult(captcha, 1333, mHandler);
                    } else {
                        String obj1 = jsonObject1.getString("errmsg");
                        getDataResult(obj1, 3003, mHandler);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getDataResult("获取验证码失败，请稍后重试", 3003, mHandler);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Transport failure forwards the library's error text as 3003.
                getDataResult(s, 3003, mHandler);
            }
        });
    }


    /**
     * 忘记密码二次验证 （忘记密码 短信验证码登陆）
     *
     * @param context
     * @param mHandler
     * @param map
     */
    public void getVerifyCodeCheck(final Context context, final Handler mHandler, Map<String, String> map) {
        // Checks the reset code under the session cookie saved by getVerifyCodeRest. Replies are
        // mapped as in cheakregisterVerifyCode: 3002 for operate "1", a wrong-code text for other
        // values, a timeout text for 1004 and the server message for other codes.
        String url = UQiAPI.BASE_SERVER_URL + "member/pwdresetcodecheck";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("phone", map.get("phone"));
        params.addBodyParameter("captcha", map.get("captcha"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        final HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCookieStore(CommDatas.sessionId);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 1000) {
                        String obj = jsonObject.getString("result");
                        // With code 1000, an empty result of two characters or fewer counts as a
                        // failure, not as missing data.
                        if (obj.length() <= 2) {
                            getDataResult("获取验证码失败，请稍后重试！", 3003, mHandler);
                            return;
                        }
                        JSONObject jsonObject1 = new JSONObject(obj);
                        boolean equals = TextUtils.equals(jsonObject1.getString("operate"), "1");
                        if (equals) {
                            getDataResult("", 3002, mHandler);
                        } else {
                            getDataResult("输入验证码不正确", 3003, mHandler);
                        }
                    } else if (code == 1004) {
                        getDataResult("验证码超时", 3003, mHandler);
                    } else {
                        getDataResult(message, 3003, mHandler);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getDataResult("获取验证码失败，请稍后重试！", 3003, mHandler);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Transport failure also clears isLogining before reporting the fixed failure text
                // as 3003.
                CommDatas.isLogining = false;
                getDataResult("获取验证码失败，请稍后重试！", 3003, mHandler);
            }
        });
    }

    /**
     * 重置密码
     *
     * @param context
     * @param mHandler
     * @param map
     */
    public void restPWD(final Context context, final Handler mHandler, Map<String, String> map) {
        // Sets the new password, sending phone, code and password exactly as the map holds them
        // under the saved session cookie. Unlike login, the password is not hashed here.
        String url = UQiAPI.BASE_SERVER_URL + "member/pwdreset";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("phone", map.get("phone"));
        params.addBodyParameter("captcha", map.get("captcha"));
        params.addBodyParameter("password", map.get("password"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        final HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCookieStore(CommDatas.sessionId);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 1000) {
                        String obj = jsonObject.getString("result");
                        if (obj.length() <= 2) {
                            getDataResult("重置密码失败，请稍后重试！", 3003, mHandler);
                            return;
                        }
                        JSONObject jsonObject1 = new JSONObject(obj);
                        // Both outcomes of a 1000 reply use what 1002: operate "1" sends an empty
                        // string, and anything else sends the reset-failure text. The handler has
                        // to check obj to learn whether the reset took effect.
                        boolean equals = TextUtils.equals(jsonObject1.getString("operate"), "1");
                        if (equals) {
                            getDataResult("", 1002, mHandler);
                        } else {
                            getDataResult("重置密码失败，请稍后重试！", 1002, mHandler);
                        }
                    } else if (code == 1304) {
                        getDataResult(message, 3003, mHandler);

                    } else {
                        getDataResult(message, 3003, mHandler);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getDataResult("重置密码失败，请稍后重试！", 3003, mHandler);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Transport failure clears isLogining and forwards the library's error text as
                // 3003.
                CommDatas.isLogining = false;
                getDataResult(s, 3003, mHandler);
            }
        });
    }


    /**
     * 上传图片
     *
     * @param context
     * @param mHandler
     * @param map
     * @param upLoadPath
     */
    public void registerUploadPics(Context context, final Handler mHandler, Map<String, String> map, final String upLoadPath, final int position) {
        // Uploads one image as the multipart part UploadForm[file], with token, version and client
        // info taken from the map. position is not used to find the file; it only comes back as
        // arg1 so the caller can match the reply to an image.
        String url = UQiAPI.BASE_SERVER_URL + "member/imageupload";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("access_token", map.get("access_token"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("v", map.get("v"));
        params.addBodyParameter("client_info", map.get("client_info"));
        String path = upLoadPath;
        // A leading "&" is removed before the file is opened, so "&/sdcard/a.jpg" becomes
        // "/sdcard/a.jpg". Paths without it are used unchanged.
        if (path.startsWith("&"))
            path = path.substring(1);
        File file = new File(path);
        try {
            // The stream is sent with the file's length and name, so the part declares its size
            // and filename.
            params.addBodyParameter("UploadForm[file]", new FileInputStream(file), file.length(), file.getName(), "multipart/form-data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // Every failure path, whether an empty body, an empty result, a non-1000 code, a
                // parse error or a transport error, sends 3001 with one fixed upload-failure text.
                // This check covers an empty reply body.
                if (TextUtils.isEmpty(result)) {
                    Message msg = Message.obtain();
                    msg.what = 3001;
                    msg.obj = "上传图片失败，请稍后重试";
                    mHandler.sendMessage(msg);
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 1000) {
                        String obj = jsonObject.getString("result");
                        if (obj.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 3001;
                            msg.obj = "上传图片失败，请稍后重试";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        JSONObject jsonObject1 = new JSONObject(obj);
                        // optInt gives 0 when member_pics is missing or not a number, so the
                        // handler can receive "0". The value is sent as text in obj with what 3000
                        // and the position in arg1.
                        int i = jsonObject1.optInt("member_pics");
                        Message message = Message.obtain();
                        message.what = 3000;
                        message.arg1 = position;
                        message.obj = "" + i;
                        mHandler.sendMessage(message);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 3001;
                        msg.obj = "上传图片失败，请稍后重试";
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 3001;
                    msg.obj = "上传图片失败，请稍后重试";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Message msg3 = Message.obtain();
                msg3.what = 3001;
                msg3.obj = "上传图片失败，请稍后重试";
                mHandler.sendMessage(msg3);
            }
        });
    }

    /**
     * 上传列表中指定位置的图片
     *
     * @param context
     * @param mHandler
     * @param map
     */
    public void registerUploadPics(Context context, final Handler mHandler, Map<String, String> map, final List<String> list, final int position) {
        // Does the same upload as the path overload, except the path is list.get(position). An
        // index outside the list throws IndexOutOfBoundsException before any request is sent.
        String url = UQiAPI.BASE_SERVER_URL + "member/imageupload";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("access_token", map.get("access_token"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("v", map.get("v"));
        params.addBodyParameter("client_info", map.get("client_info"));
        String path = list.get(position);
        // The same leading-"&" strip as in the path overload applies to the list entry.
        if (path.startsWith("&"))
            path = path.substring(1);
        File file = new File(path);
        try {
            params.addBodyParameter("UploadForm[file]", new FileInputStream(file), file.length(), file.getName(), "multipart/form-data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                if (TextUtils.isEmpty(result)) {
                    Message msg = Message.obtain();
                    msg.what = 3001;
                    msg.obj = "上传图片失败，请稍后重试";
                    mHandler.sendMessage(msg);
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 1000) {
                        String obj = jsonObject.getString("result");
                        if (obj.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 3001;
                            msg.obj = "上传图片失败，请稍后重试";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        JSONObject jsonObject1 = new JSONObject(obj);
                        // Reply handling matches the path overload: member_pics as text with 3000
                        // and the index in arg1, or 3001 with the fixed upload-failure text for
                        // any failure.
                        int i = jsonObject1.optInt("member_pics");
                        Message message = Message.obtain();
                        message.what = 3000;
                        message.arg1 = position;
                        message.obj = "" + i;
                        mHandler.sendMessage(message);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 3001;
                        msg.obj = "上传图片失败，请稍后重试";
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 3001;
                    msg.obj = "上传图片失败，请稍后重试";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                e.getExceptionCode();
                Message msg = Message.obtain();
                msg.what = 3001;
                msg.obj = "上传图片失败，请稍后重试";
                mHandler.sendMessage(msg);
            }
        });
    }


    /**
     * 获得顶部广告条的数据
     */
    public void getBanner(final Context context, final Handler handler) {
        // Fetches the banner list for the saved city, and sends CommDatas.CITYID when no city is
        // saved.
        String url = UQiAPI.BASE_SERVER_URL + "special/bannerlist";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("city_id", SpUtil.getString(context, Constant.CITYID, CommDatas.CITYID));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    List<APPEntity> mList = new ArrayList<>();
                    // Only code 1000 produces a message. Other codes and JSON parse errors send
                    // nothing to the handler.
                    if (code == 1000) {
                        if (mList.size() > 0) {
                            mList.clear();
                        }
                        String obj = jsonObject.getString("result");
                        // An empty result sends 1003 with a no-data text, the same what as a
                        // network failure.
                        if (obj.length() <= 2) {
                            Message message = Message.obtain();
                            message.what = 1003;
                            message.obj = "没查到数据哦，亲";
                            handler.sendMessage(message);
                            return;
                        }
                        // The anonymous TypeToken subclass keeps List<APPEntity> available at
                        // runtime, so Gson builds APPEntity elements rather than maps. The list
                        // goes out as 1002.
                        Type t = new TypeToken<List<APPEntity>>() {
                        }.getType();
                        List<APPEntity> mLists = new Gson().fromJson(obj, t);
                        Message message = Message.obtain();
                        message.what = 1002;
                        message.obj = mLists;
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Message message = Message.obtain();
                message.what = 1003;
                message.obj = "网络异常，请检查您的网络哦";
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 获得分类集合
     */
    public void getCategories(final Context context, final RequestCallBack requestCallBack) {
        // Builds the common body for application/navigatelist and hands the raw reply to the
        // caller's callback, which does all parsing and failure handling.
        String url = UQiAPI.BASE_SERVER_URL + "application/navigatelist";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallBack);
    }


    /**
     * 获取热点专题
     *
     * @param context
     * @param mHandler
     */
    public void getSpecialHots(final Context context, final Handler mHandler) {
        // Fetches hot specials for the saved city and builds a SpecialHotsEntity by hand from four
        // keys of each array element.
        String url = UQiAPI.BASE_SERVER_URL + "special/hotspecial";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("city_id", SpUtil.getString(context, Constant.CITYID, CommDatas.CITYID));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("afa", "result:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // Only code 1000 is handled. Other codes and parse errors send no message.
                    if (code == 1000) {
                        String obj = jsonObject.getString("result");
                        if (obj.length() <= 2) {
                            Message message = Message.obtain();
                            message.what = 1007;
                            message.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(message);
                            return;
                        }
                        // result has to be a JSON array, and each element needs special_name,
                        // special_type, special_pic and special_title. getString throws on a
                        // missing key, which abandons the whole list in the catch block. Empty
                        // values leave that setter uncalled.
                        JSONArray jsonArray = new JSONArray(obj);
                        List<SpecialHotsEntity> mOrders = new ArrayList<SpecialHotsEntity>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            SpecialHotsEntity mOrder = new SpecialHotsEntity();
                            String special_name = jsonArray.getJSONObject(i).getString("special_name");
                            if (!TextUtils.isEmpty(special_name)) {
                                mOrder.setSpecialName(special_name);
                            }

                            String special_type = jsonArray.getJSONObject(i).getString("special_type");
                            if (!TextUtils.isEmpty(special_type)) {
                                mOrder.setSpecialType(special_type);
                            }
                            String special_pic = jsonArray.getJSONObject(i).getString("special_pic");
                            if (!TextUtils.isEmpty(special_pic)) {
                                mOrder.setSpecialPic(special_pic);
                            }
                            String special_title = jsonArray.getJSONObject(i).getString("special_title");
                            if (!TextUtils.isEmpty(special_title)) {
                                mOrder.setSpecialTitle(special_title);
                            }

                            mOrders.add(mOrder);
                        }
                        // The list, in the server's order, goes out as 1006. 1007 covers both an
                        // empty result and a network failure, told apart only by obj.
                        Message message = Message.obtain();
                        message.what = 1006;
                        message.obj = mOrders;
                        mHandler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                Message message = Message.obtain();
                message.what = 1007;
                message.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * 获取特价套装
     *
     * @param context
     * @param mHandler
     */
    public void getPackages(final Context context, final Handler mHandler) {
        // Fetches the discount packages for the saved city and copies thirteen keys of each array
        // element into a CommonEntity3.
        String url = UQiAPI.BASE_SERVER_URL + "special/taozhuang";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("city_id", SpUtil.getString(context, Constant.CITYID, CommDatas.CITYID));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("afa", "result:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 1000) {
                        String obj = jsonObject.getString("result");
                        if (obj.length() <= 2) {
                            Message message = Message.obtain();
                            message.what = 1001;
                            message.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(message);
                            return;
                        }
                        // Each key is read with getString, so one element missing any key ends the
                        // parse with no message. Empty values are skipped, leaving the entity's
                        // default for that field.
                        JSONArray jsonArray = new JSONArray(obj);
                        List<CommonEntity3> mOrders = new ArrayList<CommonEntity3>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            CommonEntity3 commonEntity = new CommonEntity3();
                            String id = jsonArray.getJSONObject(i).getString("id");
                            if (!TextUtils.isEmpty(id)) {
                                commonEntity.setId(id);
                            }
                            String terminal_id = jsonArray.getJSONObject(i).getString("terminal_id");
                            if (!TextUtils.isEmpty(terminal_id)) {
                                commonEntity.setTerminalId(terminal_id);
                            }
                            String city_id = jsonArray.getJSONObject(i).getString("city_id");
                            if (!TextUtils.isEmpty(city_id)) {
                                commonEntity.setCityId(city_id);
                            }
                            String position = jsonArray.getJSONObject(i).getString("position");
                            if (!TextUtils.isEmpty(position)) {
                                commonEntity.setPosition(position);
                            }
                            String orderid = jsonArray.getJSONObject(i).getString("orderid");
                            if (!TextUtils.isEmpty(orderid)) {
                                commonEntity.setOrderid(orderid);
                            }
                            String template_id = jsonArray.getJSONObject(i).getString("template_id");
                            if (!TextUtils.isEmpty(template_id)) {
                                commonEntity.setTemplateId(template_id);
                            }
                            String title = jsonArray.getJSONObject(i).getString("title");
                            if (!TextUtils.isEmpty(title)) {
                                commonEntity.setTitle(title);
                            }
                            String pic_banner = jsonArray.getJSONObject(i).getString("pic_banner");
                            if (!TextUtils.isEmpty(pic_banner)) {
                                commonEntity.setPicBanner(pic_banner);
                            }
                            String link_url = jsonArray.getJSONObject(i).getString("link_url");
                            if (!TextUtils.isEmpty(link_url)) {
                                commonEntity.setLinkUrl(link_url);
                            }
                            String start_time = jsonArray.getJSONObject(i).getString("start_time");
                            if (!TextUtils.isEmpty(start_time)) {
                                commonEntity.setStartTime(start_time);
                            }
                            String end_time = jsonArray.getJSONObject(i).getString("end_time");
                            if (!TextUtils.isEmpty(end_time)) {
                                commonEntity.setEndTime(end_time);
                            }
                            String link_url_type = jsonArray.getJSONObject(i).getString("link_url_type");
                            if (!TextUtils.isEmpty(link_url_type)) {
                                commonEntity.setLinkUrlType(link_url_type);
                            }
                            String good_ids = jsonArray.getJSONObject(i).getString("good_ids");
                            if (!TextUtils.isEmpty(good_ids)) {
                                commonEntity.setGoodIds(good_ids);
                            }
                            mOrders.add(commonEntity);
                        }
                        // Success is what 1000 with the list. 1001 covers an empty result and
                        // network failure, each with its own text.
                        Message message = Message.obtain();
                        message.what = 1000;
                        message.obj = mOrders;
                        mHandler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Message message = Message.obtain();
                message.what = 1001;
                message.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * 获取团购
     *
     * @param context
     * @param mHandler
     * @param specialId
     */
    public void getGroupBuyList(final Context context, final Handler mHandler, String specialId) {
        // Fetches the packages of one special, chosen by specialId, for the saved city. This body
        // has no client_info field, while the other calls that read preferences send it.
        String url = UQiAPI.BASE_SERVER_URL + "special/specialtaozhuanglist";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("city_id", SpUtil.getString(context, Constant.CITYID, CommDatas.CITYID));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("special_id", specialId);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("afa", "result:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 1000) {
                        String obj = jsonObject.getString("result");
                        // An empty result sends 1019, success 2000 and network failure 2001, so
                        // each outcome reaches the handler under a different what.
                        if (obj.length() <= 2) {
                            Message message = Message.obtain();
                            message.what = 1019;
                            message.obj = "亲,没有查到数据哦";
                            mHandler.sendMessage(message);
                            return;
                        }
                        // Gson builds GroupBuyBean elements from the result array, with the
                        // TypeToken carrying the element type.
                        Type t = new TypeToken<List<GroupBuyBean>>() {
                        }.getType();
                        List<GroupBuyBean> mList = new Gson().fromJson(obj, t);
                        Message message = Message.obtain();
                        message.what = 2000;
                        message.obj = mList;
                        mHandler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Message message = Message.obtain();
                message.what = 2001;
                message.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * 获取专题
     *
     * @param context
     * @param mHandler
     */
    public void getSpecialTopic(final Context context, final Handler mHandler) {
        // Fetches new specials for the saved city and fills a CommonEntity from the same thirteen
        // keys as getPackages plus pic_detail, pic_background, state, admin_id and link_url_id.
        String url = UQiAPI.BASE_SERVER_URL + "special/newspecial";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("city_id", SpUtil.getString(context, Constant.CITYID, CommDatas.CITYID));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("TAG", "result-->" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 1000) {
                        String obj = jsonObject.getString("result");
                        if (obj.length() <= 2) {
                            Message message = Message.obtain();
                            message.what = 1011;
                            message.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(message);
                            return;
                        }
                        JSONArray jsonArray = new JSONArray(obj);
                        List<CommonEntity> mOrders = new ArrayList<CommonEntity>();
                        // As in getPackages, a missing key in any element aborts the loop with no
                        // message, and empty values leave fields unset.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            CommonEntity commonEntity = new CommonEntity();
                            String id = jsonArray.getJSONObject(i).getString("id");
                            if (!TextUtils.isEmpty(id)) {
                                commonEntity.setId(id);
                            }
                            String terminal_id = jsonArray.getJSONObject(i).getString("terminal_id");
                            if (!TextUtils.isEmpty(terminal_id)) {
                                commonEntity.setTerminalId(terminal_id);
                            }
                            String city_id = jsonArray.getJSONObject(i).getString("city_id");
                            if (!TextUtils.isEmpty(city_id)) {
                                commonEntity.setCityId(city_id);
                            }
                            String position = jsonArray.getJSONObject(i).getString("position");
                            if (!TextUtils.isEmpty(position)) {
                                commonEntity.setPosition(position);
                            }
                            String orderid = jsonArray.getJSONObject(i).getString("orderid");
                            if (!TextUtils.isEmpty(orderid)) {
                                commonEntity.setOrderid(orderid);
                            }
                            String template_id = jsonArray.getJSONObject(i).getString("template_id");
                            if (!TextUtils.isEmpty(template_id)) {
                                commonEntity.setTemplateId(template_id);
                            }
                            String title = jsonArray.getJSONObject(i).getString("title");
                            if (!TextUtils.isEmpty(title)) {
                                commonEntity.setTitle(title);
                            }
                            String pic_banner = jsonArray.getJSONObject(i).getString("pic_banner");
                            if (!TextUtils.isEmpty(pic_banner)) {
                                commonEntity.setPicBanner(pic_banner);
                            }
                            String link_url = jsonArray.getJSONObject(i).getString("link_url");
                            if (!TextUtils.isEmpty(link_url)) {
                                commonEntity.setLinkUrl(link_url);
                            }
                            String start_time = jsonArray.getJSONObject(i).getString("start_time");
                            if (!TextUtils.isEmpty(start_time)) {
                                commonEntity.setStartTime(start_time);
                            }
                            String end_time = jsonArray.getJSONObject(i).getString("end_time");
                            if (!TextUtils.isEmpty(end_time)) {
                                commonEntity.setEndTime(end_time);
                            }
                            String link_url_type = jsonArray.getJSONObject(i).getString("link_url_type");
                            if (!TextUtils.isEmpty(link_url_type)) {
                                commonEntity.setLinkUrlType(link_url_type);
                            }
                            String good_ids = jsonArray.getJSONObject(i).getString("good_ids");
                            if (!TextUtils.isEmpty(good_ids)) {
                                commonEntity.setGoodIds(good_ids);
                            }
                            String pic_detail = jsonArray.getJSONObject(i).getString("pic_detail");
                            if (!TextUtils.isEmpty(pic_detail)) {
                                commonEntity.setPic_detail(pic_detail);
                            }
                            String pic_background = jsonArray.getJSONObject(i).getString("pic_background");
                            if (!TextUtils.isEmpty(pic_background)) {
                                commonEntity.setPic_background(pic_background);
                            }
                            String state = jsonArray.getJSONObject(i).getString("state");
                            if (!TextUtils.isEmpty(state)) {
                                commonEntity.setState(state);
                            }
                            String admin_id = jsonArray.getJSONObject(i).getString("admin_id");
                            if (!TextUtils.isEmpty(admin_id)) {
                                commonEntity.setAdminId(admin_id);
                            }
                            String LINK_URL_ID = jsonArray.getJSONObject(i).getString("link_url_id");
                            if (!TextUtils.isEmpty(LINK_URL_ID)) {
                                commonEntity.setLinkUrlId(LINK_URL_ID);
                            }
                            mOrders.add(commonEntity);
                        }
                        // Success is 1010 with the list. 1011 covers an empty result and network
                        // failure.
                        Message message = Message.obtain();
                        message.what = 1010;
                        message.obj = mOrders;
                        mHandler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Message message = Message.obtain();
                message.what = 1011;
                message.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * 猜你喜欢
     *
     * @param context
     * @param mHandler
     */
    public void getHotGoods(final Context context, final Handler mHandler) {
        // Fetches suggested goods for the saved city. Gson maps the result array onto SalesEntity
        // elements, sent as 1012, with 1013 for an empty result or network failure.
        String url = UQiAPI.BASE_SERVER_URL + "goods/hotgoods";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("city_id", SpUtil.getString(context, Constant.CITYID, CommDatas.CITYID));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("afa", "result:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 1000) {
                        String obj = jsonObject.getString("result");
                        if (obj.length() <= 2) {
                            Message message = Message.obtain();
                            message.what = 1013;
                            message.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(message);
                            return;
                        }
                        Type t = new TypeToken<List<SalesEntity>>() {
                        }.getType();
                        List<SalesEntity> mList = new Gson().fromJson(obj, t);
                        Message message = Message.obtain();
                        message.what = 1012;
                        message.obj = mList;
                        mHandler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Message message = Message.obtain();
                message.what = 1013;
                message.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * UQI首页
     *
     * @param context
     * @param mHandler
     */
    public void getRecommondList(final Context context, final Handler mHandler, String page) {
        // Fetches one page of the home goods list. page is sent as given, so the caller keeps
        // track of the page number.
        String url = UQiAPI.BASE_SERVER_URL + "goods/usergoods";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("city_id", SpUtil.getString(context, Constant.CITYID, CommDatas.CITYID));
        params.addBodyParameter("page", page);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("afa", "result:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 1000) {
                        String obj = jsonObject.getString("result");
                        // Three what values are used here: 1014 with the list, 2016 for an empty
                        // page and 1015 for network failure.
                        if (obj.length() <= 2) {
                            Message message = Message.obtain();
                            message.what = 2016;
                            message.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(message);
                            return;
                        }
                        Type t = new TypeToken<List<SalesEntity>>() {
                        }.getType();
                        List<SalesEntity> mList = new Gson().fromJson(obj, t);
                        Message message = Message.obtain();
                        message.what = 1014;
                        message.obj = mList;
                        mHandler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Message message = Message.obtain();
                message.what = 1015;
                message.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * get goodsList
     *
     * @param context
     * @param mHandler
     * @param map
     */

    public void getCategoryGoodsLists(final Context context, final Handler mHandler, Map<String, String> map) {
        // Searches goods with filters taken from the map. Keys the caller did not set are read
        // from the map as null and passed to addBodyParameter as null.
        String url = UQiAPI.BASE_SERVER_URL + "goods/goodslist";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("city_id", map.get("city_id"));
        params.addBodyParameter("page", map.get("page"));
        params.addBodyParameter("brandId", map.get("brandId"));
        params.addBodyParameter("seriesId", map.get("seriesId"));
        params.addBodyParameter("yearStyle", map.get("yearStyle"));
        params.addBodyParameter("outPutSize", map.get("outPutSize"));
        params.addBodyParameter("is_new", map.get("is_new"));

        params.addBodyParameter("gc_id", map.get("gc_id"));       //分类
        params.addBodyParameter("brand_id", map.get("brand"));  //品牌
        params.addBodyParameter("keyword", map.get("keyword"));//关键字
        // The form gets a store_id field from each of the map keys "storeId" and "store_id", and
        // keyword and access_token are also each added twice, so those names can repeat in the
        // request.
        params.addBodyParameter("store_id", map.get("storeId"));
        params.addBodyParameter("car_id", map.get("car_id"));   //车型ID
        params.addBodyParameter("orderby", map.get("orderby"));  //排序
        params.addBodyParameter("store_id", map.get("store_id"));
        params.addBodyParameter("keyword", map.get("keyword"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 1000) {
                        String obj = jsonObject.getString("result");
                        // An empty page is 10161, success is 1016, and both a parse error and a
                        // network failure are 1017, each with its own text.
                        if (obj.length() <= 2) {
                            Message message = Message.obtain();
                            message.what = 10161;
                            message.obj = "亲,没有查到数据哦";
                            mHandler.sendMessage(message);
                            return;
                        }
                        Type t = new TypeToken<List<SalesEntity>>() {
                        }.getType();
                        List<SalesEntity> mList = new Gson().fromJson(obj, t);
                        Message message = Message.obtain();
                        message.what = 1016;
                        message.obj = mList;
                        mHandler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    Message message = Message.obtain();
                    message.what = 1017;
                    message.obj = "亲,没有查到数据哦";
                    mHandler.sendMessage(message);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Message message = Message.obtain();
                message.what = 1017;
                message.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * 获取商品详情
     *
     * @param context
     * @param mHandler
     * @param goodsId
     */
    public void getCategoryGoodsDetails(final Context context, final Handler mHandler, String goodsId) {
        // Fetches one goods item by id. The result object is mapped onto one SalesEntity and sent
        // as 1018, while 1019 covers an empty result and network failure.
        String url = UQiAPI.BASE_SERVER_URL + "goods/goodsinfo";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("goods_id", goodsId);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("afa", "result:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 1000) {
                        String obj = jsonObject.getString("result");
                        if (obj.length() <= 2) {
                            Message message = Message.obtain();
                            message.what = 1019;
                            message.obj = "亲,没有查到数据哦";
                            mHandler.sendMessage(message);
                            return;
                        }
                        SalesEntity mSaleEntity = new Gson().fromJson(obj, SalesEntity.class);
                        Message message = Message.obtain();
                        message.what = 1018;
                        message.obj = mSaleEntity;
                        mHandler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Message message = Message.obtain();
                message.what = 1019;
                message.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(message);
            }
        });
    }


    /**
     * 添加购物车
     *
     * @param context
     * @param mHandler
     * @param goods_num
     * @param goodsId
     */
    public void saveToCarts(final Context context, final Handler mHandler, String goods_num, String goodsId) {
        Random random = new Random();
        // A random int after "?" makes consecutive cart/add URLs differ in almost every call, for
        // example "cart/add?-812" then "cart/add?40391". A response stored for an earlier
        // identical URL is therefore not reused.
        String random1 = UQiAPI.BASE_SERVER_URL + "cart/add?" + random.nextInt();
        RequestParams params = new RequestParams("UTF-8");
        // String concatenation turns a null goods_num into the text "null" rather than leaving it
        // null.
        params.addBodyParameter("goods_num", goods_num + "");
        params.addBodyParameter("goods_id", goodsId);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, random1, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("afa", "result:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // message is read from every reply before the code is checked. A reply without
                    // it throws, and nothing is sent.
                    String message1 = jsonObject.getString("message");

                    if (code == 1000) {
                        String obj = jsonObject.getString("result");
                        // With code 1000, a result of two characters or fewer sends 1021 with the
                        // add-to-cart failure text.
                        if (obj.length() <= 2) {
                            Message message = Message.obtain();
                            message.what = 1021;
                            message.obj = "添加购物车失败";
                            mHandler.sendMessage(message);
                            return;
                        }
                        // Success needs code 1000 and a result whose text contains "1" anywhere,
                        // for example {"operate":1}. A 1000 result without any "1" sends nothing.
                        if (obj.contains("1")) {
                            mHandler.sendEmptyMessage(1020);
                        }
                    }
                    // Each of these listed codes forwards the server's message as 1021. A code
                    // that is neither 1000 nor in this list sends nothing.
                    if (code == 1401 || code == 1402 || code == 1403 || code == 1404 || code == 1405 || code == 1406 || code == 1408 || code == 1409 || code == 1602 || code == 1603 || code == 1607 || code == 1608 || code == 1636) {
                        Message message = Message.obtain();
                        message.what = 1021;
                        message.obj = message1;
                        mHandler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Message message = Message.obtain();
                message.what = 1021;
                message.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(message);
            }
        });
    }


    public void addReturnGoods(final Context context, final Handler mHandler, String goods_num, String goodsId) {
        Random random = new Random();
        // Adds goods to the return cart through refundcart/add. The random URL suffix, the body
        // and the reply handling match saveToCarts, including 1020 for success and 1021 for the
        // listed codes, an empty result and network failure.
        String random1 = UQiAPI.BASE_SERVER_URL + "refundcart/add?" + random.nextInt();
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("goods_num", goods_num + "");
        params.addBodyParameter("goods_id", goodsId);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, random1, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("afa", "result:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message1 = jsonObject.getString("message");

                    if (code == 1000) {
                        String obj = jsonObject.getString("result");
                        if (obj.length() <= 2) {
                            Message message = Message.obtain();
                            message.what = 1021;
                            message.obj = "添加购物车失败";
                            mHandler.sendMessage(message);
                            return;
                        }
                        if (obj.contains("1")) {
                            mHandler.sendEmptyMessage(1020);
                        }
                    }
                    if (code == 1401 || code == 1402 || code == 1403 || code == 1404 || code == 1405 || code == 1406 || code == 1408 || code == 1409 || code == 1602 || code == 1603 || code == 1607 || code == 1608 || code == 1636) {
                        Message message = Message.obtain();
                        message.what = 1021;
                        message.obj = message1;
                        mHandler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Message message = Message.obtain();
                message.what = 1021;
                message.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * 获取购物车列表
     *
     * @param context
     * @param mHandler
     */
    public void getCartsLists(final Context context, final Handler mHandler) {
        Random random = new Random();
        // This is a GET: the common fields go into the query string, which follows the random
        // suffix already in the URL.
        String random1 = UQiAPI.BASE_SERVER_URL + "cart/list?" + random.nextInt();
        RequestParams params = new RequestParams("UTF-8");
        params.addQueryStringParameter("client_type", "android");
        params.addQueryStringParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addQueryStringParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addQueryStringParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.GET, random1, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 1000) {
                        String obj = jsonObject.getString("result");
                        // What 1334 arrives with three kinds of obj: none for an empty result, the
                        // Integer 0 after a parse error, and the network-error text on failure.
                        // 1333 carries the ShopCartEntity list.
                        if (obj.length() <= 2) {
                            Message message = Message.obtain();
                            message.what = 1334;
                            mHandler.sendMessage(message);
                            return;
                        }
                        Type t = new TypeToken<List<ShopCartEntity>>() {
                        }.getType();
                        List<ShopCartEntity> mList = new Gson().fromJson(obj, t);
                        Message message = Message.obtain();
                        message.what = 1333;
                        message.obj = mList;
                        mHandler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    Message message = Message.obtain();
                    message.what = 1334;
                    message.obj = 0;
                    mHandler.sendMessage(message);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Message message = Message.obtain();
                message.what = 1334;
                message.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(message);
            }
        });
    }


    /**
     * 获取退货车列表
     *
     * @param context
     * @param mHandler
     */
    public void getReturnGoodsList(final Context context, final Handler mHandler) {
        Random random = new Random();
        // A GET on the return cart with the saved store id. It uses the same 1333 and 1334 what
        // values as getCartsLists.
        String random1 = UQiAPI.BASE_SERVER_URL + "refundcart/list?" + random.nextInt();
        RequestParams params = new RequestParams("UTF-8");
        params.addQueryStringParameter("store_id", SpUtil.getString(context, Constant.STOREID, ""));
        params.addQueryStringParameter("client_type", "android");
        params.addQueryStringParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addQueryStringParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addQueryStringParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.GET, random1, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 1000) {
                        // optString gives "" when result is missing, and the length check treats
                        // that as empty.
                        String obj = jsonObject.optString("result");
                        if (obj.length() <= 2) {
                            Message message = Message.obtain();
                            message.what = 1334;
                            mHandler.sendMessage(message);
                            return;
                        }
                        JSONArray jsonArray = new JSONArray(obj);
                        // Emptiness is also judged by the first element's goods_list. For a result
                        // of [{"goods_list":[]}], the text "[]" has length 2, so 1334 is sent.
                        JSONObject jsonObject1 = jsonArray.optJSONObject(0);
                        String obj1 = jsonObject1.optString("goods_list");
                        if (obj1.length() <= 2) {
                            Message message = Message.obtain();
                            message.what = 1334;
                            mHandler.sendMessage(message);
                            return;
                        }
                        Type t = new TypeToken<List<ShopCartEntity>>() {
                        }.getType();
                        List<ShopCartEntity> mList = new Gson().fromJson(obj, t);
                        Message message = Message.obtain();
                        message.what = 1333;
                        message.obj = mList;
                        mHandler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    Message message = Message.obtain();
                    message.what = 1334;
                    message.obj = 0;
                    mHandler.sendMessage(message);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Message message = Message.obtain();
                message.what = 1334;
                message.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * 修改购物车中的数量
     *
     * @param context
     * @param mHandler
     * @param map
     * @param flag
     */
    public void cartUpdate(final Context context, final Handler mHandler, Map<String, String> map, final String flag) {

        Random random = new Random();
        // Changes a cart line's quantity. flag is not sent to the server; it comes back as obj
        // with 1331 on success, so the handler knows which change the reply confirms.
        String random1 = UQiAPI.BASE_SERVER_URL + "cart/update?" + random.nextInt();
        RequestParams params = new RequestParams("UTF-8");

        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("cart_id", map.get("cart_id"));
        params.addBodyParameter("goods_num", map.get("goods_num"));
        params.addBodyParameter("bl_id", map.get("bl_id"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, random1, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // Transport failure passes the library's error text as 1332.
                getDataResult(s, 1332, mHandler);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String result = responseInfo.result;
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // Only code 1000 is handled. Other codes send no message.
                    if (code == 1000) {
                        String obj = jsonObject.getString("result");
                        if (obj.length() <= 2) {
                            getDataResult("添加购物车失败", 1332, mHandler);
                            return;
                        }
                        JSONObject jsonObject1 = new JSONObject(obj);
                        // get returns the parsed value unchanged, so only a JSON string "1"
                        // matches. A numeric 1 is parsed as an Integer and falls through to the
                        // 1332 failure.
                        Object operate = jsonObject1.get("operate");
                        if ("1".equals(operate)) {
                            getDataResult(flag, 1331, mHandler);
                        } else {
                            getDataResult("添加购物车失败", 1332, mHandler);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getDataResult("添加购物车失败", 1332, mHandler);
                }
            }
        });
    }

    /**
     * 修改退货车中的数量
     *
     * @param context
     * @param mHandler
     * @param map
     * @param flag
     */
    public void updateReturnGoods(final Context context, final Handler mHandler, Map<String, String> map, final String flag) {

        Random random = new Random();
        // Does the same update as cartUpdate for the return cart. The map's cart_id is sent under
        // the name refundcart_id, and the replies use the same 1331 (carrying flag) and 1332
        // values.
        String random1 = UQiAPI.BASE_SERVER_URL + "refundcart/update?" + random.nextInt();
        RequestParams params = new RequestParams("UTF-8");

        HttpUtils httpUtils = new HttpUtils();
        params.addBodyParameter("refundcart_id", map.get("cart_id"));
        params.addBodyParameter("goods_num", map.get("goods_num"));
        params.addBodyParameter("bl_id", map.get("bl_id"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        httpUtils.send(HttpRequest.HttpMethod.POST, random1, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                Message msg = Message.obtain();
                msg.what = 1332;
                msg.obj = s;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String result = responseInfo.result;
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 1000) {
                        String obj = jsonObject.getString("result");
                        if (obj.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 1332;
                            msg.obj = "添加购物车失败";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        JSONObject jsonObject1 = new JSONObject(obj);
                        Object operate = jsonObject1.get("operate");
                        // As in cartUpdate, only a string "1" for operate counts as success.
                        if ("1".equals(operate)) {
                            Message msg4 = Message.obtain();
                            msg4.obj = flag;
                            msg4.what = 1331;
                            mHandler.sendMessage(msg4);
                        } else {
                            Message msg = Message.obtain();
                            msg.what = 1332;
                            msg.obj = "添加购物车失败";
                            mHandler.sendMessage(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 1332;
                    msg.obj = "添加购物车失败";
                    mHandler.sendMessage(msg);
                }
            }
        });
    }


    /**
     * 获取退货列表
     *
     * @param context
     * @param mHandler
     */
    public void getReturnLists(final Context context, final Handler mHandler, Map<String, String> map) {
        // Fetches one page of return orders. The map key pageSize is sent as pagesize, and type
        // and page are passed through as given.
        String url = UQiAPI.BASE_SERVER_URL + "refund/list";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("type", map.get("type"));
        params.addBodyParameter("page", map.get("page"));
        params.addBodyParameter("pagesize", map.get("pageSize"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                ALog.i("afa", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 1000) {
                        String obj = jsonObject.getString("result");
                        // 3009 carries the ReturnGoodEnity list, and 3008 covers an empty result
                        // or network failure. Other codes and parse errors send nothing.
                        if (obj.length() <= 2) {
                            Message message = Message.obtain();
                            message.what = 3008;
                            message.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(message);
                            return;
                        }
                        Type t = new TypeToken<List<ReturnGoodEnity>>() {
                        }.getType();
                        List<ReturnGoodEnity> mList = new Gson().fromJson(obj, t);
                        Message message = Message.obtain();
                        message.what = 3009;
                        message.obj = mList;
                        mHandler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Message message = Message.obtain();
                message.what = 3008;
                message.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * 申请退货
     *
     * @param context
     * @param handler
     * @param map
     */
    public void getApplyReturn(final Context context, final Handler handler, HashMap<String, String> map) {
        String url = UQiAPI.BASE_SERVER_URL + "refund/add";
        RequestParams params = new RequestParams("UTF-8");
        // Map keys are renamed for the server: commentMessage becomes remark and totalPrice
        // becomes order_amount. goods_info and goods_pics are passed through as the caller
        // formatted them.
        params.addBodyParameter("remark", map.get("commentMessage"));  //备注
        params.addBodyParameter("order_amount", map.get("totalPrice")); //总额
        params.addBodyParameter("store_id", map.get("store_id"));
        params.addBodyParameter("order_sn", map.get("order_sn")); //订单号
        params.addBodyParameter("goods_info", map.get("goods_info")); //退货商品信息
        params.addBodyParameter("goods_pics", map.get("goods_pics")); //图片信息

        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("afa", "result:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 1000) {
                        String obj = jsonObject.getString("result");
                        if (obj.length() <= 2) {
                            Message message = Message.obtain();
                            message.what = 3008;
                            message.obj = "没查到数据哦，亲";
                            handler.sendMessage(message);
                            return;
                        }
                        // The result object is mapped onto one ReturnGoodEnity and sent as 3009.
                        ReturnGoodEnity mReturnGoodEntity = new Gson().fromJson(obj, ReturnGoodEnity.class);
                        Message message = Message.obtain();
                        message.what = 3009;
                        message.obj = mReturnGoodEntity;
                        handler.sendMessage(message);
                    } else if (code == 2602) {
                        Message message = Message.obtain();
                        message.what = 3008;
                        message.obj = "申请退货失败！";
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Message message = Message.obtain();
                message.what = 3008;
                message.obj = "网络异常，请检查您的网络哦";
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 退货列表取消
     *
     * @param context
     * @param mHandler
     * @param order_sn
     */

    public void getCancelLists(final Context context, final Handler mHandler, String order_sn) {
        // Cancels a return order by its number. Success is judged by the operate field of the
        // ReturnGoodEnity that Gson builds from result.
        String url = UQiAPI.BASE_SERVER_URL + "refund/cancel";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("refund_order_sn", order_sn);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("afa", "result:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 1000) {
                        String obj = jsonObject.getString("result");
                        if (obj.length() <= 2) {
                            Message message = Message.obtain();
                            message.what = 1334;
                            message.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(message);
                            return;
                        }
                        ReturnGoodEnity mReturnGoodEntity = new Gson().fromJson(obj, ReturnGoodEnity.class);
                        // operate "1" sends an empty 1333. Any other operate, a non-1000 code or a
                        // parse error sends an empty 1334, while an empty result and a network
                        // failure send 1334 with text.
                        boolean equals = TextUtils.equals(mReturnGoodEntity.getOperate(), "1");
                        if (equals) {
                            mHandler.sendEmptyMessage(1333);
                        } else {
                            mHandler.sendEmptyMessage(1334);
                        }
                    } else {
                        mHandler.sendEmptyMessage(1334);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(1334);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Message message = Message.obtain();
                message.what = 1334;
                message.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * 获取退货列表详情
     *
     * @param context
     * @param mHandler
     * @param order_sn
     */
    public void getDetailLists(final Context context, final Handler mHandler, String order_sn) {

        // Fetches one return order's details. The result object becomes one ReturnGoodEnity sent
        // as 3009, and 3008 covers an empty result or network failure.
        String url = UQiAPI.BASE_SERVER_URL + "refund/detail";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("refund_order_sn", order_sn);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("afa", "result:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 1000) {
                        String obj = jsonObject.getString("result");
                        if (obj.length() <= 2) {
                            Message message = Message.obtain();
                            message.what = 3008;
                            message.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(message);
                            return;
                        }
                        ReturnGoodEnity mReturnGoodEntity = new Gson().fromJson(obj, ReturnGoodEnity.class);
                        Message message = Message.obtain();
                        message.what = 3009;
                        message.obj = mReturnGoodEntity;
                        mHandler.sendMessage(message);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Message message = Message.obtain();
                message.what = 3008;
                message.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * 获取退货列表详情
     *
     * @param context
     * @param order_sn
     */
    public void getDetailLists(final Context context, String order_sn, RequestCallBack requestCallBack) {

        // Sends the same request as the handler overload, but hands the raw reply to the caller's
        // callback without parsing it here.
        String url = UQiAPI.BASE_SERVER_URL + "refund/detail";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("refund_order_sn", order_sn);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallBack);
    }
}
