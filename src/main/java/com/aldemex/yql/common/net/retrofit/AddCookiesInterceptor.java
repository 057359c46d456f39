/*
 * Adds a Cookie header to each outgoing OkHttp request, carrying the session value stored in
 * CommDatas.SessionId, then passes the rebuilt request down the chain.
 */
package com.aldemex.yql.common.net.retrofit;

import android.util.Log;

import com.aldemex.yql.common.utils.CommDatas;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 在service发起请求前调用
 */

public class AddCookiesInterceptor implements Interceptor {

    private static final String TAG = "AddCookiesInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request.Builder builder = chain.request().newBuilder();
        // Until a session value has been captured, requests go out unchanged.
        if (CommDatas.SessionId != null) {
            builder.addHeader("Cookie", CommDatas.SessionId);
            Log.w(TAG, "添加sessionId===================");
        }
        return chain.proceed(builder.build());
    }

}
