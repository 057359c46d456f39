/*
 * Fetches entries from the output-size endpoint, shows each entry's engine model as a row and
 * passes the tapped entry to the host Activity. The host calls refresh with three query values.
 * That cancels any request still running, empties the list and calls getSeriesList, whose results
 * arrive in the shared observer. onNext rebuilds two index-aligned lists, the beans in mDataList
 * and their display names in mNameList, then redraws the adapter. A row click looks its position
 * up in mDataList and forwards that bean through the callback when the Activity provides one.
 */
package com.aldemex.yql.modules.commercial_car_select.fragment;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.aldemex.yql.modules.commercial_car_select.bean.ConsultOutPutSizeListRequestBean;
import com.aldemex.yql.modules.commercial_car_select.interfaces.CommercialOutPutSizeRefreshCallBack;
import com.aldemex.yql.modules.commercial_car_select.interfaces.MyRecyclerViewItemClickListener;
import com.aldemex.yql.modules.commercial_car_select.interfaces.SelectCommercailOutPutSizeCallBack;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CommercialOutPutSizeFragment extends BaseFragmentByGushi implements CommercialOutPutSizeRefreshCallBack {
    @BindView(R.id.mainRecyclerView)
    RecyclerView mRecyclerView;

    private CommonRvTextAdapter styleAdapter;
    /**
     * Rebuilt together with mNameList from the same response in the same order, so row i on screen
     * maps to bean i here.
     */
    private List<ConsultOutPutSizeListRequestBean.ResultBean.DataListBean> mDataList = new ArrayList<>();
    /**
     * Passed to the adapter in initView and afterwards only cleared and refilled, never replaced,
     * so notifyDataSetChanged redraws exactly what onNext just wrote.
     */
    private List<String> mNameList = new ArrayList<>();
    /**
     * Stays null when the host Activity does not implement the selection interface, and row clicks
     * then do nothing.
     */
    private SelectCommercailOutPutSizeCallBack mSelectCommercailSeriesCallBack;
    private Disposable mSeriesDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commerical_out_put_size;
    }

    @Override
    protected void initEventAndData() {
        Activity context = getContext();
        if (context instanceof SelectCommercailOutPutSizeCallBack) {
            mSelectCommercailSeriesCallBack = (SelectCommercailOutPutSizeCallBack) context;
        }
        initView();
    }

    private void initView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        styleAdapter = new CommonRvTextAdapter(getContext(), mNameList);
        styleAdapter.setOnItemClickListener(myItemClickListener);
        mRecyclerView.setAdapter(styleAdapter);
    }

    private void initData() {

        String s_aaid = "514279545249110715951541";
        String s_id = "620059613149107546";
        String s_output = "67515963764";

        getSeriesList(s_aaid, s_id, s_output);
    }


    /**
     * One observer instance serves every request, so each new subscription overwrites
     * mSeriesDisposable with its own handle.
     */
    Observer<ConsultOutPutSizeListRequestBean> yearListRequestBeanObserver = new Observer<ConsultOutPutSizeListRequestBean>() {
        @Override
        public void onSubscribe(Disposable d) {
            mSeriesDisposable = d;
        }

        @Override
        public void onNext(ConsultOutPutSizeListRequestBean baseEntity) {
            // 1000 means the request succeeded
            if (1000 == baseEntity.getCode()) {
                List<ConsultOutPutSizeListRequestBean.ResultBean.DataListBean> dataList = baseEntity.getResult().getDataList();
                // A null data list leaves both lists untouched, so after refresh the screen stays
                // empty.
                if (dataList != null) {
                    mDataList.clear();
                    mDataList.addAll(dataList);
                    mNameList.clear();
                    // Names follow response order: three beans give rows 0, 1 and 2, matching
                    // mDataList indices 0, 1 and 2.
                    for (ConsultOutPutSizeListRequestBean.ResultBean.DataListBean bean : dataList) {
                        String s_che_xi = bean.getS_engine_model();
                        mNameList.add(s_che_xi);
                    }
                    styleAdapter.notifyDataSetChanged();
                }
            } else {
                String message = baseEntity.getMessage();
                ToastUtil.show(getContext(), message);
            }
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            ToastUtil.show(getContext(), "请求失败, 请重试.");
            // onComplete does not follow onError, so the loading indicator has to be ended here as
            // well.
            stopLoading();
        }

        @Override
        public void onComplete() {
            stopLoading();
        }
    };

    private void getSeriesList(String s_aaid, String s_id, String s_output) {
        // When offline, the method returns before startLoading, so no indicator is left running
        // and the list stays as refresh left it.
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading("");
        // The call runs on the IO scheduler and delivers on the main thread, because onNext
        // changes the adapter and views.
        RetrofitHelper.getBaseApis().wcccConsultoutputsizelist(s_aaid, s_id, s_output)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(yearListRequestBeanObserver);
    }

    @Override
    public void refresh(String s_aaid, String s_id, String s_output) {
        if (mSeriesDisposable != null && !mSeriesDisposable.isDisposed()) {
            mSeriesDisposable.dispose();
            // After dispose the observer gets neither onComplete nor onError, so the indicator
            // started by the cancelled request is ended here.
            stopLoading();
        }
        // Clearing first keeps stale rows from the previous query from being shown or clicked
        // while the new one loads.
        mDataList.clear();
        mNameList.clear();
        styleAdapter.notifyDataSetChanged();
        getSeriesList(s_aaid, s_id, s_output);
    }

    MyRecyclerViewItemClickListener myItemClickListener = new MyRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(int i) {
            // Uses the clicked position directly as an index into mDataList, relying on its
            // alignment with the displayed names.
            ConsultOutPutSizeListRequestBean.ResultBean.DataListBean dataListBean = mDataList.get(i);
            if (mSelectCommercailSeriesCallBack != null){
                mSelectCommercailSeriesCallBack.onSelectOutPutSize(dataListBean);
            }
        }
    };

}
