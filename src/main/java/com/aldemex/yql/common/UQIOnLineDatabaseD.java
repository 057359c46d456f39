/*
 * Wraps a set of server endpoints behind asynchronous calls that answer through the caller's
 * Android Handler instead of a return value. Each public method builds a UTF-8 POST to
 * UQiAPI.BASE_SERVER_URL plus an endpoint path. It adds the four shared body fields and its own
 * fields, then sends the request with a new xUtils HttpUtils. The callback parses a JSON envelope
 * holding code, message and result, treats code 1000 as the success code, and turns the outcome
 * into a Message whose what value tells the handler which case occurred. Every method returns
 * before the reply arrives, so callers read results only in handleMessage. The object from
 * getInstance carries no state of its own.
 */
package com.aldemex.yql.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.aldemex.yql.common.entity.AboutUsEntity;
import com.aldemex.yql.common.entity.BrowsingHistoryEntity;
import com.aldemex.yql.common.entity.CommonEntity2;
import com.aldemex.yql.common.entity.HelpBuyListEntity;
import com.aldemex.yql.common.entity.MyCreditGetHisEntity;
import com.aldemex.yql.common.entity.PersonalInfoEntity;
import com.aldemex.yql.common.entity.SearchHistoryEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances have no fields, so each method works only from its arguments and from values read
 * through SpUtil and AppInfo; the one shared instance can serve any number of screens at once.
 */
public class UQIOnLineDatabaseD {
	/**
	 * Filled lazily by getInstance and never reset in this class, so after the first call it
	 * always holds the same object.
	 */
	private static UQIOnLineDatabaseD mUQIOnLineDatabase;

	/**
	 * Creates the instance on the first call and hands back that same object on every later call;
	 * the class defines no constructor, so the default one is used.
	 */
	public static UQIOnLineDatabaseD getInstance() {
		if (mUQIOnLineDatabase == null) {
			mUQIOnLineDatabase = new UQIOnLineDatabaseD();
		}
		return mUQIOnLineDatabase;
	}

