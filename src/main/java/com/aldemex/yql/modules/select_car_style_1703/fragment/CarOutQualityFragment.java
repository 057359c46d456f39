/*
 * Shows the output-size options for one car series and year style in a vertical list, and reports
 * the tapped entry to the host. When the view is set up, the host context is kept as the click
 * callback and the adapter is built over the shared mList. Later, setRequestArguments stores the
 * series id and year style and starts the request, and the response handler rewrites mList in
 * place. Setup must come first, because both the response handler and the click listener use the
 * adapter and list built there.
 */
package com.aldemex.yql.modules.select_car_style_1703.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.aldemex.yql.R;
import com.aldemex.yql.UQiApplication;
import com.aldemex.yql.common.adapter.CarOutQualityAdapter;
import com.aldemex.yql.common.entity.OutQualityBean;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseFragmentByGushi;
import com.aldemex.yql.modules.select_car_style_1703.interfaces.CarOutQualityCallBack;
import com.aldemex.yql.modules.select_car_style_1703.interfaces.OutQualityItemClickCallBack;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CarOutQualityFragment extends BaseFragmentByGushi implements CarOutQualityCallBack {

    @BindView(R.id.mainRecyclerView)
    RecyclerView mRecyclerView;


    private CarOutQualityAdapter carOutQualityAdapter;

    /**
     * These are the request parameters. They are set only through setRequestArguments and are read
     * by initData when the request is built.
     */
    private String mSeriesId;
    private String mYearStyle;
    /**
     * The adapter holds this same list by reference. Every update mutates it in place and then
     * notifies the adapter, rather than replacing it.
     */
    private List<String> mList = new ArrayList<>();
    private OutQualityItemClickCallBack outQualityItemClickCallBack;

    @Override
    protected void initEventAndData() {
        // The host is used as the click callback only when it implements the interface. Otherwise
        // the field stays null and taps do nothing.
        if (getContext() instanceof OutQualityItemClickCallBack) {
            outQualityItemClickCallBack = (OutQualityItemClickCallBack) getContext();
        }


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        carOutQualityAdapter = new CarOutQualityAdapter(getContext(), mList);
        mRecyclerView.setAdapter(carOutQualityAdapter);

        carOutQualityAdapter.setOnItemClickListener(myItemClickListener);
    }


    private void initData() {
        // Without a connection, no request is made and no loading indicator is shown, so the list
        // keeps whatever it last displayed.
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            return;
        }
        // Both onSuccess and onFailure call stopLoading first, which pairs with this call.
        startLoading("");
        ApiGushi.getOutputSizelistList(getContext(), mSeriesId, mYearStyle, uOutputListCallBack);

    }

    RequestCallBack uOutputListCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject jsonObject = new JSONObject(result);
                // optString falls back to an empty string when code is missing, so such a response
                // fails the 1000 check instead of throwing. A missing message makes getString
                // throw, which lands in the JSONException handler.
                String code = jsonObject.optString("code", "");
                String message = jsonObject.getString("message");

                // The list is emptied before the code is checked. A response with any code other
                // than 1000 therefore leaves an empty list and shows no toast.
                mList.clear();
                carOutQualityAdapter.notifyDataSetChanged();
                if ("1000".equals(code)) {
                    // The result field is read as a string and then parsed a second time by Gson
                    // into OutQualityBean.
                    String jsonArray = jsonObject.getString("result");
                    Gson gson = new Gson();
                    OutQualityBean outQualityBean = gson.fromJson(jsonArray, OutQualityBean.class);
                    if (null != outQualityBean) {
                        List<String> outPutSizeList = outQualityBean.getOutPutSizeList();
                        // A null or empty size list leaves the list empty.
                        if (null != outPutSizeList && outPutSizeList.size() > 0) {
                            mList.clear();
                            mList.addAll(outPutSizeList);
                            carOutQualityAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // The server message is shown only when Gson maps the result to null.
                        ToastUtil.show(getContext(), message);
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "网络异常，请检查您的网络哦！");
            }
        }


        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "网络异常，请检查您的网络哦！");
        }
    };

    CarOutQualityAdapter.MyItemClickListener myItemClickListener = new CarOutQualityAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // position is used directly as an index into mList, so it must match the rows the
            // adapter currently shows.
            String itemArguments = mList.get(position);
            //使用 callBack 将所选item的数据传回宿主
            if (null != outQualityItemClickCallBack) {
                outQualityItemClickCallBack.getOutQualityItemArguments(position, itemArguments);
            }
        }
    };

    @Override
    public void setRequestArguments(String seriesId, String yearStyle) {
        mSeriesId = seriesId;
        mYearStyle = yearStyle;
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_out_quality;
    }

}
