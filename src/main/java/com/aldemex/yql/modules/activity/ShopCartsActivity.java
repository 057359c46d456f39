/*
 * Shows a shopping cart, a return cart or a list of goods to return in one expandable list, with
 * the mode chosen by the "itemName" extra: "退货" takes its goods from the intent, while "退货车" and
 * every other title request them from UQIOnLineDatabaseA. Load results and adapter events arrive
 * as messages in onHandlerThread, which builds the ShopCartsAdapter, stores the selected-goods
 * string and total, and keeps the select-all box in step. The bottom button passes that string to
 * the return order screen or to the order confirmation screen. Per-store selection lives in the
 * map returned by ShopCartsAdapter.getIsSelected, which selectedAll writes.
 */
package com.aldemex.yql.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseA;
import com.aldemex.yql.common.adapter.ShopCartsAdapter;
import com.aldemex.yql.common.entity.AgainBuyGoodsBean;
import com.aldemex.yql.common.entity.ShopCartEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CHGUtils;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.navigate.Navigate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class ShopCartsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key of a parcelable list of AgainBuyGoodsBean in the starting intent; in cart mode the
     * adapter pre-selects those goods once the list has loaded.
     */
    public static final String INTENT_KEY_AGAIN_BUY_GOODS_LIST = "againBuyGoods";
    // 用于判断全选或非全选
    private boolean flag = true;
    // 已选商品信息
    private String goodsInfos = "";
    /**
     * Stays null until a list is shown, which is why selectedAll notifies it only when lstList has
     * groups.
     */
    private ShopCartsAdapter adapter;
    /**
     * One ShopCartEntity per list group with its goods in getGoods_list; replaced whole by each
     * successful load or by the "datas" extra, and indexed directly by the child click listeners.
     */
    private List<ShopCartEntity> lstList = new ArrayList<>();
    private ExpandableListView mListView;
    private CheckBox mCheckBox;
    private TextView tv_buy_now_num, tvTotal;
    /**
     * Picks the mode: "退货", "退货车" or anything else for the normal cart; also shown as the screen
     * title.
     */
    private String titleName = "";
    // 发票
    private String invoice = "";
    private LinearLayout orderss;
    private RelativeLayout carss;
    /**
     * getParcelableArrayListExtra returns null when the extra is absent, replacing this empty
     * default, so the 1333 handler checks for null.
     */
    private List<AgainBuyGoodsBean> againBuyGoodsBeanList = new ArrayList<>();
    /**
     * Set when checkout starts and cleared in onResume, so repeated taps before leaving the screen
     * do nothing.
     */
    private boolean isPaying = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.uqionline_shop_carts_listview1);
        titleName = getIntent().getStringExtra("itemName");
        invoice = getIntent().getStringExtra("invoice");
        againBuyGoodsBeanList = getIntent().getParcelableArrayListExtra(INTENT_KEY_AGAIN_BUY_GOODS_LIST);
        // Must run after titleName is read, because it sets the title and button labels from it.
        initView();
        // Only "退货" mode skips the network check, since its goods come from the intent.
        if (!TextUtils.equals(titleName, "退货") && !AppInfo.checkInternet(ShopCartsActivity.this)) {
            ToastUtil.show(ShopCartsActivity.this, R.string.network_is_not_connected);
        } else {
            // In 退货 mode the goods come from the "datas" extra instead of the network, and the
            // early return skips the list request. This branch is reached in 退货 mode even
            // without a connection.
            if (TextUtils.equals(titleName, "退货")) {
                lstList = (List<ShopCartEntity>) getIntent().getSerializableExtra("datas");
                // The last adapter argument selects the mode: "3" here, "2" for the return cart
                // and "1" for the cart in the 1333 handler.
                adapter = new ShopCartsAdapter(this, mHandler, lstList, "3");
                mListView.setAdapter(adapter);
                mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView parent, View v, int group, int child, long id) {
                        Intent intent = new Intent(getContext(), ProductDetailsActivity.class);
                        intent.putExtra("goodsId", lstList.get(group).getGoods_list().get(child).getGoods_id());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent.putExtra("itemName", "详情");
                        startActivity(intent);
                        Log.d("sss", "ssss");

                        return true;
                    }
                });
                // Taken before any group is expanded, so the count equals the number of groups and
                // each group is expanded once.
                int count = mListView.getCount();
                for (int i = 0; i < count; i++) {
                    mListView.expandGroup(i);// 展开
                }
                return;
            }


            // Both requests get mHandler; their outcomes are handled in onHandlerThread as list
            // loaded (1333) or failed (1334).
            if (TextUtils.equals(titleName, "退货车")) {
                UQIOnLineDatabaseA.getInstance().getReturnGoodsList(ShopCartsActivity.this, mHandler);

            } else {
                UQIOnLineDatabaseA.getInstance().getCartsLists(ShopCartsActivity.this, mHandler);
            }
        }

    }

    /**
     * Binds the views and sets labels that depend on titleName; the list itself stays empty until
     * data arrives.
     */
    private void initView() {
        carss = (RelativeLayout) findViewById(R.id.carss);
        orderss = (LinearLayout) findViewById(R.id.orderss);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.tv_shopcart_close).setOnClickListener(this);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        findViewById(R.id.i_sort_title).setVisibility(View.GONE);
        TextView tv_name = (TextView) findViewById(R.id.common_title_name);
        tv_name.setText(titleName);
        mListView = (ExpandableListView) findViewById(R.id.exlistview_common);
        mListView.setGroupIndicator(null);
        mListView.setFocusable(false); //不获取焦点
        // Consuming every group click keeps expanded groups from being collapsed by the user.
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;  //返回true  取消伸缩效果
            }
        });

        // Opens product details for the tapped goods, looking it up in lstList by group and child,
        // so lstList must be the list the adapter shows.
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int group, int child, long id) {
                Intent intent = new Intent(getContext(), ProductDetailsActivity.class);
                intent.putExtra("goodsId", lstList.get(group).getGoods_list().get(child).getGoods_id());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra("itemName", "详情");
                startActivity(intent);
                Log.d("sss", "ssss");

                return true;
            }
        });
        findViewById(R.id.ll_selected_all).setOnClickListener(this);

        findViewById(R.id.ll_buy_now).setOnClickListener(this);
        mCheckBox = (CheckBox) findViewById(R.id.checkbox_all);
        tv_buy_now_num = (TextView) findViewById(R.id.tv_buy_now_num);
        tvTotal = (TextView) findViewById(R.id.tv_total_price);
        // The bottom button reads "申请退货" in the return cart, "退货" in return mode, and shows the
        // selected count in the cart, starting at zero.
        if (TextUtils.equals(titleName, "退货车")) {
            tv_buy_now_num.setText("申请退货");
            findViewById(R.id.tv_shopcart_close).setVisibility(View.GONE);
            TextView textView = (TextView) findViewById(R.id.tv_shopcart_status);
            textView.setText("您的退货车暂无商品");
        } else {
            if (TextUtils.equals(titleName, "退货")) {
                tv_buy_now_num.setText("退货");
            } else {
                tv_buy_now_num.setText("去结算(0)");

            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.common_title_back:
                onBackPressed();
                break;
            // 购物车为空时，关闭
            case R.id.tv_shopcart_close:
                finish();
                break;
            // 全部商品全选（点击最后一行全选按钮）
            case R.id.ll_selected_all:
                // Flips the box by hand and writes the new state to every store through
                // selectedAll, so flag ends equal to the box.
                if (mCheckBox.isChecked()) {
                    mCheckBox.setChecked(false);
                    flag = false;
                    selectedAll();
                } else {
                    mCheckBox.setChecked(true);
                    flag = true;
                    selectedAll();
                }
                break;
            // 去结算
            case R.id.ll_buy_now:
                // goodsInfos is filled only by message 3002 with the part before '&'; an empty
                // value means nothing is selected.
                if (TextUtils.isEmpty(goodsInfos)) {
                    ToastUtil.show(ShopCartsActivity.this, titleName.contains("退货") ? "请选择退货商品" : "请选择购买的商品，亲");
                    return;
                }
                if (isPaying) {
                    return;
                }
                isPaying = true;
                if (TextUtils.equals(titleName, "退货")) {
                    Intent mItent = new Intent(this, ReturnedOrderActivity.class);
                    // substring(4) drops the four characters of the "合计:￥" prefix written in 3002,
                    // e.g. "合计:￥88.00" becomes "88.00".
                    mItent.putExtra("tvTotal", tvTotal.getText().toString().substring(4));// 去掉前缀“合计:￥”
                    mItent.putExtra("goods_info", goodsInfos);// 购物车记录ID
                    mItent.putExtra("itemName", "填写退单");
                    Bundle bundle = new Bundle();
                    // The full lstList goes along, and finish() keeps the back button from
                    // returning to this list.
                    bundle.putSerializable("returnList", (Serializable) lstList);
                    mItent.putExtras(bundle);
                    startActivity(mItent);
                    finish();
                } else {
                    // The cart stays open behind the confirmation screen; on return onResume
                    // clears isPaying and the selection.
                    Navigate.startNewConfirmOrderActivity(getContext(),NewConfirmOrderActivity.SOURCE_TYPE_SHOPPING_CAR, goodsInfos, invoice);
                }
                break;
        }
    }

    /**
     * 复写onDestroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Posts an empty message with what 1; no case in this class's onHandlerThread handles that
        // value.
        mHandler.sendEmptyMessage(1);
    }

    /**
     * 刷新数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen shows, checkout is re-enabled and every store is deselected, since
        // flag is false for selectedAll.
        isPaying = false;
        flag = false;
        selectedAll();
        // The cart is reloaded only when CommDatas.isFromOrder is set, and the flag is cleared
        // only once the request is sent, so an offline resume leaves it set for the next resume.
        if (CommDatas.isFromOrder) {
            if (!AppInfo.checkInternet(ShopCartsActivity.this)) {
                ToastUtil.show(ShopCartsActivity.this, R.string.network_is_not_connected);
            } else {
                CommDatas.isFromOrder = false;
                UQIOnLineDatabaseA.getInstance().getCartsLists(ShopCartsActivity.this, mHandler);
            }
        }
    }

    @Override
    protected void onHandlerThread(Message msg) {
        super.onHandlerThread(msg);
        switch (msg.what) {

            // 列表加载成功
            case 1333:
                // 关闭进度条
                mHandler.sendEmptyMessage(2);
                // msg.obj replaces lstList whole; the child click listeners read this same list.
                lstList = (List<ShopCartEntity>) msg.obj;
                findViewById(R.id.i_title).setVisibility(View.GONE);
                // In the return cart only the first group is rewritten: each of its goods gets its
                // refundcart_id copied into cart_id, and the rebuilt list is set back on that
                // group.
                if (TextUtils.equals(titleName, "退货车")) {

                    List<ShopCartEntity.GoodsInfos> goodsInfos1 = new ArrayList<>();
                    for (int i = 0; i < lstList.get(0).getGoods_list().size(); i++) {
                        ShopCartEntity.GoodsInfos mGoods = lstList.get(0).getGoods_list().get(i);
                        mGoods.setCart_id(mGoods.getRefundcart_id());
                        goodsInfos1.add(mGoods);
                    }
                    lstList.get(0).setGoods_list(goodsInfos1);
                    adapter = new ShopCartsAdapter(getContext(), mHandler, lstList, "2");
                } else {
                    adapter = new ShopCartsAdapter(getContext(), mHandler, lstList, "1");
                    // Null when the intent carried no pre-selection list.
                    if (againBuyGoodsBeanList != null) {
                        adapter.setSelectData(againBuyGoodsBeanList);
                    }
                }

                mListView.setAdapter(adapter);
                int count = mListView.getCount();
                for (int i = 0; i < count; i++) {
                    mListView.expandGroup(i);// 展开
                }

                break;

            // 数量查询结果
            case 1332:
                String lenth = (String) msg.obj;
                // The empty-cart view is shown when the count is "0" or missing; any other value
                // leaves the views unchanged.
                if ("0".equals(lenth) || lenth == null) {
                    orderss.setVisibility(View.VISIBLE);

                }
                break;

            // 列表加载失败
            case 1334:
                // 关闭进度条
                mHandler.sendEmptyMessage(2);
                // On failure the list area is hidden and the empty view shown; only the return
                // cart changes its wording and hides the close button.
                carss.setVisibility(View.GONE);
                orderss.setVisibility(View.VISIBLE);
                //购物车为空时的操作
                if (TextUtils.equals(titleName, "退货车")) {
                    findViewById(R.id.tv_shopcart_close).setVisibility(View.GONE);
                    TextView textView = (TextView) findViewById(R.id.tv_shopcart_status);
                    textView.setText("您的退货车暂无商品");
                }
                break;
            // 选中状态变化
            case 3003:
                // msg.obj is the adapter's all-selected state; the box mirrors it and flag takes
                // its opposite.
                flag = !(boolean) msg.obj;
                mCheckBox.setChecked((boolean) msg.obj);
                break;
            // 结算金额计算结果
            case 3002: {
                String result = (String) msg.obj;
                Log.i("afa", "res=" + result);
                int goodsCount = 0;
                // Example: "12|2,15|3&88.00" sets goodsInfos to "12|2,15|3" and the total to
                // "合计:￥88.00"; the numbers after the first '|' are 2 and 3, so goodsCount is 5 and
                // the cart button reads "去结算(5)". An entry with no '|' gives idx 0 and is parsed
                // whole.
                if (result.contains("&")) {
                    String[] resArray = result.split("&");
                    goodsInfos = resArray[0];
                    tvTotal.setText("合计:￥" + resArray[1]);
                    String[] goodsInfosArray = resArray[0].split(",");
                    for (int i = 0; i < goodsInfosArray.length; i++) {
                        int idx = goodsInfosArray[i].indexOf("|") + 1;
                        int count1 = CHGUtils.parseInt(goodsInfosArray[i].substring(idx));
                        goodsCount += count1;
                    }
                } else {
                    // Without '&' the whole result becomes the total and goodsInfos is cleared, so
                    // checkout refuses; goodsCount is parsed from the text after the first '|' of
                    // that same string, if any.
                    String[] resArray = result.split("&");
                    goodsInfos = "";
                    tvTotal.setText("合计:￥" + result);
                    int idx = resArray[0].indexOf("|") + 1;
                    int count1 = CHGUtils.parseInt(resArray[0].substring(idx));
                    goodsCount += count1;
                }

                // The count is shown only in cart mode; "退货" mode instead hides the close button
                // and sets its empty-list text.
                if (TextUtils.equals(titleName, "退货车")) {
                    tv_buy_now_num.setText("申请退货");
                } else {
                    if (TextUtils.equals(titleName, "退货")) {
                        findViewById(R.id.tv_shopcart_close).setVisibility(View.GONE);
                        TextView textView = (TextView) findViewById(R.id.tv_shopcart_status);
                        textView.setText("暂无退货商品");
                    } else {

                        tv_buy_now_num.setText("去结算(" + goodsCount + ")");
                    }
                }


            }
            break;
            default:
                break;
        }
    }

    /**
     * 全选和反选
     */
    private void selectedAll() {
        // Writes flag for every store id into the map from ShopCartsAdapter.getIsSelected(flag);
        // with no groups, e.g. in onResume before the first load, the still-null adapter is not
        // touched.
        for (int i = 0; i < lstList.size(); i++) {
            ShopCartsAdapter.getIsSelected(flag).put(lstList.get(i).getStore_id(), flag);
        }
        if (lstList.size() > 0) {
            adapter.notifyDataSetChanged();

        }
    }

}
