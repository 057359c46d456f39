/*
 * Fetches the part-type list from the network when the fragment initialises and shows each entry
 * as an image-and-text row in a RecyclerView. A tapped row is reported to the host activity, if
 * that activity implements SelectPartNameCallBack. initEventAndData first resolves the callback,
 * then builds the adapter over mNameList, then starts the request. The observer refills mDataList
 * and mNameList together, so a row position points to the same entry in both lists. The loading
 * indicator starts before the request and stops on error or completion.
 */
package com.aldemex.yql.modules.productcenter.fragment;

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
import com.aldemex.yql.modules.commercial_car_select.adapter.CommonRvImageTextAdapter;
import com.aldemex.yql.modules.commercial_car_select.bean.ChildTextBean;
import com.aldemex.yql.modules.commercial_car_select.interfaces.MyRecyclerViewItemClickListener;
import com.aldemex.yql.modules.productcenter.bean.WcccPartNameResponseBean;
import com.aldemex.yql.modules.productcenter.interfaces.SelectPartNameCallBack;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ProductCenterPartNameFragment extends BaseFragmentByGushi {
    @BindView(R.id.mainRecyclerView)
    RecyclerView mRecyclerView;

    private CommonRvImageTextAdapter styleAdapter;
    /**
     * Raw response entries, kept parallel by position with mNameList so a click position can be
     * mapped back to its entry.
     */
    private List<WcccPartNameResponseBean.ResultBean.DataListBean> mDataList = new ArrayList<>();
    /**
     * The list handed to the adapter. It is cleared and refilled rather than reassigned, then
     * notifyDataSetChanged is called.
     */
    private List<ChildTextBean> mNameList = new ArrayList<>();
    /**
     * Stays null when the host does not implement the interface, and row taps are then ignored.
     */
    private SelectPartNameCallBack mSelectCallBack;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_center_part_name;
    }

    @Override
    protected void initEventAndData() {
        // The host is used as the callback only if it implements SelectPartNameCallBack; any other
        // host is allowed.
        Activity activity = getContext();
        if (activity instanceof SelectPartNameCallBack) {
            mSelectCallBack = (SelectPartNameCallBack) activity;
        }

        // initView must run before initData so styleAdapter exists when the observer calls
        // notifyDataSetChanged.
        initView();

        initData();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        styleAdapter = new CommonRvImageTextAdapter(getContext(), mNameList);
        styleAdapter.setOnItemClickListener(myItemClickListener);
        mRecyclerView.setAdapter(styleAdapter);
    }

    private void initData() {
        getDataList();
    }

    private void getDataList() {
        // Without a connection the method shows a toast and returns before startLoading, so the
        // list stays empty and no spinner is left running.
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading("");
        // The request runs on the io scheduler and its result is observed on the main thread, so
        // the observer may touch views and adapter data.
        RetrofitHelper.getBaseApis().wcccPartName()
                .subscribeOn(Schedulers.io()).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(seriesListRequestBeanObserver);
    }

    Observer<WcccPartNameResponseBean> seriesListRequestBeanObserver = new Observer<WcccPartNameResponseBean>() {


        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(WcccPartNameResponseBean bean) {
            // Only code 1000 fills the list. For example, three returned entries give three rows,
            // and tapping row 2 selects mDataList.get(2).
            if (1000 == bean.getCode()) {
                List<WcccPartNameResponseBean.ResultBean.DataListBean> dataList = bean.getResult().getDataList();
                // A null dataList leaves the rows from an earlier load unchanged.
                if (dataList != null) {
                    mDataList.clear();
                    mDataList.addAll(dataList);

                    mNameList.clear();
                    for (WcccPartNameResponseBean.ResultBean.DataListBean listBean : dataList) {
                        String partName = listBean.getT_parts_type();
                        ChildTextBean childTextBean = new ChildTextBean();
                        childTextBean.setName(partName);
                        childTextBean.setIconUrl(listBean.getPic());
                        mNameList.add(childTextBean);
                    }
                    styleAdapter.notifyDataSetChanged();
                }
            } else {
                // Any other code shows the server message and leaves both lists untouched.
                String msg = bean.getMessage();
                ToastUtil.show(getContext(), msg);
            }
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            ToastUtil.show(getContext(), "请求失败, 请重试.");
            // After onError, onComplete is not called, so the spinner has to be stopped here as
            // well.
            stopLoading();
        }

        @Override
        public void onComplete() {
            // On the success path the spinner stops here, after onNext has filled the list.
            stopLoading();
        }
    };


    MyRecyclerViewItemClickListener myItemClickListener = new MyRecyclerViewItemClickListener() {

        @Override
        public void onItemClick(int position) {
            // The position is valid for mDataList because both lists were built from the same
            // dataList in the same order.
            WcccPartNameResponseBean.ResultBean.DataListBean bean = mDataList.get(position);
            if (mSelectCallBack != null) {
                mSelectCallBack.onSelectPartName(bean);
            }
        }
    };

}
