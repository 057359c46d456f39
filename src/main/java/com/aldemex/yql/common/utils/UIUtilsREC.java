package com.aldemex.yql.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.hyphenate.EMCallBack;

/**
 * Chat sign-in that reports under the caller's own message code.
 */
public class UIUtilsREC {

    /**
     * Signs in to the chat server with the stored chat account. The handler gets message
     * {@code what} with the signed-in user name, or with "" when the sign-in failed.
     */
    public static void login(final Context context, final Handler handler, final int what) {
        final String username = SpUtil.getString(context, CommDatas.HXUSERNAME, "");
        UIUtils.imLogin(context, new EMCallBack() {
            @Override
            public void onSuccess() {
                handler.sendMessage(Message.obtain(handler, what, username));
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String error) {
                handler.sendMessage(Message.obtain(handler, what, ""));
            }
        });
    }
}
