/*
 * Walks the user through picking an engineering vehicle in four steps (brand, big class, series
 * and model), with one fragment per step stacked in one FrameLayout and four tab TextViews that
 * switch between them. Each fragment reports its pick through a step callback. That callback
 * stores the name and id, writes the name on that step's tab, shows the next tab and hands the ids
 * gathered so far to the next fragment. The fourth callback passes all stored values to Navigate
 * to open the goods list. A redone step only overwrites its own fields, and later fields keep
 * their old values.
 */
package com.aldemex.yql.modules.shopt_truck.activity;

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
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.modules.shopt_truck.bean.MachineBigClassCallBen;
import com.aldemex.yql.modules.shopt_truck.bean.ModuleListCallBen;
import com.aldemex.yql.modules.shopt_truck.bean.ProjectListRequestBean;
import com.aldemex.yql.modules.shopt_truck.bean.ProjectSeriesListCallBen;
import com.aldemex.yql.modules.shopt_truck.fragment.MachineSeriesFragment;
import com.aldemex.yql.modules.shopt_truck.fragment.MachineryBigClassFragment;
import com.aldemex.yql.modules.shopt_truck.fragment.ModuleFragment;
import com.aldemex.yql.modules.shopt_truck.fragment.ProjectListFragment;
import com.aldemex.yql.modules.shopt_truck.interfaces.GSelectFourStepCallBack;
import com.aldemex.yql.modules.shopt_truck.interfaces.GSelectOneStepCallBack;
import com.aldemex.yql.modules.shopt_truck.interfaces.GSelectSecondStepCallBack;
import com.aldemex.yql.modules.shopt_truck.interfaces.GSelectThreeStepCallBack;
import com.aldemex.yql.navigate.Navigate;

/**
 * 【工程车】购物的界面
 */