	/***
	 * 搜索发现热门搜索记录
	 * 
	 * @param context
	 *            当前用户的Activity
	 * @param mHandler
	 *            当前用户Handler
	 * @param hashMap
	 *            客户端传递参数
	 */
	public void getHotSearch(final Context context, final Handler mHandler, Map<String, String> hashMap) {
		// The path is appended to BASE_SERVER_URL as is, with no separator added, so the base
		// value must supply any trailing slash.
		String url = UQiAPI.BASE_SERVER_URL + "search/hotlist_record";
		RequestParams params = new RequestParams(HTTP.UTF_8);
		HttpUtils httpUtils = new HttpUtils();
		// 公共参数部分
		params.addBodyParameter("page", hashMap.get("page"));// 页码
		// Every method sends the same four shared fields: client_type fixed to "android",
		// access_token and client_info read through SpUtil with an empty-string default, and v
		// from AppInfo.getAppVersionName for this package. A change to the shared fields has to be
		// repeated in each method.
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		httpUtils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Message msg = Message.obtain();
				// Network failure is reported as 1334 with a text in obj, separate from every
				// reply-based outcome below.
				msg.what = 1334;
				msg.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					String mResponse_url = responseInfo.result;
					JSONObject jsonObject;
					jsonObject = new JSONObject(mResponse_url);
					// getInt and getString throw JSONException when code or message is absent; the
					// catch below only prints the trace, so such a reply sends nothing to the
					// handler.
					int code = jsonObject.getInt("code");
					String message = jsonObject.getString("message");
					List<String> list = new ArrayList<String>();
					// When code is anything other than 1000, this block is skipped and execution
					// still reaches the send below, so the handler gets 1333 with the empty list,
					// the same as a reply that held no hot searches.
					if (code == 1000) {
						String result = jsonObject.getString("result");
						// The length test rejects an empty array by its text: "[]" has length 2,
						// so only a result such as ["shoes"] (length 9) goes on to be parsed
						// element by element.
						if (result.length() > 2) {
							// result is read a second time, now as a JSONArray; if the server sent
							// an object instead, getJSONArray throws and the catch sends nothing.
							JSONArray jsonArray = jsonObject.getJSONArray("result");
							for (int i = 0; i < jsonArray.length(); i++) {
								String hotsearch = jsonArray.getString(i);
								list.add(hotsearch);
							}
						} else {
							Message msg = Message.obtain();
							// This case also uses 1333, but with a String in obj instead of a
							// List, so a handler for 1333 must check the type of obj before
							// casting it.
							msg.what = 1333;
							msg.obj = "没查到数据哦，亲";
							mHandler.sendMessage(msg);
							return;
						}
					}
					Message msg = Message.obtain();
					msg.what = 1333;
					msg.obj = list;
					mHandler.sendMessage(msg);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/***
	 * 搜索发现历史搜索记录
	 * 
	 * @param context
	 *            当前用户的Activity
	 * @param mHandler
	 *            客户端消息机制
	 * @param hashMap
	 *            客户端传递参数
	 */
	public void getSearchHistory(final Context context, final Handler mHandler, Map<String, String> hashMap) {
		// Same request shape as getHotSearch; page comes from hashMap, and a map without a "page"
		// key gives null for that field through Map.get.
		String url = UQiAPI.BASE_SERVER_URL + "search/list_record";
		RequestParams params = new RequestParams(HTTP.UTF_8);
		HttpUtils httpUtils = new HttpUtils();
		// 公共参数部分
		params.addBodyParameter("page", hashMap.get("page"));// 页码
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		httpUtils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Message msg = Message.obtain();
				msg.what = 1334;
				msg.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					String mResponse_url = responseInfo.result;
					JSONObject jsonObject;
					jsonObject = new JSONObject(mResponse_url);
					int code = jsonObject.getInt("code");
					String message = jsonObject.getString("message");
					List<SearchHistoryEntity> mList = new ArrayList<SearchHistoryEntity>();
					// A code other than 1000 skips parsing and falls through to send 1331 with
					// this list still empty.
					if (code == 1000) {
						String result = jsonObject.getString("result");
						if (result.length() > 2) {
							// The array is parsed from the string already read, which yields the
							// same elements as reading result as a JSONArray directly.
							JSONArray jsonArray = new JSONArray(result);
							for (int i = 0; i < jsonArray.length(); i++) {
								SearchHistoryEntity mSearchHistoryEntity = new SearchHistoryEntity();
								JSONObject object = jsonArray.getJSONObject(i);
								// Each element must be an object with a keyword field; one element
								// without it throws, and the catch drops the whole reply, not just
								// that entry.
								String shopname = object.getString("keyword");
								mSearchHistoryEntity.setKeyword(shopname);
								mList.add(mSearchHistoryEntity);
							}
						} else {
							// An empty result ("[]", length 2) returns without any message, so a
							// caller waiting on 1331 gets no callback in that case, unlike a
							// non-1000 code.
							return;
						}
					}
					Message msg = Message.obtain();
					msg.what = 1331;
					msg.obj = mList;
					mHandler.sendMessage(msg);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/***
	 * 添加历史搜索记录
	 * 
	 * @param context
	 *            当前用户的Activity
	 * @param mHandler
	 *            客户端消息机制
	 * @param keyword
	 *            客户端传递参数
	 */
	public void addSearchHistory(final Context context, final Handler mHandler, String keyword) {
		// keyword is the only per-call field; the caller learns of success only through what 1006.
		String url = UQiAPI.BASE_SERVER_URL + "search/add_record";
		RequestParams params = new RequestParams(HTTP.UTF_8);
		HttpUtils httpUtils = new HttpUtils();
		// 公共参数部分
		params.addBodyParameter("keyword", keyword);// 添加文字
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		httpUtils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {

			// Network failures are ignored: no message reaches the handler, so a caller cannot
			// tell a lost request from one still pending.
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					String mResponse_url = responseInfo.result;
					JSONObject jsonObject;
					jsonObject = new JSONObject(mResponse_url);
					int code = jsonObject.getInt("code");
					String message = jsonObject.getString("message");
					if (code == 1000) {
						String result = jsonObject.getString("result");
						// Only an empty string is rejected here, not "[]" or "{}"; a result of
						// "{}" passes, then getString("operate") throws and the catch sends
						// nothing.
						if (result.length() > 0) {
							// operate goes out as a String under 1006 whatever JSON type the
							// server used, because getString converts numbers and booleans to
							// their text, for example true becomes "true".
							String operate = new JSONObject(result).getString("operate");
							Message msg = Message.obtain();
							msg.what = 1006;
							msg.obj = operate;
							mHandler.sendMessage(msg);
						} else {
							// This message never has what set, so it arrives with what 0; a
							// handler must treat 0 as this case if it wants to react to it.
							Message msg = Message.obtain();
							msg.obj = "没查到数据哦，亲";
							mHandler.sendMessage(msg);
							return;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/***
	 * 清空搜索历史
	 * 
	 * @param context
	 *            当前用户的Activity
	 * @param mHandler
	 *            客户端消息机制
	 */
	public void deleteSearchHistory(final Context context, final Handler mHandler) {
		// Sends only the four shared fields, so the request names no particular entries.
		String url = UQiAPI.BASE_SERVER_URL + "search/del_record";
		RequestParams params = new RequestParams(HTTP.UTF_8);
		HttpUtils httpUtils = new HttpUtils();
		// 公共参数部分
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		httpUtils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {

			// As in addSearchHistory, a network failure sends nothing to the handler.
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					String mResponse_url = responseInfo.result;
					JSONObject jsonObject;
					jsonObject = new JSONObject(mResponse_url);
					int code = jsonObject.getInt("code");
					String message = jsonObject.getString("message");
					if (code == 1000) {
						String result = jsonObject.getString("result");
						if (result.length() > 0) {
							String operate = new JSONObject(result).getString("operate");
							// The operate text is logged under the tag "aaa" before it is
							// forwarded.
							Log.i("aaa", operate);
							Message msg = Message.obtain();
							// Success is 1004 with operate as a String; the empty-result branch
							// below again leaves what at 0.
							msg.what = 1004;
							msg.obj = operate;
							mHandler.sendMessage(msg);
						} else {
							Message msg = Message.obtain();
							msg.obj = "没查到数据哦，亲";
							mHandler.sendMessage(msg);
							return;
						}
					} else {
						// A code other than 1000 becomes 1005 with a failure text; among the
						// search methods only this one reports a non-1000 code.
						Message msg = Message.obtain();
						msg.what = 1005;
						msg.obj = "清空失败";
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/***
	 * 首页信息推荐
	 * 
	 * @param context
	 *            当前用户的Activity
	 * @param mHandler
	 *            客户端消息机制
	 */
	public void getRecommondToday(final Context context, final Handler mHandler) {
		// city_id is read through SpUtil under Constant.CITYID and falls back to CommDatas.CITYID
		// when nothing is stored under that key.
		String url = UQiAPI.BASE_SERVER_URL + "special/recommondspecial";
		RequestParams params = new RequestParams(HTTP.UTF_8);
		HttpUtils httpUtils = new HttpUtils();
		// 公共参数部分
		params.addBodyParameter("city_id", SpUtil.getString(context, Constant.CITYID, CommDatas.CITYID));
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		httpUtils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Message msg = Message.obtain();
				// 1009 covers both a network failure and an empty result, told apart only by the
				// text in obj; a code other than 1000 sends nothing.
				msg.what = 1009;
				msg.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					String mResponse_url = responseInfo.result;
					JSONObject jsonObject;
					jsonObject = new JSONObject(mResponse_url);
					int code = jsonObject.getInt("code");
					String message = jsonObject.getString("message");
					if (code == 1000) {
						String result = jsonObject.getString("result");
						if (result.length() > 2) {
							// The anonymous TypeToken subclass keeps the generic argument at run
							// time, so Gson builds a List of CommonEntity2 objects rather than a
							// list of maps.
							Type type = new TypeToken<List<CommonEntity2>>() {
							}.getType();
							Gson gson = new Gson();
							// Gson reports malformed or mismatched JSON with its own unchecked
							// JsonSyntaxException, which the JSONException catch below does not
							// handle.
							List<CommonEntity2> mList = gson.fromJson(result, type);
							Message msg = Message.obtain();
							// Success is 1008 with the parsed list in obj.
							msg.what = 1008;
							msg.obj = mList;
							mHandler.sendMessage(msg);
						} else {
							Message msg = Message.obtain();
							msg.what = 1009;
							msg.obj = "没查到数据哦，亲";
							mHandler.sendMessage(msg);
							return;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/***
	 * 我的 --浏览记录列表查询
	 * 
	 * @param context
	 *            当前用户的Activity
	 * @param mHandler
	 *            客户端消息机制
	 * @param hashMap
	 *            客户端传递参数
	 */
	public void getBrowsingHistory(final Context context, final Handler mHandler, Map<String, String> hashMap) {
		// Asks for one page of records; page comes from hashMap like the search methods.
		String url = UQiAPI.BASE_SERVER_URL + "flowstat/list_records";
		RequestParams params = new RequestParams(HTTP.UTF_8);
		HttpUtils httpUtils = new HttpUtils();
		// 公共参数部分
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("page", hashMap.get("page"));
		params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		httpUtils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Message msg = Message.obtain();
				// Network failure is 1703, the same what that getMyCreditGetHis uses for its
				// failures.
				msg.what = 1703;
				msg.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					String mResponse_url = responseInfo.result;
					JSONObject jsonObject;
					jsonObject = new JSONObject(mResponse_url);
					int code = jsonObject.getInt("code");
					String message = jsonObject.getString("message");
					// A code other than 1000 sends nothing; only 1000 leads to 1701 with the list
					// or 1702 with a text for an empty result.
					if (code == 1000) {
						String result = jsonObject.getString("result");
						if (result.length() > 2) {
							Type type = new TypeToken<List<BrowsingHistoryEntity>>() {
							}.getType();
							Gson gson = new Gson();
							List<BrowsingHistoryEntity> mList = gson.fromJson(result, type);
							Message msg = Message.obtain();
							msg.what = 1701;
							msg.obj = mList;
							mHandler.sendMessage(msg);
						} else {
							Message msg = Message.obtain();
							msg.what = 1702;
							msg.obj = "没查到数据哦，亲";
							mHandler.sendMessage(msg);
							return;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/***
	 * 清空我的──浏览记录
	 * 
	 * @param context
	 *            当前用户的Activity
	 * @param mHandler
	 *            客户端消息机制
	 * @param hashMap
	 *            客户端传递参数
	 */
	public void getBrowsingHistoryEmpty(final Context context, final Handler mHandler, Map<String, String> hashMap) {
		// Sends id from hashMap; a map without an "id" key gives null for that field.
		String url = UQiAPI.BASE_SERVER_URL + "flowstat/del_records";
		RequestParams params = new RequestParams(HTTP.UTF_8);
		HttpUtils httpUtils = new HttpUtils();
		// 公共参数部分
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("id", hashMap.get("id"));
		params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		httpUtils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Message msg = Message.obtain();
				msg.what = 1705;
				msg.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					String mResponse_url = responseInfo.result;
					JSONObject jsonObject;
					jsonObject = new JSONObject(mResponse_url);
					int code = jsonObject.getInt("code");
					String message = jsonObject.getString("message");
					// There is no length test here: result must be the text of a JSON object
					// holding operate. An empty string or an array makes the JSONObject
					// constructor throw, and the catch sends nothing.
					if (code == 1000) {
						// The Message is obtained before parsing, so if parsing throws it is never
						// sent.
						Message msg = Message.obtain();
						String result = jsonObject.getString("result");
						String operate = new JSONObject(result).getString("operate");
						// Success is 1704 with operate as a String, network failure is 1705, and a
						// code other than 1000 sends nothing.
						msg.what = 1704;
						msg.obj = operate;
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/***
	 * 添加浏览记录
	 * 
	 * @param context
	 *            当前用户的Activity
	 * @param mHandler
	 *            客户端消息机制
	 * @param hashMap
	 *            客户端传递参数
	 */
	public void getAddBrowsing(final Context context, final Handler mHandler, Map<String, String> hashMap) {
		// goods_id comes from hashMap and is the only per-call field.
		String url = UQiAPI.BASE_SERVER_URL + "flowstat/add_records";
		RequestParams params = new RequestParams(HTTP.UTF_8);
		HttpUtils httpUtils = new HttpUtils();
		// 公共参数部分
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("goods_id", hashMap.get("goods_id"));
		params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		httpUtils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// This failure message has no what set, so it arrives with what 0.
				Message msg = Message.obtain();
				msg.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					String mResponse_url = responseInfo.result;
					JSONObject jsonObject;
					jsonObject = new JSONObject(mResponse_url);

					int code = jsonObject.getInt("code");
					String message = jsonObject.getString("message");
					// The success path only inspects the reply and never messages the handler;
					// whatever result holds, the method ends silently.
					if (code == 1000) {
						String result = jsonObject.getString("result");
						if (result.length() <= 2) {
							return;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/***
	 * 个人信息
	 * 
	 * @param context
	 *            当前用户的Activity
	 * @param mHandler
	 *            客户端消息机制
	 */
	public void getPersonalInfo(final Context context, final Handler mHandler) {
		// The URL ends with "?" and nothing after it; all parameters travel in the POST body.
		String url = UQiAPI.BASE_SERVER_URL + "member/basic?";
		RequestParams params = new RequestParams(HTTP.UTF_8);
		HttpUtils httpUtils = new HttpUtils();
		// 公共参数部分
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		httpUtils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Message msg = Message.obtain();
				msg.what = 1802;
				msg.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					String mResponse_url = responseInfo.result;
					JSONObject jsonObject;
					jsonObject = new JSONObject(mResponse_url);
					// Unlike most methods here, message is not read, so a reply without a message
					// field still parses.
					int code = jsonObject.getInt("code");
					if (code == 1000) {
						String result = jsonObject.getString("result");
						if (result.length() > 2) {
							// A TypeToken of a plain, non-generic class gives the same Type as
							// PersonalInfoEntity.class.
							Type type = new TypeToken<PersonalInfoEntity>() {
							}.getType();
							Gson gson = new Gson();
							PersonalInfoEntity mEntity = gson.fromJson(result, type);
							Message msg = Message.obtain();
							// Success is 1801 with the whole entity; 1802 covers both network
							// failure and an empty result, and a code other than 1000 sends
							// nothing.
							msg.what = 1801;
							msg.obj = mEntity;
							mHandler.sendMessage(msg);
						} else {
							Message msg = Message.obtain();
							msg.what = 1802;
							msg.obj = "没查到数据哦，亲";
							mHandler.sendMessage(msg);
							return;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/** 获取个人信息 */
	public void getPersonalInfo2(final Context context, final Handler mHandler) {
		// Same request and same reply checks as getPersonalInfo, and the same 1801 and 1802 codes,
		// so a handler shared by both must know which one it called.
		String url = UQiAPI.BASE_SERVER_URL + "member/basic?";
		RequestParams params = new RequestParams(HTTP.UTF_8);
		HttpUtils httpUtils = new HttpUtils();
		// 公共参数部分
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		httpUtils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Message msg = Message.obtain();
				msg.what = 1802;
				msg.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					String mResponse_url = responseInfo.result;
					JSONObject jsonObject;
					jsonObject = new JSONObject(mResponse_url);
					int code = jsonObject.getInt("code");
					String message = jsonObject.getString("message");
					if (code == 1000) {
						String result = jsonObject.getString("result");
						if (result.length() > 2) {
							Type type = new TypeToken<PersonalInfoEntity>() {
							}.getType();
							Gson gson = new Gson();
							PersonalInfoEntity mEntity = gson.fromJson(result, type);
							Message msg = Message.obtain();
							msg.what = 1801;
							// Only the member id goes out under 1801; if the result object has no
							// such field, Gson leaves it at its default value and that is what obj
							// holds.
							msg.obj = mEntity.getMember_id();
							mHandler.sendMessage(msg);
						} else {
							Message msg = Message.obtain();
							msg.what = 1802;
							msg.obj = "没查到数据哦，亲";
							mHandler.sendMessage(msg);
							return;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/***
	 * 删除购物车商品
	 * 
	 * @param context
	 *            当前用户的Activity
	 * @param mHandler
	 *            客户端消息机制
	 * @param cart_id
	 *            客户端传递参数
	 */
	public void delGoodsShopCart(final Context context, final Handler mHandler, String cart_id) {
		// A random int, which can be negative, follows the "?" so the URL text usually differs on
		// each call, for example cart/del?-81237.
		String url = UQiAPI.BASE_SERVER_URL + "cart/del?" + new Random().nextInt();
		RequestParams params = new RequestParams(HTTP.UTF_8);
		HttpUtils httpUtils = new HttpUtils();
		// 公共参数部分
		params.addBodyParameter("cart_id", cart_id);
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		httpUtils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Message msg = Message.obtain();
				// Both callbacks set CommDatas.isLogining to false before anything else, whatever
				// the outcome, including on a parse error in onSuccess.
				CommDatas.isLogining = false;
				msg.what = 1021;
				msg.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					CommDatas.isLogining = false;
					String mResponse_url = responseInfo.result;
					JSONObject jsonObject;
					jsonObject = new JSONObject(mResponse_url);
					int code = jsonObject.getInt("code");
					String message = jsonObject.getString("message");
					// A code other than 1000 sends nothing; only 1000 leads to 1020 or 1021.
					if (code == 1000) {
						String result = jsonObject.getString("result");
						if (result.length() > 2) {

							JSONObject json = new JSONObject(result);
							// getString turns a numeric 1 into "1", so either 1 or "1" counts as
							// success; a missing operate throws and the catch sends nothing,
							// whereas delReturnGoods uses optString.
							String operate = json.getString("operate");
							if ("1".equals(operate)) {
								// Success is an empty message with what 1020; every failure uses
								// 1021 with a text in obj.
								mHandler.sendEmptyMessage(1020);
							} else {
								Message msg = Message.obtain();
								msg.what = 1021;
								msg.obj = "亲,删除失败";
								mHandler.sendMessage(msg);
							}

						} else {
							Message msg = Message.obtain();
							msg.what = 1021;
							msg.obj = "亲,删除失败";
							mHandler.sendMessage(msg);
							return;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 删除站内信息
	 * 
	 * @param aCtx
	 * @param mHandler
	 * @param messageID
	 */
	public void deleteMail(final Context aCtx, final Handler mHandler, String messageID) {
		// message_id comes from the argument; a network failure below sends nothing to the
		// handler.
		String url = UQiAPI.BASE_SERVER_URL + "member/messagedelete";
		RequestParams params = new RequestParams(HTTP.UTF_8);
		HttpUtils httpUtils = new HttpUtils();
		// 公共参数部分
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("message_id", messageID);
		params.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));
		httpUtils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					String mResponse_url = responseInfo.result;
					JSONObject jsonObject;
					jsonObject = new JSONObject(mResponse_url);
					int code = jsonObject.getInt("code");
					String message = jsonObject.getString("message");
					if (code == 1000) {
						String result = jsonObject.getString("result");
						// A result longer than two characters sends 2091; anything shorter shows a
						// toast through ToastUtil.show and sends 2092. Both messages carry the
						// same text, so the handler has to go by what alone.
						if (result.length() > 2) {
							Message msg = Message.obtain();
							msg.what = 2091;
							msg.obj = "没查到数据哦，亲";
							mHandler.sendMessage(msg);
						} else {
							ToastUtil.show(aCtx, "亲,删除失败");
							Message msg = Message.obtain();
							msg.what = 2092;
							msg.obj = "没查到数据哦，亲";
							mHandler.sendMessage(msg);
							return;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/***
	 * 快速求购订单管理
	 * 
	 * @param context
	 *            当前用户的Activity
	 * @param mHandler
	 *            客户端消息机制
	 * @param hashMap
	 *            客户端传递参数
	 */
	public void getMembersudalist(final Context context, final Handler mHandler, Map<String, String> hashMap) {
		// A random int follows "?" as in delGoodsShopCart; member_id, page and status all come
		// from hashMap.
		String url = UQiAPI.BASE_SERVER_URL + "goods/membersudalist?" + new Random().nextInt();
		RequestParams params = new RequestParams(HTTP.UTF_8);
		// 公共参数部分
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("member_id", hashMap.get("member_id"));
		params.addBodyParameter("page", hashMap.get("page"));
		params.addBodyParameter("status", hashMap.get("status"));
		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Message msg = Message.obtain();
				msg.what = 1803;
				msg.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					String mResponse_url = responseInfo.result;
					// The whole reply body is logged under the tag "aaa" before parsing.
					Log.i("aaa", mResponse_url);
					JSONObject jsonObject;
					jsonObject = new JSONObject(mResponse_url);
					int code = jsonObject.getInt("code");
					String message = jsonObject.getString("message");
					if (code == 1000) {
						String result = jsonObject.getString("result");
						if (result.length() > 2) {
							Type type = new TypeToken<List<HelpBuyListEntity>>() {
							}.getType();
							Gson gson = new Gson();
							List<HelpBuyListEntity> mList = gson.fromJson(result, type);
							Message msg = Message.obtain();
							// This reuses 1801 and 1802 from getPersonalInfo, with a List in obj
							// here; network failure is 1803.
							msg.what = 1801;
							msg.obj = mList;
							mHandler.sendMessage(msg);
						} else {
							Message msg = Message.obtain();
							msg.what = 1802;
							msg.obj = "没查到数据哦，亲";
							mHandler.sendMessage(msg);
							return;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/***
	 * 快速求购详情
	 * 
	 * @param context
	 *            当前用户的Activity
	 * @param mHandler
	 *            客户端消息机制
	 * @param hashMap
	 *            客户端传递参数
	 */
	public void getMembersudaDetails(final Context context, final Handler mHandler, Map<String, String> hashMap) {
		// There is no random suffix on this URL; member_id and id come from hashMap.
		String url = UQiAPI.BASE_SERVER_URL + "goods/membersudadetail";
		RequestParams params = new RequestParams(HTTP.UTF_8);
		// 公共参数部分
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("member_id", hashMap.get("member_id"));
		params.addBodyParameter("id", hashMap.get("id"));
		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Message msg = Message.obtain();
				msg.what = 1803;
				msg.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					String mResponse_url = responseInfo.result;
					Log.i("aaa", mResponse_url);
					JSONObject jsonObject;
					jsonObject = new JSONObject(mResponse_url);
					int code = jsonObject.getInt("code");
					String message = jsonObject.getString("message");
					if (code == 1000) {
						String result = jsonObject.getString("result");
						if (result.length() > 2) {
							// The reply is parsed as a list, exactly as in getMembersudalist, so
							// result must be a JSON array; an object makes Gson throw
							// JsonSyntaxException, which is not caught here.
							Type type = new TypeToken<List<HelpBuyListEntity>>() {
							}.getType();
							Gson gson = new Gson();
							List<HelpBuyListEntity> mList = gson.fromJson(result, type);
							Message msg = Message.obtain();
							// The same what codes as getMembersudalist are used, so one handler
							// can serve both screens.
							msg.what = 1801;
							msg.obj = mList;
							mHandler.sendMessage(msg);
						} else {
							Message msg = Message.obtain();
							msg.what = 1802;
							msg.obj = "没查到数据哦，亲";
							mHandler.sendMessage(msg);
							return;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 取消订单
	 */
	public void cancelOrder(final Context context, final Handler mHandler, String order_id) {
		// order_id comes from the argument.
		String url = UQiAPI.BASE_SERVER_URL + "order/cancel";
		RequestParams params = new RequestParams(HTTP.UTF_8);
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("order_id", order_id);
		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				String result = arg0.result;
				try {
					JSONObject jo = new JSONObject(result);
					int code = jo.getInt("code");
					String message = jo.getString("message");
					// A code other than 1000 sends nothing, while a malformed reply sends 1604
					// through the catch.
					if (code == 1000) {
						String string = jo.getString("result");
						JSONObject jsonObject = new JSONObject(string);
						// getBoolean accepts true, false or the strings "true" and "false"; a
						// number such as 1 throws, and the catch reports it as 1604.
						boolean operate = jsonObject.getBoolean("operate");
						// One Message is obtained up front and used in whichever branch runs: 1603
						// on success, 1604 otherwise.
						Message msg = Message.obtain();
						if (operate) {
							msg.what = 1603;
							msg.obj = "订单取消成功";
							mHandler.sendMessage(msg);
						} else {
							msg.what = 1604;
							msg.obj = "订单取消失败";
							mHandler.sendMessage(msg);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Message msg = Message.obtain();
					msg.what = 1604;
					msg.obj = "订单取消失败";
					mHandler.sendMessage(msg);
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Message msg = Message.obtain();
				// Network failure also uses 1604, with a network text instead of the
				// cancel-failure text.
				msg.what = 1604;
				msg.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * 确认收货
	 */
	public void confirmOrder(final Context context, final Handler mHandler, String order_id) {
		// Every outcome sends a message: operate true gives 1605; operate false, a non-1000 code,
		// a parse error or a network failure give 1606 with the same text, so the handler cannot
		// tell these apart.
		String url = UQiAPI.BASE_SERVER_URL + "order/receive";
		RequestParams params = new RequestParams(HTTP.UTF_8);
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("order_id", order_id);
		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				String result = arg0.result;
				try {
					JSONObject jo = new JSONObject(result);
					int code = jo.getInt("code");
					String message = jo.getString("message");
					if (code == 1000) {
						String string = jo.getString("result");
						JSONObject jsonObject = new JSONObject(string);
						// getBoolean follows the same rule as in cancelOrder, so an operate of 1
						// is read as a parse error and ends as 1606.
						boolean operate = jsonObject.getBoolean("operate");
						if (operate) {
							Message msg = Message.obtain();
							msg.what = 1605;
							msg.obj = "确认成功";
							mHandler.sendMessage(msg);
						} else {
							Message msg = Message.obtain();
							msg.what = 1606;
							msg.obj = "确认失败";
							mHandler.sendMessage(msg);
						}
					} else {
						Message msg = Message.obtain();
						msg.what = 1606;
						msg.obj = "确认失败";
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					// A malformed reply is reported as failure under 1606, so the user always gets
					// an answer.
					e.printStackTrace();
					Message msg = Message.obtain();
					msg.what = 1606;
					msg.obj = "确认失败";
					mHandler.sendMessage(msg);
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Message msg = Message.obtain();
				msg.what = 1606;
				msg.obj = "确认失败";
				mHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * 关于我们
	 */
	public void getAboutUs(final Context context, final Handler mHandler) {
		// Sends only the four shared fields.
		String url = UQiAPI.BASE_SERVER_URL + "member/aboutus";
		RequestParams params = new RequestParams(HTTP.UTF_8);
		HttpUtils httpUtils = new HttpUtils();
		// 公共参数部分
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
		httpUtils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Message msg = Message.obtain();
				// Success is 1901 with the entity; 1902 covers both network failure and an empty
				// result, and a code other than 1000 sends nothing.
				msg.what = 1902;
				msg.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					String mResponse_url = responseInfo.result;
					JSONObject jsonObject;
					jsonObject = new JSONObject(mResponse_url);
					int code = jsonObject.getInt("code");
					String message = jsonObject.getString("message");
					if (code == 1000) {
						String result = jsonObject.getString("result");
						if (result.length() > 2) {
							Type type = new TypeToken<AboutUsEntity>() {
							}.getType();
							Gson gson = new Gson();
							AboutUsEntity mAboutUsEntity = gson.fromJson(result, type);
							Message msg = Message.obtain();
							msg.what = 1901;
							msg.obj = mAboutUsEntity;
							mHandler.sendMessage(msg);
						} else {
							Message msg = Message.obtain();
							msg.what = 1902;
							msg.obj = "没查到数据哦，亲";
							mHandler.sendMessage(msg);
							return;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	//积分商城
	/**
	 * 积分记录
	 * 
	 * @param context
	 *            当前用户的Activity
	 * @param mHandler
	 *            客户端消息机制
	 * @param hashMap
	 *            客户端传递参数
	 */
	public void getMyCreditGetHis(final Context context, final Handler mHandler,
			Map<String, String> hashMap) {
		String url = UQiAPI.BASE_SERVER_URL + "points/getpointslist";
		RequestParams params = new RequestParams(HTTP.UTF_8);
		HttpUtils httpUtils = new HttpUtils();
		// The member id is read from hashMap under "member_id" but sent under the field name
		// pl_memberid; page is sent unchanged.
		params.addBodyParameter("pl_memberid", hashMap.get("member_id"));// 会员id
		params.addBodyParameter("page", hashMap.get("page"));// 页码
		// 公共参数部分
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token",
				SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("client_info",
				SpUtil.getString(context, Constant.CLIENTINFO, ""));
		httpUtils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Message msg = Message.obtain();
				msg.what = 1703;
				msg.obj = "网络异常，请检查您的网络哦";
				mHandler.sendMessage(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					String mResponse_url = responseInfo.result;
					JSONObject jsonObject;
					jsonObject = new JSONObject(mResponse_url);
					int code = jsonObject.getInt("code");
					String message = jsonObject.getString("message");
					if (code == 1000) {
						String result = jsonObject.getString("result");
						// result must be an object with a data field. The emptiness test applies
						// to data: {"data":[]} gives "[]", length 2, and ends in 1703. The entity
						// is built from the whole result object, so fields beside data are kept.
						JSONObject jobj = new JSONObject(result);
						String data = jobj.getString("data");
						if (data.length() > 2) {
							Gson gson = new Gson();
							MyCreditGetHisEntity mmCreditGetHisEntity = gson.fromJson(result,
									MyCreditGetHisEntity.class);

							Message msg = Message.obtain();
							// Success uses 11901, a five-digit code unlike the other four-digit
							// codes in this class.
							msg.what = 11901;
							msg.obj = mmCreditGetHisEntity;
							mHandler.sendMessage(msg);
						} else {
							// Every non-success path sends 1703. An empty data, a code other than
							// 1000 or a parse error send it with no obj, while a network failure
							// sends it with a text, so a 1703 handler must allow obj to be null.
							mHandler.sendEmptyMessage(1703);
							return;
						}
					} else {
						mHandler.sendEmptyMessage(1703);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(1703);
				}
			}
		});
	
		}
	
	//回收站退货单
		/***
		 * 删除回收站退货单
		 * 
		 * @param context
		 *            当前用户的Activity
		 * @param mHandler
		 *            客户端消息机制
		 * @param refundcartID
		 *            客户端传递参数
		 */
		public void delReturnGoods(final Context context, final Handler mHandler, String refundcartID) {
			// A random int follows "?" as in delGoodsShopCart; refundcart_id comes from the
			// argument.
			String url = UQiAPI.BASE_SERVER_URL + "refundcart/del?" + new Random().nextInt();
			RequestParams params = new RequestParams(HTTP.UTF_8);
			HttpUtils httpUtils = new HttpUtils();
			// 公共参数部分
			params.addBodyParameter("refundcart_id", refundcartID);
			params.addBodyParameter("client_type", "android");
			params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
			params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
			params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
			httpUtils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {

				@Override
				public void onFailure(HttpException arg0, String arg1) {
					Message msg = Message.obtain();
					// As in delGoodsShopCart, both callbacks clear CommDatas.isLogining first and
					// use 1020 for success and 1021 with a text for failure.
					CommDatas.isLogining = false;
					msg.what = 1021;
					msg.obj = "网络异常，请检查您的网络哦";
					mHandler.sendMessage(msg);
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					try {
						CommDatas.isLogining = false;
						String mResponse_url = responseInfo.result;
						JSONObject jsonObject;
						jsonObject = new JSONObject(mResponse_url);
						int code = jsonObject.getInt("code");
						String message = jsonObject.getString("message");
						// A code other than 1000 sends nothing.
						if (code == 1000) {
							String result = jsonObject.getString("result");
							if (result.length() > 2) {

								JSONObject json = new JSONObject(result);
								// optString returns "" when operate is missing, so such a reply
								// becomes the 1021 failure rather than an exception; a numeric 1
								// or the string "1" still counts as success.
								String operate = json.optString("operate");
								if ("1".equals(operate)) {
									mHandler.sendEmptyMessage(1020);
								} else {
									Message msg = Message.obtain();
									msg.what = 1021;
									msg.obj = "亲,删除失败";
									mHandler.sendMessage(msg);
								}

							} else {
								Message msg = Message.obtain();
								msg.what = 1021;
								msg.obj = "亲,删除失败";
								mHandler.sendMessage(msg);
								return;
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}
}
