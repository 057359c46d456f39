/*
 * Shows a download QR code; tapping the code opens the Umeng share board so the app's download
 * page can be sent to WeChat, QQ or other targets. initEventAndData sets the toolbar title and
 * builds the ShareAction once, and share opens it. The board callback builds the web link and
 * starts the share, and CustomShareListener reports the outcome with toasts. Activity results are
 * passed on to UMShareAPI, and a configuration change closes the board.
 */
package com.aldemex.yql.modules.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;

/**
 * 扫码下载app
 */
public class DownActivity extends BaseActivityByGushi {

    /**
     * Built once in initShare and used by share and onConfigurationChanged, so both rely on
     * initEventAndData having run.
     */
    private ShareAction mShareAction;

    @Override
    protected int getLayout() {
        return R.layout.activity_down;
    }

    /**
     * These fields are not private so DownActivity_ViewBinding can assign them directly.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_qrcode)
    ImageView qrcodeIv;

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "扫码下载app");
        initShare();
    }

    @OnClick(R.id.img_qrcode)
    public void share() {
        mShareAction.open();
    }

    private UMShareListener mShareListener;

    private void initShare() {
        mShareListener = new CustomShareListener(this);

        // The board lists six targets. Its click callback does not share by itself but starts a
        // separate ShareAction for the platform picked.
        mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.MORE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The copy and copy-link buttons, matched by their mShowWord, only show a
                        // toast; nothing is shared for them.
                        if (snsPlatform.mShowWord.equals("umeng_sharebutton_copy")) {
                            Toast.makeText(getContext(), "复制文本按钮", Toast.LENGTH_LONG).show();
                        } else if (snsPlatform.mShowWord.equals("umeng_sharebutton_copyurl")) {
                            Toast.makeText(getContext(), "复制链接按钮", Toast.LENGTH_LONG).show();
                        } else {
                            UMWeb web = new UMWeb("http://app.example/download.html");
                            web.setTitle("示例商城-中国第一家汽车同质配件集约采购中心");
                            web.setDescription
                                    ("快速询价、在线下单、EPC报价，让您足不出户就能购买到心仪的配件，优享贷同时让您不同担心资金问题");
                            web.setThumb(new UMImage(getContext(), R.drawable.ic_launcher));
                            new ShareAction(DownActivity.this).withMedia(web).setPlatform(share_media)
                                    .setCallback(mShareListener).share();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing results on lets the share SDK finish shares that went through another app and
        // then call mShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes the share board if it is open when the configuration changes.
        mShareAction.close();
    }

    /**
     * Holds the activity through a weak reference so a share that finishes late does not keep a
     * finished activity in memory. Each callback returns early once the activity has been
     * collected.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<DownActivity> mActivity;

        private CustomShareListener(DownActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            DownActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            // A save to WeChat favorites is reported as a collection rather than a share.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(activity, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                // The platforms listed here get no success toast; every other platform does.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST
                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            DownActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST
                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {

                Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                // The cause is logged only when the SDK passes one.
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            DownActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            // A cancel is reported for every platform, with no exclusion list.
            Toast.makeText(activity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }

}
