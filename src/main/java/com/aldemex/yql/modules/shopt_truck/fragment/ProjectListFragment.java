/*
 * Loads the project list once when the fragment starts and shows it as an expandable list. Each
 * group is named by a first letter, and its children show a factory name and picture. A side bar
 * of letters selects the group whose name equals the touched letter. A tapped child is looked up
 * in the raw response by group and child position and handed to the host activity as the step-one
 * choice. That lookup works because groupTextBeanList is built from mConsultbrandlist in the same
 * order.
 */
package com.aldemex.yql.modules.shopt_truck.fragment;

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
import com.aldemex.yql.modules.commercial_car_select.bean.GroupTextBean;
import com.aldemex.yql.modules.shopt_truck.bean.ProjectListRequestBean;
import com.aldemex.yql.modules.shopt_truck.interfaces.GSelectOneStepCallBack;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ProjectListFragment extends BaseFragmentByGushi {
    private static final String TAG = ProjectListFragment.class.getSimpleName();
    @BindView(R.id.expand_listview)
    ExpandableListView expandListview;
    /**
     * Raw response entries, one per group, kept so a child click can return the full ListBean
     * rather than the display bean.
     */
    List<ProjectListRequestBean.ResultBean.ProjectListBean> mConsultbrandlist = new ArrayList<>();
    private CommonImageTextElvAdapter manufacturerListAdapter;
    /**
     * Display groups handed to the adapter; cleared and refilled in place on each successful
     * reply.
     */
    private List<GroupTextBean> groupTextBeanList = new ArrayList<>();
    /**
     * Set only when the host activity implements GSelectOneStepCallBack.
     */
    GSelectOneStepCallBack gSelectOneStepCallBack;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidrbar)
    SideBar sidrbar;


    @Override
    protected void initEventAndData() {
        // initView runs before initData so the adapter exists by the time the reply calls
        // notifyDataSetChanged.
        initView();
        initData();
    }

    private void initView() {

        Activity context = getContext();
        if (context instanceof GSelectOneStepCallBack) {
            this.gSelectOneStepCallBack = (GSelectOneStepCallBack) context;
        }


        // The default group arrow is removed; groups are opened in code after the data arrives.
        expandListview.setGroupIndicator(null);
        expandListview.setFocusable(false);
        manufacturerListAdapter = new CommonImageTextElvAdapter(getContext(), groupTextBeanList);
        expandListview.setAdapter(manufacturerListAdapter);
        expandListview.setOnChildClickListener(brandElvOnChildClickListener);

        // The dialog TextView is given to the side bar and is also written by the letter listener
        // below.
        sidrbar.setTextView(dialog);
        sidrbar.setOnTouchingLetterChangedListener(sideBarOnTouchingLetterChangedListener);
    }


    /**
     * sidebar 滑动事件监听
     */
    SideBar.OnTouchingLetterChangedListener sideBarOnTouchingLetterChangedListener = new SideBar.OnTouchingLetterChangedListener() {
        @Override
        public void onTouchingLetterChanged(String s) {
            dialog.setText(s);
            // Groups are matched by exact name as set from first_charter; a letter with no group
            // only changes the dialog text. Example: touching "C" with groups A, B, C selects
            // group 2.
            for (int i = 0; i < groupTextBeanList.size(); i++) {
                GroupTextBean bean = groupTextBeanList.get(i);
                String name = bean.getName();
                if (TextUtils.equals(s, name)) {
                    expandListview.setSelectedGroup(i);

                    final int finalI = i;
                    Runnable runnable = new Runnable() {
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


    private void initData() {

        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
        } else {
            startLoading("");

            // Requested once, with a null argument, when the fragment initializes.
            RetrofitHelper.getBaseApis().wcccProjectlist(null)
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ProjectListRequestBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ProjectListRequestBean bean) {

                            // Stopped before the code is checked so the indicator closes on both
                            // success and server errors.
                            stopLoading();

                            int code = bean.getCode();
                            // Only code 1000 rebuilds the groups; other codes leave them and show
                            // the server message in a short toast.
                            if (1000 == code) {

                                ProjectListRequestBean.ResultBean result = bean.getResult();
                                List<ProjectListRequestBean.ResultBean.ProjectListBean> contractor_list = result.getContractor_list();
                                // A null contractor_list leaves the current groups in place;
                                // otherwise both lists are cleared before refilling.
                                if (contractor_list != null) {
                                    mConsultbrandlist.clear();
                                    groupTextBeanList.clear();
                                    mConsultbrandlist.addAll(contractor_list);

                                    // Each response entry becomes one group named by its
                                    // first_charter, in the same order as mConsultbrandlist.
                                    for (ProjectListRequestBean.ResultBean.ProjectListBean e : mConsultbrandlist) {
                                        String first_charter = e.getFirst_charter();
                                        GroupTextBean groupTextBean = new GroupTextBean();
                                        groupTextBean.setName(first_charter);
                                        // Children are added straight into the list returned by
                                        // the new group's getChildTextBeanList, not set through a
                                        // setter.
                                        List<ChildTextBean> childTextBeanList = groupTextBean.getChildTextBeanList();
                                        List<ProjectListRequestBean.ResultBean.ProjectListBean.ListBean> list = e.getList();
                                        for (ProjectListRequestBean.ResultBean.ProjectListBean.ListBean l : list) {
                                            ChildTextBean childTextBean = new ChildTextBean();
                                            // Each child shows g_factory_name and uses
                                            // g_factory_pic as its icon URL.
                                            childTextBean.setName(l.getG_factory_name());
                                            childTextBean.setIconUrl(l.getG_factory_pic());
                                            childTextBeanList.add(childTextBean);
                                        }
                                        groupTextBeanList.add(groupTextBean);
                                    }
                                    manufacturerListAdapter.notifyDataSetChanged();

                                    // Groups are expanded by index from 0 up to the list view's
                                    // item count, so the factories show without the user opening
                                    // each group.
                                    int count = expandListview.getCount();
                                    for (int i = 0; i < count; i++) {
                                        expandListview.expandGroup(i);
                                    }
                                }

                            } else {
                                String message = bean.getMessage();
                                ToastUtil.showShort(getContext(), message);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            stopLoading();
                            // A failed call stops the indicator and shows a short retry message;
                            // any earlier groups stay on screen.
                            ToastUtil.showShort(getContext(), "请求失败, 请重试");
                        }

                        @Override
                        public void onComplete() {
                            stopLoading();
                        }
                    });
        }
    }


    /**
     * 品牌点击回调
     */
    ExpandableListView.OnChildClickListener brandElvOnChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

            // groupPosition indexes mConsultbrandlist directly, and childPosition its inner list,
            // matching how the display groups were built.
            ProjectListRequestBean.ResultBean.ProjectListBean projectListBean = mConsultbrandlist.get(groupPosition);
            List<ProjectListRequestBean.ResultBean.ProjectListBean.ListBean> list = projectListBean.getList();
            ProjectListRequestBean.ResultBean.ProjectListBean.ListBean bean = list.get(childPosition);

            // The raw ListBean, not the ChildTextBean shown in the row, is passed to the host.
            gSelectOneStepCallBack.gOneStep(bean);

            // Returning false leaves the click not consumed by this listener.
            return false;
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project_list;
    }
}
