/*
 * Shows the details of one help-buy request. It reads the address and request id from the intent,
 * then needs a member id. If none is stored, it first requests the user's basic info, takes the
 * address and member id from that reply, and then asks for the details. The detail reply is parsed
 * by UQIManager into a HelpBuyListEntity. That entity fills the text fields and up to three
 * thumbnails, and a Gson-decoded car-class list feeds a read-only parts adapter. Tapping a
 * thumbnail opens ShowImageActivity with that picture's remote path.
 */
package com.aldemex.yql.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseREC;
import com.aldemex.yql.common.UQiAPI;
import com.aldemex.yql.common.adapter.HelpBuyCarPartsAdapter;
import com.aldemex.yql.common.entity.AddressEntity;
import com.aldemex.yql.common.entity.CarClassInfoEntity;
import com.aldemex.yql.common.entity.CarPartEntity;
import com.aldemex.yql.common.entity.HelpBuyListEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.factory.UQIManager;
import com.aldemex.yql.modules.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 展示帮购详情的界面
 *
 */
public class MyHelpBuyDetailActivity extends BaseActivity implements View.OnClickListener
{
	/** 顶部左侧图标 */
	private LinearLayout common_title_back;
	/** 顶部标题 */
	private TextView tvTitle;
	/** 右侧标题 */
	private LinearLayout mLinearLayout;
	/** 右侧标题 */
	private LinearLayout mLinearLayout1;
	/** 请求加载基本信息 */
	private final int REQUEST_BASIC_INFO = 1010;
	private TextView tv_detail_info, tv_detail_name, tv_detail_num, tv_detail_address, tv_detail_type;
	private ImageView iv_pic1, iv_pic2, iv_pic3;
	/**
	 * Starts as the "address" intent extra. A basic-info reply overwrites it, and it is shown only
	 * once the detail reply arrives.
	 */
	private String address;
	private ListView carPartsLv;
	/**
	 * The "helpBuyID" intent extra, sent as the "id" request parameter.
	 */
	private String id;
	/**
	 * GET_SUDA_DETAILS and REQUEST_BASIC_INFO are the msg.what codes that tell the two replies
	 * apart in onHandlerThread.
	 */
	private final int GET_SUDA_DETAILS = 1000;//获取帮购信息详情

	/**
	 * Set from the detail reply and read by onClick to choose which remote image to open; it is
	 * null until that reply has been handled.
	 */
	private List<HelpBuyListEntity.HelpBuyPicsList> mHelpPicList;

	@Override
	protected void initView(Bundle savedInstanceState)
	{
		this.setContentView(R.layout.act_my_helpbuy_detail);
		initView();
		// getStringExtra returns null when the extra is missing, so address and id can both be
		// null here.
		address = getIntent().getStringExtra("address");
		id = getIntent().getStringExtra("helpBuyID");
		String memberId = SpUtil.getString(this, "member_id", "");
		// An empty stored member_id forces a basic-info request first; its handler then calls
		// getSudaDetail with the member id from the reply.
		if (TextUtils.isEmpty(memberId))
		{
			UQIOnLineDatabaseREC.getInstance().getBasicInfos(this, mHandler, REQUEST_BASIC_INFO);
		}
		else
		{
			getSudaDetail(memberId);
		}
	}


	/**
	 * 请求帮购详情
	 * @param memberId 会员id
	 */
	private void getSudaDetail(String memberId)
	{
		Map<String, Object> paramsMap = getRequestParam(memberId);
		// The endpoint path is appended to UQiAPI.BASE_SERVER_URL, and the reply returns to
		// mHandler as GET_SUDA_DETAILS.
		final String url = UQiAPI.BASE_SERVER_URL + "goods/membersudadetail";
		UQIOnLineDatabaseREC.getInstance().getDataByPost(url, paramsMap, mHandler, GET_SUDA_DETAILS);
	}

