// Stand-in for the Umeng share SDK's ShareAction (not served by any registry): open() shows the share board as a list dialog of the platforms and buttons named, a choice goes to the share-board callback; share() reports through the UMShareListener that no app on this device can take the share.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private final List<SHARE_MEDIA> displayList = new ArrayList<SHARE_MEDIA>();
    private final List<String> buttons = new ArrayList<String>();
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private UMShareListener shareListener;
    private AlertDialog board;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList.clear();
        displayList.addAll(Arrays.asList(list));
        return this;
    }

    /**
     * A board entry of the app's own, labelled with the app string resource named showword (else
     * showword itself); its SnsPlatform.mShowWord is showword. The icons are not shown.
     */
    public ShareAction addButton(String showword, String keyword, String icon, String grayIcon) {
        buttons.add(showword);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public void open() {
        final int count = displayList.size() + buttons.size();
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            labels[i] = i < displayList.size() ? displayList.get(i).getLabel() : buttonLabel(buttons.get(i - displayList.size()));
        }
        board = new AlertDialog.Builder(activity)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (boardListener == null) {
                            return;
                        }
                        if (which < displayList.size()) {
                            SHARE_MEDIA media = displayList.get(which);
                            boardListener.onclick(new SnsPlatform(media.name()), media);
                        } else {
                            boardListener.onclick(new SnsPlatform(buttons.get(which - displayList.size())), null);
                        }
                    }
                })
                .create();
        board.show();
    }

    private String buttonLabel(String showword) {
        int id = activity.getResources().getIdentifier(showword, "string", activity.getPackageName());
        return id == 0 ? showword : activity.getString(id);
    }

    /**
     * Closes the share board if it is open.
     */
    public void close() {
        if (board != null && board.isShowing()) {
            board.dismiss();
        }
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        shareListener = listener;
        return this;
    }

    // The content is not kept: no app here can receive it (see share()).
    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withFollow(String follow) {
        return this;
    }

    /**
     * The listener hears onStart, then onError: no app for the platform is installed here.
     */
    public void share() {
        if (shareListener == null) {
            return;
        }
        final SHARE_MEDIA media = platform;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                shareListener.onStart(media);
                shareListener.onError(media, new Throwable("没有安装可以分享到"
                        + (media == null ? "该平台" : media.getLabel()) + "的应用"));
            }
        });
    }
}
