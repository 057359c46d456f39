/*
 * Collects the last registration details and sends the sign-up request. initEventAndData reads the
 * account type, mobile number, password and captcha from the Intent, sets the name label and hint
 * for the type, and loads the city list into BaseDialog so the area picker has data. The area
 * dialog fills the province, city and area ids. Each photo slot goes through a camera or gallery
 * pick, a downscale and save, then an upload; the returned URL lands in the field chosen by the
 * shared position. registSubmit checks the inputs in a fixed order and posts every field, closing
 * the screen on success.
 */
package com.aldemex.yql.modules.register.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.AreaIds;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.net.retrofit.RetrofitHelper;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.BitmapUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.modules.register.bean.RegisterResponseBean;
import com.aldemex.yql.modules.register.bean.UploadImageResponseBean;
import com.aldemex.yql.other.area.dialog.AreaListener;
import com.aldemex.yql.other.area.dialog.dialog.BaseDialog;
import com.aldemex.yql.other.area.dialog.dialog.DialogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  填写注册信息
 */
public class PerfectInfoActivity extends BaseActivityByGushi {

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  /**
   * initNameView rewrites this label and the hint of etFactoryName when member_type is "2" or "3";
   * for any other type the layout defaults stay.
   */
  @BindView(R.id.tv_factory_name)
  TextView tvFactoryName;
  @BindView(R.id.et_factory_name)
  EditText etFactoryName;
  @BindView(R.id.nameEt)
  EditText nameEt;
  /**
   * Holds the region text set by the area dialog; registSubmit treats an empty value here as no
   * region chosen.
   */
  @BindView(R.id.addressEt)
  TextView addressEt;
  @BindView(R.id.selectAdressLl)
  LinearLayout selectAdressLl;
  @BindView(R.id.detailedAddressEt)
  EditText detailedAddressEt;
  @BindView(R.id.tv_mentou)
  TextView tvMentou;
  @BindView(R.id.iv_mentou)
  ImageView ivMentou;
  @BindView(R.id.iv_company_address_arrows)
  ImageView ivCompanyAddressArrows;
  @BindView(R.id.tv_yingye)
  TextView tvYingye;
  @BindView(R.id.iv_yingye)
  ImageView ivYingye;
  @BindView(R.id.btn_submit)
  Button btnSubmit;
  /**
   * member_title is filled in registSubmit from the trimmed name field; the other four fields come
   * from Intent extras in initEventAndData.
   */
  private String member_title;
  private String member_passwd_confirm;
  private String member_passwd;
  private String member_mobile;
  private String member_type;

  /**
   * Slot ids kept in position. The click handler here passes only POSITION_MENTOU and
   * POSITION_YINGYE, and uploadImage stores URLs only for those two.
   */
  private static final int POSITION_MENTOU = 1;
  private static final int POSITION_YINGYE = 2;
  private static final int POSITION_YINHANG = 3;
  private static final int POSITION_ZUZHI = 4;
  private static final int POSITION_SHUIWU = 5;
  private static final int POSITION_DAOLU = 6;
  /**
   * Each field holds the server URL of an uploaded photo and stays "" until then. All six are put
   * in the register request, so a slot that was never filled is sent as an empty string.
   */
  private String photo_storefront = "";
  private String photo_licensecertify = "";
  private String photo_bankcertify = "";
  private String photo_ocertify = "";
  private String photo_taxcertify = "";
  private String photo_operacertify = "";

  /**
   * Intent extra keys that the starting screen must supply. initNameView calls equals on
   * member_type, so a missing type extra throws a NullPointerException.
   */
  public static final String INTENT_KEY_MEMBER_MOBILE = "member_mobile";
  public static final String INTENT_KEY_MEMBER_TYPE = "member_type";
  public static final String INTENT_KEY_MEMBER_PASSWD = "member_passwd";
  public static final String INTENT_KEY_CAPTCHA = "captcha";
  private String captcha;

