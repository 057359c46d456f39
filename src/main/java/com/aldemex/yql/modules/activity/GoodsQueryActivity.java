/*
 * Shows a pageable list of goods filtered by car brand, series, year, displacement, car and part
 * category, and keeps a cart-count badge in the toolbar. Every network result arrives as a Message
 * on mHandler, and onHandlerThread dispatches it, either growing or replacing lstList and tracking
 * the last loaded page. Filters start from the launching intent and are replaced by results from
 * the car-style and parts pickers, each of which can trigger a fresh first-page load. The cart
 * count is refetched on every resume and shown through buyCountTv, which exists only after
 * onCreateOptionsMenu has inflated the menu.
 */
package com.aldemex.yql.modules.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseA;
import com.aldemex.yql.common.adapter.CategoryListAdapter;
import com.aldemex.yql.common.entity.SalesEntity;
import com.aldemex.yql.common.entity.ShopCartEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.DialogUtils;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.utils.string.StringUtils;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.navigate.Navigate;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsQueryActivity extends BaseActivityByGushi {
    public static final String TAG = "GoodsQueryActivity";
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.modelTv) TextView modelTv;
    @BindView(R.id.scanTv) TextView scanTv;
    @BindView(R.id.typeTv) TextView typeTv;
    private boolean isClicked = false;
    /**
     * Last page loaded. Pull-up asks for page + 1, and the list-result branch of onHandlerThread
     * moves this value forward or back.
     */
    private int page = 1;
    public static final int REQUEST_CODE_SELECT_CAR_STYLE_ACTIVITY = 1000;
    public static final int REQUEST_CODE_SELECT_CAR_CLASS_ACTIVITY = 1001;
    String brandName = "";
    String mBrandId = "";

    private String seriesName;//车系
    private String seriesId;//车系

    private String yearStyle; //年款
    private String outPutSize; //排量
    private String gcId; //分类ID
    private String carId; //车型ID
    private String partsName;

    TextView buyCountTv;
    /**
     * Running total of goods across all carts. onResume zeroes it before refetching the carts, and
     * both cart branches of onHandlerThread add onto it.
     */
    private int fragmentShopNum = 0;
    /**
     * Request parameters reused by every list call. Each call rewrites every key, so no filter
     * value from an earlier call carries over.
     */
    private Map<String, String> map = new HashMap<>();
    private PullToRefreshListView mListView;

    /**
     * True when the pending list request should replace the list rather than append to it.
     * Pull-down and both picker results set it, and pull-up clears it.
     */
    private boolean isRefresh = false;

    CategoryListAdapter mAdapter;
    /**
     * Backing list shared with mAdapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<SalesEntity> lstList = new ArrayList<>();
    private static final int UPDATE_PARTS = 2000;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread, so onHandlerThread may touch views directly.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onHandlerThread(msg);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_query;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "商品查询");
        brandName = getIntent().getStringExtra("brandName");
        mBrandId = getIntent().getStringExtra("brandId");
        seriesName = getIntent().getStringExtra("seriesName");
        seriesId = getIntent().getStringExtra("seriesId");
        yearStyle = getIntent().getStringExtra("yearStyle");
        outPutSize = getIntent().getStringExtra("outPutSize");
        gcId = getIntent().getStringExtra("gc_id");
        carId = getIntent().getStringExtra("car_id");
        partsName = getIntent().getStringExtra("partsName");

        // The model label is set only when a brand was passed, joining brand, series, year and
        // displacement with & in that order.
        if (!StringUtils.isEmpty(brandName))
            modelTv.setText(brandName + "&" + seriesName + "&" + yearStyle + "&" + outPutSize);

        if (!StringUtils.isEmpty(partsName))
            typeTv.setText(partsName.trim());

        mListView = (PullToRefreshListView) findViewById(R.id.listview_common);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which requests the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = true;
                getCategoryGoodsLists(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = false;
                getCategoryGoodsLists(page + 1);
            }
        });
        // The adapter is handed mHandler and the same lstList instance that onHandlerThread clears
        // and extends.
        mAdapter = new CategoryListAdapter(this, mHandler, lstList, true);
        mListView.setAdapter(mAdapter);

        getCategoryGoodsLists(1);
    }

    @OnClick(R.id.modelTv) public void modelTv() {
        Navigate.startSelectCayStyleActivity1703ForResult(getContext(), REQUEST_CODE_SELECT_CAR_STYLE_ACTIVITY);
    }

    @OnClick(R.id.scanTv) public void scanTv() {
        Intent intent = new Intent(getContext(), SearchVinActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.typeTv) public void typeTv() {
        Intent intent = new Intent(getContext(), SelecteCartPartsActivity.class);
        startActivityForResult(intent, UPDATE_PARTS);
    }

    /**
     * Fills the shared map for the given page and the current filters, then starts the request,
     * whose result comes back as a Message to mHandler. Without a connection it shows a toast and
     * ends the pull animation so the list does not stay in the refreshing state, and no request is
     * sent.
     */
    private void getCategoryGoodsLists(int page) {
        map.put("page", String.valueOf(page));
        map.put("brandId", mBrandId);
        map.put("seriesId", seriesId);
        map.put("yearStyle", yearStyle);
        map.put("outPutSize", outPutSize);
        map.put("gc_id", gcId);
        map.put("brand", "");
        map.put("orderby", "");
        map.put("car_id", carId);
        // The city comes from stored preferences, falling back to CommDatas.CITYID when none is
        // saved.
        map.put("city_id", SpUtil.getString(this, Constant.CITYID, CommDatas.CITYID));

        map.put("keyword", "");

        map.put("store_id", "");

        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(GoodsQueryActivity.this, R.string.network_is_not_connected);
            mListView.onRefreshComplete();
            return;
        }
        startLoading();
        UQIOnLineDatabaseA.getInstance().getCategoryGoodsLists(this, mHandler, map);

    }

    @Override protected void onResume() {
        super.onResume();
        // Zeroed before the cart request because the cart-result branch adds to the current value
        // instead of assigning it.
        fragmentShopNum = 0;
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        UQIOnLineDatabaseA.getInstance().getCartsLists(this, mHandler);
    }

    /**
     * Dispatches every result posted to mHandler by msg.what, updating the list, paging state,
     * loading indicators and cart badge.
     */
    protected void onHandlerThread(android.os.Message msg) {
        switch (msg.what) {
            case 1016: //商品列表获取成功
                stopLoading();
                mListView.onRefreshComplete();
                mHandler.sendEmptyMessage(2);
                isClicked = false;
                // Page arithmetic: a refresh sets page to 1, and a pull-up from page 3 sets it to
                // 4. If that batch is empty it drops back to 3, and an empty refresh leaves 0.
                page = isRefresh ? 1 : page + 1;
                List<SalesEntity> list = (List<SalesEntity>) msg.obj;
                // Only a non-empty batch clears (on refresh) or extends the list, so an empty next
                // page keeps the rows already shown.
                if (list != null && list.size() > 0) {
                    if (isRefresh) {
                        lstList.clear();
                    }
                    lstList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                } else {
                    page--;
                }
                Log.w(TAG, "onHandlerThread() page = " + page);
                break;
            case 1017: //商品列表获取失败
                stopLoading();
                mListView.onRefreshComplete();
                mHandler.sendEmptyMessage(2);
                isClicked = false;
                ToastUtil.show(GoodsQueryActivity.this, "请求失败, 请重试");
                break;
            // An empty refresh clears the list and resets page to 0; otherwise page, isClicked and
            // the list stay untouched.
            case 10161: //商品列表为空
                stopLoading();
                mListView.onRefreshComplete();
                mHandler.sendEmptyMessage(2);
                if (isRefresh) {
                    lstList.clear();
                    mAdapter.notifyDataSetChanged();
                    page = 0;
                }
                ToastUtil.show(GoodsQueryActivity.this, "没有数据");
                break;
            case 1333: //数据正常
                List<ShopCartEntity> carts = (List<ShopCartEntity>) msg.obj;
                // Sums the goods in every cart, so carts holding 3 and 4 goods give 7. Above 99
                // the badge shows an ellipsis instead of the number, and an empty cart list leaves
                // the badge untouched.
                if (!carts.isEmpty() && carts.size() > 0) {
                    for (int i = 0; i < carts.size(); i++)
                        fragmentShopNum += carts.get(i).getGoods_list().size();
                    buyCountTv.setVisibility(View.VISIBLE);
                    if (fragmentShopNum > 99) {
                        buyCountTv.setText("...");
                    } else {
                        buyCountTv.setText(String.valueOf(fragmentShopNum));
                    }
                }
                break;
            case 1334: //购物车空
                buyCountTv.setVisibility(View.GONE);
                break;
            case 1020:
                // One more item was added, so the badge is bumped locally without refetching the
                // carts, using the same 99 cap.
                fragmentShopNum += 1;
                buyCountTv.setVisibility(View.VISIBLE);
                if (fragmentShopNum > 99) {
                    buyCountTv.setText("...");
                } else {
                    buyCountTv.setText(String.valueOf(fragmentShopNum));
                }
                ToastUtil.show(this, "添加到购物车成功");
                break;
            case 1021:
                // msg.obj is cast to String here, so any other type in this message fails the
                // cast.
                ToastUtil.show(this, (String) msg.obj);
                break;
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_goods_query_activity, menu);
        // The cart menu item uses a custom action view, so its click handling and badge are wired
        // on views found inside it.
        View mView = (View) menu.findItem(R.id.menu_shopping_cart).getActionView();
        View shoppingCartFl = mView.findViewById(R.id.shoppingCartFl);
        shoppingCartFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes by the stored state string. A value of 2 opens the cart screen and 3
                // shows the pending dialog. A value of 1, any other value, or no value shows the
                // upgrade dialog.
                if (TextUtils.equals("1", SpUtil.getString(getContext(), Constant.STATE, ""))) {  //普通会员
                    dialogone();
                } else if (TextUtils.equals("2", SpUtil.getString(getContext(), Constant.STATE, ""))) {

                    Intent intent = new Intent(getContext(), ShopCartsActivity.class);
                    intent.putExtra("itemName", "购物车");
                    startActivity(intent);

                } else if (TextUtils.equals("3", SpUtil.getString(getContext(), Constant.STATE, ""))) {  //审核中
                    dialogthree();

                } else {
                    dialogone();
                }
            }
        });
        // buyCountTv is assigned only here, so the cart branches of onHandlerThread rely on the
        // menu having been created first.
        buyCountTv = (TextView) mView.findViewById(R.id.buyCountTv);
        return true;
    }

    private void dialogone() {
        // Two-button dialog: the positive button opens the membership upgrade screen, and the
        // negative one only dismisses.
        AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(getContext(), true);
        alertDialog.setTitle("提示")
                .setMessage("您还不是会员，请点击继续升级为会员")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getContext(), UpgradeMembershipActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        alertDialog.show();
    }

    private void dialogthree() {
        // Single-button notice whose button only dismisses.
        AlertDialog.Builder alertDialog = DialogUtils.getAlertDialog(getContext(), true);
        alertDialog.setTitle("提示")
                .setMessage("已申请会员，审核中...")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        alertDialog.show();
    }

    /**
     * Both results reload only when brandName and partsName are non-empty; brandName comes from
     * the launching intent or the picked car style.
     */
    @Override protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_SELECT_CAR_STYLE_ACTIVITY == requestCode) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                // The picked name becomes brandName, which is one of the two values that gate the
                // reload below.
                String uqiName = data.getStringExtra("uqiName");
                // The brand is replaced and the series, year, displacement and car filters are
                // cleared.
                mBrandId = data.getStringExtra("brandId");
                brandName = uqiName;
                seriesId = null;
                yearStyle = null;
                outPutSize = null;
                carId = null;
                modelTv.setText(uqiName.trim());
                if (!TextUtils.isEmpty(brandName) && !TextUtils.isEmpty(partsName)) {
                    isRefresh = true;
                    // The reload asks for page 0 with isRefresh set, so a non-empty result
                    // replaces the list and sets page to 1.
                    getCategoryGoodsLists(0);
                }
                Log.e(TAG, "onActivityResult() uqiName = " + uqiName + " brandId = " + mBrandId);
            }
        } else if (UPDATE_PARTS == requestCode) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                String mGcNameone = data.getStringExtra("gc_nameOne");
                String mGcNameSecond = data.getStringExtra("gc_nameSecond");
                String mGcIdSecond = data.getStringExtra("gcIdSecond");
                // partsName is cleared unless both category names came back, and a cleared
                // partsName also blocks the reload below. For example, names A and B become A&B.
                if (TextUtils.isEmpty(mGcNameone) || TextUtils.isEmpty(mGcNameSecond)) {
                    partsName = "";
                    typeTv.setText(partsName.trim());
                } else {
                    partsName = mGcNameone + "&" + mGcNameSecond;
                    typeTv.setText(partsName.trim());
                }
                // gcId keeps its previous value when no second-level id is returned.
                if (!TextUtils.isEmpty(mGcIdSecond))
                    gcId = mGcIdSecond;
                if (!TextUtils.isEmpty(brandName) && !TextUtils.isEmpty(partsName)) {
                    isRefresh = true;
                    getCategoryGoodsLists(0);
                }
            }
        }
    }
}
