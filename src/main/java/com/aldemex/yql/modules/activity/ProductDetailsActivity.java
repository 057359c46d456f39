/*
 * Shows one product's detail screen: it loads the goods record named by the "goodsId" intent
 * extra, then fills in price, stock, shipping, codes, fitting car models and specs, and lets
 * members change quantity, add to cart, buy, share, or open customer-service chat. Network calls
 * go through the UQIOnLineDatabase singletons, which answer by posting numbered messages to
 * mHandler. onHandlerThread dispatches on msg.what, and onFillDatas renders a successful detail
 * result. Most actions branch on the membership string copied into state, where only "2" shows
 * prices and allows buying. ImageHandler drives the banner carousel, and the share board can also
 * build a long screenshot with a QR code, which it shares or saves.
 */
package com.aldemex.yql.modules.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldemex.yql.R;
import com.aldemex.yql.app.Constants;
import com.aldemex.yql.common.UQIOnLineDatabaseA;
import com.aldemex.yql.common.UQIOnLineDatabaseD;
import com.aldemex.yql.common.UQIOnLineDatabaseE;
import com.aldemex.yql.common.UQIOnLineDatabaseG;
import com.aldemex.yql.common.adapter.CustomerServiceAdapter;
import com.aldemex.yql.common.adapter.GoodsSpecAdapter;
import com.aldemex.yql.common.adapter.ProductDetailsCarTpyeListAdapter;
import com.aldemex.yql.common.adapter.ProductInfoAdapter;
import com.aldemex.yql.common.adapter.ViewPageExAdapter;
import com.aldemex.yql.common.entity.BuyEntity;
import com.aldemex.yql.common.entity.CustomerServiceEntity;
import com.aldemex.yql.common.entity.GoodsDetailsCarModelBean;
import com.aldemex.yql.common.entity.GoodsSpecBean;
import com.aldemex.yql.common.entity.SalesEntity;
import com.aldemex.yql.common.entity.ShopCartEntity;
import com.aldemex.yql.common.entity.StoreIMEntity;
import com.aldemex.yql.common.utils.AddBitmapUtil;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CHGUtils;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.CopyUtils;
import com.aldemex.yql.common.utils.DialogUtils;
import com.aldemex.yql.common.utils.ImageLoaderUtil;
import com.aldemex.yql.common.utils.PhoneUril;
import com.aldemex.yql.common.utils.ScreenShootUtil;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.utils.UIUtils;
import com.aldemex.yql.common.utils.Utils;
import com.aldemex.yql.common.utils.ZXingUtils;
import com.aldemex.yql.common.utils.string.StringUtils;
import com.aldemex.yql.common.view.CircleView;
import com.aldemex.yql.common.view.MyListView;
import com.aldemex.yql.common.view.ShopCircleView;
import com.aldemex.yql.common.view.ViewPagerEx;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.navigate.Navigate;
import com.aldemex.yql.other.hxim.HXHelper;
import com.aldemex.yql.other.hxim.ui.ChatActivity;
import com.aldemex.yql.other.hxim.ui.MessageActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.domain.PictureText;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 商品详情
 */
public class ProductDetailsActivity extends BaseActivityByGushi implements OnClickListener {
    public static final String TAG = "ProductDetailsActivity";
    /**
     * Kept as a field so onDestroy can unregister the receiver that init registers through it.
     */
    LocalBroadcastManager broadcastManager;
    private BroadcastReceiver broadCastReceiver;
    private LinearLayout contactshop;
    private MyListView goodsinfolistview;
    private ImageView iv_product_im;
    private CircleView mCircleView;
    private ShopCircleView circletextviewShop;
    private RelativeLayout basic_infos;
    private LinearLayout ll_common;
    private LinearLayout distributionLl2;
    private TextView dispatchDescription1Tv;
    private TextView dispatchDescription2Tv;
    private LinearLayout common_ll_invoice;
    /**
     * Last goods record from a successful detail response, and null until then; several click
     * handlers return early while it is null.
     */
    private SalesEntity entity;
    private TextView buy;
    private TextView start;
    private RelativeLayout rl_product_body;
    private LinearLayout ll_product_act;

    private TextView tv_store_state;
    private TextView common_tv_sends_content;
    private LinearLayout ll_product_empty;
    private ViewPagerEx mViewPage;
    /**
     * 标题商品名称
     */
    private TextView tvName;
    private TextView tv_product_act;
    /**
     * 描述商品名称
     */
    private TextView tvNameChild;
    /**
     * 价格
     */
    private TextView tvPrice;
    private TextView tvPromtionPrice;
    /**
     * 库存数量
     */
    private TextView tvStoreNum;
    private TextView tvSalesNum;

    /**
     * 服务
     */
    private TextView tvService;
    /**
     * 配送方式
     */
    private TextView tvCommonSend;

    private TextView tvCommonSend1;
    /**
     * 数量
     */
    private TextView tvNumber;
    /**
     * 店铺联系方式
     */
    private LinearLayout telephoneLl;
    /**
     * 店铺联系方式电话号码
     */
    private TextView telephoneTv;
    private ImageView telephoneIM;

    private TextView goodsMarkTv;
    @BindView(R.id.goodsSpecRlv)
    RecyclerView goodsSpecRlv;
    /**
     * Whether the fitting car model list is expanded; lookCarTypeListTv toggles it together with
     * its label.
     */
    private boolean isLookCarTypeList = false;
    private TextView lookCarTypeListTv;
    private TextView applyCarTypeNumTv;
    ListView applyCarTypeLv;
    private GoodsSpecAdapter goodsSpecAdapter;
    private ShareAction mShareAction;
    private UMShareListener mShareListener;

    /**
     * Carousel driver: it gets a weak reference, checks it before handling each message, and
     * onDestroy empties its queue.
     */
    private ImageHandler handler = new ImageHandler(new WeakReference<ProductDetailsActivity>(this));
    /**
     * 广告定时轮播的小圆点列表
     */
    private List<ImageView> mLstDots = new ArrayList<ImageView>();
    /**
     * 存放ImageView的列表
     */
    private List<ImageView> mLstViews = new ArrayList<ImageView>();
    private List<GoodsSpecBean> mGoodsSpecBeanList = new ArrayList<>();

    /**
     * 购物车商品数量
     */
    private int fragmentShopNum = 0;
    /**
     * Goods id taken from the launching intent; it is sent with detail and cart requests and
     * builds the share link.
     */
    private String goodsId = "";
    /**
     * Request parameters for the browsing record, holding only goods_id; prepareMap builds it
     * before the first detail request is sent.
     */
    private Map<String, String> map = null;
    /**
     * Gates the detail refetch in onResume; onDestroy resets it to false.
     */
    private boolean isFirstIn = false;
    /**
     * Membership state copied from preferences when the activity object is constructed. The inline
     * comments give "1" as non-member, "2" as member and "3" as applied and pending. This field is
     * never reassigned afterwards, so a change made elsewhere is not seen here.
     */
    String state = SpUtil.getString(this, Constant.STATE, "");
    /**
     * Backing list shared with the customer-service adapter; case 4000 replaces its contents in
     * place so the adapter sees the change.
     */
    private ArrayList<CustomerServiceEntity> kefuEntityList = new ArrayList<CustomerServiceEntity>();
    private PopupWindow kufuPopupWindow;
    private ListView kufuLv;
    private CustomerServiceAdapter kufuAdapte;

    ImageView backTopIv;
    NestedScrollView mainSv;


    /**
     * Receives the results posted by the network helpers and passes every message to
     * onHandlerThread on the thread that created the activity.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onHandlerThread(msg);
        }
    };

    /**
     * IM account and brand id of the customer-service row picked last; case 3002 passes both to
     * the chat screen.
     */
    private String selectedImUserName;
    private String selectedBrandId;
    private StoreIMEntity Store_entity;

    @Override
    protected void initEventAndData() {
        init();
    }

