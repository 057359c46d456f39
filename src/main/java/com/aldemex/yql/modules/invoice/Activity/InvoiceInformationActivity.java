/*
 * Lets the user choose whether an invoice is needed and hands that choice back to the caller.
 * initEventAndData reads the three extras, shows the terms, preselects a radio button and wires
 * confirm, which returns the result.
 */
package com.aldemex.yql.modules.invoice.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.BaseActivityByGushi;

/**
 * 发票信息：whether one store's part of an order needs an invoice. Shows the store's invoice terms
 * ("taxes") and the current choice ("isNeedInvoice"); confirming returns RESULT_OK with
 * "isNeedInvoice" and the store's "position" unchanged.
 */
public class InvoiceInformationActivity extends BaseActivityByGushi {

    private RadioButton needRb;
    private int position;

    @Override
    protected int getLayout() {
        return R.layout.activity_screens_invoice_information;
    }

    @Override
    protected void initEventAndData() {
        setToolBar((Toolbar) findViewById(R.id.toolbar), "发票信息");
        Intent intent = getIntent();
        boolean isNeedInvoice = intent.getBooleanExtra("isNeedInvoice", false);
        String taxes = intent.getStringExtra("taxes");
        // Defaults to -1 when absent and is echoed back unchanged, so the caller must cope with
        // -1.
        position = intent.getIntExtra("position", -1);

        ((TextView) findViewById(R.id.tv_invoice_taxes)).setText(TextUtils.isEmpty(taxes) ? "" : taxes);
        needRb = (RadioButton) findViewById(R.id.rb_invoice_need);
        RadioButton noNeedRb = (RadioButton) findViewById(R.id.rb_invoice_no_need);
        needRb.setChecked(isNeedInvoice);
        // Both buttons are set from the one flag, so exactly one starts checked; confirm later
        // reads only needRb.
        noNeedRb.setChecked(!isNeedInvoice);

        findViewById(R.id.tv_invoice_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("isNeedInvoice", needRb.isChecked());
                data.putExtra("position", position);
                // Leaving by back sets no result, so the caller gets RESULT_CANCELED and no
                // extras.
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }
}
