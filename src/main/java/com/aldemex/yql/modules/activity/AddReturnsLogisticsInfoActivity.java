/*
 * Lets the user enter or edit the return shipment details for an order (carrier name, sender,
 * phone and photos) and posts them to the server. initView reads the order number and any existing
 * logistics record from the launching Intent, prefills the fields and builds the photo grid with a
 * trailing "add" placeholder. Tapping the placeholder opens a camera or album chooser;
 * onActivityResult scales and saves the chosen image and uploads it, and uploadImageCallBack
 * inserts the returned id into pictureList at the tapped position. commitTv joins the ids of
 * "image" entries and sends them with the form; on success the return details screen opens and
 * this one finishes.
 */
package com.aldemex.yql.modules.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.ALog;
import com.aldemex.yql.R;
import com.aldemex.yql.common.adapter.PictureAdapter;
import com.aldemex.yql.common.entity.AddLogisticBean;
import com.aldemex.yql.common.entity.ReturnGoodEnity;
import com.aldemex.yql.common.entity.UploadImageBean;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.utils.BitmapUtil;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.DialogUtils;
import com.aldemex.yql.common.utils.TimeUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.utils.string.StringUtils;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.navigate.Navigate;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写物流信息
 */
public class AddReturnsLogisticsInfoActivity extends BaseActivity {
    /**
     * Log tag used when uploadImageCallBack dumps the server response.
     */
    public static final String TAG = AddReturnsLogisticsInfoActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.logisticsNameEt)
    EditText logisticsNameEt;
    @BindView(R.id.sendPersonEt)
    EditText sendPersonEt;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.uploadGridView)
    GridView pctureGridView;
    @BindView(R.id.commitTv)
    TextView commitTv;
    /**
     * Read from the "orderSN" extra, then sent with the form and passed on to the return details
     * screen after a successful submit.
     */
    private String orderSN;//订单号
    /**
     * Stays null when the Intent carries no "logisticsBean" extra, and the form then starts empty.
     */
    ReturnGoodEnity.LogisticsBean logisticsBean;//物流信息

    private PictureAdapter pictureAdapter;
    /**
     * Shared by the adapter, both grid listeners and uploadImageCallBack, so every change here
     * must be followed by notifyDataSetChanged.
     */
    private ArrayList<UploadImageBean> pictureList = new ArrayList<>();//商品图片列表

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_returns_logistics_info);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        orderSN = getIntent().getStringExtra("orderSN");
        logisticsBean = (ReturnGoodEnity.LogisticsBean) getIntent().getSerializableExtra("logisticsBean");
        if (logisticsBean != null) {
            // Keeps the existing record's id for the submit request; without a record, logisticsId
            // keeps its "" initial value.
            logisticsId = logisticsBean.getId();
            logisticsNameEt.setText(logisticsBean.getLogistics_name());
            sendPersonEt.setText(logisticsBean.getDelivery_person());
            phoneEt.setText(logisticsBean.getTel());
            List<ReturnGoodEnity.UploadImageBean> pics_list2 = logisticsBean.getPics_list2();
            if (pics_list2 != null && pics_list2.size() > 0) {
                for (ReturnGoodEnity.UploadImageBean bean : pics_list2) {
                    // Converts the response entity's picture type into the adapter's bean type via
                    // the two-argument constructor.
                    UploadImageBean uploadImageBean = new UploadImageBean(bean.getGoods_pics(), bean.getPic_url());
                    pictureList.add(uploadImageBean);
                }
            }
        }
        // Appended after any prefilled pictures, so the placeholder starts as the last cell.
        pictureList.add(new UploadImageBean("", "", "add"));//添加最后一个假图标
        pictureAdapter = new PictureAdapter(getContext(), pictureList);
        pctureGridView.setAdapter(pictureAdapter);
        pctureGridView.setOnItemClickListener(pctureOnitemClickListener);
        pctureGridView.setOnItemLongClickListener(pctureItemLongClickListener);
    }

    /**
     * Set by showPicturePicker and read by uploadImageCallBack as the insertion index. Only
     * placeholder taps reach the picker, so the new image goes where the placeholder was.
     */
    private int curSelectPhotoPosition;//当前点击要更换图片的地方的位置

    /**
     * 显示图片选择器
     */
    public void showPicturePicker(int position) {
        curSelectPhotoPosition = position;
        AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(getContext(), true);
        alertDialog.setTitle("选择图片");
        alertDialog.setNegativeButton("取消", null);
        String[] photoList = new String[]{"拍照", "相册"};
        alertDialog.setItems(photoList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        //拍照
                        if (getBaseContext().checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(getContext(), true);
                            alertDialog.setTitle("提示")
                                    .setMessage("相机功能好像有问题哦~您可以去设置里检查是否开启相机权限！")
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getContext().finish();
                                        }
                                    }).create();
                            alertDialog.show();
                        } else {
                            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The camera writes the full image to image.jpg in the external
                            // storage root; onActivityResult reads that same path rather than the
                            // result Intent, so both paths must match.
                            camera.putExtra(
                                    MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(new File(Environment
                                            .getExternalStorageDirectory(), "image.jpg")));
                            startActivityForResult(camera, REQUEST_CODE_PHOTO_GRAPH);
                        }
                        break;
                    case 1:
                        //相册
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // Sets the image MIME type on the pick Intent so the chooser lists only
                        // pictures.
                        intent.setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, REQUEST_CODE_PHOTO_ALBUM);
                        break;
                }
            }
        });
        alertDialog.create().show();

    }

    /**
     * 判断列表是否有添加图片的标签
     */
    boolean isHaveAddImage(ArrayList<UploadImageBean> list) {
        boolean isHave = false;
        // Stops before the last index, so the final item is never checked; for example, [image,
        // add] returns false and [add, image] returns true.
        for (int i = 0; i < list.size() - 1; i++) {
            String type = list.get(i).getType();
            if ("add".equals(type)) {
                isHave = true;
                break;
            }
        }
        return isHave;
    }

    /**
     * 图片点击事件
     */
    AdapterView.OnItemClickListener pctureOnitemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only the placeholder reacts to a tap; taps on picture cells do nothing.
            String type = pictureList.get(position).getType();
            if (TextUtils.equals("add", type)) {
                // The placeholder's index is the number of pictures before it, so with [a, b, c,
                // add] the tap at 3 is refused, while [a, b, add] opens the picker at 2.
                if (position >= 3) {
                    ToastUtil.showShort(getContext(), "不能添加更多图片了");
                } else {
                    showPicturePicker(position);
                }
            }
        }
    };

    /**
     * 图片长按事件
     */
    AdapterView.OnItemLongClickListener pctureItemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view,
                                       int position, long id) {
            String type = pictureList.get(position).getType();
            if (TextUtils.equals("add", type)) {
                ToastUtil.show(getContext(), "此项不可删除");
            } else {
                // Removing a picture shifts the placeholder to a lower index, which can bring it
                // back under the limit of 3.
                pictureList.remove(position);
                pictureAdapter.notifyDataSetChanged();
                ToastUtil.show(getContext(), "已删除！");
            }
            // Returning true consumes the long press, so the item click listener does not also
            // fire.
            return true;
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow simply closes the form.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.commitTv)
    public void commitTv() {
        // A second tap that TimeUtil judges too quick only shows a toast and sends no request.
        boolean isFastDoubleClick = TimeUtil.isFastDoubleClick();//防止快速点击
        if (isFastDoubleClick) {
            Toast.makeText(getContext(), "太快了，您慢点！", Toast.LENGTH_SHORT).show();
        } else {
            String logisticsName = logisticsNameEt.getText().toString().trim();
            String tel = phoneEt.getText().toString().trim();
            String deliveryPerson = sendPersonEt.getText().toString().trim();

            String pics = "";
            if (pictureList != null && pictureList.size() > 0) {
                for (int i = 0; i < pictureList.size(); i++) {
                    String type = pictureList.get(i).getType();
                    if (TextUtils.equals(type, "image")) {
                        // Collects ids only from entries of type "image", so the "add" placeholder
                        // is skipped; ids 12 and 34 give "12,34," with the trailing comma kept.
                        pics += pictureList.get(i).getUploadId() + ",";
                    }
                }
            }
            ApiGushi.addLogistic(getContext(), orderSN, logisticsId, logisticsName, deliveryPerson, tel, pics, addLogisticCallBack);
        }
    }

    RequestCallBack<String> addLogisticCallBack = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            String result = responseInfo.result;
            // An empty response body shows nothing and leaves the form open.
            if (!StringUtils.isEmpty(result)) {
                try {
                    AddLogisticBean addLogisticBean = new Gson().fromJson(result, AddLogisticBean.class);
                    // Any code other than 1000, or a body Gson cannot parse, shows the retry toast
                    // and keeps the form.
                    if (1000 == addLogisticBean.getCode()) {
                        ToastUtil.showShort(getContext(), "提交成功");
                        // The details screen is opened before finish(), so Back does not return to
                        // the submitted form.
                        Navigate.startReturnGoodsDetialsActivity(getContext(), orderSN);
                        finish();
                    } else {
                        ToastUtil.showShort(getContext(), "提交失败, 请重试...");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtil.showShort(getContext(), "提交失败, 请重试...");
                }
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            ToastUtil.showShort(getContext(), "提交失败, 请重试...");
        }
    };

    /**
     * These request codes let onActivityResult tell a camera capture from an album pick.
     */
    public static final int REQUEST_CODE_PHOTO_GRAPH = 10004;
    public static final int REQUEST_CODE_PHOTO_ALBUM = 10005;
    private Bitmap bitmap;
    private Bitmap smallBitmap;
    private Uri uri;
    private ContentResolver resolver;
    private String url;
    private String path;
    /**
     * Overwritten in initView when an existing logistics record is passed in.
     */
    private String logisticsId = "";

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_PHOTO_GRAPH == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                // The progress dialog started here is closed in either branch of
                // uploadImageCallBack.
                startProgressDialog("", true);
                url = Environment.getExternalStorageDirectory() + "/image.jpg";
                // Decodes the captured file sampled to 900 by 900 bounds, then saves the bitmap
                // back to the same path.
                bitmap = BitmapUtil.decodeSampledBitmapFromFile(url, 900, 900);
                BitmapUtil.savePic(this, bitmap, url);
                // The upload sends the file at CommDatas.xmPicPath, not url; the same value is
                // stored with the bean when the upload succeeds.
                ApiGushi.upLoadPics(getContext(), CommDatas.xmPicPath, uploadImageCallBack);
            }

        } else if (REQUEST_CODE_PHOTO_ALBUM == requestCode) {
            if (Activity.RESULT_OK == resultCode && null != data) {
                startProgressDialog("", true);
                uri = data.getData();
                smallBitmap = null;
                resolver = getContentResolver();
                try {
                    // If the picked URI cannot be opened, the dialog is closed and the method
                    // returns before any upload.
                    smallBitmap = BitmapUtil.decodeSampledBitmapFromStream(resolver.openInputStream(uri), 900, 900);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    stopProgressDialog();
                    ToastUtil.showShort(getContext(), "上传图片失败，请稍后重试");
                    return;
                }
                // The content URI's string form is passed to savePic as the target.
                path = uri.toString();
                BitmapUtil.savePic(this, smallBitmap, path);
                ApiGushi.upLoadPics(getContext(), CommDatas.xmPicPath, uploadImageCallBack);
            }
        }
    }

    RequestCallBack<String> uploadImageCallBack = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // Closed first, so every success outcome clears the dialog opened in onActivityResult.
            stopProgressDialog();
            String result = responseInfo.result;
            ALog.json(TAG, result);
            if (TextUtils.isEmpty(result)) {
                ToastUtil.showShort(getContext(), "上传图片失败，请稍后重试");
            } else {
                JSONObject resultObj = null;
                try {
                    resultObj = new JSONObject(result);
                    int code = resultObj.getInt("code");
                    String message = resultObj.getString("message");
                    if (code == 1000) {
                        String resultJSon = resultObj.getString("result");
                        // A "result" string of at most two characters, such as "{}", counts as a
                        // failed upload.
                        if (resultJSon.length() <= 2) {
                            ToastUtil.showShort(getContext(), "上传图片失败，请稍后重试");
                        } else {
                            JSONObject resultObj2;
                            resultObj2 = new JSONObject(resultJSon);
                            String uploaId = resultObj2.optString("goods_pics");
                            String conversId = CommDatas.xmPicPath;
                            // Inserting at the tapped placeholder index pushes the placeholder one
                            // cell right; for example, [a, add] with a tap at 1 becomes [a, new,
                            // add].
                            pictureList.add(curSelectPhotoPosition, new UploadImageBean(uploaId, conversId));
                            // Trims the list to eight entries by dropping whatever sits at index
                            // 8.
                            if (pictureList.size() >= 9) {
                                pictureList.remove(8);
                            }
                            pictureAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // For a non-1000 code the server's own message is shown.
                        ToastUtil.show(getContext(), message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShort(getContext(), "上传图片失败，请稍后重试");
                }
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            stopProgressDialog();
            ToastUtil.showShort(getContext(), "上传图片失败，请稍后重试");
        }
    };

}
