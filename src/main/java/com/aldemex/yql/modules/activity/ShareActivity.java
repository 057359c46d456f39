/*
 * Opens a share board for five platforms when the share button is tapped, and shares a web card
 * pointing at DOWNLOAD_URL to the platform chosen. The board's ShareAction only shows the choices.
 * Its click callback builds the card and a second ShareAction that does the sharing and reports
 * through shareListener. Results of screens opened while sharing are passed on to UMShareAPI in
 * onActivityResult.
 */
package com.aldemex.yql.modules.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * 分享app：recommend the app to others. The share board offers WeChat, Moments, WeChat favourite,
 * QQ and QZone, and shares the app's download page.
 */
public class ShareActivity extends BaseActivityByGushi {

    /**
     * The link that every share carries, whatever the platform.
     */
    private static final String DOWNLOAD_URL = "http://app.example/download.html";

    private ShareAction mShareAction;

    @Override
    protected int getLayout() {
        return R.layout.activity_screens_share;
    }

    @Override
    protected void initEventAndData() {
        setToolBar((Toolbar) findViewById(R.id.toolbar), "分享给好友");
        // Used by every share from this screen; each outcome after the start shows a short toast
        // with the platform's name.
        final UMShareListener shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                Toast.makeText(getContext(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(getContext(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(getContext(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        };
        mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The card is built anew on each tap, with the launcher icon as its
                        // picture.
                        UMWeb web = new UMWeb(DOWNLOAD_URL);
                        web.setTitle("示例商城-中国第一家汽车同质配件集约采购中心");
                        web.setDescription("快速询价、在线下单、EPC报价，让您足不出户就能购买到心仪的配件");
                        web.setThumb(new UMImage(getContext(), R.drawable.ic_launcher));
                        // share_media is the platform picked on the board; this action, not
                        // mShareAction, sends the card.
                        new ShareAction(ShareActivity.this).withMedia(web).setPlatform(share_media)
                                .setCallback(shareListener).share();
                    }
                });
        findViewById(R.id.btn_share_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows the board; nothing is shared until a platform is picked.
                mShareAction.open();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets UMShareAPI finish shares that return from another app's screen and report them to
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
