/*
 * Final registration screen, which collects a receiver name, a region and a detailed address.
 * These are submitted together with the mobile number, password and captcha taken from the
 * launching intent. On start, the region list is fetched through an xUtils callback and passed to
 * BaseDialog. The region picker then fills the three region ids and the address label. Submitting
 * checks the three inputs in order, sends memberRegister through Retrofit, and closes the screen
 * only when the server reports success.
 */
package com.aldemex.yql.modules.register.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.AreaIds;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.net.retrofit.RetrofitHelper;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.SnackbarUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.modules.register.bean.RegisterResponseBean;
import com.aldemex.yql.other.area.dialog.AreaListener;
import com.aldemex.yql.other.area.dialog.dialog.BaseDialog;
import com.aldemex.yql.other.area.dialog.dialog.DialogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class CarOwerSupplementOtherInfoActivity extends BaseActivityByGushi {
    /**
     * The launching activity supplies the mobile, password and captcha extras under these keys,
     * and all three are copied into the register request.
     */
    public static final String INTENT_KEY_MEMBER_MOBILE = "member_mobile";
    public static final String INTENT_KEY_MEMBER_PASSWD = "member_passwd";
    public static final String INTENT_KEY_CAPTCHA = "captcha";
    public static final String INTENT_KEY_MEMBER_TYPE = "member_type";
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.addressEt)
    TextView addressTv;
    @BindView(R.id.detailedAddressEt)
    EditText detailedAddressEt;
    /**
     * The three region ids are set only by the region picker callback. Submit checks the address
     * label, which the same callback fills, as its sign that a region was chosen.
     */
    private String provinceId;
    private String cityId;
    private String districtId;
    private String member_mobile;
    private String member_passwd;
    private String member_passwd_confirm;
    private String captcha;

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "补充其他信息");
        // Extras are read once here. A missing extra leaves the field null, and that null is
        // passed on to memberRegister.
        member_mobile = getIntent().getStringExtra(INTENT_KEY_MEMBER_MOBILE);
        member_passwd = getIntent().getStringExtra(INTENT_KEY_MEMBER_PASSWD);
        captcha = getIntent().getStringExtra(INTENT_KEY_CAPTCHA);
        // The region list is requested at start-up so the picker has data before the user opens
        // it.
        getCtiyListForNet();
    }

    RequestCallBack getCityCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // The loading indicator is stopped first, so every exit path below, including an early
            // return or a JSON error, leaves it cleared.
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject jsonObject = new JSONObject(result);

                int code = jsonObject.getInt("code");
                if (code == 1000) {
                    String data = jsonObject.getString("result");
                    // A result string of at most two characters counts as empty; for example "[]"
                    // has length 2, so the method shows the toast and returns.
                    if (data.length() <= 2) {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        return;
                    }

                    // The whole response body, not the extracted result field, is what gets passed
                    // to initProvinceDatas.
                    BaseDialog.preDatas(BaseDialog.initProvinceDatas(getContext(), result));
                } else {
                    ToastUtil.show(getContext(), "没查到数据哦，亲");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "没查到数据哦，亲");
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            stopLoading();
            ToastUtil.show(getContext(), "获取区域信息失败！");
        }
    };

    private void getCtiyListForNet() {
        // Without a connection no request is made, and nothing is handed to BaseDialog for the
        // picker.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.getCitys(getContext(), getCityCallBack);
    }

    @OnClick(R.id.selectAdressLl)
    public void onSelectAdressLlClicked() {
        DialogUtils.getInstance(getContext(), R.style.dialogCommon).dialogArea(new AreaListener() {
            @Override
            public void area(AreaIds provinceIds, AreaIds cityIds, AreaIds districtIds) {
                String district_name = districtIds.getName();
                String thedistrictNme = "";
                if (TextUtils.isEmpty(district_name)) {
                    thedistrictNme = provinceIds.getName() + " - " + cityIds.getName();
                } else {
                    thedistrictNme = provinceIds.getName() + " - " + cityIds.getName() + " - " + districtIds.getName();
                }
                addressTv.setText(thedistrictNme);
                provinceId = provinceIds.getId();
                cityId = cityIds.getId();
                districtId = districtIds.getId();
            }
        });
    }

    @OnClick(R.id.submitBtn)
    public void onSubmitBtnClicked() {
        String name = nameEt.getText().toString();
        // The checks run in order (name, region, detailed address). The first empty one shows a
        // snackbar anchored on the toolbar and stops the submit.
        if (TextUtils.isEmpty(name)) {
            SnackbarUtil.ShortSnackbar(toolbar, "请填写收货人");
            return;
        }
        String adrress = addressTv.getText().toString();
        if (TextUtils.isEmpty(adrress)) {
            SnackbarUtil.ShortSnackbar(toolbar, "请选择地址");
            return;
        }
        String detailedAdrres = detailedAddressEt.getText().toString();
        if (TextUtils.isEmpty(detailedAdrres)) {
            SnackbarUtil.ShortSnackbar(toolbar, "请填写详细地址");
            return;
        }

        // Loading starts only after all three checks pass, so a failed check never leaves a
        // spinner running.
        startLoading();

        // The call runs on the io scheduler and is observed on the main thread, so the callbacks
        // below can show toasts and finish the activity.
        RetrofitHelper.getBaseApis()
                .memberRegister(member_mobile, member_passwd, member_passwd
                        , captcha, provinceId, cityId, districtId, detailedAdrres, name, "1")
                .subscribeOn(Schedulers.io()).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegisterResponseBean>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RegisterResponseBean responseBean) {
                        stopLoading();
                        // Success needs both code 1000 and an operate value of "1". Any other
                        // combination shows the server message and keeps the screen open so the
                        // user can retry.
                        if (responseBean.getCode() == 1000) {
                            if ("1".equals(responseBean.getResult().getOperate())) {
                                ToastUtil.show(getContext(), "注册成功请登录");
                                // finish closes this screen once the server accepts the
                                // registration.
                                finish();
                            } else {
                                String msg = responseBean.getMessage();
                                ToastUtil.showShort(getContext(), msg);
                            }
                        } else {
                            String msg = responseBean.getMessage();
                            ToastUtil.showShort(getContext(), msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onNext already stops the spinner on the success path, so onComplete is
                        // left empty and only the error path needs its own stop.
                        stopLoading();
                        ToastUtil.show(getContext(), "网络请求失败");
                    }

                    @Override
                    public void onComplete() {


                    }
                });


    }

    @Override
    protected int getLayout() {
        return R.layout.activity_car_ower_supplement_other_info;
    }
}
