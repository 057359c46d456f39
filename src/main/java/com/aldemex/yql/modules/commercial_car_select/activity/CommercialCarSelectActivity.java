/*
 * Runs a four-step commercial vehicle picker: manufacturer, then model, then series, then engine
 * model, each step in its own fragment inside R.id.frameLayout, with one fragment visible at a
 * time. Each select callback stores the chosen id and name, puts the name on that step's tab, and
 * passes every id gathered so far to the next fragment's refresh callback. It then switches to
 * that tab. The steps must run in order, since each refresh reuses ids stored by earlier callbacks
 * and a skipped step leaves those fields null. The engine-model choice opens the goods list
 * through Navigate with all collected values.
 */
package com.aldemex.yql.modules.commercial_car_select.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.modules.commercial_car_select.bean.ConsultListRequestBean;
import com.aldemex.yql.modules.commercial_car_select.bean.ConsultOutPutSizeListRequestBean;
import com.aldemex.yql.modules.commercial_car_select.bean.ConsultSeriesListRequestBean;
import com.aldemex.yql.modules.commercial_car_select.bean.ConsultYearListRequestBean;
import com.aldemex.yql.modules.commercial_car_select.fragment.CommercialOutPutSizeFragment;
import com.aldemex.yql.modules.commercial_car_select.fragment.CommercialSeriesFragment;
import com.aldemex.yql.modules.commercial_car_select.fragment.CommercialStyleFragment;
import com.aldemex.yql.modules.commercial_car_select.fragment.ManufacturerListFragment;
import com.aldemex.yql.modules.commercial_car_select.interfaces.CommercialOutPutSizeRefreshCallBack;
import com.aldemex.yql.modules.commercial_car_select.interfaces.CommercialSeriesRefreshCallBack;
import com.aldemex.yql.modules.commercial_car_select.interfaces.CommercialStyleRefreshCallBack;
import com.aldemex.yql.modules.commercial_car_select.interfaces.SelectCommercailOutPutSizeCallBack;
import com.aldemex.yql.modules.commercial_car_select.interfaces.SelectCommercailSeriesCallBack;
import com.aldemex.yql.modules.commercial_car_select.interfaces.SelectCommercailStyleCallBack;
import com.aldemex.yql.modules.commercial_car_select.interfaces.SelectCommercialManufacturerCallBack;
import com.aldemex.yql.navigate.Navigate;

public class CommercialCarSelectActivity extends BaseActivityByGushi implements SelectCommercialManufacturerCallBack, SelectCommercailStyleCallBack, SelectCommercailSeriesCallBack, SelectCommercailOutPutSizeCallBack {


    private static final String TAG = "CommercialCarSelectActivity";
    /**
     * The four step fragments share one container and are switched only by hide/show, so each
     * keeps its loaded list while another is on screen.
     */
    private ManufacturerListFragment manufacturerFragment;
    private CommercialStyleFragment commercialStyleFragment;
    private CommercialSeriesFragment commercialSeriesFragment;
    private CommercialOutPutSizeFragment commercialOutPutSizeFragment;
    /**
     * These are set only when the matching fragment is non-null. While one is null, its select
     * callback updates its own tab label but neither refreshes the next step nor changes the tab.
     */
    private CommercialStyleRefreshCallBack styleRefreshCallBack;
    private CommercialSeriesRefreshCallBack seriesRefreshCallBack;
    private CommercialOutPutSizeRefreshCallBack outPutSizeRefreshCallBack;
    private TextView brandSwitchTV;
    private TextView seriesSwitchTV;
    private TextView outQualitySwitchTV;


    /**
     * Ids and names are filled one step at a time and never cleared, so choosing an earlier step
     * again overwrites only that step's values.
     */
    private String mS_Factory_name_id;
    private String mS_factory_name;
    private String mS_car_model_id;
    private String mS_car_modelName;
    private String mS_che_xi_id;
    private String mS_che_xi;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private TextView tv_year_style_switch;
    @BindView(R.id.tv_out_quality_switch)
    TextView tv_out_quality_switch;
    boolean isForResult = false;


