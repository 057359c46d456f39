/*
 * Shows car brands grouped under index letters in an expandable list, with a letter side bar that
 * jumps to a group and a search box that suggests from all brands. initEventAndData builds the
 * views and adapters first and then starts the brand request. The request's success callback
 * refills the shared lists in place, notifies the group adapter and expands the groups. Choosing a
 * brand from either the list or the search box posts a SelectedBrandEvent on the default EventBus.
 */
package com.aldemex.yql.modules.select_car_style_1703.fragment;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.aldemex.yql.R;
import com.aldemex.yql.UQiApplication;
import com.aldemex.yql.common.adapter.AutoCompleteAdater;
import com.aldemex.yql.common.entity.BrandListBean;
import com.aldemex.yql.common.entity.UDataBrandListBean;
import com.aldemex.yql.common.event.SelectedBrandEvent;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.view.SideBar;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.modules.BaseFragmentByGushi;
import com.aldemex.yql.modules.select_car_style_1703.adapter.CarBrandFristAdapter1703;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：纵向品牌列表
 */

public class CarBrandFragment1703 extends BaseFragmentByGushi {


    @BindView(R.id.sidrbar)
    SideBar sidrbar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.expand_listview)
    ExpandableListView expandListview;
    private Activity mActivity;
    private static final String TAG = "CarBrandFragment";
    private CarBrandFristAdapter1703 carBrandFristAdapter;
    /**
     * Group headers, one per index letter: entry i names the group whose brands are
     * brandListList.get(i), so both lists must stay the same length and order.
     */
    private List<String> firstKeyList = new ArrayList<>();
    private List<List<BrandListBean>> brandListList = new ArrayList<>();
    @BindView(R.id.auto_search)
    AutoCompleteTextView autoSearch;
    /**
     * Flattened copy of all groups for the search box. AutoCompleteAdater holds this instance, so
     * it is refilled in place and never reassigned.
     */
    private List<BrandListBean> serachBrandBeanList = new ArrayList<>();
    private AutoCompleteAdater autoCompleteAdater;


    @Override
    protected void initEventAndData() {
        // Kept for the adapters, the toasts and the failure callback, which casts it to
        // BaseActivity.
        mActivity = getActivity();
        // initView must run before initData: it creates carBrandFristAdapter, and the request
        // callback calls notifyDataSetChanged on it when the data arrives.
        initView();
        initData();
    }

    /**
     * 点击后传给上层结果
     */
    public interface BrandOnItemClick {
        public void onItemClick(BrandListBean bean, int position);
    }

    private CarBrandFragment1703.BrandOnItemClick brandOnItemClick = new CarBrandFragment1703.BrandOnItemClick() {
        @Override
        public void onItemClick(BrandListBean bean, int position) {
        }
    };

    /**
     * 初始化View
     */
    private void initView() {
        // 1 隐藏 展开/关闭的小图标
        expandListview.setGroupIndicator(null);
        // 2 false 避免出现失去焦点 单击事件失效问题
        expandListview.setFocusable(false);
        // The adapter is given these two list instances, so onSuccess refills them with clear and
        // addAll instead of assigning new lists.
        carBrandFristAdapter = new CarBrandFristAdapter1703(mActivity, firstKeyList, brandListList);
        carBrandFristAdapter.setBrandOnItemClick(brandOnItemClick);
        expandListview.setAdapter(carBrandFristAdapter);
        expandListview.setOnChildClickListener(brandElvOnChildClickListener);
        //自动提示dialog
        sidrbar.setTextView(dialog);
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                dialog.setText(s);
                int i = 0;
                // Compares the touched letter with each group header and selects the group at the
                // matching index. There is no break, so if a letter occurred twice, the last
                // matching group is the one left selected. A letter with no group leaves the list
                // where it was.
                for (i = 0; i < firstKeyList.size(); i++) {
                    if (TextUtils.equals(s, firstKeyList.get(i))) {
                        expandListview.setSelectedGroup(i);
                        int finalI = i;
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
        });

        //AutoCompleteTextView
        //消除长按动作
        autoSearch.setLongClickable(false);
        autoSearch.clearFocus();
        autoSearch.setHint(Html.fromHtml("<small>请输入品牌</small>"));
        // Built over serachBrandBeanList, which stays empty until the brand request succeeds, so
        // before then the box has nothing to suggest.
        autoCompleteAdater = new AutoCompleteAdater(mActivity, serachBrandBeanList);
        autoSearch.setAdapter(autoCompleteAdater);
        autoSearch.setThreshold(0);
        autoSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The item comes from the current suggestion list, so position is its index among
                // the filtered suggestions, not its index in the full brand list.
                BrandListBean itemAtPosition = (BrandListBean) adapterView.getItemAtPosition(position);
                Log.e(TAG, "" + itemAtPosition.toString());
                EventBus.getDefault().post(new SelectedBrandEvent(itemAtPosition, position));
            }
        });
    }

    ExpandableListView.OnChildClickListener brandElvOnChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosion, int childPosion, long l) {
            // The group and child positions index brandListList directly. The event carries only
            // the child position, which counts within its own group; for example, the third brand
            // under any letter is sent as 2.
            BrandListBean bean = brandListList.get(groupPosion).get(childPosion);
            EventBus.getDefault().post(new SelectedBrandEvent(bean, childPosion));

            // Returning false leaves the click unconsumed.
            return false;
        }
    };


    RequestCallBack uqiautocarBrandListCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            String json = responseInfo.result;
            Gson gson = new Gson();
            UDataBrandListBean uDataBrandListBean = gson.fromJson(json, UDataBrandListBean.class);
            String code = uDataBrandListBean.getCode();
            String message = uDataBrandListBean.getMessage();
            // Only code "1000" counts as success; any other code is dropped without a message.
            if ("1000".equals(code)) {
                List<String> first_key = uDataBrandListBean.getResult().getFirst_key();
                List<List<BrandListBean>> band_list = uDataBrandListBean.getResult().getBand_list();
                // Data is replaced only when both lists are non-empty, so an empty or missing
                // result leaves the previous content on screen.
                if (first_key != null && first_key.size() > 0 && band_list != null && band_list.size() > 0) {
                    firstKeyList.clear();
                    firstKeyList.addAll(first_key);
                    brandListList.clear();
                    brandListList.addAll(band_list);
                    serachBrandBeanList.clear();
                    // Flattens the groups in order for the search box: groups of 3 and 2 brands
                    // give 5 entries, with group 0's brands first.
                    for (int i = 0; i < band_list.size(); i++) {
                        serachBrandBeanList.addAll(band_list.get(i));
                    }

                    carBrandFristAdapter.notifyDataSetChanged();

                    // Runs after notifyDataSetChanged, so the list already holds the new groups
                    // before they are expanded.
                    int groupCount = expandListview.getCount();
                    for (int i = 0; i < groupCount; i++) {
                        expandListview.expandGroup(i);
                    }

                }
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            ((BaseActivity) mActivity).stopProgressDialog();
            ToastUtil.show(mActivity, "网络异常，请检查您的网络哦！");
        }

    };

    /**
     * 获取品牌车型的类别数据
     */

    private void initData() {
        //检测网络连接
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            return;
        }

        ApiGushi.wcccBrandList(getContext(), uqiautocarBrandListCallBack);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.carbrand_fragment;
    }
}
