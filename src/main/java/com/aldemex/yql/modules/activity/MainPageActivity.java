/*
 * Hosts four bottom tabs that share the frame R.id.frameLayout1. setTabSelection switches between
 * them inside one FragmentTransaction kept in tmpTransaction. Each switch begins that transaction,
 * resets every tab's icon and text through changeTabState, hides all existing fragments through
 * hindFragment, then adds or shows the chosen fragment and commits. Every tab except the mall tab,
 * and the add button as well, first goes through noLoginToLoginActivity, which reads the isLogined
 * flag from SharedPreferences and opens LoginActivity when the flag is false. At start the mall
 * tab is selected, and a launch intent with appLaunchType 1000 also opens product details for its
 * goodsId.
 */
package com.aldemex.yql.modules.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.modules.fragment.MallFragment;
import com.aldemex.yql.modules.fragment.MineShopsFragment;
import com.aldemex.yql.modules.fragment.PersonalFragment;
import com.aldemex.yql.modules.fragment.ShopCartsFragment;
import com.aldemex.yql.navigate.Navigate;

/**
 * 程序主页面
 */
public class MainPageActivity extends BaseActivity {

    public static final String TAG = "PageActivity";

    /**
     * Each fragment field stays null until its tab is first shown, and hindFragment uses null to
     * mean that fragment was never added.
     */
    private FragmentManager mFragmentManager = null;
    private MallFragment mFragmentMall = null;// 首页fragment
    private MineShopsFragment mineShopsFragment = null;//我的商铺
    private ShopCartsFragment mFragmentSMS = null;// 购物车
    private PersonalFragment mFragmentPersonal = null;// 个人中心

    private TextView tvMall, tvAskPrice, tvSMS, tvPerson;
    private ImageView imgMall, imgAskPrice, imgSMS, imgPerson;

    private LinearLayout llPartsAdd;// 添加配件

    private NotificationManager mNotifManager;

    /**
     * Holds the view id of the tab being shown. It starts at 0, which matches no tab, so the first
     * setTabSelection call always goes through.
     */
    private int mSelector = 0;

    /**
     * setTabSelection creates this transaction and hindFragment uses it, so hindFragment must only
     * run after beginTransaction in the same call.
     */
    FragmentTransaction tmpTransaction = null;

