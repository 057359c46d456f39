/*
 * Lets the user create a new mailing address or edit an existing one. The mode comes from the
 * "adressType" extra: "Add" means create, and any other value means edit, where an InvoAdressBean
 * extra fills the form and the three region ids. On start the region list is fetched with
 * ApiGushi.getCitys, and the parsed provinces are handed to BaseDialog.preDatas. The region picker
 * writes the display text and the province, city and district ids into fields that the save
 * handler later sends. Save checks four fields and the network, then posts the same body to the
 * add or update endpoint, and updateCallBack closes the screen on code 1000.
 */
package com.aldemex.yql.modules.invoice.Activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.AreaIds;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.StringUtils;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.modules.invoice.bean.InvoAdressBean;
import com.aldemex.yql.other.area.dialog.AreaListener;
import com.aldemex.yql.other.area.dialog.dialog.BaseDialog;
import com.aldemex.yql.other.area.dialog.dialog.DialogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 新增地址 修改
 */
public class AddOrUpdateAdressActivity extends BaseActivityByGushi {


    /**
     * These view fields are filled by AddOrUpdateAdressActivity_ViewBinding. They are null before
     * binding and are set back to null by unbind.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_selected_adress)
    LinearLayout llSelectedAdress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ed_area_info)
    EditText edAreaInfo;
    @BindView(R.id.phone)
    EditText phoneEd;
    @BindView(R.id.nameTv)
    EditText nameTv;

    /**
     * 标志  得到的联系地址信息
     */
    private String adressType;


    /**
     * 省份id
     */
    private String provinceId;
    /**
     * 城市id
     */
    private String cityId;
    /**
     * 地区id
     */
    private String districtId;


