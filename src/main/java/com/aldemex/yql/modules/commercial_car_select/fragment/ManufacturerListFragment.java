/*
 * Fetches a contractor list over the network and shows it in an expandable list. Each response
 * entry becomes one group, named by its first-letter field, with one child per factory holding
 * that factory's name and picture. A side bar of letters jumps to the group whose name matches the
 * touched letter. Tapping a child passes the original factory bean to the host activity's
 * callback. initEventAndData runs initView before initData, and the raw entries in
 * mConsultbrandlist are kept index-aligned with the display groups in groupTextBeanList.
 */
package com.aldemex.yql.modules.commercial_car_select.fragment;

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
import com.aldemex.yql.modules.commercial_car_select.adapter.CommonImageTextElvAdapter;
import com.aldemex.yql.modules.commercial_car_select.bean.ChildTextBean;
import com.aldemex.yql.modules.commercial_car_select.bean.ConsultListRequestBean;
import com.aldemex.yql.modules.commercial_car_select.bean.GroupTextBean;
import com.aldemex.yql.modules.commercial_car_select.interfaces.SelectCommercialManufacturerCallBack;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ManufacturerListFragment extends BaseFragmentByGushi {


    private static final String TAG = "CarBrandFragment";
    @BindView(R.id.sidrbar)
    SideBar sidrbar;
    @BindView(R.id.dialog)
    TextView dialog;
    /**
     * Raw response entries kept after each successful load; entry i matches group i of
     * groupTextBeanList, which lets the child-click listener recover the full factory bean instead
     * of the display-only ChildTextBean.
     */
    List<ConsultListRequestBean.ResultBean.ContractorListBean> mConsultbrandlist = new ArrayList<>();
    @BindView(R.id.expand_listview)
    ExpandableListView expandListview;

    /**
     * Display groups handed to the adapter at construction; each load clears and refills this same
     * list, then calls notifyDataSetChanged rather than building a new adapter.
     */
    private List<GroupTextBean> groupTextBeanList = new ArrayList<>();

    private CommonImageTextElvAdapter manufacturerListAdapter;

    /**
     * initView runs first so the adapter and listeners exist before any response can arrive and
     * fill the lists.
     */
    @Override
    protected void initEventAndData() {

        initView();
        initData();
    }

    /**
     * Receiver for the chosen factory; initView sets it only when the host activity implements the
     * interface, otherwise it stays null.
     */
    SelectCommercialManufacturerCallBack selectCommercialManufacturerCallBack;

    private void initView() {
        Activity activity = getContext();
        if (activity instanceof SelectCommercialManufacturerCallBack) {
            selectCommercialManufacturerCallBack = (SelectCommercialManufacturerCallBack) activity;
        }

        // Removes the default group arrow and keeps the list from taking focus; groups are opened
        // in code after loading instead.
        expandListview.setGroupIndicator(null);
        expandListview.setFocusable(false);
        manufacturerListAdapter = new CommonImageTextElvAdapter(getContext(), groupTextBeanList);
        expandListview.setAdapter(manufacturerListAdapter);
        expandListview.setOnChildClickListener(brandElvOnChildClickListener);
        // Hands the dialog TextView to the side bar and registers the letter listener declared
        // below.
        sidrbar.setTextView(dialog);
        sidrbar.setOnTouchingLetterChangedListener(sideBarOnTouchingLetterChangedListener);
    }

    /**
     * Scans the groups for a name equal to the touched letter. For letter "B" with groups A, B, C
     * the scan matches i = 1 and setSelectedGroup(1) moves the list to that group. A letter with
     * no group leaves the list where it is, though the dialog still shows the letter.
     */
    SideBar.OnTouchingLetterChangedListener sideBarOnTouchingLetterChangedListener = new SideBar.OnTouchingLetterChangedListener() {

        @Override
        public void onTouchingLetterChanged(String s) {
            dialog.setText(s);
            for (int i = 0; i < groupTextBeanList.size(); i++) {
                // TextUtils.equals accepts nulls, so a group with a null name never matches and
                // causes no exception.
                if (TextUtils.equals(s, groupTextBeanList.get(i).getName())) {
                    expandListview.setSelectedGroup(i);
                    int finalI = i;


                    Runnable runnable = new Runnable() {
                        public void run() {
                            expandListview.smoothScrollToPosition(finalI);
                        }
                    };
                    Log.e(TAG, "I==" + i);
                }
            }

        }
    };

    /**
     * When offline it shows a toast and returns before any loading indicator starts, so the list
     * stays as it was. Otherwise it starts the indicator and requests the contractor list with a
     * null argument.
     */
    private void initData() {

                    if (!AppInfo.checkInternet(UQiApplication.getContext())) {
                        ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
                        return;
                    }
                    startLoading("");

                    // The request runs on the IO scheduler and results come back on the main
                    // thread, which the handlers need because they touch the adapter and list; the
                    // base class's bindToLifecycle transformer is applied between the two.
                    RetrofitHelper.getBaseApis().wcccContractorlist(null)
                            .subscribeOn(Schedulers.io())
                            .compose(bindToLifecycle())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<ConsultListRequestBean>() {

                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(ConsultListRequestBean consultListRequestBean) {

                                    // Code 1000 marks success; any other code shows the server's
                                    // message and leaves the current lists untouched.
                                    if (1000 == consultListRequestBean.getCode()) {
                                        ConsultListRequestBean.ResultBean resultBean = consultListRequestBean.getResult();
                                        List<ConsultListRequestBean.ResultBean.ContractorListBean> consultlist = resultBean.getContractor_list();
                                        // Both lists are cleared only when a new list is present,
                                        // so a response whose list is null keeps the old display.
                                        if (consultlist != null) {
                                            mConsultbrandlist.clear();
                                            mConsultbrandlist.addAll(consultlist);
                                            groupTextBeanList.clear();

                                            // One group per entry, in response order. Example:
                                            // entries A with two factories and B with one give
                                            // groups [A (2 children), B (1 child)], and a later
                                            // tap on child (1, 0) maps back to
                                            // mConsultbrandlist.get(1).getList().get(0).
                                            for (ConsultListRequestBean.ResultBean.ContractorListBean consultlistBean : mConsultbrandlist) {
                                                String group = consultlistBean.getFirst_charter();
                                                GroupTextBean groupTextBean = new GroupTextBean();
                                                groupTextBean.setName(group);
                                                List<ChildTextBean> mChildrenList = groupTextBean.getChildTextBeanList();
                                                List<ConsultListRequestBean.ResultBean.ContractorListBean.ListBean> childList = consultlistBean.getList();
                                                // Each child copies only the factory name and
                                                // picture URL for display; every other field stays
                                                // reachable through mConsultbrandlist.
                                                for (ConsultListRequestBean.ResultBean.ContractorListBean.ListBean listBean : childList) {
                                                    ChildTextBean childTextBean = new ChildTextBean();
                                                    childTextBean.setName(listBean.getS_factory_name());
                                                    childTextBean.setIconUrl(listBean.getS_factory_pic());
                                                    mChildrenList.add(childTextBean);
                                                }
                                                groupTextBeanList.add(groupTextBean);
                                            }


                                            manufacturerListAdapter.notifyDataSetChanged();
                                            // Uses the list's item count as the number of groups
                                            // and expands each index from 0 up to it, so children
                                            // show without a tap.
                                            int groupCount = expandListview.getCount();
                                            for (int i = 0; i < groupCount; i++) {
                                                expandListview.expandGroup(i);
                                            }
                                        }
                                    } else {
                                        String message = consultListRequestBean.getMessage();
                                        ToastUtil.showShort(getContext(), message);
                                    }


                                }

                                // Prints the stack trace, shows a retry toast and hides the
                                // loading indicator; on the success path onComplete does the
                                // hiding instead.
                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                    ToastUtil.showShort(getContext(), "请求失败, 请重试");
                                    stopLoading();
                                }

                                @Override
                                public void onComplete() {
                                    stopLoading();
                                }
                            });

    }

    /**
     * Maps the tapped group and child positions back into mConsultbrandlist, relying on the index
     * alignment built in onNext, and passes the original factory bean to the host callback.
     * Returns false, so the click is not reported as handled.
     */
    ExpandableListView.OnChildClickListener brandElvOnChildClickListener = new ExpandableListView.OnChildClickListener() {

        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

            ConsultListRequestBean.ResultBean.ContractorListBean.ListBean listBean = mConsultbrandlist.get(groupPosition).getList().get(childPosition);
            selectCommercialManufacturerCallBack.onSelectManufacturer(listBean);
            return false;
        }
    };


    /**
     * Layout for this fragment; the generated view binding requires it to contain the sidrbar,
     * dialog and expand_listview ids.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manufacturer_list;
    }


}
