/*
 * Shows the machine model numbers for a chosen project, series and database id, and hands the
 * tapped model to the host activity through GSelectFourStepCallBack. The host calls
 * setRequestArguments with the three ids. The fragment clears its rows and, if online, requests
 * the models, whose reply seriesListRequestBeanObserver turns into rows on the main thread.
 * mDataList keeps the beans and mNameList the g_model_num strings shown by the adapter, in the
 * same order, so a row position finds its bean.
 */
package com.aldemex.yql.modules.shopt_truck.fragment;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.aldemex.yql.R;
import com.aldemex.yql.UQiApplication;
import com.aldemex.yql.common.net.retrofit.RetrofitHelper;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseFragmentByGushi;
import com.aldemex.yql.modules.commercial_car_select.adapter.CommonRvTextAdapter;
import com.aldemex.yql.modules.commercial_car_select.interfaces.MyRecyclerViewItemClickListener;
import com.aldemex.yql.modules.shopt_truck.bean.ModuleListCallBen;
import com.aldemex.yql.modules.shopt_truck.interfaces.GSelectFourStepCallBack;
import com.aldemex.yql.modules.shopt_truck.interfaces.ModuleReceiveValueListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 机械型号
 */

public class ModuleFragment extends BaseFragmentByGushi implements ModuleReceiveValueListener {

    @BindView(R.id.mainRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Only exists after initView has run; before that setRequestArguments skips the notify.
     */
    private CommonRvTextAdapter styleAdapter;
    /**
     * Beans for the shown rows, in the same order as mNameList; clicks look up their bean here by
     * position.
     */
    private List<ModuleListCallBen.ResultBean.DataListBean> mDataList = new ArrayList<>();
    /**
     * The list the adapter was built with; the code clears and refills it in place and never
     * reassigns it.
     */
    private List<String> mNameList = new ArrayList<>();

    /**
     * Null when the activity does not implement GSelectFourStepCallBack, in which case a click has
     * no effect.
     */
    private GSelectFourStepCallBack mGSelectFourStepCallBack;

    @Override
    protected void initEventAndData() {
        // The host activity is checked for the step-four callback before the list view is wired.
        Activity context = getContext();
        if (context instanceof GSelectFourStepCallBack) {
            this.mGSelectFourStepCallBack = (GSelectFourStepCallBack) context;
        }
        initView();
    }


    private void initView() {

        //获得一个LinearLayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        //设置 recyclerView 布局方式为竖向滚动
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //设置动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        styleAdapter = new CommonRvTextAdapter(getContext(), mNameList);
        styleAdapter.setOnItemClickListener(myItemClickListener);
        mRecyclerView.setAdapter(styleAdapter);


        //为recyclerView 设置条目之间的分隔线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

    }


    /**
     * 获取数据记载回调
     */
    Observer<ModuleListCallBen> seriesListRequestBeanObserver = new Observer<ModuleListCallBen>() {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(ModuleListCallBen bean) {

            int code = bean.getCode();
            String message = bean.getMessage();
            // Only code 1000 replaces the rows; any other code keeps the current rows and shows
            // the server message briefly.
            if (1000 == code) {
                ModuleListCallBen.ResultBean result = bean.getResult();
                List<ModuleListCallBen.ResultBean.DataListBean> dataList = result.getDataList();

                // A null list leaves the rows alone. Both lists are cleared before either is
                // refilled, so they always end the same length. Example: four models give rows 0
                // to 3.
                if (dataList != null) {
                    mDataList.clear();
                    mNameList.clear();
                    mDataList.addAll(dataList);

                    for (ModuleListCallBen.ResultBean.DataListBean dataBean : dataList) {
                        String g_model_num = dataBean.getG_model_num();
                        mNameList.add(g_model_num);
                    }

                    // One notify once beans and names are both rebuilt.
                    styleAdapter.notifyDataSetChanged();
                }

            } else {
                ToastUtil.showShort(getContext(), message);
            }

        }

        @Override
        public void onError(Throwable e) {
            // A failed call shows a generic retry toast and stops the indicator; the rows stay
            // empty from the earlier clear.
            e.printStackTrace();
            ToastUtil.show(getContext(), "请求失败, 请重试.");
            stopLoading(); //取消菊花加载
        }

        @Override
        public void onComplete() {
            stopLoading(); //取消菊花加载
        }
    };


    /**
     * 适配器条目点击事件
     */
    MyRecyclerViewItemClickListener myItemClickListener = new MyRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // The adapter position doubles as the index into mDataList, because both lists were
            // built from one dataList in one order.
            ModuleListCallBen.ResultBean.DataListBean dataBean = mDataList.get(position);

            if (mGSelectFourStepCallBack != null) {
                mGSelectFourStepCallBack.gFourStep(dataBean);
            }

        }
    };


    /*   接口       */
    private void getDataForNet(String project_code, String series_id, String db_id) {

        // With no connection, only a toast is shown; no request is made and no loading indicator
        // is started.
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
        } else {
            startLoading(""); //开启菊花加载
            // project_code, series_id and db_id go to the request in that order. It runs on the io
            // scheduler, is bound to the lifecycle, and its results arrive on the main thread.
            RetrofitHelper.getBaseApis().wcccProjectEngineList(project_code, series_id, db_id)
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(seriesListRequestBeanObserver);
        }
    }

    /**
     * Called by the host with the three ids picked in earlier steps; they are passed on unchanged.
     */
    @Override
    public void setRequestArguments(String project_code, String series_id, String db_id) {

        // Both lists are emptied before the request, and the adapter is told at once so no stale
        // rows stay on screen.
        if (mDataList != null) {
            mDataList.clear();
        }
        if (mNameList != null) {
            mNameList.clear();
        }
        // styleAdapter is null before initView, so this call is safe to make before the view is
        // built.
        if (styleAdapter != null) {
            styleAdapter.notifyDataSetChanged();
        }

        getDataForNet(project_code, series_id, db_id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_module;
    }
}
