/*
 * Shows the concrete models of a car series: the model years go in the first list and the models
 * of the chosen year go in the second. The fragment registers on EventBus when its view is
 * created. Each SelectedMoudleEvent stores the brand id and requests the series' model list. The
 * response replaces carModelYear, carTypeLists and tempCarProductListBeen and installs new
 * adapters. Year clicks refilter tempCarProductListBeen in place for the model adapter, and a
 * model click either sets the activity result or opens the goods query screen. The click handlers
 * depend on data from at least one successful response.
 */
package com.aldemex.yql.modules.select_car_style_1703.fragment;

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
import com.aldemex.yql.common.adapter.CarYearAdapter;
import com.aldemex.yql.common.entity.CarThirdBean1703;
import com.aldemex.yql.common.event.SelectedMoudleEvent;
import com.aldemex.yql.common.net.UDataApi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.view.MyListView;
import com.aldemex.yql.modules.BaseFragment;
import com.aldemex.yql.modules.select_car_style_1703.activity.SelectCayStyleActivity1703;
import com.aldemex.yql.modules.select_car_style_1703.adapter.CarMoudleAdapter1703;
import com.aldemex.yql.navigate.Navigate;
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

/**
 * 功能：车型列表 当用户选择完品牌车型图标车型后，开始挑选车的具体型号
 */

public class CarModleFragment1703 extends BaseFragment {

    MyListView myFristlistview;
    MyListView mySecondListview;
    private Activity mActivity;
    private View view;

    /**
     * Every model of the current series as returned by the server; it is the source that year
     * filtering reads from.
     */
    private List<CarThirdBean1703.CarModelListBean> carTypeLists;
    /**
     * The models shown in the second list. carMoudleAdapter is built over this instance, so year
     * clicks clear and refill it rather than replacing it.
     */
    private ArrayList<CarThirdBean1703.CarModelListBean> tempCarProductListBeen;
    /**
     * Year labels for the first list. When the server sends no years, it holds the single
     * placeholder "暂无年款".
     */
    private List<String> carModelYear;

    public CarMoudleAdapter1703 carMoudleAdapter;

    private ClickUpdate mClickUpdate;

