/*
 * Sends the app's HTTP requests through the xUtils HttpUtils client and passes each outcome to
 * RequestDataRouter.getDataResult, together with the caller's Handler and an int request code. Two
 * generic methods turn any map into POST body fields or GET query fields. The rest each target one
 * path under UQiAPI.BASE_SERVER_URL, and most of them add the same four fields: client_type
 * "android", an access token and client info read through SpUtil, and the app version name from
 * AppInfo. Each call builds its own RequestParams and HttpUtils and returns as soon as send is
 * issued, so the result arrives later through the callback. The request code travels unchanged
 * into the callback, and it is the only thing that ties a response back to the call that made it.
 */
package com.aldemex.yql.common;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.factory.RequestDataRouter;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * Holds no per-request state of its own; the only field is the shared instance, so every method
 * can be called repeatedly without any setup order.
 */
public class UQIOnLineDatabaseREC {

    /**
     * Created lazily by getInstance and then reused for the life of the process.
     */
    private static UQIOnLineDatabaseREC mUQIOnLineDatabase;

    /**
     * Checks for null without any locking, so it returns the one instance that the first caller
     * created.
     */
    public static UQIOnLineDatabaseREC getInstance() {
        if (mUQIOnLineDatabase == null) {
            mUQIOnLineDatabase = new UQIOnLineDatabaseREC();
        }
        return mUQIOnLineDatabase;
    }

