/*
 * Shows manufacturer entries for a parts type and model type as an expandable list grouped under
 * initial characters, with a side letter bar that jumps to the group of the touched letter. The
 * host calls refresh with both ids, which clears the lists. When the device is online, a request
 * fills mConsultbrandlist with the server's groups and builds a matching groupTextBeanList of
 * names for the adapter, group by group and entry by entry in the same order. A child tap uses its
 * group and child positions to fetch the original entry from mConsultbrandlist and passes it to
 * the host activity, if the host implements the selection callback.
 */
package com.aldemex.yql.modules.productcenter.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.aldemex.yql.R;
import com.aldemex.yql.UQiApplication;
import com.aldemex.yql.common.net.retrofit.RetrofitHelper;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.view.SideBar;
import com.aldemex.yql.modules.BaseFragmentByGushi;
import com.aldemex.yql.modules.commercial_car_select.adapter.CommonTextElvAdapter;
import com.aldemex.yql.modules.commercial_car_select.bean.ChildTextBean;
import com.aldemex.yql.modules.commercial_car_select.bean.GroupTextBean;
import com.aldemex.yql.modules.productcenter.bean.WcccCommonmanuFacturerResponseBean;
import com.aldemex.yql.modules.productcenter.interfaces.ProductCenterCommonmanuFacturerRefreshCallBack;
import com.aldemex.yql.modules.productcenter.interfaces.SelectCommonmanuFacturerCallBack;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ProductCenterCommmonmanuFacturerFragment extends BaseFragmentByGushi implements ProductCenterCommonmanuFacturerRefreshCallBack{
    private static final String TAG = "CarBrandFragment";

    @BindView(R.id.expand_listview)
    ExpandableListView expandListview;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidrbar)
    SideBar sidrbar;

    /**
     * Null when the host activity does not implement the callback; child taps are then ignored.
     */
    SelectCommonmanuFacturerCallBack selectCommercialManufacturerCallBack;

    /**
     * Server groups in display order: index i matches group i of groupTextBeanList, and each
     * group's entry j matches child j.
     */
    List<WcccCommonmanuFacturerResponseBean.ResultBean.DataListBean.ProjectListBean> mConsultbrandlist = new ArrayList<>();

    private CommonTextElvAdapter manufacturerListAdapter;

    private List<GroupTextBean> groupTextBeanList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manufacturer_list;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    private void initView() {
        Activity context = getContext();
        if (context instanceof SelectCommonmanuFacturerCallBack) {
            selectCommercialManufacturerCallBack = (SelectCommonmanuFacturerCallBack) context;
        }
        // Removes the default expand and collapse arrow from group rows.
        expandListview.setGroupIndicator(null);
        expandListview.setFocusable(false);
        manufacturerListAdapter = new CommonTextElvAdapter(getContext(), groupTextBeanList);
        expandListview.setAdapter(manufacturerListAdapter);
        expandListview.setOnChildClickListener(brandElvOnChildClickListener);
        sidrbar.setTextView(dialog);
        //设置右侧触摸监听
        sidrbar.setOnTouchingLetterChangedListener(sideBarOnTouchingLetterChangedListener);
    }

    ExpandableListView.OnChildClickListener brandElvOnChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
            // Positions map straight into the server data because groupTextBeanList was built from
            // mConsultbrandlist in the same order; for example, group 1, child 0 is the first
            // entry of the second server group.
            WcccCommonmanuFacturerResponseBean.ResultBean.DataListBean.ProjectListBean.ListBean listBean = mConsultbrandlist.get(groupPosition).getList().get(childPosition);
            if (null != selectCommercialManufacturerCallBack) {
                selectCommercialManufacturerCallBack.onSelectCommonmanuFacturer(listBean);
            }
            // Returning false reports the click to the ExpandableListView as not consumed.
            return false;
        }
    };

    /**
     * Puts the touched letter in the dialog view and selects each group whose name equals it
     * exactly, with TextUtils.equals also treating two nulls as equal. With groups named A, B and
     * C, touching B selects group 1; a letter that matches no group changes only the dialog text.
     */
    SideBar.OnTouchingLetterChangedListener sideBarOnTouchingLetterChangedListener = new SideBar.OnTouchingLetterChangedListener() {
        @Override
        public void onTouchingLetterChanged(String str) {
            dialog.setText(str);
            for (int i = 0; i < groupTextBeanList.size(); i++) {
                String name = groupTextBeanList.get(i).getName();
                if (TextUtils.equals(str, name)) {
                    expandListview.setSelectedGroup(i);
                    final int finalI = i;
                    new Runnable() {
                        @Override
                        public void run() {
                            expandListview.smoothScrollToPosition(finalI);
                        }
                    };
                    Log.e(TAG, "I==" + i);
                }
            }
        }
    };

    private void getDataList(final String partsTypeId, String modelTypeId) {
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            // When offline, only a toast is shown; no request runs, so after refresh the list
            // stays empty.
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
        } else {
            startLoading("");
            Observable<WcccCommonmanuFacturerResponseBean> requestBeanObservable = RetrofitHelper.getBaseApis().wcccCommonmanuFacturer(partsTypeId, modelTypeId);
            // Same threading as the car-type request: IO thread for the call, lifecycle-bound, and
            // results on the main thread where the adapter is updated.
            requestBeanObservable.subscribeOn(Schedulers.io())
                    .compose(this.bindToLifecycle())
                    //在主线程中回调
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WcccCommonmanuFacturerResponseBean>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(WcccCommonmanuFacturerResponseBean commonmanuFacturerResponseBean) {
                            int code = commonmanuFacturerResponseBean.getCode();
                            // Only code 1000 rebuilds the lists. Otherwise the server message is
                            // shown and the lists keep their current content, which after refresh
                            // is empty; a null project list also leaves them untouched.
                            if (1000 == code) {
                                List<WcccCommonmanuFacturerResponseBean.ResultBean.DataListBean.ProjectListBean> projectList = commonmanuFacturerResponseBean.getResult().getDataList().getProject_list();
                                if (null != projectList) {
                                    mConsultbrandlist.clear();
                                    groupTextBeanList.clear();
                                    mConsultbrandlist.addAll(projectList);
                                    // Each server group becomes one text group named by its
                                    // first_charter, with one child per entry named by its style
                                    // name; for example, a server group "A" with two entries
                                    // yields group A with two children in the same order.
                                    for (WcccCommonmanuFacturerResponseBean.ResultBean.DataListBean.ProjectListBean project : mConsultbrandlist) {
                                        String name = project.getFirst_charter();
                                        GroupTextBean groupTextBean = new GroupTextBean();
                                        groupTextBean.setName(name);
                                        List<ChildTextBean> childTextBeanList = groupTextBean.getChildTextBeanList();

                                        List<WcccCommonmanuFacturerResponseBean.ResultBean.DataListBean.ProjectListBean.ListBean> list = project.getList();
                                        for (WcccCommonmanuFacturerResponseBean.ResultBean.DataListBean.ProjectListBean.ListBean listBean : list) {
                                            ChildTextBean childTextBean = new ChildTextBean();
                                            childTextBean.setName(listBean.getT_style_name());
                                            childTextBeanList.add(childTextBean);
                                        }
                                        // Groups are appended here, not replaced; groupTextBeanList
                                        // is cleared above before appending.
                                        groupTextBeanList.add(groupTextBean);
                                    }
                                    // Groups are expanded only after the adapter has the new data,
                                    // so their child rows show without tapping a header.
                                    manufacturerListAdapter.notifyDataSetChanged();
                                    int groupCount = expandListview.getCount();
                                    for (int i = 0; i < groupCount; i++) {
                                        expandListview.expandGroup(i);
                                    }
                                }
                            } else {
                                String message = commonmanuFacturerResponseBean.getMessage();
                                ToastUtil.showShort(getContext(), message);
                            }
                        }

                        // Error and completion both stop the loading indicator, since the stream
                        // ends with exactly one of them.
                        @Override
                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();
                            ToastUtil.showShort(getContext(), "请求失败, 请重试");
                            stopLoading();
                        }

                        @Override
                        public void onComplete() {
                            stopLoading();
                        }
                    });
        }
    }


    @Override
    public void refresh(String partsTypeId, String modelTypeId) {
        // Clearing both lists together keeps them aligned, and notifying before the request
        // removes the previous selection's entries while the new ones load.
        mConsultbrandlist.clear();
        groupTextBeanList.clear();
        manufacturerListAdapter.notifyDataSetChanged();
        getDataList(partsTypeId, modelTypeId);
    }
}
