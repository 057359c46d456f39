/*
 * Collects the upgrade form, checks it field by field and sends it through UQIOnLineDatabaseA,
 * whose answer comes back to mHandler as a message. On start, the region data is fetched with
 * ApiGushi.getCitys and handed to BaseDialog, which the area picker in selectArea reads. The
 * picker's callback stores the province, city and district ids that submit then sends. The loading
 * indicator is started before each request and stopped in every reply path, and an accepted
 * application closes the screen.
 */
package com.aldemex.yql.modules.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.UQIOnLineDatabaseA;
import com.aldemex.yql.common.entity.AreaIds;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.Constant;
import com.aldemex.yql.common.utils.SpUtil;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.other.area.dialog.AreaListener;
import com.aldemex.yql.other.area.dialog.dialog.BaseDialog;
import com.aldemex.yql.other.area.dialog.dialog.DialogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 升级为会员：an ordinary member applies to become an official member with the company name, the
 * contact's name and phone and the company's area. The server answers with the new member level,
 * which is stored as the membership state (3 = under review, 2 = official member).
 */
public class UpgradeMembershipActivity extends BaseActivityByGushi {

    private EditText companyEt;
    private EditText nameEt;
    private EditText phoneEt;
    private TextView areaTv;
    /**
     * Ids of the last area picked. All three are set together by the picker callback and stay null
     * until a pick is made, so submit uses provinceId to tell whether an area was chosen.
     */
    private String provinceId;
    private String cityId;
    private String districtId;

    /**
     * Replies of the upgrade request arrive here as messages. The Handler is built with the
     * activity on the main thread, so onHandlerThread may touch views and show toasts.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onHandlerThread(msg);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_screens_upgrade_membership;
    }

    @Override
    protected void initEventAndData() {
        setToolBar((Toolbar) findViewById(R.id.toolbar), "升级为会员");
        companyEt = (EditText) findViewById(R.id.et_upgrade_company);
        nameEt = (EditText) findViewById(R.id.et_upgrade_name);
        phoneEt = (EditText) findViewById(R.id.et_upgrade_phone);
        areaTv = (TextView) findViewById(R.id.tv_upgrade_area);
        // The click listeners are attached before the network check below, so they are in place
        // even when that check returns early and no region data is loaded.
        areaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectArea();
            }
        });
        findViewById(R.id.btn_upgrade_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // The area picker needs the region data, so it is loaded first.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        // Both onSuccess and onFailure of getCityCallBack call stopLoading, so this indicator is
        // closed on either outcome.
        startLoading();
        ApiGushi.getCitys(getContext(), getCityCallBack);
    }

    RequestCallBack getCityCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject jsonObject = new JSONObject(result);
                // The body must carry code 1000 and a result string longer than two characters. An
                // empty array "[]" or object "{}" is exactly two long, so an empty region list
                // shows the no-data toast instead of filling the picker. A missing key throws
                // JSONException and ends in the same toast.
                if (jsonObject.getInt("code") == 1000 && jsonObject.getString("result").length() > 2) {
                    // The whole body is handed over, as the other area pickers do.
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

    private void selectArea() {
        // The picker offers the region data that getCityCallBack handed to BaseDialog; the chosen
        // names become the visible text and the ids are kept for submit.
        DialogUtils.getInstance(getContext(), R.style.dialogCommon).dialogArea(new AreaListener() {
            @Override
            public void area(AreaIds provinceIds, AreaIds cityIds, AreaIds districtIds) {
                String text = provinceIds.getName() + " " + cityIds.getName();
                // When the district name is empty, the text stays as province and city only, with
                // no trailing space.
                if (!TextUtils.isEmpty(districtIds.getName())) {
                    text = text + " " + districtIds.getName();
                }
                areaTv.setText(text);
                provinceId = provinceIds.getId();
                cityId = cityIds.getId();
                districtId = districtIds.getId();
            }
        });
    }

    private void submit() {
        String company = companyEt.getText().toString().trim();
        String name = nameEt.getText().toString().trim();
        String phone = phoneEt.getText().toString().trim();
        String area = areaTv.getText().toString().trim();
        // Checks run in form order and stop at the first gap, so one tap shows at most one toast.
        // Values are trimmed first, so a field of only spaces counts as empty.
        if (TextUtils.isEmpty(company)) {
            ToastUtil.show(getContext(), "请填写公司名称");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(getContext(), "请填写联系人");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(getContext(), "请填写联系电话");
            return;
        }
        // The area is required through provinceId rather than areaTv's text, since only the picker
        // callback sets the id.
        if (TextUtils.isEmpty(provinceId)) {
            ToastUtil.show(getContext(), "请选择所在地区");
            return;
        }
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The token and client info come from saved preferences and fall back to an empty string
        // when absent.
        map.put("access_token", SpUtil.getString(getContext(), Constant.ACCESSTOKEN, ""));
        map.put("member_title", company);
        map.put("member_truename", name);
        // No location is taken on this screen.
        map.put("lat", "");
        map.put("lon", "");
        map.put("member_mobile", phone);
        map.put("member_provinceid", provinceId);
        map.put("member_cityid", cityId);
        map.put("member_areaid", districtId);
        map.put("member_areainfo", area);
        map.put("v", AppInfo.getAppVersionName(getContext(), getPackageName()));
        map.put("client_info", SpUtil.getString(getContext(), Constant.CLIENTINFO, ""));
        // This request's indicator is stopped in onHandlerThread, on message 1333 or 3003.
        startLoading();
        UQIOnLineDatabaseA.getInstance().upgadememberhip(getContext(), mHandler, map);
    }

    private void onHandlerThread(Message msg) {
        switch (msg.what) {
            case 1333: //申请已受理
                stopLoading();
                // msg.obj "1" marks the application as accepted, and the stored membership state
                // then picks the message: "2" means the upgrade already took effect, anything else
                // means it awaits review. Only an accepted application closes the screen;
                // otherwise the form stays filled for another try.
                if ("1".equals(msg.obj)) {
                    if ("2".equals(SpUtil.getString(getContext(), Constant.STATE, ""))) {
                        ToastUtil.show(getContext(), "升级成功");
                    } else {
                        ToastUtil.show(getContext(), "申请已提交，请等待审核");
                    }
                    finish();
                } else {
                    ToastUtil.show(getContext(), "升级失败，请稍后重试");
                }
                break;
            case 3003: //失败
                stopLoading();
                // On 3003, msg.obj is the error text, shown as is.
                ToastUtil.show(getContext(), (String) msg.obj);
                break;
        }
    }
}
