/*
 * Sends POST requests for car brand, series, model, VIN lookup and part-class-tree data to a fixed
 * test host, joined with paths from UDataUrl. The three instance methods build the same four
 * common body fields inline (client type, stored access token, app version, stored client info)
 * before adding their own. The two static methods instead post whatever RequestParams the caller
 * built. Every request uses a new HttpUtils, and results come back only through the caller's
 * RequestCallBack, never as return values.
 */
package com.aldemex.yql.common.net;

import android.content.Context;

import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 重新封装后的获取汽车品牌 系别 型号 的api
 */

public class UDataApi {

    /**
     * Single shared instance, created lazily; it holds no request state of its own.
     */
    private static  UDataApi uDataApi;

    /**
     * Builds the instance on the first call and returns that same one on every later call.
     */
    public static UDataApi getInstance() {
        if(uDataApi == null){
            uDataApi = new UDataApi();
        }
        return uDataApi;
    }

    /**
     * Requests the brand list; only the four common fields are sent.
     */
    public void apiUqiBrandList(Context context, RequestCallBack requestCallBack){
        RequestParams Params=new RequestParams("UTF-8");
        Params.addBodyParameter("client_type", "android");
        Params.addBodyParameter("access_token", SpUtil.getString(context,Constant.ACCESSTOKEN,""));
        Params.addBodyParameter("v",AppInfo.getAppVersionName(context,context.getPackageName()));
        Params.addBodyParameter("client_info",SpUtil.getString(context,Constant.CLIENTINFO,""));
        new HttpUtils().send(HttpRequest.HttpMethod.POST, "https://udata-test.example/" + UDataUrl.apiUqiBrandList, Params,requestCallBack);
    }

    /**
     * Requests the series under one brand, sending brandId as brand_id after the common fields.
     */
    public void apiUqiSeriesListByBrandId(Context context,String brandId,RequestCallBack requestCallBack){
        RequestParams Params=new RequestParams("UTF-8");
        Params.addBodyParameter("client_type", "android");
        Params.addBodyParameter("access_token", SpUtil.getString(context,Constant.ACCESSTOKEN,""));
        Params.addBodyParameter("v",AppInfo.getAppVersionName(context,context.getPackageName()));
        Params.addBodyParameter("client_info",SpUtil.getString(context,Constant.CLIENTINFO,""));
        Params.addBodyParameter("brand_id",brandId);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, "https://udata-test.example/" + UDataUrl.apiUqiSeriesListByBrandId, Params,requestCallBack);
    }

    /**
     * Requests models filtered by id, engine and year, each sent under its own name after the
     * common fields.
     */
    public void apiUqiModelList(Context context,String id,String engine,String year, RequestCallBack requestCallBack){
        RequestParams Params=new RequestParams("UTF-8");
        Params.addBodyParameter("client_type", "android");
        Params.addBodyParameter("access_token", SpUtil.getString(context,Constant.ACCESSTOKEN,""));
        Params.addBodyParameter("v",AppInfo.getAppVersionName(context,context.getPackageName()));
        Params.addBodyParameter("client_info",SpUtil.getString(context,Constant.CLIENTINFO,""));
        Params.addBodyParameter("id",id);
        Params.addBodyParameter("engine",engine);
        Params.addBodyParameter("year",year);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, "https://udata-test.example/" + UDataUrl.apiUqiModelList, Params,requestCallBack);
    }

    /**
     * Nothing is added to params here, so the caller must supply every field the endpoint needs,
     * including the common ones.
     */
    public static void getCartypeByVin(Context context,  RequestParams params, RequestCallBack requestCallBack){
        new HttpUtils().send(HttpRequest.HttpMethod.POST, "https://udata-test.example/" + UDataUrl.getCartypeByVin, params,requestCallBack);
    }

    /**
     * Posts to the model class tree path; as with the VIN lookup, the caller supplies the complete
     * parameter set.
     */
    public static void getCarPartsList(Context context,  RequestParams params, RequestCallBack requestCallBack){
        new HttpUtils().send(HttpRequest.HttpMethod.POST, "https://udata-test.example/" + UDataUrl.UqiModelClassTree, params,requestCallBack);

    }
}
