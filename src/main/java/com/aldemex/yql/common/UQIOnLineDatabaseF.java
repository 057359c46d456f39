/*
 * Wraps the app's HTTP API calls. Each public method builds a RequestParams with the client type,
 * the stored access token, the app version name and the stored client info, adds its own fields,
 * and sends it asynchronously through a new xUtils HttpUtils. Replies are JSON envelopes with
 * code, message and result, and only code 1000 leads to parsing result. Outcomes go back to the
 * caller as Message objects on a supplied Handler, with what codes chosen per method and obj
 * holding an entity, a String, a list or an error value. The exceptions are getLogOut, which hands
 * back the raw callback, getTypeSpecialDetail, which starts an activity itself, and getShopLook,
 * which ignores the reply. Shared state is the lazy singleton plus static CommDatas fields, which
 * the avatar upload reads and the IM order lookup writes.
 */
package com.aldemex.yql.common;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.aldemex.yql.common.entity.MyInvoiceClassEntity;
import com.aldemex.yql.common.entity.OrdersEntity;
import com.aldemex.yql.common.entity.ReplayEntity;
import com.aldemex.yql.common.entity.SearchHistoryEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.activity.ProductDetailsActivity;
import com.aldemex.yql.modules.activity.ProductListsActivity;
import com.aldemex.yql.modules.activity.TypeHotSalesDetailsActivity;
import com.aldemex.yql.modules.activity.WebviewActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.domain.OrderText;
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
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-request state, so every method creates its own RequestParams and HttpUtils and
 * calls can overlap without sharing objects here.
 */
public class UQIOnLineDatabaseF {
	private static UQIOnLineDatabaseF mUQIOnLineDatabase;
	
