/*
 * Collects a shop registration (shop name, region, address, contact person, password and three
 * photos: ID card front, ID card back and business licence) and submits it in one request. Photos
 * arrive through onActivityResult from the camera (request 1) or the gallery (request 2). Each
 * photo is shrunk, saved again as a JPEG under uqi/image and uploaded at once. The server's reply
 * comes back in onHandlerThread as message 3000, which records the returned id in mapPics. The
 * register click refuses to submit until all three slots have an id, while the shared
 * CommDatas.isLogining flag blocks repeat submissions during a request and the map built in
 * initView serves both uploads and registration.
 */
package com.aldemex.yql.modules.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseA;
import com.aldemex.yql.common.UQIOnLineDatabaseB;
import com.aldemex.yql.common.adapter.MyGridViewAdapter;
import com.aldemex.yql.common.entity.AreaIds;
import com.aldemex.yql.common.entity.MyPicEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.BitmapUtil;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.view.MyGridView;
import com.aldemex.yql.common.view.MyProgressDialog;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.other.area.dialog.AreaListener;
import com.aldemex.yql.other.area.dialog.dialog.BaseDialog;
import com.aldemex.yql.other.area.dialog.dialog.DialogUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Title, phone number and captcha come from the launching intent's extras; phone and captcha
     * are sent unchanged with the registration.
     */
    private String title = "", phone = "", captcha = "";
    private EditText shopname;
    private TextView txvArea;

    private EditText address;
    private EditText personal;
    private EditText comfirmpasswords, passwords;
    private RelativeLayout layArea;

    /**
     * Region ids filled by the area dialog callback; they stay empty strings until a region is
     * picked and are sent as member_provinceid, member_cityid and member_areaid.
     */
    private String provinceId = "", cityId = "", districtId = "";
    private String picIds = "";
    /**
     * Request parameters shared by photo uploads and registration; initView seeds the token,
     * version and client info, and the register click adds the form fields.
     */
    private Map<String, String> map = null;
    private MyProgressDialog progressDialog = null;
    /**
     * Uploaded photo ids keyed by slot number as a string ("0", "1", "2"); only message 3000 fills
     * it, so a photo that is saved locally but not yet acknowledged by the server does not count
     * as present.
     */
    private Map<String, String> mapPics = null;

    private MyGridView myGridview;
    private MyGridViewAdapter myGridViewAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.uqionline_register_activity);
        // Clears any submit guard left over from an earlier screen and gives the adapter a fresh
        // map of local photo paths for this session.
        CommDatas.isLogining = false;
        CommDatas.picsRegister = new HashMap<>();
        mapPics = new HashMap<>();
        map = new HashMap<>();
        // Token and client info are read from SpUtil with empty defaults, so a missing preference
        // sends an empty value rather than failing here.
        map.put("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        map.put("v", AppInfo.getAppVersionName(this, getPackageName()));
        map.put("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        // getExtras() is dereferenced directly, so the launching intent must carry a bundle with
        // these keys.
        title = getIntent().getExtras().getString("titleName");
        phone = getIntent().getExtras().getString("phone");
        captcha = getIntent().getExtras().getString("captcha");
        init();
        // Without a connection the city list is never requested, so the area picker gets no
        // preloaded data; the form itself is already set up by init above.
        if (!AppInfo.checkInternet(RegisterActivity.this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        // The city data comes back as message 3002 and is handed to BaseDialog before the user
        // opens the area picker.
        UQIOnLineDatabaseB.getInstance().getCitys(this, mHandler, true);
    }

    /**
     * 赋值
     */
    private void init() {
        findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        TextView txvTitle = ((TextView) findViewById(R.id.common_title_name));
        txvTitle.setText(title);
        txvTitle.setTextColor(getResources().getColor(R.color.black));
        shopname = ((EditText) findViewById(R.id.shopname));
        layArea=((RelativeLayout)findViewById(R.id.lay_area));
        txvArea=((TextView)findViewById(R.id.txv_area));
        txvArea.setOnClickListener(this);
        txvArea.setHint("请点击选择城市");

        address=((EditText)findViewById(R.id.address));
        personal=((EditText)findViewById(R.id.personal));
        passwords = ((EditText) findViewById(R.id.passwords));
        comfirmpasswords = ((EditText) findViewById(R.id.comfirmpasswords));

        findViewById(R.id.sphone).setVisibility(View.GONE);
        findViewById(R.id.spassword).setVisibility(View.GONE);
        findViewById(R.id.register).setOnClickListener(this);

        // Builds the three photo slots; ids 0, 1 and 2 become the keys checked in mapPics at
        // submit time, so their order must match the validation and the pic_ids order.
        myGridview = ((MyGridView)findViewById(R.id.gridView_pics));
        List<MyPicEntity> listPics=new ArrayList<>();
        for (int i=0;i<3;i++) {
            MyPicEntity myPicEntity = new MyPicEntity();
            myPicEntity.setId(i);
            if(i==0){
                myPicEntity.setName("身份证正面照片");
            }else if(i==1){
                myPicEntity.setName("身份证反面照片");
            }else{
                myPicEntity.setName("营业执照照片");
            }
            listPics.add(myPicEntity);
        }
        myGridViewAdapter = new MyGridViewAdapter(RegisterActivity.this,listPics);
        myGridview.setAdapter(myGridViewAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                finish();
                break;
            case R.id.register://注册按钮
                // Ignores the tap while a registration request is outstanding; the flag is set
                // just before sending and cleared by messages 1333 and 3003.
                if(CommDatas.isLogining){
                    return;
                }
                // Reset so that a rejected attempt never carries stale ids into the next one.
                picIds = "";
                String nickname = shopname.getText().toString().trim();
                String area = txvArea.getText().toString().trim();
                String addres = address.getText().toString().trim();
                String personals = personal.getText().toString().trim();
                String passswords = passwords.getText().toString().trim();
                String comfirmpasswordss = comfirmpasswords.getText().toString().trim();

                if (TextUtils.isEmpty(nickname)) {
                    ToastUtil.show(this, R.string.register_shopname_isnull);
                    return;
                }
                // area is the text shown in txvArea, which only the picker fills, so this also
                // catches a region that was never picked.
                if (TextUtils.isEmpty(area)||TextUtils.isEmpty(addres)) {
                    ToastUtil.show(this, R.string.register_address_isnull);
                    return;
                }
                // Photo checks read server-returned ids, not local paths, so a slot whose upload
                // has not finished is rejected here.
                if (TextUtils.isEmpty(mapPics.get("0"))) {
                    ToastUtil.show(this, "身份证正面照片不能为空，亲");
                    return;
                }
                if (TextUtils.isEmpty(mapPics.get("1"))) {
                    ToastUtil.show(this, "身份证反面照片不能为空，亲");
                    return;
                }
                if (TextUtils.isEmpty(mapPics.get("2"))) {
                    ToastUtil.show(this, "营业执照照片不能为空，亲");
                    return;
                }
                if (TextUtils.isEmpty(personals)) {
                    ToastUtil.show(this, R.string.register_personal_isnull);
                    return;
                }
                if (TextUtils.isEmpty(passswords)) {
                    ToastUtil.show(this, R.string.register_pwd_isnull);
                    return;
                }
                if (TextUtils.isEmpty(comfirmpasswordss)) {
                    ToastUtil.show(this, R.string.register_compwd_isnull);
                    return;
                }
                // Both fields were trimmed, so leading or trailing spaces alone do not cause a
                // mismatch.
                if (!TextUtils.equals(passswords, comfirmpasswordss)) {
                    ToastUtil.show(this, R.string.login_reset_confirm_not_same_pwd);
                    return;
                }
                // Joins the ids in slot order front, back, licence; for example ids "12", "13" and
                // "14" give "12,13,14".
                picIds = mapPics.get("0")+","+mapPics.get("1")+","+mapPics.get("2");
                map.put("member_title", nickname);
                map.put("member_provinceid", provinceId);
                map.put("member_cityid", cityId);
                map.put("member_areaid", districtId);
                map.put("member_areainfo", addres);
                map.put("member_truename", personals);
                map.put("member_mobile", phone);
                map.put("member_passwd", passswords);
                map.put("member_passwd_confirm", comfirmpasswordss);
                map.put("captcha", captcha);
                // The guard is set before the dialog is shown and the request sent, so a second
                // tap during the request returns early.
                CommDatas.isLogining = true;
                progressDialog = MyProgressDialog.createDialog(this);
                progressDialog.setMessage("").show();
                map.put("pic_ids", picIds);
                // The outcome comes back to onHandlerThread through mHandler as 1333 on success or
                // as one of the error codes handled there.
                UQIOnLineDatabaseA.getInstance().register(this, mHandler, map);
                break;
            case R.id.txv_area:
                // The listener receives the chosen province, city and district; after opening the
                // dialog this case falls through to default, which only breaks.
                DialogUtils.getInstance(RegisterActivity.this,R.style.dialogCommon).dialogArea(new AreaListener() {
                    @Override
                    public void area(AreaIds province, AreaIds city, AreaIds district) {
                        // Builds the label from names: an empty district name gives "Province -
                        // City", otherwise "Province - City - District"; the district id is stored
                        // either way.
                        String areas = TextUtils.isEmpty(district.getName()) ? province.getName()
                                + " - " + city.getName() : province.getName() + " - " + city.getName()
                                + " - " + district.getName();
                        txvArea.setText(areas);
                        provinceId=province.getId();
                        cityId=city.getId();
                        districtId=district.getId();
                    }
                });
            default:
                break;
        }
    }

    @Override
    protected void onHandlerThread(Message msg) {
        // Messages posted to mHandler by the network helpers; the codes that end a request (1333,
        // 2033, 3003, 3001) dismiss the progress dialog first.
        switch (msg.what) {
            case 1333://注册ok
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                CommDatas.isLogining = false;
                // On success this form closes and the success screen opens with the register_user
                // title.
                Intent intent = new Intent(this, RegisterSusActivity.class);
                intent.putExtra("titleName", getString(R.string.register_user));
                startActivity(intent);
                finish();
                break;
            case 2033://注册失败
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                String errorMsg = (String) msg.obj;
                // An empty error text closes the dialog silently without a toast.
                if (TextUtils.isEmpty(errorMsg)) {
                    return;
                }
                ToastUtil.show(this, errorMsg);
                break;
            case 3000://图片上传完成，记录图片id
                // arg1 carries the slot number passed to registerUploadPics and obj the uploaded
                // picture reference; a later upload for the same slot overwrites the earlier
                // entry.
                int id = msg.arg1;
                String picurl = (String) msg.obj;
                mapPics.put(id+"",picurl);
                break;
            case 3002://城市数据
                // Parses the raw city text into province data and stores it in BaseDialog, so the
                // area picker can open without fetching.
                BaseDialog.preDatas(BaseDialog.initProvinceDatas(this, (String) msg.obj));
                break;
            case 3003:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                // Unlike 2033 and 3001, this code also clears the submit guard so the user can
                // submit again.
                CommDatas.isLogining = false;
                String error = (String) msg.obj;
                if (TextUtils.isEmpty(error)) {
                    return;
                }
                ToastUtil.show(this, error);
                break;
            case 3001:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                String error2 = (String) msg.obj;
                if (TextUtils.isEmpty(error2)) {
                    return;
                }
                ToastUtil.show(this, error2);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared static state so the next screen inherits neither the guard nor this
        // session's photo paths.
        CommDatas.isLogining = false;
        CommDatas.picsRegister.clear();
        CommDatas.picsRegister=null;
        picIds = "";
        map = null;
        mapPics = null;
    }





    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery leaves every slot unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1://拍照获取
                    // The camera result is read from image.jpg inside a folder named after the
                    // current slot id CommDatas.PicId under external storage.
                    String path = Environment.getExternalStorageDirectory() + "/" + CommDatas.PicId + "/" + "image.jpg";
                    // Decoded with subsampling against an 800 by 1280 bound to limit memory before
                    // it is encoded again.
                    Bitmap tempBitmap = BitmapUtil.decodeSampledBitmapFromFile(path, 800, 1280);
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                    String st = formatter.format(new Date());
                    // Copies go to uqi/image/ and are named by the time to the second in
                    // yyyyMMddHHmmss form (fourteen digits), so two captures in the same second
                    // share one file name.
                    String picPath = Environment.getExternalStorageDirectory().toString() + File.separator + "uqi/image/"+st+".jpg";
                    File file1=new File(picPath);
                    try {
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            if (!file1.getParentFile().exists()) {
                                file1.getParentFile().mkdirs();
                            }
                            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file1));
                            try {
                                // A quality 40 JPEG keeps the upload small; the finally block
                                // closes the stream even if compress or flush throws.
                                tempBitmap.compress(Bitmap.CompressFormat.JPEG, 40, bos);
                                bos.flush();
                            } finally {
                                bos.close();
                            }
                        } else {
                            Toast toast = Toast.makeText(this, "SD卡地址无效", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    } catch (FileNotFoundException e) {
                        // On a write failure the break skips recording and uploading, so the slot
                        // stays as it was.
                        e.printStackTrace();
                        break;
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }
                    // Stores the local path for the adapter to show under the slot id, then starts
                    // the upload, whose result returns as message 3000.
                    CommDatas.picsRegister.put(CommDatas.PicId+"",picPath);
                    myGridViewAdapter.notifyDataSetChanged();
                    UQIOnLineDatabaseA.getInstance().registerUploadPics(this, mHandler, map,picPath,CommDatas.PicId);
                    break;
                case 2://相册获取
                    // The gallery returns a content Uri, which is read through the ContentResolver
                    // instead of as a file path.
                    Uri originalUri = data.getData();
                    ContentResolver resolver = getContentResolver();
                    InputStream inputStream = null;
                    try {
                        inputStream = resolver.openInputStream(originalUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        break;
                    }
                    // Uses the same 800 by 1280 bound and quality 40 encoding as the camera
                    // branch, so both sources upload images of similar size.
                    Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromStream(inputStream,800, 1280);
                    SimpleDateFormat formatter2 = new SimpleDateFormat("yyyyMMddHHmmss");
                    String st2 = formatter2.format(new Date());
                    String picPath2 = Environment.getExternalStorageDirectory().toString() + File.separator + "uqi/image/"+st2+".jpg";
                    File file2=new File(picPath2);
                    try {
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            if (file2.getParentFile().exists()) {
                                file2.getParentFile().delete();
                            }
                            file2.getParentFile().mkdirs();
                            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file2));
                            try {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bos);
                                bos.flush();
                            } finally {
                                bos.close();
                            }
                        } else {
                            Toast toast = Toast.makeText(this, "SD卡地址无效", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        break;
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }
                    // Recorded, shown and uploaded exactly as in the camera branch, under the same
                    // slot id.
                    CommDatas.picsRegister.put(CommDatas.PicId+"",picPath2);
                    myGridViewAdapter.notifyDataSetChanged();
                    UQIOnLineDatabaseA.getInstance().registerUploadPics(this, mHandler, map,picPath2,CommDatas.PicId);
                    break;

                default:
                    break;
            }
        }
    }
}
