/*
 * Sends the app's server API requests over HTTP and hands the replies to screens, either through a
 * caller-supplied RequestCallBack or through an Android Handler message. Most requests are form
 * POSTs that carry client_type, the access token and client_info from SpUtil preferences, plus the
 * app version name. The built-in callbacks read a JSON reply with code, message and result fields.
 * Only code 1000 counts as success, and a result of two characters or fewer counts as no data;
 * each outcome is posted to the Handler under a numeric what code. Some replies are also saved to
 * preferences or to static fields in CommDatas and HXHelper: postXMRequest2 stores the chat group
 * id that getIMChatRecords reads back later. imageUpload is the only blocking method and returns
 * the server's reply text directly.
 */
package com.aldemex.yql.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.aldemex.yql.common.entity.AddressEntity;
import com.aldemex.yql.common.entity.CarClassInfoEntity;
import com.aldemex.yql.common.entity.CarEntity;
import com.aldemex.yql.common.entity.CarPartInfoEntity;
import com.aldemex.yql.common.entity.CarTypeListsEntity;
import com.aldemex.yql.common.entity.ClassifyEntity;
import com.aldemex.yql.common.entity.HXMessageEntity;
import com.aldemex.yql.common.entity.HelpBuyListEntity;
import com.aldemex.yql.common.entity.HotSaleDetailsEntity;
import com.aldemex.yql.common.entity.HotSaleEntity;
import com.aldemex.yql.common.entity.IMInfosEntity;
import com.aldemex.yql.common.entity.InterActionEntity;
import com.aldemex.yql.common.entity.NavigationEntity;
import com.aldemex.yql.common.entity.OrdersEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.other.hxim.HXHelper;
import com.aldemex.yql.other.king.photo.util.Bimp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseCarTypes;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.domain.PictureText;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-request state; every call builds a fresh HttpUtils and RequestParams, so calls can
 * overlap without sharing request data.
 */
public class UQIOnLineDatabaseC {
	/**
	 * The one shared instance, created lazily by getInstance.
	 */
	private static UQIOnLineDatabaseC mUQIOnLineDatabase;

	/**
	 * The first call creates the instance and later calls return that same object.
	 */
	public static UQIOnLineDatabaseC getInstance() {
		if (mUQIOnLineDatabase == null) {
			mUQIOnLineDatabase = new UQIOnLineDatabaseC();
		}
		return mUQIOnLineDatabase;
	}

