/*
 * Shows the user's saved addresses in a RecyclerView and lets them delete one, set one through an
 * update request, edit or add one in EditAddressActivity, or pick one and return it to the caller.
 * mList is the one list shared by the adapter and all three network callbacks. Every reload
 * through getDataforNet clears and refills it, then notifies the adapter. Each network call checks
 * connectivity first and starts the loading state, which its callback stops. Results from
 * EditAddressActivity arrive in onActivityResult, which passes the returned address_id on and
 * closes this screen.
 */
package com.aldemex.yql.modules.adress.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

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
import com.aldemex.yql.modules.adress.adapter.MineAddressAdapter;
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
 *    @desc 地址管理
 */

public class AddresManagerActivity extends BaseActivityByGushi {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Backing list handed by reference to MineAddressAdapter, so changes made here appear after
     * notifyDataSetChanged. Positions reported by the adapter index into this list.
     */
    List<AdressBean> mList=new ArrayList<>();

    private LinearLayoutManager linearLayoutManager;
    private MineAddressAdapter mineAddressAdapter;
    /**
     * Read from the launching intent and may be null. Only the value "100" makes a row tap return
     * the address; otherwise a tap does nothing.
     */
    private String isSelect;
    @BindView(R.id.rl_recylerView)
    RecyclerView mRecycleView;
    private static final int NEWCODE = 1001;
    /**
     * Request code used for both the add screen and the edit screen, so onActivityResult handles
     * their results the same way.
     */
    private static final int EDITCODE = 1000;

/**
 * Address id last touched: set on delete, then overwritten by any id returned from
 * EditAddressActivity.
 */
private String address_id;
    private UserAddressDetailBean userAddressDetailBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_address_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the add-button click handler through
        // AddresManagerActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "管理收货地址");
        isSelect = getIntent().getStringExtra("isSelect");
        linearLayoutManager=new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mineAddressAdapter=new MineAddressAdapter(getContext(),mList);
           mRecycleView.setAdapter(mineAddressAdapter);
        mineAddressAdapter.setmItemClickListener(new MineAddressAdapter.ItemClickListener() {
            @Override
            public void onDelete(int position) {
                // Ignores positions outside the list. The row is removed and the adapter refreshed
                // at once, without waiting for the server reply, so the reply can only add a
                // toast.
                if(position>=0&&position<mList.size()){
                    AdressBean adressBean = mList.get(position);
                    address_id = adressBean.getAddress_id();
                    delectforNet(address_id);
                    mList.remove(position);
                    mineAddressAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onMoren(int position) {
                if(position>=0&&position<mList.size()){
                    AdressBean adressBean = mList.get(position);
                    String address_id = adressBean.getAddress_id();
                    String province_id = adressBean.getProvince_id();
                    String cityId = adressBean.getCity_id();
                    String areaId = adressBean.getArea_id();
                    String address = adressBean.getAddress();
                    String mobPhone = adressBean.getMob_phone();
                    String trueName = adressBean.getTrue_name();

                    // Resends every stored field of the row unchanged, with "1" as the address
                    // type argument. On code 1000 the callback reloads the whole list.
                    getAmendAdressForNet(address_id,"1",province_id,cityId,areaId,address,mobPhone,trueName);
                }

            }

            @Override
            public void onEditAddress(int position) {

                AdressBean adressBean = mList.get(position);
                Intent intent=new Intent(getContext(), EditAddressActivity.class);
                // Type "2" plus the whole bean as a Serializable extra under "addressListBean"
                // opens the edit screen on an existing address.
                intent.putExtra("adressType","2");
                Bundle bundle=new Bundle();
                bundle.putSerializable("addressListBean",adressBean );
                intent.putExtras(bundle);
                startActivityForResult(intent,EDITCODE);

            }

            @Override
            public void onItemClick(int position) {
                // The tapped bean goes back under "address" with result code 1, not RESULT_OK, and
                // this screen closes.
                if(isSelect!=null&& isSelect.equals("100")){
                    AdressBean adressBean = mList.get(position);
                    Intent intent=new Intent();
                    intent.putExtra("address",adressBean);
                    setResult(1,intent);
                    finish();
                }



            }
        });
        getDataforNet() ;
    }
    /**
     * Returns with a toast and no loading state when offline. Otherwise the server reply is
     * handled by addressupdateCallBack.
     */
    private void getAmendAdressForNet(String addressId,String addressType,String provinceId,String cityId,String areaId,String address,String mobPhone,String trueName){
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.addressupdate(getContext(),addressId,addressType,provinceId,cityId,areaId,address,mobPhone,trueName,addressupdateCallBack);

    }

    RequestCallBack addressupdateCallBack=new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject jsonObject=new JSONObject(result);
                // The reply is JSON with an int code and a message. Code 1000 reloads the list;
                // any other code only shows the message. A parse error is logged after loading has
                // already stopped.
                int code = jsonObject.getInt("code");
                String message = jsonObject.getString("message");
                if(code==1000){
                    ToastUtil.show(getContext(),message);
                    getDataforNet();
                }else {
                    ToastUtil.show(getContext(),message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(),"网络错误请重试！");
        }

    };


