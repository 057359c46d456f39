/*
 * Lets the registering user pick one of three roles and returns the choice to the screen that
 * started it. initEventAndData sets the toolbar and calls bindRole once per role view. A tap
 * builds the result intent, sets RESULT_OK and closes. Leaving with back returns RESULT_CANCELED
 * and no member_type.
 */
package com.aldemex.yql.modules.register.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.BaseActivityByGushi;

/**
 * 选择身份：the registering user picks a role. Returns RESULT_OK with "member_type": "1" car owner,
 * "2" repair shop, "3" wholesaler.
 */
public class SelectCharacterActivity extends BaseActivityByGushi {

    @Override
    protected int getLayout() {
        return R.layout.activity_screens_select_character;
    }

    @Override
    protected void initEventAndData() {
        setToolBar((Toolbar) findViewById(R.id.toolbar), "选择身份");
        bindRole(R.id.tv_character_owner, "1");
        bindRole(R.id.tv_character_repair, "2");
        bindRole(R.id.tv_character_wholesaler, "3");
    }

    /**
     * memberType is final so the anonymous listener can capture it. Each call makes its own
     * listener, so each view returns only its own value.
     */
    private void bindRole(int viewId, final String memberType) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("member_type", memberType);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }
}
