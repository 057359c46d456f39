/*
 * Shopping cart screen whose layout and behaviour depend on the membership state stored under
 * Constant.STATE. State "2" shows the pay bar and the cart, while every other state shows a status
 * text. initEventAndData calls initView, then requests the cart through UQIOnLineDatabaseA with
 * mHandler. Replies and adapter events come back as messages to onHandlerThread, which reads the
 * state again for each message. lstList, flag and goodsInfos are shared by the reply handler,
 * select-all and buy-now. onResume clears the selection and reloads only when
 * CommDatas.isFromOrder is set.
 */
package com.aldemex.yql.modules.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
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
import com.aldemex.yql.common.entity.ShopCartEntity;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.CHGUtils;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseFragmentByGushi;
import com.aldemex.yql.modules.activity.NewConfirmOrderActivity;
import com.aldemex.yql.modules.activity.PageActivity;
import com.aldemex.yql.modules.activity.UpgradeMembershipActivity;
import com.aldemex.yql.navigate.Navigate;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车主界面
 */
public class ShopCartsFragment extends BaseFragmentByGushi implements
        View.OnClickListener {

    // 是否全选
    private CheckBox mCheckBox;
    // 合计金额
    private TextView tvTotal;
    // 立即购买 数量
    private TextView tv_buy_now_num;
    // 店铺列表
    private ExpandableListView mListView;
    // 数据
    private List<ShopCartEntity> lstList = new ArrayList<ShopCartEntity>();
    /**
     * Cart container; hidden when the cart is empty or the user is not in state "2".
     */
    private RelativeLayout carss;
    /**
     * Empty/status layout shown in place of the cart.
     */
    private LinearLayout orderss;
    private TextView tvshopcartstatus;
    /**
     * Its label and click target are replaced for non-members, overriding the PageActivity
     * listener set in initView.
     */
    private TextView tvshopcartclose;
    /**
     * Stays null until a 1333 message delivers the cart list.
     */
    private ShopCartsAdapter adapter;

    /**
     * Value that selectedAll writes for every store: true selects all, false clears all.
     */
    private boolean flag = true;//全选  反选 标识符
    /**
     * Selected-goods string taken from a 3002 message (the part before "&"); when empty, buy-now
     * only shows a prompt.
     */
    private String goodsInfos = "";

    @Override
    protected void initEventAndData() {
        initView();
        if (!AppInfo.checkInternet(getActivity())) {// 返回true链接，返回false没链接
            ToastUtil.show(getActivity(), R.string.network_is_not_connected);

        } else {
            // Message 1 starts the loading indicator, but only when the state is "2".
            mHandler.sendEmptyMessage(1);
            // 获取购物车列表
            UQIOnLineDatabaseA.getInstance().getCartsLists(getActivity(),
                    mHandler);
        }

    }

    private void initView() {
        carss = (RelativeLayout) mView.findViewById(R.id.carss);
        orderss = (LinearLayout) mView.findViewById(R.id.orderss);
        tvshopcartstatus = (TextView) mView.findViewById(R.id.tv_shopcart_status);
        tvshopcartclose = (TextView) mView.findViewById(R.id.tv_shopcart_close);
        // 购物车列表
        mView.findViewById(R.id.common_title_back).setVisibility(View.GONE);
        mView.findViewById(R.id.tv_shopcart_close).setOnClickListener(this);
        mView.findViewById(R.id.ll_common_title_imageView1)
                .setVisibility(View.GONE);
        mView.findViewById(R.id.ll_common_title_imageView2)
                .setVisibility(View.GONE);
        mView.findViewById(R.id.i_sort_title).setVisibility(View.GONE);
        TextView title = (TextView) mView.findViewById(R.id.common_title_name);
        title.setText("购物车");
        title.setTextColor(getContext().getResources().getColor(R.color.white));
        mListView = (ExpandableListView) mView
                .findViewById(R.id.exlistview_common);
        // Removes the expand arrow. Together with the group-click listener below, which consumes
        // every click, and the expand-all loop in 1333, groups stay open.
        mListView.setGroupIndicator(null);
        mListView.setFocusable(false);
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent,
                                        View v, int groupPosition, long id) {
                return true;
            }
        });
            /*
             * 会员状态（1=普通用户，2=会员, 3 = 正在审核  不显示结算按钮）;
			 */
        if (TextUtils.equals("1",
                SpUtil.getString(getActivity(), Constant.STATE, ""))) {
            mView.findViewById(R.id.include_pay).setVisibility(View.GONE);
        } else if (TextUtils.equals("2",
                SpUtil.getString(getActivity(), Constant.STATE, ""))) {
            mView.findViewById(R.id.include_pay).setVisibility(View.VISIBLE);



            // 全选
            mView.findViewById(R.id.ll_selected_all).setOnClickListener(this);
            // 立即购买
            mView.findViewById(R.id.ll_buy_now).setOnClickListener(this);

            mCheckBox = (CheckBox) mView.findViewById(R.id.checkbox_all);
            tvTotal = (TextView) mView.findViewById(R.id.tv_total_price);
            tv_buy_now_num = (TextView) mView.findViewById(R.id.tv_buy_now_num);

        } else if (TextUtils.equals(
                "3",
                SpUtil.getString(getActivity(), Constant.STATE, ""))) {
            mView.findViewById(R.id.include_pay).setVisibility(View.GONE);
        } else {
            mView.findViewById(R.id.include_pay).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_shopcart_close:
                Intent intent = new Intent(getActivity(), PageActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_selected_all:
                // The click is on the surrounding layout, so the checkbox is flipped by hand and
                // the same new value is copied into flag before applying it.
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
            case R.id.ll_buy_now:
                // Blocks checkout until a 3002 message has produced a non-empty selection.
                if (TextUtils.isEmpty(goodsInfos)){
                    ToastUtil.show(getActivity(), "请选择购买的商品，亲");
                    return;
                }
                Navigate.startNewConfirmOrderActivity(getContext(), NewConfirmOrderActivity.SOURCE_TYPE_SHOPPING_CAR, goodsInfos, null);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears every store's selection on each return to the screen; selectedAll does nothing
        // while lstList is empty.
        flag = false;
        selectedAll();
        if (CommDatas.isFromOrder) {
            if (!AppInfo.checkInternet(getActivity())) {// 返回true链接，返回false没链接
                ToastUtil.show(getActivity(), R.string.network_is_not_connected);
            } else {
                // The flag is reset only when the reload is actually sent, so an offline resume
                // retries on the next resume.
                CommDatas.isFromOrder = false;
                UQIOnLineDatabaseA.getInstance().getCartsLists(getActivity(),
                        mHandler);
            }
        }

    }

    // 读取
    @SuppressLint("HandlerLeak")
    protected Handler mHandler = new Handler() {

        @SuppressLint("NewApi")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onHandlerThread(msg);
        }

    }

            ;

    /**
     * Dispatches messages by membership state. States other than "2" ignore msg.what, end the
     * loading and show the empty layout with a status text. Only state "2" handles the loading
     * messages, the cart list and the totals.
     */
    protected void onHandlerThread(Message msg) {

            /*
             * 会员状态（1=普通用户，2=会员,3=正在审核 ）;
			 */
        if (TextUtils.equals("1",
                SpUtil.getString(getActivity(), Constant.STATE, ""))) {
            stopLoading();
            carss.setVisibility(View.GONE);
            orderss.setVisibility(View.VISIBLE);
            tvshopcartstatus.setText("您还不是会员，请点击升级会员");
            tvshopcartclose.setText("升级会员");
            // Rebinds the close button to the membership-upgrade screen.
            tvshopcartclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), UpgradeMembershipActivity.class);
                    startActivity(intent);
                }
            });
        } else if (TextUtils.equals("2",
                SpUtil.getString(getActivity(), Constant.STATE, ""))) {
            switch (msg.what) {
                // 开始加载
                case 1:
                    startLoading("");
                    break;
                // 结束加载
                case 2:
                    stopLoading();
                    break;
                // A count of "0" or null shows the empty layout; any other count changes nothing
                // here.
                case 1332:
                    String count = (String) msg.obj;
                    if ("0".equals(count) || count == null) {
                        orderss.setVisibility(View.VISIBLE);
                    }
                    break;
                // Empty-cart reply: ends loading, hides the cart and shows the empty layout.
                case 1334:
                    mHandler.sendEmptyMessage(2);
                    carss.setVisibility(View.GONE);
                    orderss.setVisibility(View.VISIBLE);
                    break;
                case 1333:
                    mHandler.sendEmptyMessage(2);
                    // The received list replaces lstList, so later selectedAll calls act on these
                    // stores.
                    lstList = (List<ShopCartEntity>) msg.obj;
                    // The handler is passed in so the adapter can post messages such as 3002 and
                    // 3003 back here.
                    adapter = new ShopCartsAdapter(getActivity(), this.mHandler,
                            lstList, "1");
                    mListView.setAdapter(adapter);
                    // Right after setAdapter every group is collapsed, so getCount equals the
                    // number of groups. The bound is taken once, before expanding.
                    int groupCount = mListView.getCount();
                    for (int i = 0; i < groupCount; i++) {
                        mListView.expandGroup(i);
                    }
                    mView.findViewById(R.id.i_title).setVisibility(View.GONE);
                    break;

                case 3003:
                    // The checkbox mirrors the reported boolean, and flag is set to its opposite.
                    flag = !(boolean) msg.obj;
                    mCheckBox.setChecked((boolean) msg.obj);
                    break;


                // TotalPay 总共的价格于件数
                case 3002:
                    // Expected shape: goods entries joined by ",", each entry followed by "|" and
                    // its quantity, then "&" and the total. Example: "12|2,15|1&57.00" sets
                    // goodsInfos to "12|2,15|1", shows total 57.00, and sums quantities 2+1 into
                    // "去结算(3)".
                    String result = (String) msg.obj;
                    Log.i("afa", "res=" + result);
                    if (result.contains("&")) {
                        String cost[] = result.split("&");

                        goodsInfos = cost[0];
                        tvTotal.setText("合计:￥" + cost[1]);
                        String[] split = cost[0].split(",");
                        int buyNum = 0;
                        for (int i = 0; i < split.length; i++) {
                            int i1 = split[i].indexOf("|");
                            String substring = split[i].substring(i1 + 1);
                            buyNum += CHGUtils.parseInt(substring);

                            // Set on every pass, so the last pass leaves the full sum.
                            tv_buy_now_num.setText("去结算(" + buyNum + ")");
                        }
                    } else {

                        // Without "&" the whole string is the total, and goodsInfos is cleared, so
                        // buy-now shows its prompt. The count is taken from the text after "|", or
                        // from the whole string when "|" is absent (indexOf gives -1, so substring
                        // starts at 0).
                        String cost[] = result.split("&");// 一个
                        goodsInfos = "";
                        tvTotal.setText("合计:￥" + result);
                        int buyNum = 0;
                        int i = cost[0].indexOf("|");
                        String substring = cost[0].substring(i + 1);
                        buyNum += CHGUtils.parseInt(substring);

                        tv_buy_now_num.setText("去结算(" + buyNum + ")");
                    }
                    break;
            }
        } else if (TextUtils.equals("3",
                SpUtil.getString(getActivity(), Constant.STATE, ""))) {
            stopLoading();
            carss.setVisibility(View.GONE);
            orderss.setVisibility(View.VISIBLE);
            tvshopcartstatus.setText("信息审核中...");
            // During review there is no action to offer, so the button is hidden.
            tvshopcartclose.setVisibility(View.GONE);
        } else {
            // Unknown or missing states are treated like state "1".
            stopLoading();
            carss.setVisibility(View.GONE);
            orderss.setVisibility(View.VISIBLE);
            tvshopcartstatus.setText("您还不是会员，请点击升级会员");
            tvshopcartclose.setText("升级会员");
            tvshopcartclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), UpgradeMembershipActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    //全选  反选 方法
    private void selectedAll() {
        // Writes flag under each store id into the map returned by
        // ShopCartsAdapter.getIsSelected(flag).
        for (int i = 0; i < lstList.size(); i++) {
            ShopCartsAdapter.getIsSelected(flag).put(lstList.get(i).getStore_id(), flag);
        }

        // The adapter exists only after a 1333 reply fills lstList, so a non-empty list guarantees
        // it is not null.
        if (lstList.size() > 0) {// 设置父和子目录
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.uqionline_shop_carts_listview2;
    }

}
