/*
 * Shows the registration-success screen titled from the titleName extra, with a back button as its
 * only action.
 */
package com.aldemex.yql.modules.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.BaseActivity;

public class RegisterSusActivity extends BaseActivity implements View.OnClickListener{
    private String title = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.uqionline_register_sus_activity);
        // As in the registration step, the intent must carry extras with titleName or the chained
        // getExtras() call throws.
        title = this.getIntent().getExtras().getString("titleName");
        init();
    }

    private void init() {
        findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        // Hides the title bar's two icons, leaving the title and the back arrow.
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        TextView common_title_name = (TextView) findViewById(R.id
                .common_title_name);
        common_title_name.setText(title);
        common_title_name.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                finish();
                break;
        }
    }




}