public class ShopTruckActivity extends BaseActivityByGushi implements
        GSelectOneStepCallBack,
        GSelectSecondStepCallBack,
        GSelectThreeStepCallBack,
        GSelectFourStepCallBack {

    private static final String TAG = "ShopTruckActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * One fragment per step. setTabSelection shows and hides the same four instances, and the step
     * callbacks pass them their request arguments.
     */
    private ProjectListFragment projectListFragment; //品牌
    private MachineryBigClassFragment machineryBigClassFragment;
    private MachineSeriesFragment machineSeriesFragment;
    private ModuleFragment moduleFragment;

    /**
     * These fields hold the name and id picked at each step. The ids feed the next fragment's
     * request arguments, and gFourStep sends all of them, with the model name, to the goods list.
     */
    private String g_factory_name;  //品牌
    private String g_factory_name_id;
    private String g_big_class; //大类
    private String g_big_class_id;
    private String g_mechanical_series; //系列
    private String g_mechanical_series_id;
    private String g_model_num; //型号
    /**
     * ButterKnife binds this to the same view id that initView also looks up into
     * outQualitySwitchTV, and the callbacks write through outQualitySwitchTV.
     */
    @BindView(R.id.tv_out_quality_switch)
    TextView tv_out_quality_switch;

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_truck;
    }

    private TextView tv_year_style_switch;
    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "工程车型");

        // Fragments restored by the fragment manager are looked up by tag and removed before initView adds new ones.
        FragmentManager fragmentManager = getContext().getSupportFragmentManager();
        projectListFragment = (ProjectListFragment) fragmentManager.findFragmentByTag("manufacturer");
        machineryBigClassFragment = (MachineryBigClassFragment) fragmentManager.findFragmentByTag("series");
        machineSeriesFragment = (MachineSeriesFragment) fragmentManager.findFragmentByTag("year");
        moduleFragment = (ModuleFragment) fragmentManager.findFragmentByTag("out");
        // Each tag lookup is null on a fresh start, so nothing is removed then. Each removal
        // commits separately, and the fragment manager applies committed transactions in order, so
        // these run before initView's add transaction. Without them the container would hold both
        // the restored fragment and the new one under one tag.
        if (null != projectListFragment) {
            fragmentManager.beginTransaction().remove(projectListFragment).commit();
        }
        if (null != machineryBigClassFragment) {
            fragmentManager.beginTransaction().remove(machineryBigClassFragment).commit();
        }
        if (null != machineSeriesFragment) {
            fragmentManager.beginTransaction().remove(machineSeriesFragment).commit();
        }
        if (null != moduleFragment) {
            fragmentManager.beginTransaction().remove(moduleFragment).commit();
        }

        initView();
    }

    /**
     * Set and used only in initView, to add the four fragments in one transaction.
     */
    private FragmentManager mFragmentManager = null; //提交fragment的管理器
    private FragmentTransaction tmpTransaction = null;  //一个fragment的操作事务
    private TextView brandSwitchTV; //品牌选择TV
    private TextView seriesSwitchTV;    //系列选择TV
    private FrameLayout frameLayout;

    /**
     * 初始化界面
     */
    private void initView() {
        projectListFragment = new ProjectListFragment();
        machineryBigClassFragment = new MachineryBigClassFragment();
        machineSeriesFragment = new MachineSeriesFragment();
        moduleFragment = new ModuleFragment();

        mFragmentManager = getContext().getSupportFragmentManager();    //初始化fragment管理器
        tmpTransaction = mFragmentManager.beginTransaction();   //开启一个事务
        // All four fragments are added in a single transaction with only the brand list shown. The
        // screen opens on the first step, and the other three already exist, hidden, ready for
        // show/hide switching.
        tmpTransaction.add(R.id.frameLayout,
                projectListFragment, "manufacturer").show(projectListFragment);    //【品牌】
        tmpTransaction.add(R.id.frameLayout,
                machineryBigClassFragment, "series").hide(machineryBigClassFragment);  //【系列】
        tmpTransaction.add(R.id.frameLayout,
                machineSeriesFragment, "year").hide(machineSeriesFragment);  //【年款】
        tmpTransaction.add(R.id.frameLayout,
                moduleFragment, "out").hide(moduleFragment);  //【出系】
        tmpTransaction.commit();

        // Each tab click calls setTabSelection with the tab's own view id, which picks the
        // fragment to show.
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
     * 判定哪一个tv被点击--显示相应的fragment
     */
    private void setTabSelection(int tvResId) {
        // Each call builds a new transaction that hides the other three fragments and shows the
        // one for the tapped tab. For example, tv_series_switch hides projectListFragment,
        // machineSeriesFragment and moduleFragment and shows machineryBigClassFragment. An unknown
        // id falls to default and commits an empty transaction.
        FragmentTransaction transaction = getContext().getSupportFragmentManager().beginTransaction();
        switch (tvResId) {
            case R.id.tv_brand_switch:
                transaction.hide(machineSeriesFragment).hide(machineryBigClassFragment).hide(moduleFragment)
                        .show(projectListFragment);
                break;
            case R.id.tv_series_switch:
                //展示系列的tab
                transaction.hide(machineSeriesFragment)
                        .hide(projectListFragment).hide(moduleFragment).show(machineryBigClassFragment);
                break;
            case R.id.tv_year_style_switch:
                transaction.hide(machineryBigClassFragment)
                        .hide(projectListFragment).hide(moduleFragment).show(machineSeriesFragment);
                break;
            case R.id.tv_out_quality_switch:
                transaction.hide(machineryBigClassFragment)
                        .hide(projectListFragment).hide(machineSeriesFragment).show(moduleFragment);
                break;
            default:
                break;
        }
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button closes the screen, and every other item goes to the
            // superclass.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private TextView outQualitySwitchTV; //出系

    /**
     * 品牌回调
     */
    @Override
    public void gOneStep(ProjectListRequestBean.ResultBean.ProjectListBean.ListBean listBean) {
        // Stores the brand pick and shows its name on the brand tab; a null or empty name shows
        // blank. It then moves to the big-class tab and hands the brand id to the big-class
        // fragment as its only argument.
        g_factory_name = listBean.getG_factory_name();
        g_factory_name_id = listBean.getG_factory_name_id();

        //品牌
        brandSwitchTV.setText(!TextUtils.isEmpty(g_factory_name) ? g_factory_name : "");
        //展示系列的tab
        setTabSelection(R.id.tv_series_switch);
        // initView fills the fragment fields, so this check only matters if a callback comes
        // before initView has run.
        if (null != machineryBigClassFragment) {
            machineryBigClassFragment.setRequestArguments(g_factory_name_id);
        }
    }

    /**
     * 大类回调
     */
    @Override
    public void gSencondStep(MachineBigClassCallBen.ResultBean.DataListBean dataListBean) {
        // The series fragment gets the brand id from gOneStep along with this big-class id, so its
        // request depends on gOneStep having run first; if it hasn't, the brand id is still null.
        g_big_class = dataListBean.getG_big_class();
        g_big_class_id = dataListBean.getG_big_class_id();

        seriesSwitchTV.setText(!TextUtils.isEmpty(g_big_class) ? g_big_class : "");
        //展示年款的tab
        setTabSelection(R.id.tv_year_style_switch);
        if (null != machineSeriesFragment) {
            machineSeriesFragment.setRequestArguments(g_factory_name_id, g_big_class_id);
        }
    }

    /**
     * 年款
     */
    @Override
    public void gSThreeStep(ProjectSeriesListCallBen.ResultBean.DataListBean dataListBean) {
        // Brand, big-class and series ids go to the model fragment together, and each comes from
        // the latest run of its step.
        g_mechanical_series = dataListBean.getG_mechanical_series();
        g_mechanical_series_id = dataListBean.getG_mechanical_series_id();
        tv_year_style_switch.setText(!TextUtils.isEmpty(g_mechanical_series) ? g_mechanical_series : "");
        //展示出系的tab
        setTabSelection(R.id.tv_out_quality_switch);
        if (null != moduleFragment) {
            moduleFragment.setRequestArguments(g_factory_name_id, g_big_class_id, g_mechanical_series_id);
        }
    }

    /**
     * 出系型号
     */
    @Override
    public void gFourStep(ModuleListCallBen.ResultBean.DataListBean dataListBean) {
        // Last step: shows the model name on its tab, keeps the model tab shown, and logs the
        // three ids and the model name.
        g_model_num = dataListBean.getG_model_num();
        dataListBean.getG_model_num_id();
        outQualitySwitchTV.setText(!TextUtils.isEmpty(g_model_num) ? g_model_num : "");

        setTabSelection(R.id.tv_out_quality_switch);

        //工程车
        Log.e("SHOP_TRUCK_CAR", "g_factory_name_id=" + g_factory_name_id);
        Log.e("SHOP_TRUCK_CAR", "g_big_class_id=" + g_big_class_id);
        Log.e("SHOP_TRUCK_CAR", "g_mechanical_series_id=" + g_mechanical_series_id);
        Log.e("SHOP_TRUCK_CAR", "g_model_num=" + g_model_num);
        // Opens the goods list with the names and ids from the first three steps and the model
        // name. Each value is whatever its step last stored, or null if that step never ran.
        Navigate.startSearchGoodsListActivityForSHOP_TRUCK_CAR(
                getContext(),
                g_factory_name,
                g_factory_name_id,
                g_big_class,
                g_big_class_id,
                g_mechanical_series,
                g_mechanical_series_id,
                g_model_num);
    }
}
