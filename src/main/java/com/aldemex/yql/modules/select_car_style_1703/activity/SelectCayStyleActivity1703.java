/*
 * Runs a four-step car-style picker: brand, series, year style and output size, each shown by one
 * fragment in a shared FrameLayout with a tab label above it. Only one fragment is visible at a
 * time, and tabs switch by hide/show so each list keeps its state. EventBus events carry the brand
 * and series choices in, and callbacks carry the year and size choices in. Each choice is stored
 * in a field, moves the picker to the next tab and passes the ids onward. initEventAndData must
 * run first: it registers with EventBus, clears fragments left over under the same tags and builds
 * the views. Once all names are set, a size choice opens the goods search.
 */
package com.aldemex.yql.modules.select_car_style_1703.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.event.SelectedBrandEvent;
import com.aldemex.yql.common.event.SelectedMoudleEvent;
import com.aldemex.yql.common.event.SelectedSeriesEvent;
import com.aldemex.yql.common.event.SendBrandIdEvent;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.modules.select_car_style_1703.fragment.CarBrandFragment1703;
import com.aldemex.yql.modules.select_car_style_1703.fragment.CarModleFragment1703;
import com.aldemex.yql.modules.select_car_style_1703.fragment.CarOutQualityFragment;
import com.aldemex.yql.modules.select_car_style_1703.fragment.CarSeriesFragment1703;
import com.aldemex.yql.modules.select_car_style_1703.fragment.CarYearFragment;
import com.aldemex.yql.modules.select_car_style_1703.interfaces.CarYearSelectCallBack;
import com.aldemex.yql.modules.select_car_style_1703.interfaces.OutQualityItemClickCallBack;
import com.aldemex.yql.navigate.Navigate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择车型（输出量）
 */
