/*
 * Runs a registration screen in three network steps. Typing a phone number of 11 or more
 * characters asks the server whether it can be used. The validate button requests an SMS code and
 * counts down on its own label. The next button checks the form and sends the code to the server
 * for checking. The send-code response supplies a cookie value held in sessionId, which the later
 * code check sends back. A successful check opens an identity selection screen for a result, and
 * that result picks the next registration screen, which receives the values kept by btn_next.
 */
package com.aldemex.yql.modules.register.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldemex.yql.R;
import com.aldemex.yql.UQiApplication;
import com.aldemex.yql.common.net.retrofit.RetrofitHelper;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.modules.register.bean.CheckMobileCallBen;
import com.aldemex.yql.modules.register.bean.SendCodeCallBen;
import com.aldemex.yql.navigate.Navigate;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class NewRegisterActivity extends BaseActivityByGushi {
    /**
     * Log tag used by the countdown, session and error messages below.
     */
    private static final String TAG = "NewRegisterActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_validate_code)
    EditText etValidateCode;
    @BindView(R.id.btn_validate)
    Button btnValidate;
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    /**
     * Form values captured by btn_next; onActivityResult forwards them later, so they hold
     * whatever was typed when the code check was sent.
     */
    private String phone_number;
    private String validate_code;
    private String loginPassword;
    private String confirmPassword;
    /**
     * Request code for the identity selection screen; onActivityResult acts only on results that
     * carry this code.
     */
    private static final int SELECT_SHENFEN_REQUESTCODE = 200;
    /**
     * Text before the first semicolon of the Set-Cookie header from the send-code response,
     * written by its observer and read by btn_next; it stays null until a send-code response
     * carries that header.
     */
    private String sessionId = null;

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "注册");

        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // Each edit that leaves 11 or more characters starts a new check, so typing a 12th
                // character sends another request; shorter input sends none.
                if (s != null && s.length() >= 11) {
                    checkPhoneNumberisExistForNet(s);
                }
            }
        });
    }


    //检查手机号是否已存在
    private void checkPhoneNumberisExistForNet(String phoneNumber) {
        // Without a connection only a toast appears and no loading indicator starts; otherwise the
        // indicator runs until onNext, onError or onComplete stops it.
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            return;
        } else {
            startLoading();
        }
        // The request runs on the io scheduler, its results arrive on the main thread, and
        // bindToLifecycle ends the subscription with the activity's lifecycle so callbacks stop
        // once the screen is gone.
        RetrofitHelper.getBaseApis().wcccMemberMobileCheck(phoneNumber).subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CheckMobileCallBen>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(CheckMobileCallBen checkMember) {
                stopLoading();
                int no_code = checkMember.getCode();
                String message = checkMember.getMessage();
                // Code 1000 passes with no message; any other code shows the server's message as a
                // toast.
                switch (no_code) {
                    case 1000:

                        break;
                    default:
                        ToastUtil.show(getContext(), message);
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors are only printed and the indicator stopped; the user sees no message.
                throwable.printStackTrace();
                stopLoading();
            }

            @Override
            public void onComplete() {
                stopLoading();
            }
        });

    }

    /**
     * Checks for a non-empty number and a connection, sends the code request, then locks the
     * button and counts down on its label; if either check fails, it returns before the countdown
     * starts.
     */
    @OnClick(R.id.btn_validate)
    public void onViewClicked() {
        String phoneNumber = etPhoneNumber.getText().toString();
        // Only emptiness is checked here; any non-empty text, whatever its length, is sent.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showShort(getContext(), "请输入手机号");
            return;
        } else if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            return;
        } else {
            getValidateForNet(phoneNumber);
        }
        // interval emits 0, 1, 2 and so on once a second, starting at once; take(61) keeps 0
        // through 60 and the map turns them into 60 down to 0. The cast needs getContext() to
        // return an RxAppCompatActivity, or it throws, and the binding ends the timer with that
        // activity's lifecycle.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(((RxAppCompatActivity) getContext()).bindToLifecycle())
                .take(61)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        Log.e(TAG, "aLong:== " + aLong);
                        // Worked example: aLong 0 gives 60, aLong 15 gives 45, aLong 60 gives 0.
                        return 60 - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Taps stay disabled for the whole countdown; onComplete or onError makes
                        // the button clickable again.
                        btnValidate.setClickable(false);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Long param) {
                        // The label shows the remaining seconds as plain text, for example "45".
                        btnValidate.setText(param + "");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // After an error the button works again but keeps the last number shown as
                        // its label.
                        btnValidate.setClickable(true);
                        throwable.printStackTrace();
                        Log.e(TAG, "onError: ==");
                    }

                    @Override
                    public void onComplete() {
                        btnValidate.setClickable(true);
                        // Restores the original label once the value 0 has been shown.
                        btnValidate.setText("获取验证码");
                        Log.e(TAG, "onComplete: ");
                    }
                });

    }

    /*发送请求接口*/
    private void getValidateForNet(String phoneNumber) {

        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            return;
        } else {
            startLoading();
        }
        // The observer receives the Retrofit Response rather than only the body, so it can read
        // the Set-Cookie header.
        RetrofitHelper.getBaseApis().wcccSendCode(phoneNumber).subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(seriesListRequestBeanObserver);
    }

    /**
     * Shared observer for send-code responses: it stores the cookie value, then shows a toast for
     * any code other than 1000.
     */
    Observer<Response<SendCodeCallBen>> seriesListRequestBeanObserver = new Observer<Response<SendCodeCallBen>>() {

        @Override
        public void onSubscribe(Disposable disposable) {

        }

        @Override
        public void onNext(Response<SendCodeCallBen> res) {
            stopLoading();
            // Keeps the text before the first semicolon, so "sid=ab12; Path=/" yields "sid=ab12";
            // a response without the header leaves any earlier sessionId in place.
            String setCookie = res.headers().get("Set-Cookie");
            if (setCookie != null) {
                String[] split = setCookie.split(";");
                sessionId = split[0];
            }
            Log.w(TAG, "接收sessionId===================" + sessionId);
            SendCodeCallBen body = res.body();
            // Retrofit leaves the body null for unsuccessful HTTP statuses, so handling ends here,
            // after the cookie has already been read.
            if (body == null) {
                return;
            }
            int no_code = body.getCode();
            String message = body.getMessage();
            // Code 1000 reads the result's captcha; any other code shows the server's message.
            switch (no_code) {
                case 1000:
                    SendCodeCallBen.ResultBean result = body.getResult();
                    String captcha = result.getCaptcha();
                    break;
                default:
                    ToastUtil.show(getContext(), message);
                    break;
            }
        }

        @Override
        public void onError(Throwable throwable) {
            throwable.printStackTrace();
            stopLoading();
        }

        @Override
        public void onComplete() {
            stopLoading();
        }
    };

    /**
     * Checks the form in order (phone, code, password, confirmation, match), shows the first
     * problem as a toast and stops there, then checks the connection before the server-side code
     * check.
     */
    @OnClick(R.id.btn_next)
    public void btn_next() {
        phone_number = etPhoneNumber.getText().toString();
        validate_code = etValidateCode.getText().toString();
        loginPassword = etLoginPassword.getText().toString();
        confirmPassword = etConfirmPassword.getText().toString();
        if (TextUtils.isEmpty(phone_number)) {
            ToastUtil.showShort(getContext(), "请输入手机号");
            return;
        } else if (TextUtils.isEmpty(validate_code)) {
            ToastUtil.showShort(getContext(), "请填写验证码");
            return;
        } else if (TextUtils.isEmpty(loginPassword)) {
            ToastUtil.showShort(getContext(), "请填写密码");
            return;
        } else if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtil.showShort(getContext(), "请再次确认密码");
            return;
        } else if (!confirmPassword.equals(loginPassword)) {
            ToastUtil.showShort(getContext(), "请确认两次输入密码一致！");
            return;
        }
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            return;
        } else {
            startLoading();
        }
        //验证验证码是否正确
        if (sessionId == null) {
            // A null sessionId is only logged; the check request is still sent with null, which
            // happens when no send-code response has carried the cookie.
            Log.e(TAG, "sessionId=null====上一个获取验证码接口没拿到");
        }
        RetrofitHelper.getBaseApis().wcccRegisterCodeCheck(sessionId, phone_number, validate_code).subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SendCodeCallBen>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(SendCodeCallBen sendCodeCallBen) {
                // The loading indicator started in btn_next stops before the result is read.
                stopLoading();
                int no_code = sendCodeCallBen.getCode();
                String message = sendCodeCallBen.getMessage();
                switch (no_code) {
                    case 1000:
                        /*成功*/
                        SendCodeCallBen.ResultBean result = sendCodeCallBen.getResult();
                        // The operate value decides the next step: "1" opens the identity screen
                        // for a result with request code 200, "0" shows a failure toast, and any
                        // other value does nothing.
                        String operate = result.getOperate();

                        if ("1".equals(operate)) {
                            Navigate.startSelectCharacterActivityForResult(getContext(), SELECT_SHENFEN_REQUESTCODE);
                        } else if ("0".equals(operate)) {
                            /*失败*/
                            ToastUtil.show(getContext(), "失败");
                        }
                        break;
                    default:
                        // Non-1000 codes show the server's message and keep the user on this form
                        // to retry.
                        ToastUtil.show(getContext(), message);
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                stopLoading();
            }

            @Override
            public void onComplete() {
                stopLoading();
            }
        });
    }


    /**
     * 身份选择界面处理结果
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        上个界面返回的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //身份选择界面
        if (requestCode == SELECT_SHENFEN_REQUESTCODE) {
            // Results other than RESULT_OK, such as the user backing out, are ignored and this
            // screen stays open.
            if (resultCode == RESULT_OK) {
                // The returned intent's member_type extra chooses the next screen.
                String member_type = data.getStringExtra("member_type");
                // The value "1" leads to the car-owner screen with phone, password and code; any
                // other type leads to the profile screen, which also receives member_type.
                if (member_type.equals("1")) {
                    //判断为车主
                    Navigate.startCarOwerSupplementOtherInfoActivity(getContext(), phone_number, loginPassword, validate_code);
                } else {
                    Navigate.startPerfectInfoActivity(getContext(), member_type, phone_number, loginPassword, validate_code);
                }
                // This screen finishes after forwarding, so going back from the next screen skips
                // this form.
                finish();
            }
        }
    }

    @Override
    protected int getLayout() {
        // Layout that must contain every view id bound to this activity's fields and click
        // handlers.
        return R.layout.new_register_activity;
    }
}
