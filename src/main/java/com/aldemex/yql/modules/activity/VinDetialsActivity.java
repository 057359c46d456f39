/*
 * Reads the decoded vehicle from the intent and leaves at once when it is absent. Otherwise it
 * builds the data sheet as one text of labelled lines through appendLine, with textOf turning
 * non-text values into strings first. The parts button passes brand, series, year pattern,
 * displacement and VIN on to the goods search.
 */
package com.aldemex.yql.modules.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.common.adapter.VinCarTypeEntity;
import com.aldemex.yql.modules.BaseActivityByGushi;
import com.aldemex.yql.navigate.Navigate;

/**
 * The vehicle a VIN decoded to (the "vinCarTypeEntity" extra): its data sheet, and a button that
 * lists the parts that fit it.
 */
public class VinDetialsActivity extends BaseActivityByGushi {

    private VinCarTypeEntity entity;

    @Override
    protected int getLayout() {
        return R.layout.activity_screens_vin_details;
    }

    @Override
    protected void initEventAndData() {
        setToolBar((Toolbar) findViewById(R.id.toolbar), "车型详情");
        entity = (VinCarTypeEntity) getIntent().getSerializableExtra("vinCarTypeEntity");
        // Without the entity nothing can be shown, and the return keeps the lines below from
        // dereferencing null.
        if (entity == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_vin_name)).setText(entity.getVehicleName());
        StringBuilder sb = new StringBuilder();
        appendLine(sb, "VIN码", entity.getVinCode());
        appendLine(sb, "品牌", entity.getBrandName());
        appendLine(sb, "车系", entity.getFamilyName());
        appendLine(sb, "车组", entity.getGroupName());
        // Year pattern, seats and market date go through textOf, so a null becomes "" and
        // appendLine drops that line.
        appendLine(sb, "年款", textOf(entity.getYearPattern()));
        appendLine(sb, "排量", entity.getPl());
        appendLine(sb, "发动机型号", entity.getEngineModel());
        appendLine(sb, "发动机描述", entity.getEngineDesc());
        appendLine(sb, "进气形式", entity.getInairform());
        appendLine(sb, "燃油喷射方式", entity.getFuelJetType());
        appendLine(sb, "驱动类型", entity.getDrivenType());
        appendLine(sb, "变速箱", entity.getGearboxName());
        appendLine(sb, "档位数", entity.getGearNum());
        appendLine(sb, "车身", entity.getBodyType());
        appendLine(sb, "车门数", entity.getDoorNum());
        appendLine(sb, "座位数", textOf(entity.getSeat()));
        appendLine(sb, "配置等级", entity.getCfgLevel());
        appendLine(sb, "排放标准", entity.getEffluentStandard());
        appendLine(sb, "上市日期", textOf(entity.getMarketDate()));
        ((TextView) findViewById(R.id.tv_vin_details)).setText(sb.toString());

        findViewById(R.id.btn_vin_parts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods search filters by the VIN; tid is a part class, none picked here (all parts).
                Navigate.startSearchGoodsListActivityFor_SCAN_VIN_PASSENGER_CAR(getContext(), entity.getBrandName(),
                        entity.getFamilyName(), textOf(entity.getYearPattern()), entity.getPl(), entity.getVinCode(), "");
            }
        });
    }

    /**
     * Converts any value with String.valueOf, but maps null to "" instead of the text "null", so
     * absent fields are skipped rather than shown as "null".
     */
    private static String textOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Adds "label：value" as a line, skipping values the decoder left empty.
     */
    private static void appendLine(StringBuilder sb, String label, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // The newline goes before every line but the first, so the text has no leading or trailing
        // break. With only VIN "V" and brand "B" set, the result is "VIN码：V", a newline, then
        // "品牌：B".
        if (sb.length() > 0) {
            sb.append('\n');
        }
        sb.append(label).append("：").append(value);
    }
}