    /**
     * On failure the caller receives a fixed network-error string in place of a response body, so
     * downstream code sees both outcomes through the same getDataResult path under the same
     * request code.
     */
    public void getDataByPost(String urlStr, Map<String, Object> map, final Handler mHandler, final int request) {
        //创建请求参数
        RequestParams params = new RequestParams("UTF-8");
        // Every entry becomes a form body field in the map's iteration order; an empty map sends a
        // POST with no fields.
        Iterator<Map.Entry<String, Object>> entryIterator = map.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry<String, Object> entry = entryIterator.next();
            // Concatenating with "" turns a null value into the text "null" and numbers into their
            // decimal text, so any Object is accepted.
            params.addBodyParameter(entry.getKey(), entry.getValue() + "");
        }
        //创建联网工具
        HttpUtils utils = new HttpUtils();
        // The callback holds mHandler and request as final captures, which is why those parameters
        // are declared final.
        utils.send(HttpRequest.HttpMethod.POST, urlStr, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
                RequestDataRouter.getInstance().getDataResult("uqi网络异常，请检查您的网络哦", request, mHandler);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                RequestDataRouter.getInstance().getDataResult(result, request, mHandler);
            }
        });
    }

    /**
     * Mirrors getDataByPost but places each entry in the URL query string, so the map's contents
     * end up in the requested URL.
     */
    public void getDataByGet(String urlStr, Map<String, Object> params, final Handler mHandler, final int request) {
        //创建请求参数
        RequestParams mParams = new RequestParams("UTF-8");
        Iterator<Map.Entry<String, Object>> entryIterator = params.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry<String, Object> entry = entryIterator.next();
            // A null value becomes the literal "null", as in the POST variant.
            mParams.addQueryStringParameter(entry.getKey(), entry.getValue() + "");
        }
        //创建联网工具
        HttpUtils utils = new HttpUtils();
        // Success and failure are routed exactly as in getDataByPost, so callers can switch
        // between GET and POST without changing their result handling.
        utils.send(HttpRequest.HttpMethod.GET, urlStr, mParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
                RequestDataRouter.getInstance().getDataResult("uqi网络异常，请检查您的网络哦", request, mHandler);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                RequestDataRouter.getInstance().getDataResult(result, request, mHandler);
            }
        });

    }

    //获取IM客服列表
    public void getIMList(Context mContext, final Handler mHandler, String type, String store_id, final int request) {
        // This call and those below read the token and client info fresh on each call, so a token
        // saved after login is picked up without recreating the singleton.
        String urlStr = UQiAPI.BASE_SERVER_URL + "easemob/getimservicelist";
        //请求参数
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils utils = new HttpUtils();
        params.addBodyParameter("type", type);
        // store_id is sent only when type is exactly "1"; for any other type it is dropped. A null
        // type throws before any request is sent.
        if (type.equals("1")) {
            params.addBodyParameter("store_id", store_id);
        }
        params.addBodyParameter("client_type", "android");
        // A missing stored token falls back to the empty string rather than omitting the field.
        params.addBodyParameter("access_token", SpUtil.getString(mContext, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(mContext, mContext.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(mContext, Constant.CLIENTINFO, ""));
        utils.send(HttpRequest.HttpMethod.POST, urlStr, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                RequestDataRouter.getInstance().getDataResult(result, request, mHandler);
            }

            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
                // Unlike the generic methods, the failure text here is the library's own message
                // prefixed with "uqi", so it varies with the error.
                RequestDataRouter.getInstance().getDataResult("uqi" + msg, request, mHandler);
            }
        });
    }

    //获取IM的聊天记录
    public void getIMHistory(Context mContext, final Handler mHandler, Map<String, String> map, final int requestCode) {
        // Reads the sender, peer, page and page size from the map by fixed keys; a missing key
        // yields a null field value.
        String urlStr = UQiAPI.BASE_SERVER_URL + "easemob/chatrecords";
        //请求参数
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils utils = new HttpUtils();
        // The map key "user" is sent as from and "hxuser" as to, so callers must use these keys
        // and not the wire names.
        params.addBodyParameter("from", map.get("user"));
        params.addBodyParameter("to", map.get("hxuser"));
        params.addBodyParameter("page", map.get("page"));
        params.addBodyParameter("pagesize", map.get("pagesize"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(mContext, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(mContext, mContext.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(mContext, Constant.CLIENTINFO, ""));
        utils.send(HttpRequest.HttpMethod.POST, urlStr, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                RequestDataRouter.getInstance().getDataResult(result, requestCode, mHandler);
            }

            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
                RequestDataRouter.getInstance().getDataResult("uqi" + msg, requestCode, mHandler);
            }
        });
    }

    //获取IM群内成员列表
    public void getIMMembers(final Handler mHandler, Map<String, String> map, final int requestCode) {
        // The only endpoint that takes no Context: all five fields, the common ones included, come
        // from the map, so the caller must supply client_type, access_token, v and client_info
        // itself.
        String urlStr = UQiAPI.BASE_SERVER_URL + "member/getimmember";
        //请求参数
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils utils = new HttpUtils();
        // Any key absent from the map is passed as null.
        params.addBodyParameter("client_type", map.get("client_type"));
        params.addBodyParameter("groupId", map.get("groupId"));
        params.addBodyParameter("access_token", map.get("access_token"));
        params.addBodyParameter("v", map.get("v"));
        params.addBodyParameter("client_info", map.get("client_info"));
        utils.send(HttpRequest.HttpMethod.POST, urlStr, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                RequestDataRouter.getInstance().getDataResult(result, requestCode, mHandler);
            }

            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
                RequestDataRouter.getInstance().getDataResult("uqi" + msg, requestCode, mHandler);
            }
        });
    }

    //获取IM群聊聊天记录
    public void getIMChatGroupHistory(Context mContext, final Handler mHandler, int request, final int requestCode) {
        // Takes no group id from the caller; it comes from the group id stored under
        // CommDatas.HXGROUPID, so that value must be saved before this is called.
        String urlStr = UQiAPI.BASE_SERVER_URL + "member/chatroomrecord";
        //请求参数
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils utils = new HttpUtils();
        params.addBodyParameter("groupId", SpUtil.getString(mContext, CommDatas.HXGROUPID, ""));
        // The int parameter named request is what is sent as the page number, for example 2
        // becomes "2"; the result is routed under requestCode, not request.
        params.addBodyParameter("page", request + "");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(mContext, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(mContext, mContext.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(mContext, Constant.CLIENTINFO, ""));
        utils.send(HttpRequest.HttpMethod.POST, urlStr, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                RequestDataRouter.getInstance().getDataResult(result, requestCode, mHandler);
            }

            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
                // The failure text here is only the prefix with no message, so a caller cannot
                // tell one failure from another.
                RequestDataRouter.getInstance().getDataResult("uqi", requestCode, mHandler);
            }
        });
    }

    //搜索历史记录
    public void getSearchHistory(Context mContext, final Handler mHandler, Map<String, String> map, final int requestCode) {
        // Only the page entry of the map is read; any other keys are ignored.
        String urlStr = UQiAPI.BASE_SERVER_URL + "search/list_record";
        //请求参数
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils utils = new HttpUtils();
        params.addBodyParameter("page", map.get("page"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(mContext, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(mContext, mContext.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(mContext, Constant.CLIENTINFO, ""));
        utils.send(HttpRequest.HttpMethod.POST, urlStr, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                RequestDataRouter.getInstance().getDataResult("uqi网络异常，请检查您的网络哦", requestCode, mHandler);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                RequestDataRouter.getInstance().getDataResult(result, requestCode, mHandler);
            }
        });
    }

    // 热搜
    public void getHotSearch(Context mContext, final Handler mHandler, Map<String, String> map, final int requestCode) {
        // Same field set and result routing as getSearchHistory; only the path differs.
        String urlStr = UQiAPI.BASE_SERVER_URL + "search/hotlist_record";
        //请求参数
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils utils = new HttpUtils();
        params.addBodyParameter("page", map.get("page"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(mContext, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(mContext, mContext.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(mContext, Constant.CLIENTINFO, ""));
        utils.send(HttpRequest.HttpMethod.POST, urlStr, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                RequestDataRouter.getInstance().getDataResult("uqi网络异常，请检查您的网络哦", requestCode, mHandler);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                RequestDataRouter.getInstance().getDataResult(result, requestCode, mHandler);
            }
        });
    }

    // 添加历史搜索记录
    public void addSearchHistory(Context mContext, final Handler mHandler, String keyWord) {
        // Issues the request without a request code, and mHandler is not used.
        String urlStr = UQiAPI.BASE_SERVER_URL + "search/add_record";
        //添加普通参数
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils utils = new HttpUtils();
        params.addBodyParameter("keyword", keyWord);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(mContext, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(mContext, mContext.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(mContext, Constant.CLIENTINFO, ""));
        // Both callbacks are empty, so neither the server response nor a failure reaches any
        // caller.
        utils.send(HttpRequest.HttpMethod.POST, urlStr, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
            }
        });
    }

    //删除所有历史搜索
    public void deleteSearchHistory(Context mContext, final Handler mHandler, final int requestCode) {
        // Sends only the four common fields, with no filter, so the request carries nothing beyond
        // the user's token and client details.
        String urlStr = UQiAPI.BASE_SERVER_URL + "search/del_record";
        //请求参数
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils utils = new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(mContext, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(mContext, mContext.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(mContext, Constant.CLIENTINFO, ""));
        utils.send(HttpRequest.HttpMethod.POST, urlStr, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                RequestDataRouter.getInstance().getDataResult("uqi网络异常，请检查您的网络哦", requestCode, mHandler);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                RequestDataRouter.getInstance().getDataResult(result, requestCode, mHandler);
            }
        });
    }

    //基础信息
    public void getBasicInfos(Context mContext, final Handler mHandler, final int requestCode) {
        // A new Random is made for each call, and its string form is appended after the '?'.
        Random mRandom = new Random();
        // The appended text becomes part of the URL so that consecutive calls use different URL
        // strings.
        String urlStr = UQiAPI.BASE_SERVER_URL + "member/basic?" + mRandom;
        //请求参数
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils utils = new HttpUtils();
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(mContext, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(mContext, mContext.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(mContext, Constant.CLIENTINFO, ""));
        utils.send(HttpRequest.HttpMethod.POST, urlStr, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                RequestDataRouter.getInstance().getDataResult("uqi网络异常，请检查您的网络哦", requestCode, mHandler);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                RequestDataRouter.getInstance().getDataResult(result, requestCode, mHandler);
            }
        });
    }

    /**
     * Exactly one identifier is sent: order_sn when orderCode is non-empty, otherwise order_id.
     * For example, orderCode "" with orderId "42" sends order_id=42, and a null orderCode takes
     * the same branch.
     */
    public void getOrderDetail(Context mContext, final Handler mHandler, String orderId, String orderCode, final int requestCode) {
        String urlStr = UQiAPI.BASE_SERVER_URL + "order/detail";
        //请求参数
        RequestParams params = new RequestParams("UTF-8");
        HttpUtils utils = new HttpUtils();
        //判断过来的参数是orderId还是orderCode
        if (TextUtils.isEmpty(orderCode))
            params.addBodyParameter("order_id", orderId);
        else
            params.addBodyParameter("order_sn", orderCode);
        // The common fields follow the identifier, so the identifier choice has no effect on them.
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(mContext, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(mContext, mContext.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(mContext, Constant.CLIENTINFO, ""));
        utils.send(HttpRequest.HttpMethod.POST, urlStr, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                RequestDataRouter.getInstance().getDataResult("uqi网络异常，请检查您的网络哦", requestCode, mHandler);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                RequestDataRouter.getInstance().getDataResult(result, requestCode, mHandler);
            }
        });
    }

    /**
     * Reads member_id, page and status from the map, which must hold them as strings under those
     * exact keys.
     */
    public void getMembersudalist(Context mContext, final Handler mHandler, Map<String, String> map, final int requestCode) {
        // nextInt() appends a random int, which may be negative, for example
        // "...membersudalist?-123", so each call's URL string is likely to differ.
        String urlStr = UQiAPI.BASE_SERVER_URL + "goods/membersudalist?" + new Random().nextInt();
        //请求参数
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(mContext, Constant.ACCESSTOKEN, ""));
        // Here the common token and client fields are added before and after the map-derived
        // fields; the order of the fields does not change which ones are sent.
        params.addBodyParameter("member_id", map.get("member_id"));
        params.addBodyParameter("page", map.get("page"));
        params.addBodyParameter("status", map.get("status"));
        params.addBodyParameter("v", AppInfo.getAppVersionName(mContext, mContext.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(mContext, Constant.CLIENTINFO, ""));
        // 创建网络访问对象
        HttpUtils utils = new HttpUtils();
        // Routes results in the same way as the other list calls: the body on success and the
        // fixed network-error text on failure, both under requestCode.
        utils.send(HttpRequest.HttpMethod.POST, urlStr, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                RequestDataRouter.getInstance().getDataResult("uqi网络异常，请检查您的网络哦", requestCode, mHandler);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                RequestDataRouter.getInstance().getDataResult(result, requestCode, mHandler);
            }

        });
    }
}
