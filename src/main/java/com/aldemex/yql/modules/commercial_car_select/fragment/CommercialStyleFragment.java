/*
 * Requests the car-model list for one query value from the series-list endpoint, shows each
 * entry's model name, and forwards a tapped entry to the host Activity. refresh cancels any
 * running request, clears both lists and starts getSeriesList. The shared observer rebuilds
 * mDataList with beans and mNameList with the matching names, then redraws the adapter. Unlike its
 * sibling screens, this one resets mSeriesDisposable to null when a request ends, so a non-null
 * handle marks a request still in progress.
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
import com.aldemex.yql.modules.commercial_car_select.bean.ConsultSeriesListRequestBean;
import com.aldemex.yql.modules.commercial_car_select.interfaces.CommercialStyleRefreshCallBack;
import com.aldemex.yql.modules.commercial_car_select.interfaces.MyRecyclerViewItemClickListener;
import com.aldemex.yql.modules.commercial_car_select.interfaces.SelectCommercailStyleCallBack;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CommercialStyleFragment extends BaseFragmentByGushi implements CommercialStyleRefreshCallBack {
    @BindView(R.id.mainRecyclerView)
    RecyclerView mRecyclerView;

    private CommonRvTextAdapter styleAdapter;
    /**
     * Filled alongside mNameList from the same response and order, so a clicked row index selects
     * the matching bean.
     */
    private List<ConsultSeriesListRequestBean.ResultBean.DataListBean> mDataList = new ArrayList<>();
    /**
     * Shared with the adapter from initView onward and only mutated in place, which is why
     * notifyDataSetChanged is enough to redraw it.
     */
    private List<String> mNameList = new ArrayList<>();
    /**
     * Left null when the Activity lacks the interface, in which case clicks have no effect.
     */
    private SelectCommercailStyleCallBack mSelectCommercailStyleCallBack;
    /**
     * Non-null only while a subscription is live; onError, onComplete and refresh all reset it.
     */
    private Disposable mSeriesDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commerical_style;
    }

    @Override
    protected void initEventAndData() {
        Activity context = getContext();
        if (context instanceof SelectCommercailStyleCallBack) {
            mSelectCommercailStyleCallBack = (SelectCommercailStyleCallBack) context;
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
        getSeriesList(s_aaid);
    }


    /**
     * The same observer is resubscribed on every fetch, and onSubscribe records the newest handle.
     */
    Observer<ConsultSeriesListRequestBean> seriesListRequestBeanObserver = new Observer<ConsultSeriesListRequestBean>() {
        @Override
        public void onSubscribe(Disposable d) {
            mSeriesDisposable = d;
        }

        @Override
        public void onNext(ConsultSeriesListRequestBean baseEntity) {
            // 1000 means the request succeeded
            if (1000 == baseEntity.getCode()) {
                List<ConsultSeriesListRequestBean.ResultBean.DataListBean> dataList = baseEntity.getResult().getDataList();
                // If the data list is null nothing changes; after refresh that leaves an empty
                // screen.
                if (dataList != null) {
                    mDataList.clear();
                    mDataList.addAll(dataList);
                    mNameList.clear();
                    // Order is preserved: beans A, B, C become rows 0, 1, 2 and mDataList entries
                    // 0, 1, 2.
                    for (ConsultSeriesListRequestBean.ResultBean.DataListBean bean : dataList) {
                        String s_car_model = bean.getS_car_model();
                        mNameList.add(s_car_model);
                    }
                    styleAdapter.notifyDataSetChanged();
                }
            } else {
                // A non-1000 code shows the server message and keeps the current rows.
                String message = baseEntity.getMessage();
                ToastUtil.show(getContext(), message);
            }
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            ToastUtil.show(getContext(), "请求失败, 请重试.");
            // Clearing the handle on failure tells refresh there is nothing left to cancel;
            // loading is stopped because onComplete will not follow.
            mSeriesDisposable = null;
            stopLoading();
        }

        @Override
        public void onComplete() {
            // Clearing the handle here keeps refresh from disposing a finished request and
            // stopping loading twice.
            mSeriesDisposable = null;
            stopLoading();
        }
    };

    private void getSeriesList(String s_aaid) {
        // An offline call returns before startLoading and before subscribing, so mSeriesDisposable
        // stays as it was.
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading("");
        // Subscribing on IO and observing on the main thread puts onNext on the thread that may
        // update the adapter.
        RetrofitHelper.getBaseApis().wcccConsultserieslist(s_aaid)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(seriesListRequestBeanObserver);
    }


    @Override
    public void refresh(String s_aaid) {
        // A non-null handle means a request is still running; once it is disposed no terminal
        // event arrives, so the handle is cleared and loading stopped here.
        if (mSeriesDisposable != null) {
            mSeriesDisposable.dispose();
            mSeriesDisposable = null;
            stopLoading();
        }
        mDataList.clear();
        mNameList.clear();
        // Stale models from the previous query are removed before the new fetch so they cannot be
        // selected meanwhile.
        styleAdapter.notifyDataSetChanged();
        getSeriesList(s_aaid);
    }

    MyRecyclerViewItemClickListener myItemClickListener = new MyRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(int i) {
            // The click position indexes mDataList directly, relying on the order shared with the
            // displayed names.
            ConsultSeriesListRequestBean.ResultBean.DataListBean dataListBean = mDataList.get(i);
            if (mSelectCommercailStyleCallBack != null){
                mSelectCommercailStyleCallBack.onSelectCommercailStyle(dataListBean);
            }
        }
    };

}