  @Override
  protected void initEventAndData() {
    setToolBar(toolbar, "补充其他信息");

    member_type = getIntent().getStringExtra(INTENT_KEY_MEMBER_TYPE);
    member_mobile = getIntent().getStringExtra(INTENT_KEY_MEMBER_MOBILE);
    member_passwd = getIntent().getStringExtra(INTENT_KEY_MEMBER_PASSWD);
    captcha = getIntent().getStringExtra(INTENT_KEY_CAPTCHA);

    // Labels are set first; the city request that follows runs asynchronously.
    initNameView();
    getCtiyListForNet();
  }

  /**
   * When offline it shows a toast and stops, so the area dialog gets no preloaded data. Otherwise
   * the loading view is shown, and both callback paths hide it again.
   */
  private void getCtiyListForNet() {
    if (!AppInfo.checkInternet(getContext())) {
      ToastUtil.show(getContext(), R.string.network_is_not_connected);
      return;
    }
    startLoading();
    ApiGushi.getCitys(getContext(), getCityCallBack);
  }

  /**
   * Province data is passed to BaseDialog only when the code is 1000 and the result is non-empty.
   * A bad code, an empty result or unparseable JSON all show the same "no data" toast.
   */
  RequestCallBack<String> getCityCallBack = new RequestCallBack<String>() {
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
      stopLoading();
      String cityJson = responseInfo.result;
      try {
        JSONObject cityObject = new JSONObject(cityJson);
        if (cityObject.getInt("code") == 1000) {
          // The result string "{}" has length 2, so it fails this check and counts as no data; any
          // real object is longer.
          if (cityObject.getString("result").length() <= 2) {//结果为 {} 时提示无数据
            ToastUtil.show(getContext(), "没查到数据哦，亲");
            return;
          }
          // The raw JSON is parsed into province data and handed to BaseDialog, where the area
          // dialog opened in onSelectAdressLlClicked reads it.
          BaseDialog.preDatas(BaseDialog.initProvinceDatas(getContext(), cityJson));
        } else {
          ToastUtil.show(getContext(), "没查到数据哦，亲");
        }

      } catch (JSONException e) {
        e.printStackTrace();
        ToastUtil.show(getContext(), "没查到数据哦，亲");
      }
    }

