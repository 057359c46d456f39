/*
 * Shows the user's 优选贷 credit-line figures. On start it sets the toolbar title, then posts the
 * stored access token, app version and client info to ApiGushi.getYXDinfo. The reply callback
 * fills a set of TextViews and chooses which of two containers is visible: the data ScrollView
 * when the code is 1000 with a non-trivial result, and the error layout for any other code. A
 * loading indicator is started just before the request and stopped first thing in both callback
 * paths.
 */
package com.aldemex.yql.modules.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.ALog;
import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.YXDInforEntity;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.factory.NullStringToEmptyAdapterFactory;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优选贷信息界面
 */
public class ExcellentLoanActivity extends BaseActivityByGushi {
    public static final String TAG = "ExcellentLoanActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_error_page)
    RelativeLayout rlErrorPage;
    @BindView(R.id.rl_true_page)
    ScrollView rlTruePage;
    @BindView(R.id.credit_balanceTV)
    TextView creditBalanceTV;
    @BindView(R.id.creditTV)
    TextView creditTV;
    @BindView(R.id.credit_freezeTV)
    TextView creditFreezeTV;
    @BindView(R.id.no_repay_tv)
    TextView noRepayTv;
    @BindView(R.id.due_amountTV)
    TextView dueAmountTV;
    @BindView(R.id.total_loan_tv)
    TextView totalLoanTv;
    @BindView(R.id.total_loan_amountTV)
    TextView totalLoanAmountTV;
    @BindView(R.id.credit_timeTV)
    TextView creditTimeTV;
    @BindView(R.id.freeze_tv)
    TextView freezeTv;
    @BindView(R.id.is_freezingTV)
    TextView isFreezingTV;

    /**
     * Runs the three setup steps in order. init() has an empty body, so the visible effect is the
     * titled toolbar plus one network request per call.
     */
    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "额度");//设置toolbar的标题
        init();//初始化默认数据
        getDataForNet();//获取网络数据
    }

    /**
     * 初始化网络请求需要的数据
     */
    private void getDataForNet() {
        // The parameters are built before the connectivity check. When nothing was saved, the
        // token and client info fall back to an empty string, and the request goes out with those
        // empty values.
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(this, getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        params.addBodyParameter("client_type", "android");

        // When offline, the user only gets a toast. No loading indicator starts and neither
        // container is toggled, so the layout keeps the visibility it was inflated with.
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        // startLoading here is balanced by stopLoading at the top of onSuccess and onFailure, so
        // every request that is sent closes the indicator whichever way it ends.
        startLoading();
        ApiGushi.getYXDinfo(getContext(), params, getHistoryCallBack);
    }

    /**
     * Kept in a field, so the same callback instance is passed on every request. The field uses
     * the raw RequestCallBack type, while the anonymous class is typed to String responses.
     */
    RequestCallBack getHistoryCallBack = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // Stopped before any parsing, so an early return or a caught exception below cannot
            // leave the indicator running.
            stopLoading();
            String istance = responseInfo.result;
            ALog.json(TAG, istance);
            // An empty body returns silently: both containers stay as they were and no message is
            // shown.
            if (TextUtils.isEmpty(istance)) {
                return;
            }
            try {
                JSONObject object = new JSONObject(istance);
                // getString throws JSONException when a key is absent. A reply lacking either code
                // or message, even a successful one, therefore ends in the catch block and toasts
                // the exception text.
                String code = object.getString("code");
                String message = object.getString("message");

                if ("1000".equals(code)) {
                    String resultJson = object.getString("result");

                    // Skips results of at most two characters, such as {} or an empty string,
                    // without switching pages. A result like {"a":1}, which is 7 characters,
                    // passes on.
                    if (resultJson.length() <= 2) {
                        return;
                    }
                    // 请求成功后显示真页面，将错误页面隐藏
                    rlErrorPage.setVisibility(View.GONE);
                    rlTruePage.setVisibility(View.VISIBLE);

                    // The data view is already shown at this point, before the result is mapped
                    // onto YXDInforEntity through a parser that has
                    // NullStringToEmptyAdapterFactory registered.
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory())
                            .create();
                    YXDInforEntity yxdfInforEntity = gson.fromJson(resultJson, YXDInforEntity.class);

                    // Each value is concatenated with an empty string to turn it into text for
                    // setText.
                    creditBalanceTV.setText(yxdfInforEntity.getCredit_balance() + "");//信用额度余额
                    creditTV.setText(yxdfInforEntity.getCredit() + "");//信用额度
                    creditFreezeTV.setText(yxdfInforEntity.getCredit_freeze() + "");//信用额度冻结
                    dueAmountTV.setText(yxdfInforEntity.getDue_amount() + "");//未还款
                    totalLoanAmountTV.setText(yxdfInforEntity.getTotal_loan_amount() + "");//累计贷款
                    String creditTime = yxdfInforEntity.getCredit_time();//获取时间判空
                    // A missing or empty grant time is shown as an empty field.
                    if (TextUtils.isEmpty(creditTime)) {
                        creditTimeTV.setText("");
                    } else {
                        creditTimeTV.setText(creditTime + "");//额度授信时间
                    }

                    // Only 0 shows the not-frozen label; any other value, e.g. 1 or 2, shows the
                    // frozen label.
                    if (yxdfInforEntity.getIs_freezing() == 0) {
                        isFreezingTV.setText("未冻结");//状态
                    } else {
                        isFreezingTV.setText("已冻结");//状态
                    }
                } else if ("3003".equals(code)) {
                    rlErrorPage.setVisibility(View.VISIBLE);
                    rlTruePage.setVisibility(View.GONE);
                    Toast.makeText(ExcellentLoanActivity.this, message, Toast.LENGTH_SHORT).show();
                } else {
                    // 其他返回状态
                    rlErrorPage.setVisibility(View.VISIBLE);
                    rlTruePage.setVisibility(View.GONE);
                    Toast.makeText(ExcellentLoanActivity.this, message, Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                // A parse failure only reports itself; both containers keep the visibility they
                // had before this reply.
                e.printStackTrace();
                Toast.makeText(ExcellentLoanActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            // A transport failure stops the loader and toasts the exception message, but leaves
            // both containers untouched.
            stopLoading();
            Toast.makeText(ExcellentLoanActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };

    private void init() {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_excellent_loan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