    /**
     * 初始化view，从布局文件中加入
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.main_activity_page);

        initView();
    }

    private void initView() {
        // 拿到fragmentManager用于添加fragment
        mFragmentManager = getSupportFragmentManager();

        llPartsAdd = (LinearLayout) findViewById(R.id.ll_parts_add);

        tvMall = (TextView) findViewById(R.id.tv_mall);
        imgMall = (ImageView) findViewById(R.id.img_mall);

        tvAskPrice = (TextView) findViewById(R.id.tv_askPrice);
        imgAskPrice = (ImageView) findViewById(R.id.img_askPrice);

        tvSMS = (TextView) findViewById(R.id.tv_sms);
        imgSMS = (ImageView) findViewById(R.id.img_sms);

        tvPerson = (TextView) findViewById(R.id.tv_personal);
        imgPerson = (ImageView) findViewById(R.id.img_personal);

        findViewById(R.id.ll_mall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {// 设置Tab
                setTabSelection(R.id.ll_mall);
            }
        });
        findViewById(R.id.ll_askPrice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {// 设置Tab
                setTabSelection(R.id.ll_askPrice);
            }
        });
        findViewById(R.id.ll_sms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {// 设置Tab
                setTabSelection(R.id.ll_sms);
            }
        });
        findViewById(R.id.ll_personal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {// 设置Tab
                setTabSelection(R.id.ll_personal);
            }
        });

        llPartsAdd.setOnClickListener(addPartsListener);

        // The mall tab is set up before the launch extras are checked, so it is already in place
        // when product details are started.
        setTabSelection(R.id.ll_mall);

        /**
         * @desc 按启动类型直接打开商品详情
         */
        Intent intent = getIntent();
        // If the extra is missing, getIntExtra returns -1, which would also fail the comparison
        // with 1000.
        if (intent.hasExtra("appLaunchType") && 1000
                == intent.getIntExtra("appLaunchType", -1)) {
            String goodsId = intent.getStringExtra("goodsId");
            Navigate.startProductDetailsActivity(getContext(), goodsId);
        }

    }

    private void setTabSelection(int selector) {
        // Tapping the tab already shown does nothing, so the cart fragment is only replaced after
        // some other tab has been shown in between.
        if (mSelector == selector) {
            return;
        }

        tmpTransaction = mFragmentManager.beginTransaction();

        switch (selector) {
            case R.id.ll_mall://商城
                changeTabState();
                imgMall.setImageResource(R.drawable.tab_mall_selected);
                tvMall.setTextColor(getResources().getColorStateList(android.R.color.holo_red_light));
                hindFragment();
                if (mFragmentMall == null) {
                    mFragmentMall = new MallFragment();
                    tmpTransaction.add(R.id.frameLayout1, mFragmentMall);
                }
                tmpTransaction.show(mFragmentMall);
                break;
            case R.id.ll_askPrice://我的商铺
                // When not logged in, LoginActivity starts and the method returns before commit
                // and before mSelector changes. The transaction just begun is never committed, so
                // a later tap on the same tab tries again.
                if (!noLoginToLoginActivity()) {
                    return;
                }
                changeTabState();
                imgAskPrice.setImageResource(R.drawable.tab_store_sel);
                tvAskPrice.setTextColor(getResources().getColorStateList(android.R.color.holo_red_light));
                hindFragment();
                if (mineShopsFragment == null) {
                    mineShopsFragment = new MineShopsFragment();
                    tmpTransaction.add(R.id.frameLayout1, mineShopsFragment);
                }
                tmpTransaction.show(mineShopsFragment);
                break;
            case R.id.ll_sms:// 购物车
                if (!noLoginToLoginActivity()) {
                    return;
                }
                changeTabState();
                imgSMS.setImageResource(R.drawable.tab_sms_selected);
                tvSMS.setTextColor(getResources().getColorStateList(android.R.color.holo_red_light));
                hindFragment();
                // 每次重新创建购物车fragment并添加到界面上
                if (mFragmentSMS != null) {
                    // The old cart is hidden, removed and replaced by the new one within this
                    // single transaction, so the swap takes effect in one commit.
                    tmpTransaction.remove(mFragmentSMS);
                }
                mFragmentSMS = new ShopCartsFragment();
                tmpTransaction.add(R.id.frameLayout1, mFragmentSMS);
                tmpTransaction.show(mFragmentSMS);
                break;
            case R.id.ll_personal:// 个人中心
                if (!noLoginToLoginActivity()) {
                    return;
                }

                changeTabState();
                imgPerson.setImageResource(R.drawable.tab_personal_selected);
                tvPerson.setTextColor(getResources().getColorStateList(android.R.color.holo_red_light));
                hindFragment();
                // isFirstLoad ends true only when the fragment already existed. In that case its
                // onResume is called directly on each later selection, while a newly created
                // fragment goes through its lifecycle after the commit.
                boolean isFirstLoad = true;
                if (mFragmentPersonal == null) {
                    isFirstLoad = false;
                    mFragmentPersonal = new PersonalFragment();
                    tmpTransaction.add(R.id.frameLayout1, mFragmentPersonal);
                }
                if (isFirstLoad) {
                    mFragmentPersonal.onResume();
                }
                tmpTransaction.show(mFragmentPersonal);
                break;
            default:
                break;
        }

        // An id that matches no case still reaches here, so it commits an empty transaction and
        // becomes the current selection.
        mSelector = selector;
        tmpTransaction.commit();
    }

    /**
     * Resets all four tabs to their unselected icon and the secondary text color; the caller then
     * marks the chosen tab red.
     */
    private void changeTabState() {
        imgMall.setImageResource(R.drawable.tab_mall_unselected);
        tvMall.setTextColor(getResources().getColor(android.R.color.secondary_text_light));
        imgAskPrice.setImageResource(R.drawable.tab_store_nor);
        tvAskPrice.setTextColor(getResources().getColor(android.R.color.secondary_text_light));
        imgSMS.setImageResource(R.drawable.tab_sms_unselected);
        tvSMS.setTextColor(getResources().getColorStateList(android.R.color.secondary_text_light));
        imgPerson.setImageResource(R.drawable.tab_personal_unselected);
        tvPerson.setTextColor(getResources().getColorStateList(android.R.color.secondary_text_light));
    }

    /**
     * Hides every fragment created so far on tmpTransaction, and the caller then shows the chosen
     * one in the same transaction, so only that fragment is visible after commit.
     */
    private void hindFragment() {
        if (mFragmentMall != null) {
            tmpTransaction.hide(mFragmentMall);
        }
        if (mineShopsFragment != null) {
            tmpTransaction.hide(mineShopsFragment);
        }
        if (mFragmentSMS != null) {
            tmpTransaction.hide(mFragmentSMS);
        }
        if (mFragmentPersonal != null) {
            tmpTransaction.hide(mFragmentPersonal);
        }
    }

    /**
     * The add button goes through the same login check as the tabs, then opens
     * ExpandButtonMenuActivity.
     */
    View.OnClickListener addPartsListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {// 添加
            if (!noLoginToLoginActivity()) {
                return;
            }

            Intent addBtnIntent = new Intent(getContext(), ExpandButtonMenuActivity.class);
            MainPageActivity.this.startActivity(addBtnIntent);
        }
    };

    /**
     * @desc 未登录跳转至登录页面
     * @return 已经登录，则返回ture；否则返回false
     */
    private boolean noLoginToLoginActivity() {
        // A missing preference reads as false, so a user with no stored flag counts as logged out,
        // and each tap that is stopped here starts another LoginActivity.
        boolean isLogin = true;
        if (!SpUtil.getBoolean(getContext(), Constant.isLogined, false)) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            isLogin = false;
        }
        return isLogin;
    }
}
