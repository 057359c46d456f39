/*
 * Shows the about-us screen: initView binds the views, then UQIOnLineDatabaseD.getAboutUs fetches
 * the data and replies through mHandler. Code 1901 carries an AboutUsEntity whose non-empty fields
 * fill the views, and 1902 carries an error text shown as a toast; both end by posting code 2 so
 * the base class hides the progress dialog. Tapping the site address opens it in WebviewActivity.
 */
package com.aldemex.yql.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseD;
import com.aldemex.yql.common.entity.AboutUsEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivity;
import com.lidroid.xutils.BitmapUtils;

/***
 * 关于我们
 * 
 */

public class AboutOurActivity extends BaseActivity implements View.OnClickListener {
	private TextView funtion; // 功能介绍
	private TextView manage; // 企业理念
	private TextView telNum; // 客服电话
	private TextView tv_version, tv_versions, tv_versionss;

	private TextView tvUrl; // 官网地址
	private ImageView uqiImage; // 图标

	private AboutUsEntity abountUs;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_aboutour);
		// Views must be bound before the request starts, because the reply handler writes into
		// them.
		initView();
		// Message 1 is posted only when checkInternet returns false; the request below runs either
		// way.
		if (!AppInfo.checkInternet(this)) {
			mHandler.sendEmptyMessage(1);
		}
		UQIOnLineDatabaseD.getInstance().getAboutUs(this, mHandler);
	}

	private void initView() {
		findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
		findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
		findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
		findViewById(R.id.common_title_back).setOnClickListener(this);
		tvUrl = (TextView) findViewById(R.id.tv_gv_url);
		tvUrl.setOnClickListener(this);
		((TextView) findViewById(R.id.common_title_name)).setText("关于我们");
		uqiImage = (ImageView) findViewById(R.id.iv_uqi);
		funtion = (TextView) findViewById(R.id.tv_function);
		manage = (TextView) findViewById(R.id.tv_manage);
		telNum = (TextView) findViewById(R.id.tv_tel_num);
		tv_version = (TextView) findViewById(R.id.tv_version);
		tv_versions = (TextView) findViewById(R.id.tv_versions);
		tv_versionss = (TextView) findViewById(R.id.tv_versionss);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onHandlerThread(Message msg) {
		// Lets the base class handle codes 1 and 2 before the screen's own codes.
		super.onHandlerThread(msg);
		switch (msg.what) {
		case 1901:
			abountUs = (AboutUsEntity) msg.obj;
			// Each field replaces the layout text only when non-empty, so blank fields keep
			// whatever the layout shows.
			if (!TextUtils.isEmpty(abountUs.getFunction_int())) {
				funtion.setText(abountUs.getFunction_int());
			}
			if (!TextUtils.isEmpty(abountUs.getBusiness())) {
				manage.setText(abountUs.getBusiness());
			}
			if (!TextUtils.isEmpty(abountUs.getDomain())) {
				tvUrl.setText(abountUs.getDomain());
			}
			if (!TextUtils.isEmpty(abountUs.getService())) {
				telNum.setText(abountUs.getService());
			}
			if (!TextUtils.isEmpty(abountUs.getFooter_copyright())) {
				tv_version.setText(abountUs.getFooter_copyright());
			}
			if (!TextUtils.isEmpty(abountUs.getFooter_company())) {
				tv_versions.setText(abountUs.getFooter_company());
			}
			if (!TextUtils.isEmpty(abountUs.getFooter_version())) {
				// Only this field gets a prefix: a version "x" is shown as 版本号:x.
				tv_versionss.setText("版本号:"+abountUs.getFooter_version());
			}
			if (!TextUtils.isEmpty(abountUs.getImage_url())) {
				// BitmapUtils from xUtils loads the image at the URL into uqiImage.
				BitmapUtils bitmapUtil = new BitmapUtils(this);
				bitmapUtil.display(uqiImage, abountUs.getImage_url());
			}
			mHandler.sendEmptyMessage(2);
			break;
		case 1902:
			// Hides the dialog before showing the error text carried in msg.obj.
			mHandler.sendEmptyMessage(2);
			ToastUtil.show(this, (String) msg.obj);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_back:
			finish();
			break;
		case R.id.common_tv_right:
			break;
		case R.id.tv_gv_url:
			Intent intent = new Intent(this, WebviewActivity.class);
			// Passes the shown text, so the page opened is the server's domain, or the layout's
			// default text when none arrived.
			intent.putExtra("url", tvUrl.getText().toString().trim());
			intent.putExtra("titleName", "官网");
			startActivity(intent);
		default:
			break;
		}
	}
}
