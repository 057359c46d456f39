/*
 * Shows one store's profile and its goods, loaded by the store id from the launching intent, and
 * handles the store's contact, call, map, comment and cart actions. Requests go out through the
 * UQIOnLineDatabase singletons, and their results come back as numbered messages to
 * onHandlerThread. That method fills the header, decides whether to show the goods section, and
 * merges goods pages into lstList. The shared map holds the goods-list parameters (store, city,
 * page, order), and the sort buttons and pull-to-refresh update it in place before each request.
 * Paging state lives in page and isClicked, and the cart badge count lives in fragmentShopNum,
 * which onResume resets before asking for the cart again; a second Handler receives the IM-member
 * replies.
 */
package com.aldemex.yql.modules.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseA;
import com.aldemex.yql.common.UQIOnLineDatabaseB;
import com.aldemex.yql.common.UQIOnLineDatabaseF;
import com.aldemex.yql.common.UQIOnLineDatabaseG;
import com.aldemex.yql.common.adapter.ShopDetailsAdapter;
import com.aldemex.yql.common.entity.SalesEntity;
import com.aldemex.yql.common.entity.ShopCartEntity;
import com.aldemex.yql.common.entity.ShopDetailEntity2;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CHGUtils;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.DataUtils;
import com.aldemex.yql.common.utils.DialogUtils;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.utils.UIUtils;
import com.aldemex.yql.common.view.PullToRefreshView;
import com.aldemex.yql.common.view.ShopCircleView;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.other.hxim.ui.HXMainActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopDetailsActivity extends BaseActivity implements View.OnClickListener {
    private TextView shopName, shopAddress, agentBrand, mainGoods, shopTeller, shopCore,
            serviceInfo, goodsListTitle, goodsListInfo, sortDefaultTv, sortPriceTv, motorcycle;
    private ImageView shopdetailsPhoto, shopType, imgPrice,shopImgTeller;
    private ShopDetailsAdapter adapter;
    private PullToRefreshView sc_pullsc;
    private View viewSort;
    /**
     * Running total of goods in the cart, shown on the badge. onResume resets it to 0 so the
     * recount from message 1333 does not add onto an older total, and each add-to-cart success
     * (1020) adds one.
     */
    private int fragmentShopNum = 0;
    private ListView mListView;
    /**
     * orderby is the goods sort key sent as the orderby parameter. The empty string means no
     * chosen order and is one of the states the two sort buttons cycle through.
     */
    private String orderby = "", storeId;
    /**
     * Current goods page, starting at 1. The footer pull raises it before a request, and a failed
     * response (1017/10161) lowers it again when it is above 1.
     */
    private int page = 1;
    /**
     * Accumulated goods rows across pages. It stays null until the first goods response, and a
     * null list is what makes a failure show the empty-goods text.
     */
    private List<SalesEntity> lstList;
    private ShopDetailEntity2 shopEntity;
    /**
     * Set after a sort request is sent and cleared by any goods response, so a second sort tap is
     * ignored while one is pending.
     */
    private boolean isClicked = false;
    private ShopCircleView circletextviewShop;
    /**
     * True when the default sort button itself switched orderby to sales order; a second tap on it
     * then returns to the empty order instead of staying on sales.
     */
    private boolean hasChanged = false;
    /**
     * Parameters for every goods-list request. It keeps page, orderby, city_id and store_id
     * between calls, so each change made here carries into later refreshes.
     */
    private Map<String, String> map = new HashMap<String, String>();


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shopdetailsactivity);
        // The storeid extra identifies the store for the detail, comment, call, view and IM
        // requests.
        storeId = getIntent().getStringExtra("storeid");
        // This local map only feeds the detail request; the field map gets store_id later, when
        // message 3002 arrives.
        Map<String, String> map = new HashMap<>();
        map.put("store_id", storeId);
        init();
        // Without a network the detail request is skipped, leaving the header empty and the goods
        // section hidden as init set it.
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        mHandler.sendEmptyMessage(1);
        UQIOnLineDatabaseB.getInstance().getShopDetails(this, mHandler, map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Zeroed before the cart request so the 1333 handler rebuilds the count from scratch each
        // time the screen returns.
        fragmentShopNum = 0;
        if (!AppInfo.checkInternet(ShopDetailsActivity.this)) {
            ToastUtil.show(ShopDetailsActivity.this, R.string.network_is_not_connected);
            return;
        } else {
            UQIOnLineDatabaseA.getInstance().getCartsLists(ShopDetailsActivity.this, mHandler);
        }
    }

    /**
     * Binds the views, wires the click listeners, hides the goods section until the store details
     * say it should show, and sets up pull-to-refresh for goods pages.
     */
    private void init() {
        // 联系店铺
        findViewById(R.id.ll_contactshop).setOnClickListener(this);
        findViewById(R.id.ll_takephone).setOnClickListener(this);
        circletextviewShop = (ShopCircleView) findViewById(R.id.common_num_shop);
        findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        LinearLayout llCommonTitleImageView1 = (LinearLayout) findViewById(R.id.ll_common_title_imageView1);
        llCommonTitleImageView1.setVisibility(View.VISIBLE);
        llCommonTitleImageView1.setOnClickListener(this);
        ((TextView) findViewById(R.id.common_title_name)).setText("商铺详情");
        shopdetailsPhoto = (ImageView) findViewById(R.id.shopdetails_photo);

        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.rl_map_navi).setOnClickListener(this);
        shopName = (TextView) findViewById(R.id.shopdetails_shopname);
        shopType = (ImageView) findViewById(R.id.shopdetails_type);
        shopImgTeller = (ImageView) findViewById(R.id.img_shop_teller);
        shopAddress = (TextView) findViewById(R.id.shopdetails_shopaddress);
        mainGoods = (TextView) findViewById(R.id.shopdetails_goods);
        agentBrand = (TextView) findViewById(R.id.shopdetails_brand);
        shopTeller = (TextView) findViewById(R.id.shop_teller);
        shopCore = (TextView) findViewById(R.id.tv_msg_count);
        sc_pullsc = (PullToRefreshView) findViewById(R.id.sc_pullsc);

        findViewById(R.id.ll_shop_comments).setOnClickListener(this);// 点击查看更多或评论

        serviceInfo = (TextView) findViewById(R.id.tv_service_info);
        goodsListTitle = (TextView) findViewById(R.id.shop_list_title);
        viewSort = findViewById(R.id.i_sort_title);
        findViewById(R.id.ll_mall_search_i).setVisibility(View.GONE);
        RelativeLayout rlCommonSortLeft = (RelativeLayout) findViewById(R.id.rl_common_sort_left);
        rlCommonSortLeft.setOnClickListener(this);
        RelativeLayout rlCommonSortCenter = (RelativeLayout) findViewById(R.id.rl_common_sort_center);
        rlCommonSortCenter.setOnClickListener(this);
        rlCommonSortLeft.setBackgroundColor(0xffffffff);
        rlCommonSortCenter.setBackgroundColor(0xffffffff);
        sortDefaultTv = (TextView) findViewById(R.id.textview_common_sort_left);
        sortPriceTv = (TextView) findViewById(R.id.textview_common_sort_center);
        imgPrice = ((ImageView) findViewById(R.id.imagview_common_sort_center));
        goodsListInfo = (TextView) findViewById(R.id.tv_goods_info);
        motorcycle = (TextView) findViewById(R.id.shopdetails_motorcycle);
        mListView = (ListView) findViewById(R.id.shopdetailslv);
        // The service text, goods title, sort bar, goods list and empty-goods text start hidden.
        // Message 3002 reveals the title, sort bar and list when arg1 is 1 to 4, and 1017/10161
        // reveal the empty text.
        serviceInfo.setVisibility(View.GONE);
        goodsListTitle.setVisibility(View.GONE);
        viewSort.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        goodsListInfo.setVisibility(View.GONE);
        sc_pullsc.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // A header pull always restarts at page 1 with the current orderby still in map.
                // Unlike the footer pull, it makes no network check.
                page = 1;
                map.put("page", "" + page);
                UQIOnLineDatabaseA.getInstance().getCategoryGoodsLists(ShopDetailsActivity.this, mHandler, map);
                // The refresh indicator is closed after a fixed 1000 ms, whether or not the
                // response has arrived.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sc_pullsc.onHeaderRefreshComplete();
                    }
                }, 1000);
            }
        });
        sc_pullsc.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                if (AppInfo.checkInternet(ShopDetailsActivity.this)) {
                    // page is raised before the request, and a failure steps it back. For example,
                    // a failed load of page 3 returns page to 2, so the next pull asks for page 3
                    // again.
                    page++;
                    map.put("page", page + "");
                    UQIOnLineDatabaseA.getInstance().getCategoryGoodsLists(ShopDetailsActivity.this, mHandler, map);
                } else {
                    ToastUtil.show(ShopDetailsActivity.this, R.string.network_is_not_connected);
                }
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sc_pullsc.onFooterRefreshComplete();
                    }
                }, 1000);
            }
        });
        sc_pullsc.setFooter(true);
    }

    /**
     * Dispatches, by msg.what, the responses that the request calls in this class post to
     * mHandler. msg.obj carries the payload, and for store details arg1 decides whether the goods
     * section is shown.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onHandlerThread(Message msg) {
        super.onHandlerThread(msg);
        int arg1 = msg.arg1;
        switch (msg.what) {
            case 1333: {//获取购物车商品数量
                List<ShopCartEntity> list = (List<ShopCartEntity>) msg.obj;
                // The count adds up the goods of every cart entry; for example, entries holding 2
                // and 3 goods give 5. An empty list leaves the badge untouched.
                if (!list.isEmpty() && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        fragmentShopNum = fragmentShopNum + list.get(i).getGoods_list().size();
                    }
                    shopCartsNumChanged();
                }
                break;
            }
            // Both codes hide the cart badge without changing fragmentShopNum.
            case 1334:
            case 13331:
                circletextviewShop.setVisibility(View.GONE);
                break;
            case 1020:
                fragmentShopNum++;
                shopCartsNumChanged();
                ToastUtil.show(this, "添加购物车成功");
                break;
            case 1021:
                ToastUtil.show(ShopDetailsActivity.this, (String) msg.obj);
                break;
            case 3002:
                shopEntity = (ShopDetailEntity2) msg.obj;
                shopName.setText(shopEntity.getStore_name());
                shopAddress.setText(shopEntity.getStore_address());
                mainGoods.setText(shopEntity.getStore_zy());
                agentBrand.setText(shopEntity.getStore_brand());
                motorcycle.setText(shopEntity.getStore_carmodel());
                // The banner loads without the original-size image and falls back to the default
                // shop icon if loading fails.
                BitmapDisplayConfig config = new BitmapDisplayConfig();
                config.setShowOriginal(false);
                config.setLoadFailedDrawable(getResources().getDrawable(
                        R.drawable.icon_shop_defaultl));
                BitmapUtils bitmapUtils = new BitmapUtils(this);
                bitmapUtils.display(shopdetailsPhoto,
                        shopEntity.getStore_banner(),
                        config);
                shopTeller.setText("汽修店说(" + shopEntity.getStore_comment_num() + ")");
                // store_averagecredit is compared as the exact strings "1" to "4". Any other
                // value, including null or a decimal such as "4.5", gets the five-star image,
                // while the text beside it shows the raw value plus 分.
                String store_type = shopEntity.getStore_averagecredit();
                if (TextUtils.equals(store_type, "1")) {
                    shopImgTeller.setImageResource(R.drawable.comment_start_num_1);
                } else if (TextUtils.equals(store_type, "2")) {
                    shopImgTeller.setImageResource(R.drawable.comment_start_num_2);
                } else if (TextUtils.equals(store_type, "3")) {
                    shopImgTeller.setImageResource(R.drawable.comment_start_num_3);
                } else if (TextUtils.equals(store_type, "4")) {
                    shopImgTeller.setImageResource(R.drawable.comment_start_num_4);
                } else {
                    shopImgTeller.setImageResource(R.drawable.comment_start_num_5);
                }
                shopCore.setText(store_type+"分");
                String typess = shopEntity.getStore_type();
                // Store types "1" to "4" each pick a badge image; any other type hides the badge.
                if (TextUtils.equals(typess, "1")) {
                    shopType.setImageResource(R.drawable.shop_qj);
                } else if (TextUtils.equals(typess, "2")) {
                    shopType.setImageResource(R.drawable.shop_zm);
                } else if (TextUtils.equals(typess, "3")) {
                    shopType.setImageResource(R.drawable.shop_zy);
                } else if (TextUtils.equals(typess, "4")) {
                    shopType.setImageResource(R.drawable.shop_hz);
                } else {
                    shopType.setVisibility(View.GONE);
                }
                // Only an arg1 of 1 to 4 opens the goods section and asks for page 1 of this
                // store's goods in the saved city, with CommDatas.CITYID as the default city.
                // Other values hide the type badge and leave the goods section hidden.
                switch (arg1) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        mHandler.sendEmptyMessage(2);
                        goodsListTitle.setVisibility(View.VISIBLE);
                        viewSort.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.VISIBLE);
                        map.put("page", "1");
                        map.put("city_id", SpUtil.getString(this, Constant.CITYID, CommDatas.CITYID));
                        map.put("store_id", storeId);
                        if (!AppInfo.checkInternet(this)) {
                            ToastUtil.show(this, R.string.network_is_not_connected);
                            return;
                        } else {
                            UQIOnLineDatabaseA.getInstance().getCategoryGoodsLists(this, mHandler, map);
                        }
                        break;
                    default:
                        shopType.setVisibility(View.GONE);
                }
                break;
            case 3003:
                // 3003 carries a text that is shown as a toast, and message 2 is posted here as in
                // the other response cases.
                mHandler.sendEmptyMessage(2);
                ToastUtil.show(this, (String) msg.obj);
                break;

            case 1016:
                mHandler.sendEmptyMessage(2);
                isClicked = false;
                // The first response becomes the list itself. Later responses clear it on page 1
                // (a refresh or a new sort) and append to it otherwise.
                if (lstList == null) {
                    lstList = (List<SalesEntity>) msg.obj;
                } else {
                    if (page == 1) lstList.clear();
                    List<SalesEntity> lstListfooter = null;
                    lstListfooter = (List<SalesEntity>) msg.obj;
                    // An empty or null later page only shows the all-loaded toast and returns
                    // before the adapter is rebuilt.
                    if (lstListfooter == null || lstListfooter.size() == 0) {
                        ToastUtil.show(this, "已加载完毕");
                        return;
                    }
                    lstList.addAll(lstListfooter);
                }
                // A new adapter is set on each response, and DataUtils recalculates the list
                // height after every change to the rows.
                adapter = new ShopDetailsAdapter(this, mHandler, lstList);
                mListView.setAdapter(adapter);
                DataUtils.setListViewHeightBasedOnChildren(mListView);
                break;
            case 1017:
            case 10161:
                mHandler.sendEmptyMessage(2);
                isClicked = false;
                // Code 10161 on page 1 with rows already loaded empties the list and refreshes the
                // view, so a sort or refresh that finds nothing does not leave the old rows on
                // screen.
                if (msg.what == 10161 && page == 1 && lstList != null) {
                    lstList.clear();
                    adapter.notifyDataSetChanged();
                    DataUtils.setListViewHeightBasedOnChildren(mListView);
                }
                // Undoes the footer's page increment so the failed page is requested again next
                // time.
                if (page > 1) page--;
                // The empty-goods text appears and the sort bar disappears only when nothing was
                // ever loaded.
                if (lstList == null) {
                    goodsListInfo.setVisibility(View.VISIBLE);
                    viewSort.setVisibility(View.GONE);
                }
                break;

            // IM相关

            case 3006: {
                // The group id from the response is saved, then paired with the stored username as
                // "username,id" for the member request. Replies to that request go to handler
                // rather than mHandler.
                String id = (String) msg.obj;
                SpUtil.putString(this, CommDatas.HXGROUPID, id);
                String ss = SpUtil.getString(this, CommDatas.HXUSERNAME, "") + "," + id;
                UQIOnLineDatabaseG.getInstance().getIMMember(this, handler, ss);
                break;
            }
            default:
                break;
        }

    }

    /**
     * 修改购物车数量显示
     */
    private void shopCartsNumChanged() {
        circletextviewShop.setVisibility(View.VISIBLE);
        circletextviewShop.setBackgroundColor(Color.RED);
        // Counts above 99 show "..." instead of a number; for example, 100 shows "..." and 99
        // shows 99.
        if (fragmentShopNum > 99) {
            circletextviewShop.setText("...");
        } else {
            circletextviewShop.setNotifiText(fragmentShopNum);
        }
    }

    /**
     * Receives the replies of getIMMember and of the login call. Its what codes are separate from
     * mHandler's, so 3002 here opens HXMainActivity rather than meaning store details.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1601://token过期
                    // On code 1601, UIUtils.login is called with this same handler, so its replies
                    // come back here.
                    UIUtils.login(ShopDetailsActivity.this, handler);
                    break;
                case 3002: {
                    CommDatas.unDissoluted = true;
                    Intent intent = new Intent(ShopDetailsActivity.this, HXMainActivity.class);
                    startActivity(intent);
                    break;
                }
                case 3007: {
                    ToastUtil.show(ShopDetailsActivity.this, (String) msg.obj);
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Handles every view registered in init. Several actions need shopEntity, and until the store
     * details have arrived they either do nothing or show a toast.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_contactshop:
                // Ignored until the store details are loaded. IM type "3" and the store id are
                // stored before the chat-store request is sent with the loaded entity's id.
                if (shopEntity == null) break;
                CommDatas.unDissoluted = true;
                SpUtil.putString(ShopDetailsActivity.this, Constant.IM_TYPE, "3");
                SpUtil.putString(ShopDetailsActivity.this, Constant.STOREID, storeId);
                UQIOnLineDatabaseG.getInstance().getIMChatStore(this, mHandler, shopEntity.getStore_id());
                break;
            case R.id.ll_shop_comments: {
                intent = new Intent(this, CommentShopActivity.class);
                intent.putExtra("storeid", storeId);
                startActivity(intent);
                break;
            }
            case R.id.ll_common_title_imageView1:
                // The badge is hidden and zeroed on leaving for the cart, and onResume recounts it
                // on return.
                circletextviewShop.setVisibility(View.GONE);
                circletextviewShop.setNotifiText(0);
                Intent startIntent = new Intent(ShopDetailsActivity.this, ShopCartsActivity.class);
                startIntent.putExtra("itemName", "购物车");
                startActivity(startIntent);
                break;
            case R.id.rl_map_navi:
                // Both coordinates must parse above zero, so a store with a latitude or longitude
                // of 0 gets the toast. The whole entity is passed to the map screen under the key
                // DispatchOrderEntry.
                if (shopEntity != null && CHGUtils.parseDouble(shopEntity.getStore_lat()) > 0 && CHGUtils.parseDouble(shopEntity.getStore_lon()) > 0) {
                    Intent intentMarkOnMap = new Intent(ShopDetailsActivity.this, MarkOnMapActivity.class);
                    Bundle data1 = new Bundle();
                    data1.putSerializable("DispatchOrderEntry", shopEntity);
                    intentMarkOnMap.putExtras(data1);
                    startActivity(intentMarkOnMap);
                } else {
                    ToastUtil.show(this, "地理位置信息不全，亲");
                }
                break;
            case R.id.common_title_back:
                finish();
                break;
            case R.id.rl_common_sort_center:
                if (isClicked) return;
                page = 1;
                // Price button cycle: from the default, sales or descending-price order it moves
                // to ascending price and recolors the labels. From ascending it moves to
                // descending and keeps the red price label, so repeated taps give asc, desc, asc.
                if ("goods_salenum_desc".equals(orderby) || "goods_price_desc".equals(orderby) || "".equals(orderby)) {
                    orderby = "goods_price_asc";// 从小到大
                    imgPrice.setImageResource(R.drawable.uqi_goods_list_price_d2u);
                    sortPriceTv.setTextColor(getResources().getColor(R.color.red));
                    sortDefaultTv.setTextColor(getResources().getColor(R.color.grey));
                } else {
                    orderby = "goods_price_desc";// 从大到小
                    imgPrice.setImageResource(R.drawable.uqi_goods_list_price_u2d);

                }
                // page is reset to 1 so the 1016 handler replaces the rows rather than appending
                // to them.
                map.put("page", page + "");
                map.put("orderby", orderby);
                // 请求网络
                if (!AppInfo.checkInternet(this)) {
                    ToastUtil.show(this, R.string.network_is_not_connected);
                    return;
                } else {
                    mHandler.sendEmptyMessage(1);
                    UQIOnLineDatabaseA.getInstance().getCategoryGoodsLists(this, mHandler, map);
                }
                // Set only after the request is sent; any goods response clears it.
                isClicked = true;
                break;
            case R.id.rl_common_sort_left:
                if (isClicked) return;
                // Unlike the price button, this button clears the rows before the request.
                if (lstList != null && lstList.size() > 0) {
                    lstList.clear();
                }
                // Default button cycle: from a price order or the empty order it switches to sales
                // and sets hasChanged. A second tap while on sales with hasChanged set returns to
                // the empty order with both labels grey, so taps from "" give sales, "", sales.
                if ("goods_price_desc".equals(orderby) || "goods_price_asc".equals(orderby) || "".equals(orderby)) {
                    sortDefaultTv.setTextColor(getResources().getColor(R.color.red));
                    sortPriceTv.setTextColor(getResources().getColor(R.color.grey));
                    orderby = "goods_salenum_desc";
                    imgPrice.setImageResource(R.drawable.uqi_goods_list_numbers);
                    hasChanged = true;
                } else {
                    if (TextUtils.equals(orderby, "goods_salenum_desc") && hasChanged) {
                        orderby = "";
                        hasChanged = false;
                        sortDefaultTv.setTextColor(getResources().getColor(R.color.grey));
                        sortPriceTv.setTextColor(getResources().getColor(R.color.grey));
                    } else {
                        hasChanged = true;
                        orderby = "goods_salenum_desc";
                        sortDefaultTv.setTextColor(getResources().getColor(R.color.red));
                        sortPriceTv.setTextColor(getResources().getColor(R.color.grey));
                    }
                }
                page = 1;
                map.put("page", page + "");
                map.put("orderby", orderby);
                if (!AppInfo.checkInternet(this)) {
                    ToastUtil.show(this, R.string.network_is_not_connected);
                    return;
                } else {
                    mHandler.sendEmptyMessage(1);
                    UQIOnLineDatabaseA.getInstance().getCategoryGoodsLists(this, mHandler, map);
                }
                isClicked = true;
                break;
            case R.id.ll_takephone:
                //判断是否授权
                if (getBaseContext().checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder localBuilder = DialogUtils.getAlertDialog(this, true);
                    localBuilder.setTitle("提示")
                            .setMessage("拨打电话功能好像有问题哦~您可以去设置里检查是否开启拨打电话权限！")
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .create();
                    localBuilder.show();
                } else if (shopEntity != null) {
                    // The call is reported through getShopCallTime before the ACTION_CALL intent
                    // dials the store phone. Nothing happens while shopEntity is null.
                    UQIOnLineDatabaseF.getInstance().getShopCallTime(this, mHandler, storeId, shopEntity.getStore_phone());
                    startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + shopEntity.getStore_phone())));
                }
                break;
            default:
                break;
        }
    }

    /**
     * getShopLook is sent with the store id each time the screen becomes visible, so returning
     * from another screen sends it again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        UQIOnLineDatabaseF.getInstance().getShopLook(this, mHandler, storeId);
    }

}
