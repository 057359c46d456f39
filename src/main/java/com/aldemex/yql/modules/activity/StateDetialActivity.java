/*
 * Shows the log trail of one order as a vertical step list. initEventAndData titles the toolbar,
 * then Loaddata reads the orderlogList, sn and time extras from the launching intent. A missing or
 * empty list shows a toast and closes the screen; otherwise it shows the order number, the
 * formatted time and one step per log entry. The toolbar's home button closes the screen.
 */
package com.aldemex.yql.modules.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.LogsBean;
import com.aldemex.yql.common.utils.ToastUtil;
import com.aldemex.yql.common.view.VerticalStepView;
import com.aldemex.yql.modules.BaseActivityByGushi;

import java.util.ArrayList;
import java.util.List;

public class StateDetialActivity extends BaseActivityByGushi {


    @BindView(R.id.mytoolbar)
    Toolbar toolbar;

    @BindView(R.id.snTv)
    TextView snTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.step_view0)
    VerticalStepView mSetpview0;

    @Override
    protected int getLayout() {
        return R.layout.activity_state_detial;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "日志跟踪");

        Loaddata();


    }

    private void Loaddata() {
        Intent intent = getIntent();
        // Unchecked cast: the caller must put a serializable List of LogsBean under
        // "orderlogList".
        List<LogsBean> orderlogList = (List<LogsBean>) intent.getSerializableExtra("orderlogList");
        String sn = intent.getStringExtra("sn");
        String time = intent.getStringExtra("time");
        if (orderlogList == null || orderlogList.size() == 0) {
            ToastUtil.showShort(getContext(), "暂时无信息");
            // Nothing after this branch fills the views, so an empty trail leaves only a toast.
            finish();
        } else {
            snTv.setText("订单编号： " + sn);
            // The time extra is inserted into the return_detail_apply_time format string.
            String applyTime = String.format(getResources().getString(R.string.return_detail_apply_time), time);
            timeTv.setText(applyTime);
            // 按倒序拼接日志文字
            List<String> mTexts = new ArrayList<>();
            // Each step text is message, time and user on three lines; logs A, B, C become the
            // texts C, B, A.
            for (int i = orderlogList.size() - 1; i >= 0; i--) {
                mTexts.add(orderlogList.get(i).getLog_msg() + "\n" +
                        orderlogList.get(i).getLog_time() + "\n" +
                        orderlogList.get(i).getLog_user());
            }
            // The completed position is the step count minus 3, so 5 logs give 2 and 1 log gives
            // -2.
            mSetpview0.setStepsViewIndicatorComplectingPosition(mTexts.size() - 3)
                    .reverseDraw(true)
                    .setStepViewTexts(mTexts)//总步骤
                    .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(this, android.R.color.holo_red_dark))//StepsViewIndicator完成线的颜色
                    .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(this, R.color.red))//StepsViewIndicator未完成线的颜色
                    .setStepViewComplectedTextColor(ContextCompat.getColor(this, android.R.color.black))//StepsView text完成的颜色
                    .setStepViewUnComplectedTextColor(ContextCompat.getColor(this, R.color.black))//StepsView text未完成的颜色
                    .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(this, R.drawable.default_icon1))//StepsViewIndicator CompleteIcon
                    .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(this, R.drawable.default_icon1))//StepsViewIndicator DefaultIcon
                    .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(this, R.drawable.default_icon1));//StepsViewIndicator AttentionIcon
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home/up button closes the screen; other items go to the base class.
            case android.R.id.home:
                this.finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
