/*
 * Runs the screen for publishing a request to buy car parts, then hands the user to an IM chat
 * about that request. The user enters a VIN and car model, picks parts through a separate picker
 * screen, attaches up to eight uploaded photos and may dictate a description by voice. Photos are
 * uploaded one at a time through UQIOnLineDatabaseC, which reports back through mHandler messages
 * handled in onHandlerThread. Submitting posts everything through ApiGushi.enquiryPublish. On
 * success the code logs into EMClient with the stored IM credentials and opens ChatActivity with a
 * PictureText card built from the server's reply.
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
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseC;
import com.aldemex.yql.common.adapter.HelpBuyCarPartsAdapter;
import com.aldemex.yql.common.adapter.PictureAdapter;
import com.aldemex.yql.common.entity.AddressEntity;
import com.aldemex.yql.common.entity.BuyCommitEntity;
import com.aldemex.yql.common.entity.CarPartEntity;
import com.aldemex.yql.common.entity.UploadImageBean;
import com.aldemex.yql.common.entity.VINCarInfoEntity;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.BitmapUtil;
import com.aldemex.yql.common.utils.CHGUtils;
import com.aldemex.yql.common.utils.CheckVinUtils;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.DialogUtils;
import com.aldemex.yql.common.utils.JsonParser;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.TimeUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.utils.UIUtils;
import com.aldemex.yql.common.view.CircleView;
import com.aldemex.yql.common.view.MyGridView;
import com.aldemex.yql.common.view.MyListView;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.navigate.Navigate;
import com.aldemex.yql.other.hxim.HXHelper;
import com.aldemex.yql.other.hxim.db.HXDBManager;
import com.aldemex.yql.other.hxim.ui.ChatActivity;
import com.aldemex.yql.other.hxim.ui.HXMainActivity;
import com.aldemex.yql.other.kernal.smartvision.ocr.CameraActivity;
import com.aldemex.yql.other.kernal.smartvision.ui.LicenceCameraActivity;
import com.aldemex.yql.other.kernal.smartvision.utils.Devcode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.CarType;
import com.hyphenate.easeui.domain.PictureText;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ziyeyouhu.library.KeyboardTouchListener;
import com.ziyeyouhu.library.KeyboardUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 求购主页面 发布 自动跳转IM 两步操作
 */

