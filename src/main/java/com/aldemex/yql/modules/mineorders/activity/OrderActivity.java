/*
 * Screen that shows the user's orders as five tabs, each a fragment that loads its own order list.
 * initEventAndData builds the fragments and the tab titles as two parallel lists. It hands both to
 * one pager adapter, selects the starting tab from the launching intent, and then links the
 * TabLayout to the ViewPager. The title at index i labels the fragment at index i, so the two
 * lists must be kept in the same order.
 */
package com.aldemex.yql.modules.mineorders.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.adapter.TabLayoutAdater;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.modules.mineorders.fragment.OrderDeliveryFragment;
import com.aldemex.yql.modules.mineorders.fragment.OrderFragment;
import com.aldemex.yql.modules.mineorders.fragment.OrderPaymentFragment;
import com.aldemex.yql.modules.mineorders.fragment.OrderReceiveFragment;
import com.aldemex.yql.modules.mineorders.fragment.OrderRefundFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivityByGushi {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mainTl)
    TabLayout mainTl;
    @BindView(R.id.mainVp)
    ViewPager mainVp;

    private OrderFragment OrderFragment = null;
    private OrderPaymentFragment paymentFragment = null;
    private OrderDeliveryFragment deliveryFragment = null;
    private OrderReceiveFragment receiveFragment = null;
    private OrderRefundFragment refundFragment = null;

    TabLayoutAdater myAdater;
    List<Fragment> fragmentList = new ArrayList<>();
    List<String> titleList = new ArrayList<>();
    private int currentItem = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_order2;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "我的订单");

        // The "ordertype" extra is the index of the tab to open first, in the order added below.
        // For example, 0 opens the first tab and 2 opens the third. When the key is absent it
        // defaults to 0.
        currentItem = getIntent().getExtras().getInt("ordertype", 0);

        OrderFragment = new OrderFragment();
        paymentFragment = new OrderPaymentFragment();
        deliveryFragment = new OrderDeliveryFragment();
        receiveFragment = new OrderReceiveFragment();
        refundFragment = new OrderRefundFragment();

        // The add order sets each tab's index, so it must match the titleList order and the
        // indices callers pass as "ordertype".
        fragmentList.add(OrderFragment);
        fragmentList.add(paymentFragment);
        fragmentList.add(deliveryFragment);
        fragmentList.add(receiveFragment);
        fragmentList.add(refundFragment);

        titleList.add("全部");
        titleList.add("待付款");
        titleList.add("待发货");
        titleList.add("待收货");
        titleList.add("已完成");

        myAdater = new TabLayoutAdater(getSupportFragmentManager(), fragmentList, titleList);
        mainVp.setAdapter(myAdater);
        // This is called after setAdapter, because the pager has no pages to select before it has
        // an adapter.
        mainVp.setCurrentItem(currentItem);
        // A limit of 5 is at least the four pages beside the current one, so all five fragments
        // stay attached instead of being destroyed and rebuilt on swipes.
        mainVp.setOffscreenPageLimit(5);
        // The tabs are built from the pager's adapter, so this must run after setAdapter; run
        // earlier, it would find no pages.
        mainTl.setupWithViewPager(mainVp);

    }
}
