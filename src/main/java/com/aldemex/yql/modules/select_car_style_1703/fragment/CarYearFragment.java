/*
 * Loads the year styles of a car series each time a SelectedMoudleEvent arrives on the EventBus,
 * and shows them in a vertical list with dividers. The host context is kept as the selection
 * callback only if it implements that interface. Each successful response replaces the contents of
 * mYearStyleList, which the adapter shares. A tap passes the position and the year string to the
 * host. Subscription starts when the view is set up and ends in onDestroyView, so events arrive
 * only while the view exists.
 */
package com.aldemex.yql.modules.select_car_style_1703.fragment;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.aldemex.yql.R;
import com.aldemex.yql.UQiApplication;
import com.aldemex.yql.common.entity.YearStyleListResponseBean;
import com.aldemex.yql.common.event.SelectedMoudleEvent;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseFragmentByGushi;
import com.aldemex.yql.modules.select_car_style_1703.adapter.CarYearRecyclerAdapter;
import com.aldemex.yql.modules.select_car_style_1703.interfaces.CarYearSelectCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class CarYearFragment extends BaseFragmentByGushi {
    public static final String TAG = "CarYearFragment";


    @BindView(R.id.mainRecyclerView)
    RecyclerView mRecyclerView;


    CarYearRecyclerAdapter carYearRecyclerAdapter;
    /**
     * This list is shared with the adapter by reference and is only changed in place by the
     * response handler.
     */
    List<String> mYearStyleList = new ArrayList<>();
    /**
     * Stays null unless the host context implements the interface, in which case taps are only
     * logged.
     */
    CarYearSelectCallBack carYearSelectCallBack;

    @Override
    protected void initEventAndData() {
        if (getContext() instanceof CarYearSelectCallBack) {
            carYearSelectCallBack = (CarYearSelectCallBack) getContext();
        }

        // There is no isRegistered check here, so this relies on onDestroyView unregistering
        // before setup runs again; EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        carYearRecyclerAdapter = new CarYearRecyclerAdapter(getContext(), mYearStyleList);
        carYearRecyclerAdapter.setMyItemOnClickListener(myItemOnClickListener);
        mRecyclerView.setAdapter(carYearRecyclerAdapter);

        // The divider follows the layout manager's orientation, which is vertical by default, so
        // lines are drawn between rows.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), linearLayoutManager.getOrientation()));

    }

    @Subscribe
    public void SelectedMoudleEvent(SelectedMoudleEvent event) {
        // Only the series id from the event is used, and each event starts a new request for it.
        initData(event.getSeriesId());
    }

    private void initData(String seriesId) {
        // With no connection, the request is skipped and the previous years stay on screen.
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            return;
        }
        ApiGushi.wcccYearList(getContext(), seriesId, wcccYearListCallBack);
    }

    RequestCallBack wcccYearListCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            try {
                String result = responseInfo.result;
                JSONObject jsonObject = new JSONObject(result);
                // A missing code yields an empty string and takes the retry-toast branch. A
                // missing message throws and is caught below, which shows the same toast.
                String code = jsonObject.optString("code");
                String message = jsonObject.getString("message");

                if ("1000".equals(code)) {
                    String s2 = jsonObject.getString("result");

                    Gson gson = new Gson();
                    // The result field is read as a string and parsed a second time by Gson.
                    // Malformed content raises JsonSyntaxException, which is handled below.
                    YearStyleListResponseBean yearStyleListResponseBean = gson.fromJson(s2, YearStyleListResponseBean.class);
                    List<String> yearStyleList = yearStyleListResponseBean.getYearStyleList();
                    // A null or empty year list clears the previous years from the screen.
                    if (null != mYearStyleList) {
                        mYearStyleList.clear();
                        if (null != yearStyleList) {
                            mYearStyleList.addAll(yearStyleList);
                        }
                        carYearRecyclerAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A code other than 1000 keeps the current years and shows a retry toast.
                    ToastUtil.showShort(getContext(), "请求失败, 请重试");
                }

            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showShort(getContext(), "请求失败, 请重试");
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                ToastUtil.showShort(getContext(), "请求失败, 请重试");
            }
        }


        @Override
        public void onFailure(HttpException e, String s) {
            // A transport-level failure shows a network toast and leaves the list unchanged.
            ToastUtil.show(getContext(), "网络异常，请检查您的网络哦！");
        }
    };

    CarYearRecyclerAdapter.MyItemOnClickListener myItemOnClickListener = new CarYearRecyclerAdapter.MyItemOnClickListener() {
        @Override
        public void onClick(int position, String string) {
            Log.i(TAG, "onClick() position = " + position + " year = " + string);

            // Without a host that implements the callback, the tap is only logged.
            if (null != carYearSelectCallBack) {
                carYearSelectCallBack.onSelectYear(position, string);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_year;
    }

    @Override
    public void onDestroyView() {
        // Unregistering with the view rather than the fragment lets a later initEventAndData
        // register again without a duplicate registration.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


}
