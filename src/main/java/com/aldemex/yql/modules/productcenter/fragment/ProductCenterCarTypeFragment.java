/*
 * Shows car types for a chosen parts type as a plain text list and reports the tapped entry to the
 * host activity. The host calls refresh with a parts type id, which empties the lists. If the
 * device is online, a request runs off the main thread, and its result, delivered on the main
 * thread, refills two parallel lists: full beans for the click handler and model type names for
 * the adapter. A tap maps the row position back to the bean at the same index and passes it to the
 * host, if the host implements the selection callback.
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
import com.aldemex.yql.modules.commercial_car_select.adapter.CommonRvTextAdapter;
import com.aldemex.yql.modules.commercial_car_select.interfaces.MyRecyclerViewItemClickListener;
import com.aldemex.yql.modules.productcenter.bean.WcccCarTypeResponseBean;
import com.aldemex.yql.modules.productcenter.interfaces.ProductCenterCarTypeRefreshCallBack;
import com.aldemex.yql.modules.productcenter.interfaces.SelectCarTypeCallBack;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ProductCenterCarTypeFragment extends BaseFragmentByGushi implements ProductCenterCarTypeRefreshCallBack {

    @BindView(R.id.mainRecyclerView)
    RecyclerView mRecyclerView;
    private SelectCarTypeCallBack mSelectCallBack;

    private CommonRvTextAdapter styleAdapter;

    /**
     * Kept index-aligned with mNameList, which the adapter shows, so a row position is also a
     * valid index here.
     */
    private List<WcccCarTypeResponseBean.ResultBean.DataListBean> mDataList = new ArrayList<>();
    private List<String> mNameList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // Uses the part-name layout, which must provide the mainRecyclerView this fragment binds.
        return R.layout.fragment_product_center_part_name;
    }

    @Override
    protected void initEventAndData() {
        Activity context = getContext();
        if (context instanceof SelectCarTypeCallBack) {
            mSelectCallBack = (SelectCarTypeCallBack) context;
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

    /**
     * One observer is reused for every request; onSubscribe keeps nothing, so the lifecycle
     * binding is what disposes a running request.
     */
    Observer<WcccCarTypeResponseBean> seriesListRequestBeanObserver = new Observer<WcccCarTypeResponseBean>() {

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(WcccCarTypeResponseBean seriesListResponseBean) {
            int code = seriesListResponseBean.getCode();
            // Only code 1000 refills the lists. Any other code shows the server's message and
            // leaves the lists as they were, which after refresh means empty; a null data list
            // also leaves them unchanged.
            if (1000 == code) {
                List<WcccCarTypeResponseBean.ResultBean.DataListBean> dataList = seriesListResponseBean.getResult().getDataList();
                if (null != dataList) {
                    mDataList.clear();
                    mDataList.addAll(dataList);
                    mNameList.clear();
                    // Names are appended in the same order as the beans, so position i in both
                    // lists is the same car type.
                    for (WcccCarTypeResponseBean.ResultBean.DataListBean dataListBean : dataList) {
                        String styleName = dataListBean.getT_model_type();
                        mNameList.add(styleName);
                    }
                    styleAdapter.notifyDataSetChanged();
                }
            } else {
                String message = seriesListResponseBean.getMessage();
                ToastUtil.show(getContext(), message);
            }
        }

        // Error and completion both stop the loading indicator started in getDataList, since an
        // RxJava stream ends with exactly one of them.
        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            ToastUtil.show(getContext(), "请求失败, 请重试.");
            stopLoading();
        }

        @Override
        public void onComplete() {
            stopLoading();
        }
    };

    MyRecyclerViewItemClickListener myItemClickListener = new MyRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(int position) {
            WcccCarTypeResponseBean.ResultBean.DataListBean series = mDataList.get(position);
            if (null != mSelectCallBack) {
                mSelectCallBack.onSelectCarType(series);
            }
        }
    };

    private void getDataList(String partsTypeId) {
        // When offline it shows only a toast, with no request and no loading indicator, so the
        // lists stay as refresh left them.
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
        } else {
            startLoading("");
            Observable<WcccCarTypeResponseBean> requestBeanObservable = RetrofitHelper.getBaseApis().wcccCarType(partsTypeId);
            // The call runs on an IO thread and is disposed with the fragment's lifecycle. It is
            // observed on the main thread because the observer updates the adapter and shows
            // toasts.
            requestBeanObservable.subscribeOn(Schedulers.io())
                    .compose(this.bindToLifecycle())
                    //在主线程中回调
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(seriesListRequestBeanObserver);
        }

    }


    @Override
    public void refresh(String parts_type_id) {
        // Old entries are removed and the adapter notified before the request, so the previous
        // parts type's car types are not tappable while the new ones load.
        mDataList.clear();
        mNameList.clear();
        styleAdapter.notifyDataSetChanged();
        getDataList(parts_type_id);
    }

}