	/**
	 * 组装帮购详情的请求参数
	 * @param memberId 会员id
	 * @return 请求参数
	 */
	private Map<String, Object> getRequestParam(String memberId)
	{
		// Every value is a String. The token and client info are read from SpUtil with empty
		// defaults, and the version name comes from this package.
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("client_type", "android");
		paramMap.put("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
		paramMap.put("member_id", memberId);
		paramMap.put("id", id);
		paramMap.put("v", AppInfo.getAppVersionName(this, getPackageName()));
		paramMap.put("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));

		return paramMap;
	}


	/**
	 * 初始化控件
	 */
	private void initView()
	{
		mLinearLayout = (LinearLayout) findViewById(R.id.ll_common_title_imageView1);
		mLinearLayout1 = (LinearLayout) findViewById(R.id.ll_common_title_imageView2);
		common_title_back = (LinearLayout) findViewById(R.id.common_title_back);
		common_title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view)
			{
				MyHelpBuyDetailActivity.this.finish();
			}
		});
		tvTitle = (TextView) findViewById(R.id.common_title_name);
		tvTitle.setText(R.string.uqionline_my_helpbuy_detail);
		mLinearLayout.setVisibility(View.GONE);
		mLinearLayout1.setVisibility(View.GONE);

		tv_detail_info = (TextView) findViewById(R.id.tv_detail_info);
		iv_pic1 = (ImageView) findViewById(R.id.iv_pic1);
		iv_pic2 = (ImageView) findViewById(R.id.iv_pic2);
		iv_pic3 = (ImageView) findViewById(R.id.iv_pic3);
		// 编号
		tv_detail_num = (TextView) findViewById(R.id.tv_detail_num);
		// 标题
		tv_detail_name = (TextView) findViewById(R.id.tv_detail_name);
		// 地址
		tv_detail_address = (TextView) findViewById(R.id.tv_detail_address);
		// 锁定类型
		tv_detail_type = (TextView) findViewById(R.id.tv_detail_type);

		// Only the three thumbnails use this activity as their click listener; the back button has
		// its own.
		iv_pic1.setOnClickListener(this);
		iv_pic2.setOnClickListener(this);
		iv_pic3.setOnClickListener(this);

