/*
 * Loads a list of series for a given pair of query values from the year-list endpoint, shows each
 * entry's series name, and reports the tapped entry to the host Activity. refresh is the entry
 * point. It cancels a request still in flight, clears the screen and calls getSeriesList. The
 * shared observer then fills mDataList with beans and mNameList with names in matching order. A
 * click uses its row position to pick the bean and hands it to onSelectSeries when the Activity
 * implements the callback.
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
import com.aldemex.yql.modules.commercial_car_select.bean.ConsultYearListRequestBean;
import com.aldemex.yql.modules.commercial_car_select.interfaces.CommercialSeriesRefreshCallBack;
import com.aldemex.yql.modules.commercial_car_select.interfaces.MyRecyclerViewItemClickListener;
import com.aldemex.yql.modules.commercial_car_select.interfaces.SelectCommercailSeriesCallBack;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CommercialSeriesFragment extends BaseFragmentByGushi implements CommercialSeriesRefreshCallBack {
    @BindView(R.id.mainRecyclerView)
    RecyclerView mRecyclerView;

    private CommonRvTextAdapter styleAdapter;
    /**
     * Index-aligned with mNameList, since onNext fills both from one response in one pass order.
     */
    private List<ConsultYearListRequestBean.ResultBean.DataListBean> mDataList = new ArrayList<>();
    /**
     * The same list object given to the adapter in initView; it is cleared and refilled in place
     * so the adapter sees each update.
     */
    private List<String> mNameList = new ArrayList<>();
    /**
     * Set in initEventAndData only if the host Activity implements the interface; otherwise clicks
     * are ignored.
     */
    private SelectCommercailSeriesCallBack mSelectCommercailSeriesCallBack;
    private Disposable mSeriesDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commerical_series;
    }

    @Override
    protected void initEventAndData() {
        Activity context = getContext();
        // getContext() yields the host Activity here, and the cast is attempted only after the
        // instanceof check passes.
        if (context instanceof SelectCommercailSeriesCallBack) {
            mSelectCommercailSeriesCallBack = (SelectCommercailSeriesCallBack) context;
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
        getSeriesList(s_aaid, s_id);
    }


    Observer<ConsultYearListRequestBean> yearListRequestBeanObserver = new Observer<ConsultYearListRequestBean>() {
        @Override
        public void onSubscribe(Disposable d) {
            // Every call to getSeriesList resubscribes this same observer, so the stored handle
            // always belongs to the latest request.
            mSeriesDisposable = d;
        }

        @Override
        public void onNext(ConsultYearListRequestBean baseEntity) {
            // 1000 means the request succeeded
            if (1000 == baseEntity.getCode()) {
                List<ConsultYearListRequestBean.ResultBean.DataListBean> dataList = baseEntity.getResult().getDataList();
                // With a null data list neither list changes. A response of four beans yields
                // names at rows 0 to 3 pointing to mDataList 0 to 3.
                if (dataList != null) {
                    mDataList.clear();
                    mDataList.addAll(dataList);
                    mNameList.clear();
                    for (ConsultYearListRequestBean.ResultBean.DataListBean bean : dataList) {
                        String s_che_xi = bean.getS_che_xi();
                        mNameList.add(s_che_xi);
                    }
                    styleAdapter.notifyDataSetChanged();
                }
            } else {
                // For any code other than 1000 the server's message is toasted and the displayed
                // rows stay as they were.
                String message = baseEntity.getMessage();
                ToastUtil.show(getContext(), message);
            }
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            ToastUtil.show(getContext(), "请求失败, 请重试.");
            // Loading must end here too, because a failed stream never reaches onComplete.
            stopLoading();
        }

        @Override
        public void onComplete() {
            stopLoading();
        }
    };

    private void getSeriesList(String s_aaid, String s_id) {
        // Returning before startLoading means an offline attempt leaves no indicator to stop and
        // shows only the network toast.
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading("");
        // Subscribing on IO and observing on the main thread lets onNext touch the adapter safely
        // from UI code.
        RetrofitHelper.getBaseApis().wcccConsultyearlist(s_aaid, s_id)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(yearListRequestBeanObserver);
    }

    @Override
    public void refresh(String s_aaid, String s_id) {
        // The handle is not cleared when a request ends, so isDisposed is checked as well before
        // cancelling.
        if (mSeriesDisposable != null && !mSeriesDisposable.isDisposed()) {
            mSeriesDisposable.dispose();
            // A disposed stream delivers no terminal event, so the loading indicator is stopped
            // here instead.
            stopLoading();
        }
        mDataList.clear();
        mNameList.clear();
        // Empties the screen before the new request so rows from the previous query cannot be
        // tapped.
        styleAdapter.notifyDataSetChanged();
        getSeriesList(s_aaid, s_id);
    }

    MyRecyclerViewItemClickListener myItemClickListener = new MyRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(int i) {
            // Position i maps straight into mDataList because both lists were built in the same
            // order.
            ConsultYearListRequestBean.ResultBean.DataListBean dataListBean = mDataList.get(i);
            if (mSelectCommercailSeriesCallBack != null){
                mSelectCommercailSeriesCallBack.onSelectSeries(dataListBean);
            }
        }
    };

}
