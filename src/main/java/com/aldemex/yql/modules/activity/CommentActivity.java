/*
 * Lets the user review a store after an order: it shows store details, three rating bars, a text
 * field and up to PublicWay.num attached photos taken by the camera or picked from an album.
 * Photos live in the shared static list Bimp.tempSelectBitmap, which this activity clears on
 * entry, on back and in onDestroy. GridAdapter draws that list plus an add tile and is refreshed
 * after camera, album and resume events. The store request sent in initView is answered as 3002 or
 * 3003. Submit either uploads each photo through UQIOnLineDatabaseE or, with no photos, posts the
 * ratings through UQIOnLineDatabaseG; 3004 opens CommentFinishActivity, and 3005 and 1222 show
 * messages.
 */
package com.aldemex.yql.modules.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseB;
import com.aldemex.yql.common.UQIOnLineDatabaseE;
import com.aldemex.yql.common.UQIOnLineDatabaseG;
import com.aldemex.yql.common.entity.ShopDetailEntity2;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CHGUtils;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.DialogUtils;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.other.king.photo.activity.AlbumActivity;
import com.aldemex.yql.other.king.photo.activity.GalleryActivity;
import com.aldemex.yql.other.king.photo.util.Bimp;
import com.aldemex.yql.other.king.photo.util.FileUtils;
import com.aldemex.yql.other.king.photo.util.ImageItem;
import com.aldemex.yql.other.king.photo.util.PublicWay;
import com.aldemex.yql.other.king.photo.util.Res;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.HashMap;
import java.util.Map;

@SuppressLint({"ShowToast", "HandlerLeak"})
public class CommentActivity extends BaseActivity implements View.OnClickListener {
    // Camera icon decoded in initView; being public and static, it stays reachable after this
    // activity instance is gone.
    public static Bitmap bimap ;
    private GridView noScrollgridview;
    private GridAdapter adapter;
    private View parentView;
    private PopupWindow pop = null;
    private LinearLayout ll_popup;
    // Request codes passed to startActivityForResult and matched again in onActivityResult.
    private static final int TAKE_PICTURE = 1;
    private static final int SELECT_PICTURE = 2;

    private ImageView iv_comment_goods;//商品头像
    private TextView tv_comment_shop_name;//店名
    private TextView tv_comment_shop_management;//主营
    private TextView tv_comment_shop_score;//等级星级对应分数
    private Button btn_submit;//提交按钮
    private EditText ed_comment_shop_content;//评价内容
    private ImageView rb_comment_shop;  //级别星星的个数
    private RatingBar rb_comment_shop_describe;  //描述
    private RatingBar rb_comment_shop_service;  //服务
    private RatingBar rb_comment_shop_speed;  //速度

    // 提交内容map集合
    private Map<String, String> map = new HashMap<>();

    private ShopDetailEntity2 shopEntity;
    //商家编号&订单号
    private String store_id, orderid, contents;
    // Keeps the request code of the last result delivered to onActivityResult.
    int code = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Res has to be initialised before the camera button calls Res.getString for its limit
        // message.
        Res.init(this);
        bimap = BitmapFactory.decodeResource(
                getResources(),
                R.drawable.em_actionbar_camera_icon);
        // Registers this activity in the shared static list PublicWay.activityList.
        PublicWay.activityList.add(this);
        parentView = getLayoutInflater().inflate(R.layout.activity_commented, null);
        setContentView(parentView);
        // Empties the shared photo list so photos left from an earlier screen do not appear in
        // this grid.
        Bimp.tempSelectBitmap.clear();
        // This local map hides the field of the same name and only carries store_id for the
        // store-details request; the submit parameters go into the field.
        Map<String, String> map = new HashMap<>();
        // Both extras must be present; a missing extras bundle makes getExtras() return null and
        // this line throw.
        store_id = this.getIntent().getExtras().getString("store_id");
        orderid = this.getIntent().getExtras().getString("orderid");
        map.put("store_id", store_id);
        // The reply is handled in onHandlerThread as 3002 with a ShopDetailEntity2, or as 3003
        // with an error text.
        UQIOnLineDatabaseB.getInstance().getShopDetails(this, mHandler, map);
        this.findViewById(R.id.common_title_back)
                .setOnClickListener(this);
        this.findViewById(R.id.ll_common_title_imageView1)
                .setVisibility(View.GONE);
        this.findViewById(R.id.ll_common_title_imageView2)
                .setVisibility(View.GONE);
        ((TextView) this.findViewById(R.id.common_title_name))
                .setText("发表评价");
        iv_comment_goods = (ImageView) findViewById(R.id.iv_comment_goods);
        tv_comment_shop_name = (TextView) findViewById(R.id.tv_comment_shop_name);
        tv_comment_shop_management = (TextView) findViewById(R.id.tv_comment_shop_management);
        tv_comment_shop_score = (TextView) findViewById(R.id.tv_comment_shop_score);
        btn_submit = (Button) this.findViewById(R.id.btn_submit);
        ed_comment_shop_content = (EditText) this.findViewById(R.id.ed_comment_shop_content);