    protected void init() {
        goodsId = getIntent().getStringExtra("goodsId");
        SpUtil.putString(this, Constant.GOODID, goodsId);
        // prepareMap must run after goodsId is read, because the browsing-record map copies the
        // value held at this point.
        prepareMap();
        initView();
        broadcastManager = LocalBroadcastManager.getInstance(ProductDetailsActivity.this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_message_notifi");
        //广播接收器
        broadCastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals("action_message_notifi")) {
                    Constant.isCirShow = true;
                    mCircleView.setVisibility(View.VISIBLE);
                    mCircleView.setBackgroundColor(Color.RED);
                    mCircleView.setText("");
                }
            }
        };
        //注册广播
        broadcastManager.registerReceiver(broadCastReceiver, intentFilter);
        // Restores the badge when the shared flag was already set before this screen opened.
        if (Constant.isCirShow) {
            mCircleView.setVisibility(View.VISIBLE);
            mCircleView.setBackgroundColor(Color.RED);
            mCircleView.setText("");

        }
        // When offline, the detail request is skipped and only a toast is shown, so the body keeps
        // its layout defaults.
        boolean flag = AppInfo.checkInternet(this);
        if (flag) {
            startLoading();
            // 获取商品详情
            UQIOnLineDatabaseA.getInstance().getCategoryGoodsDetails(this, mHandler, goodsId);
        } else {
            ToastUtil.show(this, R.string.network_is_not_connected);
        }

    }

/**
 * Counts unread chat messages outside chat rooms as the client's total unread count minus the sum
 * over chat-room conversations. Example: 7 unread in total, with 2 and 1 in two chat rooms, gives
 * 7 - 3 = 4.
 */