    /**
     * Same offline check as the other requests. The local row has already been removed by the
     * caller whether or not this request is sent.
     */
    private void delectforNet(String addressId) {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.delectaddress(getContext(), addressId, delectCallBack);

    }
    RequestCallBack delectCallBack=new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                String result = responseInfo.result;
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                // Only a code-1000 reply is checked further, and there a message other than "成功"
                // shows the delete-failed toast. If "result" is missing, its read throws
                // JSONException and skips that check. Other codes show nothing.
                if(code==1000){
                    jsonObject.getString("result");
                    String message = jsonObject.getString("message");
                    if(!"成功".equals(message)){
                        ToastUtil.show(getContext(),"删除失败！");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
           ToastUtil.show(getContext(),"网络错误请重试！");
        }

    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes back into view, for example after
        // EditAddressActivity returns without RESULT_OK.
        getDataforNet() ;

    }

    private void getDataforNet() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.myaddressdetail(getContext(), getCityCallBack);
    }
    RequestCallBack getCityCallBack=new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                String result = responseInfo.result;
                JSONObject jsonObject=new JSONObject(result);
                int code = jsonObject.getInt("code");
                if(code==1000){
                    String result1 = jsonObject.getString("result");
                    /*从 json数据中 截取addressList数据*/
                    if(result1.length()<=2){
                        ToastUtil.show(getContext(),"没查到数据哦，亲" );
                        return;
                    }
                    Gson gson = new Gson();
                    // Gson parses the result object and only its address_list is used. mList is
                    // cleared and refilled rather than replaced, so the adapter keeps holding the
                    // same instance.
                    MyUserInformationBean myUserInformationBean = gson.fromJson(result1, MyUserInformationBean.class);
                    List<AdressBean> address_list = myUserInformationBean.getAddress_list();
                    if(mList!=null){
                        mList.clear();
                    }
                    if(address_list!=null&&address_list.size()>0){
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
            ToastUtil.show(getContext(),"请求失败请重试！");
        }

    };


    @OnClick(R.id.btn_addAdress)
    public void btn_addAdress() {
        /*跳转到新增地址界面*/
        Intent intent=new Intent(getContext(), EditAddressActivity.class);
        // Type "1" opens the editor for a new address, under the same EDITCODE request code as
        // editing.
        intent.putExtra("adressType","1");
        startActivityForResult(intent,EDITCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the add or edit screen closes this screen too, passing address_id back
        // with RESULT_OK in an intent aimed at ConfirmOrderActivity. Any other result leaves the
        // onResume reload to refresh the list.
        if(EDITCODE==requestCode&&RESULT_OK==resultCode){
             address_id = data.getStringExtra("address_id");
            Intent intent=new Intent(getContext(), ConfirmOrderActivity.class);
            intent.putExtra("address_id",address_id);
            setResult(RESULT_OK,intent);
            finish();

        }



    }
}
