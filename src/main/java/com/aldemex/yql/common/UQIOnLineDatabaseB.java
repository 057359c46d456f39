package com.aldemex.yql.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.aldemex.yql.common.entity.APPBannerEntity;
import com.aldemex.yql.common.entity.APPEntity;
import com.aldemex.yql.common.entity.APPsEntity;
import com.aldemex.yql.common.entity.BrandListsEntity;
import com.aldemex.yql.common.entity.BuyEntity;
import com.aldemex.yql.common.entity.BuyEntity3;
import com.aldemex.yql.common.entity.BuyListEntity;
import com.aldemex.yql.common.entity.CityEntity;
import com.aldemex.yql.common.entity.CitysEntity;
import com.aldemex.yql.common.entity.CommentShopEntity;
import com.aldemex.yql.common.entity.MailEntity;
import com.aldemex.yql.common.entity.MainAndBrandsEntity;
import com.aldemex.yql.common.entity.PayEntity;
import com.aldemex.yql.common.entity.PayTypeEntity;
import com.aldemex.yql.common.entity.ShopDetailEntity2;
import com.aldemex.yql.common.entity.ShopEntity2;
import com.aldemex.yql.common.entity.UpdateEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CHGUtils;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Apart from the shared instance below, the class keeps no state of its own between calls; each
 * method builds its own parameters, client and callback.
 */
public class UQIOnLineDatabaseB {

	public UQIOnLineDatabaseB() {

	}

	/**
	 * Created on the first call to getInstance and then kept for the life of the process; no other
	 * field exists.
	 */
	private static UQIOnLineDatabaseB mUQIOnLineDatabase;

	// 单例模式
	public static UQIOnLineDatabaseB getInstance() {
		// The first call creates the instance and every later call returns it. The constructor is
		// public as well, so code that uses new gets a separate object, which behaves the same
		// because there is no per-instance state.
		if (mUQIOnLineDatabase == null)
			mUQIOnLineDatabase = new UQIOnLineDatabaseB();
		return mUQIOnLineDatabase;
	}

