/*
 * Builds request parameters preloaded with the fields every request carries, so callers only add
 * the fields their own request needs.
 */
package com.aldemex.yql.common.net;

import android.content.Context;

import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.lidroid.xutils.http.RequestParams;

/**
 * 创造一个基本的requestParams,包含 c t a_token等
 */

public class RequestParamsUtil {
    /**
     * Returns a new UTF-8 RequestParams on each call with four body fields: the client type, the
     * stored access token, the app version name and the stored client info. The empty string
     * passed here is the fallback when nothing is stored.
     */
    public static RequestParams getBaseRequestParams(Context context){
        RequestParams params = new RequestParams("UTF-8");
        //创建请求，区分android端和ios端请求
        params.addBodyParameter("client_type", "android");
        //获取用户access_token
        //access_token 没有的话为空即可
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        // 加参数APP版本号
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        //用户配置信息 当前系统版本和手机型号
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        return  params;
    }
}