public int getUnreadMsgCountTotal() {
    int unreadMsgCountTotal = 0;
    int chatroomUnreadMsgCount = 0;
    unreadMsgCountTotal = EMClient.getInstance().chatManager().getUnreadMsgsCount();
    for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
        if (conversation.getType() == EMConversation.EMConversationType.ChatRoom)
            chatroomUnreadMsgCount = chatroomUnreadMsgCount + conversation.getUnreadMsgCount();
    }
    return unreadMsgCountTotal - chatroomUnreadMsgCount;
}

    @Override
    protected void onResume() {
        super.onResume();

        // Reset before getCartsLists because case 1333 adds to this counter; without the reset,
        // each resume would count the same cart contents again.
        fragmentShopNum = 0;
        boolean flag = AppInfo.checkInternet(this);
        if (flag) {
            // The detail refetch happens only while isFirstIn is true; the first load comes from
            // init.
            if (isFirstIn == true) {
                startLoading();
                // 获取商品详情
                UQIOnLineDatabaseA.getInstance().getCategoryGoodsDetails(this, mHandler, goodsId);
            }
        } else {
            ToastUtil.show(this, R.string.network_is_not_connected);
            // When offline this returns before the badge and cart requests, so both badges keep
            // their previous state.
            return;
        }
        // A zero unread count clears the shared badge flag. If the flag is still set, the dot is
        // shown at once; otherwise the server count is requested, and case 2051 or 2052/2053 sets
        // the dot.
        int m = getUnreadMsgCountTotal();
        if (m == 0) {
            Constant.isCirShow = false;
        }
        if (Constant.isCirShow) {
            mCircleView.setVisibility(View.VISIBLE);
            mCircleView.setBackgroundColor(Color.RED);
            mCircleView.setText("");
        } else {
            // 获取消息数量
            UQIOnLineDatabaseE.getInstance().getSmsCount(this, mHandler);
        }
        // 动态获取购物车商品的数量
        UQIOnLineDatabaseA.getInstance().getCartsLists(this, mHandler);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销广播接收器
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(broadCastReceiver);
        }
        // Drops pending carousel ticks so no delayed MSG_UPDATE_IMAGE is handled after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        isFirstIn = false;
    }

    private void initView() {
        // initShare runs first so that mShareAction exists before the share button or a
        // configuration change uses it.
        initShare();
        mainSv = (NestedScrollView) findViewById(R.id.mainSv);
        backTopIv = (ImageView) findViewById(R.id.backTopIv);
        backTopIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls the whole detail page back to its top.
                mainSv.fullScroll(View.FOCUS_UP);
            }
        });
        mCircleView = (CircleView) findViewById(R.id.common_num);
        circletextviewShop = (ShopCircleView) findViewById(R.id.common_num_shop);
        common_ll_invoice = (LinearLayout) findViewById(R.id.common_ll_invoice);

        findViewById(R.id.common_title_img).setOnClickListener(this);
        findViewById(R.id.ll_common_title_imageView1).setOnClickListener(this);
        findViewById(R.id.ll_common_title_imageView2).setOnClickListener(this);
        findViewById(R.id.ll_addtion).setOnClickListener(this);
        findViewById(R.id.ll_subtraction).setOnClickListener(this);
        goodsinfolistview = (MyListView) findViewById(R.id.goods_info);
        findViewById(R.id.ll_add_shop_carts).setOnClickListener(this);
        findViewById(R.id.ll_buy_now).setOnClickListener(this);
        contactshop = (LinearLayout) findViewById(R.id.ll_contactshop);
        contactshop.setOnClickListener(this);

        ((TextView) findViewById(R.id.common_title_name)).setText("商品详情");
        // A non-empty global sales type hides add to cart from the start; onFillDatas shows it
        // again when a group buy has expired.
        if (!TextUtils.isEmpty(CommDatas.salesType)) {
            findViewById(R.id.ll_add_shop_carts).setVisibility(View.GONE);
        }


        basic_infos = (RelativeLayout) findViewById(R.id.basic_infos);
        ll_common = (LinearLayout) findViewById(R.id.ll_common);
        distributionLl2 = (LinearLayout) findViewById(R.id.distributionLl2);
        dispatchDescription1Tv = (TextView) findViewById(R.id.dispatchDescription1Tv);
        dispatchDescription2Tv = (TextView) findViewById(R.id.dispatchDescription2Tv);
        rl_product_body = (RelativeLayout) findViewById(R.id.rl_product_body);
        tv_product_act = (TextView) findViewById(R.id.tv_product_act);
        ll_product_empty = (LinearLayout) findViewById(R.id.ll_product_empty);
        ll_product_act = (LinearLayout) findViewById(R.id.ll_product_act);
        tv_store_state = (TextView) findViewById(R.id.tv_store_state);
        common_tv_sends_content = (TextView) findViewById(R.id.common_tv_sends_content);
        tvName = (TextView) findViewById(R.id.tv_title_horizontal);
        tvNameChild = (TextView) findViewById(R.id.tv_title_child_horizontal);
        tvPrice = (TextView) findViewById(R.id.common_tv_left);
        tvSalesNum = (TextView) findViewById(R.id.common_tv_right);
        tvService = (TextView) findViewById(R.id.tv_service);
        tvCommonSend = (TextView) findViewById(R.id.common_tv_sends_type);
        tvCommonSend1 = (TextView)findViewById(R.id.common_tv_sends_type1);
        tvNumber = (TextView) findViewById(R.id.ed_goods_number);
        buy = (TextView) findViewById(R.id.buy);
        mCircleView = (CircleView) findViewById(R.id.common_num);
        start = (TextView) findViewById(R.id.start);
        // initAd binds the banner pager to mLstViews before any image URL is known; onLoadAd fills
        // that list later.
        initAd();
        // The banner area and its divider stay hidden until onFillDatas finds more than one image.
        findViewById(R.id.i_details_image).setVisibility(View.GONE);
        findViewById(R.id.i_view_devider).setVisibility(View.GONE);

        applyCarTypeNumTv = (TextView) findViewById(R.id.applyCarTypeNumTv);
        lookCarTypeListTv = (TextView) findViewById(R.id.lookCarTypeListTv);
        lookCarTypeListTv.setOnClickListener(this);
        applyCarTypeLv = (ListView) findViewById(R.id.applyCarTypeLv);
        // The car model list starts collapsed, matching isLookCarTypeList being false.
        applyCarTypeLv.setVisibility(View.GONE);

        telephoneLl = (LinearLayout) findViewById(R.id.telephoneLl);
        telephoneTv = (TextView) findViewById(R.id.telephoneTv);
        telephoneIM = (ImageView) findViewById(R.id.img_phones);

        telephoneLl.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the dialer with the shown number filled in; the number is read from the
                // text view at click time, so it is the one set by onFillDatas.
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + telephoneTv.getText().toString()));
                getContext().startActivity(intent);
            }
        });


        goodsMarkTv = (TextView) findViewById(R.id.goodsMarkTv);
        // The spec adapter wraps mGoodsSpecBeanList itself, so onFillDatas refreshes it by
        // clearing and refilling that list and then notifying.
        goodsSpecRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsSpecAdapter = new GoodsSpecAdapter(getContext(), mGoodsSpecBeanList);
        goodsSpecRlv.setAdapter(goodsSpecAdapter);
        initKefuPopuptWindow();
    }

    private void prepareMap() {
        map = new HashMap<String, String>();
        map.put("goods_id", goodsId);
    }

    /**
     * Dispatches network results by msg.what; the codes come from the UQIOnLineDatabase helpers
     * and UIUtils.login. Each branch casts msg.obj to the type it expects, so a code must always
     * be posted with the same payload type.
     */
    protected void onHandlerThread(Message msg) {
        startLoading();
        switch (msg.what) {
            case 1:
                startLoading();
                break;
            case 2:
                stopLoading();
                break;
            // 购物车列表
            case 1333:
                stopLoading();
                @SuppressWarnings("unchecked")
                List<ShopCartEntity> lstEntity = (List<ShopCartEntity>) msg.obj;
                // Adds up the goods entries of every store group, so the badge counts distinct
                // cart lines, not item quantities. Example: two stores with 3 and 2 goods give 5.
                // An empty list leaves the badge as it was.
                if (!lstEntity.isEmpty()) {
                    if (lstEntity.size() > 0) {
                        for (int i = 0; i < lstEntity.size(); i++) {
                            fragmentShopNum += lstEntity.get(i).getGoods_list().size();
                        }
                        shopCartsNumChanged();
                    }
                }
                break;
            // 加入购物车成功
            case 1020:
                stopLoading();
                // Counts one more cart line per successful add, whatever quantity was sent.
                fragmentShopNum++;
                shopCartsNumChanged();
                ToastUtil.show(ProductDetailsActivity.this, "添加到购物车成功");
                break;
            // 加入购物车失败
            case 1021:
                stopLoading();
                String failedMsg = (String) msg.obj;
                ToastUtil.show(this, failedMsg);
                break;
            // 商品详情获取成功
            case 1018:
                stopLoading();
                // The description row becomes clickable here, and a browsing record for this goods
                // id is posted, both before the record is checked.
                basic_infos.setOnClickListener(this);
                UQIOnLineDatabaseD.getInstance().getAddBrowsing(this, mHandler, map);
                entity = (SalesEntity) msg.obj;
                // A null record is handled as a failure by reposting it as 1019, which shows the
                // empty view.
                if (entity == null) {
                    mHandler.sendEmptyMessage(1019);
                    return;
                }
                onFillDatas(entity);
                break;
            // 商品详情获取失败
            case 1019:
                stopLoading();
                String failMsg = (String) msg.obj;
                // Swaps the product body for the empty placeholder; the failure text in msg.obj is
                // not displayed.
                rl_product_body.setVisibility(View.GONE);
                ll_product_empty.setVisibility(View.VISIBLE);
                break;
            // 客服列表获取成功
            case 4000:
                stopLoading();
                List<CustomerServiceEntity> tempList = (List<CustomerServiceEntity>) msg.obj;
                // An empty or null list keeps the old rows and does not open the popup; otherwise
                // the popup opens above the contact-shop row.
                if (tempList != null && tempList.size() > 0) {
                    kefuEntityList.clear();
                    kefuEntityList.addAll(tempList);
                    kufuAdapte.notifyDataSetChanged();
                    showKefuPop(contactshop);
                }
                break;
            // 客服列表获取失败
            case 4001:
                stopLoading();
                String msgString = (String) msg.obj;
                if (TextUtils.isEmpty(msgString)) {
                    ToastUtil.show(this, "获取客服列表失败，请稍后重试");
                } else {
                    ToastUtil.show(this, msgString);
                }

                break;
            // 需要重新登录
            case 1601:
                // Session expired: control passes to UIUtils.login together with this handler.
                UIUtils.login(this, mHandler);
                break;
            // 消息数量
            case 2051:
                stopLoading();
                String shopMsg =(String) msg.obj;
                String s = shopMsg;
                // Only whole-string signed integers reach parseInt, because matches() anchors both
                // ends. "3" shows the dot, "-2" matches but is not above zero, and "3 new" is
                // ignored. This branch never hides the dot; 2052 and 2053 do that.
                String pattern1 = "^[-+]?[0-9]+";
                Pattern pattern = Pattern.compile(pattern1);
                Matcher match = pattern.matcher(s);
                if (match.matches()) {
                    if (CHGUtils.parseInt(shopMsg) > 0) {
                        mCircleView.setVisibility(View.VISIBLE);
                        mCircleView.setBackgroundColor(Color.RED);
                    }
                }
                break;
            // 获取消息数量失败
            case 2052:
            case 2053:
                stopLoading();
                mCircleView.setVisibility(View.GONE);
                break;
            // Cart list failure codes hide the cart badge.
            case 1334:
            case 13331:
                stopLoading();
                circletextviewShop.setVisibility(View.GONE);
                break;
            case 3007:
                stopLoading();
                ToastUtil.show(this, (String) msg.obj);
                break;
            // 进入客服聊天
            case 3002:
                // Builds a goods card from the loaded record, using the brand name as both title
                // and description. It then opens chat with the account chosen in the
                // customer-service popup and closes this screen.
                PictureText pictureText = new PictureText();
                pictureText.setMessageType("goods");
                pictureText.setDescription(entity.getBrand_name());
                pictureText.setId(goodsId);
                pictureText.setTitle(entity.getBrand_name());
                pictureText.setImgUrl(entity.getGoods_image_url());
                pictureText.setPrice(entity.getGoods_price());
                // 异步获取当前登录用户的昵称和头像
                HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(getContext());
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("im_type", "goods");
                intent.putExtra("userId", selectedImUserName);
                intent.putExtra("brandId", selectedBrandId);
                intent.putExtra("extData", pictureText);
                intent.putExtra("fragmentType", "");
                startActivity(intent);
                finish();
                break;
            default:
                stopLoading();
                break;
        }
    }

    /**
     * The badge caps at two digits: 120 shows "...", while 99 shows 99.
     */
    private void shopCartsNumChanged() {
        circletextviewShop.setVisibility(View.VISIBLE);
        circletextviewShop.setBackgroundColor(Color.RED);
        if (fragmentShopNum > 99) {
            circletextviewShop.setText("...");
        } else {
            circletextviewShop.setNotifiText(fragmentShopNum);
        }
    }

    /**
     * Renders one detail record into the views. The sections interact only through shared views:
     * for example, the state check may hide ll_add_shop_carts, and an expired group buy shows it
     * again.
     */
    private void onFillDatas(SalesEntity entity) {
        // goods_state "0" (off shelf) and "10" (blocked, with an extra toast) both relabel and
        // disable the buy row and hide add to cart. "1" only sets the buy label, and any other
        // value leaves the button as laid out.
        if (TextUtils.equals(entity.getGoods_state(), "0")) {
            //下架
            buy.setText("产品已下架");
            findViewById(R.id.ll_buy_now).setClickable(false);
            findViewById(R.id.ll_add_shop_carts).setVisibility(View.GONE);
        } else if (TextUtils.equals(entity.getGoods_state(), "1")) {
            //上架
            buy.setText("立即购买");
        } else if ("10".equals(entity.getGoods_state())) {
            //屏蔽
            buy.setText("产品已下架");
            findViewById(R.id.ll_buy_now).setClickable(false);
            findViewById(R.id.ll_add_shop_carts).setVisibility(View.GONE);
            ToastUtil.show(this, "该产品属于违规产品");
        }

        // Without a description, the row that opens it is hidden.
        if (TextUtils.isEmpty(entity.getGoods_describe())) {
            basic_infos.setVisibility(View.GONE);
        }
        // 填充广告位
        List<String> tempAdImages = entity.getGoods_common_images();
        // Images are appended to mLstAd rather than replacing it, so a second detail response adds
        // its images after the first.
        if (tempAdImages != null) {
            for (int i = 0; i < tempAdImages.size(); i++) {
                mLstAd.add(tempAdImages.get(i));
            }
        }

        ImageView i_goods_image = (ImageView) findViewById(R.id.i_mall_details_image);
        // More than one image starts the carousel and hides the single image, and exactly one
        // image is shown statically. With no images, neither branch changes visibility.
        if (mLstAd.size() > 1) {
            onLoadAd();
            i_goods_image.setVisibility(View.GONE);
            findViewById(R.id.i_details_image).setVisibility(View.VISIBLE);
            findViewById(R.id.i_view_devider).setVisibility(View.VISIBLE);
        }
        if (mLstAd.size() == 1) {
            findViewById(R.id.i_details_image).setVisibility(View.GONE);
            findViewById(R.id.i_view_devider).setVisibility(View.GONE);
            i_goods_image.setVisibility(View.VISIBLE);
            //加载小图片
            ImageLoaderUtil.load(getContext(), i_goods_image, mLstAd.get(0), R.drawable.icon_default_small);

        }
        // 是否缺货
        // 缺货状态:0缺货1有货
        if (TextUtils.equals(entity.getGoods_storage(), "0")) {
            tv_store_state.setText("无货");
        } else {
            tv_store_state.setText("有货");
        }

        //是否积压，1是，2否
        String is_overstocked = entity.getIs_overstocked();
        // Overstocked goods show the phone row only when a phone number exists. Any other value
        // hides both views.
        if ("1".equals(is_overstocked)) {
            telephoneLl.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(entity.getOverstocked_tel())) {
                telephoneTv.setText(entity.getOverstocked_tel());
            } else {
                telephoneLl.setVisibility(View.GONE);
            }
            goodsMarkTv.setVisibility(View.VISIBLE);
        } else {
            telephoneLl.setVisibility(View.GONE);
            goodsMarkTv.setVisibility(View.GONE);
        }

        // Only the first activity entry is shown, and only when it is non-empty; otherwise the row
        // keeps its layout visibility.
        if (entity.getActivity_list() != null) {
            if (entity.getActivity_list().size() > 0 && !TextUtils.isEmpty(entity.getActivity_list().get(0))) {
                ll_product_act.setVisibility(View.VISIBLE);
                tv_product_act.setText(entity.getActivity_list().get(0));
            }
        }

        // getIs_invoice_enable()是否支持开发票
        if (!TextUtils.isEmpty(entity.getIs_invoice_enable())
                && TextUtils.equals(entity.getIs_invoice_enable(), "1")) {
            common_ll_invoice.setVisibility(View.VISIBLE);
            start.setText("可开发票");
        } else {
            common_ll_invoice.setVisibility(View.GONE);
        }

        tvName.setText(entity.getGoods_name());
        tvNameChild.setText(entity.getGoods_jingle());

        // The subtitle is made visible only when it has text; this code never hides it.
        if (!TextUtils.isEmpty(entity.getGoods_jingle())) {
            tvNameChild.setVisibility(View.VISIBLE);
        }
        // Promotion type "2" uses the promotion price only when its lower limit is "1", which
        // matches the starting quantity of 1. Type "1" is a group buy whose promotion price holds
        // until groupbuy_end_time, compared in seconds. Other types use the regular price.
        // Example: an end time 1000 seconds ahead gives the promotion price; one in the past gives
        // the regular price and shows add to cart again.
        String price = "";
        if (entity.getGoods_promotion_type() != null) {
            if (TextUtils.equals(entity.getGoods_promotion_type(), "2") && TextUtils.equals(entity.getLower_limit(), "1")) {
                price = entity.getGoods_promotion_price();

            } else if (TextUtils.equals(entity.getGoods_promotion_type(), "1")) {
                if (CHGUtils.parseLong(entity.getGroupbuy_end_time()) > (System.currentTimeMillis() / 1000L)) {
                    price = entity.getGoods_promotion_price();

                } else {
                    price = entity.getGoods_price();
                    //活动已超期，显示加入购物车
                    findViewById(R.id.ll_add_shop_carts).setVisibility(View.VISIBLE);
                }
            } else {
                price = entity.getGoods_price();
            }
        }
        // Formats with at least one integer digit and exactly two decimals, so 12.5 becomes
        // "12.50" and 0.456 becomes "0.46". Only members (state "2") see the number; every other
        // state sees the members-only label.
        DecimalFormat df = new DecimalFormat("######0.00");
        String s = df.format(CHGUtils.parseDouble(price));
        if (TextUtils.equals("1", state)) {
            tvPrice.setText("会员可见");
        } else if (TextUtils.equals("2", state)) {
            tvPrice.setText("￥" + s);

        } else if (TextUtils.equals("3", state)) {
            tvPrice.setText("会员可见");
        } else {
            tvPrice.setText("会员可见");
        }

        // The service text comes from the first shipping entry. A missing service or title shows
        // "无", and a null list leaves the view untouched.
        List<BuyEntity.DeliveryEntity> store_shipping_info = entity.getStore_shipping_info();
        if (store_shipping_info != null) {
            if (!store_shipping_info.isEmpty() && store_shipping_info.size() > 0
                    && entity.getStore_shipping_info().get(0).getService() != null
                    && entity.getStore_shipping_info().get(0).getService().getTitle() != null) {
                tvService.setText(entity.getStore_shipping_info().get(0).getService().getTitle());
            } else {
                tvService.setText("无");
            }
        }
        SalesEntity.DispatchDescriptionBean dispatch_description = entity.getDispatch_description();
        String dispatchDesc1 = dispatch_description.getDispatch_description_1();
        String dispatchDesc2 = dispatch_description.getDispatch_description_2();
        // Both dispatch descriptions must be present to replace the common shipping block; if
        // either one is empty, the second distribution row is hidden instead.
        if (TextUtils.isEmpty(dispatchDesc1) || TextUtils.isEmpty(dispatchDesc2)) {
            distributionLl2.setVisibility(View.GONE);
        } else {
            ll_common.setVisibility(View.GONE);
            dispatchDescription1Tv.setText(dispatchDesc1);
            dispatchDescription2Tv.setText(dispatchDesc2);
            dispatchDescription2Tv.setVisibility(View.VISIBLE);
        }
        // The shipping method comes from the first entry's tag. When the tag is empty, the
        // fallback view shows "无" in its place, and the content line still shows the title if
        // there is one.
        if (entity.getStore_shipping_info() != null && !entity.getStore_shipping_info().isEmpty()) {
            if (!TextUtils.isEmpty(entity.getStore_shipping_info().get(0).getCirigerida().getTag())) {
                tvCommonSend.setText(entity.getStore_shipping_info().get(0).getCirigerida().getTag());
                if (!TextUtils.isEmpty(entity.getStore_shipping_info().get(0).getCirigerida().getTitle())) {
                    common_tv_sends_content.setText(entity.getStore_shipping_info().get(0).getCirigerida().getTitle());
                } else {
                    common_tv_sends_content.setVisibility(View.GONE);
                }
            } else {

                tvCommonSend.setVisibility(View.GONE);
                tvCommonSend1.setVisibility(View.VISIBLE);
                tvCommonSend1.setText("无");
                if (!TextUtils.isEmpty(entity.getStore_shipping_info().get(0).getCirigerida().getTitle())) {
                    common_tv_sends_content.setText(entity.getStore_shipping_info().get(0).getCirigerida().getTitle());
                }
            }
        }
        // The quantity resets to 1 on every render, which the price choice above assumes.
        tvNumber.setText("1");
        List<SalesEntity.AllCodeEntity> allCodeList = entity.getAll_code();
        if (allCodeList != null && allCodeList.size() > 0) {
            // Normalises code entries in place before they reach ProductInfoAdapter. OE codes are
            // upper-cased, and comma lists are rejoined with ", ", so "ab1,cd2" becomes "AB1,
            // CD2". Manufacturer codes are only upper-cased, and other names are left as sent.
            for (int i = 0; i < allCodeList.size(); i++) {
                SalesEntity.AllCodeEntity allCodeEntity = allCodeList.get(i);
                String name = allCodeEntity.getName();
                if (name.equals("商品OE码")) {
                    String content = allCodeEntity.getContent().toUpperCase();
                    if (content.contains(",")) {
                        String[] split = content.split(",");
                        StringBuilder builder = new StringBuilder();
                        for (int j = 0; j < split.length; j++) {
                            builder.append(split[j]);
                            if (j != split.length - 1) {
                                builder.append(", ");
                            }
                        }
                        allCodeEntity.setContent(builder.toString());
                    } else {
                        allCodeEntity.setContent(content);
                    }
                } else if (name.equals("制造商码")) {
                    allCodeEntity.setContent(allCodeEntity.getContent().toUpperCase());
                }
            }
        }

        ProductInfoAdapter adapter = new ProductInfoAdapter(this, allCodeList);
        goodsinfolistview.setAdapter(adapter);

        final List<GoodsDetailsCarModelBean> car_model_list = entity.getCar_model_list();
        if (car_model_list != null) {
            // The header shows how many models fit, e.g. 3 models give "共3款".
            int carModelCount = car_model_list.size();
            applyCarTypeNumTv.setText("共" + carModelCount + "款");
            List<String> itemList = new ArrayList<>();
            // Each model becomes one path label chosen by car_type: 1 is the style name alone, 2
            // is factory>model>series>engine, 3 is factory>class>series>model number, and 4 is
            // parts type>model type>style. Any other type adds an empty row, so row positions
            // still match car_model_list.
            for (GoodsDetailsCarModelBean carModelBean : car_model_list) {
                String tempText = "";
                int car_type = carModelBean.getCar_type();
                if (1 == car_type) {
                    tempText = carModelBean.getC_style_name();
                } else if (2 == car_type) {
                    tempText = carModelBean.getS_factory_name() + ">" + carModelBean.getS_car_model() + ">"
                            + carModelBean.getS_che_xi() + ">" + carModelBean.getS_engine_model();
                } else if (3 == car_type) {
                    tempText = carModelBean.getS_factory_name() + ">" + carModelBean.getG_big_class() + ">"
                            + carModelBean.getG_mechanical_series() + ">" + carModelBean.getG_model_num();
                } else if (4 == car_type) {
                    tempText = carModelBean.getT_parts_type() +  ">" + carModelBean.getT_model_type() + ">" + carModelBean.getT_style_name();
                }
                itemList.add(tempText);
            }
            ProductDetailsCarTpyeListAdapter carTpyeListAdapter = new ProductDetailsCarTpyeListAdapter(getContext(), itemList);
            applyCarTypeLv.setAdapter(carTpyeListAdapter);
            // A row click looks up the same index in car_model_list, which is why every model,
            // even one of unknown type, has a row. Each type opens the goods search with its own
            // set of fields, and unknown types do nothing.
            applyCarTypeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    GoodsDetailsCarModelBean carModelBean = car_model_list.get(position);
                    int car_type = carModelBean.getCar_type();
                    if (1 == car_type) {
                        String brandName = carModelBean.getC_brand();
                        String brandId = carModelBean.getC_brand_id();
                        String seriesId = carModelBean.getSeriesId();
                        String seriesName = carModelBean.getSeriesName();
                        String yearStyle = carModelBean.getC_year_style();
                        String outputSize = carModelBean.getC_output_size();
                        Navigate.startSearchGoodsListActivityForPASSENGER_CAR(getContext(), brandName, brandId, seriesName, seriesId, yearStyle, outputSize);
                    } else if (2 == car_type) {
                        String businessId = carModelBean.getS_factory_name_id();
                        String businessName = carModelBean.getS_factory_name();
                        String carTypeId = carModelBean.getS_car_model_id();
                        String carType = carModelBean.getS_car_model();
                        String chexiId = carModelBean.getS_che_xi_id();
                        String chexiName = carModelBean.getS_che_xi();
                        String engineModel = carModelBean.getS_engine_model();
                        Navigate.startSearchGoodsListActivityForCOMMERCIAL_CAR(getContext(),businessId, businessName, carTypeId, carType, chexiId, chexiName, "", engineModel);
                    } else if (3 == car_type) {
                        String businessName = carModelBean.getS_factory_name();
                        String brandId = carModelBean.getG_factory_name_id();
                        String guigeId = carModelBean.getG_big_class_id();
                        String guigeName = carModelBean.getG_big_class();
                        String pailiangId = carModelBean.getG_mechanical_series_id();
                        String pailiangName = carModelBean.getG_mechanical_series();
                        String ggxhName = carModelBean.getG_model_num();
                        Navigate.startSearchGoodsListActivityForSHOP_TRUCK_CAR(getContext(), businessName, brandId, guigeName, guigeId, pailiangName, pailiangId, ggxhName);
                    } else if (4 == car_type) {
                        String categoryId = carModelBean.getT_parts_type_id();
                        String categoryName = carModelBean.getT_parts_type();
                        String brandId = carModelBean.getT_model_type_id();
                        String brandName = carModelBean.getT_model_type();
                        String seriesId = carModelBean.getT_style_name_id();
                        String seriesName = carModelBean.getT_style_name();
                        Navigate.startSearchGoodsListActivityForProductCenter(getContext(), categoryId, categoryName, brandId, brandName, seriesId, seriesName);
                    }
                }
            });
            List<GoodsSpecBean> tempSpecList = entity.getGoods_spec();
            mGoodsSpecBeanList.clear();
            mGoodsSpecBeanList.addAll(tempSpecList);
            goodsSpecAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles taps for the views registered in initView. For messages, cart list, add to cart and
     * buy, login is checked before membership; add to cart and buy also ignore fast double taps
     * and goods that have not loaded yet.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_img:
                finish();
                break;
            case R.id.ll_common_title_imageView1:

                if (noLoginToLoginActivity() == false) {
                    return;
                }
                if (TextUtils.equals("1", state)) {
                    dialogone();
                } else if (TextUtils.equals("2", state)) {
                    // Clears the cart badge locally before opening the cart; the next resume
                    // counts it again.
                    circletextviewShop.setVisibility(View.GONE);
                    circletextviewShop.setNotifiText(0);
                    Intent intent2 = new Intent(this, ShopCartsActivity.class);
                    intent2.putExtra("itemName", "购物车");
                    if (entity != null) {
                        // The goods VAT value is passed only once the record has loaded.
                        intent2.putExtra("invoice", entity.getGoods_vat());
                    }
                    startActivity(intent2);
                } else if (TextUtils.equals("3", state)) {
                    dialogthree();
                } else {
                    dialogone();
                }
                break;

            case R.id.ll_common_title_imageView2:
                if (noLoginToLoginActivity() == false) {
                    return;
                }
                // 跳转到消息界面
                if (TextUtils.equals("1", state)) {

                    dialogone();
                } else if (TextUtils.equals("2", state)) {
                    Intent intent3 = new Intent(this, MessageActivity.class);
                    mCircleView.setVisibility(View.GONE);
                    startActivity(intent3);
                } else if (TextUtils.equals("3", state)) {
                    dialogthree();
                } else {
                    dialogone();
                }
                break;
            case R.id.ll_contactshop:
                // The contact row calls the fixed service number; the customer-service popup is
                // opened from case 4000 instead.
                PhoneUril.callNumber(getContext(), Constants.SERVICE_NUMBER);
                break;
            case R.id.ll_add_shop_carts://加入购物车
                //判断用户是否登录
                if (noLoginToLoginActivity() == false) {
                    return;
                }
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (entity == null) {
                    return;
                }
                // goods_isshow "2" marks incomplete goods, which block both add to cart and
                // purchase.
                if (TextUtils.equals("2", entity.getGoods_isshow())) {
                    Toast.makeText(ProductDetailsActivity.this,"该商品信息不完整，暂时不可操作！",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.equals("1", state)) {//非会员
                    dialogone();
                } else if (TextUtils.equals("2", state)) {//会员
                    // A quantity below 1 is refused; the text is parsed through CHGUtils.
                    if (CHGUtils.parseInt(tvNumber.getText().toString()) <= 0) {
                        ToastUtil.show(this, "购买数量不可为空或0");
                        return;
                    }
                    boolean flag = AppInfo.checkInternet(this);
                    if (flag) {
                        // 加入购物车
                        UQIOnLineDatabaseA.getInstance().saveToCarts(this, mHandler, tvNumber.getText().toString(), goodsId);

                    } else {
                        ToastUtil.show(this, R.string.network_is_not_connected);
                    }
                } else if (TextUtils.equals("3", state)) {// 已申请会员，审核中...
                    dialogthree();
                } else {
                    dialogone();
                }
                break;
            case R.id.ll_buy_now:
                //判断用户是否登录
                if (noLoginToLoginActivity() == false) {
                    return;
                }
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (entity == null) {
                    return;
                }
                if (TextUtils.equals("2", entity.getGoods_isshow())) {
                    Toast.makeText(ProductDetailsActivity.this,"该商品信息不完整，暂时不可操作！",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.equals("1", state)) {//非会员
                    dialogone();
                } else if (TextUtils.equals("2", state)) {//会员
                    if (CHGUtils.parseInt(tvNumber.getText().toString()) <= 0) {
                        ToastUtil.showShort(this, "购买数量不可为空或0");
                        return;
                    }
                    // The order item string is goodsId|quantity with leading zeros stripped, so
                    // goods 123 with "007" gives "123|7".
                    String st = goodsId + "|" + tvNumber.getText().toString().replaceAll("^(0+)", "");

                    Navigate.startNewConfirmOrderActivity(getContext(), NewConfirmOrderActivity.SOURCE_TYPE_OUTRIGHT_PURCHASE,st,null);

                } else if (TextUtils.equals("3", state)) {// 已申请会员，审核中...
                    dialogthree();
                } else {
                    dialogone();
                }
                break;
            case R.id.basic_infos:
                // Nothing opens when the description is empty; otherwise the raw description text
                // is passed to ProductWebActivity.
                if (TextUtils.isEmpty(entity.getGoods_describe())) {
                    return;
                }
                Intent intent = new Intent(this, ProductWebActivity.class);
                intent.putExtra("itemName", "商品详情");
                intent.putExtra("describe", entity.getGoods_describe());
                startActivity(intent);
                break;
            case R.id.ll_subtraction:// 减按钮
                if (entity == null) {
                    return;
                }
                // The quantity never goes below 1. For members on promotion type "2", dropping
                // under the lower limit restores the regular price: with a limit of 5, going from
                // 5 to 4 switches back.
                int subNum = CHGUtils.parseInt(tvNumber.getText().toString());
                if (subNum <= 1) {
                    return;
                }
                subNum--;
                if (TextUtils.equals("2", state) && "2".equals(entity.getGoods_promotion_type()) &&
                        subNum < CHGUtils.parseInt(entity.getLower_limit())) {
                    tvPrice.setText("￥" + new DecimalFormat("######0.00").format(CHGUtils.parseDouble(entity.getGoods_price())));
                }
                tvNumber.setText(subNum + "");
                break;
            case R.id.ll_addtion:// 加按钮
                if (entity == null) {
                    return;
                }
                // There is no upper bound here. For members on promotion type "2", reaching the
                // lower limit switches to the promotion price: with a limit of 5, going from 4 to
                // 5 switches over.
                int addNum = CHGUtils.parseInt(tvNumber.getText().toString());

                addNum++;
                if (TextUtils.equals("2", state) && "2".equals(entity.getGoods_promotion_type()) &&
                        addNum >= CHGUtils.parseInt(entity.getLower_limit())) {
                    tvPrice.setText("￥" + new DecimalFormat("######0.00").format(CHGUtils.parseDouble(entity.getGoods_promotion_price())));
                }
                tvNumber.setText(addNum + "");
                break;


            case R.id.lookCarTypeListTv:
                // Expands or collapses the fitting model list and flips the label between "点击查看"
                // and "点击收起".
                if (isLookCarTypeList) {
                    applyCarTypeLv.setVisibility(View.GONE);
                    isLookCarTypeList = false;
                    lookCarTypeListTv.setText("点击查看");
                } else {
                    applyCarTypeLv.setVisibility(View.VISIBLE);
                    isLookCarTypeList = true;
                    lookCarTypeListTv.setText("点击收起");
                }

                break;
        }
    }

    @OnClick(R.id.lookMoreSpecTv)
    void lookMoreSpecTv(View view) {
        // The view tag records the next action. On the first tap it is null, so the specs are
        // shown and false is stored; after that, false hides and stores true, and true shows and
        // stores false. Trace: tap 1 shows, tap 2 hides, tap 3 shows.
        Object isShow = view.getTag();
        if (isShow == null) {
            view.setTag(false);
            goodsSpecRlv.setVisibility(View.VISIBLE);
        } else {
            Boolean flag = (Boolean)isShow;
            if (flag) {
                goodsSpecRlv.setVisibility(View.VISIBLE);
            } else {
                goodsSpecRlv.setVisibility(View.GONE);
            }
            view.setTag(!flag);
        }
    }
    // 非会员提示
    private void dialogone() {
        // The positive button opens membership upgrade; the negative button only closes the
        // dialog.
        AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(ProductDetailsActivity.this, true);
        alertDialog.setTitle("提示").setMessage("您还不是会员，请点击继续升级为会员")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,
                                        int which) {
                        Intent intent2 = new Intent(ProductDetailsActivity.this, UpgradeMembershipActivity.class);
                        startActivity(intent2);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create();
        alertDialog.show();
    }
    //审核中提示
    private void dialogthree() {

        // Pending-review notice whose single button only closes it.
        AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(ProductDetailsActivity.this, true);
        alertDialog.setTitle("提示").setMessage("已申请会员，审核中...")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,
                                        int which) {
                    }
                }).create();
        alertDialog.show();
    }


    /**
     * Builds the customer-service popup once. It wraps its content, takes focus, and closes on
     * outside touches, which needs the background drawable set below. Its list adapter shares
     * kefuEntityList.
     */
    protected void initKefuPopuptWindow() {
        View kufuViewItem = getContext().getLayoutInflater().inflate(R.layout.activity_popwindow1, null, false);

        kufuPopupWindow = new PopupWindow(kufuViewItem, ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT
                , true);
        //设置点击外部能够让popWindow消失
        kufuPopupWindow.setOutsideTouchable(true);
        //设置控件的背景图
        PaintDrawable dw = new PaintDrawable(android.R.color.transparent);
        kufuPopupWindow.setBackgroundDrawable(dw);

        kufuLv = (ListView) kufuViewItem.findViewById(R.id.Kufu_listview);
        kufuAdapte = new CustomerServiceAdapter(getContext(), this.kefuEntityList);
        kufuLv.setAdapter(kufuAdapte);
        kufuLv.setOnItemClickListener(serverListOnItemClickListener);
    }

    private void showKefuPop(View v) {
        if (kufuPopupWindow != null) {
            if (!kufuPopupWindow.isShowing()) {
                // Places the popup above the anchor: its top is the anchor's screen y minus the
                // measured list height, so an anchor at y 1500 with a list height of 400 puts it
                // at 1100. A popup that is already showing is not moved.
                int totalListVIewHeightOfHead = Utils.getTotalHeightofListView(kufuLv);
                int[] location = new int[2];  // 控件在整个屏幕的位置[x, y]
                v.getLocationOnScreen(location);
                kufuPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - totalListVIewHeightOfHead);//显示在控件上方

            }
        }
    }

    private void closePopupWindow() {
        // Dismisses the popup only if it exists and is showing, so it is safe to call after a
        // member picks a row.
        if (kufuPopupWindow != null && kufuPopupWindow.isShowing()) {
            kufuPopupWindow.dismiss();
        }
    }

    @OnClick(R.id.shareIv)
    public void onViewClicked() {
        // An empty goods id blocks the share board, because every share builds its link from it.
        if (TextUtils.isEmpty(goodsId)) {
            ToastUtil.show(getContext(), "该商品异常！");
            return;
        }
        mShareAction.open();
    }

    /**
     * Configures the share board once: the listed platforms plus two custom buttons, copy link and
     * long screenshot. The board callback tells the custom buttons apart by comparing mShowWord
     * with the names passed to addButton.
     */
    private void initShare() {
        /*分享监听*/
        mShareListener = new CustomShareListener(this);

        /* 分享面板的平台与自定义按钮设置 */
        mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.MORE)
                .addButton("umeng_sharebutton_copyurl", "umeng_sharebutton_copyurl", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                .addButton("cut_long_figure", "cut_long_figure", "cut_long_figure", "cut_long_figure")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Product page link for this goods id, used by copy, platform shares and
                        // the QR code.
                        String shearUrl = "http://m.parts-shop.example/goods/detail?goods_id=" + goodsId;
                        if(snsPlatform.mShowWord.equals("cut_long_figure")){
                            cutLongPricture();
                        }else if (snsPlatform.mShowWord.equals("umeng_sharebutton_copy")) {
                            Toast.makeText(getContext(), "复制文本按钮", Toast.LENGTH_LONG).show();
                        } else if (snsPlatform.mShowWord.equals("umeng_sharebutton_copyurl")) {
                            CopyUtils.copy(getContext(), shearUrl);
                            Toast.makeText(getContext(), "已复制", Toast.LENGTH_LONG).show();
                        } else {
                            // Sharing to a platform reads entity when the details are loaded.
                            // onViewClicked only checks that goodsId is non-empty.
                            String title = entity == null ? null : entity.getGoods_name();
                            String imgUrl = entity == null ? null : entity.getGoods_image_url();
                            // The web card falls back to "未知" when the name is empty and to the
                            // local drawable when the image URL is empty.
                            UMWeb web = new UMWeb(shearUrl);
                            web.setTitle(TextUtils.isEmpty(title)?"未知":title);
                            web.setDescription("终于找到一款质优价廉的配件，感觉不错，分享一下");
                            web.setThumb(TextUtils.isEmpty(imgUrl)?new UMImage(getContext(), R.drawable.shopping):new UMImage(getContext(), imgUrl));

                            new ShareAction(ProductDetailsActivity.this).
                                    withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(mShareListener)
                                    .share();
                        }
                    }
                    // Long screenshot: renders the whole scroll view to a bitmap, with a file path
                    // also given to ScreenShootUtil. It then draws a square QR code of the product
                    // link at screen width, stacks the two vertically, and opens a second share
                    // board for the result.
                    private void cutLongPricture() {
                        File sddirFile = new File(Environment.getExternalStorageDirectory(),"productDetails.jpg");
                        Bitmap googsImg = ScreenShootUtil.getScrollViewBitmap(mainSv, sddirFile.getPath());
                        int screenWidth = AppInfo.getScreenWidth(getContext());
                        Bitmap bitmap = ZXingUtils.createQRImage("http://m.parts-shop.example/goods/detail?goods_id=" + goodsId, screenWidth, screenWidth);
                        Bitmap addBitmap = AddBitmapUtil.verticalAddBitmap(googsImg, bitmap);
                        shareLongPricture(addBitmap);
                    }
                });
    }

    /**
     * Writes the bitmap as a full-quality JPEG, named after the current milliseconds, into a YQL
     * folder on external storage. It then adds the file to the media store and asks the scanner to
     * index it. A failed write shows a toast and returns before the gallery step, and the stream
     * is closed either way.
     */
    private void saveLoad(Bitmap bitmap) {
        File file = new File(Environment.getExternalStorageDirectory(), "YQL");
        if (!file.exists()) {
            file.mkdir();
        }
        long currentTimeMillis = System.currentTimeMillis();
        String newImgName = currentTimeMillis + ".jpg";
        File toFile = new File(file, newImgName);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(toFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "商品截图保存失败", Toast.LENGTH_LONG).show();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "商品截图保存失败", Toast.LENGTH_LONG).show();
            return;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            MediaStore.Images.Media.insertImage(ProductDetailsActivity.this.getContentResolver(), toFile.getAbsolutePath(), newImgName, "商品图片");
            Uri uri = Uri.fromFile(toFile);
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri));
            Toast.makeText(getContext(), "商品截图已保存到相册", Toast.LENGTH_LONG).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "商品截图保存失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Second share board for the long image: the custom save button writes it to the gallery, and
     * any platform shares it as an image that is also its own thumbnail. Loading starts here, and
     * umShareLongListener.onStart stops it.
     */
    private void shareLongPricture(final Bitmap bitmap) {
        new ShareAction(this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                .addButton("save_load","save_load",  "save_load", "save_load")
                .setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                if (snsPlatform.mShowWord.equals("save_load")) {
                    saveLoad(bitmap);
                }else{
                    startLoading();
                    UMImage image = new UMImage(ProductDetailsActivity.this, bitmap);
                    image.setThumb(image);  //缩略图

                    new ShareAction(ProductDetailsActivity.this).withText("商品截图") //描述内容
                            .setPlatform(share_media)
                            .setCallback(umShareLongListener)
                            .withMedia(image)//分享内容
                            .withFollow("来自配件通Android客户端")
                            .share();

                }
            }
        }).open();
    }

    /**
     * Callbacks for long-image shares: results and errors are toasted for every platform, with no
     * platform filtering as in CustomShareListener.
     */
    private UMShareListener umShareLongListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            stopLoading();
            ToastUtil.show(getContext(), "处理中请稍后");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            com.umeng.socialize.utils.Log.d("plat", "platform" + platform);
            Toast.makeText(getContext(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getContext(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if(t!=null){
                com.umeng.socialize.utils.Log.d("throw","throw:"+t.getMessage());
            }
        }

        @Override
        public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform) {
        }
    };

    /**
     * Callbacks for link shares. They hold the activity weakly, so each callback returns quietly
     * once it is gone. The favourites platform gets its own success text, and success and failure
     * toasts are skipped for MORE and the other listed platforms.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<ProductDetailsActivity> mActivity;

        private CustomShareListener(ProductDetailsActivity activity) {
            mActivity = new WeakReference(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ProductDetailsActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(activity, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS &&
                        platform != SHARE_MEDIA.EMAIL &&
                        platform != SHARE_MEDIA.FLICKR &&
                        platform != SHARE_MEDIA.FOURSQUARE &&
                        platform != SHARE_MEDIA.TUMBLR &&
                        platform != SHARE_MEDIA.POCKET &&
                        platform != SHARE_MEDIA.PINTEREST &&

                        platform != SHARE_MEDIA.INSTAGRAM &&
                        platform != SHARE_MEDIA.GOOGLEPLUS &&
                        platform != SHARE_MEDIA.YNOTE &&
                        platform != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ProductDetailsActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS &&
                    platform != SHARE_MEDIA.EMAIL &&
                    platform != SHARE_MEDIA.FLICKR &&
                    platform != SHARE_MEDIA.FOURSQUARE &&
                    platform != SHARE_MEDIA.TUMBLR &&
                    platform != SHARE_MEDIA.POCKET &&
                    platform != SHARE_MEDIA.PINTEREST &&

                    platform != SHARE_MEDIA.INSTAGRAM &&
                    platform != SHARE_MEDIA.GOOGLEPLUS &&
                    platform != SHARE_MEDIA.YNOTE &&
                    platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ProductDetailsActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            Toast.makeText(activity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so it can complete the share and
        // authorisation flows started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // An open share board is closed on any handled configuration change, and the user reopens
        // it by tapping share.
        mShareAction.close();
    }

    //==========================轮播展示实现逻辑============================
    private class ImageHandler extends Handler {
        /**
         * 请求更新显示的View。
         */
        protected static final int MSG_UPDATE_IMAGE = 1;
        /**
         * 请求暂停轮播。
         */
        protected static final int MSG_KEEP_SILENT = 2;
        /**
         * 请求恢复轮播。
         */
        protected static final int MSG_BREAK_SILENT = 3;
        /**
         * 记录最新的页号，当用户手动滑动时需要记录新页号，否则会使下一个视图紊乱
         */
        protected static final int MSG_PAGE_CHANGED = 4;

        // 轮播间隔时间
        protected static final long MSG_DELAY = 5000;
        /**
         * Checked on every message, so ticks that arrive after the activity has been collected are
         * dropped.
         */
        private WeakReference<ProductDetailsActivity> weakReference;
        /**
         * Last pager position shown or selected; it starts at 0, and MSG_PAGE_CHANGED overwrites
         * it with the real position.
         */
        private int currentItem = 0;

        protected ImageHandler(WeakReference<ProductDetailsActivity> wk) {
            weakReference = wk;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ProductDetailsActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case MSG_UPDATE_IMAGE:
                    // Removes any other queued tick first, so after this one runs, exactly one
                    // tick remains scheduled.
                    if (activity.handler.hasMessages(MSG_UPDATE_IMAGE)) {
                        activity.handler.removeMessages(MSG_UPDATE_IMAGE);
                    }

                    if (mLstViews.size() == 0) {
                        // 图片尚未加载
                        return;
                    } else {
                        // Advances from the last selected position, e.g. from 1073741823 to
                        // 1073741824, then schedules the next tick five seconds later.
                        currentItem++;
                        activity.mViewPage.setCurrentItem(currentItem);
                        activity.handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                    }

                    break;

                case MSG_KEEP_SILENT:
                    // Drag pause: drops the pending tick, and SCROLL_STATE_IDLE in initAd
                    // schedules a new one.
                    activity.handler.removeMessages(MSG_UPDATE_IMAGE);
                    break;

                case MSG_BREAK_SILENT:
                    activity.handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                    break;

                case MSG_PAGE_CHANGED:
                    currentItem = msg.arg1;
                    // 更新圆点
                    if (mLstDots != null && mLstDots.size() > 0 && mLstViews.size() != 0) {
                        // Maps the endless pager position to a dot. With 3 images, the start
                        // position 1073741823 gives index 0 and the next position gives 1.
                        int index = currentItem % mLstViews.size();
                        for (int i = 0; i < mLstDots.size(); i++) {
                            if (i == index) {
                                mLstDots.get(i).setImageResource(R.drawable.dot_s);
                            } else {
                                mLstDots.get(i).setImageResource(R.drawable.dot_u);
                            }
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /******************************************** 广告相关的 **************************************************************/
    /**
     * 轮播的广告图片地址
     */
    List<String> mLstAd = new ArrayList<String>();

    /**
     * 载入广告
     */
    private void onLoadAd() {
        // Creates one dot and one page view for each non-empty URL in mLstAd, in URL order, and
        // starts the timer only when at least two pages exist.
        if (mLstAd == null) {
            return;
        }

        if (mLstDots.size() != 0) {
            mLstDots.clear();
        }

        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.viewGroup);

        // 把所有的小圆点，都添加到容器里
        for (int i = 0; i < mLstAd.size(); i++) {
            String src = mLstAd.get(i);

            if (src == null || TextUtils.isEmpty(src)) {
                continue;
            }

            ImageView dot = new ImageView(this);

            int imageLen = 10;

            LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(imageLen, imageLen);

            dot.setLayoutParams(l);

            mLstDots.add(dot);
            // The dot for the first URL starts selected and the others start unselected.
            if (i == 0) {
                dot.setImageResource(R.drawable.dot_s);
            } else {
                dot.setImageResource(R.drawable.dot_u);
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            params.leftMargin = 5;
            params.rightMargin = 5;
            viewGroup.addView(dot, params);
        }


        // 将要显示在ViewPager中的ImageView添加进来
        for (int i = 0; i < mLstAd.size(); i++) {
            String src = mLstAd.get(i);

            if (src == null || TextUtils.isEmpty(src)) {
                continue;
            }

            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.FIT_XY);

            mLstViews.add(image);

            // 创建BitmapUtils对象
            BitmapUtils bitmapUtils = new BitmapUtils(this);

            BitmapDisplayConfig bitmapConfig = new BitmapDisplayConfig();
            bitmapConfig.setShowOriginal(false);
            bitmapConfig.setLoadFailedDrawable(getResources().getDrawable(R.drawable.icon_default_small));

            bitmapUtils.display(image, src, bitmapConfig);

            image.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    String name = (String) v.getTag();

                    if (TextUtils.isEmpty(name)) {
                        return;
                    }
                }
            });
        }

        // 设置当前ViewPager起始位置为一个足够大的数，使其可以向两边无限滑动
        if (mLstViews.size() > 1) {
            mViewPage.setCurrentItem(Integer.MAX_VALUE / 2);
            //每隔MSG_DELAY后发送一个轮播的动作
            handler.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE, ImageHandler.MSG_DELAY);
        }

    }

    /**
     * 初始化广告
     */
    private void initAd() {

        mViewPage = (ViewPagerEx) findViewById(R.id.banner_viewPager);
        // The adapter shares mLstViews, so the views that onLoadAd adds later are the pages the
        // banner shows.
        mViewPage.setAdapter(new ViewPageExAdapter(this, mLstViews));

        // 下面监听ViewPager滑动事件
        mViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //          arg0 :当前页面，及你点击滑动的页面
            //          arg1:当前页面偏移的百分比
            //          arg2:当前页面偏移的像素
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                //更新小点位置
                handler.sendMessage(Message.obtain(handler, ImageHandler.MSG_PAGE_CHANGED, arg0, 0));
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                switch (arg0) {
                    case ViewPager.SCROLL_STATE_DRAGGING:// 手势拖动中
                        //停止轮播
                        handler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:// 界面切换中
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:// 滑动结束，即切换完毕或者加载完毕
                        // start delay
                        handler.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE, ImageHandler.MSG_DELAY);
                        break;
                }
            }

        });

        // 设置ViewPager起始项
        mViewPage.setCurrentItem(Integer.MAX_VALUE / 2);

    }

    @Override
    protected int getLayout() {
        return R.layout.common_activity_details;
    }

    /**
     * Returns whether the login flag is set in preferences; when it is not, it also opens the
     * login screen, so callers only need to return on false.
     */
    private boolean noLoginToLoginActivity() {
        boolean isLogined;
        if (!SpUtil.getBoolean(getContext(), Constant.isLogined, false)) {
            Intent loginIntent = new Intent(getContext(), LoginActivity.class);
            startActivity(loginIntent);
            isLogined = false;
        } else {
            isLogined = true;
        }
        return isLogined;
    }

    /**
     * Customer-service row tap: reads membership fresh from preferences rather than from the state
     * field. For members it clears the stored IM type, remembers the chosen account and brand,
     * saves the account under "SelectServer", requests IM member data for "own account,chosen
     * account", and closes the popup. Other states show the matching prompt.
     */
    AdapterView.OnItemClickListener serverListOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CommDatas.unDissoluted = true;
            if (TextUtils.equals("1", SpUtil.getString(getContext(), Constant.STATE, ""))) {// 非会员
                dialogone();
            } else if (TextUtils.equals("2", SpUtil.getString(getContext(), Constant.STATE, ""))) {// 会员
                SpUtil.putString(getContext(), Constant.IM_TYPE, "");
                CustomerServiceEntity entity = kefuEntityList.get(position);
                selectedImUserName = entity.getIm_username();
                selectedBrandId = entity.getBrand_id();
                String memberIds = SpUtil.getString(getContext(),CommDatas.HXUSERNAME,"") + "," + selectedImUserName;
                SpUtil.putString(getContext(),"SelectServer",selectedImUserName);
                UQIOnLineDatabaseG.getInstance().getIMMember(getContext(), mHandler, memberIds);
                closePopupWindow();
            } else if (TextUtils.equals("3", SpUtil.getString(getContext(), Constant.STATE, ""))) {// 已申请会员，审核中...
                dialogthree();
            } else {
                dialogone();
            }
        }
    };

    /**
     * Separate handler for IM group lookups: code 3006 stores the group id under
     * CommDatas.HXGROUPID and requests member data for "group id,own account", with the answer
     * going back to this same handler.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 获取群组ID成功
                case 3006:
                    String memId = (String)msg.obj;
                    SpUtil.putString(ProductDetailsActivity.this,CommDatas.HXGROUPID,memId);
                    String memberIds = memId + "," + SpUtil.getString(ProductDetailsActivity.this,CommDatas.HXUSERNAME,"");
                    UQIOnLineDatabaseG.getInstance().getIMMember(ProductDetailsActivity.this, handler2, memberIds);

                    break;
            }
        }
    };
}
