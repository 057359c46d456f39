/*
 * Lets the user pick a car series for a brand through an autocomplete field. A SendBrandIdEvent
 * supplies the brand id, which the fragment stores and uses to request that brand's series. The
 * response replaces the contents of serachSeriesBeanList, the list given to the autocomplete
 * adapter in initView. Choosing a suggestion clears the field and posts SelectedSeriesEvent with
 * the series id, name and stored brand id. EventBus registration made in onCreateView is undone in
 * onDestroy.
 */
package com.aldemex.yql.modules.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldemex.yql.R;
import com.aldemex.yql.UQiApplication;
import com.aldemex.yql.common.UQIOnLineDatabaseC;
import com.aldemex.yql.common.adapter.AutoSeriesAdater;
import com.aldemex.yql.common.adapter.seriesGridViewAdapter;
import com.aldemex.yql.common.entity.CarSecondBean;
import com.aldemex.yql.common.event.SelectedSeriesEvent;
import com.aldemex.yql.common.event.SendBrandIdEvent;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.modules.BaseFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class CarSeriesFragment extends BaseFragment {

    public static final String TAG = "CarSeriesFragment";
    private Activity mActivity;

    @BindView(R.id.auto_search)
    AutoCompleteTextView autoSearch;
    private View view;
    /**
     * The same list object is handed to AutoSeriesAdater in initView, so responses clear and
     * refill it in place instead of assigning a new list.
     */
    private List<CarSecondBean> serachSeriesBeanList = new ArrayList<>();
    /**
     * Set by each SendBrandIdEvent; it is both the id sent with the request and the one attached
     * to SelectedSeriesEvent.
     */
    private String brandId;
    private AutoSeriesAdater autoSeriesAdater;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.carseries_fragment, container, false);
        ButterKnife.bind(this, view);
        // EventBus throws when the same subscriber registers twice, so the check covers the view
        // being recreated for a surviving fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Log.e("TAG", System.currentTimeMillis() + "++++++++++++++++++++++++++++++++++");
        mActivity = getActivity();
        initView();
        return view;
    }

    private void initView() {
        autoSearch.setLongClickable(false);
        autoSearch.clearFocus();
        autoSearch.setHint(Html.fromHtml("<small>" + "请输入车系" + "</small>"));
        autoSeriesAdater = new AutoSeriesAdater(mActivity, serachSeriesBeanList);
        autoSearch.setAdapter(autoSeriesAdater);
        // AutoCompleteTextView treats a threshold of zero or less as one, so suggestions start
        // after the first typed character.
        autoSearch.setThreshold(0);
        autoSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item at the tapped position, cast to CarSecondBean.
                CarSecondBean item = (CarSecondBean) parent.getItemAtPosition(position);
                Log.e("TAG", "" + item.toString());
                // The field is emptied so it is ready for the next search once the selection has
                // been posted.
                autoSearch.setText("");
                // The brand id attached is the one stored by the most recent SendBrandIdEvent, not
                // one read from the chosen item.
                EventBus.getDefault().post(new SelectedSeriesEvent(item.getId(), item.getName(), brandId));
                Log.e("TAG", brandId);
            }
        });
    }


    //请求列表
    private void initData(String seriesId) {
        boolean isConnected = AppInfo.checkInternet(UQiApplication.getContext());
        if (!isConnected) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            return;
        }
        ((BaseActivity) mActivity).startProgressDialog("");
        // The request reads the brandId field; the progress dialog started above is stopped in
        // both onSuccess and onFailure.
        UQIOnLineDatabaseC.getInstance().uqiautocarSeriesinfobybrandid(mActivity, brandId, uqiAutoCarSeriesInfobyBrandIdCallBack);
    }

    @Subscribe
    public void SendBrandIdEvent(SendBrandIdEvent sendBrandIdEvent) {
        // Stored before initData because the request reads the field rather than its argument.
        brandId = sendBrandIdEvent.getBrandid();
        initData(brandId);
    }

    RequestCallBack uqiAutoCarSeriesInfobyBrandIdCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            ((BaseActivity) mActivity).stopProgressDialog();
            try {
                String strInfo = responseInfo.result;
                JSONObject jsonObject = new JSONObject(strInfo);
                int code = jsonObject.getInt("code");
                jsonObject.getString("message");
                if (code == 1000) {
                    String result = jsonObject.getString("result");
                    // For a result such as "[]", the previous suggestions are cleared so they
                    // cannot be picked with the new brand.
                    if (result.length() <= 2) {
                        serachSeriesBeanList.clear();
                        ToastUtil.showShort(mActivity, "没查到数据哦，亲");
                    } else {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<CarSecondBean>>() {
                        }.getType();
                        // The TypeToken keeps the generic List<CarSecondBean> type that a plain
                        // class literal would lose to erasure.
                        List<CarSecondBean> beans = gson.fromJson(result, type);
                        // Clearing before addAll replaces the previous brand's suggestions instead
                        // of appending to them.
                        if (serachSeriesBeanList != null && serachSeriesBeanList.size() > 0) {
                            serachSeriesBeanList.clear();
                        }
                        serachSeriesBeanList.addAll(beans);
                        new seriesGridViewAdapter(mActivity, beans);
                    }
                } else {
                    ToastUtil.showShort(mActivity, "请求失败, 请重试");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showShort(mActivity, "请求失败, 请重试");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            ((BaseActivity) mActivity).stopProgressDialog();
            ToastUtil.show(mActivity, "网络异常，请检查您的网络哦！");
        }
    };

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView so the destroyed fragment no longer receives
        // brand events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
