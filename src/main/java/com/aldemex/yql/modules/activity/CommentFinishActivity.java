/*
 * Thank-you screen shown after a review is submitted: it hides the title bar's back and icon
 * views, sets the "感谢评价" title, and finishes when the btnsuccess button is tapped.
 */
package com.aldemex.yql.modules.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.BaseActivity;

public class CommentFinishActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_commented_finish);
        init();
    }

    private void init() {
        // With the title-bar back hidden, only the button or the system back key leaves this
        // screen.
        this.findViewById(R.id.common_title_back)
                .setVisibility(View.GONE);
        this.findViewById(R.id.ll_common_title_imageView1)
                .setVisibility(View.GONE);
        this.findViewById(R.id.ll_common_title_imageView2)
                .setVisibility(View.GONE);
        ((TextView) this.findViewById(R.id.common_title_name))
                .setText("感谢评价");
        this.findViewById(R.id.btnsuccess)
                .setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnsuccess:
                finish();
                break;
        }
    }
}