	/**
	 * 获取首页应用列表
	 */
	public void getAppLists(Context context, final Handler mHandler) {
		// Loads the home app list together with its banners, both parsed from one result object,
		// so a successful reply produces two messages to the same handler.
		String url = UQiAPI.BASE_SERVER_URL + "application/applist";
		// The charset passed here is used to encode the body fields, so Chinese text in a
		// parameter goes out as UTF-8.
		final RequestParams params = new RequestParams("UTF-8");
		// This field and the three after it appear in almost every request of this class: the
		// platform marker, the token saved under Constant.ACCESSTOKEN (an empty string when
		// nothing is saved), the version name of the installed package and the saved client info.
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token",
				SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v",
				AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("client_info",
                SpUtil.getString(context, Constant.CLIENTINFO,""));
		// A new client is made for each call. send is asynchronous, so this method returns before
		// any message reaches the handler, and the handler sees results on its own thread.
		final HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String strResult = responseInfo.result;
						try {
							// The constructor and getInt throw JSONException when the body is not
							// JSON or has no integer "code"; the catch block below turns that into
							// a 1332 message.
							JSONObject obj = new JSONObject(strResult);
							int error_code = obj.getInt("code");
							// Any code other than 1000, any JSON error, an empty result and a
							// network failure all produce 1332.
							if (error_code == 1000) {
								// getString returns a nested array or object as its JSON text, so
								// an empty list arrives as "[]" and an empty object as "{}". Both
								// are two characters long and fail the length test below, as does
								// an empty string.
								String result = obj.getString("result");
								if (result.length() <= 2) {
									// Message.obtain takes a message from the platform pool. Each
									// send below obtains a new one, because a message must not be
									// reused after it has been handed to sendMessage.
									Message msg = Message.obtain();
									msg.what = 1332;
									msg.obj = "没查到数据哦，亲";
									mHandler.sendMessage(msg);
									// The return ends the callback, so nothing else is sent for
									// this reply.
									return;
								}

								// Here the result is an object, not a list. A missing "app_list"
								// key throws before any message is sent, so the caller gets only
								// the 1332 from the catch block.
								JSONObject jsonObject = new JSONObject(result);
								String app_list = jsonObject
										.getString("app_list");

								// The anonymous TypeToken subclass keeps the generic type
								// List<APPsEntity> at run time, so Gson builds APPsEntity objects
								// instead of plain maps.
								Type type = new TypeToken<List<APPsEntity>>() {
								}.getType();
								Gson gson = new Gson();
								List<APPsEntity> apps = gson.fromJson(app_list,
										type);
								// The app list is delivered before the banner is read. If "banner"
								// is missing, the handler still gets 1331, then 1332 from the
								// JSONException, and no 1002 follows.
								Message msg = Message.obtain();
								msg.what = 1331;
								// The parsed list goes out as it is; a "[]" app_list still yields
								// an empty list here, because the length test above only looked at
								// the outer result.
								msg.obj = apps;
								mHandler.sendMessage(msg);

								String bannerJson = jsonObject
										.getString("banner");

								// The same parsing as for the app list, applied to the banner
								// array with its own type token.
								Type type2 = new TypeToken<List<APPBannerEntity>>() {
								}.getType();
								Gson gson2 = new Gson();
								List<APPBannerEntity> banners = gson2.fromJson(
										bannerJson, type2);
								Message messageBanner = Message.obtain();
								// Banners go out as 1002, the same what value that getShopBanner
								// and getMainproject use for their own results.
								messageBanner.what = 1002;
								messageBanner.obj = banners;
								mHandler.sendMessage(messageBanner);

							} else {
								// Codes other than 1000 get the generic no-data text; this method
								// never reads the server's "message" field.
								Message msg = Message.obtain();
								msg.what = 1332;
								msg.obj = "没查到数据哦，亲";
								mHandler.sendMessage(msg);
							}

						} catch (JSONException e) {
							e.printStackTrace();
							// The stack trace goes to the log, and the caller gets the same
							// no-data text as for an empty result.
							Message msg = Message.obtain();
							msg.what = 1332;
							msg.obj = "没查到数据哦，亲";
							mHandler.sendMessage(msg);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// A network failure uses the same 1332, but obj carries the network-error
						// text, so that string is the only way to tell it apart from an empty
						// result.
						Message message = Message.obtain();
						message.what = 1332;
						message.obj = "网络异常，请检查您的网络哦";
						mHandler.sendMessage(message);
					}
				});

	}

	/**
	 * Asks the server for the parameters of a unified payment order. It sends no amount or serial
	 * number of its own: both come from Constant, so the last successful buyStep2 or orderModify
	 * decides which order is paid. On success the handler receives 1014 with a filled PayEntity.
	 */
	public void generateOrder(Context context, final Handler mHandler) {
		String url = UQiAPI.BASE_SERVER_URL + "payment/unifiedorder";
		RequestParams params = new RequestParams("UTF-8");
		// Concatenating with "" turns TOTAL_FEE into its text form, whatever its declared type,
		// before it is added as a body field.
		params.addBodyParameter("fee", Constant.TOTAL_FEE + "");
		// The pay serial number written by the last successful buyStep2 or orderModify.
		params.addBodyParameter("paysn", Constant.PAY_SN);
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
		params.addBodyParameter("v",
				AppInfo.getAppVersionName(context, context.getPackageName()));
		params.addBodyParameter("client_info",
                SpUtil.getString(context, Constant.CLIENTINFO,""));
		HttpUtils httpUtils = new HttpUtils();
		// As in every method here, the POST runs asynchronously, and its only outputs are handler
		// messages.
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String strResult = responseInfo.result;
						try {
							JSONObject jsonObject = new JSONObject(strResult);
							// "message" is read before the code is checked, so a reply without it
							// fails with JSONException even when the code is 1000.
							int code = jsonObject.getInt("code");
							String message = jsonObject.getString("message");
							// A non-1000 code, a short result and network failure send 1502, a
							// JSON error sends what 0, and success sends 1014.
							if (code == 1000) {

								String result = jsonObject.getString("result");
								// A result of two characters or fewer, such as "{}", sends 1502
								// with the no-data text and arg1 left at 0.
								if (result.length() <= 2) {
									Message msg = Message.obtain();
									msg.what = 1502;
									msg.obj = "没查到数据哦，亲";
									mHandler.sendMessage(msg);
									return;
								} else {

									// Each of the seven fields is read with getString, which
									// throws when a key is missing, so a reply without any one of
									// them ends in the catch block with no PayEntity sent.
									JSONObject jsonResult = new JSONObject(
											result);
									PayEntity payEntity = new PayEntity();
									String appid = jsonResult
											.getString("appid");
									// TextUtils.isEmpty is true for both null and "", so only
									// non-empty values reach a setter; an empty value leaves that
									// PayEntity field at its default.
									if (!TextUtils.isEmpty(appid))
										payEntity.setAppid(appid);
									String noncestr = jsonResult
											.getString("noncestr");
									if (!TextUtils.isEmpty(noncestr))
										payEntity.setNoncestr(noncestr);
									// The JSON key is "package", a Java keyword, so the value is
									// held in packageValue.
									String packageValue = jsonResult
											.getString("package");
									if (!TextUtils.isEmpty(packageValue))
										payEntity.setPackageValue(packageValue);
									String partnerid = jsonResult
											.getString("partnerid");
									if (!TextUtils.isEmpty(partnerid))
										payEntity.setPartnerid(partnerid);
									String prepayid = jsonResult
											.getString("prepayid");
									if (!TextUtils.isEmpty(prepayid))
										payEntity.setPrepayid(prepayid);
									String timestamp = jsonResult
											.getString("timestamp");
									if (!TextUtils.isEmpty(timestamp))
										payEntity.setTimestamp(timestamp);
									String sign = jsonResult.getString("sign");
									if (!TextUtils.isEmpty(sign))
										payEntity.setSign(sign);

									Message msg = Message.obtain();
									// 1014 is sent only after all seven keys have been read
									// without an exception.
									msg.what = 1014;
									msg.obj = payEntity;
									mHandler.sendMessage(msg);

								}

							} else {
								Message msg = Message.obtain();
								msg.what = 1502;
								// Server errors pass the server code in arg1 and the server's text
								// in obj, so the handler can show the server's reason.
								msg.arg1 = code;
								msg.obj = message;
								mHandler.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Message message = Message.obtain();
							// Without a what value this message arrives as what 0 with an empty
							// string in obj and arg1 0.
							message.obj = "";
							mHandler.sendMessage(message);
						}

					}

					@Override
					public void onFailure(HttpException e, String arg1) {
						// Same what value as a server error, but arg1 stays 0 and obj holds the
						// network-error text, which separates the two cases.
						Message message = Message.obtain();
						message.what = 1502;
						message.obj = "网络异常，请检查您的网络哦";
						mHandler.sendMessage(message);

					}
				});
	}

    // 购物步骤1
    public void buyStep1(Context context, final Handler mHandler, String type,
                         String goodsInfo) {
        // Sends the first cart step for the given type and goods info. On code 1000 with a
        // non-empty result the handler gets 1500 with a BuyEntity; a listed error code gets 1502
        // with details; any other code gets a bare 1502.
        String url = UQiAPI.BASE_SERVER_URL + "buy/step1";
        RequestParams params = new RequestParams(
                "UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",
                SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        // type and goodsInfo are sent unchanged as the caller gave them.
        params.addBodyParameter("type", type);
        params.addBodyParameter("goods_info", goodsInfo);
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(context, Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String strResult = responseInfo.result;
                        // The full raw response is logged at info level under the tag "afa" before
                        // it is parsed.
                        Log.i("afa", "strResult:" + strResult);
                        try {
                            JSONObject jsonObject = new JSONObject(strResult);
                            // As in generateOrder, "message" is read right after "code", so a
                            // reply lacking it goes to the catch block even when the code is 1000.
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 1000) {
                                String result = jsonObject.getString("result");
                                if (result.length() <= 2) {
                                    // A short result sends what 0 with an empty string, the same
                                    // message as a parse error, so the handler cannot tell the two
                                    // apart.
                                    Message message2 = Message.obtain();
                                    message2.obj = "";
                                    mHandler.sendMessage(message2);
                                    return;
                                }
                                // The exclusion strategy makes Gson skip every field whose name
                                // contains "isCheckedInvoice". Whatever the server sends for that
                                // field is ignored, and the field keeps its Java default until the
                                // loop below sets it.
                                GsonBuilder gsonBuilder = new GsonBuilder();
                                gsonBuilder.setExclusionStrategies(new ExclusionStrategy() {
                                    @Override
                                    public boolean shouldSkipField(FieldAttributes f) {
                                        // contains also matches longer names; a field named
                                        // isCheckedInvoiceAll, for example, would be skipped too.
                                        return (f.getName().contains("isCheckedInvoice"));
                                    }

                                    @Override
                                    public boolean shouldSkipClass(Class<?> arg0) {
                                        // Returning false keeps every class, so only the field
                                        // test above excludes anything.
                                        return false;
                                    }
                                });
                                Gson gson = gsonBuilder.create();
                                BuyEntity shopEntity = gson.fromJson(result,
                                        BuyEntity.class);
                                // After parsing, every store entry is marked true, so each store
                                // starts with the invoice option checked; a null or empty store
                                // list is left unchanged.
                                List<BuyEntity.StoreCartEntity> lists = shopEntity
                                        .getStore_cart_list();
                                if (lists != null && lists.size() > 0) {
                                    for (int i = 0; i < lists.size(); i++)
                                        lists.get(i).setCheckedInvoice(true);

                                }
                                Message message1 = Message.obtain();
                                message1.what = 1500;
                                // The whole BuyEntity is sent, including the store list changed by
                                // the loop above.
                                message1.obj = shopEntity;
                                mHandler.sendMessage(message1);
                            } else if (code == 1401 || code == 1402
                                    || code == 1403 || code == 1404
                                    || code == 1407 || code == 1408
                                    || code == 1600 || code == 1601
                                    || code == 1602 || code == 1603
                                    || code == 1604 || code == 1605
                                    || code == 1637) {
                                // For the listed codes the handler gets 1502 with the server code
                                // in arg1 and the server text in obj; a reply with code 1637, for
                                // example, yields what 1502 and arg1 1637. Any other non-1000
                                // code, such as 1405, falls to sendEmptyMessage and gives a 1502
                                // with arg1 0 and a null obj.
                                Message msg = Message.obtain();
                                msg.what = 1502;
                                msg.arg1 = code;
                                msg.obj = message;
                                mHandler.sendMessage(msg);
                            } else
                                mHandler.sendEmptyMessage(1502);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A JSON error sends what 0 with an empty string, like the
                            // short-result case above.
                            Message message1 = Message.obtain();
                            message1.obj = "";
                            mHandler.sendMessage(message1);
                        }
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Message msg = Message.obtain();
                        // Network failure: 1502 with arg1 0 and the network-error text.
                        msg.what = 1502;
                        msg.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg);
                    }
                });

    }

    // 强化购买2 订单确认页
    public void buyStep2(Context context, final Handler mHandler,
                         Map<String, String> lists) {
        // Submits the order-confirmation step. The body is built from the caller's map plus the
        // usual client fields. On code 1000 with a non-empty result it parses a BuyEntity3,
        // records that order's pay serial number and total payable amount in Constant for
        // generateOrder, and sends 1501. Every failure path sends 1502.
        String url = UQiAPI.BASE_SERVER_URL + "buy/step2";
        RequestParams params = new RequestParams(
                "UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",
                SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        // Each body field is looked up in the map under the same name as the field; a key the
        // caller left out gives null from the map.
        params.addBodyParameter("type", lists.get("type"));
        params.addBodyParameter("goods_info", lists.get("goods_info"));
        params.addBodyParameter("city_id", lists.get("city_id"));
        params.addBodyParameter("address_id", lists.get("address_id"));
        params.addBodyParameter("vat_hash", lists.get("vat_hash"));
        params.addBodyParameter("freight_hash", lists.get("freight_hash"));
        params.addBodyParameter("pay_name", lists.get("pay_name"));
        params.addBodyParameter("payment_type", lists.get("payment_type"));
        params.addBodyParameter("pay_message", lists.get("pay_message"));
        params.addBodyParameter("order_mark", lists.get("order_mark"));
        params.addBodyParameter("order_from", lists.get("order_from"));
        params.addBodyParameter("fcode", lists.get("fcode"));
        params.addBodyParameter("shipping_type", lists.get("shipping_type"));
        params.addBodyParameter("password", lists.get("password"));
        params.addBodyParameter("rcb_pay", lists.get("rcb_pay"));
        params.addBodyParameter("pd_pay", lists.get("pd_pay"));
        params.addBodyParameter("invoice_id", lists.get("invoice_id"));
        params.addBodyParameter("coupon_list", lists.get("coupon_list"));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(context, Constant.CLIENTINFO,""));
        params.addBodyParameter("invoice",lists.get("invoice"));
        HttpUtils httpUtils = new HttpUtils();
        // The reply handling below sends only 1501 or 1502, whatever the server returns.
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String strResult = responseInfo.result;
                        try {
                            // The "message" text is read here for use in the error branches. A
                            // reply without it throws even on success and ends in the catch block.
                            JSONObject jsonObject = new JSONObject(strResult);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 1000) {
                                String result = jsonObject.getString("result");
                                // Only a null or empty result is refused here. Unlike the
                                // two-character test used elsewhere, a "{}" result is parsed into
                                // a BuyEntity3 with default fields.
                                if (!TextUtils.isEmpty(result)) {
                                    Gson gson = new Gson();
                                    BuyEntity3 entity = gson.fromJson(result, BuyEntity3.class);
                                    // Both values are written before 1501 is sent, so a caller
                                    // that reacts to 1501 by calling generateOrder sends this
                                    // order's serial number and amount.
                                    Constant.PAY_SN = entity.pay_sn;
                                    Constant.TOTAL_FEE = entity.getTotal_order_pay_amount();
                                    Message msg2 = Message.obtain();
                                    msg2.what = 1501;
                                    msg2.obj = entity;
                                    mHandler.sendMessage(msg2);
                                } else {
                                    // An empty result gets the purchase-failed text, with arg1
                                    // left at 0.
                                    Message msg2 = Message.obtain();
                                    msg2.what = 1502;
                                    msg2.obj = "购买失败了，亲";
                                    mHandler.sendMessage(msg2);
                                }
                            } else if (code == 1636 || code == 1619 || code==1404) {
                                // The three listed codes and every other non-1000 code reach the
                                // handler the same way: 1502, the server code in arg1 and the
                                // server text in obj.
                                Message msg2 = Message.obtain();
                                msg2.what = 1502;
                                msg2.arg1 = code;
                                msg2.obj = message;
                                mHandler.sendMessage(msg2);
                            } else {
                                Message msg2 = Message.obtain();
                                msg2.what = 1502;
                                msg2.arg1 = code;
                                msg2.obj = message;
                                mHandler.sendMessage(msg2);
                            }
                        } catch (JSONException e) {
                            // A malformed response is reported to the caller as 1502.
                            e.printStackTrace();
                            Message msg2 = Message.obtain();
                            msg2.what = 1502;
                            msg2.obj = "购买失败了，亲";
                            mHandler.sendMessage(msg2);
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Message msg2 = Message.obtain();
                        // Network failure uses the same 1502; only the text in obj differs from
                        // the other failure messages.
                        msg2.what = 1502;
                        msg2.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg2);

                    }
                });

    }

    // 修改订单
    public void orderModify(Context context, final Handler mHandler,
                            Map<String, String> lists) {
        // Changes the payment code and coupon of an existing order. It parses its success reply
        // like buyStep2, sends 1501, and stores the pay serial number in Constant.PAY_SN for
        // generateOrder.
        String url = UQiAPI.BASE_SERVER_URL + "order/modify";
        RequestParams params = new RequestParams(
                "UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",
                SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        // order_id, payment_code and coupon_code come from the caller's map under those same keys.
        params.addBodyParameter("order_id", lists.get("order_id"));
        params.addBodyParameter("payment_code", lists.get("payment_code"));
        params.addBodyParameter("coupon_code", lists.get("coupon_code"));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(context, Constant.CLIENTINFO,""));

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String strResult = responseInfo.result;
                        try {
                            JSONObject jsonObject = new JSONObject(strResult);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // A non-1000 code is passed on with its server code and text; only
                            // code 1000 with a non-empty result produces 1501.
                            if (code == 1000) {
                                String result = jsonObject.getString("result");
                                if (!TextUtils.isEmpty(result)) {
                                    Gson gson = new Gson();
                                    BuyEntity3 entity = gson.fromJson(result, BuyEntity3.class);
                                    Constant.PAY_SN = entity.pay_sn;
                                    // The amount saved here comes from getOrder_amount, whereas
                                    // buyStep2 saves getTotal_order_pay_amount; generateOrder
                                    // sends whichever value was written last.
                                    Constant.TOTAL_FEE = entity.getOrder_amount();
                                    Message msg2 = Message.obtain();
                                    msg2.what = 1501;
                                    msg2.obj = entity;
                                    mHandler.sendMessage(msg2);
                                } else {
                                    Message msg2 = Message.obtain();
                                    msg2.what = 1502;
                                    msg2.obj = "购买失败了，亲";
                                    mHandler.sendMessage(msg2);
                                }
                            } else {
                                // Every non-1000 code gets 1502 with the server code in arg1 and
                                // the server text in obj.
                                Message msg2 = Message.obtain();
                                msg2.what = 1502;
                                msg2.arg1 = code;
                                msg2.obj = message;
                                mHandler.sendMessage(msg2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A JSON error here gives a bare 1502 with arg1 0 and a null obj,
                            // whereas buyStep2 adds the purchase-failed text.
                            mHandler.sendEmptyMessage(1502);
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Message msg2 = Message.obtain();
                        msg2.what = 1502;
                        msg2.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(msg2);

                    }
                });

    }


    /**
     * 获取店铺列表数据
     */
    public void getShops(Context context, final Handler mHandler, Map<String, String> mapLists) {
        // Searches stores using city, keyword, brand, car model, zy, page and ordering, all taken
        // from the caller's map. Found stores arrive as 1601 with a List of ShopEntity2. An empty
        // result, a JSON error or a network failure sends 1602. A reply whose code is not 1000
        // sends no message at all.
        String url = UQiAPI.BASE_SERVER_URL + "newstore/storelist";
        final RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("city_id", mapLists.get("city_id"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("keyword", mapLists.get("keyword"));
        params.addBodyParameter("brand", mapLists.get("brand"));//品牌名
        params.addBodyParameter("carmodel", mapLists.get("carmodel"));//车型
        params.addBodyParameter("zy", mapLists.get("zy"));
        // The page number is passed on as the text the caller stored; this method does no paging
        // of its own.
        params.addBodyParameter("page", mapLists.get("page"));
        params.addBodyParameter("orby", mapLists.get("orby"));//排序
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO,""));
        final HttpUtils httpUtils = new HttpUtils();
        // Here onFailure is declared before onSuccess; the order of the two overrides has no
        // effect.
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exp, String msg) {
                Message message = Message.obtain();
                message.what = 1602;
                message.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(message);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    String strResult = responseInfo.result;
                    // Reading the result, parsing the envelope and all later steps sit inside one
                    // try, so any JSONException gives 1602.
                    JSONObject jsonObject = new JSONObject(strResult);
                    int code = jsonObject.getInt("code");
                    // There is no else branch, so a non-1000 code leaves the handler without any
                    // reply to this request.
                    if (code == 1000) {
                        String result = jsonObject.getString("result");
                        if (result.length() <= 2) {
                            Message message = Message.obtain();
                            message.what = 1602;
                            message.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(message);
                            return;
                        } else {
                            // The result is a top-level array, so a type token for
                            // List<ShopEntity2> is needed.
                            Type type = new TypeToken<List<ShopEntity2>>() {
                            }.getType();
                            Gson gson = new Gson();
                            List<ShopEntity2> shopItems = gson.fromJson(result,
                                    type);
                            Message message = Message.obtain();
                            message.what = 1601;
                            message.obj = shopItems;
                            mHandler.sendMessage(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message message = Message.obtain();
                    message.what = 1602;
                    message.obj = "没查到数据哦，亲";
                    mHandler.sendMessage(message);
                }
            }

        });

    }

    /**
     * 获取店铺首页BANNER
     */
    public void getShopBanner(final Context context, final Handler mHandler, String cityId) {
        // Loads the store banner list for one city. Banners arrive as 1002 with a List of
        // APPEntity. An empty result, a non-1000 code, a JSON error or a network failure sends
        // 1003.
        String url = UQiAPI.BASE_SERVER_URL + "special/storebannerlist";
        final RequestParams params = new RequestParams(
                "UTF-8");
        // cityId is sent unchanged; this method does not check it.
        params.addBodyParameter("city_id", cityId);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",
                SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(context, Constant.CLIENTINFO,""));
        final HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException exp, String msg) {
                        Message message = Message.obtain();
                        message.what = 1003;
                        message.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String strResult = responseInfo.result;
                            JSONObject jsonObject = new JSONObject(strResult);
                            int code = jsonObject.getInt("code");
                            if (code == 1000) {
                                String result = jsonObject.getString("result");
                                if (result.length() <= 2) {
                                    Message message = Message.obtain();
                                    message.what = 1003;
                                    message.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(message);
                                    return;
                                } else {
                                    // These banners are parsed as APPEntity, not as the
                                    // APPBannerEntity used by getAppLists, even though both are
                                    // sent as 1002.
                                    Type type = new TypeToken<List<APPEntity>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    List<APPEntity> banners = gson.fromJson(
                                            result, type);
                                    Message message = Message.obtain();
                                    message.what = 1002;
                                    message.obj = banners;
                                    mHandler.sendMessage(message);
                                }
                            } else {
                                // A non-1000 code sends a bare 1003 with a null obj, which
                                // separates it from the 1003 cases that carry a text.
                                mHandler.sendEmptyMessage(1003);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message message = Message.obtain();
                            message.what = 1003;
                            message.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(message);
                        }

                    }
                });

    }

    /**
     * 获取店铺详情数据
     */
    public void getShopDetails(Context context, final Handler mHandler, Map<String, String> mapLists) {
        // Fetches one store's details by store_id. Success sends 3002 with the ShopDetailEntity2
        // and its store type in arg1. Every failure sends 3003, and arg1 tells which case it was:
        // the HttpException code on network failure, 0 for an empty result or a non-1000 code, and
        // 1 for a JSON error.
        String url = UQiAPI.BASE_SERVER_URL + "newstore/storedetail";
        final RequestParams params = new RequestParams(
                "UTF-8");
        // Only store_id is read from the map; other keys are ignored.
        params.addBodyParameter("store_id", mapLists.get("store_id"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",
                SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(context, Constant.CLIENTINFO,""));
        final HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException exp, String msg) {
                        Message message = Message.obtain();
                        message.what = 3003;
                        // The exception code from the HttpException is passed in arg1 so the
                        // handler can tell a network failure apart.
                        message.arg1 = exp.getExceptionCode();
                        message.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String strResult = responseInfo.result;
                            JSONObject jsonObject = new JSONObject(strResult);
                            int code = jsonObject.getInt("code");
                            if (code == 1000) {
                                String result = jsonObject.getString("result");
                                if (result.length() <= 2) {
                                    Message message = Message.obtain();
                                    // arg1 0 here matches the bare 3003 sent for a non-1000 code
                                    // below.
                                    message.arg1 = 0;
                                    message.what = 3003;
                                    message.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(message);
                                    return;
                                } else {
                                    Gson gson = new Gson();
                                    ShopDetailEntity2 shopEntity = gson.fromJson(result,
                                            ShopDetailEntity2.class);
                                    // The entity holds store_type as text, and CHGUtils.parseInt
                                    // turns it into the int placed in arg1, so the handler can
                                    // read the type without opening the entity.
                                    int shopType = CHGUtils.parseInt(shopEntity.getStore_type());
                                    Message msg = Message.obtain();
                                    msg.arg1 = shopType;
                                    msg.what = 3002;
                                    msg.obj = shopEntity;
                                    mHandler.sendMessage(msg);
                                }
                            } else {
                                // sendEmptyMessage leaves arg1 at 0 and obj null, the same arg1 as
                                // the empty-result case.
                                mHandler.sendEmptyMessage(3003);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message message = Message.obtain();
                            // arg1 1 is used only for a parse failure.
                            message.arg1 = 1;
                            message.what = 3003;
                            message.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(message);
                        }
                    }
                });

    }

    /**
     * 获取主营项目与品牌数据
     */
    public void getMainproject(Context context,
                               final Handler mHandler,
                               final int state) {
        // Loads the main projects and the brands in one MainAndBrandsEntity and sends it as 1002.
        // The caller's state value is not sent to the server; it comes back unchanged in arg1, so
        // the handler can match the reply to its request. Every failure sends 1003.
        String url = UQiAPI.BASE_SERVER_URL + "newstore/searchlist";
        final RequestParams params = new RequestParams(
                "UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",
                SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(context, Constant.CLIENTINFO,""));
        final HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException exp, String msg) {
                        Message message = Message.obtain();
                        message.what = 1003;
                        message.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String strResult = responseInfo.result;
                            JSONObject jsonObject = new JSONObject(strResult);
                            int code = jsonObject.getInt("code");
                            if (code == 1000) {
                                String result = jsonObject.getString("result");
                                // The result must be an object longer than two characters; "{}"
                                // counts as no data.
                                if (result.length() <= 2) {
                                    Message message = Message.obtain();
                                    message.what = 1003;
                                    message.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(message);
                                    return;
                                } else {
                                    Gson gson = new Gson();
                                    MainAndBrandsEntity ma = gson.fromJson(
                                            result, MainAndBrandsEntity.class);
                                    Message msg = Message.obtain();
                                    msg.what = 1002;
                                    msg.obj = ma;
                                    // state is only echoed back; with state 2, for example, the
                                    // handler receives arg1 2.
                                    msg.arg1 = state;
                                    mHandler.sendMessage(msg);
                                }
                            } else {
                                // Unlike getShopBanner, a non-1000 code here carries the no-data
                                // text instead of a null obj.
                                Message message = Message.obtain();
                                message.what = 1003;
                                message.obj = "没查到数据哦，亲";
                                mHandler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message message = Message.obtain();
                            message.what = 1003;
                            message.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(message);
                        }
                    }
                });

    }

    /**
     * 获取店铺评论数据
     */
    public void getCommentShopList(Context context,
                                   final Handler mHandler,
                                   Map<String, String> maps) {
        // Loads one page of comments for a store and sends them as 1012 with a List of
        // CommentShopEntity. The body carries store_id and page from the map, plus the type, token
        // and version, but no client_info field.
        String url = UQiAPI.BASE_SERVER_URL + "newstore/commentlist";
        final RequestParams params = new RequestParams(
                "UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",
                SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("store_id", maps.get("store_id"));
        params.addBodyParameter("page", maps.get("page"));
        final HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String strResult = responseInfo.result;
                        try {
                            // This whole path, from parsing the envelope to sending 1012, sits
                            // inside one try, so any JSON error goes to the 1013 catch below.
                            JSONObject jsonObject = new JSONObject(strResult);
                            int code = jsonObject.getInt("code");
                            if (code == 1000) {
                                String result = jsonObject.getString("result");
                                // An empty result, a JSON error or a network failure produces
                                // 1013. A non-1000 code sends nothing.
                                if (result.length() <= 2) {
                                    Message message = Message.obtain();
                                    message.what = 1013;
                                    message.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(message);
                                    return;
                                }
                                // The result is a top-level array of comments, read through a type
                                // token for List<CommentShopEntity>.
                                Type type = new TypeToken<List<CommentShopEntity>>() {
                                }.getType();
                                Gson gson = new Gson();
                                List<CommentShopEntity> cLists = gson.fromJson(
                                        result, type);
                                Message message = Message.obtain();
                                message.what = 1012;
                                message.obj = cLists;
                                mHandler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message message = Message.obtain();
                            message.what = 1013;
                            message.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onFailure(HttpException exp, String msg) {
                        Message message = Message.obtain();
                        message.what = 1013;
                        message.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(message);
                    }
                });

    }

    /**
     * 获取品牌列表
     */
    public void getBrandsList(Context context, final Handler mHandler) {
        // Loads the brand list and sends it as 1333 with one BrandListsEntity; the result is
        // parsed as a single object, not as a list.
        String url = UQiAPI.BASE_SERVER_URL + "brand/brandlist";
        final RequestParams params = new RequestParams(
                "UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",
                SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(context, Constant.CLIENTINFO,""));
        final HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException exp, String msg) {
                        Message message = Message.obtain();
                        // Network failure sends 1334 with the network-error text in obj.
                        message.what = 1334;
                        message.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String strResult = responseInfo.result;
                            JSONObject jsonObject = new JSONObject(strResult);
                            int code = jsonObject.getInt("code");
                            // An empty result, a JSON error or a network failure produces 1334. A
                            // non-1000 code sends nothing.
                            if (code == 1000) {
                                String result = jsonObject.getString("result");
                                // A result of "{}" or "[]" is reported as no data before Gson is
                                // called.
                                if (result.length() <= 2) {
                                    Message message = Message.obtain();
                                    message.what = 1334;
                                    message.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(message);
                                    return;
                                } else {
                                    Gson gson = new Gson();
                                    BrandListsEntity items = gson.fromJson(
                                            result, BrandListsEntity.class);
                                    Message msg = Message.obtain();
                                    msg.what = 1333;
                                    msg.obj = items;
                                    mHandler.sendMessage(msg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message message = Message.obtain();
                            message.what = 1334;
                            message.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(message);
                        }
                    }
                });

    }


    // 预约列表
    public void getAdvanceBuyList(final Handler mHandler,
                                  Map<String, String> buyMaps) {
        // Loads one page of the list at preset/list. Unlike the other methods it takes no Context
        // and reads every body field from the caller's map, including version, client info, client
        // type and token, so the caller must fill all of them. Success sends 2074 with a List of
        // BuyListEntity. An empty result, a JSON error or a network failure sends 2075, and a
        // non-1000 code sends no message.
        String url = UQiAPI.BASE_SERVER_URL + "preset/list";
        RequestParams params = new RequestParams(
                "UTF-8");
        params.addBodyParameter("v", buyMaps.get("v"));
        params.addBodyParameter("client_info", buyMaps.get("client_info"));
        params.addBodyParameter("client_type", buyMaps.get("client_type"));
        params.addBodyParameter("access_token", buyMaps.get("access_token"));
        params.addBodyParameter("order_from", buyMaps.get("order_from"));
        params.addBodyParameter("page", buyMaps.get("page"));
        // page and pagesize are passed through as text; the server decides how many rows a page
        // holds.
        params.addBodyParameter("pagesize", buyMaps.get("pagesize"));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException exp, String msg) {
                        Message message = Message.obtain();
                        message.what = 2075;
                        message.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String strResult = responseInfo.result;
                            JSONObject jsonObject = new JSONObject(strResult);
                            int code = jsonObject.getInt("code");
                            if (code == 1000) {
                                String result = jsonObject.getString("result");
                                // "[]" is two characters, so an empty page is reported as 2075
                                // instead of an empty 2074 list.
                                if (result.length() <= 2) {
                                    Message message = Message.obtain();
                                    message.what = 2075;
                                    message.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(message);
                                    return;
                                }
                                Type type = new TypeToken<List<BuyListEntity>>() {
                                }.getType();
                                Gson gson = new Gson();
                                List<BuyListEntity> cLists = gson.fromJson(
                                        result, type);
                                Message message = Message.obtain();
                                message.what = 2074;
                                message.obj = cLists;
                                mHandler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message message = Message.obtain();
                            message.what = 2075;
                            message.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * 获取站内信列表
     */
    public void getMails(Context context, final Handler mHandler, int lastIndexs,
                         int firstIndex) {
        // Loads one page of in-app mail. Success sends 1008 with a MailEntity; an empty reply, a
        // JSON error or a network failure sends 1009, and a non-1000 code sends no message.
        String url = UQiAPI.BASE_SERVER_URL + "member/messagelist";
        RequestParams params = new RequestParams(
                "UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",
                SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        // The int lastIndexs is sent as the page number; 3, for example, goes out as "3".
        params.addBodyParameter("page", lastIndexs + "");
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(context, Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException exp, String msg) {
                        Message message = Message.obtain();
                        message.what = 1009;
                        message.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String strResult = responseInfo.result;
                            JSONObject jsonObject = new JSONObject(strResult);
                            int code = jsonObject.getInt("code");
                            if (code == 1000) {
                                String result = jsonObject.getString("result");
                                if (result.length() <= 2) {
                                    Message message = Message.obtain();
                                    message.what = 1009;
                                    message.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(message);
                                    return;
                                }
                                // Besides the length test, the parsed MailEntity is checked below
                                // for a null or empty list. A result object with an empty list is
                                // longer than two characters and passes the first test, but it
                                // still ends as 1009 instead of an empty 1008.
                                Gson gson = new Gson();
                                MailEntity mails = gson.fromJson(result,
                                        MailEntity.class);
                                if (mails.getList() == null||mails.getList().isEmpty()) {
                                    Message message = Message.obtain();
                                    message.what = 1009;
                                    message.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(message);
                                    return;
                                }
                                // 1008 is sent only when the list holds at least one mail.
                                Message message = Message.obtain();
                                message.what = 1008;
                                message.obj = mails;
                                mHandler.sendMessage(message);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message message = Message.obtain();
                            message.what = 1009;
                            message.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * 获取城市列表
     */
    public void getCitys(Context context, final Handler mHandler,
                         final boolean isRegion) {
        // isRegion picks the endpoint: true asks for citys/arealist, false for citys/cityslist.
        // Both answers come back as 3002, but obj differs: the whole raw response string for the
        // area list, and a List of CitysEntity built by hand for the city list.
        String url = UQiAPI.BASE_SERVER_URL;
        if (isRegion)
            url = url + "citys/arealist";
        else
            url = url + "citys/cityslist";

        RequestParams params = new RequestParams(
                "UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",
                SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(context, Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException exp, String msg) {
                        Message message = Message.obtain();
                        message.what = 2033;
                        message.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String strResult = responseInfo.result;
                        try {
                            JSONObject jsonObject = new JSONObject(strResult);
                            int code = jsonObject.getInt("code");
                            if (code == 1000) {
                                String result = jsonObject.getString("result");
                                // The length test runs on the text of result; an empty array "[]"
                                // sends 2033.
                                if (result.length() <= 2) {
                                    Message message = Message.obtain();
                                    message.what = 2033;
                                    message.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(message);
                                    return;
                                }

                                // getJSONArray throws when result is an object instead of an
                                // array, and the catch then sends 2033. This runs before the
                                // isRegion branch, so both modes need an array.
                                JSONArray jsonArray = jsonObject
                                        .getJSONArray("result");
                                if (isRegion) {

                                    Message msg = Message.obtain();
                                    msg.what = 3002;
                                    // The raw strResult, envelope included, is handed on, and the
                                    // handler has to parse it itself.
                                    msg.obj = strResult;
                                    mHandler.sendMessage(msg);
                                } else {

                                    // Each outer entry carries a name and a nested citys_list. The
                                    // loop copies both into a CitysEntity and keeps the server's
                                    // order.
                                    List<CitysEntity> lists = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        CitysEntity citysEntity = new CitysEntity();
                                        String name = jsonArray.getJSONObject(i).getString("name");

                                        // A missing or non-array citys_list throws, and the whole
                                        // reply becomes 2033; no partial list is sent.
                                        JSONArray secondaryArray=jsonArray.getJSONObject(i).getJSONArray("citys_list");

                                        List<CityEntity> citysList=new ArrayList<>();
                                        for (int j=0;j<secondaryArray.length();j++){
                                            CityEntity cityEntity=new CityEntity();

                                            String citysName=secondaryArray.getJSONObject(j).getString("name");
                                            // An empty name is not set and leaves the CityEntity
                                            // default.
                                            if(!TextUtils.isEmpty(citysName))
                                                cityEntity.setName(citysName);
                                            // getInt throws for a missing id. An id of 0 or less
                                            // is not set, so an entry with id 0 keeps the entity's
                                            // default id.
                                            int id=secondaryArray.getJSONObject(j).getInt("id");
                                            if (id>0)
                                                cityEntity.setId(id);

                                            // The entry is added even when its name or id was
                                            // skipped above.
                                            citysList.add(cityEntity);
                                        }
                                        citysEntity.setCitys_list(citysList);

                                        citysEntity.setName(name);
                                        lists.add(citysEntity);
                                    }

                                    // The finished two-level list goes out only after every entry
                                    // has been read.
                                    Message msg = Message.obtain();
                                    msg.what = 3002;
                                    msg.obj = lists;
                                    mHandler.sendMessage(msg);
                                }

                            } else {
                                // A non-1000 code sends 2033 with the no-data text, the same as an
                                // empty result.
                                Message message = Message.obtain();
                                message.what = 2033;
                                message.obj = "没查到数据哦，亲";
                                mHandler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message message = Message.obtain();
                            message.what = 2033;
                            message.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(message);
                        }

                    }
                });

    }

    // 检查版本更新
    public void checkVersion(final Context context, final Handler mHandler) {

        // Asks the server for version information. On code 1000 it sends 1331 with an
        // UpdateEntity, and it sends 1332 for a short result or a network failure. A JSON error is
        // only logged, and a non-1000 code sends nothing, so in those two cases the handler
        // receives no message.
        String url = UQiAPI.BASE_SERVER_URL + "system/check_version";
        RequestParams params = new RequestParams(
                "UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",
                SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(context, Constant.CLIENTINFO,""));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String strResult = responseInfo.result;
                        try {
                            JSONObject jsonObject = new JSONObject(strResult);
                            int code = jsonObject.getInt("code");
                            if (code == 1000) {
                                String result = jsonObject.getString("result");
                                if (result.length() <= 2) {
                                    Message message = Message.obtain();
                                    message.what = 1332;
                                    message.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(message);
                                    return;
                                }
                                // The result is parsed as one UpdateEntity object.
                                Gson gson = new Gson();
                                UpdateEntity updateEntity = gson.fromJson(
                                        result, UpdateEntity.class);
                                Message msg = Message.obtain();
                                msg.what = 1331;
                                msg.obj = updateEntity;
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            // The exception is printed, and no message follows.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException e, String msg) {
                        Message message = Message.obtain();
                        // 1332 with the network-error text, the same what value as a short result.
                        message.what = 1332;
                        message.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(message);
                    }
                });

    }


    /**
     * 获取支付方式列表
     */
    public void payType(final Context context,
                        final Handler mHandler,
                        Map<String, String> maps) {
        // Loads the payment methods for the stores named in storeids, with the ispay flag; both
        // values are passed through from the map. Success sends 1331 with a List of PayTypeEntity.
        // An empty result or a network failure sends 1332 with the usual texts, a JSON error sends
        // 1332 with its own payment-method error text, and a non-1000 code sends no message.
        String url = UQiAPI.BASE_SERVER_URL + "store/paymentlistv2";
        final RequestParams params = new RequestParams(
                "UTF-8");
        params.addBodyParameter("storeids", maps.get("storeids"));
        params.addBodyParameter("ispay", maps.get("ispay"));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token",
                SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v",
                AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info",
                SpUtil.getString(context, Constant.CLIENTINFO,""));
        final HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String strResult = responseInfo.result;
                        try {
                            JSONObject jsonObject = new JSONObject(strResult);
                            int code = jsonObject.getInt("code");
                            if (code == 1000) {
                                String result = jsonObject.getString("result");
                                // A result such as "[]" counts as no data and is not parsed.
                                if (result.length() <= 2) {
                                    Message message = Message.obtain();
                                    message.what = 1332;
                                    message.obj = "没查到数据哦，亲";
                                    mHandler.sendMessage(message);
                                    return;
                                } else {
                                    // The result is a top-level array, read through a type token
                                    // for List<PayTypeEntity>.
                                    Type type = new TypeToken<List<PayTypeEntity>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    List<PayTypeEntity> payTypeList = gson
                                            .fromJson(result, type);
                                    Message msg = Message.obtain();
                                    msg.what = 1331;
                                    msg.obj = payTypeList;
                                    mHandler.sendMessage(msg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message message = Message.obtain();
                            message.what = 1332;
                            // This text appears only here, so the handler can tell a parse failure
                            // of the payment list apart from an empty result.
                            message.obj = "获取支付方式异常！";
                            mHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onFailure(HttpException exp, String msg) {
                        Message message = Message.obtain();
                        // Network failure uses 1332 like every failure in this method; only obj
                        // tells the cases apart.
                        message.what = 1332;
                        message.obj = "网络异常，请检查您的网络哦";
                        mHandler.sendMessage(message);
                    }
                });

    }
}
