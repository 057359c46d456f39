/*
 * Shows the member's avatar, name, phone and address, loaded by
 * UQIOnLineDatabaseD.getPersonalInfo, which replies through mHandler with what 1801 carrying a
 * PersonalInfoEntity or 1802 carrying an error string. Message 1 is sent just before the first
 * request, and message 2 after either reply. Tapping the portrait row opens PersonAvaterActivity.
 * CommDatas.isUploadAvater is cleared at startup, and onResume repeats the request only when that
 * flag is true.
 */
package com.aldemex.yql.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseD;
import com.aldemex.yql.common.entity.PersonalInfoEntity;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.ImageLoaderUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivity;

/**
 * 类描述: 个人信息
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {
  ImageView perAvatar;//头像
  TextView perName, perArea, perTel;//昵称，地址，手机号
  PersonalInfoEntity personalInfo = null;
  private Toolbar toolbar;

  @Override protected void initView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_personalinfo);
    // This calls the private no-argument overload, which is a separate method from the
    // initView(Bundle) override it is called from.
    initView();
    // Clearing the flag means onResume reloads only after an avatar upload succeeds while this
    // screen exists.
    CommDatas.isUploadAvater = false;
    mHandler.sendEmptyMessage(1);
    UQIOnLineDatabaseD.getInstance().getPersonalInfo(this, mHandler);
  }

  private void initView() {
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    perAvatar = (ImageView) findViewById(R.id.rl_personal_img);//头像
    perArea = (TextView) findViewById(R.id.rl_personal_area);//收货地址
    perTel = (TextView) findViewById(R.id.rl_personal_tel);//手机号
    perName = (TextView) findViewById(R.id.rl_personal_name);//昵称
    findViewById(R.id.rl_person_portrait).setOnClickListener(this);  //跳转修改
  }

  @Override protected void onHandlerThread(Message msg) {
    super.onHandlerThread(msg);
    switch (msg.what) {
      case 1801:
        personalInfo = (PersonalInfoEntity) msg.obj;
        // Builds the address from the area and the detail, joined with no separator: area "A" with
        // a null detail gives "A", a null area with detail "B" gives "B", and both null give an
        // empty text.
        if (personalInfo.getAddress_info().getArea_info() == null) {
          if (personalInfo.getAddress_info().getAddress() == null) {
            perArea.setText("");
          } else {
            perArea.setText(personalInfo.getAddress_info().getAddress());
          }
        } else {
          String address = personalInfo.getAddress_info().getAddress();
          perArea.setText(personalInfo.getAddress_info().getArea_info() + (address == null ? "" : address));
        }
        perTel.setText(personalInfo.getMember_mobile());
        String getMember_truename = personalInfo.getMember_truename();
        // Falls back to the member name when the true name is null or empty.
        String Member_truename = TextUtils.isEmpty(getMember_truename)?personalInfo.getMember_name():getMember_truename;
        perName.setText(Member_truename);
        // The default small icon is passed in case the avatar address gives no image.
        ImageLoaderUtil.load(getContext(), perAvatar, personalInfo.getMember_avatar(), R.drawable.icon_default_small);
        mHandler.sendEmptyMessage(2);
        break;
      case 1802:
        // The failure reply also sends message 2, so both outcomes end the same way as the first
        // request.
        mHandler.sendEmptyMessage(2);
        String message = (String) msg.obj;
        ToastUtil.show(this, message);
        break;
    }
  }

  //用户信息点击事件
  @Override public void onClick(View v) {
    switch (v.getId()) {
    case R.id.rl_person_portrait:
      Intent intent = new Intent();
      intent.setClass(PersonalInfoActivity.this, PersonAvaterActivity.class);
      startActivity(intent);
      break;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    switch (item.getItemId()) {
      // The toolbar's home button closes the screen; every other item is handled by the
      // superclass.
      case android.R.id.home:
        finish();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override protected void onResume() {
    super.onResume();
    // The flag is not cleared here, so once it is set, every later resume fetches the data again.
    if (CommDatas.isUploadAvater) {
      UQIOnLineDatabaseD.getInstance().getPersonalInfo(this, mHandler);
    }
  }
}
