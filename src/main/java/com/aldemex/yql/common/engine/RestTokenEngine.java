package com.aldemex.yql.common.engine;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.aldemex.yql.common.UQIOnLineDatabaseC;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.modules.activity.LoginActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server for a fresh access token and stores the outcome in shared preferences through
 * SpUtil. restToken hands a callback to UQIOnLineDatabaseC.resetToken; only the callback does the
 * work. A reply with code 1000 either stores the new token and its expiry or, when the result is
 * nearly empty, clears both keys. Any other code, a JSON parse error or a network failure shows a
 * toast and opens LoginActivity so the user signs in again.
 */
public class RestTokenEngine {


    public static void restToken(final Context context) {
        UQIOnLineDatabaseC.getInstance().resetToken(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> stringResponseInfo) {


                try {
                    String result = stringResponseInfo.result;
                    JSONObject object = new JSONObject(result);
                    // getInt throws JSONException when "code" is missing or not numeric, which
                    // lands in the catch below and sends the user to log in.
                    int code = object.getInt("code");
                    if (code == 1000) {
                        String resultJo = object.getString("result");
                        // A result of two characters or fewer, such as "{}" or "[]", holds no
                        // token, so both stored values are set to empty strings instead of parsing
                        // further.
                        if (resultJo.length() <= 2) {
                            SpUtil.putString(context, Constant.ACCESSTOKEN, "");
                            SpUtil.putString(context, Constant.EXPIRESIN, "");
                            return;
                        }
                        JSONObject jo = new JSONObject(resultJo);
                        String toKen = jo.getString("access_token");
                        // getString coerces a numeric expires_in, so a value like 7200 is stored
                        // as the string "7200".
                        String expire_in = jo.getString("expires_in");
                        SpUtil.putString(context, Constant.ACCESSTOKEN, toKen);
                        SpUtil.putString(context, Constant.EXPIRESIN, expire_in);
                    } else {
                        Toast.makeText(context, "Token重置失败，请重新登陆！", Toast.LENGTH_SHORT).show();
                        Intent intentLoginActivity = new Intent(context, LoginActivity.class);
                        context.startActivity(intentLoginActivity);
                    }


                } catch (JSONException e) {
                    Toast.makeText(context, "Token重置失败，请重新登陆！", Toast.LENGTH_SHORT).show();
                    Intent intentLoginActivity = new Intent(context, LoginActivity.class);
                    context.startActivity(intentLoginActivity);
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(context, "Token重置失败，请重新登陆！", Toast.LENGTH_SHORT).show();
                Intent intentLoginActivity = new Intent(context, LoginActivity.class);
                context.startActivity(intentLoginActivity);

            }
        });
    }

}
