/*
 * Lets the user add a new delivery address or edit or delete an existing one, with the mode taken
 * from the "adressType" intent extra ("1" adds, "2" edits). initEventAndData fills the form from
 * the passed AdressBean when editing, then requests the region list and hands it to
 * BaseDialog.preDatas. The tv_address picker sets the three area ids that the requests send.
 * btn_sava validates the four inputs and sends either an add or an update request, and the delete
 * button sends the stored address_id. Each request shows a loading indicator that both its
 * onSuccess and its onFailure clear.
 */
package com.aldemex.yql.modules.adress.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.AreaIds;
import com.aldemex.yql.common.entity.NewAddBean;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.utils.string.StringUtils;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.modules.adress.bean.AdressBean;
import com.aldemex.yql.other.area.dialog.AreaListener;
import com.aldemex.yql.other.area.dialog.dialog.BaseDialog;
import com.aldemex.yql.other.area.dialog.dialog.DialogUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑地址界面
 */
public class EditAddressActivity extends BaseActivityByGushi {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null until then.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_xxaddress)
    EditText et_xxaddress;
   @BindView(R.id.btn_default)
    Button btn_default;
    @BindView(R.id.ll_morenaddress)
    LinearLayout ll_morenaddress;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    /**
     * "1" adds and "2" edits; with any other value the form stays blank and saving sends no
     * request.
     */
    private String adressType;
    /**
     * Starts false while defaultAdress starts null for a new address, so if the toggle is never
     * touched the request gets null as the default flag. An edited address starts with its own
     * flag.
     */
    private boolean isOnClick=false;
    /**
     * Set by the area dialog in tv_address; an edited address starts with its own ids, so it keeps
     * its area when the dialog is not reopened.
     */
    private String provinceId;
    private String cityId;
    private String districtId;
    /**
     * Server id of the address: copied from the bean when editing and overwritten by the id in an
     * add reply. Update and delete send it; it is null for a new address until an add succeeds.
     */
    private String address_id;
    /**
     * btn_sava copies the form into these fields before it validates. address is only checked for
     * emptiness, because the requests carry the area ids instead of this text.
     */
    private String address;
    private String xxaddress;
    /**
     * Holds "1" or "0" once the toggle is tapped. Before that it is null for a new address or the
     * bean's own flag when editing, and add and update pass it unchanged.
     */
    private String defaultAdress;
    private String receiveName;
    private String receivePhone;
    @Override
    protected int getLayout() {
        return R.layout.activity_edit_address;
    }

    /**
     * Reads the mode and fills the form in edit mode. It requests regions in both modes, so the
     * picker data is loaded whether adding or editing.
     */
    @Override
    protected void initEventAndData() {
        adressType = getIntent().getStringExtra("adressType");
        if ("1".equals(adressType)) {
            setToolBar(mToolbar, "新增收货地址");
            btn_save.setText("保存并使用");
            btnDelete.setVisibility(View.GONE);
        } else if ("2".equals(adressType)) {
            btnDelete.setVisibility(View.VISIBLE);
            setToolBar(mToolbar, "编辑收货地址");
            btn_save.setText("保存并使用");
            // Mode "2" needs this bean, since its getters are called without a null check. Its ids
            // are copied so that saving without reopening the picker sends the stored area again.
            AdressBean addressBean = (AdressBean) getIntent().getSerializableExtra("addressListBean");
            String true_name = addressBean.getTrue_name();//接收人
            String mob_phone = addressBean.getMob_phone();//接收电话
            String area_info = addressBean.getArea_info();//所在地区
            String address = addressBean.getAddress();//详细地址
            address_id = addressBean.getAddress_id();
            provinceId = addressBean.getProvince_id();
            cityId = addressBean.getCity_id();
            districtId = addressBean.getArea_id();
            defaultAdress = addressBean.getIs_default();
            // For an address that is already the default, the toggle row is hidden, so
            // defaultAdress stays "1" when it is saved.
            if ("1".equals(addressBean.getIs_default())) {
                ll_morenaddress.setVisibility(View.GONE);
            } else {
                ll_morenaddress.setVisibility(View.VISIBLE);
            }
            // Null or empty bean values become an empty string in the fields.
            et_name.setText(TextUtils.isEmpty(true_name) ? "" : true_name);
            et_phone.setText(TextUtils.isEmpty(mob_phone) ? "" : mob_phone);
            tvAddress.setText(TextUtils.isEmpty(area_info) ? "" : area_info);
            et_xxaddress.setText(TextUtils.isEmpty(address) ? "" : address);
        }
        getCtiyListForNet();
    }

    private void getCtiyListForNet() {
        // Connectivity is checked before startLoading, so an offline return never leaves an
        // indicator waiting for a callback that will not arrive.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.getCitys(getContext(), getCityCallBack);
    }

    /**
     * Flips isOnClick and defaultAdress together and swaps the drawable. From the initial false,
     * the first tap gives true, "1" and isdefault, and a second tap gives false, "0" and
     * nodefault.
     */
    @OnClick(R.id.btn_default)
    public void btn_default() {
        if(isOnClick){
            isOnClick=false;
            defaultAdress="0";
            btn_default.setBackgroundResource(R.drawable.nodefault);
        }else {
            isOnClick=true;
            defaultAdress="1";
            btn_default.setBackgroundResource(R.drawable.isdefault);
        }
    }

    /**
     * Checks area, detail, name and then phone, stopping at the first empty one with its own
     * toast. For example, if both name and phone are empty, only the name message is shown.
     */
    @OnClick(R.id.btn_save)
    public void btn_sava() {
        address = tvAddress.getText().toString();
        xxaddress = et_xxaddress.getText().toString();
        receiveName = et_name.getText().toString();
        receivePhone = et_phone.getText().toString();
        if (StringUtils.isEmpty(address)) {
            ToastUtil.show(getContext(), "所在地区不能为空！");
            return;
        }
        if (StringUtils.isEmpty(xxaddress)) {
            ToastUtil.show(getContext(), "详细地址不能为空！");
            return;
        }
        if (StringUtils.isEmpty(receiveName)) {
            ToastUtil.show(getContext(), "接收人不能为空！");
            return;
        }

        if (StringUtils.isEmpty(receivePhone)) {
            ToastUtil.show(getContext(), "接收电话不能为空！");
            return;
        }
        if ("1".equals(adressType)) {
            getAddAdressForNet();
        }else if ("2".equals(adressType)){
            getAmendAdressForNet();
        }


    }

    private void getAmendAdressForNet() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        // The update sends the stored address_id with the area ids, not the area text read into
        // address.
        ApiGushi.addressupdate(getContext(),address_id,defaultAdress,provinceId,cityId,districtId,xxaddress,receivePhone,receiveName, addressupdateCallBack);
    }

    private void getAddAdressForNet() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        // No id is sent for a new address; the server returns it in the reply handled by
        // addrequestCallBack.
        ApiGushi.addAdressoradd(getContext(),defaultAdress,provinceId,cityId,districtId,xxaddress,receivePhone,receiveName, addrequestCallBack);
    }
    RequestCallBack getCityCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // Each callback method calls stopLoading first, so the indicator clears on success, on
            // an error code and on a parse failure alike.
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject object = new JSONObject(result);
                int code = object.getInt("code");
                // All four callbacks treat a code of 1000 as success.
                if (code == 1000) {
                    String result1 = object.getString("result");
                    // A result of two characters or fewer, such as "[]" or "{}", counts as no
                    // data. initProvinceDatas receives the full response text, not result1.
                    if (result1.length() > 2) {
                        BaseDialog.preDatas(BaseDialog.initProvinceDatas(getContext(), result));
                    } else {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                    }
                } else {
                    ToastUtil.show(getContext(), "没查到数据哦，亲");
                }
            } catch (JSONException e) {
                // Unparseable JSON shows the same no-data toast as an empty result.
                e.printStackTrace();
                ToastUtil.show(getContext(), "没查到数据哦，亲");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "获取区域信息失败！");
        }
    };
    //面地址更新

    RequestCallBack addressupdateCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                // message is read before the code check, so a reply without it throws
                // JSONException and lands in the catch, which only prints the trace.
                String   message = jsonObject.getString("message");
                if (code==1000){
                    ToastUtil.show(getContext(),message);
                    // In edit mode, the result intent returns address_id to the caller before the
                    // activity closes.
                    if("2".equals(adressType)){
                        Intent intent = new Intent(getContext(), AddresManagerActivity.class);
                        intent.putExtra("address_id",address_id);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                    finish();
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
            ToastUtil.show(getContext(), "网络错误请重试！");
        }
    };

    RequestCallBack addrequestCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                if (code==1000){
                    String result1 = jsonObject.getString("result");
                    String message = jsonObject.getString("message");
                    // This uses the same two-character threshold as the region reply. Only a
                    // longer result is parsed by Gson into NewAddBean to take the new address_id.
                    if (result1.length()>2){
                           ToastUtil.show(getContext(),message);
                        Gson gson = new Gson();
                        NewAddBean newAddBean = gson.fromJson(result1, NewAddBean.class);
                        address_id = newAddBean.getAddress_id();
                        // Mode "3" returns address_id through setResult; in any other mode the
                        // activity closes with no result data.
                        if("3".equals(adressType)){
                            Intent intent = new Intent(getContext(), MineAddressActivity.class);
                            AdressBean adressBean = new AdressBean();

                            intent.putExtra("address_id",address_id);
                            setResult(RESULT_OK,intent);
                            finish();
                        }else {
                            finish();
                        }
                    }else {
                        ToastUtil.show(getContext(), "保存失败");
                    }
                }else {
                    ToastUtil.show(getContext(), "保存失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "保存失败");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "网络错误请重试！");
        }
    };
    //删除收货地址
    RequestCallBack delectCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                String result = responseInfo.result;
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                // Success needs both code 1000 and the message "成功". A code other than 1000 leaves
                // the screen open with no toast.
                if (code == 1000) {
                    String result1 = jsonObject.getString("result");
                    String message = jsonObject.getString("message");
                    if ("成功".equals(message)) {
                        ToastUtil.show(getContext(),"删除成功！");
                        finish();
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

    /**
     * Builds the label from the picked names, e.g. "A - B - C", or "A - B" when the district name
     * is empty. Even then, districtId is still taken from areaDistrict.
     */
    @OnClick(R.id.tv_address)
    public void tv_address() {

        DialogUtils.getInstance(getContext(), R.style.dialogCommon).dialogArea(new AreaListener() {
            @Override
            public void area(AreaIds areaProvince, AreaIds areaCity, AreaIds areaDistrict) {

                String s = "";
                if(TextUtils.isEmpty(areaDistrict.getName())){
                    s=areaProvince.getName()+" - "+areaCity.getName();
                }else {
                    s = areaProvince.getName() +" - "+ areaCity.getName() + " - " + areaDistrict.getName();
                }

                tvAddress.setText(s);
                provinceId = areaProvince.getId();
                cityId = areaCity.getId();
                districtId = areaDistrict.getId();
            }
        });
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Sends the address_id copied from the bean. The delete button is hidden in add mode and shown
     * in edit mode.
     */
    @OnClick(R.id.btn_delete)
    public void onViewClicked() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.delectaddress(getContext(), address_id, delectCallBack);
    }
}
