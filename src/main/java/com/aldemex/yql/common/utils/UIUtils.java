package com.aldemex.yql.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.aldemex.yql.other.hxim.HXHelper;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Chat sign-in, the picture picker of the registration form and a PopupWindow setting.
 */
public class UIUtils {

    /** Request code of the camera, read back in onActivityResult. */
    private static final int REQUEST_TAKE_PHOTO = 1;
    /** Request code of the album. */
    private static final int REQUEST_PICK_PHOTO = 2;

    /**
     * Signs in to the chat server again with the stored chat account (e.g. after it was signed in
     * elsewhere). The handler gets 3002 when signed in, or 3007 with the error text.
     */
    public static void login(Context context, final Handler handler) {
        imLogin(context, new EMCallBack() {
            @Override
            public void onSuccess() {
                handler.sendEmptyMessage(3002);
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String error) {
                Message msg = Message.obtain();
                msg.what = 3007;
                msg.obj = "登录聊天服务器失败：" + error;
                handler.sendMessage(msg);
            }
        });
    }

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

    /**
     * Signs in to the chat server with the account saved at login (CommDatas.HXUSERNAME/HXPWD).
     */
    static void imLogin(Context context, EMCallBack callBack) {
        String username = SpUtil.getString(context, CommDatas.HXUSERNAME, "");
        String password = SpUtil.getString(context, CommDatas.HXPWD, "");
        HXHelper.getInstance().setCurrentUserName(username);
        EMClient.getInstance().login(username, password, callBack);
    }

    /**
     * Whether touches outside the popup are given to the popup (modal) or to the window below.
     * PopupWindow has the setting but does not make it public.
     */
    public static void setPopupWindowTouchModal(PopupWindow popupWindow, boolean touchModal) {
        try {
            Method method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
            method.setAccessible(true);
            method.invoke(popupWindow, touchModal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks whether to take a photo or pick one from the album for the registration picture slot
     * picId. The camera writes to &lt;external storage&gt;/&lt;picId&gt;/image.jpg; the result
     * comes back to the activity with request code 1 (camera) or 2 (album).
     */
    public static void showPicturePicker(final Activity activity, final int picId) {
        CommDatas.PicId = picId;
        new AlertDialog.Builder(activity)
                .setTitle("图片来源")
                .setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            File dir = new File(Environment.getExternalStorageDirectory(), String.valueOf(picId));
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, "image.jpg")));
                            activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("image/*");
                            activity.startActivityForResult(intent, REQUEST_PICK_PHOTO);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
