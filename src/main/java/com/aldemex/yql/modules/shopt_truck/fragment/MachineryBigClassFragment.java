/*
 * Lists machinery big class names for a brand chosen earlier, and passes the tapped entry to the
 * host activity through GSelectSecondStepCallBack. The host calls setRequestArguments with a brand
 * id. The fragment then clears its rows and, when online, fetches the classes, which
 * seriesListRequestBeanObserver rebuilds on the main thread. mDataList holds the beans and
 * mNameList the shown g_big_class strings, both filled from one response in the same order, so a
 * row position selects its bean.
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
import com.aldemex.yql.modules.shopt_truck.bean.MachineBigClassCallBen;
import com.aldemex.yql.modules.shopt_truck.interfaces.GSelectSecondStepCallBack;
import com.aldemex.yql.modules.shopt_truck.interfaces.MachineryClassReceiveValueListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 机械大类
 */

public class MachineryBigClassFragment extends BaseFragmentByGushi implements MachineryClassReceiveValueListener {

    private static final String TAG = "MachineryBigClassFragment";
    @BindView(R.id.mainRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Built in initView over mNameList, so it is null before initEventAndData; setRequestArguments
     * guards against that.
     */
    private CommonRvTextAdapter styleAdapter;
    /**
     * Beans matching the rows index for index; the click listener reads from here, not from the
     * shown names.
     */
    private List<MachineBigClassCallBen.ResultBean.DataListBean> mDataList = new ArrayList<>();
    /**
     * The list object given to the adapter; it is cleared and refilled in place and never
     * reassigned.
     */
    private List<String> mNameList = new ArrayList<>();

    /**
     * Left null when the activity does not implement GSelectSecondStepCallBack, and clicks are
     * then ignored.
     */
    private GSelectSecondStepCallBack mGSelectSecondStepCallBack;

    @Override
    protected void initEventAndData() {
        // The activity is checked for the step-two callback before initView wires the list and its
        // click listener.
        Activity context = getContext();
        if (context instanceof GSelectSecondStepCallBack) {
            this.mGSelectSecondStepCallBack = (GSelectSecondStepCallBack) context;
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
    Observer<MachineBigClassCallBen> seriesListRequestBeanObserver = new Observer<MachineBigClassCallBen>() {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(MachineBigClassCallBen bean) {

            // Stopped first so the indicator closes whether the code is a success or not.
            stopLoading(); //取消菊花加载

            int code = bean.getCode();
            String message = bean.getMessage();
            // Only code 1000 rebuilds the rows; other codes keep the current rows and show the
            // server message as a short toast.
            if (1000 == code) {
                MachineBigClassCallBen.ResultBean result = bean.getResult();
                List<MachineBigClassCallBen.ResultBean.DataListBean> dataList = result.getDataList();

                // A null list changes nothing; otherwise beans and names are replaced together.
                // Example: two beans become rows 0 and 1, showing their g_big_class values.
                if (dataList != null) {
                    mDataList.clear();
                    mDataList.addAll(dataList);
                    mNameList.clear();

                    for (MachineBigClassCallBen.ResultBean.DataListBean dataBean : dataList) {
                        String g_big_class = dataBean.getG_big_class();
                        mNameList.add(g_big_class);
                    }

                    // Notified once, after both lists hold the new data.
                    styleAdapter.notifyDataSetChanged();
                }

            } else {
                ToastUtil.showShort(getContext(), message);
            }

        }

        @Override
        public void onError(Throwable e) {
            // On failure a generic retry message is shown and the indicator stopped; the rows stay
            // empty after setRequestArguments cleared them.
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
            // Valid because mDataList and mNameList share order, so the adapter position is also
            // the bean index.
            MachineBigClassCallBen.ResultBean.DataListBean bean = mDataList.get(position);

            if (mGSelectSecondStepCallBack != null) {
                mGSelectSecondStepCallBack.gSencondStep(bean);
            }

        }
    };


    /*   接口       */
    private void getDataForNet(String big_class_id) {

        // Offline, a toast is shown and nothing is requested, and no loading indicator is started.
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
        } else {
            startLoading(""); //开启菊花加载
            // Fetched on the io scheduler, tied to the fragment lifecycle, and observed on the
            // main thread where the adapter may be updated.
            RetrofitHelper.getBaseApis().wcccMachineryBigClassList(big_class_id)
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(seriesListRequestBeanObserver);
        }
    }

    /**
     * Receives the brand id from the host; carBrandId is sent as the single argument of the big
     * class request.
     */
    @Override
    public void setRequestArguments(String carBrandId) {

        // Both lists are emptied before the request, and the adapter is told at once.
        if (mDataList != null) {
            mDataList.clear();
        }
        if (mNameList != null) {
            mNameList.clear();
        }
        // Skipped when the view has not been built yet, since styleAdapter is only created in
        // initView.
        if (styleAdapter != null) {
            styleAdapter.notifyDataSetChanged();
        }

        getDataForNet(carBrandId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_big_class;
    }
}