    @Override
    protected int getLayout() {
        return R.layout.activity_commercal_car_select_style;
    }

    @Override
    protected void initEventAndData() {
        // Read from the launching intent; false when the extra is absent.
        isForResult = getIntent().getBooleanExtra("isForResult", false);
        setToolBar(toolbar, "商用车型");
        initView();
    }


    private void initView() {
        FragmentManager fragmentManager = getContext().getSupportFragmentManager();
        // After recreation the fragment manager already holds the four fragments, so reuse them.
        manufacturerFragment = (ManufacturerListFragment) fragmentManager.findFragmentByTag("manufacturer");
        // Only the "manufacturer" tag is checked. All four fragments are added in one transaction,
        // so if this one exists the other three tags are expected to resolve too.
        boolean restored = manufacturerFragment != null;
        if (!restored) {
            manufacturerFragment = new ManufacturerListFragment();
        }
        commercialStyleFragment = restored ? (CommercialStyleFragment) fragmentManager.findFragmentByTag("style") : new CommercialStyleFragment();
        // 强转接口
        if (commercialStyleFragment instanceof CommercialStyleRefreshCallBack) {
            styleRefreshCallBack = commercialStyleFragment;
        }
        commercialSeriesFragment = restored ? (CommercialSeriesFragment) fragmentManager.findFragmentByTag("series") : new CommercialSeriesFragment();

        if (commercialSeriesFragment instanceof CommercialSeriesRefreshCallBack) {
            seriesRefreshCallBack = commercialSeriesFragment;
        }

        commercialOutPutSizeFragment = restored ? (CommercialOutPutSizeFragment) fragmentManager.findFragmentByTag("outPutSize") : new CommercialOutPutSizeFragment();

        if (commercialOutPutSizeFragment instanceof CommercialOutPutSizeRefreshCallBack) {
            outPutSizeRefreshCallBack = commercialOutPutSizeFragment;
        }

        // 事务管理
        if (!restored) {
            // Each fragment is added under a tag and hidden, then the manufacturer fragment is
            // shown, all in one commit. The tags let the lookups above reuse these instances after
            // recreation instead of stacking duplicates in the container.
            fragmentManager
                    .beginTransaction()
                    .add(R.id.frameLayout, manufacturerFragment, "manufacturer")
                    .hide(manufacturerFragment)

                    .add(R.id.frameLayout, commercialStyleFragment, "style")
                    .hide(commercialStyleFragment)

                    .add(R.id.frameLayout, commercialSeriesFragment, "series")
                    .hide(commercialSeriesFragment)

                    .add(R.id.frameLayout, commercialOutPutSizeFragment, "outPutSize")
                    .hide(commercialOutPutSizeFragment)

                    .show(manufacturerFragment)
                    .commit();
        }


        // All four tabs forward their own view id to setTabSelection, which maps the id to a
        // fragment.
        brandSwitchTV = (TextView) findViewById(R.id.tv_brand_switch);
        brandSwitchTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTabSelection(view.getId());
            }
        });
        seriesSwitchTV = (TextView) findViewById(R.id.tv_series_switch);
        seriesSwitchTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTabSelection(view.getId());
            }
        });
        tv_year_style_switch = (TextView) findViewById(R.id.tv_year_style_switch);
        tv_year_style_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTabSelection(view.getId());
            }
        });
        outQualitySwitchTV = (TextView) findViewById(R.id.tv_out_quality_switch);
        outQualitySwitchTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTabSelection(view.getId());
            }
        });


    }

    /**
     * 根据id切换布局
     */
    private void setTabSelection(int id) {
        // Hiding all four first and then showing one keeps exactly one visible. An id matching no
        // case commits with every fragment hidden.
        FragmentTransaction transaction = getContext().getSupportFragmentManager().beginTransaction();
        // 先将所有的Fragment隐藏，防止重叠
        transaction.hide(manufacturerFragment)
                .hide(commercialStyleFragment)
                .hide(commercialSeriesFragment)
                .hide(commercialOutPutSizeFragment);
        switch (id) {
            case R.id.tv_brand_switch:

                transaction.show(manufacturerFragment);
                break;
            case R.id.tv_series_switch:

                // The series tab shows the model (style) fragment, and the year/style tab below
                // shows the series fragment. The tab ids are offset by one step from the fragment
                // names.
                transaction.show(commercialStyleFragment);
                break;
            case R.id.tv_year_style_switch:

                transaction.show(commercialSeriesFragment);
                break;

            case R.id.tv_out_quality_switch:

                transaction.show(commercialOutPutSizeFragment);
                break;
        }
        transaction.commit();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home arrow closes the picker without returning a selection.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * 生产厂家配件选择事件回调
     */
    @Override
    public void onSelectManufacturer(ConsultListRequestBean.ResultBean.ContractorListBean.ListBean listBean) {

        // The name is kept for the tab label and for the final navigation call. The id is what the
        // model step is refreshed with.
        mS_factory_name = listBean.getS_factory_name();
        brandSwitchTV.setText(mS_factory_name);

        mS_Factory_name_id = listBean.getS_factory_name_id();

        if (this.styleRefreshCallBack != null) {
            // Refresh runs before the tab switch, so the model fragment starts loading for this
            // manufacturer as it becomes visible.
            this.styleRefreshCallBack.refresh(mS_Factory_name_id);
            setTabSelection(R.id.tv_series_switch);
        }
    }

    @Override
    public void onSelectCommercailStyle(ConsultSeriesListRequestBean.ResultBean.DataListBean styleListBean) {
        mS_car_model_id = styleListBean.getS_car_model_id();
        mS_car_modelName = styleListBean.getS_car_model();
        // An empty or null model name clears the tab text instead of passing null to setText.
        seriesSwitchTV.setText(TextUtils.isEmpty(mS_car_modelName) ? "" : mS_car_modelName);
        if (this.seriesRefreshCallBack != null) {
            // Both the manufacturer id from the first step and this model id are needed to scope
            // the series list.
            this.seriesRefreshCallBack.refresh(mS_Factory_name_id, mS_car_model_id);
            setTabSelection(R.id.tv_year_style_switch);
        }

    }

    @Override
    public void onSelectSeries(ConsultYearListRequestBean.ResultBean.DataListBean yearListBean) {
        mS_che_xi_id = yearListBean.getS_che_xi_id();
        mS_che_xi = yearListBean.getS_che_xi();
        // Unlike the model and engine steps, the series name is set with no empty check.
        tv_year_style_switch.setText(mS_che_xi);

        if (outPutSizeRefreshCallBack != null) {
            // All three ids gathered so far scope the engine-model list.
            outPutSizeRefreshCallBack.refresh(mS_Factory_name_id, mS_car_model_id, mS_che_xi_id);

            setTabSelection(R.id.tv_out_quality_switch);
        }

    }


    @Override
    public void onSelectOutPutSize(ConsultOutPutSizeListRequestBean.ResultBean.DataListBean outPutSizeListBean) {

        // The engine model name is shown on the last tab, with empty or null shown as blank, and
        // passed on with its id.
        String string = outPutSizeListBean.getS_engine_model();
        outQualitySwitchTV.setText(TextUtils.isEmpty(string) ? "" : string);
        String requestId = outPutSizeListBean.getS_engine_model_id();

        // No tab changes here; the picker stays open beneath the goods list. Manufacturer, model
        // and series ids and names come from earlier callbacks and are null for any step not yet
        // completed.
        Navigate.startSearchGoodsListActivityForCOMMERCIAL_CAR(getContext(), mS_Factory_name_id, mS_factory_name, mS_car_model_id, mS_car_modelName, mS_che_xi_id, mS_che_xi, requestId, string);
    }


}
