/*
 * Shows the user's invoice mailing address and lets them add, edit or delete it. On start,
 * getDataforNet requests the address. Its callback parses the result into invoAdressBean, fills
 * the name, address and phone views, and shows the add button when any of those is blank. Edit
 * passes invoAdressBean to the editor screen, while add opens the same editor in add mode, and
 * both then finish this screen. Delete posts a request whose callback hides the address card and
 * shows the add button on success. Each request checks connectivity first and pairs startLoading
 * with a stopLoading in its callback.
 */
package com.aldemex.yql.modules.invoice.Activity;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldemex.yql.R;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.modules.invoice.bean.InvoAdressBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoAdressrManagerActivity extends BaseActivityByGushi {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_add_adress)
    TextView tvAddAdress;
    @BindView(R.id.tv_edit)
    TextView tvUpdate;
    @BindView(R.id.tv_delece)
    TextView tvDelece;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.card_view_update)
    CardView cardViewUpdate;

    @Override
    protected int getLayout() {
        return R.layout.activity_invoice_adress_manager;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "地址管理");
        getDataforNet();
    }
    private void getDataforNet() {
        // 判断网络
        if(!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(),R.string.network_is_not_connected);
            return;
        }
        // Runs only after the connectivity check, so a missing connection never leaves the
        // indicator showing.
        startLoading();

        ApiGushi.mailaddressdetail(
                getContext(),getCityCallBack);

    }
    /**
     * Set only by a successful load with a non-empty result. The edit button passes this value to
     * the editor.
     */
    private InvoAdressBean invoAdressBean;
    RequestCallBack getCityCallBack=new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result=responseInfo.result;
            try {
                JSONObject jsonObject=new JSONObject(result);
                int code=jsonObject.getInt("code");
                if (code==1000){
                    String addressJson=jsonObject.getString("result");
                    // A result of two characters or fewer, such as "{}" or "[]", counts as no
                    // saved address and leaves the views untouched.
                    if (addressJson.length()<=2){
                        ToastUtil.show(getContext(),"没查到数据哦，亲");
                           return;
                    }
                    Gson gson=new Gson();
                    invoAdressBean=gson.fromJson(addressJson,InvoAdressBean.class);

                String addressreceiver_name=   invoAdressBean.getAddress_detail().getReceiver_name();
                String address=invoAdressBean.getAddress_detail().getAddress();
                String phoneNumber=invoAdressBean.getAddress_detail().getPhone();

                // TextUtils.isEmpty covers both null and empty strings, and either one is shown as
                // blank text.
                tvName.setText(TextUtils.isEmpty(addressreceiver_name)?"":addressreceiver_name);
                tvAdress.setText(TextUtils.isEmpty(address)?"":address);
                tvPhoneNumber.setText(TextUtils.isEmpty(phoneNumber)?"":phoneNumber);
                // If any of the three values is blank, the address counts as incomplete and the
                // add button stays visible. For example, a saved name and phone with an empty
                // address still shows it.
                if (TextUtils.isEmpty(addressreceiver_name)||TextUtils.isEmpty(address)||TextUtils.isEmpty(phoneNumber)){
                    tvAddAdress.setVisibility(View.VISIBLE);
                }else {
                    tvAddAdress.setVisibility(View.GONE);
                }

                }else {

                    ToastUtil.show(getContext(),"没查到数据哦，亲");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(),"没查到数据哦，亲");
            }
        }
        @Override
        public void onFailure(HttpException error, String msg) {
            stopLoading();
            ToastUtil.show(getContext(),"获取数据失败！");
        }
    };
    RequestCallBack deleceCallBack=new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result=responseInfo.result;
            try {
                JSONObject jsonObject=new JSONObject(result);
                int code=jsonObject.getInt("code");
              // The message is read before the code check. A reply without "message" therefore
              // falls to the JSONException branch even when the code signals success.
              String message=jsonObject.getString("message");
                if (code==1000){
                    ToastUtil.show(getContext(),message);
                    // Hiding the card and showing the add button return the screen to its
                    // no-address state without a reload.
                    cardViewUpdate.setVisibility(View.GONE);
                    tvAddAdress.setVisibility(View.VISIBLE);

                }else {

                    ToastUtil.show(getContext(),message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(),"没查到数据哦，亲");
            }
        }
        @Override
        public void onFailure(HttpException error, String msg) {
            stopLoading();
            ToastUtil.show(getContext(),"获取数据失败！");
        }
    };
    @OnClick(R.id.tv_add_adress)
    public void onViewClicked() {
        Intent intent=new Intent(getContext(),AddOrUpdateAdressActivity.class);
        intent.putExtra("adressType","Add");
        startActivity(intent);
        // Finishing means this screen is not left behind the editor on the back stack.
        finish();
    }

    @OnClick(R.id.tv_edit)
    public void onUpdateClicked() {
        Intent intent=new Intent(getContext(),AddOrUpdateAdressActivity.class);
        intent.putExtra("adressType","Update");
        // Carries the address from the last successful load into update mode.
        intent.putExtra("invoAdressBean",invoAdressBean);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.tv_delece)
    public void onDeleceClicked() {

       DeleceDataforNet();
    }
    private void DeleceDataforNet() {

        if(!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(),R.string.network_is_not_connected);
            return;
        }
        startLoading();

        ApiGushi.mailaddressdel(
                getContext(),deleceCallBack);

    }
}
