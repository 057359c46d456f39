/*
 * Lets the user file a return for the goods passed in returnList: it shows their kind and piece
 * counts, fills contact name and phone from a server reply, and collects a refund amount, a note
 * and photos before submitting them. Each server call gets mHandler, and its result comes back as
 * a message that onHandlerThread dispatches on its what code. Messages 1 and 2 show and hide the
 * progress display. A photo travels from showPicturePicker, which records the tapped grid slot in
 * curSelectPhotoPosition, through onActivityResult, which scales, saves and uploads it, to the
 * upload-success message, which inserts it into pictureList at that slot.
 */
package com.aldemex.yql.modules.activity;

import android.Manifest;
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
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseA;
import com.aldemex.yql.common.UQIOnLineDatabaseC;
import com.aldemex.yql.common.adapter.PictureAdapter;
import com.aldemex.yql.common.entity.AddressEntity;
import com.aldemex.yql.common.entity.ReturnGoodEnity;
import com.aldemex.yql.common.entity.ShopCartEntity;
import com.aldemex.yql.common.entity.UploadImageBean;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.BitmapUtil;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.DialogUtils;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.view.MyGridView;
import com.aldemex.yql.common.view.ads.ActionSheetDialog;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.navigate.Navigate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnedOrderActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    /**
     * File path of the camera shot. It must match the output file that the camera intent in
     * showPicturePicker is told to write.
     */
    private String url;
    /**
     * Request codes tell onActivityResult which picker returned, so the camera and album codes
     * must stay distinct.
     */
    public static final int REQUEST_CODE_PHOTO_GRAPH = 10004;

    /**
     * 请求识别码 选择相册
     */
    public static final int REQUEST_CODE_PHOTO_ALBUM = 10005;
    private EditText etreturnmoney;
    private String titleName;
    private String goodsinfo;
    private EditText commentmessage;
    private TextView name;
    private TextView phone;
    private String tvTotal;
    private List<ShopCartEntity> returnList;
    private int goodsid;
    private int goodsnum;
    /**
     * Upload parameters reused by every upload. Each new picture overwrites the single "path" key
     * before upLoadPics is called.
     */
    private Map<String, String> map = new HashMap<>();
    private String path;
    private ContentResolver resolver;
    private Bitmap bitmap;
    private String picturePath;
    private Bitmap smallBitmap;
    private Uri uri;
    private PictureAdapter pictureAdapter;
    @BindView(R.id.gridview)
    MyGridView pctureGridView;
    private ArrayList<UploadImageBean> pictureList = new ArrayList<>();
    /**
     * Grid index of the "add" tile that opened the picker. It is read later by the upload-success
     * message, so it must not change while an upload is pending.
     */
    private int curSelectPhotoPosition;
    private TextView tvtotalprice;

    /**
     * 图片
     */
    AdapterView.OnItemClickListener pctureOnitemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only the "add" tile opens the picker. Taps on uploaded images do nothing.
            if (TextUtils.equals("add", pictureList.get(position).getType())) { // 添加图片
                showPicturePicker(position);
            }
        }
    };

    /**
     * 长按删除
     */
    AdapterView.OnItemLongClickListener pctureItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (TextUtils.equals("add", pictureList.get(position).getType())) {
                ToastUtil.show(ReturnedOrderActivity.this, "此项不可删除");
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire.
                return true;
            }

            // Example: [img, img, img] after removing index 0 becomes [img, img]. Size 2 is below
            // 9 and the last entry is not "add", so an "add" tile is appended, giving [img, img,
            // add].
            pictureList.remove(position);
            // the "add" item always sits last; only restore it when it is missing
            if (pictureList.size() < 9 && (pictureList.isEmpty()
                    || !TextUtils.equals("add", pictureList.get(pictureList.size() - 1).getType()))) {
                pictureList.add(new UploadImageBean("", "","add"));
            }
            pictureAdapter.notifyDataSetChanged();
            ToastUtil.show(ReturnedOrderActivity.this, "已删除！");

            return true;
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.returned_order);
        ButterKnife.bind(this);
        // getExtras() must be non-null, or these lookups throw a NullPointerException.
        titleName = getIntent().getExtras().getString("itemName");
        goodsinfo = getIntent().getExtras().getString("goods_info");
        tvTotal = getIntent().getExtras().getString("tvTotal");
        // Unchecked cast. A missing extra leaves returnList null, and init() then fails on
        // returnList.size().
        returnList = (List<ShopCartEntity>) getIntent().getSerializableExtra("returnList");
        // init() must run first because it looks up the name and phone views that a later server
        // reply writes into.
        init();
        initData();
    }

    private void initData() {
        if (AppInfo.checkInternet(this)) {
            mHandler.sendEmptyMessage(1); // 显示进度
            UQIOnLineDatabaseC.getInstance().getBasicInfos(this, mHandler);
        } else {
            ToastUtil.show(ReturnedOrderActivity.this, R.string.network_is_not_connected);
        }
    }

    private void init() {
        TextView tvHeadTitle = (TextView) findViewById(R.id.common_title_name);
        tvHeadTitle.setText(titleName);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.tv_buy_now_num).setOnClickListener(this);
        phone = (TextView) findViewById(R.id.tv_phone);
        name = (TextView) findViewById(R.id.tv_name);
        TextView tvtotalreturnmoney = (TextView) findViewById(R.id.total_return_money);
        tvtotalreturnmoney.setText(tvTotal);
        commentmessage = (EditText) findViewById(R.id.comment_message);
        tvtotalprice = (TextView) findViewById(R.id.tv_total_price);
        etreturnmoney = (EditText) findViewById(R.id.et_return_money);
        etreturnmoney.addTextChangedListener(this);
        TextView tvgoodslist = (TextView) findViewById(R.id.tv_good_list);
        tvgoodslist.setOnClickListener(this);
        // The piece total below counts the goods of every entry in returnList.
        List<ShopCartEntity.GoodsInfos> goodsInfos = new ArrayList<>();
        for (int i = 0; i < returnList.size(); i++) {
            ShopCartEntity shopCartEntity = returnList.get(i);
            List<ShopCartEntity.GoodsInfos> goods_list = shopCartEntity.getGoods_list();
            goodsInfos.addAll(goods_list);
            // After the loop goodsid equals the goods count of all entries, e.g. entries with
            // 3 and 2 goods give 5.
            goodsid += goods_list.size() - 1;
            goodsid=goodsid+1;
        }
        int allgoodsnum = 0;
        for (int i = 0; i < goodsInfos.size(); i++) {
            ShopCartEntity.GoodsInfos goodsInfos1 = goodsInfos.get(i);
            // Integer.parseInt throws NumberFormatException on a non-numeric goods_num. goodsnum
            // keeps only the last parsed value. For example, counts "2" and "3" give allgoodsnum
            // 5.
            goodsnum = Integer.parseInt(goodsInfos1.getGoods_num());
            allgoodsnum += goodsnum;
        }
        tvgoodslist.setText("共" + goodsid + "类商品,总件数" + allgoodsnum);
        // The grid starts with just the "add" tile, so the first tap always opens the picker at
        // position 0.
        pictureList.add(new UploadImageBean("", "","add"));
        pictureAdapter = new PictureAdapter(this, pictureList);
        pctureGridView.setAdapter(pictureAdapter); // 为GridView设置Adapter
        pctureGridView.setOnItemClickListener(pctureOnitemClickListener); // 为GridView项添加点击事件监听器
        pctureGridView.setOnItemLongClickListener(pctureItemLongClickListener); // 为GridView项添加长按事件监听器
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                onBackPressed();
                break;
            case R.id.tv_buy_now_num:
                // The refund amount is the only required field. The note and photos may be empty.
                if (TextUtils.isEmpty(etreturnmoney.getText())) {
                    ToastUtil.show(ReturnedOrderActivity.this, "请输入退款金额");
                } else {

                    String string = "";
                    // Joins the upload ids of "image" entries with a trailing comma, e.g. ids a
                    // and b give "a,b,". With no images, goods_pics is sent as "".
                    if (pictureList != null && pictureList.size() > 0) {
                        for (int j = 0; j < pictureList.size(); j++) {
                            if (TextUtils.equals(pictureList.get(j).getType(), "image")) {
                                string = string + pictureList.get(j).getUploadId() + ",";
                            }
                        }
                    }
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("totalPrice", etreturnmoney.getText() + "");
                    params.put("commentMessage", commentmessage.getText().toString());
                    // Store id falls back to "1" and order number to "" when nothing was saved
                    // under those keys.
                    params.put("store_id", SpUtil.getString(ReturnedOrderActivity.this, Constant.STOREID, "1"));
                    params.put("order_sn", SpUtil.getString(ReturnedOrderActivity.this, Constant.ORDERSN, ""));
                    params.put("goods_pics", string);
                    params.put("goods_info", goodsinfo);
                    if (AppInfo.checkInternet(this)) {
                        mHandler.sendEmptyMessage(1); // 显示进度
                        UQIOnLineDatabaseA.getInstance().getApplyReturn(this, mHandler, params);
                    } else {
                        ToastUtil.show(ReturnedOrderActivity.this, R.string.network_is_not_connected);
                    }
                }
                break;
            case R.id.tv_good_list:
                Intent intent = new Intent(this, ReturnedGoodListActivity.class);
                intent.putExtra("itemName", "商品清单");
                intent.putExtra("detail", "1");
                Bundle bundle = new Bundle();
                // The cast holds because returnList was itself read with getSerializableExtra.
                bundle.putSerializable("returnList", (Serializable) returnList);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onHandlerThread(Message msg) {
        super.onHandlerThread(msg);
        switch (msg.what) {
            case 1601: { // 上传成功
                stopProgressDialog();
                // Inserting at the tapped "add" slot pushes the "add" tile one place later. Trace:
                // [add] → [img, add] → [img, img, add] → [img, img, img, add], which reaches size
                // 4.
                pictureList.add(curSelectPhotoPosition, new UploadImageBean((String) msg.obj, picturePath));
                // At size 4, index 3 is the "add" tile, so removing it leaves three images and no
                // way to add more. A long-press delete restores the tile.
                if (pictureList.size() >= 4) {
                    pictureList.remove(3);
                }
                pictureAdapter.notifyDataSetChanged();
            }
            break;
            case 1602: { // 上传失败
                stopProgressDialog();
                String info = (String) msg.obj;
                ToastUtil.showShort(getContext(), info);
            }
            break;
            case 3009: { // 申请退货成功
                mHandler.sendEmptyMessage(2); // 隐藏进度
                // Stores the note under the "message" key before leaving the screen.
                SpUtil.putString(ReturnedOrderActivity.this, "message", commentmessage.getText().toString());
                ReturnGoodEnity myOrderDetailEntity = (ReturnGoodEnity) msg.obj;
                String refund_order_sn = myOrderDetailEntity.getRefund_order_sn();
                String refund_ctime = myOrderDetailEntity.getRefund_ctime();
                Navigate.startReturnedStateActivity(getContext(), refund_order_sn, refund_ctime);
                // Finishing removes the form, so Back from the state screen does not return to an
                // already submitted request.
                finish();
            }
            break;
            case 3008: { // 申请退货失败
                mHandler.sendEmptyMessage(2); // 隐藏进度
                String failedMsg = (String) msg.obj;
                ToastUtil.show(ReturnedOrderActivity.this, failedMsg);
            }
            break;

            case 1333: { // 获取地址信息
                mHandler.sendEmptyMessage(2); // 隐藏进度
                AddressEntity addressEntity = (AddressEntity) msg.obj;
                // A null mobile number shows as blank. For the name, a real name is preferred,
                // with the member name used when the real name is empty.
                if (addressEntity.getMember_mobile() == null) {
                    phone.setText("");
                } else {
                    phone.setText(addressEntity.getMember_mobile());
                }
                String membercardid = addressEntity.getMember_truename();

                String memberphone = TextUtils.isEmpty(membercardid) ? addressEntity.getMember_name() : membercardid;
                name.setText(memberphone);
            }
            break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Mirrors the typed amount into the total label on every keystroke, showing it in red.
        tvtotalprice.setText("应退金额：" + etreturnmoney.getText());
        tvtotalprice.setTextColor(getResources().getColor(R.color.red));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void showPicturePicker(int position) {
        curSelectPhotoPosition = position;

        new ActionSheetDialog(this).builder().addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Back, new ActionSheetDialog.OnSheetItemClickListener() {

            @Override
            public void onClick(int which) {
                // Without camera permission the dialog's OK button closes this whole screen, not
                // just the dialog.
                if (getBaseContext().checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder builder = DialogUtils.getAlertDialog(ReturnedOrderActivity.this, true);
                    builder.setTitle("提示").setMessage("相机功能好像有问题哦~您可以去设置里检查是否开启相机权限！").setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ReturnedOrderActivity.this.finish();
                        }
                    }).create();
                    builder.show();
                } else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes to image.jpg at the external storage root.
                    // onActivityResult decodes that same file at no more than 900×900 before
                    // saving and uploading it.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(Environment
                                    .getExternalStorageDirectory(), "image.jpg")));
                    ReturnedOrderActivity.this.startActivityForResult(intent, REQUEST_CODE_PHOTO_GRAPH);
                }
            }
        }).addSheetItem("相册", ActionSheetDialog.SheetItemColor.Back, new ActionSheetDialog.OnSheetItemClickListener() {

            @Override
            public void onClick(int which) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"); //设置类型
                startActivityForResult(intent, REQUEST_CODE_PHOTO_ALBUM);
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_PHOTO_GRAPH == requestCode) { // 拍照返回
            if (Activity.RESULT_OK == resultCode) {
                startProgressDialog("", true);

                url = Environment.getExternalStorageDirectory() + "/image.jpg";
                bitmap = BitmapUtil.decodeSampledBitmapFromFile(url, 900, 900);
                picturePath = BitmapUtil.savePicture(this, bitmap, url);
                map.put("path", picturePath);
                UQIOnLineDatabaseC.getInstance().upLoadPics(this, mHandler, map);
            }
        } else if (REQUEST_CODE_PHOTO_ALBUM == requestCode) { // 相册选择返回
            if (Activity.RESULT_OK == resultCode) {
                // A null result returns before the progress dialog starts, so there is nothing to
                // dismiss.
                if (data == null) {
                    return;
                }
                startProgressDialog("", true);

                uri = data.getData();
                smallBitmap = null;
                resolver = this.getContentResolver();
                try {
                    smallBitmap = BitmapUtil.decodeSampledBitmapFromStream(resolver.openInputStream(uri), 900, 900);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    stopProgressDialog();
                    return;
                }
                // The content URI string is passed to savePicture as the source path, in the same
                // place where the camera branch passes a file path.
                path = uri.toString();
                picturePath = BitmapUtil.savePicture(ReturnedOrderActivity.this, smallBitmap, path);
                map.put("path", picturePath);
                UQIOnLineDatabaseC.getInstance().upLoadPics(ReturnedOrderActivity.this, mHandler, map);
            }
        }
    }
}
