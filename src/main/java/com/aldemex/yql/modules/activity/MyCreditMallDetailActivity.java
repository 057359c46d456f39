/*
 * Shows one points-mall item (image, name, points price, short description and an HTML body) and
 * lets the member go on to exchange it. On creation it reads goods_id and member_id from the
 * intent, puts them in a request map and asks UQIOnLineDatabaseE for the detail. The reply reaches
 * onHandlerThread as 2011 (the item), 2012 (no data) or 2013 (failure text). For 2011 the views
 * are filled and the HTML body goes through initHtml, which fetches the body's images on a
 * background thread before loading the HTML into the WebView. The exchange button passes goods_id
 * and member_id on to MyCreditExchangeActivity.
 */
package com.aldemex.yql.modules.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseE;
import com.aldemex.yql.common.entity.MyCreditMallDetailEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class MyCreditMallDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private PullToRefreshListView mListView;
	private ImageView imageViewIcon;
	private TextView description;
	private TextView tv_mall_details_small_name;
	private RelativeLayout rl_mall_details_small;
	private Button exchButton;
	/**
	 * A single detail entity, set from the 2011 reply. Its fields fill the views.
	 */
	private MyCreditMallDetailEntity mList;
	private TextView price;
	private WebView body;
	private Map<String, String> map = null;
	private LinearLayout redeemBar;
    private String goods_id;
    private String member_id;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.common_activity_details3);
		// initView() does not use goods_id or member_id, so it can run before the extras are read.
		initView();
        goods_id = getIntent().getStringExtra("goods_id");
        member_id = getIntent().getStringExtra("member_id");
		map = new HashMap<String, String>();
        // prepareMap runs only when there is a connection. Offline, the map stays empty and no
        // request is sent.
        if (AppInfo.checkInternet(MyCreditMallDetailActivity.this)) {
            prepareMap();
			UQIOnLineDatabaseE.getInstance().getMyCreditMallDetail(MyCreditMallDetailActivity.this, mHandler, map);
		} else {
			ToastUtil.show(MyCreditMallDetailActivity.this, R.string.network_is_not_connected);
		}
	}

    @Override
    protected void onStart() {
        super.onStart();
        // Puts the same goods_id and member_id into the map again. Both fields are assigned only
        // in initView(Bundle), so the values here do not change.
        prepareMap();
    }

    private void initView() {
		findViewById(R.id.ll_details_mycreadit_mall).setVisibility(View.VISIBLE);
		findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
		findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
		findViewById(R.id.i_details_image).setVisibility(View.GONE);
		findViewById(R.id.i_details_buy).setVisibility(View.GONE);
        findViewById(R.id.i_details_btn).setVisibility(View.GONE);
		findViewById(R.id.tv_title_child_horizontal).setVisibility(View.GONE);
		findViewById(R.id.tv_title_horizontal).setVisibility(View.GONE);
		
		redeemBar = (LinearLayout) findViewById(R.id.lls);
		// The redeem bar is hidden here and is not shown again anywhere in this class.
		redeemBar.setVisibility(View.GONE);
		// 立即兑换
		exchButton = (Button)findViewById(R.id.tv_mycreadit_num_btn);
		
		imageViewIcon = (ImageView) findViewById(R.id.i_mall_details_image);
		imageViewIcon.setVisibility(View.VISIBLE);

		tv_mall_details_small_name = (TextView) findViewById(R.id.tv_mall_details_small_name);
		tv_mall_details_small_name.setVisibility(View.VISIBLE);
		// Alpha 200 out of 255 makes the name label's background partly transparent.
		tv_mall_details_small_name.getBackground().setAlpha(200);

		rl_mall_details_small = (RelativeLayout) findViewById(R.id.rl_mall_details_small);
		rl_mall_details_small.setVisibility(View.VISIBLE);

		findViewById(R.id.comm_goods_mycredit).setVisibility(View.VISIBLE);
        findViewById(R.id.common_title_back).setOnClickListener(this);

		exchButton.setOnClickListener(this);

		description = (TextView) findViewById(R.id.rl_mycreaditmall_abstract);
		body = (WebView) findViewById(R.id.rl_mycreaditmall_declare);

		price = (TextView) findViewById(R.id.tv_mycreadit_num);
        ((TextView) findViewById(R.id.common_title_name)).setText("商品详情");
        TextView mTvListNull = (TextView) findViewById(R.id.rl_mycredit_rule);
        mTvListNull.setText("积分规则");
        mTvListNull.setOnClickListener(this);
	}

	/**
	 * 准备数据
	 */

	private void prepareMap() {
		map.put("goods_id",goods_id);
		map.put("member_id", member_id);
	}

	@Override
	protected void onHandlerThread(Message msg) {
		super.onHandlerThread(msg);
		switch (msg.what) {
		// detail loaded
		case 2011:
			mList = (MyCreditMallDetailEntity) msg.obj;

			BitmapDisplayConfig bigPicDisplayConfig = new BitmapDisplayConfig();
			bigPicDisplayConfig.setShowOriginal(false);// 显示原始图片,不压缩, 尽量不要使用,图片太大时容易OOM。
			bigPicDisplayConfig.setLoadFailedDrawable(getResources().getDrawable(R.drawable.icon_default_small));
			BitmapUtils mBitmapUtil = new BitmapUtils(MyCreditMallDetailActivity.this);
			// The image loads asynchronously. icon_default_small appears if the load fails.
			mBitmapUtil.display(imageViewIcon, mList.getPgoods_image_path(), bigPicDisplayConfig);

			imageViewIcon.setVisibility(View.VISIBLE);
			price.setText(mList.getPgoods_points());
			tv_mall_details_small_name.setText(mList.getPgoods_name());
			// An empty description hides rl_mycreaditmall_abs together with the description text,
			// so no blank section is left.
			if (!TextUtils.isEmpty(mList.getPgoods_description())) {
				description.setText(mList.getPgoods_description());
			} else {
				findViewById(R.id.rl_mycreaditmall_abs).setVisibility(View.GONE);
				description.setVisibility(View.GONE);
			}

			// An empty body hides rl_mycreaditmall_decl and the WebView in the same way.
			if (!TextUtils.isEmpty(mList.getPgoods_body())) {
				initHtml(mList.getPgoods_body());
			} else {
				findViewById(R.id.rl_mycreaditmall_decl).setVisibility(View.GONE);
				body.setVisibility(View.GONE);
			}
			break;
		case 2012:
			ToastUtil.show(MyCreditMallDetailActivity.this, "请求成功但没有数据");
			break;
		case 2013:
			ToastUtil.show(MyCreditMallDetailActivity.this, (String) msg.obj);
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
        case R.id.rl_mycredit_rule:
            //积分规则
            startActivity(new Intent(this, MyCreditRuleActivity.class));
            break;
		case R.id.tv_mycreadit_num_btn:
			Intent intent = new Intent(MyCreditMallDetailActivity.this,MyCreditExchangeActivity.class);
            intent.putExtra("goods_id",goods_id);
            intent.putExtra("member_id",member_id);
            // NO_HISTORY keeps the exchange screen off the back stack, so once the user leaves it,
            // back does not return to it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(intent);
			break;
		}
	}


	/**
	 * Parses html on a new thread with an ImageGetter that downloads each image source, then loads
	 * html into body through a Handler. new Handler() binds to the calling thread's Looper, so the
	 * caller must have one, or construction throws.
	 */
	private void initHtml(final String html) {
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0x101:
					// The WebView gets the original html string, and only after the background
					// pass and its downloads finish. A null base URL leaves relative URLs in the
					// html with nothing to resolve against.
					body.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
					// Wide viewport plus overview mode zoom the page out to fit its width. The
					// check is a plain substring test, so any "img" anywhere in the text turns
					// them on.
					if (html.contains("img")) {
						body.getSettings().setUseWideViewPort(true); // 设置此属性，可任意比例缩放
						body.getSettings().setLoadWithOverviewMode(true);

					}
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
		new Thread(new Runnable() {
			// Taken from the pool when the Runnable is created, on the calling thread, and sent
			// once from the worker thread.
			Message msg = Message.obtain();

			@Override
			public void run() {
				Spanned spanned = Html.fromHtml(html,
						new Html.ImageGetter() {

							@Override
							public Drawable getDrawable(String source) {
								// Stays null when the URL is malformed or reading fails. The
								// exception is only printed.
								Drawable drawable = null;
								URL url;
								try {
									url = new URL(source);
									InputStream is = url.openStream();
									try {
										drawable = Drawable.createFromStream(
												is, null); // 获取网路图片
									} finally {
										// The stream is closed even if decoding throws.
										is.close();
									}
									if (drawable != null) {
										// Bounds are set to the intrinsic size, so a 300x200 image
										// is drawn at 300x200. A drawable's default bounds are
										// empty, so without this it would take up no space.
										drawable.setBounds(0, 0,
												drawable.getIntrinsicWidth(),
												drawable.getIntrinsicHeight());
									}
								} catch (MalformedURLException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								}
								return drawable;
							}

						}, null);

				msg.what = 0x101;
				msg.obj = spanned;
				handler.sendMessage(msg);
			}
		}).start();

	}
}