    @Override
    public void onFailure(HttpException e, String s) {
      stopLoading();
      ToastUtil.show(getContext(), "获取区域信息失败！");
    }
  };

  /**
   * The ids are written by the area dialog callback and the detail text by registSubmit; all four
   * go into the register request.
   */
  private String member_areainfo;
  private String member_provinceid;
  private String member_cityid;
  private String member_areaid;

  private void initNameView() {
    if (member_type.equals("2")) {//修理厂
      tvFactoryName.setText("汽修厂名称");
      etFactoryName.setHint(R.string.hint_xiulichang);
    } else if (member_type.equals("3")) {// 批发商
      tvFactoryName.setText("批发商名称");
      etFactoryName.setHint(R.string.hint_pifashang);
    }
  }

  /**
   * Opens the province/city/county dialog. Its callback writes both the visible text and the three
   * ids that registSubmit later sends.
   */
  @OnClick(R.id.selectAdressLl)
  public void onSelectAdressLlClicked() {
    DialogUtils.getInstance(getContext(), R.style.dialogCommon).dialogArea(new AreaListener() {
      @Override
      public void area(AreaIds areaProvinceBean, AreaIds areaCityBean, AreaIds areaCountyBean) {
        String areaStr;
        // With no county name the text has two parts, e.g. province P and city C give "P - C";
        // otherwise it is "P - C - X". The county id is copied in both cases.
        if (TextUtils.isEmpty(areaCountyBean.getName())) {
          areaStr = areaProvinceBean.getName() +" - "+ areaCityBean.getName();
        } else {
          areaStr = areaProvinceBean.getName()+" - " + areaCityBean.getName()+ " - " + areaCountyBean.getName() ;
        }
        addressEt.setText(areaStr);

        member_provinceid = areaProvinceBean.getId();
        member_cityid = areaCityBean.getId();
        member_areaid = areaCountyBean.getId();

      }
    });
  }

  /**
   * One handler serves the submit button and both photo labels; each label opens the picker with
   * its own slot id.
   */
  @OnClick({R.id.btn_submit, R.id.tv_mentou, R.id.tv_yingye})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_submit:
        registSubmit();
        break;
      case R.id.tv_mentou:
        showPicturePicker(POSITION_MENTOU);
        break;
      case R.id.tv_yingye:
        showPicturePicker(POSITION_YINGYE);
        break;
    }
  }

  /**
   * Checks stop at the first failure and show its toast, in this order: name, contact, region,
   * address detail, storefront photo, license photo. The request is built only after all of them
   * pass.
   */
  private void registSubmit() {

    member_title = etFactoryName.getText().toString().trim();
    if (TextUtils.isEmpty(member_title)) {
      // If member_type is neither "2" nor "3", an empty name still returns here, but without a
      // toast.
      if (member_type.equals("2")) {
        ToastUtil.show(this, "请输入汽修厂名称");
      } else if (member_type.equals("3")) {
        ToastUtil.show(this, "请输入批发商名称");
      }
      return;
    }
    String name = nameEt.getText().toString();
    if (TextUtils.isEmpty(name)) {
      ToastUtil.show(this, "请填写收货人");
      return;
    }
    String address = addressEt.getText().toString();
    if (TextUtils.isEmpty(address)) {
      ToastUtil.show(this, "请选择地址");
      return;
    }
    member_areainfo = detailedAddressEt.getText().toString();
    if (TextUtils.isEmpty(member_areainfo)) {
      ToastUtil.show(this, "请填写详细地址");
      return;
    }
    // Only the storefront and license photos are required; the other four photo fields may be sent
    // empty.
    if (TextUtils.isEmpty(photo_storefront)) {
      ToastUtil.show(this, "请上传门头照片");
      return;
    } else if (TextUtils.isEmpty(photo_licensecertify)) {
      ToastUtil.show(this, "请上传营业执照照片");
      return;
    }

    Map<String, String> paramsMap = new HashMap<>();
    paramsMap.put("member_title", member_title);
    paramsMap.put("member_type", member_type);
    paramsMap.put("company_contacts", name);
    paramsMap.put("member_mobile", member_mobile);
    paramsMap.put("member_passwd", member_passwd);
    // The confirm field gets the same password string from the Intent, because this screen has no
    // second password entry.
    paramsMap.put("member_passwd_confirm", member_passwd);
    paramsMap.put("captcha", captcha);
    paramsMap.put("member_provinceid", member_provinceid);
    paramsMap.put("member_cityid", member_cityid);
    paramsMap.put("member_areaid", member_areaid);
    paramsMap.put("member_areainfo", member_areainfo);
    paramsMap.put("photo_storefront", photo_storefront);
    paramsMap.put("photo_licensecertify", photo_licensecertify);
    paramsMap.put("photo_bankcertify", photo_bankcertify);
    paramsMap.put("photo_ocertify", photo_ocertify);
    paramsMap.put("photo_taxcertify", photo_taxcertify);
    paramsMap.put("photo_operacertify", photo_operacertify);
    // The loading view stays up until onNext, onError or onComplete hides it.
    startLoading();
    // The request runs on the io scheduler, and its result is delivered on the main thread so the
    // toasts and finish() can touch the UI. It is composed with bindToLifecycle() from the base
    // activity.
    RetrofitHelper.getBaseApis().memberRegister(paramsMap)
        .subscribeOn(Schedulers.io())
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<RegisterResponseBean>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(RegisterResponseBean registerResponseBean) {
            stopLoading();
            int code = registerResponseBean.getCode();
            String msg = registerResponseBean.getMessage();
            // Success needs both code 1000 and operate "1"; the screen then closes. Every other
            // outcome shows the server message and keeps the screen open.
            if (code == 1000) {
              String operate = registerResponseBean.getResult().getOperate();
              if ("1".equals(operate)) {
                ToastUtil.showShort(getContext(), "注册成功, 请登录");
                finish();
              } else {
                ToastUtil.showShort(getContext(),msg);
              }
            } else {
              ToastUtil.showShort(getContext(),msg);
            }
          }

          @Override
          public void onError(Throwable e) {
            e.printStackTrace();
            stopLoading();
            ToastUtil.show(getContext(), "网络请求失败");
          }

          @Override
          public void onComplete() {
            stopLoading();

          }
        });

  }

  /**
   * The slot is saved in position before the dialog opens. The upload callback reads that field
   * later to decide which photo URL and preview to update. Item 0 is the camera and item 1 the
   * gallery.
   */
  public void showPicturePicker(int postion) {
    this.position = postion;
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setTitle("选择图片");
    builder.setNegativeButton("取消", null);
    builder.setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        switch (which) {
          case 0:
            // Without CAMERA permission it asks for camera and storage together and returns.
            // onRequestPermissionsResult then starts the camera itself once access is granted.
            if (getBaseContext().checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
              ActivityCompat.requestPermissions(getContext(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_TAKE_PHOTO_PERMISSION);
              return;
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The capture always targets image.jpg in the external storage root, so each new photo
            // replaces the last. onActivityResult reads back this same path.
            File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
            if (Build.VERSION.SDK_INT >= 24) {
              imageUri = FileProvider.getUriForFile(getContext(),
                  getContext().getApplicationContext()
                      .getPackageName() + ".fileProvider", file);
              intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            } else {
              imageUri = Uri.fromFile(file);
              intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            }
            startActivityForResult(intent, REQUEST_CODE_PHOTO_GRAPH);
            break;
          case 1:
            // The gallery path checks only storage permission, but it requests the same two
            // permissions as the camera path, under a different request code.
            if (getBaseContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
              ActivityCompat.requestPermissions(getContext(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_RRED_WRITE_PERMISSION);
              return;
            }
            Intent photoAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            photoAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(photoAlbum, REQUEST_CODE_PHOTO_ALBUM);
            break;
        }
      }
    });
    builder.create().show();
  }

  /**
   * The two request codes let onRequestPermissionsResult know whether to resume the camera or the
   * gallery action.
   */
  private static final int REQUEST_TAKE_PHOTO_PERMISSION = 1000;
  private static final int REQUEST_RRED_WRITE_PERMISSION = 2000;

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    if (requestCode == REQUEST_TAKE_PHOTO_PERMISSION) {
      // Index 0 matches CAMERA, the first entry in the array requested in showPicturePicker. On a
      // grant the capture starts exactly as in the picker.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        if (Build.VERSION.SDK_INT >= 24) {
          imageUri = FileProvider.getUriForFile(getContext(),
              getContext().getApplicationContext()
                  .getPackageName() + ".fileProvider", file);
          intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
          intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        startActivityForResult(intent, REQUEST_CODE_PHOTO_GRAPH);
      } else {
        Toast.makeText(this, "请到设置页面开启拍照权限！", Toast.LENGTH_SHORT).show();
      }
    } else if (requestCode == REQUEST_RRED_WRITE_PERMISSION) {
      // Index 1 matches WRITE_EXTERNAL_STORAGE, the second entry in the requested array.
      if (grantResults.length > 0 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
        Intent photoAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(photoAlbum, REQUEST_CODE_PHOTO_ALBUM);
      } else {
        ToastUtil.show(getContext(), "请到设置开启应用存储权限！");
      }
    } else {
      // Codes not sent from this screen go to the base class.
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  /**
   * 相册、相机的请求码
   */
  public static final int REQUEST_CODE_PHOTO_GRAPH = 10004;
  /**
   * Codes that onActivityResult uses to tell a camera capture from a gallery pick.
   */
  public static final int REQUEST_CODE_PHOTO_ALBUM = 10005;

  /**
   * Sends the file as the multipart field "UploadForm[file]". On code 1000 the returned URL goes
   * into the slot chosen by position, and the local file at imgPath is shown as the preview. Any
   * other code only hides the loading view, with no toast.
   */
  private void uploadImage(File file) {
    startLoading();
    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
    MultipartBody.Part filePart = MultipartBody.Part.createFormData("UploadForm[file]", file.getName(), requestBody);

    RetrofitHelper.getBaseApis()
        .imageupload(filePart)
        .subscribeOn(Schedulers.io())
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<UploadImageResponseBean>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(UploadImageResponseBean uploadImageResponseBean) {
            stopLoading();
            int code = uploadImageResponseBean.getCode();
            if (code == 1000) {
              ToastUtil.show(getContext(), "图片上传成功");
              String url = uploadImageResponseBean.getResult().getMember_pics();
              // position is read when the response arrives. It therefore names whichever slot the
              // picker last opened, not necessarily the slot that started this upload.
              switch (position) {
                case POSITION_MENTOU:
                  photo_storefront = url;
                  if (!TextUtils.isEmpty(imgPath)) {
                    Glide.with(mContext).load(imgPath)
                        .placeholder(R.drawable.default_ask).crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivMentou);
                  }
                  break;
                case POSITION_YINGYE:
                  photo_licensecertify = url;
                  if (!TextUtils.isEmpty(imgPath)) {
                    Glide.with(mContext).load(imgPath)
                        .placeholder(R.drawable.default_ask).crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivYingye);
                  }
                  break;
              }
            }
          }

          @Override
          public void onError(Throwable e) {
            stopLoading();
            ToastUtil.show(getContext(), "网络请求失败");
          }

          @Override
          public void onComplete() {
            stopLoading();
          }
        });
  }

  /**
   * imgPath is set in onActivityResult before the upload and read by the preview in uploadImage;
   * it is cleared to "" when saving fails. imageUri holds the camera output URI set in
   * showPicturePicker.
   */
  private String imgPath;
  private Uri imageUri;
  /**
   * Stays -1 until a picker is opened; -1 matches no case in uploadImage, so a URL returned then
   * is not stored.
   */
  private int position = -1;//当前选择的图片位置

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (REQUEST_CODE_PHOTO_GRAPH == requestCode) {
      if (Activity.RESULT_OK == resultCode) {
        // Same file the capture intent was told to write, built from the same external storage
        // root.
        String path = Environment.getExternalStorageDirectory() + "/image.jpg";//拍照的图
        // The photo is decoded downsampled against a 900 by 900 bound, then saved as a new
        // picture. The bitmap is recycled once saved, and a garbage collection is requested to
        // release its memory early.
        Bitmap scaleBitmap = BitmapUtil.decodeSampledBitmapFromFile(path, 900, 900);
        String mImgPath = BitmapUtil.savePicture(getContext(), scaleBitmap, "");
        if (scaleBitmap != null) {
          scaleBitmap.recycle();
        }
        System.gc();
        File picFile = new File(mImgPath);
        // Upload starts only if the saved copy exists on disk; otherwise the preview path is
        // cleared and the user is asked to retry.
        if (picFile.exists()) {
          imgPath = mImgPath;
          uploadImage(picFile);
        } else {
          imgPath = "";
          ToastUtil.show(mContext, "拍照图片出错，请重试");
        }
      }
    } else if (REQUEST_CODE_PHOTO_ALBUM == requestCode) {
      if (Activity.RESULT_OK == resultCode && data != null) {
        Uri uri = data.getData();
        String imageUri = uri.toString();
        ContentResolver contentResolver = getContentResolver();
        Bitmap scaleBitmap = null;
        try {
          InputStream in = contentResolver.openInputStream(uri);
          scaleBitmap = BitmapUtil.decodeSampledBitmapFromStream(in, 900, 900);
          // Same downscale, save and recycle steps as the camera branch, so both sources upload a
          // file of the same size.
          String mImgPath = BitmapUtil.savePicture(getContext(), scaleBitmap, "");
          if (scaleBitmap != null) {
            scaleBitmap.recycle();
          }
          System.gc();
          File picFile = new File(mImgPath);
          if (picFile.exists()) {
            imgPath = mImgPath;
            uploadImage(picFile);
          } else {
            imgPath = "";
            ToastUtil.show(mContext, "选择图片出错，请重试");
          }
        } catch (FileNotFoundException e) {
          e.printStackTrace();
          ToastUtil.show(mContext, "选择图片出错，请重试");
        }

      }
    }
  }

  @Override
  protected int getLayout() {
    // Layout whose views the @BindView fields above are bound to.
    return R.layout.activity_perfect_info;
  }

}
