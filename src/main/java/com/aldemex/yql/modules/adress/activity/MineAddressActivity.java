/*
 * Shows the signed-in user's saved addresses and returns the one they tap to the caller.
 * initEventAndData wires the RecyclerView to a SelectAddressAdapter that shares mList, then
 * getDataforNet asks ApiGushi for the list; getCityCallBack empties and refills mList in place and
 * notifies the adapter. The list is fetched again on every onResume, so changes made in
 * AddresManagerActivity show up on return. The add button opens EditAddressActivity for a result
 * and passes the returned address_id back as this activity's result. Update and delete requests go
 * through ApiGushi too; each network call is gated on connectivity and pairs startLoading with
 * stopLoading in both callback branches.
 */
package com.aldemex.yql.modules.adress.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.MyUserInformationBean;
import com.aldemex.yql.common.entity.UserAddressDetailBean;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.modules.activity.ConfirmOrderActivity;
import com.aldemex.yql.modules.adress.adapter.SelectAddressAdapter;
import com.aldemex.yql.modules.adress.bean.AdressBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述:我的地址管理
 */

public class MineAddressActivity extends BaseActivityByGushi {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rl_recylerView)
    RecyclerView mRecycleView;

    /**
     * The adapter holds this same list object, so it must be changed in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old one.
     */
    List<AdressBean> mList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private SelectAddressAdapter mineAddressAdapter;
    private UserAddressDetailBean userAddressDetailBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the @OnClick handler through
        // MineAddressActivity_ViewBinding; mToolbar and mRecycleView stay null before this.
        ButterKnife.bind(this);
    }

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "我的地址");
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.addItemDecoration(new DividerItemDecoration(getContext(), linearLayoutManager.getOrientation()));
        mineAddressAdapter = new SelectAddressAdapter(getContext(), mList);
        mRecycleView.setAdapter(mineAddressAdapter);

        // position is the index SelectAddressAdapter captured at its last bind, and it indexes the
        // shared mList directly. The chosen bean goes back under the key "addressBean". putExtra
        // only compiles for it as a Serializable or Parcelable type.
        mineAddressAdapter.setmOnItemClickListener(new SelectAddressAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AdressBean bean = mList.get(position);
                Intent intent = new Intent();
                intent.putExtra("addressBean",bean);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        getDataforNet();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_adress, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_adress does anything. Returning true for every item marks every menu
        // selection as handled. The manager is started without a result; its edits are picked up
        // by the onResume refresh.
        if (item.getItemId() == R.id.action_adress) {
           startActivity(new Intent(getContext(), AddresManagerActivity.class));
        }
        return true;
    }

    /**
     * 修改地址
     *
     * @param id
     * @param trueName
     * @param mobPhone
     * @param area_info
     * @param provinceId
     * @param cityId
     * @param areaId
     * @param address
     */
    private void getAmendAdressForNet(String id, String trueName, String mobPhone, String area_info, String provinceId, String cityId, String areaId, String address) {
        // When offline, the method shows a toast and returns before startLoading, so no loading
        // indicator is left waiting for a callback.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.addressupdate(getContext(), id, trueName, mobPhone, area_info, provinceId, cityId, areaId, address, addressupdateCallBack);
    }

    //修改地址回调
    RequestCallBack addressupdateCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {

            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                String message = jsonObject.getString("message");
                if (code == 1000) {
                    ToastUtil.show(getContext(), message);
                    getDataforNet();
                } else {
                    ToastUtil.show(getContext(), message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "网络错误请重试！");
        }
    };

    /**
     * 删除地址
     *
     * @param id
     */
    private void delectforNet(String id) {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.delectaddress(getContext(), id, delectCallBack);
    }

    /**
     * 删除回调
     */
    RequestCallBack delectCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                String result = responseInfo.result;
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                if (code == 1000) {
                    String resultx = jsonObject.getString("result");
                    String message = jsonObject.getString("message");
                    if ("成功".equals(message)) {
                    } else {
                        ToastUtil.show(getContext(), "删除失败！");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "网络错误请重试！");
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after creation. It can therefore issue a
        // request alongside the one from initEventAndData.
        getDataforNet();
    }

    /**
     * 获取地址列表网络请求
     */
    private void getDataforNet() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.myaddressdetail(getContext(), getCityCallBack);
    }
    //获取地址列表回调
    RequestCallBack getCityCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                String result = responseInfo.result;
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                if (code == 1000) {
                    String resultx = jsonObject.getString("result");
                    // "result" is read back as text. A length of 2 or less, such as "{}" or "[]",
                    // is treated as no data: a toast is shown and mList keeps whatever it held
                    // before.
                    int length = resultx.length();
                    if (length <= 2) {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        return;
                    }
                    Gson gson = new Gson();
                    // Gson maps the result object onto MyUserInformationBean; only its
                    // address_list is used here.
                    MyUserInformationBean myUserInformationBean = gson.fromJson(resultx, MyUserInformationBean.class);
                    List<AdressBean> address_list = myUserInformationBean.getAddress_list();
                    if (mList.size() > 0) {
                        mList.clear();
                    }
                    // A missing address_list leaves mList empty after the clear above. The notify
                    // below still runs, so the screen shows no rows.
                    if (address_list != null) {
                        mList.addAll(address_list);
                    }
                    mineAddressAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "请求失败请重试！");
        }
    };

    /**
     * Wired by the generated binding's click listener. The editor is opened with adressType "1"
     * under request code EDITCODE, which onActivityResult matches.
     */
    @OnClick(R.id.btn_addAdress)
    public void btn_addAdress() {
        Intent intent = new Intent(getContext(), EditAddressActivity.class);
        intent.putExtra("adressType","1");
        startActivityForResult(intent,EDITCODE);
    }


    private static final int EDITCODE = 1000;
    private static final int NEWCODE = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the editor request is handled. The Intent naming
        // ConfirmOrderActivity is only delivered as result data to whoever started this screen;
        // nothing is launched by it.
        if ((EDITCODE == requestCode) && (RESULT_OK == resultCode)){
            address_id = data.getStringExtra("address_id");
            Intent intent = new Intent(getContext(), ConfirmOrderActivity.class);
            intent.putExtra("address_id",address_id);
            setResult(RESULT_OK,intent);
            finish();

        }
    }

    /**
     * Holds the id last returned by the editor; it is read only inside onActivityResult.
     */
    private String address_id;
}
