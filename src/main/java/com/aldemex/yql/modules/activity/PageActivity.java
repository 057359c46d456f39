/*
 * Hosts four tabs (mall, service, cart, personal) that share the container frameLayout1 and
 * switches among their fragments with one FragmentTransaction per switch. setTabSelection begins
 * the transaction in tmpTransaction, resets every tab's icon and colour through changeTabState and
 * hides each existing fragment through hindFragment. It then adds or shows the chosen fragment and
 * commits. Every tab except mall first checks the login flag and opens LoginActivity instead when
 * it is not set. A launch intent with appLaunchType 1000 also opens the product page for its
 * goodsId.
 */
package com.aldemex.yql.modules.activity;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.modules.fragment.MallFragment;
import com.aldemex.yql.modules.fragment.PersonalFragment;
import com.aldemex.yql.modules.fragment.ServiceFragment;
import com.aldemex.yql.modules.fragment.ShopCartsFragment;
import com.aldemex.yql.navigate.Navigate;

@SuppressLint("NewApi")
public class PageActivity extends BaseActivity {
    public static final String TAG = "PageActivity";
    // 声明FragmentManager对象
    private FragmentManager mFragmentManager = null;

    /**
     * Created on first selection and then kept and reused across switches, except the cart
     * fragment, which is replaced on each selection.
     */
    private MallFragment mFragmentMall = null;
    private ServiceFragment mServiceFragment = null;
    private ShopCartsFragment mFragmentSMS = null;
    private PersonalFragment mFragmentPersonal = null;