public class SelectCayStyleActivity1703 extends BaseActivityByGushi implements CarYearSelectCallBack,
    OutQualityItemClickCallBack {

  private static final String TAG = "SelectCayStyleActivity1703";


  /**
   * Filled by the generated binding class before initEventAndData reads it.
   */
  @BindView(R.id.toolbar)
  Toolbar toolbar;

  /**
   * Bound by the binding class, then reassigned by initView through findViewById to the same view
   * id.
   */
  @BindView(R.id.tv_out_quality_switch)
  TextView tv_out_quality_switch;

  private FrameLayout frameLayout;

  private CarBrandFragment1703 carBrandFragment;
  private CarSeriesFragment1703 carSeriesFragment;
  private CarYearFragment carYearFragment;
  private CarOutQualityFragment carOutQualityFragment;

  private TextView brandSwitchTV;
  private TextView seriesSwitchTV;
  private TextView tv_year_style_switch;
  private TextView outQualitySwitchTV;

  /**
   * Read from the "isForResult" intent extra, defaulting to false, and forwarded in
   * SelectedMoudleEvent when a series is picked.
   */
  boolean isForResult = false;

  @Override
  protected void onStart() {
    super.onStart();
  }

  /**
   * Must run only after initEventAndData has removed stale fragments, or a second set would be
   * added under the same tags into the same container.
   */
  private void initView() {
    // 品牌、车系、具体款型、出量 4个 fragment
    carBrandFragment = new CarBrandFragment1703();
    carSeriesFragment = new CarSeriesFragment1703();
    carYearFragment = new CarYearFragment();
    carOutQualityFragment = new CarOutQualityFragment();

    // 先add再hide
    mFragmentManager = getContext().getSupportFragmentManager();
    tmpTransaction = mFragmentManager.beginTransaction();

    // All four fragments are added in one transaction, with only brand visible; later tab changes
    // only toggle visibility, so none is recreated.
    tmpTransaction.add(R.id.frameLayout, carBrandFragment, "brand").show(carBrandFragment);// 展示品牌
    tmpTransaction.add(R.id.frameLayout, carSeriesFragment, "series").hide(carSeriesFragment);
    tmpTransaction.add(R.id.frameLayout, carYearFragment, "year").hide(carYearFragment);
    tmpTransaction.add(R.id.frameLayout, carOutQualityFragment, "out").hide(carOutQualityFragment);
    tmpTransaction.commit();

    // init 顶部 四个 switch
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

    tv_year_style_switch = (TextView) findViewById(R.id.tv_year_style_switch);
    tv_year_style_switch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        setTabSelection(R.id.tv_year_style_switch);
      }
    });

    outQualitySwitchTV = (TextView) findViewById(R.id.tv_out_quality_switch);
    outQualitySwitchTV.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        setTabSelection(R.id.tv_out_quality_switch);
      }
    });

    frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
  }

  /**
   * 设置tab选中时的事件
   *
   * @param id
   */
  private void setTabSelection(int id) {
    // 开启一个Fragment事务
    FragmentTransaction transaction = this.getContext().getSupportFragmentManager().beginTransaction();
    // Each case hides the other three fragments and shows one, keeping exactly one visible; an
    // unknown id commits an empty transaction.
    switch (id) {
      case R.id.tv_brand_switch:
        transaction.hide(carYearFragment).hide(carSeriesFragment)
            .hide(carOutQualityFragment).show(carBrandFragment);
        break;
      case R.id.tv_series_switch:
        transaction.hide(carYearFragment).hide(carBrandFragment)
            .hide(carOutQualityFragment).show(carSeriesFragment);
        break;
      case R.id.tv_year_style_switch:
        transaction.hide(carSeriesFragment).hide(carBrandFragment)
            .hide(carOutQualityFragment).show(carYearFragment);

        break;
      case R.id.tv_out_quality_switch:
        transaction.hide(carSeriesFragment).hide(carBrandFragment)
            .hide(carYearFragment).show(carOutQualityFragment);
        break;
      default:
        break;
    }
    transaction.commit();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar's home arrow closes the picker.
      case android.R.id.home:
        finish();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Receives a brand choice from EventBus, stores its id and name, moves to the series tab and
   * writes the brand name on the brand tab.
   */
  @Subscribe
  public void onSelectedBrandEvent(SelectedBrandEvent selectedBrand) {
    brandId = selectedBrand.getBrandListBean().getBrandId();
    brandName = selectedBrand.getBrandListBean().getBrandName();
    startSeriesFragment(brandId);
    brandSwitchTV.setText(brandName);
  }

  /**
   * 跳转到车系页面
   *
   * @param brandId
   */

  private void startSeriesFragment(String brandId) {
    // The series fragment is shown before the brand id is posted on the default EventBus.
    setTabSelection(R.id.tv_series_switch);
    EventBus.getDefault().post(new SendBrandIdEvent(brandId));
    // The timestamp is only written to the log.
    long currentTimeMillis = System.currentTimeMillis();

    Log.e(TAG, currentTimeMillis + "================");
  }

  /**
   * Receives a series choice from EventBus and stores the series id and name; the brand id is read
   * from the event into a local that shadows the field.
   */
  @Subscribe
  public void SelectedSeriesEvent(SelectedSeriesEvent selectedBrandEvent) {
    seriesId = selectedBrandEvent.getSeriesId();
    seriesName = selectedBrandEvent.getSeriesName();
    String brandId = selectedBrandEvent.getBrandId();
    Log.e(TAG, "Activity 2=" + brandId);
    setTabSelection(R.id.tv_year_style_switch);
    try {
      // Pauses the delivering thread for 500 ms after showing the year tab; if interrupted, the
      // trace is printed and the post still happens.
      Thread.sleep(500);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }

    // Forwards the series id, the event's brand id and the isForResult flag to the next step.
    EventBus.getDefault().post(new SelectedMoudleEvent(seriesId, brandId, isForResult));
  
    seriesSwitchTV.setText(selectedBrandEvent.getSeriesName());
  }

  @Override
  protected void onDestroy() {
    // Unregisters before super.onDestroy, pairing with the register call in initEventAndData.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  protected void initEventAndData() {
    // Registered before anything else, so the @Subscribe methods receive events from the start.
    EventBus.getDefault().register(this);
    // May be null when the extra is absent; a later brand event overwrites it.
    brandId = getIntent().getStringExtra("brandId");
    isForResult = getIntent().getBooleanExtra("isForResult", false);
    setToolBar(toolbar, "选择车型");

    FragmentManager supportFragmentManager = getContext().getSupportFragmentManager();
    // Finds fragments the manager restored under these tags, for example after the activity is
    // recreated.
    carBrandFragment = (CarBrandFragment1703) supportFragmentManager.findFragmentByTag("brand");
    carSeriesFragment = (CarSeriesFragment1703) supportFragmentManager.findFragmentByTag("series");
    carYearFragment = (CarYearFragment) supportFragmentManager.findFragmentByTag("year");
    carOutQualityFragment = (CarOutQualityFragment) supportFragmentManager.findFragmentByTag("out");
    if (carBrandFragment != null) {
      // Each found fragment is removed in its own transaction. These commits are queued ahead of
      // initView's add, so stale copies are removed before the new ones are added.
      supportFragmentManager.beginTransaction().remove(carBrandFragment).commit();
    }
    if (carSeriesFragment != null) {
      supportFragmentManager.beginTransaction().remove(carSeriesFragment).commit();
    }
    if (carYearFragment != null) {
      supportFragmentManager.beginTransaction().remove(carYearFragment).commit();
    }
    if (carOutQualityFragment != null) {
      supportFragmentManager.beginTransaction().remove(carOutQualityFragment).commit();
    }

    // Builds the fresh fragments and tab listeners once the container is clear.
    initView();
  }

  @Override
  protected int getLayout() {
    return R.layout.select_carstyle_activity;
  }

  /**
   * mFragmentManager and tmpTransaction are used only by initView's add-then-hide transaction.
   */
  private FragmentManager mFragmentManager = null;
  FragmentTransaction tmpTransaction = null;
  /**
   * Selection state is filled step by step. brandId comes from the intent or the brand event,
   * seriesId and seriesName from the series event, yearStyle from onSelectYear, and outPutSize
   * from the size callback.
   */
  private String brandId;
  private String seriesId;
  private String yearStyle;
  private String outPutSize;
  private String brandName;
  private String seriesName;

  @Override
  public void onSelectYear(int pos, String mYearStyle) {
    Log.i(TAG, "onSelectYear() position = " + pos + " mYearStyle = " + mYearStyle);
    yearStyle = mYearStyle;
    carOutQualityFragment.setRequestArguments(seriesId, yearStyle);

    tv_year_style_switch.setText(yearStyle);
    setTabSelection(R.id.tv_out_quality_switch);

  }

  @Override
  public void getOutQualityItemArguments(int pos, String size) {
    outPutSize = size;
    // An empty size clears the tab label instead of showing null.
    outQualitySwitchTV.setText(TextUtils.isEmpty(outPutSize) ? "" : outPutSize);
    if (!TextUtils.isEmpty(brandName) && !TextUtils.isEmpty(seriesName) && !TextUtils.isEmpty
        (yearStyle) && !TextUtils.isEmpty(outPutSize)) {
      Navigate
          .startSearchGoodsListActivityForPASSENGER_CAR(getContext(), brandName,
              brandId, seriesName, seriesId, yearStyle, outPutSize
          );

    } else {
      ToastUtil.show(getContext(), "参数不全！");
    }
  }

  /**
   * Writes the given text on the year tab only when it is non-empty, leaving the old label
   * otherwise.
   */
  private class MyClickListener implements CarModleFragment1703.ClickUpdate {
    @Override
    public void upDateTextView(String textStr) {
      if (!TextUtils.isEmpty(textStr)) {
        tv_year_style_switch.setText(textStr);
      }
    }
  }
}
