/*
 * Shows a vertical list of mechanical series names fetched from the server, and hands the tapped
 * entry to the host activity. The host calls setRequestArguments, which empties both lists and
 * refreshes the adapter. If a connection is found, it then starts a request whose result reaches
 * seriesListRequestBeanObserver on the main thread. mDataList and mNameList are filled from the
 * same response in the same order, so a row position in the adapter picks the matching bean. The
 * host is reached through GSelectThreeStepCallBack only when the activity implements that
 * interface.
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
import com.aldemex.yql.modules.shopt_truck.bean.ProjectSeriesListCallBen;
import com.aldemex.yql.modules.shopt_truck.interfaces.GSelectThreeStepCallBack;
import com.aldemex.yql.modules.shopt_truck.interfaces.MachineSeriesReceiveValueListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 机械序列
 */

public class MachineSeriesFragment extends BaseFragmentByGushi implements MachineSeriesReceiveValueListener {

    @BindView(R.id.mainRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created in initView, so it is null until initEventAndData has run; setRequestArguments
     * checks for null before notifying it.
     */
    private CommonRvTextAdapter styleAdapter;
    /**
     * Full beans behind the rows, kept in the same order and size as mNameList so a clicked
     * position maps straight back to its bean.
     */
    private List<ProjectSeriesListCallBen.ResultBean.DataListBean> mDataList = new ArrayList<>();
    /**
     * Handed to the adapter in initView and from then on only cleared and refilled in place, never
     * reassigned.
     */
    private List<String> mNameList = new ArrayList<>();

    /**
     * Stays null when the host activity does not implement GSelectThreeStepCallBack, and row
     * clicks then do nothing.
     */
    private GSelectThreeStepCallBack mGSelectThreeStepCallBack;

    @Override
    protected void initEventAndData() {
        // The base fragment's getContext returns an Activity, which is checked for the step-three
        // callback before the list is set up.
        Activity context = getContext();
        if (context instanceof GSelectThreeStepCallBack) {
            this.mGSelectThreeStepCallBack = (GSelectThreeStepCallBack) context;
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
    Observer<ProjectSeriesListCallBen> seriesListRequestBeanObserver = new Observer<ProjectSeriesListCallBen>() {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(ProjectSeriesListCallBen bean) {

            // The loading indicator is stopped before the code is read, so it closes for both
            // success and server-side error replies.
            stopLoading(); //取消菊花加载

            int code = bean.getCode();
            String message = bean.getMessage();
            // Only code 1000 replaces the rows; any other code leaves the rows as they are and
            // shows the server message in a toast.
            if (1000 == code) {
                ProjectSeriesListCallBen.ResultBean result = bean.getResult();
                List<ProjectSeriesListCallBen.ResultBean.DataListBean> dataList = result.getDataList();

                // A null list leaves the rows unchanged, while an empty list clears them. Example:
                // three beans give three names, shown as rows 0 to 2.
                if (dataList != null) {
                    mDataList.clear();
                    mDataList.addAll(dataList);
                    mNameList.clear();

                    for (ProjectSeriesListCallBen.ResultBean.DataListBean dataBean : dataList) {
                        String g_mechanical_series = dataBean.getG_mechanical_series();
                        mNameList.add(g_mechanical_series);
                    }

                    // One notify after both lists are rebuilt, so the adapter never sees them out
                    // of step.
                    styleAdapter.notifyDataSetChanged();
                }

            } else {
                ToastUtil.show(getContext(), message);
            }

        }

        @Override
        public void onError(Throwable e) {
            // A failed request only stops the loading indicator; no toast is shown, and the rows
            // stay as setRequestArguments left them, empty.
            e.printStackTrace();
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
            // position indexes mDataList directly, which works because mNameList was built from
            // the same dataList in the same order.
            ProjectSeriesListCallBen.ResultBean.DataListBean bean = mDataList.get(position);

            if (mGSelectThreeStepCallBack != null) {
                mGSelectThreeStepCallBack.gSThreeStep(bean);
            }

        }
    };


    /*   接口       */
    private void getDataForNet(String service_id, String car_type_id) {

        // With no connection no request is made and no loading indicator is started, so the list
        // just stays empty.
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
        } else {
            startLoading(""); //开启菊花加载
            // The call runs on the io scheduler and is bound to the fragment lifecycle. Results
            // come back on the main thread so the observer can touch the adapter.
            RetrofitHelper.getBaseApis().wcccProjectSeriesList(service_id, car_type_id)
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(seriesListRequestBeanObserver);
        }
    }

    /**
     * Called by the host with the earlier selection; mechanical_id is passed on as the car_type_id
     * argument of the request.
     */
    @Override
    public void setRequestArguments(String service_id, String mechanical_id) {

        // Both lists are emptied before the new request, and the adapter is told at once.
        if (mDataList != null) {
            mDataList.clear();
        }
        if (mNameList != null) {
            mNameList.clear();
        }
        // styleAdapter is null if this runs before initEventAndData, so the lists can be reset
        // even before the view exists.
        if (styleAdapter != null) {
            styleAdapter.notifyDataSetChanged();
        }

        getDataForNet(service_id, mechanical_id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_machinel_series;
    }
}