    boolean isForResult = false;
    private String engine = "";//各车型之间的发动机排量
    private String year = "";  //各车型之间的年款信息
    private String seriesId;//车型ID
    private String brandId;//品牌Id


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.carmodle_fragment, container, false);
        // onCreateView can run again for the same fragment instance when its view is recreated,
        // and EventBus rejects a second register of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mActivity = getActivity();
        initView();
        return view;
    }

    /**
     * 初始化View
     */
    private void initView() {
        myFristlistview = (MyListView) view.findViewById(R.id.myFristlistview);
        myFristlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                String carModleYear = carModelYear.get(arg2);
                // The placeholder row stands for "no years", so tapping it keeps the list that
                // shows every model.
                if ("暂无年款".equals(carModleYear)) {
                    return;
                }
                if (tempCarProductListBeen != null) {
                    tempCarProductListBeen.clear();
                }
                //如果在listCarTpye中有carModleYear的字段，则选中
                for (int i = 0; i < carTypeLists.size(); i++) {
                    if (TextUtils.equals(carModleYear, carTypeLists.get(i).getStyle_year())) {
                        tempCarProductListBeen.add(carTypeLists.get(i));
                    }
                }
                carMoudleAdapter.notifyDataSetChanged();
            }
        });
        mySecondListview = (MyListView) view.findViewById(R.id.mySecondListview);
        mySecondListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                        // Position i indexes tempCarProductListBeen, which
                                                        // is the list backing the second adapter, so a
                                                        // tapped row maps to the same model.
                                                        if (tempCarProductListBeen != null&&tempCarProductListBeen.size()>0) {
                                                            String uqiCheCodeNameNew = tempCarProductListBeen.get(i).getUqiCheCodeNameNew();
                                                            String uqi_checode = tempCarProductListBeen.get(i).getUqi_checode();
                                                            // brandId is only set by SelectedMoudleEvent, so a
                                                            // model chosen before any event arrives gets the
                                                            // error toast.
                                                            if (brandId != null) {
                                                                mClickUpdate.upDateTextView(uqiCheCodeNameNew);

                                                                // In result mode, the chosen name and brand id go
                                                                // back to the caller in an intent. Otherwise the
                                                                // goods query screen opens with the name, brand id
                                                                // and checode, and empty strings for its other two
                                                                // arguments.
                                                                if (isForResult) {
                                                                    Intent intent = new Intent(mActivity, SelectCayStyleActivity1703.class);
                                                                    intent.putExtra("uqiName", uqiCheCodeNameNew);
                                                                    intent.putExtra("brandId", brandId);
                                                                    Log.e("TAG", "carmodleFragment=" + brandId);
                                                                    getContext().setResult(Activity.RESULT_OK, intent);//选择车型返回
                                                                } else {
                                                                    //直接跳转到商品查询界面
                                                                    Log.e("TAG", "carmodleFragment=" + brandId);
                                                                    Navigate.startGoodsQueryActivity(getContext(), uqiCheCodeNameNew, brandId, "", uqi_checode, "");

                                                                }

                                                            } else
                                                                ToastUtil.show(mActivity, "车型品牌ID为空");

                                                        } else {
                                                            ToastUtil.show(mActivity, "车型数据异常，请重新选择！");
                                                        }
                                                    }
                                                }
        );
    }

    /**
     * 初始化 网络数据
     */
    private void initData(final String yearSex) {

        //检测网络连接
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            return;
        }

        startProgressDialog("");
        // yearSex carries the series id from the event. engine and year start empty and are sent
        // unchanged.
        UDataApi.getInstance().apiUqiModelList(mActivity, yearSex, engine, year, uqiautocarGetmodellistCallBack);
    }

    RequestCallBack uqiautocarGetmodellistCallBack = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // Closed first, so the dialog goes away on every path, including the early return and
            // a JSONException.
            stopProgressDialog();
            try {
                String resultJson = responseInfo.result;
                JSONObject jsonObject = new JSONObject(resultJson);
                // A missing code becomes "" and falls through to the failure toast. A missing
                // message makes getString throw, and the catch only prints the stack trace, so no
                // toast appears.
                String code = jsonObject.optString("code", "");
                String message = jsonObject.getString("message");
                if ("000000".equals(code)) {
                    // body holds the payload as a JSON string, and Gson parses it into
                    // CarThirdBean1703.
                    String body = jsonObject.getString("body");
                    Gson gson = new Gson();
                    CarThirdBean1703 carThirdResponse1703 = gson.fromJson(body, CarThirdBean1703.class);
                    if (carThirdResponse1703 == null)
                        return;
                    //年款列表
                    carModelYear = new ArrayList<>();
                    for (int i = 0; i < carThirdResponse1703.getCarModelYearList().size(); i++) {
                        String modelYear = carThirdResponse1703.getCarModelYearList().get(i);
                        carModelYear.add(modelYear);
                    }
                    // The placeholder makes sure carModelYear.get(0) below always has an entry and
                    // that the first list shows one row.
                    if (carThirdResponse1703.getCarModelYearList().size() == 0) {
                        carModelYear.add("暂无年款");
                    }
                    CarYearAdapter carYearAdapter = new CarYearAdapter(mActivity, carModelYear);
                    myFristlistview.setAdapter(carYearAdapter);

                    //保存车型，后面列表数据需要用到;临时的车型集合，更新车型时使用
                    carTypeLists = carThirdResponse1703.getCarModelList();
                    // A new list on each response, which is why the model adapter is also rebuilt
                    // below instead of being notified.
                    tempCarProductListBeen = new ArrayList<>();
                    //默认显示第一个年款的车型
                    String s = carModelYear.get(0);
                    for (int i = 0; i < carTypeLists.size(); i++) {
                        if (TextUtils.equals(s, carTypeLists.get(i).getStyle_year())) {
                            tempCarProductListBeen.add(carTypeLists.get(i));
                        }
                    }
                    /**
                     * 没有年款时显示全部车型
                     */
                    if (carThirdResponse1703.getCarModelYearList().size() == 0) {
                        if (tempCarProductListBeen != null && tempCarProductListBeen.size() > 0) {
                            tempCarProductListBeen.clear();
                        }
                        if (carTypeLists != null && carTypeLists.size() > 0) {
                            tempCarProductListBeen.addAll(carTypeLists);
                        } else {
                            ToastUtil.show(mActivity, "暂无数据");
                        }
                    }
                    carMoudleAdapter = new CarMoudleAdapter1703(mActivity, tempCarProductListBeen);
                    mySecondListview.setAdapter(carMoudleAdapter);

                } else {
                    ToastUtil.showShort(mActivity, "请求失败, 请重试");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopProgressDialog();
            ToastUtil.show(mActivity, "网络异常，请检查您的网络哦！");
        }
    };


    @Subscribe
    public void SelectedMoudleEvent(SelectedMoudleEvent event) {
        //选择车型品牌图标后，加载车型列表
        String firstSerires = event.getSeriesId();
        brandId = event.getBrandId();
        initData(firstSerires);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreateView. It happens in onDestroy rather than when
        // the view is destroyed, so events still arrive while the view is being recreated.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * 车型详情更新
     */
    public interface ClickUpdate {
        /**
         * Receives the display name of the model the user picked; it is called before the result
         * is set or the next screen opens.
         */
        void upDateTextView(String name);
    }

    @SuppressWarnings("unused")
    public void setmClickUpdate(ClickUpdate mClickUpdate) {
        this.mClickUpdate = mClickUpdate;
    }
}
