/*
 * Runs a three-step car picker (brand, then series, then model) in one screen, with each step a
 * fragment stacked in the same FrameLayout and switched by hide/show. Steps are linked through
 * EventBus: a brand choice makes this activity show the series step and post the brand id. A
 * series choice is posted on to the model step, and the model fragment reports its label back
 * through a ClickUpdate callback. The activity registers on EventBus in initView and unregisters
 * in onDestroy, so the @Subscribe handlers work only between those two calls.
 */
package com.aldemex.yql.modules.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.event.SelectedBrandEvent;
import com.aldemex.yql.common.event.SelectedMoudleEvent;
import com.aldemex.yql.common.event.SelectedSeriesEvent;
import com.aldemex.yql.common.event.SendBrandIdEvent;
import com.aldemex.yql.common.utils.string.StringUtils;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.modules.fragment.CarBrandFragment;
import com.aldemex.yql.modules.fragment.CarModleFragment;
import com.aldemex.yql.modules.fragment.CarSeriesFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectCayStyleActivity extends BaseActivity {
    private static final String TAG = "SelectCayStyleActivity";
    private CarBrandFragment carBrandFragment;
    private CarSeriesFragment carSeriesFragment;
    private CarModleFragment carModleFragment;
    private FragmentManager mFragmentManager = null;
    FragmentTransaction tmpTransaction = null;
    private TextView brandSwitchTV, seriesSwitchTV, moudleSwitchTV;
    private FrameLayout frameLayout;
    Toolbar toolbar;
    /**
     * Optional brand id from the launching intent; when non-empty, onStart skips straight to the
     * series step with it.
     */
    private String brandId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration comes first so the subscriber methods below can receive events posted by
        // the fragments; onDestroy undoes it.
        EventBus.getDefault().register(this);
        brandId = getIntent().getStringExtra("brandId");
        setContentView(R.layout.select_carstyle_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (carBrandFragment != null) {
            getFragmentManager().beginTransaction().remove(carBrandFragment);
        }
        if (carSeriesFragment != null) {
            getFragmentManager().beginTransaction().remove(carSeriesFragment);
        }
        if (carModleFragment != null) {
            getFragmentManager().beginTransaction().remove(carModleFragment);
        }
        // Calls the no-argument overload, which builds or reattaches the fragments and wires the
        // tab labels.
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the screen becomes visible, so with a preset brandId the series
        // step is shown and the id re-posted on each return, not only the first time.
        if(!StringUtils.isEmpty(brandId)){
            setTabSelection(R.id.tv_brand_switch);
            startSeriesFragment(brandId);
        }
    }

    private void initView() {
        mFragmentManager = getContext().getFragmentManager();
        // Looking fragments up by tag lets ones the FragmentManager already holds be reused, so a
        // recreated activity does not add a second copy of each.
        carBrandFragment = (CarBrandFragment) mFragmentManager.findFragmentByTag("brand");
        carSeriesFragment = (CarSeriesFragment) mFragmentManager.findFragmentByTag("series");
        carModleFragment = (CarModleFragment) mFragmentManager.findFragmentByTag("module");
        tmpTransaction = mFragmentManager.beginTransaction();
        if (carBrandFragment == null) {
            carBrandFragment = new CarBrandFragment();
            // All three share R.id.frameLayout; only brand starts visible and the other two are
            // added hidden, so later switching keeps each fragment's state instead of rebuilding
            // it.
            tmpTransaction.add(R.id.frameLayout, carBrandFragment, "brand").show(carBrandFragment);
        }
        if (carSeriesFragment == null) {
            carSeriesFragment = new CarSeriesFragment();
            tmpTransaction.add(R.id.frameLayout, carSeriesFragment, "series").hide(carSeriesFragment);
        }
        if (carModleFragment == null) {
            carModleFragment = new CarModleFragment();
            tmpTransaction.add(R.id.frameLayout, carModleFragment, "module").hide(carModleFragment);
        }
        // Set outside the null checks so a model fragment found by tag also reports to this
        // activity instance.
        carModleFragment.setmClickUpdate(new MyClickListener());
        tmpTransaction.commit();
        brandSwitchTV = (TextView) findViewById(R.id.tv_brand_switch);
        brandSwitchTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelection(R.id.tv_brand_switch);
            }
        });

        seriesSwitchTV = (TextView) findViewById(R.id.tv_series_switch);
        seriesSwitchTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelection(R.id.tv_series_switch);
            }
        });

        // The model label gets no click listener; the model step is reached only through a series
        // selection.
        moudleSwitchTV = (TextView) findViewById(R.id.tv_year_style_switch);

        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
    }

    /**
     * i is a view id. Each case hides the two other fragments and shows one, and an id outside the
     * three cases commits an empty transaction.
     */
    private void setTabSelection(int i) {
        FragmentTransaction transaction = getContext().getFragmentManager().beginTransaction();
        switch (i) {
            case R.id.tv_brand_switch:
                transaction.hide(carModleFragment).hide(carSeriesFragment).show(carBrandFragment);
                break;
            case R.id.tv_series_switch:
                transaction.hide(carModleFragment).hide(carBrandFragment).show(carSeriesFragment);
                break;
            case R.id.tv_year_style_switch:
                transaction.hide(carSeriesFragment).hide(carBrandFragment).show(carModleFragment);
                break;
        }
        transaction.commit();
    }

    /**
     * 处理标题栏返回按钮
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * 订阅来自品牌fragment里的数据
     */
    @Subscribe
    public void onSelectedBrandEvent(SelectedBrandEvent event) {
        // This local brandId shadows the field, which keeps the intent value.
        String brandId = event.getBrandListBean().getBrandId();
        String brandName = event.getBrandListBean().getBrandName();

        // The series step is shown before the brand id is posted, and the label then shows the
        // chosen brand name.
        startSeriesFragment(brandId);
        brandSwitchTV.setText(brandName);
    }

    private void startSeriesFragment(String brandId) {
        //显示车系fragment
        setTabSelection(R.id.tv_series_switch);
        //向下传递品牌ID
        EventBus.getDefault().post(new SendBrandIdEvent(brandId));

        Log.e("TAG",System.currentTimeMillis()+"================");
    }

    /**
     * 订阅来自车系fragment里的数据
     */
    @Subscribe
    public void SelectedSeriesEvent(SelectedSeriesEvent event) {
        String seriesId = event.getSeriesId();
        String brandId = event.getBrandId();
        Log.e("TAG", "Activity 2=" + brandId);
        try {
            // Blocks the thread delivering this event for 500 ms before the model event is posted.
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Forwards both ids to the model step, then brings it to the front and shows the series
        // name on its label.
        EventBus.getDefault().post(new SelectedMoudleEvent(seriesId,brandId));
        setTabSelection(R.id.tv_year_style_switch);

        seriesSwitchTV.setText(event.getSeriesName());
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * 订阅来自车型fragment里的数据
     */
    private class MyClickListener implements CarModleFragment.ClickUpdate {
        @Override
        public void upDateTextView(String text) {
            if (!TextUtils.isEmpty(text)) {
                moudleSwitchTV.setText(text);
            }
        }
    }
}
