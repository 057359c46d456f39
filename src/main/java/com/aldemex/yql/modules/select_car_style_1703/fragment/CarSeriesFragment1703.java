/*
 * Lists car series, grouped by factory, for the brand last announced on the EventBus, and posts
 * the tapped series as a new event. A SendBrandIdEvent clears the current list, records the brand
 * id and requests that brand's series. A response is handed to the parsing callback only if its
 * brand is still current when it arrives; the callback then refills mFactoryseriesList and expands
 * the groups. Tapping a child posts a SelectedSeriesEvent with the series id, its name and the
 * current brand id. The fragment subscribes during setup and unsubscribes in onDestroy.
 */
package com.aldemex.yql.modules.select_car_style_1703.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.aldemex.yql.R;
import com.aldemex.yql.UQiApplication;
import com.aldemex.yql.common.adapter.AutoSeriesAdater;
import com.aldemex.yql.common.entity.CarSecondBean;
import com.aldemex.yql.common.entity.FactorySeriesListResponseBean;
import com.aldemex.yql.common.event.SelectedSeriesEvent;
import com.aldemex.yql.common.event.SendBrandIdEvent;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseFragmentByGushi;
import com.aldemex.yql.modules.select_car_style_1703.adapter.CarSeriesElvAdapter;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class CarSeriesFragment1703 extends BaseFragmentByGushi {

    public static final String TAG = "CarSeriesFragment1703";


    @BindView(R.id.mainELv)
    ExpandableListView mainElv;

    /**
     * This is the group data, shared with the expandable list adapter by reference. It is cleared
     * when a new brand arrives and refilled only by a non-empty response.
     */
    List<FactorySeriesListResponseBean.FactorySeriesListBean> mFactoryseriesList = new ArrayList<>();
    CarSeriesElvAdapter carSeriesElvAdapter;
    LinearLayoutManager linearLayoutManager;
    private AutoSeriesAdater autoSeriesAdater;
    private List<CarSecondBean> serachSeriesBeanList = new ArrayList<>();

    @Override
    protected void initEventAndData() {

        // The check avoids a second registration if setup runs again while the fragment is still
        // subscribed, since EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();

    }


    private void initView() {
        carSeriesElvAdapter = new CarSeriesElvAdapter(getContext(), mFactoryseriesList);

        mainElv.setAdapter(carSeriesElvAdapter);


        mainElv.setOnChildClickListener(onChildClickListener);

    }

    ExpandableListView.OnChildClickListener onChildClickListener = new ExpandableListView.OnChildClickListener() {

        @Override
        public boolean onChildClick(ExpandableListView expandableListView,
                                    View view, int go, int co, long id) {

            // go and co are the group and child positions supplied by the list. They are used to
            // look up the tapped series in the adapter.
            FactorySeriesListResponseBean.FactorySeriesListBean.SeriesBean child = carSeriesElvAdapter.getChild(go, co);

            String seriesName = child.getSeriesName();

            // brandId holds the brand from the latest SendBrandIdEvent. Since the list is cleared
            // on each brand change and older responses are dropped, this is the brand the shown
            // series were loaded for.
            EventBus.getDefault().post(new SelectedSeriesEvent(child.getSeriesId(),seriesName,brandId));

            Log.i(TAG, "onChildClick() seriesName = " + seriesName);
            // Returning false reports the click as not consumed, which leaves the list's default
            // click handling in place.
            return false;
        }
    };
    /**
     * Set by each SendBrandIdEvent. It is read when a child is tapped, and again when a response
     * returns to decide whether that response is still current.
     */
    private String brandId;


    @Subscribe
    public void SendBrandIdEvent(SendBrandIdEvent event) {
        // The old brand's series are removed at once, so they are not shown while the new request
        // is in flight. They stay removed if that request fails or returns nothing.
        mFactoryseriesList.clear();
        carSeriesElvAdapter.notifyDataSetChanged();
        //Group 默认展开
        int groupCount = mainElv.getCount();
        for (int i = 0; i < groupCount; i++) {
            mainElv.expandGroup(i);
        }

        // The id must be stored before initData runs, because the request and its staleness check
        // both read this field rather than the method argument.
        brandId = event.getBrandid();
        initData(brandId);
    }

    private void initData(String brand) {
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            return;
        }
        // This snapshots the brand the request was made for, and a response is passed on only if
        // brandId still equals it. Example: brand A is sent, then brand B before A's reply
        // arrives. A's reply compares A with B and is dropped, so B's series are not overwritten.
        // TextUtils.equals treats two nulls as equal.
        final String requested = brandId;
        ApiGushi.wcccSeriesList(getContext(), brandId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (TextUtils.equals(requested, brandId)) {
                    uqiAutoCarSeriesInfobyBrandIdCallBack.onSuccess(responseInfo);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (TextUtils.equals(requested, brandId)) {
                    uqiAutoCarSeriesInfobyBrandIdCallBack.onFailure(e, s);
                }
            }
        });
    }

    RequestCallBack uqiAutoCarSeriesInfobyBrandIdCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            try {
                String result = responseInfo.result;
                JSONObject jsonObject = new JSONObject(result);
                // A missing code becomes an empty string and takes the failure branch. A missing
                // message or a malformed body lands in the JSONException handler, which only logs.
                String code = jsonObject.optString("code");
                String message = jsonObject.getString("message");
                if ("1000".equals(code)) {
                    String s2 = jsonObject.getString("result");

                    Gson gson = new Gson();

                    FactorySeriesListResponseBean factorySeriesListResponseBean = gson.fromJson(s2, FactorySeriesListResponseBean.class);
                    // A null bean from Gson is treated like an empty series list, which leaves the
                    // list as the brand event cleared it.
                    List<FactorySeriesListResponseBean.FactorySeriesListBean> factoryseriesList = factorySeriesListResponseBean == null ? null : factorySeriesListResponseBean.getFactoryseriesList();
                    if (null != factoryseriesList && factoryseriesList.size() > 0) {
                        mFactoryseriesList.clear();
                        mFactoryseriesList.addAll(factoryseriesList);
                        carSeriesElvAdapter.notifyDataSetChanged();

                        //Group 默认展开
                        int groupCount = mainElv.getCount();
                        for (int i = 0; i < groupCount; i++) {
                            mainElv.expandGroup(i);
                        }

                    }

                } else {
                    // Any code other than 1000 shows a retry toast and leaves the list as it was.
                    ToastUtil.showShort(getContext(), "请求失败, 请重试");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        @Override
        public void onFailure(HttpException e, String s) {
            ToastUtil.show(getContext(), "网络异常，请检查您的网络哦！");
        }
    };


    @Override
    public void onDestroy() {
        // This pairs with the registration in initEventAndData, so events stop reaching this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.carseries_fragment;
    }

}
