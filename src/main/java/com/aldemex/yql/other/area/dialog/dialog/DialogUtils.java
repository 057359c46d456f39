/*
 * Builds two dialogs on top of BaseDialog: a centred confirm-or-cancel prompt and a
 * bottom-anchored province, city and district picker. Callers get an instance from getInstance,
 * which also stores it in the static dialog field that the base methods use. Each dialog method
 * then inflates its layout, sizes the window, wires the listeners and shows the dialog. Button
 * presses go through MyOnClickListener, so a second tap within 500 ms is dropped, and each press
 * dismisses the dialog before reporting.
 */
package com.aldemex.yql.other.area.dialog.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aldemex.yql.R;
import com.aldemex.yql.other.area.dialog.AreaListener;
import com.aldemex.yql.other.area.dialog.Constant;
import com.aldemex.yql.other.area.dialog.MyOnClickListener;
import com.aldemex.yql.other.area.dialog.OnClickDialogItemListener;
import com.aldemex.yql.other.area.dialog.wheel.OnWheelChangedListener;
import com.aldemex.yql.other.area.dialog.wheel.WheelView;
import com.aldemex.yql.other.area.dialog.wheel.adapter.ArrayWheelAdapter;

/**
 * 工具类
 */
public class DialogUtils extends BaseDialog implements Constant {

    public DialogUtils(Context context) {
        super(context);
        // 把系统传过来的context传递给父类使用
        setDialogContext(context);
        // Each constructor sets the inflater, because BaseDialog.setContentView inflates with it.
        inflater = LayoutInflater.from(context);

    }

    public DialogUtils(Context context, int theme) {
        super(context, theme);
        // 把系统传过来的context传递给父类使用
        setDialogContext(context);
        inflater = LayoutInflater.from(context);
    }

    protected DialogUtils(Context context, boolean cancelable,
                          DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        // 把系统传过来的context传递给父类使用
        setDialogContext(context);
        inflater = LayoutInflater.from(context);
    }

    public static DialogUtils getInstance(final Context context, final int theme) {
        // Replaces the shared static dialog, so base methods called from any earlier instance now
        // act on this one.
        return DialogUtils.dialog = new DialogUtils(context, theme);
    }
    /**
     * 普通的对话框监听：确定和取消
     */
    public void dialogSuerOrCancel(String text,final OnClickDialogItemListener onListener) {
        super.setContentView(R.layout.dialog_suer_or_cancel);
        // The value -2 is WRAP_CONTENT, so both dimensions wrap the content.
        super.initWindow(Gravity.CENTER, -2, -2, R.style.animation_fade);
        TextView txv=(TextView) getView().findViewById(R.id.txv_message);
        txv.setText(text);
        Button btn_suer = (Button) getView().findViewById(R.id.btn_suer);
        Button btn_cancel = (Button) getView().findViewById(R.id.btn_cancel);
        MyOnClickListener listener=new MyOnClickListener() {
            @Override
            public void doClick(View v) {
                // The dialog closes before the callback runs, whichever button was pressed.
                dialog.dismiss();
                switch (v.getId()) {
                    case R.id.btn_suer:
                        if (onListener != null) {
                            onListener.onClick(0);
                        }
                        break;
                    case R.id.btn_cancel:
                        if (onListener != null) {
                            onListener.onClick(1);
                        }
                        break;
                }
            }
        };
        btn_suer.setOnClickListener(listener);
        btn_cancel.setOnClickListener(listener);
        // Not cancelable, so only the two buttons can close the prompt.
        dialog.setCancelable(false);
        dialog.show();
    }
    /**
     * 普通的对话框监听：选择省、市、区
     */
    public void dialogArea(final AreaListener areaListener) {
        super.setContentView(R.layout.dialog_area);
        // The value -1 is MATCH_PARENT, so the width fills the screen while the height wraps the
        // content.
        super.initWindow(Gravity.BOTTOM, -1, -2, R.style.animation_fade);
        // 添加省的WheelView控件
        final WheelView whlProvince = (WheelView) getView().findViewById(R.id.whl_province);
        // 添加市的WheelView控件
        final WheelView whlCity = (WheelView) getView().findViewById(R.id.whl_city);
        //添加区的WheelView控件
        final WheelView whlDistrict = (WheelView) getView().findViewById(R.id.whl_district);
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // A province change refills both the city and district wheels; a city change
                // refills only the districts.
                if (wheel == whlProvince) {
                    updateCities(getDialogContext(), whlProvince, whlCity, whlDistrict);
                } else if (wheel == whlCity) {
                    updateAreas(getDialogContext(), whlCity, whlDistrict);
                } else if (wheel == whlDistrict) {
                    // The new wheel position indexes the current city's district list.
                    currentDistrictName = districtDatasMap.get(currentCityName.getName()).get(newValue);
                }

            }
        };
        // 省
        ArrayWheelAdapter provinceAdapter = new ArrayWheelAdapter(getDialogContext(), provinceDatas);
        whlProvince.setViewAdapter(provinceAdapter);
        // 可见条目数
        whlProvince.setVisibleItems(7);
        whlCity.setVisibleItems(7);
        whlDistrict.setVisibleItems(7);
        updateCities(getDialogContext(), whlProvince, whlCity, whlDistrict);
        updateAreas(getDialogContext(), whlCity, whlDistrict);
        // Listeners are added only after the initial fill, so the setup calls to setCurrentItem
        // cannot run them.
        whlProvince.addChangingListener(listener);
        whlCity.addChangingListener(listener);
        whlDistrict.addChangingListener(listener);
        Button btn_suer = (Button) getView().findViewById(R.id.btn_sure);
        Button btn_cancel = (Button) getView().findViewById(R.id.btn_cancel);
        MyOnClickListener listener1=new MyOnClickListener() {
            @Override
            public void doClick(View v) {
                dialog.dismiss();
                switch (v.getId()) {
                    case R.id.btn_sure:
                        if (areaListener != null) {
                            // If no wheel was moved, the three fields hold the first province, its
                            // first city and that city's first district, as set during setup.
                            areaListener.area(currentProviceName,currentCityName,currentDistrictName);
                        }
                        break;
                    case R.id.btn_cancel:
                        break;
                }
            }
        };
        btn_suer.setOnClickListener(listener1);
        btn_cancel.setOnClickListener(listener1);
        // Cancelable, so the back key can dismiss the picker without calling areaListener.
        dialog.setCancelable(true);
        dialog.show();
    }
}
