/*
 * Entry screen for requesting parts: its two buttons open either the VIN search or the car-style
 * selection, and the toolbar's home button closes the screen.
 */
package com.aldemex.yql.modules.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.modules.select_car_style_1703.activity.SelectCayStyleActivity1703;

/**
 * 配件求购
 */
public class BuyByPartsActivity extends BaseActivityByGushi {


    @BindView(R.id.btn_car_code_auto)
    TextView btnCarCodeAuto;
    @BindView(R.id.btn_select_cartype)
    TextView btnSelectCartype;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Both bound buttons share this handler and are told apart by view id; each opens its screen
     * on top of this one without finishing it.
     */
    @OnClick({R.id.btn_car_code_auto, R.id.btn_select_cartype})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_car_code_auto:
                startActivity(new Intent(getContext(),SearchVinActivity.class));
                break;
            case R.id.btn_select_cartype:
                startActivity(new Intent(getContext(),SelectCayStyleActivity1703.class));
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up button ends this screen; other items go to the superclass.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "配件求购");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_buy_by_parts;
    }
}
