package com.aldemex.yql.modules.select_car_style_1703.interfaces;

/**
 * 车的【年款】传递回调接口
 */
public interface CarYearSelectCallBack {
    /**
     * The tapped row's position in the year list, and the year as the request takes it.
     */
    void onSelectYear(int s_car_year, String s_car_year_request);
}
