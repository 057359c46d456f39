package com.aldemex.yql.modules.select_car_style_1703.interfaces;

/**
 * 右侧出系型号recyclerView点击回调接口
 */
public interface OutQualityItemClickCallBack {
    /**
     * 导航跳转界面的参数回调接口
     */
    void getOutQualityItemArguments(int pindex, String s_model_num_id);

}
