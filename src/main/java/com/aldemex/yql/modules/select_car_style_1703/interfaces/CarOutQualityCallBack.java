/*
 * Callback that hands the implementer a picked model's number id and its parts size.
 */
package com.aldemex.yql.modules.select_car_style_1703.interfaces;

/**
 * 车的【型号】输出回调接口
 */
public interface CarOutQualityCallBack {
    void setRequestArguments(String s_model_num_id, String s_model_parts_size);
}