        rb_comment_shop = (ImageView) this.findViewById(R.id.rb_comment_shop);
        rb_comment_shop_describe = (RatingBar) this.findViewById(R.id.rb_comment_shop_describe);
        rb_comment_shop_service = (RatingBar) this.findViewById(R.id.rb_comment_shop_service);
        rb_comment_shop_speed = (RatingBar) this.findViewById(R.id.rb_comment_shop_speed);
        btn_submit.setOnClickListener(this);

        // 拍照/相册弹出窗口
        pop = new PopupWindow(CommentActivity.this);
        View view = getLayoutInflater().inflate(
                R.layout.item_popupwindows, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(LayoutParams.MATCH_PARENT);
        pop.setHeight(LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        // Tapping the area around the popup's buttons closes it and stops the slide-in animation.
        view.findViewById(R.id.parent).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        pop.dismiss();
                        ll_popup.clearAnimation();
                    }
                });
        view.findViewById(R.id.item_popupwindows_camera).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // Once the list already holds PublicWay.num photos, the camera is refused
                        // with a toast and the popup stays open; otherwise photo() starts the
                        // camera.
                        if (Bimp.tempSelectBitmap.size() == PublicWay.num) {
                            Toast.makeText(CommentActivity.this, Res.getString("only_choose_num"), 200).show();
                        }else{
                            photo();
                            pop.dismiss();
                            ll_popup.clearAnimation();

                        }
                    }
                });
        view.findViewById(R.id.item_popupwindows_Photo).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // The SELECT_PICTURE result only refreshes the grid, so the album screen
                        // does not hand photos back through the result intent.
                        Intent intent = new Intent(CommentActivity.this,AlbumActivity.class);
                        startActivityForResult(intent, SELECT_PICTURE);
                        overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
                        pop.dismiss();
                        ll_popup.clearAnimation();
                    }
                });
        view.findViewById(R.id.item_popupwindows_cancel).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        pop.dismiss();
                        ll_popup.clearAnimation();
                    }
                });

        // 头像及拍照相册等事件
        noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
        // A transparent selector removes the grid's default press highlight on photo cells.
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(this);
        // update() starts the background counter in GridAdapter.loading(), which posts refresh
        // messages to the adapter's handler.
        adapter.update();
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                // The soft keyboard, opened by the comment field, is hidden first so it does not
                // cover the popup.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //隐藏软键盘
                if (getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // The cell at index size() is the add tile: with 2 photos, positions 0 and 1 open
                // GalleryActivity with "ID" 0 or 1, and position 2 slides up the photo popup.
                if (position == Bimp.tempSelectBitmap.size()) {
                    Animation animation = AnimationUtils.loadAnimation(
                            CommentActivity.this,
                            R.anim.activity_translate_in);
                    ll_popup.startAnimation(animation);
                    pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                } else {
                    Intent intent = new Intent(CommentActivity.this,
                            GalleryActivity.class);
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", position);
                    startActivity(intent);
                }
            }
        });
    }

    // Checks the CAMERA permission first; when it is not granted, a dialog points the user to the
    // settings and its OK button only closes it, otherwise the system camera is started with
    // TAKE_PICTURE.
    public void photo() {
        //检查摄像头权限是否开启
        if (getBaseContext().checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(this, true);
            alertDialog.setTitle("提示").setMessage("相机功能好像有问题哦~您可以去设置里检查是否开启相机权限！").setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).create();
            alertDialog.show();
        } else {
            Intent openCameraIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(openCameraIntent, TAKE_PICTURE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        code = requestCode;
        switch (requestCode) {
            case TAKE_PICTURE:
                // -1 is Activity.RESULT_OK. No output URI is given, so the camera returns only its
                // small thumbnail under the "data" extra. That thumbnail is saved with the current
                // time in milliseconds as its name, and the saved file joins the chosen photos.
                if (Bimp.tempSelectBitmap.size() < PublicWay.num && resultCode == -1) {
                    String path = Environment.getExternalStorageDirectory() + "/image.jpg";
                    String str = String.valueOf(System.currentTimeMillis());
                    //把相机的图片存储到本地
                    Bimp.tempSelectBitmap.add(new ImageItem(FileUtils.saveBitmap((Bitmap) data.getExtras().get("data"), str)));
                    adapter.notifyDataSetChanged();
                }
                break;

            case SELECT_PICTURE:
                // Album return: the grid is refreshed only on RESULT_OK and once the adapter
                // exists; photos were already placed in the shared list by the album screen.
                if (Bimp.tempSelectBitmap.size() <= PublicWay.num && resultCode == -1 && adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the shared list here means the next screen that uses Bimp.tempSelectBitmap
        // starts empty.
        Bimp.tempSelectBitmap.clear();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                // Back in the title bar clears photos and resets Bimp.max, so the adapter's
                // loading counter starts from zero the next time.
                Bimp.tempSelectBitmap.clear();
                Bimp.max = 0;
                onBackPressed();
                break;
            // 提交评价事件
            case R.id.btn_submit:
                // Content is trimmed, so text made only of spaces counts as empty and stops the
                // submit.
                contents = ed_comment_shop_content.getText().toString().trim();
                if (TextUtils.isEmpty(contents)) {
                    ToastUtil.show(this, "亲，你还没写评价内容呢");
                    return;
                }
                // The shared buffer CommDatas.smsSb is created on first use and emptied on later
                // submits.
                if (CommDatas.smsSb == null) {
                    CommDatas.smsSb = new StringBuffer();
                } else {
                    CommDatas.smsSb.delete(0, CommDatas.smsSb.length());
                }
                // Client, token, version and client info come from SpUtil storage and the app's
                // own package; an unset token or client info is sent as an empty string.
                map.put("client_type", "android");
                map.put("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
                map.put("v", AppInfo.getAppVersionName(this, this.getPackageName()));
                map.put("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
                map.put("store_id", store_id);
                map.put("orderid", orderid);
                map.put("content", contents);
                float desccredit = rb_comment_shop_describe.getRating();
                // Ratings are sent as float text, e.g. 3.5 stars becomes "3.5" and 4 stars becomes
                // "4.0".
                map.put("desccredit", desccredit + "");
                float servicecredit = rb_comment_shop_service.getRating();
                map.put("servicecredit", servicecredit + "");
                float deliverycredit = rb_comment_shop_speed.getRating();
                map.put("deliverycredit", deliverycredit + "");
                // Any bar left at zero stops the submit; the map already holds the new values at
                // this point, and the next submit rewrites them.
                if (desccredit == 0.0 || servicecredit == 0.0 || deliverycredit == 0.0) {
                    ToastUtil.show(this, "亲，评分有为空哦");
                    return;
                }
                // With photos, one upload call is made per photo, each with the same parameter
                // map, and the "submitting" toast shows only before the first; without photos the
                // ratings go straight to shopStar. Both paths report back through mHandler.
                if (Bimp.tempSelectBitmap.size() > 0) {
                    for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                        //上传多个图片到服务器
                        String filePath = Bimp.tempSelectBitmap.get(i).imagePath;
                        if(i == 0) {
                            ToastUtil.show(this, "提交中……");
                        }
                        UQIOnLineDatabaseE.getInstance().uploadReleaseImage(this, mHandler, filePath, map);
                    }
                } else {
                    UQIOnLineDatabaseG.getInstance().shopStar(this, mHandler, map);
                }
                break;
        }
    }

    @Override
    protected void onHandlerThread(Message msg) {
        super.onHandlerThread(msg);
        switch (msg.what) {
            case 3002:
                // 3002 carries the store details used to fill the header.
                shopEntity = (ShopDetailEntity2) msg.obj;
                tv_comment_shop_name.setText(shopEntity.getStore_name());
                tv_comment_shop_management.setText(shopEntity.getStore_zy());
                // The average credit is parsed to an int to pick one of six star images: 1 to 5
                // map to their own image, and any other result (0, negative or above 5) shows zero
                // stars; e.g. "4" shows comment_start_num_4. The score text beside it shows the
                // raw string plus "分".
                int creidts = CHGUtils.parseInt(shopEntity.getStore_averagecredit());
                if (creidts == 1) {
                    rb_comment_shop.setImageResource(R.drawable.comment_start_num_1);
                } else if (creidts == 2) {
                    rb_comment_shop.setImageResource(R.drawable.comment_start_num_2);
                } else if (creidts == 3) {
                    rb_comment_shop.setImageResource(R.drawable.comment_start_num_3);
                } else if (creidts == 4) {
                    rb_comment_shop.setImageResource(R.drawable.comment_start_num_4);
                } else if (creidts == 5) {
                    rb_comment_shop.setImageResource(R.drawable.comment_start_num_5);
                } else {
                    rb_comment_shop.setImageResource(R.drawable.comment_start_num_0);
                }
                tv_comment_shop_score.setText(shopEntity.getStore_averagecredit() + "分");


                // xUtils BitmapUtils loads the store banner into the header image and falls back
                // to icon_default_small when loading fails.
                BitmapDisplayConfig mBitmapDisplayConfig = new BitmapDisplayConfig();
                mBitmapDisplayConfig.setShowOriginal(false);
                //设置图片加载失败后的显示的Bitmap
                mBitmapDisplayConfig.setLoadFailedDrawable(getResources()
                        .getDrawable(R.drawable.icon_default_small));
                BitmapUtils mBitmapUtils = new BitmapUtils(this);
                mBitmapUtils.display(iv_comment_goods,
                        shopEntity.getStore_banner(), mBitmapDisplayConfig);
                break;
            case 3003:
                String wrongMessage = (String) msg.obj;
                // An empty error text is replaced with a default "no goods info" message.
                ToastUtil.show(this, TextUtils.isEmpty(wrongMessage) ? "亲，未获取到商品信息哦"
                        : wrongMessage);
                break;
            case 3004:
                //提交评分OK
                startActivity(new Intent(this, CommentFinishActivity.class));
                finish();
                break;
            case 3005:
                String msgs = (String) msg.obj;
                ToastUtil.show(this, TextUtils.isEmpty(msgs) ? "很遗憾提交失败了，亲" : msgs);
                break;
            case 1222:
                String msg1 = (String) msg.obj;
                ToastUtil.show(this, msg1);
                break;
        }
    }

    // 点击返回键清空数据
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) clears the photos and Bimp.max, finishes and
        // consumes the event; held-key repeats and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Bimp.tempSelectBitmap.clear();
            Bimp.max = 0;
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the grid when returning from the gallery or album, since either may have
        // changed the shared photo list; adapter is null-checked because it is created in
        // initView.
        if (adapter != null) adapter.notifyDataSetChanged();
    }


    // Grid over Bimp.tempSelectBitmap plus one add tile; it reads the shared list directly, so
    // notifyDataSetChanged is needed after every change to that list.
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        /**
         * selectedPosition and shape are only stored and returned here; getView does not read
         * them.
         */
        private int selectedPosition = -1;
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void update() {
            loading();
        }

        public int getCount() {
            // One extra cell for the add tile, capped at 9: 3 photos give 4 cells, 9 photos give
            // exactly 9.
            if (Bimp.tempSelectBitmap.size() == 9) {
                return 9;
            }
            return (Bimp.tempSelectBitmap.size() + 1);
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida,
                        parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Cells below size show photos; at the PublicWay.num limit the trailing cell is
            // hidden; otherwise it shows the camera icon, decoded again on every bind.
            if (position < Bimp.tempSelectBitmap.size()) {
                Bitmap bm = Bimp.tempSelectBitmap.get(position).getBitmap();
                holder.image.setImageBitmap(bm);
                holder.image.setVisibility(View.VISIBLE);
            } else if (Bimp.tempSelectBitmap.size() == PublicWay.num) {
                holder.image.setVisibility(View.GONE);
            } else {
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.em_actionbar_camera_icon);
                holder.image.setImageBitmap(icon);
                holder.image.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
        }

        /**
         * Created while the adapter is constructed in initView, so this handler runs on the UI
         * thread; it refreshes through CommentActivity's adapter field, which is assigned before
         * update() starts the thread.
         */
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        adapter.notifyDataSetChanged();
                        break;
                }
                super.handleMessage(msg);
            }
        };

        /**
         * Background thread that raises Bimp.max by one per posted refresh until it reaches the
         * list size, then posts one final refresh and stops. With max 0 and 3 photos it sends
         * messages after max becomes 1, 2 and 3, then a fourth; if max already equals or exceeds
         * the size, it sends one message and stops.
         */
        public void loading() {
            new Thread(new Runnable() {
                public void run() {
                    while (true) {
                        if (Bimp.max < Bimp.tempSelectBitmap.size()) {
                            Message message = new Message();
                            message.what = 1;
                            Bimp.max += 1;
                            handler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                            break;
                        }
                    }
                }
            }).start();
        }
    }
}