    @Override
    protected void initEventAndData() {
        //初始化ToolBar
        adressType = getIntent().getStringExtra("adressType"); //得到的联系地址信息 “Add”添加，否则修改

        // Only the exact, case-sensitive string "Add" selects create mode. A missing extra (null)
        // or any other value falls into edit mode.
        if ("Add".equals(adressType)) {//新增
            setToolBar(toolbar, "新增地址");

            tvSave.setVisibility(View.VISIBLE);
        } else {
            setToolBar(toolbar, "修改地址");
            tvSave.setVisibility(View.VISIBLE);
            // Edit mode needs the caller to pass an InvoAdressBean under "invoAdressBean". Its
            // address_detail supplies the prefilled text and also the region ids, which are sent
            // on save unless the user picks a new region.
            InvoAdressBean invoAdressBean = (InvoAdressBean) getIntent().getSerializableExtra("invoAdressBean");
            String address1 = invoAdressBean.getAddress_detail().getAddress();
            String area_info = invoAdressBean.getAddress_detail().getArea_info();
            String phone = invoAdressBean.getAddress_detail().getPhone();
            String receiver_name = invoAdressBean.getAddress_detail().getReceiver_name();

            // Null or empty values are replaced with "" before they are shown.
            tvAddress.setText(TextUtils.isEmpty(address1) ? "" : address1);
            edAreaInfo.setText(TextUtils.isEmpty(area_info) ? "" : area_info);
            phoneEd.setText(TextUtils.isEmpty(phone) ? "" : phone);
            nameTv.setText(TextUtils.isEmpty(receiver_name) ? "" : receiver_name);

            provinceId = invoAdressBean.getAddress_detail().getReceiver_province_id();
            cityId = invoAdressBean.getAddress_detail().getReceiver_city_id();
            districtId = invoAdressBean.getAddress_detail().getReceiver_area_id();
        }

        // This runs in both modes so region data is loaded up front. When offline it only shows a
        // toast, and BaseDialog.preDatas is not called.
        getCtiyListForNet();
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_add_update_adress;
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        // s is the region label, s1 the street detail, s2 the receiver name and s3 the phone. The
        // checks below run in that order and stop at the first empty value.
        String s = tvAddress.getText().toString();
        String s1 = edAreaInfo.getText().toString();
        String s2 = nameTv.getText().toString();
        String s3 = phoneEd.getText().toString();


        if (StringUtils.isEmpty(s)) {
            ToastUtil.show(getContext(), "所在地区不能为空！");
            return;
        }
        if (StringUtils.isEmpty(s1)) {
            ToastUtil.show(getContext(), "街道地区不能为空！");
            return;
        }
        if (StringUtils.isEmpty(s2)) {
            ToastUtil.show(getContext(), "接收人不能为空！");
            return;
        }
        if (StringUtils.isEmpty(s3)) {
            ToastUtil.show(getContext(), "接收电话不能为空！");
            return;
        }
        // Connectivity is checked only after the fields pass, so an empty field is reported even
        // when offline.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }

        startLoading();

        // In create mode tvAddress starts empty, so the first check forces a pick from the region
        // dialog, which sets provinceId, cityId and districtId before they are added here.
        RequestParams params = new RequestParams("UTF-8");

        params.addBodyParameter("receiver_name", s2);
        params.addBodyParameter("phone", s3);
        params.addBodyParameter("province_id", provinceId);
        params.addBodyParameter("city_id", cityId);
        params.addBodyParameter("area_id", districtId);
        params.addBodyParameter("area_info", s1);
        //公参
        params.addBodyParameter("client_type", "android");

        // These common parameters come from SpUtil and fall back to empty strings when nothing is
        // stored.
        params.addBodyParameter("access_token", SpUtil.getString(getContext(), Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(getContext(), getContext().getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(getContext(), Constant.CLIENTINFO, ""));

        // Both endpoints share the same params and callback. Only the mode read at start decides
        // which ApiGushi call is made.
        if ("Add".equals(adressType)) {
            //新增地址
            ApiGushi.mailaddressadd(getContext(), params, updateCallBack);
        } else {
            //修改地址
            ApiGushi.mailaddressupdate(getContext(), params, updateCallBack);

        }
    }


    /**
     * 选择地址
     */
    @OnClick(R.id.ll_selected_adress)
    public void onSelectedClicked() {
        // Opens the area dialog with the dialogCommon style. Its callback returns the chosen
        // province, city and district as AreaIds.
        DialogUtils.getInstance(AddOrUpdateAdressActivity.this, R.style.dialogCommon).dialogArea(new AreaListener() {
            @Override
            public void area(AreaIds provinceIds, AreaIds cityIds, AreaIds districtIds) {

                String areaIds = "";
                // An empty district name gives a two-part label: province "A" and city "B" give "A
                // - B". Otherwise a third part is added, giving "A - B - C".
                if (TextUtils.isEmpty(districtIds.getName())) {
                    areaIds = provinceIds.getName() + " - " + cityIds.getName();
                } else {
                    areaIds = provinceIds.getName() + " - " + cityIds.getName() + " - " + districtIds.getName();
                }

                tvAddress.setText(areaIds);
                provinceId = provinceIds.getId();
                cityId = cityIds.getId();
                // districtId is taken even when the district name was empty, and it is sent as is
                // on save.
                districtId = districtIds.getId();

            }
        });
    }
    //得到已经存在的城市ID
    RequestCallBack getCityCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // Loading is stopped first so that every path below, including the early return,
            // clears the indicator.
            stopLoading();
            String s = responseInfo.result;
            try {
                JSONObject jsonObject = new JSONObject(s);
                int code = jsonObject.getInt("code");
                if (code == 1000) {
                    // A result string of length two or less, such as "[]" or "{}", is treated as
                    // no data.
                    if (jsonObject.getString("result").length() <= 2) {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        return;
                    }
                    // The whole response body s, not just its result field, goes to
                    // BaseDialog.initProvinceDatas, and its output is stored through
                    // BaseDialog.preDatas.
                    BaseDialog.preDatas(BaseDialog.initProvinceDatas(getContext(), s));
                } else {
                    ToastUtil.show(getContext(), "没查到数据哦，亲");
                }


            } catch (JSONException e) {
                // Malformed JSON, or a missing code or result key, ends up here and gets the same
                // no-data toast.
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

    /**
     * 得到城市
     */
    private void getCtiyListForNet() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.getCitys(getContext(), getCityCallBack);
    }


    /**
     * Handles the replies for both add and update. On code 1000 it shows the server message and
     * closes the activity; any other code shows the message and keeps the form open so the user
     * can retry.
     */
    RequestCallBack updateCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String s = responseInfo.result;
            try {
                JSONObject jsonObject = new JSONObject(s);
                int code = jsonObject.getInt("code");
                // getString throws when "message" is absent, so such a reply goes to the catch
                // below even if its code is 1000.
                String message = jsonObject.getString("message");
                if (code == 1000) {
                    ToastUtil.show(getContext(), message);
                    finish();
                } else {
                    ToastUtil.show(getContext(), message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "失败");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();

            // On a transport failure, adressType picks the add or edit failure text.
            if ("Add".equals(adressType)) {
                ToastUtil.show(getContext(), "添加失败！");
            } else {
                ToastUtil.show(getContext(), "修改失败！");
            }
        }
    };


}
