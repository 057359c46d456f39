/*
 * Lets the user create or edit a general invoice's title and taxpayer number and post them to the
 * server. initEventAndData prefills the two fields when the launching intent carries an existing
 * invoice under "bean", and it wires the submit button. savaInvoice checks connectivity, shows the
 * loading indicator and posts the form. The response callback then hides the indicator and reports
 * the outcome. Each step re-reads the "bean" extra to tell an edit from a create, so the prompts
 * and the invoice id stay consistent with how the screen was opened.
 */
package com.aldemex.yql.modules.invoice.Activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.net.ApiGushi;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.modules.invoice.bean.InvoiceBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class GeneralInvoiceInforManagerActivity extends BaseActivityByGushi {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.inv_title)
    EditText inv_title;
    @BindView(R.id.bank_code)
    EditText bank_code;

    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @Override
    protected int getLayout() {
        return R.layout.activity_general_invoice_infor_manager;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "普票");
        // The extra is absent when adding a new invoice, and then both fields start empty.
        InvoiceBean.InvoiceDetailBean existBean= (InvoiceBean.InvoiceDetailBean)getIntent().getSerializableExtra("bean");
        if (existBean!=null){
            inv_title.setText(existBean.getInv_title());
            bank_code.setText(existBean.getTax_registration_certificate());
        }
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation checks raw length only, so whitespace-only input passes. The checks
                // run in order, so only the first empty field is reported.
                if (inv_title.getText().toString().length()==0){
                    ToastUtil.show(getContext(),"请输入发票抬头");
                    return;
                }
                if (bank_code.getText().toString().length()==0){
                    ToastUtil.show(getContext(),"请输入纳税人识别号");
                    return;
                }
                savaInvoice();
            }
        });
    }
    /**
     * Every success path hides the loading indicator that savaInvoice started. A response code of
     * 1000 counts as success and any other code as failure. The toast wording depends on whether
     * an existing invoice was being edited.
     */
    RequestCallBack getCityCallBack=new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result=responseInfo.result;
            try {
                JSONObject jsonObject=new JSONObject(result);
                int code=jsonObject.getInt("code");
                if (code==1000){
                    jsonObject.getString("result");

                   InvoiceBean. InvoiceDetailBean existBean= (InvoiceBean.InvoiceDetailBean)getIntent().getSerializableExtra("bean");
                    if (existBean!=null){
                        ToastUtil.show(getContext(),"修改发票成功，亲");
                    }else {
                        ToastUtil.show(getContext(),"新增发票成功，亲");
                    }

                   // Result code 1 reaches the launching screen before this one closes.
                   setResult(1);
                   finish();
                }else {
                    InvoiceBean. InvoiceDetailBean existBean= (InvoiceBean.InvoiceDetailBean)getIntent().getSerializableExtra("bean");
                    if (existBean!=null){
                        ToastUtil.show(getContext(),"修改发票失败，亲");
                    }else {
                        ToastUtil.show(getContext(),"新增发票失败，亲");
                    }


                }
            } catch (JSONException e) {
                // Reached when the body is not JSON or has no integer "code".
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

    protected void savaInvoice() {

        if(!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(),R.string.network_is_not_connected);
            return;
        }
        startLoading();
       // Stays null for a new invoice. For an edit it carries the existing invoice's id, which is
       // sent along with the form.
       String invoiceId=null;
      InvoiceBean. InvoiceDetailBean existBean= (InvoiceBean.InvoiceDetailBean)getIntent().getSerializableExtra("bean");
       if (existBean!=null){
           invoiceId=existBean.getId();
       }

        // Both texts are read at call time, after the click handler has checked that neither is
        // empty.
        ApiGushi.postNewInvice(this,
                "1",inv_title.getText().toString(),bank_code.getText().toString(),invoiceId,getCityCallBack);


    }
}