	/**
	 * Creates the instance on the first call and returns that same one afterwards; the class has
	 * no other fields, so the instance only groups the request methods.
	 */
	public static UQIOnLineDatabaseF getInstance(){
		if(mUQIOnLineDatabase==null){
			mUQIOnLineDatabase=new UQIOnLineDatabaseF();
		}
		return mUQIOnLineDatabase;
	};
	/**
	 *设置头像 
	 */
	public void setPersonAvater(
			final Context context,final Handler mHandler){
		// Uploads the image at the static CommDatas.xmPicPath as a multipart form; that path is
		// read here, not passed in, so it must be set before this call.
		String url = UQiAPI.BASE_SERVER_URL + "member/modifyavater";
		RequestParams params1 = new RequestParams("UTF-8");
		HttpUtils httpUtils1 = new HttpUtils();
		params1.addBodyParameter("access_token",SpUtil.getString(context,Constant.ACCESSTOKEN, ""));
		params1.addBodyParameter("client_type", "android");
		params1.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params1.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		// The stream, length and file name all come from this one File, so the declared length
		// matches the file opened below.
		File file1=new File(CommDatas.xmPicPath);
		try {
			// If opening the file throws, the exception is printed and the request is still sent,
			// only without the UploadForm[file] part.
			params1.addBodyParameter("UploadForm[file]", new FileInputStream(file1), file1.length(), file1.getName(), "multipart/form-data"); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		httpUtils1.send(HttpRequest.HttpMethod.POST, url, params1,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				String result = arg0.result;
				try {
					
					// Every non-success path ends as 1222 with the same retry text: an empty body,
					// a code other than 1000, a short result and a parse error. Only an operate
					// value equal to "1" gives 1221.
					if (!TextUtils.isEmpty(result)) {
						JSONObject json1 = new JSONObject(result);
						int code = json1.getInt("code");
						if (code == 1000) {
							String result1 = json1.getString("result");
							// A result such as "{}" or "[]" has length 2 and is treated as no data
							// without being parsed; the same two-character rule recurs in most
							// methods below.
							if (result1.length()>2) {
								JSONObject jsonObject11 = new JSONObject(result1);
								String operate = jsonObject11.getString("operate");
								if (TextUtils.equals(operate, "1")) {
									Message msg=Message.obtain();
									msg.what=1221;
									msg.obj="上传成功";
									mHandler.sendMessage(msg);
								}else {
									Message msg=Message.obtain();
									msg.what=1222;
									msg.obj="上传失败，请稍后重试";
									mHandler.sendMessage(msg);
								}
							}else {
								Message msg=Message.obtain();
								msg.what=1222;
								msg.obj="上传失败，请稍后重试";
								mHandler.sendMessage(msg);
							}
						}else {
							Message msg=Message.obtain();
							msg.what=1222;
							msg.obj="上传失败，请稍后重试";
							mHandler.sendMessage(msg);
						}
					}else {
						Message msg=Message.obtain();
						msg.what=1222;
						msg.obj="上传失败，请稍后重试";
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					Message msg=Message.obtain();
					msg.what=1222;
					msg.obj="上传失败，请稍后重试";
					mHandler.sendMessage(msg);
				}
			}
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// A network failure reports the same 1222 as a server rejection, so the handler
				// can't tell the two apart.
				Message msg=Message.obtain();
				msg.what=1222;
				msg.obj="上传失败，请稍后重试";
				mHandler.sendMessage(msg);
			}
		});
	}
	
	/**
	 * 获取我的发票类型
	 * @param context
	 */
	public void getMyInvoiceClass(final Context context, final Handler mHandler,
			final Map<String, String> map1) {
		// Requests the invoice type list. The handler gets 2071 with a MyInvoiceClassEntity, or
		// 2073 with a text for a network error, no data, a server message or a parse error.
		String url = UQiAPI.BASE_SERVER_URL +"invoice/invoicelist";
		RequestParams params1 = new RequestParams("UTF-8");
		HttpUtils httpUtils1 = new HttpUtils();
		params1.addBodyParameter("client_type", "android");
		params1.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params1.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params1.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		httpUtils1.send(HttpRequest.HttpMethod.POST, url, params1,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Message msg=Message.obtain();
						msg.what=2073;
						msg.obj="网络异常，请检查您的网络哦";
						mHandler.sendMessage(msg);
					}
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							String result = arg0.result;
							JSONObject jsonObject11 = new JSONObject(result);
							int code = jsonObject11.getInt("code");
							// message is read before code is checked, so a reply without a message
							// field lands in the catch block even when code is 1000. The same
							// holds in every method below that reads message.
							String message = jsonObject11.getString("message");
							// When code is not 1000, 2073 is sent with the server's message.
							if (code == 1000) {
								String result1 = jsonObject11.getString("result");
								if (result1.length()>2) {
									// The TypeToken yields the plain MyInvoiceClassEntity type, so
									// Gson maps the fields of the result object onto one entity.
									Type type = new TypeToken<MyInvoiceClassEntity>(){}.getType();
									MyInvoiceClassEntity data= new Gson().fromJson(result1, type);
									
									Message msg=Message.obtain();
									msg.what=2071;
									msg.obj=data;
									mHandler.sendMessage(msg);
									
								}else {
									Message msg=Message.obtain();
									msg.what=2073;
									msg.obj="没查到数据哦，亲";
									mHandler.sendMessage(msg);
								}
							}else {
								Message msg=Message.obtain();
								msg.what=2073;
								msg.obj=message;
								mHandler.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// A parse error is reported with the same no-data text as an empty
							// result, not with the exception.
							Message msg=Message.obtain();
							msg.what=2073;
							msg.obj="没查到数据哦，亲";
							mHandler.sendMessage(msg);
						}
					}
				});
	}

	/**
	 * 保存发票信息
	 * @param context
	 */

	public void getSaveInvoice(final Context context, final Handler mHandler,final Map<String, String> map) {
		// Adds an invoice built from the content and title entries of map, each read with get and
		// sent as a body field of the same name.
		String url = UQiAPI.BASE_SERVER_URL +"invoice/add";
		RequestParams params1 = new RequestParams("UTF-8");
		HttpUtils httpUtils1 = new HttpUtils();
		params1.addBodyParameter("client_type", "android");
		params1.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params1.addBodyParameter("content", map.get("content"));
		params1.addBodyParameter("title", map.get("title"));
		params1.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params1.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		httpUtils1.send(HttpRequest.HttpMethod.POST, url, params1,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Message msg=Message.obtain();
						msg.what=2083;
						msg.obj="网络异常，请检查您的网络哦";
						mHandler.sendMessage(msg);
					}
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							String result = arg0.result;
							JSONObject jsonObject11 = new JSONObject(result);
							int code = jsonObject11.getInt("code");
							String message = jsonObject11.getString("message");
							if (code == 1000) {
								String result1 = jsonObject11.getString("result");
								if (result1.length()>2) {
									JSONObject jsonObject2 = new JSONObject(result1);
									// The id field of the result object, read as a String, is what
									// 2081 carries back.
									String operate = jsonObject2.getString("id");
									
									Message msg=Message.obtain();
									msg.what=2081;
									msg.obj=operate;
									mHandler.sendMessage(msg);
									
								}else {
									// 2082 covers both an empty result and a server rejection; in
									// the rejection case obj is the server's own message text.
									Message msg=Message.obtain();
									msg.what=2082;
									msg.obj="没查到数据哦，亲";
									mHandler.sendMessage(msg);
								}
							}else {
								Message msg=Message.obtain();
								msg.what=2082;
								msg.obj=message;
								mHandler.sendMessage(msg);
							}
						} catch (JSONException e) {
							// A parse failure is reported as 2083, the code also used for network
							// failure, but with the Integer 0 as obj instead of text. A handler
							// for 2083 must therefore not assume obj is a String.
							Message msg=Message.obtain();
							msg.what=2083;
							msg.obj=0;
							mHandler.sendMessage(msg);
							e.printStackTrace();
						}
					}
				});
	}
	/**
	 * 删除发票信息
	 * @param context
	 */

	public void getDelInvoice(final Context context, final Handler mHandler,final Map<String, String> map) {
		// Deletes the invoice whose id is stored in map under the key "id".
		String url = UQiAPI.BASE_SERVER_URL + "invoice/del";
		RequestParams params1 = new RequestParams("UTF-8");
		HttpUtils httpUtils1 = new HttpUtils();
		params1.addBodyParameter("client_type", "android");
		params1.addBodyParameter("access_token",SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params1.addBodyParameter("id", map.get("id"));
		params1.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params1.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		httpUtils1.send(HttpRequest.HttpMethod.POST, url, params1,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Message msg=Message.obtain();
						msg.what=2093;
						msg.obj="网络异常，请检查您的网络哦";
						mHandler.sendMessage(msg);
					}
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							String result = arg0.result;
							JSONObject jsonObject11 = new JSONObject(result);
							int code = jsonObject11.getInt("code");
							String message = jsonObject11.getString("message");
							if (code == 1000) {
								String result1 = jsonObject11.getString("result");
								if (result1.length()>2) {
									JSONObject jsonObject2 = new JSONObject(result1);
									// 2091 carries the server's "operate" string. 2092 means an
									// empty result, a server error or a parse error, 2093 a
									// network failure.
									String operate = jsonObject2.getString("operate");
									Message msg=Message.obtain();
									msg.what=2091;
									msg.obj=operate;
									mHandler.sendMessage(msg);
									
								}else {
									Message msg=Message.obtain();
									msg.what=2092;
									msg.obj="没查到数据哦，亲";
									mHandler.sendMessage(msg);
								}
							}else {
								Message msg=Message.obtain();
								msg.what=2092;
								msg.obj=message;
								mHandler.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// This catch also covers a result object without an operate field, so
							// it reports the delete-failed text through 2092.
							Message msg=Message.obtain();
							msg.what=2092;
							msg.obj="删除失败";
							mHandler.sendMessage(msg);
						}
					}
				});
	}
	/**
	 * 注销登录
	 * 
	 * @param context
	 */

	public void getLogOut(Context context, RequestCallBack requestCallBack) {
		// The caller supplies the callback, so the raw logout reply is parsed outside this class
		// and no Handler message is sent.
		String url = UQiAPI.BASE_SERVER_URL + "member/logout";
		RequestParams params1 = new RequestParams("UTF-8");
		HttpUtils httpUtils1 = new HttpUtils();
		params1.addBodyParameter("client_type", "android");
		params1.addBodyParameter("access_token",SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params1.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params1.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		httpUtils1.send(HttpRequest.HttpMethod.POST, url, params1,requestCallBack);
		
	}
	/**
	 * Fetches one order. 1601 carries an OrdersEntity that Gson maps from the result object; 1602
	 * carries the network text, the no-data text, or the JSONException's toString.
	 */
	public void getOrderDetail(final Context context, final Handler mHandler,String order_id) {
		String url = UQiAPI.BASE_SERVER_URL + "order/detail";
		RequestParams params1 = new RequestParams("UTF-8");
		HttpUtils httpUtils1 = new HttpUtils();
		params1.addBodyParameter("order_id", order_id);
		params1.addBodyParameter("client_type", "android");
		params1.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params1.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params1.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		httpUtils1.send(HttpRequest.HttpMethod.POST, url, params1,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Message msg=Message.obtain();
						msg.what=1602;
						msg.obj="网络异常，请检查您的网络哦";
						mHandler.sendMessage(msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							String result = arg0.result;
							JSONObject jsonObject11 = new JSONObject(result);
							int code = jsonObject11.getInt("code");
							String message = jsonObject11.getString("message");
							if (code == 1000) {
								String result1 = jsonObject11.getString("result");
								if (result1.length()>2) {
									Gson gsonIns = new Gson();
									// Gson fills the OrdersEntity from the result object by field
									// name; fields the JSON lacks keep their Java defaults.
									OrdersEntity data= gsonIns.fromJson(result1, OrdersEntity.class);
									Message msg=Message.obtain();
									msg.what=1601;
									msg.obj=data;
									mHandler.sendMessage(msg);
								}else {
									Message msg=Message.obtain();
									msg.what=1602;
									msg.obj="没查到数据哦，亲";
									mHandler.sendMessage(msg);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Message msg=Message.obtain();
							msg.what=1602;
							// The exception text itself, not a friendly message, becomes obj here.
							msg.obj=e.toString();
							mHandler.sendMessage(msg);
						}
					
					}
				});
	}
	//IM订单信息
	public void getOrderDetailIM(final Context context, final Handler mHandler,String order_id) {
		// Uses the same order/detail endpoint as getOrderDetail but reduces the entity to an
		// OrderText for chat. It also stores the store name in CommDatas.IMGroupNam for other code
		// to read.
		String url = UQiAPI.BASE_SERVER_URL + "order/detail";
		RequestParams params1 = new RequestParams("UTF-8");
		HttpUtils httpUtils1 = new HttpUtils();
		params1.addBodyParameter("order_id", order_id);
		params1.addBodyParameter("client_type", "android");
		params1.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params1.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params1.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		httpUtils1.send(HttpRequest.HttpMethod.POST, url, params1,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Message msg=Message.obtain();
						msg.what=1602;
						msg.obj="网络异常，请检查您的网络哦";
						mHandler.sendMessage(msg);
					}
					
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							String result = arg0.result;
							JSONObject jsonObject11 = new JSONObject(result);
							int code = jsonObject11.getInt("code");
							String message = jsonObject11.getString("message");
							if (code == 1000) {
								String result1 = jsonObject11.getString("result");
								if (result1.length()>2) {
									Gson gsonIns = new Gson();
									OrdersEntity data= gsonIns.fromJson(result1, OrdersEntity.class);
									String order_sn = data.getOrder_sn();
									String pay_sn = data.getPay_sn();
									String add_time = data.getAdd_time();
									// The fourth OrderText field is a label, a newline and the
									// order number; for an order_sn of "A1" it becomes the label
									// followed by "\nA1".
									String order_goods="订单编号：\n"+order_sn;
									String IMGroupNam=data.getStore_name();
									// This static write happens before the message is sent, so
									// code handling 1601 can already read the store name. The
									// value stays until the next successful lookup overwrites it.
									CommDatas.IMGroupNam=IMGroupNam;
									OrderText result2=new OrderText(order_sn,pay_sn,add_time,order_goods);
									Message msg=Message.obtain();
									msg.what=1601;
									msg.obj=result2;
									mHandler.sendMessage(msg);
								}else {
									Message msg=Message.obtain();
									msg.what=1602;
									msg.obj="没查到数据哦，亲";
									mHandler.sendMessage(msg);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Message msg=Message.obtain();
							msg.what=1602;
							msg.obj=e.toString();
							mHandler.sendMessage(msg);
						}
						
					}
				});
	}
	/**
	 * 购物车获取接口
	 * 
	 * @param context
	 */

	public void getShopSmsCount(final Context context,final Handler mHandler) {
		// Reads the cart count. 2051 carries the count, 2052 the no-data text, and 2053 either the
		// network text or, after a parse error, the Integer -1.
		String url = UQiAPI.BASE_SERVER_URL + "cart/list?";
		RequestParams params1 = new RequestParams("UTF-8");
		HttpUtils httpUtils1 = new HttpUtils();
		params1.addBodyParameter("client_type", "android");
		params1.addBodyParameter("access_token",SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params1.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params1.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		httpUtils1.send(HttpRequest.HttpMethod.POST, url, params1,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Message msg=Message.obtain();
						msg.what=2053;
						msg.obj="网络异常，请检查您的网络哦";
						mHandler.sendMessage(msg);
					}
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							String result = arg0.result;
							JSONObject jsonObject11 = new JSONObject(result);
							int code = jsonObject11.getInt("code");
							String message = jsonObject11.getString("message");
							
							
							if (code == 1000) {
								String result1 = jsonObject11.getString("result");
								if (result1.length()>2) {
									JSONObject jsonObject2 = new JSONObject(result1);
									// getString converts a numeric count to text, so a count of 3
									// arrives as "3" and the handler must parse it to do
									// arithmetic.
									String count = jsonObject2.getString("count");
									Message msg=Message.obtain();
									msg.what=2051;
									msg.obj=count;
									mHandler.sendMessage(msg);
									
								}else {
									Message msg=Message.obtain();
									msg.what=2052;
									msg.obj="没查到数据哦，亲";
									mHandler.sendMessage(msg);
								}
							}
						} catch (JSONException e) {
							Message msg=Message.obtain();
							msg.what=2053;
							// obj here is an Integer, while the network-failure path sends a
							// String under the same 2053.
							msg.obj=-1;
							mHandler.sendMessage(msg);
						}
					}

				});
	}
	/**
	 * 点赞
	 * 
	 * @param context
	 */

	public void getShopSupport(final Context context,final Handler mHandler,String id) {
		// Sends a like for the given id. 2113 carries the operate value, 2114 the no-data text,
		// and 2115 either a network text or the Integer -1 after a parse error.
		String url = UQiAPI.BASE_SERVER_URL + "newstore/support";
		RequestParams params1 = new RequestParams("UTF-8");
		HttpUtils httpUtils1 = new HttpUtils();
		params1.addBodyParameter("client_type", "android");
		params1.addBodyParameter("access_token",SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params1.addBodyParameter("id",id);
		params1.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params1.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		httpUtils1.send(HttpRequest.HttpMethod.POST, url, params1,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Message msg=Message.obtain();
						msg.what=2115;
						msg.obj="网络异常，请检查您的网络哦";
						mHandler.sendMessage(msg);
					}
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							String result = arg0.result;
							JSONObject jsonObject11 = new JSONObject(result);
							int code = jsonObject11.getInt("code");
							String message = jsonObject11.getString("message");
							
							
							if (code == 1000) {
								String result1 = jsonObject11.getString("result");
								if (result1.length()>2) {
									JSONObject jsonObject2 = new JSONObject(result1);
									String operate = jsonObject2.getString("operate");
									Message msg=Message.obtain();
									msg.what=2113;
									msg.obj=operate;
									mHandler.sendMessage(msg);
									
								}else {
									Message msg=Message.obtain();
									msg.what=2114;
									msg.obj="没查到数据哦，亲";
									mHandler.sendMessage(msg);
								}
							}
						} catch (JSONException e) {
							Message msg=Message.obtain();
							msg.what=2115;
							msg.obj=-1;
							mHandler.sendMessage(msg);
						}
					}

				});
	}
	/**
	 * 记录拨打次数
	 * 
	 * @param context
	 */

	public void getShopCallTime(final Context context,final Handler mHandler,String store_id,String store_mobile) {
		// Records a dial of store_mobile for store_id. On network failure it shows a toast instead
		// of messaging the handler.
		String url = UQiAPI.BASE_SERVER_URL + "newstore/storedialnum";
		RequestParams params1 = new RequestParams("UTF-8");
		HttpUtils httpUtils1 = new HttpUtils();
		params1.addBodyParameter("client_type", "android");
		params1.addBodyParameter("access_token",SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params1.addBodyParameter("store_id",store_id);
		params1.addBodyParameter("store_mobile",store_mobile);
		params1.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params1.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		httpUtils1.send(HttpRequest.HttpMethod.POST, url, params1,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						int exceptionCode = arg0.getExceptionCode();
						// The int exception code is turned into text for the toast, so a code of 0
						// shows as "0".
						ToastUtil.show(context, exceptionCode+"");
					}
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							String result = arg0.result;
							JSONObject jsonObject11 = new JSONObject(result);
							int code = jsonObject11.getInt("code");
							String message = jsonObject11.getString("message");
							
							
							if (code == 1000) {
								String result1 = jsonObject11.getString("result");
								if (result1.length()>2) {
									JSONObject jsonObject2 = new JSONObject(result1);
									String operate = jsonObject2.getString("operate");
									// what is never set in this method, so both messages arrive
									// with what equal to 0. Handlers can tell them apart only by
									// obj: the operate String, or the Integer -1 after a parse
									// error.
									Message msg=Message.obtain();
									msg.obj=operate;
									mHandler.sendMessage(msg);
									
								}
							}
						} catch (JSONException e) {
							Message msg=Message.obtain();
							msg.obj=-1;
							mHandler.sendMessage(msg);
						}
					}

				});
	}
	/**
	 * 记录浏览次数
	 * 
	 * @param context
	 */

	public void getShopLook(final Context context,Handler handler,String store_id) {
		// Reports a store view for store_id. Both callbacks are empty, so neither success nor
		// failure reaches the caller and the handler argument receives nothing.
		String url = UQiAPI.BASE_SERVER_URL + "newstore/storeviewnum";
		RequestParams params1 = new RequestParams("UTF-8");
		HttpUtils httpUtils1 = new HttpUtils();
		params1.addBodyParameter("client_type", "android");
		params1.addBodyParameter("access_token",SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params1.addBodyParameter("store_id",store_id);
		params1.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params1.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		httpUtils1.send(HttpRequest.HttpMethod.POST, url, params1,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
					}
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
					}

				});
	}
	
	public void getAllReplayList(final Context context, final Handler mHandler, String productId,
			final String pageIndex) {
		// Appends the Random object's default toString, its class name and hash, after the "?" in
		// the URL.
		String url = UQiAPI.BASE_SERVER_URL + "interactive/allreplaylist?" + new Random();
		RequestParams params1 = new RequestParams("UTF-8");
		HttpUtils httpUtils1 = new HttpUtils();
		// This is a GET request, so these fields go into the query string, unlike the body fields
		// used by the POST methods.
		params1.addQueryStringParameter("client_type", "android");
		params1.addQueryStringParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params1.addQueryStringParameter("id", productId);
		params1.addQueryStringParameter("page", pageIndex);
		params1.addQueryStringParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params1.addQueryStringParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		httpUtils1.send(HttpRequest.HttpMethod.GET, url, params1,new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Message msg=Message.obtain();
						msg.what=1226;
						msg.obj="网络异常，请检查您的网络哦";
						mHandler.sendMessage(msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							String result = arg0.result;
							JSONObject jsonObject11 = new JSONObject(result);
							int code = jsonObject11.getInt("code");
							String message = jsonObject11.getString("message");
							if (code == 1000) {
								String result1 = jsonObject11.getString("result");
								if (result1.length()>2) {
									// The anonymous TypeToken subclass keeps the
									// List<ReplayEntity> element type that erasure would drop, so
									// Gson builds ReplayEntity items rather than generic maps.
									Type type = new TypeToken<List<ReplayEntity>>(){}.getType();
									List<ReplayEntity> data= new Gson().fromJson(result1, type);
									Message msg=Message.obtain();
									msg.what=1225;
									msg.obj=data;
									mHandler.sendMessage(msg);
								}else {
									Message msg=Message.obtain();
									msg.what=1226;
									msg.obj="没查到数据哦，亲";
									mHandler.sendMessage(msg);
								}
							}else {
								Message msg=Message.obtain();
								msg.what=1226;
								// A code other than 1000 and a parse error both send 1226 with the
								// Integer -1, while the other 1226 cases carry a String, so the
								// handler must check the type of obj.
								msg.obj=-1;
								mHandler.sendMessage(msg);
							}
						} catch (JSONException e) {
							Message msg=Message.obtain();
							msg.what=1226;
							msg.obj=-1;
							mHandler.sendMessage(msg);
						}
					}
				});
	}
	/**
	 * 按 type 获取专题详情并跳转：link_url_type 1 专题 2 商品 3 条件搜索 4 网页
	 * 
	 * @param context
	 */

	public void getTypeSpecialDetail(final Context context, final Handler mHandler,final Map<String, String> map3) {
		// Looks up where a special type links to and opens the matching screen straight from the
		// callback instead of returning data. Only failures reach the handler, as 1226, the same
		// code getAllReplayList uses.
		String url = UQiAPI.BASE_SERVER_URL +"special/typespecialdetail";
		RequestParams params = new RequestParams("UTF-8");
		HttpUtils httpUtils = new HttpUtils();
		params.addBodyParameter("type", map3.get("type"));
		// Falls back to CommDatas.CITYID when no city id has been stored yet.
		params.addBodyParameter("city_id", SpUtil.getString(context, Constant.CITYID, CommDatas.CITYID));
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Message msg=Message.obtain();
						msg.what=1226;
						msg.obj="网络异常，请检查您的网络哦";
						mHandler.sendMessage(msg);
					}
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							String result = arg0.result;
							JSONObject jsonObject11 = new JSONObject(result);
							int code = jsonObject11.getInt("code");
							String message = jsonObject11.getString("message");
							if (code == 1000) {
								String result1 = jsonObject11.getString("result");
								if (result1.length()>2) {
									JSONObject jsonObject2 = new JSONObject(result1);
									// link_url_type picks the target: 1 opens the special with
									// link_url_id as special_id, 2 opens the product with it as
									// goodsId, 3 opens a product list with it as keyword, and 4
									// opens a web view with it as url. Any other value starts
									// nothing and sends nothing.
									int link_url_type = jsonObject2.getInt("link_url_type");
									String link_url_id = jsonObject2.getString("link_url_id");
									if (link_url_type==1) {//专题
										Intent intent = new Intent(context, TypeHotSalesDetailsActivity.class);
										intent.putExtra("special_id", link_url_id);
										// FLAG_ACTIVITY_NEW_TASK lets startActivity work from a
										// non-Activity context such as the application context.
										// EXCLUDE_FROM_RECENTS keeps the new task out of the
										// recents list.
										intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
										intent.putExtra("itemName","专题");
										context.startActivity(intent);
									}
									if (link_url_type==2) {//商品
										Intent intent = new Intent(context, ProductDetailsActivity.class);
										intent.putExtra("goodsId", link_url_id);
										intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
										intent.putExtra("itemName",link_url_id);
										context.startActivity(intent);
									}
									if (link_url_type == 3) {// 条件搜索
										Intent inte = new Intent(context, ProductListsActivity.class);
										// getInt throws if the result has no numeric id, so a
										// type-3 link without one reaches the catch before any
										// activity starts.
										int gc_id = jsonObject2.getInt("id");
										inte.putExtra("gc_id", gc_id);
										inte.putExtra("keyword", link_url_id);
										inte.putExtra("car_id", "");
										inte.putExtra("brand", "");
										inte.putExtra("city_id","");
										inte.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
										inte.putExtra("itemName",link_url_id);
										context.startActivity(inte);
									}
									if (link_url_type==4) {//网页
										Intent intent = new Intent(context, WebviewActivity.class);
										intent.putExtra("url", jsonObject2.getString("link_url_id"));
										// Only NEW_TASK is added for the web view, so this screen,
										// unlike the other three, can appear in recents.
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										intent.putExtra("titleName",link_url_id);
										context.startActivity(intent);

									}
								}else {
									// An empty result shows a toast here instead of sending a
									// handler message.
									ToastUtil.show(context, "暂无相关活动");
								}
							}else {
								// sendEmptyMessage leaves obj null, unlike the network-failure
								// path, which sends a text under the same 1226.
								mHandler.sendEmptyMessage(1226);
							}
						} catch (JSONException e) {
							mHandler.sendEmptyMessage(1226);
						}
					}
				});
	}
	/**
	 * 获取热门搜索
	 * 
	 * @param context
	 */
	public void getShopHotSearch(final Context context, final Handler mHandler,
			final Map<String, String> map1) {
		// Fetches hot search keywords for the page in map1. Both an empty result and a successful
		// list are sent as 1333, one with a text and one with a List<String>, so the handler must
		// check the type of obj.
		String url = UQiAPI.BASE_SERVER_URL +"newstore/hotlist_record";
		RequestParams params1 = new RequestParams("UTF-8");
		HttpUtils httpUtils1 = new HttpUtils();
		params1.addBodyParameter("page", map1.get("page"));
		params1.addBodyParameter("client_type", "android");
		params1.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params1.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params1.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		httpUtils1.send(HttpRequest.HttpMethod.POST, url, params1,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Message msg=Message.obtain();
						// 1334 is also the network-failure code of getShopSearchHistory, so a
						// handler shared by both can't tell which request failed.
						msg.what=1334;
						msg.obj="网络异常，请检查您的网络哦";
						mHandler.sendMessage(msg);
					}
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							String result = arg0.result;
							JSONObject jsonObject = new JSONObject(result);
							int code = jsonObject.getInt("code");
							String message = jsonObject.getString("message");
							List<String> mlist = new ArrayList<String>();
							if (code == 1000) {
								String result1 = jsonObject.getString("result");
								if (result1.length()>2) {
									// result is read once as a string for the length check and
									// again as a JSONArray. Each element is taken with getString,
									// so numeric entries come through as text.
									JSONArray jsonArray = jsonObject.getJSONArray("result");
									for (int i = 0; i < jsonArray.length(); i++) {
										String keys = jsonArray.getString(i);
										mlist.add(keys);
									}
								}else {
									Message msg=Message.obtain();
									msg.what=1333;
									msg.obj="没查到数据哦，亲";
									mHandler.sendMessage(msg);
									return;
								}
							}
							// A code other than 1000 skips the parsing and still reaches here,
							// sending 1333 with an empty list.
							Message msg=Message.obtain();
							msg.what=1333;
							msg.obj=mlist;
							mHandler.sendMessage(msg);
						} catch (JSONException e) {
							// A parse error is only printed; no message is sent, so the handler
							// hears nothing for that reply.
							e.printStackTrace();
						}
					}

				});
	}
	

	/**
	 * 获取搜索记录
	 * 
	 * @param context
	 */

	public void getShopSearchHistory(final Context context,
			final Handler handler, final Map<String, String> map) {
		// Fetches the user's search history for the page in map and turns each result object into
		// a SearchHistoryEntity holding only its keyword.
		String url = UQiAPI.BASE_SERVER_URL + "newstore/list_record";
		RequestParams params1 = new RequestParams("UTF-8");
		HttpUtils httpUtils1 = new HttpUtils();
		params1.addBodyParameter("page", map.get("page"));
		params1.addBodyParameter("client_type", "android");
		params1.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params1.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params1.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		httpUtils1.send(HttpRequest.HttpMethod.POST, url, params1,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Message msg=Message.obtain();
						msg.what=1334;
						msg.obj="网络异常，请检查您的网络哦";
						handler.sendMessage(msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							String result = arg0.result;
							JSONObject jsonObject = new JSONObject(result);
							int code = jsonObject.getInt("code");
							String message = jsonObject.getString("message");
							List<SearchHistoryEntity> searchHistoryList = new ArrayList<SearchHistoryEntity>();
							if (code == 1000) {
								String result1 = jsonObject.getString("result");
								if (result1.length()>2) {
									// Unlike getShopHotSearch, the array is parsed from the result
									// string itself rather than fetched from the envelope again.
									JSONArray jsonArray = new JSONArray(result1);
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jsonObject1 = jsonArray.getJSONObject(i);
										SearchHistoryEntity searchHistoryEntity = new SearchHistoryEntity();
										// A result element without a keyword field throws here and
										// ends the loop, so nothing is sent for that reply.
										searchHistoryEntity.setKeyword(jsonObject1.getString("keyword"));
										searchHistoryList.add(searchHistoryEntity);
									}
								}else{
									// An empty result returns without any message, while a code
									// other than 1000 falls through and sends 1331 with an empty
									// list.
									return;
								}
							}
							Message msg=Message.obtain();
							msg.what=1331;
							msg.obj=searchHistoryList;
							handler.sendMessage(msg);	
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 添加搜索记录
	 * @param context
	 */
	
	public void addShopSearchHistory(final Context context,final Handler mHandler,String keywrod) {
		// Adds the keyword passed as keywrod to the search history; 1006 carries the operate
		// value. Network failures are dropped without a message.
		String url = UQiAPI.BASE_SERVER_URL +"newstore/add_record";
		RequestParams params1 = new RequestParams("UTF-8");
		HttpUtils httpUtils1 = new HttpUtils();
		params1.addBodyParameter("keyword", keywrod);
		params1.addBodyParameter("client_type", "android");
		params1.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params1.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params1.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		httpUtils1.send(HttpRequest.HttpMethod.POST, url, params1,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
					}
					
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							String result = arg0.result;
							JSONObject jsonObject22 = new JSONObject(result);
							int code = jsonObject22.getInt("code");
							String message = jsonObject22.getString("message");
							if (code == 1000) {
								String result1 = jsonObject22.getString("result");
								// Only an empty string counts as no data here, not the
								// two-character threshold used elsewhere, so a result of "{}" is
								// parsed and, lacking operate, goes to the catch.
								if (result1.length()>0) {
									JSONObject jsonObject = new JSONObject(result1);
									String operate = jsonObject.getString("operate");
									Message msg=Message.obtain();
									msg.what=1006;
									msg.obj=operate;
									mHandler.sendMessage(msg);
									
								}else{
									// what is left at 0 for this no-data message, so the handler
									// sees it under a different code from the 1006 success.
									Message msg=Message.obtain();
									msg.obj="没查到数据哦，亲";
									mHandler.sendMessage(msg);	
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					
				});
	}
	/**
	 * 清空记录
	 * @param context
	 */
	
	public void deleteShopSearchHistory(final Context context,final Handler mHandler) {
		// Clears the search history. 1004 carries operate on success, 1005 the clear-failed text
		// when the code is not 1000, and network failures send nothing.
		String url = UQiAPI.BASE_SERVER_URL +"newstore/del_record";
		RequestParams params1 = new RequestParams("UTF-8");
		HttpUtils httpUtils1 = new HttpUtils();
		params1.addBodyParameter("client_type", "android");
		params1.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params1.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params1.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		httpUtils1.send(HttpRequest.HttpMethod.POST, url, params1,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
					}
					
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							String result = arg0.result;
							JSONObject jsonObject22 = new JSONObject(result);
							int code = jsonObject22.getInt("code");
							String message = jsonObject22.getString("message");
							if (code == 1000) {
								String result1 = jsonObject22.getString("result");
								if (result1.length()>0) {
									JSONObject jsonObject = new JSONObject(result1);
									String operate = jsonObject.getString("operate");
									// operate is logged at info level before it is sent to the
									// handler.
									Log.i("aaa", operate);
									Message msg=Message.obtain();
									msg.what=1004;
									msg.obj=operate;
									mHandler.sendMessage(msg);
									
								}else{
									// This no-data message also leaves what at 0.
									Message msg=Message.obtain();
									msg.obj="没查到数据哦，亲";
									mHandler.sendMessage(msg);	
								}
							}else {
								Message msg=Message.obtain();
								msg.what=1005;
								msg.obj="清空失败";
								mHandler.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					
				});
	}
	
}