		carPartsLv = (ListView) findViewById(R.id.carPartsLv);
	}

	@Override
	protected void onHandlerThread(Message msg)
	{
		super.onHandlerThread(msg);
		switch (msg.what)
		{
			case GET_SUDA_DETAILS://获取锁定详情
				String suda_detail = (String) msg.obj;
				// An empty reply, or one that starts with the str_request_error text, ends
				// handling after a toast, leaving the views unchanged.
				if (TextUtils.isEmpty(suda_detail) || suda_detail.startsWith(getString(R.string.str_request_error)))
				{
					ToastUtil.show(this, "获取帮购信息失败，请稍后重试");
					return;
				}
				HelpBuyListEntity entity = UQIManager.getInstance().parserHelpBuyDetails(suda_detail);
				mHelpPicList = entity.getPics_list();
				tv_detail_num.setText(entity.getId());
				// The short title keeps only the first 16 characters: a 20-character content shows
				// characters 0–15. tv_detail_info still gets the full text.
				if (entity.getGoods_content().length() > 16)
				{
					tv_detail_name.setText(entity.getGoods_content().substring(0, 16));
				}
				else
				{
					tv_detail_name.setText(entity.getGoods_content());
				}
				tv_detail_type.setText(entity.getExtension1());
				tv_detail_info.setText(entity.getGoods_content());
				tv_detail_address.setText(address);
				// One config is shared by all three image loads, so any failed load shows
				// icon_default_small.
				BitmapDisplayConfig config = new BitmapDisplayConfig();
				config.setShowOriginal(false);
				config.setLoadFailedDrawable(getResources().getDrawable(R.drawable.icon_default_small));
				String pic1 = "", pic2 = "", pic3 = "";
				if (entity.getPics_list().size() > 0)
				{
					pic1 = entity.getPics_list().get(0).getApic_path();
					// pic2 and pic3 are filled when the list has at least two or three
					// entries respectively.
					if (entity.getPics_list().size() >= 2)
					{
						pic2 = entity.getPics_list().get(1).getApic_path();
					}
					if (entity.getPics_list().size() >= 3)
					{
						pic2 = entity.getPics_list().get(1).getApic_path();
						pic3 = entity.getPics_list().get(2).getApic_path();
					}
				}
				// iv_pic1 is always given a load, with an empty path when the list is empty.
				new BitmapUtils(this).display(iv_pic1, pic1, config);
				// pic2 and pic3 views are only ever made visible here, never hidden, so when they
				// are absent the layout's own visibility applies.
				if (!TextUtils.isEmpty(pic2))
				{
					iv_pic2.setVisibility(View.VISIBLE);
					new BitmapUtils(this).display(iv_pic2, pic2, config);
				}
				if (!TextUtils.isEmpty(pic3))
				{
					iv_pic3.setVisibility(View.VISIBLE);
					new BitmapUtils(this).display(iv_pic3, pic3, config);
				}
				ArrayList<CarPartEntity.CarTypes> list = new ArrayList<CarPartEntity.CarTypes>();
				String jsonStr = entity.getCar_class_info();
				Type type = new TypeToken<List<CarClassInfoEntity>>()
				{
				}.getType();
				Gson gson = new Gson();
				// car_class_info is itself a JSON array string; Gson returns null for null or
				// empty input, which the next line replaces with an empty list.
				List<CarClassInfoEntity> carClassInfo = gson.fromJson(jsonStr, type);
				if (carClassInfo == null) carClassInfo = new ArrayList<CarClassInfoEntity>();
				for (CarClassInfoEntity info : carClassInfo)
				{
					CarPartEntity carPartEntity = new CarPartEntity();
					// CarTypes is an inner class, so a CarPartEntity instance is created for each
					// entry to build it.
					CarPartEntity.CarTypes types = carPartEntity.new CarTypes();
					types.setName(info.getName());
					// The entry's name maps to name and its value maps to pname.
					types.setPname(info.getValue());
					list.add(types);
				}
				HelpBuyCarPartsAdapter adapter = new HelpBuyCarPartsAdapter(getContext(), list);
				// The delete button is hidden because this screen only displays the parts.
				adapter.setShowDeleteBtn(false);
				carPartsLv.setAdapter(adapter);

				break;
			case REQUEST_BASIC_INFO:
				String basic_info = (String) msg.obj;
				if (TextUtils.isEmpty(basic_info) || basic_info.startsWith(getString(R.string.str_request_error)))
				{
					ToastUtil.show(this, "获取用户信息失败，请稍后重试");
					return;
				}
				// The parser can return null, and the check below turns that into the same failure
				// toast.
				AddressEntity basicInfo = UQIManager.getInstance().parserBasicInfo(this, basic_info);
				if (basicInfo == null)
				{
					ToastUtil.show(this, "获取用户信息失败，请稍后重试");
					return;
				}
				// The address from the user's basic info replaces the intent extra.
				address = basicInfo.getAddress_info().getAddress();
				// Chains straight into the detail request, using the member id from this reply
				// instead of the stored one.
				getSudaDetail(basicInfo.getMember_id());
				break;
		}
	}

	// 点击图片查看大图
	@Override
	public void onClick(View view)
	{
		// The intent is started whatever view was clicked. For iv_pic1 an empty or unloaded
		// picture list sends an empty remotepath.
		Intent it = new Intent(this, ShowImageActivity.class);
		switch (view.getId())
		{
			case R.id.iv_pic1:
				if (mHelpPicList != null && mHelpPicList.size() > 0)
				{
					it.putExtra("remotepath", mHelpPicList.get(0).getApic_path());
				}
				else
				{
					it.putExtra("remotepath","");
				}
				break;
			case R.id.iv_pic2:
				it.putExtra("remotepath", mHelpPicList.get(1).getApic_path());
				break;
			case R.id.iv_pic3:
				it.putExtra("remotepath", mHelpPicList.get(2).getApic_path());
				break;
			default:
				break;
		}
		startActivity(it);
	}

}
