/*
 * Lets the request proceed, then copies cookies from the response into shared CommDatas state:
 * SessionId gets a header's name=value part, and cookiesSet collects every full header.
 * AddCookiesInterceptor reads SessionId on later requests, so a response must pass through here
 * before a session is sent.
 */
package com.aldemex.yql.common.net.retrofit;

import android.util.Log;

import com.aldemex.yql.common.utils.CommDatas;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 接受cookie
 */

public class ReceivedCookiesInterceptor implements Interceptor {
    private static final String TAG = "ReceivedCookiesInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {

        if(chain==null){
            Log.d("http","Receivedchain == null");
        }
        Response originalResponse = chain.proceed(chain.request());
        Log.d("http","originalResponse" + originalResponse.toString());

        // OkHttp matches header names case-insensitively, so both spellings read the same headers.
        if (!originalResponse.headers("set-cookie").isEmpty()) {
            for (String header : originalResponse.headers("Set-Cookie")) {
                String str = header.toString();
                Log.w(TAG, "ReceivedCookiesInterceptor");
                // Each header overwrites SessionId, so the last one wins; e.g. "JSESSIONID=abc;
                // Path=/" stores "JSESSIONID=abc".
                CommDatas.SessionId = str.split(";")[0];//只需要 sessionID
                Log.w(TAG, "接收sessionId===================");

                //配合okhttp使用的
                if (CommDatas.cookiesSet == null) {
                    // Created on first use; the HashSet keeps only one copy of identical header
                    // strings.
                    CommDatas.cookiesSet = new HashSet<>();
                }
                CommDatas.cookiesSet.add(header);

            }

        }
        return originalResponse;
    }


}
