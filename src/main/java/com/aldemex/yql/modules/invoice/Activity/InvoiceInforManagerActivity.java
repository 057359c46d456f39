/*
 * Checks the six VAT-invoice fields, builds a form request and posts it to the add or update
 * endpoint, then handles the JSON reply. initEventAndData fills the fields from an existing record
 * when one is passed and hooks the submit button to saveInvoice. existBean is set once there and
 * picks both the endpoint and the toast wording in the shared callback. Validation and the network
 * check both run before loading starts, so an early return leaves the screen idle.
 */
package com.aldemex.yql.modules.invoice.Activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.aldemex.yql.R;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.net.RequestParamsUtil;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.modules.invoice.bean.InvoiceBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专票：form for adding or editing a VAT invoice title (inv_state "2"): company name, taxpayer
 * number, registered address and phone, bank and account. An existing record arrives as the
 * Serializable extra "bean" and is saved with invoicesetupdate; a new one with invoicesetadd.
 * Result code 1 tells the list to reload.
 */
public class InvoiceInforManagerActivity extends BaseActivityByGushi {

    private EditText invTitleEt;
    private EditText taxCodeEt;
    private EditText addressEt;
    private EditText phoneEt;
    private EditText bankNameEt;
    private EditText bankCodeEt;
    /**
     * Null means add mode. It is set once in initEventAndData and read again when the reply
     * arrives.
     */
    private InvoiceBean.InvoiceDetailBean existBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_screens_vat_invoice;
    }

    @Override
    protected void initEventAndData() {
        setToolBar((Toolbar) findViewById(R.id.toolbar), "专票");
        invTitleEt = (EditText) findViewById(R.id.et_vat_title);
        taxCodeEt = (EditText) findViewById(R.id.et_vat_tax_code);
        addressEt = (EditText) findViewById(R.id.et_vat_address);
        phoneEt = (EditText) findViewById(R.id.et_vat_phone);
        bankNameEt = (EditText) findViewById(R.id.et_vat_bank_name);
        bankCodeEt = (EditText) findViewById(R.id.et_vat_bank_code);

        // getSerializableExtra returns null when the caller sent no "bean", which leaves the
        // fields blank for a new entry.
        existBean = (InvoiceBean.InvoiceDetailBean) getIntent().getSerializableExtra("bean");
        if (existBean != null) {
            invTitleEt.setText(existBean.getInv_title());
            taxCodeEt.setText(existBean.getTax_registration_certificate());
            addressEt.setText(existBean.getRegister_address());
            phoneEt.setText(existBean.getRegister_phone());
            bankNameEt.setText(existBean.getBank_name());
            bankCodeEt.setText(existBean.getBank_code());
        }
        findViewById(R.id.tv_vat_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveInvoice();
            }
        });
    }

    private void saveInvoice() {
        // fields and prompts are parallel arrays where prompts[i] belongs to fields[i], so both
        // must keep the same order and length.
        EditText[] fields = {invTitleEt, taxCodeEt, addressEt, phoneEt, bankNameEt, bankCodeEt};
        String[] prompts = {"请输入单位名称", "请输入纳税人识别号", "请输入注册地址", "请输入注册电话", "请输入开户银行", "请输入银行账户"};
        for (int i = 0; i < fields.length; i++) {
            // The text is trimmed before the test, so spaces alone count as empty. The first empty
            // field in array order wins: with the title filled and the tax number blank, only the
            // tax-number prompt shows and nothing is sent.
            if (TextUtils.isEmpty(fields[i].getText().toString().trim())) {
                ToastUtil.show(getContext(), prompts[i]);
                return;
            }
        }
        // This runs after validation, so the empty-field prompts still appear while offline.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        RequestParams params = RequestParamsUtil.getBaseRequestParams(getContext());
        params.addBodyParameter("inv_state", "2");
        params.addBodyParameter("inv_title", invTitleEt.getText().toString().trim());
        params.addBodyParameter("tax_registration_certificate", taxCodeEt.getText().toString().trim());
        params.addBodyParameter("register_address", addressEt.getText().toString().trim());
        params.addBodyParameter("register_phone", phoneEt.getText().toString().trim());
        params.addBodyParameter("bank_name", bankNameEt.getText().toString().trim());
        params.addBodyParameter("bank_code", bankCodeEt.getText().toString().trim());
        startLoading();
        if (existBean != null) {
            // Only an update adds the id; apart from it and the endpoint, both requests carry the
            // same body.
            params.addBodyParameter("id", existBean.getId());
            ApiGushi.invoicesetupdate(getContext(), params, saveCallBack);
        } else {
            ApiGushi.invoicesetadd(getContext(), params, saveCallBack);
        }
    }

    /**
     * A single field-initialised callback serves both add and update, and it exists before any
     * click can reach saveInvoice.
     */
    RequestCallBack saveCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                JSONObject jsonObject = new JSONObject(responseInfo.result);
                // Only code 1000 closes the screen; any other code keeps the form and its input
                // open for another try.
                if (jsonObject.getInt("code") == 1000) {
                    ToastUtil.show(getContext(), existBean != null ? "修改发票成功，亲" : "新增发票成功，亲");
                    setResult(1);
                    finish();
                } else {
                    ToastUtil.show(getContext(), existBean != null ? "修改发票失败，亲" : "新增发票失败，亲");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // JSONException is reached when the body is not JSON or lacks an integer "code".
                // Loading has already been stopped above.
                ToastUtil.show(getContext(), "没查到数据哦，亲");
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            // The form keeps its input, so the user can submit again.
            stopLoading();
            ToastUtil.show(getContext(), "获取数据失败！");
        }
    };
}
