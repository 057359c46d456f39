/*
 * Lets the user choose a new avatar from the camera or the gallery, shows a preview, and submits
 * it. Tapping the image opens a two-item dialog; the camera writes to image.jpg at the external
 * storage root, while the gallery returns a content URI. onActivityResult decodes either source
 * with a 900 by 900 target size, shows it, and passes it to BitmapUtil.savePic. Tapping save
 * checks the network and calls UQIOnLineDatabaseF.setPersonAvater with this activity and mHandler,
 * and the result comes back to onHandlerThread. On success CommDatas.isUploadAvater is set, which
 * PersonalInfoActivity reads in onResume to decide whether to reload.
 */
package com.aldemex.yql.modules.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseF;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.BitmapUtil;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.DialogUtils;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.other.hxim.HXHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * 类描述: 修改头像
 */
public class PersonAvaterActivity extends BaseActivity implements View.OnClickListener {
    public ImageView imgPhoto;//头像
    public TextView tv_person_photo;//保存
    public LinearLayout iv_person_back;//返回键

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before init(), because its findViewById calls only find views in
        // the inflated content.
        setContentView(R.layout.activity_personavater);
        init();
    }

    private void init() {
        imgPhoto = (ImageView) findViewById(R.id.iv_person_photo);  //图片
        iv_person_back = (LinearLayout) findViewById(R.id.iv_person_back);//返回
        tv_person_photo = (TextView) findViewById(R.id.tv_person_photo);//保存

        // 添加监听
        imgPhoto.setOnClickListener(this);
        iv_person_back.setOnClickListener(this);
        tv_person_photo.setOnClickListener(this);
    }

    @Override
    protected void onHandlerThread(Message msg) {
        super.onHandlerThread(msg);
        switch (msg.what) {
            case 1221:
                ToastUtil.show(this, "头像修改成功");
                // The shared flag makes PersonalInfoActivity fetch its data again when it resumes
                // after this screen finishes.
                CommDatas.isUploadAvater = true;
                // Asks the HXHelper user profile manager to fetch the current user's info
                // asynchronously, so that profile also picks up the new avatar.
                HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(this);
                finish();
                break;
            case 1222:
                ToastUtil.show(this, "头像修改失败");
                // The save button was disabled when the upload started, so re-enabling it here is
                // what lets the user retry after a failure.
                tv_person_photo.setEnabled(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_person_back://返回按钮
                finish();
                break;
            case R.id.iv_person_photo://点击显示对话框，动态获取头像  拍照和相册
                showPicturePicker();
                break;
            case R.id.tv_person_photo://保存设置
                // When offline only a toast is shown, no request is sent and the button stays
                // enabled.
                if (!AppInfo.checkInternet(this)) {
                    ToastUtil.show(this, R.string.network_is_not_connected);
                } else {
                    UQIOnLineDatabaseF.getInstance().setPersonAvater(PersonAvaterActivity.this, mHandler);
                    // Disabling the button blocks duplicate uploads until a reply arrives; the
                    // failure reply re-enables it, and the success reply closes the screen.
                    tv_person_photo.setEnabled(false);
                }
                break;
        }
    }

    //    选择图片
    public void showPicturePicker() {
        AlertDialog.Builder builder = DialogUtils.getAlertDialog(this, true);
        builder.setTitle("选择图片").setNegativeButton("取消", null)
                .setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The item index matches the request codes: which 0 (camera) starts
                        // request 1 and which 1 (gallery) starts request 2, and onActivityResult
                        // branches on those codes.
                        switch (which) {
                            case 0:
                                /*
                                 * 拍照：图片保存至外部存储根目录下的 image.jpg
                                 *
                                 */
                                if (getBaseContext().checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    AlertDialog.Builder builder = DialogUtils.getAlertDialog(PersonAvaterActivity.this, true);
                                    builder.setTitle("提示")
                                            .setMessage("相机功能好像有问题哦~您可以去设置里检查是否开启相机权限！")
                                            .setIcon(android.R.drawable.ic_dialog_alert)
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            })
                                            .create();
                                    builder.show();
                                } else {
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // With EXTRA_OUTPUT the camera writes the full image to this
                                    // file, and onActivityResult reads it back from the same root
                                    // path and name, so the two must stay in step.
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg")));
                                    startActivityForResult(intent, 1);
                                }
                                break;
                            case 1:
                                /**
                                 * 相册：从图库中选择图片
                                 */
                                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent, 2);
                                break;
                            default:
                                break;
                        }
                    }
                }).create();
        builder.show();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks return a result other than RESULT_OK, so they are ignored and
        // the current preview stays.
        if (resultCode == RESULT_OK) {
            Bitmap bm = null;
            ContentResolver resolver;
            switch (requestCode) {
                case 1://相机
                    String fileName = Environment.getExternalStorageDirectory() + "/image.jpg";
                    // Decodes the captured file with a 900 by 900 target size, then overwrites
                    // that same path with the decoded bitmap at 157.
                    bm = BitmapUtil.decodeSampledBitmapFromFile(fileName, 900, 900);
                    imgPhoto.setImageBitmap(bm);
                    BitmapUtil.savePic(PersonAvaterActivity.this, bm, fileName);
                    break;
                case 2://相册
                    Uri originalUri = data.getData();
                    resolver = getContentResolver();
                    try {
                        // The gallery hands back a content URI rather than a file path, so the
                        // image is read through the ContentResolver stream.
                        InputStream in = resolver.openInputStream(originalUri);
                        bm = BitmapUtil.decodeSampledBitmapFromStream(in, 900, 900);
                        imgPhoto.setImageBitmap(bm);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        ToastUtil.show(this, "图片读取失败");
                        // Leaving early here skips savePic, so an unreadable pick saves nothing.
                        break;
                    }
                    // Unlike the camera case, the name passed to savePic is the URI's string form,
                    // not a file path.
                    BitmapUtil.savePic(PersonAvaterActivity.this, bm, originalUri.toString());
                    break;
                default:
                    break;
            }
        }
    }
}
