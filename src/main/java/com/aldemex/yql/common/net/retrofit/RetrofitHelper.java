package com.aldemex.yql.common.net.retrofit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service of BaseApis once: base URL BaseApis.HOST, Gson bodies, RxJava 2
 * Observables, and an OkHttp client that keeps the server's session cookie
 * (ReceivedCookiesInterceptor stores it, AddCookiesInterceptor sends it back).
 */
public class RetrofitHelper {

    private static BaseApis baseApis;

    public static synchronized BaseApis getBaseApis() {
        if (baseApis == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new AddCookiesInterceptor())
                    .addInterceptor(new ReceivedCookiesInterceptor())
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BaseApis.HOST)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            baseApis = retrofit.create(BaseApis.class);
        }
        return baseApis;
    }
}