public class HelpBuyActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "HelpBuyActivity";
    /**
     * Request codes that onActivityResult uses to tell apart the activities this screen starts:
     * part pickers, scanners, camera and gallery.
     */
    private static final int REQUEST_CODE_ADD_CAR_CLASS = 10000;
    private static final int REQUEST_CODE_MODIFICATION_CAR_CLASS = 10001;
    public static final int REQUEST_CODE_SCAN_DRIVING_LICENSE = 10002;
    public static final int REQUEST_CODE_SCAN_VIN_CODE = 10003;
    public static final int REQUEST_CODE_PHOTO_GRAPH = 10004;
    public static final int REQUEST_CODE_PHOTO_ALBUM = 10005;
    private HelpBuyCarPartsAdapter helpBuyCarPartsAdapter;
    /**
     * Index of the part row being replaced; stays -1 until a row is tapped, and the modify result
     * writes into carTypesList at this index.
     */
    private int carPartsCurrentModificationPosition = -1;
    private TextView carInfoTv;
    /**
     * Backing list of HelpBuyCarPartsAdapter; adding, replacing and deleting parts all mutate it
     * and then notify the adapter.
     */
    ArrayList<CarPartEntity.CarTypes> carTypesList = new ArrayList<>();
    private EditText descriptionEt;
    private PictureAdapter pictureAdapter;
    /**
     * Grid position of the tapped "add" cell; upload result 1601 inserts the new photo at this
     * index, which pushes the "add" cell one place right.
     */
    private int curSelectPhotoPosition;
    String carInfoStr = "";
    String brand_id = "";
    String im_from_username = "";
    String im_to_username = "";
    private MyListView carPartsLv;
    @BindView(R.id.gridview)
    MyGridView pctureGridView;
    /**
     * Photo cells, including a trailing placeholder of type "add" that opens the picker; it holds
     * at most eight photos, and once eight are present the placeholder is dropped.
     */
    private ArrayList<UploadImageBean> pictureList = new ArrayList<>();
    /**
     * Reused for two requests: upload results put the picture path here, and message 1331 replaces
     * it with the IM-member query parameters.
     */
    private Map<String, String> map = new HashMap<>();
    private String url;
    private Bitmap bitmap;
    private Uri uri;
    private Bitmap smallBitmap;
    private ContentResolver resolver;
    private String path;
    private EditText vinCodeEt;
    @BindView(R.id.carTypeEt)
    EditText carTypeEt;

    private String vinCodeStr;
    private String carTypeStr;
    private String brandId;
    Toolbar toolbar;

    @BindView(R.id.root_view)
    LinearLayout rootView;
    private String titleName = "";
    private KeyboardUtil keyboardUtil;

    @BindView(R.id.sv_root_view)
    ScrollView sv_root_view;

    @BindView(R.id.commitTv)
    TextView commitTv;
    private AddressEntity addEntity2;
    private String uqiName;
    private CircleView mCircleView;
    private LinearLayout keyboardDismissArea;

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.uqionline_mall_help_buy);
        //接收前个页面传过来的品牌名称
        Intent intent = getIntent();
        // Both extras may be null; uqiName pre-fills the car type field and brandId is sent as
        // brand_id on submit and passed on to ChatActivity.
        uqiName = intent.getStringExtra("uqiName");
        brandId = intent.getStringExtra("brandId");
        // Must run before initView(), which dereferences the bound carTypeEt and pctureGridView.
        ButterKnife.bind(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);


        setSupportActionBar(toolbar);

        // 初始化语音SDK，设置应用appid
        SpeechUtility.createUtility(HelpBuyActivity.this, "appid=" + "YOUR_IFLYTEK_APP_ID");


        if (getIntent() == null) {
            Log.w(TAG, "initView(Bundle savedInstanceState)" + " intent == null ");
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle == null) {
                Log.w(TAG, "initView(Bundle savedInstanceState)" + " bundle == null ");
            } else {
                // Only the presence of the "isContains" key is checked, not its value; with it
                // present a non-null "itemName" becomes the toolbar title.
                boolean isContainsItemName = bundle.containsKey("isContains");
                if (isContainsItemName) {
                    titleName = getIntent().getExtras().getString("itemName");
                    if (titleName != null) {
                        toolbar.setTitle(titleName);
                    }
                } else {
                    Log.w(TAG, "initView(Bundle savedInstanceState)" + " isContainsItemName == false ");
                }
            }
        }

        initView();

        //初始化键盘
        initMoveKeyBoard();

        //获取basicInfos请求联网数据等
        if (!AppInfo.checkInternet(HelpBuyActivity.this)) {
            ToastUtil.show(HelpBuyActivity.this, R.string.network_is_not_connected);
            return;
        }
        map = new HashMap<>();

        // Message 1 is queued before the basic-info request, which answers on the same handler.
        mHandler.sendEmptyMessage(1);
        UQIOnLineDatabaseC.getInstance().getBasicInfos(HelpBuyActivity.this, mHandler);

        vinCodeEt.addTextChangedListener(mTextWatcher);

    }


    /**
     * 自定义键盘和设置
     */

    private void initMoveKeyBoard() {

        // The custom keyboard works on rootView and sv_root_view, and is attached only to the VIN
        // field through setOtherEdittext and the touch listener below.
        keyboardUtil = new KeyboardUtil(getContext(), rootView, sv_root_view);
        keyboardUtil.setOtherEdittext(vinCodeEt);

        keyboardUtil.setKeyBoardStateChangeListener(new KeyBoardStateListener());
        keyboardUtil.setInputOverListener(new inputOverListener());
        // The touch listener shows the custom keyboard with type 6 and -1 when the VIN field is
        // touched; its meaning lies inside KeyboardTouchListener.
        vinCodeEt.setOnTouchListener(new KeyboardTouchListener(keyboardUtil, 6, -1));
        vinCodeEt.addTextChangedListener(mTextWatcher);
        keyboardUtil.setOnButtonListener(new buttonListener());
    }

    class buttonListener implements KeyboardUtil.ButtonListener {

        @Override
        public void buttonEvent(EditText editText) {


        }

    }

    /**
     * 监听键盘的状态
     */
    class KeyBoardStateListener implements KeyboardUtil.KeyBoardStateChangeListener {
        @Override
        public void KeyBoardStateChange(int state, EditText et) {
        }
    }

    /**
     * 键盘点击完成事件
     */
    class inputOverListener implements KeyboardUtil.InputFinishListener {
        @Override
        public void inputHasOver(int onclickType, EditText et) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press event is handled here, which skips key-repeat events.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // With the custom keyboard showing, back hides the system keyboard, the custom
            // keyboard and its layout, then returns false without calling super, so the activity
            // stays open.
            if (keyboardUtil.isShow) {
                keyboardUtil.hideSystemKeyBoard();
                keyboardUtil.hideAllKeyBoard();
                keyboardUtil.hideKeyboardLayout();
            } else {
                // With no keyboard showing, back falls through to the default handling.
                return super.onKeyDown(keyCode, event);
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private SynthesizerListener listener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {

        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakResumed() {

        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {

        }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) {

        }

        @Override
        public void onCompleted(SpeechError speechError) {

        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }

    };

    /**
     * 汉字转语音
     *
     * @param text
     */
    private void sayNumber(String text) {

        // 1.创建合成对象
        SpeechSynthesizer mTts = SpeechSynthesizer.createSynthesizer(this, null);// 此处用的参数是null
        // 2.设置发音人
        mTts.setParameter("voice_name", "xiaoyan");
        // 语速
        mTts.setParameter("speed", "50");
        // 设置音量 ，范围0~100
        mTts.setParameter("volume", "80");

        mTts.setParameter("engine_type", "cloud");

        // 3.开始合成
        mTts.startSpeaking(text, listener);
    }

    private void initView() {
        // uqiName comes from onCreate's intent extras read in initView(Bundle), which runs first,
        // so the field starts with the brand passed in (or empty when the extra is null).
        carTypeEt.setText(uqiName);
        vinCodeEt = (EditText) findViewById(R.id.vinCodeEt);
        carInfoTv = (TextView) findViewById(R.id.carInfoTv);

        keyboardDismissArea = (LinearLayout) findViewById(R.id.dd);
        keyboardDismissArea.setOnClickListener(this);

        findViewById(R.id.addCarClass).setOnClickListener(this);
        carPartsLv = (MyListView) findViewById(R.id.carPartsLv);
        // The adapter shares carTypesList by reference, so the changes made elsewhere show after
        // notifyDataSetChanged.
        helpBuyCarPartsAdapter = new HelpBuyCarPartsAdapter(getContext(), carTypesList);
        helpBuyCarPartsAdapter.setDeleteListener(carPartsDeleteListener);
        carPartsLv.setAdapter(helpBuyCarPartsAdapter);
        carPartsLv.setOnItemClickListener(carPartsLvOnItemClickListener);

        findViewById(R.id.img_voice).setOnClickListener(HelpBuyActivity.this);

        descriptionEt = (EditText) findViewById(R.id.descriptionEt);


        // Seeds the grid with the single "add" placeholder; with no uploads pictureList.size() is
        // 1, which the submit check relies on.
        pictureList.add(new UploadImageBean("", "", "add"));
        pictureAdapter = new PictureAdapter(this, pictureList);
        pctureGridView.setAdapter(pictureAdapter);
        pctureGridView.setOnItemClickListener(pctureOnitemClickListener);
        pctureGridView.setOnItemLongClickListener(pctureItemLongClickListener);

    }

    /**
     * 添加照片
     */
    AdapterView.OnItemClickListener pctureOnitemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only the "add" placeholder reacts to a tap; tapping an uploaded photo does nothing.
            if (TextUtils.equals("add", pictureList.get(position).getType())) {
                showPicturePicker(position);
            }
        }
    };


    /**
     * 删除照片
     */
    AdapterView.OnItemLongClickListener pctureItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // The placeholder can't be removed; returning true consumes the long press, so no
            // click follows.
            if (TextUtils.equals("add", pictureList.get(position).getType())) {
                ToastUtil.show(HelpBuyActivity.this, "此项不可删除");
                return true;
            }
            // Removing a photo then re-adds the placeholder if it is missing: with eight photos
            // and no placeholder, deleting one leaves seven, the last item is a photo, so "add" is
            // appended again and the grid shows eight cells.
            pictureList.remove(position);
            if (pictureList.size() < 9 && (pictureList.isEmpty()
                    || !TextUtils.equals("add", pictureList.get(pictureList.size() - 1).getType()))) {
                pictureList.add(new UploadImageBean("", "", "add"));
            }
            pictureAdapter.notifyDataSetChanged();
            ToastUtil.show(HelpBuyActivity.this, "已删除！");
            return true;
        }
    };
    /**
     * 删除配件
     */
    HelpBuyCarPartsAdapter.DeleteListener carPartsDeleteListener = new HelpBuyCarPartsAdapter.DeleteListener() {
        @Override
        public void onDelete(int position) {
            // The position comes straight from the adapter row, so it indexes carTypesList
            // directly.
            carTypesList.remove(position);
            helpBuyCarPartsAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addCarClass:
                // The picked part comes back in onActivityResult under REQUEST_CODE_ADD_CAR_CLASS.
                Navigate.startSelectCarClassActivityForResult(HelpBuyActivity.this, REQUEST_CODE_ADD_CAR_CLASS);
                break;
            case R.id.img_voice:
                // 1.创建RecognizerDialog对象
                RecognizerDialog mDialog = new RecognizerDialog(this, null);
                // 2.设置accent、 language等参数
                mDialog.setParameter("domain", "iat");
                // 设置语言
                mDialog.setParameter("language", "zh_cn");
                // 设置语言区域
                mDialog.setParameter("accent", "mandarin ");

                // 3.设置回调接口
                mDialog.setListener(new MyRecognizerDialogListener());
                // 4.显示dialog，接收语音输入
                mIatResults.clear();
                // Cleared results just above mean each dialog session starts a new transcript,
                // which overwrites the description field once results arrive.
                mDialog.show();
                break;
            case R.id.dd:
                // Tapping the dd area hides the system soft keyboard using the VIN field's window
                // token; it does not touch the custom keyboard.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(vinCodeEt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    /**
     * 求购提交
     */
    @OnClick(R.id.commitTv)
    public void commitTv() {

        // Rejects a second tap that TimeUtil treats as too quick, before any field is read.
        if (TimeUtil.isFastDoubleClick()) {
            Toast.makeText(this, "太快了，您慢点！", Toast.LENGTH_SHORT).show();
            return;
        }

        // vinCodeStr and carTypeStr are stored in fields because the response callback reuses them
        // for the chat card.
        vinCodeStr = vinCodeEt.getText().toString().trim();
        carTypeStr = carTypeEt.getText().toString().trim();
        String descriptionStr = descriptionEt.getText().toString().trim();

        String vinToSend;
        // Sends the first 17 characters of the VIN, or of the description when the VIN field is
        // empty; for example a 20-character VIN is cut to its first 17, and a 10-character
        // description is sent whole.
        if (!TextUtils.isEmpty(vinCodeStr)) {
            vinToSend = vinCodeStr.length() >= VIN_LENGTH ? vinCodeStr.substring(0, VIN_LENGTH) : vinCodeStr;
        } else {
            vinToSend = descriptionStr.length() >= VIN_LENGTH ? descriptionStr.substring(0, VIN_LENGTH) : descriptionStr;
        }

        if (!AppInfo.checkInternet(HelpBuyActivity.this)) {
            ToastUtil.show(HelpBuyActivity.this, R.string.network_is_not_connected);
            return;
        }

        // Set before the photo/part check below, so it stays true even when that check rejects the
        // submit.
        CommDatas.unDissoluted = true;

        String pictures = "";
        if (pictureList != null && pictureList.size() > 0) {

            for (int i = 0; i < pictureList.size(); i++) {
                // Only cells of type "image" contribute; their upload ids are joined with a
                // trailing comma, for example ids a1 and b2 give "a1,b2,", and with none the
                // string stays empty.
                if (TextUtils.equals(pictureList.get(i).getType(), "image")) {
                    String picturesItem = pictureList.get(i).getUploadId();
                    pictures = pictures + picturesItem + ",";
                }
            }

        }
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < carTypesList.size(); i++) {
            CarPartEntity.CarTypes carTypes = carTypesList.get(i);

            //组装json
            JSONObject jsonObject = new JSONObject();
            // Each part becomes {"part_name":..., "num":...}; a part that fails to serialize is
            // skipped after its stack trace is printed.
            try {
                jsonObject.put("part_name", carTypes.getPname());
                jsonObject.put("num", carTypes.getCount());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Needs at least one photo or one part: size() > 1 counts any photo beside the placeholder
        // (and also holds when eight photos have replaced it); a list with only "add" and no parts
        // ends with a toast.
        if (pictureList.size() > 1 || jsonArray.length() > 0) {

        } else {
            ToastUtil.showShort(HelpBuyActivity.this, "请上传图片或者配件");
            return;
        }


        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("access_token", SpUtil.getString(HelpBuyActivity.this, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("brand_id", brandId);
        params.addBodyParameter("im_from_username", SpUtil.getString(getContext(), CommDatas.HXUSERNAME, ""));

        // im_to_username is sent empty here; the real recipient comes back in the server reply.
        params.addBodyParameter("im_to_username", "");
        params.addBodyParameter("vin_code", vinToSend);
        params.addBodyParameter("car_info", carTypeStr);
        params.addBodyParameter("content", descriptionStr);
        params.addBodyParameter("goods_pics", pictures);
        params.addBodyParameter("car_parts_info", jsonArray.toString());
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("use_im", "1");  //1:使用本app内置im 0:不使用本app内置im
        params.addBodyParameter("v", AppInfo.getAppVersionName(this, getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        // The progress dialog is closed by the callback on failure, on an empty reply, and by the
        // IM login callbacks after a successful publish.
        startProgressDialog("");
        ApiGushi.enquiryPublish(params, commitRequestCallBack);
    }

    RequestCallBack commitRequestCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // Closing the dialog here happens before the IM login, so the login runs without it.
            stopProgressDialog();
            String result = responseInfo.result;
            if (TextUtils.isEmpty(result)) {
                Toast.makeText(HelpBuyActivity.this, "发布失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                // Only code 1000 counts as success; any other code, or a "result" of two
                // characters or fewer such as "{}" or "[]", shows the failure toast.
                if (code == 1000) {
                    String result1 = jsonObject.getString("result");
                    if (result1.length() <= 2) {
                        Toast.makeText(HelpBuyActivity.this, "发布失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The reply supplies the chat recipient, the enquiry id, order numbers,
                    // picture paths and the part list for the card built below.
                    BuyCommitEntity entity = new Gson().fromJson(result1, BuyCommitEntity.class);
                    Toast.makeText(HelpBuyActivity.this, "成功", Toast.LENGTH_SHORT).show();

                    /**
                     *   发布成功后跳转至IM页面
                     */
                    im_to_username = entity.getIm_to_username();
                    // The card sent to ChatActivity: fixed type "enquiry" and title, the car model
                    // as description, and the VIN as typed rather than the truncated vinToSend.
                    final PictureText entity2 = new PictureText();
                    entity2.setMessageType("enquiry");
                    entity2.setDescription(carTypeStr);
                    entity2.setId(entity.getId());
                    entity2.setTitle("询价单");
                    entity2.setImgUrl("");

                    ArrayList<String> imgUrlList = new ArrayList<>();
                    List<BuyCommitEntity.PicturesEntity> pictures = entity.getPictures();
                    // Collects each returned picture's apic_path into the card's image list; a
                    // null list leaves it empty.
                    if (pictures != null) {
                        for (int in = 0; in < pictures.size(); in++) {
                            String photo = pictures.get(in).getApic_path();
                            imgUrlList.add(photo);
                        }
                    }
                    entity2.setImgUrlList(imgUrlList);

                    String car_parts_info = entity.getCar_parts_info();
                    // Anonymous TypeToken subclass keeps the generic ArrayList<CarType> type so
                    // Gson can build a list from the car_parts_info JSON string.
                    Type carType = new TypeToken<ArrayList<CarType>>() {
                    }.getType();

                    //将json解析成集合
                    List<CarType> carTypes = new Gson().fromJson(car_parts_info, carType);
                    // The cast assumes Gson returns an ArrayList for a List type, which it does
                    // for this TypeToken.
                    entity2.setAutoparts((ArrayList<CarType>) carTypes);
                    entity2.setVin(vinCodeStr);
                    entity2.setCarModel(carTypeStr);
                    entity2.setOrderSn(entity.getOrder_sn());
                    entity2.setBindOrderSn(entity.getBind_order_sn());

                    // The local IM database is closed before logging in again with the stored user
                    // name and password.
                    HXDBManager.getInstance().closeDB();

                    String username = SpUtil.getString(getContext(), CommDatas.HXUSERNAME, "");
                    String password = SpUtil.getString(getContext(), CommDatas.HXPWD, "");
                    Log.e("TAG", "username" + username);
                    // The current user name is set on HXHelper before the login call so the helper
                    // already holds it when the callbacks run.
                    HXHelper.getInstance().setCurrentUserName(username);
                    EMClient.getInstance().login(username, password, new EMCallBack() {
                        @Override
                        public void onSuccess() {

                            // On login success the chat with im_to_username opens with the card
                            // attached, and this screen finishes so back does not return to the
                            // filled form.
                            stopProgressDialog();
                            HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(getContext());
                            Intent intent = new Intent(getContext(), ChatActivity.class);
                            intent.putExtra("userId", im_to_username);
                            intent.putExtra("extData", entity2);
                            intent.putExtra("brandId", brandId);
                            intent.putExtra("fragmentType", "");
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onError(int i, String s) {
                            // On login failure only a log line is written and the dialog closed;
                            // the enquiry is already published and the screen stays open.
                            Log.e("TAG", "登录环信失败！");
                            stopProgressDialog();
                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });


                } else {
                    Toast.makeText(HelpBuyActivity.this, "发布失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(HelpBuyActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onFailure(HttpException error, String msg) {
            // Covers transport failures; server-side errors arrive through onSuccess with a code
            // other than 1000.
            stopProgressDialog();
            Toast.makeText(HelpBuyActivity.this, "网络失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    };

    /*
     * 点击进入配件分类界面
     * */
    AdapterView.OnItemClickListener carPartsLvOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped row index is remembered so the picker's result replaces that row.
            carPartsCurrentModificationPosition = position;
            Navigate.startSelectCarClassActivityForResult(getContext(), REQUEST_CODE_MODIFICATION_CAR_CLASS);
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up button closes the screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onHandlerThread(Message msg) {
        // The base class handles the message first, then these cases react to results posted by
        // UQIOnLineDatabaseC and UIUtils.
        super.onHandlerThread(msg);
        switch (msg.what) {

            case 2091:
                // Message 2091 starts a login through UIUtils on the same handler.
                UIUtils.login(HelpBuyActivity.this, mHandler);
                break;
            case 3002:
                // Clears the stored IM type, opens HXMainActivity only when CommDatas.isChanged is
                // set, then finishes this screen.
                SpUtil.putString(HelpBuyActivity.this, Constant.IM_TYPE, "");
                if (CommDatas.isChanged) {
                    startActivity(new Intent(HelpBuyActivity.this, HXMainActivity.class));
                }
                mHandler.sendEmptyMessage(2);
                finish();
                break;
            case 1331:
                // Re-enables submit, then asks for the members of the group id stored under
                // HXGROUPID; the reply comes back as 1332.
                commitTv.setClickable(true);

                //获取IM群组成员
                map = new HashMap<>();

                map.put("client_type", "android");
                map.put("access_token", SpUtil.getString(HelpBuyActivity.this, Constant.ACCESSTOKEN, ""));
                map.put("groupId", SpUtil.getString(HelpBuyActivity.this, CommDatas.HXGROUPID, ""));
                map.put("v", AppInfo.getAppVersionName(HelpBuyActivity.this, this.getPackageName()));
                map.put("client_info", SpUtil.getString(HelpBuyActivity.this, Constant.CLIENTINFO, ""));
                UQIOnLineDatabaseC.getInstance().getIMMembers(mHandler, map);
                break;
            case 1332:
                // The member list arrives as a string in msg.obj and is read into a local but not
                // used further.
                mHandler.sendEmptyMessage(2);
                commitTv.setClickable(true);

                String resultStr1 = (String) msg.obj;

                break;
            case 1333:
                mHandler.sendEmptyMessage(2);
                // Stores the address from the basic-info request; 1334 is the failure of the same
                // request.
                addEntity2 = (AddressEntity) msg.obj;

                break;
            case 1334:
                mHandler.sendEmptyMessage(2);
                ToastUtil.showShort(HelpBuyActivity.this, "获取数据失败");
                break;

            case 1601:
                stopProgressDialog();
                // The upload reply carries the new picture id; the local path is read from
                // CommDatas.xmPicPath at this moment.
                String pictureId = (String) msg.obj;
                String path = CommDatas.xmPicPath;
                // Inserting at the placeholder's index moves the placeholder right; for example
                // [a, add] with a tap at index 1 becomes [a, new, add].
                pictureList.add(curSelectPhotoPosition, new UploadImageBean(pictureId, path));

                // With eight photos the placeholder lands at index 8, so removing index 8 drops
                // it; this caps the list at eight photos with no "add" cell.
                if (pictureList.size() >= 9) {
                    pictureList.remove(8);
                }
                pictureAdapter.notifyDataSetChanged();

                break;
            case 1602:
                //上传失败
                stopProgressDialog();
                // The failure message from the uploader is shown as is.
                String errorInfo = (String) msg.obj;
                ToastUtil.showShort(getContext(), errorInfo);
                break;
            case 2051:
                mHandler.sendEmptyMessage(2);
                String result = (String) msg.obj;

                // matches() needs the whole string to fit, so only an optional sign followed by
                // one digit passes, for example "3" but not "12".
                Pattern pattern = Pattern.compile("^[-\\+]?[0-9]");
                Matcher matcher = pattern.matcher(result);

                if (!matcher.matches()) {
                } else {
                    int num = CHGUtils.parseInt(result);
                    if (num > 0) {
                        mCircleView.setVisibility(View.VISIBLE);
                        mCircleView.setBackgroundColor(Color.RED);
                    }
                }

                break;
            case 2052:
            // These results only send message 2, as the other handled responses do.
            case 2053:
                mHandler.sendEmptyMessage(2);
                break;
            case 3003:
                mHandler.sendEmptyMessage(2);
                break;


        }
    }

    /**
     * 扫描弹框
     */
    public void showScanDialog() {
        // A two-item list: choice 0 opens the VIN camera, choice 1 opens the licence camera.
        AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(this, true);
        alertDialog.setTitle("扫描");
        String[] items = new String[]{"VIN", "行驶证"};

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent;
                switch (which) {
                    case 0:
                        intent = new Intent(HelpBuyActivity.this, CameraActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SCAN_VIN_CODE);
                        break;
                    case 1:
                        intent = new Intent(getContext(), LicenceCameraActivity.class);
                        // nMainId is read from preferences with 6 as the default when none is
                        // stored.
                        intent.putExtra("nMainId", SpUtil.getInt(getApplicationContext(), "nMainId", 6));
                        intent.putExtra("devcode", Devcode.devcode);
                        intent.putExtra("flag", 0);
                        startActivityForResult(intent, REQUEST_CODE_SCAN_DRIVING_LICENSE);
                        break;
                }
            }
        };

        alertDialog.setItems(items, listener);

        AlertDialog recognizeTypeDialog = alertDialog.create();

        recognizeTypeDialog.show();
    }

    /**
     * 选择照片弹框
     */
    public void showPicturePicker(int position) {
        // Stored before the dialog opens so the later upload result knows where to insert the
        // photo.
        curSelectPhotoPosition = position;
        AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(this, true);
        alertDialog.setTitle("选择图片");
        alertDialog.setNegativeButton("取消", null);
        String[] items = new String[]{"拍照", "相册"};

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent;
                switch (which) {
                    case 0:
                        //获取拍照的权限
                        if (HelpBuyActivity.this.getBaseContext().checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) { //没有权限
                            // Without camera permission a notice is shown, and confirming it
                            // finishes this whole activity, discarding the form.
                            AlertDialog.Builder dialog1 = DialogUtils.getAlertDialog(HelpBuyActivity.this, true);
                            dialog1.setTitle("提示").setMessage("相机功能好像有问题哦~您可以去设置里检查是否开启相机权限！").setIcon(android.R.drawable.ic_dialog_alert)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    }).create().show();

                        } else {  //有权限
                            // The camera writes its full-size photo to image.jpg in the external
                            // storage root, the same path onActivityResult reads back.
                            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);    // "android.media.action.IMAGE_CAPTURE"
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg")));
                            startActivityForResult(intent, REQUEST_CODE_PHOTO_GRAPH);
                        }
                        break;
                    case 1:
                        // Opens the gallery; the chosen image's content URI comes back in
                        // data.getData().
                        intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, REQUEST_CODE_PHOTO_ALBUM);
                        break;
                }
            }
        };

        alertDialog.setItems(items, listener);

        AlertDialog recognizeTypeDialog = alertDialog.create();

        recognizeTypeDialog.show();
    }

    void getCarInfoByVin(String vinCode) {
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("vinCode", vinCode);

        HttpUtils httpUtils = new HttpUtils();
        // Posts the VIN to the lookup service; the reply is parsed with Gson into
        // VINCarInfoEntity.
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://udata.example/api/ask100101", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                Toast.makeText(getContext(), "网络异常，请检查您的网络哦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("aaa", responseInfo.result);
                String result = responseInfo.result;
                Gson gson = new Gson();
                VINCarInfoEntity vinCarInfoEntity = gson.fromJson(result, VINCarInfoEntity.class);
                String code = vinCarInfoEntity.getCode();
                String message = vinCarInfoEntity.getMessage();
                // Code "000000" fills carInfoTv from the first vehicle only; "222222" shows the
                // server message; any other code is ignored.
                if (code.equals("000000")) {
                    VINCarInfoEntity.BodyBean body = vinCarInfoEntity.getBody();
                    List<VINCarInfoEntity.BodyBean.VehicleListBean> vehicleList = body.getVehicleList();
                    if (vehicleList != null && vehicleList.size() > 0) {
                        VINCarInfoEntity.BodyBean.VehicleListBean vehicleListBean = vehicleList.get(0);
                        //赋值
                        String brandName = vehicleListBean.getBrandName();//品牌
                        String familyName = vehicleListBean.getFamilyName();//车系名称
                        String yearPattern = vehicleListBean.getYearPattern();//年款
                        String engineDesc = vehicleListBean.getEngineDesc();//排量
                        String gearboxName = vehicleListBean.getGearboxName();//变速箱
                        String cfgLevel = vehicleListBean.getCfgLevel();//级别

                        // Brand and family are separated by one space and the remaining parts are
                        // joined with none, for example "B" "F" "2015" "1.6L" "MT" "L1" gives "B
                        // F20151.6LMTL1".
                        carInfoStr = brandName + " " + familyName + yearPattern + engineDesc + gearboxName + cfgLevel;

                        carInfoTv.setText(carInfoStr);
                    }

                } else if ("222222".equals(code)) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         *  选择 配件
         * */
        if (REQUEST_CODE_ADD_CAR_CLASS == requestCode) {
            // A cancelled picker or a missing result intent leaves the list unchanged.
            if (RESULT_OK == resultCode && data != null) {
                CarPartEntity.CarTypes carTypes = (CarPartEntity.CarTypes) data.getSerializableExtra("carTypes");
                // Duplicate detection relies on CarTypes.equals; a duplicate only shows a toast,
                // otherwise the part is added with a count of 1.
                if (carTypesList.contains(carTypes)) {
                    Toast.makeText(getContext(), "您已选择过该配件", Toast.LENGTH_LONG).show();
                } else {
                    carTypes.setCount(1);
                    carTypesList.add(carTypes);
                    helpBuyCarPartsAdapter.notifyDataSetChanged();
                }
            }
        } else if (REQUEST_CODE_MODIFICATION_CAR_CLASS == requestCode) {//修改 配件
            if (RESULT_OK == resultCode && data != null) {
                CarPartEntity.CarTypes carTypes = (CarPartEntity.CarTypes) data.getSerializableExtra("carTypes");
                // The same duplicate check runs before the tapped row is replaced; a new part
                // keeps whatever count the picker returned.
                if (carTypesList.contains(carTypes)) {
                    Toast.makeText(getContext(), "您已选择过该配件", Toast.LENGTH_LONG).show();
                } else {
                    carTypesList.set(carPartsCurrentModificationPosition, carTypes);
                    helpBuyCarPartsAdapter.notifyDataSetChanged();
                }
            }
        } else if (REQUEST_CODE_PHOTO_GRAPH == requestCode) {
            //相机
            if (RESULT_OK == resultCode) {
                // The dialog stays up until the upload result, 1601 or 1602, closes it.
                startProgressDialog("", true);

                url = Environment.getExternalStorageDirectory() + "/image.jpg";

                // Decodes the camera file scaled to roughly 900 by 900 and saves it through
                // BitmapUtil before uploading.
                bitmap = BitmapUtil.decodeSampledBitmapFromFile(url, 900, 900);
                BitmapUtil.savePic(this, bitmap, url);

                // The upload reads its file from CommDatas.xmPicPath rather than from url.
                map.put("path", CommDatas.xmPicPath);
                UQIOnLineDatabaseC.getInstance().upLoadPics(HelpBuyActivity.this, mHandler, map);
            }
        } else if (REQUEST_CODE_PHOTO_ALBUM == requestCode) {
            //相册
            if (RESULT_OK == resultCode && data != null) {
                startProgressDialog("", true);

                uri = data.getData();
                smallBitmap = null;
                resolver = getContentResolver();
                // Decodes the picked image from its content stream at roughly 900 by 900; a
                // missing file closes the dialog and returns.
                try {
                    // If the stream cannot be opened, nothing is saved or uploaded.
                    smallBitmap = BitmapUtil.decodeSampledBitmapFromStream(resolver.openInputStream(uri), 900, 900);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    stopProgressDialog();
                    return;
                }
                // The content URI string is the target handed to savePic, and the upload again
                // reads CommDatas.xmPicPath.
                path = uri.toString();
                BitmapUtil.savePic(this, smallBitmap, path);

                map.put("path", CommDatas.xmPicPath);
                UQIOnLineDatabaseC.getInstance().upLoadPics(HelpBuyActivity.this, mHandler, map);
            }
        }
    }

    /*
     * 语音转文字
     * */
    class MyRecognizerDialogListener implements RecognizerDialogListener {

        @Override
        public void onError(SpeechError arg0) {
            // The error description is fetched but not shown, so a failed recognition leaves the
            // description field unchanged.
            SpeechError speechError = arg0;
            speechError.getPlainDescription(true);
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Turns this result segment's JSON into text; sn identifies the segment so a later
            // version of the same segment can replace it.
            String text = JsonParser.parseIatResult(results.getResultString());

            String sn = null;
            // 读取json结果中的sn字段
            try {
                // If parsing fails sn stays null, and the segment is stored under the null key,
                // which HashMap accepts.
                JSONObject resultJson = new JSONObject(results.getResultString());
                sn = resultJson.optString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A repeated sn replaces that segment's text. The map is cleared each time a dialog
            // opens.
            mIatResults.put(sn, text);

            // Rebuilds the full transcript in the order segments first arrived, since the map is a
            // LinkedHashMap, and replaces the whole description with it.
            StringBuffer resultBuffer = new StringBuffer();
            for (String key : mIatResults.keySet()) {
                resultBuffer.append(mIatResults.get(key));
            }
            descriptionEt.setText(resultBuffer.toString());

            // Puts the cursor after the last character so the user can keep typing at the end.
            descriptionEt.setSelection(descriptionEt.length());

        }


    }

    /**
     * Declared as HashMap but built as LinkedHashMap so that iterating the keys follows the order
     * segments first arrived.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    /*
     *监听输入的VIN，在自定义键盘上显示位数和校验结果
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        // Holds the latest text from onTextChanged; afterTextChanged reads its length because
        // onTextChanged always runs first.
        private CharSequence temp;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        /**
         * 计数并校验
         */
        @Override
        public void afterTextChanged(Editable s) {


            String vin = vinCodeEt.getText().toString().trim();
            // The count uses the untrimmed text while the check below uses the trimmed VIN, so
            // leading or trailing spaces count toward the length.
            int length = temp.length();

            // The label is updated only while the custom keyboard view exists.
            if (KeyboardUtil.keyboardView != null) {
                // At exactly 17 characters the VIN is checked and the label shows pass or fail;
                // any other length shows the count, for example "12位".
                if (VIN_LENGTH == length) {
                    boolean checkVinOK = CheckVinUtils.checkVIN(vin);
                    if (!checkVinOK) {
                        keyboardUtil.setKeyLabel("不符合VIN规范");
                    } else {
                        keyboardUtil.setKeyLabel("校验通过");
                    }
                } else {
                    keyboardUtil.setKeyLabel(length + "位");
                }
            }

        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };
    //VIN标准字数
    private static final int VIN_LENGTH = 17;

}