    private TextView tvMall;
    private ImageView imgMall;
    private TextView tvAskPrice;
    private ImageView imgAskPrice;
    private TextView tvSMS;
    private ImageView imgSMS;
    private TextView tvPerson;
    private ImageView imgPerson;
    private NotificationManager mNotifManager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_page);
        initView();
    }

    // 获取FragmentManager对象
    private void initView() {
        mFragmentManager = getSupportFragmentManager();
        tvMall = (TextView) findViewById(R.id.tv_mall);
        imgMall = (ImageView) findViewById(R.id.img_mall);
        tvAskPrice = (TextView) findViewById(R.id.tv_askPrice);
        imgAskPrice = (ImageView) findViewById(R.id.img_askPrice);
        tvSMS = (TextView) findViewById(R.id.tv_sms);
        imgSMS = (ImageView) findViewById(R.id.img_sms);
        tvPerson = (TextView) findViewById(R.id.tv_personal);
        imgPerson = (ImageView) findViewById(R.id.img_personal);

        // Each row passes its own view id as the index, and setTabSelection switches on those ids.
        findViewById(R.id.ll_mall).setOnClickListener(v -> {
            setTabSelection(R.id.ll_mall);
        });
        findViewById(R.id.ll_askPrice).setOnClickListener(v -> {
            setTabSelection(R.id.ll_askPrice);
        });
        findViewById(R.id.ll_sms).setOnClickListener(v -> {
            setTabSelection(R.id.ll_sms);
        });
        findViewById(R.id.ll_personal).setOnClickListener(v -> {
            setTabSelection(R.id.ll_personal);
        });
        // mSelector starts at 0, which is never a valid resource id, so this first call always
        // builds the mall tab.
        setTabSelection(R.id.ll_mall);

        Intent intent = getIntent();
        // hasExtra guards the read, and the -1 default cannot equal 1000, so an intent without
        // this extra never opens the product page.
        if (intent.hasExtra("appLaunchType") && 1000 == intent.getIntExtra("appLaunchType", -1)) {
            String goodsId = intent.getStringExtra("goodsId");
            Navigate.startProductDetailsActivity(getContext(), goodsId);
        }
    }

    /**
     * Holds the view id of the selected tab row, not a position.
     */
    private int mSelector = 0;

    private void setTabSelection(int index) {
        // Tapping the current tab again does nothing; in particular, the cart fragment is not
        // recreated.
        if (mSelector == index) return;
        // hindFragment writes into this shared field, so it has to be assigned before any case
        // runs.
        tmpTransaction = mFragmentManager.beginTransaction();
        switch (index) {
            case R.id.ll_mall:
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
            case R.id.ll_askPrice:
                // Returning here skips the commit and leaves mSelector on the previous tab, so
                // tapping this tab after logging in still switches.
                if (!noLoginToLoginActivity()) return;
                changeTabState();
                imgAskPrice.setImageResource(R.drawable.tab_service_sel);
                tvAskPrice.setTextColor(getResources().getColorStateList(android.R.color.holo_red_light));

                hindFragment();
                if (mServiceFragment == null) {
                    mServiceFragment = new ServiceFragment();
                    tmpTransaction.add(R.id.frameLayout1, mServiceFragment);
                }
                tmpTransaction.show(mServiceFragment);
                break;

            case R.id.ll_sms:
                if (!noLoginToLoginActivity()) return;
                changeTabState();
                imgSMS.setImageResource(R.drawable.tab_sms_selected);
                tvSMS.setTextColor(getResources().getColorStateList(android.R.color.holo_red_light));
                hindFragment();
                // Unlike the other tabs, a new cart fragment is added on every selection, and
                // the previous one is removed in the same transaction.
                if (mFragmentSMS != null) {
                    tmpTransaction.remove(mFragmentSMS);
                }
                mFragmentSMS = new ShopCartsFragment();
                tmpTransaction.add(R.id.frameLayout1, mFragmentSMS);
                tmpTransaction.show(mFragmentSMS);
                break;

            case R.id.ll_personal:
                if (!noLoginToLoginActivity()) return;
                changeTabState();
                imgPerson.setImageResource(R.drawable.tab_personal_selected);
                tvPerson.setTextColor(getResources().getColorStateList(android.R.color.holo_red_light));
                hindFragment();
                if (mFragmentPersonal == null) {
                    mFragmentPersonal = new PersonalFragment();
                    tmpTransaction.add(R.id.frameLayout1, mFragmentPersonal);
                    tmpTransaction.show(mFragmentPersonal);
                } else {
                    // hide and show do not move a fragment through its lifecycle, so onResume is
                    // called directly on the existing personal fragment before it is shown again.
                    mFragmentPersonal.onResume();
                    tmpTransaction.show(mFragmentPersonal);
                }
                break;
            default:
                break;
        }
        // only remember the tab once it was actually switched to
        mSelector = index;
        // The hides, removes, adds and shows queued above are applied together when the
        // transaction runs.
        tmpTransaction.commit();
    }

    /**
     * 改变选中颜色
     */
    private void changeTabState() {
        // Sets all four tabs to their unselected look, so the caller only has to highlight the
        // chosen one afterwards.
        imgMall.setImageResource(R.drawable.tab_mall_unselected);
        tvMall.setTextColor(getResources().getColor(android.R.color.secondary_text_light));
        imgAskPrice.setImageResource(R.drawable.tab_service_nor);
        tvAskPrice.setTextColor(getResources().getColor(android.R.color.secondary_text_light));
        imgSMS.setImageResource(R.drawable.tab_sms_unselected);
        tvSMS.setTextColor(getResources().getColorStateList(android.R.color.secondary_text_light));
        imgPerson.setImageResource(R.drawable.tab_personal_unselected);
        tvPerson.setTextColor(getResources().getColorStateList(android.R.color.secondary_text_light));
    }

    /**
     * Hides every fragment created so far, including the one about to be shown; the later show in
     * the same transaction makes that one visible again.
     */
    private void hindFragment() {
        if (mFragmentMall != null) {
            tmpTransaction.hide(mFragmentMall);
        }
        if (mServiceFragment != null) {
            tmpTransaction.hide(mServiceFragment);
        }
        if (mFragmentSMS != null) {
            tmpTransaction.hide(mFragmentSMS);
        }
        if (mFragmentPersonal != null) {
            tmpTransaction.hide(mFragmentPersonal);
        }
    }


    // the meat of switching the above fragment
    FragmentTransaction tmpTransaction = null;

    /**
     * 判断是否登录
     */
    private boolean noLoginToLoginActivity() {
        // Returns true only when the stored isLogined flag is set; a missing flag counts as logged
        // out and starts LoginActivity.
        boolean result = true;
        if (!SpUtil.getBoolean(getContext(), Constant.isLogined, false)) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            result = false;
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
