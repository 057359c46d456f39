/*
 * Wraps the app's server calls for the interaction feed (listing, liking, collecting, commenting,
 * publishing), the points mall, coupons, the message count and order status changes, all against
 * paths under UQiAPI.BASE_SERVER_URL. Every request method except uploadReleaseImage builds xUtils
 * RequestParams with the same four fields (v, client_type, access_token, client_info), sends them
 * through a new HttpUtils, and reports only by posting Messages to the Handler the caller passes
 * in, each method with its own what codes. Responses are read as a JSON envelope of code, message
 * and result, where code 1000 is the only value that takes the success branch and a result text of
 * two characters or fewer is treated as empty. uploadReleaseImage and releaseInfo share static
 * state: the upload thread adds attachment ids to CommDatas.smsSb and compares their count with
 * Bimp.tempSelectBitmap before handing the params to UQIOnLineDatabaseG.shopStar. After a 1000
 * answer, releaseInfo clears those fields.
 */
package com.aldemex.yql.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.aldemex.yql.common.entity.CouponEntity;
import com.aldemex.yql.common.entity.InterActionEntity;
import com.aldemex.yql.common.entity.MyCreditExchHisEntity;
import com.aldemex.yql.common.entity.MyCreditMallDetailEntity;
import com.aldemex.yql.common.entity.MyCreditMallEntity;
import com.aldemex.yql.common.entity.MyCreditRuleEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.DataUtils;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.other.king.photo.util.Bimp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class UQIOnLineDatabaseE {
    /**
     * Single shared instance. It is null until the first getInstance call and the class holds no
     * other state, so all methods work only from their arguments and the static fields of other
     * classes.
     */
    private static UQIOnLineDatabaseE mUQIOnLineDatabase;

    /**
     * Creates the instance only when the field is still null and then returns the field. The
     * constructor is implicit and does nothing, so creating it has no side effects.
     */
    public static UQIOnLineDatabaseE getInstance() {
        if (mUQIOnLineDatabase == null) {
            mUQIOnLineDatabase = new UQIOnLineDatabaseE();
        }
        return mUQIOnLineDatabase;
    }

    /**
     * 获取翼侣圈中我的动态信息
     */
    public void getFaBu(Context context, final Handler mHandler, int page, int rows) {
        // Fetches one page of the user's own posts with a GET request, so every field goes into
        // the query string rather than the body. The page number is turned into text by string
        // concatenation, e.g. page 3 is sent as "3". A parsed InterActionEntity reaches the
        // Handler as what 1220. Every failure reaches it as what 1602 with a text in obj.
        String url = UQiAPI.BASE_SERVER_URL + "interactive/mypublishlist";
        RequestParams params = new RequestParams("UTF-8");
        // The version name is looked up from the calling context's own package on each call.
        // client_type is fixed to "android". access_token and client_info are read from SpUtil
        // with an empty-string default, so a device with nothing stored still sends both keys.
        params.addQueryStringParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addQueryStringParameter("client_type", "android");
        params.addQueryStringParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addQueryStringParameter("page", page + "");
        params.addQueryStringParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        // send takes the callback and returns before the response arrives, so getFaBu itself
        // returns nothing and the Handler is the only channel for the outcome.
        HttpUtils mHttpUtils = new HttpUtils();
        mHttpUtils.send(HttpRequest.HttpMethod.GET,
                url, params, new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // Network failures share what 1602 with the empty-result, server-error and
                        // parse-error cases, so a Handler can tell them apart only by the text in
                        // obj.
                        Message message = Message.obtain();
                        message.what = 1602;
                        message.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            // A body that is not a JSON object, or that lacks an integer code or a
                            // message string, throws here. The catch below turns that into a 1602
                            // message.
                            JSONObject object = new JSONObject(result);
                            int code = object.getInt("code");
                            Log.i("aaa", "code=" + code + ",message=" + object.getString("message"));
                            if (code == 1000) {
                                String resultString = object.getString("result");
                                // An empty list "[]" or an empty object "{}" has length 2, so
                                // either lands here. The check runs on the raw text before Gson
                                // sees it.
                                if (resultString.length() <= 2) {
                                    Message message = Message.obtain();
                                    message.what = 1602;
                                    message.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(message);
                                    return;
                                }
                                // An anonymous TypeToken subclass captures the target type for
                                // Gson. Here it is a plain entity, so the result text must be a
                                // JSON object, not an array.
                                Type type = new TypeToken<InterActionEntity>() {
                                }.getType();
                                Gson gson = new Gson();
                                InterActionEntity myCreditExchHisEntity = gson.fromJson(resultString, type);
                                Message message = Message.obtain();
                                message.what = 1220;
                                message.obj = myCreditExchHisEntity;
                                mHandler.sendMessage(message);
                            } else {
                                Message message = Message.obtain();
                                message.what = 1602;
                                // The server's own message text is forwarded unchanged as obj, so
                                // whatever the server wrote is what the Handler shows or logs.
                                message.obj = object.getString("message");
                                mHandler.sendMessage(message);
                            }

                        } catch (Exception e) {
                            // Catching Exception rather than JSONException also covers Gson parse
                            // failures and any missing field, so every failure inside onSuccess
                            // still produces a 1602 message.
                            Message message = Message.obtain();
                            message.what = 1602;
                            message.obj = "获取互动信息失败";
                            mHandler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * 获取翼侣圈中我的回复信息
     */
    public void getHuiFu(Context context, final Handler mHandler, int page, int rows) {
        // Sends the same GET query as getFaBu, with the same common fields and page number, to the
        // interactive/myreplaylist path.
        String url = UQiAPI.BASE_SERVER_URL + "interactive/myreplaylist";
        RequestParams params = new RequestParams("UTF-8");
        params.addQueryStringParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addQueryStringParameter("client_type", "android");
        params.addQueryStringParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addQueryStringParameter("page", page + "");
        params.addQueryStringParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils mHttpUtils = new HttpUtils();
        mHttpUtils.send(HttpRequest.HttpMethod.GET,
                url, params, new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A transport failure reaches the Handler as what 1602 with the
                        // network-error text, the same code getFaBu uses.
                        Message message = Message.obtain();
                        message.what = 1602;
                        message.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            JSONObject object = new JSONObject(result);
                            int code = object.getInt("code");
                            Log.i("aaa", "code=" + code + ",message=" + object.getString("message"));
                        } catch (Exception e) {
                            // Malformed JSON, or a missing code or message field, is reported as
                            // what 1602 with the fixed fetch-failure text.
                            Message message = Message.obtain();
                            message.what = 1602;
                            message.obj = "获取互动信息失败";
                            mHandler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * 获取翼侣圈中我的收藏信息
     */
    public void getShouCang(Context context, final Handler mHandler, int page, int rows) {
        // Builds the same GET query as getHuiFu: the common fields plus the page number, sent as a
        // query string.
        String url = UQiAPI.BASE_SERVER_URL + "interactive/myreplaylist";
        RequestParams params = new RequestParams("UTF-8");
        params.addQueryStringParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addQueryStringParameter("client_type", "android");
        params.addQueryStringParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addQueryStringParameter("page", page + "");
        params.addQueryStringParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils mHttpUtils = new HttpUtils();
        mHttpUtils.send(HttpRequest.HttpMethod.GET,
                url, params, new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A transport failure is posted as what 1602 with the network-error text,
                        // the same code and text as the two list methods above.
                        Message message = Message.obtain();
                        message.what = 1602;
                        message.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            JSONObject object = new JSONObject(result);
                            int code = object.getInt("code");
                            Log.i("aaa", "code=" + code + ",message=" + object.getString("message"));
                        } catch (Exception e) {
                            // A parse failure of the envelope is posted as what 1602 with the
                            // fixed fetch-failure text.
                            Message message = Message.obtain();
                            message.what = 1602;
                            message.obj = "获取互动信息失败";
                            mHandler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * 获取我的积分商城的列表
     */
    public void getMyCreditMall(Context context, final Handler mHandler, Map<String, String> params) {
        // Loads one page of the points mall as a POST. The page value is read from the caller's
        // map under the key "page" and passed through as given, so the caller must supply it as
        // text.
        String url = UQiAPI.BASE_SERVER_URL + "points/getpointsgoodslist";
        RequestParams reqparams = new RequestParams("UTF-8");
        HttpUtils mHttpUtils = new HttpUtils();
        reqparams.addBodyParameter("page", params.get("page"));
        reqparams.addBodyParameter("client_type", "android");
        reqparams.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        reqparams.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        reqparams.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        mHttpUtils.send(HttpRequest.HttpMethod.POST,
                url, reqparams, new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // Network and server errors both use what 2003. An empty list uses 2002
                        // and a parsed list uses 2001, so a Handler can tell "no goods" apart from
                        // a failure.
                        Message message = Message.obtain();
                        message.what = 2003;
                        message.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            JSONObject object = new JSONObject(result);
                            int code = object.getInt("code");
                            // The message field is read before the branch, so a 1000 response
                            // without a message string still throws and skips every branch below.
                            String message = object.getString("message");
                            if (code == 1000) {
                                String resultString = object.getString("result");
                                // A result of "[]" (length 2) counts as no goods and is sent as
                                // 2002 with the no-data text rather than as an empty list.
                                if (resultString.length() <= 2) {
                                    Message mes = Message.obtain();
                                    mes.what = 2002;
                                    mes.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(mes);
                                    return;
                                }
                                // The TypeToken carries the generic List type, so Gson builds a
                                // List of MyCreditMallEntity. The list is then posted as obj with
                                // what 2001.
                                Type type = new TypeToken<List<MyCreditMallEntity>>() {
                                }.getType();
                                Gson gson = new Gson();
                                List<MyCreditMallEntity> myCreditExchHisEntity = gson.fromJson(resultString, type);
                                Message mes = Message.obtain();
                                mes.what = 2001;
                                mes.obj = myCreditExchHisEntity;
                                mHandler.sendMessage(mes);
                            } else {
                                Message mes = Message.obtain();
                                mes.what = 2003;
                                mes.obj = message;
                                mHandler.sendMessage(mes);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 点赞操作
     */
    public void clickALike(Context context, final Handler mHandler, String id) {
        // Sends a like for the post with the given id as a POST. On success the Handler gets the
        // server's "operate" string as obj with what 57. An empty result gives 58. Network and
        // parse failures give 59.
        String url = UQiAPI.BASE_SERVER_URL + "interactive/interactivesupport";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("id", id);
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils mHttpUtils = new HttpUtils();
        mHttpUtils.send(HttpRequest.HttpMethod.POST,
                url, params, new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Message message = Message.obtain();
                        // A transport failure is posted as what 59 with the network-error text,
                        // the same code the parse-failure catch below uses.
                        message.what = 59;
                        message.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            JSONObject object = new JSONObject(result);
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            if (code == 1000) {
                                String resultString = object.getString("result");
                                // A result of two characters or fewer, such as "{}", has no
                                // operate field to read, so it is reported as 58 before the object
                                // is parsed.
                                if (resultString.length() <= 2) {
                                    Message mess = Message.obtain();
                                    mess.what = 58;
                                    mess.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(mess);
                                    return;
                                }
                                // The result text is parsed a second time as its own object.
                                // getString throws if operate is missing, and that throw lands in
                                // the 59 catch.
                                JSONObject jobj = new JSONObject(resultString);
                                String operate = jobj.getString("operate");
                                Message mess = Message.obtain();
                                mess.what = 57;
                                mess.obj = operate;
                                mHandler.sendMessage(mess);

                            }

                        } catch (Exception e) {
                            // Any failure inside onSuccess, including a non-object result or a
                            // missing operate field, is reported as 59 with the fixed failure
                            // text.
                            Message message = Message.obtain();
                            message.what = 59;
                            message.obj = "获取互动信息失败";
                            mHandler.sendMessage(message);
                        }
                    }
                });

    }

    /**
     * 收藏操作
     */
    public void saveHuDong(Context context, final Handler mHandler, int id) {
        // Toggles or records a collect on a post as a POST. The int id is sent as text, e.g. 42
        // becomes "42". The Handler gets the operate string with what 1601, and every failure case
        // with what 1602.
        String url = UQiAPI.BASE_SERVER_URL + "interactive/interactivecollect";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("id", id + "");
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils mHttpUtils = new HttpUtils();
        mHttpUtils.send(HttpRequest.HttpMethod.POST,
                url, params, new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Message message = Message.obtain();
                        message.what = 1602;
                        message.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            // The raw response and then the parsed code and message are written to
                            // the log at info level before any branching.
                            Log.i("aaa", "lllll" + result);
                            JSONObject object = new JSONObject(result);
                            int code = object.getInt("code");
                            Log.i("aaa", "code=" + code + ",message=" + object.getString("message"));
                            if (code == 1000) {
                                String resultString = object.getString("result");
                                // As in the other methods, "{}" or "[]" counts as empty and is
                                // reported as 1602 with the no-data text.
                                if (resultString.length() <= 2) {
                                    Message message = Message.obtain();
                                    message.what = 1602;
                                    message.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(message);
                                    return;
                                }
                                // The operate value is posted as what 1601. A result that is not
                                // an object, or one without operate, throws into the 1602 catch.
                                JSONObject jobj = new JSONObject(resultString);
                                String operate = jobj.getString("operate");
                                Message message = Message.obtain();
                                message.what = 1601;
                                message.obj = operate;
                                mHandler.sendMessage(message);
                            }
                        } catch (Exception e) {
                            Message message = Message.obtain();
                            message.what = 1602;
                            message.obj = "获取互动信息失败";
                            mHandler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * 获取我的积分商城商品详情
     */
    public void getMyCreditMallDetail(Context context, final Handler mHandler, Map<String, String> params) {
        // Loads one points-mall item. The caller's map key "goods_id" is sent under the server
        // field name "pgoods_id", so callers must use the former key.
        String url = UQiAPI.BASE_SERVER_URL + "points/getpointsgoodsinfo";
        RequestParams reqparams = new RequestParams("UTF-8");
        HttpUtils mHttpUtils = new HttpUtils();
        reqparams.addBodyParameter("client_type", "android");
        reqparams.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        reqparams.addBodyParameter("pgoods_id", params.get("goods_id"));
        reqparams.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        reqparams.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        mHttpUtils.send(HttpRequest.HttpMethod.POST,
                url, reqparams, new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Message message = Message.obtain();
                        message.what = 2013;
                        message.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            JSONObject object = new JSONObject(result);
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            if (code == 1000) {
                                String resultString = object.getString("result");
                                // An empty result is 2012, a parsed MyCreditMallDetailEntity is
                                // 2011, and network or server errors are 2013.
                                if (resultString.length() <= 2) {
                                    Message mes = Message.obtain();
                                    mes.what = 2012;
                                    mes.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(mes);
                                    return;
                                }
                                // The result must be a JSON object here, since Gson maps it to a
                                // single MyCreditMallDetailEntity.
                                Type type = new TypeToken<MyCreditMallDetailEntity>() {
                                }.getType();
                                Gson gson = new Gson();
                                MyCreditMallDetailEntity myCreditExchHisEntity = gson.fromJson(resultString, type);
                                Message mes = Message.obtain();
                                mes.what = 2011;
                                mes.obj = myCreditExchHisEntity;
                                mHandler.sendMessage(mes);
                            } else {
                                Message mes = Message.obtain();
                                mes.what = 2013;
                                mes.obj = message;
                                mHandler.sendMessage(mes);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 进行积分兑换
     */
    public void getMyCreditMallExch(Context context, final Handler mHandler, Map<String, String> params) {
        // Places a points exchange. Three caller map keys are renamed for the server: member_id to
        // exp_memberid, goods_id to pgoods_id and exchNum to goods_num.
        String url = UQiAPI.BASE_SERVER_URL + "points/changepoints";
        RequestParams reqparams = new RequestParams("UTF-8");
        HttpUtils mHttpUtils = new HttpUtils();
        reqparams.addBodyParameter("exp_memberid", params.get("member_id"));
        reqparams.addBodyParameter("pgoods_id", params.get("goods_id"));
        reqparams.addBodyParameter("goods_num", params.get("exchNum"));
        reqparams.addBodyParameter("client_type", "android");
        reqparams.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        reqparams.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        reqparams.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        mHttpUtils.send(HttpRequest.HttpMethod.POST,
                url, reqparams, new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A transport failure uses what 2023, the same code as a server error or a
                        // parse failure, with the network-error text.
                        Message message = Message.obtain();
                        message.what = 2023;
                        message.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            JSONObject object = new JSONObject(result);
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            if (code == 1000) {
                                String resultString = object.getString("result");
                                // A 1000 answer whose result is two characters or fewer is
                                // reported as 2022 with the no-data text. No order is assumed to
                                // exist in that case.
                                if (resultString.length() <= 2) {
                                    Message mes = Message.obtain();
                                    mes.what = 2022;
                                    mes.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(mes);
                                    return;
                                }
                                // point_orderid is read only to require it. A result without it
                                // throws JSONException, which is caught and reported as the 2023
                                // failure.
                                JSONObject jobj = new JSONObject(resultString);
                                String types = jobj.getString("point_orderid");
                                Message mes = Message.obtain();
                                // Success carries a fixed success string, not the order id, so a
                                // Handler that needs the id has nothing to read from this message.
                                mes.what = 2021;
                                mes.obj = "成功";
                                mHandler.sendMessage(mes);
                            } else {
                                // Any non-1000 code forwards the server's message text as obj
                                // under 2023.
                                Message mes = Message.obtain();
                                mes.what = 2023;
                                mes.obj = message;
                                mHandler.sendMessage(mes);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Unlike the list methods above, a JSON failure here still notifies
                            // the Handler, as 2023 with a fixed exchange-failed text.
                            Message mes = Message.obtain();
                            mes.what = 2023;
                            mes.obj = "兑换失败";
                            mHandler.sendMessage(mes);
                        }
                    }
                });
    }


    /**
     * 去评论
     */
    public void setComment(Context context, final Handler mHandler, String id, String content) {
        // Posts a comment with the given text on the post with the given id. Success sends the
        // operate string as what 1223. Network, empty, server and parse failures all use what
        // 1224, each with its own text in obj.
        String url = UQiAPI.BASE_SERVER_URL + "interactive/interactivereplay";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("id", id);
        params.addBodyParameter("content", content);
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils mHttpUtils = new HttpUtils();
        mHttpUtils.send(HttpRequest.HttpMethod.POST,
                url, params, new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Message message = Message.obtain();
                        message.what = 1224;
                        message.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            // Both the raw body and the parsed code and message are logged under
                            // the "ABC" tag before any branch is taken.
                            Log.i("ABC", "lllll" + result);
                            JSONObject object = new JSONObject(result);
                            int code = object.getInt("code");
                            Log.i("ABC", "code=" + code + ",message=" + object.getString("message"));
                            if (code == 1000) {
                                String resultString = object.getString("result");
                                if (resultString.length() <= 2) {
                                    Message message = Message.obtain();
                                    message.what = 1224;
                                    message.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(message);
                                    return;
                                }
                                // The result object must contain operate. Without it getString
                                // throws and the catch below reports 1224 with the comment-failed
                                // text.
                                JSONObject jobj = new JSONObject(resultString);
                                String operate = jobj.getString("operate");
                                Message message = Message.obtain();
                                message.what = 1223;
                                message.obj = operate;
                                mHandler.sendMessage(message);
                            } else {
                                // A non-1000 code forwards the server's message as obj under 1224,
                                // the same what the network-error branch uses.
                                Message message = Message.obtain();
                                message.what = 1224;
                                message.obj = object.getString("message");
                                mHandler.sendMessage(message);
                            }
                        } catch (Exception e) {
                            // Catching Exception covers both a malformed envelope and a result
                            // without operate, each reported as 1224 with the fixed comment-failed
                            // text.
                            Message message = Message.obtain();
                            message.what = 1224;
                            message.obj = "评论失败";
                            mHandler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * Uploads one image and records its attachment id. After each upload it decides, from the
     * shared id list and the selected-image count, whether the whole set is done and the params
     * can go to UQIOnLineDatabaseG.shopStar. It is called once per image, and the Handler and
     * params are passed on to shopStar.
     */
    public void uploadReleaseImage(final Context ctx,final Handler mHandler,final String uplist,final Map<String,String> params){
        // imageUpload returns the response text directly, so it runs to completion inside the
        // call. Running the work on a fresh Thread lets uploadReleaseImage return at once, and
        // Messages reach the Handler from that background thread.
        new Thread() {
            public void run() {
                // A random int is appended as the query string after "?", so the URL text differs
                // from one upload to the next. It may be negative, e.g. "imageupload?-1234".
                String url = UQiAPI.BASE_SERVER_URL + "newstore/imageupload?"
                        + new Random().nextInt();
                String jsonString = UQIOnLineDatabaseC.getInstance().imageUpload(
                        url, params, uplist);
                // When imageUpload yields null or an empty string, TextUtils.isEmpty is true and
                // the thread ends without sending any Message.
                if (!TextUtils.isEmpty(jsonString)) {
                    // 返回一个json字符串, 解出图片附件ID
                    try {
                        JSONObject lmaJsonObj = new JSONObject(jsonString);
                        int code = lmaJsonObj.getInt("code");
                        if (code == 1000) {
                            String resultStr = lmaJsonObj.getString("result");
                            // A result such as "{}" has no id to read, so it is reported as 1222
                            // with the upload-failed text and nothing is added to the id list.
                            if (resultStr.length() <= 2) {
                                Message mes = Message.obtain();
                                mes.what = 1222;
                                mes.obj = "上传失败，请稍后重试";
                                mHandler.sendMessage(mes);
                                return;
                            }
                            // The result is read again as a JSON object. getJSONObject and
                            // getString throw JSONException if result is not an object or lacks
                            // id, and the catch below reports 1222.
                            JSONObject resultObj = lmaJsonObj
                                    .getJSONObject("result");
                            String attId = resultObj.getString("id");

                            // CommDatas.smsSb is a static buffer shared by all uploads. The first
                            // id is appended alone and every later one after a comma, giving text
                            // such as "11,12,13".
                            if (TextUtils.isEmpty(CommDatas.smsSb)) {
                                CommDatas.smsSb.append(attId);
                            } else {
                                CommDatas.smsSb.append(",").append(attId);
                            }
                            // The caller's map itself is updated with the current joined ids under
                            // pic_ids, so the map passed to shopStar always carries the ids
                            // collected so far.
                            params.put("pic_ids", CommDatas.smsSb.toString());
                            // With a single selected image, one successful upload completes the
                            // set, so shopStar is called at once without counting ids.
                            if (Bimp.tempSelectBitmap.size() == 1) {
                                UQIOnLineDatabaseG.getInstance().shopStar(
                                        ctx, mHandler,params );
                            } else {
                                // With several images, shopStar waits until the id count matches
                                // the selection. With three selected, the first upload leaves "11"
                                // (no comma, so no call). The second gives "11,12", which splits
                                // into 2, not 3. The third gives "11,12,13", which splits into 3,
                                // and shopStar is called.
                                if (CommDatas.smsSb.toString().contains(",")) {
                                    String[] attIds = CommDatas.smsSb.toString().split(
                                            ",");
                                    // 所有选中的图片都上传完后再提交
                                    if (Bimp.tempSelectBitmap.size() == attIds.length) {
                                        UQIOnLineDatabaseG.getInstance()
                                                .shopStar(ctx, mHandler,params);
                                    }

                                }
                            }
                        } else {
                            // A non-1000 upload response is reported as 1222 with the
                            // upload-failed text and adds no id to the shared list.
                            Message mes = Message.obtain();
                            mes.what = 1222;
                            mes.obj = "上传失败，请稍后重试";
                            mHandler.sendMessage(mes);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Message mes = Message.obtain();
                        mes.what = 1222;
                        mes.obj = "上传失败，请稍后重试";
                        mHandler.sendMessage(mes);
                    }
                }
            }

            ;
        }.start();
    }
    /**
     * 发布消息
     */
    public void releaseInfo(Context context, final Handler mHandler, String picids, String content) {
        // Publishes a post with the given text and a comma-joined list of attachment ids as
        // pic_ids. It uses what 1223 and 1224, the same codes as setComment, so a Handler serving
        // both sees the same what values.
        String url = UQiAPI.BASE_SERVER_URL + "interactive/publish";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("pic_ids", picids);
        params.addBodyParameter("content", content);
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        HttpUtils mHttpUtils = new HttpUtils();
        mHttpUtils.send(HttpRequest.HttpMethod.POST,
                url, params, new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Message message = Message.obtain();
                        message.what = 1224;
                        message.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            JSONObject object = new JSONObject(result);
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            if (code == 1000) {
                                // On a 1000 answer the shared image state is reset before the
                                // result is checked: the id buffer, the selected bitmaps and
                                // Bimp.max. The reset therefore also happens when the result turns
                                // out to be empty.
                                CommDatas.smsSb = null;
                                Bimp.tempSelectBitmap.clear();
                                Bimp.max = 0;
                                String resultString = object.getString("result");
                                // A 1000 answer with a result of two characters or fewer is still
                                // reported as a publish failure, 1224 with the publish-failed
                                // text.
                                if (resultString.length() <= 2) {
                                    Message mes = Message.obtain();
                                    mes.what = 1224;
                                    mes.obj = "亲，消息发布失败,请稍后重试";
                                    mHandler.sendMessage(mes);
                                    return;
                                }
                                // Success is sent as an empty message, so obj is null here, unlike
                                // setComment, which puts the operate string in obj under the same
                                // what 1223.
                                mHandler.sendEmptyMessage(1223);
                            }else {
                                // A non-1000 code forwards the server message under 1224 and
                                // leaves the shared image state as it was.
                                Message mes = Message.obtain();
                                mes.what = 1224;
                                mes.obj = message;
                                mHandler.sendMessage(mes);
                            }
                        } catch (Exception e) {
                            Message mes = Message.obtain();
                            mes.what = 1224;
                            mes.obj = "亲，消息发布失败,请稍后重试";
                            mHandler.sendMessage(mes);
                        }
                    }
                });

    }


    /**
     * 获取积分兑换历史记录
     */
    public void getMyCreditExchHis(Context context, final Handler mHandler, Map<String, String> params) {
        // Loads one page of the user's points exchange history. The caller's member_id key is sent
        // as point_buyerid, and page is passed through unchanged.
        String url = UQiAPI.BASE_SERVER_URL + "points/changepointslist";
        RequestParams reqparams = new RequestParams("UTF-8");
        HttpUtils mHttpUtils = new HttpUtils();
        reqparams.addBodyParameter("client_type", "android");
        reqparams.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        reqparams.addBodyParameter("point_buyerid", params.get("member_id"));
        reqparams.addBodyParameter("page", params.get("page"));
        reqparams.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        reqparams.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        mHttpUtils.send(HttpRequest.HttpMethod.POST,
                url, reqparams, new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A transport failure uses 2033, the same what as an empty history, a
                        // server error and a parse failure.
                        Message message = Message.obtain();
                        message.what = 2033;
                        message.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            JSONObject object = new JSONObject(result);
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            if (code == 1000) {
                                String resultString = object.getString("result");
                                // Here result must be a JSON object holding a data field. The
                                // emptiness test looks at that data text, not at the whole result.
                                JSONObject jsonObject = new JSONObject(resultString);
                                String reString = jsonObject.getString("data");
                                // A data value of "[]" counts as no history.
                                if (reString.length() <= 2) {
                                    // The points total still comes with an empty history, in arg1.
                                    Message mes = Message.obtain();
                                    mes.what = 2033;
                                    mes.arg1 = jsonObject.optInt("member_points");
                                    mes.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(mes);
                                    return;
                                }

                                // Gson maps the whole result object, not only data, into
                                // MyCreditExchHisEntity, so the entity receives data together with
                                // any sibling fields such as the points total.
                                Type type = new TypeToken<MyCreditExchHisEntity>() {
                                }.getType();
                                Gson gson = new Gson();
                                MyCreditExchHisEntity myCreditExchHisEntity = gson.fromJson(resultString, type);
                                Message mes = Message.obtain();
                                mes.what = 2031;
                                mes.obj = myCreditExchHisEntity;
                                mHandler.sendMessage(mes);
                            } else {
                                // A non-1000 code sends an empty 2033: obj is null and arg1 is 0,
                                // so a Handler reading obj as text must allow for null.
                                mHandler.sendEmptyMessage(2033);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A JSON failure also notifies the Handler, as an empty 2033 with null
                            // obj, the same shape as a server error.
                            mHandler.sendEmptyMessage(2033);
                        }
                    }
                });
    }

    /**
     * 获取积分规则
     */
    public void getMyCreditRule(Context context, final Handler mHandler, Map<String, String> params) {
        // Loads the points rules. The params map is accepted but none of its entries are read;
        // only the common fields are sent.
        String url = UQiAPI.BASE_SERVER_URL + "points/pointshelp";
        RequestParams reqparams = new RequestParams("UTF-8");
        HttpUtils mHttpUtils = new HttpUtils();
        reqparams.addBodyParameter("client_type", "android");
        reqparams.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        reqparams.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        reqparams.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        mHttpUtils.send(HttpRequest.HttpMethod.POST,
                url, reqparams, new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // What codes run 2041 for a parsed list, 2042 for an empty result, and
                        // 2043 for network or server errors, the same pattern as the other points
                        // methods.
                        Message message = Message.obtain();
                        message.what = 2043;
                        message.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            JSONObject object = new JSONObject(result);
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            if (code == 1000) {
                                String resultString = object.getString("result");
                                if (resultString.length() <= 2) {
                                    Message mes = Message.obtain();
                                    mes.what = 2042;
                                    mes.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(mes);
                                    return;
                                }
                                // The result is parsed as a JSON array into a List of
                                // MyCreditRuleEntity and posted as obj with what 2041.
                                Type type = new TypeToken<List<MyCreditRuleEntity>>() {
                                }.getType();
                                Gson gson = new Gson();
                                List<MyCreditRuleEntity> myCreditExchHisEntity = gson.fromJson(resultString, type);
                                Message mes = Message.obtain();
                                mes.what = 2041;
                                mes.obj = myCreditExchHisEntity;
                                mHandler.sendMessage(mes);
                            } else {
                                Message mes = Message.obtain();
                                mes.what = 2043;
                                mes.obj = message;
                                mHandler.sendMessage(mes);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //查询优惠券
    public void getCoupon(Context context, final Handler mHandler, Map<String, String> params) {
        // Queries coupons. The endpoint and fields depend on whether the caller's map holds a
        // non-empty "goods" value. Results are a List of CouponEntity under 2103, and all failures
        // use 2104.
        RequestParams reqparams = new RequestParams("UTF-8");
        String url = "";
        // TextUtils.isEmpty is true for both a missing key (null) and "", so either case picks the
        // plain list endpoint and sends no condition fields.
        if (TextUtils.isEmpty(params.get("goods")))
            url = UQiAPI.BASE_SERVER_URL + "coupon/getlist";
            //使用条件查询
        else {
            // With goods present, the conditional endpoint is used and seven condition fields are
            // copied from the map under the same names: goods, store, class, payment, orderamount,
            // city and couponids.
            url = UQiAPI.BASE_SERVER_URL + "coupon/getlistbycon";
            reqparams.addBodyParameter("goods", params.get("goods"));
            reqparams.addBodyParameter("store", params.get("store"));
            reqparams.addBodyParameter("class", params.get("class"));
            reqparams.addBodyParameter("payment", params.get("payment"));
            reqparams.addBodyParameter("orderamount", params.get("orderamount"));
            reqparams.addBodyParameter("city", params.get("city"));
            reqparams.addBodyParameter("couponids", params.get("couponids"));

        }
        // type and page are sent on both endpoints, after the branch, along with the common
        // fields.
        reqparams.addBodyParameter("type", params.get("type"));
        reqparams.addBodyParameter("page", params.get("page"));
        reqparams.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        reqparams.addBodyParameter("client_type", "android");
        reqparams.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        reqparams.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        new HttpUtils().send(HttpRequest.HttpMethod.POST,
                url, reqparams, new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Message message = Message.obtain();
                        message.what = 2104;
                        message.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            JSONObject object = new JSONObject(result);
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            Log.i("ABC", "code=" + code + ",message=" + message);
                            if (code == 1000) {
                                String resultString = object.getString("result");
                                // A result of "[]" means no coupons and is reported as 2104 with
                                // the no-data text, the same what as a failure.
                                if (resultString.length() <= 2) {
                                    Message mes = Message.obtain();
                                    mes.what = 2104;
                                    mes.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(mes);
                                    return;
                                }
                                // The result text must be a JSON array, which Gson maps into a
                                // List of CouponEntity.
                                Type type = new TypeToken<List<CouponEntity>>() {
                                }.getType();
                                Gson gson = new Gson();
                                List<CouponEntity> couponEntities = gson.fromJson(resultString, type);

                                Message mes = Message.obtain();
                                mes.what = 2103;
                                mes.obj = couponEntities;
                                mHandler.sendMessage(mes);
                            } else {
                                // A non-1000 code sends an empty 2104, so obj is null here, while
                                // the other 2104 paths carry a text.
                                mHandler.sendEmptyMessage(2104);
                            }
                        } catch (Exception e) {
                            // Any exception in onSuccess, including a Gson mapping error, is
                            // reported as 2104 with the fixed fetch-failure text.
                            Message message = Message.obtain();
                            message.what = 2104;
                            message.obj = "获取数据失败";
                            mHandler.sendMessage(message);
                        }
                    }
                });
    }

    //优惠券绑定
    public void setCoupon(Context context, final Handler mHandler, String code) {
        // Binds a coupon to the account by its code. The bound coupon comes back as a CouponEntity
        // under 2101, and every failure uses 2102.
        String url = UQiAPI.BASE_SERVER_URL + "coupon/binding";
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("code", code);
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        new HttpUtils().send(HttpRequest.HttpMethod.POST,
                url, params, new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A transport failure is posted as 2102 with the network-error text, the
                        // same what every other failure in this method uses.
                        Message message = Message.obtain();
                        message.what = 2102;
                        message.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            JSONObject object = new JSONObject(result);
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            Log.i("ABC", "code=" + code + ",message=" + message);
                            if (code == 1000) {
                                String resultString = object.getString("result");
                                // A 1000 answer with a result of two characters or fewer is
                                // treated as a failed binding and gets the same bind-failed text
                                // as the catch below.
                                if (resultString.length() <= 2) {
                                    Message mes = Message.obtain();
                                    mes.what = 2102;
                                    mes.obj = "绑定失败";
                                    mHandler.sendMessage(mes);
                                    return;
                                }
                                // The result must be a single JSON object, mapped into one
                                // CouponEntity.
                                Type type = new TypeToken<CouponEntity>() {
                                }.getType();
                                Gson gson = new Gson();
                                CouponEntity couponEntity = gson.fromJson(resultString, type);

                                Message mes = Message.obtain();
                                mes.what = 2101;
                                mes.obj = couponEntity;
                                mHandler.sendMessage(mes);
                            } else {
                                // A non-1000 code forwards the server message under 2102, so obj
                                // carries the server's own reason text.
                                Message mes = Message.obtain();
                                mes.what = 2102;
                                mes.obj = message;
                                mHandler.sendMessage(mes);
                            }
                        } catch (Exception e) {
                            Message mes = Message.obtain();
                            mes.what = 2102;
                            mes.obj = "绑定失败";
                            mHandler.sendMessage(mes);
                        }
                    }
                });
    }

    //获取系统消息数
    public void getSmsCount(Context context, final Handler mHandler) {
        // Fetches the count of system messages. The count is sent as text in obj under 2051, an
        // empty result as 2052, and a network error as 2053.
        String url = UQiAPI.BASE_SERVER_URL + "member/messagecount";
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils mHttpUtils = new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        // Logs the client info computed by DataUtils.geCommInfos next to the value stored in
        // SpUtil. Only the stored value is sent in the request.
        Log.i("afa", "client_info=" + DataUtils.geCommInfos(context, context.getPackageName()) + ",client_info2:" + SpUtil.getString(context, Constant.CLIENTINFO, ""));
        mHttpUtils.send(HttpRequest.HttpMethod.POST,
                url, params, new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Message message = Message.obtain();
                        message.what = 2053;
                        message.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            JSONObject object = new JSONObject(result);
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            if (code == 1000) {
                                String resultString = object.getString("result");
                                // A result such as "{}" has no count field, so it is reported as
                                // 2052 with the no-data text before the object is parsed.
                                if (resultString.length() <= 2) {
                                    Message mes = Message.obtain();
                                    mes.what = 2052;
                                    mes.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(mes);
                                    return;
                                }
                                JSONObject mObJ = new JSONObject(resultString);
                                // count is read with getString, so a numeric count such as 5
                                // reaches the Handler as the text "5" and the Handler must parse
                                // it to get a number.
                                String smsCount = mObJ.getString("count");
                                Message mes = Message.obtain();
                                mes.what = 2051;
                                mes.obj = smsCount;
                                mHandler.sendMessage(mes);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //取消订单
    public void getCancelOrder(Context context, final Handler mHandler, Map<String, String> params) {
        // Changes an order's status. member_id, id and status are copied from the caller's map
        // under the same names, and the server decides what the status value means.
        String url = UQiAPI.BASE_SERVER_URL + "goods/membersudastatus";
        RequestParams reqparams = new RequestParams("UTF-8");
        HttpUtils mHttpUtils = new HttpUtils();
        reqparams.addBodyParameter("member_id", params.get("member_id"));
        reqparams.addBodyParameter("id", params.get("id"));
        reqparams.addBodyParameter("status", params.get("status"));
        reqparams.addBodyParameter("client_type", "android");
        reqparams.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        reqparams.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        reqparams.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        mHttpUtils.send(HttpRequest.HttpMethod.POST,
                url, reqparams, new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A transport failure is posted as 2063 with the network-error text, the
                        // same what as a server error.
                        Message message = Message.obtain();
                        message.what = 2063;
                        message.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            JSONObject object = new JSONObject(result);
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            // Both branches forward the server's message as obj, with 2061 for
                            // code 1000 and 2063 for any other code. The result field is never
                            // read.
                            if (code == 1000) {
                                Message mes = Message.obtain();
                                mes.what = 2061;
                                mes.obj = message;
                                mHandler.sendMessage(mes);
                            } else {
                                Message mes = Message.obtain();
                                mes.what = 2063;
                                mes.obj = message;
                                mHandler.sendMessage(mes);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


}