	/**
	 * 获取车型列表
	 */
	public void getCarTypes(final Context context, final Handler mHandler) {
		// POSTs the common client fields to carmodel/carlistall and reports through mHandler: 1333
		// with a CarTypeListsEntity on success, or 1334 with a text for failure or empty data.
		String url = UQiAPI.BASE_SERVER_URL + "carmodel/carlistall";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("client_type", "android");
		// The token comes from preferences and is an empty string if none has been stored yet.
		String access_token = SpUtil.getString(context, Constant.ACCESSTOKEN, "");
		params.addBodyParameter("access_token", access_token);
		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		// The start time is taken before sending so onSuccess can log the elapsed time; for
		// example, a start of 1000 and an end of 1350 logs 350 ms.
		final Long start = System.currentTimeMillis();
		Log.i("afa", "接口请求时间start：" + start);
		HttpUtils utils = new HttpUtils();
		utils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// A network failure uses the same what code, 1334, as the empty-data case, so the
				// handler can tell them apart only by the obj text.
				Message message = Message.obtain();
				message.what = 1334;
				message.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					Log.i("afa", "接口请求时间end："+System.currentTimeMillis()+",接口请求用时："+(System.currentTimeMillis()-start));
					String json = responseInfo.result;
					JSONObject object = new JSONObject(json);
					// getInt throws JSONException if the code field is missing. Any code other
					// than 1000 falls through and sends no message at all.
					int code = object.getInt("code");
					String message = object.getString("message");
					if (code == 1000) {
						String result = object.getString("result");
						// Any result of two characters or fewer is treated as no data. For
						// example, "[]" or "{}" has length 2 and is reported as 1334 with the
						// no-data text.
						if(result.length() <= 2){
							Message message1 = Message.obtain();
							message1.what = 1334;
							message1.obj = new String("没查到数据哦，亲");
							mHandler.sendMessage(message1);
							return;
						}
						Gson gson = new Gson();
						// The result is parsed as one object, not a list, before it is posted with
						// what 1333.
						CarTypeListsEntity carTypeListsEntity = gson.fromJson(result, CarTypeListsEntity.class);
						Message message1 = Message.obtain();
						message1.what = 1333;
						message1.obj = carTypeListsEntity;
						mHandler.sendMessage(message1);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}


	/**
	 * Posts the filter values from params1 to the model-list endpoint and replies like
	 * getCarTypes: 1333 with a CarEntity, or 1334 with a text. A key missing from the map is sent
	 * as the value Map.get returns for it.
	 */
	public void getCarTypeInfos(final Context context, final Handler mHandler, Map<String,String> params1) {
		String url = UQiAPI.BASE_SERVER_URL + "armodel/getmodellist";
		RequestParams params = new RequestParams("UTF-8");
		// The six filter values are copied by key from the caller's map ahead of the common client
		// fields.
		params.addBodyParameter("city_id",params1.get("city_id"));
		params.addBodyParameter("id",params1.get("id"));
		params.addBodyParameter("fid",params1.get("fid"));
		params.addBodyParameter("engine",params1.get("engine"));
		params.addBodyParameter("year",params1.get("year"));
		params.addBodyParameter("page",params1.get("page"));
		params.addBodyParameter("client_type", "android");
		String access_token = SpUtil.getString(context, Constant.ACCESSTOKEN, "");
		params.addBodyParameter("access_token", access_token);
		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		HttpUtils utils = new HttpUtils();
		utils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Message message = Message.obtain();
				message.what = 1334;
				message.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					String json = responseInfo.result;
					JSONObject object = new JSONObject(json);
					int code = object.getInt("code");
					String message = object.getString("message");
					if (code == 1000) {
						String result = object.getString("result");
						if(result.length() <= 2){
							Message message1 = Message.obtain();
							message1.what = 1334;
							message1.obj = new String("没查到数据哦，亲");
							mHandler.sendMessage(message1);
							return;
						}
						Gson gson = new Gson();
						CarEntity carEntity = gson.fromJson(result, CarEntity.class);
						Message message1 = Message.obtain();
						message1.what = 1333;
						message1.obj = carEntity;
						mHandler.sendMessage(message1);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 *
	 * 配件品牌
	 */
	public void uqiautocarBrandList(final Context context, RequestCallBack requestCallBack) {
		// Sends only the common client fields. The raw reply goes to the caller's callback, which
		// must do its own JSON parsing and error handling.
		String url = UQiAPI.BASE_SERVER_URL + "uqiautocar/brandlist";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("client_type", "android");
		String access_token = SpUtil.getString(context, Constant.ACCESSTOKEN, "");
		params.addBodyParameter("access_token", access_token);
		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		HttpUtils utils = new HttpUtils();
		utils.send(HttpMethod.POST, url, params, requestCallBack);
	}

	/***
	 * 通过配件品牌获取IM客服
	 */
	public void getIMServicerFromBrandID(final Context context,String brandId, RequestCallBack requestCallBack) {
		// Adds brand_id after the common fields and leaves the reply entirely to the caller's
		// callback.
		String url = UQiAPI.BASE_SERVER_URL + "enquiry/getservicer";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("client_type", "android");
		String access_token = SpUtil.getString(context, Constant.ACCESSTOKEN, "");
		params.addBodyParameter("access_token", access_token);
		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		params.addBodyParameter("brand_id",brandId);
		HttpUtils utils = new HttpUtils();
		utils.send(HttpMethod.POST, url, params, requestCallBack);
	}

/**
 * 配件系列
 */
public void uqiautocarSeriesinfobybrandid(final Context context,String brandid, RequestCallBack requestCallBack) {
	// Same shape as the brand request, with brand_id naming the brand whose series are wanted; the
	// reply goes unparsed to the caller's callback.
	String url = UQiAPI.BASE_SERVER_URL + "uqiautocar/seriesinfobybrandid";
	RequestParams params = new RequestParams("UTF-8");
	params.addBodyParameter("client_type", "android");
	String access_token = SpUtil.getString(context, Constant.ACCESSTOKEN, "");
	params.addBodyParameter("access_token", access_token);
	params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
	params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
	params.addBodyParameter("brand_id", brandid);
	HttpUtils utils = new HttpUtils();
	utils.send(HttpMethod.POST, url, params, requestCallBack);
}


	/**
	 * Posts the model id, engine and year with the common fields to uqiautocar/getmodellist, and
	 * leaves parsing of the reply to the caller's callback.
	 */
	public void uqiautocarGetmodellist(final Context context,String id,String engine,String year, RequestCallBack requestCallBack) {
		String url = UQiAPI.BASE_SERVER_URL + "uqiautocar/getmodellist";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("client_type", "android");
		String access_token = SpUtil.getString(context, Constant.ACCESSTOKEN, "");
		params.addBodyParameter("access_token", access_token);
		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		params.addBodyParameter("id", id);
		params.addBodyParameter("engine", engine);
		params.addBodyParameter("year", year);
		HttpUtils utils = new HttpUtils();
		utils.send(HttpMethod.POST, url, params, requestCallBack);
	}

	/**
	 * 获取汽车配件信息
	 */
	public void getCarPartsInfo(final Context context, final Handler mHandler) {
		// This is a GET with an empty RequestParams, so no token, version or client info is sent.
		String url = UQiAPI.BASE_SERVER_URL + "parts/gettree";
		RequestParams params = new RequestParams("UTF-8");
		HttpUtils utils = new HttpUtils();
		utils.send(HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Message message = Message.obtain();
				message.what = 1602;
				message.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Success is reported as 1601 with a list; empty data and every failure are
				// reported as 1602.
				try {
					String json = responseInfo.result;
					JSONObject object = new JSONObject(json);
					int code = object.getInt("code");
					String message = object.getString("message");
					Log.i("aaa", "code=" + code + ",message=" + message);
					if (code == 1000) {
						String result = object.getString("result");
						if(result.length() <= 2){
							Message message1 = Message.obtain();
							message1.what = 1602;
							message1.obj = new String("没查到数据哦，亲");
							mHandler.sendMessage(message1);
							return;
						}
						// The TypeToken keeps the List element type so Gson builds
						// CarPartInfoEntity objects rather than generic maps.
						Type typeToken = new TypeToken<List<CarPartInfoEntity>>(){}.getType();
						Gson gson = new Gson();
						List<CarPartInfoEntity> carPartInfoEntities = gson.fromJson(result, typeToken);
						Message message1 = Message.obtain();
						message1.what = 1601;
						message1.obj = carPartInfoEntities;
						mHandler.sendMessage(message1);
					}
				} catch (Exception e) {
					Message message1 = Message.obtain();
					message1.what = 1602;
					message1.obj = "获取汽车配件失败";
					mHandler.sendMessage(message1);
				}
			}
		});
	}

	/**
	 * 获取商品分类信息
	 */
	public void getClassicInfos(final Context context, final Handler mHandler, String id) {
		// Requests the child goods classes under the parent id given as gc_parent_id.
		String url = UQiAPI.BASE_SERVER_URL + "goodsclass/goodsclasslist";
		RequestParams params = new RequestParams("UTF-8");
		HttpUtils utils = new HttpUtils();
		params.addBodyParameter("gc_parent_id", id);
		params.addBodyParameter("client_type", "android");
		String access_token = SpUtil.getString(context, Constant.ACCESSTOKEN, "");
		params.addBodyParameter("access_token", access_token);
		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		utils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Message message = Message.obtain();
				message.what = 1334;
				message.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					String json = responseInfo.result;
					JSONObject object = new JSONObject(json);
					int code = object.getInt("code");
					String message = object.getString("message");
					if (code == 1000) {
						String result = object.getString("result");
						// Empty data uses what 13331, unlike the 1334 used for a network failure,
						// so the handler can tell "no child classes" apart from an error.
						if(result.length() <= 2){
							Message message1 = Message.obtain();
							message1.what = 13331;
							message1.obj = new String("没查到数据哦，亲");
							mHandler.sendMessage(message1);
							return;
						}
						// The result is a JSON array turned into a List of ClassifyEntity and
						// posted as 1333.
						Type typeToken = new TypeToken<List<ClassifyEntity>>() {}.getType();
						List<ClassifyEntity> classifyList = new Gson().fromJson(result, typeToken);
						Message message1 = Message.obtain();
						message1.what = 1333;
						message1.obj = classifyList;
						mHandler.sendMessage(message1);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取首页热门商品分类列表信息
	 */
	public void getNavInfos(final Context context, final Handler mHandler) {
		// Fetches the home page's hot class list with only the common fields. It replies 1333 with
		// a NavigationEntity, or 1334 for failure or empty data.
		String url = UQiAPI.BASE_SERVER_URL + "goodsclass/hotgclist";
		RequestParams params = new RequestParams("UTF-8");
		HttpUtils utils = new HttpUtils();
		params.addBodyParameter("client_type", "android");
		String access_token = SpUtil.getString(context, Constant.ACCESSTOKEN, "");
		params.addBodyParameter("access_token", access_token);
		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		utils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Message message = Message.obtain();
				message.what = 1334;
				message.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					String json = responseInfo.result;
					JSONObject object = new JSONObject(json);
					int code = object.getInt("code");
					String message = object.getString("message");
					if (code == 1000) {
						String result = object.getString("result");
						if(result.length() <= 2){
							Message message1 = Message.obtain();
							message1.what = 1334;
							message1.obj = new String("没查到数据哦，亲");
							mHandler.sendMessage(message1);
							return;
						}
						Gson gson = new Gson();
						// The result is parsed as a single NavigationEntity object.
						NavigationEntity navigationEntity = gson.fromJson(result, NavigationEntity.class);
						Message message1 = Message.obtain();
						message1.what = 1333;
						message1.obj = navigationEntity;
						mHandler.sendMessage(message1);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取订单列表
	 */
	public void getOrders(final Context context, final Handler mHandler, String page, String type) {
		// Posts the page and order type for the order list. It replies 1601 with a List of
		// OrdersEntity, or 1602 with a text.
		String url = UQiAPI.BASE_SERVER_URL + "order/list";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("page", page);
		params.addBodyParameter("type", type);
		params.addBodyParameter("client_type", "android");
		String access_token = SpUtil.getString(context, Constant.ACCESSTOKEN, "");
		params.addBodyParameter("access_token", access_token);
		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		HttpUtils utils = new HttpUtils();
		utils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Message message = Message.obtain();
				message.what = 1602;
				message.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					String json = responseInfo.result;
					JSONObject object = new JSONObject(json);
					int code = object.getInt("code");
					// The server's message field is not read here; only code and result decide the
					// outcome.
					if (code == 1000) {
						String result = object.getString("result");
						if(result.length() <= 2){
							Message message1 = Message.obtain();
							message1.what = 1602;
							message1.obj = new String("没查到数据哦，亲");
							mHandler.sendMessage(message1);
							return;
						}
						Type typeToken = new TypeToken<List<OrdersEntity>>() {}.getType();
						Gson gson = new Gson();
						List<OrdersEntity> ordersList = gson.fromJson(result, typeToken);
						Message message1 = Message.obtain();
						message1.what = 1601;
						message1.obj = ordersList;
						mHandler.sendMessage(message1);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Message message1 = Message.obtain();
					message1.what = 1602;
					message1.obj = "网络异常，请检查您的网络哦";
					mHandler.sendMessage(message1);
				}
			}
		});
	}


/**
	 * 获取订单列表
	 */
	public void getOrders(final Context context, String page, String type ,String datetype,String keywords,RequestCallBack requestCallBack) {
		// Callback variant of the order list that adds date-range, keyword and refund filters,
		// leaving parsing of the reply to the caller.
		String url = UQiAPI.BASE_SERVER_URL + "order/list";
		RequestParams params = new RequestParams("UTF-8");
		// datetype is left out of the form when null, while a null keywords is sent as an empty
		// string, so the keywords field is always present.
		if (datetype!=null){
			params.addBodyParameter("datetype", datetype);
		}		params.addBodyParameter("keywords", keywords==null?"":keywords);
		params.addBodyParameter("page", page);
		params.addBodyParameter("type", type);
		params.addBodyParameter("client_type", "android");
		String access_token = SpUtil.getString(context, Constant.ACCESSTOKEN, "");
		params.addBodyParameter("access_token", access_token);
		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
	  // The extra filter is added only when type is exactly "5"; a null type does not match
	  // because the literal's equals is used.
	  if("5".equals(type)){
            	//查询退货订单列表
			params.addBodyParameter("refundOrderFilter", "1");
        }
		HttpUtils utils = new HttpUtils();
		utils.send(HttpMethod.POST, url, params,requestCallBack);
	}

	public void getInterAction(final Context context, final Handler mHandler, int page, int pageSize) {
		// A random int is appended to the path, so two calls for the same page use different URLs.
		// Because this is a GET, the fields below go into the query string.
		String url = UQiAPI.BASE_SERVER_URL + "interactive/interactivelist?"+new Random().nextInt();
		RequestParams params = new RequestParams("UTF-8");
		params.addQueryStringParameter("client_type", "android");
		String access_token = SpUtil.getString(context, Constant.ACCESSTOKEN, "");
		params.addQueryStringParameter("access_token", access_token);
		params.addQueryStringParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addQueryStringParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		// The page number is sent as its decimal text; for example, 3 becomes "3".
		params.addQueryStringParameter("page", page + "");
		HttpUtils utils = new HttpUtils();
		utils.send(HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Message message = Message.obtain();
				message.what = 1602;
				message.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					String json = responseInfo.result;
					JSONObject object = new JSONObject(json);
					int code = object.getInt("code");
					String message = object.getString("message");
					Log.i("aaa", "code=" + code + ",message=" + message);
					if (code == 1000) {
						String result = object.getString("result");
						if(result.length() <= 2){
							Message message1 = Message.obtain();
							message1.what = 1602;
							message1.obj = new String("没查到数据哦，亲");
							mHandler.sendMessage(message1);
							return;
						}
						Type typeToken = new TypeToken<List<InterActionEntity>>() {}.getType();
						Gson gson = new Gson();
						List<InterActionEntity> interActionEntities = gson.fromJson(result, typeToken);
						Message message1 = Message.obtain();
						// Success uses what 1220 with a List of InterActionEntity. Empty data and
						// every failure use 1602.
						message1.what = 1220;
						message1.obj = interActionEntities;
						mHandler.sendMessage(message1);
					}
				} catch (Exception e) {
					Message message1 = Message.obtain();
					message1.what = 1602;
					message1.obj = "获取互动信息失败";
					mHandler.sendMessage(message1);
				}
			}
		});
	}


	/**
	 * 特惠商家信息
	 */
	public void getTypeTopic(final Context context, final Handler mHandler, Map<String, String> params1) {
		// Sends the type and city_id taken from params1. It replies 1004 with a List of
		// HotSaleEntity, or 1005 with a text.
		String url = UQiAPI.BASE_SERVER_URL + "special/typespecial";
		RequestParams params = new RequestParams("UTF-8");
		HttpUtils utils = new HttpUtils();
		params.addBodyParameter("type", params1.get("type"));
		params.addBodyParameter("city_id", params1.get("city_id"));
		params.addBodyParameter("client_type", "android");
		String access_token = SpUtil.getString(context, Constant.ACCESSTOKEN, "");
		params.addBodyParameter("access_token", access_token);
		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		utils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Message message = Message.obtain();
				message.what = 1005;
				message.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					String json = responseInfo.result;
					JSONObject object = new JSONObject(json);
					int code = object.getInt("code");
					String message = object.getString("message");
					if (code == 1000) {
						String result = object.getString("result");
						if(result.length() <= 2){
							Message message1 = Message.obtain();
							message1.what = 1005;
							message1.obj = new String("没查到数据哦，亲");
							mHandler.sendMessage(message1);
							return;
						}
						// The result must be a JSON array, since it is read as a List.
						Type typeToken = new TypeToken<List<HotSaleEntity>>() {}.getType();
						Gson gson = new Gson();
						List<HotSaleEntity> hotSaleEntities = gson.fromJson(result, typeToken);
						Message message1 = Message.obtain();
						message1.what = 1004;
						message1.obj = hotSaleEntities;
						mHandler.sendMessage(message1);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 特惠商家详情
	 */
	public void getTypeTopicDetails(final Context context, final Handler mHandler, String id) {
		// Fetches one special by special_id. It replies 1004 with a HotSaleDetailsEntity, or 1005
		// with a text.
		String url = UQiAPI.BASE_SERVER_URL + "special/specialdetail";
		RequestParams params = new RequestParams("UTF-8");
		HttpUtils utils = new HttpUtils();
		params.addBodyParameter("special_id", id);
		params.addBodyParameter("client_type", "android");
		String access_token = SpUtil.getString(context, Constant.ACCESSTOKEN, "");
		params.addBodyParameter("access_token", access_token);
		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		utils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Message message = Message.obtain();
				message.what = 1005;
				message.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					String json = responseInfo.result;
					JSONObject object = new JSONObject(json);
					int code = object.getInt("code");
					String message = object.getString("message");
					if (code == 1000) {
						String result = object.getString("result");
						if(result.length() <= 2){
							Message message1 = Message.obtain();
							message1.what = 1005;
							message1.obj = new String("没查到数据哦，亲");
							mHandler.sendMessage(message1);
							return;
						}
						Gson gson = new Gson();
						// The same what codes as the list request are used, so a handler serving
						// both screens must know which request it made.
						HotSaleDetailsEntity detailsEntity = gson.fromJson(result, HotSaleDetailsEntity.class);
						Message message1 = Message.obtain();
						message1.what = 1004;
						message1.obj = detailsEntity;
						mHandler.sendMessage(message1);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取用户基本信息
	 */
	public void getBasicInfos(final Context context, final Handler mHandler) {
		// Fetches the member's basic profile, saves address, name and level fields into
		// preferences, and replies 1333 with the AddressEntity or 1334 with a text.
		String url = UQiAPI.BASE_SERVER_URL + "member/basic?"+new Random();
		RequestParams params = new RequestParams("UTF-8");
		HttpUtils utils = new HttpUtils();
		params.addBodyParameter("client_type", "android");
		String access_token = SpUtil.getString(context, Constant.ACCESSTOKEN, "");
		params.addBodyParameter("access_token", access_token);
		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		utils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Message message = Message.obtain();
				message.what = 1334;
				message.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(message);
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					String json = responseInfo.result;
					JSONObject object = new JSONObject(json);
					int code = object.getInt("code");
					String message = object.getString("message");
					if (code == 1000) {
						String result = object.getString("result");
						if(result.length() <= 2){
							Message message1 = Message.obtain();
							message1.what = 1334;
							message1.obj = new String("没查到数据哦，亲");
							mHandler.sendMessage(message1);
							return;
						}
						Gson gson = new Gson();
						AddressEntity addressEntity = gson.fromJson(result, AddressEntity.class);
						AddressEntity.AddressInfoEntity addressInfo = addressEntity.getAddress_info();
						// When address_info is absent, the area, address and phone are saved as
						// empty strings, so earlier stored values are overwritten. The true name
						// is saved as returned.
						String area_info = addressInfo == null ? "" : addressInfo.getArea_info();
						String address = addressInfo == null ? "" : addressInfo.getAddress();
						String mob_phone = addressInfo == null ? "" : addressInfo.getMob_phone();
						String true_name = addressEntity.getMember_truename();
						SpUtil.putString(context, Constant.AREA_INFO, area_info);
						SpUtil.putString(context, Constant.ADDRESS, address);
						SpUtil.putString(context, Constant.MOB_PHONE, mob_phone);
						SpUtil.putString(context, Constant.TRUE_NAME, true_name);
						Message message1 = Message.obtain();
						// The raw result is parsed a second time to read member_level. If that key
						// is missing, getString throws, the catch only prints, and no message is
						// sent even though the address fields were already saved.
						JSONObject jsonObject = new JSONObject(object.getString("result"));
						String member_level = jsonObject.getString("member_level");
						SpUtil.putString(context, Constant.STATE,member_level);
						message1.what = 1333;
						message1.obj = addressEntity;
						mHandler.sendMessage(message1);
					} else {
						Message message1 = Message.obtain();
						message1.what = 1334;
						message1.obj = "获取数据失败，请重新登录";
						mHandler.sendMessage(message1);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 上传图片
	 */
	public void upLoadPics(final Context context, final Handler mHandler, Map<String, String> params) {
		// Uploads one image file as a multipart POST and replies 1601 with the goods_pics string,
		// or 1602 with a failure text.
		String url = UQiAPI.BASE_SERVER_URL + "goods/imageupload";
		RequestParams params1 = new RequestParams("UTF-8");
		HttpUtils utils = new HttpUtils();
		params1.addBodyParameter("client_type", "android");
		String access_token = SpUtil.getString(context, Constant.ACCESSTOKEN, "");
		params1.addBodyParameter("access_token", access_token);
		params1.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params1.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		// The file path must be in params under "path". A missing key gives a null path, which the
		// File constructor rejects by throwing NullPointerException.
		File file = new File(params.get("path"));
		try {
			// If the file cannot be opened, the exception is only printed and the request is still
			// sent without the file part.
			params1.addBodyParameter("UploadForm[file]", new FileInputStream(file),file.length(), file.getName(), "multipart/form-data");
		} catch (Exception e) {
			e.printStackTrace();
		}
		utils.send(HttpMethod.POST, url, params1, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String json = responseInfo.result;
				// An empty reply body is treated as an upload failure.
				if(TextUtils.isEmpty(json)){
					Message message = Message.obtain();
					message.what = 1602;
					message.obj = "上传图片失败，请稍后重试";
					mHandler.sendMessage(message);
					return;
				}
				try {
					JSONObject object = new JSONObject(json);
					int code = object.getInt("code");
					if (code == 1000) {
						String result = object.getString("result");
						if(result.length() <= 2){
							Message message1 = Message.obtain();
							message1.what = 1602;
							message1.obj = new String("上传图片失败，请稍后重试");
							mHandler.sendMessage(message1);
							return;
						}
						JSONObject object2 = new JSONObject(result);
						// optString returns an empty string when goods_pics is missing, so a 1601
						// message can carry "".
						String goods_pics = object2.optString("goods_pics");
						Message message1 = Message.obtain();
						message1.what = 1601;
						message1.obj = goods_pics;
						mHandler.sendMessage(message1);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Message message = Message.obtain();
					message.what = 1602;
					message.obj = "上传图片失败，请稍后重试";
					mHandler.sendMessage(message);
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Log.i("afa", "" + arg0.getExceptionCode());
				Message message = Message.obtain();
				message.what = 1602;
				message.obj = "上传图片失败，请稍后重试";
				mHandler.sendMessage(message);
			}
		});
	}

	/**
	 * 网络请求发布精品
	 */
	public void postXMRequest2(final Context context, final Handler mHandler, final Map<String, String> params) {
		// Publishes a post to goods/goodsadd. Every field, including the token and version, comes
		// from the caller's map rather than from preferences.
		String url = UQiAPI.BASE_SERVER_URL + "goods/goodsadd";
		RequestParams params1 = new RequestParams("UTF-8");
		HttpUtils utils = new HttpUtils();
		params1.addBodyParameter("goods_name", params.get("goods_name"));
		params1.addBodyParameter("member_id", params.get("member_id"));
		params1.addBodyParameter("goods_content", params.get("goods_content"));
		params1.addBodyParameter("client_type", params.get("client_type"));
		params1.addBodyParameter("use_im", params.get("use_im"));
		params1.addBodyParameter("goods_pics", params.get("goods_pics"));
		params1.addBodyParameter("access_token", params.get("access_token"));
		params1.addBodyParameter("v", params.get("v"));
		params1.addBodyParameter("client_info", params.get("client_info"));
		params1.addBodyParameter("car_class_info", params.get("car_class_info"));
		params1.addBodyParameter("extension1", params.get("extension1"));
		utils.send(HttpMethod.POST, url, params1, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String json = responseInfo.result;
				if(TextUtils.isEmpty(json)){
					Message message = Message.obtain();
					message.what = 1332;
					message.obj = "发布失败，请稍后重试";
					mHandler.sendMessage(message);
					return;
				}
				try {
					JSONObject object = new JSONObject(json);
					int code = object.getInt("code");
					// On success the method clears the saved picture path, stores the new chat
					// room and IM account in preferences, and sends 1331. Every failure is sent as
					// 1332 with a text.
					if (code == 1000) {
						String result = object.getString("result");
						if(result.length() <= 2){
							Message message = Message.obtain();
							message.what = 1332;
							message.obj = "发布小马邦购，请稍后重试";
							mHandler.sendMessage(message);
							return;
						}
						// The path is cleared before the chat fields are read, so it stays cleared
						// even if the parsing below then fails.
						CommDatas.xmPicPath = "";//订单发布成功后进行清空数据
						JSONObject object3 = new JSONObject(result);
						// The result must hold chatroom_id and im_user, and im_user is itself a
						// JSON string holding im_username and im_password. Any missing key throws
						// and ends up as 1332.
						String chatroom_id = object3.getString("chatroom_id");
						String string = object3.getString("im_user");
						JSONObject object1 = new JSONObject(string);
						String im_username = object1.getString("im_username");
						String im_password = object1.getString("im_password");
						// Each value is saved only when non-empty, so an empty reply field keeps
						// whatever was stored before. HXGROUPID is what getIMChatRecords reads as
						// the group id.
						if(!TextUtils.isEmpty(chatroom_id))SpUtil. putString(context, CommDatas.HXGROUPID, chatroom_id); if(!TextUtils.isEmpty(im_username))SpUtil. putString(context, CommDatas.HXUSERNAME, im_username);
	                                if(!TextUtils.isEmpty(im_password))SpUtil. putString(context, CommDatas.HXPWD, im_password);
						// This writes into the caller's own map, which must therefore be mutable;
						// the caller can read groupId there once 1331 arrives.
						params.put("groupId", chatroom_id);//为新建群的群ID

						// The success message carries no obj, so the handler only learns of
						// success from the what code.
						mHandler.sendEmptyMessage(1331);
					} else {
						Message message = Message.obtain();
						message.what = 1332;
						message.obj = "发布失败，请稍后重试";
						mHandler.sendMessage(message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Message message = Message.obtain();
					message.what = 1332;
					message.obj = "发布失败，请稍后重试";
					mHandler.sendMessage(message);
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Log.i("afa", "" + arg0.getExceptionCode());
				Message message = Message.obtain();
				message.what = 1332;
				message.obj = "发布失败，请稍后重试";
				mHandler.sendMessage(message);
			}
		});
	}

	/**
	 * Fetches one help-buy post by id and turns it into a PictureText for the chat UI, sent as
	 * 3002. An empty reply, a failure or a JSON error sends nothing.
	 */
	public void getSudaDetails(Context context, final Handler mHandler, Map<String, String> params) {
		String url = UQiAPI.BASE_SERVER_URL + "goods/getsudainfo";
		RequestParams params1 = new RequestParams("UTF-8");
		HttpUtils utils = new HttpUtils();
		params1.addBodyParameter("client_type", params.get("client_type"));
		params1.addBodyParameter("id", params.get("id"));
		params1.addBodyParameter("access_token", params.get("access_token"));
		params1.addBodyParameter("v", params.get("v"));
		params1.addBodyParameter("client_info", params.get("client_info"));
		utils.send(HttpMethod.POST, url, params1, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String json = responseInfo.result;
				if(TextUtils.isEmpty(json)){
					// An empty body ends here silently, just as an empty result or an HTTP failure
					// does.
					return;
				}
				try {
					JSONObject object = new JSONObject(json);
					int code = object.getInt("code");
					if (code == 1000) {
						String result = object.getString("result");
						if(result.length() <= 2){
							return;
						}
						Gson gson = new Gson();
						HelpBuyListEntity helpBuyListEntity = gson.fromJson(result, HelpBuyListEntity.class);
						String city = helpBuyListEntity.getCity_id();
						String goods_name = helpBuyListEntity.getGoods_name();
						String goods_desc = helpBuyListEntity.getGoods_content();
						String goods_pics = "";
						// Up to three picture paths are joined with commas; for example, two
						// pictures "a.jpg" and "b.jpg" give "a.jpg,b.jpg". A list of any other
						// size leaves goods_pics empty.
						if(helpBuyListEntity.getPics_list().size() == 1){
							goods_pics = helpBuyListEntity.getPics_list().get(0).getApic_path();
						}
						if(helpBuyListEntity.getPics_list().size() == 2){
							goods_pics = helpBuyListEntity.getPics_list().get(0).getApic_path() + "," + helpBuyListEntity.getPics_list().get(1).getApic_path();
						}
						if(helpBuyListEntity.getPics_list().size() == 3){
							goods_pics = helpBuyListEntity.getPics_list().get(0).getApic_path()
									  + "," + helpBuyListEntity.getPics_list().get(1).getApic_path()
									  + "," + helpBuyListEntity.getPics_list().get(2).getApic_path();
						}
						// The empty strings fill the constructor's unused slots, and "helpMessage"
						// marks the kind of picture-text item being built.
						PictureText pictureText = new PictureText(city, goods_name, "", "", "", goods_desc, "helpMessage",goods_pics);
						String car_class_info = helpBuyListEntity.getCar_class_info();
						Type typeToken = new TypeToken<List<CarClassInfoEntity>>() {}.getType();
						// car_class_info is a JSON string nested inside the result and is parsed
						// separately. A null parse result becomes an empty list so the loop below
						// is safe.
						List<CarClassInfoEntity> carClassInfoEntities = gson.fromJson(car_class_info, typeToken);
						if (carClassInfoEntities == null) carClassInfoEntities = new ArrayList<>();
						ArrayList<EaseCarTypes> carTypesList = new ArrayList<>();
						for (CarClassInfoEntity carClassInfoEntity : carClassInfoEntities){
							EaseCarTypes carTypes = new EaseCarTypes();
							carTypes.setName(carClassInfoEntity.getName());
							// Each entry's value is stored as the pname of an EaseCarTypes.
							carTypes.setPname(carClassInfoEntity.getValue());
							carTypesList.add(carTypes);
						}
						pictureText.setCarTypesList(carTypesList);
						pictureText.setExtension1(helpBuyListEntity.getExtension1());
						Message message = Message.obtain();
						message.obj = pictureText;
						message.what = 3002;
						mHandler.sendMessage(message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}
		});
	}

	/**
	 * Loads a chat group's members into HXHelper as EaseUser contacts and stores the group name.
	 * It sends 2091 on success and 3003 for empty data, errors or failure.
	 */
	public void getIMMembers(final Handler mHandler, Map<String, String> params) {
		String url = UQiAPI.BASE_SERVER_URL + "member/getimmember";
		RequestParams params1 = new RequestParams("UTF-8");
		HttpUtils utils = new HttpUtils();
		params1.addBodyParameter("client_type",params.get("client_type"));
		params1.addBodyParameter("groupId",params.get("groupId"));
		params1.addBodyParameter("access_token",params.get("access_token"));
		params1.addBodyParameter("v",params.get("v"));
		params1.addBodyParameter("client_info",params.get("client_info"));
		utils.send(HttpMethod.POST, url, params1, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String json = responseInfo.result;
				if(TextUtils.isEmpty(json)){
					return;
				}
				try {
					JSONObject object = new JSONObject(json);
					int code = object.getInt("code");
					if (code == 1000) {
						String result = object.getString("result");
						if(result.length() <= 2){
							mHandler.sendEmptyMessage(3003);
							return;
						}
						Gson gson = new Gson();
						IMInfosEntity imInfosEntity = gson.fromJson(result, IMInfosEntity.class);
						List<IMInfosEntity.Members> members = imInfosEntity.getMembers();
						// The group name goes into a static CommDatas field that other screens
						// read without another request.
						CommDatas.IMGroupNam = imInfosEntity.getGroupInfo().getIm_groupname();
						Map<String, EaseUser> contactList=new HashMap<>();
						// Contacts are keyed by IM username, with the nickname as the EaseUser
						// name. If a username repeats, the later member replaces the earlier one.
						for(int i=0;i<members.size();i++){
							IMInfosEntity.Members members1 = members.get(i);
							EaseUser user=new EaseUser(members1.getIm_nickname());
							user.setAvatar(members1.getUqi_member_avatar());
							contactList.put(members1.getIm_username(),user);
						}
						// The whole contact list in HXHelper is replaced by this group's members
						// before 2091 is sent.
						HXHelper.getInstance().setContactList(contactList);
						mHandler.sendEmptyMessage(2091);
					}else{
						mHandler.sendEmptyMessage(3003);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(3003);
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				mHandler.sendEmptyMessage(3003);
			}
		});
	}

	/**
	 * Downloads one page of the saved group's chat history, imports it into the local chat store
	 * and sends 3000. An empty page, a JSON error or a network failure sends 3001.
	 */
	public void getIMChatRecords(final Context context, final Handler mHandler, int page) {
		String url = UQiAPI.BASE_SERVER_URL + "member/chatroomrecord";
		RequestParams params1 = new RequestParams("UTF-8");
		HttpUtils utils = new HttpUtils();
		// The group id is the one postXMRequest2 saved. If none was saved, an empty string is
		// sent.
		String groupId = SpUtil.getString(context, CommDatas.HXGROUPID, "");
		params1.addBodyParameter("groupId",groupId);
		params1.addBodyParameter("page",page+"");

		params1.addBodyParameter("client_type", "android");
		String access_token = SpUtil.getString(context, Constant.ACCESSTOKEN, "");
		params1.addBodyParameter("access_token", access_token);
		params1.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params1.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));

		utils.send(HttpMethod.POST, url, params1, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String json = responseInfo.result;
				if(TextUtils.isEmpty(json)){
					mHandler.sendEmptyMessage(3001);
					return;
				}
				try {
					JSONObject object = new JSONObject(json);
					int code = object.getInt("code");
					if (code == 1000) {
						String result = object.getString("result");
						if(result.length() <= 2){
							mHandler.sendEmptyMessage(3001);
							return;
						}
						Gson gson = new Gson();
						Type typeToken = new TypeToken<List<HXMessageEntity>>() {}.getType();
						List<HXMessageEntity> messages = gson.fromJson(result, typeToken);
						List<EMMessage> messageList = new ArrayList<>();
						// Only the first body of each record is inspected. Its type decides
						// whether the record becomes a text, image or voice message or is skipped.
						for (int i = 0; i < messages.size(); i++) {
							HXMessageEntity hxMessageEntity = messages.get(i);
							HXMessageEntity.HXMessage msg_json = hxMessageEntity.getMsg_json();
							String type = msg_json.getPayload().getBodies().get(0).getType();
							if(TextUtils.equals(type , "txt")){
								EMMessage emMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
								String msg = msg_json.getPayload().getBodies().get(0).getMsg();
								EMTextMessageBody textMessageBody = new EMTextMessageBody(msg);
								emMessage.addBody(textMessageBody);
								//区别是单聊还是群聊
								emMessage.setChatType(EMMessage.ChatType.GroupChat);
								// Sender, receiver and message id are copied from the record so
								// the imported message keeps its server identity.
								emMessage.setFrom(msg_json.getFrom());
								emMessage.setTo(msg_json.getTo());
								emMessage.setStatus(EMMessage.Status.SUCCESS);
								emMessage.setMsgId(msg_json.getMsg_id());
								// A record whose sender matches the IM username saved in
								// preferences is shown as sent; every other record is shown as
								// received.
								if(TextUtils.equals(msg_json.getFrom(), SpUtil.getString(context, CommDatas.HXUSERNAME, ""))){
									emMessage.setDirection(EMMessage.Direct.SEND);
								}else {
									emMessage.setDirection(EMMessage.Direct.RECEIVE);
								}
								// The server gives seconds, so the value is multiplied by 1000 to
								// get milliseconds; for example, 5 becomes 5000.
								emMessage.setMsgTime(msg_json.getTimestamp() * 1000l);
								// When the record carries a track extension, its nine fields are
								// copied into a map, and HXHelper turns that map into the "track"
								// attribute. The attribute is set only if the conversion returns
								// non-null.
								HXMessageEntity.Track track = msg_json.getPayload().getExt().getTrack();
								if(track != null){
									Map<String, String> map = new HashMap<>();
									map.put("category", track.getCategory());
									map.put("desc", track.getDesc());
									map.put("goodsid", track.getGoodsid());
									map.put("id", track.getId());
									map.put("img_url", track.getImg_url());
									map.put("storeid", track.getStoreid());
									map.put("supplierType", track.getSupplierType());
									map.put("title", track.getTitle());
									map.put("supplierid", track.getSupplierid());
									JSONObject msg1 = HXHelper.getMessageExtFromPicture(map);
									if(msg1 != null){
										emMessage.setAttribute("track", msg1);
									}
								}
								messageList.add(emMessage);
							}else if(TextUtils.equals(type , "img")){
								// The image is stored as a text body whose string lists the file
								// name, secret, URL, type, length and size, rather than as an
								// image body. Unlike the text branch, no SUCCESS status is set
								// here.
								EMMessage emMessage = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
								String msg = "bodies:[{filename:"+msg_json.getPayload().getBodies().get(0).getFilename()
										+ ", secret:"+msg_json.getPayload().getBodies().get(0).getSecret()
										+",url:"+msg_json.getPayload().getBodies().get(0).getUrl()
										+",type:"+type
										+",file_length:"+msg_json.getPayload().getBodies().get(0).getFile_length()
										+",size:"+msg_json.getPayload().getBodies().get(0).getSize().toString()
										+"}]";
								EMTextMessageBody textMessageBody = new EMTextMessageBody(msg);
								emMessage.addBody(textMessageBody);
								//区别是单聊还是群聊
								emMessage.setChatType(EMMessage.ChatType.GroupChat);
								emMessage.setFrom(msg_json.getFrom());
								emMessage.setTo(msg_json.getTo());
								emMessage.setMsgId(msg_json.getMsg_id());
								if(TextUtils.equals(msg_json.getFrom(), SpUtil.getString(context, CommDatas.HXUSERNAME, ""))){
									emMessage.setDirection(EMMessage.Direct.SEND);
								}else {
									emMessage.setDirection(EMMessage.Direct.RECEIVE);
								}
								emMessage.setMsgTime(msg_json.getTimestamp() * 1000l);
								messageList.add(emMessage);
							}else if(TextUtils.equals(type , "audio")){
								// Voice records are stored the same way, as a text body describing
								// the file, with the audio length added in place of the size.
								EMMessage emMessage = EMMessage.createSendMessage(EMMessage.Type.VOICE);
								String msg = "bodies: [{filename:" + msg_json.getPayload().getBodies().get(0).getFilename()
										+ ",secret:"+msg_json.getPayload().getBodies().get(0).getSecret()
										+",url:"+msg_json.getPayload().getBodies().get(0).getUrl()
										+",type:"+type
										+",file_length:"+msg_json.getPayload().getBodies().get(0).getFile_length()
										+",length:"+msg_json.getPayload().getBodies().get(0).getLength()
										+"}]";
								EMTextMessageBody textMessageBody = new EMTextMessageBody(msg);
								emMessage.addBody(textMessageBody);
								//区别是单聊还是群聊
								emMessage.setChatType(EMMessage.ChatType.GroupChat);
								emMessage.setFrom(msg_json.getFrom());
								emMessage.setTo(msg_json.getTo());
								emMessage.setMsgId(msg_json.getMsg_id());
								if(TextUtils.equals(msg_json.getFrom(), SpUtil.getString(context, CommDatas.HXUSERNAME, ""))){
									emMessage.setDirection(EMMessage.Direct.SEND);
								}else {
									emMessage.setDirection(EMMessage.Direct.RECEIVE);
								}
								emMessage.setMsgTime(msg_json.getTimestamp() * 1000l);
								messageList.add(emMessage);
							}else if(TextUtils.equals(type , "loc")){
								//位置消息不导入

							}else if(TextUtils.equals(type , "video")){
								//视频消息不导入

							}else if(TextUtils.equals(type , "file")){
								//文件消息不导入

							}
						}
						// The collected messages are imported in a single call; skipped types
						// never reach the local store.
						EMClient.getInstance().chatManager().importMessages(messageList);
						mHandler.sendEmptyMessage(3000);
					}else{
						mHandler.sendEmptyMessage(3001);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(3001);
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				mHandler.sendEmptyMessage(3001);
			}
		});

	}
	/**
	 * Sends a blocking multipart POST with the given form fields and at most one file, then
	 * returns the response body. On any exception it returns the empty string. The network work
	 * happens on the calling thread, so it must not run on Android's main thread.
	 */
	public String imageUpload(String url, Map<String, String> param,String filePaths) {
		String result = "";
		String serverUrl = url;
		String TWOHYPHENS = "--";
		// The header declares this boundary; each part in the body starts with "--" plus the
		// boundary, and the body ends with the boundary followed by "--".
		String BOUNDARY = "---------------------------123821742118716";
		HttpURLConnection conn = null;
		try {
			URL realUrl = new URL(serverUrl);
			conn = (HttpURLConnection) realUrl.openConnection();
			// The connection times out after 5 seconds and a read after 30 seconds; either timeout
			// lands in the catch below.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Content-Type", "multipart/form-data;"+ "boundary=" + BOUNDARY);
			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			DataInputStream input;
			if (param != null) {
				StringBuffer strBuf = new StringBuffer();
				Iterator iter = param.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry entry = (Map.Entry) iter.next();
					String inputName = (String) entry.getKey();
					String inputValue = (String) entry.getValue();
					// Entries with a null value are skipped, so they send no part at all.
					if (inputValue == null) {continue;}
					// Each part starts with CRLF, "--", the boundary and CRLF, followed by a
					// Content-Disposition header and a blank line, and then the value.
					strBuf.append("\r\n");
					strBuf.append(TWOHYPHENS);
					strBuf.append(BOUNDARY);
					strBuf.append("\r\n");
					strBuf.append("Content-Disposition: form-data; name=\""+ inputName + "\"\r\n\r\n");
					strBuf.append(inputValue);
				}dos.write(strBuf.toString().getBytes());
			}
			if (filePaths != null) {
				File file = new File(filePaths);
				String filename = file.getName();
				StringBuffer sb = new StringBuffer();
				sb.append("\r\n");
				sb.append(TWOHYPHENS);
				sb.append(BOUNDARY);
				sb.append("\r\n");
				// The file is sent under the field name UploadForm[file], with the file's own
				// name, and is declared as image/pjpeg.
				sb.append("Content-Disposition: form-data; name=\"UploadForm[file]\"; filename=\""+ filename + "\"\r\n");
				sb.append("Content-Type: image/pjpeg; charset=UTF-8\r\n\r\n");
				dos.write(sb.toString().getBytes());
				input = new DataInputStream(new FileInputStream(file));
				try {
					int bytes = 0;
					byte[] bufferOut = new byte[1024];
					// The file is copied in 1024-byte chunks, and the input is closed in finally
					// even if writing fails.
					while ((bytes = input.read(bufferOut)) != -1) {
						dos.write(bufferOut, 0, bytes);
					}
				} finally {
					input.close();
				}
			}
			// The closing delimiter ends the multipart body; it must come after every part for the
			// server to see the form as complete.
			byte[] endData = ("\r\n--" + BOUNDARY + TWOHYPHENS + "\r\n")

					.getBytes();
			dos.write(endData);
			dos.flush();
			dos.close();
			BufferedReader reader = null;
			StringBuffer sb = new StringBuffer();

			// The response is read line by line, and each line is appended with a "\n"; for
			// example, the lines "a" and "b" become "a\nb\n".
			reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line).append("\n");
			} result = sb.toString();

			reader.close();
		} catch (Exception e) {
			// Any failure also clears the shared list of selected pictures, so the picker starts
			// empty afterwards.
			if(Bimp.tempSelectBitmap.size() > 0)Bimp.tempSelectBitmap.clear();//上传出错时清空已选取的图片
			e.printStackTrace();
			  } finally {
			// The connection is released in finally, whether or not the upload worked.
			if (conn != null)conn.disconnect();
		}
		return result;
	}

	/**
	 * Posts the stored access token and its stored expires_in value to member/loginresetexpire,
	 * and leaves handling of the reply to the caller's callback.
	 */
	public void resetToken(final Context context,RequestCallBack requestCallBack){
		String url = UQiAPI.BASE_SERVER_URL + "member/loginresetexpire";
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("client_type", "android");
		String access_token = SpUtil.getString(context, Constant.ACCESSTOKEN, "");
		params.addBodyParameter("access_token", access_token);

		// expires_in is read from preferences as stored text, and is an empty string if it was
		// never saved.
		String expires_in = SpUtil.getString(context, Constant.EXPIRESIN, "");
		params.addBodyParameter("expires_in", expires_in);

		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		HttpUtils utils = new HttpUtils();
		utils.send(HttpMethod.POST, url, params,requestCallBack);
	}

}
