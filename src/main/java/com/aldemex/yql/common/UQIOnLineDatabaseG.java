/*
 * Wraps the app's server endpoints for image upload, store rating, help-buy lists, chat contacts,
 * chat history, customer-service lists, product and store cards, and the parts tree. Each endpoint
 * is posted asynchronously with xUtils HttpUtils as form fields, and most methods add client_type,
 * the stored access token and the app version. In the callback, each method parses a JSON envelope
 * in which code 1000 means success and the "result" string is decoded with org.json or Gson.
 * Methods that take a Handler report results only through it, as a success `what` carrying the
 * parsed object and a failure `what` usually carrying a text, so callers must match these codes.
 * Other effects go to shared places: the chat contact list, the chat SDK's local message store,
 * files under the app's files directory, CommDatas.IMGroupNam and the local parts-tree table.
 */
package com.aldemex.yql.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.ALog;
import com.aldemex.yql.UQiApplication;
import com.aldemex.yql.common.entity.CarPartInfoListJsonStr;
import com.aldemex.yql.common.entity.CarPartInfoListJsonStrDao;
import com.aldemex.yql.common.entity.CustomerServiceEntity;
import com.aldemex.yql.common.entity.EMMessageReplacerBean;
import com.aldemex.yql.common.entity.HXHistoryMessageEntity;
import com.aldemex.yql.common.entity.HelpBuyListEntity2;
import com.aldemex.yql.common.entity.IMInfosEntity;
import com.aldemex.yql.common.entity.SalesEntity;
import com.aldemex.yql.common.entity.ShopDetailEntity2;
import com.aldemex.yql.common.entity.StoreIMEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.other.hxim.HXHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.domain.ProductText;
import com.hyphenate.easeui.domain.ShopText;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class UQIOnLineDatabaseG {

    /**
     * The one shared instance. It is created on the first getInstance call and holds no other
     * state, so every caller shares the same stateless helper.
     */
    private static UQIOnLineDatabaseG mUQIOnLineDatabase;

    /**
     * Lazily creates the instance on the first call and returns that same object on every later
     * call.
     */
    public static UQIOnLineDatabaseG getInstance() {
        if (mUQIOnLineDatabase == null) {
            mUQIOnLineDatabase = new UQIOnLineDatabaseG();
        }
        return mUQIOnLineDatabase;
    }


    /**
     * 上传图片信息以后返回图片的ID（采用multipart/form-data请求格式）
     *
     * @param context
     * @param mHandler
     */
    public void upLoadPics(Context context, final Handler mHandler) {

        // The trailing "?" adds no query parameters, because every field, including the file, goes
        // in the multipart body.
        String requestUrl = UQiAPI.BASE_SERVER_URL + "newstore/imageupload?";

        RequestParams uploadParams = new RequestParams("UTF-8");

        // The image is always read from the path kept in CommDatas.xmPicPath, so the caller must
        // store the picture there before calling.
        File upFile = new File(CommDatas.xmPicPath);
        try {
            // If the file cannot be opened, the exception is printed and swallowed, and the
            // request is still sent with only the text fields below.
            uploadParams.addBodyParameter("UploadForm[file]", new FileInputStream(upFile), upFile.length(), upFile.getName(), "multipart/form-data");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These four fields, client type, token, version and client info, identify the caller. The
        // token and client info come from SpUtil and default to "" when not stored.
        uploadParams.addBodyParameter("client_type", "android");
        uploadParams.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        uploadParams.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        uploadParams.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));

        HttpUtils getCategoryGoods = new HttpUtils();

        // send returns at once. One of the two callbacks later posts exactly one message to
        // mHandler, either 1221 or 1222.
        getCategoryGoods.send(HttpRequest.HttpMethod.POST, requestUrl, uploadParams, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;

                // An empty or null body is treated like a failed upload rather than being handed
                // to JSONObject.
                if (TextUtils.isEmpty(result)) {
                    Message msg = Message.obtain();
                    msg.what = 1222;
                    msg.obj = "上传图片失败，请稍后重试";
                    mHandler.sendMessage(msg);
                    return;
                }
                try {
                    JSONObject mainJson = new JSONObject(result);
                    int code = mainJson.getInt("code");
                    // Success sends 1221 with the uploaded image id as obj. A non-1000 code, a
                    // JSON parse error, an empty body or an empty result sends 1222.
                    if (code == 1000) {
                        String cityAreas = mainJson.getString("result");

                        // At most two characters covers an empty result and an empty container
                        // such as "[]" or "{}". Those are reported as no data instead of being
                        // parsed.
                        if (cityAreas.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.arg1 = 0;
                            msg.what = 1222;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        JSONObject JOSNresult = new JSONObject(cityAreas);
                        // optString returns "" when the id key is absent, so a 1221 message can
                        // carry an empty id.
                        String id = JOSNresult.optString("id");
                        Message msg = Message.obtain();
                        msg.what = 1221;
                        msg.obj = id;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 1222;
                        msg.obj = "上传图片失败，请稍后重试";
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 1222;
                    msg.obj = "上传图片失败，请稍后重试";
                    mHandler.sendMessage(msg);
                }

            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Message msg = Message.obtain();
                msg.what = 1222;
                // On network failure, arg1 carries the xUtils exception code so the handler can
                // tell it apart from the arg1 = 0 used for an empty result.
                msg.arg1 = arg0.getExceptionCode();
                msg.obj = "上传图片失败，请稍后重试";
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * 提交店铺评价
     *
     * @param context
     * @param mHandler
     * @param cityAreas
     */
    public void shopStar(Context context, final Handler mHandler, Map<String, String> cityAreas) {

        // Posts a store rating. The outcome goes to mHandler: 3004 when the server's result has
        // operate "1", and 3005 in every other case.
        String requestUrl = UQiAPI.BASE_SERVER_URL + "newstore/publish";

        RequestParams shopRequestParams = new RequestParams("UTF-8");

        // Unlike the other requests, this one sends no client_info field.
        shopRequestParams.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        shopRequestParams.addBodyParameter("client_type", "android");
        shopRequestParams.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));

        // Each field is read by key from the caller's map, so a missing key sends a null value for
        // that field. The map itself must not be null.
        shopRequestParams.addBodyParameter("store_id", cityAreas.get("store_id"));
        shopRequestParams.addBodyParameter("orderid", cityAreas.get("orderid"));
        shopRequestParams.addBodyParameter("content", cityAreas.get("content"));
        shopRequestParams.addBodyParameter("desccredit", cityAreas.get("desccredit"));
        shopRequestParams.addBodyParameter("servicecredit", cityAreas.get("servicecredit"));
        shopRequestParams.addBodyParameter("deliverycredit", cityAreas.get("deliverycredit"));
        shopRequestParams.addBodyParameter("pic_ids", cityAreas.get("pic_ids"));

        HttpUtils getCategoryGoods = new HttpUtils();

        // The callback checks code, then the result length, then operate, and each check that
        // fails ends in a 3005 message.
        getCategoryGoods.send(HttpRequest.HttpMethod.POST, requestUrl, shopRequestParams, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Message msg = Message.obtain();
                msg.what = 3005;
                msg.arg1 = arg0.getExceptionCode();
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);

            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    String result = arg0.result;
                    JSONObject mainJson = new JSONObject(result);
                    int code = mainJson.getInt("code");
                    if (code == 1000) {
                        String cityAreas = mainJson.getString("result");

                        // An empty result ("" , "[]" or "{}") becomes 3005 with arg1 = 0 and a
                        // no-data text.
                        if (cityAreas.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.arg1 = 0;
                            msg.what = 3005;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        JSONObject JOSNresult = new JSONObject(cityAreas);

                        String operate = JOSNresult.optString("operate");
                        // TextUtils.equals is null-safe, and optString never returns null anyway.
                        // So only an exact "1" counts as success, and "0", "" or "true" all give
                        // 3005.
                        if (TextUtils.equals(operate, "1")) {
                            mHandler.sendEmptyMessage(3004);
                        } else {
                            mHandler.sendEmptyMessage(3005);
                        }

                    } else {
                        // This failure path sends an empty 3005 with no text, so the handler must
                        // allow for obj being null.
                        mHandler.sendEmptyMessage(3005);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    // arg1 = 1 marks a parse failure, arg1 = 0 an empty result, and the xUtils
                    // exception code a network error, all under the same what 3005.
                    msg.arg1 = 1;
                    msg.what = 3005;
                    msg.obj = "没查到数据哦，亲";
                    mHandler.sendMessage(msg);
                }
            }
        });
    }


    /**
     * 获取帮购列表
     *
     * @param context
     * @param mHandler
     */
    public void getBanggouList(Context context, final Handler mHandler, Map<String, String> cityAreas) {

        // Random has no toString override, so appending a new Random() adds its class name and
        // hash. This makes the query text differ from call to call.
        String requestUrl = UQiAPI.BASE_SERVER_URL + "goods/allmembersudalist?" + new Random();

        RequestParams shopRequestParams = new RequestParams("UTF-8");

        HttpUtils requestOrder = new HttpUtils();

        // The ""+ concatenation turns a missing map entry into the literal text "null". For
        // example, a map without "page" sends page=null instead of leaving the field out.
        shopRequestParams.addBodyParameter("page", ""+cityAreas.get("page"));
        shopRequestParams.addBodyParameter("pagesize", ""+cityAreas.get("pagesize"));
        shopRequestParams.addBodyParameter("client_type", "android");
        shopRequestParams.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        shopRequestParams.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        shopRequestParams.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));

        requestOrder.send(HttpRequest.HttpMethod.POST, requestUrl, shopRequestParams, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Message msg = Message.obtain();
                msg.what = 3003;
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);

            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    String result = arg0.result;
                    JSONObject mainJson = new JSONObject(result);
                    int code = mainJson.getInt("code");
                    // getString throws if "message" is absent, and that lands in the catch block
                    // as a 3003 no-data message even when code is 1000.
                    String info = mainJson.getString("message");
                    // A code other than 1000 sends 3003 with the server's message text.
                    if (code == 1000) {
                        String cityAreas = mainJson.getString("result");

                        if (cityAreas.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 3003;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        // The anonymous TypeToken subclass keeps the generic type
                        // List<HelpBuyListEntity2>, so Gson builds the list elements as that
                        // entity instead of maps.
                        Type listType = new TypeToken<List<HelpBuyListEntity2>>() {
                        }.getType();
                        List<HelpBuyListEntity2> helpBuyLists = new Gson().fromJson(cityAreas, listType);

                        // Success sends 3002 with the parsed list. Every failure shares 3003, and
                        // obj holds either a fixed text or the server's message.
                        Message msg = Message.obtain();
                        msg.what = 3002;
                        msg.obj = helpBuyLists;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 3003;
                        msg.obj = info;
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 3003;
                    msg.obj = "没查到数据哦，亲";
                    mHandler.sendMessage(msg);
                }
            }
        });
    }


    /**
     * Looks up the chat account of one store. On success it sends 3006 with only the im_username
     * string from the parsed StoreIMEntity, otherwise 3007 with a text.
     */
    public void getIMChatStore(Context context, final Handler mHandler, String storeId) {

        String requestUrl = UQiAPI.BASE_SERVER_URL + "newstore/storeiminfo";

        RequestParams shopRequestParams = new RequestParams("UTF-8");

        HttpUtils requestOrder = new HttpUtils();

        shopRequestParams.addBodyParameter("store_id", storeId);
        shopRequestParams.addBodyParameter("client_type", "android");
        shopRequestParams.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        shopRequestParams.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        shopRequestParams.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));

        requestOrder.send(HttpRequest.HttpMethod.POST, requestUrl, shopRequestParams, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Message msg = Message.obtain();
                msg.what = 3007;
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    String result = arg0.result;
                    JSONObject mainJson = new JSONObject(result);
                    int code = mainJson.getInt("code");
                    String info = mainJson.getString("message");
                    if (code == 1000) {
                        String cityAreas = mainJson.getString("result");

                        if (cityAreas.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 3007;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        // The result is decoded as a single object, not a list, and only its
                        // im_username is passed on.
                        StoreIMEntity storeIMEntity = new Gson().fromJson(cityAreas, StoreIMEntity.class);

                        Message msg = Message.obtain();
                        msg.what = 3006;
                        msg.obj = storeIMEntity.getIm_username();
                        mHandler.sendMessage(msg);
                    } else {
                        // This reads the same "message" key already held in info, so a non-1000
                        // code sends the server's text as obj.
                        String message = mainJson.getString("message");
                        Message msg = Message.obtain();
                        msg.what = 3007;
                        msg.obj = message;
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 3007;
                    msg.obj = "没查到数据哦，亲";
                    mHandler.sendMessage(msg);
                }
            }
        });

    }


    /**
     * Fetches profiles for the given chat user names, registers them as chat contacts, then sends
     * 1601 with the member list or 1602 with a text.
     */
    public void getIMMember(Context context, final Handler mHandler, String im_usernames) {

        String requestUrl = UQiAPI.BASE_SERVER_URL + "member/getimmemberlist";

        RequestParams shopRequestParams = new RequestParams("UTF-8");

        HttpUtils requestOrder = new HttpUtils();

        // im_usernames is passed through as one field. The method does not split or join the names
        // itself.
        shopRequestParams.addBodyParameter("im_usernames", im_usernames);
        shopRequestParams.addBodyParameter("client_type", "android");
        shopRequestParams.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        shopRequestParams.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        shopRequestParams.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));

        requestOrder.send(HttpRequest.HttpMethod.POST, requestUrl, shopRequestParams, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Message msg = Message.obtain();
                msg.what = 1602;
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    String result = arg0.result;
                    JSONObject mainJson = new JSONObject(result);
                    int code = mainJson.getInt("code");
                    String info = mainJson.getString("message");
                    if (code == 1000) {
                        String cityAreas = mainJson.getString("result");

                        if (cityAreas.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 1602;
                            msg.obj = "没查到数据哦，亲";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        Type listType = new TypeToken<List<IMInfosEntity.Members>>() {
                        }.getType();
                        // Gson decodes the result array into IMInfosEntity.Members entries, which
                        // feed both the contact map and the success message.
                        List<IMInfosEntity.Members> helpBuyLists = new Gson().fromJson(cityAreas, listType);

                        /**设置所有的联系人信息*/
                        Map<String, EaseUser> users = new HashMap<String, EaseUser>();

                        // The contact map is keyed by im_username. If two entries share a user
                        // name, the later one overwrites the earlier one in the HashMap.
                        for (int i = 0; i < helpBuyLists.size(); i++) {
                            IMInfosEntity.Members members = helpBuyLists.get(i);
                            //环信id作为key ，EaseUser作为对象的头像等信息
                            EaseUser user = new EaseUser(members.getIm_nickname());
                            user.setAvatar(members.getIm_avatar());
                            user.setNick(members.getIm_nickname());
                            users.put(members.getIm_username(), user);
                        }
                        // The contact map is handed to HXHelper before 1601 is sent, so the
                        // handler sees the contacts already registered.
                        HXHelper.getInstance().setContactList(users);

                        Message msg = Message.obtain();
                        msg.what = 1601;
                        msg.obj = helpBuyLists;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 1602;
                        msg.obj = info;
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 1602;
                    msg.obj = "没查到数据哦，亲";
                    mHandler.sendMessage(msg);
                }
            }
        });

    }

    /**
     * Does the same lookup as getIMMember, but with no Handler and none of the token, version or
     * client fields. Its only effect is updating the contact list.
     */
    public void getIMMember2(String im_usernames) {

        String requestUrl = UQiAPI.BASE_SERVER_URL + "member/getimmemberlist";

        RequestParams shopRequestParams = new RequestParams("UTF-8");

        HttpUtils requestOrder = new HttpUtils();

        shopRequestParams.addBodyParameter("im_usernames", im_usernames);

        // Network failure is ignored, so the contact list stays as it was.
        requestOrder.send(HttpRequest.HttpMethod.POST, requestUrl, shopRequestParams, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    String result = arg0.result;
                    // Logs the raw response body as JSON through ALog before parsing it.
                    ALog.json("getIMMember2",result);
                    JSONObject mainJson = new JSONObject(result);
                    int code = mainJson.getInt("code");
                    String info = mainJson.getString("message");
                    if (code == 1000) {
                        String cityAreas = mainJson.getString("result");

                        if (cityAreas.length() <= 2) {
                            // An empty result returns silently and leaves the existing contacts
                            // untouched.
                            return;
                        }
                        Type listType = new TypeToken<List<IMInfosEntity.Members>>() {
                        }.getType();
                        List<IMInfosEntity.Members> helpBuyLists = new Gson().fromJson(cityAreas, listType);

                        /**设置所有的联系人信息*/
                        Map<String, EaseUser> users = new HashMap<String, EaseUser>();

                        // Unlike getIMMember, this loop sets only the avatar, and the nickname
                        // comes solely from the EaseUser constructor argument.
                        for (int i = 0; i < helpBuyLists.size(); i++) {
                            IMInfosEntity.Members members = helpBuyLists.get(i);
                            //环信id作为key ，EaseUser作为对象的头像等信息
                            EaseUser user = new EaseUser(members.getIm_nickname());
                            user.setAvatar(members.getIm_avatar());
                            users.put(members.getIm_username(), user);
                        }
                        // Any non-1000 code falls through here without touching the contact list.
                        HXHelper.getInstance().setContactList(users);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * 获取历史消息。
     *
     * @param aCtx
     * @param mHandler
     * @param cityAreas
     */
    public void getIMHistory(Context aCtx, final Handler mHandler, Map<String, String> cityAreas) {

        // Loads one page of chat history between two users, rebuilds it as SDK messages, imports
        // them into the local store and sends 3000 with the list. Every failure sends an empty
        // 3001.
        String requestUrl = UQiAPI.BASE_SERVER_URL + "easemob/chatrecords";

        RequestParams shopRequestParams = new RequestParams("UTF-8");

        HttpUtils requestOrder = new HttpUtils();

        // The map keys differ from the form field names: "user" is sent as from and "hxuser" as
        // to, along with page and pagesize.
        shopRequestParams.addBodyParameter("from", cityAreas.get("user"));
        shopRequestParams.addBodyParameter("to", cityAreas.get("hxuser"));
        shopRequestParams.addBodyParameter("page", cityAreas.get("page"));
        shopRequestParams.addBodyParameter("pagesize", cityAreas.get("pagesize"));
        shopRequestParams.addBodyParameter("client_type", "android");
        shopRequestParams.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        shopRequestParams.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        shopRequestParams.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        requestOrder.send(HttpRequest.HttpMethod.POST, requestUrl, shopRequestParams, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                mHandler.sendEmptyMessage(3001);
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String result = arg0.result;

                // An empty or null body gives 3001 before any JSON parsing.
                if (TextUtils.isEmpty(result)) {
                    mHandler.sendEmptyMessage(3001);
                    return;
                }
                try {
                    JSONObject mainJson = new JSONObject(result);
                    int code = mainJson.getInt("code");
                    if (code == 1000) {
                        String cityAreas = mainJson.getString("result");

                        // An empty result ("", "[]" or "{}") also gives 3001, so the caller cannot
                        // tell "no history" from an error.
                        if (cityAreas.length() <= 2) {
                            mHandler.sendEmptyMessage(3001);
                            return;
                        }
                        Type listType = new TypeToken<List<HXHistoryMessageEntity>>() {
                        }.getType();
                        List<HXHistoryMessageEntity> hxHistoryMessageEntities = new Gson().fromJson(cityAreas, listType);

                        List<EMMessage> mList = new ArrayList<EMMessage>();

                        for (int i = 0; i < hxHistoryMessageEntities.size(); i++) {
                            HXHistoryMessageEntity hisMessage = hxHistoryMessageEntities.get(i);

                            // Only the first body of each payload decides the message type and
                            // supplies its content. Any further bodies are not read.
                            String type = hisMessage.getPayload().getBodies().get(0).getType();


                            if (TextUtils.equals(type, "txt")) {//文本消息
                                // createSendMessage only builds the object; direction, ids and
                                // time are then overwritten from the server record.
                                EMMessage mMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
                                String msg = hisMessage.getPayload().getBodies().get(0).getMsg();
                                EMTextMessageBody body = new EMTextMessageBody(msg);
                                mMessage.addBody(body);
                                mMessage.setChatType(EMMessage.ChatType.Chat);
                                mMessage.setFrom(hisMessage.getFrom());
                                mMessage.setTo(hisMessage.getTo());
                                mMessage.setMsgId(hisMessage.getMsg_id());
                                // Each message gets a direction from comparing the sender
                                // with the stored chat user name.
                                if (TextUtils.equals(hisMessage.getFrom(), SpUtil.getString(aCtx, CommDatas.HXUSERNAME, ""))) {
                                    mMessage.setDirection(EMMessage.Direct.SEND);
                                } else {
                                    mMessage.setDirection(EMMessage.Direct.RECEIVE);
                                }
                                // The server timestamp is parsed as a long and multiplied by 1000
                                // to give milliseconds. For example, "1500000000" becomes
                                // 1500000000000.
                                mMessage.setMsgTime(Long.valueOf(hisMessage.getTimestamp()) * 1000L);

                                mList.add(mMessage);
                            } else if (TextUtils.equals(type, "img")) {
                                EMMessage mMessage = EMMessage.createSendMessage(EMMessage.Type.IMAGE);

                                String filename = hisMessage.getPayload().getBodies().get(0).getFilename();
                                String secret = hisMessage.getPayload().getBodies().get(0).getSecret();
                                String url = hisMessage.getPayload().getBodies().get(0).getUrl();
                                int file_length = Integer.valueOf(hisMessage.getPayload().getBodies().get(0).getFile_length());
                                String contentStr = "bodies:[{filename:" + filename + ", secret:" + secret + ",url:" + url + ",type:" + type + ",size:" + "}]";

                                // The file name from the server is resolved inside the app's files
                                // directory. A name that resolves outside it returns null, and
                                // this message is dropped from the list.
                                String localPath = filesDirPath(aCtx, filename);
                                if (localPath == null) {
                                    continue;
                                }
                                //下载图片
                                xutils_down(url,localPath);
                                File localFile = new File(localPath);

                                // The image body is built from the local file path, not from the
                                // remote url.
                                EMImageMessageBody body = new EMImageMessageBody(localFile);

                                mMessage.addBody(body);
                                mMessage.setChatType(EMMessage.ChatType.Chat);
                                mMessage.setFrom(hisMessage.getFrom());
                                mMessage.setTo(hisMessage.getTo());
                                mMessage.setMsgId(hisMessage.getMsg_id());
                                if (TextUtils.equals(hisMessage.getFrom(), SpUtil.getString(aCtx, CommDatas.HXUSERNAME, ""))) {
                                    mMessage.setDirection(EMMessage.Direct.SEND);
                                } else {
                                    mMessage.setDirection(EMMessage.Direct.RECEIVE);
                                }
                                mMessage.setMsgTime(Long.valueOf(hisMessage.getTimestamp()) * 1000L);

                                mList.add(mMessage);
                            } else if (TextUtils.equals(type, "audio")) {
                                EMMessage mMessage = EMMessage.createSendMessage(EMMessage.Type.VOICE);

                                String filename = hisMessage.getPayload().getBodies().get(0).getFilename();
                                String secret = hisMessage.getPayload().getBodies().get(0).getSecret();
                                String url = hisMessage.getPayload().getBodies().get(0).getUrl();
                                int file_length = Integer.valueOf(hisMessage.getPayload().getBodies().get(0).getFile_length());
                                // length is parsed from the server record and passed as the voice
                                // body's duration. file_length is parsed but not used to build the
                                // body.
                                int length = Integer.valueOf(hisMessage.getPayload().getBodies().get(0).getLength());

                                String localPath = filesDirPath(aCtx, filename);
                                if (localPath == null) {
                                    continue;
                                }
                                //下载语音文件
                                xutils_down(url,localPath);
                                File localFile = new File(localPath);
                                EMVoiceMessageBody body = new EMVoiceMessageBody(localFile, length);

                                mMessage.addBody(body);
                                mMessage.setChatType(EMMessage.ChatType.Chat);
                                mMessage.setFrom(hisMessage.getFrom());
                                mMessage.setTo(hisMessage.getTo());
                                mMessage.setMsgId(hisMessage.getMsg_id());
                                if (TextUtils.equals(hisMessage.getFrom(), SpUtil.getString(aCtx, CommDatas.HXUSERNAME, ""))) {
                                    mMessage.setDirection(EMMessage.Direct.SEND);
                                } else {
                                    mMessage.setDirection(EMMessage.Direct.RECEIVE);
                                }
                                mMessage.setMsgTime(Long.valueOf(hisMessage.getTimestamp()) * 1000L);

                                mList.add(mMessage);
                            } else if (TextUtils.equals(type, "loc")) {
                            } else if (TextUtils.equals(type, "video")) {
                            } else if (TextUtils.equals(type, "file")) {
                            }
                        }

                        // All rebuilt messages are imported into the SDK store in one call, and
                        // the same list is then sent to the handler, even when it is empty.
                        EMClient.getInstance().chatManager().importMessages(mList);

                        Message msg = Message.obtain();
                        msg.what = 3000;
                        msg.obj = mList;
                        mHandler.sendMessage(msg);
                    } else {
                        mHandler.sendEmptyMessage(3001);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(3001);
                }
            }
        });
    }


    /**
     * 获取客服列表
     *
     * @param context
     * @param mHandler
     * @param type
     */
    public void getImServiceList(final Context context, final Handler mHandler, String type, String storeId) {

        // Fetches a customer-service list. Success sends 4000 with CustomerServiceEntity items,
        // and every failure sends 4001 with a text.
        String requestUrl = UQiAPI.BASE_SERVER_URL + "easemob/getimservicelist";

        RequestParams shopRequestParams = new RequestParams("UTF-8");

        HttpUtils httpData = new HttpUtils();

        shopRequestParams.addBodyParameter("type", type);
        // type must not be null because equals is called on it. store_id is sent only when type is
        // exactly "1", otherwise the field is left out.
        if (type.equals("1")) {
            shopRequestParams.addBodyParameter("store_id", storeId);
        }

        shopRequestParams.addBodyParameter("client_type", "android");
        shopRequestParams.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        shopRequestParams.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        shopRequestParams.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));

        httpData.send(HttpRequest.HttpMethod.POST, requestUrl, shopRequestParams, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject mainJson = new JSONObject(result);
                    int code = mainJson.getInt("code");
                    if (code == 1000) {
                        String serviceList = mainJson.getString("result");

                        // An empty result ("", "[]" or "{}") gives 4001 with a no-data text, as
                        // opposed to the service-list text used for a non-1000 code.
                        if (serviceList.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 4001;
                            msg.obj = "没有获取到数据";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        Type listType = new TypeToken<List<CustomerServiceEntity>>() {
                        }.getType();
                        List<CustomerServiceEntity> customerServiceEntities = new Gson().fromJson(serviceList, listType);
                        Message msg = Message.obtain();
                        msg.what = 4000;
                        msg.obj = customerServiceEntities;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 4001;
                        msg.obj = "没有获取到客服列表";
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 4001;
                    msg.obj = "没有获取到数据";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Message msg = Message.obtain();
                msg.what = 4001;
                msg.obj = "网络异常，稍后再试！";
                mHandler.sendMessage(msg);
            }
        });
    }


    /**
     * Maps a server-supplied file name to a path under getFilesDir(), returning null when the
     * resolved path does not stay inside that directory or cannot be resolved.
     */
    private static String filesDirPath(Context ctx, String name) {
        File base = ctx.getFilesDir();
        // String.valueOf turns a null name into the literal file name "null" instead of throwing.
        File target = new File(base, String.valueOf(name));
        try {
            String basePath = base.getCanonicalPath();
            // Both paths are canonical, so "../" segments and links are resolved before comparing.
            // Adding the separator means "a.jpg" passes, while "../x" or a sibling folder whose
            // name only starts with the base name does not.
            if (target.getCanonicalPath().startsWith(basePath + File.separator)) {
                return target.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Posts a message whose what is the given value and whose obj is the given string, which is
     * the pattern the callbacks above spell out inline.
     */
    private void getDataResult(String code, int what, final Handler mHandler) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = code;
        mHandler.sendMessage(msg);
    }

    ;

    //xutil下载文件
    public void xutils_down(String url,String filePath){

        // Starts an asynchronous download of url to filePath and returns at once. The caller gets
        // no signal when the file is complete or the download fails.
        HttpUtils Hutils = new HttpUtils();

        /*参数1 下载文件的路径
        参数2 保存的文件路径
        参数3 是否支持断点下载
        参数4 是否需要文件名 根据请求结果来改名
        参数5 请求回调*/

        Hutils.download(url, filePath, true,false, new RequestCallBack<File>() {

            /*** 开始下载* */
            @Override
            public void onStart() {
            };

            /*** 下载出错* */
            @Override
            public void onFailure(HttpException error, String msg) {
            };

            /*** 下载完成 **/
            @Override
            public void onSuccess(ResponseInfo<File> arg0)
            {

            };

            /*** 进度值更新* */
            @Override
            public void onLoading(long total, long current,
                                  boolean isUploading) {
                // Progress is passed to the base class unchanged, and the other callbacks do
                // nothing.
                super.onLoading(total, current, isUploading);
            }
        });
    }

    /**
     * 获取商品详情，用于会话中展示
     *
     * @param context
     */
    public void getProductDetailIM(Context context, final Handler mHandler, String goods_id) {
        // Fetches one product and sends 1018 with a ProductText built from its image, name,
        // promotion type and price, or 1019 with a text.
        String requestUrl = UQiAPI.BASE_SERVER_URL + "goods/goodsinfo";

        RequestParams rankRequestParams = new RequestParams("UTF-8");

        rankRequestParams.addBodyParameter("goods_id", goods_id);
        rankRequestParams.addBodyParameter("client_type", "android");
        rankRequestParams.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        rankRequestParams.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        rankRequestParams.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));

        HttpUtils getData = new HttpUtils();
        getData.send(HttpRequest.HttpMethod.POST, requestUrl, rankRequestParams, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                String result = responseInfo.result;
                // Logs the full response body at info level under the tag "afa".
                Log.i("afa", "result:" + result);

                try {
                    JSONObject mainJson = new JSONObject(result);
                    int code = mainJson.getInt("code");

                    // A non-1000 code, a parse error, an empty result or network failure
                    // yields 1019.
                    if (code == 1000) {
                        String proDetailStrs = mainJson.getString("result");
                        if (proDetailStrs.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 1019;
                            msg.obj = "亲,没有查到数据哦";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        // The result is decoded as a single SalesEntity, and only five of its
                        // fields are used below.
                        SalesEntity proDetailStrBean = new Gson().fromJson(proDetailStrs, SalesEntity.class);

                        String goods_image_url = proDetailStrBean.getGoods_image_url();
                        String goods_name = proDetailStrBean.getGoods_name();
                        String goods_promotion_type = proDetailStrBean.getGoods_promotion_type();
                        String goods_price = proDetailStrBean.getGoods_price();


                        //显示会话详情操作，拼接商品信息
                        String proDesal = "商品信息：" + "\n" + goods_name;
                        // As a side effect, the shared CommDatas.IMGroupNam is set to the
                        // product's store name before the handler is told of success.
                        CommDatas.IMGroupNam = proDetailStrBean.getStore_name();

                        // The last argument is the text built just above: a fixed heading, a
                        // newline, then the goods name.
                        ProductText productText = new ProductText(goods_image_url, goods_name, goods_promotion_type, goods_price, proDesal);
                        Message msg = Message.obtain();
                        msg.what = 1018;
                        msg.obj = productText;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 1019;
                        msg.obj = "亲,没有查到数据哦";
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 1019;
                    msg.obj = "亲,没有查到数据哦";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Message msg = Message.obtain();
                msg.what = 1019;
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);
            }
        });
    }


    /**
     * 获取店铺的详细信息
     *
     * @param context
     */
    public void getShopDetailIM(Context context, final Handler mHandler, String store_id) {
        // Fetches one store and sends 1018 with a ShopText card, or 1019 with a text. These are
        // the same codes as getProductDetailIM, so a handler serving both must check obj's type.
        String requestUrl = UQiAPI.BASE_SERVER_URL + "newstore/storedetail";

        RequestParams rankRequestParams = new RequestParams("UTF-8");

        rankRequestParams.addBodyParameter("store_id", store_id);
        rankRequestParams.addBodyParameter("client_type", "android");
        rankRequestParams.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        rankRequestParams.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        rankRequestParams.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));

        HttpUtils getData = new HttpUtils();
        getData.send(HttpRequest.HttpMethod.POST, requestUrl, rankRequestParams, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                String result = responseInfo.result;
                Log.i("afa", "result:" + result);

                try {
                    JSONObject mainJson = new JSONObject(result);
                    int code = mainJson.getInt("code");

                    // Failure handling matches getProductDetailIM: a non-1000 code, an empty
                    // result or a parse error sends 1019 with the no-data text, and network
                    // failure sends the network text.
                    if (code == 1000) {
                        String proDetailStrs = mainJson.getString("result");
                        if (proDetailStrs.length() <= 2) {
                            Message msg = Message.obtain();
                            msg.what = 1019;
                            msg.obj = "亲,没有查到数据哦";
                            mHandler.sendMessage(msg);
                            return;
                        }
                        // The result is decoded as ShopDetailEntity2, and its banner, name, main
                        // business and average credit fill the card.
                        ShopDetailEntity2 mDetailStrBean = new Gson().fromJson(proDetailStrs, ShopDetailEntity2.class);

                        String store_banner = mDetailStrBean.getStore_banner();
                        String store_name = mDetailStrBean.getStore_name();
                        String store_zy = mDetailStrBean.getStore_zy();
                        String store_averagecredit = mDetailStrBean.getStore_averagecredit();


                        //显示会话详情操作，拼接店铺信息
                        String proDesal = "你好：" + "\n" + store_name;
                        // The shared CommDatas.IMGroupNam is set to the store name here too,
                        // replacing any value left by an earlier product lookup.
                        CommDatas.IMGroupNam = store_name;

                        ShopText shopText = new ShopText(store_banner, store_name, store_zy, store_averagecredit, proDesal);
                        Message msg = Message.obtain();
                        msg.what = 1018;
                        msg.obj = shopText;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 1019;
                        msg.obj = "亲,没有查到数据哦";
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 1019;
                    msg.obj = "亲,没有查到数据哦";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Message msg = Message.obtain();
                msg.what = 1019;
                msg.obj = "网络异常，请检查您的网络哦";
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Downloads the parts tree and stores the raw result string in the local database. It reports
     * nothing to the caller and leaves the stored copy unchanged on any failure.
     */
    public void getCarDetailParts(final Context aCtx) {
        String requestUrl = UQiAPI.BASE_SERVER_URL + "parts/gettree";
        RequestParams rankRequestParams = new RequestParams("UTF-8");

        rankRequestParams.addBodyParameter("client_type", "android");
        rankRequestParams.addBodyParameter("access_token", SpUtil.getString(aCtx, Constant.ACCESSTOKEN, ""));
        rankRequestParams.addBodyParameter("v", AppInfo.getAppVersionName(aCtx, aCtx.getPackageName()));
        rankRequestParams.addBodyParameter("client_info", SpUtil.getString(aCtx, Constant.CLIENTINFO, ""));

        HttpUtils getData = new HttpUtils();
        getData.send(HttpRequest.HttpMethod.POST, requestUrl, rankRequestParams, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;

                try {
                    JSONObject mainJson = new JSONObject(result);
                    int code = mainJson.getInt("code");

                    if (code == 1000) {
                        // optString returns "" when "result" is absent, so a 1000 reply without a
                        // result still replaces the stored tree with an empty string.
                        String parts = mainJson.optString("result");

                        // The fixed key 1L, together with the deleteAll below, keeps at most one
                        // row in the table.
                        CarPartInfoListJsonStr carPartInfoListJsonStr = new CarPartInfoListJsonStr(1L, parts);

                        // 本地只保留一份最新的配件树
                        CarPartInfoListJsonStrDao carPartInfoListJsonStrDao = ((UQiApplication) aCtx.getApplicationContext()).getDaoSession().getCarPartInfoListJsonStrDao();
                        // Deleting before inserting stops the insert from clashing with an earlier
                        // row that has the same key 1L.
                        carPartInfoListJsonStrDao.deleteAll();
                        carPartInfoListJsonStrDao.insert(carPartInfoListJsonStr);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A network failure is ignored, so the previously stored parts tree stays in place.
            @Override
            public void onFailure(HttpException e, String s) {

            }

        });
    }

}
