/*
 * Confirms that a return request was submitted and shows the application time from the "time"
 * extra, formatted through a string resource. The finish button just closes the screen. The
 * look-order button opens the return details for the refund order number taken from the
 * "refund_order_sn" extra, then closes this screen.
 */
package com.aldemex.yql.modules.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.BaseActivity;
import com.aldemex.yql.navigate.Navigate;

public class ReturnedStateActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Refund order number passed on to the details screen. It is read once in initView.
     */
    private String mOrderSN;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_returned_state);

        TextView tvHeadTitle = (TextView) findViewById(R.id.common_title_name);
        tvHeadTitle.setText("提交退货单成功");

        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        findViewById(R.id.common_title_back).setOnClickListener(this);

        findViewById(R.id.tv_return_finish).setOnClickListener(this);
        findViewById(R.id.tv_look_order).setOnClickListener(this);

        TextView applyStateTv = (TextView) findViewById(R.id.applyStateTv);
        TextView timeTv = (TextView) findViewById(R.id.timeTv);

        // Both extras are read from getExtras(), which must be non-null.
        mOrderSN = getIntent().getExtras().getString("refund_order_sn");
        String time = getIntent().getExtras().getString("time");
        // The time string is substituted into the activity_returned_state_apply_time format, so
        // that resource must hold one string placeholder.
        timeTv.setText(String.format(getResources().getString(R.string.activity_returned_state_apply_time), time));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                onBackPressed();
                break;
            case R.id.tv_return_finish:
                finish();
                break;
            case R.id.tv_look_order:
                Navigate.startReturnGoodsDetialsActivity(getContext(), mOrderSN);
                // Finishing after navigating keeps this confirmation screen out of the back stack.
                finish();
                break;
        }
    }
}
