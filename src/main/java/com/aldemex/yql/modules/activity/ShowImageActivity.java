/*
 * Shows the image at the remotepath extra in one view, loaded through xUtils BitmapUtils, and
 * closes the screen when the image is tapped.
 */
package com.aldemex.yql.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.BaseActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

/**
 * 预览图片类
 */
public class ShowImageActivity extends BaseActivity {

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.showimage);
		Intent intent = getIntent();
		String path = intent.getStringExtra("remotepath");
		ImageView iv_show = (ImageView) findViewById(R.id.iv_show);
		// 图片配置
		BitmapDisplayConfig config = new BitmapDisplayConfig();
		// The bitmap is not loaded at its original size, and the small default icon is shown if
		// loading fails.
		config.setShowOriginal(false);
		config.setLoadFailedDrawable(getResources().getDrawable(R.drawable.icon_default_small));
		BitmapUtils bitmapUtil = new BitmapUtils(this);
		// A new BitmapUtils is made on each opening to load the path into iv_show with this
		// config.
		bitmapUtil.display(iv_show, path, config);
		iv_show.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
