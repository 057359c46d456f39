/*
 * Shows a help page whose title and JSON help list both come from the extras of the launching
 * intent. The list is parsed with Gson into a HelpEntity, and its help_list is given to
 * LoginHelpAdapter. The back arrow calls onBackPressed, and both title image slots are hidden.
 */
package com.aldemex.yql.modules.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.adapter.LoginHelpAdapter;
import com.aldemex.yql.common.entity.HelpEntity;
import com.aldemex.yql.common.view.MyListView;
import com.aldemex.yql.modules.BaseActivity;
import com.google.gson.Gson;

public class LoginHelpActivity extends BaseActivity implements View.OnClickListener {
    private String titleName = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.uqionline_login_help_activity);
        // getExtras() is used directly, so the starting intent must carry extras; the "titleName"
        // and "result" strings are read from them.
        titleName = this.getIntent().getExtras().getString("titleName");
        String result = this.getIntent().getExtras().getString("result");
        this.findViewById(R.id.common_title_back).setOnClickListener(this);
        this.findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        this.findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.common_title_name)).setText(titleName);
        MyListView mListView = (MyListView) this.findViewById(R.id.listview_common);

        // A null or empty result skips parsing and leaves the list with no adapter, so the page
        // shows only its title bar.
        if (!TextUtils.isEmpty(result)) {
            // Message 1 goes to the inherited mHandler before parsing; onResume sends message 2
            // each time the page returns to the front.
            mHandler.sendEmptyMessage(1);
            Gson gson = new Gson();
            HelpEntity helpEntity = gson.fromJson(result, HelpEntity.class);
            mListView.setAdapter(new LoginHelpAdapter(LoginHelpActivity.this, helpEntity.getHelp_list()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHandler.sendEmptyMessage(2);
    }
}
