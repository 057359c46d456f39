/*
 * Shows the returns list as three tabs that share one container, frameLayout_order, each backed by
 * its own fragment. initView(Bundle) finds the views and the fragment manager, then opens the tab
 * given by the "ordertype" extra through changeTab. The tab rows also call changeTab when tapped.
 * changeTab resets the labels and hides existing fragments through hindFragment, creates the
 * chosen fragment on first use, puts it in the container, commits, and highlights its label.
 * Fragments are kept in fields and reused on later visits to their tab.
 */
package com.aldemex.yql.modules.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.utils.CommDatas;
import com.aldemex.yql.common.view.ScrollerControl;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.modules.fragment.ReturnCheckFragment;
import com.aldemex.yql.modules.fragment.ReturnNoCheckFragment;
import com.aldemex.yql.modules.fragment.ReturnOrderFragment;

/**
 * 退货
 * 已完成
 * 待验货
 */
public class ReturnOrderActivity extends BaseActivity implements View.OnClickListener {
    private ScrollerControl scrollercontrol;
    private Resources resources;
    private FragmentManager mFragmentManager = null;
    private FragmentTransaction tmpTransaction = null;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_return_order);
        initView();
        // A missing "ordertype" makes getInt return 0, so the first tab opens.
        Bundle extras = getIntent().getExtras();
        ordertype = extras.getInt("ordertype");
        // Must follow initView, which sets the fragment manager, indicator and labels that
        // changeTab uses.
        changeTab(ordertype);
        CommDatas.isLogining = false;
        CommDatas.isFromOrder = true;
    }

    private ReturnOrderFragment OrderFragment = null;
    private TextView tvorderall;
    private TextView tvordercheck;
    private TextView tvnocheck;


    /**
     * Index 0 is the full list, 1 the not-yet-checked list and 2 the checked list, matching the
     * tab rows in onClick; any other index commits nothing and leaves every label in the default
     * colour. For example, tapping ll_no_check calls changeTab(1): all labels revert to the
     * default colour, a ReturnNoCheckFragment is made if none exists and replaces what the
     * container holds, and tvnocheck gets the highlight colour.
     */
    private void changeTab(int index) {
        hindFragment();
        tmpTransaction = mFragmentManager.beginTransaction();;
        // 下面通过条件语句控制操作是replace还是show
        scrollercontrol.setCurrentPage(index);
        switch (index) {
            case 0:
                if (OrderFragment == null) {
                    OrderFragment = new ReturnOrderFragment();
                    // replace removes the fragments the container holds before adding this one, so
                    // only the chosen tab's fragment stays attached.
                    tmpTransaction.replace(R.id.frameLayout_order, OrderFragment);
                } else {
                    hindFragment();
                    tmpTransaction.replace(R.id.frameLayout_order, OrderFragment);
                    tmpTransaction.show(OrderFragment);
                }
                tmpTransaction.commit();
                tvorderall.setTextColor(resources.getColor(R.color.uqionline_f50b2d));
                break;
            case 1:
                if (paymentFragment == null) {
                    paymentFragment = new ReturnNoCheckFragment();
                    tmpTransaction.replace(R.id.frameLayout_order, paymentFragment);
                } else {
                    hindFragment();
                    tmpTransaction.replace(R.id.frameLayout_order, paymentFragment);
                    tmpTransaction.show(paymentFragment);
                }
                tmpTransaction.commit();
                tvnocheck.setTextColor(resources.getColor(R.color.uqionline_f50b2d));

                break;
            case 2:
                if (deliveryFragment == null) {
                    deliveryFragment = new ReturnCheckFragment();
                    tmpTransaction.replace(R.id.frameLayout_order, deliveryFragment);
                } else {
                    hindFragment();
                    tmpTransaction.replace(R.id.frameLayout_order, deliveryFragment);
                    tmpTransaction.show(deliveryFragment);
                }
                tmpTransaction.commit();
                tvordercheck.setTextColor(resources.getColor(R.color.uqionline_f50b2d));
                break;

        }

    }

    /**
     * These names do not follow the tabs: paymentFragment holds tab 1's ReturnNoCheckFragment and
     * deliveryFragment holds tab 2's ReturnCheckFragment.
     */
    private ReturnNoCheckFragment paymentFragment = null;
    private ReturnCheckFragment deliveryFragment = null;
    int ordertype = 0;

    /**
     * Adds its hide operations to whichever transaction tmpTransaction refers to when called, and
     * only for fragments already created.
     */
    private void hindFragment() {
        tvorderall.setTextColor(resources.getColor(R.color.uqionline_444041));
        tvordercheck.setTextColor(resources.getColor(R.color.uqionline_444041));
        tvnocheck.setTextColor(resources.getColor(R.color.uqionline_444041));

        if (paymentFragment != null) {
            tmpTransaction.hide(paymentFragment);
        }
        if (deliveryFragment != null) {
            tmpTransaction.hide(deliveryFragment);
        }
        if (OrderFragment != null) {
            tmpTransaction.hide(OrderFragment);
        }
    }
    private void initView() {
        resources = getResources();
        mFragmentManager = getFragmentManager();;

        findViewById(R.id.orderss);
        View viewById = findViewById(R.id.common_title_back);
        viewById.setOnClickListener(this);
        scrollercontrol = (ScrollerControl) findViewById(R.id.scroller_control);
        tvorderall = (TextView) findViewById(R.id.tv_order_all);
        findViewById(R.id.ll_order_all).setOnClickListener(this);
        findViewById(R.id.ll_no_check).setOnClickListener(this);
        tvnocheck = (TextView) findViewById(R.id.tv_no_check);
        findViewById(R.id.ll_order_check).setOnClickListener(this);
        tvordercheck = (TextView) findViewById(R.id.tv_order_check);
        // The indicator is divided into five pages; changeTab moves it to page 0, 1 or 2.
        scrollercontrol.setNumPages(5);

        View view2 = findViewById(R.id.common_title_back);
        view2.setVisibility(View.VISIBLE);

        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        TextView viewById1 = (TextView) findViewById(R.id.common_title_name);
        viewById1.setText("退货单列表");
    }


    @Override
    public void onClick(View view) {


        // The back arrow closes the screen; the rows ll_order_all, ll_no_check and ll_order_check
        // map to indexes 0, 1 and 2 as changeTab expects.
        switch (view.getId()) {

            case R.id.common_title_back:
                finish();
                break;

            case R.id.ll_no_check:
                changeTab(1);
                break;
            case R.id.ll_order_all:
                changeTab(0);
                break;
            case R.id.ll_order_check:
                changeTab(2);
                break;


        }

    }
}
