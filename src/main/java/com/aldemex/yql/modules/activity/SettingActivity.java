/*
 * Shows the phone number from the launching Intent and the installed version name, and opens
 * AboutOurActivity from its row. A tap on the version row asks the server, through
 * UQIOnLineDatabaseB, for the latest version. The reply reaches onHandlerThread through mHandler:
 * a 1331 reply is compared with currentVersion and, if it differs, offers a download dialog; a
 * 1332 reply shows its text.
 */
package com.aldemex.yql.modules.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseB;
import com.aldemex.yql.common.entity.UpdateEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.DialogUtils;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivityByGushi;

/**
 * 设置：the signed-in account (the "phone" extra), About us, and the app version with a check for a
 * newer one.
 */
public class SettingActivity extends BaseActivityByGushi {

    /**
     * Installed version name, read once at start and compared as plain text with the server's.
     */
    private String currentVersion;

    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onHandlerThread(msg);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_screens_setting;
    }

    @Override
    protected void initEventAndData() {
        setToolBar((Toolbar) findViewById(R.id.toolbar), "设置");
        // A missing extra shows an empty account line instead of null text.
        String phone = getIntent().getStringExtra("phone");
        ((TextView) findViewById(R.id.tv_setting_phone)).setText(phone == null ? "" : phone);
        currentVersion = AppInfo.getAppVersionName(this, getPackageName());
        ((TextView) findViewById(R.id.tv_setting_version)).setText("V" + currentVersion);

        findViewById(R.id.ll_setting_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), AboutOurActivity.class));
            }
        });
        findViewById(R.id.ll_setting_version).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, no loading dialog is started, so nothing is left to stop.
                if (!AppInfo.checkInternet(getContext())) {
                    ToastUtil.show(getContext(), R.string.network_is_not_connected);
                    return;
                }
                startLoading();
                UQIOnLineDatabaseB.getInstance().checkVersion(getContext(), mHandler);
            }
        });
    }

    private void onHandlerThread(Message msg) {
        switch (msg.what) {
            case 1331: //版本信息
                stopLoading();
                final UpdateEntity updateEntity = (UpdateEntity) msg.obj;
                // Only equality is tested. With "2.1.0" installed, a reply of "2.1.0" or an empty
                // version gives the toast, while any other text, such as "2.2.0", opens the
                // dialog.
                if (TextUtils.isEmpty(updateEntity.getVersion()) || TextUtils.equals(currentVersion, updateEntity.getVersion())) {
                    ToastUtil.show(getContext(), "已是最新版本");
                    // return here ends handleMessage just as break would.
                    return;
                }
                AlertDialog.Builder builder = DialogUtils.getAlertDialog(getContext(), true);
                builder.setTitle("发现新版本 V" + updateEntity.getVersion())
                        .setMessage(updateEntity.getContent())
                        .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // With no URL the button only closes the dialog; otherwise the
                                // link is handed, through ACTION_VIEW, to whatever app opens it.
                                if (!TextUtils.isEmpty(updateEntity.getUrl())) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateEntity.getUrl())));
                                }
                            }
                        })
                        .setNegativeButton("以后再说", null);
                builder.create().show();
                break;
            case 1332: //无数据或网络异常
                stopLoading();
                ToastUtil.show(getContext(), (String) msg.obj);
                break;
        }
    }
}
