/*
 * Shows the signed-in user's name, phone number and address as read-only text. initView inflates
 * the layout, finds the views and, when online, sends message 1 to the inherited mHandler and asks
 * UQIOnLineDatabaseC.getBasicInfos to load the data. The reply reaches onHandlerThread as message
 * 1333 carrying an AddressEntity in obj, or as 1334 when there is nothing to show. Either reply
 * first sends message 2.
 */
package com.aldemex.yql.modules.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseC;
import com.aldemex.yql.common.entity.AddressEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivity;

@SuppressLint("NewApi")
public class MyAdreesActivity extends BaseActivity {
	
	public TextView tv_confirm_address;
	public TextView tv_confirm_name;
	public TextView tv_confirm_phone;
	private AddressEntity addEntity2;
	private LinearLayout ret;
	private LinearLayout ll_my_address;	
	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.uqionline_my_address);
		initview();
	    // Offline, only a toast is shown: no request is made and message 1 is not sent.
	    if (AppInfo.checkInternet(MyAdreesActivity.this)) {
			mHandler.sendEmptyMessage(1);
			UQIOnLineDatabaseC.getInstance().getBasicInfos(MyAdreesActivity.this, mHandler);
			 
		 } else {
				ToastUtil.show(MyAdreesActivity.this,
						R.string.network_is_not_connected);
			
		  }
	}
	private void initview() {
		tv_confirm_address = (TextView) findViewById(R.id.tv_confirm_address);
		tv_confirm_name = (TextView) findViewById(R.id.tv_confirm_name);
		tv_confirm_phone = (TextView) findViewById(R.id.tv_confirm_phone);
		// The back view closes the screen.
		ret=(LinearLayout) findViewById(R.id.ret);
		ll_my_address = (LinearLayout) findViewById(R.id.ll_my_address);
		ll_my_address.setVisibility(View.VISIBLE);
		ret.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	@Override
	protected void onHandlerThread(Message msg) {
		switch (msg.what) {
		// address loaded
		case 1333:
			// Message 2 is sent on both reply paths, pairing with the 1 sent before the request.
			mHandler.sendEmptyMessage(2);
			ll_my_address.setVisibility(View.VISIBLE);
			 addEntity2 = (AddressEntity) msg.obj ;
			// A missing address_info is replaced by an empty one, so the getters below never run
			// on null; its fields then read as null or empty.
			if (addEntity2.getAddress_info() == null) addEntity2.setAddress_info(new AddressEntity.AddressInfoEntity());
			String member_truename = addEntity2.getMember_truename();
				// The name falls back to the address's true_name when member_truename is null or
				// empty.
				if (TextUtils.isEmpty(member_truename)) {
					member_truename = addEntity2.getAddress_info().getTrue_name();
				}
				tv_confirm_name.setText(member_truename);
				
				String mob_phone = addEntity2.getAddress_info().getMob_phone();
				// The phone falls back to tel_phone only when mob_phone is null; an empty
				// mob_phone is shown as it is.
				if (mob_phone == null) {
					mob_phone = addEntity2.getAddress_info().getTel_phone();
				}				
				tv_confirm_phone.setText(mob_phone);
				
				String area_info = addEntity2.getAddress_info().getArea_info();
				String address = addEntity2.getAddress_info().getAddress();
				// With no area, the street is shown alone, or "" if it is null too. With an area,
				// area and street are joined; a null street then leaves the area alone.
				if (area_info==null) {
					if (address==null) {
						address ="";
					}else {
						address = addEntity2.getAddress_info().getAddress();						
					}
				}else {
					address = area_info + (address == null ? "" : address);
				}
				tv_confirm_address.setText(address);
		
			break;
			
		// no address data
		case 1334:		
				mHandler.sendEmptyMessage(2);			
				ToastUtil.show(this, "没有数据");			
				break;
			}

		  }
	@Override
	protected void onStart() {
		super.onStart();
	}	
}
