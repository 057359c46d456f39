/*
 * Shows a two-list picker of model years and car products for one car series. A
 * SelectedMoudleEvent from EventBus supplies the series and brand ids; the fragment stores the
 * brand id and requests the model list, with a progress dialog shown until the callback returns.
 * The callback fills the year list and shows the products whose style year matches the first year.
 * Tapping a year refilters the shared tempCarProductListBeen in place and refreshes its adapter.
 * Tapping a product passes its name to ClickUpdate and opens HelpBuyActivity with that name and
 * the brand id.
 */
package com.aldemex.yql.modules.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.aldemex.yql.R;
import com.aldemex.yql.UQiApplication;
import com.aldemex.yql.common.UQIOnLineDatabaseC;
import com.aldemex.yql.common.adapter.CarMoudleAdapter;
import com.aldemex.yql.common.adapter.CarYearAdapter;
import com.aldemex.yql.common.entity.CarThirdBean;
import com.aldemex.yql.common.event.SelectedMoudleEvent;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.view.MyListView;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.modules.BaseFragment;
import com.aldemex.yql.modules.activity.HelpBuyActivity;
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

public class CarModleFragment extends BaseFragment {
    private Activity mActivity;
    MyListView myFristlistview;
    MyListView mySecondListview;
    private View view;
    /**
     * engine and year are sent as filters with every model-list request; nothing in this class
     * reassigns them, so requests go out with empty strings.
     */
    private String engine = "";
    private String year = "";
    private List<String> carModelYear;
    private List<CarThirdBean.CarProductListBean> carTypeLists;
    /**
     * The same list object is handed to carMoudleAdapter, so the year click listener clears and
     * refills it rather than replacing it, then calls notifyDataSetChanged.
     */
    private ArrayList<CarThirdBean.CarProductListBean> tempCarProductListBeen; //需要显示的产品列表
    public CarMoudleAdapter carMoudleAdapter;
    /**
     * Set from each SelectedMoudleEvent and forwarded to HelpBuyActivity; while it is null, a
     * product click only shows a toast.
     */
    private String brandId; //品牌id
    private String seriesId; //车系id
    /**
     * Supplied through setmClickUpdate; it receives the chosen product name before HelpBuyActivity
     * starts.
     */
    private ClickUpdate mClickUpdate;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.carmodle_fragment, container, false);
        // EventBus throws when the same subscriber registers twice, so the check avoids that when
        // the view is recreated while this fragment instance survives.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mActivity = getActivity();
        initView();
        return view;
    }

    private void initView() {
        myFristlistview = (MyListView) view.findViewById(R.id.myFristlistview);
        myFristlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //list列表点击--需要显示的产品列表有变化
                String s = carModelYear.get(position);
                // The placeholder row added when the server returns no years matches no product,
                // so tapping it leaves the product list as it is.
                if ("暂无年款".equals(s)) {
                    return;
                }
                if (tempCarProductListBeen != null) {
                    tempCarProductListBeen.clear();
                }
                // Example: with years ["2016","2017"], tapping "2017" copies in only products
                // whose getStyleYear() equals "2017"; TextUtils.equals also treats two nulls as
                // equal.
                for (int i = 0; i < carTypeLists.size(); i++) {
                    if (TextUtils.equals(s, carTypeLists.get(i).getStyleYear())) {
                        tempCarProductListBeen.add(carTypeLists.get(i));
                    }
                }
                carMoudleAdapter.notifyDataSetChanged();
            }
        });
        mySecondListview = (MyListView) view.findViewById(R.id.mySecondListview);
        mySecondListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //条目点击，发布
                if (tempCarProductListBeen != null && tempCarProductListBeen.size() > 0) {
                    // position indexes tempCarProductListBeen because that list backs the second
                    // list's adapter.
                    String uqiName = tempCarProductListBeen.get(position).getUqiName();
                    if (brandId == null) {
                        ToastUtil.show(mActivity, "车型品牌ID为空");
                        return;
                    }
                    // Called before the activity starts so the host can show the chosen name.
                    mClickUpdate.upDateTextView(uqiName);
                    Intent intent = new Intent(mActivity, HelpBuyActivity.class);
                    intent.putExtra("uqiName", uqiName);
                    intent.putExtra("brandId", brandId);
                    Log.e("TAG", "carmodleFragment=" + brandId);
                    startActivity(intent);
                } else {
                    ToastUtil.show(mActivity, "车型数据异常，请重新选择！");
                }
            }
        });

    }


    //请求列表
    private void initData(String seriesId) {
        boolean isConnected = AppInfo.checkInternet(UQiApplication.getContext());
        // Offline, no dialog is shown and no request is sent, so the lists keep their previous
        // contents.
        if (!isConnected) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            return;
        }
        ((BaseActivity) mActivity).startProgressDialog("");
        // The progress dialog started just before is stopped in both onSuccess and onFailure of
        // the callback.
        UQIOnLineDatabaseC.getInstance().uqiautocarGetmodellist(mActivity, seriesId, engine, year, uqiautocarGetmodellistCallBack);
    }


    /**
     * Runs in EventBus's default mode on the posting thread; brandId is stored before the request
     * so a later product click forwards the brand of this selection.
     */
    @Subscribe
    public void SelectedMoudleEvent(SelectedMoudleEvent seriesMessage) {
        String seriesId = seriesMessage.getSeriesId();
        brandId = seriesMessage.getBrandId();

        initData(seriesId);
    }


    RequestCallBack uqiautocarGetmodellistCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            ((BaseActivity) mActivity).stopProgressDialog();
            try {
                String strInfo = responseInfo.result;
                JSONObject jsonObject = new JSONObject(strInfo);
                // getInt throws JSONException when the key is missing or not numeric, which falls
                // through to the catch below.
                int code = jsonObject.getInt("code");
                jsonObject.getString("message");
                if (code == 1000) {
                    String result = jsonObject.getString("result");
                    // A result of two characters or fewer, such as "[]" or "{}", counts as no data
                    // and leaves both lists unchanged.
                    if (result.length() <= 2) {
                        ToastUtil.showShort(mActivity, "没查到数据哦，亲");
                    } else {
                        CarThirdBean carThirdBean = new Gson().fromJson(result, CarThirdBean.class);
                        if (carThirdBean == null) {
                            return;
                        }
                        // A new list per response so the year adapter below holds only this
                        // response's years.
                        carModelYear = new ArrayList<>();
                        for (int i = 0; i < carThirdBean.getCarModelYear().size(); i++) {
                            carModelYear.add(carThirdBean.getCarModelYear().get(i));
                        }
                        // With no years a single placeholder row is added, so the first list is
                        // never empty and carModelYear.get(0) below always has an element.
                        if (carThirdBean.getCarModelYear().size() == 0) {
                            carModelYear.add("暂无年款");
                        }
                        CarYearAdapter adapter = new CarYearAdapter(mActivity, carModelYear);
                        myFristlistview.setAdapter(adapter);

                        carTypeLists = carThirdBean.getCarProductList();
                        tempCarProductListBeen = new ArrayList<>();
                        // The first year is preselected: for years ["2015","2016"], only 2015
                        // products are shown at first.
                        String s = carModelYear.get(0);
                        for (int i = 0; i < carTypeLists.size(); i++) {
                            if (TextUtils.equals(s, carTypeLists.get(i).getStyleYear())) {
                                tempCarProductListBeen.add(carTypeLists.get(i));
                            }
                        }
                        // With no years the placeholder matched nothing, so every product is shown
                        // unfiltered instead; if there are no products either, a toast says so.
                        if (carThirdBean.getCarModelYear().size() == 0) {
                            if (tempCarProductListBeen != null && tempCarProductListBeen.size() > 0) {
                                tempCarProductListBeen.clear();
                            }
                            if (carTypeLists != null && carTypeLists.size() > 0) {
                                tempCarProductListBeen.addAll(carTypeLists);
                            } else {
                                ToastUtil.show(mActivity, "暂无数据");
                            }
                        }
                        // A new adapter is built per response on the fresh tempCarProductListBeen,
                        // which the year listener later mutates in place.
                        carMoudleAdapter = new CarMoudleAdapter(mActivity, tempCarProductListBeen);//产品的适配器
                        mySecondListview.setAdapter(carMoudleAdapter);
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
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Implemented by the host to receive the product name chosen in the second list.
     */
    public interface ClickUpdate {
        void upDateTextView(String text);
    }

    public void setmClickUpdate(ClickUpdate mClickUpdate) {
        this.mClickUpdate = mClickUpdate;
    }
}
