package com.aldemex.yql.common.net;

/**
 * 汽车 品牌 系别 型号
 */

public class UDataUrl {
    //加入车库 Vin 识别车型
    public static final String getCartypeByVin = "api/ask100101";

    //车辆品牌列表
    public static final String apiUqiBrandList = "api/UqiBrandList";

    //系别列表
    public static final String apiUqiSeriesListByBrandId = "api/UqiSeriesListByBrandId";

    /**
     * Path used by UDataApi.getCarPartsList for the model class tree.
     */
    public static final String UqiModelClassTree  = "api/UqiModelClassTree";
    public static final String apiUqiModelList = "api/UqiModelList";

    //添加记录 搜索历史
    public static final String apiAddRecord= "search/add_record";
}
